package com.briravel.zgt.utils;

class GetPositionUtil$1$1 implements AgileOkUtil.LoadCallBack {
    final GetPositionUtil$1 outer;
    GetPositionUtil$1$1(final GetPositionUtil$1 listener) {
        this.outer = listener;
    }
    
    @Override
    public native void onFailed();
    
    @Override
    public native void onSuccess(final String s);
}
