/*
 * Forwards measurement events to a channel handler in one of two modes picked by type, with target
 * holding the mode's owner. Type 0 passes on only events whose name is in the target channel's
 * event-name set, sending the mapped name under "events" with code 2. Other types drop events
 * without an origin or with an excluded name. They send the name, timestamp and original
 * parameters with code 3.
 */
package analytics;

import android.os.Bundle;

import channel.MessageChannel;

import com.google.android.gms.internal.ads.z_2;

import connector.EventNameSet;
import connector.EventRegistration;

import app.core.ChannelHandler;

import java.util.Set;

import measurement.EventListener;

import util.CoroutineScopes;

public final class AnalyticsEventListener implements EventListener {
    public final int type;
    public final Object target;

    @Override
    public final void onEvent(long timestampMillis, Bundle bundle, String origin, String name) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                if (((Set) ((MessageChannel) target).eventNames).contains(name)) {
                    Bundle bundle2 = new Bundle();
                    EventNameSet excludedNames = EventNames.excluded;
                    String mappedName = CoroutineScopes.mapEventName(name, z_2.n, z_2.l);
                    // When no mapping is found, the raw event name is sent unchanged.
                    if (mappedName == null) {
                        mappedName = name;
                    }
                    bundle2.putString("events", mappedName);
                    ((ChannelHandler) ((MessageChannel) target).listener).onAnalyticsEvent(2, bundle2);
                    return;
                }
                return;
            default:
                if (origin == null) {
                    return;
                }
                EventNameSet excluded = EventNames.excluded;
                if (excluded.contains(name)) {
                    return;
                }
                Bundle bundle3 = new Bundle();
                bundle3.putString("name", name);
                bundle3.putLong("timestampInMillis", timestampMillis);
                // The params bundle sits under its own key, so the handler receives the event
                // fields and the event's parameters separately.
                bundle3.putBundle("params", bundle);
                ((ChannelHandler) ((EventRegistration) target).listener).onAnalyticsEvent(3, bundle3);
                return;
        }
    }

    public AnalyticsEventListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
