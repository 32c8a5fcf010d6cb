/*
 * Filter parameter groups: each row shows a parameter name, an arrow that hides or shows the
 * group, and a three-column grid of values built by FilterListItemAdapter. The hidden state is
 * stored on the item, so a rebound row comes back the way the user left it. The click listener is
 * passed to each nested adapter when it is built.
 */
package com.brinofen.doloton.views.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinofen.doloton.R;
import com.brinofen.doloton.bean.resp.OthersParamsResp;
import com.brinofen.doloton.inter.OnCommonClickListener;

public class FilterListAdapter extends BaseQuickAdapter<OthersParamsResp.ListBean, BaseViewHolder> {

    private OnCommonClickListener listener;

    public FilterListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OthersParamsResp.ListBean item) {
        helper.setText(R.id.tv_sub_name, item.getParamsName());
        setShowHide(helper.getView(R.id.iv_show_hide), helper.getView(R.id.recycler_view), item.isHide());
        helper.getView(R.id.iv_show_hide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored flag and applies it straight to the views, without rebinding
                // the row.
                item.setHide(!item.isHide());
                setShowHide(helper.getView(R.id.iv_show_hide), helper.getView(R.id.recycler_view), item.isHide());
            }
        });


        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A new grid manager and value adapter are made on every bind, and they take the listener
        // as it is at that moment.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        FilterListItemAdapter adapter = new FilterListItemAdapter(R.layout.adapter_item_filter_list, item.getWatchParamsValuesDOS());
        adapter.setOnItemClickListener(listener);
        recyclerView.setAdapter(adapter);
    }

    private void setShowHide(ImageView iv, RecyclerView recyclerView, boolean isHide) {
        // Hidden shows arrow_up and removes the grid from layout; shown uses arrow_down.
        iv.setImageResource(isHide ? R.mipmap.arrow_up : R.mipmap.arrow_down);
        recyclerView.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    public void setOnItemClickListener(OnCommonClickListener listener) {
        this.listener = listener;
    }

}
