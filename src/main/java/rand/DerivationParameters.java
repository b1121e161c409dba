package rand;

/**
 * Marker for key derivation parameters.
 */
public interface DerivationParameters
{
}
