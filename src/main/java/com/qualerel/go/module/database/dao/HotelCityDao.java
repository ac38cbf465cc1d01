/*
 * Maps HotelCity entities to the hotel_city table for greenDAO, with an autoincrement Long _id as
 * the key. Properties gives each field its column index, and that index must agree in three places
 * kept in the same order: the CREATE statement's column order, the 1-based bind position (index +
 * 1) in bindValues, and the cursor offset (offset + index) in readEntity and readKey. After an
 * insert the new row id is written back into the entity, so hasKey and getKey then see it.
 */
package com.qualerel.go.module.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.qualerel.go.module.database.DaoSession;
import com.qualerel.go.module.database.entity.HotelCity;

/**
 * 由{@link com.qualerel.go.module.database.DatabaseManager#getDaoSession()}管理.
 * See {@link AbstractDao}.
 */
@NBSInstrumented
public class HotelCityDao extends AbstractDao<HotelCity, Long> {

    /**
     * 数据库表的表名
     */
    public static final String TABLENAME = "hotel_city";

    /**
     * Properties of entity HotelCity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Indexes 0 to 9 are plain columns; only index 10, the _id column, is flagged as the
         * primary key.
         */
        public final static Property cIdColumn = new Property(0, String.class, "cId", false, "c_id");
        public final static Property kIdColumn = new Property(1, String.class, "kId", false, "k_id");
        public final static Property cNameColumn = new Property(2, String.class, "cName", false, "c_name");
        public final static Property sNameColumn = new Property(3, String.class, "sName", false, "s_name");
        public final static Property cPyColumn = new Property(4, String.class, "cPY", false, "c_py");
        public final static Property cTypeColumn = new Property(5, String.class, "cType", false, "c_type");
        public final static Property cPysColumn = new Property(6, String.class, "cPYS", false, "c_pys");
        public final static Property sortIdColumn = new Property(7, Integer.class, "sortId", false, "sort_id");
        public final static Property creatTimeColumn = new Property(8, Long.class, "creatTime", false, "creat_time");
        public final static Property isHotColumn = new Property(9, Boolean.class, "isHot", false, "is_hot");
        public final static Property idColumn = new Property(10, Long.class, "id", true, "_id");
    }

    public HotelCityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建数据库表
     * ifNotExists 若表存在不创建
     * 在 {@link com.qualerel.go.module.database.DaoMaster#createAllTables(SQLiteDatabase, boolean)} 中被调用
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and skips an
        // existing table instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The first three columns are NOT NULL, which matches bindValues binding them without a
        // null check and readEntity reading them without isNull.
        String sql = "CREATE TABLE " + constraint + "'hotel_city' ("
                + "'c_id' TEXT NOT NULL ,"
                + "'k_id' TEXT NOT NULL ,"
                + "'c_name' TEXT NOT NULL ,"
                + "'s_name' TEXT," // 3 - sName
                + "'c_py' TEXT," // 4 - cPY
                + "'c_type' TEXT," // 5 - cType
                + "'c_pys' TEXT," // 6 - cPYS
                + "'sort_id' INTEGER," // 7 - sortId
                + "'creat_time' INTEGER," // 8 - creatTime
                + "'is_hot' INTEGER," // 9 - isHot
                + "'_id' INTEGER PRIMARY KEY AUTOINCREMENT );";
        // Exec SQL.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
        }
    }

    protected void bindValues(SQLiteStatement stmt, HotelCity entity) {
        // Clears the previous entity's values from a reused statement, so optional fields skipped
        // below go in as NULL.
        stmt.clearBindings();

        // Bound unconditionally, so a null cId, kId or cName makes Android's bindString throw
        // IllegalArgumentException.
        stmt.bindString(1, entity.getCId());
        stmt.bindString(2, entity.getKId());
        stmt.bindString(3, entity.getCName());

        String sName = entity.getSName();
        if (sName != null) {
            stmt.bindString(4, sName);
        }

        String cPY = entity.getCPY();
        if (cPY != null) {
            stmt.bindString(5, cPY);
        }

        String cType = entity.getCType();
        if (cType != null) {
            stmt.bindString(6, cType);
        }

        String sCPYS = entity.getCPYS();
        if (sCPYS != null) {
            stmt.bindString(7, sCPYS);
        }

        Integer sortId = entity.getSortId();
        if (sortId != null) {
            stmt.bindLong(8, sortId);
        }

        java.lang.Long creatTime = entity.getCreatTime();
        if (creatTime != null) {
            stmt.bindLong(9, creatTime);
        }

        java.lang.Boolean isHot = entity.getIsHot();
        if (isHot != null) {
            // Stored as 1 for true and 0 for false in the INTEGER column.
            stmt.bindLong(10, isHot ? 1l : 0l);
        }

        // Left unbound when null, so the column gets NULL and SQLite assigns the next
        // autoincrement value.
        java.lang.Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(11, id);
        }
    }

    public HotelCity readEntity(Cursor cursor, int offset) {
        // offset lets this read an entity whose columns start partway into a cursor; with offset
        // 5, cId comes from column 5 and id from column 15.
        HotelCity entity = new HotelCity( //
                cursor.getString(offset + 0), // cId
                cursor.getString(offset + 1), // kId
                cursor.getString(offset + 2), // cName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cPY
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cType
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cPYS
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // sortId
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // creatTime
                cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isHot
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // id
        );
        return entity;
    }

    /**
     * Refills an existing entity in place, using the same column mapping as the constructor form
     * above.
     */
    public void readEntity(Cursor cursor, HotelCity entity, int offset) {
        entity.setCId(cursor.getString(offset + 0));
        entity.setKId(cursor.getString(offset + 1));
        entity.setCName(cursor.getString(offset + 2));
        entity.setSName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCPY(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCPYS(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSortId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCreatTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        // Any non-zero stored value reads as true, and NULL stays null.
        entity.setIsHot(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
    }

    /**
     * 如果设置为主键,通过设置setId来达到数据库插入的唯一性.
     */
    protected Long updateKeyAfterInsert(HotelCity entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so the row id returned by the insert is the _id value,
        // and it is copied into the entity.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Null both for a null entity and for one that has not been inserted yet.
     */
    public Long getKey(HotelCity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * 是否存在主键:<br/>
     * true(是) ?{@link #getKey(HotelCity)}:{@link #readKey(Cursor, int)}
     *
     * @return 是
     */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO update, refresh and delete these entities by their key.
        return true;
    }

    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the same column (offset + 10) that readEntity uses for id.
        return cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, HotelCity entity) {
        // Unwraps greenDAO's statement to the Android one; the cast holds because DaoMaster wraps
        // the database in StandardDatabase.
        bindValues((SQLiteStatement) stmt.getRawStatement(), entity);
    }

    @Override
    protected boolean hasKey(HotelCity entity) {
        // False until an insert sets the id or the caller sets it by hand.
        return entity.getId() != null;
    }
}
