/*
 * Performs one Crashlytics or Firebase Messaging operation chosen by taskIndex, reading inputs
 * from the arguments map and reporting through a task completion source. Each case fetches
 * required keys with Objects.requireNonNull and casts them, so a missing key or a wrong type
 * becomes an exception passed to completion.a. Every successful case completes with null. Cases 0
 * to 2 hand an object built from the core ka.c_2.a().a to core.p.a.a. Case 3 and the default case
 * act on a topic, case 4 forwards the whole map, and case 5 stores an export flag.
 */
package messaging;

import androidx.appcompat.widget.x_2;

import c.s;

import com.google.firebase.messaging.FirebaseMessaging;

import da.g_2;

import h8.i_2;

import java.util.Map;
import java.util.Objects;

import nb.m_2;

import oa.o_2;
import oa.p_2;
import oa.r_2;

import u7.f_2;

public final class FirebaseMessagingCallTask implements Runnable {

    public final int taskIndex;
    public final i_2 taskCompletionSource;
    public final Map arguments;

    public FirebaseMessagingCallTask(Map arguments, i_2 taskCompletionSource, int taskIndex) {
        this.taskIndex = taskIndex;
        this.arguments = arguments;
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public final void run() {
        i_2 completion = this.taskCompletionSource;
        Map map = this.arguments;
        switch (this.taskIndex) {
            case 0:
                try {
                    Object identifierValue = map.get("identifier");
                    Objects.requireNonNull(identifierValue);
                    String identifier = (String) identifierValue;
                    r_2 core = ka.c_2.a().a;
                    core.p.a.a(new s(core, 28, identifier));
                    completion.b(null);
                } catch (Exception e) {
                    completion.a(e);
                }
                return;
            case 1:
                try {
                    Object messageValue = map.get("message");
                    Objects.requireNonNull(messageValue);
                    String message = (String) messageValue;
                    r_2 core = ka.c_2.a().a;
                    // Elapsed time is measured from core.d; for example, with core.d at 1000 ms
                    // and the clock at 4500 ms, 3500 is passed along with the message.
                    long elapsed = System.currentTimeMillis() - core.d;
                    core.p.a.a(new p_2(core, elapsed, message, 0));
                    completion.b(null);
                } catch (Exception e) {
                    completion.a(e);
                }
                return;
            case 2:
                try {
                    Object keyValue = map.get("key");
                    Objects.requireNonNull(keyValue);
                    String key = (String) keyValue;
                    Object valueValue = map.get("value");
                    Objects.requireNonNull(valueValue);
                    String value = (String) valueValue;
                    r_2 core = ka.c_2.a().a;
                    // Both key and value must be present, and a missing value fails after the key
                    // was read but before anything is queued.
                    core.p.a.a(new o_2(core, key, value, 0));
                    completion.b(null);
                } catch (Exception e) {
                    completion.a(e);
                }
                return;
            case 3:
                try {
                    FirebaseMessaging messaging = FirebaseMessaging.c();
                    Object topicValue = map.get("topic");
                    Objects.requireNonNull(topicValue);
                    String topic = (String) topicValue;
                    // This case follows the default case exactly, except that the m_2 is built
                    // with 1 instead of 0; the value f_2.f returns is discarded.
                    f_2.f(messaging.h.m(new m_2(topic, 1)));
                    completion.b(null);
                } catch (Exception e) {
                    completion.a(e);
                }
                return;
            case 4:
                try {
                    // The whole argument map is converted by md.e_2.K and handed to h, with no key
                    // checked here.
                    FirebaseMessaging.c().h(md.e_2.K(map));
                    completion.b(null);
                } catch (Exception e) {
                    completion.a(e);
                }
                return;
            case 5:
                try {
                    FirebaseMessaging messaging = FirebaseMessaging.c();
                    Object enabledValue = map.get("enabled");
                    Objects.requireNonNull(enabledValue);
                    // enabled must be a Boolean; any other type throws ClassCastException, which
                    // reaches completion.a.
                    boolean enabled = (Boolean) enabledValue;
                    g_2 app = g_2.e();
                    app.a();
                    // The flag is persisted under export_to_big_query before ff.x_2.J is called
                    // with the messaging object's b, c and k() value.
                    app.a.getSharedPreferences("com.google.firebase.messaging", 0).edit()
                            .putBoolean("export_to_big_query", enabled).apply();
                    x_2 deliveryHelper = messaging.c;
                    boolean deliveryFlag = messaging.k();
                    ff.x_2.J(messaging.b, deliveryHelper, deliveryFlag);
                    completion.b(null);
                } catch (Exception e) {
                    completion.a(e);
                }
                return;
            // Any taskIndex other than 0 to 5 lands here, including negative values.
            default:
                try {
                    FirebaseMessaging messaging = FirebaseMessaging.c();
                    Object topicValue = map.get("topic");
                    Objects.requireNonNull(topicValue);
                    String topic = (String) topicValue;
                    f_2.f(messaging.h.m(new m_2(topic, 0)));
                    completion.b(null);
                } catch (Exception e) {
                    completion.a(e);
                }
                return;
        }
    }
}
