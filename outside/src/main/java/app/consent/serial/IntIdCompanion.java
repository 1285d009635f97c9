package app.consent.serial;

/**
 * Companion object for IntId.
 */
public final class IntIdCompanion
{
    /**
     * Returns the shared IntIdSerializer instance.
     */
    public final of.b_2 serializer()
    {
        return IntIdSerializer.INSTANCE;
    }
}
