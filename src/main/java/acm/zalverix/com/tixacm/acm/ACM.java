package acm.zalverix.com.tixacm.acm;

import acm.zalverix.com.tixacm.acm.database.DatabaseHandler;

import android.content.Context;

import org.json.JSONObject;

/**
 * Analytics settings container: a JSON object of key/value settings kept by DatabaseHandler.
 * Callers read a value by key with a default for keys the container does not hold.
 */
public class ACM {
    private static ACM instance;
    private Context context;

    public static ACM getInstance() {
        if (instance == null) {
            instance = new ACM();
        }
        return instance;
    }

    private ACM() {
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The saved container, or null when none is saved.
     */
    public JSONObject getACMContainer() {
        String container = new DatabaseHandler(context).getContainerData();
        if (container == null || container.isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(container);
        } catch (Exception e) {
            return null;
        }
    }

    public String getStringKeyValue(String key, String defaultValue) {
        JSONObject container = getACMContainer();
        return container == null ? defaultValue : container.optString(key, defaultValue);
    }
}
