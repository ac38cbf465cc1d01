/*
 * Maps InternationalHotelCity entities to rows of the international_hotel_city SQLite table for
 * greenDAO. Unlike the all-text tables, this table mixes types. Strings are stored as TEXT.
 * Booleans are stored as INTEGER 1 or 0 and read back as non-zero. Integer and Long fields go
 * through bindLong. The key _id sits last at index 25. The Property indexes, the createTable
 * column order, the bind positions (index + 1) and the cursor positions (offset + index) must all
 * agree. bindValues writes, readEntity reads, and updateKeyAfterInsert copies the new row id onto
 * the entity.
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
import com.qualerel.go.module.database.entity.InternationalHotelCity;

/**
 * 由{@link com.qualerel.go.module.database.DatabaseManager#getDaoSession()}管理.
 */
public class InternationalHotelCityDao extends AbstractDao<InternationalHotelCity, Long> {

    /**
     * 数据库表的表名
     */
    public static final String TABLENAME = "international_hotel_city";

    /**
     * Properties of entity InternationalHotelCity.
     */
    public static class Properties {
        /**
         * The first argument is the column's position and must match createTable. The Class
         * argument gives the Java type that the columns below map to.
         */
        public final static Property cityIdColumn = new Property(0, String.class, "cityId", false, "city_id");
        public final static Property cityNameColumn = new Property(1, String.class, "cityName", false, "city_name");
        public final static Property cityNameEnglishColumn = new Property(2, String.class, "cityNameEnglish", false, "city_name_english");
        public final static Property cityNameEnglishFirstLetterColumn = new Property(3, String.class, "cityNameEnglishFirstLetter", false, "city_name_english_first_letter");
        public final static Property cityNameEnglishInitialsColumn = new Property(4, String.class, "cityNameEnglishInitials", false, "city_name_english_initials");
        public final static Property cityNameJianPinColumn = new Property(5, String.class, "cityNameJianPin", false, "city_name_jian_pin");
        public final static Property cityNameLongColumn = new Property(6, String.class, "cityNameLong", false, "city_name_long");
        public final static Property cityNameLongEnglishColumn = new Property(7, String.class, "cityNameLongEnglish", false, "city_name_long_english");
        public final static Property cityNameQuanPinColumn = new Property(8, String.class, "cityNameQuanPin", false, "city_name_quan_pin");
        public final static Property cityNameShouPinColumn = new Property(9, String.class, "cityNameShouPin", false, "city_name_shou_pin");
        public final static Property cityTypeIdColumn = new Property(10, String.class, "cityTypeId", false, "city_type_id");
        public final static Property cityTypeNameColumn = new Property(11, String.class, "cityTypeName", false, "city_type_name");
        public final static Property cityCenterLatitudeColumn = new Property(12, String.class, "cityCenterLatitude", false, "city_center_latitude");
        public final static Property cityCenterLongitudeColumn = new Property(13, String.class, "cityCenterLongitude", false, "city_center_longitude");
        /**
         * A Boolean field kept in an INTEGER column as 1 or 0.
         */
        public final static Property isGlobalcityColumn = new Property(14, Boolean.class, "isGlobalcity", false, "is_globalcity");
        /**
         * Despite its constant name, this Property is the createTime field, a Long, in the
         * create_time column.
         */
        public final static Property creatTimeColumn = new Property(15, Long.class, "createTime", false, "create_time");
        public final static Property currentTimeOffsetColumn = new Property(16, String.class, "currentTimeOffset", false, "current_time_offset");
        /**
         * Despite its constant name, this Property is the commonCityId field in the common_city_id
         * column.
         */
        public final static Property cityCodeColumn = new Property(17, String.class, "commonCityId", false, "common_city_id");
        /**
         * sort and hot_city are Integer fields stored as INTEGER.
         */
        public final static Property sortColumn = new Property(18, Integer.class, "sort", false, "sort");
        public final static Property hot_cityColumn = new Property(19, Integer.class, "hot_city", false, "hot_city");
        public final static Property extend_aColumn = new Property(20, String.class, "extend_a", false, "extend_a");
        public final static Property extend_bColumn = new Property(21, String.class, "extend_b", false, "extend_b");
        public final static Property extend_cColumn = new Property(22, String.class, "extend_c", false, "extend_c");
        /**
         * extend_d is a Boolean and extend_e an Integer, so both use INTEGER columns.
         */
        public final static Property extend_dColumn = new Property(23, Boolean.class, "extend_d", false, "extend_d");
        public final static Property extend_eColumn = new Property(24, Integer.class, "extend_e", false, "extend_e");
        /**
         * The key is last: readKey and readEntity use index 25, and bindValues uses position 26.
         */
        public final static Property idColumn = new Property(25, Long.class, "id", true, "_id");
    }

