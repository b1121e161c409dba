// Stand-in for the soft-key certificate requester behind app.cert.core.crypto (vendor native library / cloud-sign SDK not available): signs a P10 with the container's SM2 key, sends it to the server msskf.ini names for the user and stores the certificate it issues in the container.
package app.cert.core.crypto;

import com.byzk.cloudsignsdk.common.ResultEnum;
import com.byzk.cloudsignsdk.retrofit.OnLoadingListener;
import com.byzk.cloudsignsdk.vo.ResultVO;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Signature;
import java.util.Base64;

import app.cert.CertHelper;
import app.cert.core.storage.AppDirs;

public class CertRequester {

    /**
     * The server is the user's "ip" in msskf.ini (address + "/mobileShield"). It is sent
     * {containerName, certType, userNumber, deviceName, userId, p10} and answers {code, msg, cert}; code "0" means
     * the certificate (Base64 DER) is issued, and it is kept as SM2256/SignCert.Data in the container.
     */
    public void request(String containerName, String certType, String userNumber, String deviceName,
                        String userPin, String userId, OnLoadingListener listener) {
        JsonObject answer;
        try {
            String url = CertHelper.readIniValue(AppDirs.rootDir + "/msskf.ini", userId, "ip");
            JsonObject body = new JsonObject();
            body.addProperty("containerName", containerName);
            body.addProperty("certType", certType);
            body.addProperty("userNumber", userNumber);
            body.addProperty("deviceName", deviceName);
            body.addProperty("userId", userId);
            body.addProperty("p10", Base64.getEncoder().encodeToString(p10(containerName, userId, userPin, userNumber)));
            answer = JsonParser.parseString(post(url, body.toString())).getAsJsonObject();
        } catch (Exception e) {
            listener.onFailure(ResultEnum.APPLY_CERT_REQUEST_ERROR.getCode());
            return;
        }
        String code = answer.get("code").getAsString();
        if (!ResultEnum.SUCCESS.getCode().equals(code)) {
            listener.onFailure(code);
            return;
        }
        try {
            File cert = new File(new File(CryptoDevice.container(containerName, userId), CryptoDevice.KEY_DIR),
                    CryptoDevice.SIGN_CERT);
            Files.write(cert.toPath(), Base64.getDecoder().decode(answer.get("cert").getAsString()));
        } catch (Exception e) {
            listener.onFailure(ResultEnum.APPLY_CERT_WRITE_FILE_ERROR.getCode());
            return;
        }
        listener.onComplete(new ResultVO(code));
    }

    /** A PKCS#10 request for CN=userNumber, signed SM3withSM2 with the container's key. */
    private static byte[] p10(String containerName, String userId, String pin, String userNumber) throws Exception {
        CertificationRequestInfo info = new CertificationRequestInfo(new X500Name("CN=" + userNumber),
                SubjectPublicKeyInfo.getInstance(CryptoDevice.publicKey(containerName, userId).getEncoded()), new DERSet());
        Signature signer = Signature.getInstance("SM3withSM2", CryptoDevice.provider());
        signer.initSign(CryptoDevice.privateKey(containerName, userId, pin));
        signer.update(info.getEncoded(ASN1Encoding.DER));
        return new CertificationRequest(info, new AlgorithmIdentifier(GMObjectIdentifiers.sm2sign_with_sm3),
                new DERBitString(signer.sign())).getEncoded(ASN1Encoding.DER);
    }

    private static String post(String url, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setConnectTimeout(20000);
        connection.setReadTimeout(20000);
        connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
