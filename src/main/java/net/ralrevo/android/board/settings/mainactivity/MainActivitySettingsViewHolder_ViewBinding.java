/*
 * Finds the start-tab area and its two buttons by id in the given root, assigns them to the view
 * holder's fields, and sets those fields to null on unbind.
 */
package net.ralrevo.android.board.settings.mainactivity;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public final class MainActivitySettingsViewHolder_ViewBinding implements Unbinder {
    private MainActivitySettingsViewHolder target;

    public MainActivitySettingsViewHolder_ViewBinding(MainActivitySettingsViewHolder target, View source) {
        this.target = target;

        // Each lookup fails if its id is absent from the layout or the view is not of the expected
        // class, so a layout mismatch shows up when the holder is constructed.
        target.mainActivityLayout = Utils.castView(Utils.findRequiredView(source, R.id.settings_main_activity_area, "field 'mainActivityLayout'"), R.id.settings_main_activity_area, "field 'mainActivityLayout'", LinearLayout.class);
        target.mainActivityBoardsButton = Utils.castView(Utils.findRequiredView(source, R.id.settings_main_activity_boards_radio_button, "field 'mainActivityBoardsButton'"), R.id.settings_main_activity_boards_radio_button, "field 'mainActivityBoardsButton'", CheckedTextView.class);
        target.mainActivityFavouritesButton = Utils.castView(Utils.findRequiredView(source, R.id.settings_main_activity_favourites_radio_button, "field 'mainActivityFavouritesButton'"), R.id.settings_main_activity_favourites_radio_button, "field 'mainActivityFavouritesButton'", CheckedTextView.class);
    }

    @Override
    public final void unbind() {
        MainActivitySettingsViewHolder target = this.target;
        // A second unbind throws rather than repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the holder's getters return null.
        target.mainActivityLayout = null;
        target.mainActivityBoardsButton = null;
        target.mainActivityFavouritesButton = null;
    }
}
