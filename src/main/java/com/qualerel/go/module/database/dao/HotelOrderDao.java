/*
 * Maps HotelOrder entities to rows of the hotel_order SQLite table for greenDAO. Four things must
 * stay in step: the Property indexes, the column order in createTable, the bind positions (index +
 * 1) and the cursor positions (offset + index). Columns 0 to 15 hold every field as TEXT, and the
 * key _id sits last at index 16. Writes go through bindValues and reads through readEntity. After
 * an insert, greenDAO passes the new row id back through updateKeyAfterInsert, which stores it on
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
import com.qualerel.go.module.database.entity.HotelOrder;

/**
 * 由{@link com.qualerel.go.module.database.DatabaseManager#getDaoSession()}管理.
 */
public class HotelOrderDao extends AbstractDao<HotelOrder, Long> {

    /**
     * 数据库表的表名
     */
    public static final String TABLENAME = "hotel_order";

    /**
     * Properties of entity HotelOrder.
     */
    public static class Properties {
        /**
         * The first argument is the column's position in the table, and the boolean marks the
         * primary key. That boolean is true only for idColumn.
         */
        public final static Property orderSerialIdColumn = new Property(0, String.class, "orderSerialId", false, "order_serial_id");
        public final static Property hotelNameColumn = new Property(1, String.class, "hotelName", false, "hotel_name");
        public final static Property hotelIdColumn = new Property(2, String.class, "hotelId", false, "hotel_id");
        public final static Property totalPriceColumn = new Property(3, String.class, "totalPrice", false, "total_price");
        public final static Property createTimeColumn = new Property(4, String.class, "createTime", false, "create_time");
        public final static Property comeDateColumn = new Property(5, String.class, "comeDate", false, "come_date");
        public final static Property leaveDateColumn = new Property(6, String.class, "leaveDate", false, "leave_date");
        public final static Property orderStatusColumn = new Property(7, String.class, "orderStatus", false, "order_status");
        public final static Property currencyColumn = new Property(8, String.class, "currency", false, "currency");
        public final static Property yudingMobileColumn = new Property(9, String.class, "yudingMobile", false, "yuding_mobile");
        public final static Property payMemberidColumn = new Property(10, String.class, "payMemberid", false, "pay_memberid");
        public final static Property value1Column = new Property(11, String.class, "value1", false, "value1");
        public final static Property value2Column = new Property(12, String.class, "value2", false, "value2");
        public final static Property value3Column = new Property(13, String.class, "value3", false, "value3");
        public final static Property value4Column = new Property(14, String.class, "value4", false, "value4");
        public final static Property value5Column = new Property(15, String.class, "value5", false, "value5");
        /**
         * The key is last, so readKey and readEntity find it at index 16 and bindValues binds it
         * at position 17.
         */
        public final static Property idColumn = new Property(16, Long.class, "id", true, "_id");
    }

