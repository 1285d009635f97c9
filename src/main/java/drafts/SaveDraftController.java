package drafts;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import net.ralrevo.android.board.R;

/** Asks, when the user leaves an editor with text in it, whether to keep the text as a draft. */
public class SaveDraftController {
    /** The editor screen: keeps the draft, or closes without it. */
    public interface SaveDraftListener {
        void saveDraft();

        void closeScreen();

        /** Whether the text is kept without asking. */
        boolean isAutoSaveEnabled();
    }

    private final Activity activity;
    private final SaveDraftListener listener;

    public SaveDraftController(Activity activity, SaveDraftListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void showSaveDraftDialog() {
        // With auto-save on, the draft is kept without a dialog, and closeScreen is not called
        // here.
        if (listener.isAutoSaveEnabled()) {
            listener.saveDraft();
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.quickpost_save_draft_question)
                .setPositiveButton(R.string.quickpost_save_draft, (dialog, which) -> listener.saveDraft())
                .setNegativeButton(R.string.quickpost_discard_draft, (dialog, which) -> listener.closeScreen())
                .setNeutralButton(R.string.editor_cancel, null)
                .show();
    }
}
