/*
 * Carries the digest, salt and info for HKDF derivation in final public fields; the arrays are
 * kept as passed, so later changes by the caller show through.
 */
package rand;

import digest.DigestAlgorithm;

public class HkdfParameters implements DerivationParameters
{
    public final byte[] salt;
    public final byte[] info;
    public final DigestAlgorithm digest;

    public HkdfParameters(DigestAlgorithm digest,
                          byte[] salt,
                          byte[] info,
                          int outputLen
                         )
    {
        this.digest = digest;
        this.salt = salt;
        this.info = info;
    }
}
