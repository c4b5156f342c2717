/* Small stand-in for the NetEase IM SDK (not served here), written from the app's calls: a pending call; a null callback drops the result. */
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
