/*
 * Holds process-wide shared objects: a parser, the JSON format used for configs, and a
 * CompletableFuture that receives the fetched configuration.
 */
package config;

import java.util.concurrent.CompletableFuture;

import zf.s;

public abstract class ConfigDefaults {
    public static final s parser = new s();

    public static final sf.b_2 json = sf.c_2.d;

    public static final CompletableFuture pendingConfig = t4.e_2.f();
}
