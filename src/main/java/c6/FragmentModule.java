package c6;

import androidx.fragment.app.Fragment;

/** What belongs to one fragment. */
public final class FragmentModule {
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment provideFragment() {
        return fragment;
    }
}
