package com.alnerel.crypto.prng;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.prng.SP800SecureRandomBuilder;

import java.security.SecureRandom;

/**
 * Relocated Bouncy Castle SP 800-90A DRBG SecureRandom: a Hash_DRBG over SHA-256 (Bouncy Castle's
 * org.bouncycastle.crypto.prng.SP800SecureRandom), seeded and reseeded from an entropy source.
 */
public class SP800SecureRandom extends SecureRandom {

    private final SecureRandom drbg;

    /**
     * A DRBG seeded from the platform SecureRandom, without prediction resistance.
     */
    public SP800SecureRandom() {
        this(new SecureRandom(), false);
    }

    public SP800SecureRandom(SecureRandom entropySource, boolean predictionResistant) {
        byte[] nonce = new byte[16];
        entropySource.nextBytes(nonce);
        this.drbg = new SP800SecureRandomBuilder(entropySource, predictionResistant)
                .buildHash(new SHA256Digest(), nonce, predictionResistant);
    }

    @Override
    public String getAlgorithm() {
        return drbg.getAlgorithm();
    }

    @Override
    public void setSeed(byte[] seed) {
        drbg.setSeed(seed);
    }

    @Override
    public void setSeed(long seed) {
        // SecureRandom's constructor calls this before the DRBG exists.
        if (drbg != null) {
            drbg.setSeed(seed);
        }
    }

    @Override
    public void nextBytes(byte[] bytes) {
        drbg.nextBytes(bytes);
    }

    @Override
    public byte[] generateSeed(int numBytes) {
        return drbg.generateSeed(numBytes);
    }
}
