// Stand-in for the plain file servers web pages hand to the download plugin (any HTTP file host; none can be had here): serves the files stored here.
package com.briravel.zgt.gateway;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Files a web page asks the container to download.
 * <ul>
 * <li>GET {@value #PREFIX}name: 200 with the stored content (Content-Length set by the server), no
 * gateway signature asked for, as a file host asks none; a name never stored answers 404.</li>
 * </ul>
 */
public final class WebFileRoutes {

    /** Files are served under this path. */
    public static final String PREFIX = "/web-files/";

    private static final Map<GatewayServer, WebFileRoutes> INSTALLED = new ConcurrentHashMap<>();

    private final GatewayServer gateway;
    private final Map<String, String> files = new ConcurrentHashMap<>();

    private WebFileRoutes(GatewayServer gateway) {
        this.gateway = gateway;
    }

    static void install(GatewayServer gateway) {
        INSTALLED.put(gateway, new WebFileRoutes(gateway));
    }

    /** The state behind a gateway's file endpoints. */
    public static WebFileRoutes of(GatewayServer gateway) {
        return INSTALLED.get(gateway);
    }

    /** Stores a file and serves it; returns its URL. */
    public String putFile(String name, String content) {
        files.put(name, content);
        gateway.registerUnsigned(PREFIX + name, call -> {
            String body = files.get(name);
            if (body == null) {
                return new GatewayServer.Reply(404, "text/plain; charset=UTF-8", "");
            }
            return new GatewayServer.Reply(200, "application/octet-stream", body);
        });
        return url(name);
    }

    /** The URL a file of that name has (or would have) on this server. */
    public String url(String name) {
        return "http://127.0.0.1:" + gateway.getPort() + PREFIX + name;
    }
}
