/*
 * Static, stateless helpers between the project's location types and the AMap SDK. They turn a
 * LocationOption into an AMapLocationClientOption, AMap integer error codes into FailInfo
 * categories, and an AMapLocation into a LocationInfo. CompatProcessor uses convertOption when
 * configuring the client, and the other helpers when a callback arrives.
 */
package com.qualerel.location.compat;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.CoordinateConverter;
import com.qualerel.location.CoordConverter;
import com.qualerel.location.CoordType;
import com.qualerel.location.FailInfo;
import com.qualerel.location.LbsPoint;
import com.qualerel.location.LocationInfo;
import com.qualerel.location.LocationOption;
import com.qualerel.location.LocationType;

/**
 * 地图兼容组件中的一些通用方法
 */

class CompatUtil {

    /**
     * 定位模式转换(LocationOption.locationMode ==> AMapLocationClientOption.AMapLocationMode)
     */

    static AMapLocationClientOption.AMapLocationMode convertLocationMode(
            LocationOption.LocationMode locationMode) {

        // Null, and any mode not matched below, fall back to Hight_Accuracy, so the result is
        // never null.
        if (locationMode == null) {
            return AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;
        }

        if (LocationOption.LocationMode.HIGH_ACCURACY.equals(locationMode)) {
            return AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;

        } else if (LocationOption.LocationMode.BATTERY_SAVING.equals(locationMode)) {
            return AMapLocationClientOption.AMapLocationMode.Battery_Saving;

        } else if (LocationOption.LocationMode.DEVICE_ONLY.equals(locationMode)) {
            return AMapLocationClientOption.AMapLocationMode.Device_Sensors;
        }

        return AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;
    }

    /**
     * 定位参数转换(LocationOption => AMapLocationClientOption)
     */

    static AMapLocationClientOption convertOption(LocationOption option) {
        AMapLocationClientOption aMapLocationClientOption;

        // A null option gets createDefaultOption: Hight_Accuracy, address lookup on, and a single
        // fix.
        if (option == null) {
            aMapLocationClientOption = createDefaultOption();
        } else {
            aMapLocationClientOption = new AMapLocationClientOption();
            aMapLocationClientOption.setNeedAddress(option.isAddressEnabled());

            // Auto location asks for repeated fixes at getLocationSpan(); otherwise only one fix,
            // and the span is never passed. For example, auto with span 2000 gives
            // setOnceLocation(false) and setInterval(2000).
            if (option.isAutoLocationEnabled()) {
                aMapLocationClientOption.setOnceLocation(false);
                aMapLocationClientOption.setInterval(option.getLocationSpan());
            } else {
                aMapLocationClientOption.setOnceLocation(true);
            }

            // Without a mode the new option keeps its own default, unlike the null-option path,
            // which sets Hight_Accuracy explicitly.
            if (option.getLocationMode() != null) {
                aMapLocationClientOption.setLocationMode(
                        convertLocationMode(option.getLocationMode())
                );
            }

            aMapLocationClientOption.setWifiActiveScan(true);
        }

        return aMapLocationClientOption;
    }

    static AMapLocationClientOption createDefaultOption() {
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        aMapLocationClientOption.setNeedAddress(true);
        aMapLocationClientOption.setOnceLocation(true);
        aMapLocationClientOption.setWifiActiveScan(true);

        return aMapLocationClientOption;
    }

