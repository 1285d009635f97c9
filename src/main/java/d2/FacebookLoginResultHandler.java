package d2;

import p6.FacebookResultHandler;

/** A Facebook login in progress: the login controller that runs it (first) and its request (second). */
public final class FacebookLoginResultHandler implements FacebookResultHandler {
    /**
     * Both fields are untyped, so users cast them back to the types they stored.
     */
    public final Object first;
    public final Object second;

    public FacebookLoginResultHandler(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
