/*
 * Opens the record.db SQLite database through ORMLite and keeps its schema. On first creation it
 * makes a table for each entity class listed in onCreate. On an upgrade it only adds the PaperInfo
 * table if that table is absent. A private helper can rebuild one entity's table in place: it
 * renames the old table, creates the new one, copies the shared columns across and drops the
 * renamed copy, with getColumnNames and execSQL serving that sequence. SQL errors in these steps
 * are printed and swallowed rather than rethrown.
 */
package cn.dalmevia.android.downloader.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.dalmevia.android.downloader.domain.Exam_L;
import cn.dalmevia.android.downloader.utils.Logs;

import com.draremex.android.test.base.utils.PreferenceUtils;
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
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class RecordDBHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Raising DB_VERSION above the installed value makes Android call onUpgrade with the old and
     * new numbers the next time the database is opened.
     */
    public static final int DB_VERSION = 11;
    /**
     * Log tag for the SQL strings that updateTable prints.
     */
    private static final String TAG = "OrmDBHelper";

    private static final String DB_NAME = "record.db";
    private PreferenceUtils spUtils ;

    /**
     * The name and version arguments do not reach the superclass: every instance opens DB_NAME at
     * DB_VERSION, and only context and factory are passed on.
     */
    public RecordDBHelper(Context context, String databaseName,
                          SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, DB_NAME, factory, DB_VERSION);
    }

    public RecordDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Runs when record.db does not yet exist. createTableIfNotExists leaves an existing table
     * alone, so a class listed twice gets one table. The first SQLException ends the try block, so
     * no table after the failing class is created.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {

        try {
            TableUtils.createTableIfNotExists(connectionSource, VideoViewRecord.class);
            TableUtils.createTableIfNotExists(connectionSource, Subject.class);
            TableUtils.createTableIfNotExists(connectionSource, Exam_L.class);
            TableUtils.createTableIfNotExists(connectionSource, DoRecord.class);
            TableUtils.createTableIfNotExists(connectionSource, Collection.class);
            TableUtils.createTableIfNotExists(connectionSource, CollectionRecord.class);
            TableUtils.createTableIfNotExists(connectionSource, ExamReport.class);
            TableUtils.createTableIfNotExists(connectionSource, StudyReport.class);
            TableUtils.createTableIfNotExists(connectionSource, Note.class);
            TableUtils.createTableIfNotExists(connectionSource, ShicaoSubject.class);
            TableUtils.createTableIfNotExists(connectionSource, ShicaoKecheng.class);
            TableUtils.createTableIfNotExists(connectionSource, ChatHis.class);
            TableUtils.createTableIfNotExists(connectionSource, ChatHis.class);
            TableUtils.createTableIfNotExists(connectionSource, AnswerRecord2.class);
            TableUtils.createTableIfNotExists(connectionSource, VodChat.class);
            TableUtils.createTableIfNotExists(connectionSource, PaperInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called for any version jump. It ignores both i and i2 and only ensures the PaperInfo table
     * exists, so other existing tables keep their old columns; for example, going from 10 to 11
     * adds nothing but PaperInfo.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int i, int i2) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, PaperInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    private void updateTable(SQLiteDatabase db, ConnectionSource connectionSource, Class<?> clazz) {
        try {
            // Makes sure the table exists so the rename below has a source; on a freshly made
            // table the copy later moves zero rows.
            TableUtils.createTableIfNotExists(connectionSource, clazz);
            // The rename, create, copy and drop run in one transaction, which commits only after
            // setTransactionSuccessful is reached.
            db.beginTransaction();
            String tmpTableSql = "ALTER TABLE " + clazz.getSimpleName() + " RENAME TO " + clazz.getSimpleName() + "_temp";
            execSQL(db, tmpTableSql, null);// 把原表变成一张临时表
            Logs.d(TAG, "sql " + tmpTableSql);
            // Creates the table again from the class's current fields, using the helper's own
            // connectionSource rather than db.
            onCreateTable(db, clazz);// 执行建表动作
            // Names are read from the renamed old table, so only columns that existed before are
            // copied. Columns new in the class keep their defaults in the copied rows, and every
            // old column must still exist in the new table for the INSERT to succeed.
            String[] column = getColumnNames(db, clazz.getSimpleName() + "_temp");
            StringBuilder sb = new StringBuilder();
            // For columns {uid, testpaperid, content} the loop builds "uid,testpaperid,content",
            // with a comma only between names.
            for (int i = 0; i < column.length; i++) {
                sb.append(column[i]);
                if (i != column.length - 1) {
                    sb.append(",");
                }
            }
            String columns = sb.toString();// 获取临时表的字段
            // For a class named Note this yields INSERT INTO Note (cols) SELECT cols FROM
            // Note_temp; the table name here is always the class's simple name.
            String insertSql = "INSERT INTO " + clazz.getSimpleName() + " (" + columns + ")  SELECT " + columns + " FROM " + clazz.getSimpleName()
                    + "_temp";
            Logs.d(TAG, "sql " + insertSql);
            execSQL(db, insertSql, null);
            // The renamed copy is dropped only after its rows were copied into the new table.
            String sql = "DROP TABLE IF EXISTS " + clazz.getSimpleName() + "_temp";
            execSQL(db, sql, null);
            Logs.d(TAG, "sql " + insertSql);
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            Logs.d(TAG, "database upgrade error");
            e.printStackTrace();
        }
    }

    String[] getColumnNames(SQLiteDatabase db, String tableName) {
        String[] columnNames = null;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
            if (null != cursor) {
                int columnIndex = cursor.getColumnIndex("name");
                if (-1 == columnIndex)
                    return null;

                int index = 0;
                columnNames = new String[cursor.getCount()];
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
                    columnNames[index++] = cursor.getString(columnIndex);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return columnNames;
    }

    /**
     * Unlike createTableIfNotExists, createTable throws if the table already exists; the
     * SQLException is only printed, so updateTable goes on to the copy.
     */
    private void onCreateTable(SQLiteDatabase db, Class<?> clazz) {
        try {
            TableUtils.createTable(connectionSource, clazz);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null bindArgs selects the execSQL overload without arguments; updateTable always passes
     * null.
     */
    private void execSQL(SQLiteDatabase db, String sql, Object[] bindArgs) {
        if (bindArgs != null) {
            db.execSQL(sql, bindArgs);
        } else {
            db.execSQL(sql);
        }
    }
}
