/*
 * Hosts the five bottom-tab fragments and drives the session-wide background work: IM login and
 * unread badges, customer-service receivers, location caching and upload, update and patch
 * installs, and timed recharge/gift banners. initViews wires the listeners, builds the fragments,
 * subscribes the RxBus events and then calls initData, which registers the IM observers, starts
 * the presenter's login and init requests and registers the Sobot receivers. Many flows share
 * mutable fields such as mResumed, mLoggedOut, the location fields and mGiftNoticeShowing. They
 * also read and write static state in MsApplication, such as the customer id, the open chat id and
 * the patch package name. onResume restarts the banner timer and runs any pending patch welcome
 * launch, and onDestroy undoes the registrations.
 */
package com.syrenex.duoju.ui.main.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import base.lib.app.db.DbManager;
import base.lib.app.net.api.observer.ApiObserver;
import base.lib.app.presenter.MainPresenter;
import base.lib.app.presenter.contract.MainContract;
import base.lib.app.ui.im.nim.helper.NimHelper;
import base.lib.app.util.SpStore;
import base.lib.app.util.DialogUtil;
import base.lib.app.util.AppUtil;
import base.lib.app.util.ToastUtil;
import base.lib.app.util.ScreenUtil;
import base.lib.app.util.MediaManager;
import base.lib.app.util.AppInit;
import base.lib.app.util.StringUtil;
import base.lib.app.util.LogUtil;
import base.lib.app.util.NotifyHelper;
import base.lib.app.util.RouteUtil;
import base.lib.app.util.AppConfigHelper;
import base.lib.app.util.ClipboardHelper;
import base.lib.app.util.StatusBarHelper;
import base.lib.app.util.image.ImageLoader;
import base.lib.app.util.rx.RxUtil;
import base.lib.app.util.rx.RxBus;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lahm.library.EasyProtectorLib;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.sobot.chat.SobotApi;
import com.sobot.chat.ZCSobotApi;
import com.syrenex.duoju.R;
import com.syrenex.duoju.app.MsApplication;
import com.syrenex.duoju.module.bean.AlertMsgBean;
import com.syrenex.duoju.module.bean.CallLogEvent;
import com.syrenex.duoju.module.bean.CustomerCenterBean;
import com.syrenex.duoju.module.bean.CustomerExtInfoBean;
import com.syrenex.duoju.module.bean.DynamicNewsNumberBean;
import com.syrenex.duoju.module.bean.GiftNoticeBean;
import com.syrenex.duoju.module.bean.HomePhoneBindBean;
import com.syrenex.duoju.module.bean.HttpResponse;
import com.syrenex.duoju.module.bean.InitBean;
import com.syrenex.duoju.module.bean.InitPromptBean;
import com.syrenex.duoju.module.bean.PermissionEvent;
import com.syrenex.duoju.module.bean.RechargeNoticeBean;
import com.syrenex.duoju.module.bean.SpUpdateLocationBean;
import com.syrenex.duoju.module.bean.TeenStatusBean;
import com.syrenex.duoju.module.bean.UpdateBean;
import com.syrenex.duoju.module.db.UserBean;
import com.syrenex.duoju.module.event.CloseApp;
import com.syrenex.duoju.module.event.DismissHomeBindDialog;
import com.syrenex.duoju.module.event.FileLoadEvent;
import com.syrenex.duoju.module.event.IMRefreshCnt;
import com.syrenex.duoju.module.event.IMRelogIn;
import com.syrenex.duoju.module.event.InitEvent;
import com.syrenex.duoju.module.event.KeFuUnReadCntEvent;
import com.syrenex.duoju.module.event.LoginEvent;
import com.syrenex.duoju.module.event.PhoneVerifyEvent;
import com.syrenex.duoju.module.event.UpdateEvent;
import com.syrenex.duoju.module.event.VideoInitEvent;
import com.syrenex.duoju.module.http.exception.ApiException;
import com.syrenex.duoju.service.MarkNameServer;
import com.syrenex.duoju.service.MessageManger;
import com.syrenex.duoju.service.PlayerService;
import com.syrenex.duoju.service.UpdateService;
import com.syrenex.duoju.ui.base.BaseActivity;
import com.syrenex.duoju.ui.main.fragment.MainFragment;
import com.syrenex.duoju.ui.main.fragment.MainIntroduceFragment;
import com.syrenex.duoju.ui.main.fragment.MainMessageFragment;
import com.syrenex.duoju.ui.mine.activity.AuthPhoneActivity;
import com.syrenex.duoju.ui.mine.activity.HomeBindPhoneActivity;
import com.syrenex.duoju.ui.mine.activity.LoginActivity;
import com.syrenex.duoju.ui.mine.activity.VerityDialogActivity;
import com.syrenex.duoju.ui.mine.fragment.MineFragment;
import com.syrenex.duoju.ui.msg.activity.NIMConversationActivity;
import com.syrenex.duoju.ui.msg.nim.msg.GiftAttachment;
import com.syrenex.duoju.ui.msg.nim.msg.RewGiftAttachment;
import com.syrenex.duoju.ui.msg.nim.msg.StickerAttachment;
import com.syrenex.duoju.ui.trend.fragment.TrendFragment;
import com.syrenex.duoju.widget.BottomTableView;
import com.syrenex.duoju.widget.dialog.AlertDialog;
import com.syrenex.duoju.widget.dialog.CustomDialog;
import com.syrenex.duoju.widget.dialog.TeenProtectDialog;
import com.syrenex.duoju.widget.qqdrag.DragIndicatorView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Implements the presenter's view contract and the bottom bar's tab-selection, tap-to-top and
 * drag-to-dismiss callbacks. Tab indices from the bottom table are used directly as positions in
 * mFragments, so the two orders must stay aligned.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements
        MainContract.Listener, BottomTableView.OnTableSelectedListener, BottomTableView.OnTopClickListener, DragIndicatorView.OnIndicatorDismiss {
    public static final String TAG = "MainActivity";
    @BindView(R.id.bottom_table)
    public BottomTableView mBottomTable;
    @BindView(R.id.main_layout)
    public RelativeLayout mMainLayout;
    @BindView(R.id.iv_recharge_header)
    public ImageView mIvRechargeHeader;
    @BindView(R.id.tv_rechage_coin)
    public TextView mTvRechageCoin;
    @BindView(R.id.tv_recharge_name)
    public TextView mTvRechargeName;
    @BindView(R.id.iv_recharge_bg)
    public LottieAnimationView mIvRechargeBg;
    @BindView(R.id.layout_recharge_ani)
    public FrameLayout mLayoutRechargeAni;
    /**
     * Order is 0 introduce, 1 trend, 2 main, 3 message, 4 mine. selectedTable looks fragments up
     * here by tab index, and index 3 is the tab opened for system sessions and customer-info
     * alerts.
     */
    private List<SupportFragment> mFragments;
    private MainFragment mMainFragment;
    private MainIntroduceFragment mIntroduceFragment;
    private MainMessageFragment mMessageFragment;
    private MineFragment mMineFragment;
    private TrendFragment mTrendFragment;
    private LocationClient mLocationClient;
    /**
     * Set when a patch with a package other than this app's has just been handed to the installer.
     * onResume consumes it once and opens that package's welcome screen.
     */
    private boolean mPendingWelcome;
    /**
     * Signatures read from the downloaded patch archive. launchWelcomeActivity adds account extras
     * only if the installed package carries exactly this signature set.
     */
    private Signature[] mPendingWelcomeSignatures;

    /**
     * This is the only message code TimerHandler acts on. Each delivery starts one banner round,
     * which checks for a recharge notice first and then a gift notice.
     */
    private static final int MSG_POPUP_TIMER = 1001;
    /**
     * Gap between banner rounds, in milliseconds. onInitPrompt replaces it with the server's
     * seconds value times 1000 when that value is non-zero.
     */
    private long mBarrageInterval = 5 * 1000;
    /**
     * Total banner cycle in milliseconds. One fifth is spent sliding in, three fifths holding at
     * the centre and one fifth sliding out, so the default 5000 gives 1000 ms, 3000 ms and 1000
     * ms.
     */
    private long mBarrageOutTime = 5 * 1000;
    /**
     * Banners are requested only after the server's init prompt turns this on. Until then each
     * timer tick does nothing.
     */
    private boolean mBarrageSwitch = false;
    private TimerHandler mTimerHandler;
    @BindView(R.id.iv_gift)
    public ImageView mIvGift;
    @BindView(R.id.iv_gift_target_photo)
    public ImageView mIvGiftTargetPhoto;
    @BindView(R.id.iv_gift_header)
    public ImageView mIvGiftHeader;
    @BindView(R.id.tv_gift_name)
    public TextView mTvGiftNickName;
    @BindView(R.id.tv_gift_target_name)
    public TextView mTvGiftTargetName;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.layout_gift_container)
    public LinearLayout mLayoutGiftContainer;
    @BindView(R.id.layout_gift_ani)
    public FrameLayout mLayoutGiftAni;
    /**
     * These hold the last notice shown of each kind. Showing one kind nulls the other, so
     * onLayoutAniClick opens the profile of whichever banner appeared last.
     */
    private GiftNoticeBean mGiftNotice;
    private RechargeNoticeBean mRechargeNotice;
    /**
     * Banner width in dp. It is set to 342 before each slide-in and read again by slideOutView to
     * compute the same centre position.
     */
    private int mAniWidth;

    /**
     * Registered and unregistered through observeIMStatus. It plays a notification sound for
     * incoming IM messages only while this activity is resumed and no chat screen is open.
     */
    public Observer<List<IMMessage>> mMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            //IM收消息监听器在线接收消息
            if (!NimHelper.isSoundEnabled() || !mResumed || !TextUtils.isEmpty(MsApplication.sChattingId)) {
                return;
            }
            // At most one sound plays per batch, however many messages qualify.
            boolean play = false;
            for (IMMessage message : imMessages) {
                int msgType = message.getMsgType().getValue();
                // A message from the muted session is skipped on its own; other messages in the
                // same batch can still trigger the sound.
                if (message.getSessionId().equals(MsApplication.sMutedSessionId)) {
                    continue;
                }
                switch (msgType) {
                    // Type values 0, 1 and 2 always qualify. Values other than these and 100 never
                    // do.
                    case 0:
                    case 1:
                    case 2:
                        play = true;
                        break;
                    // Type 100 qualifies only for gift, reward-gift or sticker attachments; any
                    // other attachment is ignored.
                    case 100://判断是否礼物或者打赏消息
                        MsgAttachment msgAttachment = message.getAttachment();
                        if (msgAttachment instanceof GiftAttachment || msgAttachment instanceof RewGiftAttachment
                                || msgAttachment instanceof StickerAttachment) {
                            play = true;
                        }
                        break;
                }
            }
            if (play) {
                // The ringtone is built lazily from the bundled messenger raw resource and then
                // reused for every later batch.
                if (mRingtone == null) {
                    mRingtone = RingtoneManager.getRingtone(getApplicationContext(), Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.messenger));
                }
                mRingtone.play();
            }
        }
    };

    private Ringtone mRingtone;

    /**
     * Chooses between the cached location and a fresh fix. A fresh fix starts when nothing is
     * cached, when the cache belongs to another customer, or when it is older than the threshold:
     * 6 hours by default for certified users and 24 for others.
     */
    private void loadSpLocation() {
        String spUpdateLocation = MsApplication.getSp().getString("sp_update_location_data", "");
        LogUtil.log(TAG, "sp读取 spUpdateLocationBean = " + spUpdateLocation);
        if (!TextUtils.isEmpty(spUpdateLocation)) {
            SpUpdateLocationBean spUpdateLocationBean = JSON.parseObject(spUpdateLocation, SpUpdateLocationBean.class);
            // Certified customers get the shorter refresh window.
            boolean isZhuobo = MsApplication.mCustomerInfoBean != null && MsApplication.mCustomerInfoBean.certification;
            LogUtil.log(TAG, "isZhuobo = " + isZhuobo);
            // A cache written while another customer was logged in is ignored and a new fix is
            // started.
            if (spUpdateLocationBean.customerId.equals(MsApplication.sCustomerId)) {
                long time = System.currentTimeMillis();
                // Elapsed minutes, then whole hours by integer division. With a threshold of 6, a
                // cache 419 minutes old gives hour 6 and is reused. At 420 minutes, hour is 7 and
                // a fix starts.
                long spLocationTime = (time - spUpdateLocationBean.time) / 1000 / 60;
                long hour = spLocationTime / 60;
                LogUtil.log(TAG, "hours = " + hour + ",min = " + spLocationTime);
                int zhuboHour = MsApplication.sZhuboHour;
                int unZhuboHour = MsApplication.sUnZhuboHour;
                // A zero value falls back to the 6 and 24 hour defaults.
                if (zhuboHour == 0) {
                    zhuboHour = 6;
                }
                if (unZhuboHour == 0) {
                    unZhuboHour = 24;
                }
                LogUtil.log(TAG, "zhuboHour = " + zhuboHour + ",unZhuboHour = " + unZhuboHour);

                if ((isZhuobo && hour > zhuboHour) || (!isZhuobo && hour > unZhuboHour)) {
                    LogUtil.log(TAG, "需要定位");
                    startLocation();
                } else {
                    // The cache is fresh, so all fields are restored from it. false means only the
                    // main fragment's label is updated and nothing is sent to the server.
                    mLocationCity = spUpdateLocationBean.currentCity;
                    mLocationProvince = spUpdateLocationBean.currentProvince;
                    mLongitude = spUpdateLocationBean.longitude;
                    mLatitude = spUpdateLocationBean.latitude;
                    Log.d(TAG, "sp更新 locationCity = " + mLocationCity + ",mLocationProvince = " + mLocationProvince);
                    mLocationCountry = spUpdateLocationBean.currentCountry;
                    uploadLocation(false);
                }
            } else {
                startLocation();
            }

        } else {
            startLocation();
        }
    }

    /**
     * Does nothing until initLocationClient has created the client. It is called from every upload
     * outcome, from onStop and from onDestroy.
     */
    private void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    /**
     * Last known location, filled from the cached JSON or from the location listener. Coordinates
     * are kept as formatted strings and are null until one of those paths runs.
     */
    private String mLongitude, mLatitude;
    public String mLocationCity;
    private String mLocationProvince;
    private String mLocationCountry;

    /**
     * Second half of a banner round: shows the latest gift notice only if its tradeId differs from
     * the one stored under MAIN_GIFT_NOTICE. A repeated id, a null body or an error instead
     * reschedules the next round after mBarrageInterval.
     */
    private void requestGiftNotice() {
        addSubscribe(homeListApi.getGiftNotice().compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.bindErrorHandler()).subscribeWith(new ApiObserver<GiftNoticeBean>() {
            @Override
            public void onNext(GiftNoticeBean giftBean) {
                if (giftBean != null) {
                    String tradeId = MsApplication.getSp().getString("MAIN_GIFT_NOTICE", "");
                    if (!TextUtils.isEmpty(tradeId) && tradeId.equals(giftBean.tradeId)) {
                        if (mTimerHandler != null) {
                            mTimerHandler.removeMessages(MSG_POPUP_TIMER);
                            mTimerHandler.sendEmptyMessageDelayed(MSG_POPUP_TIMER, mBarrageInterval);
                        }
                    } else {
                        // The id is stored before animating, so the same notice is not shown
                        // twice, even across restarts.
                        MsApplication.getSp().putString("MAIN_GIFT_NOTICE", giftBean.tradeId);
                        showGiftAnimation(giftBean);
                        // This blocks TimerHandler from starting another round until slideOutView
                        // clears the flag.
                        mGiftNoticeShowing = true;
                    }
                } else {
                    if (mTimerHandler != null) {
                        mTimerHandler.removeMessages(MSG_POPUP_TIMER);
                        mTimerHandler.sendEmptyMessageDelayed(MSG_POPUP_TIMER, mBarrageInterval);
                    }
                }

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (mTimerHandler != null) {
                    mTimerHandler.removeMessages(MSG_POPUP_TIMER);
                    mTimerHandler.sendEmptyMessageDelayed(MSG_POPUP_TIMER, mBarrageInterval);
                }
            }
        }));
    }

    /**
     * Customer-service unread count, written by KefuReceiver and by KeFuUnReadCntEvent. The bottom
     * badge itself uses the IM total.
     */
    private int mUnreadCount;

    /**
     * Starts the Sobot channel for the current customer and registers both broadcast receivers.
     * onDestroy unregisters them, so this is meant to run once per activity instance through
     * initData.
     */
    private void initSobot() {
        SobotApi.initSobotChannel(mContext, MsApplication.sCustomerId);
        IntentFilter unreadIntent = new IntentFilter();
        unreadIntent.addAction("sobot_unreadCountBrocast");//设置接收未读消息数广播
        mKefuReceiver = new KefuReceiver();
        mContext.registerReceiver(mKefuReceiver, unreadIntent);
        mMiPushReceiver = new MiPushReceiver();
        mContext.registerReceiver(mMiPushReceiver, new IntentFilter(ACTION_REFRESH_CUSTOMER_INFO));
        SobotApi.setNotificationFlag(mContext, true, R.drawable.logo, R.drawable.logo);//系统通知栏显示消息
    }

    /**
     * mLocationStarted limits this to one client per activity and is never reset. Any call after
     * the first, including one after stopLocation, does nothing.
     */
    private void startLocation() {
        if (!mLocationStarted) {
            initLocationClient();
            mLocationStarted = true;
            mLocationClient.start();
            // Also schedules the delayed server location check, which reads whatever city and
            // province are known when it fires.
            requestLocationCheck();
        }
    }

    private boolean mFirstLaunch;
    private boolean mLocationStarted;

    /**
     * Address output is enabled so the listener receives city, province and country. Results go to
     * the inner LocationListener.
     */
    private void initLocationClient() {
        mLocationClient = new LocationClient(getApplicationContext());
        LocationListener myListener = new LocationListener();
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setNeedNewVersionRgc(true);
        mLocationClient.setLocOption(option);
    }

    /**
     * 跳转到指定包名应用的欢迎页，并带上本地保存的账号信息
     */
    private void launchWelcomeActivity(String packageName) {
        // The welcome screen always opens if the package name is non-empty. Account extras are
        // added only when a local user exists, the target package's signatures equal those taken
        // from the patch archive, and the stored phone is valid.
        if (!TextUtils.isEmpty(packageName)) {
            try {
                Intent intent = new Intent();
                // The target class name is built from the package name. If that activity cannot be
                // started, the exception is caught and this activity stays open.
                intent.setClassName(packageName, packageName + ".ui.main.activity.WelcomeActivity");
                List<UserBean> userBeans = DbManager.getInstance().getAllUsers();
                if (userBeans != null && userBeans.size() > 0
                        && isSignedBy(packageName, mPendingWelcomeSignatures)) {
                    // Only the first stored user is forwarded.
                    UserBean userBean = userBeans.get(0);
                    String phone = userBean.phoneNum;
                    if (StringUtil.isValidPhone(phone)) {
                        intent.putExtra("phoneNum", phone);
                        intent.putExtra("customerId", userBean.customerId);
                        intent.putExtra("pwd", userBean.pwd);
                    }
                }
                startActivity(intent);
                // This activity finishes only after startActivity has returned without throwing.
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only if both signature arrays hold the same set, ignoring order and duplicates.
     * A null or empty expected array, a package that is not installed, or null installed
     * signatures all return false.
     */
    private boolean isSignedBy(String packageName, Signature[] expected) {
        if (expected == null || expected.length == 0) {
            return false;
        }
        try {
            PackageInfo info = getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return info.signatures != null
                    && new HashSet<>(Arrays.asList(info.signatures)).equals(new HashSet<>(Arrays.asList(expected)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Set once a logout path has run. Later logout events and 10010 errors then do nothing, so
     * only one logout flow runs.
     */
    private boolean mLoggedOut;

    /**
     * true registers and false unregisters the same two observers. initData passes true and
     * onDestroy passes false.
     */
    private void observeIMStatus(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(mStatusObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(mMessageObserver, register);
    }

    /**
     * When the IM SDK reports a status from which it will not log in again automatically, the UI
     * kit session is logged out.
     */
    public Observer<StatusCode> mStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode statusCode) {
            if (statusCode.wontAutoLogin()) {
                NimUIKit.logout();
            }
        }
    };


    /**
     * Kept so a DismissHomeBindDialog event can cancel the change-or-bind dialog.
     */
    private CustomDialog mHomeBindDialog;

    /**
     * True between onResume and onPause. It gates the message sound, banner rounds and the
     * re-showing of alerts.
     */
    private boolean mResumed;
    /**
     * Marks an alert dialog that was created while the activity was paused. onResume then re-shows
     * it, and either of its buttons clears the flag.
     */
    private boolean mPopupShowing;

    /**
     * Asks the server whether to prompt for phone binding. If enabled, it waits popupTime seconds,
     * then shows the bind prompt when the phone is not verified, or otherwise the two-button
     * change/bind dialog.
     */
    private void requestHomePhoneBind() {
        addSubscribe(homeListApi.getPhoneBindingRemind().compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.bindErrorHandler()).subscribeWith(new ApiObserver<HomePhoneBindBean>() {
                    @Override
                    public void onNext(HomePhoneBindBean phoneBindBean) {
                        if (phoneBindBean != null && phoneBindBean.phoneBindingEnable) {
                            // The prompt is marked as pending in application state before the
                            // delay starts. Only the bind prompt's button or a
                            // DismissHomeBindDialog event clears the mark.
                            MsApplication.sHomeBindShowing = true;
                            MsApplication.sHomePhoneBind = phoneBindBean;
                            // popupTime is in seconds, and the dialog is shown on the main thread
                            // once the delay ends; 0 shows it right away.
                            mPresenter.addSubscribe(Flowable.just(phoneBindBean).delay(phoneBindBean.popupTime, TimeUnit.SECONDS).
                                    subscribeOn(Schedulers.io()).
                                    observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiObserver<HomePhoneBindBean>() {
                                @Override
                                public void onNext(HomePhoneBindBean bindBean) {
                                    if (!bindBean.verifiedPhone) {//未绑定
                                        DialogUtil.showBindPhoneDialog(mContext, bindBean.phoneBindingMode == 1,
                                                bindBean.popupText, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        MsApplication.sHomeBindShowing = false;
                                                    }
                                                });
                                    } else {
                                        mHomeBindDialog = DialogUtil.showTwoButtonDialog(mContext, bindBean.popupText,
                                                "更换绑定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(mContext, HomeBindPhoneActivity.class);
                                                startActivity(intent);
                                            }
                                        }, "立即绑定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(mContext, HomeBindPhoneActivity.class);
                                                // Only this button passes the phone number to check
                                                // to the bind screen.
                                                intent.putExtra("phone", bindBean.checkPhone);
                                                startActivity(intent);
                                            }
                                        }, bindBean.phoneBindingMode == 1);
                                    }
                                }
                            }));
                        }
                    }
                }));
    }

    private boolean mForceLogout;

    /**
     * After sCheckLocationTime seconds, or 10 when that is zero, reports the current city and
     * province to the server. A 10010 error while still logged in stores the message and shows a
     * confirm dialog. Its OK button logs out of IM, stops playback and restarts at the login
     * screen in a new task.
     */
    private void requestLocationCheck() {
        LogUtil.log(TAG, "MsApplication.sCheckLocationTime = " + MsApplication.sCheckLocationTime);
        // The emitted value only serves as a tick for the delay and is ignored.
        addSubscribe(Flowable.just(1).
                delay(MsApplication.sCheckLocationTime == 0 ? 10 : MsApplication.sCheckLocationTime, TimeUnit.SECONDS).
                flatMap(new Function<Integer, Flowable<HttpResponse<Object>>>() {
                    @Override
                    public Flowable<HttpResponse<Object>> apply(Integer integer) throws Exception {
                        // The fields are read when the delay ends, so a location that arrived
                        // during the wait is included.
                        return homeListApi.checkLocation(true, mLocationCity, mLocationProvince);
                    }
                }).
                compose(new FlowableTransformer<HttpResponse<Object>, HttpResponse<Object>>() {
                    @Override
                    public Flowable<HttpResponse<Object>> apply(Flowable<HttpResponse<Object>> upstream) {
                        return upstream.subscribeOn(Schedulers.io())
                                .flatMap(new Function<HttpResponse<Object>, Flowable<HttpResponse<Object>>>() {
                                    @Override
                                    public Flowable<HttpResponse<Object>> apply(HttpResponse<Object> response) throws Exception {
                                        // RxUtil.createData turns each response into the data
                                        // stream. The onError(ApiException) handler below relies
                                        // on server errors arriving there with their code.
                                        return RxUtil.createData(response);
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                }).
                compose(RxUtil.bindErrorHandler()).subscribeWith(new ApiObserver<Object>() {
            @Override
            public void onError(ApiException exception) {
                super.onError(exception);
                // mLoggedOut stops this dialog from appearing after another path has already
                // logged out.
                if (exception.getCode() == 10010 && !mLoggedOut) {
                    mForceLogout = true;
                    // The message is saved under logout_message before MainActivity is started
                    // again.
                    MsApplication.getSp().putString("logout_message", exception.getDisplayMessage());
                    startActivity(new Intent(mContext, MainActivity.class));
                    DialogUtil.showConfirmDialog(mContext, exception.getDisplayMessage(), getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            mLoggedOut = true;
                            NimUIKit.logout();
                            if (MsApplication.getPlayerService() != null) {
                                MsApplication.getPlayerService().stopPlay();
                            }
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes this activity and
                            // everything else in the task, leaving only the login screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startIntent(intent);
                        }
                    });
                }
            }

            @Override
            public void onNext(Object o) {

            }
        }));
    }

    /**
     * true sends the location to the server first, for a fresh fix. Both values then set the main
     * fragment's province and city, which relies on mMainFragment having been created in
     * initViews.
     */
    private void uploadLocation(boolean refresh) {
        if (refresh) {
            updateLocationRemote(mLocationCountry, mLocationProvince, mLocationCity, mLongitude, mLatitude);
        }
        mMainFragment.setLocation(mLocationProvince, mLocationCity);
    }

    /**
     * A blank city skips the upload. On success, the location, customer id and current time are
     * cached for loadSpLocation. Success, error, completion and the blank case all stop the
     * location client.
     */
    private void updateLocationRemote(String country, String province, String city, String longitude, String latitude) {
        String trimCity = city.trim();
        if (!TextUtils.isEmpty(trimCity)) {
            // The server receives the formatted city, while the cache below keeps the raw city
            // passed in.
            String formatCity = StringUtil.formatCity(trimCity);
            addSubscribe(homeListApi.updateCurrentCity(province, formatCity, country, longitude, latitude).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ApiObserver<HttpResponse<CustomerExtInfoBean>>() {
                @Override
                public void onNext(HttpResponse<CustomerExtInfoBean> nimCustomercustomerInfoBeanResponse) {
                    LogUtil.log(TAG, "地址更新成功: " + formatCity);
                    // loadSpLocation later compares this timestamp against the refresh threshold.
                    long localTime = System.currentTimeMillis();
                    SpUpdateLocationBean spLocationBean = new SpUpdateLocationBean(city, latitude, longitude, country, province, MsApplication.sCustomerId, localTime);
                    MsApplication.getSp().putString("sp_update_location_data", JSON.toJSONString(spLocationBean));
                    stopLocation();
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    stopLocation();
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    stopLocation();
                }
            }));
        } else {
            stopLocation();
        }
    }

    /**
     * Registers the IM observers before requesting IM login. It then requests init data, refreshes
     * the unread badge and sets up Sobot.
     */
    public void initData() {
        observeIMStatus(true);
        mPresenter.loginNim();
        mPresenter.requestInit();
        refreshUnreadCount();
        initSobot();

    }

    private AlertDialog mAlertDialog;
    private ProgressBar mUpdateProgress;
    private TextView mUpdateText;

    /**
     * Opens the system installer only for an archive whose package is this app's or the current
     * patch package; any other archive is silently ignored. On API 24 and above, a FileProvider
     * content URI with a read grant replaces the plain file URI.
     */
    @Override
    public void installApk(String localUrl) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        File file = new File(localUrl);
        PackageInfo packageInfo = AppUtil.getApkInfo(file.getAbsolutePath(), mContext);
        if (null != packageInfo) {
            String packageName = packageInfo.packageName;
            // sPatchPackageName is set by the patch dialog listeners just before they call this
            // method.
            if (packageName.equals(mContext.getPackageName()) || packageName.equals(MsApplication.sPatchPackageName)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The authority must match the FileProvider declared in the manifest, or
                    // getUriForFile throws.
                    Uri contentUri = FileProvider.getUriForFile(this, "com.syrenex.duoju.FileProvider", file);
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    install.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }
                startActivity(install);
                // For a patch with its own package, the archive's signatures are captured now. The
                // welcome launch is deferred to the next onResume, after the installer screen
                // returns.
                if (packageName.equals(MsApplication.sPatchPackageName)) {
                    if (!"com.syrenex.duoju".equals(packageName)) {
                        PackageInfo archiveInfo = getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
                        mPendingWelcomeSignatures = archiveInfo != null ? archiveInfo.signatures : null;
                        mPendingWelcome = true;
                    }
                }
            }
        }
    }

    /**
     * versionName is used as the dialog message. The dialog is posted to the UI thread only if the
     * file parses as an APK.
     */
    @Override
    public void showPatchDialog(String localUrl, String versionName, String packageName) {
        PackageInfo packageInfo = AppUtil.getApkInfo(localUrl, mContext);
        if (null != packageInfo) {
            runOnUiThread(new PatchInstallTask(this, versionName, packageName, localUrl));
        }
    }

    /**
     * Set when the user taps download. After that, the forced-update cancel button does nothing
     * instead of finishing the activity.
     */
    private boolean mForceUpdating;
    private KefuReceiver mKefuReceiver;
    /**
     * Broadcasting this action makes MiPushReceiver reload the mine tab's customer data.
     */
    public static final String ACTION_REFRESH_CUSTOMER_INFO = "com.syrenex.duoju.action.REFRESH_CUSTOMER_INFO";
    private MiPushReceiver mMiPushReceiver;
    private CustomDialog mPermissionDialog;
    /**
     * Holds the location-denial marker. It is assigned in initViews, so permission handlers must
     * not run before that.
     */
    private SpStore mSpStore;

    /**
     * Without fine-location permission, certified users always see the permission dialog. Others
     * see it unless an earlier denial stored -1 under SP_PERMISSION_ACCESS_FINE_LOCATION. With the
     * permission already granted, the cached-or-fresh location flow starts.
     */
    private void checkLocationPermission() {
        // Reached through a posted runnable, so the activity may already be destroyed by the time
        // this runs.
        if (mContext.isDestroyed()) {
            return;
        }
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            boolean isZhuobo = MsApplication.mCustomerInfoBean != null && MsApplication.mCustomerInfoBean.certification;
            LogUtil.log(TAG, "isZhuobo = " + isZhuobo + ",MsApplication.mCustomerInfoBean = " + JSON.toJSONString(MsApplication.mCustomerInfoBean));
            if (isZhuobo) {
                showLocationPermissionDialog(isZhuobo);
            } else {
                int denied = mSpStore.getInt("SP_PERMISSION_ACCESS_FINE_LOCATION");
                if (denied != -1) {
                    showLocationPermissionDialog(isZhuobo);
                }
            }
        } else {
            loadSpLocation();
        }
    }


    @Override
    public void onTeenStatus(TeenStatusBean statusBean) {
        MsApplication.sJuvenileModeType = statusBean.juvenileModeType;
        if (2 == MsApplication.sJuvenileModeType) {
            if (mTeenDialog == null) {
                mTeenDialog = DialogUtil.showTeenDialog(mContext, true);
            } else if (!mTeenDialog.isShowing()) {
                mTeenDialog.show();
            }
        } else {
            if (mTeenDialog != null) {
                mTeenDialog.cancel();
                mTeenDialog = null;
            }
        }
    }

    private TeenProtectDialog mTeenDialog;

    @Override
    public void showPhoneVerifyTip(String message) {
        VerityDialogActivity.start(mContext, getString(R.string.tx_warm_tip), message);
    }

    @Override
    public void startUpdateService(String url) {
        // The download url is passed to UpdateService as the "url" extra.
        Intent intentService = new Intent(this, UpdateService.class);
        intentService.putExtra("url", url);
        startService(intentService);
    }

    /**
     * subscribeEvents runs before initData, so bus events posted while the init requests are
     * running already reach this activity. mSpStore is assigned before any permission flow can use
     * it.
     */
    @Override
    public void initViews() {

        // Status bar fitting is applied only above KitKat.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarHelper.fitStatusBar(mMainLayout, mContext);
        }
        // The database login user is placed in application state before the fragments and requests
        // are created.
        MsApplication.setLoginUser(DbManager.getInstance().getLoginUser());
        subscribeEvents();
        mSpStore = SpStore.getInstance(mContext);
        mBottomTable.setOnTableSelectedListener(this);
        mBottomTable.setDragUpListener(this);
        mBottomTable.setOnTopClickListener(this);
        mIntroduceFragment = new MainIntroduceFragment();
        mMainFragment = new MainFragment();
        mTrendFragment = new TrendFragment();
        mMessageFragment = new MainMessageFragment();
        mMineFragment = new MineFragment();
        mFragments = new ArrayList<>();
        mFragments.add(mIntroduceFragment);
        mFragments.add(mTrendFragment);
        mFragments.add(mMainFragment);
        mFragments.add(mMessageFragment);
        mFragments.add(mMineFragment);
        // Tab 0, the introduce fragment, is shown first and the other four are loaded hidden, in
        // the same order as mFragments.
        loadRootFragments(R.id.fl_main_container, 0, mIntroduceFragment, mTrendFragment, mMainFragment, mMessageFragment, mMineFragment);
        initData();
        mPresenter.loadConfig();
        // Marks the main screen as started in application-wide state.
        MsApplication.sMainStarted = true;
        mPresenter.checkUpdate();
        AppInit.init();
        handleSessionIntent(getIntent());
        // MarkNameServer is started on each launch until a per-customer mark_success flag has been
        // stored.
        if (!MsApplication.getSp().getBoolean("mark_success" + MsApplication.sCustomerId, false)) {
            startService(new Intent(mContext, MarkNameServer.class));
        }
        // The player service is bound through the application's shared connection only when it is
        // not already available.
        if (MsApplication.getPlayerService() == null) {
            mContext.bindService(new Intent(mContext.getApplicationContext(), PlayerService.class), MsApplication.getPlayerConnection(), BIND_AUTO_CREATE);
        }
        requestHomePhoneBind();

        // If the device check fails, or a virtual-app or Xposed environment is detected,
        // AppUtil.onRiskDetected runs once. It runs after a random delay of 30 to 59 seconds,
        // since nextInt(30) yields 0 to 29.
        if (!AppUtil.isSafeDevice(MainActivity.this)
                || EasyProtectorLib.checkIsRunningInVirtualApk(getPackageName(), null) || EasyProtectorLib.checkIsXposedExist()) {
            Random random = new Random();
            addSubscribe(Flowable.just(1).delay(random.nextInt(30) + 30, TimeUnit.SECONDS).subscribe((o) -> {
                        AppUtil.onRiskDetected(mContext);
                    }
            ));
        }
        AppConfigHelper.load(mContext);

        // Ten seconds after start, the stored uni_pk value is passed to AppUtil.syncUniPk,
        // possibly as an empty string.
        addSubscribe(Flowable.just(1).delay(10, TimeUnit.SECONDS).subscribe((o) -> {
                    String uniPk = SpStore.getInstance(mContext).getString("uni_pk", "");
                    AppUtil.syncUniPk(mContext, uniPk);
                }
        ));
    }

    @Override
    public void initPresenter() {
        getPresenter().attachView(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    private CustomDialog mLogoutDialog;

    /**
     * Wires every RxBus event this screen reacts to. The download-progress subscription is
     * registered with RxBus under this activity and disposed by unregisterBus. The others go into
     * the presenter's or this activity's subscription lists.
     */
    public void subscribeEvents() {
        Disposable disposable = RxBus.getDefault().doSubscribe(FileLoadEvent.class, new Consumer<FileLoadEvent>() {
            @Override
            public void accept(FileLoadEvent updateEvent) throws Exception {
                // Progress events are ignored before the update dialog exists, or after its "next
                // time" button has cleared mUpdateProgress.
                if (mUpdateProgress == null) {
                    return;
                }
                if (mUpdateProgress.getVisibility() != View.VISIBLE) {
                    mUpdateProgress.setVisibility(View.VISIBLE);
                }
                // Percent as a float: 2,500,000 of 10,000,000 bytes gives 25.0. A zero total
                // yields Infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
                float progress = updateEvent.getBytesLoaded() * 100.0F / updateEvent.getTotal();
                LogUtil.print("下载" + "==" + "progress     " + "subscribeLoadProgress " + progress);
                mUpdateProgress.setProgress((int) progress);

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On a download error, the confirm button's text changes to the retry label.
                if (mUpdateText != null) {
                    ToastUtil.show(getString(R.string.txt_down_failed));
                    mUpdateText.setText(R.string.txt_retry);
                }
            }
        });
        mPresenter.addSubscribe(RxBus.getDefault().toFlowable(DynamicNewsNumberBean.class).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<DynamicNewsNumberBean>() {
                    @Override
                    public void onNext(DynamicNewsNumberBean dynamicNewsNumberBean) {
                        mBottomTable.setDynamicNewsNum(dynamicNewsNumberBean.newsNumber);
                    }
                }));

        mPresenter.addSubscribe(RxBus.getDefault().toFlowable(LoginEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<LoginEvent>() {
                    @Override
                    public void onNext(LoginEvent loginEvent) {
                        // Logout clears the Sobot user, the stored app user id and the customer
                        // id. It leaves IM and customer-service chat, stops playback and restarts
                        // at login in a new task. mLoggedOut limits this to the first logout
                        // event.
                        if (loginEvent.isLogout && !mLoggedOut) {
                            ZCSobotApi.outCurrentUserZCLibInfo(mContext);
                            MsApplication.getSp().putString("app_user_id", "");
                            mLoggedOut = true;
                            MsApplication.sCustomerId = "";
                            NimUIKit.logout();
                            SobotApi.exitSobotChat(mContext);
                            if (MsApplication.getPlayerService() != null) {
                                MsApplication.getPlayerService().stopPlay();
                            }
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startIntent(intent);
                        }
                    }
                }));

        // There is no observeOn here, so installApk runs on whichever thread posted the
        // UpdateEvent.
        mPresenter.addSubscribe(RxBus.getDefault().toFlowable(UpdateEvent.class).subscribeWith(new ApiObserver<UpdateEvent>() {
            @Override
            public void onNext(UpdateEvent updateEvent) {
                if (updateEvent.updateStatus) {
                    MainActivity.this.installApk(updateEvent.filePath);
                }
            }
        }));
        // Update info is shown one second after it is posted. The delay moves delivery off the
        // main thread, which is why observeOn follows.
        mPresenter.addSubscribe(RxBus.getDefault().toFlowable(UpdateBean.class).delay(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<UpdateBean>() {
                    @Override
                    public void onNext(UpdateBean sResponse) {
                        MainActivity.this.showUpdateDialog(sResponse);
                    }
                }));
        mPresenter.addSubscribe(RxBus.getDefault().toFlowable(PhoneVerifyEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<PhoneVerifyEvent>() {
                    @Override
                    public void onNext(PhoneVerifyEvent phoneVerifyEvent) {
                        // Code 10040 shows the verify tip screen and code 10030 opens phone
                        // authentication. Any other code is ignored.
                        if (10040 == phoneVerifyEvent.code) {
                            MainActivity.this.showPhoneVerifyTip(phoneVerifyEvent.message);
                        } else if (10030 == phoneVerifyEvent.code) {
                            AuthPhoneActivity.start(mContext, phoneVerifyEvent.message, false);
                        }
                    }
                }));
        mPresenter.addSubscribe(RxBus.getDefault().toFlowable(KeFuUnReadCntEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<KeFuUnReadCntEvent>() {
                    @Override
                    public void onNext(KeFuUnReadCntEvent keFuUnReadCntEvent) {
                        int noReadNum = keFuUnReadCntEvent.unreadCnt;
                        // The badge is refreshed only when the customer-service count actually
                        // changes.
                        if (mUnreadCount != noReadNum) {
                            mUnreadCount = noReadNum;
                            refreshUnreadCount();
                        }
                    }
                }));
        mPresenter.addSubscribe(RxBus.getDefault().toFlowable(VideoInitEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiObserver<VideoInitEvent>() {
            @Override
            public void onNext(VideoInitEvent videoInitEvent) {
                // Two seconds after video init, media playback starts only if no chat is open at
                // that moment. Nothing is scheduled before onResume has created the handler.
                if (mTimerHandler != null) {
                    mTimerHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.isEmpty(MsApplication.sChattingId)) {
                                MediaManager.getInstance().start();
                            }
                        }
                    }, 2000);
                }

            }
        }));

        mPresenter.addSubscribe(RxBus.getDefault().toFlowable(InitEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiObserver<InitEvent>() {
            @Override
            public void onNext(InitEvent initEvent) {
                mPresenter.requestInit();
            }
        }));
        // There is no observeOn here, so loginNim runs on the thread that posted the event.
        mPresenter.addSubscribe(RxBus.getDefault().toFlowable(IMRelogIn.class).subscribeWith(new ApiObserver<IMRelogIn>() {
            @Override
            public void onNext(IMRelogIn imRelogIn) {
                mPresenter.loginNim();
            }
        }));
        mPresenter.addSubscribe(RxBus.getDefault().toFlowable(IMRefreshCnt.class).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiObserver<IMRefreshCnt>() {
            @Override
            public void onNext(IMRefreshCnt imRefreshCnt) {
                refreshUnreadCount();
            }
        }));

        mPresenter.addSubscribe(RxBus.getDefault().toFlowable(PermissionEvent.class).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ApiObserver<PermissionEvent>() {
            @Override
            public void onNext(PermissionEvent permissionEvent) {
                showMissCallPermissionDialog();
            }
        }));
        addSubscribe(RxBus.getDefault().toFlowable(DismissHomeBindDialog.class).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ApiObserver<DismissHomeBindDialog>() {
            @Override
            public void onNext(DismissHomeBindDialog dismissHomeBindDialog) {
                if (mHomeBindDialog != null && mHomeBindDialog.isShowing()) {
                    mHomeBindDialog.cancel();
                    MsApplication.sHomeBindShowing = false;
                }
            }
        }));
        // A refresh-mine class reloads the mine tab's customer center. Type "2" with a target
        // class shows a titled dialog, and every other alert shows a confirm dialog. Every alert
        // also posts a system notification.
        mPresenter.addSubscribe(RxBus.getDefault().toFlowable(AlertMsgBean.class).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<AlertMsgBean>() {
                    @Override
                    public void onNext(AlertMsgBean alertMsgBean) {
                        Log.d(TAG, "alertMsgBean = " + alertMsgBean);
                        if (alertMsgBean != null && StringUtil.isRefreshMineClass(alertMsgBean.clazz)) {
                            if (mMineFragment != null && mMineFragment.mPresenter != null) {
                                mMineFragment.mPresenter.getCustomerCenter(MsApplication.sCustomerId);
                            }
                        }
                        if ("2".equals(alertMsgBean.type) && !TextUtils.isEmpty(alertMsgBean.clazz)) {
                            boolean isCustomerInfo = alertMsgBean.clazz.contains("CustomerInfoActivity");
                            // Only one alert dialog is kept; a newer alert cancels the previous
                            // one.
                            if (mLogoutDialog != null) {
                                mLogoutDialog.cancel();
                            }
                            // While paused, the dialog is flagged so onResume can bring it back to
                            // the front.
                            if (!mResumed) {
                                mPopupShowing = true;
                            }
                            mLogoutDialog = DialogUtil.showTitleDialog(mContext, alertMsgBean.title, alertMsgBean.content, getString(isCustomerInfo ? R.string.to_view : R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mPopupShowing = false;
                                    // Customer-info targets switch to tab 3 and post a
                                    // CallLogEvent. Any other class is routed with the alert's
                                    // params.
                                    if (isCustomerInfo) {
                                        mBottomTable.selectedTable(3);
                                        RxBus.getDefault().post(new CallLogEvent());
                                    } else {
                                        RouteUtil.route(mContext, alertMsgBean.clazz, alertMsgBean.params);
                                    }
                                    dialog.dismiss();
                                }
                            }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mPopupShowing = false;
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            if (mLogoutDialog != null) {
                                mLogoutDialog.cancel();
                            }
                            mLogoutDialog = DialogUtil.showConfirmDialog(mContext, alertMsgBean.content, getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mPopupShowing = false;
                                    dialog.dismiss();
                                    // Type "3" reloads the customer center. For certified users it
                                    // then fetches init data, copies the customer id to the
                                    // clipboard and opens the group chat with the returned key.
                                    if ("3".equals(alertMsgBean.type)) {
                                        addSubscribe(homeListApi.getCustomerCenter().compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.bindErrorHandler())
                                                .subscribeWith(new ApiObserver<CustomerCenterBean>(mContext) {
                                                    @Override
                                                    public void onNext(CustomerCenterBean customerInfoBean) {
                                                        MsApplication.setCustomerInfo(customerInfoBean);
                                                        if (MsApplication.mCustomerInfoBean.certification) {
                                                            addSubscribe(homeListApi.initApp().compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.bindErrorHandler())
                                                                    .subscribeWith(new ApiObserver<InitBean>() {
                                                                        @Override
                                                                        public void onNext(InitBean initBean) {
                                                                            MsApplication.setInitBean(initBean);
                                                                            ClipboardHelper.getInstance().copy("QQ_group_num", MsApplication.sCustomerId);
                                                                            ToastUtil.show("您的朵橘号已复制至剪切板！");
                                                                            mMineFragment.openQqGroupChat(initBean.qqGroupKey);
                                                                        }
                                                                    }));
                                                        }
                                                    }
                                                }));
                                    }
                                }
                            });
                            if (!mResumed) {
                                mPopupShowing = true;
                            }
                        }
                        // This notification is posted for every alert, whichever dialog was shown.
                        NotifyHelper notifyHelper = new NotifyHelper(MainActivity.this);
                        notifyHelper.showNotification(alertMsgBean.title, alertMsgBean.content);
                    }
                }));
        // Registered under this activity, so unregisterBus in onDestroy disposes it.
        RxBus.getDefault().addSubscription(this, disposable);
        addSubscribe(RxBus.getDefault().toFlowable(CloseApp.class).subscribeWith(new ApiObserver<CloseApp>() {
            @Override
            public void onNext(CloseApp closeApp) {
                finish();
            }
        }));
    }

    /**
     * Handles session extras on start and from onNewIntent. Ids "1", "10000" and "10001" switch to
     * the message tab (3); any other non-empty id opens that IM conversation. A missing or empty
     * id does nothing.
     */
    private void handleSessionIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String sessionId = intent.getStringExtra("sessionId");
        if (!TextUtils.isEmpty(sessionId)) {
            if ("1".equals(sessionId) || "10000".equals(sessionId) || "10001".equals(sessionId)) {
                mBottomTable.selectedTable(3);
            } else {
                NIMConversationActivity.start(this, sessionId);
            }
        }
    }


    public void unregisterBus() {
        RxBus.getDefault().unSubscribe(this);
    }



    /**
     * requestEach emits one Permission result for fine location, which onLocationPermissionResult
     * handles.
     */
    private void requestLocationPermission() {
        addSubscribe(new RxPermissions(mContext).requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(permission -> {
                    onLocationPermissionResult(permission);
                }));
    }

    private void onLocationPermissionResult(Permission permission) throws Exception {
        // 将授权结果输出到日志中
        Log.d(TAG, permission.name + " is granted.");

        // 检查权限授予结果
        if (permission.granted) {
            // 已授权
            loadSpLocation();
        } else if (permission.shouldShowRequestPermissionRationale) {
            // A plain denial reports the missing location to the server with refresh false. It
            // also stores -1, so non-certified users are not prompted again.
            Log.d(TAG, permission.name + " is denied. More info should be provided.");
            uploadLocationInfo(false);
            mSpStore.putInt("SP_PERMISSION_ACCESS_FINE_LOCATION", -1);
        } else {
            // With no rationale to show after a denial, the system will no longer prompt, so the
            // settings screen is offered as well.
            Log.d(TAG, permission.name + " is denied.");
            uploadLocationInfo(false);
            mSpStore.putInt("SP_PERMISSION_ACCESS_FINE_LOCATION", -1);
            showLocationSettingsDialog();
        }
    }

    public void showLocationSettingsDialog() {
        DialogUtil.showSettingsDialog(mContext, getString(R.string.open_permission_location_tips), getString(R.string.open),
                (dialog, which) -> openAppSettings(dialog, which),
                getString(R.string.not_open), (dialog, which) -> dialog.cancel());
    }

    /**
     * Opens this app's system details page, where the user can grant the permission manually.
     */
    private void openAppSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", MsApplication.getInstance().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
        dialog.dismiss();
    }


    /**
     * Builds the non-cancelable update dialog. For a forced update, the cancel button reads as
     * logout and finishes the activity unless a download has started. For an optional update, it
     * closes the dialog and moves on to the location permission check.
     */
    @Override
    public void showUpdateDialog(final UpdateBean sResponse) {
        mAlertDialog =
                new AlertDialog.Builder(this)
                        .setContentView(R.layout.dialog_update)
                        .setText(R.id.tv_dialog_content, String.format(getString(R.string.txt_updat_content), sResponse.updateLog))
                        .setText(R.id.tv_cancel, getString(sResponse.isForceUpdate ? R.string.txt_logout : R.string.txt_next_update))
                        .setCancleable(false)
                        .setClickListener(R.id.tv_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (sResponse.isForceUpdate) {
                                    if (mForceUpdating) {
                                        return;
                                    }
                                    MainActivity.this.finish();
                                } else {
                                    // Clearing the progress view turns later FileLoadEvent updates
                                    // into no-ops.
                                    mUpdateProgress = null;
                                    mAlertDialog.dismiss();
                                    // This is the only call of postPermissionCheck in this class,
                                    // so location permission is checked only after an optional
                                    // update is declined.
                                    postPermissionCheck();
                                }
                            }
                        })
                        .setClickListener(R.id.tv_ensure, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Set before the download starts, so the forced cancel button can
                                // no longer close the app mid-download.
                                mForceUpdating = true;
                                mPresenter.downloadApk(sResponse.apkUrl);
                                mUpdateProgress.setVisibility(View.VISIBLE);
                                // Requests notification permission with notifications enabled for
                                // the download.
                                setDownloadNotify(true);
                            }
                        }).show();
        // These references let the progress subscriber in subscribeEvents drive the bar and the
        // error label.
        mUpdateProgress = (ProgressBar) mAlertDialog.findView(R.id.pg_dialog);
        mUpdateText = (TextView) mAlertDialog.findView(R.id.tv_ensure);
    }

    public void postPermissionCheck() {
        // A zero-delay post runs the check on a later pass of the main loop, after the dialog has
        // been dismissed.
        mBottomTable.postDelayed(() -> checkLocationPermission(), 0);
    }

    public void setDownloadNotify(boolean notifyEnable) {
        mPresenter.requestNotifyPermission(new RxPermissions(this), notifyEnable);
    }

    /**
     * Dragging the unread indicator away clears every IM unread count, then refreshes the badge.
     */
    @Override
    public void OnDismiss(DragIndicatorView view) {
        NIMClient.getService(MsgService.class).clearAllUnreadCount();
        refreshUnreadCount();
    }

    /**
     * True while a recharge or gift banner is on screen. It is set when one is shown and cleared
     * at the end of its slide-out.
     */
    private boolean mGiftNoticeShowing;

    /**
     * Starts a banner round only while banners are enabled, the activity is resumed and no banner
     * is showing. A skipped round is not rescheduled here; onResume or the end of a slide-out
     * schedules the next one.
     */
    public class TimerHandler extends Handler {
        public WeakReference<Context> mContextRef;

        public TimerHandler(Context context) {
            mContextRef = new WeakReference<>(context);

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what != MSG_POPUP_TIMER) {
                return;
            }
            //这里做验证

            if (mBarrageSwitch && mResumed && !mGiftNoticeShowing) {
                requestRechargeNotice();
            }
        }
    }

    @Override
    public void onInitPrompt(InitPromptBean promptBean) {
        InitPromptBean.HomePopUpConfigBean popUpConfigBean = promptBean.homePopUpConfig;
        int barNoticeInterval = popUpConfigBean.barrageNoticeIntervalSecond;
        if (barNoticeInterval != 0) {
            mBarrageInterval = barNoticeInterval * 1000;
        }
        int outTime = popUpConfigBean.barrageNoticeOutTimeSecond;
        if (outTime != 0) {
            mBarrageOutTime = outTime * 1000;
        }
        mBarrageSwitch = popUpConfigBean.barrageNoticeSwitch;
    }

    public int getTrendUnreadCount() {
        return mTrendFragment.getUnreadCount();
    }


    @Override
    public void onInit(InitBean initBean) {
        mPresenter.onInitLoaded();

    }

    /**
     * Shows the teen-mode prompt at most once per showPopUpIntervalHour for the same customer. A
     * different customer, or a first showing, sees it right away. Each showing stores the time and
     * the customer id.
     */
    @Override
    public void onJuvenilePrompt(InitPromptBean promptBean) {
        if (promptBean.juvenileMode.showPopUp) {
            if (SpStore.getInstance(mContext).getString("teen_customer_id", "").equals(MsApplication.sCustomerId)) {
                long localTime = SpStore.getInstance(mContext).getLong("teen_pop_time", 0);
                long time = System.currentTimeMillis();
                // Hours as a fraction: 90 minutes gives 1.5. With an interval of 2, the prompt
                // stays hidden until 120 minutes have passed.
                double timeDifference = ((double) (time - localTime)) / 1000 / 60 / 60;
                LogUtil.log(TAG, "本地间隔 :" + timeDifference + "，预设间隔：" + promptBean.juvenileMode.showPopUpIntervalHour);
                InitPromptBean.JuvenileModeBean juvenileMode = promptBean.juvenileMode;
                if (juvenileMode.showPopUpIntervalHour <= timeDifference) {
                    MsApplication.sJuvenileMode = juvenileMode;
                    DialogUtil.showTeenDialog(mContext, false);
                    SpStore.getInstance(mContext).putLong("teen_pop_time", System.currentTimeMillis());
                    SpStore.getInstance(mContext).putString("teen_customer_id", MsApplication.sCustomerId);
                }
            } else {
                MsApplication.sJuvenileMode = promptBean.juvenileMode;
                DialogUtil.showTeenDialog(mContext, false);
                SpStore.getInstance(mContext).putLong("teen_pop_time", System.currentTimeMillis());
                SpStore.getInstance(mContext).putString("teen_customer_id", MsApplication.sCustomerId);
            }
        }
    }

    /**
     * 通话记录权限弹窗
     */
    public void showMissCallPermissionDialog() {
        DialogUtil.showSettingsDialog(mContext, getString(R.string.tx_miss_call), getString(R.string.tx_tap_open), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", MsApplication.getInstance().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                dialog.dismiss();
            }
        }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showMessage(String s) {

    }

    /**
     * to and from are tab indices into mFragments. Leaving tab 1, 3 or 4 refetches the dynamic
     * news count and reposts it on the bus, where the subscriber above updates the bottom table.
     */
    @Override
    public void selectedTable(int to, int from) {
        showHideFragment(mFragments.get(from), mFragments.get(to));
        if (from == 1 || from == 3 || from == 4) {
            addSubscribe(homeListApi.getDynamicNewsNumber().compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.bindErrorHandler()).subscribeWith(new ApiObserver<DynamicNewsNumberBean>() {
                        @Override
                        public void onNext(DynamicNewsNumberBean numberBean) {
                            RxBus.getDefault().post(numberBean);
                        }
                    }));
        }
        // updateStatusBar receives false only when leaving tab 4.
        updateStatusBar(from != 4);
        // Posting IMRefreshCnt makes the subscriber in subscribeEvents refresh the unread badge.
        RxBus.getDefault().post(new IMRefreshCnt());
    }

    private InitPromptBean.HomePopUpConfigBean mHomePopUpConfig;

    @Override
    public void onHomePopUp(InitPromptBean.HomePopUpConfigBean popUpConfigBean) {
        mHomePopUpConfig = popUpConfigBean;
        showHomePopup();
    }

    @Override
    public void top() {
        mMainFragment.scrollToTop();
    }

    /**
     * Shows the home popup when enabled. It is suppressed only if the stored config has the same
     * image list, was shown to the same customer, and fewer than showIntervalHour hours have
     * passed. Changed images or a different customer show it immediately.
     */
    private void showHomePopup() {
        if (mHomePopUpConfig != null && mHomePopUpConfig.isShow) {
            String localHomePopConfig = SpStore.getInstance(mContext).getString("home_pop_data", "");
            String customerId = SpStore.getInstance(mContext).getString("sp_customer_id", "");
            if (!TextUtils.isEmpty(localHomePopConfig)) {
                InitPromptBean.HomePopUpConfigBean localBean = JSON.parseObject(localHomePopConfig, InitPromptBean.HomePopUpConfigBean.class);
                // Image lists are compared by their JSON text, so a change in order or in any
                // field counts as different.
                String localImages = JSON.toJSONString(localBean.popUpImages);
                String withinImages = JSON.toJSONString(mHomePopUpConfig.popUpImages);
                if (localImages.equals(withinImages) && customerId.equals(MsApplication.sCustomerId)) {
                    long localTime = SpStore.getInstance(mContext).getLong("sp_home_pop_time", 0);
                    long time = System.currentTimeMillis();
                    // Hours since the last showing as a fraction; with an interval of 24, a
                    // showing 30 hours ago allows the popup again.
                    double timeDifference = ((double) (time - localTime)) / 1000 / 60 / 60;
                    LogUtil.log(TAG, "本地间隔 :" + timeDifference + "，预设间隔：" + mHomePopUpConfig.showIntervalHour);
                    if (mHomePopUpConfig.showIntervalHour <= timeDifference) {
                        showHomePopupDialog(mHomePopUpConfig);
                    }
                } else {
                    showHomePopupDialog(mHomePopUpConfig);
                }
            } else {
                showHomePopupDialog(mHomePopUpConfig);
            }
        }
    }

    /**
     * The config, customer and time are saved before the dialog is shown, so the interval is
     * measured from this showing.
     */
    private void showHomePopupDialog(InitPromptBean.HomePopUpConfigBean homePopUpConfig) {
        SpStore.getInstance(mContext).putString("home_pop_data", JSON.toJSONString(homePopUpConfig));
        SpStore.getInstance(mContext).putString("sp_customer_id", MsApplication.sCustomerId);
        SpStore.getInstance(mContext).putLong("sp_home_pop_time", System.currentTimeMillis());
        DialogUtil.showHomePopDialog(mContext, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, homePopUpConfig.popUpImages);
    }


    /**
     * When IM is logged in, refreshes message state and sets the badge to the IM total unread
     * count. If the IM account differs from the current customer, it logs IM out and returns
     * without updating the badge. When IM is not logged in, it requests loginNim instead.
     */
    private void refreshUnreadCount() {
        if (NIMClient.getStatus() == StatusCode.LOGINED) {
            MessageManger.refresh();
            String accountId = NimUIKit.getAccount();
            if (!TextUtils.isEmpty(accountId) && !MsApplication.sCustomerId.equals(accountId)) {
                //清除历史登入的IM
                NimUIKit.logout();
                return;
            }
            int totalUnreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
            if (mBottomTable != null) {
                mBottomTable.setTvUnredCnt(totalUnreadCount);
            }
        } else {
            mPresenter.loginNim();
        }
    }

    /**
     * Undoes initSobot, subscribeEvents and observeIMStatus, resets the chatting account and
     * unbinds the player, all before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        stopLocation();
        if (mKefuReceiver != null) {
            unregisterReceiver(mKefuReceiver);
        }
        if (mMiPushReceiver != null) {
            unregisterReceiver(mMiPushReceiver);
        }
        unregisterBus();
        observeIMStatus(false);
        setNimChattingAccount(true);
        ServiceConnection serviceConnection = MsApplication.getPlayerConnection();
        boolean isServiceRun = AppUtil.isServiceRunning(mContext,
                PlayerService.class.getName());
        LogUtil.log(TAG, "PlayerService = " + PlayerService.class.getName() + ",serviceRunning = " + isServiceRun);
        // Unbinding is tried only when the service is reported as running; any exception is
        // printed and ignored.
        if (serviceConnection != null && isServiceRun) {
            try {
                mContext.unbindService(serviceConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    private long mLastBackTime = 0;

    /**
     * Two back presses within 2000 ms finish the activity; the first only shows a hint and records
     * its time. Presses at 0 and 1500 ms finish, while presses at 0 and 2500 ms just show the hint
     * again. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long time = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((time - mLastBackTime) < 2000) {
                finish();
            } else {
                ToastUtil.show(getString(R.string.tx_second_click_back));
                mLastBackTime = System.currentTimeMillis();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }


    /**
     * Receives Sobot's unread broadcast and replaces the customer-service count (0 if the extra is
     * missing). It passes that count, the last content and the current time to the message tab,
     * then refreshes the badge.
     */
    public class KefuReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int unreadCount = intent.getIntExtra("noReadCount", 0);
            mUnreadCount = unreadCount;
            String lastContent = intent.getStringExtra("content");
            mMessageFragment.setKefuUnreadCount(mUnreadCount);
            mMessageFragment.setKefuContent(lastContent);
            mMessageFragment.setKefuTime(StringUtil.getCurrentTime());
            refreshUnreadCount();
            LogUtil.log("MainActivity", "新消息内容:" + lastContent + ",noReadNum = " + mUnreadCount);
        }
    }

    /**
     * Reloads the mine tab's customer center whenever ACTION_REFRESH_CUSTOMER_INFO is broadcast.
     */
    public class MiPushReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            mMineFragment.mPresenter.getCustomerCenter(MsApplication.sCustomerId);
        }
    }

    /**
     * Created only by initLocationClient. It handles up to three non-null callbacks and uploads
     * each one that has a city; the fourth stops the client. A successful upload usually stops the
     * client earlier.
     */
    public class LocationListener extends BDAbstractLocationListener {

        private LocationListener() {

        }

        /**
         * Counts every non-null callback, including those without a city.
         */
        private int mReceiveCount = 0;

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                // 回调超过 3 次后停止定位
                if (++mReceiveCount > 3) {
                    stopLocation();
                    return;
                }
                LogUtil.log(TAG, "bdLocation = " + bdLocation);
                if (!TextUtils.isEmpty(bdLocation.getCity())) {
                    mLocationCity = bdLocation.getCity();
                    mLocationProvince = bdLocation.getProvince();
                    mLocationCountry = bdLocation.getCountry();
                    LogUtil.log(TAG, "locationCity = " + mLocationCity + ",mLocationProvince = " + mLocationProvince + ",country = " + mLocationCountry);
                    // Coordinates are stored as formatted strings for the upload and the cache.
                    mLongitude = StringUtil.formatCoordinate(bdLocation.getLongitude());
                    mLatitude = StringUtil.formatCoordinate(bdLocation.getLatitude());
                    // true uploads to the server; on success the location is cached and the client
                    // stopped.
                    uploadLocation(true);
                } else {
                    LogUtil.log(TAG, "location Error, ErrCode:" + bdLocation.toString());
                }
            } else {
                LogUtil.log(TAG, "bdLocation为空");
            }
        }
    }

    /**
     * The target photo opens the gift receiver's profile. The other views open the sender of
     * whichever notice was shown last, recharge or gift, since showing one clears the other.
     * Nothing opens if no notice has been shown.
     */
    @OnClick({R.id.iv_gift_header, R.id.iv_gift_target_photo, R.id.layout_gift_ani, R.id.layout_recharge_ani})
    public void onLayoutAniClick(View v) {
        String customerId = null;
        switch (v.getId()) {
            case R.id.iv_gift_target_photo:
                if (mGiftNotice != null) {
                    customerId = mGiftNotice.targetCustomerId;
                    CustomerInfoActivity.start(mContext, customerId, false);
                }
                break;
            case R.id.iv_gift_header:
            case R.id.layout_recharge_ani:
            case R.id.layout_gift_ani:
                if (mRechargeNotice != null) {
                    customerId = mRechargeNotice.customerId;
                    CustomerInfoActivity.start(mContext, customerId, false);
                } else if (mGiftNotice != null) {
                    customerId = mGiftNotice.customerId;
                    CustomerInfoActivity.start(mContext, customerId, false);
                }
                break;
        }
    }

    /**
     * Holds the banner centred for three fifths of mBarrageOutTime before the slide-out. Integer
     * division applies first: 5000 gives 3000 ms and 7000 gives 4200 ms.
     */
    private void delaySlideOutView(final View aniView) {
        if (aniView == null) {
            return;
        }
        aniView.postDelayed(() -> {
            slideOutView(aniView);
        }, mBarrageOutTime / 5 * 3);
    }


    /**
     * Slides from the centred x to fully past the left edge in one fifth of mBarrageOutTime. On
     * the final value, the view is hidden, the banner flag cleared and the next round scheduled.
     */
    private void slideOutView(final View aniView) {
        float screenWidth = ScreenUtil.getScreenWidth();
        float giftWidth = ScreenUtil.dp2px(mAniWidth);
        // Centred x: a 1080 px screen with a 1026 px banner (342 dp at 3x density) gives 27.
        final float startX = (screenWidth - giftWidth) / 2;
        ValueAnimator translateAnimator = ValueAnimator.ofFloat(startX, -giftWidth);
        translateAnimator.setDuration(mBarrageOutTime / 5);
        translateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (aniView == null) {
                    return;
                }
                float value = (float) animation.getAnimatedValue();
                if (value == startX) {
                    aniView.setVisibility(View.VISIBLE);
                }
                aniView.setX(value);
                if (value == -giftWidth) {
                    aniView.setVisibility(View.GONE);
                    mGiftNoticeShowing = false;
                    if (mTimerHandler != null) {
                        mTimerHandler.removeMessages(MSG_POPUP_TIMER);
                        mTimerHandler.sendEmptyMessageDelayed(MSG_POPUP_TIMER, mBarrageInterval);
                    }
                }
            }
        });
        translateAnimator.start();
    }


    /**
     * Clears the gift notice so clicks route to the recharge sender. It sizes the banner to 342 dp
     * and slides it from the right edge to the centre, then hands off to delaySlideOutView. The
     * looping Lottie background is set up only when it is not already playing.
     */
    private void showRechargeAnimation(RechargeNoticeBean giftResponse) {
        mGiftNotice = null;
        mRechargeNotice = giftResponse;
        if (mLayoutRechargeAni == null) {
            return;
        }
        String headUrl = giftResponse.headUrl;
        ImageLoader.loadImage(mContext, headUrl, mIvRechargeHeader);
        mTvRechargeName.setText(giftResponse.nickName);
        mTvRechageCoin.setText(giftResponse.coin + " 钻石");
        mLayoutRechargeAni.setVisibility(View.VISIBLE);
        mAniWidth = 342;
        ViewGroup.LayoutParams layoutParams = mLayoutRechargeAni.getLayoutParams();
        layoutParams.width = (int) ScreenUtil.dp2px(mAniWidth);
        mLayoutRechargeAni.setLayoutParams(layoutParams);
        float screenWidth = ScreenUtil.getScreenWidth();
        float rechargeWidth = ScreenUtil.dp2px(mAniWidth);
        final float startX = (screenWidth - rechargeWidth) / 2;
        ValueAnimator translateAnimator = ValueAnimator.ofFloat(screenWidth, startX);
        translateAnimator.setDuration(mBarrageOutTime / 5);
        translateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mLayoutRechargeAni == null) {
                    return;
                }
                float value = (float) animation.getAnimatedValue();
                if (value == rechargeWidth) {
                    mLayoutRechargeAni.setVisibility(View.VISIBLE);
                }
                mLayoutRechargeAni.setX(value);
                // Reaching the centred end value starts the hold and slide-out.
                if (value == startX) {
                    delaySlideOutView(mLayoutRechargeAni);
                }
            }
        });
        translateAnimator.start();
        boolean isAnimating = mIvRechargeBg.isAnimating();
        LogUtil.log(TAG, "animating = " + isAnimating);
        if (!isAnimating) {
            mIvRechargeBg.setAnimation("recharge_gift/data.json");
            mIvRechargeBg.loop(true);
            mIvRechargeBg.setImageAssetsFolder("recharge_gift/src/");
            mIvRechargeBg.playAnimation();
        }
    }

    /**
     * Mirrors showRechargeAnimation for gift notices. It clears the recharge notice, loads three
     * images with a placeholder, shortens the receiver's name and slides the banner in from the
     * right.
     */
    public void showGiftAnimation(GiftNoticeBean giftResponse) {
        mRechargeNotice = null;
        mGiftNotice = giftResponse;
        if (mLayoutGiftAni == null) {
            return;
        }
        mLayoutGiftAni.setVisibility(View.VISIBLE);
        LogUtil.log(TAG, "noticeGift = " + JSON.toJSONString(giftResponse));
        ImageLoader.loadImageWithPlaceholder(mContext, giftResponse.headUrl, R.drawable.ic_load_none, mIvGiftHeader);
        ImageLoader.loadImageWithPlaceholder(mContext, giftResponse.targetHeadUrl, R.drawable.ic_load_none, mIvGiftTargetPhoto);
        ImageLoader.loadImageWithPlaceholder(mContext, giftResponse.giftUrl, R.drawable.ic_load_none, mIvGift);
        mTvGiftNickName.setText(giftResponse.nickName);
        // Names longer than 4 characters become their first 3 plus "..", so "abcdef" shows
        // "abc..". The bean's field itself is rewritten.
        if (giftResponse.targetNickName.length() > 4) {
            giftResponse.targetNickName = giftResponse.targetNickName.substring(0, 3) + "..";
        }
        mTvGiftTargetName.setText(giftResponse.targetNickName);
        mAniWidth = 342;
        ViewGroup.LayoutParams layoutParams = mLayoutGiftAni.getLayoutParams();
        layoutParams.width = (int) ScreenUtil.dp2px(mAniWidth);
        mLayoutGiftAni.setLayoutParams(layoutParams);
        float screenWidth = ScreenUtil.getScreenWidth();
        float giftWidth = ScreenUtil.dp2px(mAniWidth);
        final float startX = (screenWidth - giftWidth) / 2;
        ValueAnimator translateAnimator = ValueAnimator.ofFloat(screenWidth, startX);
        translateAnimator.setDuration(mBarrageOutTime / 5);
        translateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mLayoutGiftAni == null) {
                    return;
                }
                float value = (float) animation.getAnimatedValue();
                if (value == giftWidth) {
                    mLayoutGiftAni.setVisibility(View.VISIBLE);
                }
                mLayoutGiftAni.setX(value);
                if (value == startX) {
                    delaySlideOutView(mLayoutGiftAni);
                }
            }
        });
        translateAnimator.start();

    }

    /**
     * First half of a banner round. A new recharge notice (its tradeId differs from
     * MAIN_RECHARGE_NOTICE) is stored, animated and blocks further rounds. A repeat, a null body
     * or an error falls through to requestGiftNotice, so at most one banner shows per round,
     * recharge first.
     */
    private void requestRechargeNotice() {
        addSubscribe(homeListApi.getRechargeNotice().compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.bindErrorHandler()).subscribeWith(new ApiObserver<RechargeNoticeBean>() {
            @Override
            public void onNext(RechargeNoticeBean rechargeNoticeBean) {
                if (rechargeNoticeBean != null) {
                    String tradeId = MsApplication.getSp().getString("MAIN_RECHARGE_NOTICE", "");
                    if (!TextUtils.isEmpty(tradeId) && tradeId.equals(rechargeNoticeBean.tradeId)) {
                        requestGiftNotice();
                    } else {
                        MsApplication.getSp().putString("MAIN_RECHARGE_NOTICE", rechargeNoticeBean.tradeId);
                        showRechargeAnimation(rechargeNoticeBean);
                        mGiftNoticeShowing = true;
                    }
                } else {
                    requestGiftNotice();
                }

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                requestGiftNotice();
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
        if (TextUtils.isEmpty(MsApplication.sChattingId)) {
            //App退到了后台
            setNimChattingAccount(true);
        }
        // Pausing cancels the pending banner round; onResume schedules a fresh one.
        if (mTimerHandler != null) {
            mTimerHandler.removeMessages(MSG_POPUP_TIMER);
        }
    }

    /**
     * 设置未读通知
     */
    private void setNimChattingAccount(boolean stopNotify) {
        //认为是停止通知
        if (stopNotify) {
            // true sets the SDK chatting account to NONE and false sets it to "all". onResume
            // passes false, while onPause (when no chat is open) and onDestroy pass true.
            NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        } else {
            NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleSessionIntent(intent);
    }

    /**
     * Clears the open chat id, restarts the banner timer (creating the handler on the first
     * resume) and runs any pending patch welcome launch exactly once.
     */
    @Override
    public void onResume() {
        super.onResume();
        MsApplication.sChattingId = "";
        setNimChattingAccount(false);
        if (mPresenter != null) {
            mPresenter.refresh();
        }
        mResumed = true;
        // Dismissing and showing again brings back to the front an alert that was created while
        // paused.
        if (mPopupShowing && mLogoutDialog != null && mLogoutDialog.isShowing()) {
            mLogoutDialog.dismiss();
            mLogoutDialog.show();
        }
        if (mTimerHandler != null) {
            mTimerHandler.removeMessages(MSG_POPUP_TIMER);
            mTimerHandler.sendEmptyMessageDelayed(MSG_POPUP_TIMER, mBarrageInterval);
        } else {
            mTimerHandler = new TimerHandler(mContext);
            mTimerHandler.removeMessages(MSG_POPUP_TIMER);
            mTimerHandler.sendEmptyMessageDelayed(MSG_POPUP_TIMER, mBarrageInterval);
        }
        // Cleared before launching, so a failed launch is not retried on later resumes.
        if (mPendingWelcome) {
            mPendingWelcome = false;
            launchWelcomeActivity(MsApplication.sPatchPackageName);
        }
    }

    /**
     * Stops any fix in progress when the activity leaves the screen. mLocationStarted stays true,
     * so startLocation will not restart it.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopLocation();
    }

    /**
     * Keeps at most one permission dialog on screen. "Open" requests the permission. "Not open"
     * reports the missing location for certified users, or stores the -1 marker for others.
     */
    private void showLocationPermissionDialog(boolean isZhuobo) {
        if (mPermissionDialog != null && mPermissionDialog.isShowing()) {
            return;
        }
        mPermissionDialog = DialogUtil.showPermissionDialog(mContext, R.string.location_permission_tips, R.string.open, (dialog, which) -> onPermissionRetry(dialog, which)
                , R.string.not_open, (dialog, which) -> onPermissionDenied(isZhuobo, dialog, which));
    }

    private void onPermissionDenied(boolean isZhuobo, DialogInterface dialog, int which) {
        dialog.cancel();
        if (isZhuobo) {
            uploadLocationInfo(false);
        } else {
            mSpStore.putInt("SP_PERMISSION_ACCESS_FINE_LOCATION", -1);
        }
    }

    private void onPermissionRetry(DialogInterface dialog, int which) {
        requestLocationPermission();
        dialog.cancel();
    }

    /**
     * Reports the location check with the given refresh flag and the current city and province,
     * which stay null until a fix or cache fills them. A 10010 error is handled like in
     * requestLocationCheck, except that no message is stored and MainActivity is not started
     * again.
     */
    private void uploadLocationInfo(boolean refresh) {
        addSubscribe(homeListApi.checkLocation(refresh, mLocationCity, mLocationProvince).compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.bindErrorHandler()).subscribeWith(new ApiObserver<Object>() {
            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(ApiException exception) {
                super.onError(exception);
                if (exception.getCode() == 10010 && !mLoggedOut) {
                    mForceLogout = true;
                    DialogUtil.showConfirmDialog(mContext, exception.getDisplayMessage(), getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            mLoggedOut = true;
                            NimUIKit.logout();
                            if (MsApplication.getPlayerService() != null) {
                                MsApplication.getPlayerService().stopPlay();
                            }
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startIntent(intent);

                        }
                    });
                }
            }
        }));
    }

}
