/*
 * Samples CPU usage and stores it as whole percentages in the static fields IXConstant.cpu_app and
 * IXConstant.cpu_sys. A lazily built singleton owns one single-thread scheduler, and start()
 * submits a sampler task to it with no delay. The top-based sampler keeps that task alive by
 * looping over the output of the top command until stopped. A second sampler takes one reading
 * from /proc/stat per run(). stop() flags the sampler to end, then shuts down and clears the
 * scheduler, so restarting needs destroySharedInstance() followed by getSharedInstance().
 */
package com.iflytek.xrtcsdk.diagnostics;

import android.text.TextUtils;
import android.util.Log;

import com.iflytek.xrtcsdk.basic.IXConstant;
import com.iflytek.xrtcsdk.basic.log.IXLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * CPU 占用率监控器，负责采样并更新 IXConstant 中的系统/应用 CPU 占用数据。
 */
public class CpuMonitor {
    /**
     * Singleton slot, guarded by the class lock in both getSharedInstance() and
     * destroySharedInstance(). It is reset to null on destroy, so the next get builds a new
     * monitor with a fresh scheduler.
     */
    public static CpuMonitor sharedInstance;
    /**
     * Created as a TopCpuSampler by the first start() and kept for the life of this instance.
     */
    public CpuSampler sampler;

    /**
     * A single worker thread, so the top loop occupies it for as long as sampling runs; stop()
     * sets this to null.
     */
    public ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public static final String TAG = "IXCPUHelper";
    private void stopInternal() {
        stop();
    }

    /**
     * 销毁单例并停止后台采样。
     */
    public static void destroySharedInstance() {
        synchronized (CpuMonitor.class) {
            if (sharedInstance != null) {
                IXLog.i(TAG, "destroySharedInstance: ");
                // Stops sampling before the reference is dropped, so the top loop ends along with
                // the instance.
                sharedInstance.stopInternal();
                sharedInstance = null;
            }
        }
    }

