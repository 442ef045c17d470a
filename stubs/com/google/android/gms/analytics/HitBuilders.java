// Stands in for Google Analytics v4 (com.google.android.gms:play-services-analytics; its implementation
// play-services-analytics-impl is not served by the registry). Hits are logged, not sent.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {
        /**
         * The product and action are ignored here and build gives only the hit type, unlike the
         * library, which adds their fields to the hit.
         */
        public ScreenViewBuilder addProduct(com.google.android.gms.analytics.ecommerce.Product product) { return this; }
        public ScreenViewBuilder setProductAction(com.google.android.gms.analytics.ecommerce.ProductAction action) { return this; }
        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>();
            hit.put("type", "screenview");
            return hit;
        }
    }

    public static class EventBuilder {
        private final Map<String, String> hit = new HashMap<>();

        public EventBuilder() {
            hit.put("type", "event");
        }

        public EventBuilder setCategory(String category) {
            hit.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            hit.put("action", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            hit.put("label", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            hit.put("value", String.valueOf(value));
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }
}
