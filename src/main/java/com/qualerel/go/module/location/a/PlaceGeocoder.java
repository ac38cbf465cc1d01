/*
 * Fills in PlaceInfo objects from two sources. Rows of the local city table feed matchCity and
 * applyCity, and a Google geocoding response feeds applyGoogleLocality, which then runs
 * applyGoogleStreet on the same response. All of these change the PlaceInfo and its LocationInfo
 * in place and return the same object. It also sends the server location-info request through the
 * shared request manager. It writes a PlaceInfo to the default cache under a fixed key, and offers
 * the coordinate box test that LocationResolver uses when no province is known.
 */
package com.qualerel.go.module.location.a;

import android.content.Context;
import android.text.TextUtils;

import com.qualerel.cache.CacheHandler;
import com.qualerel.cache.CacheManager;
import com.qualerel.go.module.database.entity.LocationCity;
import com.qualerel.go.module.location.entity.PlaceInfo;
import com.qualerel.go.module.location.entity.obj.AddressComponentItem;
import com.qualerel.go.module.location.entity.obj.GooglePlaceInfo;
import com.qualerel.go.module.location.entity.obj.GooglePlaceItem;
import com.qualerel.go.module.location.entity.reqbody.GetLocationInfoReqBody;
import com.qualerel.go.module.location.entity.webservice.LocationParameter;
import com.qualerel.location.LocationInfo;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.RequestManagerHolder;
import com.qualerel.netframe.ServiceRequest;

public class PlaceGeocoder
{
	/**
	 * Tries three names in order (scenery name, district, then locality) and applies the first one
	 * that matches a city row. Returns null only for null input.
	 */
	public static PlaceInfo matchCity(PlaceInfo placeInfo)
	{
		if (placeInfo == null)
			return null;

		String sceneryName = placeInfo.getSceneryName();

		LocationCity locationCity = null;

		// An empty scenery name skips the lookup and leaves locationCity null, so the district
		// step runs.
		if (!TextUtils.isEmpty(sceneryName))
			locationCity = CityLookup.findCityByName(sceneryName);
		if (locationCity != null)
		{
			return applyCity(placeInfo, locationCity);
		}

		String areaName = placeInfo.getLocationInfo().getDistrict();
		if (!TextUtils.isEmpty(areaName))
		{
			// A cut happens only when the search string is found past index 1; the name then keeps
			// everything before it.
			if (areaName.indexOf("") > 1)
			{
				areaName = areaName.substring(0, areaName.indexOf(""));
			}
			// The second cut runs on the result of the first.
			if (areaName.indexOf("") > 1)
			{
				areaName = areaName.substring(0, areaName.indexOf(""));
			}
			if (!TextUtils.isEmpty(areaName))
			{
				locationCity = CityLookup.findCityByName(areaName);
			}
		}
		if (locationCity != null)
		{
			return applyCity(placeInfo, locationCity);
		}

		// Locality is tried last and gets a single cut step.
		String cityName = placeInfo.getLocationInfo().getLocality();
		if (!TextUtils.isEmpty(cityName))
		{
			if (cityName.indexOf("") > 1)
			{
				cityName = cityName.substring(0, cityName.indexOf(""));
			}
			if (!TextUtils.isEmpty(cityName))
			{
				locationCity = CityLookup.findCityByName(cityName);
				if (locationCity != null)
				{
					return applyCity(placeInfo, locationCity);
				}
			}
		}

		// No match at any step returns the input object rather than null, so callers such as
		// resolveCityId check the city id instead.
		return placeInfo;
	}

	/**
	 * Copies the row's country, province, city, district and scenery ids and names, its display
	 * name and its category onto the place. The row's areaId and areaName go to the district
	 * fields. A null row leaves the place untouched.
	 */
	public static PlaceInfo applyCity(PlaceInfo placeInfo,
			LocationCity locationCity)
	{
		if (locationCity != null)
		{
			placeInfo.setCountryId(locationCity.getCountryId());
			placeInfo.setCountryName(locationCity.getCountryName());
			placeInfo.setProvinceId(locationCity.getProvinceId());
			placeInfo.setProvinceName(locationCity.getProvinceName());
			placeInfo.setCityId(locationCity.getCityId());
			placeInfo.setCityName(locationCity.getCityName());
			placeInfo.setDistrictId(locationCity.getAreaId());
			placeInfo.setDistrictName(locationCity.getAreaName());
			placeInfo.setSceneryId(locationCity.getSceneryId());
			placeInfo.setSceneryName(locationCity.getSceneryName());
			placeInfo.setShowName(locationCity.getDisplayName());
			placeInfo.setPlaceType(locationCity.getCategary());
		}
		return placeInfo;
	}

