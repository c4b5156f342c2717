/*
 * Runs the main screen's start-up requests, each a Flowable subscribed with an ApiObserver and
 * registered through addSubscribe. Results go to mView or to MsApplication, and each use of mView
 * is guarded by a null check, so results that arrive while it is null are dropped. The update path
 * is a chain: checkUpdate falls back to checkPatch, which either downloads a patch or tells the
 * view to continue through postPermissionCheck. A failure at any step takes the same fallback.
 * Every observer here is built with the no-argument constructor, so errors are logged but never
 * shown as toasts.
 */
package base.lib.app.presenter;

import android.Manifest;
import android.os.Build;
import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.syrenex.duoju.app.MsApplication;
import com.syrenex.duoju.module.bean.CustomerCenterBean;
import com.syrenex.duoju.module.bean.HttpResponse;
import com.syrenex.duoju.module.bean.InitBean;
import com.syrenex.duoju.module.bean.InitPromptBean;
import com.syrenex.duoju.module.bean.PatchBean;
import com.syrenex.duoju.module.bean.TeenStatusBean;
import com.syrenex.duoju.module.bean.TokenBean;
import com.syrenex.duoju.module.bean.UpdateBean;
import com.syrenex.duoju.module.event.IMRefreshCnt;
import com.syrenex.duoju.module.http.exception.ApiException;
import com.syrenex.duoju.service.UpdateService;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import base.lib.app.net.api.observer.ApiObserver;
import base.lib.app.presenter.contract.MainContract;
import base.lib.app.util.LogUtil;
import base.lib.app.util.rx.RxBus;
import base.lib.app.util.rx.RxUtil;
import io.reactivex.Flowable;

/**
 * Start-up work of the main screen: IM login, init data and prompts, the customer centre, the teen
 * status, and the update / patch check.
 */
public class MainPresenter extends RxPresenter<MainContract.Listener> {

    private static final String TAG = "MainPresenter";

    public MainPresenter() {
    }

    /** Fetches the IM token and signs in to IM with it; on success the unread count is refreshed. */
    public void loginNim() {
        addSubscribe(mApiService.getNetEaseToken()
                .compose(RxUtil.<TokenBean>handleResult())
                .compose(RxUtil.<TokenBean>rxSchedulerHelper())
                .subscribeWith(new ApiObserver<TokenBean>() {
                    @Override
                    public void onNext(TokenBean tokenBean) {
                        // An empty accid falls back to MsApplication.sCustomerId. For example,
                        // accid "" with token t signs in as that customer id using t.
                        final String account = TextUtils.isEmpty(tokenBean.accid) ? MsApplication.sCustomerId : tokenBean.accid;
                        NIMClient.getService(AuthService.class).login(new LoginInfo(account, tokenBean.token))
                                .setCallback(new RequestCallback<LoginInfo>() {
                                    @Override
                                    public void onSuccess(LoginInfo loginInfo) {
                                        // The account is handed to NimUIKit only after a
                                        // successful sign-in, and IMRefreshCnt is then posted on
                                        // RxBus for its subscribers.
                                        NimUIKit.setAccount(account);
                                        RxBus.getDefault().post(new IMRefreshCnt());
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        // Failures are only logged; nothing retries the sign-in
                                        // and nothing reaches the view.
                                        LogUtil.log(TAG, "IM login failed: " + code);
                                    }

                                    @Override
                                    public void onException(Throwable throwable) {
                                        LogUtil.log(TAG, "IM login error: " + throwable);
                                    }
                                });
                    }
                }));
    }

    /** Loads the init data, keeps it in MsApplication and hands it to the view. */
    public void requestInit() {
        addSubscribe(mApiService.initApp()
                .compose(RxUtil.<InitBean>handleResult())
                .compose(RxUtil.<InitBean>rxSchedulerHelper())
                .subscribeWith(new ApiObserver<InitBean>() {
                    @Override
                    public void onNext(InitBean initBean) {
                        // Stored before the view check, so the init data is kept even when mView
                        // is null.
                        MsApplication.setInitBean(initBean);
                        if (mView != null) {
                            mView.onInit(initBean);
                        }
                    }
                }));
    }

    /** After init: loads the prompts (barrage settings, juvenile prompt, home pop-up). */
    public void onInitLoaded() {
        addSubscribe(mApiService.getInitPrompt()
                .compose(RxUtil.<InitPromptBean>handleResult())
                .compose(RxUtil.<InitPromptBean>rxSchedulerHelper())
                .subscribeWith(new ApiObserver<InitPromptBean>() {
                    @Override
                    public void onNext(InitPromptBean promptBean) {
                        // Without a view nothing is delivered, and the bean is not stored anywhere
                        // else.
                        if (mView == null) {
                            return;
                        }
                        // Each callback runs only when its part of the response is present.
                        // onInitPrompt and onHomePopUp share the homePopUpConfig check and run in
                        // that order, with onJuvenilePrompt between them.
                        if (promptBean.homePopUpConfig != null) {
                            mView.onInitPrompt(promptBean);
                        }
                        if (promptBean.juvenileMode != null) {
                            mView.onJuvenilePrompt(promptBean);
                        }
                        if (promptBean.homePopUpConfig != null) {
                            mView.onHomePopUp(promptBean.homePopUpConfig);
                        }
                    }
                }));
    }

