/*
 * Fills FavouritesFragmentViewHolder's view fields from a root view and clears them again. The
 * list, refresh layout and hint container are looked up with plain findViewById, so any that the
 * layout lacks stay null. The two hint texts use findRequiredView, which throws if the id is
 * missing. castView checks each found view against the field's type. unbind works only once: it
 * drops the target reference and nulls all five fields, and a second call throws
 * IllegalStateException.
 */
package net.ralrevo.android.board.favourites;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

/**
 * Butter knife view binding for {@link FavouritesFragmentViewHolder}.
 */
public final class FavouritesFragmentViewHolder_ViewBinding implements Unbinder {

    private FavouritesFragmentViewHolder target;


    public FavouritesFragmentViewHolder_ViewBinding(FavouritesFragmentViewHolder target, View view) {
        this.target = target;

        int _UNSET = View.NO_ID;

        // An absent list id leaves recyclerView null instead of failing, which is why the holder
        // null-checks it.
        target.recyclerView =
                Utils.castView(
                        view.findViewById(R.id.favourites_fragment_list),
                        R.id.favourites_fragment_list,
                        "field 'recyclerView'", RecyclerView.class);

        target.swipeRefreshLayout =
                Utils.castView(
                        view.findViewById(R.id.favourites_fragment_swipe_refresh_layout),
                        R.id.favourites_fragment_swipe_refresh_layout,
                        "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);

        target.emptyListHint =
                Utils.castView(
                        view.findViewById(R.id.favourites_fragment_empty_list_hint),
                        R.id.favourites_fragment_empty_list_hint,
                        "field 'emptyListHint'", LinearLayout.class);

        // Required lookup: a layout without the headline id makes binding fail with a message
        // naming this field.
        target.emptyListHintHeadline =
                Utils.castView(
                        Utils.findRequiredView(
                                view,
                                R.id.favourites_fragment_empty_list_hint_headline,
                                "field 'emptyListHintHeadline'"
                        ),
                        R.id.favourites_fragment_empty_list_hint_headline,
                        "field 'emptyListHintHeadline'",
                        TextView.class);

        target.emptyListHintText =
                Utils.castView(
                        Utils.findRequiredView(
                                view,
                                R.id.favourites_fragment_empty_list_hint_text,
                                "field 'emptyListHintText'"
                        ),
                        R.id.favourites_fragment_empty_list_hint_text,
                        "field 'emptyListHintText'",
                        TextView.class);
    }

    @Override
    public final void unbind() {
        FavouritesFragmentViewHolder target = this.target;
        // The cleared target doubles as the "already unbound" marker, making a repeated unbind an
        // error rather than a silent no-op.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are nulled, so the binding no longer keeps
        // the holder reachable.
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.emptyListHint = null;
        target.emptyListHintHeadline = null;
        target.emptyListHintText = null;
    }
}
