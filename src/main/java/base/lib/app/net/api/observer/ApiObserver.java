/*
 * Base subscriber: subclasses supply onNext and may override onError(ApiException), calling super
 * to keep the logging, the event and the toast. onError(Throwable) converts whatever error arrives
 * and routes it to that overload. onComplete disposes the subscription.
 */
package base.lib.app.net.api.observer;

import android.content.Context;
import android.text.TextUtils;

import com.syrenex.duoju.module.event.PhoneVerifyEvent;
import com.syrenex.duoju.module.http.exception.ApiException;

import base.lib.app.util.LogUtil;
import base.lib.app.util.ToastUtil;
import base.lib.app.util.rx.RxBus;
import base.lib.app.util.rx.RxUtil;
import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Subscriber for request chains: every failure reaches onError(ApiException), which logs it, asks
 * for phone verification on codes 10030/10040 and, when built with a context, shows the message.
 */
public abstract class ApiObserver<T> extends ResourceSubscriber<T> {
    private static final String TAG = "ApiObserver";
    /**
     * Only ever tested for null. The no-argument constructor leaves it null, which turns off the
     * toast.
     */
    private Context mContext;

    public ApiObserver() {
    }

    public ApiObserver(Context context) {
        mContext = context;
    }

    @Override
    public void onError(Throwable t) {
        onError(RxUtil.toApiException(t));
    }

    public void onError(ApiException e) {
        LogUtil.log(TAG, "code = " + e.getCode() + ", message = " + e.getDisplayMessage());
        // Both codes post the event and still go on to the toast check below.
        if (e.getCode() == 10030 || e.getCode() == 10040) {
            RxBus.getDefault().post(new PhoneVerifyEvent(e.getCode(), e.getDisplayMessage()));
        }
        // An empty message shows no toast, even when a context was given.
        if (mContext != null && !TextUtils.isEmpty(e.getDisplayMessage())) {
            ToastUtil.show(e.getDisplayMessage());
        }
    }

    @Override
    public void onComplete() {
        dispose();
    }
}
