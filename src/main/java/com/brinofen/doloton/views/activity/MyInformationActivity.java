/*
 * Edits the signed-in user's profile, bound through data binding to the basic-info object read
 * from the stored login record. Changes to name, birthday or sex are written into that object and
 * uploaded by setUserInfo. A successful upload stores it back under "login_info" and posts
 * LOGIN_INFO_REFRESH. The avatar is chosen through ImageChooseUtils. Logging out removes the
 * stored login record and opens the login screen.
 */
package com.brinofen.doloton.views.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.brinofen.doloton.DolotonApplication;
import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseActivity;
import com.brinofen.doloton.bean.base.HttpReq;
import com.brinofen.doloton.bean.base.Message;
import com.brinofen.doloton.bean.resp.LoginResp;
import com.brinofen.doloton.databinding.ActivityMyInformationBinding;
import com.brinofen.doloton.db.Storage;
import com.brinofen.doloton.inter.OnDialogClickListener;
import com.brinofen.doloton.utils.DataUtils;
import com.brinofen.doloton.utils.GlideUtil;
import com.brinofen.doloton.utils.ImageChooseUtils;
import com.brinofen.doloton.utils.LogUtil;
import com.brinofen.doloton.views.dialog.CommonPickDialogFragment;
import com.brinofen.doloton.views.dialog.DatePickersDialogFragment;
import com.brinofen.doloton.widget.PromptDialog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的信息
 */
public class MyInformationActivity extends BaseActivity {

    ActivityMyInformationBinding myInformationBinding;

    /**
     * The same object is bound to the layout and sent to the server, so picker and name changes
     * appear in the view and in the next upload.
     */
    LoginResp.UserBasicInfoBean userBasicInfoBean;

