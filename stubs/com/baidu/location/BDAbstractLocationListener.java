/* Small stand-in for the Baidu location SDK (not served here), written from the app's calls: told each located fix. */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
