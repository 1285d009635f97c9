package k6;

/** A screen that knows about signing in: it hands out its activity and can ask the user to log in. */
public interface ThreadAdapter<T> {
    /**
     * T is the screen's own activity type, so callers get it without casting.
     */
    T getActivity();

    void requestLogin();
}
