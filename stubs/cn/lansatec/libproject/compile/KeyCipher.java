// Stand-in for the lansatec (Cloudwalk-based) face liveness SDK (closed vendor SDK, native engine): SM2 public-key encryption (C1C3C2), done with Bouncy Castle; keys are hex points on sm2p256v1 and the ciphertext is returned as hex.
package cn.lansatec.libproject.compile;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.encoders.Hex;

import java.math.BigInteger;
import java.security.SecureRandom;

public class KeyCipher {
    private static final X9ECParameters SM2_CURVE = GMNamedCurves.getByName("sm2p256v1");
    private static final ECDomainParameters DOMAIN = new ECDomainParameters(SM2_CURVE.getCurve(),
            SM2_CURVE.getG(), SM2_CURVE.getN(), SM2_CURVE.getH());

    /** publicKey: hex of the uncompressed point, with or without the 04 prefix. */
    public static String encrypt(String publicKey, byte[] data) throws InvalidCipherTextException {
        String hex = publicKey.length() == 128 ? "04" + publicKey : publicKey;
        ECPoint point = SM2_CURVE.getCurve().decodePoint(Hex.decode(hex));
        return encrypt(point, data);
    }

    public static String encryptWithPoint(String publicKeyX, String publicKeyY, byte[] data)
            throws InvalidCipherTextException {
        ECPoint point = SM2_CURVE.getCurve().createPoint(new BigInteger(publicKeyX, 16), new BigInteger(publicKeyY, 16));
        return encrypt(point, data);
    }

    private static String encrypt(ECPoint point, byte[] data) throws InvalidCipherTextException {
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(true, new ParametersWithRandom(new ECPublicKeyParameters(point, DOMAIN), new SecureRandom()));
        return Hex.toHexString(engine.processBlock(data, 0, data.length));
    }
}
