/*
 * Shows upload image groups in a RecyclerView, one row per group with its name and an uploaded
 * marker. setList copies the given beans into the adapter's own list and drops those whose
 * isVisible is false, so adapter positions index that filtered list. A row click sends the
 * listener from setOnItemClickListener the bean's stored getPosition value, not the row index.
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
import com.brinofen.doloton.views.adapter.upload.bean.UploadImageGalleryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 【】组图适配器
 * <p>
 */
public class UploadImageAdapter extends RecyclerView.Adapter<UploadImageAdapter.ViewHolder> {

    private List<UploadImageGalleryBean> list = new ArrayList<>();    //【】数据数组

    private Context context;    //【】上下文

    private OnItemClickListener mItemClickListener;    //【】点击接口

    /**
     * 【】初始化组图适配器
     *
     * @param context 上下文
     * @param list    上传作品列表
     */
    public UploadImageAdapter(Context context, List<UploadImageGalleryBean> list) {
        this.context = context;
        setList(list);
    }

    /**
     * 【】设置作品列表数据
     *
     * @param list 作品列表数据
     */
    public void setList(List<UploadImageGalleryBean> list) {
        // Issues no change notification, so callers refresh the view themselves. A null argument
        // makes addAll throw.
        this.list.clear();
        this.list.addAll(list);
        for (int i = 0; i < this.list.size(); i++) {
            // Stepping i back re-checks the element that shifted into slot i. In [shown, hidden,
            // hidden, shown], removing index 1 moves the second hidden bean there, so it is
            // removed too and two rows remain.
            if (!this.list.get(i).isVisible()) {
                this.list.remove(i);
                i--;
            }
        }
    }

    /**
     * 【】获取作品列表数据
     *
     * @return 作品列表数据
     */
    public List<UploadImageGalleryBean> getList() {
        // Returns the live internal list, so edits made through it change the displayed data.
        return list;
    }

    @Override
    public int getItemCount() {
        if (list == null) return 0;
        // After setList every kept bean is visible, so this count equals the list size unless a
        // bean's visibility changes later.
        int realLength = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isVisible())
                realLength++;

        }
        return realLength;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_upload_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.item_upload_image_tv.setText(list.get(position).getGroupName());
        // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not shift.
        holder.item_upload_image_tv_uploaded.setVisibility(list.get(position).isUploaded() ? View.VISIBLE : View.INVISIBLE);

        // Rows bound before a listener is registered get no click handler.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> {
                mItemClickListener.onItemClick(list.get(position).getPosition(), view);
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_upload_image_tv;
        TextView item_upload_image_tv_uploaded;

        public ViewHolder(View itemView) {
            super(itemView);

            item_upload_image_tv = itemView.findViewById(R.id.item_upload_image_tv);
            item_upload_image_tv_uploaded = itemView.findViewById(R.id.item_upload_image_tv_uploaded);
        }
    }

    /**
     * 【】设置点击接口
     *
     * @param onItemClickListener 点击接口
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    /**
     * 【】作品列表点击接口
     */
    public interface OnItemClickListener {
        /**
         * 【】点击处理
         *
         * @param position 列表位置
         * @param view     点击View
         */
        void onItemClick(int position, View view);
    }
}
