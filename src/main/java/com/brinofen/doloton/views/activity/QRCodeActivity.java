/*
 * Shows a QR code for a share path given at launch. startActivity puts the path under "param_1"
 * only when it is non-empty, and initData falls back to an empty string when the extra is absent.
 * The path is then encoded by QRUtils into a square bitmap and displayed with Glide.
 */
package com.brinofen.doloton.views.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseActivity;
import com.brinofen.doloton.utils.DpUtils;
import com.brinofen.doloton.utils.QRUtils;

/**
 * 二维码展示界面
 */
public class QRCodeActivity extends BaseActivity {

    private ImageView ivQR;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_qr_code);
        ivQR = findViewById(R.id.iv_qr_code);
    }

    @Override
    protected void addAction() {

    }

    @Override
    protected void initData() {

        // Falls back to "" when the extra is absent, which happens whenever startActivity received
        // a null or empty path.
        String sharePath = getIntent().hasExtra("param_1") ? getIntent().getStringExtra("param_1") : "";

        initToolbar(getString(R.string.qr_code));
        // Converting 200 dp to pixels keeps the code the same physical size on every screen
        // density, and the bitmap is square.
        int qrSize = DpUtils.dp2px(this, 200f);
        Bitmap image = QRUtils.createQRImage(sharePath, qrSize, qrSize, null);

        // The override uses the same pixel size as the generated bitmap, so Glide does not scale
        // the QR modules.
        Glide.with(this).load(image).apply(new RequestOptions().centerCrop().override(qrSize, qrSize)).into(ivQR);

    }

    public static void startActivity(Context context, String sharePath) {

        Intent intent = new Intent(context, QRCodeActivity.class);
        if (!TextUtils.isEmpty(sharePath)) {
            Bundle bundle = new Bundle();
            bundle.putString("param_1", sharePath);
            intent.putExtras(bundle);

        }
        context.startActivity(intent);
    }

}
