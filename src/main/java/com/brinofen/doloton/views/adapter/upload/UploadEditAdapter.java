/*
 * Lists ItemDialogEditBean entries as rows of a check box and a name, and keeps each bean's
 * checked flag in step with its check box. Binding sets the box from the bean and then installs a
 * listener that writes the user's changes back to the bean. The caller reads the choices through
 * getList, which returns the same list the adapter edits.
 */
package com.brinofen.doloton.views.adapter.upload;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brinofen.doloton.R;
import com.brinofen.doloton.views.adapter.upload.bean.ItemDialogEditBean;

import java.util.List;

public class UploadEditAdapter extends RecyclerView.Adapter<UploadEditAdapter.ViewHolder>{

    private Context context;
    /**
     * 传入的数据
     */
    private List<ItemDialogEditBean> list;

    public UploadEditAdapter(Context context, List<ItemDialogEditBean> list){
        this.context = context;
        this.list = list;
    }

    /**
     * Swaps the list without a notify call, so the caller must notify for the rows to show the new
     * items.
     */
    public void setList(List<ItemDialogEditBean> list) {
        this.list = list;
    }

    /**
     * The same list instance the adapter writes checked states into, not a copy.
     */
    public List<ItemDialogEditBean> getList() {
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
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_upload_edit,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.item_dialog_edit_tv_name.setText(list.get(i).getName());
        // 复用的ViewHolder仍带有旧位置的监听，先移除以免setChecked改动旧数据
        viewHolder.item_dialog_edit_cb.setOnCheckedChangeListener(null);
        viewHolder.item_dialog_edit_cb.setChecked(list.get(i).isChecked());
        // The listener writes to the bean at the index captured at bind time. Installing it after
        // setChecked means the programmatic set above never writes back.
        viewHolder.item_dialog_edit_cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            list.get(i).setChecked(isChecked);
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        CheckBox item_dialog_edit_cb;
        TextView item_dialog_edit_tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            item_dialog_edit_cb = itemView.findViewById(R.id.item_dialog_edit_cb);
            item_dialog_edit_tv_name = itemView.findViewById(R.id.item_dialog_edit_tv_name);
        }
    }
}
