/*
 * Plain RecyclerView adapter for help-centre questions. Each row shows a number and a question, a
 * hot tag and a divider. The list given to the constructor is kept and changed in place by
 * setDatas, which never notifies, so callers refresh themselves. A null list counts as empty.
 */
package com.brinofen.doloton.views.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinofen.doloton.R;
import com.brinofen.doloton.bean.resp.QuestionListResp;
import com.brinofen.doloton.inter.OnCommonClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心
 */
public class HelpQuestionAdapter extends RecyclerView.Adapter<HelpQuestionAdapter.ViewHolder> {

    private Context mContext;
    /**
     * May be null until setDatas creates a list; getItemCount treats null as zero rows.
     */
    private List<QuestionListResp.HelpQuestionItem> mDatas;
    private OnCommonClickListener listener;

    public HelpQuestionAdapter(Context context, List<QuestionListResp.HelpQuestionItem> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    /**
     * A null list is replaced with a new empty one. Existing items are cleared only when
     * isClear is true, otherwise the new items are appended. This method does not notify, so
     * callers must refresh. A null datas adds nothing. Returns this for chaining.
     */
    public HelpQuestionAdapter setDatas(List<QuestionListResp.HelpQuestionItem> datas
            , boolean isClear) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        } else {
            if (mDatas.size() > 0 && isClear) {
                mDatas.clear();
            }
        }
        if (datas != null) {
            mDatas.addAll(datas);
        }
        return this;
    }

    public void setOnItemClickListener(OnCommonClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_help_question, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Numbers from 1: position 0 with question "How" shows "1.How".
        holder.tvName.setText(String.format("%d.%s", position + 1, mDatas.get(position).getAsk()));
        // Only a top value of exactly "1" shows the hot tag; null or any other value hides it.
        if ("1".equals(mDatas.get(position).getTop())) {
            holder.tvHot.setVisibility(View.VISIBLE);
        } else {
            holder.tvHot.setVisibility(View.GONE);
        }

        // The last row's divider is made INVISIBLE, so its space is kept but nothing is drawn.
        if (position == mDatas.size() - 1) {
            holder.viewLine.setVisibility(View.INVISIBLE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }

        // position is captured when the row binds, so the click reports that value until the row
        // is bound again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(0, position, mDatas.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Looks up the name, hot tag and divider views once per holder for reuse across binds.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName, tvHot;
        private View viewLine;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvHot = itemView.findViewById(R.id.tv_hot);
            viewLine = itemView.findViewById(R.id.view_line);
        }
    }

}
