package com.qualerel.go.module.database;

import android.database.sqlite.SQLiteDatabase;

import b.a.a.b.d;

import com.qualerel.go.module.database.dao.HotelCityDao;
import com.qualerel.go.module.database.dao.HotelOrderDao;
import com.qualerel.go.module.database.dao.InternalFlightCityDao;
import com.qualerel.go.module.database.dao.InternationalHotelCityDao;
import com.qualerel.go.module.database.dao.LocationCityDao;
import com.qualerel.go.module.database.dao.TrainCityDao;

/**
 * Registers the DAO classes of the database and creates {@link DaoSession}s.
 */
public class DaoMaster extends b.a.a.b_2 {
    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Tables are created in this fixed order; a new DAO needs a line here as well as in the
        // constructor.
        TrainCityDao.createTable(db, ifNotExists);
        LocationCityDao.createTable(db, ifNotExists);
        InternalFlightCityDao.createTable(db, ifNotExists);
        HotelCityDao.createTable(db, ifNotExists);
        HotelOrderDao.createTable(db, ifNotExists);
        InternationalHotelCityDao.createTable(db, ifNotExists);
    }

    /**
     * DaoSession looks up every DAO registered here by class; leaving one out makes that lookup
     * return null and the session constructor throw.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, 1);
        a(TrainCityDao.class);
        a(LocationCityDao.class);
        a(InternalFlightCityDao.class);
        a(HotelCityDao.class);
        a(HotelOrderDao.class);
        a(InternationalHotelCityDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(a, d.Session, c);
    }
}
