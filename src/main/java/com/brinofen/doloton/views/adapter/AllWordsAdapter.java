/*
 * Wraps a list of strings in BaseQuickAdapter rows built from layout_item_all_words. convert fills
 * each row's text and wires its click, and setData swaps the whole list through setNewData. Clicks
 * go to whichever listener was set last, and it may be set before or after the data arrives.
 */
package com.brinofen.doloton.views.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinofen.doloton.R;
import com.brinofen.doloton.inter.OnCommonClickListener;

import java.util.List;

/**
 * Search history chips. A tap reports 0, the position and the word.
 */
public class AllWordsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private OnCommonClickListener listener;

    public AllWordsAdapter(List<String> data) {
        super(R.layout.layout_item_all_words, data);
    }

    /**
     * Shows the given list itself; null shows no chips.
     */
    public void setData(List<String> data) {
        setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
        // Only the name view takes taps, not the row around it. The position is read when tapped,
        // so it follows any moves made since binding.
        helper.getView(R.id.tv_name).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(0, helper.getAdapterPosition(), item);
            }
        });
    }

    public void setOnItemClickListener(OnCommonClickListener listener) {
        this.listener = listener;
    }
}
