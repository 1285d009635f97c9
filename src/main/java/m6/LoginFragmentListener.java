package m6;

/** The login screen's host: told when the user signed in. */
public interface LoginFragmentListener {
    /**
     * Takes no data; the host reads the new session itself.
     */
    void onLoginCompleted();
}
