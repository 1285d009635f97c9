/*
 * Declares a factory that yields a Creator for a class and a configuration.
 */
package app.factory;

import config.Config;

public interface Creator {
    Creator create(Class type, Config config);
}
