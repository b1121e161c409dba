package com.briravel.zgt.utils;

import com.iflytek.scmpframebase.utils.GrayModeUtil;
import com.iflytek.scmpframebase.utils.SpUtil;

class GrayModeConfigManager$1 implements AgileOkUtil.LoadCallBack {
    /**
     * A valid reply stores "1" (gray) or "0" under GrayModeUtil.KEY_GRAY_MODE; an invalid one keeps
     * the stored value.
     */
    @Override
    public void onSuccess(String result) {
        String grayMode = GrayModeConfigManager.parseGrayMode(result);
        if (grayMode != null) {
            SpUtil.getInstance().encode(GrayModeUtil.KEY_GRAY_MODE, grayMode);
        }
    }

    /**
     * The stored value is kept.
     */
    @Override
    public void onFailed() {
    }
}
