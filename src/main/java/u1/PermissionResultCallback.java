package u1;

import androidx.activity.result.ActivityResultCallback;

import ja.Logger;

/** The answers to the permissions the screens ask for, by index: 7 is the login's notification permission. */
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    private final int index;

    public PermissionResultCallback(int index) {
        this.index = index;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // Only index 7 has an answer to handle; any other index is ignored.
        switch (index) {
            case 7:
                // Notifications are shown only when granted; the login goes on either way.
                Logger.debug("Notification permission granted: %s", granted);
                // The answer is only logged; nothing else follows from it here.
                break;
            default:
                break;
        }
    }
}
