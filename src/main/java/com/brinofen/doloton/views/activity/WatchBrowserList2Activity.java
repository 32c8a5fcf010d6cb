/*
 * Browsing-history screen that lists records grouped by day in an expandable list, with day groups
 * as parents and watched items as children. Each request asks for 7 days: a refresh starts from
 * today, and load-more starts from startDay, which each answered page moves back. Edit mode,
 * toggled from the toolbar, shows the select-all and delete bar. calculate() rebuilds the checked
 * counts, delList, the day checkboxes and the select-all box from the adapter data. A delete sends
 * the checked items' ids and dates, then refreshes; isDelete lets an empty refresh after a delete
 * leave edit mode and rebuild the list.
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

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseActivity;
import com.brinofen.doloton.bean.base.HttpReq;
import com.brinofen.doloton.bean.base.Message;
import com.brinofen.doloton.bean.req.BaseDelReq;
import com.brinofen.doloton.bean.req.HistoryDelReq;
import com.brinofen.doloton.bean.req.HistoryReq;
import com.brinofen.doloton.bean.resp.HistoryResp;
import com.brinofen.doloton.enums.DateFormatRuleEnum;
import com.brinofen.doloton.utils.CalendarUtils;
import com.brinofen.doloton.utils.ConnectionUtil;
import com.brinofen.doloton.utils.LogUtil;
import com.brinofen.doloton.views.adapter.BrowserHistorysAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能概述：
 * <p>
 * 浏览记录卡片界面
 */
public class WatchBrowserList2Activity extends BaseActivity {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initList(), and created again when a refresh after a delete finds no history.
     */
    BrowserHistorysAdapter adapter;

    /**
     * Start date for the next page, as yyyyMMdd. A refresh asks from today instead; each answered
     * page moves it back.
     */
    String startDay;

    /**
     * Refilled by calculate() with every checked child, each stamped with its day's date;
     * deleteHistory() builds its request from it.
     */
    public List<HistoryResp.WatchListBean> delList = new ArrayList<>();


    private RelativeLayout relSelDel;
    private TextView tvDel;
    //编辑状态
    private boolean isEditing;
    /**
     * Results of the last calculate(): totalCheckedCount enables the delete button, and
     * uncheckedChildCount decides the select-all box.
     */
    public int totalCheckedCount, uncheckedChildCount;

