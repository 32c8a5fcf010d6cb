/*
 * Lets the user photograph, crop and upload images for each visible image group of an upload, then
 * submit all the collected image URLs in one request. initData copies the visible groups from the
 * shared UploadDataSingleBean into localMediaListList, and position picks the group shown in the
 * grid; the previous and next group buttons move it. A photo goes from the camera screen to the
 * crop screen, and the cropped file is uploaded. On success its URL is appended to the shared
 * request's URL list and the file to the current group's file list. Next ranks every URL and sends
 * the request, and an UPLOAD_FINISH message closes the screen.
 */
package com.brinofen.doloton.views.activity.upload;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.desmond.squarecamera.CameraActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseActivity;
import com.brinofen.doloton.bean.base.HttpReq;
import com.brinofen.doloton.bean.base.Message;
import com.brinofen.doloton.bean.model.LocalMediaList;
import com.brinofen.doloton.bean.req.upload.UploadImagesReq;
import com.brinofen.doloton.bean.resp.UploadModel;
import com.brinofen.doloton.databinding.ActivityUploadImagePhotoBinding;
import com.brinofen.doloton.inter.OnPermissionListener;
import com.brinofen.doloton.utils.DpUtils;
import com.brinofen.doloton.views.activity.CropImageActivity;
import com.brinofen.doloton.views.adapter.RecyclerItemDecoration;
import com.brinofen.doloton.views.adapter.upload.GridImageAdapter;
import com.brinofen.doloton.views.adapter.upload.bean.UploadImageGalleryBean;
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

/*
 * 图片拍照上传Activity
 * */
public class UploadImagePhotoActivity extends BaseActivity {
    private ActivityUploadImagePhotoBinding binding;
    private GridImageAdapter adapter;
    /**
     * Visible groups only, in the order of UploadDataSingleBean.getList(). Each entry holds
     * whatever getFileList returned, and successful uploads add to that list.
     */
    private List<LocalMediaList> localMediaListList;
    /**
     * Index into localMediaListList of the group shown in the grid. It starts at 0, and the group
     * buttons move it.
     */
    private int position;
    /**
     * Request codes that tell onActivityResult which screen returned: 0x1001 for the camera,
     * 0x1002 for the crop screen.
     */
    private final static int REQUEST_TAKE_PICTURE = 0x1001;
    private final static int REQUEST_GET_PICTURE = 0x1002;

    public static void start(Context context) {
        Intent starter = new Intent(context, UploadImagePhotoActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void setLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_upload_image_photo);
    }

    @Override
    protected void addAction() {
        setListener(binding.uploadImagePhotoBtnNext);
        setListener(binding.uploadImagePhotoBtnNextGroup);
        setListener(binding.uploadImagePhotoBtnPrevious);
        setListener(binding.uploadImagePhotoBtnPreviousGroup);
        setListener(binding.uploadImagePhotoIvTakePhoto);

        initToolbar(getString(R.string.upload_common_title));
    }

