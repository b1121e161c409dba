/*
 * Client side of a gateway login: it fetches a challenge text, sends authentication, OAuth and QR
 * authorization requests, reads app attributes and runs local TCP proxies to the gateway. Every
 * request goes through send, which opens a new socket to strGWIP and gwPort. askGWServer,
 * getAppAttribute or the setters must therefore set that address first. The latest AuthResult
 * supplies the token and app list for later calls until logout clears it. Proxy listeners are kept
 * in proxies under the local address returned to the caller.
 */
package cn.com.talvevo.pnxclient.service;

import cn.com.talvevo.pnxclient.exception.PNXClientException;
import cn.com.talvevo.pnxclient.log.Log;
import cn.com.talvevo.pnxclient.net.GwReponseParse;
import cn.com.talvevo.pnxclient.net.MessageAssembly;
import cn.com.talvevo.pnxclient.pojo.AppInfo;
import cn.com.talvevo.pnxclient.pojo.AskInfo;
import cn.com.talvevo.pnxclient.pojo.AuthRequest;
import cn.com.talvevo.pnxclient.pojo.AuthResult;
import cn.com.talvevo.pnxclient.pojo.AuthorizeRequest;
import cn.com.talvevo.pnxclient.pojo.AuthorizeResult;
import cn.com.talvevo.pnxclient.util.CommonUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 类AuthService.java的实现描述：网关认证服务。
 * <p>
 * 向网关发送MessageAssembly拼装的请求（原文、认证、OAuth、扫码授权、应用属性），用GwReponseParse解析应答；
 * 本地代理服务经网关的代理端口转发到应用。
 * </p>
 */
public class AuthService {

    /**
     * 连接与读取超时（毫秒）
     */
    private static final int TIMEOUT = 30000;

    /**
     * Target of every send. An empty host, or a port of zero or less, makes send fail with
     * C0000501.
     */
    private String strGWIP;

    private int gwPort;

    /**
     * Replaced by each authentication call and cleared by logout. Its token and app list feed
     * qrAuthorize, getAppAttribute and createAppProxyService.
     */
    private AuthResult authResult;

    private AppInfo selectedAppInfo;

    /**
     * 本机代理：地址 -> 监听套接字
     */
    private final Map<String, ServerSocket> proxies = new ConcurrentHashMap<String, ServerSocket>();

    public void setStrGWIP(String strGWIP) {
        this.strGWIP = strGWIP;
    }

    public void setGwPort(int gwPort) {
        this.gwPort = gwPort;
    }

    /**
     * 向网关获取认证原文，并记住网关地址供后续认证使用
     *
     * @param gwIp 网关IP
     * @param gwPort 网关端口
     * @return 认证原文
     * @throws Exception
     */
    public String askGWServer(String gwIp, int gwPort) throws Exception {
        // Stored before sending because send reads these fields. The address stays set even if the
        // request then fails.
        this.strGWIP = gwIp;
        this.gwPort = gwPort;

        // The reply must parse, have error code "0" and carry a non-empty original text. Each
        // failed check raises C0000501; a gateway error, for example, becomes "[1001] busy".
        byte[] response = send(MessageAssembly.createAskRequest(null));
        AskInfo askInfo = GwReponseParse.getAskInfo(response);
        if (askInfo == null) {
            throw new PNXClientException("C0000501", "网关原文应答为空");
        }
        if (!"0".equals(askInfo.getErrorcode())) {
            throw new PNXClientException("C0000501", CommonUtil.buildString("[",
                    askInfo.getErrorcode(), "] ", askInfo.getErrormsg()));
        }
        if (askInfo.getCertplugin() == null || CommonUtil.isEmpty(askInfo.getCertplugin().getOriginal())) {
            throw new PNXClientException("C0000501", "网关未返回认证原文");
        }
        return askInfo.getCertplugin().getOriginal();
    }

    /**
     * 向网关发送认证请求
     *
     * @param authReq 认证请求
     * @return 认证结果
     * @throws Exception
     */
    public AuthResult authGWServer(AuthRequest authReq) throws Exception {
        byte[] response = send(MessageAssembly.createAuthRequest(authReq));
        // The result is stored even when the gateway reports an error code. The selected app is
        // dropped because it came from the previous login.
        authResult = GwReponseParse.parseAuthXml(response);
        selectedAppInfo = null;
        return authResult;
    }

    /**
     * 按OAuth参数（client_id、redirect_uri）向网关发送认证请求，应答中带令牌
     *
     * @param authReq 认证请求
     * @return 认证结果
     * @throws Exception
     */
    public AuthResult authGWServerForOAuth(AuthRequest authReq) throws Exception {
        byte[] response = send(MessageAssembly.createAuthRequest(authReq));
        authResult = GwReponseParse.parseOAuthXml(response);
        selectedAppInfo = null;
        return authResult;
    }

