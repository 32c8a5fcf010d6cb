/*
 * Renders a strip of image-group names for a watch's detail guide. The entry whose isCheck flag is
 * true is drawn white at 15sp, and the others grey at 14sp. Tapping a name only reports its
 * position through OnImageDetailItemClick. To move the highlight, the caller changes the isCheck
 * flags, then notifies. setList swaps the list without a notify.
 */
package com.brinofen.doloton.views.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinofen.doloton.R;
import com.brinofen.doloton.bean.resp.GetWatchDetailResp;

import java.util.List;

public class ImageDetailAdapter extends RecyclerView.Adapter<ImageDetailAdapter.ViewHolder> {
    private Context context;
    private List<GetWatchDetailResp.WatchImageDetailGuide> list;

    public ImageDetailAdapter(Context context, List<GetWatchDetailResp.WatchImageDetailGuide> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the reference without copying and without notifying, so the caller must call a
     * notify method afterwards.
     */
    public void setList(List<GetWatchDetailResp.WatchImageDetailGuide> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image_detail, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.item_image_detail_tv_name.setText(list.get(position).getGroupName());
        // Both branches set color and size, so a recycled row never keeps the highlighted style.
        if (list.get(position).isCheck()) {
            holder.item_image_detail_tv_name.setTextColor(Color.WHITE);
            holder.item_image_detail_tv_name.setTextSize(15);
        } else {
            holder.item_image_detail_tv_name.setTextColor(context.getResources().getColor(R.color.color_ff666666));
            holder.item_image_detail_tv_name.setTextSize(14);
        }
        // The callback field is read at click time, so a callback set after binding still receives
        // taps. position is fixed at bind.
        holder.item_image_detail_tv_name.setOnClickListener(view -> {
            if (onImageDetailItemClick != null) {
                onImageDetailItemClick.onItemClick(position);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_image_detail_tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            item_image_detail_tv_name = itemView.findViewById(R.id.item_image_detail_tv_name);
        }
    }

    /**
     * Null until setOnImageDetailItemClick is called, and taps are ignored while it is null.
     */
    private OnImageDetailItemClick onImageDetailItemClick;

    public void setOnImageDetailItemClick(OnImageDetailItemClick onImageDetailItemClick) {
        this.onImageDetailItemClick = onImageDetailItemClick;
    }

    /**
     * Receives only the adapter position. The callback must look the group up in its own copy of
     * the list.
     */
    public interface OnImageDetailItemClick {
        void onItemClick(int position);
    }
}
