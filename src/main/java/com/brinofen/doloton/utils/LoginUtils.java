/*
 * Decides whether a user is logged in: a stored LoginResp under "login_info" must exist and carry
 * a non-empty session id. When a context is given and the check fails, it also opens
 * LoginActivity. The no-argument form only checks and never navigates.
 */
package com.brinofen.doloton.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brinofen.doloton.bean.resp.LoginResp;
import com.brinofen.doloton.db.Storage;
import com.brinofen.doloton.views.activity.LoginActivity;

public class LoginUtils {

    public static boolean isLogin() {
        return isLogin(null);
    }

    public static boolean isLogin(Context mContext) {
        LoginResp loginResp = Storage.getInstance().getValueWithSp("login_info", LoginResp.class);
        boolean isLogin = false;
        if (loginResp != null) {
            isLogin = !TextUtils.isEmpty(loginResp.getSessionId());
        }
        if (!isLogin && mContext != null) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }
        return isLogin;
    }
}
