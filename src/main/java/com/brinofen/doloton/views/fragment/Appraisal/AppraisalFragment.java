/*
 * Shows a brand list made of two header sections, "recently viewed" and "hot brands", followed by
 * every brand sorted by its letter, with a letter index bar that scrolls the list. initData builds
 * the two header models at positions 0 and 1. getBrandList fetches brands, sorts them, fills the
 * hot header and appends all brands, then getpyChar builds the index letters from that sorted
 * list. getCuBrandList fills the recent header. Clicking a brand opens its product list and moves
 * it to the front of the recent header; the delete click clears that header on the server and
 * locally. Code that reads the headers expects them at positions 0 and 1.
 */
package com.brinofen.doloton.views.fragment.Appraisal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseFragment;
import com.brinofen.doloton.bean.base.HttpReq;
import com.brinofen.doloton.bean.base.HttpResponse;
import com.brinofen.doloton.bean.model.CurrentBrandModel;
import com.brinofen.doloton.bean.model.HotBrandModel;
import com.brinofen.doloton.bean.resp.upload.AllBrandResp;
import com.brinofen.doloton.inter.OnCommonClickListener;
import com.brinofen.doloton.network.RetrofitClient;
import com.brinofen.doloton.utils.LogUtil;
import com.brinofen.doloton.views.activity.ProductListActivity;
import com.brinofen.doloton.views.adapter.ApprasialAdapter;
import com.brinofen.doloton.widget.LetterListView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppraisalFragment extends BaseFragment {

    /**
     * Letter index bar; addAction sets its touch listener and getpyChar supplies its letters.
     */
    LetterListView totalCityLettersLv;

    private RecyclerView recyclerView;

    /**
     * Its data starts as the two header models from initData, and fillData appends the brands
     * after them.
     */
    ApprasialAdapter adapter ;

    @Override
    protected View setLayout(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appraisal, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        totalCityLettersLv = (LetterListView) view.findViewById(R.id.total_city_letters_lv);
        return view;
    }

    @Override
    protected void addAction() {
        //监听字母快速查询
        totalCityLettersLv.setOnTouchingLetterChangedListener(new LetterListViewListener());
    }

    @Override
    protected void initData(View view) {
        // initList must run first, because the callbacks of both requests below read
        // adapter.getData().
        initList();
        getBrandList();
        getCuBrandList();
        LogUtil.i("ApprasialAdapter", " initData ");
    }

    private void initList() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        adapter=new ApprasialAdapter(initData());
        adapter.setOnItemClickListener(new OnCommonClickListener() {
            @Override
            public void onClick(int clickType, int position, Object... t) {
                // Type -100 is the delete action of the recent section; types 0, 1 and 2 carry the
                // clicked AllBrandResp in t[0].
                if (clickType == -100) {
                    delCuBrandList();
                    LogUtil.i("ApprasialAdapter", "you clicked delete");
                } else if (clickType == 0 || clickType == 1 || clickType == 2) {
                    AllBrandResp clickItem = (AllBrandResp) t[0];
                    LogUtil.i("ApprasialAdapter", "you clicked : " + clickItem.getBrandName() + ", id = " + clickItem.getBrandId());
                    ProductListActivity.startActivity(AppraisalFragment.this.getContext(), false, clickItem.getBrandId());

                    List<MultiItemEntity> list = adapter.getData();
                    // The recent list is updated only while position 0 still holds the recent
                    // header, item type 0.
                    if (list.get(0).getItemType() == 0) {
                        CurrentBrandModel currentBrandModel = (CurrentBrandModel) list.get(0);
                        if (currentBrandModel.getBrandList() != null) {
                            // Drops any earlier entry with the same brand id, then re-inserts the
                            // brand at the front: recent [A, B, C] after clicking C becomes [C, A,
                            // B]. The break right after remove stops the for-each from iterating
                            // the changed list, which would otherwise throw
                            // ConcurrentModificationException.
                            for (AllBrandResp allBrandResp : currentBrandModel.getBrandList()) {
                                if (allBrandResp.getBrandId().equals(clickItem.getBrandId())) {
                                    currentBrandModel.getBrandList().remove(allBrandResp);
                                    break;
                                }
                            }
                            currentBrandModel.getBrandList().add(0, clickItem);
                        } else {
                            List<AllBrandResp> brandBeans = new ArrayList<>();
                            brandBeans.add(clickItem);
                            currentBrandModel.setBrandList(brandBeans);
                        }
                        // Only row 0 is redrawn, since only the recent header changed.
                        adapter.notifyItemChanged(0);
                    }
                }
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * body must already be sorted: entries follow its order, and one is added for each letter of
     * body that the server returns.
     */
    private void getpyChar(List<AllBrandResp> body) {
        RetrofitClient.getInstance().getApiService().getPyChar(new HttpReq<>())
                .compose(this.<HttpResponse<List<AllBrandResp>>>respFilterIgnore())
                .as(AutoDispose.<HttpResponse<List<AllBrandResp>>>autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(response -> {
            hideProgress();
            if (response.isSuccess()){
                if (response.getBody() != null && response.getBody().size() > 0) {
                    // For each brand in body order, takes the first server letter entry whose
                    // letter matches and is not already in newBody. For example, body letters A,
                    // A, B and server letters A, B, C give A, B; C is left out because no brand
                    // uses it.
                    List<AllBrandResp> newBody = new ArrayList<>();
                    for (int i = 0; i < body.size(); i++) {
                        for (int k = 0; k < response.getBody().size(); k++) {
                            if (body.get(i).getPyChar().equals(response.getBody().get(k).getPyChar())
                                    && !newBody.contains(response.getBody().get(k))) {
                                newBody.add(response.getBody().get(k));
                                break;
                            }
                        }
                    }
                    totalCityLettersLv.setData(newBody);
                }
            }else{
                showToast(response.getMsgInfo());
            }
        });
    }

    private void getCuBrandList() {
        RetrofitClient.getInstance().getApiService().getCuBrandList(new HttpReq<>())
                .compose(this.<HttpResponse<List<AllBrandResp>>>respFilterIgnore())
                .as(AutoDispose.<HttpResponse<List<AllBrandResp>>>autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(response -> {
            hideProgress();
            if (response.isSuccess()){
                if( response.getBody()!= null && response.getBody().size() >0) {
                    List<MultiItemEntity> list = adapter.getData();
                    // Replaces the recent header's list with the server list, but only if position
                    // 0 holds that header; an empty reply leaves it unchanged.
                    if (list.get(0).getItemType() == 0) {
                        CurrentBrandModel currentBrandModel = (CurrentBrandModel) list.get(0);
                        currentBrandModel.setBrandList(response.getBody());
                        adapter.notifyDataSetChanged();
                    }
                }
            }else{
                showToast(response.getMsgInfo());
            }
        });
    }

    private void delCuBrandList() {
        // The progress shown here is hidden in the callback on success and on failure.
        showProgerss("");
        RetrofitClient.getInstance().getApiService().deleteCuBrand(new HttpReq<>())
                .compose(respFilter())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(response -> {
            hideProgress();
            if (response.isSuccess()){
                List<MultiItemEntity> list = adapter.getData();
                if (list.get(0).getItemType() == 0) {
                    CurrentBrandModel currentBrandModel = (CurrentBrandModel) list.get(0);
                    // Setting null rather than an empty list relies on the click handler creating
                    // a new list when it finds null.
                    currentBrandModel.setBrandList(null);
                    adapter.notifyDataSetChanged();
                }
                showToast("已删除");
            }else{
                showToast(response.getMsgInfo());
            }
        });
    }

    private void getBrandList() {
        RetrofitClient.getInstance().getApiService().getHasWatchesBrand(new HttpReq<>())
                .compose(this.<HttpResponse<List<AllBrandResp>>>respFilter())
                .as(AutoDispose.<HttpResponse<List<AllBrandResp>>>autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(response -> {
            hideProgress();
            if (response.isSuccess()){
                List<AllBrandResp> body = response.getBody();
                // With no brands, the headers stay as initData built them and the index bar gets
                // no letters.
                if (body == null || body.size() == 0) {
                    return;
                }
                // refreshAdapter sorts body in place, so getpyChar receives the sorted order its
                // comment requires.
                refreshAdapter(body);
                getpyChar(body);
            }else{
                showToast(response.getMsgInfo());
            }
        });
    }

    /**
     * Fixed order: recent header at index 0 (item type 0), hot header at index 1 (item type 1);
     * the other methods check those indices.
     */
    private List<MultiItemEntity> initData() {

        List<MultiItemEntity> list = new ArrayList<>();

        CurrentBrandModel currentBrandModel = new CurrentBrandModel();
        currentBrandModel.setName("最近查看");
        list.add(currentBrandModel);

        HotBrandModel hotSectionModel = new HotBrandModel();
        hotSectionModel.setName("热门品牌");
        list.add(hotSectionModel);

        return list;
    }

    private void refreshAdapter(List<AllBrandResp> body) {
        // Orders by pyChar, with "#" first and "@" last.
        Collections.sort(body, new LettersComparator());
        adapter.setNewData(fillData(body));
        adapter.notifyDataSetChanged();
    }

    private List<MultiItemEntity> fillData(List<AllBrandResp> body) {
        List<AllBrandResp> hotData = new ArrayList<>();
        List<AllBrandResp> totalData = new ArrayList<>();
        for(AllBrandResp dataBean : body){
            // An isHot value of 1 marks a hot brand. Hot brands also go into totalData, so they
            // appear both in the hot header and in the full list.
            if(1 == dataBean.getIsHot()){
                hotData.add(dataBean);
            }
            totalData.add(dataBean);
        }

        // Writes the hot brands into the header at index 1 and appends every brand after the
        // headers in the list that getData returns.
        List<MultiItemEntity> list = adapter.getData();
        if (list.get(1).getItemType() == 1) {
            HotBrandModel hotSectionModel = (HotBrandModel) list.get(1);
            hotSectionModel.setBrandList(hotData);
        }
        list.addAll(totalData);
        return list;
    }

    private class LetterListViewListener implements LetterListView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(final String s) {
            // "#" jumps straight to the top, where the headers are, without looking up a position.
            if (s.equals("#")){
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0,0);
                }
                return;
            }
            // -1 means no item starts with that letter, so nothing scrolls.
            int position = adapter.getSortLettersFirstPosition(s);
            if (position != -1) {
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position,0);
                }else {
                    // Layout managers other than LinearLayoutManager scroll without an offset.
                    recyclerView.getLayoutManager().scrollToPosition(position);
                }
            }
        }
    }

    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
