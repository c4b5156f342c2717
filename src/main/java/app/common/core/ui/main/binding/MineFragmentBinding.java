/*
 * Binds MineFragment's views into 43 fields, then wires 26 ids to onViewClicked and two ids to
 * onViewLongClicked; each handler receives the tapped view. The click and long-click views are
 * looked up again by id and kept in two arrays, so unbind can remove exactly the listeners it
 * added. Several of these views are the same objects already stored in fields. unbind runs once:
 * it clears all listeners, drops both arrays, then nulls every field and the target.
 */
package app.common.core.ui.main.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.mine.fragment.MineFragment;
import com.syrenex.duoju.widget.convenientbanner.ConvenientBanner;
import com.syrenex.duoju.widget.switchbtn.SwitchButton;

/**
 * View binding of MineFragment: its fields, the clicks of its @OnClick ids (2131297495 and
 * 2131297530 belong to no view) and the long presses on the avatar and the name.
 */
public class MineFragmentBinding<T extends MineFragment> implements Unbinder {

    /**
     * Ids whose taps go to onViewClicked. Each id must exist in the layout, because
     * findRequiredView throws on a missing view. The array order only sets the order of the
     * lookups.
     */
    private static final int[] CLICK_IDS = {R.id.iv_mine_header, R.id.tv_mine_customid, R.id.ll_setting,
            R.id.rl_paper_container, R.id.ll_common_problems, R.id.rl_follow_container, R.id.rl_fans_container,
            R.id.ll_verity, R.id.ll_teen, R.id.ll_share_award, R.id.ll_share_gw, R.id.ll_money_book,
            R.id.rl_feed_back, R.id.ll_dynamic, R.id.ll_guardian, R.id.ll_visited_me, R.id.tv_recharge_btn,
            R.id.tv_excharge_rmb, R.id.rl_add_qq, R.id.one_key_say_hi, R.id.ll_confession, R.id.rl_bill_detail,
            R.id.rl_video_online, R.id.tv_edit, R.id.beauty_ll_setting, R.id.ll_poster};
    /**
     * iv_mine_header is also in CLICK_IDS, so the avatar view gets both a click listener and a
     * long-click listener.
     */
    private static final int[] LONG_CLICK_IDS = {R.id.iv_mine_header, R.id.tv_mine_name};

    /**
     * Non-null from construction until unbind; unbind relies on null to reject a second call.
     */
    protected T target;
    /**
     * Same length and order as CLICK_IDS: index i holds the view found for CLICK_IDS[i].
     */
    private View[] clickViews;
    /**
     * Same length and order as LONG_CLICK_IDS.
     */
    private View[] longClickViews;

