// Stands in for Firebase Remote Config (com.google.firebase:firebase-config, not served by the registry):
// fetches a run's values from a file of the local replacement (system property "remoteconfig.file"), and answers
// the in-app defaults it is given where a value is absent.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * fetchAndActivate reads the JSON object of key/value pairs in the file named by the system property
 * "remoteconfig.file" (a value that is not a string is kept as its JSON text) and activates it. A key holds its
 * activated value, else its in-app default, else "". Without the property or the file, the run holds no values.
 */
public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized String getString(String key) {
        String value = activated.containsKey(key) ? activated.get(key) : defaults.get(key);
        return value == null ? "" : value;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /**
     * Reads a defaults file of entry/key/value elements from the default FirebaseApp's resources.
     */
    public synchronized Task<Void> setDefaultsAsync(int resourceId) {
        try {
            XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(resourceId);
            String key = null, text = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    text = "";
                } else if (event == XmlPullParser.TEXT) {
                    text = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("key".equals(parser.getName())) {
                        key = text;
                    } else if ("value".equals(parser.getName()) && key != null) {
                        defaults.put(key, text);
                    }
                }
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Completes with true when the fetched values differ from the ones active before.
     */
    public synchronized Task<Boolean> fetchAndActivate() {
        String path = System.getProperty("remoteconfig.file");
        try {
            Map<String, String> fetched = new HashMap<>();
            JSONObject json = path == null || !new File(path).isFile() ? new JSONObject()
                    : new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fetched.put(key, json.get(key).toString());
            }
            boolean changed = !fetched.equals(activated);
            activated.clear();
            activated.putAll(fetched);
            return Tasks.forResult(changed);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
