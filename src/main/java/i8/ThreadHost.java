package i8;

import b6.ActivityComponent;

/** The thread screen as its fragments see it. */
public interface ThreadHost {
    int getThreadId();

    ActivityComponent getComponent();

    ThreadEntryPoint getInitialEntryPoint();

    ViewThreadMetadata getViewThreadMetadata();

    /** The page (from 0) of pageCount the reader is on. */
    void updatePageTitle(int currentPage, int pageCount);

    /** Reloads the thread, its posts and, with reloadMenu, its menu. */
    void onRefresh(boolean reloadMenu);

    /**
     * These defaults only forward to the other names, so an implementation provides just the
     * abstract methods.
     */
    default ThreadEntryPoint getEntryPoint() {
        return getInitialEntryPoint();
    }

    default ViewThreadMetadata getMetadata() {
        return getViewThreadMetadata();
    }

    default void onPageChanged(int currentPage, int pageCount) {
        updatePageTitle(currentPage, pageCount);
    }
}
