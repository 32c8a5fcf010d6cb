/*
 * Value chips for one filter parameter, laid out by FilterListAdapter. Each chip's checked flag
 * picks its background and text colour. A tap flips the flag, rebinds just that chip and passes
 * type 0, the current position and the value to the listener. Unlike the brand and series
 * adapters, no map of selected values is kept here, so callers read the flags on the items.
 */
package com.brinofen.doloton.views.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinofen.doloton.R;
import com.brinofen.doloton.bean.model.WatchParamsValuesDOSBean;
import com.brinofen.doloton.inter.OnCommonClickListener;

import java.util.List;

public class FilterListItemAdapter extends BaseQuickAdapter<WatchParamsValuesDOSBean, BaseViewHolder> {

    private OnCommonClickListener listener;

    public FilterListItemAdapter(int layoutResId, List<WatchParamsValuesDOSBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WatchParamsValuesDOSBean item) {
        helper.setText(R.id.tv_name, item.getName());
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
                // The flag changes before the rebind, so the chip redraws in its new colours.
                item.setChecked(!item.isChecked());
                notifyItemChanged(helper.getAdapterPosition());
                if (listener != null) {
                    listener.onClick(0, helper.getAdapterPosition(), item);
                }
            }
        });
    }

    public void setOnItemClickListener(OnCommonClickListener listener) {
        this.listener = listener;
    }

}
