/*
 * Shows a choice dialog and sends the tapped option down the camera path or the album path. Each
 * path first asks the activity for runtime permissions with a listener. A grant starts the
 * matching screen for result with one of BaseActivity's request codes, and a denial only shows a
 * toast. Nothing is returned to the caller, since the picked image comes back through the
 * activity's own result handling.
 */
package com.brinofen.doloton.utils;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseActivity;
import com.brinofen.doloton.inter.OnPermissionListener;
import com.brinofen.doloton.matisse.Matisse;
import com.brinofen.doloton.matisse.MimeType;
import com.brinofen.doloton.matisse.engine.impl.GlideEngine;
import com.brinofen.doloton.views.dialog.ImageChooseDialogFragment;
import com.desmond.squarecamera.CameraActivity;

import java.util.List;

/**
 * Picks one image for the activity: the camera or the album, chosen in ImageChooseDialogFragment.
 * The result reaches BaseActivity.onActivityResult as TAKE_IMAGE (photo Uri in the data) or
 * ALBUM_REQUEST_CODE (read with Matisse.obtainResult), which then crops and uploads it.
 */
public class ImageChooseUtils {

    private ImageChooseUtils() {
    }

    public static void showImageChooseFragment(BaseActivity activity) {
        ImageChooseDialogFragment fragment = new ImageChooseDialogFragment();
        // The listener gets the id of the tapped card; any other id does nothing.
        fragment.setListener((viewId, flag, args) -> {
            if (viewId == R.id.cvPhoto) {
                takePhoto(activity);
            } else if (viewId == R.id.cvAbl) {
                openAlbum(activity);
            }
        });
        // The dialog is added under the tag "imageChoose" in the activity's fragment manager.
        fragment.show(activity.getSupportFragmentManager(), "imageChoose");
    }

    /**
     * 拍照
     */
    private static void takePhoto(BaseActivity activity) {
        activity.requestPermissions("CAMERA", new String[]{Manifest.permission.CAMERA}, new OnPermissionListener() {
            @Override
            public void onGranted(boolean allGranted) {
                activity.startActivityForResult(new Intent(activity, CameraActivity.class), BaseActivity.TAKE_IMAGE);
            }

            @Override
            public void onDenied(List<String> denied) {
                activity.showToast(R.string.savePer);
            }
        });
    }

    /**
     * 从相册选择
     */
    private static void openAlbum(BaseActivity activity) {
        // Both storage permissions are requested together, under the one name
        // "WRITE_EXTERNAL_STORAGE".
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        activity.requestPermissions("WRITE_EXTERNAL_STORAGE", permissions, new OnPermissionListener() {
            @Override
            public void onGranted(boolean allGranted) {
                // maxSelectable(1) keeps the pick to a single image, and thumbnails are drawn
                // through Glide at 0.85 scale.
                Matisse.from(activity)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .maxSelectable(1)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .forResult(BaseActivity.ALBUM_REQUEST_CODE);
            }

            @Override
            public void onDenied(List<String> denied) {
                // A denial shows the same savePer message as the camera path and opens nothing.
                activity.showToast(R.string.savePer);
            }
        });
    }
}
