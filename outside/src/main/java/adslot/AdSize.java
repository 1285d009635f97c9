/*
 * Holds an immutable height and width pair with value equality. AdSizeSerializer builds it and
 * passes a bit mask that records which of the two fields were read.
 */
package adslot;

public final class AdSize {
    public static final AdSizeCompanion Companion = new AdSizeCompanion();
    public final int height;
    public final int width;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdSize)) {
            return false;
        }
        AdSize adSize = (AdSize) obj;
        return this.height == adSize.height && this.width == adSize.width;
    }

    @Override
    public final int hashCode() {
        return (this.height * 31) + this.width;
    }

    @Override
    public final String toString() {
        return "HighfivveAdSize(height=" + this.height + ", width=" + this.width + ")";
    }

    public AdSize(int seen, int height, int width) {
        // Both low bits must be set. For example, a mask of 1 (height only) gives 1 & 3 = 1, so
        // the constructor never returns and no half-filled size can exist.
        if (3 != (seen & 3)) {
            md.e_2.k0(seen, 3, AdSizeSerializer.descriptor);
            throw null;
        }
        this.height = height;
        this.width = width;
    }
}
