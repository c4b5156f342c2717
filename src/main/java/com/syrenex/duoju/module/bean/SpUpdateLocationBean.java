/*
 * Carries one location record: city, province and country names, latitude and longitude kept as
 * strings rather than numbers, a customer id and a long time. Every field is public and writable;
 * the no-argument constructor leaves them null or zero, while the full one copies its seven
 * arguments in declaration order.
 */
package com.syrenex.duoju.module.bean;

public class SpUpdateLocationBean {
    public String currentCity;
    public String latitude;
    public String longitude;
    public String currentCountry;
    public String currentProvince;
    public String customerId;
    public long time;

    public SpUpdateLocationBean() {
    }

    public SpUpdateLocationBean(String currentCity, String latitude, String longitude, String currentCountry,
                                String currentProvince, String customerId, long time) {
        this.currentCity = currentCity;
        this.latitude = latitude;
        this.longitude = longitude;
        this.currentCountry = currentCountry;
        this.currentProvince = currentProvince;
        this.customerId = customerId;
        this.time = time;
    }
}
