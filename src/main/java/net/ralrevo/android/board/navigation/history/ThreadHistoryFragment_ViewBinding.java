/*
 * Connects the history fragment's empty hint, its headline and text, and the thread list to the
 * views with matching IDs in its layout, and disconnects them again. Each lookup casts the view to
 * the field's type and fails with an exception naming the field if the view is missing or has
 * another type. unbind clears the stored target first, so a repeated call throws, and then nulls
 * all four fields.
 */
package net.ralrevo.android.board.navigation.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public class ThreadHistoryFragment_ViewBinding implements Unbinder {
    private ThreadHistoryFragment target;

    public ThreadHistoryFragment_ViewBinding(ThreadHistoryFragment target, View source) {
        this.target = target;

        target.emptyListHint = Utils.castView(Utils.findRequiredView(source, R.id.history_threads_fragment_empty_list_hint, "field 'emptyListHint'"), R.id.history_threads_fragment_empty_list_hint, "field 'emptyListHint'", LinearLayout.class);
        target.emptyListHeadline = Utils.castView(Utils.findRequiredView(source, R.id.history_threads_fragment_empty_list_hint_headline, "field 'emptyListHeadline'"), R.id.history_threads_fragment_empty_list_hint_headline, "field 'emptyListHeadline'", TextView.class);
        target.emptyListText = Utils.castView(Utils.findRequiredView(source, R.id.history_threads_fragment_empty_list_hint_text, "field 'emptyListText'"), R.id.history_threads_fragment_empty_list_hint_text, "field 'emptyListText'", TextView.class);
        target.threadsList = Utils.castView(Utils.findRequiredView(source, R.id.history_threads_fragment_list, "field 'threadsList'"), R.id.history_threads_fragment_list, "field 'threadsList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ThreadHistoryFragment target = this.target;
        // The fragment's onDestroyView nulls its Unbinder after the first call, so this exception
        // is only reached by a second direct unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyListHint = null;
        target.emptyListHeadline = null;
        target.emptyListText = null;
        target.threadsList = null;
    }
}
