/*
 * Records that a user has viewed a video, kept both in the local ORMLite table VideoViewRecord and
 * as a cloud object. Local rows are keyed by myId, which genenertor builds from uid and videoId,
 * so it must run after both are set. videoId, status and user are also put into the cloud object,
 * while uid and myId stay local.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "VideoViewRecord")
@AVClassName("VideoViewRecord")
public class VideoViewRecord extends BaseBean {

    @DatabaseField
    private Integer status;

    private User user;

    @DatabaseField(id = true)
    private String myId;

    public String getMyId() {
        return myId;
    }

    public void setMyId(String myId) {
        this.myId = myId;
    }

    /**
     * Concatenates with no separator: uid "u1" and videoId "v9" give "u1v9", and an unset part
     * appears as the text null, as in "u1null".
     */
    public void genenertor() {
        setMyId(getUid() + getVideoId());
    }

    @DatabaseField
    private String uid;

    @DatabaseField
    private String videoId;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
        put("videoId", videoId);
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
        put("status", status);
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
        put("user", user);
    }

    /**
     * Leaves out uid and myId.
     */
    @Override
    public String toString() {
        return "VideoViewRecord{" +
                "status=" + status +
                ", user=" + user +
                ", videoId='" + videoId + '\'' +
                '}';
    }
}
