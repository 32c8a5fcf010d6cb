/*
 * Binds a three-level brand list: a current-brand section with a delete icon, a hot-brand section,
 * and single brand rows grouped under letter headers. The two section levels each hold a nested
 * RecyclerView that initList fills with a wrapping flexbox ApprasialBrandItemAdapter. A brand row
 * decides whether to show its letter header by comparing its letter with the row above, so brand
 * rows must be sorted by letter. The click listener is handed to child adapters when they are
 * built, so it must be set before rows bind.
 */
package com.brinofen.doloton.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.brinofen.doloton.R;
import com.brinofen.doloton.bean.model.CurrentBrandModel;
import com.brinofen.doloton.bean.model.HotBrandModel;
import com.brinofen.doloton.bean.resp.upload.AllBrandResp;
import com.brinofen.doloton.inter.OnCommonClickListener;
import com.brinofen.doloton.utils.GlideUtil;
import com.brinofen.doloton.utils.LogUtil;

import java.util.List;

public class ApprasialAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Item type values, each mapped to its layout in the constructor; every entity's getItemType
     * must return one of these.
     */
    public static final int LEVEL_ONE = 0;
    public static final int LEVEL_TWO = 1;
    public static final int LEVEL_THREE = 2;

    /**
     * Action code sent when the delete icon in the current-brand section is tapped; the position
     * argument sent with it is always 0.
     */
    public static final int LEVEL_ONE_DELETE = -100;

    /**
     * Read at click time by this adapter's rows, but copied into child adapters at bind time, so a
     * listener set later only reaches child lists built afterwards.
     */
    private OnCommonClickListener listener;

    public ApprasialAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(LEVEL_ONE, R.layout.layout_item_apprasial_one);
        addItemType(LEVEL_TWO, R.layout.layout_item_apprasial_two);
        addItemType(LEVEL_THREE, R.layout.layout_item_apprasial_three);
    }

    public void setOnItemClickListener(OnCommonClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case LEVEL_ONE:
                LogUtil.i("ApprasialAdapter", "LEVEL ==> 0");
                // Level-one items are assumed to be CurrentBrandModel; another class here throws
                // ClassCastException.
                CurrentBrandModel model = (CurrentBrandModel) item;
                helper.setText(R.id.tv_letter, model.getName());
                helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(LEVEL_ONE_DELETE, 0);
                        }
                    }
                });

                // A null or empty brand list hides the rel_brand area and skips building the child
                // list; setGone with false means hidden.
                if (model.getBrandList() == null || model.getBrandList().size() == 0) {
                    helper.setGone(R.id.rel_brand, false);
                } else {
                    helper.setGone(R.id.rel_brand, true);
                    initList(helper.getView(R.id.recycler_view), model.getBrandList(), LEVEL_ONE);
                }
                break;
            case LEVEL_TWO:
                LogUtil.i("ApprasialAdapter", "LEVEL ==> 1");
                HotBrandModel hotBrandModel = (HotBrandModel) item;
                helper.setText(R.id.tv_letter, hotBrandModel.getName());
                // Unlike level one, the hot-brand list is passed on without a null or empty check.
                initList(helper.getView(R.id.recycler_view), hotBrandModel.getBrandList(), LEVEL_TWO);
                break;
            case LEVEL_THREE:
                AllBrandResp bean = (AllBrandResp) item;
                int pos = helper.getAdapterPosition();
                LogUtil.i("ApprasialAdapter", "LEVEL ==> 2, pos ==> " + pos);
                // Only the first brand of each letter group shows the letter header
                if (pos > 2) {
                    if (bean.getPyChar().equals(((AllBrandResp) getData().get(pos - 1)).getPyChar())) {
                        helper.setGone(R.id.rel_letter, false);
                        helper.setGone(R.id.view_line, true);
                    } else {
                        helper.setGone(R.id.rel_letter, true);
                        helper.setGone(R.id.view_line, false);
                        helper.setText(R.id.tv_letter, bean.getPyChar());
                    }
                } else {
                    helper.setGone(R.id.rel_letter, true);
                    helper.setGone(R.id.view_line, false);
                    helper.setText(R.id.tv_letter, bean.getPyChar());
                }


                helper.setText(R.id.tv_name, bean.getBrandName());
                GlideUtil.loadAESImageIntoImageView(mContext, bean.getLogoImage(), helper.getView(R.id.iv_logo), null);
                helper.getView(R.id.rel_brand).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The position is read when the tap happens, not when the row was
                            // bound, so it stays current if rows have moved.
                            listener.onClick(LEVEL_THREE, helper.getAdapterPosition(), bean);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Linear scan returning the index of the first brand row whose letter equals the argument, or
     * -1 for empty data or no match. For data [current, hot, "A" brand, "B" brand], "B" gives 3.
     */
    public int getSortLettersFirstPosition(String letter) {
        if (getData().isEmpty()) {
            return -1;
        }

        int fpos = -1;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getItemType() == LEVEL_THREE && ((AllBrandResp) getData().get(i)).getPyChar().equals(letter)) {
                return i;
            }
        }
        return fpos;
    }

    /**
     * A new layout manager and child adapter are built on every bind. Chips flow left to right and
     * wrap onto new lines. level passes the row level to the child adapter, and child clicks reach
     * the same listener as this adapter.
     */
    private void initList(RecyclerView recyclerView, List<AllBrandResp> list, int level) {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView.setLayoutManager(layoutManager);
        ApprasialBrandItemAdapter adapter = new ApprasialBrandItemAdapter(list, level);
        adapter.setOnItemClickListener(listener);
        recyclerView.setAdapter(adapter);
    }
}
