/*
 * Builds one BaseQuickAdapter row per AllBrandResp from layout_item_apprasial_brand, with the
 * brand name as text and its logo loaded by GlideUtil. The level passed at construction never
 * changes and tags every click, so a listener shared by several section adapters can tell them
 * apart.
 */
package com.brinofen.doloton.views.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinofen.doloton.R;
import com.brinofen.doloton.bean.resp.upload.AllBrandResp;
import com.brinofen.doloton.inter.OnCommonClickListener;
import com.brinofen.doloton.utils.GlideUtil;

import java.util.List;

/**
 * Brand chips (logo and name) inside one section of the brand list. A tap reports the section's
 * level, the position and the brand.
 */
public class ApprasialBrandItemAdapter extends BaseQuickAdapter<AllBrandResp, BaseViewHolder> {

    /**
     * Fixed for the adapter's life and sent as the first click argument.
     */
    private final int level;
    private OnCommonClickListener listener;

    public ApprasialBrandItemAdapter(List<AllBrandResp> data, int level) {
        super(R.layout.layout_item_apprasial_brand, data);
        this.level = level;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllBrandResp item) {
        helper.setText(R.id.tv_name, item.getBrandName());
        GlideUtil.loadAESImageIntoImageView(mContext, item.getLogoImage(), helper.getView(R.id.iv_logo), null);
        // The whole row is clickable, and the position is read at tap time rather than at binding.
        helper.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(level, helper.getAdapterPosition(), item);
            }
        });
    }

    public void setOnItemClickListener(OnCommonClickListener listener) {
        this.listener = listener;
    }
}
