/*
 * Turns a raw LocationInfo into a PlaceInfo and reports it through a LocationCallback.
 * resolveLocation wraps the fix as type 0, then either returns it as is, matches it against the
 * local city table (resolveCityId), or reverse-geocodes it through GoogleGeocodeClient
 * (resolveGeocode). Both paths can end in fetchLocationInfo, which asks the server for ids.
 * applyPlaceType then sets the final type from the fields now present: 0, 1, 2, 3 or 4. Server
 * outcomes are handled on the shared static executor, so those callbacks arrive on pool threads.
 * Every failure reported here carries FailInfo type 7.
 */
package com.qualerel.go.module.location;

import android.text.TextUtils;

import com.qualerel.go.module.location.a.PlaceGeocoder;
import com.qualerel.go.module.location.entity.PlaceInfo;
import com.qualerel.go.module.location.entity.obj.GooglePlaceInfo;
import com.qualerel.go.module.location.entity.reqbody.GetLocationInfoReqBody;
import com.qualerel.go.module.location.entity.resbody.GetLocationInfoResBody;
import com.qualerel.location.FailInfo;
import com.qualerel.location.LocationInfo;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class LocationResolver
{
	/**
	 * Runs every server-response handler from fetchLocationInfo; a cached pool creates threads on
	 * demand and reuses idle ones.
	 */
	private static ExecutorService executor = Executors.newCachedThreadPool();

	/**
	 * Merges a Google reverse-geocode result into placeInfo. A null geocode result reports the
	 * place unchanged as success. A place not flagged oversea after the merge reports failure. An
	 * oversea place without a Google name is reported as is. One with a Google name becomes type 3
	 * and goes to the server only when loadLocationInfo is set.
	 */
	private static void resolveGeocode(final PlaceInfo placeInfo,
			final boolean loadLocationInfo, final LocationCallback callback)
	{
		if (placeInfo == null)
		{
			notifyFail(callback);
		}
		else
		{
			// The LocationInfo is dereferenced without a check, so every PlaceInfo passed in must
			// carry one.
			LocationInfo locationInfo = placeInfo.getLocationInfo();

			double latitude = locationInfo.getGpsLatitude();
			double longitude = locationInfo.getGpsLongitude();
			String lang;

			if (isChineseLocation(locationInfo.getAdminAreaLevel1(), latitude,
					longitude))
			{
				lang = "";
			}
			else
			{
				lang = "";
			}
			// Geocoding uses the GPS coordinates, while fetchLocationInfo sends the plain latitude
			// and longitude.
			GooglePlaceInfo googlePlaceInfo = GoogleGeocodeClient.geocode(
					latitude, longitude, lang);
			// An empty geocode result is not an error: the caller still gets the place with its
			// original fields.
			if (googlePlaceInfo == null)
			{
				notifySuccess(placeInfo, callback);
				return;
			}

			final PlaceInfo localityInfo = PlaceGeocoder.applyGoogleLocality(
					placeInfo, googlePlaceInfo);
			if (localityInfo == null)
			{
				notifyFail(callback);
			}
			else
			{
				// Only places flagged oversea after the Google merge continue; any other result is
				// reported as failure.
				if (localityInfo.isOversea())
				{
					if (TextUtils.isEmpty(localityInfo.getGoogleName()))
					{
						notifySuccess(localityInfo, callback);
					}
					else
					{
						// Type 3 makes fetchLocationInfo send the Google country code, and
						// applyPlaceType may later raise it to 4 or 1.
						localityInfo.setType(3);
						if (loadLocationInfo)
						{
							fetchLocationInfo(localityInfo, callback);
						}
						else
						{
							notifySuccess(localityInfo, callback);
						}
					}
				}
				else
				{
					notifyFail(callback);
				}
			}
		}
	}

	// 获取ID
	private static void resolveCityId(PlaceInfo placeInfo,
			LocationCallback callback)
	{
		// matchCity returns the same PlaceInfo, filled in when a city row matched. An empty city
		// id means no row matched, or the row had none, so the server is asked instead. A city id
		// found locally gives type 1 with no request.
		PlaceInfo cityInfo = PlaceGeocoder.matchCity(placeInfo);
		if (cityInfo == null)
		{
			callback.onFail(new FailInfo().setType(7));
		}
		else if (TextUtils.isEmpty(cityInfo.getCityId()))
		{
			fetchLocationInfo(cityInfo, callback);
		}
		else
		{
			cityInfo.setType(1);
			callback.onSuccess(cityInfo);
		}
	}

	/**
	 * Entry point. A null fix fails at once. With fallback disabled, the type-0 place is returned
	 * directly. With a locality that passes the country and isChineseLocation checks, the place
	 * goes to the local city match. With both GPS and cache disabled, it is returned unchanged.
	 * Otherwise it is geocoded.
	 */
	static void resolveLocation(LocationInfo locationInfo,
			LocationConfig locationConfig, LocationCallback callback)
	{
		if (locationInfo == null)
		{
			callback.onFail(new FailInfo().setType(7));
			return;
		}

		// Every place starts as type 0; later steps overwrite the type only when they learn more.
		PlaceInfo placeInfo = new PlaceInfo(locationInfo);
		placeInfo.setType(0);

		if (!locationConfig.getFallbackEnabled())
		{
			callback.onSuccess(placeInfo);
		}
		else
		{
			// All three tests must hold for the database path: a non-empty locality, a country
			// equal to the literal, and isChineseLocation returning false.
			if ((!TextUtils.isEmpty(locationInfo.getLocality()))
					&& ("".equals(locationInfo.getCountry()) && (!isChineseLocation(
							locationInfo.getAdminAreaLevel1(),
							locationInfo.getGpsLatitude(),
							locationInfo.getGpsLongitude()))))
			{
				resolveCityId(placeInfo, callback);
			}
			else
			{
				// Only the GPS flag is passed on as loadLocationInfo. With cache enabled and GPS
				// disabled, geocoding still runs but the server lookup is skipped.
				if ((!locationConfig.getGpsEnabled())
						&& (!locationConfig.getCacheEnabled()))
				{
					callback.onSuccess(placeInfo);
				}
				else
				{
					resolveGeocode(placeInfo, locationConfig.getGpsEnabled(),
							callback);
				}
			}
		}
	}

	/**
	 * Checks for a null callback first; the direct onFail calls elsewhere in this class use the
	 * same type 7.
	 */
	private static void notifyFail(LocationCallback callback)
	{
		if (callback != null)
		{
			callback.onFail(new FailInfo().setType(7));
		}
	}

	/**
	 * Checks for a null callback and passes the same PlaceInfo reference on.
	 */
	private static void notifySuccess(PlaceInfo placeInfo,
			LocationCallback callback)
	{
		if (callback != null)
		{
			callback.onSuccess(placeInfo);
		}
	}

	/**
	 * With no province name, falls back to the coordinate box test in PlaceGeocoder.isInChina;
	 * otherwise a substring test on the province decides.
	 */
	private static boolean isChineseLocation(String province, double latitude,
			double longtitude)
	{
		if (TextUtils.isEmpty(province))
		{
			return PlaceGeocoder.isInChina(latitude, longtitude);
		}
		return province.contains("");
	}

	/**
	 * Builds a request from the place's plain coordinates and its admin-level-1, locality and
	 * district names, then sends it asynchronously. Success, error, cancel and business error all
	 * end in applyPlaceType, so the callback is invoked once on a pool thread.
	 */
	private static void fetchLocationInfo(final PlaceInfo placeInfo,
			final LocationCallback callback)
	{
		if (placeInfo == null)
		{
			notifyFail(callback);
		}
		else
		{
			GetLocationInfoReqBody reqBody = new GetLocationInfoReqBody();
			LocationInfo locationInfo = placeInfo.getLocationInfo();
			reqBody.lat = String.valueOf(locationInfo.getLatitude());
			reqBody.lon = String.valueOf(locationInfo.getLongitude());
			reqBody.adminLongName = locationInfo.getAdminAreaLevel1();
			reqBody.localityLongName = locationInfo.getLocality();
			reqBody.areaName = locationInfo.getDistrict();

				// Only types 0 and 3 fill countryCode and locationType; a place of any other type
				// is sent with those fields unset.
				if (placeInfo.getType() == 0) 
				{
					reqBody.countryCode = "";
					reqBody.locationType = "";
				} 
				else if (placeInfo.getType() == 3) 
				{
					reqBody.countryCode = locationInfo.getCountryCode();
					reqBody.locationType = "";
				}
				
			PlaceGeocoder.requestLocationInfo(reqBody,
					new HotelRequestContext()
					{
						// For type 3, a foreign name gives 4; otherwise a place where isChina is
						// true and a city id is set gives 1; otherwise it stays 3. For other
						// types, no city id gives 0, a city id without a district id gives 1, and
						// both give 2. Example: a type 0 place whose response set cityId and
						// areaId ends as type 2.
						private void applyPlaceType(PlaceInfo placeInfo1)
						{
							if (placeInfo1 == null)
							{
								LocationResolver.notifyFail(callback);
							}
							else
							{
								// 海外点
								if (placeInfo1.getType() == 3)
								{
									if (!TextUtils.isEmpty(placeInfo1
											.getForeignName()))
									{
										placeInfo1.setType(4);
									}
									else if (placeInfo1.isChina())
									{
										if (!TextUtils.isEmpty(placeInfo1
												.getCityId()))
										{
											placeInfo1.setType(1);
										}
									}
									LocationResolver.notifySuccess(placeInfo1,
											callback);
								}
								else
								{
									if (TextUtils
											.isEmpty(placeInfo1.getCityId()))
									{
										placeInfo1.setType(0);
										LocationResolver.notifySuccess(
												placeInfo1, callback);
									}
									else
									{
										if (TextUtils.isEmpty(placeInfo1
												.getDistrictId()))
										{
											placeInfo1.setType(1);
											LocationResolver.notifySuccess(
													placeInfo1, callback);
										}
										else
										{
											placeInfo1.setType(2);
											LocationResolver.notifySuccess(
													placeInfo1, callback);
										}
									}
								}
							}
						}

						// Error, cancel and business-error outcomes still report success with
						// whatever the place already held, so a failed lookup returns the
						// pre-request fields instead of calling onFail.
						@Override
						public void onBizError(final JsonResponse jsonResponse,
								RequestInfo req)
						{
							executor.execute(new Runnable()
							{
								@Override
								public void run()
								{
									applyPlaceType(placeInfo);
								}
							});
						}

						@Override
						public void onCanceled(CancelInfo cancelInfo)
						{
							executor.execute(new Runnable()
							{
								@Override
								public void run()
								{
									applyPlaceType(placeInfo);
								}
							});
						}

						@Override
						public void onError(ErrorInfo errorInfo,
								RequestInfo requestInfo)
						{
							executor.execute(new Runnable()
							{
								@Override
								public void run()
								{
									applyPlaceType(placeInfo);
								}
							});
						}

						@Override
						public void onSuccess(
								final JsonResponse jsonResponse,
								RequestInfo req)
						{
							executor.execute(new Runnable()
							{
								@Override
								public void run()
								{
									// 解析返回的信息
									GetLocationInfoResBody getLocationInfoResBody = jsonResponse
											.getResponseBody(GetLocationInfoResBody.class);
									// A null body leaves placeInfo untouched, but it is still
									// typed and reported.
									if (getLocationInfoResBody != null)
									{
										// The response's areaId and areaName map to the district
										// fields and category to placeType; each setter returns
										// the place so the chain continues.
										placeInfo
												.setCountryId(
														getLocationInfoResBody.countryId)
												.setCountryName(
														getLocationInfoResBody.countryName)
												.setProvinceId(
														getLocationInfoResBody.provinceId)
												.setProvinceName(
														getLocationInfoResBody.provinceName)
												.setCityId(
														getLocationInfoResBody.cityId)
												.setCityName(
														getLocationInfoResBody.cityName)
												.setDistrictId(
														getLocationInfoResBody.areaId)
												.setDistrictName(
														getLocationInfoResBody.areaName)
												.setPlaceType(
														getLocationInfoResBody.category);
									}
									applyPlaceType(placeInfo);
								}
							});
						}
					});
		}
	}
}
