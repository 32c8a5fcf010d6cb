/*
 * Shows a two-column grid of often-appraised watch items, loaded ten per page from the server.
 * Pull-to-refresh and load-more both go through nextPage, and refreshAdapter settles the result.
 * pageNum is shared between those two methods: it holds the page the next load-more will request.
 * Tapping an item opens its detail screen by its upload number.
 */
package com.brinofen.doloton.views.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseActivity;
import com.brinofen.doloton.bean.base.HttpReq;
import com.brinofen.doloton.bean.model.WatchInfoItem;
import com.brinofen.doloton.bean.req.BaseListReq;
import com.brinofen.doloton.bean.resp.HotWatchListResp;
import com.brinofen.doloton.inter.OnCommonClickListener;
import com.brinofen.doloton.utils.ConnectionUtil;
import com.brinofen.doloton.views.adapter.HotWatchAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;

public class HotWatchListActivity extends BaseActivity {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    HotWatchAdapter adapter;

    private List<WatchInfoItem> watchInfoItemList;

    /**
     * Page number the next load-more requests. refreshAdapter resets it to 1 and then increases it
     * after each non-empty page.
     */
    int pageNum = 1;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, HotWatchListActivity.class));
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_appraise_brand_list);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }

    @Override
    protected void addAction() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh always asks for page 1. A load-more asks for whatever pageNum holds.
                nextPage(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                nextPage(false);
            }
        });
    }

    @Override
    protected void initData() {
        initToolbar("常鉴物品");

        initList();
        // First load is treated as a refresh, so page 1 is requested and the refresh animation is
        // finished afterwards.
        nextPage(true);
    }

    private void initList() {
        watchInfoItemList = new ArrayList<>();

        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        adapter = new HotWatchAdapter(mActivity, watchInfoItemList);
        adapter.setOnItemClickListener(new OnCommonClickListener() {
            @Override
            public void onClick(int viewType, int position, Object... args) {
                // Opens the detail view using the upload number of the item at the tapped grid
                // position.
                WatchDetailActivity.start(mActivity, watchInfoItemList.get(position).getUploadNo());
            }
        });

        recyclerView.setAdapter(adapter);
    }

    private void nextPage(boolean isRefresh) {
        BaseListReq req = new BaseListReq();
        // Example: the first refresh loads page 1 and pageNum becomes 2. The next load-more
        // requests page 2, and after it returns items pageNum becomes 3.
        req.setPageNum(isRefresh ? 1 : pageNum);
        req.setPageSize(10);

        getApiService().hotWatchList(new HttpReq<>(req))
                .compose(respFilterIgnore())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(resp -> {
                    // Stays null on failure, so refreshAdapter only ends the refresh or load-more
                    // animation and leaves the data and pageNum as they were.
                    HotWatchListResp body = null;
                    if (resp.isSuccess()) {
                        if (resp.getBody() != null && resp.getBody().getList() != null && resp.getBody().getList().size() > 0) {
                            if (isRefresh) {
                                watchInfoItemList = resp.getBody().getList();
                            } else {
                                watchInfoItemList.addAll(resp.getBody().getList());
                            }
                        }
                        body = resp.getBody();
                    } else {
                        // The error message is chosen in order: no network, then server code
                        // "500", then the server's own message.
                        if (!ConnectionUtil.isNetworkConnected(mActivity)) {
                            showToast(R.string.no_network_try_again);
                        } else if ("500".equals(resp.getMsgCd())) {
                            showToast(R.string.net_error_msg);
                        } else {
                            showToast(resp.getMsgInfo());
                        }
                    }
                    refreshAdapter(isRefresh, body);
                });
    }

    /**
     * Stops whichever animation matches the request type. A non-empty page is passed to the
     * adapter, which replaces its data on refresh or appends it on load-more, and pageNum then
     * moves one page ahead. A successful but empty page marks the list as having no more data.
     */
    public void refreshAdapter(boolean isRefresh, HotWatchListResp response) {
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }

        if (null != response) {
            if (null != response.getList() && response.getList().size() > 0) {
                if (isRefresh) {
                    // After a refresh the page just loaded is 1, so this reset makes the increment
                    // below point load-more at page 2.
                    pageNum = 1;
                }
                adapter.setDatas(response.getList(), isRefresh).notifyDataSetChanged();
                pageNum++;
            } else {
                refreshLayout.setNoMoreData(true);
            }
        }
    }
}
