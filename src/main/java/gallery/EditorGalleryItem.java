package gallery;

import android.net.Uri;

import java.io.Serializable;

/** One image of the post editor's gallery: its id, its file, its place in the gallery and its title. */
public class EditorGalleryItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int imageId;
    /**
     * Held as a string because Uri is not Serializable; getImageUri parses a new Uri on each call.
     */
    private final String imageUri;
    private final Integer position;
    /**
     * The only mutable field; the copy constructor carries it over.
     */
    private String title;

    public EditorGalleryItem(int imageId, Uri imageUri, Integer position) {
        this.imageId = imageId;
        // A null imageUri throws here.
        this.imageUri = imageUri.toString();
        this.position = position;
    }

    /** A copy, title included. */
    public EditorGalleryItem(EditorGalleryItem item) {
        this.imageId = item.imageId;
        this.imageUri = item.imageUri;
        this.position = item.position;
        this.title = item.title;
    }

    public int getImageId() {
        return imageId;
    }

    public Uri getImageUri() {
        return Uri.parse(imageUri);
    }

    public Integer getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
