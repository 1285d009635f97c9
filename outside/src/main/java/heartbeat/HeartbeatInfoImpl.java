/*
 * Tracks heartbeats in storage built from the context and storage key, and builds or records them
 * on the given executor. Storage access locks this instance, as heartbeat tasks also do, so code
 * checks, header builds and recordings never interleave. Header building and recording both wait
 * for an unlocked user, and recording also needs at least one consumer.
 */
package heartbeat;

import android.content.Context;

import app.StorageProvider;

import device.DeviceState;

import inject.ValueProvider;

import java.util.Set;
import java.util.concurrent.Executor;

import tasks.AsyncResult;

import util.CoroutineScopes;

public final class HeartbeatInfoImpl implements HeartbeatInfo, HeartbeatController {
    public final Context context;
    public final Set agents;
    public final Executor executor;
    public final ValueProvider storage;
    public final ValueProvider userAgentProvider;

    /**
     * Returns 3 and marks a heartbeat sent when storage reports one is due at the current time,
     * otherwise 1.
     */
    public final synchronized int getHeartbeatCode() {
        long currentTimeMillis = System.currentTimeMillis();
        HeartbeatStorage heartbeatStorage = (HeartbeatStorage) this.storage.get();
        if (heartbeatStorage.shouldSendHeartbeat(currentTimeMillis)) {
            heartbeatStorage.recordHeartbeatSent();
            return 3;
        }
        return 1;
    }

    public final AsyncResult getHeartbeatsHeader() {
        if (!DeviceState.isUserUnlocked(this.context)) {
            // While the user is locked, an empty header is returned at once without touching
            // storage.
            return CoroutineScopes.completedTask("");
        }
        return CoroutineScopes.callAsync(new HeartbeatsTask(this, 0), this.executor);
    }

    public final void sendStoredHeartbeats() {
        if (this.agents.size() <= 0) {
            CoroutineScopes.completedTask(null);
        } else if (!DeviceState.isUserUnlocked(this.context)) {
            CoroutineScopes.completedTask(null);
        } else {
            CoroutineScopes.callAsync(new HeartbeatsTask(this, 1), this.executor);
        }
    }

    public HeartbeatInfoImpl(Context context, String storageKey, Set consumers, ValueProvider userAgentProvider, Executor executor) {
        this.storage = new StorageProvider(context, storageKey);
        this.agents = consumers;
        this.executor = executor;
        this.userAgentProvider = userAgentProvider;
        this.context = context;
    }
}
