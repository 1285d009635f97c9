/*
 * Connects a QuickReplyFragment to its inflated layout. The constructor finds each required view
 * by id, casts it to the field's type and stores it on the fragment, then attaches debouncing
 * listeners that route the extend and submit buttons to post() and submit(). unbind reverses every
 * step: it nulls the fragment's view fields and detaches both listeners. It may run only once per
 * binding, and a second call throws IllegalStateException because the target was already cleared.
 */
package net.ralrevo.android.board.thread.reply;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public class QuickReplyFragment_ViewBinding implements Unbinder {
    private QuickReplyFragment target;

    private View postView;

    private View submitView;

    @UiThread
    public QuickReplyFragment_ViewBinding(final QuickReplyFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, and castView throws when
        // the view is not of the given class. The quoted field or method name is used in those
        // error messages.
        target.quickReplyLayout = Utils.castView(Utils.findRequiredView(source, R.id.thread_view_quick_reply, "field 'quickReplyLayout'"), R.id.thread_view_quick_reply, "field 'quickReplyLayout'", LinearLayout.class);
        target.quickReplyText = Utils.castView(Utils.findRequiredView(source, R.id.thread_view_quick_reply_text, "field 'quickReplyText'"), R.id.thread_view_quick_reply_text, "field 'quickReplyText'", EditText.class);
        target.mentionsWrapper = Utils.castView(Utils.findRequiredView(source, R.id.thread_view_quick_reply_mentions_wrapper, "field 'mentionsWrapper'"), R.id.thread_view_quick_reply_mentions_wrapper, "field 'mentionsWrapper'", LinearLayout.class);
        target.mentions = Utils.castView(Utils.findRequiredView(source, R.id.thread_view_quick_reply_mentions, "field 'mentions'"), R.id.thread_view_quick_reply_mentions, "field 'mentions'", RecyclerView.class);
        target.closedMarker = Utils.castView(Utils.findRequiredView(source, R.id.thread_view_quick_reply_closed, "field 'closedMarker'"), R.id.thread_view_quick_reply_closed, "field 'closedMarker'", TextView.class);
        view = Utils.findRequiredView(source, R.id.thread_view_quick_reply_extend, "method 'post'");
        // Button views are kept only so unbind can remove their listeners.
        postView = view;
        view.setOnClickListener(new PostClickListener(target));
        view = Utils.findRequiredView(source, R.id.thread_view_quick_reply_submit, "method 'submit'");
        submitView = view;
        view.setOnClickListener(new SubmitClickListener(target));
    }

    @Override
    public void unbind() {
        QuickReplyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as used, so any later unbind fails fast.
        this.target = null;

        target.quickReplyLayout = null;
        target.quickReplyText = null;
        target.mentionsWrapper = null;
        target.mentions = null;
        target.closedMarker = null;

        // Detaching the listeners drops their reference to the fragment along with the views.
        postView.setOnClickListener(null);
        postView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
