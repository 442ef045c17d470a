/*
 * Fetches a user id from a registration URL on a background task, derives a Base64 sign from it,
 * and builds the ticketing service URLs used by TMService. The constructor stores the mode and
 * device id and starts the task at once. Results go into static fields, so every instance and the
 * getters see the value from the most recently finished task. getServiceUrl and
 * getCombinedServiceUrl get a base URL from MavsTagManager and append query parameters.
 */
package com.zalverix.mavs.ticketing.services;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.geofencing.services.RegisterUser;
import com.zalverix.mavs.ticketing.events.IUserAuthenticationEvent;
import com.zalverix.mavs.ticketing.models.TXCartModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import org.apache.commons.codec.binary.Base64;

public class TMUserAuthentication  {
    static String dsn = "mavs";
    static String purge = "1";
    static String mode;
    /**
     * Rebuilt from the tag manager's base URL on every call to either URL method.
     */
    private static String serviceURL = "";

    String registrationUrl = "";
    String loginUrl = "";
    Context context;
    String udid = "";
    String systemUdid;
    /**
     * Static, so a later task overwrites the values an earlier instance produced.
     */
    static String userId = "";
    static String sign = "";
    IUserAuthenticationEvent listener;
    RegisterUser registerUser;
    final static String PLATFORM = "ANDROID";

    /**
     * setListener must be called before the task finishes; otherwise the completion callback is
     * not delivered.
     */
    public TMUserAuthentication(Context _context,String _mode){
        context = _context;
        mode = _mode;
        udid = Settings.System.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        udid.substring(0,5);
        udid.substring(udid.length() - 5);
        execute();
    }

    class TMAsyncTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            try {
                URL url = new URL(registrationUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try {

                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setUseCaches(false);
                connection.setDoOutput(false);
                connection.setAllowUserInteraction(false);

                connection.connect();

                int code = connection.getResponseCode();
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

                StringBuilder sb = new StringBuilder();
                String line = null;

                try {
                // Read Server Response
                while((line = reader.readLine()) != null) {
                    // Append server response in string
                    sb.append(line);
                }

                } finally {
                    reader.close();
                }

                // Lines are appended with no separator, so a multi-line body becomes one string.
                userId = sb.toString();
                // For example, userId "42" and udid "abc" give the source "42ANDROIDabc", encoded
                // with the platform default charset.
                String signSource = userId+ PLATFORM+udid;
                byte[] encoded64 = Base64.encodeBase64(signSource.getBytes());
                sign = new String(encoded64);
                } finally {
                    connection.disconnect();
                }


            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }


            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Fires only when userId is non-empty; since userId is static, a value left by an
            // earlier successful run also triggers it.
            if (listener != null && !userId.isEmpty())
                listener.onUserAuthenticationCompleted();
        }
    }
    public void execute() {
        new TMAsyncTask().execute();
    }

    public String getUserId() {
        return userId;
    }

    public String getSign() {
        return sign;
    }

    public static String getMode() {
        return mode;
    }

    public String getPurge() {
        return purge;
    }

    public void setListener(IUserAuthenticationEvent listener) {
        this.listener = listener;
    }

    /**
     * An empty eventName falls back to the cart's event id. For example, name "ticket_print" and
     * event "E1" append "mavs&name=ticket_print&purge=1&evtname=E1" to the base URL.
     */
    public static String getServiceUrl(String eventName,String name){
        serviceURL = new MavsTagManager(
                AnalyticsSampleApp.Companion.getAppContext(),
                AnalyticsSampleApp.Companion.getAppContext().getResources().getString(R.string.tm_ticket_v3),
                AnalyticsSampleApp.Companion.getAppContext().getResources().getString(R.string.ticket_service_url)
        ).initTagManager();
        if (eventName.isEmpty()){
            eventName = TXCartModel.getInstance().getEventId();
        }

        serviceURL += dsn+"&name="+name+"&purge="+purge+"&evtname="+eventName;
        return serviceURL;

    }

    /**
     * Appends only dsn and evtname, with no fallback for an empty event name.
     */
    public static String getCombinedServiceUrl(String eventName){
        serviceURL = new MavsTagManager(
                AnalyticsSampleApp.Companion.getAppContext(),
                AnalyticsSampleApp.Companion.getAppContext().getResources().getString(R.string.tm_combine_v3),
                AnalyticsSampleApp.Companion.getAppContext().getResources().getString(R.string.combined_service)
        ).initTagManager();
        serviceURL += dsn+"&evtname="+eventName;
        return serviceURL;

    }
}
