package digest;

/**
 * Names a message digest algorithm (e.g. "SHA-256").
 */
public class DigestAlgorithm
{
    private final String name;

    public DigestAlgorithm(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
