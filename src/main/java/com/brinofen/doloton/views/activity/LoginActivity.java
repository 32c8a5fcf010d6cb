/*
 * Signs the user in with a phone number and password. The submit button is enabled only while both
 * fields hold text. On submit, the format of both values is checked, and the password is sent as
 * an MD5 digest. A successful login stores the response under "login_info" and the phone number
 * under "login_phone_number", then replaces this screen with HomeActivity. The stored number is
 * filled back into the phone field when the screen opens and after a REGISTER_SUCCESS event.
 */
package com.brinofen.doloton.views.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseActivity;
import com.brinofen.doloton.bean.base.Message;
import com.brinofen.doloton.bean.req.LoginReq;
import com.brinofen.doloton.db.Storage;
import com.brinofen.doloton.security.SecurityUtil;
import com.brinofen.doloton.utils.RuleUtils;
import com.brinofen.doloton.widget.edittext.ClearEditText;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class LoginActivity extends BaseActivity {

    private TextView tvRegister;
    private TextView tvForgotPsw;
    private ClearEditText edtLoginPhone;
    private ClearEditText edtInputPsw;
    private Button btnNext;

    /**
     * Shared by both input fields, so any edit in either one re-checks whether the submit button
     * can be enabled.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            enableBtn();
        }
    };

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_login);

        tvRegister = (TextView) findViewById(R.id.tv_register);
        tvForgotPsw = (TextView) findViewById(R.id.tv_forgot_psw);
        edtLoginPhone = (ClearEditText) findViewById(R.id.edt_phone);
        edtInputPsw = (ClearEditText) findViewById(R.id.edt_input_psw);
        btnNext = (Button) findViewById(R.id.btn_next);

    }

    @Override
    protected void addAction() {
        throttleFirst(tvRegister)
                .subscribe(o -> {
                    // The boolean tells RegisterActivity which flow to open: true from the
                    // register link, false from the forgot-password link.
                    RegisterActivity.startActivity(mActivity, true);
                });

        throttleFirst(tvForgotPsw)
                .subscribe(o -> {
                    RegisterActivity.startActivity(mActivity, false);
                });

        throttleFirst(btnNext)
                .subscribe(o -> {
                    login();
                });

        edtLoginPhone.addTextChangedListener(textWatcher);
        edtInputPsw.addTextChangedListener(textWatcher);
    }

    @Override
    protected void initData() {
        // Sets the button state at the start, since the watcher only runs once the text changes.
        // If refreshView fills in the phone field, the watcher runs again.
        enableBtn();
        refreshView();

    }

    private void refreshView() {
        String phoneNumber = Storage.getInstance().getValueWithSp("login_phone_number", String.class);
        if (!TextUtils.isEmpty(phoneNumber)) {
            edtLoginPhone.setText(phoneNumber);
            // Puts the cursor after the filled-in number so typing continues at its end.
            edtLoginPhone.setSelection(phoneNumber.length());
        }
    }

    /**
     * Disabled if either field is empty, checking the phone first; it is enabled only when both
     * have content.
     */
    private void enableBtn() {
        if (TextUtils.isEmpty(edtLoginPhone.getContent())) {
            btnNext.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(edtInputPsw.getContent())) {
            btnNext.setEnabled(false);
            return;
        }
        btnNext.setEnabled(true);
    }

    private void login() {
        String pwd = edtInputPsw.getContent();
        // Format checks run phone first, then password. The first failure shows its hint, moves
        // focus to that field and sends nothing.
        if (!RuleUtils.isPhoneNumber(edtLoginPhone.getContent())) {
            showToast(getString(R.string.text_input_phone_tip));
            edtLoginPhone.requestFocus();
            return;
        }
        if (!RuleUtils.isPwd(pwd)) {
            showToast(getString(R.string.text_input_psw_tip));
            edtInputPsw.requestFocus();
            return;
        }

        LoginReq req = new LoginReq();
        req.setLoginName(edtLoginPhone.getContent());
        // Only the MD5 digest of the password goes into the request; the plain text is not sent.
        req.setLoginPwd(SecurityUtil.getMD5(pwd));

        showProgress("");


        getApiService().login(req)
                .compose(respFilter())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(resp -> {
                    hideProgress();
                    if (resp.isSuccess()) {
                        showToast("登录成功");
                        Storage.getInstance().putValueAndCommit("login_info", resp.getBody());
                        // Saves the number that was sent, so the next visit to this screen opens
                        // with it filled in.
                        Storage.getInstance().putValueAndCommit("login_phone_number", req.getLoginName());
                        gotoHomeActivity();
                    } else {
                        showToast(resp.getMsgInfo());
                    }
                });
    }

    private void gotoHomeActivity() {
        startActivity(new Intent(this, HomeActivity.class));
        // Finishing this screen drops it from the back stack, so pressing back from the home
        // screen does not return here.
        finish();
    }

    @Override
    public void getMsg(Message message) {
        super.getMsg(message);
        // After a registration succeeds, the newly stored phone number is shown again in the
        // field.
        if (Message.MsgId.REGISTER_SUCCESS.equals(message.getMsg_id())) {
            refreshView();
        }
    }
}
