package app.consent.serial;

import net.norrorel.cm_sdk_android_v3.ConsentModeStatus;

/**
 * Companion object returning the cached serializer of {@link ConsentModeStatus}.
 */
public final class ConsentModeMapCompanion
{
    /**
     * Returns the serializer that ConsentModeStatus caches lazily, so every call gets the same
     * instance.
     */
    public final of.b_2 serializer()
    {
        return (of.b_2) ConsentModeStatus.$cachedSerializer$delegate.getValue();
    }
}
