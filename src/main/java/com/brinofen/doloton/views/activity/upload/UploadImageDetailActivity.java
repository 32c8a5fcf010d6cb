/*
 * Lets the user add images to one image group and uploads each image as soon as it is picked,
 * keeping the results in the shared UploadDataSingleBean state. start passes the group id and name
 * as extras, setLayout reads them, and initData finds the group's file list in
 * UploadDataSingleBean.getList() and shows it in a four-column grid. The grid's add tile asks for
 * storage permissions and opens the Matisse picker. onActivityResult resolves the chosen content
 * URIs to files and hands them to uploadImage(List), which uploads them one at a time. Each
 * successful upload appends a URL entry to UploadDataSingleBean.getReq() and then the file to the
 * group's list, so both keep the same order.
 */
package com.brinofen.doloton.views.activity.upload;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseActivity;
import com.brinofen.doloton.bean.base.Message;
import com.brinofen.doloton.bean.req.upload.UploadImagesReq;
import com.brinofen.doloton.bean.resp.UploadModel;
import com.brinofen.doloton.databinding.ActivityUploadImageDetailBinding;
import com.brinofen.doloton.inter.OnPermissionListener;
import com.brinofen.doloton.matisse.Matisse;
import com.brinofen.doloton.matisse.MimeType;
import com.brinofen.doloton.matisse.engine.impl.GlideEngine;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class UploadImageDetailActivity extends BaseActivity {

    private ActivityUploadImageDetailBinding binding;
    /**
     * Request code for results from CropImageActivity, which gotoCropActivity starts.
     */
    private static final int REQUEST_GET_PICTURE = 0x1002; //裁剪返回
    /**
     * Request code passed to Matisse.forResult and matched in onActivityResult.
     */
    private static final int REQUEST_GET_PICTURE_FROM_GALLERY = 0x1001;
    /**
     * The group's file list, taken from UploadDataSingleBean in initData and given to the adapter;
     * it stays null if no group has a matching imageGroup.
     */
    private List<File> fileList;
    /**
     * Group id from the "imageGroup" extra, or -1 when the extra is absent; it is matched against
     * each bean's getImageGroup and written as a string into each uploaded ImageUrl.
     */
    private int imageGroup;
    GridImageAdapter adapter;
    /**
     * Cursor into the current batch of picked files for uploadImage(List); it is reset to 0 when a
     * new batch arrives and advanced only after a file has uploaded and been stored.
     */
    private int fileIndex = 0;
    private String groupName;

    /**
     * Sets both extras that setLayout reads.
     */
    public static void start(Context context,int imageGroup,String groupName){
        Intent intent = new Intent(context,UploadImageDetailActivity.class);
        intent.putExtra("imageGroup",imageGroup);
        intent.putExtra("groupName",groupName);
        context.startActivity(intent);
    }

    @Override
    protected void setLayout() {
        binding = DataBindingUtil.setContentView(this,R.layout.activity_upload_image_detail);
        imageGroup = getIntent().getIntExtra("imageGroup",-1);
        groupName = getIntent().getStringExtra("groupName");
    }

    @Override
    protected void addAction() {
        setListener(binding.uploadImageDetailBtnConfirm);
        initToolbar(groupName);
    }

    @Override
    protected void initData() {
        // Scans every group without breaking, so if two beans share the id, the last one's list is
        // used.
        for (int i = 0;i<UploadDataSingleBean.getList().size();i++){
            if (imageGroup == UploadDataSingleBean.getList().get(i).getImageGroup()){
                fileList = UploadDataSingleBean.getList().get(i).getFileList();
            }
        }
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mActivity, 4, GridLayoutManager.VERTICAL, false);
        binding.uploadImageDetailRecyclerView.setLayoutManager(manager);
        binding.uploadImageDetailRecyclerView.addItemDecoration(new RecyclerItemDecoration(DpUtils.dp2px(mActivity,3)));
        // The grid's add tile calls onAddPicClickListener, which opens the picker.
        adapter = new GridImageAdapter(mActivity, fileList,onAddPicClickListener, true);
        adapter.setOnItemDeleteListener(position -> {
            // The request holds the URLs of every group. A group's files and URLs are added in the
            // same order, so this group's URL at the deleted grid item's index is removed.
            for (int i = 0, n = 0; i < UploadDataSingleBean.getReq().getUrlList().size(); i++) {
                if (("" + imageGroup).equals(UploadDataSingleBean.getReq().getUrlList().get(i).getImageGroup()) && n++ == position) {
                    UploadDataSingleBean.getReq().getUrlList().remove(i);
                    break;
                }
            }
        });
        binding.uploadImageDetailRecyclerView.setAdapter(adapter);

    }

    /**
     * Resolves a content URI to a File by querying the MediaStore DATA column and reading the
     * first row. It returns null when the query yields no cursor or no rows, and the finally block
     * closes the cursor in every case.
     */
    public File getRealPathFromURI(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    String filePath = cursor.getString(column_index);
                    return new File(filePath);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null; // No matching row
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled picker, are ignored.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_GET_PICTURE_FROM_GALLERY:
                    List<Uri> list = Matisse.obtainResult(data);
                    if (list != null) {
                        // Resets the cursor before the new batch, since uploadImage(List) reads
                        // fileIndex to pick the next file.
                        fileIndex = 0;
                        // Local batch list, separate from the fileList field that holds the
                        // group's stored files; a URI that cannot be resolved adds a null entry
                        // here.
                        List<File> fileList = new ArrayList<>();
                        for (int i=0;i<list.size();i++){
                            fileList.add(getRealPathFromURI(list.get(i)));
                        }
                        uploadImage( fileList);
                    }
                    break;
            }
        }
    }

    /**
     * Uploads a single file with the same request and response handling as uploadImage(List), but
     * does not go on to other files.
     */
    private void uploadImage(File file) {
        // Returns silently once the adapter reports 15 items.
        if (adapter.getCurrentSize() == 15 ){
            return;
        }
        Map<String, RequestBody> params = new HashMap<>();
        if(file != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg; charset=utf-8"), file);
            // The part name carries the file name into the multipart header
            params.put("uploadfile\"; filename=\"" + file.getName(), requestBody);
        } else {
            showToast("Image does not exist");
            return;
        }
        showProgress("");
        getApiService()
                .uploadBlindMarkEncode(params)
                .compose(respFilter())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(uploadModelHttpResponse -> {
                    hideProgress();
                    // Every level of the response is checked before use; if any level is missing,
                    // the server's message is shown instead.
                    if (uploadModelHttpResponse.getBody() != null &&
                            uploadModelHttpResponse.getBody().getFiles() != null &&
                            uploadModelHttpResponse.getBody().getUpload()!=null &&
                            uploadModelHttpResponse.getBody().getFiles().getFiles()!=null) {
                        Gson gson = new Gson();
                        // The files object is serialised back to JSON and parsed as a map keyed by
                        // upload id, so this upload's entry can be looked up by
                        // getUpload().getId().
                        String json = gson.toJson(uploadModelHttpResponse.getBody().getFiles().getFiles());
                        Map<String, UploadModel.FilesBean> map = gson.fromJson(json,new TypeToken<Map<String,UploadModel.FilesBean>>(){}.getType());
                        UploadModel.FilesBean filesBean = map.get(uploadModelHttpResponse.getBody().getUpload().getId());
                        if (filesBean!=null){
                            // ImageUrl is an inner class of UploadImagesReq, so it is created on
                            // the shared request instance.
                            UploadImagesReq.ImageUrl imageUrl = UploadDataSingleBean.getReq().new ImageUrl();
                            imageUrl.setImageGroup("" + imageGroup);
                            imageUrl.setUrl(filesBean.getWebUrl());
                            // The URL is appended before the file is added below, so the group's
                            // URL order matches its file order, which the delete listener in
                            // initData relies on.
                            UploadDataSingleBean.getReq().getUrlList().add(imageUrl);
                            for (int i = 0;i<UploadDataSingleBean.getList().size();i++){
                                if (imageGroup == UploadDataSingleBean.getList().get(i).getImageGroup()){
                                    UploadDataSingleBean.getList().get(i).getFileList().add(file);
                                    adapter.setList(UploadDataSingleBean.getList().get(i).getFileList());
                                    adapter.notifyDataSetChanged();
                                    // Returns after the first matching group, so the file is added
                                    // only once.
                                    return;
                                }
                            }
                        }

                    } else {
                        showToast(uploadModelHttpResponse.getMsgInfo());
                    }
                });
    }

    /**
     * Uploads list.get(fileIndex), and on success advances fileIndex and calls itself again, so
     * files go up one request at a time in picked order. For three picked files it runs four
     * times: three uploads, then a last call that returns because fileIndex is 3. The chain ends
     * early on a 15-item grid, a file over 8 MB, a null file, an error response or a response
     * without a matching file entry; files already uploaded stay stored.
     */
    private void uploadImage(List<File> list) {
        if (list == null || list.size()==0){
            showToast("Image does not exist");
            return;
        }
        // Checked on each step, so a batch stops once the grid reaches 15 items.
        if (adapter.getCurrentSize() == 15 ){
            showToast("亲，每类图片最多只能添加15张");
            return;
        }
        // Ends the chain after the last file.
        if (fileIndex>=list.size()){
            return;
        }
        if (list.get(fileIndex)!=null){
            // 8*1024*1024 is 8,388,608 bytes; a larger file stops the chain here, and later files
            // in the batch are not uploaded.
            if (list.get(fileIndex).length()>8*1024*1024){
                showToast("请上传小于8M的图片");
                return;
            }
        }
        File file = list.get(fileIndex);
        if (file == null){
            showToast("Image does not exist");
            return;
        }
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg; charset=utf-8"), file);
        params.put("uploadfile\"; filename=\"" + file.getName(), requestBody);
        // Hidden again in the response handler before the response is parsed.
        showProgress("");
        getApiService()
                .uploadBlindMarkEncode(params)
                .compose(respFilter())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(uploadModelHttpResponse -> {
                    hideProgress();
                    if (uploadModelHttpResponse.getBody() != null &&
                            uploadModelHttpResponse.getBody().getFiles() != null &&
                            uploadModelHttpResponse.getBody().getUpload()!=null &&
                            uploadModelHttpResponse.getBody().getFiles().getFiles()!=null) {
                        Gson gson = new Gson();
                        String json = gson.toJson(uploadModelHttpResponse.getBody().getFiles().getFiles());
                        Map<String, UploadModel.FilesBean> map = gson.fromJson(json,new TypeToken<Map<String,UploadModel.FilesBean>>(){}.getType());
                        UploadModel.FilesBean filesBean = map.get(uploadModelHttpResponse.getBody().getUpload().getId());
                        if (filesBean!=null){
                                UploadImagesReq.ImageUrl imageUrl = UploadDataSingleBean.getReq().new ImageUrl();
                                imageUrl.setImageGroup("" + imageGroup);
                                imageUrl.setUrl(filesBean.getWebUrl());
                                UploadDataSingleBean.getReq().getUrlList().add(imageUrl);
                                for (int i = 0;i<UploadDataSingleBean.getList().size();i++){
                                    if (imageGroup == UploadDataSingleBean.getList().get(i).getImageGroup()){
                                        // Advanced before the recursive call below, so the next
                                        // call uploads the following file.
                                        fileIndex ++;
                                        UploadDataSingleBean.getList().get(i).getFileList().add(file);
                                        adapter.setList(UploadDataSingleBean.getList().get(i).getFileList());
                                        adapter.notifyDataSetChanged();
                                        // Continue with the next selected file
                                        uploadImage(list);
                                        return;
                                    }
                                }
                            }

                    } else {
                        showToast(uploadModelHttpResponse.getMsgInfo());
                    }
                });
    }

    /**
     * Runs from the grid's add tile. It asks for read and write storage permissions, then opens
     * the image picker, whose result arrives in onActivityResult under
     * REQUEST_GET_PICTURE_FROM_GALLERY.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> {
        String []PermissionList =new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        mActivity.requestPermissions("WRITE_EXTERNAL_STORAGE", PermissionList, new OnPermissionListener() {
                    @Override
                    public void onGranted(boolean isAllGranted) {
                        // The picker limit is 15 minus adapter.getCurrentFileCount(). With 12 already
                        // present, at most 3 more can be chosen.
                        Matisse.from(mActivity)
                                .choose(MimeType.ofImage())
                                .countable(true)
                                .maxSelectable(15-adapter.getCurrentFileCount())
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.85f)
                                .imageEngine(new GlideEngine())
                                .forResult(REQUEST_GET_PICTURE_FROM_GALLERY);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        // Without the permissions the picker is not opened, and a message from a
                        // string resource is shown instead.
                        showToast(getResources().getString(R.string.savePer));
                    }
                });
    };


    private void uploadFile(File file) {

    }

    /**
     * Opens CropImageActivity for one file path, passing the path as "url" with "param_1" set to
     * true, and expects a result under REQUEST_GET_PICTURE.
     */
    private void gotoCropActivity(String filePath) {
        Intent intent = new Intent(this, CropImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("param_1", true);
        bundle.putString("url", filePath);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_GET_PICTURE);
    }

    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        // The confirm button posts SAVE_FILES, which UploadImageGalleryActivity handles by
        // refreshing its grid, then closes this screen.
        if (view.getId() == R.id.upload_image_detail_btn_confirm){
            EventBus.getDefault().post(new Message<>().setMsg_id(Message.MsgId.SAVE_FILES));
            finish();
        }
    }

    @Override
    public void getMsg(Message message) {
        super.getMsg(message);
        // UPLOAD_FINISH closes this screen; UploadImageGalleryActivity closes on the same message.
        if (message.getMsg_id().equals(Message.MsgId.UPLOAD_FINISH)){
            finish();
        }
    }
}
