// Stand-in for the WeChat Open SDK (closed sign-in SDK, not served by the registry here): base of requests sent to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;
}
