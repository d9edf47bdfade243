/*
 * Groups a name, a picture file and six live course references (courseA to courseE plus
 * salecourse) in a "Kehouzuoye" record. The private fields receive each setter's value, but no
 * getter returns them. What a getter reports is therefore only the stored entry, as last put or
 * loaded.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;

/**
 * Each getter reads the stored entry under the same name, and every setter also puts it there.
 */
@AVClassName("Kehouzuoye")
public class Kehouzuoye extends BaseBean{
	
	/**
	 * These fields are write-only copies of what the setters put; changing one directly has no
	 * effect on any getter.
	 */
	private String name;
	private AVFile pic;
	private LiveCourse courseA;
	private LiveCourse courseB;
	private LiveCourse courseC;
	private LiveCourse courseD;
	private LiveCourse courseE;
	private LiveCourse salecourse;
	
	public LiveCourse getSalecourse() {
		// Each course getter casts the stored object, so an entry holding anything other than a
		// LiveCourse throws ClassCastException here.
		return (LiveCourse) getAVObject("salecourse");
	}
	public void setSalecourse(LiveCourse salecourse) {
		this.salecourse = salecourse;
		put("salecourse", salecourse);
	}
	public AVFile getPic() {
		return getAVFile("pic");
	}
	public void setPic(AVFile pic) {
		this.pic = pic;
		put("pic", pic);
	}
	
	public String getName() {
		return getString("name");
	}
	public void setName(String name) {
		this.name = name;
		put("name", name);
	}
	public LiveCourse getCourseA() {
		return (LiveCourse) getAVObject("courseA");
	}
	public void setCourseA(LiveCourse courseA) {
		this.courseA = courseA;
		put("courseA", courseA);
	}
	public LiveCourse getCourseB() {
		return (LiveCourse) getAVObject("courseB");
	}
	public void setCourseB(LiveCourse courseB) {
		this.courseB = courseB;
		put("courseB", courseB);
	}
	public LiveCourse getCourseC() {
		return (LiveCourse) getAVObject("courseC");
	}
	public void setCourseC(LiveCourse courseC) {
		this.courseC = courseC;
		put("courseC", courseC);
	}
	public LiveCourse getCourseD() {
		return (LiveCourse) getAVObject("courseD");
	}
	public void setCourseD(LiveCourse courseD) {
		this.courseD = courseD;
		put("courseD", courseD);
	}
	public LiveCourse getCourseE() {
		return (LiveCourse) getAVObject("courseE");
	}
	public void setCourseE(LiveCourse courseE) {
		this.courseE = courseE;
		put("courseE", courseE);
	}
	


}
