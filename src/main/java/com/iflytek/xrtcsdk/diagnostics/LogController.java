/*
 * Drives RecordLog, RecordOptLog and RecordMediaLog as a group. start() hands them the room info,
 * which is also saved through RtcSdkHelper. pause() and resume() toggle and flush the recorders,
 * stop() releases them, and release() ends uploading and CPU sampling.
 */
package com.iflytek.xrtcsdk.diagnostics;

import com.iflytek.xrtcsdk.conference.IXRTCCloudDef;
import com.iflytek.xrtcsdk.core.RtcSdkHelper;

/**
 * 日志系统的统一调度工具，负责触发各类日志记录器的启动、暂停与释放。
 */
public class LogController {

    /**
     * 设置各日志记录器的房间信息。
     */
    public static void start(IXRTCCloudDef.IXRTCRoomInfo info) {
        RecordLog.setLogRoomInfo(info);
        RecordMediaLog.setRoomInfo(info);
        RecordOptLog.setRoomInfo(info);
        RtcSdkHelper.saveRoomInfo(info);
    }

    /**
     * 释放各日志记录器。
     */
    public static void stop() {
        RecordLog.releaseRecordLog();
        RecordOptLog.release();
        RecordMediaLog.release();
    }

    /**
     * 彻底释放资源，并停止 CPU 资源监控。
     */
    public static void release() {
        RecordOptLog.resumeLogging();
        RecordLog.stopUploadTimer();
        RecordMediaLog.resumeLogging();
        // release() finishes through pause(), so the recorders end up disabled and the normal log
        // is flushed with false.
        pause();
        // 停止CPU资源监测定时器
        CpuMonitor.getSharedInstance().stop();
    }


    /**
     * 恢复各日志记录器。
     */
    public static void resume() {
        RecordOptLog.setEnabled(true);
        RecordOptLog.flush();
        RecordLog.flushLogFile(true);
        RecordLog.uploadExistLogs();
        RecordMediaLog.setEnabled(true);
        RecordMediaLog.flush();
    }

    /**
     * 暂停各日志记录器。
     */
    public static void pause() {
        RecordOptLog.setEnabled(false);
        RecordLog.flushLogFile(false);
        RecordMediaLog.setEnabled(false);
    }
}
