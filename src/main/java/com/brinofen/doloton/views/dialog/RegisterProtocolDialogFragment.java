/*
 * Shows a title-less dialog that renders a bundled HTML page in a WebView, with a single button
 * that closes it.
 */
package com.brinofen.doloton.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseDialogFragment;
import com.brinofen.doloton.utils.DialogUtils;

public class RegisterProtocolDialogFragment extends BaseDialogFragment {



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    @Override
    protected View initView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        DialogUtils.requestWindowFeatureNoTitle(getDialog());
        // With a non-null container, the two-argument inflate attaches the layout and returns the
        // container itself, so the lookups below search the container.
        View rootView = inflater.inflate(R.layout.dialog_register_protocol,container);
        rootView.findViewById(R.id.btn_know).setOnClickListener(view->{
            Log.d("Parent Clicked", "Button clicked"); // 点击event，执行此部分
            dismiss();
        });
        WebView webView = rootView.findViewById(R.id.webview);
        //注册协议
        webView.loadUrl("file:///android_asset/register_protocol.html");
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
