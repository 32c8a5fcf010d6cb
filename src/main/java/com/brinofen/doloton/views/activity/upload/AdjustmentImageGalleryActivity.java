/*
 * Shows the watch's existing images for the correction flow in nine groups on a four-column grid,
 * and opens a detail screen for the tapped group. initData runs initGroupData first, and only then
 * builds the grid. initGroupData fills the groups from the shared watch-info response in
 * UploadDataSingleBean and rebuilds the shared correction request's image list. getMsg keeps the
 * beans in step with edits made elsewhere by replacing one image URL when a refresh message
 * arrives, and closes the screen once UPLOAD_FINISH is posted.
 */
package com.brinofen.doloton.views.activity.upload;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseActivity;
import com.brinofen.doloton.bean.base.Message;
import com.brinofen.doloton.bean.req.CommitWatchAdjustmentReq;
import com.brinofen.doloton.bean.resp.upload.GetWatchInfoResp;
import com.brinofen.doloton.databinding.ActivityAdjustmentImageGalleryBinding;
import com.brinofen.doloton.utils.DpUtils;
import com.brinofen.doloton.views.adapter.RecyclerItemDecoration;
import com.brinofen.doloton.views.adapter.upload.AdjustmentImageAdapter;
import com.brinofen.doloton.views.adapter.upload.bean.AdjustmentImageGalleryBean;
import com.brinofen.doloton.widget.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 纠错流程——图片预览/选择
 */
public class AdjustmentImageGalleryActivity extends BaseActivity {

