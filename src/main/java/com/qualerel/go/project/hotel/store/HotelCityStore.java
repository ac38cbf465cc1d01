/*
 * Wraps the greenDAO HotelCityDao with city lookups by name, id and the kId column, plus
 * recent-city listing and bulk replacement. Lookups return the first row in query order through
 * firstCity, or null when nothing matches. Most of them also return null at once for an empty
 * argument. save stamps the current time into the creation-time column, and getRecentCities reads
 * back the newest stamped rows.
 */
package com.qualerel.go.project.hotel.store;

import android.text.TextUtils;

import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.Property;

import com.qualerel.go.module.database.dao.HotelCityDao;
import com.qualerel.go.module.database.entity.HotelCity;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.app.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class HotelCityStore {

    private HotelCityDao cityDao;

    public HotelCityStore(HotelCityDao cityDao) {
        this.cityDao = cityDao;
    }

    private HotelCity firstCity(List<HotelCity> cities) {
        if (cities == null || cities.size() == 0) {
            return null;
        }
        return cities.get(0);
    }

    private List<HotelCity> queryCities(WhereCondition condition) {
        // An empty varargs array makes the single condition the whole filter.
        return cityDao.queryBuilder().where(condition, new WhereCondition[0]).list();
    }


    private List<HotelCity> queryCitiesWith(WhereCondition condition, WhereCondition moreCondition) {
        return cityDao.queryBuilder().where(condition, new WhereCondition[]{moreCondition}).list();
    }

    public long count() {
        return cityDao.queryBuilder().count();
    }

    public HotelCity findByName(String name) {
        if (TextUtils.isEmpty(name))
            return null;
        List<HotelCity> cities = queryCities(HotelCityDao.Properties.cNameColumn.eq(name));
        return firstCity(cities);
    }

    public HotelCity findByNameAndType(String cid, String kid) {
        if (TextUtils.isEmpty(cid) || TextUtils.isEmpty(kid))
            return null;
        WhereCondition cidCondition = HotelCityDao.Properties.cIdColumn.eq(cid);
        WhereCondition kidCondition = HotelCityDao.Properties.kIdColumn.eq(kid);
        // The two chained where calls are ANDed, so both cId and kId must match.
        List<HotelCity> cities = cityDao.queryBuilder().where(cidCondition, new WhereCondition[0]).where(kidCondition, new WhereCondition[0]).list();
        return firstCity(cities);
    }

    public HotelCity findCity(String cityId, String cityType, String places) {
        HotelCity city = null;
        if (!TextUtils.isEmpty(cityId)) {
            WhereCondition cityIdCondition = HotelCityDao.Properties.cIdColumn.eq(cityId);
            HotelCityDao.Properties.cTypeColumn.eq(cityType);
            WhereCondition placesCondition = HotelCityDao.Properties.kIdColumn.eq(places);
            List<HotelCity> cities = null;
            // The places condition is tried only when places is non-empty and not "0". For
            // example, cityId "53" with places "0" goes straight to the fallback, which matches
            // kId against cityId itself.
            if (!TextUtils.isEmpty(places) && !TextUtils.equals("0", places)) {
                cities = queryCitiesWith(cityIdCondition, placesCondition);
            }
            // The fallback also runs when the places query found no row.
            if (CollectionUtils.isEmpty(cities)) {
                cities = queryCitiesWith(cityIdCondition, HotelCityDao.Properties.kIdColumn.eq(cityId));
            }
            city = firstCity(cities);
        }
        return city;
    }

    public void delete(HotelCity entity) {
        cityDao.deleteInTx(new HotelCity[]{entity});

    }

    /**
     * Deletes every row first, then inserts the list in one transaction; the delete runs outside
     * that transaction.
     */
    public void replaceAll(ArrayList<HotelCity> list) {
        clearAll();
        cityDao.insertInTx(list);
    }

    public HotelCity findByNameHint(String name, String hint) {
        if (TextUtils.isEmpty(name))
            return null;
        String first = "";
        // Only the first two characters of the hint are used, and only when it has at least two;
        // hint "ABC" gives "AB".
        if (!TextUtils.isEmpty(hint) && hint.length() > 1) first = hint.substring(0, 2);
        List<HotelCity> cities = queryCities(HotelCityDao.Properties.kIdColumn.eq(name));
        // With a single match, no hint prefix, or no match whose name contains the prefix, the
        // first row is returned.
        if (!HotelUtils.isEmptyList(cities) && cities.size() > 1 && !TextUtils.isEmpty(first)) {
            for (HotelCity city : cities) {
                String c_name = city.getCName();
                if (c_name.contains(first)) {
                    return city;
                }
            }
        }
        return firstCity(cities);
    }

    public String findCityType(String cId) {
        String cType = null;
        if (!TextUtils.isEmpty(cId)) {
            WhereCondition cIdCondition = HotelCityDao.Properties.cIdColumn.eq(cId);
            List<HotelCity> hotelCities = queryCities(cIdCondition);
            if (firstCity(hotelCities) != null) {
                cType = firstCity(hotelCities).getCType();
            }

        }
        return cType;
    }

    public void clearAll() {
        cityDao.deleteAll();
    }

    public void save(HotelCity city) {
        // getRecentCities orders by the creation time set here, so saving a city moves it to the
        // front of the recent list.
        city.setCreatTime(AppInfo.getInstance().getCurrentTime());
        cityDao.insertOrReplace(city);
    }

    public HotelCity findByNameLike(String name) {
        if (TextUtils.isEmpty(name))
            return null;
        // Wildcards on both sides make this a substring match, and a % or _ inside name also acts
        // as a wildcard.
        List<HotelCity> cities = queryCities(HotelCityDao.Properties.cNameColumn.like("%" + name + "%"));
        return firstCity(cities);
    }

    public List<HotelCity> getRecentCities() {
        // Only rows with a creation time above 0 count, and at most the three newest are returned,
        // newest first.
        WhereCondition createdCondition = HotelCityDao.Properties.creatTimeColumn.gt(Long.valueOf(0));
        List<HotelCity> cities = cityDao.queryBuilder().where(createdCondition, new WhereCondition[0]).limit(3).orderDesc(new Property[]{HotelCityDao.Properties.creatTimeColumn}).list();

        return cities;
    }
    public HotelCity findByCode(String code) {
        if (TextUtils.isEmpty(code))
            return null;
        // Matches the cId column, the same column findCity and findCityType use.
        List<HotelCity> cities = queryCities(HotelCityDao.Properties.cIdColumn.eq(code));
        return firstCity(cities);
    }
}
