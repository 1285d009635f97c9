package app.consent.serial;

import net.norrorel.cm_sdk_android_v3.ConsentType;

/**
 * Companion object for the ConsentType enum.
 */
public final class ConsentTypeCompanion
{
    /**
     * Returns the serializer that ConsentType caches lazily.
     */
    public final of.b_2 serializer()
    {
        return (of.b_2) ConsentType.$cachedSerializer$delegate.getValue();
    }
}
