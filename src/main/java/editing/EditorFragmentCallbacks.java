package editing;

import b6.ActivityComponent;

/** The screen that hosts the editor: its component, sending, drafts, and the editor being ready. */
public interface EditorFragmentCallbacks {
    ActivityComponent getActivityComponent();

    /** The user sends the text (a reply, an edit or a new thread). */
    void sendPost();

    /**
     * Hosts that wait for no setup can leave onEditorReady below as it is, since by default it
     * does nothing.
     */
    void openDrafts();

    /** The editor has set itself up (or failed to); screens that load their template then do so. */
    default void onEditorReady(boolean success) {
    }
}
