/*
 * Attaches the empty-list hint container, its headline and text, and the recycler list of
 * BookmarksPostFragment from an inflated view, and nulls them again on unbind. Unlike a required
 * lookup, each view is taken with plain findViewById. A view of the wrong type still fails the
 * cast.
 */
package net.ralrevo.android.board.profile.bookmarks;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import net.ralrevo.android.board.R;

public final class BookmarksPostFragment_ViewBinding implements Unbinder {
    private BookmarksPostFragment target;

    public BookmarksPostFragment_ViewBinding(BookmarksPostFragment target, View source) {
        this.target = target;

        // These views are optional, so a missing view is passed on as null
        target.emptyListHint = Utils.castView(source.findViewById(R.id.bookmarks_fragment_empty_list_hint), R.id.bookmarks_fragment_empty_list_hint, "field 'emptyListHint'", LinearLayout.class);
        target.emptyListHeadline = Utils.castView(source.findViewById(R.id.bookmarks_fragment_empty_list_hint_headline), R.id.bookmarks_fragment_empty_list_hint_headline, "field 'emptyListHeadline'", TextView.class);
        target.emptyListText = Utils.castView(source.findViewById(R.id.bookmarks_fragment_empty_list_hint_text), R.id.bookmarks_fragment_empty_list_hint_text, "field 'emptyListText'", TextView.class);
        // Fragment code that touches list or the hint views has to handle null when the layout
        // lacks them.
        target.list = Utils.castView(source.findViewById(R.id.bookmarks_fragment_list), R.id.bookmarks_fragment_list, "field 'list'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        BookmarksPostFragment target = this.target;
        // The first unbind clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the destroyed views.
        target.emptyListHint = null;
        target.emptyListHeadline = null;
        target.emptyListText = null;
        target.list = null;
    }
}
