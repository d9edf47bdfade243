/*
 * ORMLite open helper that takes the SQLite file name from PreferenceUtils and fixes the schema
 * version at DB_VERSION. On creation it builds tables for download records, messages, video view
 * records, PDFs and MrztInfo. On any upgrade it only adds the MrztInfo table if that table is
 * missing. It also contains a rename, recreate and copy routine for a table, plus helpers that
 * read column names and run SQL.
 */
package cn.dalmevia.android.downloader.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.utils.Logs;

import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.domain.Message;
import com.draremex.android.test.domain.MrztInfo;
import com.draremex.android.test.domain.Pdf;
import com.draremex.android.test.domain.VideoViewRecord;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DBHelper extends OrmLiteSqliteOpenHelper {
	private static final String TAG = "OrmDBHelper";
	private PreferenceUtils spUtils;
	/**
	 * Raising this value makes existing databases run onUpgrade the next time they are opened.
	 */
	public static final int DB_VERSION = 6;
	private ConnectionSource source;

	public DBHelper(Context context, String dbName, SQLiteDatabase.CursorFactory factory, int p3) {
		// dbName and p3 are ignored: the file name always comes from PreferenceUtils and the
		// version is always DB_VERSION.
		super(context, PreferenceUtils.getInstance(context).getDbName(), factory, DB_VERSION);
		LogUtils.debug("create 1 db:{}", PreferenceUtils.getInstance(context).getDbName());
	}

	public DBHelper(Context context) {
		super(context, PreferenceUtils.getInstance(context).getDbName(), null, DB_VERSION);
		LogUtils.debug("create 1 db:{}", PreferenceUtils.getInstance(context).getDbName());
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {
			this.source = connectionSource;
			// createTableIfNotExists lets this run on a file that already has some of the tables.
			TableUtils.createTableIfNotExists(connectionSource, DownloadInfo.class);
			TableUtils.createTableIfNotExists(connectionSource, Message.class);
			TableUtils.createTableIfNotExists(connectionSource, VideoViewRecord.class);
			TableUtils.createTableIfNotExists(connectionSource, Pdf.class);
			TableUtils.createTableIfNotExists(connectionSource, MrztInfo.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		// Whatever oldVersion is, the only change is creating the MrztInfo table; columns added to
		// the other entities are not migrated here.
		try {
			// 新增每日资讯信息
			TableUtils.createTableIfNotExists(connectionSource, MrztInfo.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	private void updateTable(SQLiteDatabase db, ConnectionSource connectionSource, Class<?> cls) {
		try {
			// Makes sure the table exists so that the rename below has something to rename.
			TableUtils.createTableIfNotExists(connectionSource, cls);
			this.source = connectionSource;
			db.beginTransaction();
			// The old table is renamed to a temp name and a fresh one is created from the entity.
			// The old rows are then copied over by the old column names, and the temp table is
			// dropped, all inside one transaction.
			String tempTableName = cls.getSimpleName() + "_temp";
			String sql = "ALTER TABLE " + cls.getSimpleName() + " RENAME TO " + tempTableName;
			execSQL(db, sql, null);
			Logs.d(TAG, "sql " + sql);
			onCreateTable(db, cls);
			String[] oldColumnNames = getColumnNames(db, tempTableName);
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < oldColumnNames.length; i++) {
				sb.append(oldColumnNames[i]);
				if (i != oldColumnNames.length - 1) {
					sb.append(",");
				}
			}
			String tableColumns = sb.toString();
			// Only the old column names are copied, so new columns take their defaults. For
			// example, old columns id and name give INSERT INTO X (id,name) SELECT id,name FROM
			// X_temp.
			sql = "INSERT INTO " + cls.getSimpleName() + " (" + tableColumns + ")  SELECT " + tableColumns + " FROM "
					+ tempTableName;
			Logs.d(TAG, "sql " + sql);
			execSQL(db, sql, null);
			String dropTempSql = "DROP TABLE IF EXISTS " + tempTableName;
			execSQL(db, dropTempSql, null);
			Logs.d(TAG, "sql " + sql);
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
			Logs.d(TAG, "database upgrade error");
			e.printStackTrace();
		}
	}

	/**
	 * 获取数据库列名列表
	 * @param db
	 * @param tableName 表名
	 */
	String[] getColumnNames(final SQLiteDatabase db, final String tableName) {
		String[] columnNames = null;
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
			if (null != cursor) {
				int columnIndex = cursor.getColumnIndex("name");
				// If the result has no name field, the method returns null.
				if (-1 == columnIndex) {
					return null;
				}
				int index = 0;
				columnNames = new String[cursor.getCount()];
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
					columnNames[index] = cursor.getString(columnIndex);
					index++;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return columnNames;
	}

	private void onCreateTable(SQLiteDatabase db, Class<?> cls) {
		try {
			// Uses the helper's own connectionSource field, since no source is passed in.
			TableUtils.createTable(connectionSource, cls);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	private void execSQL(SQLiteDatabase db, String sql, Object[] bindArgs) {
		// A null bindArgs selects the execSQL overload that takes no arguments.
		if (bindArgs != null) {
			db.execSQL(sql, bindArgs);
		} else {
			db.execSQL(sql);
		}
	}
}
