package com.iflytek.xrtcsdk.http;

public interface ASRResultListener {
}
