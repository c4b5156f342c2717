/*
 * Drives the "mine" tab by sending API calls through the inherited mApiService and handing each
 * result to the attached view. Every request is registered with addSubscribe, so detachView
 * disposes it. Every callback checks mView because it is null while no view is attached. The
 * customer centre must load first, because loadCounts runs only from its success callback. The two
 * switches share sendSetting, whose refusal or error path asks the view to flip the switch back.
 */
package base.lib.app.presenter;

import android.widget.TextView;

import com.syrenex.duoju.R;
import com.syrenex.duoju.app.MsApplication;
import com.syrenex.duoju.module.bean.ApplyGoddessBean;
import com.syrenex.duoju.module.bean.CustomerCenterBean;
import com.syrenex.duoju.module.bean.HttpResponse;
import com.syrenex.duoju.module.bean.NewConfessionNumberBean;
import com.syrenex.duoju.module.bean.NewWatchNumberBean;
import com.syrenex.duoju.module.bean.VideoFeeBean;
import com.syrenex.duoju.module.bean.VisitCountBean;
import com.syrenex.duoju.module.http.exception.ApiException;

import javax.inject.Inject;

import base.lib.app.net.api.observer.ApiObserver;
import base.lib.app.presenter.contract.MineContract;
import base.lib.app.util.rx.RxUtil;

/**
 * The "mine" tab: customer centre and its badges, the video and paper switches, the video price
 * and the goddess application status.
 */
public class MinePresenter extends RxPresenter<MineContract.View> {

    /**
     * Empty injectable constructor: the API service comes from the RxPresenter field initialiser,
     * and attachView must run before any result can reach a view.
     */
    @Inject
    public MinePresenter() {
    }

    /** Loads the customer centre, then the visit, watch and confession counts of {@code id}. */
    public void getCustomerCenter(final String id) {
        // The count requests are started only from this observer's onNext, so an error here leaves
        // every badge unloaded.
        addSubscribe(mApiService.getCustomerCenter()
                .compose(RxUtil.<CustomerCenterBean>handleResult())
                .compose(RxUtil.<CustomerCenterBean>rxSchedulerHelper())
                .subscribeWith(new ApiObserver<CustomerCenterBean>() {
                    @Override
                    public void onNext(CustomerCenterBean centerBean) {
                        // Stored before the view check, so the customer info is kept even when no
                        // view is attached.
                        MsApplication.setCustomerInfo(centerBean);
                        if (mView == null) {
                            return;
                        }
                        mView.showCustomerCenter(centerBean);
                        // Chaining here keeps the badge requests from starting before the centre
                        // data is shown.
                        loadCounts(id);
                    }
                }));
    }

    /**
     * Starts up to three independent requests whose replies may arrive in any order; only the
     * visit count takes the id as a string.
     */
    private void loadCounts(String id) {
        addSubscribe(mApiService.getVisitCount(id)
                .compose(RxUtil.<VisitCountBean>handleResult())
                .compose(RxUtil.<VisitCountBean>rxSchedulerHelper())
                .subscribeWith(new ApiObserver<VisitCountBean>() {
                    @Override
                    public void onNext(VisitCountBean bean) {
                        if (mView != null) {
                            mView.showVisitCount(bean);
                        }
                    }
                }));
        int customerId;
        // Integer.parseInt throws NumberFormatException for input such as "abc", an empty string
        // or null.
        try {
            customerId = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            // In that case only the visit-count request was sent, so the watch and confession
            // badges stay unloaded.
            return;
        }
        addSubscribe(mApiService.getCustomerWatchNumber(customerId)
                .compose(RxUtil.<NewWatchNumberBean>handleResult())
                .compose(RxUtil.<NewWatchNumberBean>rxSchedulerHelper())
                .subscribeWith(new ApiObserver<NewWatchNumberBean>() {
                    @Override
                    public void onNext(NewWatchNumberBean bean) {
                        if (mView != null) {
                            mView.showNewWatchNumber(bean);
                        }
                    }
                }));
        addSubscribe(mApiService.getLoveNumber(customerId)
                .compose(RxUtil.<NewConfessionNumberBean>handleResult())
                .compose(RxUtil.<NewConfessionNumberBean>rxSchedulerHelper())
                .subscribeWith(new ApiObserver<NewConfessionNumberBean>() {
                    @Override
                    public void onNext(NewConfessionNumberBean bean) {
                        if (mView != null) {
                            mView.showNewConfessionNumber(bean);
                        }
                    }
                }));
    }