    /**
     * 用认证得到的令牌向网关获取OAuth授权码
     *
     * @param authReq 带令牌、client_id、redirect_uri的请求
     * @return 带授权码的结果
     * @throws Exception
     */
    public AuthResult oauthForCode(AuthRequest authReq) throws Exception {
        // Leaves authResult untouched, so the login token stays in use for later calls.
        return GwReponseParse.parseOAuthXml(send(MessageAssembly.createOAuthCodeRequest(authReq)));
    }

    /**
     * 扫码授权：未指定令牌时用本次认证得到的令牌
     *
     * @param authorizeRequest 授权请求
     * @return 授权结果
     * @throws Exception
     */
    public AuthorizeResult qrAuthorize(AuthorizeRequest authorizeRequest) throws Exception {
        // A token already on the request wins. Otherwise the login token is copied into the
        // caller's object, and with no login it stays null.
        if (authorizeRequest.getToken() == null && authResult != null) {
            authorizeRequest.setToken(authResult.getToken());
        }
        AuthResult answer = GwReponseParse.parseAuthXml(
                send(MessageAssembly.createAuthorizeRequest(authorizeRequest.generateXML())));
        if (answer == null) {
            throw new PNXClientException("C0000501", "网关授权应答为空");
        }
        // Success means the code is exactly "0". Any other code, null included, gives a failed
        // result rather than an exception.
        return new AuthorizeResult("0".equals(answer.getErrorcode()), answer.getErrorcode(), answer.getErrormsg());
    }

    /**
     * 向网关获取应用的属性，并选中该应用
     *
     * @param gwIP 网关IP
     * @param port 网关端口
     * @param alias 应用别名
     * @return Base64编码的应用属性
     * @throws PNXClientException
     */
    public byte[] getAppAttribute(String gwIP, int port, String alias) throws PNXClientException {
        this.strGWIP = gwIP;
        this.gwPort = port;
        AuthResult answer;
        try {
            String token = authResult == null ? null : authResult.getToken();
            answer = GwReponseParse.parseAuthXml(send(MessageAssembly.createAppAttributeRequest(token, alias)));
        } catch (PNXClientException e) {
            throw e;
        } catch (Exception e) {
            throw new PNXClientException("C0000501", e);
        }
        if (answer == null || !"0".equals(answer.getErrorcode())) {
            throw new PNXClientException("C0000501", answer == null ? "网关应用属性应答为空"
                    : CommonUtil.buildString("[", answer.getErrorcode(), "] ", answer.getErrormsg()));
        }
        if (answer.getAppinfos() != null) {
            for (AppInfo appInfo : answer.getAppinfos()) {
                // The first exact alias match that has attributes is selected. Its string is
                // turned into bytes with the platform default charset.
                if (alias.equals(appInfo.getAlias()) && appInfo.getAttributes() != null) {
                    selectedAppInfo = appInfo;
                    return appInfo.getAttributes().getBytes();
                }
            }
        }
        throw new PNXClientException("C0000501", "网关未返回应用属性:" + alias);
    }

