/*
 * Sets up the app process: in the main process only, it registers activity lifecycle callbacks and
 * Glide memory handling, and initialises the network client, storage and services helpers. It also
 * keeps the only application instance and a shared list of activities in static fields. Both
 * fields are set only by onCreate in the main process, so in any other process they stay null.
 * removeAllActivity and loginOut finish every activity in that list and then empty it.
 */
package com.brinofen.doloton;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;

import com.bumptech.glide.Glide;
import com.brinofen.doloton.db.Storage;
import com.brinofen.doloton.glidetool.GlidePictureLoader;
import com.brinofen.doloton.lifecycle.AppActivityLifecycleCallbacks;
import com.brinofen.doloton.network.RetrofitClient;
import com.brinofen.doloton.utils.ServicesUtils;

import java.util.ArrayList;
import java.util.List;

public class DolotonApplication extends Application {
    private static DolotonApplication mInstance;
    private static List<Activity> activityTask;
    /**
     * Forwards memory pressure to Glide. At TRIM_MEMORY_UI_HIDDEN, Glide's memory cache is cleared
     * completely before the level is passed on as well.
     */
    ComponentCallbacks2 componentCallbacks2 = new ComponentCallbacks2() {
        @Override
        public void onTrimMemory(int level) {
            if (level == TRIM_MEMORY_UI_HIDDEN) {
                Glide.get(DolotonApplication.this).clearMemory();
            }
            Glide.get(DolotonApplication.this).onTrimMemory(level);
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {

        }

        @Override
        public void onLowMemory() {
            Glide.get(DolotonApplication.this).onLowMemory();
        }
    };

    @Override
    @SuppressLint("CheckResult")
    public void onCreate() {
        // If getProcessName returns null, the equals check below fails, so a process with no name
        // found takes the early return too.
        String processName = getProcessName(DolotonApplication.this);
        String packageName = DolotonApplication.this.getPackageName();
        // Only initialize in the main process
        if (!packageName.equals(processName)) {
            return;
        }
        super.onCreate();
        registerActivityLifecycleCallbacks(new AppActivityLifecycleCallbacks());
        registerComponentCallbacks(componentCallbacks2);
        GlidePictureLoader.register(this);
        // getInstance returns null until this line has run.
        mInstance = this;
        RetrofitClient.init(this);
        Storage.init(this);
        ServicesUtils.init(this);
        // Created last, so getActivityTask returns null before this point. Nothing in this class
        // adds activities to the list.
        activityTask = new ArrayList<>();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Returns the live list itself, not a copy, so changes made by a caller are seen by
     * removeAllActivity.
     */
    public static List<Activity> getActivityTask() {
        return activityTask;
    }

    /**
     * Finds this process's name by matching its pid against the running app processes. It returns
     * null when the ActivityManager or the process list is missing, or when no entry with a name
     * matches.
     */
    private String getProcessName(Context cxt) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps;
        if (am != null) {
            runningApps = am.getRunningAppProcesses();
        } else {
            runningApps = null;
        }
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == android.os.Process.myPid() && procInfo.processName != null) {
                return procInfo.processName;
            }
        }
        return null;
    }

    public static DolotonApplication getInstance() {
        return mInstance;
    }


    /**
     * Calls finish on each activity in the list and then clears it, so finished activities are not
     * kept. An empty or null list does nothing.
     */
    public void removeAllActivity() {
        if (activityTask != null && activityTask.size() > 0) {
            for (Activity activity : activityTask) {
                activity.finish();
            }
            activityTask.clear();
        }
    }

    /**
     * Runs the same finish-then-clear steps as removeAllActivity.
     */
    public void loginOut(){
        if (activityTask != null && activityTask.size() > 0) {
            for (Activity activity : activityTask) {
                activity.finish();
            }
            activityTask.clear();
        }
    }

}
