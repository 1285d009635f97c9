/*
 * Fills the eight package-private view fields of a thread row from its view tree, and nulls them
 * on unbind. Each lookup uses a resource id, and the quoted field name appears in any error
 * ButterKnife raises. The constructor covers every field, including the time view, so a layout
 * missing any one of these ids fails at binding, not when the row is drawn. The binding holds its
 * target only until the single allowed unbind.
 */
package net.ralrevo.android.board.navigation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public class ThreadViewHolder_ViewBinding implements Unbinder {
    private ThreadViewHolder target;

    /**
     * findRequiredView throws when an id is not found under source, and findRequiredViewAsType
     * throws when the view found is not the expected class.
     */
    public ThreadViewHolder_ViewBinding(ThreadViewHolder b, View source) {
        target = b;

        // Fields are assigned one by one, so an exception partway through leaves the earlier
        // fields set and the later ones null.
        b.avatar = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.board_navigation_list_item_thread_avatar, "field 'avatar'"), R.id.board_navigation_list_item_thread_avatar, "field 'avatar'", ImageView.class);
        b.replyCount = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.board_navigation_list_item_thread_reply_count, "field 'replyCount'"), R.id.board_navigation_list_item_thread_reply_count, "field 'replyCount'", TextView.class);
        b.marker = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.board_navigation_list_item_thread_marker, "field 'marker'"), R.id.board_navigation_list_item_thread_marker, "field 'marker'", ImageView.class);
        b.title = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.board_navigation_list_item_thread_title, "field 'title'"), R.id.board_navigation_list_item_thread_title, "field 'title'", TextView.class);
        b.time = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.board_navigation_list_item_thread_time, "field 'time'"), R.id.board_navigation_list_item_thread_time, "field 'time'", TextView.class);
        b.authorName = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.board_navigation_list_item_thread_author_name, "field 'authorName'"), R.id.board_navigation_list_item_thread_author_name, "field 'authorName'", TextView.class);
        b.allocatedVehiclesWrapper = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.board_navigation_list_item_thread_allocated_vehicles_wrapper, "field 'allocatedVehiclesWrapper'"), R.id.board_navigation_list_item_thread_allocated_vehicles_wrapper, "field 'allocatedVehiclesWrapper'", LinearLayout.class);
        b.allocatedVehicles = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.board_navigation_list_item_thread_allocated_vehicles, "field 'allocatedVehicles'"), R.id.board_navigation_list_item_thread_allocated_vehicles, "field 'allocatedVehicles'", TextView.class);
    }

    @Override
    public final void unbind() {
        ThreadViewHolder b = target;
        if (b == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw IllegalStateException instead of
        // nulling the fields twice.
        target = null;

        // The holder's view fields are null after this, so its methods that touch views must not
        // run once the binding is cleared.
        b.avatar = null;
        b.replyCount = null;
        b.marker = null;
        b.title = null;
        b.time = null;
        b.authorName = null;
        b.allocatedVehiclesWrapper = null;
        b.allocatedVehicles = null;
    }
}
