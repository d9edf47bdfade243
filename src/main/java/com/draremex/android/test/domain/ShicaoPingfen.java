package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("ShicaoPingfen")
public class ShicaoPingfen extends BaseBean {

    private String content;

    private User user;

    private Shicaokecheng shicaokecheng;

    private Integer score;

    /**
     * The getter returns the local field. The setter also puts the value to the server object,
     * keeping the two copies the same.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        this.put("content", content);
    }

    /**
     * The user is read as an AVUser of type User from the "user" key.
     */
    public User getUser() {
        User object = this.getAVUser("user", User.class);
        return object;
    }

    public void setUser(User user) {
        this.user = user;
        this.put("user", user);
    }

    public Shicaokecheng getShicaokecheng() {
        Shicaokecheng object = (Shicaokecheng) this
                .getAVObject("shicaokecheng");
        return object;
    }

    public void setShicaokecheng(Shicaokecheng shicaokecheng) {
        this.shicaokecheng = shicaokecheng;
        this.put("shicaokecheng", shicaokecheng);
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
        this.put("score", score);
    }

}
