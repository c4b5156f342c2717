/* Small stand-in for the Baidu location SDK (not served here), written from the app's calls: one fix and its address; no city when there is none. */
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String country;
    private final String province;
    private final String city;

    public BDLocation(double latitude, double longitude, String country, String province, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.country = country;
        this.province = province;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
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

    @Override
    public String toString() {
        return "BDLocation{latitude=" + latitude + ", longitude=" + longitude + ", country=" + country
                + ", province=" + province + ", city=" + city + "}";
    }
}
