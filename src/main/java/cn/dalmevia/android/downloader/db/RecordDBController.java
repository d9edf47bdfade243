/*
 * Stores and reads the app's local records through one ORMLite database reached via
 * RecordDBHelper: videos watched, exam subjects, answer records, favourites, reports,
 * practical-course rows, notes, chat history and paper data. Callers get the shared object from
 * getInstance, which builds the helper once from the application context. Each database method
 * then asks the helper for the DAO of its entity class and builds a where clause. Many filters
 * read the user id from CurrentUserUtils at call time, so the same call can return different rows
 * after the current user changes. The ChangeUser methods move rows stored under '-1' to a real
 * user id. Each database method catches SQLException and only logs it, so a failure shows up as
 * null, zero or a fixed -1 rather than a thrown SQLException.
 */
package cn.dalmevia.android.downloader.db;

import android.content.Context;

import cn.dalmevia.android.downloader.utils.Logs;

import com.draremex.android.test.base.utils.CurrentUserUtils;
import com.draremex.android.test.domain.ChatHis;
import com.draremex.android.test.domain.Collection;
import com.draremex.android.test.domain.DoRecord;
import com.draremex.android.test.domain.ExamReport;
import com.draremex.android.test.domain.ShicaoSubject;
import com.draremex.android.test.domain.StudyReport;
import com.draremex.android.test.domain.Subject;
import com.draremex.android.test.domain.VideoViewRecord;
import com.draremex.android.test.domain.VodChat;
import com.draremex.android.test.domain.AnswerRecord2;
import com.draremex.android.test.domain.Note;
import com.draremex.android.test.domain.PaperInfo;
import com.draremex.android.test.domain.ShicaoKecheng;
import com.draremex.android.test.domain.CollectionRecord;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

/**
 * Holds no state besides the helper and the context, so after getInstance has run its methods can
 * be called in any order.
 */
public class RecordDBController {

	private Context context;

	/**
	 * Created once in the constructor and used by every method to obtain DAOs; each method calls
	 * getDao itself instead of keeping a DAO in a field.
	 */
	private RecordDBHelper mDBhelper;
	
	/**
	 * Shared controller created lazily by getInstance; because it is public and static, code
	 * outside the class can also read or replace it.
	 */
	public static RecordDBController instance;
	
	private RecordDBController(Context context){
		this.context=context;
		// The helper receives the application context rather than the caller's context, while the
		// field above keeps the context exactly as it was passed in.
		mDBhelper=new RecordDBHelper(context.getApplicationContext());
	}
	
	public static RecordDBController getInstance(Context context){
		// The context argument is only used when no instance exists yet, so a context passed on
		// any later call is ignored.
		if(instance==null){
			instance=new RecordDBController(context);
		}
		return instance;
	}

