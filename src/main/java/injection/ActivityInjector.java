package injection;

/**
 * The styled attributes SelectVehicleView reads from its layout: the row's label (android:hint).
 * (Unrelated to the DI, validation and mention classes of the same name.)
 */
public final class ActivityInjector {
    /**
     * Index 0 of attributes read with this array is the hint; keep that order.
     */
    public static final int[] VIEW_ATTRS = {android.R.attr.hint};

    private ActivityInjector() {
    }
}
