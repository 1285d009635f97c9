/*
 * Lets the user pick which tab the main screen opens on, boards or favourites, stored in
 * MainActivityPreferences. When the view is created it reads the stored choice and checks the
 * matching button, but only while the connection is online; offline, the whole area is hidden. The
 * view holder flips the buttons on a click and forwards each click here, where the choice is
 * written back.
 */
package net.ralrevo.android.board.settings.mainactivity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import b6.BaseActivity2;

import preferences.MainActivityPreferences;

import java.util.LinkedHashMap;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;

import network.AudioTracker;

public final class MainActivitySettingsFragment extends Fragment implements View.OnClickListener {

    public AudioTracker connection;
    public MainActivityPreferences mainActivityPreferences;

    /**
     * Raw map that is cleared in onDestroyView; nothing else in this file touches it.
     */
    public final LinkedHashMap pendingRequests = new LinkedHashMap<>();

    private MainActivitySettingsViewHolder mainActivitySettingsViewHolder;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Other hosts skip injection, so this class leaves connection and mainActivityPreferences
        // unset.
        if (context instanceof BaseActivity2) {
            BaseActivity2 baseAppCompatActivity = (BaseActivity2) context;
            BoardApplication.createFragmentComponent(baseAppCompatActivity.getActivityComponent(), this)
                    .inject(this);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView;
        rootView = inflater.inflate(R.layout.settings_mainactivity_fragment, container, false);

        mainActivitySettingsViewHolder = new MainActivitySettingsViewHolder(rootView, this);

        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Called here only when the view is created; nothing in this file re-runs it when
        // connectivity changes.
        updateMainActivityState();
    }

    @Override
    public final void onDestroyView() {
        // Only the holder's views are cleared; the holder reference itself stays set.
        if (mainActivitySettingsViewHolder != null) {
            mainActivitySettingsViewHolder.unbind();
        }
        super.onDestroyView();

        pendingRequests.clear();
    }

    public final void updateMainActivityState() {
        if (mainActivitySettingsViewHolder != null) {

            // connection must be injected before the view is created, or this dereference fails.
            if (connection.isOnline()) {
                // 1 = favourites, 2 = boards (default)
                int startTab =
                        mainActivityPreferences.getSharedPreferences().getInt("mainActivity", 2);
                // A user who never chose gets 2, so boards shows as checked.
                switch (startTab) {
                    case 1:
                        mainActivitySettingsViewHolder.getMainActivityBoardsButton()
                                .setChecked(false);
                        mainActivitySettingsViewHolder.getMainActivityFavouritesButton()
                                .setChecked(true);
                        break;
                    case 2:
                        mainActivitySettingsViewHolder.getMainActivityBoardsButton()
                                .setChecked(true);
                        mainActivitySettingsViewHolder.getMainActivityFavouritesButton()
                                .setChecked(false);
                        break;
                    // Any other stored value, for example 0, leaves both buttons unchecked.
                    default:
                        mainActivitySettingsViewHolder.getMainActivityBoardsButton()
                                .setChecked(false);
                        mainActivitySettingsViewHolder.getMainActivityFavouritesButton()
                                .setChecked(false);
                        break;
                }
                mainActivitySettingsViewHolder.mainActivityLayout.setVisibility(View.VISIBLE);
            } else {
                mainActivitySettingsViewHolder.mainActivityLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // Only the two button ids are handled, and a click on an already checked button writes the
        // same value again.
        switch (v.getId()) {
            case R.id.settings_main_activity_boards_radio_button:
                mainActivityPreferences.setMainActivity(2);
                break;
            case R.id.settings_main_activity_favourites_radio_button:
                mainActivityPreferences.setMainActivity(1);
                break;
        }
    }
}
