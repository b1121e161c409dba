package com.iflytek.xrtcsdk.core;

public class HttpConstant {
}
