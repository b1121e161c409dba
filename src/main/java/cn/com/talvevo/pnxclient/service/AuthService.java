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
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 类AuthService.java的实现描述：网关认证服务。
 * <p>
 * 向网关发送MessageAssembly拼装的原文请求(clientAsk)和认证请求(clientAuth)，用GwReponseParse解析应答。
 * OAuth、扫码授权、应用属性和本地代理服务需要网关客户端组件，本工程没有，调用时报C0000501。
 * </p>
 */
public class AuthService {

    /**
     * 连接与读取超时（毫秒）
     */
    private static final int TIMEOUT = 30000;

    private String strGWIP;

    private int gwPort;

    private AuthResult authResult;

    private AppInfo selectedAppInfo;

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
        this.strGWIP = gwIp;
        this.gwPort = gwPort;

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
        authResult = GwReponseParse.parseAuthXml(response);
        selectedAppInfo = null;
        return authResult;
    }

    public AuthResult authGWServerForOAuth(AuthRequest authReq) throws Exception {
        throw unsupported("authGWServerForOAuth");
    }

    public AuthResult oauthForCode(AuthRequest authReq) throws Exception {
        throw unsupported("oauthForCode");
    }

    public AuthorizeResult qrAuthorize(AuthorizeRequest authorizeRequest) throws Exception {
        throw unsupported("qrAuthorize");
    }

    public byte[] getAppAttribute(String gwIP, int port, String alias) throws PNXClientException {
        throw unsupported("getAppAttribute");
    }

    public String createAppProxyService(String name, int port) throws PNXClientException {
        throw unsupported("createAppProxyService");
    }

    public int closeAppProxyService(String url) throws PNXClientException {
        throw unsupported("closeAppProxyService");
    }

    /**
     * 注销：丢弃本地保存的认证结果
     *
     * @return true
     * @throws PNXClientException
     */
    public boolean logout() throws PNXClientException {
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
            while (matched < 4 && (b = in.read()) != -1) {
                head.write(b);
                matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
            }
            if (matched < 4) {
                throw new PNXClientException("C0000501", "网关应答格式错误");
            }
            int contentLength = -1;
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

    private PNXClientException unsupported(String service) {
        return new PNXClientException("C0000501", "不支持的网关服务:" + service);
    }
}
