/*
 * Lists image groups for upload as named rows with an uploaded marker. It keeps its own ArrayList
 * copy holding only the AdjustmentImageGalleryBean items whose isVisible is true. setList rebuilds
 * that copy, getItemCount counts the visible entries in it, and onBindViewHolder reads the group
 * name, uploaded flag and image group from the entry at the row index. Taps go to the registered
 * OnItemClickListener with the row index and the entry's image group.
 */
package com.brinofen.doloton.views.adapter.upload;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinofen.doloton.R;
import com.brinofen.doloton.views.adapter.upload.bean.AdjustmentImageGalleryBean;

import java.util.ArrayList;
import java.util.List;

public class AdjustmentImageAdapter extends RecyclerView.Adapter<AdjustmentImageAdapter.ViewHolder>{

    private Context context;
    /**
     * 传入的数据
     */
    private List<AdjustmentImageGalleryBean> list = new ArrayList<>();

    public AdjustmentImageAdapter(Context context, List<AdjustmentImageGalleryBean> list){
        this.context = context;
        // setList calls addAll on the argument, so the list passed here must not be null.
        setList(list);
    }

    public void setList(List<AdjustmentImageGalleryBean> list) {
        this.list.clear();
        // Elements are copied by reference, so the beans are shared with the caller's list even
        // though the list itself is not.
        this.list.addAll(list);

        for (int i = 0; i < this.list.size(); i++){
            if (!this.list.get(i).isVisible()){
                this.list.remove(i);
                // Stepping back one keeps the element that slid into slot i from being skipped.
                // Example: [visible, hidden, hidden, visible] removes index 1, checks index 1
                // again, removes the second hidden entry there, and ends with two entries.
                i--;
            }
        }
    }

    public List<AdjustmentImageGalleryBean> getList() {
        return list;
    }

    @Override
    public int getItemCount() {
        if (list == null)
            return 0;
        else {
            // Right after setList this equals list.size(). It is smaller only if a bean's visible
            // flag is turned off later through a shared reference.
            int count = 0;
            for (int i = 0; i < list.size(); i++){
                if (list.get(i).isVisible())
                    count++;
            }
            return count;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_upload_image, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.item_upload_image_tv.setText(list.get(i).getGroupName());
        // INVISIBLE keeps the marker's space in the row, so names line up whether or not a group
        // is uploaded.
        viewHolder.item_upload_image_tv_uploaded.setVisibility(list.get(i).isUploaded() ? View.VISIBLE : View.INVISIBLE);
        if (mItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(v -> {
                // Uses the index i captured at bind time, so a row must be rebound after the list
                // changes for the tap to report the new entry.
                mItemClickListener.onItemClick(i, list.get(i).getImageGroup(), v);
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView item_upload_image_tv;
        TextView item_upload_image_tv_uploaded;

        public ViewHolder(View itemView) {
            super(itemView);
            item_upload_image_tv = itemView.findViewById(R.id.item_upload_image_tv);
            item_upload_image_tv_uploaded = itemView.findViewById(R.id.item_upload_image_tv_uploaded);
        }
    }

    /**
     * 设置回调监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, int imageGroup, View v);
    }
}
