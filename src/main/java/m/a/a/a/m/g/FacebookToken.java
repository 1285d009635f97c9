/*
 * Carries three strings, the access token, the Facebook id and the name, as an immutable
 * Parcelable so they can travel between screens in an Intent or Bundle. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order; changing one without the other silently
 * swaps the values.
 */
package m.a.a.a.m.g;

import android.os.Parcel;
import android.os.Parcelable;

/** What the forum handed out for a Facebook account it doesn't know yet: the token to register it with, its id and name. */
public final class FacebookToken implements Parcelable {
    public static final Creator<FacebookToken> CREATOR = new Creator<FacebookToken>() {
        @Override
        public FacebookToken createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three reads follow the write order:
            // token, id, name.
            return new FacebookToken(in.readString(), in.readString(), in.readString());
        }

        @Override
        public FacebookToken[] newArray(int size) {
            // The slots of the new array start out null.
            return new FacebookToken[size];
        }
    };

    private final String accessToken;
    private final String facebookId;
    private final String name;

    public FacebookToken(String accessToken, String facebookId, String name) {
        this.accessToken = accessToken;
        this.facebookId = facebookId;
        this.name = name;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessToken);
        dest.writeString(facebookId);
        dest.writeString(name);
    }
}
