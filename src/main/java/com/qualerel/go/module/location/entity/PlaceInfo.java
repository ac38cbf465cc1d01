/*
 * Holds one resolved place: an optional LocationInfo fix, its coordinates converted to Baidu
 * coordinates when that fix is passed to the constructor, and region names and ids filled in
 * through chained setters. Most string getters pass their field through ensureNotNull, so callers
 * get an empty string instead of null. The display type in mType decides which name getShowName
 * reports and which id getIdByType reports. isChina, getForeignName, getForeignId and
 * getForeignType all branch on the country code of the held LocationInfo. Coordinates are computed
 * once and no setter recomputes them.
 */
package com.qualerel.go.module.location.entity;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.qualerel.location.CoordConverter;
import com.qualerel.location.CoordType;
import com.qualerel.location.LbsPoint;
import com.qualerel.location.LocationInfo;

import java.io.Serializable;

public class PlaceInfo implements Serializable {

    /**
     * A fixed serialization id keeps the class identity stable when fields are added; changing it
     * makes instances written with the current value unreadable.
     */
    private static final long serialVersionUID = -7540648131917207064L;
    /**
     * Defaults to TYPE_SDK, for which getIdByType returns an empty string and getShowName does too
     * unless mShowName is set.
     */
    private int mType = TYPE_SDK;
    /**
     * May be null; the no-argument constructor leaves it null until getLocationInfo creates an
     * empty one.
     */
    private LocationInfo mLocationInfo;
    private String mProvinceName, mCityName, mCountryName, mDistrictName, mSceneryName;
    private String mShowName;
    private String mProvinceId, mCityId, mCountryId, mDistrictId, mSceneryId;
    private String mPlaceType;
    private boolean mIsCache;
    private long mLocationTime;
    // lat and lon in Baidu coordination.
    private double mLatitude, mLongitude;
    /**
     * Values for mType; getShowName and getIdByType switch on them, and a value outside 0 to 4
     * yields an empty string from both.
     */
    public static final int TYPE_SDK = 0;
    public static final int TYPE_CITY = 1;
    public static final int TYPE_DISTRICT = 2;
    public static final int TYPE_GOOGLE = 3;
    public static final int TYPE_FOREIGN = 4;

    /**
     * Leaves both coordinates at 0.0 and mLocationInfo null.
     */
    public PlaceInfo() {
        super();
    }

    public PlaceInfo(LocationInfo info) {
        mLocationInfo = info;
        // Coordinates are derived only here; a null info leaves both at 0.0.
        convertCoordinate(mLocationInfo);
    }

    // convert coordinate to Baidu coordination
    private void convertCoordinate(LocationInfo info) {
        // The SDK converter is tried first and is always given COMMON as the source type, whatever
        // CoordType the fix reports. Only when that call throws or returns null does the
        // CoordType-based fallback below run.
        if (info != null) {
            CoordType type = info.getCoordType();
            double lat = info.getLatitude();
            double lon = info.getLongitude();

            LatLng sourceLatlng = new LatLng(lat, lon);
            CoordinateConverter converter = new CoordinateConverter();
            LatLng desLatlng = null;

            // Any exception from the SDK is swallowed, so desLatlng stays null and control goes to
            // the fallback.
            try {
                desLatlng = converter.from(CoordinateConverter.CoordType.COMMON).coord(sourceLatlng).convert();
            } catch (Exception e) {
            }

            if (desLatlng != null) {
                mLatitude = desLatlng.latitude;
                mLongitude = desLatlng.longitude;
            } else {
                // Fallback path: GCJ02 and WGS84 input each go through the matching CoordConverter
                // method.
                if (type == CoordType.GCJ02) {
                    LbsPoint point = CoordConverter.gcjToBd(lat, lon);
                    mLatitude = point.lat;
                    mLongitude = point.lon;
                } else if (type == CoordType.WGS84) {
                    LbsPoint point = CoordConverter.wgs84ToBd(lat, lon);
                    mLatitude = point.lat;
                    mLongitude = point.lon;
                } else {
                    // Any other coordinate type is stored unchanged.
                    mLatitude = lat;
                    mLongitude = lon;
                }
            }
        }
    }

    // every String should never be null
    private String ensureNotNull(String str) {
        return str == null ? "" : str;
    }

    public String getCityId() {
        return ensureNotNull(mCityId);
    }

    public String getCityName() {
        return ensureNotNull(mCityName);
    }

