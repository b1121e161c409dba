// Stand-in for the gateway's system-config, reverse geocoding, user-code and whitelist-report endpoints used by the web container, and for the Cordova JSSDK service's ticket endpoint (the real servers cannot be had): answers from the values, areas, users and tickets kept here.
package com.briravel.zgt.gateway;

import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Endpoints of the web container part.
 * <ul>
 * <li>/zgt-rest/commonDeviceManager/getSystemConfig (AgileOkUtil.systemConfig): configKey → the
 * value stored under that key as data (a string the caller parses, e.g. the URL blacklist
 * "webviewUrlBlacklist" or the domain whitelist "webviewDomainWhitelist"); an unknown key answers
 * flag false.</li>
 * <li>/zgt-rest/common/getGeoPos (GetLocationUtil, GetPositionUtil): latitude, longitude → data
 * {adCode, city} of the first registered area whose bounding box holds the point; a point outside
 * every area answers flag false.</li>
 * <li>/user/refreshCode (SignetPlugin): jsonParam, {"token"} AES-encrypted with a field key → data
 * a new auth code for the token's user; an unknown token answers flag false (-2001).</li>
 * <li>{@value #REPORT_PATH} (ClickEventHelper.reportWebViewWhitelistLimit, no gateway signature):
 * the posted {"url","message"} is kept (see {@link #limitReports()}).</li>
 * <li>{@value #TICKET_PATH} under the JSSDK service address (gateway.jssdkUrl, by default the
 * gateway's /jmopen1/; no gateway signature): udid, uniquecode, tokenuuid = MD5(uniquecode +
 * {@value #TOKEN_SALT} + udid) in hex, and userInfo (the user JSON, AES-encrypted as the JSSDK
 * keeps it) → data {"ticket"} issued to the user of that telephonenumber; a wrong tokenuuid or an
 * unknown user answers flag false.</li>
 * </ul>
 */
public final class WebRoutes {

    /** Where the app reports a page stopped or monitored by the domain whitelist. */
    public static final String REPORT_PATH = "/scmp-gateway/fastai/appwhitelist/chat/completions";
    /** The JSSDK's ticket endpoint, under the JSSDK service address. */
    public static final String TICKET_PATH = "/jmopen1/interfaces/UserAuth/getTicket.do";
    /** The salt of the JSSDK's tokenuuid, as LoginPlugin.getTicket adds it. */
    static final String TOKEN_SALT = "YOUR_TOKEN_SALT";
    /** Key and IV of the JSSDK's AesUtil, which encrypts the user info the page's calls carry. */
    static final String JSSDK_USER_KEY = "YOUR_16BYTE_KEY!";
    static final String JSSDK_USER_IV = "YOUR_16BYTE_IV!!";

    private static final Map<GatewayServer, WebRoutes> INSTALLED = new ConcurrentHashMap<>();

    private final List<Map<String, String>> limitReports = new CopyOnWriteArrayList<>();
    private final Map<String, String> tickets = new ConcurrentHashMap<>();

    private final Map<String, String> systemConfig = new ConcurrentHashMap<>();
    private final List<Area> areas = new CopyOnWriteArrayList<>();

    /** An area of the reverse geocoding table: its code, city and bounding box. */
    private static final class Area {
        final String adCode;
        final String city;
        final double minLat;
        final double maxLat;
        final double minLng;
        final double maxLng;

        Area(String adCode, String city, double minLat, double maxLat, double minLng, double maxLng) {
            this.adCode = adCode;
            this.city = city;
            this.minLat = minLat;
            this.maxLat = maxLat;
            this.minLng = minLng;
            this.maxLng = maxLng;
        }

        boolean holds(double lat, double lng) {
            return lat >= minLat && lat <= maxLat && lng >= minLng && lng <= maxLng;
        }
    }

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
        gateway.register("/zgt-rest/common/getGeoPos", call -> {
            double lat;
            double lng;
            try {
                lat = Double.parseDouble(call.param("latitude"));
                lng = Double.parseDouble(call.param("longitude"));
            } catch (NullPointerException | NumberFormatException e) {
                return GatewayServer.fail("100400", "参数错误");
            }
            for (Area area : routes.areas) {
                if (area.holds(lat, lng)) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("adCode", area.adCode);
                    data.put("city", area.city);
                    return GatewayServer.ok(data);
                }
            }
            return GatewayServer.fail("100404", "位置不在服务区域内");
        });
        gateway.register("/user/refreshCode", call -> {
            String json = gateway.decryptField(call.param("jsonParam"));
            String token = json == null ? null : JsonParser.parseString(json).getAsJsonObject().get("token").getAsString();
            if (gateway.getTokenPhone(token) == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            return GatewayServer.ok(UUID.randomUUID().toString().replace("-", ""));
        });
        gateway.registerUnsigned(REPORT_PATH, call -> {
            Map<String, String> report = new LinkedHashMap<>();
            report.put("url", call.param("url"));
            report.put("message", call.param("message"));
            routes.limitReports.add(report);
            return GatewayServer.ok("ok");
        });
        gateway.registerUnsigned(TICKET_PATH, call -> {
            String expected = GatewayServer.md5Hex((call.param("uniquecode") + TOKEN_SALT + call.param("udid"))
                    .getBytes(StandardCharsets.UTF_8));
            if (!expected.equalsIgnoreCase(String.valueOf(call.param("tokenuuid")))) {
                return GatewayServer.fail("100401", "tokenuuid校验失败");
            }
            String phone = null;
            try {
                String user = GatewayServer.decrypt(Base64.getMimeDecoder().decode(String.valueOf(call.param("userInfo"))),
                        JSSDK_USER_KEY, JSSDK_USER_IV);
                phone = JsonParser.parseString(user).getAsJsonObject().get("telephonenumber").getAsString();
            } catch (Exception ignored) {
                // not the JSSDK's user info
            }
            if (phone == null || gateway.getUser(phone) == null) {
                return GatewayServer.fail("100403", "用户不存在");
            }
            String ticket = UUID.randomUUID().toString().replace("-", "");
            routes.tickets.put(ticket, phone);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ticket", ticket);
            return GatewayServer.ok(data);
        });
    }

    /** The whitelist reports received, oldest first: url, message. */
    public List<Map<String, String>> limitReports() {
        return new ArrayList<>(limitReports);
    }

    /** Phone of the user a JSSDK ticket was issued to, or null. */
    public String ticketPhone(String ticket) {
        return ticket == null ? null : tickets.get(ticket);
    }

    /** The state behind a gateway's web container endpoints. */
    public static WebRoutes of(GatewayServer gateway) {
        return INSTALLED.get(gateway);
    }

    /** Stores a system config value under its key. */
    public void putSystemConfig(String key, String value) {
        systemConfig.put(key, value);
    }

    /** Adds an area to the reverse geocoding table: points inside the box answer its code and city. */
    public void addArea(String adCode, String city, double minLat, double maxLat, double minLng, double maxLng) {
        areas.add(new Area(adCode, city, minLat, maxLat, minLng, maxLng));
    }
}
