/*
 * Sets the target holder's recyclerView field to the draft list view found in a source layout and
 * sets it back to null on unbind.
 */
package net.ralrevo.android.board.quickpost.drafts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

/**
 * Binds the drafts list of the activity's layout (the binding ButterKnife would have generated
 * for QuickpostDraftsActivityViewHolder).
 */
public class QuickpostDraftsActivityViewHolder_ViewBinding implements Unbinder {
    private QuickpostDraftsActivityViewHolder target;

    public QuickpostDraftsActivityViewHolder_ViewBinding(QuickpostDraftsActivityViewHolder target, View source) {
        this.target = target;

        // Fails with an exception naming the field when the view is missing or of another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.quickpost_draft_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        QuickpostDraftsActivityViewHolder target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
