/*
 * Runs a two-step flow for registering or resetting a password, chosen by a boolean intent extra.
 * Step one takes a phone number and an SMS code; the server checks the code, and the returned body
 * is kept in registerReq as the journal number for step two. Step two takes and confirms a
 * password, then calls either the register or the forgot-password API. There is no step field: the
 * current step is read from whether the phone/SMS section is visible. A shared text watcher and a
 * 60-second countdown decide when the Next button and the get-code link are enabled. initData
 * depends on isRegister, which setLayout reads, so setLayout must run first.
 */
package com.brinofen.doloton.views.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseActivity;
import com.brinofen.doloton.bean.base.HttpReq;
import com.brinofen.doloton.bean.base.Message;
import com.brinofen.doloton.bean.req.GetSmsCodeReq;
import com.brinofen.doloton.bean.req.RegisterReq;
import com.brinofen.doloton.db.Storage;
import com.brinofen.doloton.utils.RuleUtils;
import com.brinofen.doloton.widget.edittext.ClearEditText;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册 忘记密码
 */
public class RegisterActivity extends BaseActivity {


    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvAgainGetsms;
    private ClearEditText edtSmsCode;
    private ClearEditText edtLoginPhone;
    private ClearEditText edtInputPsw;
    private ClearEditText edtInputPswAgain;
    private LinearLayout llPhoneSms;
    private LinearLayout llPsw;
    private Button btnNext;
    private TextView tvStep1;
    private TextView tvStep2;

    private LinearLayout llProtocol;

    /**
     * true:注册
     */
    private boolean isRegister;
    private GetSmsCodeReq getSmsCodeReq;
    private RegisterReq registerReq;

    /**
     * The mode goes in the "param_1" extra. setLayout reads it back with a default of true, so an
     * intent without it opens the register flow.
     */
    public static void startActivity(Context ctx, boolean isRegister) {
        Intent intent = new Intent(ctx, RegisterActivity.class);
        intent.putExtra("param_1", isRegister);
        ctx.startActivity(intent);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_register);

        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvAgainGetsms = (TextView) findViewById(R.id.tv_smscode);
        edtSmsCode = (ClearEditText) findViewById(R.id.edt_smscode);
        edtLoginPhone = (ClearEditText) findViewById(R.id.edt_phone);
        edtInputPsw = (ClearEditText) findViewById(R.id.edt_input_psw);
        edtInputPswAgain = (ClearEditText) findViewById(R.id.edt_input_psw_again);
        llPhoneSms = (LinearLayout) findViewById(R.id.ll_input_phone_sms);
        llPsw = (LinearLayout) findViewById(R.id.ll_input_psw);
        btnNext = (Button) findViewById(R.id.btn_next);

        tvStep1 = (TextView) findViewById(R.id.tv_step1);
        tvStep2 = (TextView) findViewById(R.id.tv_step2);

        llProtocol = (LinearLayout) findViewById(R.id.ll_protocol);

