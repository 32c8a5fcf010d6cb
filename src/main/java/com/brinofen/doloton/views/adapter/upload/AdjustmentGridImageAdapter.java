/*
 * Shows the images of a GetWatchInfoResp.ImageInfo list as grid cells, loading each cell's URL
 * through GlideUtil.loadAESImageIntoImageView. getList hands out the adapter's current list so the
 * caller can read or change it. Taps on a cell are passed to the registered OnItemClickListener
 * with the cell's adapter position at tap time.
 */
package com.brinofen.doloton.views.adapter.upload;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.doloton.R;
import com.brinofen.doloton.bean.resp.upload.GetWatchInfoResp;
import com.brinofen.doloton.utils.GlideUtil;

import java.util.List;

public class AdjustmentGridImageAdapter extends RecyclerView.Adapter<AdjustmentGridImageAdapter.ViewHolder> {

    private Context context;
    /**
     * 传入的数据
     */
    private List<GetWatchInfoResp.ImageInfo> list;

    public AdjustmentGridImageAdapter(Context context, List<GetWatchInfoResp.ImageInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<GetWatchInfoResp.ImageInfo> list) {
        this.list = list;
    }

    /**
     * Returns the same list the adapter indexes, so edits made through it change what is bound
     * next, but a notify call is needed for them to be shown.
     */
    public List<GetWatchInfoResp.ImageInfo> getList() {
        return list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (list == null)
            return 0;
        else
            return list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_adjustment_image_detail,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        GlideUtil.loadAESImageIntoImageView(context, list.get(i).getUrl(), viewHolder.item_adjustment_image_iv, null);
        // The click listener is attached only when one is registered at bind time, so cells bound
        // before setOnItemClickListener get none until they are bound again.
        if (mItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(v -> {
                // The position is read at tap time rather than captured from i, so it stays
                // correct after rows move. If the row was removed while still on screen, it is
                // RecyclerView.NO_POSITION (-1), and the listener receives that value.
                int position = viewHolder.getAdapterPosition();
                mItemClickListener.onItemClick(position, v);
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView item_adjustment_image_iv;
        TextView item_adjustment_image_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            item_adjustment_image_iv = itemView.findViewById(R.id.item_adjustment_image_iv);
            item_adjustment_image_tv = itemView.findViewById(R.id.item_adjustment_image_tv);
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
        void onItemClick(int position, View v);
    }
}
