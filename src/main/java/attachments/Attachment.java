package attachments;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The file attached to a post. A persistent attachment is already stored with the post (it has
 * the server's id); once the user removes it, it keeps the id but loses its title and counts as
 * empty, so the edit can tell the server to delete it.
 */
public class Attachment implements Parcelable {
    private final Integer id;
    private final Uri uri;
    private final String title;
    private final boolean persistent;

    public Attachment(Integer id, Uri uri, String title, boolean persistent) {
        this.id = id;
        this.uri = uri;
        this.title = title;
        this.persistent = persistent;
    }

    /**
     * Reads in the order writeToParcel writes: id, uri, title, persistent. Changing either order
     * breaks the other.
     */
    private Attachment(Parcel in) {
        // readValue and writeValue carry a null id, which readInt could not.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        uri = in.readParcelable(Uri.class.getClassLoader());
        title = in.readString();
        // persistent travels as an int: 1 for true, 0 for false.
        persistent = in.readInt() != 0;
    }

    public Integer getId() {
        return id;
    }

    public Uri getUri() {
        return uri;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPersistent() {
        return persistent;
    }

    /** A stored attachment the user removed. */
    public boolean isEmpty() {
        // A title-less attachment that was never persistent is not empty, and a persistent one
        // that still has a title is kept.
        return persistent && title == null;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(id);
        out.writeParcelable(uri, flags);
        out.writeString(title);
        out.writeInt(persistent ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel in) {
            return new Attachment(in);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };
}
