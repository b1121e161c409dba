// Stand-in for the plain file servers web pages hand to the download plugin, the gateway's file and video uploads, the JSSDK service's file upload and the H5 site's images (any HTTP file host; none can be had here): serves the files stored here.
package com.briravel.zgt.gateway;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Files a web page asks the container to download.
 * <ul>
 * <li>GET {@value #PREFIX}name: 200 with the stored content (Content-Length set by the server), no
 * gateway signature asked for, as a file host asks none; a name never stored answers 404.</li>
 * <li>POST {@value #UPLOAD_PATH} (OkUploadUtil): the multipart part "file" is stored as sent and served
 * under {@value #PREFIX}; the answer is {"flag":true,"data":{"fileName": its name, "filePath": its URL}}.
 * A request without that part is refused.</li>
 * <li>POST {@value #UPLOAD_VIDEO_PATH} (OkUploadUtil.uploadVideo, a page's screen recording): the same, answering
 * {"flag":true,"data":{"link": its URL}}.</li>
 * <li>POST {@value #JSSDK_UPLOAD_PATH} under the JSSDK service address (VoicePlugin, no gateway signature): the
 * multipart part "audiofile" is stored and served the same way; the answer is {"result":"true","voicejson": its
 * URL}, or {"result":"false"} without that part.</li>
 * <li>GET {@value #H5_LOGO}: the H5 site's logo (a web service's default icon, HydraConfig), a
 * placeholder PNG drawn at start.</li>
 * </ul>
 */
public final class WebFileRoutes {

    /** Files are served under this path. */
    public static final String PREFIX = "/web-files/";
    /** The gateway's upload path, as OkUploadUtil.UPLOAD_PATH names it. */
    public static final String UPLOAD_PATH = "/zgt-rest/file/upload";
    /** The gateway's video upload path, as OkUploadUtil.UPLOAD_VIDEO_PATH names it. */
    public static final String UPLOAD_VIDEO_PATH = "/zgt-rest/file/uploadVideo";
    /** The JSSDK service's file upload (Constant.JSSDK_FILEUP), under the JSSDK service address. */
    public static final String JSSDK_UPLOAD_PATH = "/jmopen1/interfaces/jssdkfileup.do";
    /** The H5 site's logo. */
    public static final String H5_LOGO = "/h5/img/logo.png";

    private static final Map<GatewayServer, WebFileRoutes> INSTALLED = new ConcurrentHashMap<>();

    private final GatewayServer gateway;
    private final Map<String, String> files = new ConcurrentHashMap<>();

    private WebFileRoutes(GatewayServer gateway) {
        this.gateway = gateway;
    }

    static void install(GatewayServer gateway) {
        WebFileRoutes routes = new WebFileRoutes(gateway);
        INSTALLED.put(gateway, routes);
        gateway.register(UPLOAD_PATH, call -> routes.upload(call, "fileName", "filePath"));
        gateway.register(UPLOAD_VIDEO_PATH, call -> routes.upload(call, null, "link"));
        gateway.registerUnsigned(JSSDK_UPLOAD_PATH, call -> {
            String[] file = routes.store(call.bytes, "audiofile");
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("result", String.valueOf(file != null));
            if (file != null) {
                answer.put("voicejson", file[1]);
            }
            return GatewayServer.json(answer);
        });
        byte[] logo = placeholderPng(48);
        gateway.registerUnsigned(H5_LOGO, call -> new GatewayServer.Reply(200, "image/png", logo));
    }

    /** Stores the call's "file" part and answers its name and URL under these keys (a null key: not answered). */
    private GatewayServer.Reply upload(GatewayServer.Call call, String nameKey, String urlKey) {
        String[] file = store(call.bytes, "file");
        if (file == null) {
            return GatewayServer.fail("400", "请选择上传的文件");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        if (nameKey != null) {
            data.put(nameKey, file[0]);
        }
        data.put(urlKey, file[1]);
        return GatewayServer.ok(data);
    }

    /**
     * Stores the multipart file part of that name (parts delimited by the body's first line) and serves it: its
     * file name and URL, or null when the body has no such part.
     */
    private String[] store(byte[] body, String field) {
        int lineEnd = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        byte[] delimiter = lineEnd < 0 ? null : ("\r\n" + new String(body, 0, lineEnd, StandardCharsets.ISO_8859_1))
                .getBytes(StandardCharsets.ISO_8859_1);
        for (int start = lineEnd; delimiter != null && start >= 0; start = indexOf(body, delimiter, start + 2)) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int end = headersEnd < 0 ? -1 : indexOf(body, delimiter, headersEnd);
            if (end < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("filename=\"");
            if (headers.contains(" name=\"" + field + "\"") && nameAt >= 0) {
                String fileName = headers.substring(nameAt + 10, headers.indexOf('"', nameAt + 10));
                String stored = UUID.randomUUID().toString().replace("-", "")
                        + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "");
                byte[] content = Arrays.copyOfRange(body, headersEnd + 4, end);
                gateway.registerUnsigned(PREFIX + stored, get -> new GatewayServer.Reply(200, "application/octet-stream", content));
                return new String[]{fileName, url(stored)};
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
    }

    /** A square PNG of the given size: a blue disc on white. */
    private static byte[] placeholderPng(int size) {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                int dx = 2 * x - size + 1;
                int dy = 2 * y - size + 1;
                image.setRGB(x, y, dx * dx + dy * dy < size * size ? 0x1E6FD9 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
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
