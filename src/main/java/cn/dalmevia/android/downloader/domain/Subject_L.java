/*
 * Maps one row of the ORMLite table subject, keyed by the int indexid and carrying uid from
 * BaseDBBean. Each row holds a title, four option strings OptionA to OptionD, answer and
 * userchoose text, boolean flags, and several ids and URLs. ORMLite names each column after its
 * field, so the columns keep the field spelling, including the capitalised OptionA to OptionD and
 * OlsExamyea.
 */
package cn.dalmevia.android.downloader.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "subject")
public class Subject_L extends BaseDBBean {
	/**
	 * ORMLite needs this no-argument constructor to build objects from query rows.
	 */
	public Subject_L() {

	}

	/**
	 * An int key left unset is 0, so objects saved without setting indexid all share the key 0;
	 * each row needs its own indexid before it is stored.
	 */
	@DatabaseField(id = true)
	private int indexid;// 问题的唯一标识
	@DatabaseField
	private String objectid;
	@DatabaseField
	private String title;
	/**
	 * The capitalised field names become the column names OptionA to OptionD exactly. The setters
	 * below assign these fields without "this." because the parameter names differ in case.
	 */
	@DatabaseField
	private String OptionA;
	@DatabaseField
	private String OptionB;
	@DatabaseField
	private String OptionC;
	@DatabaseField
	private String OptionD;
	@DatabaseField
	private String partid;
	@DatabaseField
	private String knowledgeid;
	@DatabaseField
	private String skillid;
	/**
	 * testpaperid has the same String type as Exam_L's primary key, so the two values can be
	 * compared directly.
	 */
	@DatabaseField
	private String testpaperid;
	@DatabaseField
	private int type;
	@DatabaseField
	private String OlsExamyea;
	@DatabaseField
	private int score;
	@DatabaseField
	private String answer;
	@DatabaseField
	private String userchoose;
	/**
	 * isRight, iscollection, isError and isExamRight are stored as columns with those names; their
	 * getters drop the get prefix and are named isRight(), iscollection(), isError() and
	 * isExamRight().
	 */
	@DatabaseField
	private boolean isRight;
	@DatabaseField
	private boolean iscollection;
	@DatabaseField
	private String chaptername;
	@DatabaseField
	private boolean isError;
	@DatabaseField
	private boolean isExamRight;
	@DatabaseField
	private long examTime;
	/**
	 * courseid is an int here, while Exam_L keeps courseid as a String, so values must be
	 * converted before the two are compared.
	 */
	@DatabaseField
	private int courseid;

	@DatabaseField
	private String anaysie;
	@DatabaseField
	private String videoid;
	@DatabaseField
	private String knowledgeurl;
	@DatabaseField
	private String subjecturl;
	/**
	 * isOldExam is an int column, not a boolean like the other flags, so it can hold values other
	 * than 0 and 1.
	 */
	@DatabaseField
	private int isOldExam;
	@DatabaseField
	private int passid;
	/**
	 * subjectid and subjecttype are Strings, separate from the int primary key indexid.
	 */
	@DatabaseField
	private String subjectid;
	@DatabaseField
	private String subjecttype;

	public int getIndexid () {
		return indexid;
	}

	public void setIndexid (int indexid) {
		this.indexid = indexid;
	}

	public String getObjectid () {
		return objectid;
	}

	public void setObjectid (String objectid) {
		this.objectid = objectid;
	}

	public String getTitle () {
		return title;
	}

	public void setTitle (String title) {
		this.title = title;
	}

	public String getOptionA () {
		return OptionA;
	}

	public void setOptionA (String optionA) {
		OptionA = optionA;
	}

	public String getOptionB () {
		return OptionB;
	}

	public void setOptionB (String optionB) {
		OptionB = optionB;
	}

	public String getOptionC () {
		return OptionC;
	}

	public void setOptionC (String optionC) {
		OptionC = optionC;
	}

	public String getOptionD () {
		return OptionD;
	}

	public void setOptionD (String optionD) {
		OptionD = optionD;
	}

	public String getPartid () {
		return partid;
	}

	public void setPartid (String partid) {
		this.partid = partid;
	}

	public String getKnowledgeid () {
		return knowledgeid;
	}

	public void setKnowledgeid (String knowledgeid) {
		this.knowledgeid = knowledgeid;
	}

	public String getSkillid () {
		return skillid;
	}

	public void setSkillid (String skillid) {
		this.skillid = skillid;
	}

	public String getTestpaperid () {
		return testpaperid;
	}

	public void setTestpaperid (String testpaperid) {
		this.testpaperid = testpaperid;
	}

	public int getType () {
		return type;
	}

	public void setType (int type) {
		this.type = type;
	}

	public int getIsOldExam () {
		return isOldExam;
	}

	public void setIsOldExam (int isOldExam) {
		this.isOldExam = isOldExam;
	}

	public String getOlsExamyea () {
		return OlsExamyea;
	}

	public void setOlsExamyea (String olsExamyea) {
		OlsExamyea = olsExamyea;
	}

	public int getScore () {
		return score;
	}

	public void setScore (int score) {
		this.score = score;
	}

	public String getAnswer () {
		return answer;
	}

	public void setAnswer (String answer) {
		this.answer = answer;
	}

	public String getUserchoose () {
		return userchoose;
	}

	public void setUserchoose (String userchoose) {
		this.userchoose = userchoose;
	}

	public String getChaptername () {
		return chaptername;
	}

	public void setChaptername (String chaptername) {
		this.chaptername = chaptername;
	}

	public int getPassid () {
		return passid;
	}

	public void setPassid (int passid) {
		this.passid = passid;
	}

	public int getCourseid () {
		return courseid;
	}

	public void setCourseid (int courseid) {
		this.courseid = courseid;
	}

	public String getAnaysie () {
		return anaysie;
	}

	public void setAnaysie (String anaysie) {
		this.anaysie = anaysie;
	}

	public String getVideoid () {
		return videoid;
	}

	public void setVideoid (String videoid) {
		this.videoid = videoid;
	}

	public String getKnowledgeurl () {
		return knowledgeurl;
	}

	public void setKnowledgeurl (String knowledgeurl) {
		this.knowledgeurl = knowledgeurl;
	}

	public String getSubjecturl () {
		return subjecturl;
	}

	public void setSubjecturl (String subjecturl) {
		this.subjecturl = subjecturl;
	}

	public boolean isRight () {
		return isRight;
	}

	public void setIsRight (boolean isRight) {
		this.isRight = isRight;
	}

	public boolean isError () {
		return isError;
	}

	public void setIsError (boolean isError) {
		this.isError = isError;
	}

	public boolean iscollection () {
		return iscollection;
	}

	public void setIscollection (boolean iscollection) {
		this.iscollection = iscollection;
	}

	public String getSubjecttype () {
		return subjecttype;
	}

	public void setSubjecttype (String subjecttype) {
		this.subjecttype = subjecttype;
	}

	public boolean isExamRight () {
		return isExamRight;
	}

	public void setIsExamRight (boolean isExamRight) {
		this.isExamRight = isExamRight;
	}

	public long getExamTime () {
		return examTime;
	}

	public void setExamTime (long examTime) {
		this.examTime = examTime;
	}

	public String getSubjectid() {
		return subjectid;
	}

	public void setSubjectid(String subjectid) {
		this.subjectid = subjectid;
	}
}
