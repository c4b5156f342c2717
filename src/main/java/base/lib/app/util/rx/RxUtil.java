package base.lib.app.util.rx;

import com.alibaba.fastjson.JSONException;
import com.syrenex.duoju.module.bean.HttpResponse;
import com.syrenex.duoju.module.http.exception.ApiException;

import java.io.IOException;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * Transformers shared by every request chain: threading, unwrapping the server's envelope and
 * turning failures into ApiException.
 */
public class RxUtil {

    /**
     * Work on the io scheduler, results on the main thread.
     */
    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Code 0 emits the data; any other code fails with ApiException(code, message).
     */
    public static <T> FlowableTransformer<HttpResponse<T>, T> handleResult() {
        return upstream -> upstream.flatMap(RxUtil::unwrap);
    }

    /**
     * As handleResult, and every other failure (network, HTTP status, JSON) becomes an ApiException
     * with a message fit to show.
     */
    public static <T> FlowableTransformer<HttpResponse<T>, T> bindErrorHandler() {
        return upstream -> upstream.flatMap(RxUtil::unwrap)
                .onErrorResumeNext(new Function<Throwable, Flowable<T>>() {
                    @Override
                    public Flowable<T> apply(Throwable t) {
                        return Flowable.error(toApiException(t));
                    }
                });
    }

    /**
     * Emits the value and completes; a null value fails.
     */
    public static <T> Flowable<T> createData(T data) {
        if (data == null) {
            return Flowable.error(new ApiException(-3, "暂无数据"));
        }
        return Flowable.just(data);
    }

    public static ApiException toApiException(Throwable t) {
        if (t instanceof ApiException) {
            return (ApiException) t;
        }
        if (t instanceof HttpException) {
            int code = ((HttpException) t).code();
            return new ApiException(code, "服务器错误(" + code + ")");
        }
        if (t instanceof IOException) {
            return new ApiException(-1, "网络连接失败，请检查网络");
        }
        if (t instanceof JSONException) {
            return new ApiException(-2, "数据解析错误");
        }
        return new ApiException(-4, "未知错误");
    }

    private static <T> Flowable<T> unwrap(HttpResponse<T> response) {
        if (response.getCode() == 0) {
            return createData(response.getData());
        }
        return Flowable.error(new ApiException(response.getCode(), response.getMessage()));
    }
}
