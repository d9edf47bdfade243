/*
 * Extends the platform's user object with profile, invite, channel, device, pricing and study
 * data. Most setters put the value under a key of the same name, and some also keep a copy in a
 * field. Getters are split: profession, graduationyear, yqcode, birthday and others read the key,
 * while sex, education, randomname, anzhuantime and qudao return the field. Field-backed getters
 * therefore only see values set on this instance. Test progress is stored as a JSON object and
 * converted to TestInfo on each read.
 */
package com.draremex.android.test.domain;

import android.text.TextUtils;

import com.avos.avoscloud.AVUser;
import com.draremex.android.test.base.utils.JsonUtils;

import java.util.ArrayList;

public class User extends AVUser {

    private String education;
    private String graduationyear;
    private String profession;
    private String birthday;
    private String sex;

    // 是否接受考试信息
    private Boolean isreceive;

    private String anzhuantime;

    private ArrayList<String> devices;

    // 马甲包随机 渠道号和名称
    private String randomname;

    private String qudao;

    // 邀请码
    private String yqcode;


    // 真题闯关答题情况
    private TestInfo testInfo;

    public String getProfession() {
        return getString("profession");
    }



    public void setProfession(String profession) {
        this.profession = profession;
        put("profession",profession);
    }

    /**
     * Returns the field, not a cloud key, unlike getGender, which reads the gender key.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
        put("sex", sex);
    }

    public String getGraduationyear() {
        return getString("graduationyear");
    }

    public void setGraduationyear(String graduationyear) {
        this.graduationyear = graduationyear;
        put("graduationyear", graduationyear);
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
        put("education", education);
    }

    public String getYqcode() {
        return getString("yqcode");
    }

    public void setYqcode(String yqcode) {
        this.put("yqcode", yqcode);
        this.yqcode = yqcode;
    }

    /**
     * Reads the key; setIsreceive only puts the key and leaves the isreceive field untouched.
     */
    public Boolean getIsreceive() {
        return getBoolean("isreceive");
    }

    public void setIsreceive(Boolean isreceive) {
        put("isreceive", isreceive);
    }

    public String getRandomname() {
        return randomname;
    }

    public void setRandomname(String randomname) {
        put("randomname", randomname);
        this.randomname = randomname;
    }

    /**
     * Unchecked cast: the stored list must be an ArrayList, or a ClassCastException is thrown.
     */
    public ArrayList<String> getDevices() {
        return (ArrayList) getList("devices");
    }

    public void setDevices(ArrayList<String> devices) {
        put("devices", devices);
        this.devices = devices;
    }

    public String getAnzhuantime() {
        return anzhuantime;
    }

    public void setAnzhuantime(String anzhuantime) {
        put("anzhuantime", anzhuantime);
        this.anzhuantime = anzhuantime;
    }

    public String getQudao() {
        return qudao;
    }

    public String getBirthday() {
        return getString("birthday");
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
        put("birthday", birthday);
    }

    public void setQudao(String qudao) {
        put("qudao", qudao);
        this.qudao = qudao;
    }

    public void setMobilePhoneVerified(Boolean bl) {
        put("mobilePhoneVerified", bl);

    }

    public String getCity() {
        return getString("city");
    }

    public void setCity(String city) {
        put("city", city);
    }

    public String getGender() {
        return getString("gender");
    }

    public void setGender(String gender) {
        put("gender", gender);
    }

    public String getProvince() {
        return getString("province");
    }

    public void setProvince(String province) {
        put("province", province);
    }

    /**
     * Converts the testInfo JSON object with JsonUtils; any exception during conversion is printed
     * and replaced by a fresh TestInfo instead of reaching the caller.
     */
    public TestInfo getTestInfo() {
        TestInfo info = null;
        try {
            info = JsonUtils.fromJsonObject(getJSONObject("testInfo"), TestInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            info = new TestInfo();
        }
        return info;
    }

    public void setTestInfo(TestInfo testInfo) {

        // Serialized to a JSON object so that getTestInfo can read it back with the same helper.
        put("testInfo", JsonUtils.toJsonObject(testInfo));
    }

    public int getLoginType() {
        return getInt("loginType");
    }

    public double getPrice(){
        return getDouble("price");
    }

    public void setPrice(double price){
        put("price", price);
    }

    /**
     * Turns both null and an empty string into null so callers need only one check: "" gives null,
     * and "a.png" is returned as is.
     */
    public String getAvatar(){
        String string =  getString("avatar");
        if (TextUtils.isEmpty(string)){
            string = null;
        }
        return string;
    }

    public void setAvatar(String avatar){
        put("avatar", avatar);
    }

    public String getNickname(){
        return getString("nickname");
    }

    public void setNickname(String nickname){
        put("nickname", nickname);
    }

    /**
     * Asks the platform for the current user as a User instance, so the accessors here work on it
     * directly.
     */
    public static User getCurrentUser(){
        return getCurrentUser(User.class);
    }

    public int getStudyProgress() {
        return getInt("studyProgress");
    }

    public void setStudyProgress(int studyProgress) {
        put("studyProgress",studyProgress);
    }
}
