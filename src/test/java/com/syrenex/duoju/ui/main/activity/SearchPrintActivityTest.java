/*
 * Tests SearchPrintActivity's search box: the tip row mirrors the typed text unchanged, and both a
 * tip click and the IME search action start SearchResultActivity with type 1 and the trimmed
 * keywords. Blank input only shows a toast, and an emptied box hides the tip row.
 */
package com.syrenex.duoju.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.syrenex.duoju.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The tip row mirrors the text; search opens the results with the trimmed keywords. */
public class SearchPrintActivityTest extends AppTest {

    private SearchPrintActivity open() {
        SearchPrintActivity activity = Robolectric.buildActivity(SearchPrintActivity.class).setup().get();
        // Makes getCurrentFocus() return the search field for the activity's code under test.
        shadowOf(activity).setCurrentFocus(activity.mEdtSearch);
        return activity;
    }

    @Test
    public void theTipMirrorsTheTextAndSearchOpensResults() {
        SearchPrintActivity activity = open();
        activity.mEdtSearch.setText("  rose ");
        assertEquals(View.VISIBLE, activity.mLlSearchTip.getVisibility());
        // The tip keeps the spaces; only the keywords sent to the results are trimmed.
        assertEquals("  rose ", activity.mTvSearchTips.getText().toString());

        activity.mLlSearchTip.performClick();
        Intent byTip = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), byTip.getComponent().getClassName());
        // The tip click asks for result type 1, and "  rose " arrives as "rose".
        assertEquals(1, byTip.getIntExtra("type", 0));
        assertEquals("rose", byTip.getStringExtra("keywords"));

        activity.mEdtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The editor's search action starts the same screen with the same trimmed keywords.
        assertEquals("rose", shadowOf(activity).getNextStartedActivity().getStringExtra("keywords"));
    }

    @Test
    public void blankInputGivesTheTipInsteadAndHidesTheRow() {
        SearchPrintActivity activity = open();
        activity.mEdtSearch.setText("   ");
        activity.mEdtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Three spaces count as blank: nothing is started and the empty-keyword toast is shown
        // instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("搜索关键词不能为空!", ShadowToast.getTextOfLatestToast());

        activity.mEdtSearch.setText("");
        // The row is hidden only once the text is empty.
        assertEquals(View.GONE, activity.mLlSearchTip.getVisibility());
    }
}
