/*
 * Holds the state shared by the upload and correction screens in static fields, so every screen in
 * the process reads and writes the same requests, upload number and watch-info response. Screens
 * must set data before later steps read it, because no getter except getReq creates anything on
 * demand. The two dialogs confirm leaving a flow and then broadcast UPLOAD_FINISH over the default
 * EventBus. Screens that handle that message in getMsg finish when it arrives, so the whole flow
 * closes at once.
 */
package com.brinofen.doloton.views.activity.upload;

import com.brinofen.doloton.base.BaseActivity;
import com.brinofen.doloton.bean.base.Message;
import com.brinofen.doloton.bean.req.CommitWatchAdjustmentReq;
import com.brinofen.doloton.bean.req.upload.UploadImagesReq;
import com.brinofen.doloton.bean.resp.upload.GetWatchInfoResp;
import com.brinofen.doloton.views.adapter.upload.bean.UploadImageGalleryBean;
import com.brinofen.doloton.widget.PromptDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传数据单例
 */
public class UploadDataSingleBean {

    /**
     * Starts out empty, but setList and clearAllData replace the reference, so a list fetched
     * earlier may no longer be the shared one.
     */
    private static List<UploadImageGalleryBean> list = new ArrayList<>();
    private static UploadImagesReq req = new UploadImagesReq();
    private static String uploadNo;
    private static GetWatchInfoResp getWatchInfoResp;
    private static boolean isAdjustment;
    private static CommitWatchAdjustmentReq commitWatchAdjustmentReq = new CommitWatchAdjustmentReq();
    /**
     * Plain flag with no logic here; clearAllData resets it to false.
     */
    private static boolean adjustmentDataChange;
    private static List<GetWatchInfoResp.ImageInfo> imageInfoList = new ArrayList<>();

    public static List<GetWatchInfoResp.ImageInfo> getImageInfoList() {
        return imageInfoList;
    }

    public static void setImageInfoList(List<GetWatchInfoResp.ImageInfo> imageInfoList) {
        UploadDataSingleBean.imageInfoList = imageInfoList;
    }

    public static boolean isAdjustmentDataChange() {
        return adjustmentDataChange;
    }

    public static void setAdjustmentDataChange(boolean adjustmentDataChange) {
        UploadDataSingleBean.adjustmentDataChange = adjustmentDataChange;
    }

    public static String getUploadNo() {
        return uploadNo;
    }

    public static void setUploadNo(String uploadNo) {
        UploadDataSingleBean.uploadNo = uploadNo;
    }

    public static GetWatchInfoResp getGetWatchInfoResp() {
        return getWatchInfoResp;
    }

    public static void setGetWatchInfoResp(GetWatchInfoResp getWatchInfoResp) {
        UploadDataSingleBean.getWatchInfoResp = getWatchInfoResp;
    }

    public static List<UploadImageGalleryBean> getList() {
        return list;
    }

    /**
     * Recreates an empty request when req is null, so after clearAllData or setReq(null) this
     * returns a fresh object rather than null.
     */
    public static UploadImagesReq getReq() {
        if(req == null){
            req = new UploadImagesReq();
        }
        return req;
    }

    public static void setList(List<UploadImageGalleryBean> list) {
        UploadDataSingleBean.list = list;
    }

    public static void setReq(UploadImagesReq req) {
        UploadDataSingleBean.req = req;
    }

    public static boolean isIsAdjustment() {
        return isAdjustment;
    }

    public static void setIsAdjustment(boolean isAdjustment) {
        UploadDataSingleBean.isAdjustment = isAdjustment;
    }

    public static CommitWatchAdjustmentReq getCommitWatchAdjustmentReq() {
        return commitWatchAdjustmentReq;
    }

    public static void setCommitWatchAdjustmentReq(CommitWatchAdjustmentReq commitWatchAdjustmentReq) {
        UploadDataSingleBean.commitWatchAdjustmentReq = commitWatchAdjustmentReq;
    }

    /**
     * Cancel only dismisses the dialog. Confirm dismisses it, posts UPLOAD_FINISH so other screens
     * handling that message close, and then finishes the calling activity too.
     */
    public static void showBackDialog(BaseActivity mActivity) {
        PromptDialog dialog = new PromptDialog(mActivity);
        dialog.setContent("您确定要退出上传流程吗？若返回上一步可点击屏幕下方【上一步】按钮。");
        dialog.setButtonLeft("取消");
        dialog.setButtonRight("确定");
        dialog.setButtonRed(false);
        dialog.setDialogClickInface(new PromptDialog.OnDialogClickInface() {
            @Override
            public void onClickLeft() {
                dialog.dismiss();
            }

            @Override
            public void onClickRight() {
                dialog.dismiss();
                EventBus.getDefault().post(new Message<>().setMsg_id(Message.MsgId.UPLOAD_FINISH));
                mActivity.finish();
            }
        }).show();
    }

    /**
     * Same behaviour as showBackDialog, with text for the correction flow; it posts the same
     * UPLOAD_FINISH message.
     */
    public static void showBackDialogAdjustment(BaseActivity mActivity) {
        PromptDialog dialog = new PromptDialog(mActivity);
        dialog.setContent("您确定要退出纠错流程吗？若返回上一步可点击屏幕下方【上一步】按钮。");
        dialog.setButtonLeft("取消");
        dialog.setButtonRight("确定");
        dialog.setButtonRed(false);
        dialog.setDialogClickInface(new PromptDialog.OnDialogClickInface() {
            @Override
            public void onClickLeft() {
                dialog.dismiss();
            }

            @Override
            public void onClickRight() {
                dialog.dismiss();
                EventBus.getDefault().post(new Message<>().setMsg_id(Message.MsgId.UPLOAD_FINISH));
                mActivity.finish();
            }
        }).show();
    }

    /**
     * Nulls list, req, uploadNo, the watch-info response and the correction request, while
     * isAdjustment and imageInfoList keep their values. Afterwards getReq rebuilds req, but
     * getList and getCommitWatchAdjustmentReq return null until they are set again.
     */
    static void clearAllData() {
        list = null;
        req = null;
        uploadNo = null;
        getWatchInfoResp = null;
        commitWatchAdjustmentReq = null;
        adjustmentDataChange = false;
    }
}
