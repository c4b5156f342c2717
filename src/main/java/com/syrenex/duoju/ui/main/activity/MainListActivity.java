/*
 * Shows a two-column grid of entries fetched from homeListApi 20 at a time, with pull-to-refresh
 * and load-more paging. initView sets up the views and adapter and calls requestData, which resets
 * pageIndex to 1 and loads the first page. bindHomeData then replaces the list and turns on
 * load-more only when the response's lastPageType is 2. onLoadMoreRequested fetches the page
 * pageIndex names, appends only entries not already shown, and advances pageIndex when another
 * page follows. Tapping an entry opens CustomerInfoActivity for that entry's customerId.
 */
package com.syrenex.duoju.ui.main.activity;

import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import base.lib.app.net.api.observer.ApiObserver;
import base.lib.app.util.ScreenUtil;
import base.lib.app.util.ToastUtil;
import base.lib.app.util.rx.RxUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrenex.duoju.R;
import com.syrenex.duoju.module.bean.HomeListBean;
import com.syrenex.duoju.module.bean.HttpResponse;
import com.syrenex.duoju.module.http.exception.ApiException;
import com.syrenex.duoju.ui.base.SimpleActivity;
import com.syrenex.duoju.ui.main.adapter.MainListAdapter;
import com.syrenex.duoju.widget.GridItemDecoration;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class MainListActivity extends SimpleActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    public static final String TAG = "MainListActivity";
    @BindView(R.id.layout_sw)
    public SwipeRefreshLayout mLayoutSw;
    @BindView(R.id.main_list_recycler)
    public RecyclerView mMainListRecycler;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    /**
     * Page number the next request sends. requestData sets it to 1, and it goes up by one only
     * after a page whose lastPageType is 2.
     */
    private int pageIndex;

    private View emptyView;


    private MainListAdapter adapter;
    /**
     * List the adapter is constructed with. Later reads go through adapter.getData() instead of
     * this field.
     */
    private List<HomeListBean.HomeDataDtosBean> dataList = new ArrayList<>();



    /**
     * Reads pageIndex when called, so callers must set pageIndex first. The page size is fixed at
     * 20.
     */
    private Flowable<HttpResponse<HomeListBean>> createHomeListRequest() {
        return homeListApi.getAnchorList(pageIndex, 20);
    }


    private void initSwipeRefresh() {
        if (mLayoutSw == null) {
            //退出当前的进程
            Process.killProcess(Process.myPid());
            return;
        }
        mLayoutSw.setOnRefreshListener(this);
        mLayoutSw.setColorSchemeColors(getResources().getColor(R.color.main_red));
    }


    /**
     * Replaces the shown list with the first page. An empty or null result clears it and shows the
     * empty view instead.
     */
    private void bindHomeData(HomeListBean homeList) {
        // Example: the first page returns entries with lastPageType 2. pageIndex goes from 1 to 2,
        // and the first load-more then asks for page 2. Any other lastPageType leaves load-more as
        // it was.
        if (homeList.homeDataDtos != null && homeList.homeDataDtos.size() > 0) {
            adapter.setNewData(homeList.homeDataDtos);

            if (homeList.lastPageType == 2) {
                pageIndex += 1;
                adapter.setEnableLoadMore(true);
                adapter.setOnLoadMoreListener(this, mMainListRecycler);
            }

        } else {
            // A null or empty list clears every shown entry before the empty view is attached.
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
        }
    }





    private void requestData() {
        // Must be reset before createHomeListRequest, because the request captures pageIndex.
        pageIndex = 1;
        Flowable<HttpResponse<HomeListBean>> flowable = createHomeListRequest();

        // The spinner is also shown for loads that were not started by a swipe. Both onNext and
        // onError turn it off again.
        mLayoutSw.setRefreshing(true);

        addSubscribe(flowable
                .compose(RxUtil.<HttpResponse<HomeListBean>>rxSchedulerHelper())
                .compose(RxUtil.<HomeListBean>handleResult())
                .subscribeWith(new ApiObserver<HomeListBean>() {
                    @Override
                    public void onNext(HomeListBean listBean) {
                        bindHomeData(listBean);
                        mLayoutSw.setRefreshing(false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtil.show(e.getDisplayMessage());
                        mLayoutSw.setRefreshing(false);
                    }
                }));
    }



    @Override
    public void onRefresh() {
        requestData();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, which holds both the first page and
        // appended pages.
        List<HomeListBean.HomeDataDtosBean> data = this.adapter.getData();
        CustomerInfoActivity.start(mContext, data.get(position).customerId, false);
    }


    @Override
    public void onLoadMoreRequested() {
        Flowable<HttpResponse<HomeListBean>> flowable = createHomeListRequest();

        addSubscribe(flowable
                .compose(RxUtil.<HttpResponse<HomeListBean>>rxSchedulerHelper())
                .compose(RxUtil.<HomeListBean>handleResult())
                .subscribeWith(new ApiObserver<HomeListBean>() {
                    @Override
                    public void onNext(HomeListBean listBean) {

                        // Drops entries already shown, using the bean's contains/equals check.
                        // Example: shown A and B, page returns B and C, so only C is added. A null
                        // list appends nothing.
                        List<HomeListBean.HomeDataDtosBean> oldDatas = adapter.getData();
                        List<HomeListBean.HomeDataDtosBean> newDatas = new ArrayList<>();
                        if (listBean.homeDataDtos != null) {
                            for (HomeListBean.HomeDataDtosBean dataDtosBean : listBean.homeDataDtos) {
                                if (!oldDatas.contains(dataDtosBean))
                                    newDatas.add(dataDtosBean);
                            }
                        }

                        adapter.addData(newDatas);
                        // pageIndex advances only when another page follows. loadMoreEnd marks the
                        // list as finished instead.
                        if (listBean.lastPageType == 2) {
                            adapter.loadMoreComplete();
                            pageIndex += 1;
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // pageIndex is left unchanged, so the next load-more retries the same
                        // page.
                        adapter.loadMoreFail();
                    }
                }));
    }


    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initView() {
        mTvTitle.setText("海外聊主");

        initSwipeRefresh();

        mMainListRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        mMainListRecycler.addItemDecoration(new GridItemDecoration((int) ScreenUtil.dp2px(5), 0));
        // Inflated against the RecyclerView's parent for layout params but not attached. The
        // adapter shows it when the list is empty, and tapping it reloads page 1.
        emptyView = getLayoutInflater().inflate(R.layout.layout_list_empty, (ViewGroup) mMainListRecycler.getParent(), false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });

        adapter = new MainListAdapter(dataList);
        mMainListRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        requestData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_list;
    }


}
