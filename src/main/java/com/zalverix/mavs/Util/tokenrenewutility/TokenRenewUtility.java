/*
 * Renews the stored JWT through a Volley GET to a remotely configured endpoint, falling back to
 * clearing the stored token and registering the device again. In rewNewToken, the request is sent
 * only when the current token is non-empty and this instance has not yet sent a renewal; otherwise
 * the fallback runs. A parsed token is saved through Utils.updateJWTToken and reported to the
 * ITokenRenew listener, and a parse error is reported as a failure. Network errors also take the
 * fallback. RegisterUser's IRegisterUser callbacks are answered here and passed on to the same
 * listener.
 */
package com.zalverix.mavs.Util.tokenrenewutility;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.GlobalRemoteConfig;
import com.zalverix.mavs.Util.Utils;
import com.zalverix.mavs.geofencing.interfaces.IRegisterUser;
import com.zalverix.mavs.geofencing.services.RegisterUser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRenewUtility implements IRegisterUser {

    private Context context;
    private String JWTUpdatedToken;
    private String isSuccess;
    private String URL;
    /**
     * Raised only after a renewal request is queued, so each instance sends at most one renewal.
     */
    private int reNewCount = 0;
    private ITokenRenew iTokenRenew;
    private String udid;
    //Token shared Preference related Variables
    private String JWT_TOKEN_PREFERENCE = "JWT_TOKEN_PREFERENCE_V2";
    private String TOKEN_PREF_KEY = "TOKEN_PREF_KEY";
    RegisterUser registerUser;
    private static RequestQueue requestQueue;
    public TokenRenewUtility(ITokenRenew iTokenRenew, Context context) {
        this.iTokenRenew = iTokenRenew;
        this.context = context;
    }

    public void rewNewToken() {
        if (reNewCount < 1 && !RegisterUser.getJWTToken().isEmpty())
        {
            reNewToken(RegisterUser.getJWTToken());
            reNewCount+=1;
        } else {
            Log.d("RemoveToken", "TokenDeleted");
            removeTokenFromPreference();
            registerUser();
        }
    }

    private void registerUser() {
        // The device id read under the ANDROID_ID key goes to a new RegisterUser, together with
        // the application context and this object as its IRegisterUser callback.
        udid = android.provider.Settings.System.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        registerUser = new RegisterUser(AnalyticsSampleApp.Companion.getAppContext(), udid, this);
    }

    private void reNewToken(String Token) {

            String tokenReNewURl =new GlobalRemoteConfig(context.getApplicationContext(),context.getString(R.string.ZALVERIX_USER_JWT_RENEW_SERVICE),context.getApplicationContext().getResources().getString(R.string.token_renew_url)).initRemoteConfig();
            // Under the retry policy set below, Volley first tries with a 10 000 ms timeout, then
            // retries once with the timeout grown by the 1f multiplier to 20 000 ms, and only then
            // runs the error listener.
            StringRequest registerUserResponse = new StringRequest(Request.Method.GET,
                    tokenReNewURl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                //JSON object to fetch values from response
                                JSONObject eventDetail = new JSONObject(response);
                                // A body without a string token field throws JSONException here,
                                // so nothing is saved and the failure callback runs.
                                JWTUpdatedToken = eventDetail.getString("token");
                                Utils.updateJWTToken(JWTUpdatedToken);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                iTokenRenew.onTokenRenewFailure();
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                iTokenRenew.onTokenRenewFailure();
                                return;
                            }
                            // The listener is told of renewal only after Utils.updateJWTToken
                            // has stored the new token; otherwise it is told of a failure.
                            iTokenRenew.onTokenRenew();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The listener is not called here; after the token is cleared and
                            // registration starts, it hears of the outcome only if RegisterUser
                            // calls userRegistered or onTokenRenew.
                            removeTokenFromPreference();
                            registerUser();

                        }
                    }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    // Read when Volley builds each attempt's headers, so a retry sends whatever
                    // token is current at that moment.
                    headers.put("Authorization", RegisterUser.getJWTToken());

                    headers.put("x-appversion", "7.6");
                    headers.put("Content-Type", "application/json");
                    headers.put("x-dsn", "YOUR_DSN");
                    return headers;
                }
            };
    //set retry policy- Set custom retry policy with 10 seconds timeout, 1 max retries, backoff multiplier of 1f
        registerUserResponse.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(10),
                1,
                1f));
    // One request queue is shared by all renewals.
    getRequestQueue(context).add(registerUserResponse);
    }

    /**
     * Synchronized lazy creation keeps concurrent first calls from building two queues for the
     * static field; the application context keeps that static queue from holding a shorter-lived
     * context.
     */
    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    public void userRegistered() {
        iTokenRenew.onTokenRenew();

    }

    /**
     * This callback reaches the listener as a failure.
     */
    @Override
    public void onTokenRenew() {
        iTokenRenew.onTokenRenewFailure();
    }

    /**
     * The key is overwritten with an empty string, not removed; apply updates the in-memory
     * preferences at once and writes to disk in the background.
     */
    private void removeTokenFromPreference()
    {
        SharedPreferences jwtTokenPreference = context.getApplicationContext().getSharedPreferences(JWT_TOKEN_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor jwtTokenEditor = jwtTokenPreference.edit();
        jwtTokenEditor.putString(TOKEN_PREF_KEY, "");
        jwtTokenEditor.apply();
    }
}
