package com.alnerel.crypto.prng;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.prng.X931SecureRandomBuilder;

import java.security.SecureRandom;

/**
 * Relocated Bouncy Castle ANSI X9.31 SecureRandom: an X9.31 generator over AES-128 (Bouncy Castle's
 * org.bouncycastle.crypto.prng.X931SecureRandom) with a key and seeds from an entropy source.
 */
public class X931SecureRandom extends SecureRandom {

    private final SecureRandom generator;

    /**
     * A generator keyed and seeded from the platform SecureRandom, without prediction resistance.
     */
    public X931SecureRandom() {
        this(new SecureRandom(), false);
    }

    public X931SecureRandom(SecureRandom entropySource, boolean predictionResistant) {
        byte[] key = new byte[16];
        entropySource.nextBytes(key);
        this.generator = new X931SecureRandomBuilder(entropySource, predictionResistant)
                .build(AESEngine.newInstance(), new KeyParameter(key), predictionResistant);
    }

    @Override
    public String getAlgorithm() {
        return generator.getAlgorithm();
    }

    @Override
    public void setSeed(byte[] seed) {
        generator.setSeed(seed);
    }

    @Override
    public void setSeed(long seed) {
        // SecureRandom's constructor calls this before the generator exists.
        if (generator != null) {
            generator.setSeed(seed);
        }
    }

    @Override
    public void nextBytes(byte[] bytes) {
        generator.nextBytes(bytes);
    }

    @Override
    public byte[] generateSeed(int numBytes) {
        return generator.generateSeed(numBytes);
    }
}
