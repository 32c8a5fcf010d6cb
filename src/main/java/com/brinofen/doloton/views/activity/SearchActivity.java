/*
 * Provides a search screen with live suggestions and a stored search history. An empty box shows
 * the history, laid out as wrapping tags. Typed text is matched against a cached word list through
 * a Filter and shown as a vertical suggestion list. The word list is kept in Storage under
 * "all_words_search" and is fetched from the server only when that entry is missing or empty.
 * Submitting from the keyboard or tapping a suggestion or history tag goes through goToList, which
 * adds the word to the stored history without duplicates and opens ProductListActivity.
 */
package com.brinofen.doloton.views.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Filter;
import android.widget.RelativeLayout;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseActivity;
import com.brinofen.doloton.bean.base.HttpReq;
import com.brinofen.doloton.db.Storage;
import com.brinofen.doloton.enums.DateFormatRuleEnum;
import com.brinofen.doloton.inter.OnCommonClickListener;
import com.brinofen.doloton.utils.CalendarUtils;
import com.brinofen.doloton.utils.LogUtil;
import com.brinofen.doloton.utils.ServicesUtils;
import com.brinofen.doloton.views.adapter.AllWordsAdapter;
import com.brinofen.doloton.views.adapter.SearchWordsAdapter;
import com.brinofen.doloton.widget.edittext.ClearEditText;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    /**
     * Holds the suggestion list. The history tags use recyclerViewFlex.
     */
    private RecyclerView recyclerView;
    private SearchWordsAdapter searchWordsAdapter;
    /**
     * Filled in initData from Storage, or from the server response once it arrives. The filter
     * reads it, and while it is null every query yields an empty list.
     */
    private List<String> allWords;
    private SearchContacts searchContacts;
    private AllWordsAdapter adapter;

    public static void startActivity(Context ctx) {
        Intent intent = new Intent(ctx, SearchActivity.class);
        ctx.startActivity(intent);
    }

    private ClearEditText edSearch;
    private RelativeLayout relHistory;
    private RecyclerView recyclerViewFlex;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_search);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerViewFlex = findViewById(R.id.recycler_view_flex);
        relHistory = findViewById(R.id.rel_history);
        edSearch = (ClearEditText) findViewById(R.id.edt_search);
    }

    @Override
    protected void addAction() {
        throttleFirst(findViewById(R.id.iv_back)).subscribe(obj -> {
            finish();
        });
        throttleFirst(findViewById(R.id.iv_delete)).subscribe(obj -> {
            delHistoryList();
        });
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the text shows the history again. Otherwise filtering runs through the
                // Filter, and the results reach the list in publishResults.
                if (TextUtils.isEmpty(editable.toString())) {
                    relHistory.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    getFilter().filter(editable.toString());
                    relHistory.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        // 设置软键盘动作键的监听
        edSearch.setOnEditorActionListener((v, actionId, event) -> {
            // 根据actionId来判断是哪个键按下

            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Handles only the Go and Search keys. Returning false for any other action leaves
                // it to the default handling.
                if (TextUtils.isEmpty(edSearch.getContent())) {
                    showToast("请输入关键字");
                    return true;
                }
                // The keyboard is hidden before the product list opens.
                ServicesUtils.getInstance().getInputMethodManager().hideSoftInputFromWindow(edSearch.getWindowToken(), 0);
                goToList(edSearch.getContent());
                return true;
            }

            return false;
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtil.d("SearchActivity", "onNewIntent");
        // The history is reloaded from Storage so that an activity brought back to the front shows
        // the latest tags. The null check covers the case where the adapter has not been created
        // yet.
        List<String> list = Storage.getInstance().getValueWithSp("history_words_search", List.class);
        enableDelBtn(list != null && list.size() > 0);
        if (adapter != null) {
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void initData() {
        initRecycle();
        initHistoryList();
        // With a cached list present, no request is made.
        allWords = Storage.getInstance().getValueWithSp("all_words_search", List.class);
        LogUtil.d("getAllWords", "'listFiltered all words ==> " + allWords);
        if (allWords == null || allWords.size() == 0)
            getApiService().getAllWords(new HttpReq<>())
                    .compose(respFilterIgnore())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(response -> {
                        if (response.isSuccess()) {
                            LogUtil.d("'all words ==> " + response.getBody().toString());
                            // The word list is saved with the time it was fetched and then read
                            // back from Storage, so allWords always holds what Storage returns.
                            Storage.getInstance().putValueAndCommit("all_words_search", response.getBody());
                            Storage.getInstance().putValueAndCommit("all_words_search_time", CalendarUtils.getCurrentDateTime(DateFormatRuleEnum.YYYY_MM_DD_HH_MM_SS.getValue()));
                            allWords = Storage.getInstance().getValueWithSp("all_words_search", List.class);
                        }
                    });
    }

    private void initRecycle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        searchWordsAdapter = new SearchWordsAdapter();
        searchWordsAdapter.setOnItemClickListener(new OnCommonClickListener() {
            @Override
            public void onClick(int position, int type, Object... args) {
                // The adapter passes the tapped word as the first extra argument.
                goToList(args[0].toString());
            }
        });
        recyclerView.setAdapter(searchWordsAdapter);
    }

    private void enableDelBtn(boolean enable) {
        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        findViewById(R.id.iv_delete).setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    private void initHistoryList() {
        // 搜索历史列表
        List<String> list = Storage.getInstance().getValueWithSp("history_words_search", List.class);
        enableDelBtn(list != null && list.size() > 0);
        // The flex settings lay tags out left to right, wrapping onto new rows and starting at the
        // left edge.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mActivity);
        // 设置flexDirection的方向
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        // 设置flexboxLayoutManager换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        // 设置alignItems
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        // 设置justifyContent
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerViewFlex.setLayoutManager(flexboxLayoutManager);
        adapter = new AllWordsAdapter(list);
        adapter.setOnItemClickListener(new OnCommonClickListener() {
            @Override
            public void onClick(int position, int type, Object... args) {
                //把内容添加到搜索历史记录里面去
                goToList(args[0].toString());
            }
        });
        recyclerViewFlex.setAdapter(adapter);

    }

    private void delHistoryList() {
        // The adapter's list decides whether anything can be deleted. After the stored key is
        // removed, the adapter is given whatever Storage now returns.
        List<String> list = adapter.getData();
        if (list == null || list.size() == 0) {
            showToast("没有要删除的最近查看品牌");
        } else {
            Storage.getInstance().remove("history_words_search");
            list = Storage.getInstance().getValueWithSp("history_words_search", List.class);
            adapter.setData(list);
            adapter.notifyDataSetChanged();
            enableDelBtn(false);
        }

    }

    private void goToList(String str) {

        if (TextUtils.isEmpty(str)) {
            showToast("请输入关键字");
            return;
        }
        // The history is re-read from Storage rather than taken from the adapter. A null result
        // starts a new list.
        List<String> list = Storage.getInstance().getValueWithSp("history_words_search", List.class);
        if (list == null) {
            list = new ArrayList<>();
        }
        // 如果不存在，往list里面添加
        if (!list.contains(str)) {
            list.add(str);
            Storage.getInstance().putValueAndCommit("history_words_search", list);
            adapter.setData(list);
            adapter.notifyDataSetChanged();
            enableDelBtn(list.size() > 0);
        }
        ProductListActivity.startActivity(mActivity, true, str);
    }

    public Filter getFilter() {
        // The Filter is created lazily, and the same instance is reused for every query.
        if (searchContacts == null) {
            searchContacts = new SearchContacts();
        }
        return searchContacts;
    }

    class SearchContacts extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Matching is a case-insensitive substring test: the query "Ab" becomes "ab" and
            // matches "Cabin", because "cabin" contains "ab". An empty query returns an empty
            // list.
            String charString = constraint.toString();
            List<String> filteredList = new ArrayList<>();
            if (!charString.isEmpty()) {
                if (allWords == null) {
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = filteredList;
                    return filterResults;
                } else {
                    for (String str : allWords) {
                        if (str.toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(str);
                        }
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds because performFiltering always puts an ArrayList into the results.
            ArrayList<String> filteredContacts = (ArrayList<String>) results.values;
            // 把过滤结果设置到适配器
            searchWordsAdapter.setData(filteredContacts);
            searchWordsAdapter.notifyDataSetChanged();
        }
    }

}
