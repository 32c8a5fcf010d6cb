/*
 * Shows one editable money field per visible specification bean, with the parameter name beside
 * it. setList keeps only beans whose isVisible is true. Binding fills the field from the bean's
 * paramNameValue and then attaches a watcher that writes every edit back into that bean, so the
 * beans from getList carry the typed prices. A row click gives the listener the bean's stored
 * position, the row view and the field's current text.
 */
package com.brinofen.doloton.views.adapter.upload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brinofen.doloton.R;
import com.brinofen.doloton.filter.MoneyEditInputFilter;
import com.brinofen.doloton.utils.NumberUtils;
import com.brinofen.doloton.views.adapter.upload.bean.ItemUploadSpecificationsBean;

import java.util.ArrayList;
import java.util.List;

public class UploadPriceAdapter extends RecyclerView.Adapter<UploadPriceAdapter.ViewHolder> {

    private List<ItemUploadSpecificationsBean> list = new ArrayList<>();

    private Context context;

    private OnItemClickListener mItemClickListener;

    public UploadPriceAdapter(Context context, List<ItemUploadSpecificationsBean> list) {
        this.context = context;
        setList(list);
    }

    public void setList(List<ItemUploadSpecificationsBean> list) {
        this.list.clear();
        this.list.addAll(list);
        // Stepping i back after a removal re-checks the element that shifted into that slot, so
        // consecutive hidden beans are all dropped.
        for (int i = 0; i < this.list.size(); i++) {
            if (!this.list.get(i).isVisible()) {
                this.list.remove(i);
                i--;
            }
        }
    }

    public List<ItemUploadSpecificationsBean> getList() {
        // Returns the live list whose beans the watchers update, so reading it after editing
        // yields the entered values.
        return list;
    }

    @Override
    public int getItemCount() {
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
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_upload_price, parent, false));
    }

    @Override
    @SuppressLint({"RecyclerView"})
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A rebound holder first drops the watcher of the row it showed before, so neither the text
        // set below nor later typing is written into that row's bean.
        holder.upload_price_et_money.removeTextChangedListener(holder.watcher);
        holder.item_upload_price_name.setText(list.get(position).getParamName());

        // Empty values clear the field. Values that NumberUtils.parseDouble reads as zero are
        // shown exactly as stored, and any other value is reformatted through
        // stringToStringWithPoint2Zero.
        if (TextUtils.isEmpty(list.get(position).getParamNameValue())) {
            holder.upload_price_et_money.setText("");
        } else {
            if (NumberUtils.parseDouble(list.get(position).getParamNameValue()) == 0) {
                holder.upload_price_et_money.setText(list.get(position).getParamNameValue());
            } else {
                holder.upload_price_et_money.setText(NumberUtils.stringToStringWithPoint2Zero(list.get(position).getParamNameValue()));
            }
        }

        // setFilters replaces the whole filter array, so each bind leaves exactly one
        // MoneyEditInputFilter on the field instead of piling them up.
        InputFilter[] filters = {new MoneyEditInputFilter()};
        holder.upload_price_et_money.setFilters(filters);
        // The watcher is added only after the text above is set, so filling the field does not
        // write back into the bean. Keeping it in holder.watcher lets the next bind of this holder
        // remove it.
        holder.upload_price_et_money.addTextChangedListener(holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Writes to the position captured at bind time, so the list must be rebound after
                // any reordering for edits to reach the right bean. Clearing the field stores an
                // empty string.
                list.get(position).setParamNameValue(editable.toString());
            }
        });

        // Rows bound before a listener is registered get no click handler. The third argument is
        // the field's text at click time.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> {
                mItemClickListener.onItemClick(list.get(position).getPosition(), view, holder.upload_price_et_money.getText().toString());
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_upload_price_name;
        EditText upload_price_et_money;
        /**
         * Holds the listener added by the most recent bind of this holder and is null until the
         * first bind.
         */
        TextWatcher watcher;

        public ViewHolder(View itemView) {
            super(itemView);

            item_upload_price_name = itemView.findViewById(R.id.item_upload_price_name);

            upload_price_et_money = itemView.findViewById(R.id.upload_price_et_money);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view, String etValue);
    }
}
