// Stand-in for the outside PKI servers (they cannot be had): the authentication gateway the PKI SDK's AuthService talks to, the CA that CertManager asks for certificates (over TLS), and the cloud-sign server behind the mobile-shield certificate library. It makes its own CA key at start and checks every signature it is sent.
package com.briravel.zgt.pki;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.pkcs.ContentInfo;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.SignedData;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.Extensions;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Three listeners on 127.0.0.1:
 * <ul>
 * <li>Gateway (plain HTTP, {@link #gatewayPort()}): {@code /clientAsk} hands out a one-time original;
 * {@code /clientAuth} checks that the certificate (CERTB64) was issued by this CA and that SIGNDATA is its
 * signature (ALGID with SIGNALGID) over the original, then answers a token, the proxy port and the registered
 * applications, or with a {@code client_id} header the OAuth answer (returnCode, tokenId);
 * {@code /clientOAuthCode} turns a token into an authorisation code for client_id and redirect_uri (A00F0D09 for
 * an unknown token); {@code /clientAuthorize} (Base64 authorisation xml) records that the token's holder authorised
 * a registered application's QR code; {@code /clientAppAttribute} answers one application with its attributes;
 * {@code /mobileShield} issues a cloud certificate for a JSON request {containerName, certType, userNumber, p10}
 * whose P10 is signed by its own key and names the user number.</li>
 * <li>CA (HTTPS, {@link #caPort()}, started on first use): {@code /CERTMAKEBYIDENTIFIER} issues a certificate for a P10 whose signature
 * holds, answered as a P7B with the CA's certificate. Its TLS certificate (for 127.0.0.1) is issued by the CA, and
 * the CA's certificate is made the process's default trust.</li>
 * <li>Application proxy ({@link #proxyPort()}): a connection first sends "token alias", then is joined to the
 * registered application's address.</li>
 * </ul>
 */
public final class PkiServer {

    private static final char[] PASS = "pki-stand-in".toCharArray();

    private final KeyPair caKeys;
    private final X509Certificate caCert;
    private final AtomicLong serials = new AtomicLong(System.currentTimeMillis());
    private final SecureRandom random = new SecureRandom();
    private final Set<String> originals = ConcurrentHashMap.newKeySet();
    /** token -> subject of the certificate that logged in */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** code -> client_id, redirect_uri, subject */
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();
    private final Map<String, App> apps = new ConcurrentHashMap<>();
    /** appid -> subject of who authorised its QR code */
    private final Map<String, String> authorizations = new ConcurrentHashMap<>();
    private HttpServer gateway;
    private HttpsServer ca;
    private ServerSocket proxy;

    private static final class App {
        String appid;
        String appname;
        String alias;
        String address;
    }

    private PkiServer() throws Exception {
        if (Security.getProvider("BC") == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
        caKeys = rsaKeys();
        caCert = issue(new X500Name("CN=Local PKI CA,O=Stand-in"), caKeys.getPublic(), null);
    }

    /** Starts the listeners on free ports. */
    public static PkiServer start() throws Exception {
        return start(0);
    }

    /** Starts the gateway (and cloud-sign server) on the port given (0: a free one), the others on free ports. */
    public static PkiServer start(int gatewayPort) throws Exception {
        PkiServer server = new PkiServer();
        server.gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", gatewayPort), 0);
        server.gateway.createContext("/", server::gateway);
        server.gateway.start();
        server.proxy = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(server::acceptProxy, "PkiServer-proxy");
        accept.setDaemon(true);
        accept.start();
        return server;
    }

    /** For a run of the app: the gateway and cloud-sign server where cert.address points by default. */
    public static void main(String[] args) throws Exception {
        PkiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18087);
        System.out.println("PKI gateway 127.0.0.1:" + server.gatewayPort() + ", CA 127.0.0.1:" + server.caPort()
                + ", proxy 127.0.0.1:" + server.proxyPort());
    }

    public int gatewayPort() {
        return gateway.getAddress().getPort();
    }

    /**
     * The CA listener starts when its port is first asked for, so that its TLS is made by the security providers
     * of the (Android) host that will connect to it.
     */
    public synchronized int caPort() throws Exception {
        if (ca == null) {
            ca = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            ca.setHttpsConfigurator(new HttpsConfigurator(tls()) {
                @Override
                public void configure(HttpsParameters params) {
                    // TLS 1.2: the JDK's trust manager knows the key exchange it names (not TLS 1.3's "GENERIC").
                    params.setProtocols(new String[]{"TLSv1.2"});
                }
            });
            ca.createContext("/CERTMAKEBYIDENTIFIER", this::certMake);
            ca.start();
        }
        return ca.getAddress().getPort();
    }

    public int proxyPort() {
        return proxy.getLocalPort();
    }

    public X509Certificate caCertificate() {
        return caCert;
    }

    /** Registers an application of the gateway, reached through the proxy at address (host:port). */
    public void addApp(String appid, String appname, String alias, String address) {
        App app = new App();
        app.appid = appid;
        app.appname = appname;
        app.alias = alias;
        app.address = address;
        apps.put(appid, app);
    }

    /** The QR code the gateway's login page shows for an application: "ip,appid,appname,time". */
    public String qrCode(String appid) {
        return "127.0.0.1," + appid + "," + apps.get(appid).appname + "," + System.currentTimeMillis();
    }

    /** Subject of the certificate whose holder authorised the application's QR code, or null. */
    public String authorizedBy(String appid) {
        return authorizations.get(appid);
    }

    /** What the OAuth client gets for a code: the subject it was issued for, once, if client and redirect match. */
    public String redeemCode(String code, String clientId, String redirectUri) {
        String[] grant = codes.remove(code);
        return grant != null && grant[0].equals(clientId) && grant[1].equals(redirectUri) ? grant[2] : null;
    }

    public void stop() {
        gateway.stop(0);
        if (ca != null) {
            ca.stop(0);
        }
        try {
            proxy.close();
        } catch (IOException ignored) {
        }
    }

    // ------------------------------------------------------------------ gateway

    private void gateway(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            switch (path) {
                case "/clientAsk":
                    reply(exchange, ask());
                    break;
                case "/clientAuth":
                    reply(exchange, auth(exchange));
                    break;
                case "/clientOAuthCode":
                    reply(exchange, oauthCode(exchange));
                    break;
                case "/clientAuthorize":
                    reply(exchange, authorize(new String(Base64.getMimeDecoder().decode(body(exchange)), StandardCharsets.UTF_8)));
                    break;
                case "/clientAppAttribute":
                    reply(exchange, appAttribute(exchange));
                    break;
                case "/mobileShield":
                    reply(exchange, cloudCert(new String(body(exchange), StandardCharsets.UTF_8)));
                    break;
                default:
                    exchange.sendResponseHeaders(404, -1);
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private String ask() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String original = Base64.getEncoder().encodeToString(bytes);
        originals.add(original);
        String config = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><pluginconfig><settings><original val=\""
                + original + "\"/></settings></pluginconfig>";
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><message><version>1.0</version>"
                + "<gateway_name>local</gateway_name><result errorcode=\"0\"/><authplugins>"
                + "<plugin authmode=\"2\" typeid=\"cert\"><pluginconfig>"
                + Base64.getEncoder().encodeToString(config.getBytes(StandardCharsets.UTF_8))
                + "</pluginconfig></plugin></authplugins></message>";
    }

    private String auth(HttpExchange exchange) {
        String clientId = header(exchange, "client_id");
        String subject;
        try {
            subject = verifyLogin(header(exchange, "CERTB64"), header(exchange, "ORIGINAL"),
                    header(exchange, "SIGNDATA"), header(exchange, "ALGID"), header(exchange, "SIGNALGID"));
        } catch (Exception e) {
            return clientId != null ? oauth("A00F0D01", e.getMessage(), "tokenId", null) : error("1", e.getMessage());
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, subject);
        if (clientId != null) {
            return oauth("00000000", "", "tokenId", token);
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><message><result errorcode=\"0\"/>");
        xml.append("<jit_settings><token val=\"").append(token).append("\"/><gateway_addr><proxyport port=\"")
                .append(proxyPort()).append("\"/></gateway_addr></jit_settings><applist>");
        for (App app : apps.values()) {
            xml.append(application(app, subject));
        }
        return xml.append("</applist></message>").toString();
    }

    /** The subject of a certificate of this CA that signed an original this gateway handed out. */
    private String verifyLogin(String certB64, String original, String signData, String digest, String keyAlg) throws Exception {
        if (original == null || !originals.remove(original)) {
            throw new IllegalArgumentException("original not issued by this gateway");
        }
        X509Certificate cert = certificate(Base64.getMimeDecoder().decode(certB64));
        try {
            cert.verify(caCert.getPublicKey());
            cert.checkValidity();
        } catch (Exception e) {
            throw new IllegalArgumentException("certificate not issued by this CA");
        }
        Signature signature = Signature.getInstance(digest + "with" + ("SM2".equals(keyAlg) ? "SM2" : "RSA"), "BC");
        signature.initVerify(cert.getPublicKey());
        signature.update(Base64.getMimeDecoder().decode(original));
        if (!signature.verify(Base64.getMimeDecoder().decode(signData))) {
            throw new IllegalArgumentException("signature does not verify");
        }
        return cert.getSubjectX500Principal().getName();
    }

    private String oauthCode(HttpExchange exchange) {
        String subject = tokens.get(String.valueOf(header(exchange, "server_token")));
        if (subject == null) {
            return oauth("A00F0D09", "token invalid", "authorizationCode", null);
        }
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, new String[]{header(exchange, "client_id"), header(exchange, "redirect_uri"), subject});
        return oauth("00000000", "", "authorizationCode", code);
    }

    private String authorize(String xml) throws Exception {
        Document doc = parse(xml.getBytes(StandardCharsets.UTF_8));
        String subject = tokens.get(text(doc, "token"));
        if (subject == null) {
            return error("A00F0D09", "token invalid");
        }
        App app = apps.get(text(doc, "appid"));
        if (app == null) {
            return error("2", "application not registered");
        }
        authorizations.put(app.appid, subject);
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><message><result errorcode=\"0\"/></message>";
    }

    private String appAttribute(HttpExchange exchange) {
        String subject = tokens.get(String.valueOf(header(exchange, "server_token")));
        if (subject == null) {
            return error("A00F0D09", "token invalid");
        }
        for (App app : apps.values()) {
            if (app.alias.equals(header(exchange, "alias"))) {
                return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><message><result errorcode=\"0\"/><applist>"
                        + application(app, subject) + "</applist></message>";
            }
        }
        return error("2", "application not registered");
    }

    private static String application(App app, String subject) {
        String attributes = "appid:" + app.appid + "\r\nsubject:" + subject;
        return "<application appname=\"" + app.appname + "\" alias=\"" + app.alias + "\" url=\"http://" + app.address
                + "\"><attributes>" + Base64.getEncoder().encodeToString(attributes.getBytes(StandardCharsets.UTF_8))
                + "</attributes></application>";
    }

    private static String error(String code, String message) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><message><result errorcode=\"" + code + "\"><errormsg>"
                + message + "</errormsg></result></message>";
    }

    private static String oauth(String code, String message, String field, String value) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><message><returnCode>" + code + "</returnCode><returnMessage>"
                + message + "</returnMessage>" + (value == null ? "" : "<" + field + ">" + value + "</" + field + ">")
                + "</message>";
    }

    // ------------------------------------------------------------------ certificates

    /** CA: issues a certificate for the P10 in a CertMakeByIdentifierRequest. */
    private void certMake(HttpExchange exchange) throws IOException {
        String answer;
        try {
            Document doc = parse(body(exchange));
            X509Certificate cert = issueFor(text(doc, "p10"), null);
            answer = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><CertMakeByIdentifierResponse><head><errCode>0</errCode>"
                    + "<errMsg></errMsg></head><p7b>" + Base64.getEncoder().encodeToString(p7b(cert)) + "</p7b>"
                    + "</CertMakeByIdentifierResponse>";
        } catch (Exception e) {
            answer = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><CertMakeByIdentifierResponse><head><errCode>1</errCode>"
                    + "<errMsg>" + e.getMessage() + "</errMsg></head></CertMakeByIdentifierResponse>";
        }
        reply(exchange, answer);
        exchange.close();
    }

    /** Cloud-sign server: a mobile-shield certificate for the user number the P10 names. */
    private String cloudCert(String json) {
        JsonObject answer = new JsonObject();
        try {
            JsonObject request = JsonParser.parseString(json).getAsJsonObject();
            String userNumber = request.get("userNumber").getAsString();
            String certType = request.get("certType").getAsString();
            if (!("2".equals(certType) || "3".equals(certType))
                    || !request.get("containerName").getAsString().endsWith("_" + userNumber)) {
                throw new IllegalArgumentException("bad certificate request");
            }
            X509Certificate cert = issueFor(request.get("p10").getAsString(), userNumber);
            answer.addProperty("code", "0");
            answer.addProperty("cert", Base64.getEncoder().encodeToString(cert.getEncoded()));
        } catch (Exception e) {
            answer.addProperty("code", "2001");
            answer.addProperty("msg", String.valueOf(e.getMessage()));
        }
        return answer.toString();
    }

    /** Checks the P10's own signature (and, when given, that its CN is cn) and issues a certificate for it. */
    private X509Certificate issueFor(String p10, String cn) throws Exception {
        String b64 = p10.replaceAll("-----[A-Z0-9 ]+-----", "").replaceAll("\\s", "");
        CertificationRequest request = CertificationRequest.getInstance(Base64.getDecoder().decode(b64));
        SubjectPublicKeyInfo info = request.getCertificationRequestInfo().getSubjectPublicKeyInfo();
        PublicKey key = BouncyCastleProvider.getPublicKey(info);
        Signature signature = Signature.getInstance(request.getSignatureAlgorithm().getAlgorithm().getId(), "BC");
        signature.initVerify(key);
        signature.update(request.getCertificationRequestInfo().getEncoded(ASN1Encoding.DER));
        if (!signature.verify(request.getSignature().getOctets())) {
            throw new IllegalArgumentException("P10 signature does not verify");
        }
        X500Name subject = request.getCertificationRequestInfo().getSubject();
        if (cn != null && !subject.toString().contains("CN=" + cn)) {
            throw new IllegalArgumentException("P10 does not name " + cn);
        }
        return issue(subject, key, null);
    }

    /** A certificate for the key, signed by the CA (self-signed while the CA is made), valid for a year. */
    private X509Certificate issue(X500Name subject, PublicKey key, Extensions extensions) throws Exception {
        AlgorithmIdentifier alg = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE);
        V3TBSCertificateGenerator tbs = new V3TBSCertificateGenerator();
        tbs.setSerialNumber(new ASN1Integer(BigInteger.valueOf(serials.incrementAndGet())));
        tbs.setIssuer(caCert == null ? subject : X500Name.getInstance(caCert.getSubjectX500Principal().getEncoded()));
        tbs.setSubject(subject);
        long now = System.currentTimeMillis();
        tbs.setStartDate(new Time(new Date(now - 60_000L)));
        tbs.setEndDate(new Time(new Date(now + 365L * 24 * 3600 * 1000)));
        tbs.setSignature(alg);
        tbs.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(key.getEncoded()));
        if (extensions != null) {
            tbs.setExtensions(extensions);
        }
        TBSCertificate body = tbs.generateTBSCertificate();
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(caKeys.getPrivate());
        signer.update(body.getEncoded(ASN1Encoding.DER));
        return certificate(new DERSequence(new org.bouncycastle.asn1.ASN1Encodable[]{
                body, alg, new DERBitString(signer.sign())}).getEncoded(ASN1Encoding.DER));
    }

    /** A certs-only PKCS#7 SignedData holding the certificate and the CA's. */
    private byte[] p7b(X509Certificate cert) throws Exception {
        ASN1EncodableVector certs = new ASN1EncodableVector();
        certs.add(org.bouncycastle.asn1.x509.Certificate.getInstance(cert.getEncoded()));
        certs.add(org.bouncycastle.asn1.x509.Certificate.getInstance(caCert.getEncoded()));
        SignedData signed = new SignedData(new ASN1Integer(1), new DERSet(), new ContentInfo(PKCSObjectIdentifiers.data, null),
                new DERSet(certs), null, new DERSet());
        return new ContentInfo(PKCSObjectIdentifiers.signedData, signed).getEncoded(ASN1Encoding.DER);
    }

    /** TLS for the CA port: a key for 127.0.0.1 (localhost) issued by the CA; the CA becomes the process's default trust. */
    private SSLContext tls() throws Exception {
        KeyPair keys = rsaKeys();
        Extensions san = new Extensions(new Extension(Extension.subjectAlternativeName, false,
                new DEROctetString(new GeneralNames(new GeneralName[]{new GeneralName(GeneralName.iPAddress, "127.0.0.1"),
                        new GeneralName(GeneralName.dNSName, "localhost")}))));
        X509Certificate cert = issue(new X500Name("CN=127.0.0.1"), keys.getPublic(), san);
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry("ca-port", keys.getPrivate(), PASS, new Certificate[]{cert, caCert});
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("pki-ca", caCert);
        File file = File.createTempFile("pki-trust", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            trusted.store(out, PASS);
        }
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASS));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // The default trust manager is the JDK's, which reads the trust store named above (the Android host's
        // own one trusts an empty store).
        Security.setProperty("ssl.TrustManagerFactory.algorithm", "SunX509");
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(store, PASS);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(managers.getKeyManagers(), null, null);

        return context;
    }

    // ------------------------------------------------------------------ application proxy

    private void acceptProxy() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                new Thread(() -> joinApp(client), "PkiServer-proxy-conn").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads "token alias", then joins the connection to the application's address. */
    private void joinApp(Socket client) {
        try {
            InputStream in = client.getInputStream();
            StringBuilder line = new StringBuilder();
            int b;
            while ((b = in.read()) != -1 && b != '\n') {
                line.append((char) b);
            }
            String[] parts = line.toString().trim().split(" ");
            App target = null;
            for (App app : apps.values()) {
                if (parts.length == 2 && app.alias.equals(parts[1])) {
                    target = app;
                }
            }
            if (target == null || !tokens.containsKey(parts[0])) {
                client.close();
                return;
            }
            String[] hostPort = target.address.split(":");
            Socket app = new Socket(hostPort[0], Integer.parseInt(hostPort[1]));
            pipe(in, app);
            pipe(app.getInputStream(), client);
        } catch (IOException e) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void pipe(InputStream in, Socket to) {
        Thread thread = new Thread(() -> {
            try {
                OutputStream out = to.getOutputStream();
                byte[] buf = new byte[4096];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                    out.flush();
                }
                to.shutdownOutput();
            } catch (IOException ignored) {
            }
        }, "PkiServer-pipe");
        thread.setDaemon(true);
        thread.start();
    }

    // ------------------------------------------------------------------ helpers

    private static KeyPair rsaKeys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    private static X509Certificate certificate(byte[] der) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509", "BC").generateCertificate(new ByteArrayInputStream(der));
    }

    private static String header(HttpExchange exchange, String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    private static byte[] body(HttpExchange exchange) throws IOException {
        return exchange.getRequestBody().readAllBytes();
    }

    private static Document parse(byte[] xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml));
    }

    private static String text(Document doc, String tag) {
        return doc.getElementsByTagName(tag).getLength() == 0 ? null : doc.getElementsByTagName(tag).item(0).getTextContent();
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
