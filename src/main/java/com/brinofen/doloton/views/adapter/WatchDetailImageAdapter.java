/*
 * Shows a two-level list. The outer adapter gives each image group a row with a title and a nested
 * RecyclerView, and each bind sets a fresh ImageGridAdapter on that nested view. The nested
 * adapter loads each URL into an image cell and reports taps through the private OnImageClick. The
 * outer bind turns that into the public OnImageGroupItemClickListener call with both indices. The
 * nested grid's layout manager is created once per outer holder, so reused holders keep it while
 * their adapter changes.
 */
package com.brinofen.doloton.views.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.doloton.R;
import com.brinofen.doloton.bean.resp.GetWatchDetailResp;
import com.brinofen.doloton.utils.GlideUtil;
import com.brinofen.doloton.widget.FullyGridLayoutManager;

import java.util.List;

/**
 * One row per image group: the group name over a grid of its images, three a row. A tap on an
 * image reports the group's index and the image's index in the group.
 */
public class WatchDetailImageAdapter extends RecyclerView.Adapter<WatchDetailImageAdapter.ViewHolder> {

    /**
     * Used to inflate both row types, to build the grid layout manager and to load images;
     * ImageGridAdapter, as an inner class, reads it too.
     */
    private Context context;
    /**
     * 传入的数据
     */
    private List<GetWatchDetailResp.WatchImageGroup> list;

    /**
     * Optional; while it is null, image taps do nothing.
     */
    private OnImageGroupItemClickListener onImageGroupItemClickListener;

    public WatchDetailImageAdapter(Context context, List<GetWatchDetailResp.WatchImageGroup> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_watch_detail_image, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        GetWatchDetailResp.WatchImageGroup group = list.get(i);
        viewHolder.item_watch_detail_image_tv_name.setText(group.getGroupName());
        // A new inner adapter per bind drops the old group's images when the row is reused for
        // another group.
        viewHolder.item_watch_detail_image_rv.setAdapter(new ImageGridAdapter(group.getWatchUrlList(), imageIndex -> {
            if (onImageGroupItemClickListener != null) {
                // Read at tap time; it may be RecyclerView.NO_POSITION (-1) while the outer list
                // has pending changes.
                onImageGroupItemClickListener.onItemClick(viewHolder.getAdapterPosition(), imageIndex);
            }
        }));
    }

    public void setOnImageGroupItemClickListener(OnImageGroupItemClickListener onImageGroupItemClickListener) {
        this.onImageGroupItemClickListener = onImageGroupItemClickListener;
    }

    public interface OnImageGroupItemClickListener {
        void onItemClick(int groupPosition, int imagePosition);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView item_watch_detail_image_tv_name;
        RecyclerView item_watch_detail_image_rv;

        public ViewHolder(View itemView) {
            super(itemView);
            item_watch_detail_image_tv_name = itemView.findViewById(R.id.item_watch_detail_image_tv_name);
            item_watch_detail_image_rv = itemView.findViewById(R.id.item_watch_detail_image_rv);
            // Three columns, laid out vertically. The grid auto-measures, so the nested list is as
            // tall as all its rows.
            item_watch_detail_image_rv.setLayoutManager(new FullyGridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        }
    }

    /**
     * The images of one group.
     */
    private class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageHolder> {

        /**
         * May be null, which gives an empty grid.
         */
        private final List<GetWatchDetailResp.WatchUrl> urls;
        private final OnImageClick onImageClick;

        ImageGridAdapter(List<GetWatchDetailResp.WatchUrl> urls, OnImageClick onImageClick) {
            this.urls = urls;
            this.onImageClick = onImageClick;
        }

        @Override
        public int getItemCount() {
            return urls == null ? 0 : urls.size();
        }

        @NonNull
        @Override
        public ImageHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_adjustment_image_detail, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ImageHolder imageHolder, int i) {
            GlideUtil.loadAESImageIntoImageView(context, urls.get(i).getUrl(), imageHolder.image, null);
            // Reports the index within this group. onImageClick is non-null here because its one
            // creator passes a lambda.
            imageHolder.itemView.setOnClickListener(v -> onImageClick.onClick(imageHolder.getAdapterPosition()));
        }

        class ImageHolder extends RecyclerView.ViewHolder {

            ImageView image;

            ImageHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.item_adjustment_image_iv);
            }
        }
    }

    /**
     * Private, so only the outer bind supplies it.
     */
    private interface OnImageClick {
        void onClick(int imageIndex);
    }
}
