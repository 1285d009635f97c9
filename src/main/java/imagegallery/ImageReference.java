package imagegallery;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One image of the image gallery: a content or file URI, a web address, or a drawable resource.
 * Travels in intents both as a Parcelable and, in lists, as a Serializable.
 */
public final class ImageReference implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    public enum Type {
        uri,
        url,
        resource
    }

    private final Type type;
    /**
     * Held as strings, not Uri, so the object stays Serializable.
     */
    private final String uri;
    private final String url;
    private final Integer resource;

    /** An image on the web. */
    public ImageReference(String url) {
        this(Type.url, null, url, null);
    }

    /** An image on the device. */
    public ImageReference(Uri uri) {
        this(Type.uri, uri.toString(), null, null);
    }

    private ImageReference(Type type, String uri, String url, Integer resource) {
        this.type = type;
        this.uri = uri;
        this.url = url;
        this.resource = resource;
    }

    public Type getType() {
        return type;
    }

    public Uri getUri() {
        // Null for web and resource images.
        return uri != null ? Uri.parse(uri) : null;
    }

    public String getUrl() {
        return url;
    }

    public Integer getResource() {
        return resource;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel reads in this same order; the three strings are told apart only by
        // position.
        dest.writeString(type.name());
        dest.writeString(uri);
        dest.writeString(url);
        // writeValue, not writeInt, so a null resource survives the trip.
        dest.writeValue(resource);
    }

    public static final Creator<ImageReference> CREATOR = new Creator<ImageReference>() {
        @Override
        public ImageReference createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the reads happen in the order they were
            // written.
            return new ImageReference(Type.valueOf(source.readString()), source.readString(), source.readString(),
                    (Integer) source.readValue(Integer.class.getClassLoader()));
        }

        @Override
        public ImageReference[] newArray(int size) {
            return new ImageReference[size];
        }
    };
}
