/*
 * Shows and edits one e-mail preference, the infobrief flag, through the backend. Each resume
 * reloads the settings through rxBackend, and a checkbox click from the view holder sends an
 * update carrying only that flag. Both kinds of answer arrive in onSuccess or onError, which hide
 * the progress bar. On success, onSuccess also stores the flag in currentSettings and re-enables
 * the checkbox with it. The fragment is retained, so currentSettings outlives the view and seeds
 * the checkbox whenever a new view is built.
 */
package net.ralrevo.android.board.settings.infobrief;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import b6.BaseActivity2;

import java.util.LinkedHashMap;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.rest.model.settings.EMailSettings;
import net.ralrevo.android.board.rest.model.settings.SettingsWrapper;

import x8.RxBackend;

public final class InfobriefSettingsFragment extends Fragment
        implements InfobriefSettingsViewHolder.Callbacks, RxBackend.AvatarUploadCallback {

    public RxBackend rxBackend;
    /**
     * Raw map; within this file it is only cleared, in onDestroyView.
     */
    public final LinkedHashMap pendingRequests = new LinkedHashMap<>();

    private InfobriefSettingsViewHolder infobriefSettingsViewHolder;

    /**
     * Null until a response carries a non-null infobrief flag, then a one-element array holding
     * that flag.
     */
    private boolean currentSettings[] = null;

    public InfobriefSettingsFragment() {
        setRetainInstance(true);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity2, or this cast throws ClassCastException.
        BaseActivity2 baseAppCompatActivity = (BaseActivity2) context;
        BoardApplication.createFragmentComponent(baseAppCompatActivity.getActivityComponent(), this)
                .inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView;
        rootView = inflater.inflate(R.layout.settings_infobrief_fragment, container, false);

        infobriefSettingsViewHolder = new InfobriefSettingsViewHolder(rootView, this);

        // Without a stored value the checkbox stays dimmed and unclickable until a load succeeds.
        if (currentSettings != null) {
            infobriefSettingsViewHolder.setActive(true);
            infobriefSettingsViewHolder.getInfobriefCheckbox().setChecked(currentSettings[0]);
        }

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        if (infobriefSettingsViewHolder != null) {
            infobriefSettingsViewHolder.unbind();
            infobriefSettingsViewHolder = null;
        }
        super.onDestroyView();

        pendingRequests.clear();
    }

    @Override
    public final void onResume() {
        super.onResume();
        showProgress(true);

        rxBackend.loadSettings(this);
    }


    // InfobriefSettingsViewHolder.Callbacks
    @Override
    public final void onCheckedChanged(boolean checked) {
        // The checkbox is not flipped here; it shows the new value only when the response reaches
        // onSuccess. For example, clicking an unchecked box sends true, and the box turns checked
        // once the reply holds true.
        SettingsWrapper settingsWrapper = new SettingsWrapper();
        EMailSettings eMailSettings = new EMailSettings();
        eMailSettings.setEmailInfobrief(checked);
        settingsWrapper.setEmailPreferences(eMailSettings);
        showProgress(true);
        rxBackend.updateSettings(settingsWrapper, this);
    }

    // AvatarUploadCallback
    @Override
    public final void onSuccess(Object response) {
        SettingsWrapper settingsWrapper = (SettingsWrapper) response;
        showProgress(false);
        if (settingsWrapper != null) {
            EMailSettings emailPreferences = settingsWrapper.getEmailPreferences();
            if (emailPreferences != null) {
                Boolean infobrief = emailPreferences.isEmailInfobrief();
                if (infobrief != null) {
                    // A response without this flag keeps the previous value.
                    currentSettings = new boolean[]{infobrief};
                }
            }
            if (infobriefSettingsViewHolder != null && currentSettings != null) {
                infobriefSettingsViewHolder.setActive(true);
                infobriefSettingsViewHolder.getInfobriefCheckbox().setChecked(currentSettings[0]);
            }
        }
    }

    @Override
    public final void onError(Exception e) {
        // Nothing is re-enabled here, so after a failed update the checkbox keeps the dimmed,
        // listener-free state the click left it in.
        showProgress(false);
    }

    public final void showProgress(boolean show) {
        if (infobriefSettingsViewHolder != null) {
            infobriefSettingsViewHolder.progressBar
                    .setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
