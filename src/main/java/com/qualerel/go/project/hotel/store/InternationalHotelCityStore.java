/*
 * Wraps the greenDAO InternationalHotelCityDao with lookups by city name, city id and city code,
 * recent-city listing, and single and bulk writes. Each lookup takes the first row of its query
 * through firstCity. It returns null when nothing matches or when the argument is empty.
 * replaceAll empties the table and then inserts the new list in one transaction.
 */
package com.qualerel.go.project.hotel.store;

import android.text.TextUtils;

import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.Property;

import com.qualerel.go.module.database.dao.InternationalHotelCityDao;
import com.qualerel.go.module.database.entity.InternationalHotelCity;

import java.util.ArrayList;
import java.util.List;

public class InternationalHotelCityStore {

    private InternationalHotelCityDao cityDao;

    public InternationalHotelCityStore(InternationalHotelCityDao cityDao) {
        this.cityDao = cityDao;
    }

    private InternationalHotelCity firstCity(List<InternationalHotelCity> cities) {
        if (cities == null || cities.size() == 0) {
            return null;
        }
        return cities.get(0);
    }

    private List<InternationalHotelCity> queryCities(WhereCondition condition) {
        return cityDao.queryBuilder().where(condition, new WhereCondition[0]).list();
    }

    public InternationalHotelCity findByName(String name) {
        if (TextUtils.isEmpty(name))
            return null;
        List<InternationalHotelCity> cities = queryCities(InternationalHotelCityDao.Properties.cityNameColumn
                .eq(name));
        return firstCity(cities);
    }

    public void clearAll() {
        cityDao.deleteAll();
    }

    public void save(InternationalHotelCity city) {
        // greenDAO's save updates when the entity already has a key and inserts otherwise, whereas
        // update expects an existing row.
        cityDao.save(city);
    }

    public void replaceAll(ArrayList<InternationalHotelCity> list) {
        clearAll();
        // The delete runs before the insert and outside its transaction.
        cityDao.insertInTx(list);
    }

    public InternationalHotelCity findByNameLike(String name) {
        if (TextUtils.isEmpty(name))
            return null;
        List<InternationalHotelCity> cities = queryCities(InternationalHotelCityDao.Properties.cityNameColumn
                .like("%" + name + "%"));
        return firstCity(cities);
    }

    public List<InternationalHotelCity> getRecentCities() {
        WhereCondition createdCondition = InternationalHotelCityDao.Properties.creatTimeColumn
                .gt(Long.valueOf(0));
        List<InternationalHotelCity> internationalHotelCities = cityDao
                .queryBuilder().where(createdCondition, new WhereCondition[0])
                .orderDesc(
                        new Property[]{InternationalHotelCityDao.Properties.creatTimeColumn})
                .limit(6).list();
        return internationalHotelCities;
    }

    public void update(InternationalHotelCity city) {
        cityDao.update(city);
    }

    /**
     * Matches cityIdColumn, so it finds the same row as findByCityId; getCityIdByCode is the
     * lookup that reads cityCodeColumn.
     */
    public InternationalHotelCity findByCityCode(String code) {
        InternationalHotelCity city = null;
        if (!TextUtils.isEmpty(code)) {
            List<InternationalHotelCity> cities = queryCities(
                    InternationalHotelCityDao.Properties.cityIdColumn
                            .eq(code));
            InternationalHotelCity found = firstCity(cities);
            if (found != null) {
                city = found;

            }

        }

        return city;
    }

    public void delete(InternationalHotelCity city) {
        cityDao.deleteInTx(new InternationalHotelCity[]{city});
    }

    public InternationalHotelCity findByCityId(String id) {
        if (TextUtils.isEmpty(id))
            return null;
        List<InternationalHotelCity> cities = queryCities(InternationalHotelCityDao.Properties.cityIdColumn
                .eq(id));
        return firstCity(cities);
    }

    public String getCityIdByCode(String code) {
        String result = null;
        if (!TextUtils.isEmpty(code)) {
            // Maps a code to the city id of the first row whose cityCode column equals it.
            List<InternationalHotelCity> cities = queryCities(
                    InternationalHotelCityDao.Properties.cityCodeColumn
                            .eq(code));
            InternationalHotelCity city = firstCity(cities);
            if (city != null) {
                result = city.getCityId();
            }
        }
        return result;
    }
}
