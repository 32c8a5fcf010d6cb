/*
 * Runs the image step of the upload flow. It resets the shared upload request and group list in
 * UploadDataSingleBean, creates nine empty image groups, then downloads every image already listed
 * in the shared watch-info response. Each download is decoded with AesEcbHandler, kept as a file
 * in its group and recorded as a URL entry in the shared request. Next ranks those entries and
 * uploads them, then moves to the description step on success. The photo and gallery buttons open
 * other screens, and UPLOAD_FINISH closes this one.
 */
package com.brinofen.doloton.views.activity.upload;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseActivity;
import com.brinofen.doloton.bean.base.HttpReq;
import com.brinofen.doloton.bean.base.Message;
import com.brinofen.doloton.bean.req.upload.UploadImagesReq;
import com.brinofen.doloton.bean.resp.upload.GetWatchInfoResp;
import com.brinofen.doloton.databinding.ActivityUploadImageChooseBinding;
import com.brinofen.doloton.utils.AesEcbHandler;
import com.brinofen.doloton.utils.GlideUtil;
import com.brinofen.doloton.utils.LogUtil;
import com.brinofen.doloton.views.adapter.upload.bean.UploadImageGalleryBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.io.File;
import java.util.ArrayList;

/**
 * 上传流程——图片预览界面
 */
public class UploadImageChooseActivity extends BaseActivity {

    private ActivityUploadImageChooseBinding binding;
    private String[] groupNames = new String[]{"表面图", "整体图", "表盘图", "针面图", "镜面图", "表壳图", "带扣图", "机芯图", "附件图"};
    private int[] imageGroupId = new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10};

    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, UploadImageChooseActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void setLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_upload_image_choose);
    }

    @Override
    protected void addAction() {
        setListener(binding.uploadImageChooseBtnNext);
        setListener(binding.uploadImageChooseBtnPrevious);
        setListener(binding.uploadImageChooseLinPhoto);
        setListener(binding.uploadImageChooseLinGallery);
        initToolbar(getString(R.string.upload_common_title), v -> UploadDataSingleBean.showBackDialog(mActivity));
    }

    @Override
    protected void initData() {
        // Each run of initData replaces the shared request and group list with fresh ones, so
        // anything selected earlier is discarded before the groups are rebuilt.
        UploadDataSingleBean.setReq(new UploadImagesReq());
        UploadDataSingleBean.setList(new ArrayList<>());
        UploadDataSingleBean.getReq().setUrlList(new ArrayList<>());
        // Both arrays hold nine entries. Index i pairs a name with id imageGroupId[i] (index 0
        // gets id 2), and the bean's position is that same index.
        if(groupNames.length == imageGroupId.length){
            for (int i = 0; i < groupNames.length; i++) {
                UploadImageGalleryBean bean = new UploadImageGalleryBean();
                bean.setVisible(true);
                bean.setPosition(i);
                bean.setGroupName(groupNames[i]);
                bean.setImageGroup(imageGroupId[i]);
                bean.setFileList(new ArrayList<>());
                UploadDataSingleBean.getList().add(bean);
            }
        }
        getImage();
    }

    private void getImage() {
        // The watch-info response must be set beforehand. A null or empty URL list leaves every
        // group and the request's URL list empty.
        if(UploadDataSingleBean.getGetWatchInfoResp().getUrlList() == null || UploadDataSingleBean.getGetWatchInfoResp().getUrlList().size() <= 0) {return;}
        for (int i = 0; i < UploadDataSingleBean.getList().size(); i++) {
            for (int j = 0; j < UploadDataSingleBean.getGetWatchInfoResp().getUrlList().size(); j++) {
                if(UploadDataSingleBean.getList().get(i).getImageGroup() == UploadDataSingleBean.getGetWatchInfoResp().getUrlList().get(j).getImageGroup()){
                    // The loop counters keep changing, so final copies are captured for the
                    // callback to find the right group and response entry.
                    final int finalI = i;
                    final int finalJ = j;
                    GlideUtil.loadAESImage(mActivity, UploadDataSingleBean.getGetWatchInfoResp().getUrlList().get(j).getUrl(), new GlideUtil.LoadImageResult() {
                        @Override
                        public void onLoadFailed() {
                            LogUtil.e("GlideUtil", "down load image failure");
                        }

                        @Override
                        public void onResourceReady(File file) {
                            // Passes the decoded bytes of the downloaded file, together with that
                            // file's own path, to byte2File; the file it returns is what the group
                            // keeps.
                            File decodeFile = AesEcbHandler.byte2File(AesEcbHandler.decode(AesEcbHandler.File2byte(file)), file.getPath());
                            LogUtil.e("GlideUtil", "down load image success");
                            UploadDataSingleBean.getList().get(finalI).getFileList().add(decodeFile);
                            UploadImagesReq.ImageUrl imageUrl = UploadDataSingleBean.getReq().new ImageUrl();
                            imageUrl.setUrl(UploadDataSingleBean.getGetWatchInfoResp().getUrlList().get(finalJ).getUrl());
                            imageUrl.setImageGroup(UploadDataSingleBean.getGetWatchInfoResp().getUrlList().get(finalJ).getImageGroup() + "");
                            // Entries are appended in the order the callbacks fire, which fixes
                            // their later rank, and only downloads that report success add one.
                            UploadDataSingleBean.getReq().getUrlList().add(imageUrl);
                        }
                    });
                }
            }
        }
    }

    private void uploadImages() {
        if(UploadDataSingleBean.getReq() != null && UploadDataSingleBean.getReq().getUrlList() != null) {
            for (int i = 0; i < UploadDataSingleBean.getReq().getUrlList().size(); i++) {
                // Rank is the entry's index in the URL list, so three entries get ranks 0, 1 and
                // 2.
                UploadDataSingleBean.getReq().getUrlList().get(i).setRank(i);
            }
            UploadDataSingleBean.getReq().setUploadNo(UploadDataSingleBean.getUploadNo());
            showProgress("");
            getApiService().uploadImages(new HttpReq<>(UploadDataSingleBean.getReq()))
                    .compose(respFilter())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(response -> {
                        hideProgress();
                        if (response.isSuccess()) {
                            // This screen stays open underneath and closes when the describe step
                            // posts UPLOAD_FINISH.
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
            case R.id.upload_image_choose_btn_previous:
                finish();
                break;
            case R.id.upload_image_choose_btn_next:
                uploadImages();
                break;
            case R.id.upload_image_choose_lin_gallery:
                UploadImageGalleryActivity.start(mActivity);
                break;
            case R.id.upload_image_choose_lin_photo:
                UploadImagePhotoActivity.start(mActivity);
                break;
        }
    }

    @Override
    public void getMsg(Message msg) {
        super.getMsg(msg);
        if(msg.getMsg_id().equals(Message.MsgId.UPLOAD_FINISH)){
            finish();
        }
    }
}