    /**
     * 获取单例实例。
     *
     * @return CpuMonitor 单例
     */
    public static synchronized CpuMonitor getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new CpuMonitor();
        }
        return sharedInstance;
    }

    /**
     * 启动采样任务。
     *
     * @param cpuTime 采样间隔（毫秒）
     */
    public void start(int cpuTime) {
        IXLog.d(TAG, "start cpuTime: " + cpuTime);
        try {
            // cpuTime is used only when the sampler is first created; a later start() with another
            // interval keeps the old one.
            if (sampler == null) {
                sampler = new TopCpuSampler(cpuTime);
            }
            // Zero delay, because run() paces itself by sleeping cpuTime ms after each reading of
            // this process.
            executor.schedule(sampler, 0, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // Any failure is logged here and not rethrown, including scheduling after stop() has
            // cleared the scheduler.
            IXLog.e(TAG, "start: " , e);
        }
    }

    /**
     * 停止采样任务并释放线程池。
     */
    public void stop() {
        IXLog.d(TAG, "stop: ");
        if (sampler != null) {
            // The flag is cleared first, so the top loop exits after its next line. shutdown()
            // then lets the running task finish rather than interrupting it.
            sampler.stop();
        }
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    /**
     * Base for both samplers: run() samples on the scheduler thread, and stop() ends sampling
     * through each subclass's isRunning flag.
     */
    public static abstract class CpuSampler implements Runnable {
        /**
         * 停止采样线程。
         */
        public abstract void stop();
    }

    /**
     * 兼容旧版本的 CPU 采样器，通过读取 /proc/stat 计算占用率。
     */
    public static class ProcCpuSampler extends CpuSampler {
        public boolean isRunning = true;
        /**
         * Previous cumulative tick counts for getAppCpuRate(). They stay null until the first
         * call, which only stores a baseline.
         */
        public Long lastTotalTime = null;
        public Long lastProcessTime = null;
        /**
         * Kept open between calls and rewound with seek(0) instead of reopened; procStatFile is
         * shared with getSysCpuRate(), and stop() closes both.
         */
        public RandomAccessFile procStatFile;
        public RandomAccessFile appStatFile;

        /**
         * 读取应用进程 CPU 使用率。
         */
        private double getAppCpuRate() {
            double cpurate = 0.0D;
            String[] cpuInfos;
            try {
                // If either handle is missing, both are opened anew; getSysCpuRate() may have
                // opened only procStatFile.
                if (procStatFile == null || appStatFile == null) {
                    procStatFile = new RandomAccessFile("/proc/stat", "r");
                    appStatFile = new RandomAccessFile("/proc/" + android.os.Process.myPid() + "/stat", "r");
                } else {
                    procStatFile.seek(0L);
                    appStatFile.seek(0L);
                }
                String procStatString = procStatFile.readLine();
                String appStatString = appStatFile.readLine();
                // The first /proc/stat line starts with "cpu" and two spaces, so split(" ") leaves
                // an empty token at index 1. Indices 2 to 8 are then user, nice, system, idle,
                // iowait, irq and softirq ticks, and their sum is the total CPU time.
                cpuInfos = procStatString.split(" ");
                long allCpuTime = Long.parseLong(cpuInfos[2]) + Long.parseLong(cpuInfos[3]) + Long.parseLong(cpuInfos[4]) + Long.parseLong(cpuInfos[5]) + Long.parseLong(cpuInfos[6]) + Long.parseLong(cpuInfos[7]) + Long.parseLong(cpuInfos[8]);
                String[] pidInfos = appStatString.split(" ");
                // Indices 13 and 14 of /proc/<pid>/stat are this process's utime and stime, in the
                // same clock ticks.
                long appCpuTime = Long.parseLong(pidInfos[13]) + Long.parseLong(pidInfos[14]);
                // A rate needs two readings, so the first call only stores the baseline and
                // reports 0.
                if (lastTotalTime == null && lastProcessTime == null) {
                    lastTotalTime = allCpuTime;
                    lastProcessTime = appCpuTime;
                    return 0D;
                } else {
                    // This is the process's share of all CPU ticks since the last call. For
                    // example, 20 more process ticks over 400 more total ticks gives 5.0. Equal
                    // totals divide by zero in double arithmetic, which yields NaN or Infinity
                    // rather than an exception.
                    cpurate = 100.0 * ((double) (appCpuTime - lastProcessTime) / (allCpuTime - lastTotalTime));
                    lastTotalTime = allCpuTime;
                    lastProcessTime = appCpuTime;
                }
            } catch (Exception e) {
                // On a read or parse failure the method returns 0 and the previous baseline stays
                // unchanged.
                Log.e(TAG, "getAppCpuRate: ", e);
            }
            return cpurate;
        }

        /**
         * 读取系统整体 CPU 使用率。
         */
        private double getSysCpuRate() {
            String[] cpuInfos;
            try {
                if (procStatFile == null) {
                    procStatFile = new RandomAccessFile("/proc/stat", "r");
                } else {
                    procStatFile.seek(0L);
                }
                String load = procStatFile.readLine();
                cpuInfos = load.split(" ");
                //idle
                double system1 = Double.parseDouble(cpuInfos[5]);

                //user + nice + system + iowait + irq + softirq
                double totalCpu1 = Double.parseDouble(cpuInfos[2]) + Double.parseDouble(cpuInfos[3]) + Double.parseDouble(cpuInfos[4]) + Double.parseDouble(cpuInfos[6]) + Double.parseDouble(cpuInfos[8]) + Double.parseDouble(cpuInfos[7]);
                // The second reading comes 360 ms later, so this call blocks the scheduler thread
                // for that long.
                Thread.sleep(360);

                procStatFile.seek(0L);
                load = procStatFile.readLine();
                cpuInfos = load.split(" ");
                double system2 = Double.parseDouble(cpuInfos[5]);
                double totalCpu2 = Double.parseDouble(cpuInfos[2]) + Double.parseDouble(cpuInfos[3]) + Double.parseDouble(cpuInfos[4]) + Double.parseDouble(cpuInfos[6]) + Double.parseDouble(cpuInfos[8]) + Double.parseDouble(cpuInfos[7]);
                // Busy ticks over busy plus idle ticks between the two readings. For example, busy
                // up 30 and idle up 90 gives 30 / 120 * 100 = 25.
                return (totalCpu2 - totalCpu1) / (totalCpu2 + system2 - (totalCpu1 + system1)) * 100;
            } catch (IOException e) {
                Log.e(TAG, "getSysCpuRate: ", e);
            } catch (InterruptedException e) {
                Log.e(TAG, "getSysCpuRate thread sleep: ", e);
            }
            // Reached after an I/O error or an interruption. Parse errors are not caught here and
            // propagate to run().
            return 0.0D;

        }

        /**
         * 停止采样并关闭相关文件句柄。
         */
        @Override
        public void stop() {
            isRunning = false;
            try {
                if (procStatFile != null) {
                    procStatFile.close();
                }
                if (appStatFile != null) {
                    appStatFile.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "stop: ", e);
            }
        }

        @Override
        public void run() {
            // One sample per run(): the app rate first, then the system rate, which blocks for 360
            // ms; both results are truncated to int.
            if (isRunning) {
                IXConstant.cpu_app = (int) getAppCpuRate();
                IXConstant.cpu_sys = (int) getSysCpuRate();
            }
        }
    }

    public static class TopCpuSampler extends CpuSampler {
        public volatile boolean isRunning = true;
        public int intervalTime;
        /**
         * Full capacity on top's per-core percent scale, e.g. 8 cores give 800; the constructor
         * always replaces the initial 100.
         */
        public int TotalCpu = 100;

        /**
         * 创建基于 top 命令的采样器。
         *
         * @param cpuTime 采样间隔（毫秒）
         */
        public TopCpuSampler(int cpuTime) {
            intervalTime = cpuTime;
            TotalCpu = Runtime.getRuntime().availableProcessors() * 100;
            // This sampler never writes cpu_sys, so it stays 0 while the sampler runs.
            IXConstant.cpu_sys = 0;
            IXLog.d(TAG, "CpuUsageForHigherVersion intervalTime: " + intervalTime + " TotalCpu: " + TotalCpu);
        }

        @Override
        public void stop() {
            isRunning = false;
        }

        @Override
        public void run() {
            Process process = null;
            BufferedReader reader = null;
            try {
                // Column of the CPU figure, taken from a header line; rows for this process seen
                // before any header are skipped.
                int cpuIndex = -1;
                Runtime runtime = Runtime.getRuntime();
                process = runtime.exec("top");
                reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                while (isRunning) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    if (TextUtils.isEmpty(line)) {
                        continue;
                    }
                    line = line.trim();
                    // Any line containing "CPU" is treated as a header that updates the column,
                    // and never as a data row.
                    int tempIndex = findCPUIndex(line);
                    if (tempIndex != -1) {
                        cpuIndex = tempIndex;
                        continue;
                    }
                    // Rows are matched by their leading text being this process's PID.
                    if (line.startsWith("" + android.os.Process.myPid())) {
                        if (cpuIndex == -1) {
                            continue;
                        }
                        String[] param = line.split("\\s+");
                        List<String> resutlList = Arrays.asList(param);
                        if (resutlList.size() <= cpuIndex) {
                            continue;
                        }
                        param = line.split("\\s+");
                        String cpu = param[cpuIndex];
                        if (cpu.endsWith("%")) {
                            cpu = cpu.substring(0, cpu.lastIndexOf("%"));
                        }
                        // top reports per-core percent, so dividing by TotalCpu and scaling by 100
                        // gives a share of the whole device. For example, 50 on a 4-core device is
                        // 50 / 400 * 100 = 12.5, stored as 12.
                        float rate = Float.parseFloat(cpu) / (float) TotalCpu;

                        // 记录应用 CPU 占用率
                        IXConstant.cpu_app = (int) (rate * 100);
                        try {
                            // The pause after each reading spaces samples by about intervalTime;
                            // meanwhile top's output waits in the pipe.
                            Thread.sleep(intervalTime);
                        } catch (InterruptedException e) {
                            // 捕获异常，但不抛出运行时异常
                            Log.d(TAG, e.getMessage());
                        }
                    }
                }
            } catch (IOException e) {
                Log.d(TAG, e.getMessage());
            } finally {
                // Ends the top process however the loop stops: by the flag, by end of output, or
                // by an exception.
                if (process != null) {
                    process.destroy();
                }
            }
        }

        /**
         * Returns the index, among whitespace-split tokens, of the first token containing "CPU"
         * ("%CPU" also matches), or -1 if there is none.
         */
        private int findCPUIndex(String cpuInfo) {
            if (cpuInfo.contains("CPU")) {
                String[] titles = cpuInfo.split("\\s+");
                List<String> resutlList = Arrays.asList(titles);
                for (int i = 0; i < resutlList.size(); i++) {
                    String title = resutlList.get(i);
                    if (title.contains("CPU")) {
                        return i;
                    }
                }
            }
            return -1;
        }
    }
}
