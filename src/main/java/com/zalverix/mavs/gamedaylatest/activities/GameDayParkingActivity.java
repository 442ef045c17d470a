/*
 * Shows a map of game-day parking lots and the box office as icon markers, tracks the device
 * position through a fused location client, and fetches a driving route from that position to
 * whichever marker the user taps. Location permission and GPS state are checked at start, when the
 * permission answer arrives and on every marker tap; once permission is granted, a GoogleApiClient
 * is built, and its onConnected callback starts location updates that write the current position
 * into source. A marker tap sets dest and runs ReadTask, which calls the Directions web service in
 * the background and stores the route legs in stepsArray and the decoded route points in drawing.
 * The directions button passes stepsArray to DirectionsActivity, the navigate button hands dest to
 * an external navigation app, and Next opens GameDayEntranceActivity with the tapped marker's data
 * in the driving flow.
 */
package com.zalverix.mavs.gamedaylatest.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.maps.android.PolyUtil;
import com.zalverix.mavs.DirectionsActivity;
import com.zalverix.mavs.GlobalConstants;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.GlobalUtils;
import com.zalverix.mavs.gamedaylatest.model.GameDayParkingModel;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameDayParkingActivity extends FragmentActivity
        implements OnMapReadyCallback, ActivityCompat.OnRequestPermissionsResultCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Request code matched in onRequestPermissionsResult; answers carrying any other code fall
     * through the switch and are ignored.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    private static final String LOCATION_ENABLE_MSG = "Please enable location services in settings";
    private final int MAP_TYPE_NORMAL = 1;
    private final float STROKE_WIDTH = 2.0f;
    private final String TAG = "GameDayParkingActivity";
    private final Boolean removeDelay = false;
    /**
     * Request code given to Play services when it starts an activity to resolve a failed
     * connection.
     */
    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
    /**
     * The coordinate, icon, title and description arrays are parallel: index i of each describes
     * one marker, so they must keep the same order and at least the length of markerTitlesArray.
     * Each coordinate is "lat, lng" split on the comma; Double.parseDouble ignores the space after
     * it.
     */
    String[] markerCoordinatesArray = {"32.789263, -96.81032", "32.79123, -96.8109", "32.79076, -96.81164", "32.79115, -96.81012", "32.79162, -96.81", "32.78906, -96.81138", "32.78847, -96.81069"};
    int[] markerIconsArray = {R.drawable.yellowpin, R.drawable.bluepin, R.drawable.bluepin, R.drawable.boxoffice, R.drawable.lexus, R.drawable.silverpin, R.drawable.purplepin};
    String[] markerInfoArray = {"", "Handicap Accessible","","","","Cash or Pass","Cash or Credit","","","","","","","","","","","",};
    String[] markerTitlesArray = {"A LOT (YELLOW)", "F LOT (BLUE)", "E LOT (BLUE)", "BOX OFFICE", "LEXUS GARAGE", "SILVER GARAGE", "D LOT (PURPLE)"};
    String[] markerTitlesDescriptionArray = {"3098 Olive St" , "3098 Olive St", "2617 Victory Ave", "2500 Victory Ave", "2620 N Houston St", "2503 Victory Ave" , "2425 Victory Ave"};
    /**
     * Maps a marker title to its drawable id. It stays null until addParkingMarkers fills it, and
     * onMapReady tests that null to add the markers only once.
     */
    Map<String, Integer> iconMap;
    private int selectedMarkerIcon;
    private String selectedMarker;
    /**
     * The last routed marker's position as "lat,lng". It is null until a tap has been routed, and
     * the navigate button checks for that.
     */
    private String dest;
    /**
     * Current device position as "lat,lng", written by handleNewLocation; ReadTask returns at once
     * while it is null.
     */
    private String source;
    private String polylinePoints;
    private Marker selectedMarkerProperties;
    /**
     * Set from the ComesFrom extra; Next opens the entrance screen only when this is true.
     */
    private boolean IS_DRIVING_FLOW_ACTIVE;
    /**
     * Turns true after the first location update; until then a marker tap waits 4 seconds before
     * routing.
     */
    private boolean disableDelay = false;
    /**
     * The "legs" array of the first route in the last directions response. It is written on the
     * ReadTask background thread and read by the directions button.
     */
    private JSONArray stepsArray;
    private List<LatLng> drawing;
    /**
     * True once a titled marker has been tapped; the Next button does nothing while it is false.
     */
    private boolean isParkingSelected = false;
    private TextView tvBack,
            tvNext, tvTapIconTitle;
    private Polyline polylineFinal;
    private boolean locationEnabledFlag = false;
    private GoogleMap mMap;
    private LocationRequest mLocationRequest;
    private Marker lastSelected;
    private SupportMapFragment mapFragment;
    private LocationManager locationManager;
    private GoogleApiClient googleApiClient;

    /**
     * Wires the views and buttons, reads the flow from the intent, checks location access and then
     * requests the map asynchronously. onMapReady continues the setup once the map exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate: ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_day_parking);

        final ImageView btnDirection = (ImageView) findViewById(R.id.direction);
        final ImageView btnNavigate = (ImageView) findViewById(R.id.navigate);
        tvBack = (TextView) findViewById(R.id.tvBack);
        tvNext = (TextView) findViewById(R.id.tvNext);
        tvTapIconTitle = (TextView) findViewById(R.id.tvTapIconTitle);
        // Must come after the findViewById calls, because it attaches listeners to tvBack and
        // tvNext.
        clickListeners();

        // getLayoutRes returns 0 here, so nothing extra is inflated unless a subclass overrides it
        // to add a layout into the mapsActivity container.
        if (getLayoutRes() != 0) {
            final ViewGroup parent = (ViewGroup) findViewById(R.id.mapsActivity);
            getLayoutInflater().inflate(getLayoutRes(), parent, true);
        }

        getIntentData();

        // Locked to portrait, so rotation does not recreate the activity.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // From Android 6.0, location is a runtime permission, so it is checked or requested here.
        // On older versions it is granted at install, and only the GPS provider state is checked.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkLocationPermission();
        } else {
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showGPSDisabledAlertToUser();
            }
        }

        btnNavigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The google.navigation: scheme opens turn-by-turn navigation to dest. Nothing is
                // launched before a marker has been routed or when no app handles the scheme.
                if (dest == null) {
                    return;
                }
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("google.navigation:q=" + dest));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException e) {
                }
            }
        });

        // stepsArray is null until a directions request succeeds, so the button does nothing
        // before a route has been fetched. The legs travel as a JSON string under the "Legs"
        // extra.
        btnDirection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stepsArray != null) {
                    Intent intent = new Intent(GameDayParkingActivity.this, DirectionsActivity.class);
                    intent.putExtra("Legs", stepsArray.toString());
                    startActivity(intent);
                }
            }
        });
        // onMapReady runs later, on the main thread. Until then mMap stays null, which is why the
        // permission result checks it before use.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        //calling map async call back
        mapFragment.getMapAsync(this);


    }

    /**
     * Reports the screen view on every resume and reconnects the location client. The client stays
     * null until buildGoogleApiClient has run, and that method connects the client itself.
     */
    @Override
    protected void onResume() {
        super.onResume();
        reportViewedPJDWithLabel();
        Log.i(TAG, "onResume: ");
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    /**
     * Location updates are removed before the disconnect because they can only be removed through
     * a connected client; onResume reconnects, and onConnected then requests updates again.
     */
    @Override
    protected void onPause() {
        Log.i(TAG, "onPause: ");
        super.onPause();
        if (googleApiClient != null && googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            googleApiClient.disconnect();
        }
    }

    /**
     * Handles the answer to the request made in checkLocationPermission. On a grant it warns if
     * GPS is off, builds the location client once and turns on the my-location layer if the map
     * already exists; if the map arrives later, onMapReady does the same after its own permission
     * check. An empty grantResults, which the platform delivers when the request is interrupted,
     * is handled as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult: ");
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted, enable the location features
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            showGPSDisabledAlertToUser();
                        }
                        if (googleApiClient == null) {
                            buildGoogleApiClient();
                        }
                        locationEnabledFlag = true;
                        // setMyLocationEnabled requires the location permission, which is why it
                        // sits inside the permission re-check above.
                        if (mMap != null) {
                            mMap.setMyLocationEnabled(true);
                        }
                    }
                } else {
                    // permission denied
                    Toast.makeText(this, "permission denied", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Returns true only when fine location is already granted, after warning if GPS is off.
     * Otherwise it starts the request and returns false, first showing an explanation dialog when
     * the system says one is due. The answer arrives later in onRequestPermissionsResult.
     */
    public boolean checkLocationPermission() {
        Log.i(TAG, "checkLocationPermission: ");
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                // The request is made only if the user taps OK. Cancel leaves the permission
                // unrequested until the next check.
                showMessageOKCancel("You need to allow access to location permissions for parking directions",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    ActivityCompat.requestPermissions(GameDayParkingActivity.this,
                                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}
                                            , MY_PERMISSIONS_REQUEST_LOCATION);
                                }
                            }
                        });
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
            return false;
        } else {
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showGPSDisabledAlertToUser();
            }
            return true;
        }
    }

    /**
     * Once the client connects, starts high-accuracy updates with this activity as the listener,
     * and each update reaches onLocationChanged. Both intervals are in milliseconds. On Android
     * 6.0 and later without the permission nothing is requested, so source stays null and no route
     * can be fetched.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Log.i(TAG, "onConnected: ");
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10);
        mLocationRequest.setFastestInterval(100);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, mLocationRequest, this);
            }
        } else {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, mLocationRequest, this);
        }
    }

    /**
     * No retry is scheduled here; the next onResume connects the client again.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.i(TAG, "onConnectionFailed: ");
        /*
         * Google Play services can resolve some errors it detects.
         * If the error has a resolution, try sending an Intent to
         * start a Google Play services activity that can resolve
         * error.
         */
        if (connectionResult.hasResolution()) {
            try {
                // Start an Activity that tries to resolve the error
                connectionResult.startResolutionForResult(
                        this,
                        CONNECTION_FAILURE_RESOLUTION_REQUEST);
                /*
                 * Thrown if Google Play services canceled the original
                 * PendingIntent
                 */
            } catch (IntentSender.SendIntentException e) {
                // Log the error
                e.printStackTrace();
            }
        } else {
            /*
             * If no resolution is available, log the error code.
             */
            Log.i(TAG, "Location services connection failed with code " + connectionResult.getErrorCode());
        }
    }

    /**
     * Shows a toast for the two known suspension causes and then asks the client to connect again
     * whatever the cause; onConnected then requests location updates afresh.
     */
    @Override
    public void onConnectionSuspended(int option) {
        Log.i("TAG", "onConnectionSuspended");

        if (option == GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED) {
            Toast.makeText(getApplicationContext(), "Disconnected. Please re-connect.", Toast.LENGTH_SHORT).show();
        } else if (option == GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST) {
            Toast.makeText(getApplicationContext(), "Network lost. Please re-connect.", Toast.LENGTH_SHORT).show();
        }

        googleApiClient.connect();
    }

    /**
     * Each fix overwrites source. The first fix also moves marker taps from the delayed path to
     * the immediate path.
     */
    @Override
    public void onLocationChanged(Location location) {
        Log.i(TAG, "onLocationChanged: ");
        handleNewLocation(location);
        disableDelay = true;
    }

    /**
     * Runs after getMapAsync, once at start and again each time the Settings button of the GPS
     * dialog is used. Markers are added only while iconMap is null, so a second run keeps the
     * existing markers. The camera is reset to the lexus point at zoom 17 and tilted to 60
     * degrees, and the location layer and client are enabled when the permission allows.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.i(TAG, "inside onMapReady: ");
        mMap = googleMap;
        LatLng lexus = new LatLng(32.7904901, -96.8102887);
        addPolygons();
        if (iconMap == null) {
            addParkingMarkers();
        }
        // moveCamera places the view instantly. The animation then tilts from that new position,
        // because it copies the current camera before changing the tilt.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lexus, 17f));
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder(mMap.getCameraPosition()).tilt(60).build()));

        mMap.setTrafficEnabled(true);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        // MAP_TYPE_NORMAL holds 1, the same value as GoogleMap.MAP_TYPE_NORMAL.
        mMap.setMapType(MAP_TYPE_NORMAL);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (googleApiClient == null) {
                    buildGoogleApiClient();
                }
                mMap.setMyLocationEnabled(true);
            }
        } else {
            if (googleApiClient == null) {
                buildGoogleApiClient();
            }
            mMap.setMyLocationEnabled(true);
        }

        // Returning true consumes the tap, so the map neither centres on the marker nor opens its
        // info window; this happens whenever a route is requested. When location is unavailable
        // the handler returns false, and the default behaviour shows the marker's title and
        // address.
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {

                // Every marker added by addParkingMarkers has a title, so a tap on any of them
                // selects that lot for the Next button.
                if (marker.getTitle() != null) {
                    isParkingSelected = true;
                    tvNext.setTextColor(getResources().getColor(R.color.white));
                    selectedMarkerProperties = marker;
                    tvTapIconTitle.setText(selectedMarkerProperties.getTitle());
                }

                // Asked again on each tap so that a user who denied earlier is prompted again. The
                // check does not wait for an answer, so the routing test below uses the state at
                // this moment.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkLocationPermission();
                }
                // Routing needs both the my-location layer, which is only turned on once the
                // permission is held, and an enabled GPS provider.
                if (mMap.isMyLocationEnabled() && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    if (!disableDelay) {
                        // no location fix yet, give the location client time before requesting the route
                        Handler h = new Handler();
                        // After 4000 ms the same steps as the immediate path run. Each tap during
                        // the wait posts its own runnable, so each of those markers is routed in
                        // turn after its delay.
                        h.postDelayed(new Runnable() {
                            public void run() {
                                Log.i(TAG, "run: ");
                                lastSelected = marker;
                                if (polylineFinal != null) {
                                    polylineFinal.remove();
                                }
                                selectedMarker = marker.getTitle();
                                Log.d("id", marker.getId());
                                Log.d("title", marker.getTitle());
                                // Relies on the title being a key of iconMap, which
                                // addParkingMarkers ensures for every marker it adds.
                                selectedMarkerIcon = iconMap.get(selectedMarker);
                                LatLng parkingLatLonObj = marker.getPosition();
                                // dest is built from the marker position; for the LEXUS GARAGE
                                // marker it becomes "32.79162,-96.81". Both the directions URL and
                                // the navigate button read it.
                                dest = parkingLatLonObj.latitude + "," + parkingLatLonObj.longitude;
                                // Runs the directions request off the main thread; without a
                                // location fix it returns at once and stores nothing.
                                new ReadTask().execute();
                                // Saves the chosen lot's title and icon id under MarkerDetails;
                                // commit writes synchronously on the main thread.
                                SharedPreferences.Editor editor = getSharedPreferences("MarkerDetails", MODE_PRIVATE).edit();
                                editor.putString("marker", selectedMarker);
                                editor.putInt("markerIcon", selectedMarkerIcon);
                                editor.commit();
                            }
                        }, 4000);

                    } else {
                        // Same sequence as the delayed runnable, run at once because a location
                        // fix already exists.
                        lastSelected = marker;
                        if (polylineFinal != null) {
                            polylineFinal.remove();
                        }
                        selectedMarker = marker.getTitle();
                        Log.d("id", marker.getId());
                        Log.d("title", marker.getTitle());
                        selectedMarkerIcon = iconMap.get(selectedMarker);
                        LatLng parkingLatLonObj = marker.getPosition();
                        dest = parkingLatLonObj.latitude + "," + parkingLatLonObj.longitude;
                        new ReadTask().execute();
                        SharedPreferences.Editor editor = getSharedPreferences("MarkerDetails", MODE_PRIVATE).edit();
                        editor.putString("marker", selectedMarker);
                        editor.putInt("markerIcon", selectedMarkerIcon);
                        editor.commit();
                    }
                    return true;

                } else {
                    ((RelativeLayout) findViewById(R.id.duration_layout)).setVisibility(View.GONE);
                    // Without location no route is fetched, so the old route line and the duration
                    // panel are cleared.
                    if (polylineFinal != null) {
                        polylineFinal.remove();
                    }
                    Toast.makeText(getApplicationContext(), LOCATION_ENABLE_MSG, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
    }

    /**
     * Decodes the drawable at its density-scaled size and rescales it to exactly width by height
     * pixels without filtering, so the aspect ratio is not kept.
     */
    public Bitmap resizeMapIcons(int resourceId, int width, int height) {
        Bitmap original = BitmapFactory.decodeResource(getResources(), resourceId);
        return Bitmap.createScaledBitmap(original, width, height, false);
    }

    /**
     * Creates the location client with this activity as both connection listeners and connects it
     * at once, with onConnected following asynchronously. Callers check for null first, so only
     * one client is built.
     */
    protected synchronized void buildGoogleApiClient() {
        Log.i(TAG, "buildGoogleApiClient: ");
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();
    }

    /**
     * Adds one marker per title at its parsed coordinate, with its icon scaled by icon type, and
     * records each title's icon in iconMap. For example, "A LOT (YELLOW)" at "32.789263,
     * -96.81032" becomes LatLng(32.789263, -96.81032) with the yellow pin at 50 by 73. If a title
     * repeats, the first icon stays in the map, but a marker is still added for each entry.
     */
    private void addParkingMarkers() {
        iconMap = new HashMap<String, Integer>();
        for (int i = 0; i < markerTitlesArray.length; i++) {
            //Avoiding duplicate markers
            if (iconMap.get(markerTitlesArray[i]) == null) {
                iconMap.put(markerTitlesArray[i], markerIconsArray[i]);
            }
            String[] sarray = markerCoordinatesArray[i].split(",");
            LatLng coordinateObj = new LatLng(Double.parseDouble(sarray[0]), Double.parseDouble(sarray[1]));
            String title = markerTitlesArray[i];
            String description = markerTitlesDescriptionArray[i];
            String info = markerInfoArray[i];
            Bitmap smallMarker;

            // Pin icons and the lexus icon are drawn at 50 by 73 pixels. Other listed icons get
            // their own fixed sizes, and anything else, such as the box office icon, falls back to
            // 40 by 35.
            if(markerIconsArray[i] == R.drawable.yellowpin || markerIconsArray[i] == R.drawable.purplepin|| markerIconsArray[i] == R.drawable.bluepin||markerIconsArray[i] == R.drawable.silverpin|| markerIconsArray[i] == R.drawable.greenpin || markerIconsArray[i] == R.drawable.lexus){
                smallMarker = resizeMapIcons(markerIconsArray[i], 50, 73);
            }
            else if(markerIconsArray[i] == R.drawable.uberpickup){
                smallMarker = resizeMapIcons(markerIconsArray[i], 65, 70);
            }

            else if(markerIconsArray[i] == R.drawable.att){
                smallMarker = resizeMapIcons(markerIconsArray[i], 50, 70);
            }

            else {
                smallMarker = resizeMapIcons(markerIconsArray[i], 40, 35);
            }

            // The snippet holds the street description, which generateDataSetFromMarker later
            // reads back from the tapped marker.
            mMap.addMarker(new MarkerOptions().position(coordinateObj)
                    .title(title)
                    .icon(BitmapDescriptorFactory.fromBitmap(smallMarker)).snippet(description));
        }
    }

    // Builds the lot outlines; they are not added to the map
    private void addPolygons() {
        // Each outline repeats its first vertex at the end to close the ring. The fill uses alpha
        // 76 of 255, about 30 percent opacity, under a fully opaque stroke of the same colour.
        PolygonOptions mavsMiddleLot = new PolygonOptions()
                .add(new LatLng(32.789597, -96.8122315),
                        new LatLng(32.7889274, -96.8120492),
                        new LatLng(32.7890987, -96.811164),
                        new LatLng(32.7897594, -96.8113571),
                        new LatLng(32.789597, -96.8122315))
                .strokeColor(Color.argb(255, 192, 192, 192))
                .fillColor(Color.argb(76, 192, 192, 192))
                .strokeWidth(STROKE_WIDTH);

        PolygonOptions mavsRightSideLot = new PolygonOptions()
                .add(new LatLng(32.78865450000001, -96.8107617),
                        new LatLng(32.7882757, -96.8106222),
                        new LatLng(32.7883839, -96.8095064),
                        new LatLng(32.7888349, -96.8095493),
                        new LatLng(32.7887357, -96.8106866),
                        new LatLng(32.78865450000001, -96.8107617))
                .strokeColor(Color.argb(255, 128, 0, 128))
                .fillColor(Color.argb(76, 128, 0, 128))
                .strokeWidth(STROKE_WIDTH);

        PolygonOptions mavsLeftSideLot = new PolygonOptions()
                .add(new LatLng(32.7937008, -96.81364770000002),
                        new LatLng(32.791428, -96.8129128),
                        new LatLng(32.7914505, -96.8128109),
                        new LatLng(32.789908200000006, -96.8123657),
                        new LatLng(32.7901157, -96.8114269),
                        new LatLng(32.79187439999999, -96.811974),
                        new LatLng(32.79232540000001, -96.8122208),
                        new LatLng(32.793597, -96.8132669),
                        new LatLng(32.7937008, -96.81364770000002))
                .strokeColor(Color.argb(255, 0, 94, 255))
                .fillColor(Color.argb(76, 0, 94, 255))
                .strokeWidth(STROKE_WIDTH);

        PolygonOptions mavsLotInFront = new PolygonOptions()
                .add(new LatLng(32.7913062, -96.8115395),
                        new LatLng(32.7909116, -96.8114161),
                        new LatLng(32.7915587, -96.8103245),
                        new LatLng(32.791867599999996, -96.8106276),
                        new LatLng(32.7913062, -96.8115395))
                .strokeColor(Color.argb(255, 0, 94, 255))
                .fillColor(Color.argb(76, 0, 94, 255))
                .strokeWidth(STROKE_WIDTH);

        PolygonOptions mavsRightTopLot = new PolygonOptions()
                .add(new LatLng(32.7918203, -96.8102521),
                        new LatLng(32.791689500000004, -96.8101394),
                        new LatLng(32.79172559999999, -96.8100804),
                        new LatLng(32.7915407, -96.8099034),
                        new LatLng(32.79150460000001, -96.8099678),
                        new LatLng(32.7913287, -96.80978),
                        new LatLng(32.7920548, -96.8086749),
                        new LatLng(32.79256440000001, -96.8091524),
                        new LatLng(32.7918203, -96.8102521))
                .strokeColor(Color.argb(255, 128, 128, 128))
                .fillColor(Color.argb(76, 128, 128, 128))
                .strokeWidth(STROKE_WIDTH);

        PolygonOptions mavsLeftTopLot = new PolygonOptions()
                .add(new LatLng(32.7899759, -96.8108341),
                        new LatLng(32.7898203, -96.811097),
                        new LatLng(32.789031099999995, -96.8108636),
                        new LatLng(32.7889927, -96.8108046),
                        new LatLng(32.7890266, -96.8100509),
                        new LatLng(32.7899759, -96.8108341))
                .strokeColor(Color.argb(255, 255, 255, 0))
                .fillColor(Color.argb(76, 255, 255, 0))
                .strokeWidth(STROKE_WIDTH);
    }


    /**
     * Back finishes the activity; Next does nothing until a marker has been tapped.
     */
    private void clickListeners() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isParkingSelected) {
                    startNextActivity();
                }
            }
        });
    }

    // launches next activity based on flow selection
    private void startNextActivity() {
        // Only the driving flow has a next screen; in any other flow Next does nothing.
        if (IS_DRIVING_FLOW_ACTIVE) {
            launchMapDirectionView();
        }
    }

    /**
     * Copies the tapped marker's title, snippet, position and icon into a GameDayParkingModel; the
     * icon stays 0 if the title is not in iconMap. It needs selectedMarkerProperties to be set,
     * which the Next button ensures through isParkingSelected.
     */
    private GameDayParkingModel generateDataSetFromMarker() {
        int icon = 0;
        if( iconMap.containsKey(selectedMarkerProperties.getTitle())){
            icon = iconMap.get(selectedMarkerProperties.getTitle());
        }
        GameDayParkingModel model = new GameDayParkingModel();
        model.setParkingTitle(selectedMarkerProperties.getTitle());
        model.setParkingTitleDescription(selectedMarkerProperties.getSnippet());
        model.setGetParkingIcon(icon);
        model.setParkingLatitude(selectedMarkerProperties.getPosition().latitude);
        model.setParkingLongitude(selectedMarkerProperties.getPosition().longitude);

        return model;
    }

    /**
     * Only the exact value "Driving" in the ComesFrom extra enables the driving flow. The extra
     * must be present, because equals is called on it.
     */
    private void getIntentData() {
        if (getIntent().getStringExtra("ComesFrom").equals("Driving")) {
            IS_DRIVING_FLOW_ACTIVE = true;
        }
    }

    /**
     * Hook for subclasses that want to add a layout inside the mapsActivity container; 0 means no
     * extra layout.
     */
    protected int getLayoutRes() {
        return 0;
    }



    /**
     * Builds a Distance Matrix JSON request from source to dest, both "lat,lng" strings, on the
     * base URL from the maps_api_url resource.
     */
    private String getMapsApiDistanceMatrixUrl() {
        final String urlOrigin = "origins=" + source;
        final String urlDest = "&destinations=" + dest;
        final String url = getString(R.string.maps_api_url) + "distancematrix/json?" + urlOrigin + urlDest + "&key=YOUR_GOOGLE_MAPS_API_KEY";

        return url;
    }

    /**
     * Builds the Directions JSON request used by ReadTask. With source "32.78,-96.80" and dest
     * "32.79162,-96.81", it appends
     * directions/json?origin=32.78,-96.80&destination=32.79162,-96.81 and the key parameter to the
     * base URL.
     */
    private String getMapsWaysUrl() {
        final String urlOrigin = "origin=" + source;
        final String urlDest = "&destination=" + dest;
        final String directions = getString(R.string.maps_api_url) + "directions/json?";
        final String url = directions + urlOrigin + urlDest + "&key=YOUR_GOOGLE_MAPS_API_KEY";

        return url;
    }

    /**
     * Keeps only the latest position, as a "lat,lng" string; nothing on screen changes when the
     * location changes.
     */
    private void handleNewLocation(Location location) {
        Log.i(TAG, "handleNewLocation: ");
        double currentLatitude = location.getLatitude();
        double currentLongitude = location.getLongitude();

        source = currentLatitude + "," + currentLongitude;
        Log.d(TAG, location.toString());
    }

    /**
     * Fetches directions for source and dest on a background thread and returns the duration text
     * of the first leg, leaving the route itself in stepsArray, polylinePoints and drawing. It
     * reads source and dest when it runs, not when it is created, so a tap in between can change
     * them.
     */
    public class ReadTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... url) {
            String data = null;
            if (source == null) {
                return null;
            }
            // getWayPoints returns null when the request fails or the status is not OK. That sets
            // stepsArray back to null, which disables the directions button until a later success.
            String url1 = getMapsWaysUrl();
            stepsArray = getWayPoints(url1);
            if (stepsArray != null) {
                try {
                    data = stepsArray.getJSONObject(0).getJSONObject("duration").getString("text");
                    return data;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else return null;
            return null;
        }

        /**
         * Performs a GET with a 15-second connect timeout and reads the whole body as one string.
         * Only when the status field is OK does it take the first route: it returns that route's
         * legs and stores its overview polyline, encoded in polylinePoints and decoded in drawing.
         * Any other status leaves those two fields unchanged and returns null.
         */
        private JSONArray getWayPoints(String myUrl) {
            JSONArray steps = null;
            HttpURLConnection conn = null;
            try {
                URL url = new URL(myUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.setDoOutput(false);
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(15000);
                conn.connect();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                // Reads the directions response
                BufferedInputStream in = new BufferedInputStream(conn.getInputStream());
                BufferedReader bReader = new BufferedReader(new InputStreamReader(in));
                StringBuilder sbuilder = new StringBuilder();
                String line = null;
                // readLine drops the line breaks, which the JSON parser does not need.
                while ((line = bReader.readLine()) != null) {
                    sbuilder.append(line);
                }
                String data = sbuilder.toString();
                if (null != data) {
                    JSONObject directionsObj = new JSONObject(data);
                    if (directionsObj.getString("status").equalsIgnoreCase("OK")) {
                        JSONObject routeObj = directionsObj.getJSONArray("routes").getJSONObject(0);
                        steps = routeObj.getJSONArray("legs");
                        polylinePoints = routeObj.getJSONObject("overview_polyline").getString("points");
                        // PolyUtil.decode turns the encoded polyline into the list of LatLng
                        // points along the route.
                        drawing = PolyUtil.decode(polylinePoints);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            conn.disconnect();
            return steps;
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }

    /**
     * Launches new details view screen
     **/
    private void launchMapDirectionView() {
        GameDayParkingModel model = generateDataSetFromMarker();
        // The model travels under GlobalConstants.PARKING_INTENT_DATA, with ComesFrom set to
        // Driving so that the next screen continues the driving flow.
        startActivity(new Intent(GameDayParkingActivity.this, GameDayEntranceActivity.class).putExtra("ComesFrom", "Driving").putExtra(GlobalConstants.PARKING_INTENT_DATA, model).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Sends a screen-view report with fixed labels and an empty extra-data map; because onResume
     * calls it, each return to this screen reports again.
     */
    private void reportViewedPJDWithLabel() {
        HashMap<String, String> applicationHashMap = new HashMap<>();
        GlobalUtils.reportViewedPJDWithLabel(this, "Driving & Parking", "Garage Map", applicationHashMap, "Game Day");
    }


    /**
     * The dialog cannot be cancelled, so the back key does not dismiss it; the user must choose
     * Settings or Cancel.
     */
    private void showGPSDisabledAlertToUser() {
        Log.i(TAG, "showGPSDisabledAlertToUser: ");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("GPS is disabled in your device. Please turn it on.")
                .setCancelable(false)
                .setPositiveButton("Settings",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                Intent callGPSSettingIntent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(callGPSSettingIntent);
                                // This asks for the map again, so onMapReady runs a second time,
                                // keeping the markers and the existing GoogleApiClient.
                                mapFragment.getMapAsync(GameDayParkingActivity.this);
                            }
                        });
        alertDialogBuilder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    /**
     * Cancel has no listener, so it only closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }
}
