package h8;

import c8.NotificationRepository;

import g8.NotificationSettings;

import java.io.IOException;

import q9.ApiResponse;

import w7.NotificationType;
import w7.PushNotificationPreferences;

/** Switches a push channel on or off: on the server first, then on the device. */
public final class ChangeNotificationChannelTask {
    private final NotificationRepository notificationRepository;
    private final PushNotificationPreferences pushNotificationPreferences;
    private final NotificationSettings notificationSettings;

    public ChangeNotificationChannelTask(NotificationRepository notificationRepository,
            PushNotificationPreferences pushNotificationPreferences, NotificationSettings notificationSettings) {
        this.notificationRepository = notificationRepository;
        this.pushNotificationPreferences = pushNotificationPreferences;
        this.notificationSettings = notificationSettings;
    }

    /**
     * Runs the change (off the main thread) and returns the new state; when the server refuses,
     * it throws and the device keeps the old state.
     */
    public static Boolean changeChannel(ChangeNotificationChannelTask task, boolean enabled, NotificationType type) throws IOException {
        // execute() blocks until the server answers, so this must not run on the main thread.
        ApiResponse<Void> response = (enabled
                ? task.notificationRepository.enableChannel(type, task.pushNotificationPreferences.getParameters(), "")
                : task.notificationRepository.disableChannel(type, task.pushNotificationPreferences.getParameters(), "")).execute();
        // A refusal throws before the local setting changes, so the device keeps its old state.
        if (!response.isSuccessful()) {
            throw new IOException("Changing channel " + type + " failed with status " + response.code());
        }
        // Written only after the server accepted; the returned value is the requested state.
        task.notificationSettings.setEnabled(type, enabled);
        return enabled;
    }
}