    /**
     * Last name known to be saved. Name edits are compared against it, and it restores the
     * object's name when the field is emptied.
     */
    String preName;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MyInformationActivity.class));
    }

    @Override
    protected void setLayout() {
        myInformationBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_information);

        userBasicInfoBean = DataUtils.getLoginInfo().getUserBasicInfo();
        myInformationBinding.setItem(userBasicInfoBean);

        preName = userBasicInfoBean.getName();
    }

    @Override
    protected void addAction() {
        throttleFirst(myInformationBinding.relBirthday)
                .subscribe(o -> showDatePicker());

        throttleFirst(myInformationBinding.relSex)
                .subscribe(o -> showSexDialog());

        throttleFirst(myInformationBinding.llAvatar)
                .subscribe(o -> showImageChooseFragment());

        throttleFirst(myInformationBinding.btnLoginOut)
                .subscribe(o -> loginOut());

        // Touching this area moves focus onto it, which takes focus off the name field and
        // triggers the save check below. Returning false leaves the touch free for other handling.
        myInformationBinding.llUploadInfo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                myInformationBinding.llUploadInfo.setFocusable(true);
                myInformationBinding.llUploadInfo.setFocusableInTouchMode(true);
                myInformationBinding.llUploadInfo.requestFocus();
                return false;
            }
        });

        myInformationBinding.edtUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs only when the name field loses focus. An empty field puts the saved name
                // back into the object, shows a message and uploads nothing.
                if (!hasFocus) {
                    if (TextUtils.isEmpty(myInformationBinding.edtUserName.getText())) {

                        userBasicInfoBean.setName(preName);
                        showToast("昵称不能为空");
                        return;
                    }

                    // Uploads only when the text differs from the saved name, so leaving the field
                    // unchanged sends no request.
                    if (!myInformationBinding.edtUserName
                            .getText()
                            .toString()
                            .equals(preName)) {
                        userBasicInfoBean.setName(myInformationBinding.edtUserName.getText().toString());
                        preName = myInformationBinding.edtUserName.getText().toString();
                        setUserInfo();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        initToolbar("设置");
        if (!TextUtils.isEmpty(preName)) {
            myInformationBinding.edtUserName.setText(preName);
            myInformationBinding.edtUserName.setSelection(preName.length());
        }

        GlideUtil.loadAvatar(myInformationBinding.ivAvatar, userBasicInfoBean.getAvatarPath());
    }

    private void showDatePicker() {
        DatePickersDialogFragment fragment = new DatePickersDialogFragment();
        Bundle bundle = new Bundle();
        // These flags set up the date picker; the value it returns becomes the birthday, which is
        // uploaded right away.
        bundle.putBoolean("param_1", true);
        bundle.putBoolean("param_2", true);
        bundle.putBoolean("param_4", true);
        fragment.setArguments(bundle);
        fragment.setOnDialogClickListenter(new OnDialogClickListener() {
            @Override
            public void onClick(View view, String value) {
                userBasicInfoBean.setBirthday(value);
                setUserInfo();
            }
        });
        fragment.show(getSupportFragmentManager(), "datePicker");
    }

    private void showImageChooseFragment() {
        ImageChooseUtils.showImageChooseFragment(this);
    }

    private void showSexDialog() {
        ArrayList<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");
        CommonPickDialogFragment fragment = new CommonPickDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("param_1", list);
        // Preselects the user's current sex, or the second option when none is set.
        bundle.putString("select_value", TextUtils.isEmpty(userBasicInfoBean.getSex()) ? list.get(1) : userBasicInfoBean.getSex());
        fragment.setArguments(bundle);
        fragment.setOnDialogClickListenter(new OnDialogClickListener() {
            @Override
            public void onClick(View view, String value) {
                userBasicInfoBean.setSex(value);
                setUserInfo();
            }
        });
        fragment.show(getSupportFragmentManager(), "sex");
    }

    @Override
    protected void uploadFiles(File... files) {
        super.uploadFiles(files);
    }

    /**
     * Sends the whole basic-info object, not only the changed field. On success preName follows
     * the saved name. The posted event carries data, so this screen's own handler does not react
     * to it by uploading again.
     */
    private void setUserInfo() {
        getApiService().setUserInfo(new HttpReq<>(userBasicInfoBean))
                .compose(respFilter())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(resp -> {
                    hideProgress();
                    if (resp.isSuccess()) {
                        showToast("您的信息修改已保存");
                        LoginResp loginInfo = DataUtils.getLoginInfo();
                        loginInfo.setUserBasicInfo(userBasicInfoBean);
                        Storage.getInstance().putValueAndCommit("login_info", loginInfo);
                        preName = userBasicInfoBean.getName();
                        EventBus.getDefault().post(new Message<>().setMsg_id(Message.MsgId.LOGIN_INFO_REFRESH)
                                .setData("needRefresh"));
                    } else {
                        showToast(resp.getMsgInfo());
                    }
                });
    }

    @Override
    public void getMsg(Message message) {
        super.getMsg(message);
        if (message.getMsg_id().equals(Message.MsgId.LOGIN_INFO_REFRESH)) {
            LogUtil.d("LOGIN_INFO_REFRESH");
            // Only a refresh event with no data reloads the stored info, shows the avatar and
            // uploads it. Events posted with "needRefresh" from this screen or HomeActivity are
            // skipped here.
            if (message.getData() == null) {
                userBasicInfoBean = DataUtils.getLoginInfo().getUserBasicInfo();
                GlideUtil.loadAvatar(myInformationBinding.ivAvatar, userBasicInfoBean.getAvatarPath());
                setUserInfo();
            }

        }
    }

    /**
     * 登出
     */
    private void loginOut() {
        final PromptDialog dialog = new PromptDialog(mActivity);
        dialog.setTitle("提示").setContent("您确定要退出登录吗？")
                .setButtonLeft("取消")
                .setButtonRight("确定")
                .setDialogClickInface(new PromptDialog.OnDialogClickInface() {
                    @Override
                    public void onClickLeft() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickRight() {
                        // Clears the stored login record and opens the login screen before handing
                        // off to the application's own logout handling.
                        dialog.dismiss();
                        showToast("登出成功");
                        Storage.getInstance().remove("login_info");
                        LoginActivity.startActivity(mActivity);
                        DolotonApplication.getInstance().loginOut();
                    }
                }).show();
    }
}
