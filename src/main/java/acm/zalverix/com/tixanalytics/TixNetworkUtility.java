/*
 * Uploads the stored analytics rows to the server named by a string resource and then deletes
 * them. generateCompleteSessionData reads the rows as one joined string, turns it into a JSON
 * array under events with a recordTimestamp, and hands it to sendDataToServer, which posts it
 * through one process-wide Volley queue with the tracker id, JWT token and app version as headers.
 * Instances are created per dispatch by TixAnalytics and hold only their constructor arguments.
 */
package acm.zalverix.com.tixanalytics;

import acm.zalverix.com.tixacm.acm.ACM;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TixNetworkUtility {
    Context context ;
    String trackerId;
    String jwtToken;
    final String DB_NAME = "TIX_ANALYTICS_DB";
    /**
     * Shared by all instances so each upload reuses one queue, built from the application context
     * so it does not keep the passed context alive.
     */
    private static RequestQueue sRequestQueue;

    protected TixNetworkUtility(Context context, String trackerId, String jwtToken)
    {
        this.context  = context;
        this.trackerId = trackerId;
        this.jwtToken = jwtToken;

    }
    protected void generateCompleteSessionData()
    {
        Log.d("completedSessionData","completedSessionData");
        JSONObject jsonEvents = new JSONObject();

        DatabaseHandler db = new DatabaseHandler(context);
        String dbObject = db.getJSONObject();
        // An empty store means nothing is posted and no rows are deleted.
        if(dbObject.isEmpty()){return;} // return because there is no data to send
        boolean isReached = isFileSizeReached();
        // When the database file is over the limit the dispatched rows are deleted and nothing is
        // sent.
        if(isReached ) { db.deleteDispatchedObject(); return; } // check for DB size

        // getJSONObject must return objects each followed by a one-character separator; dropping
        // the last character and adding brackets turns {a},{b}, into [{a},{b}].
        String completeObject = "[" + dbObject.substring(0, dbObject.length() - 1) + "]";

        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(completeObject);

            jsonEvents.put("recordTimestamp", System.currentTimeMillis());
            jsonEvents.put("events", jsonArray);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        sendDataToServer(jsonEvents);
    }

    private boolean isFileSizeReached()
    {
        ACM acm = ACM.getInstance();
        acm.setContext(context);
        final String FILE_SIZE_LIMIT = acm.getStringKeyValue("ANALYTICS_FILE_SIZE_LIMIT", context.getString(R.string
                .FILE_SIZE_LIMIT) );
        // Parses the limit from ACM, falling back to the FILE_SIZE_LIMIT string resource, so the
        // value must read as a float.
        float fileSizeLimit = Float.valueOf(FILE_SIZE_LIMIT);
        File dbFile = context.getDatabasePath(DB_NAME);
        // Size is in units of 1000000 bytes: a 2500000-byte file gives 2.5, which is over a limit
        // of 2.
        float fileSize  =  dbFile.length()/1000000.0F;
        boolean isReached = (fileSize > fileSizeLimit);
        return isReached;
    }


    /**
     * Synchronized so concurrent first calls create only one queue.
     */
    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sRequestQueue;
    }

    protected void sendDataToServer(JSONObject jsonObject) {
        Log.d("sendDataToServer","sendDataToServer");
        final DatabaseHandler db = new DatabaseHandler(context);
        final String baseUrl = context.getResources().getString(R.string.tixAnalyticsURL); // get base url
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, baseUrl, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("tixSuccess", "tixSuccess");
                // A missing success key leaves the empty string, which takes the else branch.
                String success = "";
                try {
                    success = response.getString("success");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(success!=null) {
                    // Only a true success moves the dispatch clock; every branch, and the error
                    // listener too, deletes the dispatched rows, so they are not sent again.
                    if (success.equalsIgnoreCase("true")) { // json contains response object with success bool inside

                        Utils.setLastDispatchedTime(System.currentTimeMillis(), context);
                        db.deleteDispatchedObject();
                    } else {
                        db.deleteDispatchedObject();
                    }
                }
                else {db.deleteDispatchedObject();}
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("tixFailure", error.toString());
                db.deleteDispatchedObject();
            }
        })
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // If the package lookup fails the map comes back empty, without tracker id or
                // token, because all three puts sit inside the try.
                Map<String, String> headerParams = new HashMap<String, String>();
                try {
                    String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    headerParams.put("trackerId", trackerId);
                    headerParams.put("Authorization", jwtToken);
                    headerParams.put("x-appversion", version);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                return headerParams;
            }
        };

        int TIMEOUT_SECONDS = 10;
        int socketTimeOut= (int) TimeUnit.SECONDS.toMillis(TIMEOUT_SECONDS);
        // Ten seconds gives a 10000 ms timeout; with 1 retry and a backoff multiplier of 1.0,
        // Volley grows the timeout to 20000 ms for the second and last attempt.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy( socketTimeOut, 1, 1.0f));

        RequestQueue requestQueue = getRequestQueue(context);
        requestQueue.add(jsonObjectRequest);

    }
}
