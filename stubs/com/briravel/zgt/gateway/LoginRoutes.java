// Stand-in for the gateway's face-verification start (the real gateway cannot be had): the endpoint VerifyActivity calls before it hands the certify id to the Alipay face SDK.
package com.briravel.zgt.gateway;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Login-part endpoints beyond the ones GatewayServer keeps. State: the face certifications opened,
 * certify id -> the name they were opened for.
 */
final class LoginRoutes {

    private static final Map<String, String> certifications = new ConcurrentHashMap<>();

    private LoginRoutes() {
    }

    static void install(GatewayServer gateway) {
        // Opens an Alipay face certification for a name and an (encrypted) ID number; the app parses
        // data as {"certifyId","certifyUrl"} and starts the face SDK with them.
        gateway.register("/gxrz-rest/alipay/openFaceCertifyV3", call -> {
            String userName = call.param("userName");
            if (userName == null || userName.trim().isEmpty() || call.param("cardNo") == null) {
                return GatewayServer.fail("100012", "姓名或证件号不能为空");
            }
            String certifyId = UUID.randomUUID().toString().replace("-", "");
            certifications.put(certifyId, userName);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("certifyId", certifyId);
            data.put("certifyUrl", "https://openapi.alipay.com/gateway.do?certify_id=" + certifyId);
            return GatewayServer.ok(data);
        });
    }
}
