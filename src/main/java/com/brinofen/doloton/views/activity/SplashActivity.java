/*
 * Splash screen that moves on only after two separate async steps finish: the phone-state
 * permission request and loading the searchable word list. The permission callbacks set
 * isPermission, and the word step sets isWords from a cache under a day old or from a server
 * response. Each completion calls next(), which returns until both flags are set. It then opens
 * the guide or, for a logged-in user, the home screen, and closes the splash either way.
 */
package com.brinofen.doloton.views.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseActivity;
import com.brinofen.doloton.bean.base.HttpReq;
import com.brinofen.doloton.bean.base.Message;
import com.brinofen.doloton.bean.common.AppInfoModel;
import com.brinofen.doloton.db.Storage;
import com.brinofen.doloton.enums.DateFormatRuleEnum;
import com.brinofen.doloton.inter.OnPermissionListener;
import com.brinofen.doloton.utils.CalendarUtils;
import com.brinofen.doloton.utils.DeviceUtils;
import com.brinofen.doloton.utils.LogUtil;
import com.brinofen.doloton.utils.LoginUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Date;
import java.util.List;

/**
 * 闪屏界面
 */
public class SplashActivity extends BaseActivity {
    /**
     * Set once the permission request answers, granted or denied, so a refusal never blocks the
     * splash.
     */
    private boolean isPermission;
    /**
     * Set when the cached word list is fresh or when the fetch response arrives, whether or not it
     * succeeded.
     */
    private boolean isWords;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void addAction() {
        getAllWords();
    }

    @Override
    protected void initData() {
        // Both callbacks set the flag and call next(); only the granted path records device
        // details.
        requestPermissions("READ_PHONE_STATE", new String[]{"android.permission.READ_PHONE_STATE"}, new OnPermissionListener() {
            @Override
            public void onGranted(boolean grantedAll) {
                collectDeviceInfo();
                isPermission = true;
                next();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                showToast("Please authorize read phone state permission.");
                isPermission = true;
                next();
            }
        });
    }

    /**
     * 收集设备信息
     */
    private void collectDeviceInfo() {
        // Loads any saved model, overwrites IMSI, IMEI and SDK level on it, then commits it back
        // under the same key.
        AppInfoModel appInfoModel = Storage.getInstance().getValueWithSp("app_info", AppInfoModel.class);
        if (appInfoModel == null) appInfoModel = new AppInfoModel();
        //Imsi
        appInfoModel.setImsi(DeviceUtils.getIMSI());
        //imei
        appInfoModel.setImei(DeviceUtils.getIMEI());
        //version
        appInfoModel.setVersion("" + Build.VERSION.SDK_INT);
        Storage.getInstance().putValueAndCommit("app_info", appInfoModel);
    }

    private void next() {
        // Whichever async step finishes second gets past this check. For example, a word cache
        // under a day old sets isWords without calling next(), so the permission callback is what
        // moves on.
        if (!isPermission || !isWords) return;
        String version = Storage.getInstance().getValueWithSp("version_cache", String.class);
        // A missing or below-2 version cache sends the user to the guide. For example, "1" opens
        // the guide, while "2" goes on to the login check.
        if (TextUtils.isEmpty(version) || Integer.valueOf(version) < 2) {
            startActivity(new Intent(this, GuideActivity.class));
        } else {
            if (LoginUtils.isLogin(mActivity)) {//已经登录
                startActivity(new Intent(this, HomeActivity.class));
            }
        }
        // Runs on every branch, so a logged-out user with version 2 or later leaves the splash
        // without another screen being started here.
        finish();
    }


    @Override
    public void getMsg(Message message) {
        super.getMsg(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getAllWords() {
        String strUpdateDt = Storage.getInstance().getValueWithSp("all_words_search_time", String.class);
        LogUtil.d("getAllWords", "updateDt ==> " + strUpdateDt);
        // If a fetch time is stored and getDisDay reports at most 1 between it and now, the stored
        // list is reused and no request is sent.
        if (!TextUtils.isEmpty(strUpdateDt)) {
            Date date1 = CalendarUtils.stringToDate(strUpdateDt, DateFormatRuleEnum.YYYY_MM_DD_HH_MM_SS.getValue());
            Date date2 = new Date();
            long day = CalendarUtils.getDisDay(date1, date2);
            LogUtil.d("getAllWords", "day ==> " + day);
            if (day <= 1) {
                isWords = true;
                return;
            }
        }

        getApiService().getAllWords(new HttpReq<>())
                .compose(respFilterIgnore())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        LogUtil.d("getAllWords", "'all words ==> " + response.getBody().toString());
                        Storage.getInstance().putValueAndCommit("all_words_search", response.getBody());
                        Storage.getInstance().putValueAndCommit("all_words_search_time", CalendarUtils.getCurrentDateTime(DateFormatRuleEnum.YYYY_MM_DD_HH_MM_SS.getValue()));
                    }
                    // Set even when the response is not a success, so a failed fetch still lets
                    // the splash continue.
                    isWords = true;
                    next();
                });
    }
}
