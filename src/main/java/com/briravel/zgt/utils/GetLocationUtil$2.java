package com.briravel.zgt.utils;

class GetLocationUtil$2 implements AgileOkUtil.LoadCallBack {
    final GetLocationUtil outer;
    GetLocationUtil$2(final GetLocationUtil util) {
        this.outer = util;
    }
    
    @Override
    public native void onFailed();
    
    @Override
    public native void onSuccess(final String s);
}
