/*
 * A settings screen with a single switch, titled from a string resource. Each toggle only shows a
 * toast naming the new on or off state, and nothing here stores that state or sends it anywhere,
 * so it is not read back when the screen opens again.
 */
package com.brinofen.doloton.views.activity;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseActivity;

public class PushSettings extends BaseActivity {
    private Switch mSwitch;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_push_settings);
        mSwitch = findViewById(R.id.switch_oc);
    }

    @Override
    protected void addAction() {
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showToast(isChecked ? "you have opened it." : "you have closed it.");
            }
        });
    }

    @Override
    protected void initData() {
        initToolbar(getString(R.string.push_setting_title));
    }
}
