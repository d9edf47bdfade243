package com.draremex.android.test.ui.common;

import com.draremex.android.test.AppContext;
import com.draremex.android.test.base.utils.PreferenceUtils;

/**
 * The course type of the chosen exam: 0 for the basic courses, 1 for the practical ones.
 */
public class ActivityStack {

	public static int getCourseType() {
		return PreferenceUtils.getInstance(AppContext.getAppContext()).getExamType();
	}
}
