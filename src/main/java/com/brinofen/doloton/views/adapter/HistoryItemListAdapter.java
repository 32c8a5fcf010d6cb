/*
 * Binds one date group's watch entries for the history screen. Each row shows the name, the price
 * after a yuan sign, an image loaded through GlideUtil, a divider, and a checkbox that appears
 * only in editing mode. HistoryListAdapter builds one of these per group holder and refills it
 * with setDatas(list, true).notifyDataSetChanged() on each rebind. Row taps go to the shared
 * OnCommonClickListener with type 1. A checkbox click flips the entry's isChecked and posts a
 * HISTORY_ITEM Message on the default EventBus.
 */
package com.brinofen.doloton.views.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.doloton.R;
import com.brinofen.doloton.bean.base.Message;
import com.brinofen.doloton.bean.resp.HistoryResp;
import com.brinofen.doloton.inter.OnCommonClickListener;
import com.brinofen.doloton.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HistoryItemListAdapter extends RecyclerView.Adapter<HistoryItemListAdapter.ViewHolder> {

    private Context mContext;
    private List<HistoryResp.WatchListBean> mDatas;
    private OnCommonClickListener listener;

    /**
     * Goes through setDatas, so the entries are copied into an adapter-owned ArrayList. A null or
     * empty list leaves mDatas null, and getItemCount reports that as zero rows.
     */
    public HistoryItemListAdapter(Context mContext, List<HistoryResp.WatchListBean> mDatas) {
        this.mContext = mContext;
        setDatas(mDatas, true);
    }

    /**
     * isClear replaces the list and false appends to it; null or empty input with isClear empties
     * it, so a recycled row shows no other group's watches. This does not notify, so callers chain
     * notifyDataSetChanged.
     */
    public HistoryItemListAdapter setDatas(List<HistoryResp.WatchListBean> mDatas, boolean isClear) {
        if (mDatas == null || mDatas.size() == 0) {
            if (isClear && this.mDatas != null) this.mDatas.clear();
            return this;
        }
        // The list is created only once real data arrives, and later calls reuse it. addAll copies
        // the element references, so later changes to the caller's list do not change this
        // adapter's rows.
        if (this.mDatas == null) {
            this.mDatas = new ArrayList<>();
        } else {
            if (this.mDatas.size() > 0 && isClear) {
                this.mDatas.clear();
            }
        }
        this.mDatas.addAll(mDatas);
        return this;
    }

    public void setOnItemClickListener(OnCommonClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public HistoryItemListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryItemListAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final HistoryItemListAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final HistoryResp.WatchListBean item = mDatas.get(position);
        holder.tvName.setText(item.getName());
        // getPrice is inserted as plain text after the sign. For example, 1200 shows as ￥1200,
        // with no decimal formatting.
        holder.tvPrice.setText(String.format("￥%s", item.getPrice()));

        // The divider under the last row is hidden with INVISIBLE, so the row keeps its height.
        // The else branch is needed because a recycled holder may come from a former last row.
        if (position == mDatas.size() - 1) {
            holder.vLine.setVisibility(View.INVISIBLE);
        } else {
            holder.vLine.setVisibility(View.VISIBLE);
        }

        GlideUtil.loadAESImageIntoImageView(mContext, mDatas.get(position).getImageUrl(), holder.ivLogo, null);

        if (item.isEdting) {
            holder.cb.setVisibility(View.VISIBLE);
        } else {
            holder.cb.setVisibility(View.GONE);
        }
        // position is captured when the row is bound. Type 1 lets a listener shared with the outer
        // history adapter tell entry taps apart.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(1, position, mDatas.get(position));
                }
            }
        });

        // Drops any checked-change listener before setChecked, so restoring the saved state on a
        // recycled view fires no listener left over from an earlier bind.
        holder.cb.setOnCheckedChangeListener(null);
        holder.cb.setChecked(item.isChecked);
        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox toggles its own display on click, and this toggles the bean, so the
                // two stay in step without a notify.
                item.isChecked = !item.isChecked;
                EventBus.getDefault().post(new Message().setMsg_id(Message.MsgId.HISTORY_ITEM));
            }
        });
    }

    @Override
    public int getItemCount() {
        // mDatas is still null when the constructor received no entries.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Caches the row's views once, so a rebind needs no findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private CheckBox cb;
        private TextView tvName;
        private TextView tvPrice;
        private ImageView ivLogo;
        private View vLine;

        public ViewHolder(View itemView) {
            super(itemView);

            cb = itemView.findViewById(R.id.checkbox);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            ivLogo = itemView.findViewById(R.id.iv_logo);
            vLine = itemView.findViewById(R.id.view_line);
        }
    }
}
