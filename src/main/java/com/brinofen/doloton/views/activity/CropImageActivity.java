/*
 * Lets the user crop an image whose URI arrives in the "url" extra, then saves the crop as a JPEG
 * and returns the saved file's URI. setLayout loads the image and picks the crop frame from the
 * extras. Confirm runs cropImage, which crops, saves and finishes with RESULT_OK; cancel finishes
 * without setting a result, so the caller gets RESULT_CANCELED. A progress dialog covers the whole
 * crop-and-save chain.
 */
package com.brinofen.doloton.views.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseActivity;
import com.brinofen.doloton.utils.ImageUtils;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import io.reactivex.functions.Consumer;

public class CropImageActivity extends BaseActivity {

    CropImageView cropImageView;

    @Override
    protected void setLayout() {

        setContentView(R.layout.activity_crop_image);

        cropImageView = findViewById(R.id.cropImageView);

        // A load failure is only logged; nothing on screen reports it.
        cropImageView.load(Uri.parse(getIntent().getStringExtra("url")))
                .execute(new LoadCallback(){
                    @Override
                    public void onSuccess() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });

        // "param_1" true forces a square frame; otherwise "param_2" and "param_3" form a custom
        // ratio, such as 16 and 9 for 16:9, used only when both are non-zero, else the view's
        // default mode stays.
        if (getIntent().getBooleanExtra("param_1", false)) {
            cropImageView.setCropMode(CropImageView.CropMode.SQUARE);

        } else {
            int x = getIntent().getIntExtra("param_2", 0);
            int y = getIntent().getIntExtra("param_3", 0);

            if (y != 0 && x != 0) {

                cropImageView.setCropMode(CropImageView.CropMode.CUSTOM);
                cropImageView.setCustomRatio(x, y);
            }
        }
    }

    @Override
    protected void addAction() {

        throttleFirst(findViewById(R.id.btnConfirm))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        cropImage();
                    }
                });

        throttleFirst(findViewById(R.id.btnCancel))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });
    }

    @Override
    protected void initData() {
    }

    private void cropImage() {

        showProgress("");

        // The crop reads the same source URI that setLayout loaded.
        Uri targetUri = Uri.parse(getIntent().getStringExtra("url"));

        cropImageView.crop(targetUri)
                .execute(new CropCallback() {
                    @Override
                    public void onSuccess(Bitmap cropped) {

                        // The file name is the current time in milliseconds plus "_crop.JPEG",
                        // under CTAutoImages in external storage.
                        final long time = System.currentTimeMillis();
                        ImageUtils.getStorageDir();
                        Uri saveUri = Uri.parse(Environment.getExternalStorageDirectory().getPath() + "/CTAutoImages/" + time + "_crop.JPEG");
                        saveUri = Uri.parse("file:///" + saveUri);

                        // The format is set just before saving so the written data matches the
                        // file's JPEG extension.
                        cropImageView.setCompressFormat(Bitmap.CompressFormat.JPEG);
                        cropImageView.save(cropped)
                                .execute(saveUri, new SaveCallback() {
                                    @Override
                                    public void onSuccess(Uri outputUri) {

                                        // The progress dialog is hidden once saving finishes,
                                        // whether it succeeds or fails, or once cropping fails.
                                        hideProgress();

                                        Intent intent = new Intent();
                                        // The result goes back under the same "url" key the input
                                        // used, holding the URI the save reported.
                                        intent.putExtra("url", outputUri.toString());
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                    @Override
                                    public void onError(Throwable e) {
                                        // On a save error the activity stays open with no result
                                        // set, and the error is only logged.
                                        hideProgress();
                                        Log.e("Error", e.toString());
                                    }
                                });
                    }
                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        e.printStackTrace();
                    }
                });

    }
}
