/*
 * Data holder for a gallery image's id, thumbnail url, title and url; validate checks all four
 * together.
 */
package net.ralrevo.android.board.rest.model;

import validation.Validatable;

import support.ActivityInjector;

public class GalleryImageReference implements Validatable {

    /**
     * A boxed Integer, so unlike Attachment's int id it can be null and validate has a case to
     * reject.
     */
    private Integer _id;
    private String _thumbnailUrl;
    private String _title;
    private String _url;

    public Integer getId() {
        return _id;
    }

    public String getThumbnailUrl() {
        return _thumbnailUrl;
    }

    public String getTitle() {
        return _title;
    }

    public String getUrl() {
        return _url;
    }

    public void setId(Integer id) {
        _id = id;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        _thumbnailUrl = thumbnailUrl;
    }

    public void setTitle(String title) {
        _title = title;
    }

    public void setUrl(String url) {
        _url = url;
    }

    @Override
    public void validate() throws ValidationException {
        // Passes all four fields in one call to ActivityInjector.validateNotNull, so the thumbnail
        // url gets the same check as the others.
        ActivityInjector.validateNotNull(_id, _title, _url, _thumbnailUrl);
    }
}
