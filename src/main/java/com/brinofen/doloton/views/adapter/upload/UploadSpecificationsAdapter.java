/*
 * Lists visible specification beans as rows showing a parameter name and its chosen value, with a
 * select hint when no value is set yet. setList keeps only beans whose isVisible is true. A row
 * click passes the listener the bean's stored position, the row view, the displayed value text and
 * the adapter index.
 */
package com.brinofen.doloton.views.adapter.upload;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinofen.doloton.R;
import com.brinofen.doloton.views.adapter.upload.bean.ItemUploadSpecificationsBean;

import java.util.ArrayList;
import java.util.List;

public class UploadSpecificationsAdapter extends RecyclerView.Adapter<UploadSpecificationsAdapter.ViewHolder> {

    private List<ItemUploadSpecificationsBean> list = new ArrayList<>();

    private Context context;

    private OnItemClickListener mItemClickListener;

    public UploadSpecificationsAdapter(Context context, List<ItemUploadSpecificationsBean> list) {
        this.context = context;
        setList(list);
    }

    public void setList(List<ItemUploadSpecificationsBean> list) {
        this.list.clear();
        this.list.addAll(list);
        // Stepping i back after a removal re-checks the element shifted into slot i, so
        // consecutive hidden beans are all removed.
        for (int i = 0; i < this.list.size(); i++) {
            if (!this.list.get(i).isVisible()) {
                this.list.remove(i);
                i--;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Every bean left by setList is visible, so this matches the list size unless visibility
        // changes afterwards.
        if (list == null) return 0;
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
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_upload_specifications, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.item_upload_specifications_tv_paramName.setText(list.get(position).getParamName());

        // A hint shows only while the text is empty, so a recycled row that got the hint earlier
        // still shows its new value once text is set.
        if (TextUtils.isEmpty(list.get(position).getParamNameValue())) {
            holder.item_upload_specifications_tv_paramNameValue.setText("");
            holder.item_upload_specifications_tv_paramNameValue.setHint(context.getString(R.string.text_select));
        } else {
            holder.item_upload_specifications_tv_paramNameValue.setText(list.get(position).getParamNameValue());
        }

        if (mItemClickListener != null) {
            // For an empty value the third argument is the empty string, not the hint. The fourth
            // is the bind-time adapter index, while the first is the bean's own stored position.
            holder.itemView.setOnClickListener(view -> mItemClickListener.onItemClick(list.get(position).getPosition(), view, holder.item_upload_specifications_tv_paramNameValue.getText().toString(), position));
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_upload_specifications_tv_paramName;
        TextView item_upload_specifications_tv_paramNameValue;

        public ViewHolder(View itemView) {
            super(itemView);

            item_upload_specifications_tv_paramName = itemView.findViewById(R.id.item_upload_specifications_tv_paramName);

            item_upload_specifications_tv_paramNameValue = itemView.findViewById(R.id.item_upload_specifications_tv_paramNameValue);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view, String paramNameValue, int index);
    }
}
