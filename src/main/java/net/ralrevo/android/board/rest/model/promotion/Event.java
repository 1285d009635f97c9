/*
 * Event holds one promotion entry: advertiser name, active flag, numeric id, publish date, teaser
 * and logo image strings, title and URL, each with a getter and setter. Its validate method passes
 * the six reference fields to ActivityInjector.validateNotNull and does nothing else.
 */
package net.ralrevo.android.board.rest.model.promotion;

import validation.Validatable;

import java.util.Date;

import net.ralrevo.android.board.rest.model.ValidationException;

import support.ActivityInjector;

public class Event implements Validatable {

    private String _advertiserName;

    private boolean _active;

    private int _id;

    private Date _publishDate;

    private String _teaserImage;

    private String _logoImage;

    private String _title;

    private String _url;

    public String getAdvertiserName() {
        return _advertiserName;
    }

    public int getId() {
        return _id;
    }

    public String getLogoImage() {
        return _logoImage;
    }

    public Date getPublishDate() {
        return _publishDate;
    }

    public String getTeaserImage() {
        return _teaserImage;
    }

    public String getTitle() {
        return _title;
    }

    public String getUrl() {
        return _url;
    }

    public boolean isActive() {
        return _active;
    }

    public void setActive(boolean active) {
        _active = active;
    }

    public void setAdvertiserName(String advertiserName) {
        _advertiserName = advertiserName;
    }

    public void setId(int id) {
        _id = id;
    }

    public void setLogoImage(String logoImage) {
        _logoImage = logoImage;
    }

    /**
     * The setter stores the caller's Date object and the getter returns that same object, so
     * changing it outside also changes this event.
     */
    public void setPublishDate(Date publishDate) {
        _publishDate = publishDate;
    }

    public void setTeaserImage(String teaserImage) {
        _teaserImage = teaserImage;
    }

    public void setTitle(String title) {
        _title = title;
    }

    public void setUrl(String url) {
        _url = url;
    }

    @Override
    public void validate() throws ValidationException {
        // The id and the active flag are not passed to the check. Their defaults of 0 and false
        // therefore never affect whether validate throws.
        ActivityInjector.validateNotNull(_title, _advertiserName, _publishDate, _teaserImage, _logoImage,
                _url);
    }

}
