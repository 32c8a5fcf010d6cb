/*
 * Shows a titled LoopView2 picker of strings, much like a wheel chooser, and builds it through the
 * getInstance factory. getInstance packs the list, title and preselected value into the arguments
 * and stores the listener in a field. It first adjusts the preselection so it either matches a
 * list entry or is "". initView reads those arguments back, and initListWv fills the wheel and
 * sets the starting index. On confirm, the entry at the wheel's index goes to the listener and the
 * dialog dismisses.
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
import com.brinofen.doloton.widget.wheel.LoopView2;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用带数据选择的弹出框
 */
public class CommonPickDialogFragment extends BaseDialogFragment {


    LoopView2 wv;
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

    /**
     * A null list becomes an empty list and a null or empty title becomes "", so initView never
     * reads a null list from arguments built here.
     */
    public static CommonPickDialogFragment getInstance(ArrayList<String> itemList, String title, String selectedValue, OnDialogClickListener onDialogClickListenter) {
        if (itemList == null)
            itemList = new ArrayList<>();
        CommonPickDialogFragment fragment = new CommonPickDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("param_1", itemList);
        title = TextUtils.isEmpty(title) ? "" : title;
        bundle.putString("param_2", title);
        // Preselection rules: an empty value stays "", and a value found in the list is kept. A
        // value not in the list falls back to the second entry, or the first when there is only
        // one; an empty list gives "".
        if (TextUtils.isEmpty(selectedValue)) {

            selectedValue = "";
        } else {
            if (itemList.size() != 0) {
                boolean hasDefaultValue = false;

                // The fallback is picked before the search. For ["A","B","C"] with "X", no entry
                // matches, so "B" is stored.
                String defaultValue = itemList.size() > 1 ? itemList.get(1) : itemList.get(0);
                for (int i = 0; i < itemList.size(); i++) {
                    if (selectedValue.equals(itemList.get(i))) {
                        hasDefaultValue = true;
                        break;
                    }

                }
                if (!hasDefaultValue) {

                    selectedValue = defaultValue;
                }
            } else {
                selectedValue = "";
            }
        }

        bundle.putString("select_value", selectedValue);


        fragment.setArguments(bundle);
        // The listener is kept in a field rather than in the Bundle, so it is not part of the
        // saved arguments.
        fragment.setOnDialogClickListenter(onDialogClickListenter);
        return fragment;
    }

    @Override
    protected View initView(@NonNull LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        DialogUtils.requestWindowFeatureNoTitle(getDialog());

        View rootView = inflater.inflate(R.layout.dialog_common_pick, container);
        if (getArguments() != null) {
            title = getArguments().getString("param_2", "");
            itemList = getArguments().getStringArrayList("param_1");
            selectedValue = getArguments().getString("select_value");
        }

        tvTitle = rootView.findViewById(R.id.tvTitle);
        btnConfirm = rootView.findViewById(R.id.btn_confirm);

        wv = rootView.findViewById(R.id.loop_view);
        initLoopView2(wv);

        btnConfirm.setOnClickListener(v -> {
            Log.d("Parent Clicked", "Button clicked");
            // The value sent back is read from the list at the wheel's index, not from the stored
            // preselection. An empty list sends the stored value, "" from getInstance.
            if (itemList != null && itemList.size() > 0) {
                selectedValue = itemList.get(wv.getSelectedIndex());
            }
            // A recreated dialog has no listener until one is set again; it only closes.
            if (onDialogClickListenter != null) {
                onDialogClickListenter.onClick(v, selectedValue);
            }
            dismiss();
        });
        // The background view closes the dialog without a callback, so only the confirm button
        // delivers a value.
        rootView.findViewById(R.id.view_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonPickDialogFragment.this.dismiss();
            }
        });
        // An empty list skips setup entirely and leaves the title blank. This also keeps
        // itemList.get(0) further down from running on an empty list.
        if (itemList != null && itemList.size() > 0) {

            initListWv();
        }
        return rootView;
    }


    /**
     * Runs only when the list is non-empty, so the itemList.get(0) below always has an entry to
     * read.
     */
    private void initListWv() {
        tvTitle.setText(title);
        wv.setItems(itemList);
        // Each match calls setSelectedIndex, so with duplicate entries the last matching index is
        // the one selected.
        if (!TextUtils.isEmpty(selectedValue)) {
            for (int i = 0; i < itemList.size(); i++) {
                if (selectedValue.equals(itemList.get(i))) {
                    wv.setSelectedIndex(i);
                }
            }
        } else {
            // With no preselection, the first item is selected and also stored in selectedValue,
            // so the field and the wheel agree.
            wv.setSelectedIndex(0);
            selectedValue = itemList.get(0);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these fields drops them with the view. The list comes back from the arguments
        // on the next initView, but the listener does not.
        itemList = null;
        onDialogClickListenter = null;

    }


}
