package com.iflytek.plugin.download.config;

/**
 * Download settings shared by every task.
 */
public class Config {

    /**
     * How many downloads run at once. DownloadPlugin accepts 1 to 10 from the page.
     */
    private static int maxChannel = 3;

    private Config() {
    }

    public static int getMaxChannel() {
        return maxChannel;
    }

    public static void setMaxChannel(int maxChannel) {
        Config.maxChannel = maxChannel;
    }
}
