package viewthread;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import net.ralrevo.android.board.thread.ViewThreadActivity;

/**
 * The thread screen's toolbar: it shows the page the reader is on as its subtitle, and a tap on
 * it opens or closes the page picker. Hidden while posts are being selected.
 */
public final class ViewThreadCustomToolbar {
    private final ViewThreadActivity activity;
    private final Toolbar toolbar;
    /**
     * Kept while hidden, so setVisible(true) brings the page subtitle back without a new setTitle.
     */
    private String title;
    private boolean visible = true;

    public ViewThreadCustomToolbar(ViewThreadActivity activity, Toolbar toolbar) {
        this.activity = activity;
        this.toolbar = toolbar;
    }

    public void setup() {
        toolbar.setOnClickListener(v -> activity.togglePagerVisibility());
    }

    public void setTitle(String title) {
        this.title = title;
        refresh();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        refresh();
    }

    /** The picker was opened or closed. */
    public void updateState() {
        refresh();
    }

    public void refresh() {
        ActionBar actionBar = activity.getSupportActionBar();
        // Without a support action bar the subtitle is skipped; the next refresh sets it.
        if (actionBar != null) {
            // A null subtitle removes it while posts are selected.
            actionBar.setSubtitle(visible ? title : null);
        }
    }
}
