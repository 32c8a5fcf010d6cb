/*
 * Shows picked image files in a grid with a delete control on each, plus an optional add cell
 * after the last file that asks the caller for more pictures. The file list is the caller's own
 * list, shared through getList; deleting a cell removes the file from that list and sends the
 * matching notify calls itself. The add cell exists only while isShowAddIcon is set and fewer than
 * selectMax files are held; it sits at position list.size() and is told apart by getItemViewType.
 * Tap, delete and add events go to three separate listeners, and the add listener can be set only
 * through the constructor.
 */
package com.brinofen.doloton.views.adapter.upload;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brinofen.doloton.R;

import java.io.File;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private Context context;
    /**
     * Cap on files per grid: at 15 files the add cell is dropped, and a tap on it shows a toast
     * instead of calling the listener.
     */
    private  int selectMax = 15;

    /**
     * 选择照片的list
     */
    private List<File> list;
    /**
     * Fixed at construction; decides whether position list.size() can exist as the add cell.
     */
    private boolean isShowAddIcon;

    public GridImageAdapter(Context context, List<File> list, onAddPicClickListener mOnAddPicClickListener, boolean isShowAddIcon) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
        this.isShowAddIcon = isShowAddIcon;

        this.list = list;
    }

    public void setList(List<File> list) {
        this.list = list;
    }

    public List<File> getList() {
        return list;
    }

    /**
     * With the add icon on, 3 files give 2 here, while getCurrentFileCount gives 3.
     */
    public int getCurrentSize(){
        if (list == null)
            return 0;
        //如果是显示添加item的 则减一
        return isShowAddIcon ? (list.size() - 1) : list.size();
    }

    /**
     * Counts the files held, with no adjustment for the add cell.
     */
    public int getCurrentFileCount(){
        if (list == null)
            return 0;
        return list.size();
    }

    @Override
    public int getItemCount() {
        if (list == null)
            return 0;
        else {
            //如果是显示添加item的
            if (isShowAddIcon) {
                // Example: 4 files give 5 rows, the last being the add cell, while 15 files give
                // 15 rows and no add cell.
                return list.size() < selectMax ? list.size() + 1 : list.size();
            } else {
                return list.size();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position list.size() is the add cell. Without the add icon, getItemCount never
        // reaches that position, so every bound row is a picture.
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Both view types use the same layout; the add cell is made at bind time by changing the
        // image and hiding the delete control.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_upload_image_detail, viewGroup, false));
    }

    /**
     * 创建ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;
        LinearLayout lin_delete;

        public ViewHolder(View view) {
            super(view);
            iv_image = view.findViewById(R.id.iv_image);
            lin_delete = view.findViewById(R.id.lin_delete);
        }
    }

    private boolean isShowAddItem(int position) {
        int size = list == null ? 0 : list.size();
        return position == size;
    }

    /**
     * Binds either the add cell (add image, hidden delete control, a tap that asks for pictures)
     * or a file cell (delete control, Glide load of the file, optional tap listener). The add-cell
     * check also tests isShowAddIcon because the view type alone does not depend on it.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        //最后一项显示继续添加的图标
        if (getItemViewType(i) == TYPE_CAMERA && isShowAddIcon) {
            viewHolder.iv_image.setImageResource(R.mipmap.addimg_1x);
            viewHolder.iv_image.setOnClickListener(v -> {
                // The size is checked again at tap time because files may have been added after
                // this cell was bound.
                if (list.size() >= selectMax) {
                    Toast.makeText(context, "亲，每类图片最多只能添加15张", Toast.LENGTH_LONG).show();
                } else {
                    if (mOnAddPicClickListener != null) mOnAddPicClickListener.onAddPicClick();
                }
            });
            // INVISIBLE rather than GONE keeps the delete control's space in the layout.
            viewHolder.lin_delete.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.lin_delete.setVisibility(View.VISIBLE);
            viewHolder.lin_delete.setOnClickListener(v -> {
                // Read at tap time, so a cell that has moved since binding removes the right file.
                int index = viewHolder.getAdapterPosition();
                // getAdapterPosition() 可能返回 -1，需先判断
                if (index != RecyclerView.NO_POSITION) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // Below the limit again, the add cell comes back at the end.
                    if (isShowAddIcon && list.size() == selectMax - 1) {
                        notifyItemInserted(list.size());
                    }
                    // Rebinds the rows from index onward so their listeners pick up fresh
                    // positions. Example: with the add icon, deleting index 3 of 15 files leaves
                    // 14, inserts the add cell at 14, and rebinds from 3.
                    notifyItemRangeChanged(index, list.size());
                }
                if (onItemDeleteListener != null) {
                    // Receives the position captured when this cell was bound, and is called even
                    // when index was NO_POSITION and no file was removed.
                    onItemDeleteListener.onItemClick(i);
                }
            });
            // ALL keeps both the original data and the decoded, transformed result in Glide's disk
            // cache.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // Glide is tied to the item view's context, and the File is loaded directly from the
            // list entry at i.
            Glide.with(viewHolder.itemView.getContext())
                    .load(list.get(i))
                    .apply(options)
                    .into(viewHolder.iv_image);
        // Only picture cells get this listener, and only if one is registered at bind time. The
        // position is read at tap time and may be NO_POSITION.
        if (mItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(v -> {
                int adapterPosition = viewHolder.getAdapterPosition();
                mItemClickListener.onItemClick(adapterPosition, v);
            });
        }
        }
    }

    /**
     * 设置选择的图片进行删除监听
     */
    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    private OnItemDeleteListener onItemDeleteListener;

    public interface OnItemDeleteListener {
        void onItemClick(int position);
    }

    /**
     * 设置回调监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Set only through the constructor; when null, tapping the add cell below the limit does
     * nothing.
     */
    private onAddPicClickListener mOnAddPicClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }
}
