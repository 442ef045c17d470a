// Stands in for Google Analytics v4 enhanced-ecommerce Product (play-services-analytics; its
// implementation is not served by the registry). Holds the product fields; nothing is sent.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class Product {
    final Map<String, String> fields = new HashMap<>();

    public Product setId(String value) { fields.put("id", value); return this; }

    public Product setName(String value) { fields.put("nm", value); return this; }

    public Product setCategory(String value) { fields.put("ca", value); return this; }

    public Product setBrand(String value) { fields.put("br", value); return this; }

    public Product setVariant(String value) { fields.put("va", value); return this; }

    public Product setPrice(double value) { fields.put("pr", String.valueOf(value)); return this; }

    public Product setCouponCode(String value) { fields.put("cc", value); return this; }

    public Product setQuantity(int value) { fields.put("qt", String.valueOf(value)); return this; }
}
