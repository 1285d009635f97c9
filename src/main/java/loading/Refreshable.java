package loading;

import common.DisplayedRangeListener;

/** A list that reloads on demand and keeps track of the rows it shows. */
public interface Refreshable extends DisplayedRangeListener {
    /**
     * The policy decides only whether the spinner shows, not whether data is reloaded.
     */
    void refreshData(LoadPolicy loadPolicy);
}
