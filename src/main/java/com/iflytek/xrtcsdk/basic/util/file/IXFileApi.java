package com.iflytek.xrtcsdk.basic.util.file;

public class IXFileApi {
}