	public VideoViewRecord queryVideoRecord(String uid,String videoId){
		VideoViewRecord videoViewRecord=null;
		try {
			// Matches on both uid and videoId and returns the first row. It returns null both when
			// nothing matches and when the query throws, and the two cases cannot be told apart.
			// Unlike most methods here, the failure is written through Logs.e.
			videoViewRecord=mDBhelper.getDao(VideoViewRecord.class).queryBuilder().where().eq("uid", uid).and().eq("videoId", videoId).queryForFirst();
		} catch (SQLException e) {
			Logs.e(e.getMessage());
		}
		return videoViewRecord;
	}
	/**
	 * 获取待同步视频播放记录
	 */
	public List<VideoViewRecord> queryNotSyncVideoRecord(){
		List<VideoViewRecord> videoViewRecords=null;
		try {
			// Selects the rows whose isSync column equals 1. If the query throws, the result is
			// null rather than an empty list, so callers have to check for null before iterating.
			videoViewRecords=mDBhelper.getDao(VideoViewRecord.class).queryBuilder().where().eq("isSync", 1).query();
		} catch (SQLException e) {
			Logs.e(e.getMessage());
		}
		return videoViewRecords;
	}
	public void newOrUpdate(VideoViewRecord  videoViewRecord){
		try {
			// createOrUpdate inserts the object when no row has its id and updates that row
			// otherwise, so saving twice with the same id leaves a single row. This save does not
			// request the readable database first, unlike the save methods further down.
			mDBhelper.getDao(VideoViewRecord.class).createOrUpdate(videoViewRecord);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 查询关卡和课程下的所有试题
	 * @param passId
	 * @param courseId
	 */
	public List<Subject> queryPassSubject(int passId, int courseId){
		List<Subject> list = null;
		try {
			// Rows come back sorted by indexId ascending, so stored indexIds 3, 1, 2 are returned
			// in the order 1, 2, 3.
			list = mDBhelper.getDao(Subject.class).queryBuilder().orderBy("indexId", true).where().eq("passId", passId).and().eq("courseId", courseId).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return  list;
	}
	/**
	 * 保存试题
	 * @param subject
	 */
	public void newOrUpdateSubject(Subject subject){
		try {
			// Requests the helper's readable database before the DAO write; the returned object is
			// not used. Most save methods below repeat this same step before calling
			// createOrUpdate.
			mDBhelper.getReadableDatabase();
			mDBhelper.getDao(Subject.class).createOrUpdate(subject);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 查询试题第一条做题记录
	 * @param subjectObjectId
	 */
	public DoRecord queryFirstDoRecord(String subjectObjectId){
		DoRecord doRecord=null;
		try {
			// The user filter is read from CurrentUserUtils at call time, so the same subject id
			// can yield a different record, or null, after a user switch.
			// findDoRecordForSubjectobject builds exactly this query.
			doRecord=mDBhelper.getDao(DoRecord.class).queryBuilder().where().eq("subjectobjectid", subjectObjectId).and().eq("userobjectid",CurrentUserUtils.getCurrentUserId()).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return  doRecord;
	}
	public DoRecord queryFirstDoRecordForKhzy(String subjectObjectId,String eaxmId){
		DoRecord doRecord=null;
		try {
			// Adds skillobjectid to the subject and current-user filters, so a subject answered
			// under several exam ids is looked up separately for each exam id.
			doRecord=mDBhelper.getDao(DoRecord.class).queryBuilder().where().eq("subjectobjectid", subjectObjectId).and().eq("skillobjectid",eaxmId).and().eq("userobjectid",CurrentUserUtils.getCurrentUserId()).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return  doRecord;
	}
	/**
	 * 查询收藏记录
	 * @param subjectObjectId
	 */
	public Collection queryFirstCollection(String subjectObjectId){
		Collection collection = null;
		try {
			// A null result means either that the current user has no row for this subject or that
			// the query failed.
			collection=mDBhelper.getDao(Collection.class).queryBuilder().where().eq("subjectobjectid", subjectObjectId).and().eq("userobjectid",CurrentUserUtils.getCurrentUserId()).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return  collection;
	}
	/**
	 * 保存做题记录
	 * @param doRecord
	 */
	public void newOrUpdateDoRecord(DoRecord doRecord) {
		try {
			mDBhelper.getReadableDatabase();
			mDBhelper.getDao(DoRecord.class).createOrUpdate(doRecord);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除收藏记录
	 */
	public int deleteCollection(String subjectObjectId)
	{
		int num = 0;
		try {
			// Deletes only the current user's row for this subject and returns the number of rows
			// removed. The result is 0 both when nothing matched and when the delete threw.
			DeleteBuilder<Collection, ?> deleteBuilder = mDBhelper.getDao(Collection.class).deleteBuilder();
			deleteBuilder.where().eq("subjectobjectid", subjectObjectId).and()
					.eq("userobjectid", CurrentUserUtils.getCurrentUserId());
			num = deleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return num;
	}

	/**
	 * 保存收藏记录
	 * @param collection
	 */
	public void newOrUpdateCollection(Collection collection) {
		try {
			mDBhelper.getReadableDatabase();
			mDBhelper.getDao(Collection.class).createOrUpdate(collection);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 查询所有的收藏试题
	 */
	public List<Collection> queryCollections(int courseId) {
		List<Collection> list = null;
		try {
			// Sorting by chaptername ascending keeps favourites from the same chapter next to each
			// other. The list is limited to the course and the current user.
			list = mDBhelper.getDao(Collection.class).queryBuilder().orderBy("chaptername", true).where().eq("courseId", courseId).and().eq("userobjectid", CurrentUserUtils.getCurrentUserId()).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return  list;
	}
	/**
	 * 查询收藏记录
	 * @param chapterObjectId
	 */
	public List<Collection> queryCollectionsByChapter(String chapterObjectId){
		List<Collection> list = null;
		try {
			// No ordering is applied, so rows come back in whatever order the database returns
			// them.
			list = mDBhelper.getDao(Collection.class).queryBuilder().where().eq("chapterid", chapterObjectId).and().eq("userobjectid", CurrentUserUtils.getCurrentUserId()).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return  list;
	}
	/**
	 * 查询做题记录,查询有做题错误的
	 * @param courseId
	 */
	public List<DoRecord> queryDoRecords(int courseId) {
		List<DoRecord> list = null;
		try {
			// Keeps the records flagged isErrors for the course and current user, ordered by
			// chapter name. queryDoRecordsByPassAndCourseId tests isRight false instead, so the
			// two kinds of "wrong" rest on different columns.
			list = mDBhelper.getDao(DoRecord.class).queryBuilder().orderBy("chaptername", true).where().eq("courseId", courseId).and().eq("isErrors", true).and().eq("userobjectid", CurrentUserUtils.getCurrentUserId()).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return  list;
	}
	/**
	 * 查询做题记录,查询有做题错误的
	 * @param chapterObjectId
	 */
	public List<DoRecord> queryDoRecordsByChapter(String chapterObjectId){
		List<DoRecord> list = null;
		try {
			// Uses the same isErrors flag as queryDoRecords, but selects by chapterid instead of
			// course and applies no ordering.
			list = mDBhelper.getDao(DoRecord.class).queryBuilder().where().eq("chapterid", chapterObjectId).and().eq("userobjectid", CurrentUserUtils.getCurrentUserId()).and().eq("isErrors", true).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return  list;
	}
	/**
	 * 按用户和skillobjectid统计做题记录数
	 * @param userObjectId
	 */
	public long countDoRecords(String userObjectId,String skillobjectid){
		long count = 0;
		try {
			// The user id is a parameter here rather than the current user, so this can count
			// records for any stored user. countOf returns a row count and loads no objects.
			count = mDBhelper.getDao(DoRecord.class).queryBuilder().where().eq("userobjectid", userObjectId).and().eq("skillobjectid", skillobjectid).countOf();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return  count;
	}
	/**
	 * 根据知识点查询一共做题多少道
	 * @param userObjectId
	 * @param kenid
	 */
	public long countDoRecordsForKnowId(String userObjectId,String kenid) {
		long count = 0;
		try {
			// Counts every record of the given user for this knowledge point, whether the answer
			// was right or wrong.
			count = mDBhelper.getDao(DoRecord.class).queryBuilder().where().eq("userobjectid", userObjectId).and().eq("konwledgePointid", kenid).countOf();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return  count;
	}
	/**
	 * 根据知识点查询正确时做题多少道
	 * @param userObjectId
	 * @param kenid
	 */
	public long countDoRecordsForKnowIdRight(String userObjectId,String kenid) {
		long count = 0;
		try {
			// Applies the same filters as countDoRecordsForKnowId plus isRight true, so when both
			// queries succeed this count is never larger. For example, 10 records of which 7 are
			// correct give 10 there and 7 here.
			count = mDBhelper.getDao(DoRecord.class).queryBuilder().where().eq("userobjectid", userObjectId).and().eq("konwledgePointid", kenid).and().eq("isRight", true).countOf();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return  count;
	}
	/**
	 * 根据试题id查询试题
	 * @param subjectObjectId
	 */
	public Subject querySubjecetById(String subjectObjectId){
		Subject subject = null;
		try {
			// Looks the subject up by its id column, with no user filter, and returns null when it
			// is absent.
			subject = mDBhelper.getDao(Subject.class).queryBuilder().where().eq("id", subjectObjectId).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return  subject;
	}
	/**
	 * 查询试卷成绩单
	 * @param paperObjectId
	 */
	public ExamReport queryExamReportById(String paperObjectId){
		ExamReport report = null;
		try {
			// Returns null when the current user has no report for the paper.
			report = mDBhelper.getDao(ExamReport.class).queryBuilder().where().eq("paperobjectid", paperObjectId).and().eq("userobjectid", CurrentUserUtils.getCurrentUserId()).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return  report;
	}
	/**
	 * 删除考试记录
	 * @param paperObjectId
	 */
	public int deleteExamReport(String paperObjectId){
		int i=0;
		try {
			// Uses the same filters as queryExamReportById, so after a successful delete that
			// query returns null for this paper and user.
			DeleteBuilder<ExamReport, ?> deleteBuilder = mDBhelper.getDao(ExamReport.class).deleteBuilder();
			deleteBuilder.where().eq("paperobjectid", paperObjectId).and().eq("userobjectid", CurrentUserUtils.getCurrentUserId());
			i=deleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return i;
	}
	/**
	 * 根据试卷id查询试题
	 * @param skillObjectId
	 */
	public List<Subject> querySubjectByTestPaper(String skillObjectId){

		List<Subject> subject = null;
		try {
			// The parameter is compared with testPaperid, whereas querySubjectBySkill compares its
			// argument with skillobjectid.
			subject = mDBhelper.getDao(Subject.class).queryBuilder().where().eq("testPaperid", skillObjectId).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return  subject;
	}
	/**
	 * 保存试卷成绩单
	 * @param report
	 */
	public void newOrUpdateExaminationReport(ExamReport report){
		try {
			mDBhelper.getReadableDatabase();
			mDBhelper.getDao(ExamReport.class).createOrUpdate(report);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 查询学习报告
	 * @param passId,courseId
	 */
	public StudyReport queryStudyReportById(Integer passId, Integer courseId){
		StudyReport studyReport = null;
		try {
			// passId and courseId are Integer objects passed straight into eq, and the report is
			// also limited to the current user.
			studyReport = mDBhelper.getDao(StudyReport.class).queryBuilder().where().eq("passId", passId).and().eq("courseId", courseId).and().eq("userobjectid", CurrentUserUtils.getCurrentUserId()).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return  studyReport;
	}
	/**
	 * 保存学习成绩单
	 * @param report
	 */
	public void newOrUpdateStudyReport(StudyReport report){
		try {
			mDBhelper.getReadableDatabase();
			mDBhelper.getDao(StudyReport.class).createOrUpdate(report);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 保存试操试题
	 * @param report
	 */
	public void newOrUpdateShicaoSubject(ShicaoSubject report){
		try {
			mDBhelper.getReadableDatabase();
			mDBhelper.getDao(ShicaoSubject.class).createOrUpdate(report);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 删除试操试题
	 * @param report
	 */
	public int deleteShicaosubjectByIndex(int report){
		int num = 0;
		try {
			// Removes every ShicaoSubject row with this indexId; no user column is filtered. The
			// count returned is the number of rows removed.
			DeleteBuilder<ShicaoSubject, ?> deleteBuilder = mDBhelper.getDao(ShicaoSubject.class).deleteBuilder();
			deleteBuilder.where().eq("indexId", report);
			num = deleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return num;
	}
	/**
	 * 根据课程id查询做题记录,查询有做题错误的
	 * @param courseId
	 */
	public List<DoRecord> queryDoRecordsByPassAndCourseId(Integer passId, int courseId){
		List<DoRecord> list = null;
		try {
			// Wrong answers here are the rows with isRight false, for the given pass, course and
			// current user.
			list = mDBhelper.getDao(DoRecord.class).queryBuilder().where().eq("passId", passId).and().eq("courseId", courseId).and().eq("isRight", false).and().eq("userobjectid", CurrentUserUtils.getCurrentUserId()).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return  list;
	}
	/**
	 * 根据课程id查询做题记录,查询有做对的
	 * @param courseId
	 */
	public List<DoRecord> queryDoRecordsByPassAndCourseIdWhereRight(Integer passId, int courseId){
		List<DoRecord> list = null;
		try {
			// Mirror of the previous query with isRight true, so the two lists split the user's
			// records for the pass and course into right and wrong.
			list = mDBhelper.getDao(DoRecord.class).queryBuilder().where().eq("passId", passId).and().eq("courseId", courseId).and().eq("isRight", true).and().eq("userobjectid", CurrentUserUtils.getCurrentUserId()).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return  list;
	}
	/**
	 * 根据课程id删除做题记录,删除有做题错误的
	 * @param courseId
	 */
	public int deleteDoRecordsByPassAndCourseId(Integer passId, int courseId){
		int i=0;
		try {
			DeleteBuilder<DoRecord, ?> deleteBuilder = mDBhelper.getDao(DoRecord.class).deleteBuilder();
			// Uses exactly the filters of queryDoRecordsByPassAndCourseId, so after a successful
			// call that query returns an empty list for the same arguments. Correct records stay
			// untouched.
			deleteBuilder.where().eq("passId", passId).and().eq("courseId", courseId).and().eq("isRight", false).and().eq("userobjectid", CurrentUserUtils.getCurrentUserId());
			i=deleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return i;
	}
	/**
	 * 根据知识点id查询试题
	 * @param konwledgePointId
	 */
	public List<Subject> querySubjectByKnowledge(String konwledgePointId){
		List<Subject> subject = null;
		try {
			// Matches the knowledge point across all courses; the overload taking courseId narrows
			// the result to one course.
			subject = mDBhelper.getDao(Subject.class).queryBuilder().where().eq("konwledgePointid", konwledgePointId).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return  subject;
	}
	/**
	 * 删除当前用户在该试题上的做题记录
	 * @param subjectObjectId 试题id
	 */
	public int deleteDoRecord(String subjectObjectId){
		int i=0;
		try {
			DeleteBuilder<DoRecord, ?> deleteBuilder = mDBhelper.getDao(DoRecord.class).deleteBuilder();
			// Only the current user's records for this subject are removed.
			deleteBuilder.where().eq("subjectobjectid", subjectObjectId).and().eq("userobjectid", CurrentUserUtils.getCurrentUserId());
			i=deleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return i;
	}
	/**
	 * 删除该试题的做题记录,不区分用户
	 * @param surgeryId 试题id
	 */
	public int deleteDoRecordWithoutUser(String surgeryId){
		int i=0;
		try {
			DeleteBuilder<DoRecord, ?> deleteBuilder = mDBhelper.getDao(DoRecord.class).deleteBuilder();
			// Matches subjectobjectid alone, so the records of every user for this subject are
			// removed.
			deleteBuilder.where().eq("subjectobjectid", surgeryId);
			i=deleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return i;
	}
	/**
	 * 删除试题
	 * @param subjectId 试题id
	 */
	public int deleteSubjectd(String subjectId){
		int i=0;
		try {
			DeleteBuilder<Subject, ?> deleteBuilder = mDBhelper.getDao(Subject.class).deleteBuilder();
			// Deletes the subject row by id only; DoRecord rows that refer to it are left in
			// place.
			deleteBuilder.where().eq("id", subjectId);
			i=deleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return i;
	}
	/**
	 * 查询做题记录
	 * @param time
	 */
	public List<DoRecord> queryDoRecordsForWrong(Long time){
		List<DoRecord> list = null;
		try {
			// The time must equal the stored value exactly, and only rows with isExamRight false
			// for the current user are returned.
			list = mDBhelper.getDao(DoRecord.class).queryBuilder().where().eq("time", time).and().eq("isExamRight", false).and().eq("userobjectid", CurrentUserUtils.getCurrentUserId()).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return  list;
	}
	/**
	 * 查询做题记录,查询有做题错误的
	 * @param paperId 试卷id
	 */
	public List<DoRecord> queryDoRecordsByPaperId(String paperId){
		List<DoRecord> list = null;
		try {
			// Picks wrong answers through isExamRight, not isRight or isErrors, within the paper
			// stored in skillobjectid.
			list = mDBhelper.getDao(DoRecord.class).queryBuilder().where().eq("skillobjectid", paperId).and().eq("isExamRight", false).and().eq("userobjectid", CurrentUserUtils.getCurrentUserId()).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return  list;
	}
	/**
	 * 删除试卷对应的树
	 * @param paperId
	 */
	public int deleteTreeByTestPaperId(String paperId){
		int i=0;
		try {
			DeleteBuilder<CollectionRecord, ?> deleteBuilder = mDBhelper.getDao(CollectionRecord.class).deleteBuilder();
			// Tree rows are CollectionRecord entries keyed by testpaperid and the current user.
			// Deleting them and then saving through newOrUpdateTree replaces the stored tree for
			// that paper.
			deleteBuilder.where().eq("testpaperid", paperId).and().eq("userobjectid", CurrentUserUtils.getCurrentUserId());
			i=deleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return i;
	}
	/**
	 * 保存树
	 * @param paper
	 */
	public void newOrUpdateTree(CollectionRecord paper){
		try {
			mDBhelper.getReadableDatabase();
			mDBhelper.getDao(CollectionRecord.class).createOrUpdate(paper);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 查询试卷对应的树
	 * @param paperId
	 */
	public List<CollectionRecord> queryDoRecordsForWrong(String paperId){
		List<CollectionRecord> list = null;
		try {
			// Although it shares a name with the Long overload above, this method reads
			// CollectionRecord rows rather than DoRecord; passing a String selects this overload.
			list = mDBhelper.getDao(CollectionRecord.class).queryBuilder().where().eq("testpaperid", paperId).and().eq("userobjectid", CurrentUserUtils.getCurrentUserId()).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return  list;
	}

	/**
	 * 根据模拟练习id查询试题
	 * @param skillObjectId
	 */
	public List<Subject> querySubjectBySkill(String skillObjectId){
		List<Subject> subject = null;
		try {
			// Compares the argument with skillobjectid, unlike querySubjectByTestPaper, which
			// compares with testPaperid.
			subject = mDBhelper.getDao(Subject.class).queryBuilder().where().eq("skillobjectid", skillObjectId).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return  subject;
	}
	/**
	 * 根据知识点id,courseId查询试题
	 * @param konwledgePointId
	 */
	public List<Subject> querySubjectByKnowledge(int courseId,String konwledgePointId){
		List<Subject> subject = null;
		try {
			// Adds a courseId match to the knowledge-point filter of the single-argument overload.
			subject = mDBhelper.getDao(Subject.class).queryBuilder().where().eq("konwledgePointid", konwledgePointId).and().eq("courseId", courseId).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return  subject;
	}
	/**
	 * 根据知识点id查询做题记录数 (去重)
	 * 
	 * @param courseId
	 */
	public long countKnowledgeByCourseId(String userId,int courseId) {

		long size = 0;
		try {
			// Builds a distinct selection of the konwledgePointid column over the given user's
			// correct records in the course and passes it to countOf. The user id comes from the
			// parameter, not from CurrentUserUtils.
			size = mDBhelper.getDao(DoRecord.class).queryBuilder().distinct()
					.selectColumns("konwledgePointid").where().eq("isRight", true)
					.and()
					.eq("courseId", courseId).and()
					.eq("userobjectid",userId) 
					.countOf();

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return size;
	}
	/**
	 * 根据课程id查询做题记录
	 * @param courseId
	 */
	public long countDoRecordByCourseId( int courseId) {

		long size = 0;
		try {
			// No userobjectid filter is applied, so records of all users in the course are
			// counted.
			size = mDBhelper.getDao(DoRecord.class).queryBuilder().where()
					.eq("courseId", courseId)
					.countOf();

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return size;
	}
	public long countWrongDoRecord() {
		long count = 0;
		try {
			// Counts the rows with isRight false across the whole table, for all users and
			// courses.
			count = mDBhelper.getDao(DoRecord.class).queryBuilder().where()
					.eq("isRight", false)
					.countOf();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}

	public long countDoRecord() {
		long count = 0;
		try {
			// Without a where clause this returns the total number of DoRecord rows.
			count = mDBhelper.getDao(DoRecord.class).queryBuilder()
					.countOf();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}

	public long countDoRecordByTag(String tag) {
		long count = 0;
		try {
			// Matches rows whose level column equals the tag exactly, for all users.
			count = mDBhelper.getDao(DoRecord.class).queryBuilder().where()
					.eq("level", tag).countOf();

		} catch (SQLException e) {
			e.printStackTrace();
		}

		return count;
	}

	public void newOrUpdateNote(Note note) {
		try {
			mDBhelper.getReadableDatabase();
			mDBhelper.getDao(Note.class).createOrUpdate(note);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public Note queryNotesById(String index) {
		Note note = null;
		try {
			// Returns only the first note whose index equals the argument; queryNotesesByIndex
			// returns all of them.
			note = mDBhelper.getDao(Note.class).queryBuilder().where()
					.eq("index", index).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return note;
	}
	public Note queryNotesByStyle(int style, int showstyle) {
		Note note = null;
		try {
			// Returns the first note of this style and showstyle whose isshow is false. A note
			// saved back with isshow set to true no longer matches, so the next call returns
			// another unshown note or null.
			note = mDBhelper.getDao(Note.class).queryBuilder().where()
					.eq("style", style).and().eq("showstyle", showstyle).and().eq("isshow", false).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return note;
	}
	public List<Note> queryNotesesByStyle(int index) {
		List<Note> note = null;
		try {
			// Returns every note of the style, whatever its showstyle or isshow values are.
			note = mDBhelper.getDao(Note.class).queryBuilder().where().eq("style", index).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return note;
	}

	public List<Note> queryNotesesByIndex(String index) {
		List<Note> note = null;
		try {
            note = mDBhelper.getDao(Note.class).queryBuilder().where().eq("index", index).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return note;
    }

    public long countDoRecordsByCourseid(String userObjectId, Integer courseid) {
		long count = 0;
		try {
			// Counts all of the user's records in the course, right or wrong.
			count = mDBhelper.getDao(DoRecord.class).queryBuilder().where().eq("userobjectid", userObjectId).and().eq("courseId", courseid).countOf();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return  count;
	}

	public long countRightDoRecordsByCourseid(String userObjectId, Integer courseid) {
		long count = 0;
		try {
			// Adds isRight true to the filters of countDoRecordsByCourseid. For example, 6 here
			// and 8 there mean 6 of the user's 8 records in the course are correct.
			count = mDBhelper.getDao(DoRecord.class).queryBuilder().where().eq("userobjectid", userObjectId).and().eq("courseId", courseid).and().eq("isRight", true).countOf();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return  count;
	}

	/**
	 * 查询 相应回次的试操试题
	 * @param subjectObjectId
	 */
	public long countShicaoSubjectBy(int subjectObjectId){
		long count = 0;
		try {
			// Counts the ShicaoSubject rows stored under one indexId.
			count =  mDBhelper.getDao(ShicaoSubject.class).queryBuilder().where().eq("indexId", subjectObjectId).countOf();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * 查询 收藏的试操课程总数
	 */
	public long countShicaoSubject(){
		long count = 0;
		try {
			// Counts every ShicaoKecheng row; no user column is filtered.
			count = mDBhelper.getDao(ShicaoKecheng.class).queryBuilder().countOf();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * 查询 收藏的试操课程所属的课程数
	 */
	public long countShicaoSubjectForKnowledge(){
		long count = 0;
		try {
			// Counts distinct kechengbianhao values by loading one row per group and taking the
			// list size. Example: 6 rows sharing 2 kechengbianhao values give 2.
			count = mDBhelper.getDao(ShicaoKecheng.class).queryBuilder().groupBy("kechengbianhao").query().size();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}



	/**
	 * 查询 上题回次
	 */
	public ShicaoSubject queryShicaoSubjectlessId(int index){
		ShicaoSubject subject = null;
		try {
			// Sorting indexId in descending order and keeping only values below the argument makes
			// the first row the nearest lower one. With stored indexIds 1, 3 and 5, index 4
			// returns the row with 3 and index 1 returns null.
			subject = mDBhelper.getDao(ShicaoSubject.class).queryBuilder().orderBy("indexId",false).where().lt("indexId", index).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return subject;
	}

	/**
	 * 查询 查询ID大的第一条
	 */
	public ShicaoSubject queryShicaoSubjectmoreId(int index){
		ShicaoSubject subject = null;
		try {
			// Ascending order with indexId above the argument gives the nearest higher row. With
			// indexIds 1, 3 and 5, index 3 returns 5 and index 5 returns null.
			subject = mDBhelper.getDao(ShicaoSubject.class).queryBuilder().orderBy("indexId",true).where().gt("indexId", index).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return subject;
	}

	/**
	 * 查询 查询最小ID
	 */
	public ShicaoSubject queryShicaoSubjectFirst(){
		ShicaoSubject subject = null;
		try {
			// With no where clause, the row with the lowest indexId is returned, or null when the
			// table is empty.
			subject = mDBhelper.getDao(ShicaoSubject.class).queryBuilder().orderBy("indexId",true).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return subject;
	}

	public void newOrUpdateChatHis(List<ChatHis> chatHisList) {     
		try {
			mDBhelper.getReadableDatabase();
			Dao<ChatHis, String> dao = mDBhelper.getDao(ChatHis.class);
			// Each entry is written on its own with no enclosing transaction, so an SQLException
			// partway through keeps the rows already written and skips the rest. A null list
			// throws NullPointerException, which the SQLException catch does not handle.
			for(ChatHis chatHis:chatHisList){
				dao.createOrUpdate(chatHis);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}



	/**
	 * 通过直播课程ID查询聊天历史
	 * @param liveSubjectId
	 * @return 聊天历史
	 */
	public List<ChatHis> queryChatHisByLiveSubjectId(String liveSubjectId) {

		List<ChatHis> list = null;
		try {
			// Chat rows for the live subject are returned sorted by id ascending.
			list = mDBhelper.getDao(ChatHis.class).queryBuilder().orderBy("id", true)
					.where().eq("livesubjectid", liveSubjectId)
					.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 *保存试操课程信息
	 */
	public void newOrUpdateShicaokecheng(ShicaoKecheng  shicaokecheng) {
		try {
			mDBhelper.getReadableDatabase();
			mDBhelper.getDao(ShicaoKecheng.class).createOrUpdate(shicaokecheng);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 查询数据库中该编号试操课程的数量
	 */
	public long countShicaokechengBy (String surgeryid){
		long count =0;
		try {
			// Compares the bianhao column, not kechengbianhao, which
			// countShicaoSubjectForKnowledge groups by. A result above 0 means a row with this
			// number is already stored.
			count = mDBhelper.getDao(ShicaoKecheng.class).queryBuilder().where().eq("bianhao", surgeryid).countOf();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}
	/**
	 * 删除该编号的试操课程
	 */
	public int deleteShicaokecheng (String surgeryid){
		int count =0;
		try {
			DeleteBuilder<ShicaoKecheng, ?> deleteBuilder = mDBhelper.getDao(ShicaoKecheng.class).deleteBuilder();
			// Removes every row whose bianhao matches and returns how many were removed.
			deleteBuilder.where().eq("bianhao", surgeryid);
			count = deleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}
	/**
	 *  查询 数据库中全部数据
	 */
	public List<ShicaoKecheng> queryShicaokechengByAll (){
		List<ShicaoKecheng> list = null;
		try {
			// Sorting by kechengbianhao keeps rows that share a course number next to each other.
			list = mDBhelper.getDao(ShicaoKecheng.class).queryBuilder().orderBy("kechengbianhao", true).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 *查询练习记录
	 */
	public List<StudyReport> queryStudyReportAll(String userId) {
		List<StudyReport> list = null;
		try {
			// Uses the given user id rather than the current user and applies no ordering.
			list = mDBhelper.getDao(StudyReport.class).queryBuilder()
					.where()
					.eq("userobjectid", userId).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}





	public DoRecord findDoRecordForSubjectobject(String subjectObjectId) {

		DoRecord record = null;
		try {
			record = mDBhelper.getDao(DoRecord.class).queryBuilder().where()
					.eq("subjectobjectid", subjectObjectId).and().eq("userobjectid", CurrentUserUtils.getCurrentUserId()).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return record;
	}

	// 将 userobjectid 为 -1 的记录归到该用户名下
	public void updateCollectionForChangeUser(String userId) {
		try {
			// The ? placeholder binds userId as a statement argument. After this update,
			// current-user queries such as queryCollections return these rows once
			// CurrentUserUtils reports userId.
			mDBhelper.getDao(Collection.class).executeRaw("update  Collection set  userobjectid  = ? where userobjectid = '-1'", userId);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}



	public void updateDoRecordForChangeUser(String userId) {
		try {
			// Moves DoRecord rows stored under '-1' to userId, in the same way as the Collection
			// update above.
			mDBhelper.getDao(DoRecord.class).executeRaw("update  DoRecord set  userobjectid  = ? where userobjectid = '-1'", userId);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}



	public void updateStudyReportForChangeUser(String userId) {
		try {
			// Moves StudyReport rows stored under '-1' to userId.
			mDBhelper.getDao(StudyReport.class).executeRaw("UPDATE  StudyReport set  userobjectid  = ? where userobjectid = '-1'", userId);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void updateExamReportForChangeUser(String userId) {
		try {
			// The SQL names the ExamReport table itself, so running it through the StudyReport DAO
			// still updates ExamReport; executeRaw does not limit the statement to the DAO's own
			// table.
			mDBhelper.getDao(StudyReport.class).executeRaw("UPDATE  ExamReport set  userobjectid  = ? where userobjectid = '-1'", userId);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}




	public void saveNewAnswer(AnswerRecord2 answerRecord2) {
		try {
			mDBhelper.getReadableDatabase();
			// Inserts the answer or updates the row that already has its id.
			mDBhelper.getDao(AnswerRecord2.class).createOrUpdate(answerRecord2);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}




	public int deleteNewAnswerByKemu(String kemu) {
		int count =0;
		try {
			DeleteBuilder<AnswerRecord2, ?> deleteBuilder = mDBhelper.getDao(AnswerRecord2.class).deleteBuilder();
			// Removes every AnswerRecord2 row for this kemu, with no user filter.
			deleteBuilder.where().eq("kemu", kemu);
			count = deleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}




	public List<AnswerRecord2> queryNewAnswerByKemu(String kemu) {
		List<AnswerRecord2> list = null;
		try {
			// Returns every answer stored for the kemu, in no particular order.
			list = mDBhelper.getDao(AnswerRecord2.class).queryBuilder().where().eq("kemu", kemu).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}




	public void saveVodChatForTemp(List<VodChat> list) {
		try {
			mDBhelper.getReadableDatabase();
			Dao<VodChat, String> dao = mDBhelper.getDao(VodChat.class);
			for(VodChat vc:list){
				// Marks each chat as temporary before writing it, which also changes the objects
				// in the caller's list. An exception stops the loop and leaves the earlier rows
				// written.
				vc.setIstemp(true);
				dao.createOrUpdate(vc);
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}




	public List<VodChat> queryVodChatForTempByTime(String time) {
		List<VodChat> list = null;
		try {
			// Filters only on time, not on istemp, so any stored VodChat with that time value is
			// returned.
			list = mDBhelper.getDao(VodChat.class).queryBuilder().where().eq("time", time).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}




	public int deleteVodChats() {
		try {
			// Clears the whole vodchat table with raw SQL. The method returns -1 whether or not
			// the delete succeeded, so its result carries no row count.
			mDBhelper.getDao(VodChat.class).executeRaw("delete  from vodchat  ");
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return -1;
	}




	public void savePaperForL(PaperInfo paper) {
		try {
			mDBhelper.getReadableDatabase();
			// Inserts the paper or updates the row that already has its id.
			mDBhelper.getDao(PaperInfo.class).createOrUpdate(paper);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}






	public PaperInfo queryPaperForLById(String paperId) {
		PaperInfo pi=null;
		try {
			// Returns the first PaperInfo row with this paperid, or null when none exists.
			pi=mDBhelper.getDao(PaperInfo.class).queryBuilder().where().eq("paperid", paperId).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return pi;
	}






	public int deletePaperForLByPapaerId(String paperId) {
		int count=0;
		try {
			DeleteBuilder<PaperInfo, ?> deleteBuilder = mDBhelper.getDao(PaperInfo.class).deleteBuilder();
			deleteBuilder.where().eq("paperid", paperId);
			// Removes every PaperInfo row with this paperid and returns how many were removed.
			count = deleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}






	// 通过原生SQL删除该试卷下的做题记录
	public int deleteDoReportLByPapaerId(String paperId) {
		try {
			// The statement names the DoRecord table directly, so the PaperInfo DAO only serves to
			// run it. It removes the records of every user for this skillobjectid, and -1 is
			// returned in every case.
			mDBhelper.getDao(PaperInfo.class).executeRaw("delete from DoRecord where skillobjectid = ?", paperId);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return -1;
	}






	public long countDoRecordByCourseIdAndPassId(int passId, int courseId) {
		long count = 0;
		try {
			// Counts correct records for the pass and course across all users, since no
			// userobjectid filter is applied.
			count = mDBhelper.getDao(DoRecord.class).queryBuilder().where().eq("passId", passId).and().eq("courseId", courseId).and().eq("isRight", true).countOf();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return  count;
	}







	public long countSubjectByCourseIdAndPassId(int passId,   int courseId) {
		long count = 0;
		try {
			// Applies the same passId and courseId filters as countDoRecordByCourseIdAndPassId,
			// but counts Subject rows instead, so both counts cover the same pass and course.
			count = mDBhelper.getDao(Subject.class).queryBuilder().where().eq("passId", passId).and().eq("courseId", courseId).countOf();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return  count;
	}
}
