/*
 * Shows recommended users in a three-column grid, where the user can select entries and follow
 * them all in one request, or swap in another batch. requestData loads page 1 of group 1 with 12
 * entries. The refresh button calls loadNextPage, which asks for the next page of 6 in the current
 * group. When a page comes back empty, loadNextPage moves to the next group and wraps to group 1
 * after the last one, then tries again. Both loaders share pageIndex and groupIndex. bindData
 * replaces the shown list in place, and a successful follow reloads from group 1.
 */
package com.syrenex.duoju.ui.main.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.lib.app.net.DataManager;
import base.lib.app.net.api.observer.ApiObserver;
import base.lib.app.util.rx.RetryWithDelay;
import base.lib.app.util.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrenex.duoju.R;
import com.syrenex.duoju.app.MsApplication;
import com.syrenex.duoju.module.bean.HomeListBean;
import com.syrenex.duoju.module.bean.HttpResponse;
import com.syrenex.duoju.module.http.exception.ApiException;
import com.syrenex.duoju.ui.base.SimpleActivity;
import com.syrenex.duoju.ui.main.adapter.HeaderAdapter;
import com.syrenex.duoju.widget.LoadingStatusLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RecRandomActivity extends SimpleActivity implements BaseQuickAdapter.OnItemClickListener {

    private static final int PAGE_SIZE = 12;
    private List<HomeListBean.HomeDataDtosBean> dataList;
    @Inject
    public DataManager mDataManager;
    private HeaderAdapter adapter;
    private int pageIndex;
    @BindView(R.id.loading_layout)
    public LoadingStatusLayout mLoadingStatusLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView mRcvList;
    @BindView(R.id.ll_rec_container)
    public RelativeLayout mRlRecContainer;
    @BindView(R.id.tv_follow_all)
    public TextView mTvFollowAll;
    @BindView(R.id.tv_refresh)
    public TextView mTvRefresh;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    /**
     * Group the next loadNextPage call requests. requestData resets it to 1.
     */
    private int groupIndex;
    /** The group a refresh began in: an empty first page there means every group came back empty. */
    private int refreshGroup;


    private void requestData() {
        // Selections point into the list that is about to be replaced, so they are dropped first.
        adapter.clearSelected();
        pageIndex = 1;
        groupIndex = 1;

        addSubscribe(mDataManager.getRecommendList(1, PAGE_SIZE, 1)
                .retryWhen(new RetryWithDelay(1, 800))
                .subscribeWith(new ApiObserver<HomeListBean>(mContext) {
                    @Override
                    public void onNext(HomeListBean listBean) {
                        bindData(listBean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // A failed first load shows the empty/failed state and hides the list
                        // container.
                        mLoadingStatusLayout.setLoadingFailed(getString(R.string.tx_no_data), R.drawable.ic_list_empty);
                        mRlRecContainer.setVisibility(View.GONE);
                    }
                }));
    }

    // 换一批：当前分组没有数据时切到下一分组，最后一组之后回到第一组
    private void loadNextPage() {
        // Pre-increment: after requestData sets pageIndex to 1, the first refresh asks for page 2.
        // After a group switch sets pageIndex to 0, the recursive call asks for page 1 of the new
        // group.
        int page = ++pageIndex;

        addSubscribe(mDataManager.getRecommendList(page, 6, groupIndex)
                .retryWhen(new RetryWithDelay(1, 800))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<HomeListBean>(mContext) {
                    @Override
                    public void onNext(HomeListBean listBean) {
                        List<HomeListBean.HomeDataDtosBean> homeDataDtos = listBean.homeDataDtos;
                        if (homeDataDtos != null && homeDataDtos.size() != 0) {
                            bindData(listBean);
                        } else {
                            // Stops once the search has come back to the starting group's first
                            // page and found it empty, meaning every group is empty. Example with
                            // two groups and refreshGroup 2: page 3 of group 2 is empty, so the
                            // call wraps to group 1, page 1. That is empty too, so it moves to
                            // group 2, page 1, and stops here. The shown list is left as it was.
                            if (page == 1 && groupIndex == refreshGroup) {
                                return;
                            }
                            // sexType "1" cycles through groups 1 to 4. Any other value cycles
                            // through groups 1 and 2.
                            if ("1".equals(MsApplication.mCustomerInfoBean.sexType)) {
                                if (groupIndex < 4) {
                                    pageIndex = 0;
                                    groupIndex++;
                                } else {
                                    pageIndex = 0;
                                    groupIndex = 1;
                                }
                            } else if (groupIndex < 2) {
                                pageIndex = 0;
                                groupIndex++;
                            } else {
                                pageIndex = 0;
                                groupIndex = 1;
                            }
                            // Each retry is a new subscription. The chain ends on a non-empty page
                            // or at the stop check above.
                            loadNextPage();
                        }
                    }
                }));
    }

    /**
     * Changes dataList in place because the adapter was built on this same list, so
     * notifyDataSetChanged redraws it. A null bean or null list ends up in the empty state.
     */
    private void bindData(HomeListBean listBean) {
        dataList.clear();
        if (listBean != null && listBean.homeDataDtos != null) {
            dataList.addAll(listBean.homeDataDtos);
        }
        mRlRecContainer.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        if (dataList.size() == 0) {
            mLoadingStatusLayout.setLoadingFailed(getString(R.string.tx_no_data), R.drawable.ic_list_empty);
            mRlRecContainer.setVisibility(View.GONE);
        } else {
            mLoadingStatusLayout.setSuccess();
        }
    }

    public void followAll(String ids) {
        addSubscribe(mDataManager.followUsers(ids)
                .retryWhen(new RetryWithDelay(1, 800))
                .subscribeWith(new ApiObserver<HttpResponse<Object>>(mContext) {
                    @Override
                    public void onNext(HttpResponse<Object> response) {
                        // Only code 0 counts as success. The screen then reloads from group 1,
                        // page 1. Any other code shows the server message.
                        if (response.getCode() == 0) {
                            requestData();
                        } else {
                            ToastUtil.show(response.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only toggles selection. getSelectedIds later collects the selected entries for the
        // follow request.
        this.adapter.toggleSelected(position);
    }

    @OnClick({R.id.iv_return, R.id.tv_follow_all, R.id.tv_refresh})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_return) {
            // The calling screen receives RESULT_OK when the user leaves through the back icon.
            mContext.setResult(RESULT_OK);
            finish();
        } else if (id == R.id.tv_follow_all) {
            String ids = adapter.getSelectedIds();
            // The empty-selection toast is shown only while entries are on screen.
            if (dataList.size() > 0 && TextUtils.isEmpty(ids)) {
                ToastUtil.show(getString(R.string.tx_sel_focusid));
                return;
            }
            followAll(ids);
        } else if (id == R.id.tv_refresh) {
            // Records the starting group so loadNextPage can detect that it has gone through every
            // group.
            refreshGroup = groupIndex;
            loadNextPage();
        }
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.tx_rec_follow);
        mRcvList.setLayoutManager(new GridLayoutManager(mContext, 3));
        dataList = new ArrayList<>();
        adapter = new HeaderAdapter(dataList);
        mRcvList.setAdapter(adapter);

        requestData();

        mLoadingStatusLayout.setOnFiledListener(new LoadingStatusLayout.OnFailedClickListener() {
            @Override
            public void reLoad() {
                requestData();
            }
        });
        // Runs right after the first request is started, before its result arrives. bindData or
        // onError sets the final state later.
        mLoadingStatusLayout.setSuccess();
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initInject() {
        super.initInject();
        // Fills mDataManager through the activity component. Every request in this screen goes
        // through mDataManager.
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rec_random;
    }

}
