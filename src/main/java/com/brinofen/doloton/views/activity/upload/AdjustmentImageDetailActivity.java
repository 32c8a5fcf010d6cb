/*
 * Replaces images within one image group of a watch adjustment. start() passes the group index and
 * an AdjustmentImageGalleryBean, whose image list is shown in a grid. Tapping an item stores its
 * position; once storage permissions are granted, it runs a single-image Matisse pick, a crop in
 * CropImageActivity and a multipart upload of the cropped file. The returned web URL replaces the
 * tapped item, is broadcast on EventBus as REFRESH_ADJUSTMENT_IMAGE, and is written into the
 * CommitWatchAdjustmentReq held statically by UploadDataSingleBean, which is then flagged as
 * changed.
 */
package com.brinofen.doloton.views.activity.upload;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseActivity;
import com.brinofen.doloton.bean.base.Message;
import com.brinofen.doloton.bean.req.CommitWatchAdjustmentReq;
import com.brinofen.doloton.bean.resp.UploadModel;
import com.brinofen.doloton.databinding.ActivityUploadImageDetailBinding;
import com.brinofen.doloton.inter.OnPermissionListener;
import com.brinofen.doloton.matisse.Matisse;
import com.brinofen.doloton.matisse.MimeType;
import com.brinofen.doloton.matisse.engine.impl.GlideEngine;
import com.brinofen.doloton.utils.DpUtils;
import com.brinofen.doloton.views.activity.CropImageActivity;
import com.brinofen.doloton.views.adapter.RecyclerItemDecoration;
import com.brinofen.doloton.views.adapter.upload.AdjustmentGridImageAdapter;
import com.brinofen.doloton.views.adapter.upload.bean.AdjustmentImageGalleryBean;
import com.brinofen.doloton.widget.FullyGridLayoutManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class AdjustmentImageDetailActivity extends BaseActivity {
    // 获取图库的Code
    private static final int REQUEST_GET_PICTURE_FROM_GALLERY = 4097;
    /**
     * Result code for CropImageActivity; the gallery code above is for the Matisse picker, and
     * onActivityResult tells the two apart by these values.
     */
    private static final int REQUEST_GET_PICTURE = 4098;
    /**
     * Group index from start(), -1 when the extra is absent; sent with refresh events and stored
     * as text in new request image entries.
     */
    private int imageGroup;

    public static void start(Context context, int imageGroup, AdjustmentImageGalleryBean imageGalleryBean) {
        Intent intent = new Intent(context, AdjustmentImageDetailActivity.class);
        intent.putExtra("imageGroup", imageGroup);
        intent.putExtra("adjustmentImageGalleryBean", imageGalleryBean);
        context.startActivity(intent);
    }

    private AdjustmentImageGalleryBean adjustmentImageGalleryBean;
    private ActivityUploadImageDetailBinding binding;
    private AdjustmentGridImageAdapter adapter;
    /**
     * Grid position tapped last; read when the upload response arrives to choose which image and
     * which request entry get the new URL.
     */
    private int clickPosition;

    @Override
    protected void setLayout() {
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_upload_image_detail);
        imageGroup = getIntent().getIntExtra("imageGroup", -1);
        // Both extras come from start(); when the bean is missing the activity calls finish().
        adjustmentImageGalleryBean = (AdjustmentImageGalleryBean) getIntent().getSerializableExtra("adjustmentImageGalleryBean");
        if (null == adjustmentImageGalleryBean)
            finish();
    }

    @Override
    protected void addAction() {
        setListener(binding.uploadImageDetailBtnConfirm);
        initToolbar(adjustmentImageGalleryBean.getGroupName());
    }

    @Override
    protected void initData() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mActivity, 4, GridLayoutManager.VERTICAL, false);
        binding.uploadImageDetailRecyclerView.setLayoutManager(manager);
        binding.uploadImageDetailRecyclerView.addItemDecoration(new RecyclerItemDecoration(DpUtils.dp2px(mActivity, 3)));
        adapter = new AdjustmentGridImageAdapter(mActivity, adjustmentImageGalleryBean.getImageInfoList());
        // Tapping any image records its position and starts the replace flow of permissions,
        // picker, crop and upload.
        adapter.setOnItemClickListener((position, v) -> {
            clickPosition = position;
            openGallery();
        });
        binding.uploadImageDetailRecyclerView.setAdapter(adapter);
    }

    /**
     * 打开图库.
     */
    private void openGallery() {
        // Both storage permissions are requested; the picker opens only in onGranted, while a
        // denial just shows a toast.
        String[] pers = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        mActivity.requestPermissions("WRITE_EXTERNAL_STORAGE", pers, new OnPermissionListener() {
            @Override
            public void onGranted(boolean all) {
                // 允许权限
                Matisse.from(mActivity)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .maxSelectable(1)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .forResult(REQUEST_GET_PICTURE_FROM_GALLERY);
            }

            @Override
            public void onDenied(List<String> list) {
                // 拒绝权限
                showToast(getResources().getString(R.string.savePer));
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_GET_PICTURE_FROM_GALLERY:
                    List<Uri> uris = Matisse.obtainResult(data);
                    // An empty selection leaves the image unchanged; otherwise the first URI is
                    // sent to cropping.
                    if (uris.size() > 0) {
                        gotoCropActivity(uris.get(0).toString());
                    }
                    break;
                case REQUEST_GET_PICTURE:
                    // The crop screen returns its output as a URI string in the url extra, and its
                    // path is read as a local file.
                    Uri uri = Uri.parse(data.getStringExtra("url"));
                    File pictureFile = new File(Objects.requireNonNull(uri.getPath()));
                    // Files must be under 8388608 bytes (8 MiB); a file of exactly that size is
                    // rejected with a toast.
                    if (pictureFile.length() < 8388608) {
                        uploadImage(pictureFile);
                    } else {
                        showToast("请上传小于8M的图片");
                    }
                    break;
            }
        }
    }

    /**
     * 单个图片上传
     */
    private void uploadImage(File imgFile) {
        Map<String, RequestBody> files = new HashMap<>();
        if (imgFile == null) {
            showToast("Image does not exist");
            return;
        }
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpeg; charset=utf-8"), imgFile);
        // The key carries a closing quote and filename= so that, once placed inside the quoted
        // name of a multipart header, the part also names the file; for photo.jpg it becomes
        // uploadfile"; filename="photo.jpg.
        files.put("uploadfile" + "\"; filename=\"" + imgFile.getName(), imageBody);
        showProgress("");
        getApiService().uploadBlindMarkEncode(files)
                .compose(respFilter())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(response -> {
                    hideProgress();
                    // Any missing layer of the response body counts as failure, and the server
                    // message is shown.
                    if (response.getBody() == null || response.getBody().getFiles() == null || response.getBody().getUpload() == null || response.getBody().getFiles().getFiles() == null)
                        showToast(response.getMsgInfo());
                    else {
                        // The files object is serialized back to JSON and read as a map of
                        // FilesBean keyed by id, so the entry for this upload's id can be looked
                        // up; an absent key leaves everything unchanged.
                        String json = new Gson().toJson(response.getBody().getFiles().getFiles());
                        Map<String, UploadModel.FilesBean> uploadImageBeans = new Gson().fromJson(json, new TypeToken<Map<String, UploadModel.FilesBean>>() {
                        }.getType());
                        UploadModel.FilesBean filesBean = uploadImageBeans.get(response.getBody().getUpload().getId());
                        if (filesBean != null) {
                            // Updates the shown item, refreshes the grid and posts the group,
                            // position and new web URL so another screen can update its own copy.
                            adjustmentImageGalleryBean.getImageInfoList().get(clickPosition).setUrl(filesBean.getWebUrl());
                            adapter.setList(adjustmentImageGalleryBean.getImageInfoList());
                            adapter.notifyDataSetChanged();
                            EventBus.getDefault().post(new Message<>()
                                    .setMsg_id(Message.MsgId.REFRESH_ADJUSTMENT_IMAGE)
                                    .setDatas(imageGroup, clickPosition, filesBean.getWebUrl()));
                            // When the shared request already lists images, the entry whose
                            // orginImageId equals this item's imageId gets the new URL and the
                            // loop stops; an item with no matching entry leaves the list as it is.
                            // For example, with entries for ids A and B, replacing item B updates
                            // only B.
                            if (UploadDataSingleBean.getCommitWatchAdjustmentReq().getImages() != null && UploadDataSingleBean.getCommitWatchAdjustmentReq().getImages().size() > 0) {
                                for (int i = 0; i < UploadDataSingleBean.getCommitWatchAdjustmentReq().getImages().size(); i++) {
                                    if (adjustmentImageGalleryBean.getImageInfoList().get(clickPosition).getImageId().equals(UploadDataSingleBean.getCommitWatchAdjustmentReq().getImages().get(i).getOrginImageId())) {
                                        UploadDataSingleBean.getCommitWatchAdjustmentReq().getImages().get(i).setUrl(filesBean.getWebUrl());
                                        break;
                                    }
                                }
                            } else {
                                // With no images yet, the list is created or emptied and one
                                // ImageInfo is added with the URL, upload number, group as text (2
                                // becomes "2"), original image id and point of the tapped item.
                                if (UploadDataSingleBean.getCommitWatchAdjustmentReq().getImages() == null)
                                    UploadDataSingleBean.getCommitWatchAdjustmentReq().setImages(new ArrayList<>());
                                else
                                    UploadDataSingleBean.getCommitWatchAdjustmentReq().getImages().clear();
                                UploadDataSingleBean.getCommitWatchAdjustmentReq().getImages().clear();
                                // ImageInfo is an inner class, so it is created through the
                                // request instance.
                                CommitWatchAdjustmentReq.ImageInfo imageInfo = UploadDataSingleBean.getCommitWatchAdjustmentReq().new ImageInfo();
                                imageInfo.setUrl(filesBean.getWebUrl());
                                imageInfo.setUploadNo(UploadDataSingleBean.getUploadNo());
                                imageInfo.setImageGroup("" + imageGroup);
                                imageInfo.setOrginImageId(adjustmentImageGalleryBean.getImageInfoList().get(clickPosition).getImageId());
                                imageInfo.setPoint(adjustmentImageGalleryBean.getImageInfoList().get(clickPosition).getPoint());
                                UploadDataSingleBean.getCommitWatchAdjustmentReq().getImages().add(imageInfo);
                            }
                            // Marks the shared state as edited, which makes the complete button in
                            // AdjustmentDescribeActivity submit instead of showing the no-changes
                            // dialog.
                            UploadDataSingleBean.setAdjustmentDataChange(true);
                        }
                    }
                });
    }

    /**
     * Opens CropImageActivity with the picked URI; its result returns to onActivityResult under
     * REQUEST_GET_PICTURE.
     */
    private void gotoCropActivity(String url) {
        Intent intent = new Intent(this, CropImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("param_1", true);
        bundle.putString("url", url);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_GET_PICTURE);
    }


    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {
            case R.id.upload_image_detail_btn_confirm:
                // Confirm just closes, because each upload has already been applied to the shared
                // request.
                finish();
                break;
        }
    }

    @Override
    public void getMsg(Message msg) {
        super.getMsg(msg);
        // UPLOAD_FINISH, posted when the describe screen submits or the user confirms leaving,
        // closes this screen too.
        if (msg.getMsg_id().equals(Message.MsgId.UPLOAD_FINISH))
            finish();
    }

}
