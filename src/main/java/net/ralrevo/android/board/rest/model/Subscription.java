/*
 * Holds one subscription entry and validates it in two stages: first the required fields, then the
 * teaser against the content type named by the type string.
 */
package net.ralrevo.android.board.rest.model;

import validation.Validatable;

import g7.ContentType;

import java.util.Date;

import support.ActivityInjector;

public class Subscription implements Validatable {

    private Integer _id;
    private boolean _isUnread;
    private SubscriptionTeaser _teaser;
    private String _title;
    /**
     * Raw type text; validate() resolves it with ContentType.valueOf, so it must match a constant
     * name exactly, including case.
     */
    private String __type;
    private Date _updated;
    private String _url;

    public Integer getId() {
        return _id;
    }

    public SubscriptionTeaser getTeaser() {
        return _teaser;
    }

    public String getTitle() {
        return _title;
    }

    public String getType() {
        return __type;
    }

    public Date getUpdated() {
        return _updated;
    }

    public String getUrl() {
        return _url;
    }

    public boolean isUnread() {
        return _isUnread;
    }

    public void setId(Integer id) {
        this._id = id;
    }

    public void setIsUnread(boolean isUnread) {
        this._isUnread = isUnread;
    }

    public void setTeaser(SubscriptionTeaser teaser) {
        this._teaser = teaser;
    }

    public void setTitle(String title) {
        this._title = title;
    }

    public void setType(String type) {
        this.__type = type;
    }

    public void setUpdated(Date updated) {
        this._updated = updated;
    }

    public void setUrl(String url) {
        this._url = url;
    }

    @Override
    public void validate() throws ValidationException {

        ActivityInjector.validateNotNull(_id, __type, _title, _url, _teaser);
        ActivityInjector.checkOptional(_updated);

        // The try covers both the lookup and the teaser check, so an IllegalArgumentException from
        // either is wrapped as a ValidationException with the subscription type message; a
        // ValidationException from the teaser passes through unwrapped.
        try {
            ContentType contentType = ContentType.valueOf(__type);

            _teaser.validate(contentType);

        } catch (IllegalArgumentException e) {
            throw new ValidationException("Failed to resolve subscription type", e);
        }
    }

}