    private CheckBox cbAll;
    private boolean isCheckedAll = false;
    /**
     * Set by a successful delete and cleared when the next page has data. If the refresh that
     * follows the delete comes back empty, nextPage() uses it to exit edit mode and rebuild the
     * list.
     */
    private boolean isDelete = false;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, WatchBrowserList2Activity.class));
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_history_list);

        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.refreshLayout);

        relSelDel = findViewById(R.id.rel_select_del);
        relSelDel.setVisibility(View.GONE);
        cbAll = findViewById(R.id.checkbox);
        tvDel = findViewById(R.id.tv_del);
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
        // Delete taps are throttled; deleteHistory() ignores them unless edit mode is on.
        throttleFirst(tvDel).subscribe((o) -> deleteHistory());

        // Throttled to 200 ms. With no data the tap is ignored, so isCheckedAll does not change
        // without items. A tap checks all unless the box shows all checked.
        throttleFirst(200L, findViewById(R.id.ll_check_all)).subscribe((o) -> {
            if (adapter == null || adapter.getData().size() == 0) {
                LogUtil.i("TAG", "(no data)click isCheckedAll ==> " + isCheckedAll);
                return;
            }
            LogUtil.i("TAG", "click before isCheckedAll ==> " + isCheckedAll);
            // calculate() then sets cbAll again from the real counts, so the box follows the
            // children rather than the tap alone.
            isCheckedAll = !cbAll.isChecked();
            adapter.checkedAll(isCheckedAll);
            calculate();
            LogUtil.i("TAG", "click after isCheckedAll ==> " + isCheckedAll);
        });
    }

    @Override
    protected void initData() {
        initToolbar("浏览记录", "编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeEditor();
            }
        });

        initList();
        // The first load counts as a refresh, so it starts from today.
        nextPage(true);
    }

    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new BrowserHistorysAdapter(mActivity, new ArrayList<>());
        // Child clicks open the detail screen for that item's upload number; the listener casts
        // params[0] to a child bean.
        adapter.setOnCommonClickListener((level, position, params) -> {
            HistoryResp.WatchListBean childEntity = (HistoryResp.WatchListBean) params[0];
            WatchDetailActivity.start(mActivity, childEntity.getUploadNo());
        });
        recyclerView.setAdapter(adapter);

        adapter.expandAll(0, true);
    }

    private void nextPage(boolean isRefresh) {
        if (isRefresh) {
            // A refresh turns load-more back on, because an empty page switches it off.
            refreshLayout.setEnableLoadMore(true);
        }
        HistoryReq req = new HistoryReq();
        // Each request covers 7 days counted back from today on a refresh, else from startDay.
        req.setDays(7);
        req.setStartDate(isRefresh ? CalendarUtils.getCurrentDateTime(DateFormatRuleEnum.YYYYMMDD.getValue()) : startDay);
        getApiService().browserHistory(new HttpReq<>(req)).compose(respFilterIgnore()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe((response) -> {
            if (response.isSuccess()) {
                List<HistoryResp> list = response.getBody();
                if (list != null && list.size() > 0) {
                    isDelete = false;
                    if (isRefresh) {
                        adapter.setNewData(getData(list));
                    } else {
                        adapter.addData(getData(list));
                    }
                    adapter.notifyDataSetChanged();
                    // Fewer than 5 day groups in a page marks the end of the data. For example, a
                    // page returning 3 groups stops further load-more.
                    if (list.size() < 5) {
                        refreshLayout.setNoMoreData(true);
                    }
                    // The next page starts one day before the last returned group's date, so
                    // consecutive pages do not repeat that day.
                    startDay = CalendarUtils.getSomeDay(list.get(list.size() - 1).getDate(), -1);

                    calculate();

                    if (isRefresh) {
                        // After a refresh, up to 3 groups are all expanded; otherwise the first
                        // three are. Indices run in reverse so children inserted by one expansion
                        // don't shift the groups still to do. For example, 5 groups and no header
                        // give i = 2, 1, 0.
                        if (adapter.getData().size() <= 3) adapter.expandAll();
                        else {
                            for (int i = adapter.getData().size() - 3 + adapter.getHeaderLayoutCount(); i >= adapter.getHeaderLayoutCount(); i--) {
                                adapter.expandAll(i, false, false);
                            }
                        }
                    }
                } else {
                    // An empty answer right after a delete means nothing is left, so edit mode is
                    // turned off and a fresh adapter replaces the stale rows.
                    if (isDelete) {
                        changeEditor();
                        initList();
                        isDelete = false;
                    }
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.setEnableLoadMore(false);
                }
            } else if (!ConnectionUtil.isNetworkConnected(mActivity)) {
                showToast(R.string.no_network_try_again);
            } else if ("500".equals(response.getMsgCd())) {
                showToast(R.string.net_error_msg);
            } else {
                showToast(response.getMsgInfo());
            }
            // Stops whichever indicator (refresh or load-more) started this request, whatever the
            // outcome.
            if (isRefresh) refreshLayout.finishRefresh();
            else refreshLayout.finishLoadMore();
        });

    }

    private void deleteHistory() {
        if (!isEditing) return;

        if (totalCheckedCount == 0) {
            showToast("请勾选你要删除的记录");
            return;
        }
        if (delList == null || delList.size() == 0) {
            showToast("请勾选你要删除的记录");
            return;
        }

        showProgress("");
        HistoryDelReq reqDel = new HistoryDelReq();
        List<BaseDelReq> listIds = new ArrayList<>();
        for (HistoryResp.WatchListBean bean : delList) {
            // Each entry pairs the upload number with the date that calculate() copied from the
            // item's day group.
            BaseDelReq id = new BaseDelReq();
            id.setId(bean.getUploadNo());
            id.setDate(bean.getDate());
            listIds.add(id);
        }

        if (listIds.size() > 0)
            reqDel.setHistoryList(listIds);

        getApiService().deleteHistory(new HttpReq<>(reqDel)).compose(respFilter()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe((response) -> {
                    hideProgress();
                    if (response.isSuccess()) {
                        isDelete = true;
                        showToast("已删除");
                        // A refresh from today reloads the list; isDelete, set just above, covers
                        // the case where nothing remains.
                        nextPage(true);
                    }
                });
    }

    /**
     * 编辑切换
     */
    private void changeEditor() {
        // Toggles the flag, the delete bar, the toolbar text and the adapter's mode together, so
        // all four stay in step.
        isEditing = !isEditing;
        relSelDel.setVisibility(isEditing ? View.VISIBLE : View.GONE);
        changeToolbarEndStr(isEditing ? "完成" : "编辑");

        adapter.setEditing(isEditing);
    }

    private List<MultiItemEntity> getData(List<HistoryResp> list) {
        List<MultiItemEntity> res = new ArrayList<>();
        for (HistoryResp entity : list) {
            // Copies the current edit state onto new groups and children, so rows loaded in edit
            // mode show their checkboxes.
            entity.isEdting = isEditing;
            if (entity.getWatchList() != null) {
                for (HistoryResp.WatchListBean childEntity : entity.getWatchList()) {
                    childEntity.isEdting = isEditing;
                    entity.addSubItem(childEntity);
                }
            }

            // Days with no watched items are left out of the list.
            if (entity.getWatchList() != null && entity.getWatchList().size() > 0) {
                res.add(entity);
            }
        }

        return res;
    }

    /**
     * Walks every day group in the adapter, expanded or not, and recounts checked children from
     * scratch. Each call clears delList first, so repeated calls never add an item twice.
     */
    public void calculate() {
        totalCheckedCount = 0;
        uncheckedChildCount = 0;
        delList.clear();
        boolean isChanged = false;
        for (MultiItemEntity entity : adapter.getData()) {
            // item type 0: a day's group header
            if (entity.getItemType() == 0) {
                HistoryResp e = (HistoryResp) entity;
                if (e.hasSubItem()) {
                    // checkChild starts at the child count and drops by one per unchecked child,
                    // ending as the checked count. For example, 3 children with 2 checked give 2 <
                    // 3, so the group box is cleared; 3 of 3 checked sets it.
                    int checkChild = e.getSubItems().size();
                    for (HistoryResp.WatchListBean childEntity : e.getSubItems()) {
                        if (childEntity.isChecked) {
                            totalCheckedCount++;
                            childEntity.setDate(e.getDate());
                            delList.add(childEntity);
                        } else {
                            uncheckedChildCount++;
                            checkChild--;
                        }
                    }
                    if (checkChild < e.getSubItems().size() && e.isChecked) {
                        isChanged = true;
                        e.isChecked = false;
                    } else if (checkChild == e.getSubItems().size() && !e.isChecked) {
                        isChanged = true;
                        e.isChecked = true;
                    }
                }
            }

        }

        // Select-all holds only when every child, shown or in a collapsed group, is checked.
        if (cbAll.isChecked() && (totalCheckedCount == 0 || uncheckedChildCount != 0)) {
            cbAll.setChecked(false);
        }

        if (totalCheckedCount != 0 && !cbAll.isChecked() && uncheckedChildCount == 0) {
            cbAll.setChecked(true);
        }

        // Redraws only when some group box flipped.
        if (isChanged) {
            adapter.notifyDataSetChanged();
        }

        // Delete stays disabled until at least one child is checked.
        if (totalCheckedCount == 0) {
            tvDel.setEnabled(false);
        } else {
            tvDel.setEnabled(true);
        }
    }


    @Override
    public void getMsg(Message message) {
        super.getMsg(message);
        // A HISTORY_ITEM message triggers a full recount of checks and boxes.
        if (Message.MsgId.HISTORY_ITEM.equals(message.getMsg_id())) {
            calculate();
        }
    }
}
