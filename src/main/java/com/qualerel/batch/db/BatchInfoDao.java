/*
 * Stores batch records in one SQLite table, one row for each key and id pair with its url, start,
 * end and finished values. The static create and drop methods are called by BatchDbHelper when the
 * file is created or upgraded. The instance methods build SQL with String.format from the column
 * constants and pass every value as a bound argument. Query results are turned into BatchInfo
 * objects by readAll.
 */
package com.qualerel.batch.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.qualerel.download.entity.BatchInfo;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class BatchInfoDao extends BaseDao<BatchInfo> {

    /**
     * Column names below are joined into every SQL string, so renaming one changes the schema and
     * needs a new DATABASE_VERSION for existing files.
     */
    private static final String TABLE = "tb_batch_info";

    /**
     * Row key generated by SQLite; no method here reads or writes it.
     */
    private static final String FIELD_ID = "_id";
    public static final String FIELD_BATCH_ID = "id";
    public static final String FIELD_BATCH_KEY = "key";
    public static final String FIELD_URL = "url";
    public static final String FIELD_START = "start";
    public static final String FIELD_END = "end";
    public static final String FIELD_FINISHED = "finished";

    public BatchInfoDao(Context context) {
        super(context);
    }

    /**
     * Reads from the cursor's current position to the end and looks each column up by name, so the
     * column order of select * does not matter; a query with no match gives an empty list, and the
     * caller closes the cursor.
     */
    private List<BatchInfo> readAll(Cursor cursor) {
        List<BatchInfo> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            list.add(new BatchInfo(
                            cursor.getString(cursor.getColumnIndex(FIELD_BATCH_KEY)),
                            cursor.getInt(cursor.getColumnIndex(FIELD_BATCH_ID)),
                            cursor.getString(cursor.getColumnIndex(FIELD_URL)),
                            cursor.getLong(cursor.getColumnIndex(FIELD_START)),
                            cursor.getLong(cursor.getColumnIndex(FIELD_END)),
                            cursor.getLong(cursor.getColumnIndex(FIELD_FINISHED))
                    )
            );
        }
        return list;
    }


    /**
     * 创建分组表
     */
    public static void createTable(SQLiteDatabase db) {
        // The long type name gets NUMERIC affinity in SQLite, so whole-number start, end and
        // finished values are stored as integers.
        final String sql = String.format("create table %s (%s integer primary key autoincrement, %s integer, %s text, %s text, %s long, %s long, %s long)",
                TABLE,
                FIELD_ID,
                FIELD_BATCH_ID,
                FIELD_BATCH_KEY,
                FIELD_URL,
                FIELD_START,
                FIELD_END,
                FIELD_FINISHED
        );
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
        }
    }


    public static void dropTable(SQLiteDatabase db) {
        final String sql = String.format("drop table if exists %s", TABLE);
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
        }
    }

    /**
     * Adds a new row without checking for an existing key and id pair, so calling it twice stores
     * two rows that later queries both return.
     */
    public void insert(BatchInfo info) {
        final String sql = String.format("insert into %s(%s,%s,%s,%s,%s,%s) values(?, ?, ?, ?, ?, ?)",
                TABLE,
                FIELD_BATCH_ID,
                FIELD_BATCH_KEY,
                FIELD_URL,
                FIELD_START,
                FIELD_END,
                FIELD_FINISHED
        );
        SQLiteDatabase db = this.getWritableDb();
        // Argument order must follow the column list above: id, key, url, start, end, finished.
        db.execSQL(sql, new Object[]{info.getId(), info.getKey(), info.getUrl(), info.getStart(), info.getEnd(), info.getFinished()});
    }

    /**
     * Removes every row with this key, whatever its id.
     */
    public void deleteByKey(String key) {
        final String sql = String.format("delete from %s where %s = ?", TABLE, FIELD_BATCH_KEY);
        SQLiteDatabase db = this.getWritableDb();
        db.execSQL(sql, new Object[]{key});
    }

    /**
     * Changes only the finished column of rows matching both key and id; if none match, nothing
     * changes and no error is raised.
     */
    public void updateFinished(String key, int id, long finished) {
        final String sql = String.format("update %s set %s = ? where %s = ? and %s = ? ",
                TABLE,
                FIELD_FINISHED,
                FIELD_BATCH_KEY,
                FIELD_BATCH_ID
        );
        SQLiteDatabase db = this.getWritableDb();
        // Bound in placeholder order: the new finished value first, then key, then id.
        db.execSQL(sql, new Object[]{finished, key, id});
    }

    /**
     * Returns true when at least one row has this key and id.
     */
    public boolean exists(String key, int id) {
        SQLiteDatabase db = this.getReadableDb();
        final String sql = String.format("select * from %s where %s = ? and %s = ?",
                TABLE,
                FIELD_BATCH_KEY,
                FIELD_BATCH_ID);
        // The id is passed as text; because the id column has integer affinity, SQLite converts
        // the text to a number before comparing, so "7" matches a stored 7.
        String[] args = new String[]{key, String.valueOf(id)};
        Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(sql, args);
        } else {
            cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) db, sql, args);
        }
        // moveToNext on a fresh cursor is true only if the result has a first row, which is all
        // this check needs.
        boolean exist = cursor.moveToNext();
        cursor.close();
        return exist;
    }

    /**
     * Returns all rows for the key, in whatever order SQLite gives them.
     */
    public List<BatchInfo> queryByKey(String key) {
        SQLiteDatabase db = this.getReadableDb();
        final String sql = String.format("select * from %s where %s = ?", TABLE, FIELD_BATCH_KEY);
        String[] args = new String[]{key};
        Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(sql, args);
        } else {
            cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) db, sql, args);
        }
        List<BatchInfo> infos = readAll(cursor);
        cursor.close();
        return infos;
    }
}
