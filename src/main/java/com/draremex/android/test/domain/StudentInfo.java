/*
 * Holds a student's index, livecourseid, User, qqnumber, examarea and isstudent flag for the cloud
 * class StudentInfo. Each setter writes both its Java field and the stored server data. Each
 * getter returns only the field, so an object fetched from the server returns null or false from
 * its getters until its setters are called.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("StudentInfo")
public class StudentInfo extends BaseBean {

	private Integer index;

	public Integer getIndex() {
		return index;
	}

	public void setIndex(Integer index) {
		this.index = index;
		this.put("index", index);
	}

	private String livecourseid;

	private User user;

	private String qqnumber;

	private String examarea;

	private boolean isstudent;

	public String getLivecourseid() {
		return livecourseid;
	}

	public void setLivecourseid(String livecourseid) {
		this.livecourseid = livecourseid;
		this.put("livecourseid", livecourseid);
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
		this.put("user", user);
	}

	public String getQqnumber() {
		return qqnumber;
	}

	public void setQqnumber(String qqnumber) {
		this.qqnumber = qqnumber;
		this.put("qqnumber", qqnumber);
	}

	public String getExamarea() {
		return examarea;
	}

	public void setExamarea(String examarea) {
		this.examarea = examarea;
		this.put("examarea", examarea);
	}

	public boolean isstudent() {
		return isstudent;
	}

	public void setIsstudent(boolean isstudent) {
		this.isstudent = isstudent;
		this.put("isstudent", isstudent);
	}
}
