/*
 * Handles the outcome of an HTTP config request. On a network failure it falls back to the
 * configuration supplied at construction when there is one, otherwise it reports the IOException.
 * On a 2xx response it reads the body as a string, parses it into AdConfiguration, re-encodes it
 * to JSON and caches it with a timestamp in SharedPreferences. It then hands the configuration to
 * ConfigDefaults.pendingConfig and notifies the success listener. A non-2xx status, an empty body
 * or a parse error goes to the failure listener instead.
 */
package config;

import android.content.SharedPreferences;

import dg.h_2;

import java.io.IOException;

import lg.f_2;

import loader.ConfigErrorCallback;
import loader.ConfigLoadedCallback;

import tf.r_2;

import ve.l_2;

import zf.w_2;
import zf.x_2;
import zf.y_2;

public final class ConfigFetchCallback {
    public final l_2 successListener;
    public final SharedPreferences preferences;
    public final l_2 failureListener;
    /**
     * Fallback configuration, used only when the request itself fails; it may be null.
     */
    public final AdConfiguration config;

    public ConfigFetchCallback(AdConfiguration config,
            ConfigLoadedCallback successListener,
            ConfigErrorCallback failureListener,
            SharedPreferences preferences) {
        this.config = config;
        this.successListener = successListener;
        this.failureListener = failureListener;
        this.preferences = preferences;
    }

    public final void onFailure(h_2 call, IOException e) {
        if (config != null) {
            successListener.b(config);
        } else {
            failureListener.b(e);
        }
    }

    public final void onResponse(h_2 call, w_2 response) {
        try {
            final SharedPreferences prefs = this.preferences;
            final l_2 success = this.successListener;
            final int code = response.X;
            // Only 200 to 299 counts as success; for example 304 is reported as a failure whose
            // message includes the code.
            final boolean successful = code >= 200 && code < 300;
            final l_2 failure = this.failureListener;

            // The response is closed on every path, keeping any failure as the primary error
            Throwable responseError = null;
            try {
                if (!successful) {
                    failure.b(new Exception("Failed to fetch config: " + code));
                    return;
                }

                y_2 body = response.a0;

                if (body != null) {
                    f_2 source = ((x_2) body).W;
                    String responseBody;
                    Throwable sourceError = null;
                    try {
                        // The whole body is read to a string, and the finally closes the source
                        // through lc.c_2.w with any read error attached.
                        responseBody = source.C(ag.b_2.q(source, body.a()));
                    } catch (Throwable e) {
                        sourceError = e;
                        throw e;
                    } finally {
                        lc.c_2.w(source, sourceError);
                    }

                    if (responseBody != null) {
                        sf.c_2 jsonConf = ConfigDefaults.json;
                        // Parsing happens before caching, so a body that cannot be parsed is
                        // reported as a failure and nothing is stored.
                        AdConfiguration config;
                        try {
                            config = (AdConfiguration) jsonConf.a(AdConfiguration.Companion.serializer(), responseBody);
                        } catch (Exception e) {
                            failure.b(e);
                            return;
                        }

                        // Cache the configuration in SharedPreferences
                        of.b_2 confSerializer = AdConfiguration.Companion.serializer();
                        // The parsed object is re-encoded rather than storing the raw body, so the
                        // cached string is exactly the serializer's own output.
                        r_2 writer = new r_2();
                        String cachedConf;
                        try {
                            md.e_2.x(jsonConf, writer, confSerializer, config);
                            cachedConf = writer.toString();
                        } finally {
                            writer.b();
                        }
                        // apply commits asynchronously; the timestamp is wall-clock milliseconds
                        // stored beside the config string.
                        prefs.edit().putString("cached_config", cachedConf)
                                .putLong("cached_config_timestamp", System.currentTimeMillis()).apply();

                        // Also set in memory
                        t4.e_2.l(ConfigDefaults.pendingConfig, config);

                        // The success listener runs only after the cache and the pending future
                        // have been updated.
                        success.b(config);
                        return;
                    }
                }

                // Reached when the body is null or reading it produced a null string.
                failure.b(new Exception("Empty response body"));
            } catch (Throwable e) {
                responseError = e;
                throw e;
            } finally {
                lc.c_2.w(response, responseError);
            }
        } catch (Throwable undeclared) {
            // Anything thrown while handling the response is rethrown unchanged, including checked
            // exceptions that onResponse does not declare.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
