package com.qualerel.go.project.hotel.store;

import android.text.TextUtils;

import b.a.a.d.j;
import b.a.a.g;

import com.qualerel.go.module.database.dao.HotelCityDao;
import com.qualerel.go.module.database.entity.HotelCity;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.app.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lookups over the city table. Finders return null on empty input without querying, and return
 * null when nothing matches.
 */
public class HotelCityStore {

    private HotelCityDao cityDao;

    public HotelCityStore(HotelCityDao cityDao) {
        this.cityDao = cityDao;
    }

    /**
     * Null and empty lists both give null, so callers test one value. With several matches the
     * first row wins.
     */
    private HotelCity firstCity(List<HotelCity> cities) {
        if (cities == null || cities.size() == 0) {
            return null;
        }
        return cities.get(0);
    }

    private List<HotelCity> queryCities(j property) {
        return cityDao.h().a(property, new j[0]).d();
    }


    private List<HotelCity> queryCitiesWith(j property, j property2) {
        return cityDao.h().a(property, new j[]{property2}).d();
    }

    public long count() {
        return cityDao.h().e();
    }

    public HotelCity findByName(String name) {
        if (TextUtils.isEmpty(name))
            return null;
        List<HotelCity> cities = queryCities(HotelCityDao.Properties.cNameColumn.a(name));
        return firstCity(cities);
    }

    /**
     * Both ids are required. If either is empty, no query runs and null is returned.
     */
    public HotelCity findByNameAndType(String cid, String kid) {
        if (TextUtils.isEmpty(cid) || TextUtils.isEmpty(kid))
            return null;
        j queryBuilder = HotelCityDao.Properties.cIdColumn.a(cid);
        j kidCondition = HotelCityDao.Properties.kIdColumn.a(kid);
        List<HotelCity> cities = cityDao.h().a(queryBuilder, new j[0]).a(kidCondition, new j[0]).d();
        return firstCity(cities);
    }

    /**
     * Empty cityId returns null. Otherwise it first matches cityId together with places in
     * kIdColumn, then falls back to cityId in both cIdColumn and kIdColumn.
     */
    public HotelCity findCity(String cityId, String cityType, String places) {
        HotelCity city = null;
        if (!TextUtils.isEmpty(cityId)) {
            j property = HotelCityDao.Properties.cIdColumn.a(cityId);
            HotelCityDao.Properties.cTypeColumn.a(cityType);
            j property2 = HotelCityDao.Properties.kIdColumn.a(places);
            List<HotelCity> cities = null;
            // "0" is treated the same as an empty places value, so the first query is skipped.
            if (!TextUtils.isEmpty(places) && !TextUtils.equals("0", places)) {
                cities = queryCitiesWith(property, property2);
            }
            // The check covers both the skipped first query (null) and one that matched no rows.
            if (CollectionUtils.isEmpty(cities)) {
                cities = queryCitiesWith(property, HotelCityDao.Properties.kIdColumn.a(cityId));
            }
            city = firstCity(cities);
        }
        return city;
    }

    public void delete(HotelCity entity) {
        cityDao.d(new HotelCity[]{entity});

    }

    /**
     * clearAll runs before the insert, so rows from before the call are not kept alongside list.
     */
    public void replaceAll(ArrayList<HotelCity> list) {
        clearAll();
        cityDao.a(list);
    }

    /**
     * With several matches, the first two characters of hint pick the first city whose name
     * contains them. With one match, no usable hint or no name hit, the first row is returned.
     * Example: hint "abc" checks names for "ab".
     */
    public HotelCity findByNameHint(String name, String hint) {
        if (TextUtils.isEmpty(name))
            return null;
        String first = "";
        // substring(0, 2) needs at least two characters. A one-character hint leaves first empty,
        // which turns the name check off.
        if (!TextUtils.isEmpty(hint) && hint.length() > 1) first = hint.substring(0, 2);
        List<HotelCity> cities = queryCities(HotelCityDao.Properties.kIdColumn.a(name));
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

    /**
     * Returns null when cId is empty or no row matches.
     */
    public String findCityType(String cId) {
        String cType = null;
        if (!TextUtils.isEmpty(cId)) {
            j queryBuilder = HotelCityDao.Properties.cIdColumn.a(cId);
            List<HotelCity> hotelCities = queryCities(queryBuilder);
            if (firstCity(hotelCities) != null) {
                cType = firstCity(hotelCities).getCType();
            }

        }
        return cType;
    }

    public void clearAll() {
        cityDao.g();
    }

    /**
     * Stamps the current time before saving. getRecentCities filters and orders on this same
     * creatTimeColumn.
     */
    public void save(HotelCity city) {
        city.setCreatTime(AppInfo.getInstance().getCurrentTime());
        cityDao.h(city);
    }

    /**
     * name is wrapped in %, so "jing" becomes "%jing%".
     */
    public HotelCity findByNameLike(String name) {
        if (TextUtils.isEmpty(name))
            return null;
        List<HotelCity> cities = queryCities(HotelCityDao.Properties.cNameColumn.a("%" + name + "%"));
        return firstCity(cities);
    }

    /**
     * Compares creatTimeColumn with 0. Rows written through save always carry the current time
     * there.
     */
    public List<HotelCity> getRecentCities() {
        j queryBuilder = HotelCityDao.Properties.creatTimeColumn.b(Long.valueOf(0));
        List<HotelCity> cities = cityDao.h().a(queryBuilder, new j[0]).a(3).a(new g[]{HotelCityDao.Properties.creatTimeColumn}).d();

        return cities;
    }
    /**
     * code is matched against cIdColumn, the column findByNameAndType and findCity use for their
     * id.
     */
    public HotelCity findByCode(String code) {
        if (TextUtils.isEmpty(code))
            return null;
        List<HotelCity> cities = queryCities(HotelCityDao.Properties.cIdColumn.a(code));
        return firstCity(cities);
    }
}
