package auth;

/** Told when the user signs in or out. */
public interface AuthStateListener {
    /**
     * Both are abstract; a listener that cares about only one must still implement the other.
     */
    void onLogin();

    void onLogout();
}
