/*
 * Binds ProfileFragment's ten view fields to the views found by id in a layout, and clears them
 * again on unbind. ButterKnife.bind(fragment, rootView) builds an instance of this class and
 * returns it as the fragment's Unbinder. The constructor assigns every field at once. unbind nulls
 * all ten fields and refuses a second call by checking target.
 */
package net.ralrevo.android.board.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public final class ProfileFragment_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which makes it the flag that the bindings are already cleared.
     */
    private ProfileFragment target;

    public ProfileFragment_ViewBinding(@NonNull ProfileFragment target, @NonNull View source) {
        this.target = target;
        // Each lookup finds the id in source and casts it to the field's type. The quoted text
        // names the field in the error raised when the id is absent or has another type.
        target.avatar = Utils.castView(Utils.findRequiredView(source, R.id.profile_fragment_avatar, "field 'avatar'"), R.id.profile_fragment_avatar, "field 'avatar'", ImageView.class);
        target.displayName = Utils.castView(Utils.findRequiredView(source, R.id.profile_fragment_display_name, "field 'displayName'"), R.id.profile_fragment_display_name, "field 'displayName'", TextView.class);
        target.friendsCount = Utils.castView(Utils.findRequiredView(source, R.id.profile_fragment_statistics_friends_count, "field 'friendsCount'"), R.id.profile_fragment_statistics_friends_count, "field 'friendsCount'", TextView.class);
        target.friendsCountLabel = Utils.castView(Utils.findRequiredView(source, R.id.profile_fragment_statistics_friends_count_label, "field 'friendsCountLabel'"), R.id.profile_fragment_statistics_friends_count_label, "field 'friendsCountLabel'", TextView.class);
        target.historyButton = Utils.castView(Utils.findRequiredView(source, R.id.profile_fragment_history, "field 'historyButton'"), R.id.profile_fragment_history, "field 'historyButton'", TextView.class);
        // friendsButton is bound as a LinearLayout, avatar as an ImageView, and every other field
        // as a TextView.
        target.friendsButton = Utils.castView(Utils.findRequiredView(source, R.id.profile_fragment_friends_button, "field 'friendsButton'"), R.id.profile_fragment_friends_button, "field 'friendsButton'", LinearLayout.class);
        target.friendsButtonLabel = Utils.castView(Utils.findRequiredView(source, R.id.profile_fragment_friends_button_label, "field 'friendsButtonLabel'"), R.id.profile_fragment_friends_button_label, "field 'friendsButtonLabel'", TextView.class);
        target.friendsButtonCount = Utils.castView(Utils.findRequiredView(source, R.id.profile_fragment_friends_button_count, "field 'friendsButtonCount'"), R.id.profile_fragment_friends_button_count, "field 'friendsButtonCount'", TextView.class);
        target.bookmarksButton = Utils.castView(Utils.findRequiredView(source, R.id.profile_fragment_bookmarks_button, "field 'bookmarksButton'"), R.id.profile_fragment_bookmarks_button, "field 'bookmarksButton'", TextView.class);
        target.thanksButton = Utils.castView(Utils.findRequiredView(source, R.id.profile_fragment_thanks_button, "field 'thanksButton'"), R.id.profile_fragment_thanks_button, "field 'thanksButton'", TextView.class);
    }

    @Override
    public final void unbind() {
        ProfileFragment profileFragment = this.target;
        if (profileFragment == null) {
            // A second unbind throws. ProfileFragment.onDestroyView nulls its unbinder after one
            // call to avoid this.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared first, so the fields below are reached through the local copy.
            this.target = null;
            // Nulling the fields lets the destroyed view hierarchy be collected while the retained
            // fragment lives on.
            profileFragment.avatar = null;
            profileFragment.displayName = null;
            profileFragment.friendsCount = null;
            profileFragment.friendsCountLabel = null;
            profileFragment.historyButton = null;
            profileFragment.friendsButton = null;
            profileFragment.friendsButtonLabel = null;
            profileFragment.friendsButtonCount = null;
            profileFragment.bookmarksButton = null;
            profileFragment.thanksButton = null;
        }
    }
}