    private ActivityAdjustmentImageGalleryBinding binding;
    private AdjustmentImageAdapter adapter;
    /**
     * Parallel to imageGroupId: the name at index i labels group id imageGroupId[i], so index 0
     * pairs with id 2 and index 8 with id 10. Both arrays must keep the same length, or
     * initGroupData builds no groups.
     */
    private String[] groupNames = new String[]{"表面图", "整体图", "表盘图", "针面图", "镜面图", "表壳图", "带扣图", "机芯图", "附件图"};
    private int[] imageGroupId = new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10};
    private List<AdjustmentImageGalleryBean> adjustmentImageGalleryBeanList;

    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, AdjustmentImageGalleryActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void setLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_adjustment_image_gallery);
    }

    @Override
    protected void addAction() {
        setListener(binding.adjustmentImageGalleryBtnNext);
        setListener(binding.adjustmentImageGalleryBtnPrevious);
        // The toolbar back action asks for confirmation in a dialog instead of closing directly.
        // Confirming posts UPLOAD_FINISH and finishes this screen.
        initToolbar(getString(R.string.adjustment_common_title), v -> UploadDataSingleBean.showBackDialogAdjustment(mActivity));
    }

    @Override
    protected void initData() {
        initGroupData();
        // 4 columns, vertical orientation
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mActivity, 4, GridLayoutManager.VERTICAL, false);
        binding.adjustmentImageGalleryRecyclerView.addItemDecoration(new RecyclerItemDecoration(DpUtils.dp2px(mActivity, 2.0F)));
        binding.adjustmentImageGalleryRecyclerView.setLayoutManager(manager);
        adapter = new AdjustmentImageAdapter(mActivity, adjustmentImageGalleryBeanList);
        binding.adjustmentImageGalleryRecyclerView.setAdapter(adapter);
        // Passes the first bean whose group id matches the tapped group, along with that id, to
        // the detail screen.
        adapter.setOnItemClickListener((position, imageGroup, view) -> {
            for (int i = 0; i < adjustmentImageGalleryBeanList.size(); i++) {
                if(adjustmentImageGalleryBeanList.get(i).getImageGroup() == imageGroup){
                    AdjustmentImageDetailActivity.start(mActivity, imageGroup, adjustmentImageGalleryBeanList.get(i));
                    break;
                }
            }
        });
    }

    private void initGroupData() {
        adjustmentImageGalleryBeanList = new ArrayList<>();
        if(groupNames.length == imageGroupId.length) {
            for (int i = 0; i < groupNames.length; i++) {
                AdjustmentImageGalleryBean bean = new AdjustmentImageGalleryBean();
                bean.setGroupName(groupNames[i]);
                bean.setImageGroup(imageGroupId[i]);
                bean.setImageInfoList(new ArrayList<>());
                // Collects every response image whose group id equals this group's id. The entries
                // added are the response's own objects, not copies, and images with an id outside
                // imageGroupId end up in no group.
                for (int j = 0; j < UploadDataSingleBean.getGetWatchInfoResp().getUrlList().size(); j++) {
                    if(imageGroupId[i] == UploadDataSingleBean.getGetWatchInfoResp().getUrlList().get(j).getImageGroup()){
                        bean.getImageInfoList().add(UploadDataSingleBean.getGetWatchInfoResp().getUrlList().get(j));
                    }
                }
                adjustmentImageGalleryBeanList.add(bean);
            }
        }
        // The shared request's image list is created if missing and emptied otherwise, so
        // returning to this screen does not append a second copy of every image.
        if(UploadDataSingleBean.getCommitWatchAdjustmentReq().getImages() == null){
            UploadDataSingleBean.getCommitWatchAdjustmentReq().setImages(new ArrayList<>());
        } else {
            UploadDataSingleBean.getCommitWatchAdjustmentReq().getImages().clear();
        }
        CommitWatchAdjustmentReq adjustmentReq = UploadDataSingleBean.getCommitWatchAdjustmentReq();
        // Adds one request image per response URL, in response order. Each carries its URL, the
        // shared upload number, the group id as text (group 3 becomes "3"), the image id and the
        // point value.
        for (int i = 0; i < UploadDataSingleBean.getGetWatchInfoResp().getUrlList().size(); i++) {
            // ImageInfo is an inner class, so each instance is created through the request object
            // adjustmentReq.
            CommitWatchAdjustmentReq.ImageInfo imageInfo = adjustmentReq.new ImageInfo();
            imageInfo.setUrl(UploadDataSingleBean.getGetWatchInfoResp().getUrlList().get(i).getUrl());
            imageInfo.setUploadNo(UploadDataSingleBean.getUploadNo());
            imageInfo.setImageGroup(UploadDataSingleBean.getGetWatchInfoResp().getUrlList().get(i).getImageGroup() + "");
            imageInfo.setOrginImageId(UploadDataSingleBean.getGetWatchInfoResp().getUrlList().get(i).getImageId());
            imageInfo.setPoint(UploadDataSingleBean.getGetWatchInfoResp().getUrlList().get(i).getPoint());
            UploadDataSingleBean.getCommitWatchAdjustmentReq().getImages().add(imageInfo);
        }
    }

    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.adjustment_image_gallery_btn_previous:
                finish();
                break;
            case R.id.adjustment_image_gallery_btn_next:
                AdjustmentDescribeActivity.start(mActivity);
                break;
        }
    }

    @Override
    public void getMsg(Message msg) {
        super.getMsg(msg);
        if(msg.getMsg_id().equals(Message.MsgId.UPLOAD_FINISH)){
            finish();
        } else if(msg.getMsg_id().equals(Message.MsgId.REFRESH_ADJUSTMENT_IMAGE)){
            // Expects exactly three data items: the group id and the position within that group,
            // both as boxed ints, then an object whose text is the new URL. Any other shape is
            // ignored.
            if(msg.getDatas() == null || msg.getDatas().length != 3){return;}
            int imageGroup = (int)msg.getDatas()[0];
            int position = (int)msg.getDatas()[1];
            String url = msg.getDatas()[2].toString();
            for (int i = 0; i < adjustmentImageGalleryBeanList.size(); i++) {
                if(adjustmentImageGalleryBeanList.get(i).getImageGroup() == imageGroup){
                    // Only the first bean with that group id is updated, and position must be a
                    // valid index into its image list. The entries are the response's own objects,
                    // so the new URL also shows through the shared watch-info response.
                    adjustmentImageGalleryBeanList.get(i).getImageInfoList().get(position).setUrl(url);
                    return;
                }
            }
        }
    }
}
