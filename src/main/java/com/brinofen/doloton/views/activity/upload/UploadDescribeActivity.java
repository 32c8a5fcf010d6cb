/*
 * Final step of the upload flow: the user types a free-text description, and Complete sends it
 * with the shared upload number. On success a toast is shown, UPLOAD_FINISH is posted so earlier
 * screens listening for it close, and this screen finishes. On failure the server message is shown
 * and the screen stays open for another attempt.
 */
package com.brinofen.doloton.views.activity.upload;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;

import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseActivity;
import com.brinofen.doloton.bean.base.HttpReq;
import com.brinofen.doloton.bean.base.Message;
import com.brinofen.doloton.bean.req.upload.UploadDescribeReq;
import com.brinofen.doloton.databinding.ActivityUploadDescribeBinding;
import com.brinofen.doloton.utils.ServicesUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传流程——描述界面
 */
public class UploadDescribeActivity extends BaseActivity {

    private ActivityUploadDescribeBinding binding;

    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, UploadDescribeActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void setLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_upload_describe);
    }

    @Override
    protected void addAction() {
        // Tapping the surrounding layout toggles the text field's focus, and the focus listener
        // below turns that into showing or hiding the soft keyboard.
        binding.uploadDescribeLin.setOnClickListener(v -> {
            if (binding.uploadDescribeEt.hasFocus()) {
                binding.uploadDescribeEt.clearFocus();
            } else {
                binding.uploadDescribeEt.requestFocus();
            }
        });
        setListener(binding.uploadDescribeBtnComplete);
        setListener(binding.uploadDescribeBtnPrevious);
        initToolbar(getString(R.string.upload_common_title), v -> UploadDataSingleBean.showBackDialog(mActivity));
        binding.uploadDescribeEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {// 显示输入法
                ServicesUtils.getInstance().getInputMethodManager()
                        .showSoftInput(binding.uploadDescribeEt, 0);
            } else {// 隐藏输入法
                ServicesUtils.getInstance().getInputMethodManager()
                        .hideSoftInputFromWindow(binding.uploadDescribeEt.getWindowToken(), 0);
            }
        });
    }

    @Override
    protected void initData() {}

    private void uploadDescribe() {
        UploadDescribeReq uploadDescribeReq = new UploadDescribeReq();
        // A null or empty field is sent as an empty string.
        uploadDescribeReq.setDetails(TextUtils.isEmpty(binding.uploadDescribeEt.getText()) ? "" : binding.uploadDescribeEt.getText().toString());
        uploadDescribeReq.setUploadNo(UploadDataSingleBean.getUploadNo());
        showProgress("");
        // AutoDispose binds the subscription to this activity's lifecycle, so the result callback
        // is dropped once the activity reaches the matching end event. The progress indicator is
        // hidden in both result branches.
        getApiService().uploadDescribe(new HttpReq<>(uploadDescribeReq))
                .compose(respFilter())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(response -> {
                    hideProgress();
                    if(response.isSuccess()){
                        showToast("上传内容已提交，请等待管理员审核");
                        // Posted before finish so that screens still open underneath, such as the
                        // image step, receive it and close as well.
                        EventBus.getDefault().post(new Message<>().setMsg_id(Message.MsgId.UPLOAD_FINISH));
                        finish();
                    } else {
                        showToast(response.getMsgInfo());
                    }
                });
    }

    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.upload_describe_btn_previous:
                // Previous only finishes this screen, returning to the image step without sending
                // anything.
                finish();
                break;
            case R.id.upload_describe_btn_complete:
                uploadDescribe();
                break;
        }
    }

}
