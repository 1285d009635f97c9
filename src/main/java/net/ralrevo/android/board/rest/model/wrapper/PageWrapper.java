package net.ralrevo.android.board.rest.model.wrapper;

import validation.Validatable;

import net.ralrevo.android.board.rest.model.ValidationException;

/**
 * Base DTO for paged entity lists like posts/threads/etc. It provides the current page
 * and the total number of pages.
 */
public class PageWrapper implements Validatable {
    private int _numberOfPages;
    private int _page;

    public int getNumberOfPages() {
        return _numberOfPages;
    }

    public int getPage() {
        return _page;
    }

    @Override
    public void validate() throws ValidationException {
        // A negative page number or page count fails validation, while zero passes; nothing checks
        // that the page lies within the page count.
        if (_page < 0 || _numberOfPages < 0) {
            throw new ValidationException();
        }
    }
}
