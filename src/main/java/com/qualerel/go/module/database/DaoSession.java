package com.qualerel.go.module.database;

import android.database.sqlite.SQLiteDatabase;

import b.a.a.b.d;
import b.a.a.c_2;

import com.qualerel.go.module.database.dao.HotelCityDao;
import com.qualerel.go.module.database.dao.HotelOrderDao;
import com.qualerel.go.module.database.dao.InternalFlightCityDao;
import com.qualerel.go.module.database.dao.InternationalHotelCityDao;
import com.qualerel.go.module.database.dao.LocationCityDao;
import com.qualerel.go.module.database.dao.TrainCityDao;
import com.qualerel.go.module.database.entity.HotelCity;
import com.qualerel.go.module.database.entity.HotelOrder;
import com.qualerel.go.module.database.entity.InternalFlightCity;
import com.qualerel.go.module.database.entity.InternationalHotelCity;
import com.qualerel.go.module.database.entity.LocationCity;
import com.qualerel.go.module.database.entity.TrainCity;

import java.util.Map;

/**
 * A session holding one instance of each DAO, created by {@link DaoMaster}.
 */
public class DaoSession extends c_2 {

    /**
     * One scope per DAO, taken from DaoMaster's per-class map; each field is set once in the
     * constructor.
     */
    private final b.a.a.c.a_2 trainCityIdentityScope;
    private final b.a.a.c.a_2 locationCityIdentityScope;
    private final b.a.a.c.a_2 internalFlightCityIdentityScope;
    private final b.a.a.c.a_2 hotelCityIdentityScope;
    private final b.a.a.c.a_2 hotelOrderIdentityScope;
    private final b.a.a.c.a_2 internationalHotelCityIdentityScope;

    private final TrainCityDao trainCityDao;
    private final LocationCityDao locationCityDao;
    private final InternalFlightCityDao internalFlightCityDao;
    private final HotelCityDao hotelCityDao;
    private final HotelOrderDao hotelOrderDao;
    private final InternationalHotelCityDao internationalHotelCityDao;

    /**
     * Builds all six DAOs over one database; DatabaseManager keeps a single session.
     */
    public DaoSession(SQLiteDatabase db, d type,
                      Map<Class<? extends b.a.a.a_2<?, ?>>, b.a.a.c.a_2> daoConfigMap) {
        super(db);

        // get(...) returns null for a DAO class DaoMaster did not register, which throws here.
        // Each scope must be ready before its DAO is built below, since the DAO takes it in its
        // constructor.
        trainCityIdentityScope = daoConfigMap.get(TrainCityDao.class).a();
        trainCityIdentityScope.a(type);
        locationCityIdentityScope = daoConfigMap.get(LocationCityDao.class).a();
        locationCityIdentityScope.a(type);
        internalFlightCityIdentityScope = daoConfigMap.get(InternalFlightCityDao.class).a();
        internalFlightCityIdentityScope.a(type);
        hotelCityIdentityScope = daoConfigMap.get(HotelCityDao.class).a();
        hotelCityIdentityScope.a(type);
        hotelOrderIdentityScope = daoConfigMap.get(HotelOrderDao.class).a();
        hotelOrderIdentityScope.a(type);
        internationalHotelCityIdentityScope = daoConfigMap.get(InternationalHotelCityDao.class).a();
        internationalHotelCityIdentityScope.a(type);

        trainCityDao = new TrainCityDao(trainCityIdentityScope, this);
        locationCityDao = new LocationCityDao(locationCityIdentityScope, this);
        internalFlightCityDao = new InternalFlightCityDao(internalFlightCityIdentityScope, this);
        hotelCityDao = new HotelCityDao(hotelCityIdentityScope, this);
        hotelOrderDao = new HotelOrderDao(hotelOrderIdentityScope, this);
        internationalHotelCityDao = new InternationalHotelCityDao(internationalHotelCityIdentityScope, this);

        // Pairs each entity class with its DAO in this session; adding an entity needs a scope, a
        // DAO and a line here.
        a(TrainCity.class, trainCityDao);
        a(LocationCity.class, locationCityDao);
        a(InternalFlightCity.class, internalFlightCityDao);
        a(HotelCity.class, hotelCityDao);
        a(HotelOrder.class, hotelOrderDao);
        a(InternationalHotelCity.class, internationalHotelCityDao);
    }

    /**
     * The getters return the same DAO instance for the whole life of this session.
     */
    public TrainCityDao getTrainCityDao() {
        return trainCityDao;
    }

    public LocationCityDao getLocationCityDao() {
        return locationCityDao;
    }

    public InternalFlightCityDao getInternalFlightCityDao() {
        return internalFlightCityDao;
    }

    public HotelCityDao getHotelCityDao() {
        return hotelCityDao;
    }

    public HotelOrderDao getHotelOrderDao() {
        return hotelOrderDao;
    }

    public InternationalHotelCityDao getInternationalHotelCityDao() {
        return internationalHotelCityDao;
    }
}
