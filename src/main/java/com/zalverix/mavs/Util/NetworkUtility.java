/*
 * Sends JSON requests through one process-wide Volley queue and reports each outcome to an
 * IServiceResponse callback under the instance's serviceTag. hitService first checks for a stored
 * JWT. Without one, it registers the user once through RegisterUser and resumes in userRegistered.
 * With one, it queues a JsonObjectRequest that carries the token. A 401 reply triggers one renewal
 * through reNewToken, which replays the saved URL, action and body. A later 401, or a failed
 * renewal, blanks the token in preferences and reports an error.
 */
package com.zalverix.mavs.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.geofencing.interfaces.IRegisterUser;
import com.zalverix.mavs.geofencing.services.RegisterUser;
import com.zalverix.mavs.interfaces.IServiceResponse;
import com.zalverix.mavs.ticketing.events.IDisplayAlert;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkUtility implements IRegisterUser, IDisplayAlert {

	/**
	 * Set on each hitService call; reNewToken and removeTokenFromPreference read it, so hitService
	 * must run first.
	 */
	Context context;
	/**
	 * URL, action and jsonObject hold the last call so that reNewToken and userRegistered can
	 * replay it.
	 */
	String URL;
	int action;
	JSONObject jsonObject;
	String udid;
	String JWTToken,JWTUpdatedToken;
	/**
	 * Filled by parseResponse from the "success" field of the reply body.
	 */
	String isSuccess;
	String JWT_TOKEN_PREFERENCE = "JWT_TOKEN_PREFERENCE_V2";
	String TOKEN_PREF_KEY = "TOKEN_PREF_KEY";
	/**
	 * Never reset, so each instance attempts at most one token renewal; count below limits
	 * registration in the same way.
	 */
	int reNewCount = 0;
	int count =0;

	private String serviceTag = "";

    boolean isNBAService = false, isLiveService = false;
    /**
     * 0 gives a 10 s request timeout; any other value gives 190 s.
     */
    int time;

    IDisplayAlert iDisplayAlert;
    IServiceResponse iServiceResponse;

    private static RequestQueue sRequestQueue;

    /**
     * Created lazily from the application context; synchronized so that two threads making the
     * first call build only one queue.
     */
    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sRequestQueue;
    }

	/**
	 * Each constructor sets the callback; fields not passed in keep their defaults, such as time 0
	 * and an empty tag.
	 */
	public NetworkUtility(IServiceResponse iServiceResponse) {
		this.iServiceResponse = iServiceResponse;
	}

    public NetworkUtility(IServiceResponse iServiceResponse, int time) {
        this.iServiceResponse = iServiceResponse;
        this.time = time;
    }

    public NetworkUtility(IServiceResponse iServiceResponse, String tag) {
        this.iServiceResponse = iServiceResponse;
        this.serviceTag = tag;
    }

    public NetworkUtility(IServiceResponse iServiceResponse, String tag, boolean isNBAService) {
        this.iServiceResponse = iServiceResponse;
        this.serviceTag = tag;
        this.isNBAService = isNBAService;
    }

    public NetworkUtility(IServiceResponse iServiceResponse, String tag, boolean isLiveService, boolean isNBAService) {
        this.iServiceResponse = iServiceResponse;
        this.serviceTag = tag;
        this.isLiveService = isLiveService;
    }

	public void hitService(String url, int actionId, final JSONObject paramObj) {

		URL = url;
		action = actionId;
		jsonObject = paramObj;
		context = AnalyticsSampleApp.Companion.getAppContext();
		if(RegisterUser.isJWTTokenExists(AnalyticsSampleApp.Companion.getAppContext())) {

			JsonObjectRequest jsonObjReq = new JsonObjectRequest(actionId, url, paramObj,
					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {
							try {
								// Replies for isNBAService or isLiveService go straight to the
								// callback; all other replies must pass parseResponse. Any
								// exception in either path becomes onServiceError.
								if(isNBAService || isLiveService) {
                                    iServiceResponse.onServiceResponse(response.toString(), serviceTag);
                                }else{
                                    parseResponse(response.toString());
                                }
							} catch (Exception e) {

                                iServiceResponse.onServiceError(serviceTag);
							}
						}
					}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					NetworkResponse response = error.networkResponse;
					udid = Settings.System.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);

					if (response != null && response.statusCode == 401) {
						// On the first 401 the token is renewed and no callback fires yet, because
						// the replayed call reports. A second 401 finds reNewCount at 1 and takes
						// the else branch.
						if (reNewCount < 1 && !RegisterUser.getJWTToken().isEmpty()){
							reNewToken(RegisterUser.getJWTToken());
							reNewCount++;
						} else {
                            Log.d("RemoveToken","TokenDeleted");
							removeTokenFromPreference();
                            iServiceResponse.onServiceError(serviceTag);
						}

					} else{
						iServiceResponse.onServiceError(serviceTag);
					}
                    // The toast is shown only for these two tags, and only when a connection is
                    // present, after the error callback has already run.
                    if(serviceTag.equals("HomeServiceResponse") || serviceTag.equals("SCHEDULE_DATA_SERVICE_CALLBACK")){
                        if (MavsNetworkConnection.checkConnectionWithoutToast(context)) {
                            // make the toast if netwok exists
                            Toast.makeText(context.getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }
					Log.d("onServiceError","" + error.toString() + serviceTag);
				}
			}) {
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {

					Map<String, String> headers = new HashMap<String, String>();

					// Requests flagged isNBAService are sent without the Authorization header.
					if(!isNBAService){
                        headers.put("Authorization", RegisterUser.getJWTToken());
                    }

                    headers.put("x-appversion", "7.6");
					headers.put("Content-Type", "application/json");
					return headers;
				}
			};
            // Both branches keep Volley's default retry count and backoff multiplier and change
            // only the initial timeout.
            if(time == 0) {
                jsonObjReq.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(10), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            }else{
                jsonObjReq.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(190), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            }
			// All requests share one queue.
			RequestQueue mQueue = getRequestQueue(context);
			mQueue.add(jsonObjReq);
		}
		else
		{
			// Registration is tried once per instance; a second call with no token reports an
			// error at once.
			if (count < 1)
			{
				count++;
				udid = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
				// Passing this as IRegisterUser makes userRegistered replay the saved call;
				// setting it as the alert target makes displayAlert forward to iDisplayAlert.
				RegisterUser registerUser = new RegisterUser(context, udid,this);
				registerUser.setAlertDialog(this);
				registerUser.register();
			}
			else{
                iServiceResponse.onServiceError(serviceTag);
			}
		}
	}

	/**
	 * Target for forwarded displayAlert calls; while it is null those alerts are dropped.
	 */
	public void setDisplayAlert(IDisplayAlert netwrokDisplayAlert){
		this.iDisplayAlert = netwrokDisplayAlert;
	}

	public void reNewToken(final String token) {
		// The renew URL comes from GlobalRemoteConfig, with the string resource as its default.
		final String url = new GlobalRemoteConfig(context.getApplicationContext(), context.getString(R.string.ZALVERIX_USER_JWT_RENEW_SERVICE), context.getApplicationContext().getResources().getString(R.string.token_renew_url)).initRemoteConfig();
		StringRequest stringRequest = new StringRequest(
				Request.Method.GET,
				url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						JSONObject responseObject;
						try {
							responseObject = new JSONObject(response);
							// A reply without "token" throws JSONException; it is caught, and the
							// replay below still runs with the old token.
							JWTUpdatedToken = responseObject.getString("token");
							Utils.updateJWTToken(JWTUpdatedToken);

						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
						// retry the original service call
						hitService(URL, action, jsonObject);
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						removeTokenFromPreference();
						iServiceResponse.onServiceError(serviceTag);
					}
				}
		) {

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> params = new HashMap<>();
                params.put("Authorization", RegisterUser.getJWTToken());
                params.put("x-appversion", "7.6");
				params.put("Content-Type", "application/json");
				params.put("x-dsn", "00000000-0000-0000-0000-000000000000");
				return params;
			}
		};
		stringRequest.setRetryPolicy(new DefaultRetryPolicy((int)TimeUnit.SECONDS.toMillis(10), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		RequestQueue mQueue = getRequestQueue(context);
		mQueue.add(stringRequest);
	}

	/**
	 * A reply counts as success only if its "success" value equals "true", ignoring case. If the
	 * field is missing, isSuccess keeps its earlier value; when that value is null, the comparison
	 * throws, and hitService's listener turns that into onServiceError.
	 */
	public void parseResponse(String response){
		try {
			JSONObject myResponse = new JSONObject(response);

			isSuccess = myResponse.getString("success");
			if (myResponse.has("token")) {
				JWTToken = myResponse.getString("token");
			} else {
				JWTToken = "";
			}

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Both later branches call onServiceError, so any reply that is not "true" is reported as
		// an error whatever its token.
		if (iServiceResponse !=null && isSuccess.equalsIgnoreCase("true")) {
			iServiceResponse.onServiceResponse(response.toString(), serviceTag);
		} else if (JWTToken.isEmpty()) {
            iServiceResponse.onServiceError(serviceTag);

		} else {
            iServiceResponse.onServiceError(serviceTag);
		}
	}

	public void removeTokenFromPreference() {
		// The token is blanked with "" rather than removed.
		SharedPreferences mPrefs = context.getApplicationContext().getSharedPreferences(JWT_TOKEN_PREFERENCE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putString(TOKEN_PREF_KEY, "");
		// apply updates the in-memory preferences at once and writes to disk in the background.
		editor.apply();
	}

	@Override
	public void userRegistered() {
		hitService(URL, action, jsonObject);
	}

	@Override
	public void onTokenRenew() {

	}

	@Override
	public void displayAlert(){
		if(iDisplayAlert !=null){
			iDisplayAlert.displayAlert();
		}
	}

	@Override
	public void displayAlert(String message) {

	}

	/**
	 * Replaces the request's retry policy with a 300000 ms (five minute) timeout. Because retry
	 * rethrows the error, a failed or timed-out request is never retried.
	 */
	public void VoleyErrorHandling(StringRequest stringRequest){
        stringRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 300000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 5;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
    }
}
