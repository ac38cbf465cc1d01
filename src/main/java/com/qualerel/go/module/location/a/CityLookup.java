/*
 * Looks up rows in the local LocationCity table by exact name, using the greenDAO session from
 * DatabaseManager.
 */
package com.qualerel.go.module.location.a;

import org.greenrobot.greendao.query.WhereCondition;

import com.qualerel.go.module.database.DatabaseManager;
import com.qualerel.go.module.database.dao.LocationCityDao;
import com.qualerel.go.module.database.entity.LocationCity;

import java.util.List;

public class CityLookup
{
	private static LocationCityDao getCityDao()
	{
		return DatabaseManager.getDaoSession().getLocationCityDao();
	}

	/**
	 * Returns the first row whose Name equals cityName, or null when none matches. With duplicate
	 * names, the query has no ordering, so the row returned is not fixed.
	 */
	public static LocationCity findCityByName(String cityName)
	{
		List<LocationCity> locationCityList = getCityDao()
				.queryBuilder()
				.where(LocationCityDao.Properties.Name.eq(cityName),
						new WhereCondition[0]).list();
		if ((locationCityList == null) || (locationCityList.isEmpty()))
			return null;
		return locationCityList.get(0);
	}
}
