/*
 * Every callback except the save-state one passes a step word to log, e.g. an activity class named
 * X produces "X paused"; none of them changes the activity.
 */
package com.brinofen.doloton.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.brinofen.doloton.utils.LogUtil;

/**
 * App-wide activity callbacks, registered by DolotonApplication: logs each screen's lifecycle
 * steps under the tag "Lifecycle". The task list itself is kept by BaseActivity.
 */
public class AppActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private static void log(Activity activity, String step) {
        // getSimpleName drops the package, so classes with the same name in different packages log
        // alike, and an anonymous class logs an empty name.
        LogUtil.i("Lifecycle", activity.getClass().getSimpleName() + " " + step);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        log(activity, "created");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        log(activity, "started");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        log(activity, "resumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        log(activity, "paused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        log(activity, "stopped");
    }

    /**
     * Saving state is not logged.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        log(activity, "destroyed");
    }
}
