package d4;

/** Makes a fragment where there is none yet. */
public interface FragmentFactory<T> {
    /**
     * The caller decides when a fragment is missing; this only creates it.
     */
    T newInstance();
}
