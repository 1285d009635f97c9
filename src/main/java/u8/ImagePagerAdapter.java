/*
 * Backs a pager of images. Each position gets a new ViewImageFragment showing the image at that
 * index of the list, and the list's size is the page count.
 */
package u8;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import imagegallery.ImageReference;

import net.ralrevo.android.board.util.image.ViewImageFragment;

/** One ViewImageFragment a page, for a list of ImageReferences. */
public final class ImagePagerAdapter extends FragmentStatePagerAdapter {
    private final List<?> images;

    public ImagePagerAdapter(FragmentManager fragmentManager, List<?> images) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.images = images;
    }

    @Override
    public Fragment getItem(int position) {
        ViewImageFragment fragment = new ViewImageFragment();
        // Every element must be an ImageReference, or this cast throws a ClassCastException. The
        // list is read by index at each call.
        fragment.setImageReference((ImageReference) images.get(position));
        return fragment;
    }

    @Override
    public int getCount() {
        return images.size();
    }
}
