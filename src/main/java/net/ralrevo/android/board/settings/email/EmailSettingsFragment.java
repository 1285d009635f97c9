/*
 * Shows and edits four email notification flags: forum, messages, birthdays and new followers.
 * Each onResume shows progress and asks rxBackend to load settings. A checkbox click reaches
 * onSettingsChanged, which sends all four flags as an update. Replies to both the load and the
 * update come back through onSuccess or onError. The last complete set of flags is kept in
 * currentSettings, so a recreated view can be filled from it.
 */
package net.ralrevo.android.board.settings.email;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import x8.RxBackend;

import b6.ActivityComponent;
import b6.BaseActivity2;

import java.util.LinkedHashMap;

import javax.inject.Inject;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.rest.model.settings.EMailSettings;
import net.ralrevo.android.board.rest.model.settings.SettingsWrapper;

/**
 * Implements both callback interfaces, so one object receives checkbox clicks from the view holder
 * and replies from the backend.
 */
public final class EmailSettingsFragment extends Fragment implements EmailSettingsViewHolder.Callbacks, RxBackend.AvatarUploadCallback {

    @Inject
    public RxBackend rxBackend;

    private EmailSettingsViewHolder emailSettingsViewHolder;

    public final LinkedHashMap pendingRequests = new LinkedHashMap();
    /**
     * Holds the flags in the order forum, messages, birthdays, new followers. It stays null until
     * a reply carries all four values.
     */
    private boolean[] currentSettings;

    public EmailSettingsFragment() {
        // A retained instance keeps currentSettings when the view is recreated, so the new view
        // can be filled before the reload answers.
        this.setRetainInstance(true);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws if the host is not a BaseActivity2. Injection here sets rxBackend before
        // onResume uses it.
        ActivityComponent activityComponent = ((BaseActivity2) context).getActivityComponent();
        BoardApplication.createFragmentComponent(activityComponent, this).inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.settings_email_fragment, container, false);
        EmailSettingsViewHolder emailSettingsViewHolder = new EmailSettingsViewHolder(rootView, this);
        this.emailSettingsViewHolder = emailSettingsViewHolder;

        // A new holder starts with its checkboxes disabled; setSettings enables them only once
        // stored values exist.
        if (this.currentSettings != null) {
            boolean forum = this.currentSettings[0];
            boolean[] settings = this.currentSettings;
            boolean messages = settings[1];
            settings = this.currentSettings;
            boolean birthdays = settings[2];
            settings = this.currentSettings;
            emailSettingsViewHolder.setSettings(forum, messages, birthdays, settings[3]);
        }
        return rootView;
    }

    @Override
    public final void onSettingsChanged(boolean emailForum, boolean emailMesages, boolean emailBirthdays, boolean emailNewFollowers) {

        // The request always carries all four flags, not just the toggled one. The holder has
        // already disabled the checkboxes, and they stay disabled until onSuccess calls
        // setSettings.
        SettingsWrapper settingsWrapper = new SettingsWrapper();
        EMailSettings eMailSettings = new EMailSettings();
        eMailSettings.setEmailNotifyForThreadsBoards(emailForum);
        eMailSettings.setEmailNotifyForPrivateMessages(emailMesages);
        eMailSettings.setEmailNotifyForBirthdays(emailBirthdays);
        eMailSettings.setEmailNotifyForNewFollowers(emailNewFollowers);
        settingsWrapper.setEmailPreferences(eMailSettings);
        this.showProgress(true);

        RxBackend backend = this.rxBackend;
        backend.updateSettings(settingsWrapper, this);
    }

    @Override
    public final void onSuccess(Object value) {
        // Handles both load and update replies; the cast assumes the backend delivers a
        // SettingsWrapper.
        SettingsWrapper data = (SettingsWrapper) value;
        this.showProgress(false);
        if (data != null) {
            EMailSettings emailPreferences = data.getEmailPreferences();
            if (emailPreferences != null) {
                Boolean emailNotifyForThreadsBoards = emailPreferences.isEmailNotifyForThreadsBoards();
                Boolean emailNotifyForPrivateMessages = emailPreferences.isEmailNotifyForPrivateMessages();
                Boolean emailNotifyForBirthdays = emailPreferences.isEmailNotifyForBirthdays();
                Boolean emailNotifyForNewFollowers = emailPreferences.isEmailNotifyForNewFollowers();
                // If any flag is null, the earlier values are kept; the view is still refreshed
                // from them below, which re-enables the checkboxes.
                if (emailNotifyForThreadsBoards != null && emailNotifyForPrivateMessages != null && emailNotifyForBirthdays != null && emailNotifyForNewFollowers != null) {
                    this.currentSettings = new boolean[]{emailNotifyForThreadsBoards.booleanValue(), emailNotifyForPrivateMessages.booleanValue(), emailNotifyForBirthdays.booleanValue(), emailNotifyForNewFollowers.booleanValue()};
                }
            }

            EmailSettingsViewHolder emailSettingsViewHolder = this.emailSettingsViewHolder;
            if (emailSettingsViewHolder != null) {
                if (this.currentSettings != null) {
                    boolean forum = this.currentSettings[0];
                    boolean[] settings = this.currentSettings;
                    boolean messages = settings[1];
                    settings = this.currentSettings;
                    boolean birthdays = settings[2];
                    settings = this.currentSettings;
                    emailSettingsViewHolder.setSettings(forum, messages, birthdays, settings[3]);
                }
            }
        }
    }

    @Override
    public final void onError(Exception e) {
        // Only the progress bar is hidden; checkboxes disabled by a click stay disabled until a
        // later success, such as the load on the next resume.
        this.showProgress(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Settings are reloaded every time the fragment resumes, not only on first creation.
        this.showProgress(true);

        RxBackend backend = this.rxBackend;
        backend.loadSettings(this);
    }

    @Override
    public final void onDestroyView() {
        EmailSettingsViewHolder emailSettingsViewHolder = this.emailSettingsViewHolder;
        if (emailSettingsViewHolder != null) {
            // After unbinding, the view fields are cleared and the holder is dropped, so
            // showProgress and onSuccess skip all view work until a new view exists.
            emailSettingsViewHolder.unbind();
            this.emailSettingsViewHolder = null;
        }

        super.onDestroyView();
        this.pendingRequests.clear();
    }

    public final void showProgress(boolean show) {
        EmailSettingsViewHolder emailSettingsViewHolder = this.emailSettingsViewHolder;
        if (emailSettingsViewHolder != null) {
            // INVISIBLE rather than GONE keeps the bar's layout space, so the checkboxes do not
            // shift.
            emailSettingsViewHolder.progressBar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
