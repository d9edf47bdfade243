/*
 * Records the content and score that a User gave to a Shicaokecheng, stored in the cloud class
 * ShicaoPingfen. Each setter writes both its Java field and the stored server data, while each
 * getter reads from the stored data.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("ShicaoPingfen")
public class ShicaoPingfen extends BaseBean {

    private String content;

    private User user;

    private Shicaokecheng shicaokecheng;

    private Integer score;

    /**
     * The getter reads the stored value, which the setter also puts.
     */
    public String getContent() {
        return getString("content");
    }

    public void setContent(String content) {
        this.content = content;
        this.put("content", content);
    }

    public User getUser() {
        // getAVUser with User.class returns the linked user already typed as User instead of
        // casting a plain object.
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
        return (Integer) getInt("score");
    }

    public void setScore(Integer score) {
        this.score = score;
        this.put("score", score);
    }

}
