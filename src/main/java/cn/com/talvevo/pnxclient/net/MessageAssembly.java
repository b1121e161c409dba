package cn.com.talvevo.pnxclient.net;

import android.text.TextUtils;

import cn.com.talvevo.ida.util.pki.encoders.Base64;

import cn.com.talvevo.pnxclient.pojo.AuthRequest;

import java.util.Map;

/**
 * <pre>
 * 将通信中使用到的消息都在此类中拼装。
 * </pre>
 */
public class MessageAssembly
{
    /**
     * Ends in CRLF so it can be appended as a complete header line among the others.
     */
    private static final String USER_AGENT = "User-Agent: Example Http Client/Android\r\n";

    /**
     * Only a header block: the CRLF CRLF after the Keep-Alive line ends the head, and no
     * Content-Length is sent because there is no body.
     */
    public static byte[] createPKIInfoRequest() 
    		throws Exception
    {
    	StringBuffer buff = new StringBuffer();
    	buff.append("GET /defaultService HTTP/1.1\r\n");
    	buff.append("Host: ");
    	buff.append("127.0.0.1");
    	buff.append(":").append("10001");
    	buff.append("\r\n");
    	buff.append("Service-Type: ");
    	buff.append("mobileClientInitService");
    	buff.append("\r\n");

    	buff.append("Accept: */*\r\n");
    	buff.append(USER_AGENT);
    	buff.append("Connection: Keep-Alive\r\n\r\n");
    	
		return buff.toString().getBytes("UTF-8");
    }
   
    /**
     * Uses "1.0" as the version in the message head.
     */
    public static String createAttachRequest(String attach, String appId) {
    	return createAttachRequest(attach, appId, "1.0");
    }
    
    /**
     * appId and attach go into the XML unchanged, so they must already be text that is valid
     * inside an element. The body asks for authentication with authMode cert, accessControl true
     * and attributeType all.
     */
    public static String createAttachRequest(String attach, String appId,
    		String version) {
    	StringBuffer buff = new StringBuffer();
    	buff.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
    		.append("<message>");

    	buff.append("<head>")
    		.append("<version>").append(version).append("</version>")
    		.append("<serviceType>").append("AuthenService").append("</serviceType>")
    		.append("</head>");
    	
    	buff.append("<body>");
    	buff.append("<appId>").append(appId).append("</appId>");
    	buff.append("<authen>");
    	buff.append("<authCredential authMode=\"cert\">");
    	buff.append("<attach>").append(attach).append("</attach>");
    	buff.append("</authCredential>");
    	buff.append("</authen>");
    	buff.append("<accessControl>").append("true").append("</accessControl>");
    	buff.append("<attributes attributeType=\"all\" />");	
    	buff.append("</body>");
    	
    	buff.append("</message>");

		return (buff.toString());
    }
    
    /**
     * 创建证书请求的消息。
     * @param host 请求的服务器地址
     * @param identifier 证书颁发的唯一标识
     * @param p10 证书请求的P10
     * @param doubleP10 证书请求的第二个P10
     * @return 消息的报文
     * @throws Exception 异常
     */
    public static byte[] creatCARequest(String host, String identifier,
            String p10, String doubleP10) throws Exception
    {

        // identifier and p10 must be non-null and not blank after trim, and the null test runs
        // first: for (" ", null) the message is "in param is null". doubleP10 may be null and then
        // gives an empty doubleP10 element.
        if (identifier == null || p10 == null)
        {
            throw new Exception("in param is null");
        }
        else if (identifier.trim().equals("") || p10.trim().equals(""))
        {
            throw new Exception("in param is empty");
        }

        // No extension items are passed. The Content-Length given to createHead counts encoded
        // bytes, not chars: one Chinese character among ASCII text adds three bytes in UTF-8, the
        // default charset on Android.
        StringBuffer body = appendCABodyRequest(identifier, p10, doubleP10,
                null);
        // 拼装http头
        byte[] head = createHead(host, body.toString().getBytes().length,
                "CERTMAKEBYIDENTIFIER");

        // 合并
        byte[] reqMsg = new byte[head.length + body.toString().getBytes().length];
        // The head comes first, so the body starts at offset head.length. The body is encoded
        // again with the same default charset, so its length equals the one written into
        // Content-Length.
        System.arraycopy(head, 0, reqMsg, 0, head.length);
        System.arraycopy(body.toString().getBytes(), 0, reqMsg, head.length,
                body.toString().getBytes().length);

        return reqMsg;
    }

