package rand;

/**
 * A source of entropy bits.
 */
public interface EntropySource
{
    /**
     * Return a byte array of entropy.
     *
     * @return entropy bytes
     */
    byte[] generate();

    /**
     * Return the number of bits of entropy this source produces per call.
     *
     * @return size in bits
     */
    int bitLength();
}