    static FailInfo createFailInfo(int errorCode) {
        FailInfo failInfo = new FailInfo();

        // The raw SDK code is kept as a string whichever type is chosen, so codes in the same
        // group can still be told apart.
        failInfo.setCode(String.valueOf(errorCode));

        // Codes 3, 4, 5 and 13 give type 1; 12 gives 2; 2, 6, 11, 14, 15 and 16 give 4; 7 and 10
        // give 5; 1, 8 and 9 give 6. Any other value, 0 included, gives -1. For example, errorCode
        // 12 yields code "12" with type 2.
        if (errorCode == 3
                || errorCode == 4
                || errorCode == 5
                || errorCode == 13) {
            failInfo.setType(1);

        } else if (errorCode == 12) {
            failInfo.setType(2);

        } else if (errorCode == 2
                || errorCode == 6
                || errorCode == 11
                || errorCode == 14
                || errorCode == 15
                || errorCode == 16) {
            failInfo.setType(4);

        } else if (errorCode == 7
                || errorCode == 10) {
            failInfo.setType(5);

        } else if (errorCode == 1
                || errorCode == 8
                || errorCode == 9) {
            failInfo.setType(6);

        } else {
            failInfo.setType(-1);
        }

        return failInfo;
    }

    static LocationInfo createLocationInfo(AMapLocation location) {
        LocationInfo locationInfo = new LocationInfo();

        // A null location returns an empty LocationInfo rather than throwing.
        if (location != null) {
            // SDK types 1, 5, 6 and 8 map one to one; 2, 4 and 7 all count as NETWORK, and
            // anything else is UNKNOWN.
            switch (location.getLocationType()) {
                case 1:
                    locationInfo.setLocationType(LocationType.GPS);
                    break;
                case 5:
                    locationInfo.setLocationType(LocationType.WIFI);
                    break;
                case 6:
                    locationInfo.setLocationType(LocationType.CELL);
                    break;
                case 8:
                    locationInfo.setLocationType(LocationType.OFFLINE);
                    break;
                case 2:
                case 4:
                case 7:
                    locationInfo.setLocationType(LocationType.NETWORK);
                    break;
                default:
                    locationInfo.setLocationType(LocationType.UNKNOWN);
                    break;
            }

            // 判断坐标是否为GCJ02坐标系
            boolean isGcj02 = CoordinateConverter.isAMapDataAvailable(
                    location.getLatitude(),
                    location.getLongitude()
            );

            // Latitude and longitude always keep the SDK values, and only the Gps fields differ.
            // Where isAMapDataAvailable is true, the point is labelled GCJ02 and converted with
            // gcjToWgs84; elsewhere the same numbers are labelled WGS84 and copied.
            if (isGcj02) {
                locationInfo.setCoordType(CoordType.GCJ02);

                LbsPoint lbsPoint = CoordConverter.gcjToWgs84(location.getLatitude(), location.getLongitude());
                locationInfo.setGpsLatitude(lbsPoint.lat);
                locationInfo.setGpsLongitude(lbsPoint.lon);
            } else {
                locationInfo.setCoordType(CoordType.WGS84);

                locationInfo.setGpsLatitude(location.getLatitude());
                locationInfo.setGpsLongitude(location.getLongitude());
            }

            // Each setter returns the LocationInfo, which lets them chain. Radius comes from the
            // SDK accuracy, and admin area level 1 comes from the province.
            locationInfo.setLatitude(location.getLatitude())
                    .setLongitude(location.getLongitude())
                    .setRadius(location.getAccuracy())
                    .setCountry(location.getCountry())
                    .setAdminAreaLevel1(location.getProvince())
                    .setLocality(location.getCity())
                    .setLocalityCode(location.getCityCode())
                    .setDistrict(location.getDistrict())
                    .setAddress(location.getAddress())
                    .setStreet(location.getStreet())
                    .setStreetNumber(location.getStreetNum())
                    .setPoiName(location.getPoiName())
                    .setAoiName(location.getAoiName())
                    .setBuildingId(location.getBuildingId())
                    .setFloor(location.getFloor());

            // A null or empty city makes locality fall back to the province, overwriting the
            // getCity value set above.
            if (TextUtils.isEmpty(location.getCity())) {
                locationInfo.setLocality(location.getProvince());
            }
        }

        return locationInfo;
    }

    /**
     * Only 0 counts as success; CompatProcessor uses this to choose between createLocationInfo and
     * createFailInfo.
     */
    static boolean isLocationSuccess(int errorCode) {
        return errorCode == 0;
    }

}
