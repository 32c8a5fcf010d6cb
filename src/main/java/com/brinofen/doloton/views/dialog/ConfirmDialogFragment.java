/*
 * Shows a confirmation dialog whose text, button labels, optional image and optional checkbox all
 * come from the arguments under the key constants below. initView applies each argument to the
 * layout and wires both buttons. Each button passes the checkbox state to its own listener, set
 * through setListener or setCancelListener, and then dismisses. The dialog is made non-cancelable,
 * so only the buttons close it.
 */
package com.brinofen.doloton.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseDialogFragment;
import com.brinofen.doloton.inter.OnCommonClickListener;

/**
 * 通用确认弹出框
 */
public class ConfirmDialogFragment extends BaseDialogFragment {





    /**
     * Argument keys. DESC, CANCEL_STRING, CONFIRM_STRING and SHOW_TIPS hold strings, SHOW_CANCEL
     * holds a boolean, and IMG_CONTENT holds a drawable resource id.
     */
    public static final String DESC = "desc";
    public static final String CANCEL_STRING = "cancel";
    public static final String CONFIRM_STRING = "confirm";
    public static final String SHOW_TIPS="show_tips";
    public static final String SHOW_CANCEL="show_cancel";
    public static final String IMG_CONTENT="img_content";
    private CheckBox checkbox;
    private OnCommonClickListener listener;
    private OnCommonClickListener cancelListener;
    /**
     * Read from SHOW_CANCEL. When true, it hides the cancel button and its divider rather than
     * showing them.
     */
    protected boolean showCancel = false;

    public void setCancelListener(OnCommonClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }
    public OnCommonClickListener getListener() {
        return listener;
    }
    public void setListener(OnCommonClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    @Override
    protected View initView(@NonNull LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.dialog_common_success, container);
        TextView btnCancel=rootView.findViewById(R.id.tvCancel);
        TextView btnConfirm=rootView.findViewById(R.id.tvConfirm);
        TextView tvDesc=rootView.findViewById(R.id.tvDesc);
        checkbox=rootView.findViewById(R.id.checkbox);
        View line=rootView.findViewById(R.id.viewLine);
        ImageView ivContent=rootView.findViewById(R.id.ivContent);
        // getArguments() is used without a null check, so the dialog must be given arguments
        // before it is shown.
        String desc=getArguments().getString(DESC);
        String cancel=getArguments().getString(CANCEL_STRING);
        String confirm=getArguments().getString(CONFIRM_STRING);
        String showTipps=getArguments().getString(SHOW_TIPS);
        showCancel=getArguments().getBoolean(SHOW_CANCEL,false);
        // -1 is the "no image" default; any other value is set as the image resource and makes the
        // ImageView visible.
        int imgContentResId=getArguments().getInt(IMG_CONTENT,-1);
        if(imgContentResId!=-1){
            ivContent.setImageResource(imgContentResId);
            ivContent.setVisibility(View.VISIBLE);
        }
        if(showCancel){

            btnCancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            setCancelable(false);
        }
        // Only the exact string "1" shows the checkbox; a missing or any other value hides it.
        if("1".equals(showTipps)){
            checkbox.setVisibility(View.VISIBLE);
        }else{
            checkbox.setVisibility(View.GONE);
        }
        // An empty or missing cancel label also hides the cancel button, whether or not
        // SHOW_CANCEL is set. The divider stays visible in that case.
        if(TextUtils.isEmpty(cancel)){
            btnCancel.setVisibility(View.GONE);
        }
        tvDesc.setText(desc);
        btnConfirm.setText(confirm);
        btnCancel.setText(cancel);
        // The cancel listener gets 0 as its first two arguments, plus whether the checkbox is
        // ticked.
        btnCancel.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onClick(0, 0, checkbox.isChecked());
            }
            dismiss();
        });
        // The confirm listener gets R.id.tvConfirm and 0, plus the checkbox state, so one listener
        // type can tell the buttons apart.
        btnConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(R.id.tvConfirm, 0,checkbox.isChecked());
            }
            dismiss();

        });
        // Runs for every dialog, so neither the back key nor an outside touch closes it; the two
        // buttons always dismiss.
        this.setCancelable(false);
        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both listeners are dropped with the view, and a recreated dialog calls neither until
        // they are set again.
        listener=null;
        cancelListener=null;
    }
}
