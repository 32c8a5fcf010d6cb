/*
 * Shows a dialog with a title and a WheelView of strings, all taken from the fragment arguments.
 * initView reads the arguments, wires the buttons and fills the wheel through initListWv, and only
 * when a list was passed. The confirm button hands the wheel's current item to the listener set
 * through setOnDialogClickListenter and then dismisses. A background tap dismisses without any
 * callback.
 */
package com.brinofen.doloton.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseDialogFragment;
import com.brinofen.doloton.inter.OnDialogClickListener;
import com.brinofen.doloton.utils.DialogUtils;
import com.brinofen.doloton.widget.wheel.WheelView;

import java.util.List;

/**
 * 通用带数据选择的弹出框
 *
 */
public class CommonChooseDialogFragment extends BaseDialogFragment {


    /**
     * Filled with itemList; its selected item, not selectedValue, is what the confirm button
     * reports.
     */
    WheelView wv;
    TextView tvTitle;
    TextView btnConfirm;
    List<String> itemList;
    private String title;
    private String selectedValue;

    private OnDialogClickListener onDialogClickListenter;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


    }

    // 显示dialog的时候,点击窗口的监听事件
    public void setOnDialogClickListenter(OnDialogClickListener onDialogClickListenter) {
        this.onDialogClickListenter = onDialogClickListenter;
    }

    @Override
    protected View initView(@NonNull LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        DialogUtils.requestWindowFeatureNoTitle(getDialog());

        // The arguments hold the item list under "param_1", the title under "param_2" (defaulting
        // to "") and the preselected entry under "select_value".
        View rootView = inflater.inflate(R.layout.dialog_common_choose, container);
        if (getArguments() != null) {
            title = getArguments().getString("param_2", "");
            itemList = getArguments().getStringArrayList("param_1");
            selectedValue = getArguments().getString("select_value");
        }

        tvTitle = rootView.findViewById(R.id.tvTitle);
        btnConfirm = rootView.findViewById(R.id.btn_confirm);
        wv = rootView.findViewById(R.id.wv);
        btnConfirm.setOnClickListener(v -> {
            Log.d("Parent Clicked", "Button clicked");
            // A recreated dialog has no listener until one is set again; it only closes.
            if (onDialogClickListenter != null) {
                onDialogClickListenter.onClick(v, wv.getSeletedItem());
            }
            dismiss();
        });
        // The background view closes the dialog without notifying the listener, so callers see a
        // result only through the confirm button.
        rootView.findViewById(R.id.view_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonChooseDialogFragment.this.dismiss();
            }
        });
        // With no list in the arguments the wheel stays empty and the title is never set, because
        // only initListWv writes tvTitle.
        if(itemList!=null){

            initListWv();
        }
        return rootView;
    }


    private void initListWv() {
        tvTitle.setText(title);
        wv.setItems(itemList);
        wv.setOffset(1);
        // An empty or missing selectedValue leaves the wheel where setOffset put it. Each matching
        // entry calls setSeletion, so with duplicates the last match wins: for ["A","B","A"] and
        // "A", index 2 ends up selected.
        if(!TextUtils.isEmpty(selectedValue)) {
            int index = 0;
            for (int i = 0; i < itemList.size(); i++) {
                if (selectedValue.equals(itemList.get(i))) {
                    index = i;
                    wv.setSeletion(index);
                }
            }
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list can be read again from the arguments when the view is rebuilt, but the listener
        // lives only in this field and must be set again.
        itemList = null;
        onDialogClickListenter = null;

    }


}