    /**
     * 拼装证书请求的Body。
     * @param identifier 证书颁发的唯一标识
     * @param p10 证书请求的P10
     * @param doubleP10 证书请求的第二个P10
     * @param itemSet 扩展信息
     * @return Body消息
     */
    public static StringBuffer appendCABodyRequest(String identifier, String p10,
            String doubleP10, Map<String, String> itemSet)
    {
        // identifier and p10 are always written, with null becoming "null", while a null doubleP10
        // still gives an empty doubleP10 element.
        StringBuffer buff = new StringBuffer();
        buff.append(
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                .append("<CertMakeByIdentifierRequest>");

        buff.append("<head>")
                .append("<reqType>").append("CERTMAKEBYIDENTIFIER")
                .append("</reqType>")
                .append("</head>");

        buff.append("<identifier>")
                .append(identifier).append("</identifier>")
                .append("<p10>").append(p10)
                .append("</p10>")
                .append("<doubleP10>");

        if (doubleP10 != null)
        {
            buff.append(doubleP10);
        }

        buff.append("</doubleP10>");

        // Each entry with a non-empty key becomes one userMap element typed as java.lang.String,
        // in the map's iteration order. Entries with a null or empty key are skipped, and a null
        // value is written as "null".
        if (itemSet != null)
        {
            for (Map.Entry<String, String> entry : itemSet.entrySet())
            {
                if (!TextUtils.isEmpty(entry.getKey()))
                {
                    buff
                            .append(
                                    "<userMap> <key xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"java:java.lang.String\">")
                            .append(entry.getKey()).append("</key> ").append(
                                    "<value xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"java:java.lang.String\">")
                            .append(entry.getValue()).append("</value>").append(
                                    "</userMap>");
                }
            }
        }

        buff.append("</CertMakeByIdentifierRequest>");

        return buff;
    }
    
    /**
     * 拼装证书请求的Body。
     * @param transactionId 事务标识
     * @param identifier 证书颁发的唯一标识
     * @param p10 证书请求的P10
     * @param doubleP10 证书请求的第二个P10
     * @param itemSet 扩展信息
     * @return Body消息
     */
    public static StringBuffer appendCABodyRequest(String transactionId, String identifier,
    		String p10, String doubleP10, Map<String, String> itemSet)
    {
    	// Differs from the four-argument form in two ways: transactionId is written inside head,
    	// and the identifier element is left out entirely when identifier is null or empty.
    	StringBuffer buff = new StringBuffer();
    	buff.append(
    			"<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
    			.append("<CertMakeByIdentifierRequest>");
    	
    	buff.append("<head>")
    			.append("<reqType>").append("CERTMAKEBYIDENTIFIER")
    			.append("</reqType>");
    	
    	buff.append("<transactionID>").append(transactionId)
    			.append("</transactionID>")
    			.append("</head>");
    	
    	if(identifier!=null&&!"".equals(identifier)){
    		buff.append("<identifier>")
    		.append(identifier).append("</identifier>");
    	}
    	
    	buff.append("<p10>").append(p10)
    	.append("</p10>")
    	.append("<doubleP10>");
    	
    	if (doubleP10 != null)
    	{
    		buff.append(doubleP10);
    	}
    	
    	buff.append("</doubleP10>");
    	
    	if (itemSet != null)
    	{
    		for (Map.Entry<String, String> entry : itemSet.entrySet())
    		{
    			if (!TextUtils.isEmpty(entry.getKey()))
    			{
    				buff
    				.append(
    						"<userMap> <key xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"java:java.lang.String\">")
    						.append(entry.getKey()).append("</key> ").append(
    								"<value xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"java:java.lang.String\">")
    								.append(entry.getValue()).append("</value>").append(
    										"</userMap>");
    			}
    		}
    	}
    	
    	buff.append("</CertMakeByIdentifierRequest>");
    	
    	return buff;
    }

    /**
     * 将消息的body部分拼装。
     * @param identifier     唯一标识
     * @return body部分的内容
     */
    public static StringBuffer appendMCSBodyRequest(String identifier)
    {
        // Body only, for the download request; identifier is not checked, so a null is sent as
        // "null".
        StringBuffer buff = new StringBuffer();

        buff.append(
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                .append("<CertDownloadByIdentifierRequest>");

        buff.append("<head>").append("<reqType>").append(
                "CERTDOWNLOADBYIDENTIFIER").append("</reqType>");

        buff.append("</head>");

        buff.append("<identifier>").append(
                identifier).append("</identifier>");

        buff.append("</CertDownloadByIdentifierRequest>");

        return buff;
    }

    /**
     * 将解绑消息的body部分拼装。
     * @param identifier     唯一标识
     * @return body部分的内容
     */
    public static StringBuffer appendUnbindBodyRequest(String identifier)
    {
        // Same layout as appendMCSBodyRequest, differing only in the root element and reqType.
        StringBuffer buff = new StringBuffer();

        buff.append(
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                .append("<UnbindingByIdentifierRequest>");

        buff.append("<head>").append("<reqType>").append(
                "UNBINDINGBYIDENTIFIER").append("</reqType>");

        buff.append("</head>");

        buff.append("<identifier>").append(
                identifier).append("</identifier>");

        buff.append("</UnbindingByIdentifierRequest>");

        return buff;
    }

    /**
     * 向消息前面拼装HTTP的请求头。
     * @param host Host
     * @param contentLength 消息内容的长度
     * @param reqType 请求类型
     * @return byte数组，即请求头
     * @throws Exception
     */
    private static byte[] createHead(String host, int contentLength,
            String reqType) throws Exception
    {
        // reqType serves as both the request path and Service-Type, and Host always carries port
        // 443 whatever host is given. For host h, length 120 and CERTMAKEBYIDENTIFIER, the first
        // two lines are POST /CERTMAKEBYIDENTIFIER HTTP/1.1 and Host: h:443. With Connection:
        // close and an exact Content-Length, the body ends exactly at that byte count.
        StringBuffer header = new StringBuffer();

        header.append("POST /" + reqType + " HTTP/1.1\r\n")
                .append("Host: " + host + ":443\r\n")
                .append("Service-Type: " + reqType + "\r\n")
                .append("Accept: */*\r\n").append(USER_AGENT).append(
                        "Connection: close\r\n").append(
                        "Content-Length: " + contentLength + "\r\n")
                .append("\r\n");

        return header.toString().getBytes("UTF-8");
    }

    /**
     * 网关请求的请求行和公共头（Host、Service-Type、Accept、User-Agent），调用者接着拼自己的头。
     */
    private static StringBuffer createGatewayHead(String method, String service, String serviceType)
    {
        // Writes no Connection line and no blank line, so each caller adds its own headers and
        // must finish with a line ending in CRLF CRLF, or the head never ends. For GET, clientAsk
        // and clientAskService the first line is GET /clientAsk HTTP/1.1.
        StringBuffer buff = new StringBuffer();
        buff.append(method).append(" /").append(service).append(" HTTP/1.1\r\n");
        buff.append("Host: ").append("127.0.0.1").append(":").append("10001");
        buff.append("\r\n");
        buff.append("Service-Type: ").append(serviceType).append("\r\n");
        buff.append("Accept: */*\r\n").append(USER_AGENT);
        return buff;
    }

    public static byte[] createAskRequest(String hardFinger)
            throws Exception
    {
        StringBuffer buff = createGatewayHead("GET", "clientAsk", "clientAskService");

        // The hardwarefinger header is sent only for a non-null, non-empty value.
        if (hardFinger != null && !"".equals(hardFinger))
        {
            buff.append("hardwarefinger: ").append(hardFinger).append("\r\n");
        }
        buff.append("Connection: Keep-Alive\r\n\r\n");

        return buff.toString().getBytes("UTF-8");
    }

    public static byte[] createAuthRequest(AuthRequest request)
            throws Exception
    {

        if (request == null) throw new Exception("auth request is null!");
        StringBuffer buff = createGatewayHead("GET", "clientAuth", "clientLoginService");

        // Each header below is written only when its getter returns non-null. An empty string
        // still produces the header with an empty value. Header names and their order are exactly
        // as written here.
        if (request.getAuthmode() != null)
        {
            buff.append("authmode: ").append(request.getAuthmode()).append(
                    "\r\n");
        }

        if (request.getCERTB64() != null)
        {
            buff.append("CERTB64: ").append(request.getCERTB64()).append("\r\n");
        }

        if (request.getORIGINAL() != null)
        {
            buff.append("ORIGINAL: ").append(request.getORIGINAL()).append(
                    "\r\n");
        }

        if (request.getALGID() != null)
        {
            buff.append("ALGID: ").append(request.getALGID()).append("\r\n");
        }

        if (request.getSIGNALGID() != null)
        {
            buff.append("SIGNALGID: ").append(request.getSIGNALGID()).append(
                    "\r\n");
        }

        if (request.getSINGDATA() != null)
        {
            buff.append("SIGNDATA: ").append(request.getSINGDATA()).append(
                    "\r\n");
        }

        if (request.getHardwarefinger() != null)
        {
            buff.append("hardwarefinger: ").append(request.getHardwarefinger())
                    .append("\r\n");
        }

        if (request.getHardwareext() != null)
        {
            buff.append("hardwareext: ").append(request.getHardwareext()).append(
                    "\r\n");
        }

        if (request.getClientip() != null)
        {
            buff.append("clientip: ").append(request.getClientip()).append(
                    "\r\n");
        }

        // OAuth认证时带上应用标识和回调地址
        if (request.getClient_id() != null)
        {
            buff.append("client_id: ").append(request.getClient_id()).append("\r\n");
        }

        if (request.getRedirect_uri() != null)
        {
            buff.append("redirect_uri: ").append(request.getRedirect_uri()).append("\r\n");
        }

        buff.append("Connection: Keep-Alive\r\n\r\n");
        return buff.toString().getBytes("UTF-8");
    }

    /**
     * OAuth取授权码的请求：认证得到的令牌、应用标识和回调地址放在请求头中。
     */
    public static byte[] createOAuthCodeRequest(AuthRequest request)
            throws Exception
    {
        if (request == null) throw new Exception("auth request is null!");
        StringBuffer buff = createGatewayHead("GET", "clientOAuthCode", "clientOAuthCodeService");
        // These three headers are written without checks, so a null token, client id or redirect
        // URI is sent as the text "null".
        buff.append("server_token: ").append(request.getServer_token()).append("\r\n");
        buff.append("client_id: ").append(request.getClient_id()).append("\r\n");
        buff.append("redirect_uri: ").append(request.getRedirect_uri()).append("\r\n");
        buff.append("Connection: Keep-Alive\r\n\r\n");
        return buff.toString().getBytes("UTF-8");
    }

    /**
     * 扫码授权的请求：报文体为Base64编码的授权xml。
     */
    public static byte[] createAuthorizeRequest(String authorizeXml)
            throws Exception
    {
        // Content-Length is the length of the Base64 bytes. Base64 output is ASCII, so turning it
        // into a String and back into UTF-8 keeps that length, and the header matches the body
        // after the blank line. A 3-byte XML gives a 4-character body and Content-Length 4.
        byte[] body = Base64.encode(authorizeXml.getBytes("UTF-8"));
        StringBuffer buff = createGatewayHead("POST", "clientAuthorize", "clientAuthorizeService");
        buff.append("Content-Length: ").append(body.length).append("\r\n");
        buff.append("Connection: Keep-Alive\r\n\r\n");
        buff.append(new String(body, "UTF-8"));
        return buff.toString().getBytes("UTF-8");
    }

    /**
     * 取应用属性的请求：认证得到的令牌和应用别名放在请求头中。
     */
    public static byte[] createAppAttributeRequest(String token, String alias)
            throws Exception
    {
        // token and alias are not checked; a null is sent as "null".
        StringBuffer buff = createGatewayHead("GET", "clientAppAttribute", "clientAppAttributeService");
        buff.append("server_token: ").append(token).append("\r\n");
        buff.append("alias: ").append(alias).append("\r\n");
        buff.append("Connection: Keep-Alive\r\n\r\n");
        return buff.toString().getBytes("UTF-8");
    }

    /**
     * Body for a GETRANDOM request; certSn is written as given.
     */
    public static StringBuffer appendCertSnBodyRequest(String certSn)
    {
        StringBuffer buff = new StringBuffer();

        buff.append(
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                .append("<GetRandomRequest>");

        buff.append("<head>")
                .append("<reqType>")
                .append("GETRANDOM").append("</reqType>")
                .append("</head>");

        buff.append("<certSn>").append(
                certSn).append("</certSn>");

        buff
                .append("</GetRandomRequest>");

        return buff;
    }

    /**
     * 证书更新
     * @param signData 签名数据
     * @param p10 证书请求的P10
     * @param doubleP10 证书请求的第二个P10
     * @param tmpUpdateType 更新类型
     * @return Body消息
     */
    public static StringBuffer appendUdCertCABodyRequest(String signData,
            String p10, String doubleP10, String tmpUpdateType)
    {
        // Unlike appendCABodyRequest, a null doubleP10 leaves the doubleP10 element out instead of
        // writing it empty. signData, updateType and p10 are written without checks.
        StringBuffer buff = new StringBuffer();
        buff.append(
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                .append("<CertUpdateRequest>");

        buff.append("<head>").append("<reqType>").append(
                "CERTUPDATE").append("</reqType>").append("</head>");

        buff.append("<signData>").append(
                signData).append("</signData>")
                .append("<updateType>")
                .append(tmpUpdateType).append("</updateType>")
                .append("<p10>").append(p10).append("</p10>");

        if (doubleP10 != null)
        {
            buff.append("<doubleP10>")
                    .append(doubleP10).append("</doubleP10>");
        }

        buff.append("</CertUpdateRequest>");

        return buff;
    }

    /**
     * 向服务器获取验证码。
     * @param telNumber 手机号
     * @param certType 证书类型
     * @return StringBuffer 请求的信息
     */
    public static StringBuffer appendgetIdentifyCodeRequest(String telNumber,
            String uniqueSign, String certType, 
            String deviceId, Map<String, String> itemSet)
    {
        // deviceId picks the message. A null or empty value gives AchieveIdentifierRequest with
        // reqType ACHIEVEIDENTIFIER and ignores itemSet. Any other value gives
        // ApplyusercertRequest with APPLYUSERCERT, a deviceID element and the userMap items. The
        // opening tag, reqType and closing tag all use the same TextUtils.isEmpty test, so they
        // always agree.
        StringBuffer buff = new StringBuffer();
        buff.append(
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                .append("<");
        if (TextUtils.isEmpty(deviceId))
        {
            buff.append("AchieveIdentifierRequest");  
        }
        else
        {
            buff.append("ApplyusercertRequest");
        }
        
        buff
                .append(">").append("<head>")
                .append("<reqType>")
                .append(TextUtils.isEmpty(deviceId) ? 
                         "ACHIEVEIDENTIFIER" 
                        : "APPLYUSERCERT")
                .append("</reqType>")
                .append("</head>")

                .append("<telNumber>")
                .append(telNumber).append("</telNumber>")

                .append("<uniqueSign>")
                .append(uniqueSign).append("</uniqueSign>") 
                        
                .append("<certType>")
                .append(certType).append("</certType>");

        // itemSet is read only in this branch, and keys that are null or empty are skipped as in
        // appendCABodyRequest.
        if (! TextUtils.isEmpty(deviceId))
        {
            buff
                    .append("<deviceID>").append(deviceId)
                    .append("</deviceID>");

            // 向服务器传用户自定义的变量
            if (itemSet != null)
            {
                for (Map.Entry<String, String> entry : itemSet.entrySet())
                {
                    if (!TextUtils.isEmpty(entry.getKey()))
                    {
                        buff
                                .append(
                                        "<userMap> <key xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"java:java.lang.String\">")
                                .append(entry.getKey()).append("</key> ").append(
                                        "<value xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"java:java.lang.String\">")
                                .append(entry.getValue()).append("</value>")
                                .append("</userMap>");
                    }
                }
            }
        }

        if (TextUtils.isEmpty(deviceId))
        {
            buff.append("</AchieveIdentifierRequest>");
        }
        else
        {
            buff.append("</ApplyusercertRequest>");
        }

        return buff;
    }
    
    /**
     * 向服务器获取验证码。
     * @param telNumber 手机号
     * @param certType 证书类型
     * @return StringBuffer 请求的信息
     */
    public static StringBuffer appendgetSmsAuthizeCodeRequest(String telNumber,
            String uniqueSign, String certType, String deviceId)
    {
        // Always builds the ACHIEVEIDENTIFIER message. Unlike appendgetIdentifyCodeRequest, it
        // always includes deviceID, so a null deviceId is sent as "null".
        StringBuffer buff = new StringBuffer();
        buff.append(
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                .append("<AchieveIdentifierRequest>")
                .append("<head>")
                .append("<reqType>")
                .append("ACHIEVEIDENTIFIER")
                .append("</reqType>")
                .append("</head>")

                .append("<telNumber>")
                .append(telNumber).append("</telNumber>")

                .append("<uniqueSign>")
                .append(uniqueSign).append("</uniqueSign>")
                .append("<certType>")
                .append(certType).append("</certType>")

                .append("<deviceID>")
                .append(deviceId).append("</deviceID>")
                .append("</AchieveIdentifierRequest>");

        return buff;
    }
    
    /**
     * 拼装证书状态变更的请求。
     * @param signData 服务请求数据
     * @param type 状态类型
     * @param desc 描述
     * @param reason 原因
     * @return StringBuffer 请求的信息
     */
    public static StringBuffer appendCertChangeRequest(String signData, String type, String desc, String reason){
    	// Only desc is guarded: a null gives an empty desc element, while signData, type and
    	// reason are written as given.
    	StringBuffer buff = new StringBuffer();
    	buff.append(
    	"<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
    	.append("<UpdateCertStatusRequest>")
    	.append("<head>")
    	.append("<reqType>")
    	.append("UpdateCertStatus")
    	.append("</reqType>")
    	.append("</head>")
    	
    	.append("<signData>")
    	.append(signData).append("</signData>")
    	
    	.append("<type>")
    	.append(type).append("</type>")
    	
    	.append("<desc>")
    	.append(desc==null?"":desc).append("</desc>")
    	.append("<reason>")
    	.append(reason).append("</reason>")
    	.append("</UpdateCertStatusRequest>");
    	
    	return buff;
    }
}
