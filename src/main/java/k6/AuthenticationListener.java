package k6;

/** Told when the user signs in or out. */
public interface AuthenticationListener {
    /**
     * Both callbacks carry no data; read the session itself to learn its state.
     */
    void onLoggedIn();

    void onLoggedOut();
}
