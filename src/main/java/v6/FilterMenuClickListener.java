package v6;

import android.view.View;

/** Swallows clicks on the filter drawer's background, so they don't reach the content below. */
public final class FilterMenuClickListener implements View.OnClickListener {
    /**
     * The empty body still makes the view take the click, so it isn't passed to the views below.
     */
    @Override
    public void onClick(View v) {
    }
}
