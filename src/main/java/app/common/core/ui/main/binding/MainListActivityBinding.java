/*
 * Binds MainListActivity's refresh layout, list and title into its fields, and makes the back view
 * call onViewClicked. The back view is kept only in this binding, not in a field of the activity,
 * so that unbind can clear its listener. unbind may run only once.
 */
package app.common.core.ui.main.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.main.activity.MainListActivity;

/**
 * View binding of MainListActivity: its three views and the back button's click.
 */
public class MainListActivityBinding<T extends MainListActivity> implements Unbinder {

    protected T target;
    private View viewReturn;

    public MainListActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.mLayoutSw = finder.findRequiredViewAsType(source, R.id.layout_sw, "field 'mLayoutSw'", SwipeRefreshLayout.class);
        target.mMainListRecycler = finder.findRequiredViewAsType(source, R.id.main_list_recycler, "field 'mMainListRecycler'", RecyclerView.class);
        target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);

        // Looked up only for its click. onViewClicked takes no argument, so the listener does not
        // pass on the tapped view.
        viewReturn = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
        viewReturn.setOnClickListener(v -> target.onViewClicked());
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mLayoutSw = null;
        target.mMainListRecycler = null;
        target.mTvTitle = null;

        // The listener is removed before viewReturn is dropped, because afterwards the view is no
        // longer reachable from here.
        viewReturn.setOnClickListener(null);
        viewReturn = null;
        this.target = null;
    }
}
