/*
 * Feeds a RecyclerView of image-group names from a list of GetWatchDetailResp.WatchImageGroup,
 * with an optional header view placed at row 0. When a header is set, every row position is one
 * higher than its data index. getItemCount adds one for it, getItemViewType marks row 0 as the
 * header, and getRealPosition subtracts one before the list is indexed. Taps on a name or on the
 * header go to the registered OnGuideItemClickListener with that computed index.
 */
package com.brinofen.doloton.views.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinofen.doloton.R;
import com.brinofen.doloton.bean.resp.GetWatchDetailResp;

import java.util.List;

public class WatchDetailImageGuideAdapter extends RecyclerView.Adapter<WatchDetailImageGuideAdapter.ViewHolder>{

    /**
     * Used only to get a LayoutInflater for the name rows.
     */
    private Context context;
    /**
     * 传入的数据
     */
    private List<GetWatchDetailResp.WatchImageGroup> list;
    /**
     * 头部view
     */
    private View mHeaderView;

    /**
     * VIEW的种类
     */
    private static final int TYPE_HEADER = 0; //说明是带有Header的
    /**
     * Every row except row 0 when a header is set, and every row when there is no header.
     */
    private static final int TYPE_NORMAL = 1;

    public WatchDetailImageGuideAdapter(Context context, List<GetWatchDetailResp.WatchImageGroup> list){
        this.context = context;
        this.list = list;
    }

    /**
     * Swaps the data without notifying the RecyclerView, so the caller must call a notify method
     * afterwards for the new rows to be shown.
     */
    public void setList(List<GetWatchDetailResp.WatchImageGroup> list) {
        this.list = list;
    }

    /**
     * 添加头部
     */
    public void setHeaderView(View headerView) {
        // Adding the first header to a list shifts all existing rows down one place, so this
        // reports an insertion at 0 rather than a full change. A header replaced, or set while
        // the list is still null, adds no row, so that is reported as a full change.
        boolean inserted = mHeaderView == null && headerView != null && list != null;
        mHeaderView = headerView;
        if (inserted) notifyItemInserted(0); else notifyDataSetChanged();
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows even when a header is set, so the header is not shown until
        // a list is supplied. With three groups and a header the count is 4.
        if (list == null)
            return 0;
        else
            return mHeaderView == null ? list.size() : list.size() + 1;
    }

    /**
     * 获取真实的列表数据位置
     */
    private int getRealPosition(ViewHolder holder) {
        // Layout position of the bound row. Example: with a header, row 3 maps to list index 2,
        // and the header row itself maps to -1.
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    /**
     * The header holder wraps the one shared mHeaderView instead of inflating, so the same view
     * instance is reused whenever row 0 is created.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        //如果是头部
        if(mHeaderView != null && viewType == TYPE_HEADER)
            return new ViewHolder(mHeaderView);
        else
            //如果不是头部
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_watch_detail_image_guide, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        int realPosition = getRealPosition(viewHolder);
        // realPosition is computed before this split, so the header's click listener receives -1
        // as its position.
        if (getItemViewType(i) == TYPE_HEADER){
            //给头部绑定点击事件
            mHeaderView.setOnClickListener(view -> {
                if(guideItemClickListener != null)
                    guideItemClickListener.onItemClick(realPosition);
            });
        }else {
            // realPosition is fixed when the row is bound, so after a list change the row must be
            // rebound through a notify call for taps to report the new index.
            viewHolder.item_watch_detail_image_guide_tv_name.setText(list.get(realPosition).getGroupName());
            viewHolder.item_watch_detail_image_guide_tv_name.setOnClickListener(view -> {
                if(guideItemClickListener != null)
                    guideItemClickListener.onItemClick(realPosition);
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView item_watch_detail_image_guide_tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            item_watch_detail_image_guide_tv_name = itemView.findViewById(R.id.item_watch_detail_image_guide_tv_name);
        }
    }

    public void setGuideItemClickListener(OnGuideItemClickListener guideItemClickListener) {
        this.guideItemClickListener = guideItemClickListener;
    }

    /**
     * Read when a tap happens, not when the row is bound, so a listener set after binding still
     * receives taps from rows already on screen.
     */
    private OnGuideItemClickListener guideItemClickListener;

    /**
     * Guide ItemClickListener.
     */
    public interface OnGuideItemClickListener{
        void onItemClick(int position);
    }
}
