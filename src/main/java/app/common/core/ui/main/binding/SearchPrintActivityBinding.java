/*
 * Binds SearchPrintActivity's search field, tip row, tip text and cancel text into its fields. A
 * tap on the cancel text calls onViewClicked with no argument. The cancel view is also held in
 * viewCancel so unbind can remove its listener; unbind then nulls the fields and may run only
 * once.
 */
package app.common.core.ui.main.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.main.activity.SearchPrintActivity;

/**
 * View binding of SearchPrintActivity: the search field, the tip row and the cancel button's click.
 */
public class SearchPrintActivityBinding<T extends SearchPrintActivity> implements Unbinder {

    protected T target;
    private View viewCancel;

    public SearchPrintActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.mEdtSearch = finder.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
        target.mLlSearchTip = finder.findRequiredViewAsType(source, R.id.ll_search_tip, "field 'mLlSearchTip'", LinearLayout.class);
        target.mTvSearchTips = finder.findRequiredViewAsType(source, R.id.tv_search_tips, "field 'mTvSearchTips'", TextView.class);
        target.mTvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);

        // Same id as mTvCancel above, so this is the same view found again.
        viewCancel = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewCancel.setOnClickListener(v -> target.onViewClicked());
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mEdtSearch = null;
        target.mLlSearchTip = null;
        target.mTvSearchTips = null;
        target.mTvCancel = null;

        // Clearing the listener releases the lambda that captured target.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        this.target = null;
    }
}
