/*
 * A plain RecyclerView.Adapter over a list of upload entries that the caller owns.
 * onCreateViewHolder inflates layout_item_my_upload, and the ViewHolder looks up its four views
 * once. onBindViewHolder then copies one entry's image URL, name, model number and creation time
 * into them and sets a click handler. The row count is the list's size, and a null list counts as
 * empty.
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
import com.brinofen.doloton.bean.resp.MyUploadWatchInfoResp;
import com.brinofen.doloton.inter.OnCommonClickListener;
import com.brinofen.doloton.utils.GlideUtil;

import java.util.List;

/**
 * The uploads of one review-state tab: image, name, model number and upload time. All rows of a
 * tab share its state, so rows do not show it. A tap reports 0, the position and the item.
 */
public class MyUploadAdapter extends RecyclerView.Adapter<MyUploadAdapter.ViewHolder> {

    /**
     * Used both to inflate rows and to load images.
     */
    private Context mContext;
    private List<MyUploadWatchInfoResp.ListBean> mDatas;
    private OnCommonClickListener listener;

    /**
     * Keeps the caller's list itself, so the caller's changes show after a notify call.
     */
    public MyUploadAdapter(Context mContext, List<MyUploadWatchInfoResp.ListBean> mDatas, int status) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    public void setOnItemClickListener(OnCommonClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_my_upload, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The position must be below getItemCount, so the list must not shrink without a notify
        // call.
        MyUploadWatchInfoResp.ListBean item = mDatas.get(position);
        GlideUtil.loadAESImageIntoImageView(mContext, item.getImageUrl(), holder.ivLogo, null);
        holder.tvName.setText(item.getName());
        holder.tvModelNo.setText(item.getModelNo());
        holder.tvTime.setText(item.getCreateTime());
        // The handler captures the position and item of this binding, and a rebind replaces it
        // with a new one.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(0, position, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * An inner, non-static class. The four views are found once here, so binding only sets their
     * content.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivLogo;
        private TextView tvName;
        private TextView tvModelNo;
        private TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);

            ivLogo = itemView.findViewById(R.id.iv_logo);
            tvName = itemView.findViewById(R.id.tv_name);
            tvModelNo = itemView.findViewById(R.id.tv_model_no);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
