/*
 * Maps InternalFlightCity entities to rows of the internal_flight_city SQLite table for greenDAO.
 * Every field is a String stored as TEXT in columns 0 to 9, and the key _id is last at index 10.
 * The Properties indexes and the createTable column order must match the bind positions (index +
 * 1) and the cursor positions (offset + index). bindValues writes an entity, readEntity reads one
 * back, and updateKeyAfterInsert copies the new row id onto the entity.
 */
package com.qualerel.go.module.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.qualerel.go.module.database.DaoSession;
import com.qualerel.go.module.database.entity.InternalFlightCity;

/**
 * 由{@link com.qualerel.go.module.database.DatabaseManager#getDaoSession()}管理.
 */
public class InternalFlightCityDao extends AbstractDao<InternalFlightCity, Long> {

    /**
     * 数据库表的表名
     */
    public static final String TABLENAME = "internal_flight_city";

    /**
     * Properties of entity InternalFlightCity.
     */
    public static class Properties {
        /**
         * The first argument is the column's position in the table and must match createTable.
         * Only idColumn is marked as the primary key.
         */
        public final static Property cityNameColumn = new Property(0, String.class, "cityName", false, "city_name");
        public final static Property cityCodeColumn = new Property(1, String.class, "cityCode", false, "city_code");
        public final static Property airportNameColumn = new Property(2, String.class, "airportName", false, "airport_name");
        /**
         * The field is cityENName, but the column is city_enname, all in lower case.
         */
        public final static Property cityENNameColumn = new Property(3, String.class, "cityENName", false, "city_enname");
        public final static Property airportCodeColumn = new Property(4, String.class, "airportCode", false, "airport_code");
        public final static Property hotColumn = new Property(5, String.class, "hot", false, "hot");
        public final static Property cityPYColumn = new Property(6, String.class, "cityPY", false, "city_py");
        public final static Property cityPYSColumn = new Property(7, String.class, "cityPYS", false, "city_pys");
        public final static Property cityPYFColumn = new Property(8, String.class, "cityPYF", false, "city_pyf");
        public final static Property sortColumn = new Property(9, String.class, "sort", false, "sort");
        /**
         * The key is last: readKey and readEntity use index 10, and bindValues uses position 11.
         */
        public final static Property idColumn = new Property(10, Long.class, "id", true, "_id");
    }

    public InternalFlightCityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建数据库表
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when asked, so creating the table again on an existing
        // database is a no-op instead of an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // This column order defines the positions used everywhere else in the class. _id as
        // INTEGER PRIMARY KEY is the SQLite row id, and AUTOINCREMENT keeps ids of deleted rows
        // from being reused.
        db.execSQL("CREATE TABLE " + constraint + "'internal_flight_city' ("
                + "'city_name' TEXT,"
                + "'city_code' TEXT,"
                + "'airport_name' TEXT,"
                + "'city_enname' TEXT,"
                + "'airport_code' TEXT,"
                + "'hot' TEXT,"
                + "'city_py' TEXT,"
                + "'city_pys' TEXT,"
                + "'city_pyf' TEXT,"
                + "'sort' TEXT,"
                + "'_id' INTEGER PRIMARY KEY AUTOINCREMENT );");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, InternalFlightCity entity) {
        // Old bindings are dropped first, so a null field goes in as SQL NULL rather than a value
        // left from the previous row.
        stmt.clearBindings();
        String cityName = entity.getCityName();
        if (cityName != null) {
            // Positions are 1-based: cityName, Property index 0, binds at 1.
            stmt.bindString(1, cityName);
        }
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(2, cityCode);
        }
        String airportName = entity.getAirportName();
        if (airportName != null) {
            stmt.bindString(3, airportName);
        }
        String cityENName = entity.getCityENName();
        if (cityENName != null) {
            stmt.bindString(4, cityENName);
        }
        String airportCode = entity.getAirportCode();
        if (airportCode != null) {
            stmt.bindString(5, airportCode);
        }
        String hot = entity.getHot();
        if (hot != null) {
            stmt.bindString(6, hot);
        }
        String cityPY = entity.getCityPY();
        if (cityPY != null) {
            stmt.bindString(7, cityPY);
        }
        String cityPYS = entity.getCityPYS();
        if (cityPYS != null) {
            stmt.bindString(8, cityPYS);
        }
        String cityPYF = entity.getCityPYF();
        if (cityPYF != null) {
            stmt.bindString(9, cityPYF);
        }
        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(10, sort);
        }
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, so SQLite picks the row id on insert.
            stmt.bindLong(11, id);
        }
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, InternalFlightCity entity) {
        // Unwraps greenDAO's statement wrapper to the Android SQLiteStatement inside it, so both
        // overloads share one mapping.
        bindValues((SQLiteStatement) stmt.getRawStatement(), entity);
    }

    @Override
    public InternalFlightCity readEntity(Cursor cursor, int offset) {
        InternalFlightCity entity = new InternalFlightCity();
        // Creates an empty entity and delegates to the in-place overload.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, InternalFlightCity entity, int offset) {
        // Column k of the entity is read from offset + k, and a NULL column becomes a null field.
        entity.setCityName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCityCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAirportName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCityENName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAirportCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHot(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCityPY(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCityPYS(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCityPYF(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSort(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
    }

    @Override
    protected Long updateKeyAfterInsert(InternalFlightCity entity, long rowId) {
        // The row id is stored as the id, because _id is the row id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(InternalFlightCity entity) {
        // A null entity gives a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(InternalFlightCity entity) {
        // A null id means the entity has no key yet.
        return entity.getId() != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Same index 10 as readEntity uses for the id.
        return cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10);
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows an existing InternalFlightCity to be refilled through the in-place
        // readEntity.
        return true;
    }
}
