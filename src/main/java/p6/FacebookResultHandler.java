package p6;

/** What the login fragment keeps while the Facebook sign-in page is open, to go on with its auth code. */
public interface FacebookResultHandler {
}
