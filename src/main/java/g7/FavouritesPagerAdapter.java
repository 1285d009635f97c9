/*
 * Supplies the favourites screen's three pages, one FavouritesBaseFragment per content type, in
 * the order of FavouritesTab, with titles from TITLES in the same order. Only the current page is
 * resumed, so a tab reloads when it becomes the shown one.
 */
package g7;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.ralrevo.android.board.R;

/** The favourites screen's pages: followed threads, boards and blogs. */
public final class FavouritesPagerAdapter extends FragmentPagerAdapter {
    private static final int[] TITLES = {R.string.favourites_tab_threads, R.string.favourites_tab_boards, R.string.favourites_tab_blogs};
    private final Context context;
    private final Fragment[] pages = new Fragment[3];

    public FavouritesPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Each FavouritesTab name equals a ContentType name, so valueOf maps tab to type;
        // fromPosition clamps the position to the range 0 to 2.
        return FavouritesBaseFragment.newInstance(ContentType.valueOf(FavouritesTab.fromPosition(position).name()));
    }

    @Override
    public Object instantiateItem(android.view.ViewGroup container, int position) {
        // super returns the fragment the FragmentManager already holds when there is one, so pages
        // also records fragments restored after recreation.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        pages[position] = fragment;
        return fragment;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TITLES[position]);
    }

    /** The pages made so far, in their order. */
    public List<Fragment> getPages() {
        List<Fragment> made = new ArrayList<>();
        for (Fragment page : pages) {
            if (page != null) {
                made.add(page);
            }
        }
        return made;
    }
}
