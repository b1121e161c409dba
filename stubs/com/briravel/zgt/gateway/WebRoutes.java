// Stand-in for the gateway's system-config and reverse geocoding endpoints used by the web container (the real gateway cannot be had): answers from the values and areas set here.
package com.briravel.zgt.gateway;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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
 * </ul>
 */
public final class WebRoutes {

    private static final Map<GatewayServer, WebRoutes> INSTALLED = new ConcurrentHashMap<>();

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
