/*
 * "My" tab showing the logged-in user's name, ID and avatar, with entries leading to settings,
 * help questions, browse history, a new upload and the user's own uploads. setLayout finds the
 * views, addAction attaches listeners to them and initData fills in the user data, so the
 * listeners depend on setLayout having run first. A LOGIN_INFO_REFRESH message carrying
 * "needRefresh" redraws the user data after it changes elsewhere.
 */
package com.brinofen.doloton.views.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseFragment;
import com.brinofen.doloton.bean.base.Message;
import com.brinofen.doloton.bean.resp.LoginResp;
import com.brinofen.doloton.utils.CommonUtils;
import com.brinofen.doloton.utils.DataUtils;
import com.brinofen.doloton.utils.GlideUtil;
import com.brinofen.doloton.utils.LogUtil;
import com.brinofen.doloton.views.activity.HelpQuestionListActivity;
import com.brinofen.doloton.views.activity.MyInformationActivity;
import com.brinofen.doloton.views.activity.MyUploadActivity;
import com.brinofen.doloton.views.activity.WatchBrowserList2Activity;
import com.brinofen.doloton.views.activity.upload.UploadBaseInfoActivity;

/**
 * 我的fragment
 */

public class MineFragment extends BaseFragment {

    private TextView tvName;
    private TextView tvId;
    private ImageView ivAvatar;
    private LinearLayout ll_mine_upload;
    private LinearLayout ll_mine_my_upload;
    private LinearLayout ll_common_problem;
    private LinearLayout ll_browse_record;
    private TextView tvSettings;


    @Override
    protected View setLayout(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        tvSettings = view.findViewById(R.id.tv_settings);
        tvName = view.findViewById(R.id.tv_name);
        tvId = view.findViewById(R.id.tv_id);
        ivAvatar = view.findViewById(R.id.iv_avatar);
        ll_mine_upload = view.findViewById(R.id.ll_mine_upload);
        ll_mine_my_upload = view.findViewById(R.id.ll_mine_my_upload);
        ll_common_problem = view.findViewById(R.id.ll_common_problem);
        ll_browse_record = view.findViewById(R.id.ll_browse_record);
        return view;
    }

    @Override
    protected void addAction() {
        // These views come from setLayout, which must have run before this.
        setListener(tvSettings);
        setListener(ivAvatar);
        setListener(ll_common_problem);
        setListener(ll_mine_upload);
        setListener(ll_mine_my_upload);
        setListener(ll_browse_record);
    }

    @Override
    protected void initData(View view) {
        refreshView();
    }

    private void refreshView() {
        // Without login info the views keep whatever the layout shows; the info is fetched again
        // below rather than held in a variable.
        if (DataUtils.getLoginInfo() == null) {
            return;
        }
        LoginResp.UserBasicInfoBean userBasicInfo = DataUtils.getLoginInfo().getUserBasicInfo();
        // The display name falls back to the login name when the name is empty, e.g. name "" and
        // login name "abc" shows "abc".
        tvName.setText(TextUtils.isEmpty(userBasicInfo.getName()) ? userBasicInfo.getLoginName() : userBasicInfo.getName());
        // With user id 1001 this shows "ID:1001".
        tvId.setText(String.format("ID:%s", userBasicInfo.getUserId()));

        LogUtil.i("avatar ==> " + userBasicInfo.getAvatarPath());
        // The avatar path is logged and handed to GlideUtil, which loads it into ivAvatar.
        GlideUtil.loadAvatar(ivAvatar, userBasicInfo.getAvatarPath());
    }

    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        // Each case opens one screen with mContext; ids not listed, including the avatar's, are
        // left to super.onViewClicked.
        switch (view.getId()) {
            case R.id.tv_settings:
                // 我的-我的信息-点击设置按钮
                MyInformationActivity.startActivity(mContext);
                break;
            case R.id.ll_common_problem:
                HelpQuestionListActivity.startActivity(mContext);
                break;
            case R.id.ll_browse_record:
                WatchBrowserList2Activity.startActivity(mContext);
                break;
            case R.id.ll_mine_upload:
                UploadBaseInfoActivity.start(mContext, false, null);
                break;
            case R.id.ll_mine_my_upload:
                MyUploadActivity.startActivity(mContext);
                break;
        }
    }

    private void callUs() {
        // Shows a confirm dialog with cancel and call buttons; choosing call dials the same number
        // shown in the message.
        this.showConfirmDialog("Your account is suspended." + "12345", getResources().getString(R.string.cancel),
                getResources().getString(R.string.call), (position, type, data) -> {
                    CommonUtils.call(mContext,"12345");
                });
    }

    @Override
    public void getMsg(Message msg) {
        super.getMsg(msg);
        // Only this id is handled here; other messages reach the base class alone.
        if (msg.getMsg_id().equals(Message.MsgId.LOGIN_INFO_REFRESH)) {
            LogUtil.d("LOGIN_INFO_REFRESH");
            if (msg.getData() != null) {
                // The data must be exactly the string "needRefresh"; other non-null data is logged
                // but ignored.
                if ("needRefresh".equals(msg.getData())) {
                    refreshView();
                }
            }
        }
    }
}
