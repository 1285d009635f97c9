/*
 * Connects ThanksGivenFragment's annotated fields to views in its layout through ButterKnife and
 * clears them again. The constructor looks up and casts each view, and unbind drops the target and
 * nulls the fields, so the fragment must not touch them afterwards.
 */
package net.ralrevo.android.board.profile.thanks;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public final class ThanksGivenFragment_ViewBinding implements Unbinder {
    private ThanksGivenFragment target;
    public ThanksGivenFragment_ViewBinding(ThanksGivenFragment target, View source) {
        this.target = target;
        // findRequiredView throws when the id is missing from the layout, and castView throws when
        // the view has another type.
        View view = Utils.findRequiredView(source, R.id.thanks_fragment_empty_list_hint, "field 'emptyListHint'");
        target.emptyListHint = Utils.castView(view, R.id.thanks_fragment_empty_list_hint, "field 'emptyListHint'", LinearLayout.class);
        target.emptyListHeadline = Utils.castView(Utils.findRequiredView(source, R.id.thanks_fragment_empty_list_hint_headline, "field 'emptyListHeadline'"), R.id.thanks_fragment_empty_list_hint_headline, "field 'emptyListHeadline'", TextView.class);
        target.emptyListText = Utils.castView(Utils.findRequiredView(source, R.id.thanks_fragment_empty_list_hint_text, "field 'emptyListText'"), R.id.thanks_fragment_empty_list_hint_text, "field 'emptyListText'", TextView.class);
        target.list = Utils.castView(Utils.findRequiredView(source, R.id.thanks_fragment_list, "field 'list'"), R.id.thanks_fragment_list, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ThanksGivenFragment target = this.target;
        // Works only once: a second call finds target null and throws.
        if (target != null) {
            this.target = null;
            target.emptyListHint = null;
            target.emptyListHeadline = null;
            target.emptyListText = null;
            target.list = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
