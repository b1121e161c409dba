package com.iflytek.xrtcsdk.basic.util;

public class IXUtil {
}
