/*
 * Describes one Shicaokecheng course held both as a cloud object and as a local ORMLite row keyed
 * by bianhao. For the column fields, a getter returns the field when it is set and otherwise falls
 * back to the stored server data. This way a row loaded from the database and an object fetched
 * from the server answer the same getters. The pdf and score fields are not columns, and their
 * setters write both the field and the stored data.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;
import com.j256.ormlite.field.DatabaseField;

@AVClassName("Shicaokecheng")
public class Shicaokecheng extends BaseBean {

    @DatabaseField
    private Integer kechengbianhao;

    @DatabaseField
    private String kechengname;

    /**
     * Local primary key. When it is null, getBianhao falls back to the stored 'bianhao', so
     * objects that exist only on the server still report a value.
     */
    @DatabaseField(id = true)
    private String bianhao;

    @DatabaseField
    private String title;

    @DatabaseField
    private String teacher;

    @DatabaseField
    private String count;

    @DatabaseField
    private String huifangid;

    @DatabaseField
    private String huifangpass;

    private AVFile pdf;

    private Integer score;

    public AVFile getPdf() {
        AVFile object = this.getAVFile("pdf");
        return object;
    }

    public void setPdf(AVFile pdf) {
        this.pdf = pdf;
        this.put("pdf", pdf);
    }

    /**
     * Returns only the field, so an object fetched from the server reports null here until
     * setScore runs, even when its stored data has a score.
     */
    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.put("score", score);
        this.score = score;
    }

    /**
     * The getters return the local fields used by the local database when they are set, and
     * otherwise read server data. The matching setters only set the local fields.
     */
    public Integer getKechengbianhao() {
        // Example: a row loaded with kechengbianhao 5 returns 5, while a server object whose field
        // is null returns getInt of the stored key.
        return kechengbianhao != null ? kechengbianhao : this.getInt("kechengbianhao");
    }

    public void setKechengbianhao(Integer kechengbianhao) {
        this.kechengbianhao = kechengbianhao;
    }

    public String getKechengname() {
        return kechengname != null ? kechengname : this.getString("kechengname");
    }

    public void setKechengname(String kechengname) {
        this.kechengname = kechengname;
    }

    public String getBianhao() {
        return bianhao != null ? bianhao : this.getString("bianhao");
    }

    public void setBianhao(String bianhao) {
        this.bianhao = bianhao;
    }

    public String getTitle() {
        return title != null ? title : this.getString("title");
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeacher() {
        return teacher != null ? teacher : this.getString("teacher");
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getCount() {
        return count != null ? count : this.getString("count");
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getHuifangid() {
        return huifangid != null ? huifangid : this.getString("huifangid");
    }

    public void setHuifangid(String huifangid) {
        this.huifangid = huifangid;
    }

    public String getHuifangpass() {
        return huifangpass != null ? huifangpass : this.getString("huifangpass");
    }

    public void setHuifangpass(String huifangpass) {
        this.huifangpass = huifangpass;
    }
}
