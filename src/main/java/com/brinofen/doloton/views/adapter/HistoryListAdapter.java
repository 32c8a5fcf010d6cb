/*
 * Shows viewing history grouped by date. Each outer row has a date, a collapse arrow, a group
 * checkbox, and a nested RecyclerView driven by a HistoryItemListAdapter over that group's watch
 * list. Editing and selection live on the beans themselves (isEdting, isChecked) for both groups
 * and entries. setEditing, checkedAll and the group checkbox change those flags and call
 * notifyDataSetChanged here, and the rebind pushes each group's list back into its nested adapter.
 * Both group and entry checkbox clicks post HISTORY_ITEM on EventBus.
 */
package com.brinofen.doloton.views.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.doloton.R;
import com.brinofen.doloton.bean.base.Message;
import com.brinofen.doloton.bean.resp.HistoryResp;
import com.brinofen.doloton.inter.OnCommonClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HistoryListAdapter extends RecyclerView.Adapter<HistoryListAdapter.ViewHolder> {

    private Context mContext;
    private List<HistoryResp> mDatas;
    private OnCommonClickListener listener;

    /**
     * setDatas copies the groups into an own list. With null or empty input, mDatas stays null.
     */
    public HistoryListAdapter(Context mContext, List<HistoryResp> mDatas) {
        this.mContext = mContext;
        setDatas(mDatas, true);
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made to it by the caller appear after
     * the next notify.
     */
    public List<HistoryResp> getData() {
        return mDatas;
    }

    /**
     * Null or empty input is ignored, even with isClear; otherwise isClear replaces and false
     * appends. There is no notify.
     */
    public HistoryListAdapter setDatas(List<HistoryResp> mDatas, boolean isClear) {
        if (mDatas == null || mDatas.size() == 0) return this;
        if (this.mDatas == null) {
            this.mDatas = new ArrayList<>();
        } else {
            if (this.mDatas.size() > 0 && isClear) {
                this.mDatas.clear();
            }
        }
        this.mDatas.addAll(mDatas);
        return this;
    }

    public void setOnItemClickListener(OnCommonClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public HistoryListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryListAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final HistoryListAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final HistoryResp item = mDatas.get(position);
        holder.tvDate.setText(item.getDate());

        // Gives the group's entries to this holder's nested adapter before the row state below is
        // set.
        setDatas(holder, item.getWatchList(), position);

        // Each bind starts with the nested list expanded, and the arrow says so.
        holder.recyclerView.setVisibility(View.VISIBLE);
        // The tag string is the only record of the collapsed state, so it does not survive a
        // rebind. For example, after collapsing a group, checkedAll or setEditing shows every
        // group expanded again.
        holder.ivArrow.setTag("arrowDown");
        holder.ivArrow.setImageResource(R.mipmap.arrow_down);
        holder.ivArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tag other than "arrowUp", including null, counts as expanded, so the first
                // tap collapses the group.
                if (!"arrowUp".equals(holder.ivArrow.getTag())) {
                    holder.ivArrow.setTag("arrowUp");
                    holder.ivArrow.setImageResource(R.mipmap.arrow_up);
                    holder.recyclerView.setVisibility(View.GONE);
                } else {
                    holder.ivArrow.setTag("arrowDown");
                    holder.ivArrow.setImageResource(R.mipmap.arrow_down);
                    holder.recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });

        //--------------------------------------------------------
        //--explain  处理管理状态和选中事件
        if (item.isEdting) {
            holder.cb.setVisibility(View.VISIBLE);
        } else {
            holder.cb.setVisibility(View.GONE);
        }
        // Clears any old checked-change listener before restoring the group's saved check state on
        // a possibly recycled view.
        holder.cb.setOnCheckedChangeListener(null);
        holder.cb.setChecked(item.isChecked);
        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the group and each of its entries to the opposite of the group's current
                // flag. The full notify then rebinds every group, so nested adapters redraw their
                // entries' checkboxes.
                checkAllSubItem(item, !item.isChecked);
                notifyDataSetChanged();
                EventBus.getDefault().post(new Message().setMsg_id(Message.MsgId.HISTORY_ITEM));
            }
        });
        //--------------------------------------------------------
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Each holder owns at most one nested adapter. It is created on the first bind and reused
     * afterwards.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private CheckBox cb;
        private TextView tvDate;
        private ImageView ivArrow;
        private RecyclerView recyclerView;
        private HistoryItemListAdapter adapter;

        public ViewHolder(View itemView) {
            super(itemView);

            cb = itemView.findViewById(R.id.checkbox);
            tvDate = itemView.findViewById(R.id.tv_dt);
            ivArrow = itemView.findViewById(R.id.iv_arrow);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            // Each nested RecyclerView needs its own LayoutManager instance, so one is made per
            // holder.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }
    }

    /**
     * The first bind creates the nested adapter with whatever listener is set at that moment; a
     * listener set later does not reach holders that already exist. Later binds replace the
     * entries with isClear true, which also empties the list for a null or empty group, so a
     * recycled holder never shows another date's watches.
     */
    private void setDatas(ViewHolder holder, List<HistoryResp.WatchListBean> datas, int position) {
        if (holder.adapter == null) {
            holder.adapter = new HistoryItemListAdapter(mContext, datas);
            holder.adapter.setOnItemClickListener(listener);
            holder.recyclerView.setAdapter(holder.adapter);
        } else {
            holder.adapter.setDatas(datas, true).notifyDataSetChanged();
        }
    }

    /**
     * 初始化所有子item的状态为全选或者全未选
     *
     * @param parent
     * @param isChecked
     */
    public void checkAllSubItem(HistoryResp parent, boolean isChecked) {
        parent.isChecked = isChecked;
        // The group flag is set before the empty check, so a group with no entries still toggles.
        if (parent.getWatchList() == null || parent.getWatchList().size() <= 0) {
            return;
        }
        for (HistoryResp.WatchListBean sub : parent.getWatchList()) {
            sub.isChecked = parent.isChecked;
        }
    }

    /**
     * 全选和全不选
     *
     * @param isChecked
     */
    public void checkedAll(boolean isChecked) {
        // Applies the same flag to every group and its entries, then redraws once.
        for (int i = 0; i < mDatas.size(); i++) {
            final HistoryResp group = mDatas.get(i);
            checkAllSubItem(group, isChecked);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置是否是管理状态
     *
     * @param isEdting
     */
    public void setEditing(boolean isEdting) {
        // Sets the flag on every group and on every entry, skipping empty watch lists, then
        // redraws once so the checkboxes appear or hide together.
        for (HistoryResp parent : getData()) {
            parent.isEdting = isEdting;
            if (parent.getWatchList() == null || parent.getWatchList().size() <= 0) {
                continue;
            }
            for (HistoryResp.WatchListBean sub : parent.getWatchList()) {
                sub.isEdting = isEdting;
            }
        }
        notifyDataSetChanged();
    }
}
