/*
 * Carries the input for creating a thread: title, text, assigned vehicles and the moderator and
 * subscribe choices.
 */
package net.ralrevo.android.board.rest.model;

import java.util.Collections;
import java.util.List;

public class ThreadCreationWrapper {

    /**
     * Starts as Collections.emptyList(), so the getter returns an empty list instead of null until
     * set; that list is immutable, and adding to it throws UnsupportedOperationException.
     * setAssignedVehicles stores whatever it is given, null included.
     */
    private List<Vehicle> _assignedVehicles = Collections.emptyList();
    private boolean _postAsModerator;
    private String _text;
    private String _title;
    private boolean _subscribeToThread;

    public List<Vehicle> getAssignedVehicles() {
        return _assignedVehicles;
    }

    public String getText() {

        return _text;
    }

    public String getTitle() {
        return _title;
    }

    public boolean isPostAsModerator() {
        return _postAsModerator;
    }

    public boolean isSubscribeToThread() {
        return _subscribeToThread;
    }

    public void setAssignedVehicles(List<Vehicle> assignedVehicles) {
        _assignedVehicles = assignedVehicles;
    }

    public void setPostAsModerator(boolean postAsModerator) {
        this._postAsModerator = postAsModerator;
    }

    public void setSubscribeToThread(boolean subscribeToThread) {
        this._subscribeToThread = subscribeToThread;
    }

    public void setText(String text) {
        this._text = text;
    }

    public void setTitle(String title) {
        this._title = title;
    }

}
