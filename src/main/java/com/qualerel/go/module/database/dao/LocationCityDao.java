/*
 * greenDAO data-access object that maps LocationCity entities to rows of the location_city table
 * and back. createTable builds the schema. The Properties descriptors, the CREATE TABLE column
 * list, the 1-based bind indexes in bindValues and the cursor offsets in readEntity and readKey
 * all follow one column order, with the _id key last at ordinal 20. The AbstractDao base calls
 * these hooks: it binds entities to insert or update statements, builds entities from query
 * cursors, and writes the generated row id back through updateKeyAfterInsert. Adding or reordering
 * a column means changing all of these places together.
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
import com.qualerel.go.module.database.entity.LocationCity;

/**
 * 由{@link com.qualerel.go.module.database.DatabaseManager#getDaoSession()}管理.
 */
public class LocationCityDao extends AbstractDao<LocationCity, Long> {

    /**
     * 数据库表的表名
     */
    public static final String TABLENAME = "location_city";

    /**
     * Properties of entity LocationCity.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, entity property name, primary-key flag and
         * column name. The ordinal equals the column's position in createTable and its cursor
         * offset in readEntity, and it is one less than its bind index: ordinal 0 is offset + 0
         * and bind index 1.
         */
        public final static Property areaIdColumn = new Property(0, String.class, "areaId", false, "area_id");
        public final static Property areaNameColumn = new Property(1, String.class, "areaName", false, "area_name");
        public final static Property categaryColumn = new Property(2, String.class, "categary", false, "categary");
        /**
         * This descriptor is named Name rather than with a Column suffix like the others; it still
         * maps cityName to city_name.
         */
        public final static Property Name = new Property(3, String.class, "cityName", false, "city_name");
        public final static Property cityIdColumn = new Property(4, String.class, "cityId", false, "city_id");
        public final static Property countryIdColumn = new Property(5, String.class, "countryId", false, "country_id");
        public final static Property countryNameColumn = new Property(6, String.class, "countryName", false, "country_name");
        public final static Property displayNameColumn = new Property(7, String.class, "displayName", false, "display_name");
        public final static Property firstLeterColumn = new Property(8, String.class, "firstLeter", false, "first_leter");
        public final static Property fullPinYingColumn = new Property(9, String.class, "fullPinYing", false, "full_pin_ying");
        public final static Property hotLevelColumn = new Property(10, String.class, "hotLevel", false, "hot_level");
        public final static Property isHotColumn = new Property(11, String.class, "isHot", false, "is_hot");
        public final static Property provinceIdColumn = new Property(12, String.class, "provinceId", false, "province_id");
        public final static Property provinceNameColumn = new Property(13, String.class, "provinceName", false, "province_name");
        public final static Property sceneryIdColumn = new Property(14, String.class, "sceneryId", false, "scenery_id");
        public final static Property sceneryNameColumn = new Property(15, String.class, "sceneryName", false, "scenery_name");
        public final static Property shortNameColumn = new Property(16, String.class, "shortName", false, "short_name");
        /**
         * sortNo and mSortNo are Integer and creatTime is Long on the entity, but all three are
         * INTEGER columns: bindValues writes them with bindLong, and readEntity reads the first
         * two with getInt and creatTime with getLong.
         */
        public final static Property sortNoColumn = new Property(17, Integer.class, "sortNo", false, "sort_no");
        public final static Property mSortNoColumn = new Property(18, Integer.class, "mSortNo", false, "m_sort_no");
        public final static Property creatTimeColumn = new Property(19, Long.class, "creatTime", false, "creat_time");
        /**
         * This is the only descriptor flagged as primary key; being last, it has bind index 21 and
         * cursor offset offset + 20.
         */
        public final static Property idColumn = new Property(20, Long.class, "id", true, "_id");
    }

    public LocationCityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建数据库表
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing; with false, execSQL throws if the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column except _id is nullable; _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite
        // assigns a row id when an insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "'location_city' ("
                + "'area_id' TEXT,"
                + "'area_name' TEXT,"
                + "'categary' TEXT,"
                + "'city_name' TEXT,"
                + "'city_id' TEXT,"
                + "'country_id' TEXT,"
                + "'country_name' TEXT,"
                + "'display_name' TEXT,"
                + "'first_leter' TEXT,"
                + "'full_pin_ying' TEXT,"
                + "'hot_level' TEXT,"
                + "'is_hot' TEXT,"
                + "'province_id' TEXT,"
                + "'province_name' TEXT,"
                + "'scenery_id' TEXT,"
                + "'scenery_name' TEXT,"
                + "'short_name' TEXT,"
                + "'sort_no' INTEGER,"
                + "'m_sort_no' INTEGER,"
                + "'creat_time' INTEGER,"
                + "'_id' INTEGER PRIMARY KEY AUTOINCREMENT );");
    }

    /**
     * Fills the statement in column order and leaves any null field unbound, so that column is
     * written as NULL.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, LocationCity entity) {
        // The statement is reused across entities, so clearing comes first; without it a null
        // field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        String areaId = entity.getAreaId();
        if (areaId != null) {
            stmt.bindString(1, areaId);
        }
        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(2, areaName);
        }
        String categary = entity.getCategary();
        if (categary != null) {
            stmt.bindString(3, categary);
        }
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(4, cityName);
        }
        String cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindString(5, cityId);
        }
        String countryId = entity.getCountryId();
        if (countryId != null) {
            stmt.bindString(6, countryId);
        }
        String countryName = entity.getCountryName();
        if (countryName != null) {
            stmt.bindString(7, countryName);
        }
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(8, displayName);
        }
        String firstLeter = entity.getFirstLeter();
        if (firstLeter != null) {
            stmt.bindString(9, firstLeter);
        }
        String fullPinYing = entity.getFullPinYing();
        if (fullPinYing != null) {
            stmt.bindString(10, fullPinYing);
        }
        String hotLevel = entity.getHotLevel();
        if (hotLevel != null) {
            stmt.bindString(11, hotLevel);
        }
        String isHot = entity.getIsHot();
        if (isHot != null) {
            stmt.bindString(12, isHot);
        }
        String provinceId = entity.getProvinceId();
        if (provinceId != null) {
            stmt.bindString(13, provinceId);
        }
        String provinceName = entity.getProvinceName();
        if (provinceName != null) {
            stmt.bindString(14, provinceName);
        }
        String sceneryId = entity.getSceneryId();
        if (sceneryId != null) {
            stmt.bindString(15, sceneryId);
        }
        String sceneryName = entity.getSceneryName();
        if (sceneryName != null) {
            stmt.bindString(16, sceneryName);
        }
        String shortName = entity.getShortName();
        if (shortName != null) {
            stmt.bindString(17, shortName);
        }
        Integer sortNo = entity.getSortNo();
        if (sortNo != null) {
            stmt.bindLong(18, sortNo);
        }
        Integer mSortNo = entity.getMSortNo();
        if (mSortNo != null) {
            stmt.bindLong(19, mSortNo);
        }
        Long creatTime = entity.getCreatTime();
        if (creatTime != null) {
            stmt.bindLong(20, creatTime);
        }
        // A null id binds nothing at index 21, so an insert gets an AUTOINCREMENT id from SQLite;
        // a non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(21, id);
        }
    }

    /**
     * Unwraps greenDAO's database-neutral statement and reuses the SQLiteStatement overload, so
     * the wrapped statement has to be a SQLiteStatement.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, LocationCity entity) {
        bindValues((SQLiteStatement) stmt.getRawStatement(), entity);
    }

    /**
     * Creates an empty entity and fills it through the three-argument overload, so both read paths
     * share one column mapping.
     */
    @Override
    public LocationCity readEntity(Cursor cursor, int offset) {
        LocationCity entity = new LocationCity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * offset is where this entity's columns start in the cursor row, so they need not begin at
     * index 0. Each column is checked with isNull so SQL NULL becomes a Java null rather than the
     * 0 that getInt or getLong would return.
     */
    @Override
    public void readEntity(Cursor cursor, LocationCity entity, int offset) {
        entity.setAreaId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAreaName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategary(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCityName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCityId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCountryId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCountryName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDisplayName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFirstLeter(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFullPinYing(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHotLevel(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsHot(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setProvinceId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProvinceName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSceneryId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSceneryName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setShortName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSortNo(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setMSortNo(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setCreatTime(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setId(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
    }

    /**
     * Called after an insert with the row id SQLite produced; storing it on the entity gives later
     * updates and deletes a key, and the same value is returned as that key.
     */
    @Override
    protected Long updateKeyAfterInsert(LocationCity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocationCity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(LocationCity entity) {
        return entity.getId() != null;
    }

    /**
     * Reads only the key column at offset + 20, the same position readEntity uses for _id.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
