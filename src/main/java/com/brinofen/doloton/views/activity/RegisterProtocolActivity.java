/*
 * Shows one of two bundled HTML documents in a WebView, user registration terms or a privacy
 * statement, chosen by a boolean extra that defaults to the registration terms.
 */
package com.brinofen.doloton.views.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseActivity;

/**
 * 用户注册协议
 */
public class RegisterProtocolActivity extends BaseActivity {


    private WebView webView;

    public static void startActivity(Context ctx, boolean isUserProtocol) {
        Intent intent = new Intent(ctx, RegisterProtocolActivity.class);
        intent.putExtra("isUserProtocol", isUserProtocol);
        ctx.startActivity(intent);
    }

    /**
     * Opens the user-registration terms.
     */
    public static void startActivity(Context ctx) {
        startActivity(ctx, true);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_register_protocol);

        webView = (WebView) findViewById(R.id.webview);
    }

    @Override
    protected void addAction() {
        throttleFirst(findViewById(R.id.iv_back)).subscribe(obj -> finish());
    }

    @Override
    protected void initData() {
        // A missing extra falls back to true, which shows the registration terms.
        boolean isUserProtocol = getIntent().getBooleanExtra("isUserProtocol", true);

        String title = isUserProtocol ? "用户注册协议" : "隐私声明";
        ((TextView) findViewById(R.id.tv_title)).setText(title);

        // Both pages are loaded from the app's assets folder, not from the network.
        String url = isUserProtocol ? "file:///android_asset/register_protocol.html"
                                    : "file:///android_asset/secure_protocol.html";

        webView.loadUrl(url);
    }
}
