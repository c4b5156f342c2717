/*
 * Checks that RankActivity hands the int "type" extra of its launching Intent to the RankFragment
 * it puts in rank_container, with 0 when the extra is absent.
 */
package com.syrenex.duoju.ui.main.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.syrenex.duoju.AppTest;
import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.ranking.fragment.RankFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The "type" extra reaches the ranking fragment in rank_container. */
public class RankActivityTest extends AppTest {

    private int shownType(Intent intent) {
        RankActivity activity = Robolectric.buildActivity(RankActivity.class, intent).setup().get();
        // The cast expects a RankFragment in rank_container; any other fragment there makes this
        // throw ClassCastException.
        return ((RankFragment) activity.getSupportFragmentManager().findFragmentById(R.id.rank_container)).getType();
    }

    @Test
    public void theTypeExtraReachesTheFragmentAndDefaultsToZero() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankActivity.class);
        assertEquals(0, shownType(intent));
        // putExtra changes and returns the same Intent, so this second activity is built from the
        // first intent plus the extra.
        assertEquals(3, shownType(intent.putExtra("type", 3)));
    }
}
