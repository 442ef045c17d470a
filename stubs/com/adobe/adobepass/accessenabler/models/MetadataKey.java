// Stand-in for MetadataKey of Adobe Pass AccessEnabler (com.adobe.adobepass.accessenabler), not served by any
// registry: a key and its name/value arguments.
package com.adobe.adobepass.accessenabler.models;

import com.adobe.adobepass.accessenabler.utils.SerializableNameValuePair;
import java.util.ArrayList;
import java.util.List;

public class MetadataKey {
    private final int key;
    private final List<SerializableNameValuePair> arguments = new ArrayList<>();

    public MetadataKey(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    public void addArgument(SerializableNameValuePair argument) {
        arguments.add(argument);
    }

    public String getArgument(String name) {
        for (SerializableNameValuePair argument : arguments) {
            if (argument.getName().equals(name)) return argument.getValue();
        }
        return null;
    }

    /** The arguments as name=value pairs joined by "(^)". */
    public String getArgumentsAsString() {
        StringBuilder text = new StringBuilder();
        for (SerializableNameValuePair argument : arguments) {
            if (text.length() > 0) text.append("(^)");
            text.append(argument.getName()).append('=').append(argument.getValue());
        }
        return text.toString();
    }
}
