/*
 * Builds a HashMap of arguments for one of four callers. Each constructor records its owner and
 * source payload and puts the entries that source provides. These are the stored user callback
 * handle plus the message, the Crashlytics collection flag, the auto-init flag, or a token.
 */
package messaging;

import com.google.firebase.messaging.FirebaseMessaging;

import da.g_2;

import java.util.HashMap;

import rd.o_2;

public final class FlutterMessagingArguments extends HashMap<String, Object> {

    public final o_2 owner;
    public final Object payload;

    public FlutterMessagingArguments(uc.e_2 owner, HashMap<String, Object> message) {
        this.owner = owner;
        this.payload = message;

        // The handle defaults to 0 when nothing is stored under user_callback_handle.
        this.put("userCallbackHandle", lc.c_2.U
                .getSharedPreferences("io.flutter.firebase.messaging.callback", 0)
                .getLong("user_callback_handle", 0L)
        );
        this.put("message", message);
    }

    public FlutterMessagingArguments(CrashlyticsHelper owner, g_2 firebaseApp) {
        this.owner = owner;
        this.payload = firebaseApp;

        // Reported only for the default app
        firebaseApp.a();
        // For any app name other than [DEFAULT], the map stays empty.
        if (firebaseApp.b.equals("[DEFAULT]")) {
            this.put("isCrashlyticsCollectionEnabled", CrashlyticsHelper.isCrashlyticsCollectionEnabled(owner, g_2.e()));
        }
    }

    public FlutterMessagingArguments(yd.d_2 owner, FirebaseMessaging messaging) {
        this.owner = owner;
        this.payload = messaging;

        this.put("isAutoInitEnabled", messaging.e.f());
    }

    public FlutterMessagingArguments(yd.d_2 owner, String token) {
        this.owner = owner;
        this.payload = token;
        this.put("token", token);
    }
}
