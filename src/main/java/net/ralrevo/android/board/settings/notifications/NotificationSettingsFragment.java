package net.ralrevo.android.board.settings.notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.fragment.app.Fragment;

import b6.ActivityComponent;
import b6.BaseActivity2;

import d4.d_2;

import da.f_2;

import g8.NotificationSettings;
import g8.NotificationSoundPreferences;

import h8.ChangeNotificationChannelTask;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import n8.GooglePlayStateHelper;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;

import o6.AudioTracker;

import o7.ActivityInjector;

import org.joda.time.DateTime;

import q8.DialogComponent;

import q9.d0_2;

import u9.e;

import w7.NotificationChannelHelper;
import w7.NotificationType;
import w7.PushNotificationPreferences;

import x8.ResultObserver;
import x8.RxBackend;

/**
 * Shows one checkbox per notification type plus a sounds summary, and pushes channel changes to
 * the backend.
 */
public final class NotificationSettingsFragment extends Fragment implements
        NotificationSettingsViewHolder.Callbacks {
    public AudioTracker connection;

    public GooglePlayStateHelper googlePlayStateHelper;

    public RxBackend rxBackend;

    public PushNotificationPreferences pushNotificationPreferences;

    public ChangeNotificationChannelTask changeNotificationChannelTask;

    public NotificationSettings notificationSettings;

    public NotificationSoundPreferences notificationSoundPreferences;

    private NotificationSettingsViewHolder notificationSettingsViewHolder;

    public final LinkedHashMap<NotificationType, Boolean> channelStates = new LinkedHashMap<>();

    /**
     * Attached to this fragment on every toggle before the backend chain that may show it runs.
     */
    private final DialogComponent.DialogControllerBuilder changeChannelDialog =
            new DialogComponent.DialogControllerBuilder(
                    new ActivityInjector());

    public static DialogComponent.DialogControllerBuilder getChangeChannelDialog(
            NotificationSettingsFragment fragment) {
        return fragment.changeChannelDialog;
    }

    @Override
    public void onNotificationToggled(final NotificationType type, boolean enabled) {
        changeChannelDialog.attach(this);

        // Taken before scheduling so the chain uses a fixed context even if the fragment detaches
        // while it runs.
        final Context context = requireContext();
        rxBackend
                .schedule(new f_2<>(enabled)
                        .c(new s3.b_2(3, changeNotificationChannelTask, type))
                        .c(result -> ChangeNotificationChannelTask.changeChannel(changeNotificationChannelTask, context, enabled, type, (d0_2) result))
                        .c(new d2.i_2(5, changeNotificationChannelTask, type))
                        .e(new z.b_2(type, 6))
                        .h(e.d(new a7.b_2(3, changeNotificationChannelTask, context))
                                .c(new d_2(10))))
                .i(rxBackend.createObserver(new ResultObserver(
                        new h8.c_2(this)), 0));
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must be a BaseActivity2; any other host fails this cast.
        BaseActivity2 baseAppCompatActivity = (BaseActivity2) context;
        ActivityComponent activityComponent = baseAppCompatActivity.getActivityComponent();
        // Injection happens in onAttach, so the injected fields are ready before onCreate reads
        // connection and preferences.
        BoardApplication.createFragmentComponent(activityComponent, this).injectNotificationSettingsFragment(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.settings_notification_fragment, container, false);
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
        // Every type is read, but types without a checkbox below are skipped.
        final Map<NotificationType, Boolean> states = new HashMap<>(NotificationType.values().length);
        for (NotificationType type : NotificationType.values()) {
            states.put(type, notificationSettings.isEnabled(type));
        }


        final NotificationSettingsViewHolder holder = notificationSettingsViewHolder;
        // Null before onCreateView and while no view exists; then only the summary text is
        // computed.
        if (holder != null) {
            for (NotificationType type : states.keySet()) {
                final Boolean isChecked = states.get(type);
                // A missing value counts as disabled.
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
                    continue;
                }

                target.setChecked(enabled);
            }
        }


        String soundsSummary;
        if (notificationSoundPreferences.getSoundType() ==
                NotificationSoundPreferences.SoundType.MOTOR_TALK_APP) {
            soundsSummary = getString(R.string.settings_configure_sounds_sound_ralrevo);
        } else {
            soundsSummary = getString(R.string.settings_configure_sounds_sound_default);
        }

        String silentModeSummary = null;
        final boolean silentModeActive = notificationSoundPreferences.getPreferences()
                .getBoolean("silentMode.active", false);
        final i0.c_2 silentMode =
                notificationSoundPreferences.getSilentModeTimes();
        // The silent range is shown only when it is both switched on and fully stored, e.g.
        // "<sound>, <silent 22:00–07:00 text>".
        if (silentModeActive && silentMode != null) {
            silentModeSummary =
                    getString(R.string.settings_notifications_configure_sounds_summary_silence,
                            ((DateTime) silentMode.a).toString("HH:mm"),
                            ((DateTime) silentMode.b).toString("HH:mm"));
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
        // Request code 100 is matched in onActivityResult so the summary is rebuilt after
        // returning from the sounds screen.
        startActivityForResult(intent, 100);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is ignored; state is reloaded whatever the sounds screen returned.
        switch(requestCode) {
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
        final boolean connected = connection.isConnected();
        final boolean playServicesAvailable = googlePlayStateHelper.isGooglePlayServicesAvailable();
        // Backend states are fetched only when both checks pass; otherwise the locally stored
        // states stay in use.
        if (connected && playServicesAvailable) {
            rxBackend.execute(pushNotificationPreferences.loadChannelStates(),
                    new RxBackend.ListCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            final Map<NotificationType, Boolean> channelInfo = (Map<NotificationType, Boolean>) result;
                            // A null result leaves the stored settings and switches unchanged.
                            if (channelInfo != null) {
                                for (NotificationType type : channelInfo.keySet()) {
                                    final Boolean enabled = channelInfo.get(type);
                                    notificationSettings.setEnabled(type, enabled != null ? enabled : false);
                                }
                                refreshState();
                            }
                        }
                    });
        }

        final Context context = requireContext();
        // Notification channels exist only from Android O (API 26), so they are created only
        // there, one per type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationSoundPreferences notificationSoundPreferences = this.notificationSoundPreferences;
            for (NotificationType type : NotificationType.values()) {
                NotificationChannelHelper.Creator.createChannel(context, notificationSoundPreferences, type);
            }
        }
    }

    @Override public void onDestroyView() {
        if (notificationSettingsViewHolder != null) {
            // Null if onCreateView never ran.
            notificationSettingsViewHolder.unbind();
        }
        super.onDestroyView();
        // Cleared with the view so a recreated view starts with no leftover channel states.
        channelStates.clear();
    }
}
