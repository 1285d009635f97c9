package app.consent.serial;

/**
 * Companion object for TCFSection.
 */
public final class TCFSectionCompanion
{
    /**
     * Returns the shared TCFSectionSerializer instance, not a new serializer.
     */
    public final of.b_2 serializer()
    {
        return TCFSectionSerializer.INSTANCE;
    }
}
