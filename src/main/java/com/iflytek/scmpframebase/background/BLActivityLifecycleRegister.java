/*
 * Lifecycle callback that passes each newly created activity to BackgroundLibrary.inject, which
 * only looks up that activity's layout inflater. The other six callbacks are empty. It has an
 * effect only after it is registered with an Application through
 * registerActivityLifecycleCallbacks.
 */
package com.iflytek.scmpframebase.background;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 每个Activity创建时对其执行注入
 */
public class BLActivityLifecycleRegister implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        BackgroundLibrary.inject(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
