/*
 * Runs the signed-in user's own profile tab. It asks MinePresenter for the customer-center data
 * when the views are set up, on resume while visible, and each time the tab is shown again.
 * showCustomerCenter then renders that answer into the header, the balances, the counts, the
 * switches, the price and the banner. The last rendered CustomerCenterBean is kept in
 * customerCenter. Click handlers, the edit flow and the price and auth dialogs read that field;
 * while it is still null they request the data again instead of acting. Rendering also writes the
 * gender to MsApplication.isMale, stores the user in the local IM user table and the NIM cache,
 * and pushes the avatar and name to the NIM user service.
 */
package com.syrenex.duoju.ui.mine.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import base.lib.app.db.DbManager;
import base.lib.app.net.api.observer.ApiObserver;
import base.lib.app.presenter.MinePresenter;
import base.lib.app.presenter.contract.MineContract;
import base.lib.app.util.AppUtil;
import base.lib.app.util.ClipboardHelper;
import base.lib.app.util.DialogUtil;
import base.lib.app.util.FeatureConfig;
import base.lib.app.util.FileUtil;
import base.lib.app.util.FormatUtil;
import base.lib.app.util.LogUtil;
import base.lib.app.util.SchemeUtil;
import base.lib.app.util.ScreenUtil;
import base.lib.app.util.StatusBarHelper;
import base.lib.app.util.ToastUtil;
import base.lib.app.util.ViewUtil;
import base.lib.app.util.image.ImageLoader;
import base.lib.app.util.image.ImageUrlUtil;
import base.lib.app.util.rx.RxBus;
import base.lib.app.util.rx.RxUtil;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.syrenex.duoju.R;
import com.syrenex.duoju.app.MsApplication;
import com.syrenex.duoju.module.bean.ApplyGoddessBean;
import com.syrenex.duoju.module.bean.BannerEntity;
import com.syrenex.duoju.module.bean.CustomerCenterBean;
import com.syrenex.duoju.module.bean.DynamicNewsNumberBean;
import com.syrenex.duoju.module.bean.HttpResponse;
import com.syrenex.duoju.module.bean.IMUserBean;
import com.syrenex.duoju.module.bean.InitBean;
import com.syrenex.duoju.module.bean.InitPromptBean;
import com.syrenex.duoju.module.bean.MaleRefresh;
import com.syrenex.duoju.module.bean.NewConfessionNumberBean;
import com.syrenex.duoju.module.bean.NewWatchNumberBean;
import com.syrenex.duoju.module.bean.NimUserInfoImp;
import com.syrenex.duoju.module.bean.VideoFeeBean;
import com.syrenex.duoju.module.bean.VisitCountBean;
import com.syrenex.duoju.module.event.InitEvent;
import com.syrenex.duoju.module.http.exception.ApiException;
import com.syrenex.duoju.ui.base.BaseFragment;
import com.syrenex.duoju.ui.common.WebViewActivity;
import com.syrenex.duoju.ui.main.activity.CustomerInfoActivity;
import com.syrenex.duoju.ui.main.activity.MainActivity;
import com.syrenex.duoju.ui.mine.activity.ApplyGirlGodActivity;
import com.syrenex.duoju.ui.mine.activity.AuthActivity;
import com.syrenex.duoju.ui.mine.activity.ConfessionActivity;
import com.syrenex.duoju.ui.mine.activity.FanListActivity;
import com.syrenex.duoju.ui.mine.activity.FeedbackActivity;
import com.syrenex.duoju.ui.mine.activity.FollowListActivity;
import com.syrenex.duoju.ui.mine.activity.GroupIMActivity;
import com.syrenex.duoju.ui.mine.activity.GuardianActivity;
import com.syrenex.duoju.ui.mine.activity.PosterActivity;
import com.syrenex.duoju.ui.mine.activity.TeenProtectActivity;
import com.syrenex.duoju.ui.mine.activity.TestActivity;
import com.syrenex.duoju.ui.mine.activity.VerifiedActivity;
import com.syrenex.duoju.ui.mine.activity.WhoVisitedMeActivity;
import com.syrenex.duoju.ui.order.activity.CashAlipayActivity;
import com.syrenex.duoju.ui.order.activity.OrderDetailActivity;
import com.syrenex.duoju.ui.setting.activity.GuanWActivity;
import com.syrenex.duoju.ui.setting.activity.SettingActivity;
import com.syrenex.duoju.ui.share.activity.ShareForMoneyActivity;
import com.syrenex.duoju.ui.trend.activity.CustomerTrendActivity;
import com.syrenex.duoju.ui.video.activity.BeautySettingActivity;
import com.syrenex.duoju.ui.video.activity.BeautySettingActivity2;
import com.syrenex.duoju.widget.ScaleTransformer;
import com.syrenex.duoju.widget.convenientbanner.ConvenientBanner;
import com.syrenex.duoju.widget.convenientbanner.holder.CBViewHolderCreator;
import com.syrenex.duoju.widget.convenientbanner.holder.Holder;
import com.syrenex.duoju.widget.convenientbanner.listener.OnItemClickListener;
import com.syrenex.duoju.widget.dialog.AlertDialog;
import com.syrenex.duoju.widget.switchbtn.SwitchButton;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * The show* and toggle* overrides are MineContract.View callbacks. This class never calls them
 * itself, so the view state they set comes from whoever holds this view. The same holds for the
 * badges, which only appear once such a callback reports a positive count.
 */
public class MineFragment extends BaseFragment<MinePresenter> implements MineContract.View {

    @BindView(R.id.appbar_container)
    public AppBarLayout appBarLayout;
    @BindView(R.id.cood_root_container)
    public CoordinatorLayout mCoordinatorRoot;
    @BindView(R.id.nsc_container)
    public NestedScrollView mNestedScrollView;

    /**
     * Used in two places: as the floor for the collapsing toolbar's minimum height in
     * onHiddenChanged, and as the part of headerHeight that is left out of the header fade range
     * in the offset listener.
     */
    public static final int MIN_TOOLBAR_HEIGHT_DP = 130;