    /** Loads the signed-in user's customer centre into MsApplication. */
    public void loadConfig() {
        addSubscribe(mApiService.getCustomerCenter()
                .compose(RxUtil.<CustomerCenterBean>handleResult())
                .compose(RxUtil.<CustomerCenterBean>rxSchedulerHelper())
                .subscribeWith(new ApiObserver<CustomerCenterBean>() {
                    @Override
                    public void onNext(CustomerCenterBean centerBean) {
                        // Only stored; the view is not notified.
                        MsApplication.setCustomerInfo(centerBean);
                    }
                }));
    }

    /** Reloads the juvenile (teen) mode status. */
    public void refresh() {
        addSubscribe(mApiService.getJuvenileStatus()
                .compose(RxUtil.<TeenStatusBean>handleResult())
                .compose(RxUtil.<TeenStatusBean>rxSchedulerHelper())
                .subscribeWith(new ApiObserver<TeenStatusBean>() {
                    @Override
                    public void onNext(TeenStatusBean statusBean) {
                        if (mView != null) {
                            mView.onTeenStatus(statusBean);
                        }
                    }
                }));
    }

    /**
     * An offered update is posted on RxBus (the view shows its dialog); without one, an offered
     * patch is downloaded and shown; without either, the view goes on with its permission check.
     */
    public void checkUpdate() {
        addSubscribe(mApiService.checkUpgrade()
                .compose(RxUtil.<HttpResponse<UpdateBean>>rxSchedulerHelper())
                .subscribeWith(new ApiObserver<HttpResponse<UpdateBean>>() {
                    @Override
                    public void onNext(HttpResponse<UpdateBean> response) {
                        UpdateBean updateBean = response.getData();
                        // An update counts only with code 0, data present and a non-empty apkUrl.
                        // For example, code 0 with an empty apkUrl goes to checkPatch.
                        if (response.getCode() == 0 && updateBean != null && !TextUtils.isEmpty(updateBean.apkUrl)) {
                            // Posted on RxBus. The patch check is then skipped, and
                            // postPermissionCheck is not called from this path.
                            RxBus.getDefault().post(updateBean);
                        } else {
                            checkPatch();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Calling super keeps the log and the event handling before the fallback.
                        super.onError(e);
                        // A failed update check still goes on to the patch check.
                        checkPatch();
                    }
                }));
    }

    /**
     * Second step of checkUpdate, asking for a patch for MsApplication.sCustomerId. Every outcome
     * except a usable patch calls postPermissionCheck when a view is present.
     */
    private void checkPatch() {
        addSubscribe(mApiService.getAppPatch(MsApplication.sCustomerId)
                .compose(RxUtil.<HttpResponse<PatchBean>>rxSchedulerHelper())
                .subscribeWith(new ApiObserver<HttpResponse<PatchBean>>() {
                    @Override
                    public void onNext(HttpResponse<PatchBean> response) {
                        PatchBean patch = response.getData();
                        // Same test as for the update: code 0, data present and a non-empty
                        // patchUrl.
                        if (response.getCode() == 0 && patch != null && !TextUtils.isEmpty(patch.patchUrl)) {
                            downloadPatch(patch);
                        } else if (mView != null) {
                            mView.postPermissionCheck();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.postPermissionCheck();
                        }
                    }
                }));
    }

    /** Downloads the patch to "patch/&lt;name&gt;.apk" on an io thread, then offers it for install. */
    private void downloadPatch(final PatchBean patch) {
        // Example: packageName "demo" gives patch/demo.apk under the download directory, and an
        // empty packageName gives patch/patch.apk.
        String name = TextUtils.isEmpty(patch.packageName) ? "patch" : patch.packageName;
        final File target = new File(UpdateService.getDownloadDir(MsApplication.getInstance()), "patch/" + name + ".apk");
        // In RxJava 2 a null return from the callable arrives as an error, which lands in onError
        // below and ends in postPermissionCheck.
        addSubscribe(Flowable.fromCallable(() -> UpdateService.download(patch.patchUrl, target, null))
                .compose(RxUtil.<File>rxSchedulerHelper())
                .subscribeWith(new ApiObserver<File>() {
                    @Override
                    public void onNext(File file) {
                        if (mView != null) {
                            // A successful download shows the dialog instead of calling
                            // postPermissionCheck, so the view continues from there.
                            mView.showPatchDialog(file.getAbsolutePath(), patch.versionName, patch.packageName);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.postPermissionCheck();
                        }
                    }
                }));
    }

    /** Starts the update download for {@code url}. */
    public void downloadApk(String url) {
        // Only forwards the url; nothing happens without a view.
        if (mView != null) {
            mView.startUpdateService(url);
        }
    }

    /** When enabling (download notifications) on Android 13 and up, asks for the notification permission. */
    public void requestNotifyPermission(RxPermissions rxPermissions, boolean enable) {
        // Example: enable true on API 32 returns here, while enable true on API 33 (TIRAMISU) or
        // later goes on to the request.
        if (!enable || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return;
        }
        // requestEach emits a Permission result. Both that result and any failure are only logged,
        // so the caller learns nothing of the outcome.
        addSubscribe(rxPermissions.requestEach(Manifest.permission.POST_NOTIFICATIONS)
                .subscribe(permission -> LogUtil.log(TAG, permission.name + " granted: " + permission.granted),
                        throwable -> LogUtil.log(TAG, "permission request failed: " + throwable)));
    }
}
