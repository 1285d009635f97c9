/*
 * Exposes the shared AdConfigurationSerializer instance as the serializer for AdConfiguration.
 */
package config;

public final class AdConfigurationCompanion {

        public final of.b_2 serializer() {
            return AdConfigurationSerializer.INSTANCE;
        }
    }