    public String getCountryId() {
        return ensureNotNull(mCountryId);
    }

    public String getCountryName() {
        return ensureNotNull(mCountryName);
    }

    public String getDistrictId() {
        return ensureNotNull(mDistrictId);
    }

    public String getDistrictName() {
        return ensureNotNull(mDistrictName);
    }

    /**
     * Empty for places that isChina accepts. Otherwise it prefers the city name and falls back to
     * the country name; e.g. with no city name and only a country name set, the country name is
     * returned.
     */
    public String getForeignName() {
        String name = "";
        if (isChina()) {
            name = "";
        } else {
            if (!TextUtils.isEmpty(mCityName)) {
                name = mCityName;
            } else if (!TextUtils.isEmpty(mCountryName)) {
                name = mCountryName;
            }
        }

        return name;
    }

    /**
     * Walks from the finest to the coarsest area of the fix: locality, then admin area level 2,
     * then level 1, then country. It returns the first non-empty one, or an empty string when
     * there is no LocationInfo or all four are empty.
     */
    public String getGoogleName() {
        String name = "";

        if (mLocationInfo != null) {
            if (!TextUtils.isEmpty(mLocationInfo.getLocality())) {
                name = mLocationInfo.getLocality();
            } else if (!TextUtils.isEmpty(mLocationInfo.getAdminAreaLevel2())) {
                name = mLocationInfo.getAdminAreaLevel2();
            } else if (!TextUtils.isEmpty(mLocationInfo.getAdminAreaLevel1())) {
                name = mLocationInfo.getAdminAreaLevel1();
            } else if (!TextUtils.isEmpty(mLocationInfo.getCountry())) {
                name = mLocationInfo.getCountry();
            }
        }
        return name;
    }

