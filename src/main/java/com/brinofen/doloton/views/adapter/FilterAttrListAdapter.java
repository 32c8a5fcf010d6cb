/*
 * Series filter chips: each item's checked flag picks the chip's background and text colour. A tap
 * flips the flag, toggles the series in selectMaps, rebinds the chip and notifies the listener.
 */
package com.brinofen.doloton.views.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinofen.doloton.R;
import com.brinofen.doloton.bean.resp.upload.GetSeriesByBrandIdResp;
import com.brinofen.doloton.inter.OnCommonClickListener;

import java.util.HashMap;
import java.util.Map;

public class FilterAttrListAdapter extends BaseQuickAdapter<GetSeriesByBrandIdResp, BaseViewHolder> {

    private OnCommonClickListener listener;
    /**
     * Series id to series name for the selected chips. Only the tap handler and setSelectMaps
     * change it.
     */
    private Map<String, String> selectMaps = new HashMap<>();

    public FilterAttrListAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Toggles by id alone: an id already present is removed whatever the name, and an absent one
     * is added. Two calls with "12" leave it absent.
     */
    public void setSelectMaps(String id, String name) {
        if (selectMaps.containsKey(id)) {
            selectMaps.remove(id);
        } else {
            selectMaps.put(id, name);
        }
    }

    /**
     * Returns the live map, so later taps change what the caller holds.
     */
    public Map<String, String> getSelectMaps() {
        return selectMaps;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetSeriesByBrandIdResp item) {
        helper.setText(R.id.tv_name, item.getSeriesName());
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
                setSelectMaps(item.getId(), item.getSeriesName());
                notifyItemChanged(helper.getAdapterPosition());
                if (listener != null) {
                    // The listener always gets type 0, the current position and the tapped series.
                    listener.onClick(0, helper.getAdapterPosition(), item);
                }
            }
        });
    }

    public void setOnItemClickListener(OnCommonClickListener listener) {
        this.listener = listener;
    }
}
