/*
 * Measures this process's CPU share by running top once for its own pid and parsing the output.
 * newInstance creates one shared instance, and its constructor appends the pid to the static
 * command. getCpuRateFromTerminal runs that command, parses one output line and divides the
 * reported percentage by the core count, returning -1 when the line does not have the expected
 * shape.
 */
package com.elsavia.meetingsdk.utils;

import android.app.Activity;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取cpu占用
 */
public class PerformanceRecorder {

    private static final String TAG = "PerformanceRecorder";

    private static String COMMAND = "top -n 1 -p ";
    private static String NUMBER_REGEX = "^[0-9]+(\\.[0-9]+)?$";


    private boolean isMonitoring;
    private Activity context;
    private static int pid;

    private static volatile PerformanceRecorder recorder;


    private PerformanceRecorder(Activity context) {
        this.context = context;
        // The pid is appended once here, when the shared instance is built, so the command becomes
        // for example "top -n 1 -p 1234".
        pid = android.os.Process.myPid();
        COMMAND += pid;
    }

    /**
     * 获取PerfRecorder 实例
     *
     * @param context 需要监控的activity
     * @return
     */
    public static PerformanceRecorder newInstance(Activity context) {
        // Double-checked locking on the volatile field; only the first call's activity is stored,
        // and later calls ignore their argument.
        if (recorder == null) {
            synchronized (PerformanceRecorder.class) {
                if (recorder == null) {
                    recorder = new PerformanceRecorder(context);
                }
            }
        }
        return recorder;
    }


    ////////////////// Terminal ////////////////////

    /**
     * 获取当前应用的cpu占用率 (Terminal)
     *
     * @return applicat cpu Rate
     */
    public float getCpuRateFromTerminal() throws Exception {
        Process process = Runtime.getRuntime().exec(COMMAND);
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(process.getInputStream()));
        try {
        String str;
        String line = null;
        String lastLine = null;

        // Keeps the last two output lines, and the second-to-last one is parsed. With fewer than
        // two lines, lastLine is null and -1 is returned.
        while ((str = reader.readLine()) != null && str != " ") {
            lastLine = line;
            line = str;
        }

        if (lastLine == null) return -1f;
        // Splitting on single spaces leaves empty tokens between runs of spaces; the regex drops
        // them together with every non-numeric column.
        String[] infos = lastLine.trim().split(" ");
        List<String> list = new ArrayList<>();
        for (String info : infos) {
            if (info.matches(NUMBER_REGEX)) list.add(info);
        }

        int cpuNums = Runtime.getRuntime().availableProcessors();

        // Example: numeric tokens 1234, 20, 12.0, 0.5 with pid 1234 on 8 cores give 12.0 / 8 =
        // 1.5; any other count of numbers, or a first number that is not the pid, gives -1.
        if (list.size() == 4 && list.get(0).equals(String.valueOf(pid))) { // correct for data
            Log.d(TAG, "cpu rate: " + list.get(2) + "/" + cpuNums + "%");
            Log.d(TAG, "getCpuRateFromTerminal: " + str);
            reader.close();
            process.destroy();
            return Float.valueOf(list.get(2)) / cpuNums;
        } else {
            reader.close();
            process.destroy();
            return -1f;
        }
        } finally {
            reader.close();
            process.destroy();
        }
    }

}
