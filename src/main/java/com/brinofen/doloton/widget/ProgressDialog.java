/*
 * A loading dialog that cannot be cancelled and shows a ring animation above a text line. The text
 * is the loading string, with the constructor's message appended when one is given. onCreate binds
 * the views and colours. onStart starts the ring and onStop stops it, so the animation runs only
 * while the dialog is showing.
 */
package com.brinofen.doloton.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.brinofen.doloton.R;
import com.ldoublem.loadingviewlib.view.LVCircularRing;

public class ProgressDialog extends Dialog {
    private LVCircularRing lv_circular;
    private String msg;

    public ProgressDialog(Context context,String msg) {
        super(context, R.style.uni_progressdialog);
        // Appended straight after the loading string with no separator.
        this.msg=msg;
    }
    public ProgressDialog(Context context) {
        super(context, R.style.uni_progressdialog);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_progress);
        lv_circular=findViewById(R.id.lv_circular);
        TextView tv_tips=findViewById(R.id.tv_tips);
        // A null or empty message leaves only the loading string.
        if (!TextUtils.isEmpty(msg)){
            tv_tips.setText(getContext().getResources().getString(R.string.loadingTxt)+msg);
        }else {
            tv_tips.setText(getContext().getResources().getString(R.string.loadingTxt));
        }
        lv_circular.setBarColor(getContext().getResources().getColor(R.color.color_A85B32F));
        lv_circular.setViewColor(getContext().getResources().getColor(R.color.color_CECECE));
        // Back presses and outside touches do not close it, so the caller must dismiss it.
        this.setCancelable(false);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // lv_circular is assigned in onCreate; the null checks skip the ring when it was not
        // found.
        if (lv_circular!=null){
            lv_circular.stopAnim();
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        if (lv_circular!=null){
            lv_circular.startAnim();
        }
    }

}
