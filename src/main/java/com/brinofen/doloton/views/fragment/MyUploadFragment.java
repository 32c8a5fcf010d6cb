/*
 * Lists the watches the user has uploaded for one review status, loaded from the server twenty at
 * a time with pull-to-refresh and load-more. newInstance stores the status in the arguments,
 * initData reads it and requests the first page, and each response flows from nextPage into
 * refreshAdapter, which merges it into datas before updateView switches between the list and the
 * empty view. pageNum is shared by these methods and holds the page to request on the next
 * load-more.
 */
package com.brinofen.doloton.views.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseFragment;
import com.brinofen.doloton.bean.base.HttpReq;
import com.brinofen.doloton.bean.base.HttpResponse;
import com.brinofen.doloton.bean.req.MyUploadWatchReq;
import com.brinofen.doloton.bean.resp.MyUploadWatchInfoResp;
import com.brinofen.doloton.inter.OnCommonClickListener;
import com.brinofen.doloton.network.RetrofitClient;
import com.brinofen.doloton.utils.ConnectionUtil;
import com.brinofen.doloton.views.activity.MyUploadDetailActivity;
import com.brinofen.doloton.views.adapter.MyUploadAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * A fragment representing a list of Items.
 */
public class MyUploadFragment extends BaseFragment {

    RecyclerView mRcView;
    View emptyView1;
    View emptyView2;
    SmartRefreshLayout refreshLayout;

    /**
     * Status sent with every request and handed to the adapter; stays TYPE_WAITING when no
     * arguments were given.
     */
    private int mStatus = TYPE_WAITING;

    private MyUploadAdapter mAdapter;
    private List<MyUploadWatchInfoResp.ListBean> datas;

    public static final int TYPE_WAITING = 1;
    public static final int TYPE_PAST = 2;
    public static final int TYPE_REJECT = 3;

    private static final String ARG_TYPE = "status";
    /**
     * Next page for load-more; a refresh asks for page 1 regardless of this value.
     */
    int pageNum = 1;


    public static MyUploadFragment newInstance(int status) {
        MyUploadFragment fragment = new MyUploadFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View setLayout(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list_my_upload, container, false);
        mRcView = view.findViewById(R.id.recycler_view);
        emptyView1 = view.findViewById(R.id.empty_view_1);
        emptyView2 = view.findViewById(R.id.empty_view_2);
        refreshLayout = view.findViewById(R.id.refreshLayout);

        return view;
    }

    @Override
    protected void addAction() {
        // Pull-down restarts at page 1, pull-up continues from pageNum.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                nextPage(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                nextPage(true);
            }
        });
    }

    @Override
    protected void initData(View view) {
        if (getArguments() != null) {
            mStatus = getArguments().getInt(ARG_TYPE);
        }
        datas = new ArrayList<>();
        initView();
        nextPage(true);
    }


    private void nextPage(boolean refresh) {
        MyUploadWatchReq req = new MyUploadWatchReq();
        // The page size of 20 must match the size check in refreshAdapter that decides there is no
        // more data.
        req.setPageNum(refresh ? 1 : pageNum);
        req.setPageSize(20);
        req.setStatus(mStatus);
        // AutoDispose ties the subscription to this fragment's lifecycle, so no response is
        // delivered once it has been disposed.
        RetrofitClient.getInstance().getApiService().uploadWatchInfo(new HttpReq<>(req))
                .compose(this.<HttpResponse<MyUploadWatchInfoResp>>respFilterIgnore())
                .as(AutoDispose.<HttpResponse<MyUploadWatchInfoResp>>autoDisposable(
                        AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<HttpResponse<MyUploadWatchInfoResp>>() {
                    @Override
                    public void accept(HttpResponse<MyUploadWatchInfoResp> response) throws Exception {
                        MyUploadWatchInfoResp resp = null;
                        // On failure resp stays null; a toast appears only when the network is
                        // down or the code is "500", and other failures are silent.
                        if (response.isSuccess()) {
                            resp = response.getBody();
                        } else if (!ConnectionUtil.isNetworkConnected(mContext)) {
                            showToast(R.string.no_network_try_again);
                        } else if ("500".equals(response.getMsgCd())) {
                            showToast(R.string.net_error_msg);
                        }

                        // Called on failure too, so the refresh or load-more animation always
                        // stops.
                        refreshAdapter(refresh, resp);
                    }
                });
    }

    private void updateView() {
        // An empty list shows emptyView2 and hides the list.
        if (datas == null || datas.size() == 0) {
            emptyView2.setVisibility(View.VISIBLE);
            emptyView1.setVisibility(View.GONE);
            mRcView.setVisibility(View.GONE);
        } else {
            emptyView2.setVisibility(View.GONE);
            mRcView.setVisibility(View.VISIBLE);
            // The adapter is made once over the datas list itself, so later changes to datas only
            // need notifyDataSetChanged.
            if (mAdapter == null) {
                mAdapter = new MyUploadAdapter(getActivity(), datas, mStatus);
                mRcView.setLayoutManager(new LinearLayoutManager(getActivity()));

                mAdapter.setOnItemClickListener(new OnCommonClickListener() {
                    @Override
                    public void onClick(int pos, int type, Object... datas) {
                        // The first extra argument is the clicked item, whose upload number opens
                        // the detail screen.
                        MyUploadWatchInfoResp.ListBean item = (MyUploadWatchInfoResp.ListBean) datas[0];
                        //查看详情
                        MyUploadDetailActivity.startActivity(mContext, item.getUploadNo());
                    }
                });

                mRcView.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initView() {
        // Start with the list visible and both empty views hidden until the first response
        // arrives.
        emptyView1.setVisibility(View.GONE);
        emptyView2.setVisibility(View.GONE);
        mRcView.setVisibility(View.VISIBLE);
    }


    public void refreshAdapter(boolean refresh, MyUploadWatchInfoResp resp) {
        if (refresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // Trace: a refresh returns 20 items, so datas holds 20 and pageNum goes from 1 to 2;
        // load-more then asks for page 2 and gets 5, so datas holds 25, no-more-data is set and
        // pageNum becomes 3.
        if (resp != null) {
            if (refresh) {
                // Clearing only happens once a response body exists, so a failed refresh keeps the
                // old list and its page count.
                datas.clear();
                pageNum = 1;
            }
            if (resp.getList() != null && resp.getList().size() > 0) {
                datas.addAll(resp.getList());

                if (resp.getList().size() < 20) {
                    refreshLayout.setNoMoreData(true);
                }
                pageNum++;
            } else {
                // An empty page also ends load-more, and pageNum is not advanced.
                refreshLayout.setNoMoreData(true);
            }

        }
        updateView();
    }


}
