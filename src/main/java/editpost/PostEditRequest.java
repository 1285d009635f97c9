/*
 * Mutable holder for an edited post, filled through setters before it is sent; only the post id is
 * fixed at construction.
 */
package editpost;

import attachments.Attachment;

import gallery.EditorGalleryItem;

import java.util.ArrayList;
import java.util.List;

/** An edited post: its new text, the images it keeps or gains, and its file. */
public class PostEditRequest {
    private final int postId;
    private String title;
    private String text;
    /**
     * Images and files start as empty lists, so their getters return null only after a setter was
     * given null.
     */
    private List<EditorGalleryItem> images = new ArrayList<>();
    private List<Attachment> files = new ArrayList<>();

    public PostEditRequest(int postId) {
        this.postId = postId;
    }

    public int getPostId() {
        return postId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<EditorGalleryItem> getImages() {
        return images;
    }

    /**
     * The list is stored as given, not copied, so later changes by the caller show here.
     */
    public void setImages(List<EditorGalleryItem> images) {
        this.images = images;
    }

    public List<Attachment> getFiles() {
        return files;
    }

    public void setFiles(List<Attachment> files) {
        this.files = files;
    }
}
