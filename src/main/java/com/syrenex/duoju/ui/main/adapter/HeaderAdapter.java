package com.syrenex.duoju.ui.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenex.duoju.R;
import com.syrenex.duoju.module.bean.HomeListBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Selectable grid of recommended users. Selection is kept per customer (HomeDataDtosBean equals by
 * customerId), so a new batch in the same list starts unselected.
 */
public class HeaderAdapter extends BaseQuickAdapter<HomeListBean.HomeDataDtosBean, BaseViewHolder> {

    private final Set<HomeListBean.HomeDataDtosBean> selected = new HashSet<>();

    public HeaderAdapter(List<HomeListBean.HomeDataDtosBean> data) {
        super(R.layout.item_header, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListBean.HomeDataDtosBean item) {
        helper.setImageResource(R.id.iv_header_avatar, R.drawable.ic_list_avatar)
                .setText(R.id.tv_header_name, item.nickName == null ? "" : item.nickName)
                .setVisible(R.id.iv_header_check, selected.contains(item));
    }

    public void clearSelected() {
        selected.clear();
        notifyDataSetChanged();
    }

    /**
     * Flips the selection of the item at position and redraws it.
     */
    public void toggleSelected(int position) {
        HomeListBean.HomeDataDtosBean item = getData().get(position);
        if (!selected.remove(item)) {
            selected.add(item);
        }
        notifyItemChanged(position);
    }

    /**
     * Customer ids of the selected items now shown, in list order, comma-joined; "" when none.
     */
    public String getSelectedIds() {
        StringBuilder ids = new StringBuilder();
        for (HomeListBean.HomeDataDtosBean item : getData()) {
            if (selected.contains(item)) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(item.customerId);
            }
        }
        return ids.toString();
    }
}
