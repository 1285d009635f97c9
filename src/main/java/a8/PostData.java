/*
 * Mutable holder for one new post: the thread id is fixed at construction, while the text, title,
 * editor options, images and files are set separately.
 */
package a8;

import attachments.Attachment;

import editing.EditorContent;

import gallery.EditorGalleryItem;

import java.util.ArrayList;
import java.util.List;

/** A new post (reply or quote) for one thread: its text, options, images and file. */
public class PostData {
    private final int threadId;
    private String text;
    private String title;
    private EditorContent.Options options;
    /**
     * Both lists start empty, so their getters return a list before any setter runs; the setters
     * store the given list itself, not a copy, and can also store null.
     */
    private List<EditorGalleryItem> images = new ArrayList<>();
    private List<Attachment> files = new ArrayList<>();

    public PostData(int threadId) {
        this.threadId = threadId;
    }

    public int getThreadId() {
        return threadId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public EditorContent.Options getOptions() {
        return options;
    }

    public void setOptions(EditorContent.Options options) {
        this.options = options;
    }

    public List<EditorGalleryItem> getImages() {
        return images;
    }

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
