package strings;

/** String comparisons. */
public final class StringUtils {
    private StringUtils() {}

    /** Whether both are null or equal ignoring case. */
    public static boolean equalsIgnoreCase(String first, String second) {
        return first == null ? second == null : first.equalsIgnoreCase(second);
    }
}
