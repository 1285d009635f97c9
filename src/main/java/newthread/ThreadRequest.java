/*
 * A mutable holder for a new thread. The board is fixed at construction; every other field is
 * filled one at a time through setters. All fields start null except the vehicle list, which
 * starts empty. Category, subtitle, type and attachment id can be set but have no getter here.
 */
package newthread;

import android.net.Uri;

import java.util.ArrayList;

import net.ralrevo.android.board.rest.model.ThreadType;
import net.ralrevo.android.board.rest.model.Vehicle;

/** A new thread for one board as the editor collected it. */
public class ThreadRequest {
    private final String boardId;
    private String title;
    private String text;
    private String category;
    private String subtitle;
    /**
     * Starts as an empty list, so getVehicles gives a list even if setVehicles is never called.
     */
    private ArrayList<Vehicle> vehicles = new ArrayList<>();
    private ThreadType type;
    private Uri attachmentUri;
    /**
     * Boxed Integer, so it stays null until an id is set.
     */
    private Integer attachmentId;

    public ThreadRequest(String boardId) {
        this.boardId = boardId;
    }

    public String getBoardId() {
        return boardId;
    }

    public String getTitle() {
        return title;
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

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Returns the held list itself, so adding to it changes this request.
     */
    public ArrayList<Vehicle> getVehicles() {
        return vehicles;
    }

    public void setVehicles(ArrayList<Vehicle> vehicles) {
        // Replaces the list wholesale; later changes to the list passed in show up here.
        this.vehicles = vehicles;
    }

    public void setType(ThreadType type) {
        this.type = type;
    }

    public Uri getAttachmentUri() {
        return attachmentUri;
    }

    public void setAttachmentUri(Uri attachmentUri) {
        this.attachmentUri = attachmentUri;
    }

    public void setAttachmentId(Integer attachmentId) {
        this.attachmentId = attachmentId;
    }
}
