package com.brinofen.doloton.utils;

import com.brinofen.doloton.bean.resp.LoginResp;
import com.brinofen.doloton.db.Storage;

public class DataUtils {

    private DataUtils() {
    }

    /**
     * The logged-in user from Storage "login_info", or null when nobody is logged in. Storage
     * caches the object, so every call returns the same instance until it is stored again or
     * removed; a change made through it is kept by putting it back under "login_info".
     */
    public static LoginResp getLoginInfo() {
        return Storage.getInstance().getValueWithSp("login_info", LoginResp.class);
    }
}
