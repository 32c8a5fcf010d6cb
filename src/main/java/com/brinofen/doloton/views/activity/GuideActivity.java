/*
 * First-run guide screen where the agreement checkbox must stay ticked to go on. The box starts
 * ticked, and its state enables or disables the next button. The two text links open
 * RegisterProtocolActivity, once with its default and once with false. Next stores a flag in
 * Storage, opens HomeActivity only for a logged-in user, and finishes the guide either way.
 */
package com.brinofen.doloton.views.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseActivity;
import com.brinofen.doloton.db.Storage;
import com.brinofen.doloton.utils.LoginUtils;

public class GuideActivity extends BaseActivity {

    private TextView mBtnNext;
    private CheckBox checkBox;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_guide);

        mBtnNext = findViewById(R.id.btn_next);
        checkBox = findViewById(R.id.checkbox);

        checkBox.setChecked(true);
    }
    @Override
    @SuppressLint("CheckResult")
    protected void addAction() {

        // Unticking disables the button, so goToHomeActivity runs only while the box is ticked.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> mBtnNext.setEnabled(isChecked));

        // 下一步
        throttleFirst(mBtnNext).subscribe(o -> goToHomeActivity());
        throttleFirst(findViewById(R.id.tv_user_protocol)).subscribe(o -> RegisterProtocolActivity.startActivity(this));
        throttleFirst(findViewById(R.id.tv_secure_protocol)).subscribe(o -> RegisterProtocolActivity.startActivity(this, false));
    }

    @Override
    protected void initData() {
    }

    private void goToHomeActivity() {
        // remember that the guide page has been shown
        Storage.getInstance().putValueAndCommit("version_cache", "2");
        // When no user is logged in, only finish runs.
        if (LoginUtils.isLogin(mActivity)) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        finish();
    }
}
