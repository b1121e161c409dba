package com.iflytek.xrtcsdk.basic.net.socket;

public class IXMessage {
}
