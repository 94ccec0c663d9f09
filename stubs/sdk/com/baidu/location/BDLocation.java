/*
 * Stand-in for the Baidu location SDK's fix (com.baidu.location.BDLocation); the SDK is served by
 * no registry here. Holds the city of a location as LocationClient reports it.
 */
package com.baidu.location;

/**
 * Holds only the city fields, unlike the SDK's BDLocation, which also carries coordinates.
 */
public class BDLocation {
    private final String cityCode;
    private final String city;

    BDLocation(String cityCode, String city) {
        this.cityCode = cityCode;
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCity() {
        return city;
    }
}
