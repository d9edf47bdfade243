/*
 * Holds one live course bound to the stored class LiveCourse: its sale and end dates, price,
 * count, teachers, schedule, descriptive texts and purchase state. Three values are split between
 * Java fields and stored data. holiday and pic are set in Java but read from the stored object.
 * The holiday discount is read from the stored key holidaydiscout, while its setter fills both
 * that key and a field spelt holidaydiscount. Fields whose setters lack put, such as listtype,
 * qqkey, show, isBuy and salestatus, stay local to this instance.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;

/**
 * Bound to the stored class "LiveCourse". Setters that call put also write the stored field; the
 * others, and all getters except getHoliday, getPic and getHolidaydiscout, only touch the Java field.
 */
@AVClassName("LiveCourse")
public class LiveCourse extends BaseBean {
    /**
     * Date values such as endDate, saleDate, course_start and course_end are kept as plain
     * strings, with no parsing or checking here.
     */
    private String endDate;
    private String saleDate;
    private Integer index;
    private Integer count;
    /**
     * isBuy and salestatus are primitives, so they start as false and 0; the Integer and Boolean
     * fields start as null, and their getters can return null.
     */
    private boolean isBuy;
    private Integer price;
    private Boolean isaccountcode;
    private Boolean needfill;
    private Integer page;
    private Integer sum;
    private Integer level;
    private Integer mcount;
    private Integer buyed;
    private String teachers;
    private String content;
    private String name;
    private Integer status;
    private String introduce;
    private String purpose;
    private String headmaster;
    private String num;
    private String course_start;
    private String course_end;
    private String umengclick;
    private String coursetype;
    private Integer listtype;
    private String introducebuy;
    private String show;
    private String qqkey;
    /**
     * Written by setHoliday but never read; getHoliday takes its value from the stored object.
     */
    private Holidaybuy holiday;
    private String paperbianhao;
    private String classgroup;
    /**
     * Spelt holidaydiscount, unlike the stored key holidaydiscout used by the getter and setter;
     * only setHolidaydiscout assigns it, and no getter returns it.
     */
    private Integer holidaydiscount;

    public String getCoursetype() {
        return coursetype;
    }

    public void setCoursetype(String coursetype) {
        this.coursetype = coursetype;
    }

    public String getQqkey() {
        return qqkey;
    }

    public void setQqkey(String qqkey) {
        this.qqkey = qqkey;
    }

    /**
     * Reads the stored field holiday as a Holidaybuy through the generic getAVObject, so the
     * assignment made by setHoliday has no effect on what is returned.
     */
    public Holidaybuy getHoliday() {

        return getAVObject("holiday");
    }

    public void setHoliday(Holidaybuy holiday) {
        this.holiday = holiday;
    }

    /**
     * Reads the stored key holidaydiscout, the same key that setHolidaydiscout puts, so a value
     * set there is visible here at once; the int from getInt is boxed to Integer.
     */
    public Integer getHolidaydiscout() {
        return getInt("holidaydiscout");
    }

    /**
     * The getter reads the key holidaydiscout, so changing the key here without changing the
     * getter would make a set value unreadable through getHolidaydiscout.
     */
    public void setHolidaydiscout(Integer holidaydiscout) {
        this.holidaydiscount = holidaydiscout;
        put("holidaydiscout",holidaydiscout);
    }

    public Integer getListtype() {
        return listtype;
    }

    public void setListtype(Integer listtype) {
        this.listtype = listtype;
    }

    public String getUmengclick() {
        return umengclick;
    }

    public void setUmengclick(String umengclick) {
        this.umengclick = umengclick;
    }

    public String getClassgroup() {
        return classgroup;
    }

    public void setClassgroup(String classgroup) {
        this.classgroup = classgroup;
    }

    public String getIntroducebuy() {
        return introducebuy;
    }

    public void setIntroducebuy(String introducebuy) {
        this.introducebuy = introducebuy;
    }
    public String getHeadmaster() {
        return headmaster;
    }

    public void setHeadmaster(String headmaster) {
        this.headmaster = headmaster;
    }

    public String getPaperbianhao() {
        return paperbianhao;
    }

    public void setPaperbianhao(String paperbianhao) {
        this.paperbianhao = paperbianhao;
    }

    public Boolean getNeedfill() {
        return needfill;
    }

    public void setNeedfill(Boolean needfill) {
        this.needfill = needfill;
    }

    public Boolean getIsaccountcode() {
        return isaccountcode;
    }

    public void setIsaccountcode(Boolean isaccountcode) {
        this.isaccountcode = isaccountcode;
    }


    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getSum() {
        return sum;
    }

    public void setSum(Integer sumlabel) {
        this.sum = sumlabel;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer parentid) {
        this.level = parentid;
    }

    public Integer getMcount() {
        return mcount;
    }

    public void setMcount(Integer mcount) {
        this.mcount = mcount;
    }

    public String getShow() {
        return show;
    }

    private AVFile pic;

    /**
     * Reads the stored field pic; setPic only fills the Java field, so a picture passed to setPic
     * is not what this returns.
     */
    public AVFile getPic() {

        return getAVFile("pic");
    }

    public void setPic(AVFile pic) {
        this.pic = pic;
    }

    public void setShow(String show) {
        this.show = show;
    }

    /**
     * Sale status lives only in memory and stays 0 until setSalestatus is called.
     */
    public int getSalestatus() {
        return salestatus;
    }

    public void setSalestatus(int salestatus) {
        this.salestatus = salestatus;
    }

    private int salestatus;


    public Integer getBuyed() {
        return buyed;
    }

    public void setBuyed(Integer buyed) {
        this.buyed = buyed;
        // Also written to the stored field buyed, whereas setIsBuy changes only the in-memory
        // isBuy flag.
        put("buyed", buyed);
    }

    public Integer getCount() {
        return count;
    }

    public String getCourse_start() {
        return course_start;
    }

    public void setCourse_start(String course_start) {
        this.course_start = course_start;
        put("course_start",course_start);
    }

    public String getCourse_end() {
        return course_end;
    }

    public void setCourse_end(String course_end) {
        this.course_end = course_end;
        put("course_end",course_end);
    }

    /**
     * Updates both the Java field and the stored count, so getCount and the stored object agree
     * after this call.
     */
    public void setCount(Integer count) {
        this.count = count;
        put("count",count);
    }

    public boolean isBuy() {
        return isBuy;
    }

    public void setIsBuy(boolean isBuy) {
        this.isBuy = isBuy;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
        put("endDate",endDate);
    }

    public String getSaleDate() {
        return saleDate;
    }

    public void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
        put("saleDate",saleDate);
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
        put("introduce",introduce);
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
        put("purpose",purpose);
    }

    public Integer getIndex() {
        return this.index;
    }

    public void setIndex(Integer index) {
        this.index = index;
        put("index",index);
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
        put("name",name);
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
        put("content",content);
    }

    public Integer getPrice() {
        return this.price;
    }

    public void setPrice(Integer price) {
        this.price = price;
        put("price",price);
    }

    public String getTeachers() {
        return this.teachers;
    }

    public void setTeachers(String teachers) {
        this.teachers = teachers;
        put("teachers",teachers);
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setStatus(Integer status) {
        this.status = status;
        put("status",status);
    }

    public String getNum() {
        return this.num;
    }

    public void setNum(String num) {
        this.num = num;
        put("num",num);
    }
}
