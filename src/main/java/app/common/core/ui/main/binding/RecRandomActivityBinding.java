/*
 * Binds RecRandomActivity's loading layout, list, container, two text views and title into its
 * fields. It routes taps on the back view, the follow-all text and the refresh text to
 * onViewClicked, passing the tapped view. The three click views are kept in this binding so unbind
 * can clear their listeners. tv_follow_all and tv_refresh are looked up twice, once for a field
 * and once for a click, and both lookups yield the same view. unbind may run only once.
 */
package app.common.core.ui.main.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.main.activity.RecRandomActivity;
import com.syrenex.duoju.widget.LoadingStatusLayout;

/**
 * View binding of RecRandomActivity: its six views and the clicks of back, "follow all" and
 * "refresh".
 */
public class RecRandomActivityBinding<T extends RecRandomActivity> implements Unbinder {

    /**
     * Non-null until unbind; its null value is what makes a second unbind throw.
     */
    protected T target;
    private View viewReturn;
    private View viewFollowAll;
    private View viewRefresh;

    public RecRandomActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.mLoadingStatusLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingStatusLayout'", LoadingStatusLayout.class);
        target.mRcvList = finder.findRequiredViewAsType(source, R.id.rcv_list, "field 'mRcvList'", RecyclerView.class);
        target.mRlRecContainer = finder.findRequiredViewAsType(source, R.id.ll_rec_container, "field 'mRlRecContainer'", RelativeLayout.class);
        target.mTvFollowAll = finder.findRequiredViewAsType(source, R.id.tv_follow_all, "field 'mTvFollowAll'", TextView.class);
        target.mTvRefresh = finder.findRequiredViewAsType(source, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
        target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);

        // One listener object serves all three views; the only thing that differs between them is
        // the view passed to onViewClicked.
        View.OnClickListener listener = v -> target.onViewClicked(v);
        viewReturn = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
        viewReturn.setOnClickListener(listener);
        // Same id as mTvFollowAll above, so this is that view found a second time.
        viewFollowAll = finder.findRequiredView(source, R.id.tv_follow_all, "method 'onViewClicked'");
        viewFollowAll.setOnClickListener(listener);
        viewRefresh = finder.findRequiredView(source, R.id.tv_refresh, "method 'onViewClicked'");
        viewRefresh.setOnClickListener(listener);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mLoadingStatusLayout = null;
        target.mRcvList = null;
        target.mRlRecContainer = null;
        target.mTvFollowAll = null;
        target.mTvRefresh = null;
        target.mTvTitle = null;

        // The fields are nulled before the listeners are cleared. This order works because the
        // click views are held in this binding's own fields, not in the target's.
        viewReturn.setOnClickListener(null);
        viewReturn = null;
        viewFollowAll.setOnClickListener(null);
        viewFollowAll = null;
        viewRefresh.setOnClickListener(null);
        viewRefresh = null;
        this.target = null;
    }
}
