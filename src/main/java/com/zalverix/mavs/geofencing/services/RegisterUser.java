/*
 * Registers the device with a server through Volley and keeps the returned token in private
 * SharedPreferences. register posts the udid, platform and OS version, and parseResponse either
 * saves the token, resets the failure count and notifies the IRegisterUser listener, or registers
 * again. The count field is shared by the error and parse paths: a failure that brings it to
 * RETRY_LIMIT opens ServerMaintenanceActivity, and any register call after that only shows the
 * IDisplayAlert. The remaining methods read the saved token back, the static ones by repeating the
 * preference file and key names as literals.
 */
package com.zalverix.mavs.geofencing.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zalverix.mavs.service.LiveVolleyRequest;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.ServerMaintenanceActivity;
import com.zalverix.mavs.geofencing.interfaces.IRegisterUser;
import com.zalverix.mavs.ticketing.events.IDisplayAlert;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterUser {

    Context context;
    String JWTToken;
    String udid;
    String isSuccess = "";
    IRegisterUser iRegisterUser;
    /**
     * The static helpers below hard-code this file name and TOKEN_PREF_KEY, so renaming either
     * here would leave them reading a different file or key.
     */
    String JWT_TOKEN_PREFERENCE = "JWT_TOKEN_PREFERENCE_V2";
    String TOKEN_PREF_KEY = "TOKEN_PREF_KEY";

    public void setAlertDialog(IDisplayAlert iDisplayAlert) {
        this.iDisplayAlert = iDisplayAlert;
    }

    IDisplayAlert iDisplayAlert;
    /**
     * Failed attempts since the last success; compared with RETRY_LIMIT in register and reset only
     * when a token is stored.
     */
    int count = 0;
    int RETRY_LIMIT = 2;

    public RegisterUser(Context context, String udid) {
        this.udid = udid;
        this.context = context;
    }

    public RegisterUser(Context context, String udid, IRegisterUser iRegisterUser) {
        this.udid = udid;
        this.context = context;
        this.iRegisterUser = iRegisterUser;
    }

    public void register() {

        String url = context.getResources().getString(R.string.user_register_url);
        // Below the limit a new request is sent; once count reaches 2 nothing is sent and the
        // alert is shown instead, or nothing at all if setAlertDialog was never called.
        if (count < RETRY_LIMIT) {
            StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            parseResponse(response);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d("Register Error", error.toString());
                            // Trace: the first failure makes count 1 and register sends again; the
                            // second makes it 2, opens the maintenance screen, and the register
                            // call that follows shows the alert instead of sending.
                            count++;
                            if (count == RETRY_LIMIT) {
                                // NEW_TASK allows starting from a non-activity context, and with
                                // CLEAR_TASK the maintenance screen replaces whatever task it
                                // joins.
                                context.startActivity(new Intent(context.getApplicationContext(), ServerMaintenanceActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            }
                            register();
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    String osVersion = Build.VERSION.RELEASE;
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("udid", udid);
                    params.put("platform", "ANDROID");
                    params.put("osVersion", osVersion);
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("x-appversion", "7.6");
                    headers.put("x-dsn", "YOUR_X_DSN_KEY");
                    return headers;
                }

            };
            //Timeout for register API 10sec
            postRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(10), 1, 1));
            // The policy just set gives each request one internal Volley retry, with the timeout
            // growing from 10 s to 20 s under backoff multiplier 1, before onErrorResponse sees
            // the failure.
            RequestQueue queue = LiveVolleyRequest.getInstance(context).getRequestQueue();
            queue.add(postRequest);
        } else {
            if (iDisplayAlert != null) {
                iDisplayAlert.displayAlert();
            }

        }
    }

    public void parseResponse(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            // A missing key throws JSONException, which is only logged, so the check below then
            // sees whatever JWTToken and isSuccess held before.
            JWTToken = jsonObj.getString("token");
            isSuccess = jsonObj.getString("success");

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Success needs "true" in any letter case plus a non-empty token; otherwise register is
        // called before count is raised, so that request is checked against the old count.
        if (response != null && isSuccess.equalsIgnoreCase("true") && !JWTToken.isEmpty()) {
            SharedPreferences sharedPref = context.getSharedPreferences(JWT_TOKEN_PREFERENCE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(TOKEN_PREF_KEY, JWTToken);
            editor.apply();

            // Reset so a later register call on this instance gets the full retry budget again.
            count = 0;

            if (iRegisterUser != null) iRegisterUser.userRegistered();
        } else {
            register();
            count++;
        }
    }

    /**
     * Also overwrites the JWTToken field with whatever is stored, blank when nothing is.
     */
    public boolean isJWTTokenExists() {
        SharedPreferences sharedPref = context.getSharedPreferences(JWT_TOKEN_PREFERENCE, Context.MODE_PRIVATE);
        JWTToken = sharedPref.getString(TOKEN_PREF_KEY, "");
        if (JWTToken != null) {
            if (!JWTToken.isEmpty()) return true;
            else return false;
        } else return false;
    }

    public static boolean isJWTTokenExists(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("JWT_TOKEN_PREFERENCE_V2", Context.MODE_PRIVATE);
        String JWTToken = sharedPref.getString("TOKEN_PREF_KEY", "");
        if (JWTToken != null) {
            if (!JWTToken.isEmpty()) return true;
            else return false;
        } else return false;
    }

    /**
     * Reads through the application context, so no instance is needed; returns a blank string
     * rather than null when no token is saved.
     */
    public static String getJWTToken() {
        SharedPreferences sharedPref = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences("JWT_TOKEN_PREFERENCE_V2", Context.MODE_PRIVATE);
        String JWTToken = sharedPref.getString("TOKEN_PREF_KEY", "");
        if (JWTToken != null && !JWTToken.isEmpty()) {
            return JWTToken;
        } else return "";
    }

    public String getToken() {
        SharedPreferences sharedPref = context.getSharedPreferences(JWT_TOKEN_PREFERENCE, Context.MODE_PRIVATE);
        JWTToken = sharedPref.getString(TOKEN_PREF_KEY, "");
        if (JWTToken != null && !JWTToken.isEmpty()) {
            return JWTToken;
        } else return "";
    }
}
