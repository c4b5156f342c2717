/* Small stand-in for the NetEase IM SDK (not served here), written from the app's calls: an event listener. */
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
