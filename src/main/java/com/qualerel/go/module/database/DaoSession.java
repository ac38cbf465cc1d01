/*
 * Builds one DAO per table from the configs DaoMaster registered and indexes each by its entity
 * class. For each table the constructor clones the shared DaoConfig before initIdentityScope, so
 * this session's entity cache stays apart from other sessions made from the same map. It then
 * creates the DAO against this session and registers it under its entity class, so generic
 * AbstractDaoSession calls reach the right DAO. The getters return the same instances for the
 * session's whole lifetime.
 */
package com.qualerel.go.module.database;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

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
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of each table's config, each carrying the identity scope set up for this
     * session's type.
     */
    private final DaoConfig trainCityIdentityScope;
    private final DaoConfig locationCityIdentityScope;
    private final DaoConfig internalFlightCityIdentityScope;
    private final DaoConfig hotelCityIdentityScope;
    private final DaoConfig hotelOrderIdentityScope;
    private final DaoConfig internationalHotelCityIdentityScope;

    /**
     * Created once in the constructor and shared by every caller of the getters.
     */
    private final TrainCityDao trainCityDao;
    private final LocationCityDao locationCityDao;
    private final InternalFlightCityDao internalFlightCityDao;
    private final HotelCityDao hotelCityDao;
    private final HotelOrderDao hotelOrderDao;
    private final InternationalHotelCityDao internationalHotelCityDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // daoConfigMap.get returns null, and clone then throws NullPointerException, for a DAO
        // class DaoMaster did not register; the six used here match the six DaoMaster registers.
        trainCityIdentityScope = daoConfigMap.get(TrainCityDao.class).clone();
        trainCityIdentityScope.initIdentityScope(type);
        locationCityIdentityScope = daoConfigMap.get(LocationCityDao.class).clone();
        locationCityIdentityScope.initIdentityScope(type);
        internalFlightCityIdentityScope = daoConfigMap.get(InternalFlightCityDao.class).clone();
        internalFlightCityIdentityScope.initIdentityScope(type);
        hotelCityIdentityScope = daoConfigMap.get(HotelCityDao.class).clone();
        hotelCityIdentityScope.initIdentityScope(type);
        hotelOrderIdentityScope = daoConfigMap.get(HotelOrderDao.class).clone();
        hotelOrderIdentityScope.initIdentityScope(type);
        internationalHotelCityIdentityScope = daoConfigMap.get(InternationalHotelCityDao.class).clone();
        internationalHotelCityIdentityScope.initIdentityScope(type);

        // Each DAO is built only after its scope is initialised, and each gets this session.
        trainCityDao = new TrainCityDao(trainCityIdentityScope, this);
        locationCityDao = new LocationCityDao(locationCityIdentityScope, this);
        internalFlightCityDao = new InternalFlightCityDao(internalFlightCityIdentityScope, this);
        hotelCityDao = new HotelCityDao(hotelCityIdentityScope, this);
        hotelOrderDao = new HotelOrderDao(hotelOrderIdentityScope, this);
        internationalHotelCityDao = new InternationalHotelCityDao(internationalHotelCityIdentityScope, this);

        // Maps each entity class to its DAO, so a call such as insert(entity) on the session finds
        // the DAO by the entity's class.
        registerDao(TrainCity.class, trainCityDao);
        registerDao(LocationCity.class, locationCityDao);
        registerDao(InternalFlightCity.class, internalFlightCityDao);
        registerDao(HotelCity.class, hotelCityDao);
        registerDao(HotelOrder.class, hotelOrderDao);
        registerDao(InternationalHotelCity.class, internationalHotelCityDao);
    }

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
