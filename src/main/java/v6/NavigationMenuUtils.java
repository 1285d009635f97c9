/*
 * Maps the drawer's menu indexes to their activity classes. The constants must stay in the order
 * of `TOP_LEVEL`, because both lookups go by list position.
 */
package v6;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.ralrevo.android.board.BoardOverviewActivity;
import net.ralrevo.android.board.FavouritesActivity;
import net.ralrevo.android.board.BrowseMessagesActivity;
import net.ralrevo.android.board.SettingsActivity;
import net.ralrevo.android.board.profile.ProfileActivity;

/**
 * The drawer's top-level screens, by menu index: favourites 0, boards 1, inbox 2, profile 3,
 * settings 4.
 */
public final class NavigationMenuUtils {
    public static final int FAVOURITES = 0;
    public static final int BOARDS = 1;
    public static final int INBOX = 2;
    public static final int PROFILE = 3;
    public static final int SETTINGS = 4;

    private static final List<Class<?>> TOP_LEVEL = Arrays.<Class<?>>asList(FavouritesActivity.class, BoardOverviewActivity.class, BrowseMessagesActivity.class, ProfileActivity.class, SettingsActivity.class);

    private NavigationMenuUtils() {}

    /**
     * Callers get a read-only view, so the index order can't be changed from outside.
     */
    public static List<Class<?>> getTopLevelActivities() {
        return Collections.unmodifiableList(TOP_LEVEL);
    }

    /** The menu index of a top-level screen, or -1. */
    public static int getMenuIndex(Class<?> activity) {
        // `indexOf` compares classes with `equals`, so a subclass of a top-level screen gives -1,
        // as does any other class.
        return activity == null ? -1 : TOP_LEVEL.indexOf(activity);
    }
}