    public InternationalHotelCityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建数据库表
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true, so a repeated call on an existing
        // table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column types here follow the Property classes: String as TEXT, and Boolean, Integer
        // and Long as INTEGER. This order defines every position in bindValues, readEntity and
        // readKey, so adding or moving a column means changing all of them. _id as INTEGER PRIMARY
        // KEY is the row id, and AUTOINCREMENT keeps ids of deleted rows from returning.
        db.execSQL("CREATE TABLE " + constraint + "'international_hotel_city' ("
                + "'city_id' TEXT,"
                + "'city_name' TEXT,"
                + "'city_name_english' TEXT,"
                + "'city_name_english_first_letter' TEXT,"
                + "'city_name_english_initials' TEXT,"
                + "'city_name_jian_pin' TEXT,"
                + "'city_name_long' TEXT,"
                + "'city_name_long_english' TEXT,"
                + "'city_name_quan_pin' TEXT,"
                + "'city_name_shou_pin' TEXT,"
                + "'city_type_id' TEXT,"
                + "'city_type_name' TEXT,"
                + "'city_center_latitude' TEXT,"
                + "'city_center_longitude' TEXT,"
                + "'is_globalcity' INTEGER,"
                + "'create_time' INTEGER,"
                + "'current_time_offset' TEXT,"
                + "'common_city_id' TEXT,"
                + "'sort' INTEGER,"
                + "'hot_city' INTEGER,"
                + "'extend_a' TEXT,"
                + "'extend_b' TEXT,"
                + "'extend_c' TEXT,"
                + "'extend_d' INTEGER,"
                + "'extend_e' INTEGER,"
                + "'_id' INTEGER PRIMARY KEY AUTOINCREMENT );");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, InternationalHotelCity entity) {
        // Earlier bindings are cleared, so every null field below ends up as SQL NULL instead of
        // an older row's value.
        stmt.clearBindings();
        String cityId = entity.getCityId();
        if (cityId != null) {
            // Positions are 1-based, one above the Property index: cityId has index 0 and binds at
            // 1.
            stmt.bindString(1, cityId);
        }
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(2, cityName);
        }
        String cityNameEnglish = entity.getCityNameEnglish();
        if (cityNameEnglish != null) {
            stmt.bindString(3, cityNameEnglish);
        }
        String cityNameEnglishFirstLetter = entity.getCityNameEnglishFirstLetter();
        if (cityNameEnglishFirstLetter != null) {
            stmt.bindString(4, cityNameEnglishFirstLetter);
        }
        String cityNameEnglishInitials = entity.getCityNameEnglishInitials();
        if (cityNameEnglishInitials != null) {
            stmt.bindString(5, cityNameEnglishInitials);
        }
        String cityNameJianPin = entity.getCityNameJianPin();
        if (cityNameJianPin != null) {
            stmt.bindString(6, cityNameJianPin);
        }
        String cityNameLong = entity.getCityNameLong();
        if (cityNameLong != null) {
            stmt.bindString(7, cityNameLong);
        }
        String cityNameLongEnglish = entity.getCityNameLongEnglish();
        if (cityNameLongEnglish != null) {
            stmt.bindString(8, cityNameLongEnglish);
        }
        String cityNameQuanPin = entity.getCityNameQuanPin();
        if (cityNameQuanPin != null) {
            stmt.bindString(9, cityNameQuanPin);
        }
        String cityNameShouPin = entity.getCityNameShouPin();
        if (cityNameShouPin != null) {
            stmt.bindString(10, cityNameShouPin);
        }
        String cityTypeId = entity.getCityTypeId();
        if (cityTypeId != null) {
            stmt.bindString(11, cityTypeId);
        }
        String cityTypeName = entity.getCityTypeName();
        if (cityTypeName != null) {
            stmt.bindString(12, cityTypeName);
        }
        String cityCenterLatitude = entity.getCityCenterLatitude();
        if (cityCenterLatitude != null) {
            stmt.bindString(13, cityCenterLatitude);
        }
        String cityCenterLongitude = entity.getCityCenterLongitude();
        if (cityCenterLongitude != null) {
            stmt.bindString(14, cityCenterLongitude);
        }
        Boolean isGlobalcity = entity.getIsGlobalcity();
        if (isGlobalcity != null) {
            // A Boolean becomes 1 or 0, and a null Boolean stays NULL, so the three states survive
            // a round trip.
            stmt.bindLong(15, isGlobalcity ? 1L : 0L);
        }
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            // createTime is a Long and is bound as-is.
            stmt.bindLong(16, createTime);
        }
        String currentTimeOffset = entity.getCurrentTimeOffset();
        if (currentTimeOffset != null) {
            stmt.bindString(17, currentTimeOffset);
        }
        String commonCityId = entity.getCommonCityId();
        if (commonCityId != null) {
            stmt.bindString(18, commonCityId);
        }
        Integer sort = entity.getSort();
        if (sort != null) {
            // An Integer widens to long for binding; reading it back with getInt narrows it again.
            stmt.bindLong(19, sort);
        }
        Integer hot_city = entity.getHot_city();
        if (hot_city != null) {
            stmt.bindLong(20, hot_city);
        }
        String extend_a = entity.getExtend_a();
        if (extend_a != null) {
            stmt.bindString(21, extend_a);
        }
        String extend_b = entity.getExtend_b();
        if (extend_b != null) {
            stmt.bindString(22, extend_b);
        }
        String extend_c = entity.getExtend_c();
        if (extend_c != null) {
            stmt.bindString(23, extend_c);
        }
        Boolean extend_d = entity.getExtend_d();
        if (extend_d != null) {
            // Stored the same way as isGlobalcity: 1, 0, or NULL when unset.
            stmt.bindLong(24, extend_d ? 1L : 0L);
        }
        Integer extend_e = entity.getExtend_e();
        if (extend_e != null) {
            stmt.bindLong(25, extend_e);
        }
        Long id = entity.getId();
        if (id != null) {
            // With id null, _id is left NULL, so SQLite chooses the row id on insert.
            stmt.bindLong(26, id);
        }
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, InternationalHotelCity entity) {
        // Unwraps greenDAO's statement wrapper to the Android SQLiteStatement inside it, so one
        // mapping serves both overloads.
        bindValues((SQLiteStatement) stmt.getRawStatement(), entity);
    }

    @Override
    public InternationalHotelCity readEntity(Cursor cursor, int offset) {
        InternationalHotelCity entity = new InternationalHotelCity();
        // Builds an empty entity and fills it through the in-place overload.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, InternationalHotelCity entity, int offset) {
        // Column k is read from offset + k, and every NULL column gives a null field.
        entity.setCityId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCityName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCityNameEnglish(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCityNameEnglishFirstLetter(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCityNameEnglishInitials(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCityNameJianPin(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCityNameLong(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCityNameLongEnglish(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCityNameQuanPin(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCityNameShouPin(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCityTypeId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCityTypeName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCityCenterLatitude(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCityCenterLongitude(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // Any non-zero value reads as true, so 1 gives true and 0 gives false. NULL gives null,
        // not false.
        entity.setIsGlobalcity(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        // createTime is read as a long to match the bindLong used when writing.
        entity.setCreateTime(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setCurrentTimeOffset(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCommonCityId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // Read with getInt, matching the Integer field type.
        entity.setSort(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setHot_city(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setExtend_a(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setExtend_b(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setExtend_c(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // Same non-zero test as isGlobalcity, with NULL kept as null.
        entity.setExtend_d(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
        entity.setExtend_e(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setId(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
    }

    @Override
    protected Long updateKeyAfterInsert(InternationalHotelCity entity, long rowId) {
        // The row id becomes the entity's id, since _id is the row id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(InternationalHotelCity entity) {
        // A null entity yields a null key instead of failing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(InternationalHotelCity entity) {
        // An entity with a null id is treated as having no key yet.
        return entity.getId() != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Uses the same index 25 that readEntity uses for the id, so the key can be read without
        // building an entity.
        return cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25);
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows an existing InternationalHotelCity to be refilled through
        // readEntity(cursor, entity, offset).
        return true;
    }
}