    /**
     * 获取当前显示名的ID
     */
    public String getIdByType() {
        // TYPE_CITY and TYPE_DISTRICT both report mCityId, and TYPE_FOREIGN defers to
        // getForeignId. TYPE_SDK and TYPE_GOOGLE stay empty.
        String returnStr = "";
        switch (mType) {
            case TYPE_SDK:
                break;
            case TYPE_CITY:
                returnStr = mCityId == null ? "" : mCityId;
                break;
            case TYPE_DISTRICT:
                returnStr = mCityId == null ? "" : mCityId;
                break;
            case TYPE_FOREIGN:
                returnStr = getForeignId() == null ? "" : getForeignId();
                break;
            case TYPE_GOOGLE:
                break;
        }
        return returnStr;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public LocationInfo getLocationInfo() {
        // Creates and keeps an empty LocationInfo on the first call when none is held. After that,
        // getProvince, getGoogleName, isChina and isOversea read this object instead of taking
        // their null branches.
        if (mLocationInfo == null) {
            mLocationInfo = new LocationInfo();
        }
        return mLocationInfo;
    }

    public long getLocationTime() {
        return mLocationTime;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getPlaceType() {
        return ensureNotNull(mPlaceType);
    }

    public String getProvince() {
        // Reads the LocationInfo instead of mProvinceName, and its result is not passed through
        // ensureNotNull.
        return mLocationInfo != null ? mLocationInfo.getAdminAreaLevel1() : "";
    }

    public String getProvinceId() {
        return ensureNotNull(mProvinceId);
    }

    public String getProvinceName() {
        return ensureNotNull(mProvinceName);
    }

    public String getForeignId() {
        // Mirrors getForeignName for ids: empty inside China, else mCityId, else mCountryId, else
        // empty.
        String id = "";
        if (isChina()) {
            id = "";
        } else {
            if (!TextUtils.isEmpty(mCityId)) {
                id = mCityId;
            } else if (!TextUtils.isEmpty(mCountryId)) {
                id = mCountryId;
            }
        }
        return id;
    }

    public String getForeignType() {
        // Tags which id getForeignId picked: "1" when it is the city id and "2" when it is the
        // country id. It is empty when neither is set or the place is in China.
        String type = "";
        if (isChina()) {
            type = "";
        } else {
            if (!TextUtils.isEmpty(mCityId)) {
                type = "1";
            } else if (!TextUtils.isEmpty(mCountryId)) {
                type = "2";
            }
        }
        return type;
    }

    public String getSceneryId() {
        return ensureNotNull(mSceneryId);
    }

    public String getSceneryName() {
        return ensureNotNull(mSceneryName);
    }

    public String getShowName() {
        String returnStr = "";
        // A non-empty mShowName overrides the type-based choice. Otherwise TYPE_CITY and
        // TYPE_DISTRICT both show the city name, TYPE_GOOGLE shows getGoogleName and TYPE_FOREIGN
        // shows getForeignName.
        if (!TextUtils.isEmpty(mShowName)) {
            returnStr = mShowName;
        } else {
            switch (mType) {
                case PlaceInfo.TYPE_SDK:
                    break;
                case PlaceInfo.TYPE_CITY:
                    returnStr = mCityName == null ? "" : mCityName;
                    break;
                case PlaceInfo.TYPE_DISTRICT:
                    returnStr = mCityName == null ? "" : mCityName;
                    break;
                case PlaceInfo.TYPE_GOOGLE:
                    returnStr = getGoogleName() == null ? "" : getGoogleName();
                    break;
                case PlaceInfo.TYPE_FOREIGN:
                    returnStr = getForeignName() == null ? "" : getForeignName();
                    break;
            }
        }
        return returnStr;
    }

    public int getType() {
        return mType;
    }

    public boolean isCache() {
        return mIsCache;
    }

    public boolean isChina() {
        // Defaults to true, so a missing LocationInfo or an empty country code counts as China.
        // Otherwise the codes CN, HK, MO and TW (in any case) qualify, and so does any code when
        // mCountryId is "1". For example, code "JP" with country id "2" yields false.
        boolean isChina = true;
        if (mLocationInfo != null) {
            String countryCode = mLocationInfo.getCountryCode();
            if (!TextUtils.isEmpty(countryCode)) {
                if (!("CN".equalsIgnoreCase(countryCode) || "HK".equalsIgnoreCase(countryCode) || "MO".equalsIgnoreCase(countryCode) || "TW".equalsIgnoreCase(countryCode)
                        || "1".equals(mCountryId))) {
                    isChina = false;
                }
            }
        }

        return isChina;
    }

    public boolean isOversea() {
        // A non-empty mPlaceType decides alone, and only "4" counts as overseas. Without it, any
        // non-empty country code other than CN counts, so HK yields true here although isChina
        // treats it as China.
        boolean isOversea = false;
        if (!TextUtils.isEmpty(mPlaceType)) {
            if ("4".equals(mPlaceType)) {
                isOversea = true;
            }
        } else if (mLocationInfo != null) {
            String countryCode = mLocationInfo.getCountryCode();
            if (!TextUtils.isEmpty(countryCode)) {
                if (!"CN".equalsIgnoreCase(countryCode)) {
                    isOversea = true;
                }
            }
        }
        return isOversea;
    }

    /**
     * Each setter only stores its value and returns this for chaining; none of them touch the
     * coordinates.
     */
    public PlaceInfo setCityId(String cityId) {
        this.mCityId = cityId;
        return this;
    }

    public PlaceInfo setCityName(String cityName) {
        this.mCityName = cityName;
        return this;
    }

    public PlaceInfo setCountryId(String countryId) {
        this.mCountryId = countryId;
        return this;
    }

    public PlaceInfo setCountryName(String countryName) {
        this.mCountryName = countryName;
        return this;
    }

    public PlaceInfo setDistrictId(String districtId) {
        this.mDistrictId = districtId;
        return this;
    }

    public PlaceInfo setDistrictName(String districtName) {
        this.mDistrictName = districtName;
        return this;
    }

    public PlaceInfo setIsCache(boolean isCache) {
        this.mIsCache = isCache;
        return this;
    }

    public PlaceInfo setLocationTime(long locationTime) {
        this.mLocationTime = locationTime;
        return this;
    }

    public PlaceInfo setPlaceType(String placeType) {
        this.mPlaceType = placeType;
        return this;
    }

    public PlaceInfo setProvinceId(String provinceId) {
        this.mProvinceId = provinceId;
        return this;
    }

    public PlaceInfo setProvinceName(String provinceName) {
        this.mProvinceName = provinceName;
        return this;
    }

    public PlaceInfo setSceneryId(String sceneryId) {
        this.mSceneryId = sceneryId;
        return this;
    }

    public PlaceInfo setSceneryName(String sceneryName) {
        this.mSceneryName = sceneryName;
        return this;
    }

    public PlaceInfo setShowName(String showName) {
        this.mShowName = showName;
        return this;
    }

    public PlaceInfo setType(int type) {
        this.mType = type;
        return this;
    }

}
