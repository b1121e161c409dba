/*
 * Adapts a SecureRandom into EntropySource objects of a fixed bit length. For SP800SecureRandom
 * and X931SecureRandom, bytes come from nextBytes; any other SecureRandom is asked for
 * generateSeed.
 */
package rand;

import org.bouncycastle.crypto.prng.SP800SecureRandom;
import org.bouncycastle.crypto.prng.X931SecureRandom;

import java.security.SecureRandom;

public class SecureRandomSource
    implements RandomSourceFactory
{
    public final SecureRandom random;

    public SecureRandomSource(SecureRandom random, boolean predictionResistant)
    {
        this.random = random;
    }

    @Override
    public EntropySource get(final int bitsRequired)
    {
        return new EntropySource()
        {
            @Override
            public int bitLength()
            {
                return bitsRequired;
            }

            @Override
            public byte[] generate()
            {
                if (random instanceof SP800SecureRandom || random instanceof X931SecureRandom)
                {
                    // Rounds the bits up to whole bytes, so 257 bits gives 33. The local array
                    // shadows the field, hence the qualified SecureRandomSource.this.random on the
                    // next line.
                    byte[] random = new byte[(bitsRequired + 7) / 8];
                    SecureRandomSource.this.random.nextBytes(random);
                    return random;
                }
                else
                {
                    byte[] seed = random.generateSeed((bitsRequired + 7) / 8);
                    return seed;
                }
            }
        };
    }
}
