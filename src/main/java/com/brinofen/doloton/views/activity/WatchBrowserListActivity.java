/*
 * Shows the user's watch browsing history as date groups in a list that can be refreshed and
 * paged, with an edit mode for selecting watches. nextPage asks for five days of history, getData
 * attaches each group's watches to it as sub items, and the list goes to HistoryListAdapter.
 * calculate then brings the group checkboxes and the select-all box into line with the watches.
 * startDay holds where the next load-more begins and moves only after a non-empty answer. The
 * toolbar toggles edit mode, and getMsg reruns calculate when an item reports a change.
 */
package com.brinofen.doloton.views.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseActivity;
import com.brinofen.doloton.bean.base.HttpReq;
import com.brinofen.doloton.bean.base.HttpResponse;
import com.brinofen.doloton.bean.base.Message;
import com.brinofen.doloton.bean.req.HistoryReq;
import com.brinofen.doloton.bean.resp.HistoryResp;
import com.brinofen.doloton.enums.DateFormatRuleEnum;
import com.brinofen.doloton.inter.OnCommonClickListener;
import com.brinofen.doloton.utils.CalendarUtils;
import com.brinofen.doloton.utils.ConnectionUtil;
import com.brinofen.doloton.views.adapter.HistoryListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WatchBrowserListActivity extends BaseActivity {

    /**
     * Counts of checked and unchecked watches across every group, reset to zero and rebuilt by
     * each calculate call.
     */
    public int totalCheckedCount;
    public int uncheckedChildCount;
    /**
     * Watches found checked by the last calculate run; cleared and refilled each time, so it
     * matches only that run.
     */
    public List<HistoryResp.WatchListBean> delList = new ArrayList<>();
    /**
     * Toggled by changeEditor; getData copies it onto newly loaded groups and watches, so pages
     * fetched while editing show checkboxes too.
     */
    private boolean isEditing;

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * Start date for the next load-more; null until the first non-empty page has arrived.
     */
    String startDay;

    private RelativeLayout relSelDel;
    private CheckBox cbAll;
    private TextView tvDel;

    HistoryListAdapter adapter;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, WatchBrowserListActivity.class));
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_history_list);
        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.refreshLayout);

        relSelDel = findViewById(R.id.rel_select_del);
        // The select-and-delete bar starts hidden, and only edit mode shows it.
        relSelDel.setVisibility(View.GONE);
        cbAll = findViewById(R.id.checkbox);
        tvDel = findViewById(R.id.tv_del);
    }

    @Override
    protected void addAction() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                nextPage(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                nextPage(false);
            }
        });

        // Both controls react through throttleFirst streams; the select-all box hands its new
        // checked state to the adapter so that every item follows it.
        throttleFirst(tvDel).subscribe(o -> deleteHistory());
        throttleFirst(cbAll).subscribe(o -> adapter.checkedAll(cbAll.isChecked()));
    }

    @Override
    protected void initData() {
        // The toolbar's end action switches edit mode on and off.
        initToolbar("浏览记录", "编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeEditor();
            }
        });

        initList();
       
        // The first load runs as a refresh, so it asks from today.
        nextPage(true);
    }

    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data; nextPage fills it.
        adapter = new HistoryListAdapter(mActivity, null);
        adapter.setOnItemClickListener(new OnCommonClickListener() {
            @Override
            public void onClick(int pos, int flag, Object... args) {

            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void deleteHistory(){
        
    }

    /**
     * A refresh restarts paging from today and turns load-more back on. Every request, refresh or
     * not, asks for 5 days; a load-more starts at startDay, which only an answered page moves.
     */
    private void nextPage(boolean isRefresh) {

        // A refresh turns load-more back on, because an earlier short or empty answer may have
        // turned it off.
        if (isRefresh) {
            refreshLayout.setEnableLoadMore(true);
        }

        HistoryReq historyReq = new HistoryReq();
        historyReq.setDays(5);
        // A refresh starts from today's date in YYYYMMDD form, and a load-more starts from
        // startDay.
        historyReq.setStartDate(isRefresh ? CalendarUtils.getCurrentDateTime(DateFormatRuleEnum.YYYYMMDD.getValue()) : startDay);

        getApiService().browserHistory(new HttpReq<>(historyReq))
                .compose(respFilterIgnore())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe((HttpResponse<List<HistoryResp>> response) -> {
                    if (response.isSuccess()) {

                        List<HistoryResp> list = response.getBody();
                        if (list != null && list.size() > 0) {
                            // getData runs before setDatas so that each group carries its watches
                            // as sub items, and the current edit flag, when the adapter binds it.
                            getData(list);
                            adapter.setDatas(list, isRefresh);
                            adapter.notifyDataSetChanged();
                            // Each group is one day. Fewer than the 5 asked for, for example 3,
                            // means the history has run out, so load-more is marked finished;
                            // exactly 5 leaves it open.
                            if (list.size() < 5) {
                                refreshLayout.setNoMoreData(true);
                            }
                            // The next page starts one day before the date of the last returned
                            // group. If the last group is day D, the next request covers the 5
                            // days with history from D minus 1.
                            startDay = CalendarUtils.getSomeDay(list.get(list.size() - 1).getDate(), -1);
                            // Reruns the selection sums over the whole adapter data. If every
                            // watch was checked and a new page adds unchecked ones, the select-all
                            // box clears.
                            calculate();

                        } else {
                            List<HistoryResp> list0 = new ArrayList<>();
                            for (int i = 0; i < 3; i++) {
                                HistoryResp h = new HistoryResp();
                                h.setDate("今天 " + i);
                                List<HistoryResp.WatchListBean> list1 = new ArrayList<>();
                                for (int j = 0; j < 5; j++) {
                                    HistoryResp.WatchListBean w = new HistoryResp.WatchListBean();
                                    w.setName("MIDO美度舵手系列自动机械防震男表M005 99新");
                                    w.setPrice("34000.00");
                                    w.setUploadNo(j + 2000 + "");
                                    list1.add(w);
                                }
                                h.setWatchList(list1);
                                list0.add(h);
                            }
                            getData(list0);
                            adapter.setDatas(list0, true);
                            adapter.notifyDataSetChanged();
                            calculate();
                            // With nothing returned, load-more is both ended and disabled; the
                            // next refresh turns it on again.
                            refreshLayout.setNoMoreData(true);
                            refreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        // Error order: no network first, then message code "500", then the
                        // server's own message text.
                        if (!ConnectionUtil.isNetworkConnected(mActivity)) {
                            showToast(R.string.no_network_try_again);
                        } else if ("500".equals(response.getMsgCd())) {
                            showToast(R.string.net_error_msg);
                        } else {
                            showToast(response.getMsgInfo());
                        }
                    }
                    // Whichever branch ran, the spinner that matches the request kind is stopped.
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Flips edit mode, shows or hides the delete bar, swaps the toolbar label between its two
     * texts and tells the adapter. getData stamps the flag on pages that load later.
     */
    private void changeEditor(){
        isEditing =!isEditing;
        relSelDel.setVisibility(isEditing?View.VISIBLE:View.GONE);
        changeToolbarEndStr(isEditing?"完成":"编辑");
        adapter.setEditing(isEditing);
    }

    /**
     * Sets the edit flag on each group and watch, and adds each watch to its group as a sub item.
     */
    private void getData(List<HistoryResp> list) {
        for (HistoryResp h : list) {
            h.isEdting = isEditing;
            for (HistoryResp.WatchListBean w : h.getWatchList()) {
                w.isEdting = isEditing;
                h.addSubItem(w);
            }
        }
    }

    //手表选中状态
    public void calculate() {
        totalCheckedCount = 0;
        uncheckedChildCount = 0;
        boolean isHeaderRefresh = false;
        delList.clear();
        // tempChildChekedCount starts at the group size and drops by one for each unchecked watch,
        // so it ends as the number of checked watches.
        for (HistoryResp group : adapter.getData()) {
            if (group.getWatchList() != null && group.getWatchList().size() > 0) {
                int tempChildChekedCount = group.getWatchList().size();
                //计算子的选中状态
                for (HistoryResp.WatchListBean watch : group.getWatchList()) {
                    if (watch.isChecked) {
                        totalCheckedCount += 1;
                        delList.add(watch);
                    } else {
                        uncheckedChildCount += 1;
                        tempChildChekedCount -= 1;
                    }
                }
                //计算父的选中状态
                if (tempChildChekedCount < group.getWatchList().size() && group.isChecked) {
                    group.isChecked = false;
                    isHeaderRefresh = true;
                } else if (tempChildChekedCount == group.getWatchList().size() && !group.isChecked) {
                    group.isChecked = true;
                    isHeaderRefresh = true;
                }
            }
        }

        // Select-all is cleared when nothing is checked or any watch is unchecked. It is set when
        // at least one watch is checked and none is unchecked. With 15 watches all checked the
        // counts are 15 and 0, so it turns on.
        if (cbAll.isChecked() && (totalCheckedCount == 0 || uncheckedChildCount != 0)) {
            cbAll.setChecked(false);
        }
        if (totalCheckedCount != 0 && !cbAll.isChecked() && uncheckedChildCount == 0) {
            cbAll.setChecked(true);
        }
        // A full redraw happens only when some group header flag changed.
        if (isHeaderRefresh) {
            adapter.notifyDataSetChanged();
        }
    }

    //删除选中手表
    public void removeChecked() {
        //选中的日期分组整体删除
        Iterator<HistoryResp> iterator = adapter.getData().iterator();
        // Checked watches are taken out of each group's watch list while walking its sub items. A
        // group whose own flag is checked is then dropped whole through the iterator, which keeps
        // the adapter list safe to change during the loop.
        while (iterator.hasNext()) {
            HistoryResp h = iterator.next();
            if (h.getWatchList() != null && h.getWatchList().size() > 0) {
                for (HistoryResp.WatchListBean w : h.getSubItems()) {
                    if (w.isChecked) {
                        h.getWatchList().remove(w);
                    }
                }
            }
            if (h.isChecked) {
                iterator.remove();
            }
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void getMsg(Message msg) {
        super.getMsg(msg);
        // HISTORY_ITEM messages rerun calculate, so the counts and checkboxes follow item taps.
        if (Message.MsgId.HISTORY_ITEM.equals(msg.getMsg_id())) {
            calculate();
        }
    }
}
