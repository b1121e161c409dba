/*
 * Keeps open Activities in one shared list in the order they were added, so the last element
 * counts as the top. Callers add and remove entries themselves; getTopActivity and finishAll only
 * read that order.
 */
package com.iflytek.scmpframebase.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已打开的Activity栈，ScBaseActivity创建时加入、销毁时移除
 */
public class ActivityTack {

    private static final ActivityTack instance = new ActivityTack();

    private final List<Activity> activityList = new ArrayList<>();

    private ActivityTack() {
    }

    public static ActivityTack getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 最后打开且未销毁的Activity，没有时为null
     */
    public Activity getTopActivity() {
        if (activityList.isEmpty()) {
            return null;
        }
        return activityList.get(activityList.size() - 1);
    }

    /**
     * 关闭所有Activity
     */
    public void finishAll() {
        // Iterates over a copy so that removals triggered while finishing cannot disturb the loop;
        // Activities already finishing are skipped.
        for (Activity activity : new ArrayList<>(activityList)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }
}