    @Override
    protected void initData() {
        //取出所有可见的图片分组
        position = 0;
        localMediaListList = new ArrayList<>();
        // Hidden groups are skipped, so position counts visible groups only: with groups A
        // (visible), B (hidden) and C (visible), position 1 means C.
        for (int i = 0; i < UploadDataSingleBean.getList().size(); i++) {
            if (UploadDataSingleBean.getList().get(i).isVisible()) {
                LocalMediaList localMediaList = new LocalMediaList();
                localMediaList.setName(UploadDataSingleBean.getList().get(i).getGroupName());
                localMediaList.setPosition(UploadDataSingleBean.getList().get(i).getPosition());
                localMediaList.setImageGroup(UploadDataSingleBean.getList().get(i).getImageGroup());
                localMediaList.setFileList(UploadDataSingleBean.getList().get(i).getFileList());
                localMediaListList.add(localMediaList);
            }
        }
        // With no visible group the grid starts on an empty list, so get(0) is never called on an
        // empty list.
        List<File> fileList = localMediaListList.size() > 0 ? localMediaListList.get(position).getFileList() : new ArrayList<>();
        // Four columns.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mActivity, 4, GridLayoutManager.VERTICAL, false);
        binding.uploadImagePhotoRecyclerView.addItemDecoration(new RecyclerItemDecoration(DpUtils.dp2px(mActivity, 3)));
        binding.uploadImagePhotoRecyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(mActivity, fileList, null, false);
        // index is the deleted grid item's index. The request holds the URLs of every group; a
        // group's files and URLs are added in the same order, so this page's URL at index goes.
        adapter.setOnItemDeleteListener(index -> {
            for (int i = 0, n = 0; i < UploadDataSingleBean.getReq().getUrlList().size(); i++) {
                // n counts only the URLs whose group matches the current group, because the group
                // test comes first and short-circuits. For example, with URL groups [g1, g2, g1,
                // g1], current group g1 and index 1, the entry at i=2 is removed. The group is
                // compared as a string because ImageUrl stores it as one.
                if (("" + localMediaListList.get(position).getImageGroup()).equals(UploadDataSingleBean.getReq().getUrlList().get(i).getImageGroup()) && n++ == index) {
                    UploadDataSingleBean.getReq().getUrlList().remove(i);
                    break;
                }
            }
        });
        binding.uploadImagePhotoRecyclerView.setAdapter(adapter);
        if (localMediaListList.size() > 0) {
            binding.uploadImagePhotoTvName.setText(localMediaListList.get(position).getName());
        }
        // Next-group is enabled only when a second group exists to move to.
        if (localMediaListList.size() > 1) {
            binding.uploadImagePhotoBtnNextGroup.setEnabled(true);
        } else {
            binding.uploadImagePhotoBtnNextGroup.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results from the camera or crop screen are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        Uri uri;
        switch (requestCode) {

            case REQUEST_GET_PICTURE:
                // The crop screen returns the cropped image's URI as a string in the "url" extra.
                // Only its path is used, to open the file.
                uri = Uri.parse(data.getStringExtra("url"));
                File file = new File(Objects.requireNonNull(uri.getPath()));
                // Files of 8 MiB (8,388,608 bytes) or more are rejected before any upload.
                if (file.length() < 1024 * 1024 * 8) {
                    uploadImage(file);
                } else {
                    showToast("请上传小于8M的图片");
                }
                break;
            case REQUEST_TAKE_PICTURE:
                // The camera's image URI is passed to the crop screen, whose result comes back
                // under REQUEST_GET_PICTURE.
                uri = data.getData();
                if (uri != null) {
                    gotoCropActivity(uri.toString());
                }
                break;
        }
    }

    //上传图片
    private void uploadImage(File file) {
        Map<String, RequestBody> param = new HashMap<>();
        if (file == null) {
            showToast("Image does not exist");
            return;
        }
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/jpeg; charset=utf-8"), file);
        // The key closes the name quote and appends a filename, so the multipart part is sent as
        // "uploadfile" carrying the file's own name.
        param.put("uploadfile\"; filename=\"" + file.getName(), photoRequestBody);
        showProgress("");
        getApiService().uploadBlindMarkEncode(param).compose(respFilter())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(response -> {
                    hideProgress();
                    // A missing body, files, upload or inner files field counts as failure, and
                    // the server's message is shown.
                    if (response.getBody() == null || response.getBody().getFiles() == null
                            || response.getBody().getUpload() == null || response.getBody().getFiles().getFiles() == null) {
                        showToast(response.getMsgInfo());
                    } else {
                        // The files field is serialized to JSON and read back as a map keyed by
                        // upload id, so the entry for this upload's id can be looked up.
                        String json = new Gson().toJson(response.getBody().getFiles().getFiles());
                        Map<String, UploadModel.FilesBean> files = new Gson()
                                .fromJson(json, new TypeToken<Map<String, UploadModel.FilesBean>>() {
                                }.getType());
                        UploadModel.FilesBean filesBean = files.get(response.getBody().getUpload().getId());
                        // If no entry matches the id, nothing is added and no message is shown.
                        if (filesBean != null) {
                            UploadImagesReq.ImageUrl imageUrl = UploadDataSingleBean.getReq().new ImageUrl();
                            // The group tag comes from the group that is current when the response
                            // arrives.
                            imageUrl.setImageGroup("" + localMediaListList.get(position).getImageGroup());
                            imageUrl.setUrl(filesBean.getWebUrl());
                            // The URL and the file are both appended, so grid and URL order match.
                            UploadDataSingleBean.getReq().getUrlList().add(imageUrl);
                            localMediaListList.get(position).getFileList().add(file);
                            // The adapter is given the group's list again and redrawn, so the new
                            // photo appears in the grid.
                            adapter.setList(localMediaListList.get(position).getFileList());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    //调出crop界面
    private void  gotoCropActivity(String uri) {
        Intent intent = new Intent(this, CropImageActivity.class);
        Bundle bundle = new Bundle();
        // The crop screen reads this flag and the source URI. Its result returns here under
        // REQUEST_GET_PICTURE.
        bundle.putBoolean("param_1", true);
        bundle.putString("url", uri);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_GET_PICTURE);
    }

    //上传图片列表
    private void uploadImages() {
        // Nothing is sent when the shared request or its URL list is null.
        if (UploadDataSingleBean.getReq() != null && UploadDataSingleBean.getReq().getUrlList() != null) {
            for (int i = 0; i < UploadDataSingleBean.getReq().getUrlList().size(); i++) {
                // Rank is the URL's index across all groups, in the order the URLs were added. For
                // example, three remaining URLs get ranks 0, 1 and 2.
                UploadDataSingleBean.getReq().getUrlList().get(i).setRank(i);
            }
            // Attaches the upload number kept in UploadDataSingleBean before sending.
            UploadDataSingleBean.getReq().setUploadNo(UploadDataSingleBean.getUploadNo());
            showProgress("");
            getApiService().uploadImages(new HttpReq<>(UploadDataSingleBean.getReq())).compose(respFilter())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(response -> {
                        hideProgress();
                        if (response.isSuccess()) {
                            // On success the describe step opens, and this screen stays open until
                            // UPLOAD_FINISH arrives.
                            UploadDescribeActivity.start(mActivity);
                        } else {
                            showToast(response.getMsgInfo());
                        }
                    });
        }
    }

    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.upload_image_photo_btn_previous:  //上传界面，前一页
                finish();
                break;
            case R.id.upload_image_photo_btn_next:    //上传界面，下一页
                uploadImages();
                break;
            case R.id.upload_image_photo_iv_takePhoto:  //打开相机拍照上传
                // With no visible group there is nowhere to put a photo.
                if (localMediaListList.size() == 0) {
                    return;
                }
                // A group holds at most 15 photos. The limit is checked before asking for the
                // camera permission, and a null file list passes the check.
                if (localMediaListList.get(position).getFileList() != null && localMediaListList.get(position).getFileList().size() >= 15) {
                    showToast("亲，每类图片最多只能添加15张");
                    return;
                }
                String[] permissions = new String[]{Manifest.permission.CAMERA};
                mActivity.requestPermissions("CAMERA", permissions, new OnPermissionListener() {
                    @Override
                    public void onGranted(boolean all) {
                        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The capture intent is only used to check that some app can take
                        // pictures. The photo itself is taken with the library's CameraActivity.
                        if (captureIntent.resolveActivity(mActivity.getPackageManager()) != null) {
                            Intent intent = new Intent(mActivity, CameraActivity.class);
                            startActivityForResult(intent, REQUEST_TAKE_PICTURE);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        showToast(getResources().getString(R.string.savePer));
                    }
                });
                break;
            case R.id.upload_image_photo_btn_previousGroup:  //上传界面，前一分组
                // Previous-group is disabled on reaching group 0. The bounds check keeps the list
                // access in range.
                position--;
                if (position == 0) {
                    binding.uploadImagePhotoBtnPreviousGroup.setEnabled(false);
                }
                if (position >= 0 && position < localMediaListList.size()) {
                    adapter.setList(localMediaListList.get(position).getFileList());
                    adapter.notifyDataSetChanged();
                    binding.uploadImagePhotoBtnNextGroup.setEnabled(true);
                    binding.uploadImagePhotoTvName.setText(localMediaListList.get(position).getName());
                }
                break;
            case R.id.upload_image_photo_btn_nextGroup: //上传界面，下一分组
                position++;
                // Next-group is disabled on reaching the last group.
                if (position == localMediaListList.size() - 1) {
                    binding.uploadImagePhotoBtnNextGroup.setEnabled(false);
                }
                if (position >= 0 && position < localMediaListList.size()) {
                    adapter.setList(localMediaListList.get(position).getFileList());
                    adapter.notifyDataSetChanged();
                    binding.uploadImagePhotoBtnPreviousGroup.setEnabled(true);
                    binding.uploadImagePhotoTvName.setText(localMediaListList.get(position).getName());
                }
                break;
        }
    }

    @Override
    public void getMsg(Message msg) {
        super.getMsg(msg);
        switch (msg.getMsg_id()) {
            // An UPLOAD_FINISH message delivered through getMsg closes this screen.
            case UPLOAD_FINISH:
                finish();
                break;
        }
    }
}
