package viewthread;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/** Shows (refresh) and hides (stop) the thread's page picker; start lets its rows animate again. */
public final class ViewThreadAnimationHelper {
    private final RecyclerView pager;

    public ViewThreadAnimationHelper(RecyclerView pager) {
        this.pager = pager;
    }

    public void start() {
        pager.setItemAnimator(new DefaultItemAnimator());
    }

    public void stop() {
        pager.setVisibility(View.GONE);
    }

    public void refresh() {
        pager.setVisibility(View.VISIBLE);
        // Showing works without an adapter; with one, all rows rebind so the current page's
        // marking is up to date.
        if (pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
    }
}
