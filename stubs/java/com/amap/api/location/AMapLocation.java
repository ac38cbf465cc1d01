// Stand-in for the AMap location SDK's location result: a position with its address parts, or an error code
// (0 = success).
package com.amap.api.location;

public class AMapLocation {

    int errorCode;
    int locationType;
    double latitude;
    double longitude;
    float accuracy;
    String country;
    String province;
    String city;
    String cityCode;
    String district;
    String address;

    public int getErrorCode() {
        return errorCode;
    }

    public int getLocationType() {
        return locationType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Street, street number, POI, AOI, building and floor always give null here, unlike AMap's
     * SDK, which can return them once an address is resolved.
     */
    public String getStreet() {
        return null;
    }

    public String getStreetNum() {
        return null;
    }

    public String getPoiName() {
        return null;
    }

    public String getAoiName() {
        return null;
    }

    public String getBuildingId() {
        return null;
    }

    public String getFloor() {
        return null;
    }
}
