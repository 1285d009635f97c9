/*
 * Immutable parcelable holding two version ints, a label and a long timestamp. writeToParcel
 * stores them as numbered fields inside a single object header. CREATOR is a MultiParcelCreator
 * built with 2.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.BaseParcelable;
import parcelwriter.ParcelWriter;

public final class VersionedMetadata extends BaseParcelable
{
    public static final Parcelable.Creator<VersionedMetadata> CREATOR;
    public final int majorVersion;
    public final int minorVersion;
    public final String label;
    public final long timestamp;
    
    static {
        CREATOR = new MultiParcelCreator(2);
    }
    
    /**
     * The constructor takes the timestamp before the label, while the parcel writes the label as
     * field 3 and the timestamp as field 4. Callers must follow the constructor's order.
     */
    public VersionedMetadata(final int majorVersion, final int minorVersion, final long timestamp, final String label) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.label = label;
        this.timestamp = timestamp;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // beginObject returns a header position that finishObject needs to close the object. The
        // fields between them use ids 1 to 4, and any reader has to use the same ids.
        final int header = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, this.majorVersion);
        ParcelWriter.writeInt(parcel, 2, this.minorVersion);
        ParcelWriter.writeString(parcel, 3, this.label);
        ParcelWriter.writeLong(parcel, 4, this.timestamp);
        ParcelWriter.finishObject(parcel, header);
    }
}