    public MineFragmentBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // All field lookups come before any listener is set, so a missing id or wrong class throws
        // here with no listeners attached yet. The quoted text names the field in that error.
        target.appBarLayout = finder.findRequiredViewAsType(source, R.id.appbar_container, "field 'appBarLayout'", AppBarLayout.class);
        target.mCoordinatorRoot = finder.findRequiredViewAsType(source, R.id.cood_root_container, "field 'mCoordinatorRoot'", CoordinatorLayout.class);
        target.mNestedScrollView = finder.findRequiredViewAsType(source, R.id.nsc_container, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mCollapsibleActionView = finder.findRequiredViewAsType(source, R.id.coll_title, "field 'mCollapsibleActionView'", CollapsingToolbarLayout.class);
        target.mTvGainBal = finder.findRequiredViewAsType(source, R.id.tv_gain_bal, "field 'mTvGainBal'", TextView.class);
        target.mTvRechargeBal = finder.findRequiredViewAsType(source, R.id.tv_recharge_bal, "field 'mTvRechargeBal'", TextView.class);
        target.mTvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
        target.mIvGender = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvGender'", ImageView.class);
        target.mIvMineHeader = finder.findRequiredViewAsType(source, R.id.iv_mine_header, "field 'mIvMineHeader'", ImageView.class);
        target.mTvMineName = finder.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'mTvMineName'", TextView.class);
        target.mTvStatusPaper = finder.findRequiredViewAsType(source, R.id.tv_paper_status, "field 'mTvStatusPaper'", TextView.class);
        target.mTvTotalBal = finder.findRequiredViewAsType(source, R.id.tv_total_bal, "field 'mTvTotalBal'", TextView.class);
        target.mTvFansCnt = finder.findRequiredViewAsType(source, R.id.tv_fans_cnt, "field 'mTvFansCnt'", TextView.class);
        target.mTvFocusCnt = finder.findRequiredViewAsType(source, R.id.tv_focus_cnt, "field 'mTvFocusCnt'", TextView.class);
        target.mTvMoneyBook = finder.findRequiredViewAsType(source, R.id.tv_money_book, "field 'mTvMoneyBook'", TextView.class);
        target.mScMineVideoStatus = finder.findRequiredViewAsType(source, R.id.sbtn_online, "field 'mScMineVideoStatus'", SwitchButton.class);
        target.mSbtnPaper = finder.findRequiredViewAsType(source, R.id.sbtn_paper, "field 'mSbtnPaper'", SwitchButton.class);
        target.mTvMineCustomid = finder.findRequiredViewAsType(source, R.id.tv_mine_customid, "field 'mTvMineCustomid'", TextView.class);
        target.mTvPriceShow = finder.findRequiredViewAsType(source, R.id.tv_price_show, "field 'mTvPriceShow'", TextView.class);
        target.mTvEdit = finder.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
        target.mLLMoneyBook = finder.findRequiredViewAsType(source, R.id.ll_money_book, "field 'mLLMoneyBook'", RelativeLayout.class);
        target.mLayoutAddQQ = finder.findRequiredViewAsType(source, R.id.rl_add_qq, "field 'mLayoutAddQQ'", RelativeLayout.class);
        target.mLayoutSexAndAge = finder.findRequiredViewAsType(source, R.id.layout_age_sex, "field 'mLayoutSexAndAge'", LinearLayout.class);
        target.mLayoutChannel = finder.findRequiredViewAsType(source, R.id.layout_channel, "field 'mLayoutChannel'", LinearLayout.class);
        target.mLayoutShareAwara = finder.findRequiredViewAsType(source, R.id.ll_share_award, "field 'mLayoutShareAwara'", RelativeLayout.class);
        target.mLayoutCoinSetting = finder.findRequiredViewAsType(source, R.id.layout_coin_setting, "field 'mLayoutCoinSetting'", LinearLayout.class);
        target.mLlConfession = finder.findRequiredViewAsType(source, R.id.ll_confession, "field 'mLlConfession'", RelativeLayout.class);
        target.mLlTeen = finder.findRequiredViewAsType(source, R.id.ll_teen, "field 'mLlTeen'", RelativeLayout.class);
        target.mRlBeauty = finder.findRequiredViewAsType(source, R.id.beauty_ll_setting, "field 'mRlBeauty'", RelativeLayout.class);
        target.mRlCommonProblems = finder.findRequiredViewAsType(source, R.id.ll_common_problems, "field 'mRlCommonProblems'", RelativeLayout.class);
        target.mRlFeedBack = finder.findRequiredViewAsType(source, R.id.rl_feed_back, "field 'mRlFeedBack'", RelativeLayout.class);
        target.mLayoutEdit = finder.findRequiredViewAsType(source, R.id.layout_edit, "field 'mLayoutEdit'", LinearLayout.class);
        target.mLayoutGroupIM = finder.findRequiredViewAsType(source, R.id.one_key_say_hi, "field 'mLayoutGroupIM'", RelativeLayout.class);
        target.mTvNewWatchNum = finder.findRequiredViewAsType(source, R.id.tv_new_watch_me_num, "field 'mTvNewWatchNum'", TextView.class);
        target.mTvNewGuardian = finder.findRequiredViewAsType(source, R.id.tv_new_guardian, "field 'mTvNewGuardian'", TextView.class);
        target.mTvNewConfession = finder.findRequiredViewAsType(source, R.id.tv_new_confession, "field 'mTvNewConfession'", TextView.class);
        target.mTvNewTrendNum = finder.findRequiredViewAsType(source, R.id.tv_new_dynamic, "field 'mTvNewTrendNum'", TextView.class);
        target.mHeaderBottomLayout = finder.findRequiredViewAsType(source, R.id.layout_header_bottom, "field 'mHeaderBottomLayout'", LinearLayout.class);
        target.mBanner = finder.findRequiredViewAsType(source, R.id.mine_fragment_banner, "field 'mBanner'", ConvenientBanner.class);
        target.mTvNotesCnt = finder.findRequiredViewAsType(source, R.id.tv_paper_name, "field 'mTvNotesCnt'", TextView.class);
        target.mTvPaper = finder.findRequiredViewAsType(source, R.id.tv_paper, "field 'mTvPaper'", TextView.class);
        // Typed as plain View, so any view class under rl_paper_container passes the type check.
        target.mPaperContianer = finder.findRequiredViewAsType(source, R.id.rl_paper_container, "field 'mPaperContianer'", View.class);
        target.mIvPlate = finder.findRequiredViewAsType(source, R.id.iv_mine_plate, "field 'mIvPlate'", ImageView.class);

        // Sized from CLICK_IDS, so adding an id there needs no change here. Ids already bound to
        // fields, such as tv_edit or ll_money_book, resolve to those same views.
        clickViews = new View[CLICK_IDS.length];
        for (int i = 0; i < CLICK_IDS.length; i++) {
            clickViews[i] = finder.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
            // One lambda per view. It captures target, so every clickable view keeps the fragment
            // reachable until unbind clears the listener.
            clickViews[i].setOnClickListener(v -> target.onViewClicked(v));
        }
        longClickViews = new View[LONG_CLICK_IDS.length];
        for (int i = 0; i < LONG_CLICK_IDS.length; i++) {
            longClickViews[i] = finder.findRequiredView(source, LONG_CLICK_IDS[i], "method 'onViewLongClicked'");
            // The lambda must return a boolean, so onViewLongClicked's result is what Android
            // reads as whether the long press was consumed.
            longClickViews[i].setOnLongClickListener(v -> target.onViewLongClicked(v));
        }
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Listeners are cleared first, while both arrays still hold the views; nulling the arrays
        // before these loops would make them throw.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        for (View view : longClickViews) {
            view.setOnLongClickListener(null);
        }
        clickViews = null;
        longClickViews = null;

