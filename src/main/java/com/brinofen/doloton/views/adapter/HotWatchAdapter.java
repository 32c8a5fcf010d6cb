/*
 * Shows popular watches as cards. Each card has an image loaded through GlideUtil, a hot badge,
 * the name, and a browse count put into the text_appraise_num format string. Data comes from the
 * constructor or setDatas, and callers notify. A tap sends type 0, the bound position and the
 * WatchInfoItem to the OnCommonClickListener.
 */
package com.brinofen.doloton.views.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.doloton.R;
import com.brinofen.doloton.bean.model.WatchInfoItem;
import com.brinofen.doloton.inter.OnCommonClickListener;
import com.brinofen.doloton.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class HotWatchAdapter extends RecyclerView.Adapter<HotWatchAdapter.ViewHolder> {

    private Context mContext;
    private List<WatchInfoItem> mDatas;
    private OnCommonClickListener listener;

    /**
     * Holds the caller's list by reference, so setDatas later clears and fills that same list.
     */
    public HotWatchAdapter(Context mContext, List<WatchInfoItem> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    /**
     * isClear replaces the items and false appends. An empty or null input with isClear leaves the
     * list empty. This does not notify.
     */
    public HotWatchAdapter setDatas(List<WatchInfoItem> mDatas, boolean isClear) {
        // A null list is replaced by a new one, so after setDatas, mDatas is never null. A null
        // input then adds nothing.
        if (this.mDatas == null) {
            this.mDatas = new ArrayList<>();
        } else {
            if (this.mDatas.size() > 0 && isClear) {
                this.mDatas.clear();
            }
        }
        if (mDatas != null) {
            this.mDatas.addAll(mDatas);
        }
        return this;
    }

    public void setOnItemClickListener(OnCommonClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public HotWatchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HotWatchAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_hot_watch, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final HotWatchAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        GlideUtil.loadAESImageIntoImageView(mContext, mDatas.get(position).getImageUrl(), holder.ivLogo, null);

        // Only the exact string "1" shows the badge; null, "0" or any other value hides it. GONE
        // frees its space, and both branches run so a recycled card never keeps a stale badge.
        if ("1".equals(mDatas.get(position).getIsHot())) {
            holder.ivHot.setVisibility(View.VISIBLE);
        } else {
            holder.ivHot.setVisibility(View.GONE);
        }
        holder.tvName.setText(mDatas.get(position).getName());
        // The browse number is substituted into the localized text_appraise_num pattern from
        // resources.
        holder.tvNum.setText(String.format(mContext.getString(R.string.text_appraise_num), mDatas.get(position).getBrowseNumber()));

        // Sends the position captured at bind, and reads the item from mDatas when the click
        // happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(0, position, mDatas.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows while no list has been set.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Looks up the card's four views once when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivLogo;
        private ImageView ivHot;
        private TextView tvName;
        private TextView tvNum;

        public ViewHolder(View itemView) {
            super(itemView);

            ivLogo = itemView.findViewById(R.id.iv_logo);
            ivHot = itemView.findViewById(R.id.iv_hot);
            tvName = itemView.findViewById(R.id.tv_name);
            tvNum = itemView.findViewById(R.id.tv_num);
        }
    }
}
