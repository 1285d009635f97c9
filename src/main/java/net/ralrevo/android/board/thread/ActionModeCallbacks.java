package net.ralrevo.android.board.thread;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import net.ralrevo.android.board.R;

/**
 * The text selection menu of a post: it adds "quote" for the post whose text is selected and tells
 * the thread screen while a selection is active.
 */
public final class ActionModeCallbacks implements ActionMode.Callback {
    /** The thread screen. */
    public interface Listener {
        void setContextualActionModeActive(boolean active);

        /** Quotes the selected text of the post at the list position. */
        void quotePostWithContent(int position, int postId);
    }

    private final Listener listener;
    private boolean active;
    /**
     * Both stay -1 until setSelectedPost, and the quote item does nothing while position is below
     * 0.
     */
    private int position = -1;
    private int postId = -1;

    public ActionModeCallbacks(Listener listener) {
        this.listener = listener;
    }

    /** The post whose text a selection is about to start in. */
    public void setSelectedPost(int position, int postId) {
        this.position = position;
        this.postId = postId;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        active = true;
        menu.add(Menu.NONE, R.id.thread_view_selection_quote, Menu.NONE, R.string.view_thread_selection_quote);
        listener.setContextualActionModeActive(true);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // The menu built in onCreateActionMode never changes, so there is nothing to update.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == R.id.thread_view_selection_quote && position >= 0) {
            listener.quotePostWithContent(position, postId);
            // Finishing the mode calls onDestroyActionMode, which clears the active flag and tells
            // the thread screen.
            mode.finish();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // position and postId are kept, so a later selection quotes the same post unless
        // setSelectedPost is called again.
        active = false;
        listener.setContextualActionModeActive(false);
    }
}
