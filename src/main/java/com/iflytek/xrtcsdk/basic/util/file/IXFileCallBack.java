package com.iflytek.xrtcsdk.basic.util.file;

public interface IXFileCallBack {
}
