/*
 * Connects the fragment's four view fields to the views of its inflated layout by id, in the way
 * ButterKnife bindings work; unbind clears the fields again.
 */
package net.ralrevo.android.board.profile.bookmarks;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public final class BookmarksThreadFragment_ViewBinding implements Unbinder {
    private BookmarksThreadFragment target;

    public BookmarksThreadFragment_ViewBinding(BookmarksThreadFragment target, View source) {
        this.target = target;
        BookmarksThreadFragment binder = target;
        // findRequiredView throws when the id is absent and castView throws when the view has
        // another type, so a layout mismatch fails at bind time.
        View view = Utils.findRequiredView(source, R.id.bookmarks_fragment_empty_list_hint, "field 'emptyListHint'");
        binder.emptyListHint = Utils.castView(view, R.id.bookmarks_fragment_empty_list_hint, "field 'emptyListHint'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bookmarks_fragment_empty_list_hint_headline, "field 'emptyListHeadline'");
        binder.emptyListHeadline = Utils.castView(view, R.id.bookmarks_fragment_empty_list_hint_headline, "field 'emptyListHeadline'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bookmarks_fragment_empty_list_hint_text, "field 'emptyListText'");
        binder.emptyListText = Utils.castView(view, R.id.bookmarks_fragment_empty_list_hint_text, "field 'emptyListText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bookmarks_fragment_list, "field 'list'");
        binder.list = Utils.castView(view, R.id.bookmarks_fragment_list, "field 'list'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        BookmarksThreadFragment target = this.target;
        // Clearing target first makes a second unbind throw, so each binding is undone only once.
        if (target != null) {
            this.target = null;
            target.emptyListHint = null;
            target.emptyListHeadline = null;
            target.emptyListText = null;
            target.list = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
