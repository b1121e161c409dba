package com.briravel.zgt.utils;

class GrayModeConfigManager$1 implements AgileOkUtil.LoadCallBack {
    @Override
    public native void onSuccess(String result);

    @Override
    public native void onFailed();
}
