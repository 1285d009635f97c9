/*
 * Holds an ad slot made of a unit path, a list of sizes and SDK parameters, with equality and
 * hashing across all three. AdSlotSerializer builds instances and passes a bit mask that must have
 * all three low bits set.
 */
package adslot;

import java.util.List;

public final class AdSlot {
    public static final AdSlotCompanion Companion = new AdSlotCompanion();
    /**
     * Indexed like the serializer's elements. Only index 1 has an entry, the list serializer
     * wrapping AdSizeSerializer; the other entries are null because AdSlotSerializer names those
     * serializers directly.
     */
    public static final of.b_2[] childSerializers;
    public final AdUnitPath adUnitPath;
    public final List<AdSize> sizes;
    public final AdSlotSdkParams sdk;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdSlot)) {
            return false;
        }
        AdSlot adSlot = (AdSlot) obj;
        return lc.c_2.g(this.adUnitPath, adSlot.adUnitPath) && lc.c_2.g(this.sizes, adSlot.sizes) && lc.c_2.g(this.sdk, adSlot.sdk);
    }

    @Override
    public final int hashCode() {
        return this.sdk.hashCode() + ((this.sizes.hashCode() + (this.adUnitPath.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "HighfivveAdSlot(adUnitPath=" + this.adUnitPath + ", sizes=" + this.sizes + ", sdk=" + this.sdk + ")";
    }

    public AdSlot(int seen, AdUnitPath adUnitPath, List sizes, AdSlotSdkParams sdk) {
        // Bits 0, 1 and 2 stand for adUnitPath, sizes and sdk. A mask of 3 (sdk missing) gives 3 &
        // 7 = 3, so it fails.
        if (7 != (seen & 7)) {
            md.e_2.k0(seen, 7, AdSlotSerializer.descriptor);
            throw null;
        }
        this.adUnitPath = adUnitPath;
        this.sizes = sizes;
        this.sdk = sdk;
    }

    static {
        childSerializers = new of.b_2[]{null, new rf.c_2(AdSizeSerializer.INSTANCE), null};
    }
}
