package base.lib.app.presenter;

import com.syrenex.duoju.app.MsApplication;

import app.network.api.ApiService;
import base.lib.app.presenter.contract.BaseView;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter base: holds the view while attached and the subscriptions made for it, which are
 * disposed when the view detaches.
 */
public class RxPresenter<V extends BaseView> {
    protected V mView;
    protected ApiService mApiService = MsApplication.getInstance().getApiService();
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
        mDisposables.clear();
    }

    public void addSubscribe(Disposable disposable) {
        mDisposables.add(disposable);
    }
}
