package c6;

import androidx.fragment.app.Fragment;

/** Creates the modules of a fragment component. */
public final class FragmentModuleProvider {
    /**
     * Each method makes a fresh module; nothing is shared between calls.
     */
    public HandlerModule a() { return new HandlerModule(); }
    public ListModule b() { return new ListModule(); }
    public FragmentModule c(Fragment fragment) { return new FragmentModule(fragment); }
}
