/*
 * Wraps optional prebid parameters for a slot. The value may be null; equality and hashing both
 * handle that case, and a null gives hash 0.
 */
package adslot;

import prebid.PrebidParams;

public final class AdSlotSdkParams {
    public static final AdSlotSdkParamsCompanion Companion = new AdSlotSdkParamsCompanion();
    public final PrebidParams prebid;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof AdSlotSdkParams) && lc.c_2.g(this.prebid, ((AdSlotSdkParams) obj).prebid);
    }

    @Override
    public final int hashCode() {
        PrebidParams prebidParams = this.prebid;
        if (prebidParams == null) {
            return 0;
        }
        return prebidParams.hashCode();
    }

    @Override
    public final String toString() {
        return "HighfivveAdSlotSdkParams(prebid=" + this.prebid + ")";
    }

    public AdSlotSdkParams(int seen, PrebidParams prebid) {
        // Bit 0 records that the prebid element was read at all, whatever its value, so presence
        // and nullness are tracked separately.
        if (1 != (seen & 1)) {
            md.e_2.k0(seen, 1, AdSlotSdkParamsSerializer.descriptor);
            throw null;
        }
        this.prebid = prebid;
    }
}
