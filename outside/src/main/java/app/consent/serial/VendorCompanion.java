package app.consent.serial;

/**
 * Companion object for Vendor; returns the Vendor serializer.
 */
public final class VendorCompanion
{
    /**
     * Returns the shared VendorSerializer instance.
     */
    public final of.b_2 serializer()
    {
        return VendorSerializer.INSTANCE;
    }
}
