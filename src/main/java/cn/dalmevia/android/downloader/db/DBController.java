/*
 * Singleton access point to the app's ORMLite database, covering download records, messages,
 * MrztInfo and PDF records. Each method fetches a DAO from the shared DBHelper, runs one query or
 * write, and catches SQLException, returning null, zero, false or an empty list depending on the
 * method. Many download and message queries are limited to the current user id, which is read from
 * PreferenceUtils through the stored context. The download listing queries also delete rows whose
 * file is gone from disk and then run again, so reading can shrink the table.
 */
package cn.dalmevia.android.downloader.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.domain.DownloadStatus;
import cn.dalmevia.android.downloader.utils.Logs;

import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.domain.DownloadGroup;
import com.draremex.android.test.domain.Message;
import com.draremex.android.test.domain.MrztInfo;
import com.draremex.android.test.domain.Pdf;
import com.draremex.android.test.domain.VideoViewRecord;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DBController {
	private static DatabaseField column;
	private DBHelper mDBhelper;
	/**
	 * Kept so that PreferenceUtils can be asked for the current user id on each user-scoped query.
	 */
	private Context context;

	/**
	 * 数据库
	 */
	private DBController(Context context) {
		this.context = context;
		mDBhelper = new DBHelper(context.getApplicationContext());
	}

	public static DBController instance;

	/**
	 * Lazily creates the single instance on the first call; the context of that first call is the
	 * one kept, and the arguments of later calls are ignored.
	 */
	public static DBController getInstance(Context context) {
		if (instance == null) {
			instance = new DBController(context);
		}
		return instance;
	}

	// DOWNLOAD BEGIN //
	/**
	 * 新增或更新下载信息
	 */
	public void newOrUpdate(DownloadInfo downloadInfo) {
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			// A DELETE status means the row with this id is deleted instead of written, so callers
			// can remove a record through the same entry point.
			if (downloadInfo.getStatus() != DownloadStatus.DELETE) {
				dao.createOrUpdate(downloadInfo);
			} else {
				dao.deleteById(downloadInfo.getId());
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 新增下载信息
	 */
	public void saveNewDownloadInfo(DownloadInfo downloadInfo) {
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			// Unlike newOrUpdate, this always inserts or updates by id, even when the status is
			// DELETE.
			dao.createOrUpdate(downloadInfo);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断是否有正在下载的任务
	 */
	public boolean haveDownloadingTask() {
		boolean ret = true;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			// Counts LOADING rows across all users. Any count above zero gives true, and a query
			// failure reports false.
			Where<DownloadInfo, Integer> where = dao.queryBuilder().setCountOf(true).where();
			where.eq("status", DownloadStatus.LOADING);
			if (dao.countOf(where.prepare()) <= 0) {
				ret = false;
			} else {
				ret = true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
			ret = false;
		}
		return ret;
	}

	/**
	 * 判断是否有完成下载的任务
	 */
	public boolean haveDownloadedTask() {
		boolean ret = true;
		try {
			// Same count as haveDownloadingTask but for DONE rows, again not filtered by user.
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			Where<DownloadInfo, Integer> where = dao.queryBuilder().setCountOf(true).where();
			where.eq("status", DownloadStatus.DONE);
			if (dao.countOf(where.prepare()) <= 0) {
				ret = false;
			} else {
				ret = true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
			ret = false;
		}
		return ret;
	}

	/**
	 * 根据相关ID判断是否存在下载信息
	 */
	public DownloadInfo query(String parentId, String vid) {
		DownloadInfo downloadInfo = null;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			// Matches on both parentId and vid. Only the first of possibly several rows is
			// returned, or null if none match or the query fails.
			PreparedQuery<DownloadInfo> query = dao.queryBuilder().where().eq("parentId", parentId).and().eq("vid", vid)
					.prepare();
			List<DownloadInfo> list = dao.query(query);
			if (null != list && list.size() > 0) {
				downloadInfo = list.get(0);
			}
		} catch (SQLException e) {
			Logs.e(e.getMessage());
		}
		return downloadInfo;
	}

	/**
	 * videoViewRecord
	 * @param userId
	 * @param vid
	 */
	public VideoViewRecord queryVideoRecord(String userId, String vid) {
		VideoViewRecord videoViewRecord = null;
		try {
			SQLiteDatabase db = mDBhelper.getReadableDatabase();
			db.beginTransaction();
			Dao<VideoViewRecord, Integer> videoViewRecordDao = mDBhelper.getDao(VideoViewRecord.class);
			// Gives the first record matching both the user id and the video id, or null when
			// there is none or the query fails.
			videoViewRecord = videoViewRecordDao.queryBuilder().where().eq("uid", userId).and().eq("videoId", vid)
					.queryForFirst();
			db.endTransaction();
		} catch (SQLException e) {
			Logs.e(e.getMessage());
		}
		return videoViewRecord;
	}

	/**
	 * 查询指定类型的所有记录
	 * @param clazz
	 */
	public <T> List<T> query(Class<T> clazz) {
		List<T> list = null;
		try {
			// Returns every row of the table for clazz with no filter, or null rather than an
			// empty list if the DAO or the query fails.
			Dao<T, Integer> dao = mDBhelper.getDao(clazz);
			list = dao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 删除不存在视频文件的下载信息
	 */
	public void deleteUnavailableVideoInfo() {
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			List<DownloadInfo> list = dao.queryForAll();
			int count = list.size();
			for (int i = 0; i < count; i++) {
				// A row is deleted when its path no longer names an existing file; this scan
				// covers all users' rows.
				File file = new File(list.get(i).getPath());
				if (!file.exists()) {
					dao.delete(list.get(i));
					Logs.d("delete:" + list.get(i).getName() + ":" + list.get(i).getPath());
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Raw SQL that returns one row per parentId within a course. Results arrive as String arrays
	 * where index 0 is parentId and index 1 is parentName.
	 */
	private static final String SQL_INIT_QUERY_DOWNLOAD_INFO = "SELECT parentId,parentName FROM `DownloadInfo`"
			+ " WHERE `courseId`=? GROUP BY parentId";
	/** 初始化下载信息的状态 **/
	private static final String SQL_INIT_DOWNLOAD_STATUS = "update DownloadInfo set status='PAUSE'"
			+ " where status != 'DONE'";

	/**
	 * 初始化所有下载信息的状态,未完成的置为暂停
	 */
	public void initAllDownloadInfoStatus() {
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			// Status is matched here as the text PAUSE and DONE, so renaming those DownloadStatus
			// constants would make this update miss rows. It resets the unfinished rows of every
			// user, not just the current one.
			dao.executeRaw(SQL_INIT_DOWNLOAD_STATUS);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 查询所有未下载完成的信息
	 */
	public List<DownloadInfo> queryAllNotDownloadComplete() {
		// Excluding DONE yields every unfinished record for the current user, after the
		// missing-file cleanup done by queryDownloadInfos.
		return queryDownloadInfos(DownloadStatus.DONE);
	}

	/**
	 * 查询状态不为status的下载信息,并清理文件已不存在的记录
	 */
	private List<DownloadInfo> queryDownloadInfos(DownloadStatus status) {
		Dao<DownloadInfo, Integer> dao;
		List<DownloadInfo> list = new ArrayList<DownloadInfo>();
		try {
			dao = mDBhelper.getDao(DownloadInfo.class);
			// Selects the current user's rows whose status differs from the argument, oldest cTime
			// first.
			list = dao.queryBuilder().orderBy("cTime", true).where().ne("status", status).and()
					.eq("uid", PreferenceUtils.getInstance(context).getUserId()).query();
			if (list != null && list.size() > 0) {
				int length = list.size();
				List<Integer> deleteIds = new ArrayList<Integer>();
				for (int i = 0; i < length; i++) {
					DownloadInfo info = list.get(i);
					if (!new File(info.getPath()).exists()) {
						deleteIds.add(info.getId());
					}
				}
				// Rows whose file is missing are deleted by id, and the query then runs again so
				// the result holds only rows whose files exist.
				if (null != deleteIds && deleteIds.size() > 0) {
					int size = deleteIds.size();
					for (int i = 0; i < size; i++) {
						dao.deleteById(deleteIds.get(i));
					}
					// Running the query again drops the deleted rows; for example, 5 rows with 2
					// missing files return 3.
					list = dao.queryBuilder().orderBy("cTime", true).where().ne("status", status).and()
							.eq("uid", PreferenceUtils.getInstance(context).getUserId()).query();
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			// On failure the caller gets an empty list, never null.
			list = new ArrayList<DownloadInfo>();
		}
		return list;
	}

	/**
	 * 查询所有类型视频的下载文件列表
	 */
	public List<DownloadInfo> queryAllDownloadComplete() {
		List<DownloadInfo> list;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			// Selects the current user's finished rows, oldest first; the missing-file cleanup
			// below mirrors queryDownloadInfos.
			list = dao.queryBuilder().orderBy("cTime", true).where().eq("status", DownloadStatus.DONE).and()
					.eq("uid", PreferenceUtils.getInstance(context).getUserId()).query();
			if (null != list && list.size() > 0) {
				int length = list.size();
				List<Integer> deleteIds = new ArrayList(length);
				for (int i = 0; i < length; i++) {
					DownloadInfo info = list.get(i);
					if (!new File(info.getPath()).exists()) {
						deleteIds.add(info.getId());
					}
				}
				if (null != deleteIds && deleteIds.size() > 0) {
					int size = deleteIds.size();
					for (int i = 0; i < size; i++) {
						dao.deleteById(deleteIds.get(i));
					}
					list = dao.queryBuilder().orderBy("cTime", true).where().eq("status", DownloadStatus.DONE).and()
							.eq("uid", PreferenceUtils.getInstance(context).getUserId()).query();
					return list;
				} else if (null != list && list.size() > 0) {
					return list;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached when nothing matched or any exception occurred, so the result is never null.
		return new ArrayList<DownloadInfo>();
	}

	/**
	 * 查询所有类型视频的下载文件列表
	 */
	public List<DownloadGroup> queryAllDownloadComplete(int courseId) {
		List<DownloadGroup> downloadGroup = null;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			// Groups come from the distinct parentIds returned by the raw query; this path filters
			// by neither user id nor status.
			GenericRawResults<String[]> rawResults = dao.queryRaw(SQL_INIT_QUERY_DOWNLOAD_INFO, String.valueOf(courseId));
			List<String[]> results = rawResults.getResults();
			downloadGroup = new ArrayList<DownloadGroup>();
			DownloadGroup tempGroup;
			for (String[] resultArray : results) {
				tempGroup = new DownloadGroup();
				// The parentId text is parsed back to an Integer. A non-numeric value throws, and
				// the catch then turns the whole result into an empty list.
				tempGroup.setParentId(Integer.valueOf(resultArray[0]));
				tempGroup.setParentName(resultArray[1]);
				// Each group's items are queried again by courseId and parentId, which means one
				// query per group.
				tempGroup.setDatas(dao.queryBuilder().where().eq("courseId", courseId).and()
						.eq("parentId", resultArray[0]).query());
				downloadGroup.add(tempGroup);
			}
		} catch (Exception e) {
			e.printStackTrace();
			downloadGroup = new ArrayList<DownloadGroup>();
		}
		return downloadGroup;
	}

	/**
	 * 查询所有已经下载完成的视频信息
	 */
	public List<DownloadGroup> queryDownDownloadComplete(int courseId) {
		List<DownloadGroup> downloadGroup = null;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			GenericRawResults<String[]> rawResults = dao.queryRaw(SQL_INIT_QUERY_DOWNLOAD_INFO, String.valueOf(courseId));
			List<String[]> results = rawResults.getResults();
			downloadGroup = new ArrayList<DownloadGroup>();
			DownloadGroup tempGroup;
			List<DownloadInfo> daos;
			for (String[] resultArray : results) {
				tempGroup = new DownloadGroup();
				// Only DONE items are kept in each group.
				daos = dao.queryBuilder().where().eq("courseId", courseId).and().eq("parentId", resultArray[0]).and()
						.eq("status", DownloadStatus.DONE).query();
				tempGroup.setDatas(daos);
				// The group is added even when it has no finished items. In that case its datas
				// list is empty and this code does not set parentId or parentName.
				downloadGroup.add(tempGroup);
				if (daos.size() > 0) {
					tempGroup.setParentId(Integer.valueOf(resultArray[0]));
					tempGroup.setParentName(resultArray[1]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			downloadGroup = new ArrayList<DownloadGroup>();
		}
		return downloadGroup;
	}

	/**
	 * 查询已经下载完成的任务数量
	 */
	public int queryDownloadedSize() {
		int count = 0;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			// Counts the current user's finished rows. The long count is narrowed to int, and a
			// failure yields 0.
			count = (int) dao.queryBuilder().where().eq("status", DownloadStatus.DONE).and()
					.eq("uid", PreferenceUtils.getInstance(context).getUserId()).countOf();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * 根据下载ID查询下载的文件
	 * @param id
	 */
	public DownloadInfo queryDownloadInfo(long id) {
		DownloadInfo downloadInfo = null;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			// A row is found only if the id belongs to the current user and its status is DONE;
			// otherwise the result is null.
			downloadInfo = dao.queryBuilder().where().eq("id", id).and()
					.eq("uid", PreferenceUtils.getInstance(context).getUserId()).and()
					.eq("status", DownloadStatus.DONE).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return downloadInfo;
	}

	/**
	 * 根据下载信息ID删除下载文件
	 * @param downloadId
	 */
	public int deleteDownloadInfo(int downloadId) {
		int rowsUpdated = 0;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			DeleteBuilder<DownloadInfo, Integer> deleteBuilder = dao.deleteBuilder();
			// Because of the uid condition, another user's row with this id is not deleted. Only
			// the database row is removed here, and the method returns the number of rows deleted,
			// or 0 when none match or on error.
			deleteBuilder.where().eq("uid", PreferenceUtils.getInstance(context).getUserId()).and()
					.eq("id", downloadId);
			rowsUpdated = deleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return rowsUpdated;
	}

	// DOWNLOAD END //

	// MESSAGE BEGIN //
	/**
	 * 查询所有消息
	 */
	public List<Message> queryAllMessage() {
		List<Message> list;
		try {
			Dao<Message, Integer> dao = mDBhelper.getDao(Message.class);
			// Returns the current user's messages, newest first by time; on error this returns
			// null rather than an empty list.
			list = dao.queryBuilder().orderBy("time", false).where()
					.eq("uid", PreferenceUtils.getInstance(context).getUserId()).query();
		} catch (SQLException e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}

	/**
	 * 插入一条新消息
	 */
	public void newOrUpdate(Message messageInfo) {
		try {
			Dao<Message, Integer> dao = mDBhelper.getDao(Message.class);
			// Inserts the message, or updates it by id if it already exists.
			dao.createOrUpdate(messageInfo);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 新增或更新
	 */
	public void newOrUpdateMrzt(MrztInfo mrztInfo) {
		try {
			SQLiteDatabase db = mDBhelper.getReadableDatabase();
			Dao<MrztInfo, Integer> dao = mDBhelper.getDao(MrztInfo.class);
			// Inserts or updates the row, keyed by the entity id.
			dao.createOrUpdate(mrztInfo);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 查询所有每日资讯消息
	 * 
	 */
	public List<MrztInfo> queryAllMrztMessage(int courseId) {
		List<MrztInfo> list;
		try {
			Dao<MrztInfo, Integer> dao = mDBhelper.getDao(MrztInfo.class);
			// Filtered by courseId only, not by user; returns null on error.
			list = dao.queryBuilder().where().eq("courseId", courseId).query();
		} catch (SQLException e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}

	/**
	 * 删除所有信息
	 */
	public void deleteAllMessage() {
		try {
			Dao<Message, Integer> dao = mDBhelper.getDao(Message.class);
			DeleteBuilder<Message, Integer> deleteBuilder = dao.deleteBuilder();
			// Deletes only the current user's messages; other users' rows stay.
			Where<Message, Integer> where = deleteBuilder.where();
			where.eq("uid", PreferenceUtils.getInstance(context).getUserId());
			deleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取最新一条消息
	 */
	public Message queryFirstMessage() {
		Message messageInfo = null;
		try {
			Dao<Message, Integer> dao = mDBhelper.getDao(Message.class);
			QueryBuilder<Message, Integer> queryBuilder = dao.queryBuilder();
			// Sorting by time in descending order makes the first row the newest message; the
			// result is null when the user has none.
			queryBuilder.orderBy("time", false).where().eq("uid", PreferenceUtils.getInstance(context).getUserId());
			messageInfo = dao.queryForFirst(queryBuilder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return messageInfo;
	}

	// MESSAGE END //

	// PDF BEGIN //
	public void newOrUpdateDoRecord(Pdf mDoRecord) {
		try {
			SQLiteDatabase db = mDBhelper.getReadableDatabase();
			Dao<Pdf, Integer> doRecordDao = mDBhelper.getDao(Pdf.class);
			// Creates the Pdf row, or updates it by its id.
			doRecordDao.createOrUpdate(mDoRecord);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public int deleteDoRecord(String vid) {
		int deleteResult = 0;
		try {
			Dao<Pdf, Integer> doRecordDao = mDBhelper.getDao(Pdf.class);
			DeleteBuilder<Pdf, Integer> deleteBuilder = doRecordDao.deleteBuilder();
			// Deletes every Pdf row whose indexid equals vid and returns how many were deleted.
			deleteBuilder.where().eq("indexid", vid);
			deleteResult = deleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return deleteResult;
	}

	public Pdf queryPdfById(String vid) {
		Pdf pdf = null;
		try {
			Dao<Pdf, Integer> doRecordDao = mDBhelper.getDao(Pdf.class);
			// Looks up by indexid, the same key deleteDoRecord uses; returns the first match or
			// null.
			pdf = doRecordDao.queryBuilder().where().eq("indexid", vid).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return pdf;
	}

	public Pdf queryPdfByDownId(long downid) {
		Pdf pdf = null;
		try {
			Dao<Pdf, Integer> doRecordDao = mDBhelper.getDao(Pdf.class);
			// Looks up by downid; returns the first match or null.
			pdf = doRecordDao.queryBuilder().where().eq("downid", downid).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return pdf;
	}
	// PDF END //
}
