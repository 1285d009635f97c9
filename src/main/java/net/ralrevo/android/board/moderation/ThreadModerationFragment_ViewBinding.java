/*
 * Binds the moderation fragment's three text views to the views with matching ids in the inflated
 * layout, and clears them again on unbind.
 */
package net.ralrevo.android.board.moderation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public class ThreadModerationFragment_ViewBinding implements Unbinder {
    private ThreadModerationFragment target;

    public ThreadModerationFragment_ViewBinding(ThreadModerationFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from the layout, and castView throws if the
        // found view is not a TextView.
        target.copyThreadIdView = Utils.castView(Utils.findRequiredView(source, R.id.thread_moderation_thread_id, "field 'copyThreadIdView'"), R.id.thread_moderation_thread_id, "field 'copyThreadIdView'", TextView.class);
        target.openInMobileWebView = Utils.castView(Utils.findRequiredView(source, R.id.thread_moderation_open_in_web, "field 'openInMobileWebView'"), R.id.thread_moderation_open_in_web, "field 'openInMobileWebView'", TextView.class);
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.thread_moderation_title, "field 'title'"), R.id.thread_moderation_title, "field 'title'", TextView.class);
    }

    @Override
    public final void unbind() {
        ThreadModerationFragment target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its views once its view is destroyed.
        target.copyThreadIdView = null;
        target.openInMobileWebView = null;
        target.title = null;
    }
}
