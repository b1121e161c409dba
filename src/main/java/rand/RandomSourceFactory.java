package rand;

/**
 * Creates an entropy source that reports the requested bit length.
 */
public interface RandomSourceFactory
{

    /**
     * Return an entropy source.
     *
     * @param bitsRequired bits required
     * @return new entropy source
     */
	EntropySource get(int bitsRequired);

}
