/*
 * Shows on/off checkboxes for each notification type, plus a summary of the sound and silent-mode
 * settings. Dependencies are injected in onAttach. onCreate then asks the backend for the
 * server-side channel states when the device is online and Play Services are available, copies
 * them into NotificationSettings, and on Android O and later creates a channel per type.
 * refreshState redraws from the local NotificationSettings and NotificationSoundPreferences; it
 * runs when the view is created, after backend answers and when the sound screen returns. Toggles
 * from the view holder go to the server through ChangeNotificationChannelTask behind a progress
 * dialog.
 */
package net.ralrevo.android.board.settings.notifications;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import b6.ActivityComponent;
import b6.BaseActivity2;

import g8.NotificationSettings;
import g8.NotificationSoundPreferences;

import h8.ChangeNotificationChannelTask;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import n8.PlayServicesHelper;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;

import network.AudioTracker;

import org.joda.time.DateTime;

import q8.DialogComponent;

import w7.NotificationChannelHelper;
import w7.NotificationType;
import w7.PushNotificationPreferences;

import x8.RxBackend;

public final class NotificationSettingsFragment extends Fragment implements
        NotificationSettingsViewHolder.Callbacks {
    public AudioTracker connection;

    public PlayServicesHelper googlePlayStateHelper;

    public RxBackend rxBackend;

    public PushNotificationPreferences pushNotificationPreferences;

    public ChangeNotificationChannelTask changeNotificationChannelTask;

    public NotificationSettings notificationSettings;

    public NotificationSoundPreferences notificationSoundPreferences;

    private NotificationSettingsViewHolder notificationSettingsViewHolder;

    public final LinkedHashMap<NotificationType, Boolean> channelStates = new LinkedHashMap<>();

    /**
     * Attached to this fragment on every toggle before the backend call runs, and hidden when its
     * answer arrives.
     */
    private final DialogComponent.DialogControllerBuilder changeChannelDialog =
            new DialogComponent.DialogControllerBuilder(
                    context -> {
                        ProgressDialog dialog = new ProgressDialog(context);
                        dialog.setMessage(context.getString(R.string.settings_notifications_saving));
                        dialog.setCancelable(false);
                        return dialog;
                    });

    /**
     * Static accessor that returns the same builder instance this fragment shows and hides.
     */
    public static DialogComponent.DialogControllerBuilder getChangeChannelDialog(
            NotificationSettingsFragment fragment) {
        return fragment.changeChannelDialog;
    }

    @Override
    public void onNotificationToggled(final NotificationType type, boolean enabled) {
        // The dialog is not cancelable, so the user cannot dismiss it until one of the callbacks
        // below hides it.
        changeChannelDialog.show(this);

        // The server is asked first; the local setting follows only when it agreed. Either way the
        // checkboxes are then shown from the local settings again, if the screen is still there.
        rxBackend
                .execute(() -> ChangeNotificationChannelTask.changeChannel(changeNotificationChannelTask, enabled, type),
                        new RxBackend.AvatarUploadCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean result) {
                                changeChannelDialog.hide(NotificationSettingsFragment.this);
                                // isAdded guards against the answer arriving after the fragment
                                // has left its activity, when getString in refreshState would
                                // fail.
                                if (isAdded()) refreshState();
                            }

                            @Override
                            public void onError(Exception e) {
                                changeChannelDialog.hide(NotificationSettingsFragment.this);
                                if (isAdded()) refreshState();
                            }
                        });
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity2, otherwise this cast throws; injecting here makes the
        // fields ready before onCreate uses them.
        BaseActivity2 baseAppCompatActivity = (BaseActivity2) context;
        ActivityComponent activityComponent = baseAppCompatActivity.getActivityComponent();
        BoardApplication.createFragmentComponent(activityComponent, this).inject(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.settings_notification_fragment, container, false);
        // The holder calls back into this fragment, for example through onNotificationToggled and
        // openAppNotificationSettings.
        notificationSettingsViewHolder = new NotificationSettingsViewHolder(rootView, this);
        return rootView;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        refreshState();
    }

    /**
     * Sets the actual switch state
     */
    public void refreshState() {
        // Reads every type's local state into a map before touching any views.
        final Map<NotificationType, Boolean> states = new HashMap<>(NotificationType.values().length);
        for (NotificationType type : NotificationType.values()) {
            states.put(type, notificationSettings.isEnabled(type));
        }


        final NotificationSettingsViewHolder holder = notificationSettingsViewHolder;
        if (holder != null) {
            for (NotificationType type : states.keySet()) {
                final Boolean isChecked = states.get(type);
                // A null value counts as unchecked.
                final boolean enabled = (isChecked != null) ? isChecked : false;

                final CheckedTextView target;

                if (type == NotificationType.boards) {
                    target = holder.boardsCheckbox;
                } else if (type == NotificationType.threads) {
                    target = holder.threadsCheckbox;
                } else if (type == NotificationType.blogs) {
                    target = holder.blogsCheckbox;
                } else if (type == NotificationType.messages) {
                    target = holder.messagesCheckbox;
                } else {
                    // Types without a checkbox in the holder are skipped.
                    continue;
                }

                target.setChecked(enabled);
            }
        }


        String soundsSummary;
        // Any sound type other than MOTOR_TALK_APP, including null, gets the system-default
        // wording.
        if (notificationSoundPreferences.getSoundType() ==
                NotificationSoundPreferences.SoundType.MOTOR_TALK_APP) {
            soundsSummary = getString(R.string.settings_configure_sounds_sound_ralrevo);
        } else {
            soundsSummary = getString(R.string.settings_configure_sounds_sound_default);
        }

        String silentModeSummary = null;
        final boolean silentModeActive = notificationSoundPreferences.getPreferences()
                .getBoolean("silentMode.active", false);
        final Pair<DateTime, DateTime> silentMode =
                notificationSoundPreferences.getSilentModeTimes();
        // The silent period appears only when silent mode is switched on and both times are
        // stored; for example, sound text A and silence text B become "A, B", otherwise the
        // summary is just A.
        if (silentModeActive && silentMode != null) {
            silentModeSummary =
                    getString(R.string.settings_notifications_configure_sounds_summary_silence,
                            silentMode.first.toString("HH:mm"),
                            silentMode.second.toString("HH:mm"));
        }

        if (silentModeSummary != null) {
            soundsSummary = String.format("%s, %s", soundsSummary, silentModeSummary);
        }

        if (notificationSettingsViewHolder != null) {
            notificationSettingsViewHolder.setSoundsSummary(soundsSummary);
        }
    }

    @Override
    public void openAppNotificationSettings() {
        final Intent intent =
                new Intent(getContext(), NotificationSettingsConfigureSoundsActivity.class);
        // Request code 100 is the one matched in onActivityResult.
        startActivityForResult(intent, 100);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            // The result code and data are ignored, so returning from the sound screen always
            // refreshes the summary.
            case 100: {
                refreshState();
                break;
            }
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*
         * Loads the channel states from the backend and refreshes the switches.
         * On Android O and later the notification channels are set up for every type.
         */
        final boolean connected = connection.isOnline();
        // Without network or Play Services the backend is not asked, and the checkboxes keep their
        // locally stored states.
        final boolean playServicesAvailable = googlePlayStateHelper.isAvailable();
        if (connected && playServicesAvailable) {
            rxBackend.execute(pushNotificationPreferences.loadChannelStates(),
                    new RxBackend.ListCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            // The result is cast to a type-to-flag map; a null map leaves the
                            // settings and the screen untouched, and a null flag is stored as
                            // disabled.
                            final Map<NotificationType, Boolean> channelInfo = (Map<NotificationType, Boolean>) result;
                            if (channelInfo != null) {
                                for (NotificationType type : channelInfo.keySet()) {
                                    final Boolean enabled = channelInfo.get(type);
                                    notificationSettings.setEnabled(type, enabled != null ? enabled : false);
                                }
                                // Refreshes only while the fragment is still attached, since the
                                // answer may arrive after it is gone.
                                if (isAdded()) refreshState();
                            }
                        }
                    });
        }

        // requireContext throws if no context is attached; onCreate follows onAttach, so one is
        // present here.
        final Context context = requireContext();
        // Notification channels exist only from Android O, so older devices skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationSoundPreferences notificationSoundPreferences = this.notificationSoundPreferences;
            for (NotificationType type : NotificationType.values()) {
                // One channel is created for each type, using the sound preferences.
                NotificationChannelHelper.Creator.createChannel(context, notificationSoundPreferences, type);
            }
        }
    }

    @Override public void onDestroyView() {
        if (notificationSettingsViewHolder != null) {
            // Releases the view bindings and drops the holder, so later refreshState calls skip
            // the checkboxes and the summary.
            notificationSettingsViewHolder.unbind();
            notificationSettingsViewHolder = null;
        }
        super.onDestroyView();
        // channelStates is emptied together with the view.
        channelStates.clear();
    }
}
