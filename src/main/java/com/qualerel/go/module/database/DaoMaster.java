/*
 * Sets up the greenDAO schema for six tables. createAllTables issues each table's CREATE
 * statement, and the constructor wraps a raw SQLite database at schema version 1 and registers
 * each DAO class, which fills daoConfigMap. newSession passes that map to a DaoSession, which
 * builds the DAO instances, so a table must be both created and registered here for its DAO to
 * work.
 */
package com.qualerel.go.module.database;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import com.qualerel.go.module.database.dao.HotelCityDao;
import com.qualerel.go.module.database.dao.HotelOrderDao;
import com.qualerel.go.module.database.dao.InternalFlightCityDao;
import com.qualerel.go.module.database.dao.InternationalHotelCityDao;
import com.qualerel.go.module.database.dao.LocationCityDao;
import com.qualerel.go.module.database.dao.TrainCityDao;

/**
 * Registers the DAO classes of the database and creates {@link DaoSession}s.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, an existing table makes its statement fail, and the tables after
        // it in this order are then not created.
        TrainCityDao.createTable(db, ifNotExists);
        LocationCityDao.createTable(db, ifNotExists);
        InternalFlightCityDao.createTable(db, ifNotExists);
        HotelCityDao.createTable(db, ifNotExists);
        HotelOrderDao.createTable(db, ifNotExists);
        InternationalHotelCityDao.createTable(db, ifNotExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // 1 is the schema version handed to AbstractDaoMaster.
        super(new StandardDatabase(db), 1);
        registerDaoClass(TrainCityDao.class);
        registerDaoClass(LocationCityDao.class);
        registerDaoClass(InternalFlightCityDao.class);
        registerDaoClass(HotelCityDao.class);
        registerDaoClass(HotelOrderDao.class);
        registerDaoClass(InternationalHotelCityDao.class);
    }

    public DaoSession newSession() {
        // The Session identity scope caches loaded entities per session, so the same row read
        // twice gives the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