    /** Sends the video switch; a refusal or failure flips the switch back. */
    public void setVideoOnOff(boolean on) {
        // A null status view means success shows nothing, and only a failure has a visible effect.
        sendSetting("video", on, null);
    }

    /** Sends the paper switch; success shows the new state in {@code statusView}, failure flips the switch back. */
    public void setPaperOnOff(boolean on, TextView statusView) {
        sendSetting("paper", on, statusView);
    }

    /**
     * The switch state is sent as "1" or "0" together with the setting type, and
     * MsApplication.sCustomerId is read at call time.
     */
    private void sendSetting(final String type, final boolean on, final TextView statusView) {
        // No handleResult is composed here, so the whole HttpResponse arrives in onNext and its
        // code is checked by hand.
        addSubscribe(mApiService.updateCustomerSetting(MsApplication.sCustomerId, on ? "1" : "0", type)
                .compose(RxUtil.<HttpResponse<Object>>rxSchedulerHelper())
                .subscribeWith(new ApiObserver<HttpResponse<Object>>() {
                    @Override
                    public void onNext(HttpResponse<Object> response) {
                        // Code 0 means accepted; any other code takes the failure path with the
                        // server's message.
                        if (response.getCode() == 0) {
                            if (statusView != null) {
                                statusView.setText(on ? R.string.tx_paper_open : R.string.tx_paper_closed);
                            }
                        } else {
                            failed(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // super.onError runs first, so whatever the base observer does on errors
                        // still happens before the switch is flipped back.
                        super.onError(e);
                        failed(e.getDisplayMessage());
                    }

                    // A refusal and an error share this path; with no view attached, nothing is
                    // shown and no switch is flipped.
                    private void failed(String message) {
                        if (mView == null) {
                            return;
                        }
                        mView.showMessage(message);
                        // "video" goes to toggleVideoStatus, and every other type, here "paper",
                        // goes to toggleSwitch(type).
                        if ("video".equals(type)) {
                            mView.toggleVideoStatus();
                        } else {
                            mView.toggleSwitch(type);
                        }
                    }
                }));
    }

    /** Asks for a new video price; the whole reply (or the failure as one) goes to the view. */
    public void changeVideoPrice(String price) {
        addSubscribe(mApiService.updateVideoFees(price)
                .compose(RxUtil.<HttpResponse<VideoFeeBean>>rxSchedulerHelper())
                .subscribeWith(new ApiObserver<HttpResponse<VideoFeeBean>>() {
                    @Override
                    public void onNext(HttpResponse<VideoFeeBean> response) {
                        if (mView != null) {
                            mView.showVideoFee(response);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        if (mView != null) {
                            HttpResponse<VideoFeeBean> failure = new HttpResponse<>();
                            // A failure with code 0 becomes -1, because the view reads code 0 as a
                            // new price; any other error code is kept.
                            failure.setCode(e.getCode() != 0 ? e.getCode() : -1);
                            failure.setMessage(e.getDisplayMessage());
                            mView.showVideoFee(failure);
                        }
                    }
                }));
    }

    /** Loads the goddess application status. */
    public void getApplyStatus() {
        // The status request takes no arguments, so it always asks about the signed-in account.
        addSubscribe(mApiService.applyGoddess()
                .compose(RxUtil.<ApplyGoddessBean>handleResult())
                .compose(RxUtil.<ApplyGoddessBean>rxSchedulerHelper())
                .subscribeWith(new ApiObserver<ApplyGoddessBean>() {
                    @Override
                    public void onNext(ApplyGoddessBean bean) {
                        if (mView != null) {
                            mView.showApplyStatus(bean);
                        }
                    }
                }));
    }
}
