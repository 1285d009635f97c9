// Stand-in for Google Analytics for Android (com.google.android.gms:play-services-analytics),
// written for this app's calls: only HitBuilders.EventBuilder, which collects an event hit's
// category, action and label and builds the hit's parameter map ("&t", "&ec", "&ea", "&el").
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builders for analytics hits; the app builds event hits only.
 */
public class HitBuilders {

    /**
     * Builds an event hit. Each setter returns this builder; a null value removes the parameter.
     */
    public static class EventBuilder {
        private final Map<String, String> params = new LinkedHashMap<>();

        /** Starts an event hit ("&t" = "event"). */
        public EventBuilder() {
            params.put("&t", "event");
        }

        /** Sets the event category ("&ec"). */
        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        /** Sets the event action ("&ea"). */
        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        /** Sets the event label ("&el"). */
        public EventBuilder setLabel(String label) {
            return set("&el", label);
        }

        /** Returns a copy of the hit's parameters, keyed by their measurement-protocol names. */
        public Map<String, String> build() {
            return new LinkedHashMap<>(params);
        }

        private EventBuilder set(String key, String value) {
            if (value == null) {
                params.remove(key);
            } else {
                params.put(key, value);
            }
            return this;
        }
    }
}
