/*
 * Holds one board post as a mutable bean: each field has a plain getter and setter, and validate()
 * runs the Validatable checks over the fields. The checks are handed to static ActivityInjector
 * helpers, grouped as numeric fields, required references, the image list and the optional
 * attachment. Fields passed to no helper, such as the excerpt, gallery id, image count, edit limit
 * and the two flags, are not checked.
 */
package net.ralrevo.android.board.rest.model;

import validation.Validatable;

import java.util.Date;
import java.util.List;

import net.ralrevo.android.board.rest.model.user.Author;

import support.ActivityInjector;

public class Post implements Validatable {
    private Attachment _attachment;
    private Author _author;
    private Date _created;
    private long _editableTo;
    private String _excerpt;
    /**
     * Boxed, so it can stay null; validate() does not pass it to any check.
     */
    private Integer _galleryId;
    private int _id;
    private int _imageCount;
    private List<GalleryImageReference> _images;
    private boolean _isPostedByModerator;
    private boolean _isVisible;
    private int _numberOfThumbsUp;
    private String _text;
    private int _threadId;

    public Attachment getAttachment() {
        return _attachment;
    }

    public Author getAuthor() {
        return _author;
    }

    public Date getCreated() {
        return _created;
    }

    public long getEditableTo() {
        return _editableTo;
    }

    public String getExcerpt() {
        return _excerpt;
    }

    public Integer getGalleryId() {
        return _galleryId;
    }

    public int getId() {
        return _id;
    }

    public int getImageCount() {
        return _imageCount;
    }

    public List<GalleryImageReference> getImages() {
        return _images;
    }

    public int getNumberOfThumbsUp() {
        return _numberOfThumbsUp;
    }

    public String getText() {
        return _text;
    }

    public int getThreadId() {
        return _threadId;
    }

    public boolean isPostedByModerator() {
        return _isPostedByModerator;
    }

    public boolean isVisible() {
        return _isVisible;
    }

    public void setAttachment(Attachment attachment) {
        _attachment = attachment;
    }

    public void setAuthor(Author author) {
        _author = author;
    }

    public void setCreated(Date created) {
        _created = created;
    }

    public void setEditableTo(long editableTo) {
        _editableTo = editableTo;
    }

    public void setExcerpt(String excerpt) {
        _excerpt = excerpt;
    }

    public void setGalleryId(Integer galleryId) {
        _galleryId = galleryId;
    }

    public void setId(int id) {
        _id = id;
    }

    public void setImageCount(int imageCount) {
        _imageCount = imageCount;
    }

    public void setImages(List<GalleryImageReference> images) {
        _images = images;
    }

    public void setIsPostedByModerator(boolean isPostedByModerator) {
        _isPostedByModerator = isPostedByModerator;
    }

    public void setIsVisible(boolean isVisible) {
        _isVisible = isVisible;
    }

    public void setNumberOfThumbsUp(int numberOfThumbsUp) {
        _numberOfThumbsUp = numberOfThumbsUp;
    }

    public void setText(String text) {
        _text = text;
    }

    public void setThreadId(int threadId) {
        _threadId = threadId;
    }

    /**
     * Calls the four helpers in a fixed order; if one throws ValidationException, the later ones
     * do not run and the exception reaches the caller unchanged, since nothing here catches it.
     * Id, thread id and thumbs-up count go to validateNumbers; created date, text and author go to
     * validateNotNull; the image list and the attachment each get their own helper.
     */
    @Override
    public void validate() throws ValidationException {
        ActivityInjector.validateNumbers(_id, _threadId, _numberOfThumbsUp);
        ActivityInjector.validateNotNull(_created, _text, _author);
        ActivityInjector.validateItems(_images);
        ActivityInjector.checkOptional(_attachment);
    }
}
