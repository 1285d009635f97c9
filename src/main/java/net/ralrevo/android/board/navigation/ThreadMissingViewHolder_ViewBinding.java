/*
 * Fills the holder's three package-private view fields from the row's view tree and clears them
 * again. Lookups go by resource id, and the quoted field names appear in the errors ButterKnife
 * throws when a view is missing or has the wrong type. The binding holds its target until unbind,
 * which works once only.
 */
package net.ralrevo.android.board.navigation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public class ThreadMissingViewHolder_ViewBinding implements Unbinder {
    private ThreadMissingViewHolder target;

    /**
     * Expects source to contain all three ids; findRequiredView throws if one is absent, and
     * findRequiredViewAsType throws if the view is not the stated class.
     */
    public ThreadMissingViewHolder_ViewBinding(ThreadMissingViewHolder target, View source) {
        this.target = target;

        target.buttonLayout = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.board_navigation_thread_missing_button, "field 'buttonLayout'"), R.id.board_navigation_thread_missing_button, "field 'buttonLayout'", LinearLayout.class);
        target.directionIcon = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.board_navigation_thread_missing_icon, "field 'directionIcon'"), R.id.board_navigation_thread_missing_icon, "field 'directionIcon'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.board_navigation_thread_missing_text, "field 'textView'"), R.id.board_navigation_thread_missing_text, "field 'textView'", TextView.class);
    }

    @Override
    public final void unbind() {
        ThreadMissingViewHolder target = this.target;
        // A second unbind fails here, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttonLayout = null;
        target.directionIcon = null;
        target.textView = null;
    }
}
