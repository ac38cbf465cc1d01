package com.qualerel.go.module.location.a;

import b.a.a.d.j;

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

	public static LocationCity findCityByName(String cityName)
	{
		List<LocationCity> locationCityList = getCityDao()
				.h()
				.a(LocationCityDao.Properties.Name.a((Object) cityName),
						new j[0]).d();
		if ((locationCityList == null) || (locationCityList.isEmpty()))
			return null;
		return locationCityList.get(0);
	}
}
