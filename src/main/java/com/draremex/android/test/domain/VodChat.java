/*
 * A chat message cached in the local ORMLite table vodchat and mirrored to the cloud class
 * Vodchat. The setters for nickname, time, chat, beizhu, livesubjectid and type put their values
 * into the cloud object as well as the field. istemp and id are written only to their fields and
 * the local table.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@AVClassName("Vodchat")
@DatabaseTable(tableName = "vodchat")
public class VodChat extends BaseBean {

    /*用于区分是否是提交时构造的数据*/
    @DatabaseField
    private boolean istemp;

    /**
     * ORMLite assigns this key when a row is inserted, so callers need not set it; setId does not
     * put it into the cloud object.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String nickname;

    @DatabaseField
    private String time;

    @DatabaseField
    private String chat;

    @DatabaseField
    private String beizhu;

    @DatabaseField
    private String livesubjectid;

    /**
     * Not a column: setType puts the value into the cloud object, but the local table does not
     * keep it.
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        put("type",type);
    }

    public boolean istemp() {
        return istemp;
    }

    public void setIstemp(boolean istemp) {
        this.istemp = istemp;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        put("nickname", nickname);
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
        put("time", time);
    }

    public String getChat() {
        return chat;
    }

    public void setChat(String chat) {
        this.chat = chat;
        put("chat", chat);
    }

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
        put("beizhu", beizhu);
    }

    public String getLivesubjectid() {
        return livesubjectid;
    }

    public void setLivesubjectid(String livesubjectid) {
        this.livesubjectid = livesubjectid;
        put("livesubjectid", livesubjectid);
    }
}
