package com.iflytek.xrtcsdk.asr;

public class IXASRConstant {
}
