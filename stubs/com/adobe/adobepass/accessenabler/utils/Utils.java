// Stand-in for Utils of Adobe Pass AccessEnabler (com.adobe.adobepass.accessenabler), not served by any registry.
package com.adobe.adobepass.accessenabler.utils;

import java.util.Collection;

public class Utils {
    public static String joinStrings(Collection<String> strings, String separator) {
        return strings == null ? "" : String.join(separator, strings);
    }
}
