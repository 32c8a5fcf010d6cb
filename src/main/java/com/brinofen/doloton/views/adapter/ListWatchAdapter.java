/*
 * Lists watches with an image, the name and a price. A positive price is formatted to two decimals
 * and shown through text_watch_price; otherwise the text_watch_price_no text is shown. The adapter
 * creates its own list in the constructor, so mDatas is never null, and setDatas clears or appends
 * without notifying. A tap sends type 0, the bound position and the WatchInfoItem to the
 * OnCommonClickListener.
 */
package com.brinofen.doloton.views.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.doloton.R;
import com.brinofen.doloton.bean.model.WatchInfoItem;
import com.brinofen.doloton.inter.OnCommonClickListener;
import com.brinofen.doloton.utils.GlideUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ListWatchAdapter extends RecyclerView.Adapter<ListWatchAdapter.ViewHolder> {

    private Context mContext;
    private List<WatchInfoItem> mDatas;
    private OnCommonClickListener listener;

    /**
     * Starts with an own empty list, so setDatas and getItemCount never see null.
     */
    public ListWatchAdapter(Context mContext) {
        this.mContext = mContext;
        this.mDatas = new ArrayList<>();
    }

    /**
     * A null input always clears the rows, even with isClear false. An empty list with isClear
     * false changes nothing.
     */
    public ListWatchAdapter setDatas(List<WatchInfoItem> mDatas, boolean isClear) {
        if (mDatas == null) {
            this.mDatas.clear();
            return this;
        }

        // The size check only skips clearing a list that is already empty.
        if (this.mDatas.size() > 0 && isClear) {
            this.mDatas.clear();
        }
        this.mDatas.addAll(mDatas);
        return this;
    }

    public void setOnItemClickListener(OnCommonClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ListWatchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ListWatchAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_list_watch, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ListWatchAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        GlideUtil.loadAESImageIntoImageView(mContext, mDatas.get(position).getImageUrl(), holder.ivLogo, null);
        holder.tvName.setText(mDatas.get(position).getName());
        // When the price is not empty it must be numeric text, since Double.valueOf throws
        // NumberFormatException otherwise. Values such as "0" or "-5" show the no-price text.
        if (!TextUtils.isEmpty(mDatas.get(position).getPrice()) && !(Double.valueOf(mDatas.get(position).getPrice()) <= 0)) {
            // For example, "1234.5" becomes "1234.50" before it is put into the text_watch_price
            // pattern.
            holder.tvPrice.setText(String.format(mContext.getString(R.string.text_watch_price), getMoneyFormat(mDatas.get(position).getPrice())));
        } else {
            holder.tvPrice.setText(R.string.text_watch_price_no);
        }


        // position is captured at bind. The item is read from mDatas when the tap happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onClick(0, position, mDatas.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivLogo;
        private TextView tvName;
        private TextView tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);

            ivLogo = itemView.findViewById(R.id.iv_logo);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }
    }

    /*
     *  金额显示（两位小数点）
     */
    private String getMoneyFormat(String money) {
        // The pattern gives at least one integer digit, exactly two decimals and no grouping. For
        // example, "99.999" becomes "100.00" and "0.5" becomes "0.50". The decimal mark follows
        // the default locale.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(Double.valueOf(money));
    }
}
