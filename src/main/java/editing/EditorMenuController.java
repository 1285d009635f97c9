package editing;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ProgressBar;

import net.ralrevo.android.board.R;

/**
 * The editor's send and drafts actions: send is enabled only while the text is within its limits,
 * shows a progress indicator while a post is on its way, and the drafts action shows the number of
 * saved drafts. The state is kept while the menu is rebuilt.
 */
public class EditorMenuController {
    /**
     * Null until setupMenu. Earlier calls only store their state, which is applied when the menu
     * arrives.
     */
    private Menu menu;
    private Context context;
    private boolean sendEnabled;
    private boolean progress;
    private int draftCount;

    public void setupMenu(Menu menu, Context context, boolean sendEnabled) {
        this.menu = menu;
        this.context = context;
        this.sendEnabled = sendEnabled;
        update();
    }

    public void setSendEnabled(boolean enabled) {
        sendEnabled = enabled;
        update();
    }

    public void showProgress() {
        progress = true;
        update();
    }

    public void hideProgress() {
        progress = false;
        update();
    }

    /**
     * A null context keeps the one given earlier.
     */
    public void setDraftCount(int count, Context context) {
        draftCount = count;
        if (context != null) {
            this.context = context;
        }
        update();
    }

    private void update() {
        if (menu == null || context == null) {
            return;
        }
        MenuItem send = menu.findItem(R.id.editor_send_action);
        if (send != null) {
            // Send stays disabled while a post is on its way, even when the text is within its
            // limits.
            send.setEnabled(sendEnabled && !progress);
            // The indicator is made only once, so repeated showProgress calls keep the same view.
            if (progress && send.getActionView() == null) {
                send.setActionView(new ProgressBar(context));
            } else if (!progress) {
                send.setActionView(null);
            }
        }
        MenuItem drafts = menu.findItem(R.id.editor_drafts_action);
        if (drafts != null) {
            // With no drafts the plain title shows; with 3 drafts the counted string gets 3.
            drafts.setTitle(draftCount > 0 ? context.getString(R.string.editor_drafts_count, draftCount)
                    : context.getString(R.string.editor_drafts));
        }
    }
}
