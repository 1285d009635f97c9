/*
 * Connects the history row holder's seven fields, covering title, reply count, avatar, author
 * name, last post time and the allocated vehicles wrapper and text, to the views with matching IDs
 * in the row layout, and disconnects them again. The constructor looks up each ID in source, casts
 * the view to the field's type and assigns it. unbind clears the stored target before nulling
 * every field, so the holder no longer refers to the row's views.
 */
package net.ralrevo.android.board.navigation.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public class ThreadHistoryViewHolder_ViewBinding implements Unbinder {
    private ThreadHistoryViewHolder target;

    public ThreadHistoryViewHolder_ViewBinding(ThreadHistoryViewHolder target, View source) {
        this.target = target;

        // The field name in each description is what the exception reports if the row layout lacks
        // the ID or the view has another type.
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.history_threads_list_item_thread_title, "field 'title'"), R.id.history_threads_list_item_thread_title, "field 'title'", TextView.class);
        target.replyCount = Utils.castView(Utils.findRequiredView(source, R.id.history_threads_list_item_thread_reply_count, "field 'replyCount'"), R.id.history_threads_list_item_thread_reply_count, "field 'replyCount'", TextView.class);
        target.avatar = Utils.castView(Utils.findRequiredView(source, R.id.history_threads_list_item_thread_avatar, "field 'avatar'"), R.id.history_threads_list_item_thread_avatar, "field 'avatar'", ImageView.class);
        target.authorName = Utils.castView(Utils.findRequiredView(source, R.id.history_threads_list_item_thread_author_name, "field 'authorName'"), R.id.history_threads_list_item_thread_author_name, "field 'authorName'", TextView.class);
        target.lastPostTime = Utils.castView(Utils.findRequiredView(source, R.id.history_threads_list_item_thread_time, "field 'lastPostTime'"), R.id.history_threads_list_item_thread_time, "field 'lastPostTime'", TextView.class);
        target.allocatedVehiclesWrapper = Utils.castView(Utils.findRequiredView(source, R.id.history_threads_list_item_thread_allocated_vehicles_wrapper, "field 'allocatedVehiclesWrapper'"), R.id.history_threads_list_item_thread_allocated_vehicles_wrapper, "field 'allocatedVehiclesWrapper'", LinearLayout.class);
        target.allocatedVehicles = Utils.castView(Utils.findRequiredView(source, R.id.history_threads_list_item_thread_allocated_vehicles, "field 'allocatedVehicles'"), R.id.history_threads_list_item_thread_allocated_vehicles, "field 'allocatedVehicles'", TextView.class);
    }

    @Override
    public void unbind() {
        ThreadHistoryViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind throw instead of running twice.
        this.target = null;

        target.title = null;
        target.replyCount = null;
        target.avatar = null;
        target.authorName = null;
        target.lastPostTime = null;
        target.allocatedVehiclesWrapper = null;
        target.allocatedVehicles = null;
    }
}
