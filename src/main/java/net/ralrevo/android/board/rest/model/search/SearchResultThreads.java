/*
 * SearchResultThreads describes one thread found by a search. It holds the id, title, excerpt,
 * reply count, creation and last-post dates, author, board, thread type and a score. It has
 * getters only, and validate splits the fields between a number check and a not-null check.
 */
package net.ralrevo.android.board.rest.model.search;

import validation.Validatable;

import java.util.Date;

import net.ralrevo.android.board.rest.model.ThreadType;
import net.ralrevo.android.board.rest.model.ValidationException;
import net.ralrevo.android.board.rest.model.user.Author;

import support.ActivityInjector;

public class SearchResultThreads implements Validatable {

    private int _id;

    private String _title;

    private String _excerpt;

    private int _numberOfReplies;

    private Date _creationDate;

    private Date _lastPostDate;

    private Author _author;

    private SearchResultBoardId _board;

    /**
     * Because this starts as ThreadType.thread, it passes the not-null check in validate unless
     * something replaces it with null.
     */
    private ThreadType _threadType = ThreadType.thread;

    /**
     * The float score is not checked by validate.
     */
    private float _score;

    public Author getAuthor() {
        return _author;
    }

    public SearchResultBoardId getBoard() {
        return _board;
    }

    public Date getCreationDate() {
        return _creationDate;
    }

    public String getExcerpt() {
        return _excerpt;
    }

    public int getId() {
        return _id;
    }

    public Date getLastPostDate() {
        return _lastPostDate;
    }

    public int getNumberOfReplies() {
        return _numberOfReplies;
    }

    public float getScore() {
        return _score;
    }

    public ThreadType getThreadType() {
        return _threadType;
    }

    public String getTitle() {
        return _title;
    }

    @Override
    public void validate() throws ValidationException {
        // The int id and the reply count go to validateNumbers first. If that call throws, the
        // not-null check on the reference fields below is never reached.
        ActivityInjector.validateNumbers(_id, _numberOfReplies);
        // The board is only checked for presence. Its own validate method, which checks its id and
        // name, is not called here.
        ActivityInjector.validateNotNull(_title, _excerpt, _creationDate, _lastPostDate, _author, _threadType,
                _board);
    }
}