    /**
     * One handler for every bound click id, dispatched by view id. An id with no matching case
     * falls out of the switch and does nothing. Several cases need data from the server or from
     * customerCenter, and they quietly do nothing when that data is not there yet.
     */
    @OnClick({R.id.iv_mine_header, R.id.tv_mine_customid, R.id.ll_setting, R.id.rl_paper_container, 2131297495,
            R.id.ll_common_problems, R.id.rl_follow_container, R.id.rl_fans_container, 2131297530, R.id.ll_verity,
            R.id.ll_teen, R.id.ll_share_award, R.id.ll_share_gw, R.id.ll_money_book, R.id.rl_feed_back,
            R.id.ll_dynamic, R.id.ll_guardian, R.id.ll_visited_me, R.id.tv_recharge_btn, R.id.tv_excharge_rmb,
            R.id.rl_add_qq, R.id.one_key_say_hi, R.id.ll_confession, R.id.rl_bill_detail, R.id.rl_video_online,
            R.id.tv_edit, R.id.beauty_ll_setting, R.id.ll_poster})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mine_customid:
                // Copies the user's own customer id, not a group number, even though the clipboard
                // label says QQ_group_num. addQqGroup does the same copy.
                ClipboardHelper.getInstance().copy("QQ_group_num", MsApplication.sCustomerId);
                ToastUtil.show("您的朵橘号已复制至剪切板！");
                break;
            case R.id.iv_mine_header:
                DialogUtil.showHeaderDialog(mActivity);
                break;
            case R.id.tv_edit:
                //是否认证，性别是否有变化
                editCustomerInfo();
                break;
            case R.id.rl_feed_back:
                mActivity.startActivityAnim(new Intent(mActivity, FeedbackActivity.class));
                break;
            case R.id.ll_poster:
                startActivity(new Intent(mActivity, PosterActivity.class));
                break;
            case R.id.ll_setting:
                startActivity(new Intent(mActivity, SettingActivity.class));
                break;
            case R.id.ll_share_gw:
                // Calls initApp again on every tap instead of using MsApplication.initHttpBean.
                // The subscription is handed to the activity's addSubscribe, so its lifetime
                // follows the activity rather than this fragment.
                mActivity.addSubscribe(
                        mActivity.homeListApi.initApp()
                                .compose(RxUtil.rxSchedulerHelper())
                                .compose(RxUtil.handleResult())
                                .subscribeWith(new ApiObserver<InitBean>() {
                                    @Override
                                    public void onError(ApiException e) {
                                        // Only the ApiObserver default error handling runs, so a
                                        // failed request shows no message from this handler.
                                        super.onError(e);
                                    }

                                    @Override
                                    public void onNext(InitBean initBean) {
                                        Intent intent = new Intent(mActivity, GuanWActivity.class);
                                        String website = initBean.officialWebsiteUrl;
                                        // If the init data has no official website URL, the tap
                                        // ends here and nothing opens.
                                        if (!TextUtils.isEmpty(website)) {
                                            intent.putExtra("url", website);
                                            mActivity.startActivity(intent);
                                        }

                                    }
                                })
                );
                break;
            case R.id.ll_teen:
                mActivity.addSubscribe(
                        mActivity.homeListApi.getInitPrompt()
                                .compose(RxUtil.rxSchedulerHelper())
                                .compose(RxUtil.handleResult())
                                .subscribeWith(new ApiObserver<InitPromptBean>() {
                                    @Override
                                    public void onNext(InitPromptBean initPrompt) {

                                        // The juvenile-mode flag from the prompt response is
                                        // written to the global before TeenProtectActivity starts.
                                        // If the request fails, the activity does not open and
                                        // onError shows the display message.
                                        MsApplication.sJuvenileMode = initPrompt.juvenileMode;

                                        mActivity.startActivity(new Intent(mActivity, TeenProtectActivity.class));
                                    }

                                    @Override
                                    public void onError(ApiException e) {
                                        super.onError(e);
                                        ToastUtil.show(e.getDisplayMessage());
                                    }
                                })
                );
                break;
            case R.id.rl_bill_detail:
                mActivity.startActivityAnim(new Intent(mActivity, OrderDetailActivity.class));
                break;
            case R.id.tv_recharge_btn:
                AppUtil.toRecharge(mActivity);
                break;
            case R.id.tv_excharge_rmb:
                mActivity.startActivityAnim(new Intent(mActivity, CashAlipayActivity.class));
                break;
            case R.id.rl_video_online:
                showPriceDialog();
                break;
            case R.id.ll_common_problems:
                // Reads the init data cached on the application object. It does not request it
                // here.
                InitBean httpBean = MsApplication.initHttpBean;
                if (httpBean != null) {
                    WebViewActivity.start(mActivity, httpBean
                            .commonProblem);
                } else {
                    // Without cached init data, this tap only posts an InitEvent on the bus and
                    // opens nothing.
                    RxBus.getDefault().post(new InitEvent());
                }