  /**
   * Picks the result typed exactly locality plus political, or else the first result if it has
   * components. It rewrites the place's address, country and admin levels from that result, then
   * runs the street pass. With no usable result, the place comes back unchanged.
   */
  public static PlaceInfo applyGoogleLocality(PlaceInfo placeInfo, GooglePlaceInfo googlePlaceInfo)
  {
    if (placeInfo == null)
      return null;

    GooglePlaceItem localityItem = null;

    if ((googlePlaceInfo != null) && (googlePlaceInfo.results != null) && (!googlePlaceInfo.results.isEmpty()))
    {
      for (GooglePlaceItem googlePlaceItem : googlePlaceInfo.results)
      {
        // A candidate needs exactly two types, both locality and political, plus non-null
        // components. For example, a result typed locality, political and colloquial_area is
        // skipped because it has three types.
        if ((googlePlaceItem == null) || (googlePlaceItem.types == null) || (googlePlaceItem.types.size() != 2) || (!googlePlaceItem.types.contains("locality")) || (!googlePlaceItem.types.contains("political")) || (googlePlaceItem.address_components == null))
        {
          continue;
        }

        localityItem = googlePlaceItem;
        break;
      }
      // The fallback is only the first result, not the first usable one. If that entry is null or
      // lacks components, nothing is changed and the street pass is not run.
      if ((localityItem == null) && (googlePlaceInfo.results.get(0) != null) && (googlePlaceInfo.results.get(0).address_components != null)) {
        localityItem = googlePlaceInfo.results.get(0);
      }
      if (localityItem != null) {
        LocationInfo locationInfo = placeInfo.getLocationInfo();
        locationInfo.setAddress(localityItem.formatted_address);

        // Admin level 1 and locality are cleared so earlier values cannot survive. Country and
        // levels 2 to 5 are not cleared, so they keep old values unless the result supplies them.
        locationInfo.setAdminAreaLevel1("");
        locationInfo.setAdminAreaLevel1Code("");

        locationInfo.setLocality("");
        locationInfo.setLocalityCode("");

        for (AddressComponentItem addressComponentItem : localityItem.address_components)
        {
          if ((addressComponentItem == null) || (addressComponentItem.types == null)) {
            continue;
          }
          // Each component fills at most one field, and the first matching type in this chain
          // wins. A component typed both country and political fills only the country.
          if (addressComponentItem.types.contains("country"))
          {
            locationInfo.setCountry(addressComponentItem.long_name);
            locationInfo.setCountryCode(addressComponentItem.short_name);
          }
          else if (addressComponentItem.types.contains("administrative_area_level_1"))
          {
            locationInfo.setAdminAreaLevel1(addressComponentItem.long_name);
            locationInfo.setAdminAreaLevel1Code(addressComponentItem.short_name);
          }
          else if (addressComponentItem.types.contains("administrative_area_level_2"))
          {
            locationInfo.setAdminAreaLevel2(addressComponentItem.long_name);
            locationInfo.setAdminAreaLevel2Code(addressComponentItem.short_name);
          }
          else if (addressComponentItem.types.contains("administrative_area_level_3"))
          {
            locationInfo.setAdminAreaLevel3(addressComponentItem.long_name);
            locationInfo.setAdminAreaLevel3Code(addressComponentItem.short_name);
          }
          else if (addressComponentItem.types.contains("administrative_area_level_4"))
          {
            locationInfo.setAdminAreaLevel4(addressComponentItem.long_name);
            locationInfo.setAdminAreaLevel4Code(addressComponentItem.short_name);
          }
          else if (addressComponentItem.types.contains("administrative_area_level_5"))
          {
            locationInfo.setAdminAreaLevel5(addressComponentItem.long_name);
            locationInfo.setAdminAreaLevel5Code(addressComponentItem.short_name);
          }
          else
          {
            // Components with none of the listed types are ignored.
            if (!addressComponentItem.types.contains("locality"))
              continue;
            locationInfo.setLocality(addressComponentItem.long_name);
            locationInfo.setLocalityCode(addressComponentItem.short_name);
          }

        }

        // With no locality component, the locality and its code fall back to the first non-empty
        // admin level, from 1 down to 5. For example, a result with only a country and admin level
        // 2 ends with the level 2 name as locality.
        if (TextUtils.isEmpty(locationInfo.getLocality())) {
          locationInfo.setLocality(locationInfo.getAdminAreaLevel1());
          locationInfo.setLocalityCode(locationInfo.getAdminAreaLevel1Code());
        }
        if (TextUtils.isEmpty(locationInfo.getLocality())) {
          locationInfo.setLocality(locationInfo.getAdminAreaLevel2());
          locationInfo.setLocalityCode(locationInfo.getAdminAreaLevel2Code());
        }
        if (TextUtils.isEmpty(locationInfo.getLocality())) {
          locationInfo.setLocality(locationInfo.getAdminAreaLevel3());
          locationInfo.setLocalityCode(locationInfo.getAdminAreaLevel3Code());
        }
        if (TextUtils.isEmpty(locationInfo.getLocality())) {
          locationInfo.setLocality(locationInfo.getAdminAreaLevel4());
          locationInfo.setLocalityCode(locationInfo.getAdminAreaLevel4Code());
        }
        if (TextUtils.isEmpty(locationInfo.getLocality())) {
          locationInfo.setLocality(locationInfo.getAdminAreaLevel5());
          locationInfo.setLocalityCode(locationInfo.getAdminAreaLevel5Code());
        }
        // The street pass reuses the same response and picks its own result independently.
        placeInfo = applyGoogleStreet(placeInfo, googlePlaceInfo);
      }
      return placeInfo;
    }

    return placeInfo;
  }
	/**
	 * Does nothing if context or place is null; otherwise writes through the application context.
	 */
	public static void saveToCache(Context context, PlaceInfo placeInfo)
	{
		if ((context == null) || (placeInfo == null))
			return;

		CacheManager.with(context.getApplicationContext())
				.useDefault().setKey("lbsCache")
				.writeTyped(placeInfo, PlaceInfo.class);
	}

