/*
 * Holds work back until an initialization step reports its result: tasks registered earlier are
 * queued, and tasks registered later run at once. Both methods lock the instance, so no task can
 * be registered between the flag update and the flush of the queue.
 */
package com.briravel.zgt.service;

import java.util.ArrayList;
import java.util.List;

public class AmpsManager {
    private static final AmpsManager instance = new AmpsManager();

    // 是否初始化成功
    private boolean initSuccess = false;
    // 是否初始化完成（成功或失败）
    private boolean initFinished = false;

    // 待执行的初始化完成回调
    private final List<Runnable> pendingTasks = new ArrayList<>();

    // 获取单例
    public static AmpsManager getInstance() {
        return instance;
    }

    /**
     * 设置初始化成功/失败
     */
    public synchronized void setInitSuccess(boolean success) {
        this.initSuccess = success;
        this.initFinished = true;

        // 执行等待的任务
        for (Runnable task : pendingTasks) {
            task.run();
        }
        pendingTasks.clear();
    }

    /**
     * 注册一个“初始化完成后执行的方法”
     */
    public synchronized void runWhenReady(Runnable runnable) {
        if (initFinished) {
            // 如果已经初始化完成，直接执行
            runnable.run();
        } else {
            // 否则加入队列
            pendingTasks.add(runnable);
        }
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }

    public boolean isInitFinished() {
        return initFinished;
    }
}