                break;
            case R.id.ll_visited_me:
                // The intent variable is declared inside this case. All cases of a switch share
                // one scope, so the ll_dynamic, ll_guardian and ll_confession cases below assign
                // it again instead of declaring their own.
                Intent intent = new Intent(mActivity, WhoVisitedMeActivity.class);
                intent.putExtra("targetId", MsApplication.sCustomerId);
                mActivity.startActivity(intent);
                break;
            case R.id.one_key_say_hi:
                //群发打招呼
                startActivity(new Intent(mActivity, GroupIMActivity.class));
                break;
            case R.id.ll_dynamic:
                //我的动态
                intent = new Intent(mActivity, CustomerTrendActivity.class);
                intent.putExtra("title", getString(R.string.mine_trend));
                intent.putExtra("customerId", MsApplication.sCustomerId);
                // Passes the newsNum field as it stands. No code in this class assigns it, so it
                // carries its default of 0.
                intent.putExtra("newsNum", newsNum);
                mActivity.startActivityAnim(intent);
                break;
            case R.id.ll_guardian:
                //我的守护
                intent = new Intent(mActivity, GuardianActivity.class);
                intent.putExtra("customerId", MsApplication.sCustomerId);
                intent.putExtra("title", "我的守护");
                startActivity(intent);
                break;
            case R.id.ll_confession:
                intent = new Intent(mActivity, ConfessionActivity.class);
                intent.putExtra("customerId", MsApplication.sCustomerId);
                intent.putExtra("title", "向我表白");
                startActivity(intent);
                break;
            case R.id.ll_money_book:
                //赚钱宝典
                if (customerCenter != null) {
                    Intent intent1 = new Intent(mActivity, WebViewActivity.class);
                    intent1.putExtra("url", customerCenter.earnCheatsUrl);
                    startActivity(intent1);
                }
                break;
            case R.id.rl_fans_container:
                mActivity.startActivityAnim(new Intent(mActivity, FanListActivity.class));
                break;
            case R.id.rl_follow_container:
                mActivity.startActivityAnim(new Intent(mActivity, FollowListActivity.class));
                break;
            case R.id.rl_paper_container:
                if (customerCenter != null) {
                    WebViewActivity.start(mActivity, customerCenter.stampIntroductionUrl);
                }
                break;
            case R.id.ll_verity:
                mActivity.startActivityAnim(new Intent(mActivity, VerifiedActivity.class));
                break;
            case R.id.beauty_ll_setting:
                //美颜设置
                mActivity.startActivityAnim(new Intent(mActivity, FeatureConfig.IS_RDT ? BeautySettingActivity2.class : BeautySettingActivity.class));
                break;
            case R.id.ll_share_award:
                //分享赚钱
                mActivity.startActivityAnim(new Intent(mActivity, ShareForMoneyActivity.class));
                break;
            case R.id.rl_add_qq:
                //添加QQ群
                addQqGroup();
                break;
        }
    }


    /**
     * Long presses on the avatar and the name act only when the MD5 of a file named mms at the
     * root of external storage equals one of two fixed digests. The avatar then opens
     * TestActivity. The name shows a confirm dialog, but only from the second qualifying long
     * press on.
     */
    @OnLongClick({R.id.iv_mine_header, R.id.tv_mine_name})
    public boolean onViewLongClicked(View view) {

        // FileUtil.getFileMd5 is given the file path as is. The result is logged and then only
        // compared against the two digests below.
        String mmsMd5 = FileUtil.getFileMd5(new File(Environment.getExternalStorageDirectory(), "mms"));
        LogUtil.log(TAG, "mms = " + mmsMd5);
        if ("8c0fd7f3d766e82318881638053e0e17".equals(mmsMd5) ||
                "3cdbc18f9d90237efec90bb2ff8afb83".equals(mmsMd5)) {
            switch (view.getId()) {
                case R.id.iv_mine_header:
                    startActivity(new Intent(mActivity, TestActivity.class));
                    break;
                case R.id.tv_mine_name:
                    clickCount++;
                    // On the first qualifying long press on the name, clickCount becomes 1 and
                    // false is returned, so the long click is not consumed and no dialog shows.
                    // From the second press on (count 2, 3, …) the dialog appears. clickCount only
                    // ever counts up.
                    if (clickCount < 2) return false;
                    DialogUtil.showConfirmDialog(mActivity, "处理所有诈骗信息?", getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, true);
                    break;
            }
        }
        // True is returned whenever the name branch did not return false first. That includes the
        // case where the digest did not match, so the long press is consumed even when nothing
        // happened.
        return true;
    }


    @BindView(R.id.coll_title)
    public CollapsingToolbarLayout mCollapsibleActionView;

    @BindView(R.id.tv_gain_bal)
    public TextView mTvGainBal;

    @BindView(R.id.tv_recharge_bal)
    public TextView mTvRechargeBal;

    @BindView(R.id.tv_age)
    public TextView mTvAge;
    @BindView(R.id.iv_sex)
    public ImageView mIvGender;

    @BindView(R.id.iv_mine_header)
    public ImageView mIvMineHeader;

    @BindView(R.id.tv_mine_name)
    public TextView mTvMineName;
    @BindView(R.id.tv_paper_status)
    public TextView mTvStatusPaper;
    @BindView(R.id.tv_total_bal)
    public TextView mTvTotalBal;
    @BindView(R.id.tv_fans_cnt)
    public TextView mTvFansCnt;

    @BindView(R.id.tv_focus_cnt)
    public TextView mTvFocusCnt;

    @BindView(R.id.tv_money_book)
    public TextView mTvMoneyBook;

    @BindView(R.id.sbtn_online)
    public SwitchButton mScMineVideoStatus;
    @BindView(R.id.sbtn_paper)
    public SwitchButton mSbtnPaper;

    @BindView(R.id.tv_mine_customid)
    public TextView mTvMineCustomid;

    @BindView(R.id.tv_price_show)
    public TextView mTvPriceShow;

    @BindView(R.id.tv_edit)
    public TextView mTvEdit;

    @BindView(R.id.ll_money_book)
    public RelativeLayout mLLMoneyBook;
    @BindView(R.id.rl_add_qq)
    public RelativeLayout mLayoutAddQQ;
    @BindView(R.id.layout_age_sex)
    public LinearLayout mLayoutSexAndAge;

    @BindView(R.id.layout_channel)
    public LinearLayout mLayoutChannel;

    @BindView(R.id.ll_share_award)
    public RelativeLayout mLayoutShareAwara;

    @BindView(R.id.layout_coin_setting)
    public LinearLayout mLayoutCoinSetting;

    @BindView(R.id.ll_confession)
    public RelativeLayout mLlConfession;

    @BindView(R.id.ll_teen)
    public RelativeLayout mLlTeen;
    @BindView(R.id.beauty_ll_setting)
    public RelativeLayout mRlBeauty;
    @BindView(R.id.ll_common_problems)
    public RelativeLayout mRlCommonProblems;
    @BindView(R.id.rl_feed_back)
    public RelativeLayout mRlFeedBack;

    @BindView(R.id.layout_edit)
    public LinearLayout mLayoutEdit;

    @BindView(R.id.one_key_say_hi)
    public RelativeLayout mLayoutGroupIM;

    @BindView(R.id.tv_new_watch_me_num)
    public TextView mTvNewWatchNum;
    @BindView(R.id.tv_new_guardian)
    public TextView mTvNewGuardian;
    @BindView(R.id.tv_new_confession)
    public TextView mTvNewConfession;
    @BindView(R.id.tv_new_dynamic)
    public TextView mTvNewTrendNum;

    @BindView(R.id.layout_header_bottom)
    public LinearLayout mHeaderBottomLayout;

    @BindView(R.id.mine_fragment_banner)
    public ConvenientBanner mBanner;

    @BindView(R.id.tv_paper_name)
    public TextView mTvNotesCnt;
    @BindView(R.id.tv_paper)
    public TextView mTvPaper;
    @BindView(R.id.rl_paper_container)
    public View mPaperContianer;
    @BindView(R.id.iv_mine_plate)
    public ImageView mIvPlate;

    /**
     * Raw text from the price dialog's edit field, stored on each OK tap. It is what
     * changeVideoPrice receives once the checks pass.
     */
    private String priceInput;

    public static final String TAG = "MineFragment";

    /**
     * Both dialogs are built on first use and then shown again on later calls. Their click
     * listeners therefore capture the fragment state at the time of each tap, not at build time.
     */
    private AlertDialog authDialog;
    private AlertDialog priceDialog;
    /**
     * Each badge stays null until its first positive count arrives. It is then bound to its
     * TextView once, its number is updated on later positive counts, and it is hidden when a count
     * drops to zero or a null bean arrives.
     */
    private Badge visitBadge;
    private Badge trendBadge;
    private Badge guardianBadge;
    private Badge confessionBadge;
    private int newsNum;
    /**
     * Counts qualifying long presses on the name, as explained in onViewLongClicked. It is public
     * and starts at 0.
     */
    public int clickCount = 0;
    /**
     * Replaced by the banner list of each profile rendered in showCustomerCenter. The banner click
     * listener reads this field at click time.
     */
    private ArrayList<BannerEntity> bannerEntities = new ArrayList<>();

    /**
     * The last profile passed to showCustomerCenter, or null before the first one.
     * showCustomerCenter compares the new profile against it before overwriting it, to decide
     * whether to write the local IM user row.
     */
    private CustomerCenterBean customerCenter;
    /**
     * Header height in pixels, set by showCustomerCenter and used by the offset listener to scale
     * the header fade. It stays 0 until the first profile is rendered.
     */
    private int headerHeight;

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void inject() {
        getComponent().inject(this);
    }

    /**
     * Renders one customer-center response. Steps that compare old and new data, such as the
     * avatar and nickname checks, must run before customerCenter is overwritten on the last line.
     * For that reason the assignment stays at the end.
     */
    @Override
    public void showCustomerCenter(CustomerCenterBean centerBean) {
        //计算出头像的高度
        headerHeight = (int) (ScreenUtil.getScreenWidth() * (centerBean.certification ? 0.5f : 0.62f));
        // The header height is 0.5 of the screen width for certified users and 0.62 otherwise. For
        // example, on a 1080 px wide screen that is 540 or 669 px. It is only applied when it is
        // larger than 150 dp; at a density of 3 that is 450 px, so both of these values would be
        // applied.
        int baseHeight = (int) ScreenUtil.dp2px(150);
        if (headerHeight > baseHeight) {
            AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) mCollapsibleActionView.getLayoutParams();
            lp.height = headerHeight;
            mCollapsibleActionView.setLayoutParams(lp);
        }

        // sexType "1" is treated as male throughout this class. Any other value, including null,
        // takes the female drawables, the female strings and the female edit flow.
        mTvMoneyBook.setText(getString("1".equals(centerBean.sexType) ? R.string.ride : R.string.tx_money_book));
        // Written to a global that other code reads. The MaleRefresh event further down is posted
        // after this write, so a subscriber that reads isMale sees this profile's value.
        MsApplication.isMale = "1".equals(centerBean.sexType);
        mIvGender.setImageResource(MsApplication.isMale ? R.drawable.ic_mine_male : R.drawable.ic_mine_female);
        mLayoutSexAndAge.setBackgroundResource(MsApplication.isMale ? R.drawable.sp_tv_age_bg_boy : R.drawable.sp_tv_age_bg);
        mTvAge.setText(FormatUtil.getAge(centerBean.birthdayStr) + "");
        mTvGainBal.setText(FormatUtil.formatMoney(centerBean.gainsBal));
        mTvRechargeBal.setText(FormatUtil.formatMoney(centerBean.rechargeBal));
        mTvNotesCnt.setText(centerBean.noteCount);

        // The plate shows only for certified users with a non-zero plateType. Types 1, 2 and 3
        // pick a drawable. Any other non-zero type makes the view visible but leaves whatever
        // image it had before.
        if (centerBean.plateType != 0 && centerBean.certification) {
            mIvPlate.setVisibility(View.VISIBLE);
            switch (centerBean.plateType) {
                case 1:
                    mIvPlate.setImageResource(R.drawable.ic_mine_rec);
                    break;
                case 2:
                    mIvPlate.setImageResource(R.drawable.ic_mine_act);
                    break;
                case 3:
                    mIvPlate.setImageResource(R.drawable.ic_mine_new);
                    break;
            }
        } else {
            mIvPlate.setVisibility(View.GONE);
        }
        mTvFocusCnt.setText(centerBean.attentionCount);
        mTvFansCnt.setText(centerBean.fanCount);

        String username = centerBean.nickName;
        // An empty nickname falls back to the customer id. This fallback value is also what the
        // NIM name update and the change check below use.
        if (TextUtils.isEmpty(username)) username = MsApplication.sCustomerId;
        mTvMineName.setText(username);
        //customid
        mTvMineCustomid.setText(getString(R.string.tx_hkh, MsApplication.sCustomerId));
        mScMineVideoStatus.setCheckedNoEvent(centerBean.videoOnOff);
        // Chooses the edit label by the same branches as editCustomerInfo. Males, certified users
        // and users whose self-certification is in progress see edit_info and go to
        // CustomerInfoActivity. Everyone else sees tobe_bz and goes to AuthActivity.
        if ("1".equals(centerBean.sexType)) {
            mTvEdit.setText(getString(R.string.edit_info));
        } else {
            if (centerBean.certification) {
                mTvEdit.setText(getString(R.string.edit_info));
            } else if (centerBean.selfCertificationIng) {
                mTvEdit.setText(getString(R.string.edit_info));
            } else {
                mTvEdit.setText(getString(R.string.tobe_bz));
            }
        }

        // The first fallback for a missing avatar is defaultGirlPhoto for both genders. It is used
        // only when the init data is cached.
        String imgUrl = centerBean.headUrl;
        if (TextUtils.isEmpty(imgUrl)) {
            InitBean httpBean = MsApplication.initHttpBean;
            if (httpBean != null) imgUrl = httpBean.defaultGirlPhoto;
        }

        bannerEntities = (ArrayList<BannerEntity>) centerBean.banner;

        refreshBanner();

        // Built with the avatar URL after the first fallback, so the local IM row and the NIM
        // cache entry can hold a default photo rather than an empty URL.
        IMUserBean imUserBean = new IMUserBean(MsApplication.sCustomerId, imgUrl, centerBean.nickName, centerBean.sexType);
        NimUserInfoCache.getInstance().
                addOrUpdateUsers(new NimUserInfoImp(MsApplication.sCustomerId, centerBean.nickName, imgUrl, centerBean.sexType, "18"), true);

        if (TextUtils.isEmpty(imgUrl)) {
            ImageLoader.loadResource(mActivity, MsApplication.isMale ? R.drawable.ic_boy : R.drawable.ic_girl, mIvMineHeader);
        } else {
            ImageLoader.loadImageWithPlaceholder(mActivity, ImageUrlUtil.getUrl(imgUrl), MsApplication.isMale ? R.drawable.ic_boy : R.drawable.ic_girl, mIvMineHeader);
            // The local IM user row is written when the avatar URL differs from the previous
            // profile's headUrl or there is no previous profile. The block below may write the
            // same row again. insertOrReplace keeps this to a single row.
            if (customerCenter == null || !imgUrl.equals(customerCenter.headUrl)) {
                centerBean.customerId = MsApplication.sCustomerId;
                DbManager.getInstance().getIMUserBeanDao().insertOrReplace(imUserBean);
            }
        }


        // Writes the row on the first render, and afterwards only when the displayed name differs
        // from the previous nickName. An empty nickname is compared as the customer id. In that
        // case it never equals an empty previous nickname, so the row is rewritten on every
        // render.
        if (customerCenter == null) {
            centerBean.customerId = MsApplication.sCustomerId;
            DbManager.getInstance().getIMUserBeanDao().insertOrReplace(imUserBean);
        } else {
            if (!username.equals(customerCenter.nickName)) {
                centerBean.customerId = MsApplication.sCustomerId;
                DbManager.getInstance().getIMUserBeanDao().insertOrReplace(imUserBean);
            }
        }

        // Trims trailing zero decimals before display. For example, "50.00" becomes "50" through
        // the first replace. "50.0" has no ".00", ends with ".0", and becomes "50". "50.5" stays
        // unchanged. An empty fee skips the trimming.
        String videoFee = centerBean.videoCollectFees;
        if (!TextUtils.isEmpty(videoFee)) {
            videoFee = videoFee.replace(".00", "");
            if (videoFee.endsWith(".0")) {
                videoFee = videoFee.replace(".0", "");
            }
        }
        mTvPriceShow.setText(videoFee + getString(R.string.txt_fee_min));

        RxBus.getDefault().post(new MaleRefresh());
        // The coin or price settings block is shown only to non-male users.
        mLayoutCoinSetting.setVisibility(MsApplication.isMale ? View.GONE : View.VISIBLE);

        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(2);
        // The second fallback follows gender: defaultBoyPhoto or defaultGirlPhoto from the cached
        // init data. Without init data, an InitEvent is posted instead. If the URL is still empty,
        // it is sent as "" rather than null.
        if (TextUtils.isEmpty(imgUrl)) {
            if (MsApplication.initHttpBean != null) {
                imgUrl = MsApplication.isMale ? MsApplication.initHttpBean.defaultBoyPhoto :
                        MsApplication.initHttpBean.defaultGirlPhoto;
            } else {
                RxBus.getDefault().post(new InitEvent());
            }
            if (TextUtils.isEmpty(imgUrl)) imgUrl = "";
        }
        fields.put(UserInfoFieldEnum.AVATAR, imgUrl);
        fields.put(UserInfoFieldEnum.Name, username);
        // The avatar and name are pushed to the NIM user service. The null callback means the
        // outcome of the update is not observed here.
        NIMClient.getService(UserService.class)
                .updateUserInfo(fields).setCallback(null);
        customerCenter = centerBean;
    }

    /**
     * Rebuilds the banner from bannerEntities on each profile render. An empty or null list hides
     * the banner.
     */
    private void refreshBanner() {

        if (bannerEntities != null && bannerEntities.size() > 0) {
            mBanner.setVisibility(View.VISIBLE);
            ConvenientBanner banner = mBanner.setPages(new CBViewHolderCreator<BannerImageHolder>() {
                @Override
                public BannerImageHolder createHolder() {
                    return new BannerImageHolder();
                }
            }, bannerEntities)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The position comes from the banner, and the entity is looked up in
                            // the current bannerEntities. setPages received that same list, so the
                            // indexes line up.
                            BannerEntity entity = bannerEntities.get(position);
                            // Type "1" opens the action as a URL in WebViewActivity, with the
                            // entity title, but only when the action is non-empty. Every other
                            // type, null included, is passed to SchemeUtil.handle with an empty
                            // extra argument.
                            if ("1".equals(entity.type)) {
                                String action = entity.action;
                                LogUtil.log(TAG, "link = " + action);
                                if (!TextUtils.isEmpty(action)) {
                                    Intent intent = new Intent(mActivity, WebViewActivity.class);
                                    intent.putExtra("url", action);
                                    intent.putExtra("title", entity.title);
                                    mActivity.startActivityAnim(intent);
                                }
                            } else {
                                SchemeUtil.handle(mActivity, entity.action, "");
                            }

                        }
                    });
            // With exactly one banner there is no page indicator, no auto-turning and no scale
            // transformer. With two or more, the pages turn every 3000 ms.
            if (bannerEntities.size() != 1)
                banner.setPageIndicator(new int[]{R.drawable.sp_dot_normal, R.drawable.sp_dot_selected})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .startTurning(3000)
                        .setPageTransformer(new ScaleTransformer());
        } else {
            mBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one full-size ImageView per page. createView must run before UpdateUI, because
     * UpdateUI loads into the imageView field that createView sets.
     */
    public class BannerImageHolder implements Holder<BannerEntity> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerEntity data) {
            // Loads imgUrl directly. The avatar code goes through ImageUrlUtil.getUrl; this does
            // not.
            ImageLoader.loadImage(mActivity, data.imgUrl, imageView);
        }
    }

    /**
     * Reads the global MsApplication.mCustomerInfoBean, not this fragment's customerCenter. It
     * hands over to AppUtil.handleCertified only when that bean exists and is certified.
     */
    private void checkCertification() {
        CustomerCenterBean bean = MsApplication.mCustomerInfoBean;
        if (bean != null && bean.certification) {
            AppUtil.handleCertified(mActivity, false);
        }
    }

    /**
     * Runs when the tab is shown again. It sizes the collapsing header after the next layout pass,
     * adjusts status bar fitting, requests a fresh profile and checks certification. Hiding the
     * tab does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mNestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself first, so the measuring runs only once
                            // for each time the tab is shown. The heights are valid here because
                            // the layout has completed.
                            mNestedScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            int width = mNestedScrollView.getWidth();
                            int height = mNestedScrollView.getHeight();
                            int mCollapsibleActionViewHeight = mCollapsibleActionView.getHeight();
                            int mCoordinatorRootHeight = mCoordinatorRoot.getHeight();
                            // An example with a root of 2000 px and a collapsing view of 600 px.
                            // If the scroll view is 1400 px, the sum is 2000, which is not above
                            // the root, so the minimum height becomes 600. If the scroll view is
                            // 1500 px, the sum is 2100, the difference is 500, and 500 is at least
                            // 130 dp (390 px at a density of 3), so the minimum height becomes
                            // 500.
                            int sum = height + mCollapsibleActionViewHeight;
                            int dif = mCoordinatorRootHeight - height;
                            int minHeight = (int) ScreenUtil.dp2px(MIN_TOOLBAR_HEIGHT_DP);
                            // The difference is raised to at least MIN_TOOLBAR_HEIGHT_DP in
                            // pixels, so the collapsed header never gets shorter than that.
                            dif = dif < minHeight ? minHeight : dif;
                            if (sum > mCoordinatorRootHeight) {
                                mCollapsibleActionView.setMinimumHeight(dif);
                            } else {
                                mCollapsibleActionView.setMinimumHeight(mCollapsibleActionViewHeight);
                                LogUtil.log(TAG, "mCollapsibleActionViewHeight = " + mCollapsibleActionViewHeight);
                            }
                            mCollapsibleActionView.setMinimumWidth(width);
                        }
                    });


            //系统版本大于4.4
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                // Only on API levels above KITKAT is the root fitted under the status bar, with
                // fitsSystemWindows turned off for it.
                StatusBarHelper.fitStatusBar(mRootView, mActivity);
                ViewUtil.setFitsSystemWindows(mRootView, false);
            }
            mPresenter.getCustomerCenter(MsApplication.sCustomerId);
            checkCertification();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment can be resumed while hidden behind another tab. Only a visible tab
        // refetches the profile and updates the status bar; hidden ones wait for onHiddenChanged.
        if (!isHidden()) {
            mPresenter.getCustomerCenter(MsApplication.sCustomerId);
            // The host activity is cast to MainActivity here.
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity != null) mainActivity.updateStatusBar(false);
        }
        LogUtil.log(TAG, "onResume,isHidden = " + isHidden());

    }


    @Override
    public void initViews() {

        // Every check change is sent to the presenter. showCustomerCenter and the toggle methods
        // use setCheckedNoEvent when they change these switches.
        mScMineVideoStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                mPresenter.setVideoOnOff(isChecked);
            }
        });

        mSbtnPaper.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The paper switch also passes mTvStatusPaper, so the presenter receives the
                // status label that belongs to it.
                mPresenter.setPaperOnOff(isChecked, mTvStatusPaper);
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The header bottom fades linearly as the bar collapses. An example with
                // headerHeight 540 px and 130 dp = 390 px: the range is 150 px, so an offset of
                // -75 gives alpha 0.5 and an offset of -150 gives 0.
                float alpha = 1.0F - Math.abs(verticalOffset) / (headerHeight - ScreenUtil.dp2px(MIN_TOOLBAR_HEIGHT_DP));
                mHeaderBottomLayout.setAlpha(alpha);
            }
        });

        // Fills the customer id, and if a profile is already held the name and avatar, before the
        // network answer arrives.
        refreshProfile();
        ViewUtil.updateViews(true, mLLMoneyBook, mRlCommonProblems, mRlBeauty);
        // New-trend counts arrive on the RxBus, not through a view callback. They are observed on
        // the main thread because they touch views. The subscription is registered with the
        // presenter.
        mPresenter.addSubscribe(RxBus.getDefault().toFlowable(DynamicNewsNumberBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<DynamicNewsNumberBean>() {
                    @Override
                    public void onNext(DynamicNewsNumberBean dynamicNewsNumberBean) {

                        // The same lazy badge pattern as showVisitCount, bound to mTvNewTrendNum.
                        if (dynamicNewsNumberBean != null
                                && dynamicNewsNumberBean.newsNumber > 0) {
                            if (trendBadge == null) {
                                trendBadge = new QBadgeView(mActivity).bindTarget(mTvNewTrendNum)
                                        .setShowShadow(false)
                                        .setBadgeNumber(dynamicNewsNumberBean.newsNumber)
                                        .setBadgeGravity(Gravity.CENTER);
                            } else {
                                trendBadge.setBadgeNumber(dynamicNewsNumberBean.newsNumber);
                            }

                        } else {
                            if (trendBadge != null) trendBadge.hide(true);
                        }


                    }
                }));

        mPresenter.getCustomerCenter(MsApplication.sCustomerId);

    }


    /**
     * 刷新用户中心的号码、昵称和头像
     */
    private void refreshProfile() {
        // While customerCenter is null, only the customer id is shown. The avatar is loaded only
        // when headUrl is non-empty, with a placeholder chosen by sexType.
        mTvMineCustomid.setText(getString(R.string.tx_hkh, MsApplication.sCustomerId));
        if (customerCenter != null) {
            String username = customerCenter.nickName;
            if (TextUtils.isEmpty(username)) username = MsApplication.sCustomerId;
            mTvMineName.setText(username);
            String imgUrl = customerCenter.headUrl;
            if (!TextUtils.isEmpty(imgUrl))
                ImageLoader.loadImageWithPlaceholder(mActivity,
                        ImageUrlUtil.getUrl(imgUrl),
                        "1".equals(customerCenter.sexType) ? R.drawable.ic_boy : R.drawable.ic_girl,
                        mIvMineHeader);
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_a;
    }

    /**
     * Inverts the video switch's current state.
     */
    @Override
    public void toggleVideoStatus() {
        mScMineVideoStatus.setCheckedNoEvent(!mScMineVideoStatus.isChecked());
    }

    @Override
    public void toggleSwitch(String tag) {
        // A tag ending in "video" selects the video switch. Every other tag, including one that
        // only contains "video" elsewhere, flips the paper switch.
        if (tag.endsWith("video")) {
            mScMineVideoStatus.setCheckedNoEvent(!mScMineVideoStatus.isChecked());
        } else {
            mSbtnPaper.setCheckedNoEvent(!mSbtnPaper.isChecked());
        }
    }

    /**
     * A positive newVisitCount creates or updates the visit badge on mTvNewWatchNum. Zero, a
     * negative count or a null bean hides it.
     */
    @Override
    public void showVisitCount(VisitCountBean visitCountBean) {
        if (visitCountBean != null
                && visitCountBean.newVisitCount > 0) {
            if (visitBadge == null) {
                visitBadge = new QBadgeView(mActivity).bindTarget(mTvNewWatchNum)
                        .setShowShadow(false)
                        .setBadgeNumber(visitCountBean.newVisitCount)
                        .setBadgeGravity(Gravity.CENTER);
            } else {
                visitBadge.setBadgeNumber(visitCountBean.newVisitCount);
            }

        } else {
            if (visitBadge != null) visitBadge.hide(true);
        }
    }

    /**
     * Statuses 1 and 2 open ApplyGirlGodActivity with the status as an extra. Statuses 3 and 4
     * show a tip dialog. Any other status does nothing.
     */
    @Override
    public void showApplyStatus(ApplyGoddessBean applyGoddessBean) {
        switch (applyGoddessBean.applyStatus) {
            case 1:
            case 2:
                Intent intent = new Intent(mActivity, ApplyGirlGodActivity.class);
                intent.putExtra("status", applyGoddessBean.applyStatus);
                startActivity(intent);
                break;
            case 3:
                showTip(getString(R.string.apply_god_already));
                break;
            case 4:
                showTip(getString(R.string.apply_god_next));
                break;
        }
    }

    /**
     * Drives the guardian badge from watchNumber. A positive count creates or updates it; zero or
     * null hides it.
     */
    @Override
    public void showNewWatchNumber(NewWatchNumberBean bean) {
        if (bean != null
                && bean.watchNumber > 0) {
            if (guardianBadge == null) {
                guardianBadge =
                        new QBadgeView(mActivity).bindTarget(mTvNewGuardian)
                                .setShowShadow(false)
                                .setBadgeNumber(bean.watchNumber)
                                .setBadgeGravity(Gravity.CENTER);
            } else {
                guardianBadge.setBadgeNumber(bean.watchNumber);
            }

        } else {
            if (guardianBadge != null) guardianBadge.hide(true);
        }
    }

    /**
     * Drives the confession badge from newLoveNumber, with the same create, update or hide rules
     * as the other badges.
     */
    @Override
    public void showNewConfessionNumber(NewConfessionNumberBean bean) {
        if (bean != null
                && bean.newLoveNumber > 0) {
            if (confessionBadge == null) {
                confessionBadge =
                        new QBadgeView(mActivity).bindTarget(mTvNewConfession)
                                .setShowShadow(false)
                                .setBadgeNumber(bean.newLoveNumber)
                                .setBadgeGravity(Gravity.CENTER);
            } else {
                confessionBadge.setBadgeNumber(bean.newLoveNumber);
            }

        } else {
            if (confessionBadge != null) confessionBadge.hide(true);
        }

    }

    /**
     * Code 0 counts as success. The price is then shown as given, without the decimal trimming
     * that showCustomerCenter applies. A null data body leaves the text unchanged. Any other code
     * shows the response message as a toast.
     */
    @Override
    public void showVideoFee(HttpResponse<VideoFeeBean> videoFeeBeanHttpResponse) {
        if (videoFeeBeanHttpResponse.getCode() == 0) {
            VideoFeeBean feeBean = videoFeeBeanHttpResponse.getData();
            if (feeBean != null) mTvPriceShow.setText(feeBean.price + getString(R.string.txt_fee_min));
        } else {
            ToastUtil.show(videoFeeBeanHttpResponse.getMessage());
        }
    }

    /**
     * A tip dialog with one OK button that only dismisses it.
     */
    private void showTip(String tip) {
        DialogUtil.showTipDialog(mActivity, tip, getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The OK button opens AuthActivity with the current certification flag and closes the dialog.
     * If no profile is loaded yet, OK only requests one and the dialog stays open.
     */
    private void showAuthDialog() {

        if (authDialog == null) {
            authDialog = new AlertDialog.Builder(mActivity).setSize((int) (ScreenUtil.getScreenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setContentView(R.layout.dialog_toauth)
                    .setCancleable(true)
                    .setClickListener(R.id.tv_ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (customerCenter == null) {
                                mPresenter.getCustomerCenter(MsApplication.sCustomerId);
                                return;
                            }
                            Intent intent = new Intent(mActivity, AuthActivity.class);
                            intent.putExtra("certification", customerCenter != null ? customerCenter.certification : false);
                            startActivity(intent);
                            authDialog.dismiss();

                        }
                    }).setClickListener(R.id.tv_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            authDialog.dismiss();
                        }
                    }).show();
        } else authDialog.show();

    }

    /**
     * The OK button validates the entered price, then routes by certification state. An accepted
     * price reaches changeVideoPrice only for certified users who are not in self-certification.
     * Uncertified users get the auth dialog instead.
     */
    private void showPriceDialog() {

        if (priceDialog == null) {
            priceDialog = new AlertDialog.Builder(mActivity).setSize((int) (ScreenUtil.getScreenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT).setContentView(R.layout.dialog_change_price).setClickListener(R.id.tv_ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditText priceEdit = (EditText) priceDialog.findView(R.id.edt_price);
                    priceInput = priceEdit.getText().toString();
                    LogUtil.log(TAG, "mPrice = " + priceInput);
                    // isDigitsOnly rejects signs and decimals, so only whole non-negative numbers
                    // get through. Empty or non-digit input just closes the dialog with no
                    // message. A value above Integer.MAX_VALUE counts as out of range.
                    if (!TextUtils.isEmpty(priceInput) && TextUtils.isDigitsOnly(priceInput)) {
                        int price;
                        try {
                            price = Integer.parseInt(priceInput);
                        } catch (NumberFormatException e) {
                            price = Integer.MAX_VALUE;
                        }
                        // The accepted range is 49 to 500 inclusive. For example, "49" and "500"
                        // pass. "48", "501" and a value too large for an int (which becomes
                        // MAX_VALUE) show the tx_hb_input toast. The return keeps the dialog open
                        // so the user can correct the value.
                        if (price > 500 || price < 49) {
                            ToastUtil.show(getString(R.string.tx_hb_input));
                            return;
                        }

                        // With no profile loaded, OK triggers a fetch and returns before the
                        // dismiss below, so the dialog stays open.
                        if (customerCenter == null) {
                            mPresenter.getCustomerCenter(MsApplication.sCustomerId);
                            return;
                        }

                        boolean certification = customerCenter.certification;
                        // A self-certification in progress blocks price changes. A tip explains
                        // this, and the price dialog closes without sending anything.
                        if (customerCenter.selfCertificationIng) {
                            DialogUtil.showTipDialog(mActivity,
                                    getString(R.string.tx_authing_price_change_tips),
                                    getString(R.string.tx_yes_i_know),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            priceDialog.dismiss();
                            return;
                        }

                        // Uncertified users are sent to the auth dialog. Certified users have the
                        // raw input text sent to the presenter.
                        if (!certification) {
                            showAuthDialog();
                            priceDialog.dismiss();
                        } else {
                            mPresenter.changeVideoPrice(priceInput);
                        }

                    }
                    // Reached after a price is sent, after the auth-dialog branch, and for empty
                    // or non-digit input. In all these cases the dialog closes.
                    priceDialog.dismiss();
                }
            }).setClickListener(R.id.tv_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    priceDialog.dismiss();
                }
            }).show();
        } else {
            priceDialog.show();
        }
    }

    /**
     * Only asks the presenter for the apply status. showApplyStatus is where this fragment acts on
     * an ApplyGoddessBean.
     */
    private void toApplyGod() {
        mPresenter.getApplyStatus();
    }

    /**
     * 打开支付宝收款页面
     */
    private void openAlipayPage() {
        // Opens a fixed URL in WebViewActivity with protocol_title as its title.
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("url",
                "https://ds.alipay.com/?from=mobilecodec&scheme=alipays%3A%2F%2Fplatformapi%2Fstartapp%3FsaId%3D10000007%26clientVersion%3D3.7.0.0718%26qrcode%3Dhttps%253A%252F%252Fqr.alipay.com%252FYOUR_QR_CODE%253Ft%253D1527589424235%2526_s%253Dweb-other");
        intent.putExtra("title", getString(R.string.protocol_title));
        mActivity.startActivity(intent);
    }

    /**
     * With no profile loaded yet, a tap only requests one. Once the profile is held, the branches
     * match the edit label set in showCustomerCenter.
     */
    private void editCustomerInfo() {

        if (customerCenter == null) {
            mPresenter.getCustomerCenter(MsApplication.sCustomerId);
            return;
        }

        if ("1".equals(customerCenter.sexType)) {
            CustomerInfoActivity.start(mActivity, MsApplication.sCustomerId, false, true);
        } else {
            if (customerCenter.certification) {
                CustomerInfoActivity.start(mActivity, MsApplication.sCustomerId, false, true);
            } else if (customerCenter.selfCertificationIng) {
                CustomerInfoActivity.start(mActivity, MsApplication.sCustomerId, false, true);
            } else {
                Intent intent = new Intent(mActivity, AuthActivity.class);
                mActivity.startActivityAnim(intent);
            }
        }
    }

    /**
     * 添加QQ群
     */
    private void addQqGroup() {
        // Fetches fresh init data through the application's API service. In onNext it caches the
        // data globally, copies the customer id to the clipboard and tries to open the group-join
        // link. A failed request goes only to the default ApiObserver handling.
        mActivity.addSubscribe(MsApplication.getInstance().getApiService().initApp()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ApiObserver<InitBean>() {
                    @Override
                    public void onNext(InitBean initBean) {
                        // Stores the fresh init data on the application, so later cached reads
                        // such as the common-problems tap can use it.
                        MsApplication.setInitBean(initBean);
                        ClipboardHelper.getInstance().copy("QQ_group_num", MsApplication.sCustomerId);
                        ToastUtil.show("您的朵橘号已复制至剪切板！");
                        // The boolean result is not used here, so a failed launch shows nothing
                        // beyond the clipboard toast.
                        openQqGroupChat(initBean.qqGroupKey);
                    }
                })
        );

    }

    /******************
     *
     * 发起手Q客户端申请加群流程
     *
     * @param key 群 key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    public boolean openQqGroupChat(String key) {
        Intent intent = new Intent();
        // The group key is appended as is to the end of a fixed deep-link URI. A null key is
        // appended as the text "null".
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            // If no installed app handles the link, startActivity throws. The catch turns that
            // into a false return instead of a crash.
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

}
