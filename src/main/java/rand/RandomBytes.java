/*
 * Builds a seed of the requested length from an EntropySource. It uses one generate() call when
 * the source's bit length covers the request and joins several calls otherwise.
 */
package rand;

public class RandomBytes
{
    public static byte[] fillSeed(EntropySource entropySource, int bytesRequired)
    {
        byte[] seed = new byte[bytesRequired];

        if ((bytesRequired * 8) <= entropySource.bitLength())
        {
            System.arraycopy(entropySource.generate(), 0, seed, 0, bytesRequired);
        } else
        {
            // Example: bitLength 256 gives steps 32; for 40 bytes, ptr 0 takes a full 32-byte
            // block and ptr 32 copies only the first 8 bytes of the next block.
            int steps = entropySource.bitLength() / 8;
            for (int ptr = 0; ptr < bytesRequired; ptr += steps)
            {
                byte[] next = entropySource.generate();
                int rem = bytesRequired - ptr;
                if (next.length <= rem)
                {
                    System.arraycopy(next, 0, seed, ptr, next.length);
                } else
                {
                    System.arraycopy(next, 0, seed, ptr, rem);
                }
            }
        }
        return seed;
    }
}
