package com.iflytek.xrtcsdk.diagnostics;

public interface FileChangeListener {
}
