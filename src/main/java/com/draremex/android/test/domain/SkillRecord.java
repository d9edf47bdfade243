package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * @comment bean类
 */
@AVClassName("SkillRecord")
@DatabaseTable(tableName = "SkillRecord")
public class SkillRecord extends BaseBean {

    /**
     * myId is the local primary key, so records with an equal myId overwrite each other.
     */
    @DatabaseField(id = true)
    private String myId;

    @DatabaseField
    private String skillId;

    @DatabaseField
    private String userId;

    public String getMyId() {
        return myId;
    }

    public void setMyId(String myId) {
        this.myId = myId;
    }

    public String getSkillId() {
        return skillId;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The id is built as the userId field, followed by the skillId field. Both must be set before
     * this is called, or "null" ends up in the id.
     */
    public void genenertor() {
        this.setMyId(this.getUserId() + this.getSkillId());
    }

    /**
     * Skill and user are read from server pointers and cast, so they are null when absent.
     */
    public Skills getSkill() {
        Skills object = (Skills) this.getAVObject("skill");
        return object;
    }

    public void setSkill(Skills skill) {
        this.put("skill", skill);
    }

    public User getUser() {
        User object = (User) this.getAVObject("user");
        return object;
    }

    public void setUser(User user) {
        this.put("user", user);
    }

}
