/*
 * PromotionTeaser carries the same promotion fields as Event, plus a prestitial title and a
 * prestitial bubble flag, each with a getter and setter. Its validate method passes the same six
 * reference fields to ActivityInjector.validateNotNull.
 */
package net.ralrevo.android.board.rest.model.promotion;

import validation.Validatable;

import java.util.Date;

import net.ralrevo.android.board.rest.model.ValidationException;

import support.ActivityInjector;

public class PromotionTeaser implements Validatable {

    private String _advertiserName;

    private boolean _active;

    private int _id;

    private Date _publishDate;

    private String _teaserImage;

    private String _logoImage;

    private String _title;

    private String _url;

    /**
     * This flag and the prestitial title below are not passed to the check in validate. A teaser
     * can pass validation with the flag left false and the title left null.
     */
    private boolean _prestitialShowBubble;

    private String _prestitialTitle;

    public String getAdvertiserName() {
        return _advertiserName;
    }

    public int getId() {
        return _id;
    }

    public String getLogoImage() {
        return _logoImage;
    }

    public String getPrestitialTitle() {
        return _prestitialTitle;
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

    public boolean isPrestitialShowBubble() {
        return _prestitialShowBubble;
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

    public void setPrestitialShowBubble(boolean prestitialShowBubble) {
        _prestitialShowBubble = prestitialShowBubble;
    }

    public void setPrestitialTitle(String prestitialTitle) {
        _prestitialTitle = prestitialTitle;
    }

    /**
     * The Date reference is stored as given, and getPublishDate returns that same instance.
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
        // The id, the active flag and both prestitial fields are left out here, so only these six
        // values take part in the check.
        ActivityInjector.validateNotNull(_title, _advertiserName, _publishDate, _teaserImage, _logoImage,
                _url);
    }

}
