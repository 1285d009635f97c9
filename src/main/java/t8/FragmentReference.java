package t8;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** The fragment of one container of an activity's layout. */
public final class FragmentReference<T extends Fragment> {
    /** The fragment in the container, or null when there is none. */
    @SuppressWarnings("unchecked")
    public T get(FragmentActivity activity, int containerId) {
        return (T) activity.getSupportFragmentManager().findFragmentById(containerId);
    }
}
