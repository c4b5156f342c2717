/*
 * Hosts a RankFragment in rank_container. It passes the fragment the intent's integer "type"
 * extra, which defaults to 0 when the extra is absent.
 */
package com.syrenex.duoju.ui.main.activity;

import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.base.SimpleActivity;
import com.syrenex.duoju.ui.ranking.fragment.RankFragment;

public class RankActivity extends SimpleActivity {
    @Override
    public void initView() {
        int intExtra = getIntent().getIntExtra("type", 0);
        RankFragment fragment = new RankFragment();
        fragment.setType(intExtra);
        loadRootFragment(R.id.rank_container, fragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rank;
    }

}