	/**
	 * Sends the request asynchronously through the shared request manager; the given context
	 * receives the outcome.
	 */
	public static void requestLocationInfo(GetLocationInfoReqBody reqBody,
			HotelRequestContext httpReqCallBack)
	{
		NetRequest httpRequest = RequestFactory.create(new ServiceRequest(
				LocationParameter.GET_LOCATION_INFO), reqBody);
		RequestManagerHolder.getInstance().executeAsync(httpRequest, httpReqCallBack);
	}

	/**
	 * True only strictly inside a fixed box of 119.965013 to 121.997484 longitude and 21.619383 to
	 * 25.404285 latitude, so points on the edges return false. For example, (23.0, 121.0) is
	 * inside and (30.0, 121.0) is not.
	 */
	public static boolean isInChina(double latitude, double longtitude)
	{
		boolean blRet = false;

		if ((longtitude < 121.997484D)
				&& (longtitude > 119.965013D)
				&& (latitude < 25.404285D)
				&& (latitude > 21.619383D))
		{
			blRet = true;
		}
		return blRet;
	}

	/**
	 * Uses the same selection as applyGoogleLocality, but requires a result typed only
	 * street_address, falling back to the first result. It sets the address, street number and
	 * route, and leaves every other field alone.
	 */
	private static PlaceInfo applyGoogleStreet(PlaceInfo placeInfo,
			GooglePlaceInfo googlePlaceInfo)
	{
		if (placeInfo == null)
			return null;

		GooglePlaceItem localityItem = null;

		if ((googlePlaceInfo != null) && (googlePlaceInfo.results != null)
				&& (!googlePlaceInfo.results.isEmpty()))
		{
			for (GooglePlaceItem googlePlaceItem : googlePlaceInfo.results)
			{
				// For example, a result typed only street_address qualifies, while one typed
				// street_address and premise does not.
				if ((googlePlaceItem == null)
						|| (googlePlaceItem.types == null)
						|| (googlePlaceItem.types.size() != 1)
						|| (!googlePlaceItem.types
								.contains("street_address"))
						|| (googlePlaceItem.address_components == null))
				{
					continue;
				}

				localityItem = googlePlaceItem;
				break;
			}

			if ((localityItem == null)
					&& (googlePlaceInfo.results.get(0) != null)
					&& (googlePlaceInfo.results.get(0).address_components != null))
			{
				localityItem = googlePlaceInfo.results.get(0);
			}

			if (localityItem != null)
			{
				LocationInfo locationInfo = placeInfo.getLocationInfo();
				// This replaces the address written by applyGoogleLocality, so the final address
				// comes from the street-level pick.
				locationInfo.setAddress(localityItem.formatted_address);

				for (AddressComponentItem addressComponentItem : localityItem.address_components)
				{
					if ((addressComponentItem == null)
							|| (addressComponentItem.types == null))
					{
						continue;
					}
					// A component carrying both types sets only the street number; only long_name
					// is kept for these two fields.
					if (addressComponentItem.types.contains("street_number"))
					{
						locationInfo
								.setStreetNumber(addressComponentItem.long_name);
					}
					else if (addressComponentItem.types.contains("route"))
					{
						locationInfo.setStreet(addressComponentItem.long_name);
					}
				}
			}
			return placeInfo;
		}

		return placeInfo;
	}
}
