/*
 * Lists help questions in a single column with pull-to-refresh and load-more paging, reusing the
 * brand list's layout. initData sets the toolbar, builds the list and asks for the first page; the
 * refresh layout's two callbacks also call nextPage. Each response reaches refreshAdapter whether
 * it succeeded or not, which ends the matching animation and updates the adapter. pageNum is
 * shared by nextPage and refreshAdapter. Tapping a question opens HelpQuestionDetailActivity with
 * that item.
 */
package com.brinofen.doloton.views.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseActivity;
import com.brinofen.doloton.bean.base.HttpReq;
import com.brinofen.doloton.bean.base.HttpResponse;
import com.brinofen.doloton.bean.req.BaseListReq;
import com.brinofen.doloton.bean.resp.QuestionListResp;
import com.brinofen.doloton.inter.OnCommonClickListener;
import com.brinofen.doloton.utils.ConnectionUtil;
import com.brinofen.doloton.views.adapter.HelpQuestionAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.functions.Consumer;

public class HelpQuestionListActivity extends BaseActivity {

    SmartRefreshLayout refreshLayout;
    HelpQuestionAdapter adapter;
    RecyclerView recyclerView;

    /**
     * 1-based page counter, changed only by nextPage and refreshAdapter.
     */
    int pageNum = 1;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, HelpQuestionListActivity.class));
    }

    @Override
    protected void setLayout() {

        // The layout file is shared with the brand list, so it must keep the recycler_view and
        // refreshLayout ids.
        setContentView(R.layout.activity_appraise_brand_list);

        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void addAction() {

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
    protected void initData() {

        initToolbar("常见问题");

        initList();

        nextPage(true);
    }

    private void initList() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts with no rows; they arrive through setDatas in refreshAdapter.
        adapter = new HelpQuestionAdapter(mActivity, null);
        adapter.setOnItemClickListener(new OnCommonClickListener() {
            @Override
            public void onClick(int pos, int flag, Object... args) {
                // The item is read from the first extra argument of the click, so the adapter has
                // to pass the tapped HelpQuestionItem there.
                QuestionListResp.HelpQuestionItem item = (QuestionListResp.HelpQuestionItem) args[0];
                HelpQuestionDetailActivity.startActivity(mActivity, item);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void nextPage(boolean isRefresh) {

        // Load-more increments the page before the request. If the request fails or the page is
        // empty, refreshAdapter sets it back, so the next load-more retries the same page. A
        // refresh asks for page 1 and sets the counter only once it is answered, so a failed
        // refresh keeps the count of the pages still shown.
        if (!isRefresh) {
            pageNum++;
        }

        BaseListReq req = new BaseListReq();
        req.setPageNum(isRefresh ? 1 : pageNum);
        // Ten questions per request, half the brand list's page size.
        req.setPageSize(10);

        // AutoDispose ends the subscription at the lifecycle event matching the one it was made
        // in, onDestroy for one made during onCreate, so a late response does not reach a finished
        // screen.
        getApiService()
                .getQuestionList(new HttpReq<>(req))
                .compose(this.<HttpResponse<QuestionListResp>>respFilterIgnore())
                .as(AutoDispose.<HttpResponse<QuestionListResp>>autoDisposable(
                        AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<HttpResponse<QuestionListResp>>() {
                    @Override
                    public void accept(HttpResponse<QuestionListResp> response) throws Exception {
                        QuestionListResp body = null;

                        // On failure body stays null, which refreshAdapter takes as a failed
                        // request.
                        if (response.isSuccess()) {

                            body = response.getBody();
                        } else {

                            // Offline comes first, a msgCd of "500" gets the generic network error
                            // string, and any other failure shows the response's own msgInfo.
                            if (!ConnectionUtil.isNetworkConnected(mActivity)) {
                                showToast(R.string.no_network_try_again);

                            } else if ("500".equals(response.getMsgCd())) {
                                showToast(R.string.net_error_msg);
                            } else {
                                showToast(response.getMsgInfo());
                            }
                        }

                        // isRefresh is captured by the callback, so each response is handled as
                        // the action that sent it.
                        refreshAdapter(isRefresh, body);
                    }
                });
    }

    /**
     * Passing null data means the request failed; only a load-more's page counter is stepped back.
     */
    public void refreshAdapter(boolean isRefresh, QuestionListResp data) {
        // finish refresh.
        if (isRefresh) {
            // Ends whichever animation this request started.
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }

        if (data != null) {
            if (isRefresh) {
                // A refresh that answers resets the counter before the empty check, so an empty
                // first page leaves 0 and the next load-more asks for page 1.
                pageNum = 1;
            }
            if (data.getList() != null && data.getList().size() > 0) {
                adapter.setDatas(data.getList(), isRefresh).notifyDataSetChanged();
            } else {
                // An empty load-more page undoes the increment: page 2 coming back empty returns
                // the counter to 1, and load-more is switched off.
                pageNum--;
                refreshLayout.setNoMoreData(true);
            }
        } else if (!isRefresh) {
            // A failed load-more steps back too; a failed refresh leaves the counter and the rows
            // already shown untouched.
            pageNum--;
        }

    }

}
