/*
 * Builds the connection state and the REST client, each new per call. The client also needs the
 * environment configuration.
 */
package c6;

import android.content.Context;

import b6.EnvironmentConfiguration;

import network.AudioTracker;

import x8.RxBackend;

/** The connection state and the forum's REST client. */
public final class NetworkModule {
    public AudioTracker provideConnection(Context context) {
        return new AudioTracker(context);
    }

    /**
     * The environment configuration comes from ConfigurationModule.
     */
    public RxBackend provideRxBackend(Context context, EnvironmentConfiguration environmentConfiguration) {
        return new RxBackend(context, environmentConfiguration);
    }
}
