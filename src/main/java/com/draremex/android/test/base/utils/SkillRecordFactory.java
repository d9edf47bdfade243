/*
 * Builds a new SkillRecord for the current user and the given skill, calls genenertor after both
 * ids are set, and starts the sync flag at 0.
 */
package com.draremex.android.test.base.utils;

import com.draremex.android.test.domain.SkillRecord;

public class SkillRecordFactory {
	public static SkillRecord createSkillRecord(String skillId) {
        SkillRecord skillRecord = new SkillRecord();
        skillRecord.setUserId(CurrentUserUtils.getCurrentUserId());
        skillRecord.setSkillId(skillId);
        skillRecord.genenertor();
        skillRecord.setIsSync(0);
        return skillRecord;
    }
}
