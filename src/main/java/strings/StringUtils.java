package strings;

/** String comparisons. */
public final class StringUtils {
    private StringUtils() {}

    /** Whether both are null or equal ignoring case. */
    public static boolean equalsIgnoreCase(String first, String second) {
        // A null first equals only a null second. String.equalsIgnoreCase is false for a null
        // second.
        return first == null ? second == null : first.equalsIgnoreCase(second);
    }

    // ---- writing: the toolbar's smileys ----
    /** The prefix put before the text (the toolbar's space before a smiley). */
    public static String join(String prefix, String text) {
        // Plain concatenation, so a null part becomes the text "null".
        return prefix + text;
    }

    /** The text with the suffix after it (the toolbar's space after a smiley). */
    public static String concat(String text, String suffix) {
        return text + suffix;
    }
}
