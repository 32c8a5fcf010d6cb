/*
 * Shows a two-column grid of watches found either by search words or by one brand id, with a
 * right-hand drawer of filters (price range, brands, the series of the picked brands, and
 * parameter values) that narrows the same list. Launch extras set isWords and wordsOrId. initData
 * builds the adapters and then calls initDatas, which seeds the shared listFilterReq and fires the
 * first refresh through setFilterSts. Sort taps, drawer confirm and pull gestures all end in
 * nextPage, which picks the word or brand endpoint and sends the request that getFilterReq fills
 * in. Drawer picks live in the brand and series adapters' maps and in selectMaps, and
 * enableConfirmBtn reads all three together with the two price boxes.
 */
package com.brinofen.doloton.views.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseActivity;
import com.brinofen.doloton.bean.base.HttpReq;
import com.brinofen.doloton.bean.model.WatchInfoItem;
import com.brinofen.doloton.bean.model.WatchParamsValuesDOSBean;
import com.brinofen.doloton.bean.req.BaseListReq;
import com.brinofen.doloton.bean.req.ListFilterReq;
import com.brinofen.doloton.bean.req.upload.GetSeriesByBrandIdReq;
import com.brinofen.doloton.bean.resp.OthersParamsResp;
import com.brinofen.doloton.bean.resp.upload.AllBrandResp;
import com.brinofen.doloton.filter.MoneyEditInputFilter;
import com.brinofen.doloton.inter.OnCommonClickListener;
import com.brinofen.doloton.utils.ConnectionUtil;
import com.brinofen.doloton.utils.LogUtil;
import com.brinofen.doloton.views.adapter.FilterAttrListAdapter;
import com.brinofen.doloton.views.adapter.FilterBrandsListAdapter;
import com.brinofen.doloton.views.adapter.FilterListAdapter;
import com.brinofen.doloton.views.adapter.ListWatchAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProductListActivity extends BaseActivity {
    /**
     * Values held in curFilter. The first four choose the sort field and code that getFilterReq
     * sends: PRICE_UP sends price with 1 and BJ_DOWN sends diameter with 2. FILTER only toggles
     * the drawer and leaves the last sort in the request.
     */
    private static final int PRICE_UP = 1;
    private static final int PRICE_DOWN = 2;
    private static final int BJ_UP = 3;
    private static final int BJ_DOWN = 4;
    private static final int FILTER = 5;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private TextView tvPrice;
    private TextView tvBJ;
    private TextView tvFilter;
    private TextView tvSearchHint;

    ConstraintLayout clMenu;
    private RecyclerView recyclerViewFilter;
    private RecyclerView recyclerViewBrandFilter;
    private RecyclerView recyclerViewAttrFilter;
    DrawerLayout drawerMain;

    private ListWatchAdapter listWatchAdapter;
    private FilterListAdapter listAdapter;
    private FilterBrandsListAdapter brandsListAdapter;
    private FilterAttrListAdapter attrListAdapter;

    private ListFilterReq listFilterReq;

    private ImageView ivBrandHide;
    private ImageView ivSeriesHide;
    private EditText edMin;
    private EditText edMax;

    /**
     * When true, wordsOrId is search text; when false, it is a brand id. This decides which
     * endpoint nextPage calls and whether getAllBrand pre-selects a brand.
     */
    private boolean isWords;
    private String wordsOrId;
    /**
     * Collapse flags for the brand and series grids, flipped by the arrow taps. initData sets both
     * to false, so both grids start expanded.
     */
    private boolean isBrandHide;
    private boolean isSeriseHide;

    /**
     * The starting value matches the state initDatas sets, and price taps read it to choose the
     * next direction.
     */
    private int curFilter = PRICE_UP;
    /**
     * Number of the next page to request. A refresh resets it to 0 for word search or to 1 for the
     * brand list, and it advances only after a non-empty successful page.
     */
    private int pageNum = 0;
    /**
     * Maps the id of each picked parameter value to its name. setSelectMaps creates it on the
     * first pick, so it is null until then, and every reader checks for null.
     */
    private Map<String, String> selectMaps;

    /**
     * Packs the two launch values under param_1 and param_2, the keys that initData and
     * onNewIntent read back. If param_1 is missing, it reads back as true there, so the screen
     * falls back to word search.
     */
    public static void startActivity(Context context, boolean words, String wordOrID){
        Intent intent = new Intent(context, ProductListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("param_1", words);
        bundle.putString("param_2", wordOrID);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_drawlayout_list);
        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.refreshLayout);
        tvPrice = findViewById(R.id.tv_price);
        tvBJ = findViewById(R.id.tv_biaojing);
        tvFilter = findViewById(R.id.tv_filter);
        tvSearchHint = findViewById(R.id.tv_search_hint);

        clMenu = findViewById(R.id.cl_menu);
        recyclerViewFilter = findViewById(R.id.recycler_view_filter);
        recyclerViewBrandFilter = findViewById(R.id.recycler_view_brand_filter);
        recyclerViewAttrFilter = findViewById(R.id.recycler_view_attr_filter);
        drawerMain = findViewById(R.id.drawer_layout);
        // Locking the drawer closed stops edge swipes from opening it. handleDrawlayout still
        // opens it with openDrawer, so the filter tab is the only way into the drawer.
        drawerMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        ivBrandHide = findViewById(R.id.iv_brand_show_hide);
        ivSeriesHide = findViewById(R.id.iv_series_show_hide);
        edMin = findViewById(R.id.ed_dl_min_price);
        edMax = findViewById(R.id.ed_dl_max_price);

        // Each price box gets its own filter array. The text these filters let through is what
        // confirm later compares with Double.valueOf.
        InputFilter[] filters01 = {new MoneyEditInputFilter()};
        edMin.setFilters(filters01);
        InputFilter[] filters2 = {new MoneyEditInputFilter()};
        edMax.setFilters(filters2);
    }


    @Override
    protected void addAction() {
        // Every edit to either price box re-checks the confirm button, so typing a single bound is
        // enough to enable it.
        edMin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                enableConfirmBtn();
            }
        });
        edMax.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                enableConfirmBtn();
            }
        });

        throttleFirst(findViewById(R.id.iv_back)).subscribe(o -> finish());
        throttleFirst(findViewById(R.id.ll_home_search)).subscribe(o -> {
            SearchActivity.startActivity(mActivity);
        });

        // From PRICE_UP a tap goes to PRICE_DOWN. From any other state, including a BJ sort or
        // FILTER, it goes to PRICE_UP. Each tap reloads the list from the first page through
        // setFilterSts.
        throttleFirst(tvPrice).subscribe(o -> {
            if (curFilter == PRICE_UP) {
                setFilterSts(PRICE_DOWN);
            } else {
                setFilterSts(PRICE_UP);
            }
        });

        // Same toggle for the diameter sort: from BJ_UP it goes to BJ_DOWN, and from anything else
        // it goes to BJ_UP.
        throttleFirst(tvBJ).subscribe(o -> {
            if (curFilter == BJ_UP) {
                setFilterSts(BJ_DOWN);
            } else {
                setFilterSts(BJ_UP);
            }
        });

        // Sets curFilter to FILTER. Until another sort tap, getFilterReq keeps sending whatever
        // sort was set last.
        throttleFirst(tvFilter).subscribe(o -> setFilterSts(FILTER));

        // Reset only clears the drawer's state. The list is not reloaded until a confirm or a sort
        // tap.
        throttleFirst(findViewById(R.id.tv_dl_reset)).subscribe(o -> {
            reset();
        });

        throttleFirst(findViewById(R.id.tv_dl_confirm)).subscribe(o -> {
            confirm();
        });

        // The flag is flipped and then applied, so the arrow icon and the grid's visibility stay
        // in step with isBrandHide.
        throttleFirst(ivBrandHide).subscribe(o -> {
            isBrandHide = !isBrandHide;
            setShowHide(ivBrandHide, recyclerViewBrandFilter, isBrandHide);
        });

        throttleFirst(ivSeriesHide).subscribe(o -> {
            isSeriseHide = !isSeriseHide;
            setShowHide(ivSeriesHide, recyclerViewAttrFilter, isSeriseHide);
        });

        // A pull-down restarts from the first page. A pull-up asks for the page that pageNum
        // currently holds.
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
    protected void onNewIntent(Intent intent) {
        // Reads the new extras straight from the passed Intent and reruns initDatas, which resets
        // the sort to PRICE_UP and reloads. The adapters and the already-loaded brands and
        // parameters are kept, because getAllBrand and getOtherParams are not called here.
        isWords = intent.getBooleanExtra("param_1", true);
        wordsOrId = intent.getStringExtra("param_2");
        LogUtil.d("ProductListActivity", "onNewIntent isWords = " + isWords + ", wordsOrid = " + wordsOrId);
        initDatas();
        super.onNewIntent(intent);
    }

    private void closeDrawer() {
        if (null != drawerMain) {
            // Closes the drawer only if the end-side drawer is open. confirm calls this after a
            // successful filter.
            if (drawerMain.isDrawerOpen(Gravity.END)) {
                drawerMain.closeDrawer(Gravity.END);
            }
        }
    }

    public void handleDrawlayout() {
        // Toggles the drawer holding clMenu. It is reached from setFilterSts(FILTER), so each
        // filter-tab tap opens the drawer or closes it.
        if (drawerMain.isDrawerOpen(clMenu)) {
            drawerMain.closeDrawer(clMenu);
        } else {
            drawerMain.openDrawer(clMenu);
        }

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open end-side drawer, so a second press is needed to leave the
        // screen.
        if (null != drawerMain) {
            if (drawerMain.isDrawerOpen(Gravity.END)) {
                drawerMain.closeDrawer(Gravity.END);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void initData() {
        isWords = getIntent().getBooleanExtra("param_1", true);
        wordsOrId = getIntent().getStringExtra("param_2");
        LogUtil.d("ProductListActivity", "initData isWords = " + isWords + ", wordsOrid = " + wordsOrId);
        // The adapters must exist before initDatas. Its setFilterSts(PRICE_UP) call requests data
        // into listWatchAdapter, and enableConfirmBtn reads the brand and series adapters' maps.
        initRecycle();
        initDLRecycle();
        isBrandHide = false;
        isSeriseHide = false;
        setShowHide(ivBrandHide, recyclerViewBrandFilter, isBrandHide);
        setShowHide(ivSeriesHide, recyclerViewAttrFilter, isSeriseHide);

        initDatas();
        // Brands and parameters are requested at start so the drawer is filled before it is first
        // opened. The later calls from the filter tab return early once the data is in.
        getAllBrand();
        getOtherParams();

    }

    private void getAllBrand() {
        // Once brands are in the adapter, later calls return without a request.
        if (brandsListAdapter.getData().size() > 0) {
            return;
        }
        getApiService()
                .getHasWatchesBrand(new HttpReq<>())
                .compose(respFilter())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(response -> {
                    hideProgress();
                    if (response.isSuccess()) {
                        if (response.getBody() != null && response.getBody().size() != 0) {
                            List<AllBrandResp> datas = response.getBody();
                            // In brand mode, the launch brand is found by id, marked checked and
                            // put into the adapter's selection map. It therefore shows as picked,
                            // and confirm keeps it because confirm rebuilds brandIdList from that
                            // map. getSerise runs whether or not an id matched, and loads the
                            // series for whatever the map then holds.
                            if (!isWords) {
                                for (AllBrandResp allBrandResp : datas) {
                                    if (wordsOrId.equals(allBrandResp.getBrandId())) {
                                        allBrandResp.setChecked(true);
                                        brandsListAdapter.setSelectMaps(allBrandResp.getBrandId(), allBrandResp.getBrandName());
                                        enableConfirmBtn();
                                        break;
                                    }
                                }
                                getSerise();
                            }
                            // The data is handed over after the loop, so the checked flag set
                            // above is already on the items the adapter binds.
                            brandsListAdapter.setNewData(datas);
                            brandsListAdapter.notifyDataSetChanged();
                        }

                    } else {
                        showToast(response.getMsgInfo());
                    }
                });
    }

    private void initRecycle() {
        // Two columns of watches. A tap gets the tapped WatchInfoItem as args[0] and opens its
        // detail page by upload number.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 2);
        recyclerView.setLayoutManager(manager);
        listWatchAdapter = new ListWatchAdapter(mActivity);
        listWatchAdapter.setOnItemClickListener(new OnCommonClickListener() {
            @Override
            public void onClick(int position, int type, Object... args) {
                WatchInfoItem item = (WatchInfoItem) args[0];
                WatchDetailActivity.start(mActivity, item.getUploadNo());
            }
        });
        recyclerView.setAdapter(listWatchAdapter);

    }


    private void initDatas() {
        // Creates the shared request on first use; after that, the same object carries filters
        // across reloads.
        if (listFilterReq == null) {
            listFilterReq = new ListFilterReq();
        }
        // Word mode sends the words and no brand list. Brand mode sends empty words and, unless
        // the drawer filter is in force, a one-item brand list holding wordsOrId. While curFilter
        // is FILTER, the brand list set by confirm is kept.
        if (isWords) {
            listFilterReq.setWords(wordsOrId);
            tvSearchHint.setText(wordsOrId);
            listFilterReq.setBrandIdList(null);
        } else {
            listFilterReq.setWords("");
            if (curFilter != FILTER) {
                List<String> brandIds = new ArrayList<>();
                brandIds.add(wordsOrId);
                listFilterReq.setBrandIdList(brandIds);
                setBoundsDrawable(tvFilter, R.mipmap.ic_search_filter);
            }
            // In brand mode, the search bar shows a fixed prompt instead of the brand id.
            tvSearchHint.setText("请输入关键字进行鉴定搜索");

        }
        // Every call ends in a refresh request, because setFilterSts(PRICE_UP) always calls
        // nextPage(true).
        setFilterSts(PRICE_UP);
        enableConfirmBtn();
    }


    private void setBoundsDrawable(TextView textView, int mipimpPic) {
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size first. A null drawable leaves the text view as it was.
        Drawable drawable = getDrawable(mipimpPic);
        if (null != drawable) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
        }

    }

    private void setFilterSts(int status) {
        curFilter = status;
        // The four sort states give the active tab an up or down arrow and the other tab the
        // neutral pre icon, then reload from the first page. FILTER toggles the drawer and makes
        // no list request.
        switch (curFilter) {
            case PRICE_UP:
                setBoundsDrawable(tvPrice, R.mipmap.ic_search_sort_up);
                setBoundsDrawable(tvBJ, R.mipmap.ic_search_sort_pre);
                nextPage(true);
                break;
            case PRICE_DOWN:
                setBoundsDrawable(tvPrice, R.mipmap.ic_search_sort_down);
                setBoundsDrawable(tvBJ, R.mipmap.ic_search_sort_pre);
                nextPage(true);
                break;
            case BJ_UP:
                setBoundsDrawable(tvPrice, R.mipmap.ic_search_sort_pre);
                setBoundsDrawable(tvBJ, R.mipmap.ic_search_sort_up);
                nextPage(true);
                break;
            case BJ_DOWN:
                setBoundsDrawable(tvPrice, R.mipmap.ic_search_sort_pre);
                setBoundsDrawable(tvBJ, R.mipmap.ic_search_sort_down);
                nextPage(true);
                break;
            case FILTER:
                handleDrawlayout();
                getAllBrand();
                getOtherParams();
                break;
            default:
                break;
        }

    }


    private void nextPage(boolean isRefresh) {
        // The two paths differ in their starting page number and in the body field they read the
        // items from.
        if (isWords) {
            nextPageSearch(isRefresh);
        } else {
            nextPageBrandId(isRefresh);
        }
    }

    private ListFilterReq getFilterReq() {
        if (listFilterReq == null) {
            listFilterReq = new ListFilterReq();
        }
        // Empty id lists become null before sending, so an empty selection goes out the same as no
        // selection.
        if (listFilterReq.getParamsIdList() != null && listFilterReq.getParamsIdList().size() == 0) {
            listFilterReq.setParamsIdList(null);
        }
        if (listFilterReq.getBrandIdList() != null && listFilterReq.getBrandIdList().size() == 0) {
            listFilterReq.setBrandIdList(null);
        }
        if (listFilterReq.getAttrIdList() != null && listFilterReq.getAttrIdList().size() == 0) {
            listFilterReq.setAttrIdList(null);
        }
        // pageNum is read here, after nextPageSearch or nextPageBrandId has reset it for a
        // refresh, so that reset must happen before this call.
        listFilterReq.setPageNum(pageNum);
        // The page size of 20 matches the "fewer than 20" checks that end paging in both page
        // loaders.
        listFilterReq.setPageSize(20);

        // FILTER falls to default and leaves the previous sortParams in place. For example, after
        // PRICE_DOWN and then the filter tab, the request still sends price with 2.
        switch (curFilter) {
            case PRICE_UP:
                listFilterReq.setSortParams(new ListFilterReq.SortParamsBean("price", 1));
                break;
            case PRICE_DOWN:
                listFilterReq.setSortParams(new ListFilterReq.SortParamsBean("price", 2));
                break;
            case BJ_UP:
                listFilterReq.setSortParams(new ListFilterReq.SortParamsBean("diameter", 1));
                break;
            case BJ_DOWN:
                listFilterReq.setSortParams(new ListFilterReq.SortParamsBean("diameter", 2));
                break;
            default:
                break;
        }
        return listFilterReq;
    }


    /**
     * Word search pages count from 0: a refresh sends 0, and the next load-more sends 1. A failed
     * request puts the counter back while pages are shown, since they stay.
     */
    private void nextPageSearch(boolean isRefresh) {
        int shownPageNum = pageNum;
        if (isRefresh) {
            pageNum = 0;
        }
        getApiService()
                .searchByWords(new HttpReq<>(getFilterReq()))
                .compose(respFilterIgnore())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(response -> {
                    // On success with items, isRefresh goes to setDatas and pageNum advances by
                    // one. A short page ends paging: for example, 13 items on page 0 sets
                    // no-more-data, so pull-up stops loading. An empty success clears the shown
                    // list only on refresh.
                    if (response.isSuccess()) {
                        List<WatchInfoItem> datas = response.getBody().getContent();
                        if (datas != null && datas.size() > 0) {
                            listWatchAdapter.setDatas(datas, isRefresh);
                            listWatchAdapter.notifyDataSetChanged();
                            if (datas.size() < 20) {
                                refreshLayout.setNoMoreData(true);
                            }
                            pageNum++;
                        } else {
                            if (isRefresh) {
                                listWatchAdapter.setDatas(null, isRefresh);
                                listWatchAdapter.notifyDataSetChanged();
                            }
                            refreshLayout.setNoMoreData(true);
                        }
                    } else {
                        if (listWatchAdapter.getItemCount() > 0) {
                            pageNum = shownPageNum;
                        }
                        // Error toasts are checked in order: no network first, then the server
                        // code "500", and otherwise the server's own message.
                        if (!ConnectionUtil.isNetworkConnected(mActivity)) {
                            showToast(R.string.no_network_try_again);
                        } else if ("500".equals(response.getMsgCd())) {
                            showToast(R.string.net_error_msg);
                        } else {
                            showToast(response.getMsgInfo());
                        }

                    }
                    // The refresh or load-more spinner is finished on every outcome, success or
                    // failure.
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    private void nextPageBrandId(boolean isRefresh) {
        // The brand list starts at page 1: a refresh sends 1 and the next load-more sends 2. As in
        // word search, a failed request restores the counter only when items are shown. Items come
        // from getList here instead of getContent.
        int shownPageNum = pageNum;
        if (isRefresh) {
            pageNum = 1;
        }
        getApiService()
                .watchInfoList(new HttpReq<>(getFilterReq()))
                .compose(respFilterIgnore())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        List<WatchInfoItem> datas = response.getBody().getList();
                        if (datas != null && datas.size() > 0) {
                            listWatchAdapter.setDatas(datas, isRefresh);
                            listWatchAdapter.notifyDataSetChanged();
                            if (datas.size() < 20) {
                                refreshLayout.setNoMoreData(true);
                            }
                            pageNum++;
                        } else {
                            if (isRefresh) {
                                listWatchAdapter.setDatas(null, isRefresh);
                                listWatchAdapter.notifyDataSetChanged();
                            }
                            refreshLayout.setNoMoreData(true);
                        }
                    } else {
                        if (listWatchAdapter.getItemCount() > 0) {
                            pageNum = shownPageNum;
                        }
                        if (!ConnectionUtil.isNetworkConnected(mActivity)) {
                            showToast(R.string.no_network_try_again);
                        } else if ("500".equals(response.getMsgCd())) {
                            showToast(R.string.net_error_msg);
                        } else {
                            showToast(response.getMsgInfo());
                        }

                    }
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                });

    }


    private void initDLRecycle() {

        // Three-column brand grid. Each brand tap refetches the series for the new set of picked
        // brands.
        GridLayoutManager brandManager = new GridLayoutManager(mActivity, 3);
        recyclerViewBrandFilter.setLayoutManager(brandManager);
        brandsListAdapter = new FilterBrandsListAdapter(R.layout.adapter_item_filter_list);
        brandsListAdapter.setOnItemClickListener(new OnCommonClickListener() {
            @Override
            public void onClick(int position, int type, Object... args) {
                getSerise();
            }
        });
        recyclerViewBrandFilter.setAdapter(brandsListAdapter);


        // Series grid. Taps only re-check the confirm button; confirm reads the picks from this
        // adapter's map.
        GridLayoutManager attrManager = new GridLayoutManager(mActivity, 3);
        recyclerViewAttrFilter.setLayoutManager(attrManager);
        attrListAdapter = new FilterAttrListAdapter(R.layout.adapter_item_filter_list);
        attrListAdapter.setOnItemClickListener(new OnCommonClickListener() {
            @Override
            public void onClick(int position, int type, Object... args) {
                enableConfirmBtn();
            }
        });

        recyclerViewAttrFilter.setAdapter(attrListAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        recyclerViewFilter.setLayoutManager(manager);
        listAdapter = new FilterListAdapter(R.layout.adapter_list_filter_item);
        listAdapter.setOnItemClickListener(new OnCommonClickListener() {
            @Override
            public void onClick(int position, int type, Object... args) {
                // args[0] is the tapped parameter value. Its id is toggled in selectMaps, and the
                // button is re-checked.
                WatchParamsValuesDOSBean params = (WatchParamsValuesDOSBean) args[0];
                setSelectMaps(params.getId(), params.getName());
                enableConfirmBtn();
            }
        });
        recyclerViewFilter.setAdapter(listAdapter);

    }

    private void getSerise() {
        // The button is checked first because the brand tap that called this may have changed the
        // selection.
        enableConfirmBtn();
        // With no brand picked, the series list and its picks are dropped without a request, and
        // the button is checked again now that the series picks are gone.
        if (brandsListAdapter.getSelectMaps().size() == 0) {
            attrListAdapter.setNewData(null);
            attrListAdapter.notifyDataSetChanged();
            attrListAdapter.getSelectMaps().clear();
            enableConfirmBtn();
            return;
        }
        showProgress("");
        GetSeriesByBrandIdReq seriesByBrandIdReq = new GetSeriesByBrandIdReq();
        // All picked brand ids go in one request, in the key order of the adapter's map.
        List<String> brandIds = new ArrayList(brandsListAdapter.getSelectMaps().keySet());
        seriesByBrandIdReq.setBrandIdList(brandIds);

        getApiService()
                .getSeriesByBrandId(new HttpReq<>(seriesByBrandIdReq))
                .compose(respFilter())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(response -> {
                    hideProgress();
                    if (response.isSuccess()) {
                        // A null or empty body leaves the previous series list in place. The new
                        // list shows no series picked, so the picks of the old one go with it.
                        if (response.getBody() != null && response.getBody().size() != 0) {
                            attrListAdapter.setNewData(response.getBody());
                            attrListAdapter.notifyDataSetChanged();
                            attrListAdapter.getSelectMaps().clear();
                        }

                    } else {
                        showToast(response.getMsgInfo());
                    }
                });
    }

    private void getOtherParams() {

        // Same guard as getAllBrand: once parameters are loaded, no further requests are made.
        if (listAdapter.getData().size() > 0) {
            return;
        }
        BaseListReq baseListReq = new BaseListReq();
        // Page 1 with a size of 10000 fetches the whole parameter list in a single request.
        baseListReq.setPageNum(1);
        baseListReq.setPageSize(10000);
        getApiService()
                .getScreenParams(new HttpReq<>(baseListReq))
                .compose(respFilter())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(response -> {
                    hideProgress();
                    if (response.isSuccess()) {

                        if (null != response.getBody() && null != response.getBody().getList() && response.getBody().getList().size() > 0) {

                            // drop parameter groups that have no values
                            Iterator<OthersParamsResp.ListBean> iterator = response.getBody().getList().iterator();
                            while (iterator.hasNext()) {
                                OthersParamsResp.ListBean listBean = iterator.next();
                                if (listBean == null || listBean.getWatchParamsValuesDOS() == null || listBean.getWatchParamsValuesDOS().size() == 0) {
                                    iterator.remove();
                                }
                            }
                            listAdapter.setNewData(response.getBody().getList());
                            listAdapter.notifyDataSetChanged();

                        }


                    } else {
                        showToast(response.getMsgInfo());
                    }
                });

    }


    /**
     * isHide true collapses the list (arrow up, list GONE); false expands it.
     */
    private void setShowHide(ImageView ivShowHide, RecyclerView recyclerView, boolean isHide) {
        ivShowHide.setImageResource(isHide ? R.mipmap.arrow_up : R.mipmap.arrow_down);
        recyclerView.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    public void setSelectMaps(String id, String name) {
        if (selectMaps == null) {
            selectMaps = new HashMap<>();
        }
        // Acts as a toggle: the first call with an id adds it and a second call removes it. For
        // example, picks a, b, a leave only b. The name is kept only as the map value.
        if (selectMaps.containsKey(id)) {
            selectMaps.remove(id);
        } else {
            selectMaps.put(id, name);
        }
    }

    private void enableConfirmBtn() {

        // The button is enabled when either price box has text, or when any brand, series or
        // parameter is picked. With both boxes empty and no picks, it is disabled. A single filled
        // box still enables it, and confirm then asks for the other bound.
        if (TextUtils.isEmpty(edMin.getText().toString()) && TextUtils.isEmpty(edMax.getText().toString())) {
            if (brandsListAdapter.getSelectMaps().size() > 0) {
                findViewById(R.id.tv_dl_confirm).setEnabled(true);
            } else if (attrListAdapter.getSelectMaps().size() > 0) {
                findViewById(R.id.tv_dl_confirm).setEnabled(true);
            } else if (null != selectMaps && selectMaps.size() > 0) {
                findViewById(R.id.tv_dl_confirm).setEnabled(true);
            } else {
                findViewById(R.id.tv_dl_confirm).setEnabled(false);
            }
        } else {
            findViewById(R.id.tv_dl_confirm).setEnabled(true);
        }
    }




    private void confirm() {
        // Clears the price and all three id lists first, so the request carries only what the
        // drawer now holds. In brand mode this drops the launch brand id unless it is still picked
        // in the brand grid. The search words are left untouched.
        listFilterReq.setMinPrice("");
        listFilterReq.setMaxPrice("");
        listFilterReq.setBrandIdList(null);
        listFilterReq.setAttrIdList(null);
        listFilterReq.setParamsIdList(null);
        boolean priceExit = false;
        // If both boxes are empty, the price check is skipped. If exactly one is empty, a toast
        // shows and focus moves to that box. A minimum above the maximum is rejected (800 and 500
        // fails), while equal values pass (500 and 500 is accepted).
        if (TextUtils.isEmpty(edMin.getText().toString()) && TextUtils.isEmpty(edMax.getText().toString())) {
        } else {
            if (TextUtils.isEmpty(edMin.getText().toString())) {
                showToast("请填写报价的最小金额");
                edMin.requestFocus();
                return;
            }
            if (TextUtils.isEmpty(edMax.getText().toString())) {
                showToast("请填写报价的最大金额");
                edMax.requestFocus();
                return;
            }
            if (Double.valueOf(edMin.getText().toString()) > Double.valueOf(edMax.getText().toString())) {
                showToast("报价最大金额需大于最小金额");
                edMin.requestFocus();
                return;
            }
            listFilterReq.setMinPrice(edMin.getText().toString());
            listFilterReq.setMaxPrice(edMax.getText().toString());
            priceExit = true;
        }

        Map<String, String> brandMaps = brandsListAdapter.getSelectMaps();
        if (brandMaps.size() > 0) {
            List<String> brandIds = new ArrayList<>(brandMaps.keySet());
            listFilterReq.setBrandIdList(brandIds);
        }

        Map<String, String> attrsMaps = attrListAdapter.getSelectMaps();
        if (attrsMaps.size() > 0) {
            List<String> attrs = new ArrayList<>(attrsMaps.keySet());
            listFilterReq.setAttrIdList(attrs);
        }

        if (null != selectMaps && selectMaps.size() > 0) {
            List<String> params = new ArrayList<>(selectMaps.keySet());
            listFilterReq.setParamsIdList(params);
        }

        // If no price and no id list is set, a toast shows and the drawer stays open with the list
        // unchanged.
        if (!priceExit && (listFilterReq.getAttrIdList() == null || listFilterReq.getAttrIdList().size() == 0)
                && (listFilterReq.getBrandIdList() == null || listFilterReq.getBrandIdList().size() == 0)
                && (listFilterReq.getParamsIdList() == null || listFilterReq.getParamsIdList().size() == 0)) {
            showToast("请至少选择一种筛选条件");
            return;
        }
        // On success, the filter tab icon is switched, the drawer closes and the list reloads from
        // the first page.
        setBoundsDrawable(tvFilter, R.mipmap.ic_search_filter);
        closeDrawer();
        nextPage(true);
    }

    private void reset() {
        // Clearing the boxes fires their watchers, which call enableConfirmBtn before the picks
        // below are cleared.
        edMin.setText("");
        edMax.setText("");
        // Reset puts the _pre filter icon back. It does not touch listFilterReq, so the shown list
        // keeps its old filters until the next confirm.
        setBoundsDrawable(tvFilter, R.mipmap.ic_search_filter_pre);
        boolean isDataChange = false;
        List<AllBrandResp> brandRespList = brandsListAdapter.getData();
        if (brandRespList.size() > 0) {
            for (AllBrandResp allBrandResp : brandRespList) {
                if (allBrandResp.isChecked()) {
                    allBrandResp.setChecked(false);
                    isDataChange = true;
                }
            }
            // The adapter is redrawn only if some brand was actually unchecked. Its map is cleared
            // either way.
            if (isDataChange) {
                brandsListAdapter.notifyDataSetChanged();
            }
            brandsListAdapter.getSelectMaps().clear();
        }

        // The series list is dropped entirely rather than unchecked. It comes back when a brand
        // tap calls getSerise.
        if (attrListAdapter.getData().size() > 0) {
            attrListAdapter.setNewData(null);
            attrListAdapter.notifyDataSetChanged();
            attrListAdapter.getSelectMaps().clear();
        }

        List<OthersParamsResp.ListBean> listBeans = listAdapter.getData();
        if (listBeans.size() > 0) {
            isDataChange = false;
            for (OthersParamsResp.ListBean listBean : listBeans) {
                List<WatchParamsValuesDOSBean> params = listBean.getWatchParamsValuesDOS();
                // Each group's value list is non-null here, because getOtherParams removed groups
                // with null or empty lists before binding them.
                for (WatchParamsValuesDOSBean paramsValuesDOSBean : params) {
                    if (paramsValuesDOSBean.isChecked()) {
                        paramsValuesDOSBean.setChecked(false);
                        isDataChange = true;
                    }
                }
            }
            if (isDataChange) {
                listAdapter.notifyDataSetChanged();
            }
            if (null != selectMaps) {
                selectMaps.clear();
            }

        }
    }
}