    /**
     * 为认证结果中名为name的应用在本机开代理：连到本机端口的连接经网关的代理端口转到该应用。
     * 连上网关代理端口后先发一行"令牌 应用别名"。
     *
     * @param name 应用名
     * @param port 本机端口（0为任取）
     * @return 代理地址，关闭时用
     * @throws PNXClientException
     */
    public String createAppProxyService(String name, int port) throws PNXClientException {
        AppInfo app = null;
        if (authResult != null && authResult.getAppinfos() != null) {
            // Scanning continues after a match, so if several apps share the name, the last one is
            // used.
            for (AppInfo appInfo : authResult.getAppinfos()) {
                if (name.equals(appInfo.getAppname())) {
                    app = appInfo;
                }
            }
        }
        if (app == null || CommonUtil.isEmpty(authResult.getProxyPort())) {
            throw new PNXClientException("C0000501", "网关未提供应用代理:" + name);
        }
        // For example, token abc and alias mail give "abc mail" plus CRLF. This line is written on
        // each gateway connection before any client data.
        final String greeting = authResult.getToken() + " " + app.getAlias() + "\r\n";
        // Parsed outside the try, so a non-numeric proxy port escapes as NumberFormatException
        // instead of PNXClientException.
        final int proxyPort = Integer.parseInt(authResult.getProxyPort());
        final String gateway = strGWIP;
        try {
            // Listens on loopback only. Port 0 lets the system pick a port, and getLocalPort puts
            // the real number into the returned key.
            final ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
            String url = "127.0.0.1:" + server.getLocalPort();
            proxies.put(url, server);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // closeAppProxyService closes the listener, which makes the pending accept
                    // throw. That exception is logged, and the loop then ends on the closed check.
                    while (!server.isClosed()) {
                        Socket local = null;
                        Socket remote = null;
                        try {
                            local = server.accept();
                            remote = new Socket(gateway, proxyPort);
                            remote.getOutputStream().write(greeting.getBytes("UTF-8"));
                            // Each direction gets its own relay thread, so this loop returns to
                            // accept at once.
                            relay(local, remote);
                            relay(remote, local);
                        } catch (IOException e) {
                            Log.d("AuthService", "proxy:" + e);
                            closeQuietly(remote);
                            closeQuietly(local);
                        }
                    }
                }
            }, "AppProxy-" + url).start();
            selectedAppInfo = app;
            return url;
        } catch (IOException e) {
            throw new PNXClientException("C0000501", e);
        }
    }

    /**
     * 关闭本机代理
     *
     * @param url createAppProxyService返回的代理地址
     * @return 0关闭成功，-1没有该代理
     * @throws PNXClientException
     */
    public int closeAppProxyService(String url) throws PNXClientException {
        // Removing first makes a repeated close return -1. Closing the listener stops new clients
        // but does not close connections that are already being relayed.
        ServerSocket server = proxies.remove(url);
        if (server == null) {
            return -1;
        }
        try {
            server.close();
        } catch (IOException e) {
            throw new PNXClientException("C0000501", e);
        }
        return 0;
    }

    /**
     * 把from读到的数据写给to，读完后关闭to的输出
     */
    private static void relay(final Socket from, final Socket to) {
        // One thread per call, and one call per direction, so each proxied connection uses two
        // threads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buf = new byte[4096];
                int len;
                try {
                    InputStream in = from.getInputStream();
                    OutputStream out = to.getOutputStream();
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        out.flush();
                    }
                    // Half-closing the output of to passes end-of-stream on to that side. Under
                    // the class lock each direction checks the other. The first to finish returns
                    // here, and only the second, seeing the other output already shut, closes both
                    // sockets.
                    synchronized (AuthService.class) {
                        to.shutdownOutput();
                        if (!from.isOutputShutdown()) {
                            return;
                        }
                    }
                } catch (IOException e) {
                    Log.d("AuthService", "relay:" + e);
                }
                closeQuietly(from);
                closeQuietly(to);
            }
        }).start();
    }

    private static void closeQuietly(Socket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException e) {
            Log.d("AuthService", "close:" + e);
        }
    }

    /**
     * 注销：丢弃本地保存的认证结果
     *
     * @return true
     * @throws PNXClientException
     */
    public boolean logout() throws PNXClientException {
        // Only local state is dropped: nothing is sent to the gateway, and open proxies keep
        // running.
        authResult = null;
        selectedAppInfo = null;
        return true;
    }

    public AuthResult getAuthResult() {
        return authResult;
    }

    public AppInfo getSelectedAppInfo() {
        return selectedAppInfo;
    }

    /**
     * 把请求报文发往当前网关地址，返回应答的报文体（按Content-Length读取，没有时读到连接关闭）
     */
    private byte[] send(byte[] request) throws Exception {
        if (CommonUtil.isEmpty(strGWIP) || gwPort <= 0) {
            throw new PNXClientException("C0000501", "网关地址未设置");
        }
        Log.d("AuthService", "gateway:" + strGWIP + ":" + gwPort);
        // A fresh connection is used for each request and closed in finally. The 30-second limit
        // bounds both the connect and each blocking read.
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(strGWIP, gwPort), TIMEOUT);
            socket.setSoTimeout(TIMEOUT);
            OutputStream out = socket.getOutputStream();
            out.write(request);
            out.flush();

            InputStream in = socket.getInputStream();
            // 读应答头
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b;
            int matched = 0;
            // Reads one byte at a time up to the blank line, with matched counting progress
            // through CR LF CR LF. After CR LF, a CR moves it to 3 and any other byte resets it to
            // 0. A CR where LF was expected restarts it at 1.
            while (matched < 4 && (b = in.read()) != -1) {
                head.write(b);
                matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
            }
            if (matched < 4) {
                throw new PNXClientException("C0000501", "网关应答格式错误");
            }
            int contentLength = -1;
            // Header names match ignoring case. If the header repeats, the last value is kept, and
            // a non-numeric value throws NumberFormatException.
            for (String line : new String(head.toByteArray(), "UTF-8").split("\r\n")) {
                int idx = line.indexOf(':');
                if (idx > 0 && "Content-Length".equalsIgnoreCase(line.substring(0, idx).trim())) {
                    contentLength = Integer.parseInt(line.substring(idx + 1).trim());
                }
            }
            // 读报文体
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            // With a length, each read asks only for the bytes still missing, so nothing after the
            // body is taken; for example, a length of 5000 reads 4096 and then 904. Without a
            // length it reads until the gateway closes the connection. An early close returns a
            // short body without error.
            while ((contentLength < 0 || body.size() < contentLength)
                    && (len = in.read(buf, 0, contentLength < 0 ? buf.length
                            : Math.min(buf.length, contentLength - body.size()))) != -1) {
                body.write(buf, 0, len);
            }
            return body.toByteArray();
        } finally {
            socket.close();
        }
    }

}
