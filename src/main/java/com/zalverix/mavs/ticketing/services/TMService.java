/*
 * Builds a JSON command for a ticketing endpoint, posts it through NetworkUtility, and passes the
 * reply to registered ITMServiceEvent listeners. The constructors get the target URL from
 * TMUserAuthentication. hitService wraps a command object in a header envelope; the command object
 * holds fixed fields chosen by the command name, the event name and any extra jsonData entries.
 * NetworkUtility reports back through onServiceResponse or onServiceError, and the reply's "data"
 * string is kept in jsonString and, except for COMBINED_SERVICE, parsed into jsonMainObject for
 * listeners. The inner TMAsyncTask is a second request path using HttpURLConnection and the stored
 * JWT: it registers the user when no token exists and renews the token on a 401, and both routes
 * finish by calling execute again.
 */
package com.zalverix.mavs.ticketing.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zalverix.mavs.service.LiveVolleyRequest;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.NetworkUtility;
import com.zalverix.mavs.Util.Utils;
import com.zalverix.mavs.geofencing.interfaces.IRegisterUser;
import com.zalverix.mavs.geofencing.services.RegisterUser;
import com.zalverix.mavs.interfaces.IServiceResponse;
import com.zalverix.mavs.ticketing.events.IDisplayAlert;
import com.zalverix.mavs.ticketing.events.ITMServiceEvent;
import com.zalverix.mavs.ticketing.models.dataobjects.TXEventObject;
import com.zalverix.mavs.retrofit.RequestMethods;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class TMService implements IRegisterUser,IServiceResponse, IDisplayAlert {
    /**
     * Listeners are notified in insertion order; adding the same listener twice makes it receive
     * each callback twice.
     */
    ArrayList<ITMServiceEvent> listeners = new ArrayList<>();
    /**
     * getEventObjects returns this list itself, so callers share its contents with this instance.
     */
    ArrayList<TXEventObject> eventObjects = new ArrayList<>();
    String serviceURL;
    String command;
    public TMService _this;

    /**
     * Raw "data" text of the last reply; for COMBINED_SERVICE it is the only result, because
     * jsonMainObject is not reassigned for that command.
     */
    String jsonString;
    JSONObject jsonMainObject;

    JSONObject jsonData;

    Context context;

    public static final String COMBINED_SERVICE = "COMBINED_SERVICE";

    String eventsName;
    /**
     * Limits registration attempts made by TMAsyncTask to two; userRegistered sets it back to
     * zero.
     */
    int count = 0;
    String JWTUpdatedToken;

    /**
     * Keeps only the command; no URL, event name or extra data is set.
     */
    public TMService(String cmd) {
        command = cmd;
    }

    /**
     * For any command other than COMBINED_SERVICE, eventName must be non-null, because
     * getServiceUrl calls isEmpty on it.
     */
    public TMService(String eventName,String cmd) {
        eventsName = eventName;
         command = cmd;
        _this = this;
        if (command.equals(COMBINED_SERVICE)){
            serviceURL = TMUserAuthentication.getCombinedServiceUrl(eventsName);
        }else{
            serviceURL = TMUserAuthentication.getServiceUrl(eventsName,cmd);
        }
    }

    /**
     * Always builds the plain service URL, even when cmd is COMBINED_SERVICE.
     */
    public TMService(String eventName,String cmd, JSONObject _jsonData) {
        eventsName = eventName;
        command = cmd;
        jsonData = _jsonData;
        _this = this;
        serviceURL = TMUserAuthentication.getServiceUrl(eventsName,cmd);
    }

    /**
     * Passing an empty event name makes getServiceUrl fall back to the cart's event id; eventsName
     * stays null, so the command gets no event_name field.
     */
    public TMService(String cmd, JSONObject _jsonData) {
        command = cmd;
        jsonData = _jsonData;
        _this = this;
        serviceURL = TMUserAuthentication.getServiceUrl("",cmd);
    }


    /**
     * Sends the request through hitService; it does not start TMAsyncTask.
     */
    public void execute() {
     hitService();
    }

   public  void addListener(ITMServiceEvent listener){
       listeners.add(listener);
   }

   public  ArrayList<TXEventObject> getEventObjects(){
        return eventObjects;
    }

    /**
     * Posts to serviceURL with the stored JWT in the background and hands the parsed reply to
     * listeners on completion; it shares jsonString, jsonMainObject, count and reNewCount with the
     * outer instance.
     */
    class TMAsyncTask extends AsyncTask<String, Void, JSONObject> {

        String JWTToken;
        String udid;
        int code;

        @Override
        protected JSONObject doInBackground(String... strings) {

            // With no stored token, the else branch registers the device instead of sending the
            // request.
            if (RegisterUser.isJWTTokenExists(AnalyticsSampleApp.Companion.getAppContext())){
                JWTToken = RegisterUser.getJWTToken();
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(serviceURL);
                    connection = (HttpURLConnection)url.openConnection();
                    connection.setRequestMethod("POST");
                    connection.setUseCaches(false);
                    connection.setAllowUserInteraction(false);
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    // The token is sent as-is in the authorization header, with no scheme prefix.
                    connection.setRequestProperty("authorization", JWTToken);

                    //Send request
                    DataOutputStream wr = new DataOutputStream (
                            connection.getOutputStream ());

                    wr.flush ();
                    wr.close ();

                    connection.connect();
                    code = connection.getResponseCode();
                    // The nested checks let renewal run only while reNewCount is 0, so each
                    // TMService instance renews at most once; the renewal's success handler calls
                    // execute again. HttpURLConnection's getInputStream throws for a 401, so the
                    // catch below leaves jsonMainObject unchanged.
                    if (code == 401) {
                        if (reNewCount < 3) {
                            if (reNewCount < 1) {
                                reNewToken(RegisterUser.getJWTToken());
                                reNewCount++;
                            }
                        }
                    }
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line = null;

                    // Read Server Response
                    while((line = reader.readLine()) != null) {
                        // Append server response in string
                        sb.append(line + "\n");
                    }

                    reader.close();
                    jsonString = sb.toString();
                    // A COMBINED_SERVICE reply is kept only as text in jsonString.
                    if(!command.equals(COMBINED_SERVICE)) {
                        jsonMainObject = new JSONObject(jsonString);
                    }

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (ProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                // _this is passed as the IRegisterUser callback; userRegistered then re-runs
                // execute and resets count.
                if (count < 2){
                    count ++;
                    udid = Utils.getUDID(AnalyticsSampleApp.Companion.getAppContext());
                    new RegisterUser(AnalyticsSampleApp.Companion.getAppContext(), udid,_this).register();
                }
            }

            return jsonMainObject;
        }

        void setLogoUrls(JSONObject object) throws JSONException {
            Iterator<String> iterator = object.keys();
            String key = null;

            while(iterator.hasNext()){
                key = iterator.next();
            }

        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            // Listeners are skipped on a 401, leaving notification to the request re-sent after
            // token renewal.
            if (code != 401){
                for(int i=0; i<listeners.size(); i++){
                    try {
                        listeners.get(i).onPostExecute(this, command, result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    /**
     * Sent as "dsn" in every command object.
     */
    String dsn = "mavs";

    public void hitService(){
        JSONObject headerJsonObj = null;

        JSONObject requestJsonObject = null;
        JSONObject commandJsonObject;
        try {

            // The command name, compared case-insensitively, picks the fixed fields: for example
            // "ticket_print" gets call_reason "b", and a command in neither list gets session_id
            // 123456.
            if (command.equalsIgnoreCase("Customer_Query") || command.equalsIgnoreCase("Customer_Add") || command.equalsIgnoreCase("payment_request") || command.equalsIgnoreCase("abort_shopping_cart")) {
                commandJsonObject = new JSONObject();
                commandJsonObject.put("uid", "MAV041");
                commandJsonObject.put("dsn", dsn);
                commandJsonObject.put("cmd", command);
                commandJsonObject.put("site_name", "mavs");
            }else if (command.equalsIgnoreCase("seats_hold_specific") || command.equalsIgnoreCase("ticket_print")){
                commandJsonObject = new JSONObject();
                commandJsonObject.put("uid", "MAV041");
                commandJsonObject.put("dsn", dsn);
                commandJsonObject.put("cmd", command);
                commandJsonObject.put("call_reason", "b");
            }
            else {
                commandJsonObject = new JSONObject();
                commandJsonObject.put("uid", "MAV041");
                commandJsonObject.put("dsn", dsn);
                commandJsonObject.put("cmd", command);
                commandJsonObject.put("session_id", 123456);
            }
            // Only constructors taking an event name set eventsName, so the others send no
            // event_name.
            if (eventsName != null)
                commandJsonObject.put("event_name", eventsName);

            // Extra entries are copied last, so JSONObject.put replaces a field set above:
            // jsonData {"cmd":"x"} makes the request's cmd "x".
            if (jsonData != null){
                Iterator<String> dataIter = jsonData.keys();
                while(dataIter.hasNext()){
                    String key = dataIter.next();
                    commandJsonObject.put(key, jsonData.get(key));
                }
            }
            // The posted body has the shape {"header":{...},"command1":{...}}.
            headerJsonObj = new JSONObject();
            headerJsonObj.put("archtics_version", "v999");
            headerJsonObj.put("src_sys_type", "2");

            requestJsonObject = new JSONObject();
            requestJsonObject.put("header", headerJsonObj);
            requestJsonObject.put("command1", commandJsonObject);


            // This instance receives the result as the IServiceResponse and, through
            // setDisplayAlert, as the alert target.
            NetworkUtility networkUtility = new NetworkUtility(this, 30);
            networkUtility.hitService(serviceURL, RequestMethods.POST, requestJsonObject);
            networkUtility.setDisplayAlert(this);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * The response must be a JSON object with a string "data", which itself is JSON for every
     * command except COMBINED_SERVICE. If parsing fails, listeners get onTMServiceError. The command
     * parameter is ignored in favour of this.command.
     */
    @Override
    public void onServiceResponse(String response, String command) {
        try {
            JSONObject baseJsonObject = new JSONObject(response);
            jsonString = baseJsonObject.getString("data");
            if(!this.command.equals(COMBINED_SERVICE)) {
                jsonMainObject = new JSONObject(jsonString);
            }
            // Every listener gets the same object, and an exception in one is caught so that later
            // listeners still run.
            for(int i=0; i<listeners.size(); i++){
                try {
                    listeners.get(i).onPostExecute(this, this.command, jsonMainObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Parse failures take the same path as network errors, so listeners get
            // onTMServiceError and the alert is shown.
            onServiceError(command);
        }
    }

    /**
     * Optional alert target set through setAlertListener; onServiceError and displayAlert() do
     * nothing with it while it is null.
     */
    IDisplayAlert iDisplayAlert;

    public  void setAlertListener(IDisplayAlert displayAlert){
        iDisplayAlert = displayAlert;
    }
    @Override
    public void onServiceError(String tag) {
        for(int i=0; i<listeners.size(); i++){
            listeners.get(i).onTMServiceError();
        }
        if (iDisplayAlert != null)
            iDisplayAlert.displayAlert();

    }

    @Override
    public void displayAlert() {

        if (iDisplayAlert != null){
            iDisplayAlert.displayAlert();
        }
    }

    /**
     * Counts token renewals for this instance; TMAsyncTask allows one.
     */
    int reNewCount = 0;

    /**
     * Sends a GET to the configured renewal URL with the current token in the Authorization
     * header. On success it stores the "token" field through Utils.updateJWTToken and re-runs
     * execute. On failure it overwrites the saved token.
     */
    public void reNewToken(final String JWTToken){

            StringRequest jsonRequest = new StringRequest(
                    Request.Method.GET,
                    AnalyticsSampleApp.Companion.getAppContext().getResources().getString(R.string.token_renew_url),
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response) {
                            JSONObject jsonObject = null;
                            try {

                                jsonObject = new JSONObject(response);
                                JWTUpdatedToken = jsonObject.getString("token");


                                Utils.updateJWTToken(JWTUpdatedToken);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Runs even when the reply held no "token" field, so the request is
                            // re-sent with whatever token is stored.
                            execute();

                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error)
                        {
                            // renewal failed: clear the stored token
                            SharedPreferences preferences;
                            preferences = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences("JWT_TOKEN_PREFERENCE_V2",Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            // Overwrites the stored token under the key that holds it.
                            editor.putString("TOKEN_PREF_KEY", "");
                            editor.apply();

                            Log.d("Register Error", error.toString());

                        }
                    }
            )
            {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", JWTToken);
                    return headers;
                }
            };
        // Ten seconds is 10000 ms per attempt, with one retry and Volley's default backoff
        // multiplier.
        int socketTimeout = (int) TimeUnit.SECONDS.toMillis(10);
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        jsonRequest.setRetryPolicy(policy);
        // Renewal calls share the app's request queue.
        RequestQueue requestQueue = LiveVolleyRequest.getInstance(AnalyticsSampleApp.Companion.getAppContext()).getRequestQueue();

        requestQueue.add(jsonRequest);
    }

    /**
     * Holds the reply for COMBINED_SERVICE, where listeners receive jsonMainObject without it
     * being re-parsed from this reply.
     */
    public String getJsonString() {
        return jsonString;
    }

    @Override
    public void displayAlert(String msg) {

    }

    @Override
    public void userRegistered() {
        execute();
        count = 0;
    }

    @Override
    public void onTokenRenew() {

    }
}
