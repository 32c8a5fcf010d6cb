package com.brinofen.doloton.host;

import android.app.ActivityManager;
import android.content.Context;

import com.brinofen.doloton.DolotonApplication;
import com.brinofen.doloton.db.Storage;

import java.lang.reflect.Field;
import java.security.KeyStore;

import java.util.Collections;

import device.AndroidKeyStoreProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's Application as the host starts it (robolectric.properties names it): before
 * DolotonApplication runs, it gives what a device would, the running process for the
 * main-process check and the device keystore's stand-in.
 */
public class HostApplication extends DolotonApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AndroidKeyStoreProvider.install();
        newDevice();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                base.getPackageName(), android.os.Process.myPid(), null);
        shadowOf((ActivityManager) base.getSystemService(ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    /** Each run is a new device: its keystore is empty and the app's process starts anew. */
    private static void newDevice() {
        try {
            KeyStore keyStore = KeyStore.getInstance(AndroidKeyStoreProvider.NAME);
            keyStore.load(null);
            for (String alias : Collections.list(keyStore.aliases())) {
                keyStore.deleteEntry(alias);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        newProcess();
    }

    /**
     * What a new process of the app starts with: nothing in memory. The JVM keeps the app's
     * static state between runs, so the host clears what a process would have lost.
     */
    public static void newProcess() {
        try {
            Field storage = Storage.class.getDeclaredField("storage");
            storage.setAccessible(true);
            storage.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
