// Stand-in for the gateway's system-config endpoint used by the web container (the real gateway cannot be had): answers from the values set here.
package com.briravel.zgt.gateway;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Endpoints of the web container part.
 * <ul>
 * <li>/zgt-rest/commonDeviceManager/getSystemConfig (AgileOkUtil.systemConfig): configKey → the
 * value stored under that key as data (a string the caller parses, e.g. the URL blacklist
 * "webviewUrlBlacklist" or the domain whitelist "webviewDomainWhitelist"); an unknown key answers
 * flag false.</li>
 * </ul>
 */
public final class WebRoutes {

    private static final Map<GatewayServer, WebRoutes> INSTALLED = new ConcurrentHashMap<>();

    private final Map<String, String> systemConfig = new ConcurrentHashMap<>();

    private WebRoutes() {
    }

    static void install(GatewayServer gateway) {
        WebRoutes routes = new WebRoutes();
        INSTALLED.put(gateway, routes);
        gateway.register("/zgt-rest/commonDeviceManager/getSystemConfig", call -> {
            String value = call.param("configKey") == null ? null : routes.systemConfig.get(call.param("configKey"));
            if (value == null) {
                return GatewayServer.fail("100404", "配置不存在");
            }
            return GatewayServer.ok(value);
        });
    }

    /** The state behind a gateway's web container endpoints. */
    public static WebRoutes of(GatewayServer gateway) {
        return INSTALLED.get(gateway);
    }

    /** Stores a system config value under its key. */
    public void putSystemConfig(String key, String value) {
        systemConfig.put(key, value);
    }
}
