/*
 * Builds components from a lookup container for a registry, choosing by type. Type 0 assembles a
 * heartbeat info instance from the container's context, the app's storage key, all heartbeat
 * consumers, a user-agent provider and the executor registered under the stored key. Other types
 * pass that key and the container to the messaging registrar.
 */
package heartbeat;

import android.content.Context;

import app.AppInstance;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import components.ComponentKey;
import components.Factory;

import container.ComponentLookup;

import java.util.concurrent.Executor;

import useragent.UserAgentPublisher;

public final class ComponentFactory implements Factory {

    public final int type;
    public final ComponentKey component;

    @Override
    public final Object create(ComponentLookup container) {
        int type = this.type;
        ComponentKey actualComponent = this.component;
        switch (type) {
            case 0:
                return new HeartbeatInfoImpl((Context) container.get(Context.class), ((AppInstance) container.get(AppInstance.class)).getStorageKey(), container.getAll(HeartbeatConsumer.class), container.getProvider(UserAgentPublisher.class), (Executor) container.getByKey(actualComponent));
            default:
                return FirebaseMessagingRegistrar.a(actualComponent, container);
        }
    }

    public ComponentFactory(ComponentKey key, int type) {
        this.type = type;
        this.component = key;
    }

}
