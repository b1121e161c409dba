package com.iflytek.plugin.download.config;

import com.iflytek.hydra.framework.HydraConstants;

/**
 * Constants of the download plugin.
 */
public class SysCode {

    /**
     * Where files go when the page gives no downloadDir.
     */
    public static final String DEFAULT_DOWNLOAD_DIR = HydraConstants.ROOT_PATH + "download/";

    private SysCode() {
    }
}
