/*
 * Carries a type, a version and a label as a Parcelable. They are written as fields 1, 2 and 3
 * between the header ParcelWriter opens and the one it closes. Reading back is left to the
 * IndexedCreator set as CREATOR.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import creators.IndexedCreator;
import parcelable.BaseParcelable;
import serialization.ParcelWriter;

public final class ParcelableInfo extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableInfo> CREATOR = new IndexedCreator(24);
    public final int type;
    public final int version;
    public final String label;

    /**
     * The constructor takes label before version, while the parcel writes version as field 2 and
     * label as field 3.
     */
    public ParcelableInfo(int type, String label, int version) {
        this.type = type;
        this.version = version;
        this.label = label;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, type);
        ParcelWriter.writeInt(parcel, 2, version);
        ParcelWriter.writeString(parcel, 3, label);
        ParcelWriter.finishHeader(parcel, header);
    }
}
