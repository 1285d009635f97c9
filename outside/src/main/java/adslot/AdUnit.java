/*
 * Holds a single position string for an ad unit, compared and hashed by that string.
 * AdUnitSerializer builds it and passes a mask whose bit 0 must be set.
 */
package adslot;

import unnamed.StringBuilderHelper;

public final class AdUnit {
    public static final AdUnitCompanion Companion = new AdUnitCompanion();
    public final String position;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof AdUnit) && lc.c_2.g(this.position, ((AdUnit) obj).position);
    }

    @Override
    public final int hashCode() {
        return this.position.hashCode();
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.appendAndBuild(new StringBuilder("HighfivveAdUnit(position="), this.position, ')');
    }

    public AdUnit(int seen, String position) {
        // A mask of 0 means no position element was read, so the constructor does not return and
        // no AdUnit is built without one.
        if (1 != (seen & 1)) {
            md.e_2.k0(seen, 1, AdUnitSerializer.descriptor);
            throw null;
        }
        this.position = position;
    }
}
