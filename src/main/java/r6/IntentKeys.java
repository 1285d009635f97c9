package r6;

/** Intent extras shared by several screens. */
public final class IntentKeys {
    /** The title a web screen shows instead of the page's own. */
    public static final String TITLE = "title";

    private IntentKeys() {
    }
}
