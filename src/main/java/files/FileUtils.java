package files;

import android.content.Context;

/** File names and titles as the app shows them. */
public final class FileUtils {
    private FileUtils() {}

    /** The title to show for a file: its title, or null (keep the default) when it has none. */
    public static String getDisplayName(Context context, String title) {
        return title == null || title.trim().isEmpty() ? null : title.trim();
    }
}
