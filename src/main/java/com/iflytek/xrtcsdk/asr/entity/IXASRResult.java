package com.iflytek.xrtcsdk.asr.entity;

public class IXASRResult {
}
