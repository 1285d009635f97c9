/*
 * Assigns the four view fields of a FriendsFragment from its inflated layout and clears them
 * again. The constructor finds each id in the source view and casts it: the empty-list hint
 * container, its headline and text, and the friends RecyclerView. The field names go into any
 * error text. unbind nulls all four fields and the stored target. onDestroyView calls unbind after
 * detaching the adapter, so the fragment must stop touching these views after that.
 */
package net.ralrevo.android.board.profile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public final class FriendsFragment_ViewBinding implements Unbinder {
    private FriendsFragment target;

    public FriendsFragment_ViewBinding(FriendsFragment target, View source) {
        this.target = target;
        // findRequiredView throws if the id is absent from friends_fragment, and castView throws
        // if the view has another class.
        target.emptyListHint = Utils.castView(Utils.findRequiredView(source, R.id.friends_fragment_empty_list_hint, "field 'emptyListHint'"), R.id.friends_fragment_empty_list_hint, "field 'emptyListHint'", LinearLayout.class);
        target.emptyListHeadline = Utils.castView(Utils.findRequiredView(source, R.id.friends_fragment_empty_list_hint_headline, "field 'emptyListHeadline'"), R.id.friends_fragment_empty_list_hint_headline, "field 'emptyListHeadline'", TextView.class);
        target.emptyListText = Utils.castView(Utils.findRequiredView(source, R.id.friends_fragment_empty_list_hint_text, "field 'emptyListText'"), R.id.friends_fragment_empty_list_hint_text, "field 'emptyListText'", TextView.class);
        target.friendsList = Utils.castView(Utils.findRequiredView(source, R.id.friends_fragment_list, "field 'friendsList'"), R.id.friends_fragment_list, "field 'friendsList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FriendsFragment target = this.target;
        // The target is cleared on the first call, so a second unbind throws
        // IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Once these are null, the fragment's checks throw on access, except where a callback
        // tests emptyListHint for null first.
        target.emptyListHint = null;
        target.emptyListHeadline = null;
        target.emptyListText = null;
        target.friendsList = null;
    }
}