        // Every field set in the constructor is nulled here. A field added there must be added
        // here too, or the view stays referenced from the fragment after unbind.
        target.appBarLayout = null;
        target.mCoordinatorRoot = null;
        target.mNestedScrollView = null;
        target.mCollapsibleActionView = null;
        target.mTvGainBal = null;
        target.mTvRechargeBal = null;
        target.mTvAge = null;
        target.mIvGender = null;
        target.mIvMineHeader = null;
        target.mTvMineName = null;
        target.mTvStatusPaper = null;
        target.mTvTotalBal = null;
        target.mTvFansCnt = null;
        target.mTvFocusCnt = null;
        target.mTvMoneyBook = null;
        target.mScMineVideoStatus = null;
        target.mSbtnPaper = null;
        target.mTvMineCustomid = null;
        target.mTvPriceShow = null;
        target.mTvEdit = null;
        target.mLLMoneyBook = null;
        target.mLayoutAddQQ = null;
        target.mLayoutSexAndAge = null;
        target.mLayoutChannel = null;
        target.mLayoutShareAwara = null;
        target.mLayoutCoinSetting = null;
        target.mLlConfession = null;
        target.mLlTeen = null;
        target.mRlBeauty = null;
        target.mRlCommonProblems = null;
        target.mRlFeedBack = null;
        target.mLayoutEdit = null;
        target.mLayoutGroupIM = null;
        target.mTvNewWatchNum = null;
        target.mTvNewGuardian = null;
        target.mTvNewConfession = null;
        target.mTvNewTrendNum = null;
        target.mHeaderBottomLayout = null;
        target.mBanner = null;
        target.mTvNotesCnt = null;
        target.mTvPaper = null;
        target.mPaperContianer = null;
        target.mIvPlate = null;
        this.target = null;
    }
}
