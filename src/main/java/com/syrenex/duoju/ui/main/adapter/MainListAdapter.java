/*
 * Binds each HomeDataDtosBean of the list to one cell of R.layout.item_main_list. BaseQuickAdapter
 * inflates the layout and calls convert for each item, which sets a fixed avatar drawable, the
 * nickname and a line built by ageAndCity.
 */
package com.syrenex.duoju.ui.main.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenex.duoju.R;
import com.syrenex.duoju.module.bean.HomeListBean;

import java.util.List;

/**
 * Grid cell of the main list: avatar placeholder, name, and "age · city".
 */
public class MainListAdapter extends BaseQuickAdapter<HomeListBean.HomeDataDtosBean, BaseViewHolder> {

    public MainListAdapter(List<HomeListBean.HomeDataDtosBean> data) {
        super(R.layout.item_main_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListBean.HomeDataDtosBean item) {
        // A null nickName becomes an empty string, so the cell shows no name instead of failing.
        helper.setImageResource(R.id.iv_main_avatar, R.drawable.ic_list_avatar)
                .setText(R.id.tv_main_name, item.nickName == null ? "" : item.nickName)
                .setText(R.id.tv_main_info, ageAndCity(item));
    }

    /**
     * Joins only the parts that are present: age "25" and city "Hangzhou" give "25岁 · Hangzhou",
     * age alone gives "25岁", city alone gives just the city, and neither gives an empty string.
     */
    private static String ageAndCity(HomeListBean.HomeDataDtosBean item) {
        boolean hasAge = !TextUtils.isEmpty(item.age);
        boolean hasCity = !TextUtils.isEmpty(item.city);
        if (hasAge && hasCity) {
            return item.age + "岁 · " + item.city;
        }
        if (hasAge) {
            return item.age + "岁";
        }
        return hasCity ? item.city : "";
    }
}
