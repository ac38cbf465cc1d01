/*
 * Maps TrainCity entities to the train_city table for greenDAO; the table has no primary key, so
 * the key type is Void. All nine columns are nullable text, and Properties gives each its index,
 * which must stay in step with the CREATE column order, the 1-based bind position (index + 1) in
 * bindValues and the cursor offset (offset + index) in readEntity. Every key method returns null
 * or false, so no stored row carries a key to look it up by.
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
import com.qualerel.go.module.database.entity.TrainCity;

/**
 * 由{@link com.qualerel.go.module.database.DatabaseManager#getDaoSession()}管理.
 * See {@link AbstractDao}.
 */
@NBSInstrumented
public class TrainCityDao extends AbstractDao<TrainCity, Void> {

    /**
     * 数据库表的表名
     */
    public static final String TABLENAME = "train_city";

    /**
     * Properties of entity TrainCity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column names equal the property names here, with no underscore form as in hotel_city.
         */
        public final static Property cNameColumn = new Property(0, String.class, "cName", false, "cName");
        public final static Property cPyColumn = new Property(1, String.class, "cPY", false, "cPY");
        public final static Property cPysColumn = new Property(2, String.class, "cPYS", false, "cPYS");
        public final static Property cNumColumn = new Property(3, String.class, "cNum", false, "cNum");
        public final static Property cityNameColumn = new Property(4, String.class, "cityName", false, "cityName");
        public final static Property signColumn = new Property(5, String.class, "sign", false, "sign");
        public final static Property substationsColumn = new Property(6, String.class, "substations", false, "substations");
        public final static Property hotColumn = new Property(7, String.class, "hot", false, "hot");
        /**
         * The CREATE statement quotes this column as 'group', so the SQL keyword parses as a
         * column name.
         */
        public final static Property groupColumn = new Property(8, String.class, "group", false, "group");
    }

    public TrainCityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建数据库表
     * ifNotExists 若表存在不创建
     * 在 {@link com.qualerel.go.module.database.DaoMaster#createAllTables(SQLiteDatabase, boolean)} 中被调用
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement skips an existing table instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // This column order fixes the positions bindValues and readEntity use.
        String sql = "CREATE TABLE " + constraint + "'train_city' ("
                + "'cName' TEXT," // 0 - cName
                + "'cPY' TEXT," // 1 - cPY
                + "'cPYS' TEXT," // 2 - cPYS
                + "'cNum' TEXT," // 3 - cNum
                + "'cityName' TEXT," // 4 - cityName
                + "'sign' TEXT," // 5 - sign
                + "'substations' TEXT," // 6 - substations
                + "'hot' TEXT," // 7 - hot
                + "'group' TEXT);"; // 8 - group
        // Exec SQL.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
        }
    }

    protected void bindValues(SQLiteStatement stmt, TrainCity entity) {
        // Clears the previous entity's values from a reused statement, so fields skipped below go
        // in as NULL.
        stmt.clearBindings();

        // Each field is bound only when non-null; an unbound position is stored as NULL.
        String cName = entity.getCName();
        if (cName != null) {
            stmt.bindString(1, cName);
        }

        String cPY = entity.getCPY();
        if (cPY != null) {
            stmt.bindString(2, cPY);
        }

        String cPYS = entity.getCPYS();
        if (cPYS != null) {
            stmt.bindString(3, cPYS);
        }

        String cNum = entity.getCNum();
        if (cNum != null) {
            stmt.bindString(4, cNum);
        }

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(5, cityName);
        }

        String sign = entity.getSign();
        if (sign != null) {
            stmt.bindString(6, sign);
        }

        String substations = entity.getSubstations();
        if (substations != null) {
            stmt.bindString(7, substations);
        }

        String hot = entity.getHot();
        if (hot != null) {
            stmt.bindString(8, hot);
        }

        String sGroup = entity.getGroup();
        if (sGroup != null) {
            // Group sits at the last position, 9, matching its place in the CREATE statement.
            stmt.bindString(9, sGroup);
        }
    }

    public TrainCity readEntity(Cursor cursor, int offset) {
        // All nine columns are read through isNull, so a NULL column comes back as null; with
        // offset 0, cName is column 0 and group is column 8.
        TrainCity entity = new TrainCity( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // cName
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cPY
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cPYS
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cNum
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cityName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sign
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // substations
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // hot
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8)  // group
        );
        return entity;
    }

    /**
     * Refills an existing entity in place with the same mapping as the constructor form above.
     */
    public void readEntity(Cursor cursor, TrainCity entity, int offset) {
        entity.setCName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCPY(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCPYS(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCNum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCityName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSign(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSubstations(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHot(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGroup(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    /**
     * 返回null
     */
    protected Void updateKeyAfterInsert(TrainCity entity, long rowId) {
        // With no key property the row id is dropped and the entity is left unchanged.
        return null;
    }

    /**
     * 返回null
     */
    public Void getKey(TrainCity entity) {
        // There is no key field to return.
        return null;
    }

    /**
     * 是否存在主键
     *
     * @return 是
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    public Void readKey(Cursor cursor, int offset) {
        // No column holds a key, so nothing is read from the cursor.
        return null;
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, TrainCity entity) {
        // Unwraps greenDAO's statement to the Android one; DaoMaster wraps the database in
        // StandardDatabase.
        bindValues((SQLiteStatement) stmt.getRawStatement(), entity);
    }

    @Override
    protected boolean hasKey(TrainCity entity) {
        // False for every entity, so AbstractDao.save always takes the insert path.
        return false;
    }
}
