/*
 * Wraps a stored Exchange offer. exchangePrice, orginalPrice, flagPicture, picture and usingMethod
 * are read from the stored object, and only setUsingMethod puts into it. The other setters,
 * including those for prices and pictures, assign only their fields, as do isHave and
 * exchangeAccount.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;

@AVClassName("Exchange")
public class Exchange extends BaseBean {

    private String livecourseid;

    public String getLivecourseid() {
        return livecourseid;
    }

    public void setLivecourseid(String livecourseid) {
        this.livecourseid = livecourseid;
    }

    /**
     * Boxed like validityPeriod, so it is null until setCoupons is called.
     */
    private Integer coupons;

    public Integer getCoupons() {
        return coupons;
    }

    public void setCoupons(Integer coupons) {
        this.coupons = coupons;
    }

    private String learningUrl;

    public String getLearningUrl() {
        return learningUrl;
    }

    public void setLearningUrl(String learningUrl) {
        this.learningUrl = learningUrl;
    }

    /**
     * Plain flag read by isHave and set by setHave; it starts false.
     */
    private boolean isHave;

    /**
     * Held only in this field, and nothing here ties it to the stored object.
     */
    private ExchangeAccount exchangeAccount;

    public ExchangeAccount getExchangeAccount() {
        return exchangeAccount;
    }

    public void setExchangeAccount(ExchangeAccount exchangeAccount) {
        this.exchangeAccount = exchangeAccount;
    }

    private String courseContent;

    public String getCourseContent() {
        return courseContent;
    }

    public void setCourseContent(String courseContent) {
        this.courseContent = courseContent;
    }

    private String courseYear;

    public String getCourseYear() {
        return courseYear;
    }

    public void setCourseYear(String courseYear) {
        this.courseYear = courseYear;
    }

    /**
     * getNumber returns whatever numeric type was stored, so convert with doubleValue or intValue
     * rather than casting.
     */
    private Number exchangePrice;

    public Number getExchangePrice() {
        return getNumber("exchangePrice");
    }

    public void setExchangePrice(Double exchangePrice) {
        this.exchangePrice = exchangePrice;
    }

    private AVFile flagPicture;

    public AVFile getFlagPicture() {
        return getAVFile("flagPicture");
    }

    public void setFlagPicture(AVFile flagPicture) {
        this.flagPicture = flagPicture;
    }

    private String goodsName;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    private String learningPlatform;

    public String getLearningPlatform() {
        return learningPlatform;
    }

    public void setLearningPlatform(String learningPlatform) {
        this.learningPlatform = learningPlatform;
    }

    private Number orginalPrice;

    public Number getOrginalPrice() {
        return getNumber("orginalPrice");
    }

    public void setOrginalPrice(Double orginalPrice) {
        this.orginalPrice = orginalPrice;
    }

    private AVFile picture;

    public AVFile getPicture() {
        return getAVFile("picture");
    }

    public void setPicture(AVFile picture) {
        this.picture = picture;
    }

    private String promotionName;

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    private String teacher;

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    /**
     * getUsingMethod casts the stored value to ExchangeUsingMethod, and setUsingMethod puts the
     * object under key usingMethod without touching this field.
     */
    private ExchangeUsingMethod usingMethod;

    public ExchangeUsingMethod getUsingMethod() {
        return (ExchangeUsingMethod)getAVObject("usingMethod");
    }

    public void setUsingMethod(ExchangeUsingMethod usingMethod) {
        this.put("usingMethod",usingMethod);
    }

    /**
     * Boxed, so it stays null until setValidityPeriod is called.
     */
    private Integer validityPeriod;

    public Integer getValidityPeriod() {
        return validityPeriod;
    }

    public void setValidityPeriod(Integer validityPeriod) {
        this.validityPeriod = validityPeriod;
    }

    public boolean isHave() {
        return isHave;
    }

    public void setHave(boolean have) {
        isHave = have;
    }
}
