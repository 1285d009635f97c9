/*
 * Holds a short preview of a post with its thread, title, link and modification time, as a mutable
 * bean whose validate() hands fields to ActivityInjector helpers. Id and thread id are boxed
 * Integers, so either can be null before validation.
 */
package net.ralrevo.android.board.rest.model;

import validation.Validatable;

import java.util.Date;

import net.ralrevo.android.board.rest.model.user.Author;

import support.ActivityInjector;

public class PostTeaser implements Validatable {
    
    private Author _author;
    private String _excerpt;
    private Integer _id;
    private Date _modified;
    private Integer _threadId;
    /**
     * Not passed to any check in validate(), so it may still be null after validation.
     */
    private ThreadType _threadType;
    private String _title;
    private String _url;
    
    public Author getAuthor() {
        return _author;
    }
    
    public String getExcerpt() {
        return _excerpt;
    }
    
    public Integer getId() {
        return _id;
    }
    
    public Date getModified() {
        return _modified;
    }
    
    public Integer getThreadId() {
        return _threadId;
    }
    
    public ThreadType getThreadType() {
        return _threadType;
    }
    
    public String getTitle() {
        return _title;
    }
    
    public String getUrl() {
        return _url;
    }
    
    public void setAuthor(Author author) {
        this._author = author;
    }
    
    public void setExcerpt(String excerpt) {
        this._excerpt = excerpt;
    }
    
    public void setId(Integer id) {
        this._id = id;
    }
    
    public void setModified(Date modified) {
        this._modified = modified;
    }
    
    public void setThreadId(Integer threadId) {
        this._threadId = threadId;
    }
    
    public void setThreadType(ThreadType threadType) {
        this._threadType = threadType;
    }
    
    public void setTitle(String title) {
        this._title = title;
    }
    
    public void setUrl(String url) {
        this._url = url;
    }
    
    /**
     * Id, url, excerpt and modified date go to validateNotNull and the author to checkOptional;
     * title, thread id and thread type are not checked.
     */
    @Override
    public void validate() throws ValidationException {
        ActivityInjector.validateNotNull(_id, _url, _excerpt, _modified);
        ActivityInjector.checkOptional(_author);
    }
    
}
