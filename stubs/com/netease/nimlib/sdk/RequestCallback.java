/* Small stand-in for the NetEase IM SDK (not served here), written from the app's calls: the result of an asynchronous call. */
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
