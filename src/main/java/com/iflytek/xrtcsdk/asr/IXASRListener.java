package com.iflytek.xrtcsdk.asr;

public interface IXASRListener {
}
