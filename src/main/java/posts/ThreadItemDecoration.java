package posts;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/** A thin line between the thread list's rows. */
public final class ThreadItemDecoration extends DividerItemDecoration {
    public ThreadItemDecoration(Context context) {
        // VERTICAL draws a horizontal line under each row of a vertical list.
        super(context, VERTICAL);
    }
}
