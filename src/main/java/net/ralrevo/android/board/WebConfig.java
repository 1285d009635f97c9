package net.ralrevo.android.board;

import b6.EnvironmentConfiguration;

/**
 * The forum's web address for code that has no component at hand. It is the environment's base
 * URL: the web screens register their configuration here when they are injected.
 */
public final class WebConfig {
    /**
     * Static and unset until the first call to use; the last call wins.
     */
    private static EnvironmentConfiguration configuration;

    private WebConfig() {
    }

    public static void use(EnvironmentConfiguration environmentConfiguration) {
        configuration = environmentConfiguration;
    }

    /** The web base URL without a trailing slash. */
    public static String getBaseUrl() {
        return configuration.getBaseUrl();
    }
}
