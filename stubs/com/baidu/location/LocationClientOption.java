/* Small stand-in for the Baidu location SDK (not served here), written from the app's calls: what a location request asks for. */
package com.baidu.location;

public class LocationClientOption {
    boolean needAddress;
    /** The SDK's newer reverse-geocoding format; Android's Geocoder has only one, so it is only kept. */
    boolean newVersionRgc;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setNeedNewVersionRgc(boolean newVersionRgc) {
        this.newVersionRgc = newVersionRgc;
    }
}
