/*
 * Wraps ApiService calls for screens. getRecommendList applies the scheduler helper and then
 * handleResult, so callers get the HomeListBean itself. followUsers applies only the scheduler
 * helper and hands back the whole HttpResponse, so the caller must check its code.
 */
package base.lib.app.net;

import com.syrenex.duoju.module.bean.HomeListBean;
import com.syrenex.duoju.module.bean.HttpResponse;

import javax.inject.Inject;

import app.network.api.ApiService;
import base.lib.app.util.rx.RxUtil;
import io.reactivex.Flowable;

/**
 * Requests that screens take ready-scheduled (results on the main thread).
 */
public class DataManager {
    private final ApiService mApiService;

    @Inject
    public DataManager(ApiService apiService) {
        mApiService = apiService;
    }

    public Flowable<HomeListBean> getRecommendList(int page, int pageSize, int group) {
        return mApiService.getRandomCustomers(page, pageSize, group)
                .compose(RxUtil.<HttpResponse<HomeListBean>>rxSchedulerHelper())
                .compose(RxUtil.<HomeListBean>handleResult());
    }

    public Flowable<HttpResponse<Object>> followUsers(String ids) {
        return mApiService.addBatchFollow(ids).compose(RxUtil.<HttpResponse<Object>>rxSchedulerHelper());
    }
}
