/*
 * Holds one rating of a live lesson, bound to the stored class LiveSubjectPingfen: the user, the
 * lesson, a text, a score and a show flag. Every setter writes both copies. getIsshow returns the
 * Java field, while the other getters read the stored object.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("LiveSubjectPingfen")
public class LiveSubjectPingfen extends BaseBean {
    private User user;
    private String content;
    private Integer score;
    private Boolean isshow;
    private LiveSubject liveSubject;

    public Boolean getIsshow() {
        return isshow;
    }

    public void setIsshow(Boolean isshow) {
        this.isshow = isshow;
        put("isshow",isshow);
    }

    public String getContent() {
        return getString("content");
    }

    public void setContent(String content) {
        this.content = content;
        put("content",content);
    }
    /**
     * Reads the stored user through getAVUser with User.class, which returns it typed as User.
     */
    public User getUser() {
        return getAVUser("user",User.class);
    }

    public void setUser(User user) {
        this.user = user;
        put("user", user);
    }

    public LiveSubject getLiveSubject() {

        return getAVObject("liveSubject");
    }

    public void setLiveSubject(LiveSubject liveSubject) {
        this.liveSubject = liveSubject;
        put("liveSubject", liveSubject);
    }

    public Integer getScore() {
        // getInt gives an int, which the cast boxes into the Integer returned.
        return (Integer) getInt("score");
    }

    public void setScore(Integer score) {
        this.score = score;
        put("score",score);
    }

}
