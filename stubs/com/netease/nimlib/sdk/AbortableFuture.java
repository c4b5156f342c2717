/* Small stand-in for the NetEase IM SDK (not served here), written from the app's calls: a pending call that could be aborted (login). */
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
}
