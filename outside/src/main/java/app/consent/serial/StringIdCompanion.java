package app.consent.serial;

/**
 * Companion object for StringId.
 */
public final class StringIdCompanion
{
    /**
     * Returns the shared StringIdSerializer instance.
     */
    public final of.b_2 serializer()
    {
        return StringIdSerializer.INSTANCE;
    }
}
