package t8;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

/** A fragment of the activity's layout, looked up by id on first use and then kept weakly. */
public final class FragmentReference<T extends Fragment> {
    private WeakReference<T> reference;

    @SuppressWarnings("unchecked")
    public T get(FragmentActivity activity, int id) {
        // Kept weakly, so a destroyed fragment can be collected; once cleared, it is looked up
        // again.
        T fragment = reference != null ? reference.get() : null;
        if (fragment == null) {
            fragment = (T) activity.getSupportFragmentManager().findFragmentById(id);
            // A fragment not found is kept as an empty reference, so the next call looks again.
            reference = new WeakReference<>(fragment);
        }
        return fragment;
    }

    /** The fragment added without a view under the factory's class name, added now if there is none. */
    @SuppressWarnings("unchecked")
    public T getOrCreate(FragmentActivity activity, d4.FragmentFactory<? extends T> factory) {
        // The tag is this class's name followed by the factory's class name, so each factory has
        // one fragment.
        T fragment = (T) activity.getSupportFragmentManager().findFragmentByTag(getClass().getName() + factory.getClass().getName());
        if (fragment == null) {
            fragment = factory.newInstance();
            // commitNow, so a second call finds the fragment by its tag straight away.
            activity.getSupportFragmentManager().beginTransaction().add(fragment, getClass().getName() + factory.getClass().getName()).commitNow();
        }
        return fragment;
    }
}
