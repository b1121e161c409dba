/*
 * Tracks whether the app is in the foreground by counting started activities through the lifecycle
 * callbacks. onActivityStarted and onActivityStopped move two counters in step, and the background
 * flag changes only when the visible count crosses between 0 and 1; the other callbacks only log.
 */
package com.briravel.zgt.event;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.iflytek.scmpframebase.utils.ScLogUtil;

public class TestActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    private boolean isbackGroudAcitvity; // 判断应用程序前后台的标记

    /**
     * Exposed through getStartCount; it rises on each start and falls on each stop, in step with
     * foregroundActivities.
     */
    private int startCount;

    private int foregroundActivities = 0;


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ScLogUtil.d("zgt==============", "======>onActivityCreated");

    }

    @Override
    public void onActivityStarted(Activity activity) {
        ScLogUtil.d("zgt==============", "======>onActivityStarted");

        startCount++;

        ScLogUtil.d("zgt", "栈顶的activity======" + activity);

        // The pre-increment means only the first started activity, going from 0 to 1, clears the
        // flag; a start during a configuration change is skipped.
        if (++foregroundActivities == 1 && !activity.isChangingConfigurations()) {
            //应用切换到前台
            ScLogUtil.d("zgt", "应用切换到前台");
            isbackGroudAcitvity = false;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ScLogUtil.d("zgt==============", "======>onActivityResumed");

    }

    @Override
    public void onActivityPaused(Activity activity) {
        ScLogUtil.d("zgt==============", "======>onActivityPaused");

    }

    @Override
    public void onActivityStopped(Activity activity) {
        ScLogUtil.d("zgt==============", "======>onActivityStopped");

        startCount--;

        foregroundActivities--;

        ScLogUtil.d("zgt==============", "======>foregroundActivities:" + foregroundActivities);

        // When the last visible activity stops, the app is marked as in the background unless the
        // stop is part of a configuration change such as rotation.
        if (foregroundActivities == 0) {
            isbackGroudAcitvity = !activity.isChangingConfigurations();
        }

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ScLogUtil.d("zgt==============", "======>onActivityDestroyed");

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        ScLogUtil.d("zgt==============", "======>onActivitySaveInstanceState");

    }

    public int getStartCount() {
        return startCount;
    }
}
