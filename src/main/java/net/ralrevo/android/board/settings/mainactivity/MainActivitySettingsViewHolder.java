/*
 * Binds the start-tab area and its two CheckedTextView buttons and makes them act as a radio pair.
 * A click checks the clicked button and unchecks the other, then hands the click on to the
 * listener given at construction.
 */
package net.ralrevo.android.board.settings.mainactivity;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.ralrevo.android.board.R;

public final class MainActivitySettingsViewHolder implements View.OnClickListener {


    @BindView(R.id.settings_main_activity_boards_radio_button) public CheckedTextView mainActivityBoardsButton;

    public @BindView(R.id.settings_main_activity_favourites_radio_button) CheckedTextView mainActivityFavouritesButton;

    @BindView(R.id.settings_main_activity_area) public LinearLayout mainActivityLayout;

    /**
     * Receives every click after the local check update, so it sees the new state.
     */
    private final View.OnClickListener onClickListener;
    private final Unbinder unBinder;

    public MainActivitySettingsViewHolder(View rootView, View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        unBinder = ButterKnife.bind(this, rootView);


        // The holder itself listens rather than the outer listener, so the exclusive checking runs
        // before the click is forwarded.
        getMainActivityBoardsButton().setOnClickListener(this);
        getMainActivityFavouritesButton().setOnClickListener(this);

        FontHelper.applyFont(FontHelper.FontWeight.regular, getMainActivityBoardsButton(),
                getMainActivityFavouritesButton());
    }

    public final CheckedTextView getMainActivityBoardsButton() {
        return mainActivityBoardsButton;
    }

    public final CheckedTextView getMainActivityFavouritesButton() {
        return mainActivityFavouritesButton;
    }

    public final void unbind() {
        unBinder.unbind();
    }

    @Override
    public final void onClick(View v) {
        // Clicking a button that is already checked changes no check state here, yet the click is
        // still forwarded below.
        if (v == getMainActivityBoardsButton() && !getMainActivityBoardsButton().isChecked()) {
            getMainActivityBoardsButton().setChecked(true);
            getMainActivityFavouritesButton().setChecked(false);
        } else if (v == getMainActivityFavouritesButton() &&
                !getMainActivityFavouritesButton().isChecked()) {
            getMainActivityBoardsButton().setChecked(false);
            getMainActivityFavouritesButton().setChecked(true);
        }

        // Forwarded for every click, including clicks that changed nothing.
        onClickListener.onClick(v);
    }
}
