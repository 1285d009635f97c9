/*
 * Builds the environment configuration that the REST client and push calls take.
 */
package c6;

import android.content.Context;

import b6.EnvironmentConfiguration;

public final class ConfigurationModule {
    public EnvironmentConfiguration provideEnvironmentConfiguration(Context context) {
        return new EnvironmentConfiguration(context);
    }
}
