/*
 * Tells whether the device has an active network that is connected, asked through the context's
 * ConnectivityManager.
 */
package com.brinofen.doloton.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionUtil {

    private ConnectionUtil() {
    }

    /**
     * 网络是否连接: true when there is an active, connected network.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // A null result means no active network, so false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
