package editing;

import attachments.Attachment;

import gallery.EditorGalleryItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.ralrevo.android.board.rest.model.ThreadType;
import net.ralrevo.android.board.rest.model.Vehicle;

/** What the editor holds when it is sent: text, options, images, the attached file, and for a new thread its title and vehicles. */
public class EditorContent {
    /** The post's options. */
    public static final class Options {
        private final boolean postAsModerator;
        private final boolean subscribeToThread;

        Options(boolean postAsModerator, boolean subscribeToThread) {
            this.postAsModerator = postAsModerator;
            this.subscribeToThread = subscribeToThread;
        }

        public boolean isPostAsModerator() {
            return postAsModerator;
        }

        public boolean isSubscribeToThread() {
            return subscribeToThread;
        }
    }

    /**
     * Built once from the two flags given to the constructor; the options cannot change
     * afterwards.
     */
    private final Options options;
    private final String text;
    private final Attachment attachment;
    /**
     * The list is held as given, not copied, so later changes by the caller show here.
     */
    private final List<EditorGalleryItem> images;
    private final String title;
    private final ArrayList<Vehicle> vehicles;

    public EditorContent(boolean postAsModerator, boolean subscribeToThread, String text, Attachment attachment,
            List<EditorGalleryItem> images, String title, ArrayList<Vehicle> vehicles) {
        this.options = new Options(postAsModerator, subscribeToThread);
        this.text = text;
        this.attachment = attachment;
        this.images = images;
        this.title = title;
        this.vehicles = vehicles;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public Options getOptions() {
        return options;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    public List<EditorGalleryItem> getImages() {
        return images;
    }

    /** The attached file, unless there is none or it was removed. */
    public List<Attachment> getFiles() {
        // Zero or one entry: a null attachment and an empty one both give an empty list. Both
        // lists returned are immutable, so callers must copy them before adding.
        return attachment == null || attachment.isEmpty() ? Collections.emptyList() : Collections.singletonList(attachment);
    }

    /** Null for a new thread's vehicles when the editor writes a post. */
    public ArrayList<Vehicle> getVehicles() {
        return vehicles;
    }

    /** The editor has no category field. */
    public String getCategory() {
        // Always null, whatever was passed to the constructor.
        return null;
    }

    /** The editor has no subtitle field. */
    public String getSubtitle() {
        return null;
    }

    /** The editor writes plain threads. */
    public ThreadType getThreadType() {
        return ThreadType.thread;
    }
}