        // In register mode the protocol link is shown and the step labels are hidden.
        // Forgot-password mode does the opposite.
        isRegister = getIntent().getBooleanExtra("param_1", true);
        if (isRegister) {
            llProtocol.setVisibility(View.VISIBLE);
            tvStep1.setVisibility(View.GONE);
            tvStep2.setVisibility(View.GONE);
        } else {
            llProtocol.setVisibility(View.GONE);
            tvStep1.setVisibility(View.VISIBLE);
            tvStep2.setVisibility(View.VISIBLE);
        }
    }

    //协议按钮
    //注册第一步、下一步
    @Override
    protected void addAction() {
        // Back from step two returns to step one instead of closing the screen. enableBtn then
        // runs again because a different set of fields now decides the Next state.
        throttleFirst(ivBack).subscribe(obj -> {
            if (isFirstStep()) {
                onBackPressed();
            } else {//第二步
                nextStep(true);
                enableBtn();
            }
        });
        // The phone number's format is checked before a code is requested. enableBtn only checks
        // that the field is not empty.
        throttleFirst(tvAgainGetsms).subscribe(obj -> {
            if (!RuleUtils.isPhoneNumber(edtLoginPhone.getContent())) {
                showToast(getString(R.string.text_input_phone_tip));
                edtLoginPhone.requestFocus();
                return;
            }
            getSmscode();
        });
        throttleFirst(btnNext).subscribe(obj -> {
            if (isFirstStep()) {
                checkSmsCode();
            } else {//第二步
                registerOrForgetPsw();
            }
        });
        throttleFirst(llProtocol).subscribe(obj -> {
            RegisterProtocolActivity.startActivity(mActivity);
        });

        // All four fields share one watcher, so any edit recomputes both the button and link
        // states through enableBtn.
        edtLoginPhone.addTextChangedListener(textWatcher);
        edtSmsCode.addTextChangedListener(textWatcher);
        edtInputPswAgain.addTextChangedListener(textWatcher);
        edtInputPsw.addTextChangedListener(textWatcher);
    }

    @Override
    protected void initData() {
        tvTitle.setText(isRegister ? "注册" : "忘记密码");

        // One request object serves both sending and checking codes. It is created once, with a
        // type letter chosen from isRegister.
        getSmsCodeReq = new GetSmsCodeReq(isRegister ? "R" : "P");
        registerReq = new RegisterReq();
        // The timer must exist before getSmscode can start it and before onDestroy cancels it.
        initTimer();

        // Runs once at start so the controls match the empty fields.
        enableBtn();
    }

    /**
     * Built as a field initializer, so it already exists when addAction attaches it.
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

    /**
     * Step one enables the get-code link once a phone number is typed and no countdown runs, and
     * Next once a code is also typed. Step two needs both password fields filled. Format checks run
     * only on click, not here.
     */
    private void enableBtn() {
        if (isFirstStep()) {
            if (TextUtils.isEmpty(edtLoginPhone.getContent())) {//手机号
                btnNext.setEnabled(false);
                tvAgainGetsms.setEnabled(false);
            } else if (TextUtils.isEmpty(edtSmsCode.getContent())) {//短信验证码
                btnNext.setEnabled(false);
                tvAgainGetsms.setEnabled(!isTimerBegin);
            } else {//下一步
                btnNext.setEnabled(true);
                tvAgainGetsms.setEnabled(!isTimerBegin);
            }
        } else {
            if (TextUtils.isEmpty(edtInputPsw.getContent())) {//密码
                btnNext.setEnabled(false);
            } else if (TextUtils.isEmpty(edtInputPswAgain.getContent())) {//确认密码
                btnNext.setEnabled(false);
            } else {
                btnNext.setEnabled(true);
            }
        }
    }

    /**
     * 跳转下一步
     */
    private void nextStep(boolean goNext) {
        // The flag is true for step one. For example, nextStep(true) shows the phone/SMS section
        // and labels the button Next, while nextStep(false) shows the password section and labels
        // it Confirm.
        btnNext.setText(goNext ? R.string.next : R.string.confirm);
        llPhoneSms.setVisibility(goNext ? View.VISIBLE : View.GONE);
        llPsw.setVisibility(goNext ? View.GONE : View.VISIBLE);
    }

    /**
     * The step is derived from the phone/SMS section's visibility, so nextStep is the only thing
     * that changes it.
     */
    private boolean isFirstStep() {
        return llPhoneSms.getVisibility() == View.VISIBLE;
    }

    private CountDownTimer timer;

    /**
     * Set on each tick and cleared on finish. enableBtn reads it so typing cannot re-enable the
     * get-code link during a countdown.
     */
    boolean isTimerBegin;

    private void initTimer() {
        // The countdown runs 60 seconds and ticks once per second. The label shows whole seconds
        // left: millisUntilFinished 45000 displays 45.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                isTimerBegin = true;
                tvAgainGetsms.setTextColor(ContextCompat.getColor(mActivity, R.color.color_999999));
                tvAgainGetsms.setText(String.format(getString(R.string.text_getsms_ing), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the link is re-enabled directly and its "get again"
                // text and original color are restored.
                isTimerBegin = false;
                tvAgainGetsms.setEnabled(true);
                tvAgainGetsms.setText(R.string.text_get_again);
                tvAgainGetsms.setTextColor(ContextCompat.getColor(mActivity, R.color.color_0a9ff0));
            }
        };
    }

    /**
     * 注册 验证短信验证码
     */
    private void checkSmsCode() {
        String smsCode = edtSmsCode.getContent();

        if (!RuleUtils.isPhoneNumber(edtLoginPhone.getContent())) {
            showToast(getString(R.string.text_input_phone_tip));
            edtLoginPhone.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            showToast(getString(R.string.text_input_msgcode_tip));
            edtSmsCode.requestFocus();
            return;
        }

        // Only the phone number and code are written into the shared request. getSmscode later
        // overwrites just the phone, so the code set here stays on the object.
        getSmsCodeReq.setMblNo(edtLoginPhone.getContent());
        getSmsCodeReq.setCode(smsCode);

        showProgress("");
        getApiService().smsCodeChecker(new HttpReq<>(getSmsCodeReq))
                .compose(respFilter())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(response -> {
                    hideProgress();
                    if (response.isSuccess()) {
                        // The response body becomes registerReq's journal number, which is sent
                        // with the step-two request. Only after that does the screen move to step
                        // two.
                        registerReq.setJrnNo(response.getBody());
                        nextStep(false);
                        enableBtn();
                    } else
                        showToast(response.getMsgInfo());
                });
    }

    /**
     * 注册 设置密码  忘记密码
     */
    private void registerOrForgetPsw() {
        // Each password must pass RuleUtils.isPwd, and the two must match. Focus goes to the field
        // that failed.
        if (!RuleUtils.isPwd(edtInputPsw.getContent())) {
            showToast(getString(R.string.text_input_psw_tip));
            edtInputPsw.requestFocus();
            return;
        }
        if (!RuleUtils.isPwd(edtInputPswAgain.getContent())) {
            showToast(getString(R.string.text_input_psw_tip));
            edtInputPswAgain.requestFocus();
            return;
        }
        if (!edtInputPsw.getContent().equals(edtInputPswAgain.getContent())) {
            showToast(getString(R.string.text_input_psw_err_tip));
            edtInputPswAgain.requestFocus();
            return;
        }

        showProgress("");
        // The phone comes from the step-one field. That field is hidden at step two but not
        // cleared, so it still holds the verified number.
        registerReq.setMblNo(edtLoginPhone.getContent());
        registerReq.setLoginPwd(edtInputPsw.getContent());
        registerReq.setLoginPwd2(edtInputPswAgain.getContent());

        if (isRegister) {
            getApiService().register(new HttpReq<>(registerReq))
                    .compose(respFilter())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(response -> {
                        hideProgress();
                        if (response.isSuccess()) {
                            showToast("注册成功");
                            // After a successful registration, the phone is saved under
                            // "login_phone_number" and a REGISTER_SUCCESS message is posted on the
                            // default EventBus before the screen closes.
                            Storage.getInstance().putValueAndCommit("login_phone_number", registerReq.getMblNo());
                            EventBus.getDefault().post(new Message().setMsg_id(Message.MsgId.REGISTER_SUCCESS));
                            finish();
                        } else
                            showToast(response.getMsgInfo());
                    });
        } else {
            getApiService().forgetPsw(new HttpReq<>(registerReq))
                    .compose(respFilter())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(response -> {
                        hideProgress();
                        if (response.isSuccess()) {
                            // The reset path only shows a toast and closes. It neither stores the
                            // phone nor posts an event.
                            showToast("密码修改成功，请重新登录");
                            finish();
                        } else
                            showToast(response.getMsgInfo());
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating views after the activity is destroyed.
        timer.cancel();
    }

    /**
     * 获取验证码
     */
    private void getSmscode() {
        // No progress dialog is shown here, and respFilterWithoutTips is used in place of
        // respFilter.
        getSmsCodeReq.setMblNo(edtLoginPhone.getContent());

        getApiService().getSmsCode(new HttpReq<>(getSmsCodeReq))
                .compose(respFilterWithoutTips())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(response -> {
                    if (!response.isSuccess())
                        showToast(response.getMsgInfo());
                    else {
                        showToast("验证码发送成功");
                        // The link is disabled at once and stays disabled until the countdown's
                        // onFinish re-enables it.
                        tvAgainGetsms.setEnabled(false);
                        timer.start();
                    }
                });
    }
}
