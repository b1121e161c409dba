// Stand-in for the WeChat Open SDK (closed sign-in SDK, not served by the registry here): the OAuth login request.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }
}
