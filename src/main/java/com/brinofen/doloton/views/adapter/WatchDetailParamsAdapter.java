/*
 * Lists watch parameters as name and value pairs in a RecyclerView, one row per
 * GetWatchDetailResp.WatchParam in list order. Rows are inflated from item_watch_detail_param and
 * bound by index with no other state, so the row count and the bound data both come from the same
 * list field.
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

public class WatchDetailParamsAdapter extends RecyclerView.Adapter<WatchDetailParamsAdapter.ViewHolder>{

    private Context context;
    /**
     * 传入的数据
     */
    private List<GetWatchDetailResp.WatchParam> list;

    public WatchDetailParamsAdapter(Context context, List<GetWatchDetailResp.WatchParam> list){
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the caller must notify afterwards
     * for the row count and the bound rows to follow the new list.
     */
    public void setList(List<GetWatchDetailResp.WatchParam> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty and gives no rows.
        if (list == null)
            return 0;
        else
            return list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_watch_detail_param, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Position i indexes the list directly because this adapter has no header or extra rows.
        viewHolder.item_watch_detail_param_tv_name.setText(list.get(i).getParamsName());
        // The value column shows getName, while the label column shows getParamsName.
        viewHolder.item_watch_detail_param_tv_value.setText(list.get(i).getName());
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView item_watch_detail_param_tv_name;
        TextView item_watch_detail_param_tv_value;

        public ViewHolder(View itemView) {
            super(itemView);
            item_watch_detail_param_tv_name = itemView.findViewById(R.id.item_watch_detail_param_tv_name);
            item_watch_detail_param_tv_value = itemView.findViewById(R.id.item_watch_detail_param_tv_value);
        }
    }
}
