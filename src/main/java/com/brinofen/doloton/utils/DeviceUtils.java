package com.brinofen.doloton.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.brinofen.doloton.DolotonApplication;

/**
 * Device facts read through the application context. IMSI and IMEI need READ_PHONE_STATE; without
 * it, or where the system keeps them from apps, they come back as "".
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * IMSI of the SIM
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMSI() {
        TelephonyManager tm = getTelephonyManager();
        try {
            return tm == null || tm.getSubscriberId() == null ? "" : tm.getSubscriberId();
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * IMEI of the device
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI() {
        TelephonyManager tm = getTelephonyManager();
        try {
            String imei;
            if (tm == null) {
                imei = null;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = tm.getImei();
            } else {
                imei = tm.getDeviceId();
            }
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * Total RAM in GB (1024^3 bytes), e.g. 2.0 for a 2 GB device.
     */
    public static double getTotalRamWithGB() {
        ActivityManager am = (ActivityManager) DolotonApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        return memoryInfo.totalMem / (1024.0 * 1024 * 1024);
    }

    private static TelephonyManager getTelephonyManager() {
        return (TelephonyManager) DolotonApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
    }
}
