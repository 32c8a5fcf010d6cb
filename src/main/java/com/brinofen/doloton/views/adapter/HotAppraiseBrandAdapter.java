/*
 * Shows a row of brand logos. Each row is one ImageView filled through
 * GlideUtil.loadAESImageIntoImageView from the brand's logo image. A tap passes type 0, the bound
 * position and the BrandItemResp to the OnCommonClickListener. Data comes from the constructor or
 * from setDatas, and every notify is left to the caller.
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

import com.brinofen.doloton.R;
import com.brinofen.doloton.bean.resp.BrandItemResp;
import com.brinofen.doloton.inter.OnCommonClickListener;
import com.brinofen.doloton.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class HotAppraiseBrandAdapter extends RecyclerView.Adapter<HotAppraiseBrandAdapter.ViewHolder> {

    private Context mContext;
    private List<BrandItemResp> mDatas;
    private OnCommonClickListener listener;

    /**
     * Keeps the caller's list itself. A later setDatas with isClear clears and refills that same
     * list, and the caller's own edits to it show up here after a notify.
     */
    public HotAppraiseBrandAdapter(Context mContext, List<BrandItemResp> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    /**
     * Unlike HistoryListAdapter, an empty input is not skipped. With isClear true, an empty or
     * null list empties the adapter. This does not notify.
     */
    public HotAppraiseBrandAdapter setDatas(List<BrandItemResp> mDatas, boolean isClear) {
        // A null list is replaced by a new ArrayList, so after any setDatas call mDatas is never
        // null.
        if (this.mDatas == null) {
            this.mDatas = new ArrayList<>();
        } else {
            // The size check only skips clearing a list that is already empty; with isClear false,
            // new brands are appended.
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
    public HotAppraiseBrandAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HotAppraiseBrandAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_hot_appraise_brand, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final HotAppraiseBrandAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        GlideUtil.loadAESImageIntoImageView(mContext, mDatas.get(position).getLogoImage(), holder.ivLogo, null);
        // position is captured at bind time. The tapped brand is read from mDatas when the click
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

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivLogo;

        public ViewHolder(View itemView) {
            super(itemView);

            ivLogo = itemView.findViewById(R.id.iv_logo);
        }
    }
}
