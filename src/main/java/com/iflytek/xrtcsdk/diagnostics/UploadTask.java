package com.iflytek.xrtcsdk.diagnostics;

public class UploadTask {
}
