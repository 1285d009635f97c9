/*
 * Immutable holder for a decoded ad configuration: an enabled flag, a list of slots and an SDK
 * configuration. AdConfigurationSerializer builds it through the seen-mask constructor and writes
 * it back with childSerializers. In that array only the slot entry is set, wrapping
 * AdSlotSerializer in rf.c_2; the other two positions are null because the serializer supplies
 * those serializers itself.
 */
package config;

import java.util.List;

import sdk.SdkConfiguration;

import slot.AdSlotSerializer;

public final class AdConfiguration {
    public final boolean enabled;

    public final SdkConfiguration sdks;
    public final List slots;

    public static final AdConfigurationCompanion Companion = new AdConfigurationCompanion();
    public static final of.b_2[] childSerializers = {null, new rf.c_2(AdSlotSerializer.INSTANCE), null};

    /**
     * seen is the bit mask of decoded fields (bit 0 enabled, bit 1 slots, bit 2 sdks); for example
     * seen 5 fails the check because 5 & 7 is 5, not 7, so md.e_2.k0 receives the mask and the
     * descriptor before the throw.
     */
    public AdConfiguration(int seen, boolean enabled, List slots, SdkConfiguration sdks) {
        // All three fields are required
        if (7 != (seen & 7)) {
            md.e_2.k0(seen, 7, AdConfigurationSerializer.descriptor);
            throw null;
        }
        this.enabled = enabled;
        this.slots = slots;
        this.sdks = sdks;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdConfiguration)) {
            return false;
        }
        AdConfiguration adConfiguration = (AdConfiguration) other;
        return this.enabled == adConfiguration.enabled && lc.c_2.g(this.slots, adConfiguration.slots) && lc.c_2.g(this.sdks, adConfiguration.sdks);
    }

    @Override
    public final int hashCode() {
        // The boolean contributes 1231 or 1237, the same values Boolean.hashCode uses, and each
        // step multiplies by 31 before adding the next field.
        int enabledHash = (this.enabled ? 1231 : 1237) * 31;
        int slotsHash = (enabledHash + this.slots.hashCode()) * 31;
        return slotsHash + this.sdks.hashCode();
    }

    @Override
    public final String toString() {
        return "HighfivveConfiguration(enabled=" + this.enabled + ", slots=" + this.slots + ", sdks=" + this.sdks + ")";
    }
}
