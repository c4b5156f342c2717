/*
 * Binds MainActivity's views into its fields when the binding is built, and clears them again in
 * unbind. The constructor looks up fifteen views by id and stores each one in the target. It then
 * gives four of them one click listener each: the two gift images and the two animation layouts.
 * Each listener passes the tapped view to onLayoutAniClick. unbind must follow construction and
 * may run only once: it removes those listeners, drops the array that held them and nulls every
 * field it set.
 */
package app.common.core.ui.main.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.airbnb.lottie.LottieAnimationView;
import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.main.activity.MainActivity;
import com.syrenex.duoju.widget.BottomTableView;

/**
 * View binding of MainActivity: its fields and the four barrage views whose tap calls onLayoutAniClick.
 */
public class MainActivityBinding<T extends MainActivity> implements Unbinder {

    /**
     * Set by the constructor and nulled by unbind; a null value is how a second unbind is
     * detected.
     */
    protected T target;
    /**
     * Holds the four views that got click listeners, so unbind removes exactly those listeners and
     * no others.
     */
    private View[] clickViews;

    public MainActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view is not of the given class; the
        // quoted text names the field and method in that error.
        target.mBottomTable = finder.findRequiredViewAsType(source, R.id.bottom_table, "field 'mBottomTable'", BottomTableView.class);
        target.mMainLayout = finder.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
        target.mIvRechargeHeader = finder.findRequiredViewAsType(source, R.id.iv_recharge_header, "field 'mIvRechargeHeader'", ImageView.class);
        target.mTvRechageCoin = finder.findRequiredViewAsType(source, R.id.tv_rechage_coin, "field 'mTvRechageCoin'", TextView.class);
        target.mTvRechargeName = finder.findRequiredViewAsType(source, R.id.tv_recharge_name, "field 'mTvRechargeName'", TextView.class);
        target.mIvRechargeBg = finder.findRequiredViewAsType(source, R.id.iv_recharge_bg, "field 'mIvRechargeBg'", LottieAnimationView.class);
        target.mLayoutRechargeAni = finder.findRequiredViewAsType(source, R.id.layout_recharge_ani, "field 'mLayoutRechargeAni' and method 'onLayoutAniClick'", FrameLayout.class);
        target.mIvGift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'mIvGift'", ImageView.class);
        target.mIvGiftTargetPhoto = finder.findRequiredViewAsType(source, R.id.iv_gift_target_photo, "field 'mIvGiftTargetPhoto' and method 'onLayoutAniClick'", ImageView.class);
        target.mIvGiftHeader = finder.findRequiredViewAsType(source, R.id.iv_gift_header, "field 'mIvGiftHeader' and method 'onLayoutAniClick'", ImageView.class);
        target.mTvGiftNickName = finder.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'mTvGiftNickName'", TextView.class);
        target.mTvGiftTargetName = finder.findRequiredViewAsType(source, R.id.tv_gift_target_name, "field 'mTvGiftTargetName'", TextView.class);
        target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mLayoutGiftContainer = finder.findRequiredViewAsType(source, R.id.layout_gift_container, "field 'mLayoutGiftContainer'", LinearLayout.class);
        target.mLayoutGiftAni = finder.findRequiredViewAsType(source, R.id.layout_gift_ani, "field 'mLayoutGiftAni' and method 'onLayoutAniClick'", FrameLayout.class);

        // Built from fields assigned above, so it must come after those lookups; placed earlier it
        // would hold nulls and the loop would throw on setOnClickListener.
        clickViews = new View[]{target.mIvGiftHeader, target.mIvGiftTargetPhoto, target.mLayoutGiftAni, target.mLayoutRechargeAni};
        for (View view : clickViews) {
            // The lambda captures target, so each view keeps the target reachable until unbind
            // clears its listener.
            view.setOnClickListener(v -> target.onLayoutAniClick(v));
        }
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Listeners are cleared while clickViews still holds the views; nulling the array first
        // would make this loop throw.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;

        target.mBottomTable = null;
        target.mMainLayout = null;
        target.mIvRechargeHeader = null;
        target.mTvRechageCoin = null;
        target.mTvRechargeName = null;
        target.mIvRechargeBg = null;
        target.mLayoutRechargeAni = null;
        target.mIvGift = null;
        target.mIvGiftTargetPhoto = null;
        target.mIvGiftHeader = null;
        target.mTvGiftNickName = null;
        target.mTvGiftTargetName = null;
        target.mTvContent = null;
        target.mLayoutGiftContainer = null;
        target.mLayoutGiftAni = null;
        this.target = null;
    }
}
