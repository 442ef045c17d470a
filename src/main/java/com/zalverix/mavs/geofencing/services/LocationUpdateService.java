/*
 * Runs as a scheduled job that follows the device location and reports it to a geolocation web
 * service. onCreate connects a Google API client when Play services is present; once connected,
 * fused updates use the request built in onStartJob and arrive in onLocationChanged. A location is
 * reported when none is stored yet, when it lies more than 500 m from the stored point, or when
 * the stored report is more than an hour old. Each report is appended to offline_data.txt and the
 * whole file is posted as a trail, so unsent points travel with later reports until a successful
 * response deletes the file. The last reported point and its time are kept in the LOCATION_PREF
 * preferences.
 */
package com.zalverix.mavs.geofencing.services;

import android.Manifest;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zalverix.mavs.service.LiveVolleyRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.MavsNetworkConnection;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.Util.NetworkUtility;
import com.zalverix.mavs.interfaces.IServiceResponse;
import com.zalverix.mavs.retrofit.RequestMethods;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationUpdateService extends JobService implements LocationListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, IServiceResponse {

    private final String TAG = LocationUpdateService.class.getSimpleName();
    Location location; // location
    /**
     * Movement threshold in metres, compared with the distanceLatLng result in isEligibleToSend,
     * which also works in metres.
     */
    float distanceCriteria = 500f; //500 metres
    Handler handler;
    // The minimum time between updates in milliseconds
    private static final long BACKGROUND_INTERVAL = 10000;
    LocationManager locationManager;
    GoogleApiClient mGoogleApiClient;

    LocationRequest mLocationRequest;

    /**
     * Refreshed from RegisterUser in onCreate, before every report, and in sendOfflineData.
     */
    String jwtToken;
    String udid;
    /**
     * Preference file and key whose stored token reNewToken blanks when token renewal fails.
     */
    String JWT_TOKEN_PREFERENCE = "JWT_TOKEN_PREFERENCE_V2";
    private Runnable runnable;
    /**
     * Holds LAT and LNG as strings and TIME_STAMP in epoch milliseconds for the last reported
     * point.
     */
    private String LOCATION_PREF = "LOCATION_PREF";
    String TOKEN_PREF_KEY = "TOKEN_PREF_KEY";
    int count = 0;
    int reNewCount = 0;
    JobParameters params;


    @Override
    public boolean onStartJob(JobParameters params) {
        Log.i(TAG, "onStartCommand: ");

        mLocationRequest = new LocationRequest();
        // Both intervals are 10,000 ms, so updates arrive at most about every 10 seconds.
        mLocationRequest.setInterval(BACKGROUND_INTERVAL);
        mLocationRequest.setFastestInterval(BACKGROUND_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        this.params = params;
        locationManager = (LocationManager) this
                .getSystemService(LOCATION_SERVICE);
        return true;
    }

    /**
     * Haversine distance in metres. The arguments come in an unusual order: both latitudes first,
     * then both longitudes. For example, (0, 0, 0, 1) gives dLng = 0.017453 rad, a = 7.615e-5 and
     * c = 0.017453, for about 111,195 m. The value passes through float before it is returned, so
     * it keeps about seven significant digits.
     */
    public static double distanceLatLng(double lat1, double lat2, double lng1, double lng2) {

        double earthRadius = 6371000; //meters
        double dLat = Math.toRadians(lat2-lat1);
        double dLng = Math.toRadians(lng2-lng1);
        double a = Math.sin(dLat/2) * Math.sin(dLat/2) +
                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                        Math.sin(dLng/2) * Math.sin(dLng/2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a));
        float dist = (float) (earthRadius * c);
        return dist;
    }

    @Override
    public void onCreate() {
        super.onCreate();


        if (isGooglePlayServicesAvailable()) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).build();
            mGoogleApiClient.connect();

            jwtToken = getJWTToken();
        }
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.d("JobStopped", "JobStopped");
        return true;
    }

    @Override
    public void onDestroy() {
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            }
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }


    /**
     * Makes the same decision as onLocationChanged, for a location supplied by the caller.
     */
    public void checkLatLng(Location location) {
        SharedPreferences sharedPreferences = getSharedPreferences(LOCATION_PREF, MODE_PRIVATE);
        String lat = sharedPreferences.getString("LAT", "");
        String lng = sharedPreferences.getString("LNG", "");
        long timeStamp = sharedPreferences.getLong("TIME_STAMP", 0);
        // Runs before any new point is appended, so a buffer already over the size limit is
        // dropped and the next trail starts fresh.
        checkFileSize();
        if (!lat.isEmpty()) {

            if (isEligibleToSend(location, lat, lng, timeStamp)) {
                saveLocationandReport(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
            }
        } else {
            saveLocationandReport(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
        }
    }

    @Override
    public void onLocationChanged(Location location) {

        SharedPreferences sharedPreferences = getSharedPreferences(LOCATION_PREF, MODE_PRIVATE);
        String lat = sharedPreferences.getString("LAT", "");
        String lng = sharedPreferences.getString("LNG", "");
        long timeStamp = sharedPreferences.getLong("TIME_STAMP", 0);
        checkFileSize();

        // An empty LAT means nothing has been reported yet, so the first location is always sent.
        if (!lat.isEmpty()) {

            if (isEligibleToSend(location, lat, lng, timeStamp)) {
                saveLocationandReport(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
            }
        } else {
            saveLocationandReport(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
        }
    }

    /**
     * Starts updates once the client is connected; suspension and failure are ignored, so no
     * updates start if connecting fails.
     */
    public void onConnected(Bundle bundle) {
        startLocationUpdates();
    }

    public void onConnectionSuspended(int i) {

    }

    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * On Android 6.0 and later, updates are requested only when fine location permission is
     * granted; without it nothing happens and no error is reported. Earlier versions make no
     * runtime check.
     */
    protected void startLocationUpdates() {
        if (mLocationRequest != null && mGoogleApiClient != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    LocationServices.FusedLocationApi.requestLocationUpdates(
                            mGoogleApiClient, mLocationRequest, this);
                    LocationServices.FusedLocationApi.requestLocationUpdates(
                            mGoogleApiClient, mLocationRequest, this);
                }
            } else {
                LocationServices.FusedLocationApi.requestLocationUpdates(
                        mGoogleApiClient, mLocationRequest, this);
                LocationServices.FusedLocationApi.requestLocationUpdates(
                        mGoogleApiClient, mLocationRequest, this);
            }
        }
    }

    /**
     * Re-sends the stored point when its TIME_STAMP is more than 43,200,000 ms (12 hours) old,
     * which also resets the stamp to now. If LAT and LNG exist but TIME_STAMP is missing, the
     * default of -1 makes the elapsed time exceed the limit, so the point is sent.
     */
    private void checkIfMoreThan12Hours() {

        SharedPreferences sharedPreferences = getSharedPreferences(LOCATION_PREF, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (sharedPreferences.contains("LAT") && sharedPreferences.contains("LNG")) {

            long previousTimeStamp = sharedPreferences.getLong("TIME_STAMP", -1);
            long currentTimeStamp = System.currentTimeMillis();

            long elapsedMilliSeconds = currentTimeStamp - previousTimeStamp;

            if (elapsedMilliSeconds > 43200000) {
                String lat = sharedPreferences.getString("LAT", "");
                String lng = sharedPreferences.getString("LNG", "");

                saveLocationandReport(lat, lng);
            }
        }
    }

    /**
     * Stores the point before reporting, so the next eligibility check measures from it even if
     * the POST fails. apply() writes to disk asynchronously, but later reads in this process see
     * the new values at once.
     */
    private void saveLocationandReport(String lat, String lng) {

        SharedPreferences sharedPreferences = this.getSharedPreferences(LOCATION_PREF, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString("LAT", String.valueOf(lat));
        editor.putString("LNG", String.valueOf(lng));
        editor.putLong("TIME_STAMP", System.currentTimeMillis());
        editor.apply();

        jwtToken = getJWTToken();

        // The trail entry gets its own currentTimeMillis call, which can differ by a few
        // milliseconds from the stored TIME_STAMP.
        reportToFanxp(lat, lng, jwtToken, System.currentTimeMillis());
    }

    /**
     * Reads the device's ANDROID_ID into udid and returns the token RegisterUser gives for it.
     */
    private String getJWTToken() {

        udid = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        RegisterUser registerUser = new RegisterUser(this, udid);
        return registerUser.getToken();
    }

    /**
     * Check if Google Play services is available
     *
     * @return true if it is.
     */
    private boolean isGooglePlayServicesAvailable() {
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext()) == ConnectionResult.SUCCESS) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Builds the body {"trail": [every buffered point], "timeStamp": send time}, with the URL
     * resolved through MavsTagManager from the insert_geo resources. The new point is appended
     * before the file is read back, so the trail holds at least this point. With no connection the
     * POST is skipped, but the point stays in the file for a later report or sendOfflineData.
     */
    public void reportToFanxp(String lat, String lng, String jwtToken, long timeStamp) {
        // Initialise TagManager
        String insertGEOServiceURL;
        insertGEOServiceURL = getResources().getString(R.string.insert_geo);
        MavsTagManager mavsTagManager = new MavsTagManager(getApplicationContext(), getString(R.string.ZALVERIX_INSERT_GEO_SERVICE), insertGEOServiceURL);
        String API_URL = mavsTagManager.initTagManager();

        JSONObject jsonObject = new JSONObject();
        JSONObject trails = new JSONObject();

        try {

            trails.put("lat", lat);
            trails.put("lng", lng);
            trails.put("timeStamp", timeStamp);

            // The trailing comma separates entries; getDataFromFile drops the final one when it
            // wraps the text in brackets.
            saveDataToFile(trails.toString() + ",");
            jsonObject.put("trail", getDataFromFile());
            jsonObject.put("timeStamp", System.currentTimeMillis());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (MavsNetworkConnection.checkConnection(this)) {
            new NetworkUtility(this).hitService(API_URL, RequestMethods.POST, jsonObject);
        }
    }

    /**
     * Opens the file in append mode, so each point joins those not yet sent; the bytes use the
     * platform default charset.
     */
    public void saveDataToFile(String data) {

        File path = getApplicationContext().getFilesDir();
        File file = new File(path, "offline_data.txt");
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file, true);
            fileOutputStream.write(data.getBytes());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Joins the file's lines and turns "a,b," into "[a,b]" by cutting the last character; for
     * example {"lat":"1"},{"lat":"2"}, becomes [{"lat":"1"},{"lat":"2"}]. The file needs at least
     * one entry: empty text makes substring(0, -1) throw a StringIndexOutOfBoundsException, which
     * is not a JSONException. Returns null if the text is not valid JSON.
     */
    public JSONArray getDataFromFile() {
        StringBuilder text = new StringBuilder();
        File path = getApplicationContext().getFilesDir();
        File file = new File(path, "offline_data.txt");
        int length = (int) file.length();

        byte[] bytes = new byte[length];

        try {
            FileInputStream in = new FileInputStream(file);
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            try {
                String line;
                // readLine drops line breaks, so entries are joined exactly as they were written.
                while ((line = br.readLine()) != null) {
                    text.append(line);
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONArray jsonArray = null;
        try {

            String string = text.toString();
            string = string.substring(0, string.length() - 1);
            string = "[" + string + "]";

            jsonArray = new JSONArray(string);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray;

    }

    /**
     * Clears the trail buffer; the delete result is ignored, so if deletion fails the old points
     * are sent again.
     */
    public void deleteFile() {

        File path = getApplicationContext().getFilesDir();
        File file = new File(path, "offline_data.txt");

        boolean deleted = file.delete();
    }


    /**
     * Posts the buffered trail without adding a new point. The file is not deleted here; that
     * happens in onServiceResponse.
     */
    public void sendOfflineData() {

        // Initialise TagManager
        String insertGEOServiceURL;
        insertGEOServiceURL = getResources().getString(R.string.insert_geo);
        MavsTagManager mavsTagManager = new MavsTagManager(getApplicationContext(), getString(R.string.ZALVERIX_INSERT_GEO_SERVICE), insertGEOServiceURL);
        String API_URL = mavsTagManager.initTagManager();

        JSONObject jsonObject = new JSONObject();

        jwtToken = getJWTToken();

        File path = getApplicationContext().getFilesDir();
        File file = new File(path, "offline_data.txt");
        int length = (int) file.length();

        // Requiring more than one byte keeps getDataFromFile away from an empty file; a missing
        // file has length 0 and is skipped as well.
        if (length > 1) {
            JSONArray trail = getDataFromFile();

            try {

                jsonObject.put("trail", trail);
                jsonObject.put("timeStamp", System.currentTimeMillis());

                if (MavsNetworkConnection.checkConnection(this)) {
                    new NetworkUtility(this).hitService(API_URL, RequestMethods.POST, jsonObject);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns true when the new location is more than distanceCriteria metres from the stored one,
     * or when the stored report is more than an hour old. For example, 300 m away with a
     * TIME_STAMP 90 minutes ago gives 5,400,000 > 3,600,000, so it returns true; 300 m and 30
     * minutes returns false. lat and lng must parse as numbers, or Double.valueOf throws.
     */
    public boolean isEligibleToSend(Location location, String lat, String lng, long timeStamp) {

        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        // Follows distanceLatLng's argument order: stored latitude, new latitude, stored
        // longitude, new longitude.
        double distance = distanceLatLng(Double.valueOf(lat), latitude, Double.valueOf(lng), longitude);

        if (distance > distanceCriteria) {
            return true;
        } else { // if user is in same location

            /*check if its been more 1 hr previous last sent */
            long currentTime = System.currentTimeMillis();
            long elapsedTime = currentTime - timeStamp;
            if (elapsedTime > 60 * 60 * 1000) {
                return true;
            }
        }
        return false;

    }


    public void checkFileSize() {

        File path = getApplicationContext().getFilesDir();
        File file = new File(path, "offline_data.txt");

        // Integer division gives whole kilobytes, so the buffer is deleted only at 11,264 bytes or
        // more; for example, 11,263 bytes gives 10 and the file is kept.
        long count = file.length() / 1024;
        if (count > 10) {
            deleteFile();
        }
    }

    /**
     * Sends a GET to the token renewal URL with the given token as the Authorization header. Any
     * success resends the buffered trail through sendOfflineData without reading the response
     * body. On failure the stored token under TOKEN_PREF_KEY is set to an empty string.
     */
    public void reNewToken(final String JWTToken) {

        StringRequest stringRequest = new StringRequest(Request.Method.GET, getApplicationContext().getResources().getString(R.string.token_renew_url),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        sendOfflineData();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(JWT_TOKEN_PREFERENCE, MODE_PRIVATE);

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(TOKEN_PREF_KEY, "");
                editor.apply();
                Log.d("Register Error", error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                params.put("Authorization", JWTToken);

                return params;
            }


        };


        // A 10-second timeout and one retry with the default backoff multiplier, so at most two
        // attempts.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                (int) TimeUnit.SECONDS.toMillis(10),
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        LiveVolleyRequest.getInstance(getApplicationContext()).getRequestQueue().add(stringRequest);
    }

    @Override
    public void onServiceResponse(String response, String action) {
       sendMessageToActivity();
        deleteFile();
    }

    @Override
    public void onServiceError(String error) {
        sendMessageToActivity();
    }

    private void sendMessageToActivity() {
        // Broadcasts only while no PROMO_ID is stored; an empty value and a missing one both count
        // as unregistered.
        String isRegistered = getSharedPreferences("MAVS_PROMO_PREFERENCE",MODE_PRIVATE).getString("PROMO_ID","");
        if(isRegistered.isEmpty()){
            Intent intent = new Intent("locationUpdateService");
            LocalBroadcastManager.getInstance(AnalyticsSampleApp.Companion.getAppContext()).sendBroadcast(intent);
        }
    }

}
