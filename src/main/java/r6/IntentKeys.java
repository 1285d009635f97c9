package r6;

/** Intent extras shared by several screens. */
public final class IntentKeys {
    /** The title a web screen shows instead of the page's own. */
    public static final String TITLE = "title";

    /**
     * Constants only. TITLE and EXTRA_TITLE are the same key, so either reads the extra.
     */
    private IntentKeys() {
    }

    /** The title of a web screen, under the name the thread and blog screens use. */
    public static final String EXTRA_TITLE = TITLE;

    /** The page a blog screen opens. */
    public static final String EXTRA_URL = "url";
}
