/*
 * Pairs a path string with the AdUnit it belongs to. Equality compares path first and then the
 * unit, and the hash is path.hashCode() * 31 plus the unit's hash.
 */
package adslot;

public final class AdUnitPath {
    public static final AdUnitPathCompanion Companion = new AdUnitPathCompanion();
    public final AdUnit adUnit;
    public final String path;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdUnitPath)) {
            return false;
        }
        AdUnitPath adUnitPath = (AdUnitPath) obj;
        return lc.c_2.g(this.path, adUnitPath.path) && lc.c_2.g(this.adUnit, adUnitPath.adUnit);
    }

    @Override
    public final int hashCode() {
        return this.adUnit.hashCode() + (this.path.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "HighfivveAdUnitPath(path=" + this.path + ", adUnit=" + this.adUnit + ")";
    }

    public AdUnitPath(int seen, String path, AdUnit adUnit) {
        // Bit 0 marks the path and bit 1 the unit. For example, a unit-only input gives a mask of
        // 2, and 2 & 3 is not 3, so it fails.
        if (3 != (seen & 3)) {
            md.e_2.k0(seen, 3, AdUnitPathSerializer.descriptor);
            throw null;
        }
        this.path = path;
        this.adUnit = adUnit;
    }
}
