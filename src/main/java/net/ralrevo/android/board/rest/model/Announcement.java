/*
 * Data holder for an announcement with id, start date, link, text, title and an
 * anonymous-visibility flag. validate accepts it only when both id and title are set; every other
 * field may stay null.
 */
package net.ralrevo.android.board.rest.model;

import validation.Validatable;

import java.util.Date;

public class Announcement implements Validatable {

    private String _id;
    private Date _startDate;
    private String _url;
    private String _text;
    private String _title;
    private boolean _visibleForAnonymous;

    public String getId() {
        return _id;
    }

    public Date getStartDate() {
        return _startDate;
    }

    public String getText() {
        return _text;
    }

    public String getTitle() {
        return _title;
    }

    public String getUrl() {
        return _url;
    }

    /**
     * Despite the getter-style name, this overload takes a boolean and sets the flag.
     */
    public void isVisibleForAnonymous(boolean isAnonymousVisible) {
        _visibleForAnonymous = isAnonymousVisible;
    }

    public boolean isVisibleForAnonymous() {
        return _visibleForAnonymous;
    }

    public void setId(String id) {
        _id = id;
    }

    public void setStartDate(Date startDate) {
        _startDate = startDate;
    }

    public void setText(String text) {
        _text = text;
    }

    public void setTitle(String title) {
        _title = title;
    }

    public void setUrl(String url) {
        _url = url;
    }

    @Override
    public void validate() throws ValidationException {
        // Example: an announcement with an id but no title throws ValidationException; a missing
        // url or text does not.
        if (_id == null || _title == null) {
            throw new ValidationException();
        }
    }
}