    public HotelOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建数据库表
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, IF NOT EXISTS is added, so running this on a database that already has
        // the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // This column order fixes the positions used by bindValues, readEntity, readKey and
        // Properties, so a column that is added or moved must be changed in all of them. INTEGER
        // PRIMARY KEY makes _id the SQLite row id, and AUTOINCREMENT keeps the ids of deleted rows
        // from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "'hotel_order' ("
                + "'order_serial_id' TEXT,"
                + "'hotel_name' TEXT,"
                + "'hotel_id' TEXT,"
                + "'total_price' TEXT,"
                + "'create_time' TEXT,"
                + "'come_date' TEXT,"
                + "'leave_date' TEXT,"
                + "'order_status' TEXT,"
                + "'currency' TEXT,"
                + "'yuding_mobile' TEXT,"
                + "'pay_memberid' TEXT,"
                + "'value1' TEXT,"
                + "'value2' TEXT,"
                + "'value3' TEXT,"
                + "'value4' TEXT,"
                + "'value5' TEXT,"
                + "'_id' INTEGER PRIMARY KEY AUTOINCREMENT );");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HotelOrder entity) {
        // Bindings from a previous row are cleared first. A null field is then left unbound and
        // written as SQL NULL rather than keeping an old value.
        stmt.clearBindings();
        String orderSerialId = entity.getOrderSerialId();
        if (orderSerialId != null) {
            // Bind positions are 1-based, one above the Property index: orderSerialId has index 0
            // and binds at 1.
            stmt.bindString(1, orderSerialId);
        }
        String hotelName = entity.getHotelName();
        if (hotelName != null) {
            stmt.bindString(2, hotelName);
        }
        String hotelId = entity.getHotelId();
        if (hotelId != null) {
            stmt.bindString(3, hotelId);
        }
        String totalPrice = entity.getTotalPrice();
        if (totalPrice != null) {
            stmt.bindString(4, totalPrice);
        }
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(5, createTime);
        }
        String comeDate = entity.getComeDate();
        if (comeDate != null) {
            stmt.bindString(6, comeDate);
        }
        String leaveDate = entity.getLeaveDate();
        if (leaveDate != null) {
            stmt.bindString(7, leaveDate);
        }
        String orderStatus = entity.getOrderStatus();
        if (orderStatus != null) {
            stmt.bindString(8, orderStatus);
        }
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(9, currency);
        }
        String yudingMobile = entity.getYudingMobile();
        if (yudingMobile != null) {
            stmt.bindString(10, yudingMobile);
        }
        String payMemberid = entity.getPayMemberid();
        if (payMemberid != null) {
            stmt.bindString(11, payMemberid);
        }
        String value1 = entity.getValue1();
        if (value1 != null) {
            stmt.bindString(12, value1);
        }
        String value2 = entity.getValue2();
        if (value2 != null) {
            stmt.bindString(13, value2);
        }
        String value3 = entity.getValue3();
        if (value3 != null) {
            stmt.bindString(14, value3);
        }
        String value4 = entity.getValue4();
        if (value4 != null) {
            stmt.bindString(15, value4);
        }
        String value5 = entity.getValue5();
        if (value5 != null) {
            stmt.bindString(16, value5);
        }
        Long id = entity.getId();
        if (id != null) {
            // With id null, _id stays NULL, and on insert SQLite assigns the next row id.
            stmt.bindLong(17, id);
        }
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, HotelOrder entity) {
        // Unwraps greenDAO's statement wrapper to the Android SQLiteStatement inside it, so both
        // overloads share one column mapping.
        bindValues((SQLiteStatement) stmt.getRawStatement(), entity);
    }

    @Override
    public HotelOrder readEntity(Cursor cursor, int offset) {
        HotelOrder entity = new HotelOrder();
        // Builds a blank HotelOrder and fills it through the in-place overload, so the column
        // reading lives in one place.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HotelOrder entity, int offset) {
        // offset is the cursor column of index 0, and index k is read from offset + k. A NULL
        // column gives a null field, never an empty string.
        entity.setOrderSerialId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHotelName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHotelId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTotalPrice(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setComeDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLeaveDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOrderStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCurrency(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setYudingMobile(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPayMemberid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setValue1(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setValue2(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setValue3(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setValue4(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setValue5(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // Read into a Long, so a row whose _id is NULL gives a null id.
        entity.setId(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
    }

    @Override
    protected Long updateKeyAfterInsert(HotelOrder entity, long rowId) {
        // The returned row id becomes the entity's id, since _id is the row id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HotelOrder entity) {
        // A null entity yields a null key instead of failing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(HotelOrder entity) {
        // An entity whose id is still null counts as having no key.
        return entity.getId() != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Uses the same position 16 as readEntity, so the key can be read without building an
        // entity.
        return cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16);
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows an existing HotelOrder to be refilled in place through
        // readEntity(cursor, entity, offset).
        return true;
    }
}
