/*
 * Brand filter chips: each item's checked flag picks the chip's background and text colour. A tap
 * flips the flag, toggles the brand in selectMaps, rebinds the chip and notifies the listener.
 */
package com.brinofen.doloton.views.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinofen.doloton.R;
import com.brinofen.doloton.bean.resp.upload.AllBrandResp;
import com.brinofen.doloton.inter.OnCommonClickListener;

import java.util.HashMap;
import java.util.Map;

public class FilterBrandsListAdapter extends BaseQuickAdapter<AllBrandResp, BaseViewHolder> {

    private OnCommonClickListener listener;
    /**
     * Brand id to brand name for the selected chips. Only the tap handler and setSelectMaps change
     * it.
     */
    private Map<String, String> selectMaps = new HashMap<>();

    public FilterBrandsListAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Toggles by brand id alone: an id already present is removed whatever the name, and an absent
     * one is added. Two calls with "7" leave it absent.
     */
    public void setSelectMaps(String brandId, String name) {
        if (selectMaps.containsKey(brandId)) {
            selectMaps.remove(brandId);
        } else {
            selectMaps.put(brandId, name);
        }
    }

    /**
     * Returns the live map, so later taps change what the caller holds.
     */
    public Map<String, String> getSelectMaps() {
        return selectMaps;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllBrandResp item) {
        helper.setText(R.id.tv_name, item.getBrandName());
        if (item.isChecked()) {
            helper.setBackgroundRes(R.id.tv_name, R.drawable.list_filter_select);
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.white));
        } else {
            helper.setBackgroundRes(R.id.tv_name, R.drawable.list_filter_unselect);
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.color_333333));
        }

        helper.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag and the map are each toggled once per tap, which keeps them in step as
                // long as both start in agreement.
                item.setChecked(!item.isChecked());
                setSelectMaps(item.getBrandId(), item.getBrandName());
                notifyItemChanged(helper.getAdapterPosition());
                if (listener != null) {
                    // The listener always gets type 0, the current position and the tapped brand.
                    listener.onClick(0, helper.getAdapterPosition(), item);
                }
            }
        });
    }

    public void setOnItemClickListener(OnCommonClickListener listener) {
        this.listener = listener;
    }

}
