/*
 * Shows a map of arena entrances for a game-day flow picked by the ComesFrom extra, lets the user
 * tap an entrance, and hands that choice on to the next screen of the flow. onCreate binds the
 * views, reads the intent, starts the permission and GPS checks and asks for the map. onMapReady
 * then draws fixed polygons, places entrance markers from four parallel arrays and wires the tap
 * handler. A tap records the marker and, when location is on, fetches a Directions response on a
 * ReadTask from the last location fix to the marker, keeping its legs for the directions button.
 * Location comes from a GoogleApiClient that is built only once permission is held, connected in
 * onResume and disconnected in onPause.
 */
package com.zalverix.mavs.gamedaylatest;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.Manifest;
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

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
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
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.DirectionsActivity;
import com.zalverix.mavs.GlobalConstants;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.GlobalUtils;
import com.zalverix.mavs.gamedaylatest.model.GameDayParkingModel;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own map-ready, permission-result, Play services connection and fused-location
 * callback, so every one of those results arrives on this instance and shares its fields.
 */
public class GameDayEntranceActivity extends FragmentActivity implements OnMapReadyCallback, ActivityCompat.OnRequestPermissionsResultCallback,GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Parking choice passed in from the previous screen; it stays null when the launching intent
     * has no PARKING_INTENT_DATA extra, and then only entrance fields are forwarded.
     */
    private GameDayParkingModel parkingDataFromLastIntent;
    private final String TAG = GameDayEntranceActivity.class.getSimpleName();
    private GoogleMap mMap;
    /**
     * Value 1 is the Maps SDK's normal road map type and is passed straight to setMapType.
     */
    private final int MAP_TYPE_NORMAL = 1;
    private final float STROKE_WIDTH = 2.0f;
    private LocationManager locationManager;
    /**
     * Request code that ties a permission prompt to its answer in onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    private GoogleApiClient googleApiClient;
    private LocationRequest mLocationRequest;
    private static final String LOCATION_ENABLE_MSG = "Please enable location services in settings";
    /**
     * Request code given to startResolutionForResult when Play services offers a fix for a failed
     * connection.
     */
    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
    /**
     * dest and source hold "latitude,longitude" strings for the tapped marker and the last fix;
     * both are pasted unencoded into the Directions request URL.
     */
    private String dest, polylinePoints,selectedMarker,source;
    private List<LatLng> drawing;
    private Polyline polylineFinal;
    private SupportMapFragment mapFragment;
    private final Boolean removeDelay = false;
    private Marker lastSelected;
    /**
     * Legs array of the first route from the last Directions response; it is written on the
     * ReadTask background thread and read by the directions button.
     */
    private JSONArray stepsArray;
    /**
     * Exactly one of these flow flags is set by getIntentData, because the ComesFrom value can
     * equal only one label; startNextActivity picks the next screen from them.
     */
    private boolean IS_WALKING_FLOW_ACTIVE;
    private boolean IS_DRIVING_FLOW_ACTIVE;
    private boolean IS_UBER_FLOW_ACTIVE;
    private boolean IS_DART_FLOW_ACTIVE;
    private boolean IS_FIND_YOUR_SEATS_FLOW_ACTIVE;
    private TextView tvBack, tvNext, tvTapIconTitle, tvLabelHeaderFanSafety;
    private boolean IS_GAME_DAY_FLOW_ACTIVE;
    private boolean locationEnabledFlag = false;
    /**
     * Becomes true after the first location update, which switches marker taps from the 4-second
     * delayed route lookup to an immediate one.
     */
    private boolean disableDelay = false;

    /**
     * Set only by a marker tap, so the Next label does nothing until selectedMarkerProperties
     * holds a marker.
     */
    private boolean isParkingSelected = false;
   /**
    * Maps marker title to drawable id; filled only in addParkingMarkers, so it exists only in
    * flows that show markers.
    */
   Map<String,Integer> iconMap;



    /**
     * Parallel to markerCoordinatesArray, markerInfoArray and markerIconsArray: index i of each
     * describes the same marker, and this array's length sets how many markers are made.
     */
    String[] markerTitlesArray = new String[]{
            "Plaza Entrance South",
            "West Entrance",
            "North Entrance",
            "East Entrance",
            "NE Platinum Entrance",
            "SE Platinum Entrance"

    };

    /**
     * Each entry is "latitude, longitude" split on the comma in addParkingMarkers;
     * Double.parseDouble ignores the leading space before the second part.
     */
    String[] markerCoordinatesArray = new String[]{

            "32.78993, -96.80983",
            "32.79018, -96.8108",
            "32.79103, -96.81074",
            "32.79079, -96.80977",
            "32.79127, -96.8102",
            "32.79045, -96.80951"

    };

    /**
     * Snippets indexed by marker position; only the first six entries are read, since the loop
     * runs over the six titles.
     */
    String[] markerInfoArray = new String[]{
            "",
            "Handicap Accessible",
            "",
            "",
            "",
            "Cash or Pass",
            "Cash or Credit",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            ""
    };
    /**
     * All six markers use the same drawable, so each one falls into the default 40 by 35 size
     * branch in addParkingMarkers.
     */
    int[] markerIconsArray = new int[]{
            R.drawable.entrance,
            R.drawable.entrance,
            R.drawable.entrance,
            R.drawable.entrance,
            R.drawable.entrance,
            R.drawable.entrance
    };
    /**
     * Marker last tapped; generateDataSetFromMarker reads its title and position when Next is
     * pressed.
     */
    private Marker selectedMarkerProperties;
    private int selectedMarkerIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate: ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_day_parking);
        // Kept final because the anonymous click listeners below capture them.
        final ImageView directionView = findViewById(R.id.direction),
                navigateView = findViewById(R.id.navigate);
        tvBack = findViewById(R.id.tvBack);
        tvNext = findViewById(R.id.tvNext);
        tvTapIconTitle = findViewById(R.id.tvTapIconTitle);
        tvLabelHeaderFanSafety = findViewById(R.id.tvLabelHeaderFanSafety);
        // Listeners are wired before getIntentData, which may hide tvNext; the views must already
        // be bound here, as getIntentData writes to them.
        clickListeners();

        // Lets a subclass add its own layout into the mapsActivity container; with the default of
        // 0 nothing is inflated.
        if (getLayoutRes() != 0) {
            final ViewGroup parentViewGroup = findViewById(R.id.mapsActivity);
            getLayoutInflater().inflate(getLayoutRes(), parentViewGroup, true);
        }
        // Must run after the TextViews are bound, because the flow branches change their text and
        // visibility.
        getIntentData();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // From Android 6.0 location is a runtime permission, so the check may prompt; older
        // versions only need the GPS provider switched on.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkLocationPermission();
        }else {
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showGPSDisabledAlertToUser();
            }
        }

        // Hands the destination to the Google Maps navigation intent; dest is set only once a
        // marker tap has started a route lookup.
        navigateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TixAnalytics.sharedInstance().reportTapEvent(GameDayEntranceActivity.this.getResources().getString(R.string.NAVIGATE_GOOGLEMAPS), GameDayEntranceActivity.this.getResources().getString(R.string.ANALYTICS_VIEW_PARKING_DIRECTIONS));
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + dest));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        directionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Directions and Parking
                if (stepsArray != null) {
                    Intent intent = new Intent(GameDayEntranceActivity.this, DirectionsActivity.class);
                    // Passes the legs as JSON text, since a JSONArray is not itself an intent
                    // extra type.
                    intent.putExtra("Legs", stepsArray.toString());
                    GameDayEntranceActivity.this.startActivity(intent);
                }
            }
        });

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady runs later, after the map loads, so map setup must not be done here.
        mapFragment.getMapAsync(this);
        // The Analytics tracker and TixAnalytics each log the parking screen view once per create.
        final Tracker t = ((AnalyticsSampleApp) this.getApplication())
                .getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);

        t.setScreenName(this.getResources().getString(R.string.ANALYTICS_VIEW_PARKING));
        t.send(new HitBuilders.ScreenViewBuilder().build());
        TixAnalytics.sharedInstance().reportViewEvent(getString(R.string.ANALYTICS_VIEW_PARKING));
    }

    /**
     * Get Intent Data
     */
    private void getIntentData() {
        // getSerializable hands back the model sent by the previous screen under the shared
        // PARKING_INTENT_DATA key.
        if (getIntent().hasExtra(GlobalConstants.PARKING_INTENT_DATA)) {
            parkingDataFromLastIntent = (GameDayParkingModel) getIntent().getExtras().getSerializable(GlobalConstants.PARKING_INTENT_DATA);
        }
        // Each ComesFrom value sets its flow flag and adjusts the header; GameDay hides Next and
        // the tap hint, since that flow has no markers to select.
        if (getIntent().hasExtra("ComesFrom")) {
            if (getIntent().getStringExtra("ComesFrom").equals("Walking")) {
                IS_WALKING_FLOW_ACTIVE = true;
                GlobalUtils.reportViewedPJD(this, getResources().getString(R.string.analytics_driving_directions));
            }
            if (getIntent().getStringExtra("ComesFrom").equals("Driving")) {
                IS_DRIVING_FLOW_ACTIVE = true;
                tvLabelHeaderFanSafety.setText("Arena Map");
            }
            if (getIntent().getStringExtra("ComesFrom").equals("Uber")) {
                IS_UBER_FLOW_ACTIVE = true;
                GlobalUtils.reportViewedPJD(this, getResources().getString(R.string.analytics_driving_directions));
            }
            if (getIntent().getStringExtra("ComesFrom").equals("Dart")) {
                IS_DART_FLOW_ACTIVE = true;
                GlobalUtils.reportViewedPJD(this, getResources().getString(R.string.analytics_driving_directions));
            }
            if (getIntent().getStringExtra("ComesFrom").equals("FindYourSeats")) {
                IS_FIND_YOUR_SEATS_FLOW_ACTIVE = true;
                tvLabelHeaderFanSafety.setText("Arena Map");
            }
            // In this flow startNextActivity matches no branch, so hiding tvNext keeps a dead
            // button off the screen.
            if (getIntent().getStringExtra("ComesFrom").equals("GameDay")) {
                IS_GAME_DAY_FLOW_ACTIVE = true;
                tvNext.setVisibility(View.GONE);
                tvTapIconTitle.setVisibility(View.GONE);
                tvLabelHeaderFanSafety.setText("Arena Map");
            }
        }
    }

    private void clickListeners() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() returns to the previous screen with no result.
                finish();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards generateDataSetFromMarker, which reads selectedMarkerProperties and would
                // have nothing to read before a tap.
                if (isParkingSelected) {
                    startNextActivity();
                }
            }
        });
    }

    /**
     * Opens the next screen of the active flow
     */
    private void startNextActivity() {
        // Checks run in this order, so Uber wins if more than one flag were set; Walking and Dart
        // share EntrancesActivity.
        if (IS_UBER_FLOW_ACTIVE) {
            Intent intent = new Intent(GameDayEntranceActivity.this, DropoffEntrancesActivity.class);
            GameDayParkingModel entrancesModel = generateDataSetFromMarker();
            intent.putExtra(GlobalConstants.PARKING_INTENT_DATA, entrancesModel);
            startActivity(intent);
        }
        else if (IS_WALKING_FLOW_ACTIVE || IS_DART_FLOW_ACTIVE) {
            Intent intent = new Intent(GameDayEntranceActivity.this, EntrancesActivity.class);
            GameDayParkingModel entrancesModel = generateDataSetFromMarker();
            intent.putExtra(GlobalConstants.PARKING_INTENT_DATA, entrancesModel);
            startActivity(intent);
        }
        else
            if (IS_DRIVING_FLOW_ACTIVE) {
            // open parking entrance activity
            Intent intent = new Intent(GameDayEntranceActivity.this, ParkingEntrancesActivity.class);
            GameDayParkingModel entrancesModel = generateDataSetFromMarker();
            intent.putExtra(GlobalConstants.PARKING_INTENT_DATA, entrancesModel);
            startActivity(intent);
        } else if (IS_FIND_YOUR_SEATS_FLOW_ACTIVE) {
                // The seats flow opens the fan-safety screen without the selected entrance model.
                Intent intent = new Intent(GameDayEntranceActivity.this, GameDayFanSafety.class);
            startActivity(intent);
        }
    }

    /**
     * Builds the model for the next screen: entrance title, icon and position come from the tapped
     * marker, and the parking fields are copied from the incoming model when there is one. The
     * icon stays 0 when the title is missing from iconMap.
     */
    private GameDayParkingModel generateDataSetFromMarker() {
        int icon = 0;
        if(iconMap.containsKey(selectedMarkerProperties.getTitle()))
            icon = iconMap.get(selectedMarkerProperties.getTitle());
        GameDayParkingModel parkingModel = new GameDayParkingModel();
        parkingModel.setEntranceTitle(selectedMarkerProperties.getTitle());
        parkingModel.setGetEntranceIcon(icon);
        parkingModel.setEntranceLatitude(selectedMarkerProperties.getPosition().latitude);
        parkingModel.setEntranceLongitude(selectedMarkerProperties.getPosition().longitude);
        // Without an incoming parking model the parking fields keep the GameDayParkingModel
        // defaults.
        if (parkingDataFromLastIntent != null) {
            parkingModel.setParkingTitle(parkingDataFromLastIntent.getParkingTitle());
            parkingModel.setGetParkingIcon(parkingDataFromLastIntent.getGetParkingIcon());
            parkingModel.setParkingLatitude(parkingDataFromLastIntent.getParkingLatitude());
            parkingModel.setParkingLongitude(parkingDataFromLastIntent.getParkingLongitude());
            parkingModel.setParkingTitleDescription(parkingDataFromLastIntent.getParkingTitleDescription());
        }
        return parkingModel;
    }

    /**
     * To enable location
     */
    private void showGPSDisabledAlertToUser() {
        Log.i(TAG, "showGPSDisabledAlertToUser: ");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // Not cancelable by back or outside tap, so the user must pick Settings or Cancel.
        alertDialogBuilder.setMessage("GPS is disabled in your device. Please turn it on.")
                .setCancelable(false)
                .setPositiveButton("Settings",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                //Show location settings when the user acknowledges the alert dialog
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                                // Requests the map again so onMapReady runs once more and
                                // re-applies map setup after the user comes back from settings.
                                mapFragment.getMapAsync(GameDayEntranceActivity.this);
                            }
                        });
        alertDialogBuilder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported on every resume, not just on create, so returning from a later screen logs the
        // view again.
        reportViewedPJDWithLabel();
        Log.i(TAG, "onResume: ");
        // Reconnects a client that onPause disconnected; onConnected then restarts location
        // updates.
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
        // The static flag is set by ParkingEntrancesActivity; clearing it before finish() ensures
        // it is consumed only once.
        if (ParkingEntrancesActivity.isBack) {
            ParkingEntrancesActivity.isBack = false;
            finish();
        }
    }

    @Override
    protected void onPause() {
        Log.i(TAG, "onPause: ");
        super.onPause();
        // Updates are removed before disconnecting, since removeLocationUpdates needs a connected
        // client.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            googleApiClient.disconnect();
        }
    }


    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        Log.i(TAG, "inside onMapReady: ");
        mMap= googleMap;
        // The camera target is fixed and independent of any location fix.
        LatLng latlng = new LatLng(32.7904901,-96.8102887) ; // Arena location used as the camera target
        addPolygons();
        // onMapReady reads the ComesFrom extra without a presence check, so this activity expects
        // every launch to carry it; in the GameDay flow only the polygons are drawn.
        if (!getIntent().getStringExtra("ComesFrom").equals("GameDay")) {
            addParkingMarkers();
        }
        // The GameDay and FindYourSeats flows get zoom 19, a closer view than the level 18 used by
        // the other flows.
        if (getIntent().getStringExtra("ComesFrom").equals("GameDay") ||
                getIntent().getStringExtra("ComesFrom").equals("FindYourSeats"))
            mMap.moveCamera(CameraUpdateFactory
                    .newLatLngZoom(latlng, 19f));
        else
            mMap.moveCamera(CameraUpdateFactory
                    .newLatLngZoom(latlng, 18f));

        // Builds the tilt on top of the position just set by moveCamera, so the zoom and target
        // above are kept and only the 60-degree tilt is animated.
        mMap.animateCamera(CameraUpdateFactory
                .newCameraPosition(new CameraPosition.Builder(mMap.getCameraPosition()).tilt(60) // Sets the tilt of the camera
                        .build()));
        mMap.setTrafficEnabled(true);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.setMapType(MAP_TYPE_NORMAL);

        // The location client and my-location layer need ACCESS_FINE_LOCATION; on Android 6.0 and
        // later they are set up here only if it is already granted, otherwise
        // onRequestPermissionsResult does it later.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                buildGoogleApiClient();
                mMap.setMyLocationEnabled(true);
            }
        }else {
            buildGoogleApiClient();
            mMap.setMyLocationEnabled(true);
        }
        // Returning true consumes the tap, so the map skips its default camera move and info
        // window; returning false lets that default run.
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                if (marker.getTitle() != null) {
                    ((AnalyticsSampleApp) getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER)
                            .send(new HitBuilders.EventBuilder()
                                    .setCategory(getResources().getString(R.string.ANALYTICS_VIEW_PARKING))
                                    .setAction(getResources().getString(R.string.GAMEDAY_PARKING_)+marker.getTitle())
                                    .setLabel(marker.getTitle())
                                    .setValue(1)
                                    .build());
                    // Marks the selection and turns the Next label white to show it is now active.
                    isParkingSelected = true;
                    tvNext.setTextColor(getResources().getColor(R.color.white));
                    selectedMarkerProperties = marker;
                    tvTapIconTitle.setText(selectedMarkerProperties.getTitle());
                    TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.GAMEDAY_PARKING_) + marker.getTitle(), getResources().getString(R.string.ANALYTICS_VIEW_PARKING));
                }

                // Each tap rechecks the permission, which can prompt again or show the GPS alert.
                if (Build.VERSION.SDK_INT >= 23) {
                    checkLocationPermission();
                }
                // A route is fetched only when the my-location layer is on and GPS is enabled;
                // otherwise the else branch clears the route UI.
                if(mMap.isMyLocationEnabled() && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    // Before the first location fix source is still unset, so the lookup waits
                    // 4000 ms to give onLocationChanged time to fill it in.
                    if(!disableDelay) {
                        // The Handler is created on the main thread, so the Runnable runs there
                        // too and may touch the map and views.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.i(TAG, "run: ");
                                lastSelected = marker;
                                if (polylineFinal != null) {
                                    polylineFinal.remove();
                                }
                                selectedMarker = marker.getTitle();
                                Log.d("id", marker.getId());
                                Log.d("title", marker.getTitle());
                                // Unboxes the icon id for this title; the key is present because
                                // every marker was built from a title put into iconMap.
                                selectedMarkerIcon = iconMap.get(selectedMarker);
                                LatLng markerLatLng = marker.getPosition();
                                // Stored as "latitude,longitude", the form the Directions URL and
                                // the navigation intent use.
                                dest = markerLatLng.latitude + "," + markerLatLng.longitude;

                                // A new task is needed for every tap, because an AsyncTask
                                // instance can be executed only once.
                                new ReadTask().execute();

                                // Mode 0 is Context.MODE_PRIVATE; the title and icon are saved
                                // under the "MarkerDetails" file for other screens to read.
                                SharedPreferences pref = getSharedPreferences("MarkerDetails", 0); // 0 - for private mode
                                SharedPreferences.Editor editor = pref.edit();
                                editor.putString("marker", selectedMarker);
                                editor.putInt("markerIcon", selectedMarkerIcon);
                                // commit() writes synchronously on the main thread, so the values
                                // are on disk before the next line runs.
                                editor.commit();
                            }
                        }, 4000);
                    }
                    else{
                        // Same steps as the delayed path, run at once because a location fix has
                        // already arrived.
                        lastSelected = marker;
                        if (polylineFinal != null) {
                            polylineFinal.remove();
                        }
                        selectedMarker = marker.getTitle();
                        Log.d("id", marker.getId());
                        Log.d("title", marker.getTitle());
                        selectedMarkerIcon = iconMap.get(selectedMarker);
                        LatLng markerLatLng = marker.getPosition();
                        dest = markerLatLng.latitude + "," + markerLatLng.longitude;

                        new ReadTask().execute();

                        SharedPreferences pref = getSharedPreferences("MarkerDetails", 0); // 0 - for private mode
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("marker", selectedMarker);
                        editor.putInt("markerIcon", selectedMarkerIcon);
                        editor.commit();
                    }
                }
                else {
                    // Without location no route can be shown, so the duration panel is hidden and
                    // any drawn route removed.
                    RelativeLayout durationLayout = findViewById(R.id.duration_layout);
                    durationLayout.setVisibility(View.GONE);
                    if (polylineFinal != null) {
                        polylineFinal.remove();
                    }
                    Toast.makeText(getApplicationContext(), LOCATION_ENABLE_MSG, Toast.LENGTH_SHORT).show();
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * Builds a client for the fused location API and connects it; onConnected follows, or
     * onConnectionFailed if the connection cannot be made.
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

    @Override
    public void onConnected(Bundle bundle) {
        Log.i(TAG, "onConnected: ");
        // The interval values are in milliseconds; high-accuracy priority asks for GPS-level
        // fixes.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10);
        mLocationRequest.setFastestInterval(100);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Repeats the permission check because onConnected also runs after each onResume
        // reconnect.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, mLocationRequest, this);
            }
        }else {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, mLocationRequest, this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.i(TAG, "onLocationChanged: ");
        handleNewLocation(location);
        // Set after the first fix, which makes later marker taps fetch routes at once instead of
        // after the delay.
        disableDelay = true;
    }

    private void handleNewLocation(Location location) {
        Log.i(TAG, "handleNewLocation: ");
        // Produces, for example, "32.79,-96.81" from a fix at 32.79, -96.81; this becomes the
        // Directions origin.
        source = String.valueOf(location.getLatitude()) + "," + String.valueOf(location.getLongitude());
        Log.d(TAG, location.toString());
    }


    /**
     * Returns true only when fine location is already granted, and then also checks that GPS is
     * on. When it is not granted it starts a request, with an explanation dialog first if the
     * system says one is due, and returns false; the answer arrives in onRequestPermissionsResult.
     */
    public boolean checkLocationPermission() {
        Log.i(TAG, "checkLocationPermission: ");
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                // Show an expanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                showMessageOKCancel("You need to allow access to location permissions for parking directions",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    ActivityCompat.requestPermissions(GameDayEntranceActivity.this,
                                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                            MY_PERMISSIONS_REQUEST_LOCATION);
                                }
                            }
                        });


            } else {

                // No explanation needed, we can request the permission.

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
            // False means the answer is still pending; callers here do not read the return value.
            return false;
        } else {
            // Permission alone is not enough for a route; the GPS provider must be on as well.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                showGPSDisabledAlertToUser();
            return true;
        }
    }

    /**
     * Cancel passes a null listener, so that button just closes the dialog without requesting
     * anything.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Callback called when disconnected from GoogleApiClient
     */
    @Override
    public void onConnectionSuspended(int cause) {
        Log.i("TAG", "onConnectionSuspended");
        // Both causes show a toast, and any cause leads to the reconnect below.
        if (cause == CAUSE_SERVICE_DISCONNECTED) {
            Toast.makeText(getApplicationContext(), "Disconnected. Please re-connect.", Toast.LENGTH_SHORT).show();
        } else if (cause == CAUSE_NETWORK_LOST) {
            Toast.makeText(getApplicationContext(), "Network lost. Please re-connect.", Toast.LENGTH_SHORT).show();
        }
        googleApiClient.connect();
    }

    // Handles the result of the location permission request
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult: ");
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION:
                // An empty grantResults array means the request was interrupted and is treated
                // like a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                            showGPSDisabledAlertToUser();
                        // Builds the client only if onMapReady skipped it for lack of permission,
                        // so a second client is not made.
                        if (googleApiClient == null) {
                            buildGoogleApiClient();
                        }
                        locationEnabledFlag = true;
                        // Turns on the blue-dot layer that the marker tap handler checks before
                        // fetching a route.
                        mMap.setMyLocationEnabled(true);
                    }

                } else {
                    Toast.makeText(this, "permission denied", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Called by Location Services if the attempt to Location Services fails.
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
     * Draws six fixed shaded areas; each ring repeats its first point at the end to close it. Fill
     * alpha 76 of 255 gives about 30% opacity under a fully opaque 2-pixel outline of the same
     * colour.
     */
    private void addPolygons() {
        PolygonOptions rectOptions = new PolygonOptions()
                .add(new LatLng(32.789597, -96.8122315),
                        new LatLng(32.7889274,-96.8120492),
                        new LatLng(32.7890987, -96.811164),
                        new LatLng(32.7897594, -96.8113571),
                        new LatLng(32.789597, -96.8122315))
                .strokeColor(Color.argb(255,192,192,192))
                .fillColor(Color.argb(76,192,192,192))
                .strokeWidth(STROKE_WIDTH);
        mMap.addPolygon(rectOptions);

        PolygonOptions rectOptions1 = new PolygonOptions()
                .add(new LatLng(32.78865450000001, -96.8107617),
                        new LatLng(32.7882757,-96.8106222),
                        new LatLng(32.7883839, -96.8095064),
                        new LatLng(32.7888349, -96.8095493),
                        new LatLng(32.7887357, -96.8106866),
                        new LatLng(32.78865450000001, -96.8107617))
                .strokeColor(Color.argb(255,128, 0, 128))
                .fillColor(Color.argb(76,128, 0, 128))
                .strokeWidth(STROKE_WIDTH);
        mMap.addPolygon(rectOptions1);

        PolygonOptions rectOptions2 = new PolygonOptions()
                .add(new LatLng(32.7937008, -96.81364770000002),
                        new LatLng(32.791428,-96.8129128),
                        new LatLng(32.7914505, -96.8128109),
                        new LatLng(32.789908200000006, -96.8123657),
                        new LatLng(32.7901157, -96.8114269),
                        new LatLng(32.79187439999999, -96.811974),
                        new LatLng(32.79232540000001, -96.8122208),
                        new LatLng(32.793597, -96.8132669),
                        new LatLng(32.7937008, -96.81364770000002))
                .strokeColor(Color.argb(255,  0, 94, 255))
                .fillColor(Color.argb(76, 0, 94, 255))
                .strokeWidth(STROKE_WIDTH);
        mMap.addPolygon(rectOptions2);

        PolygonOptions rectOptions3 = new PolygonOptions()
                .add(new LatLng(32.7913062, -96.8115395),
                        new LatLng(32.7909116,-96.8114161),
                        new LatLng(32.7915587, -96.8103245),
                        new LatLng(32.791867599999996, -96.8106276),
                        new LatLng(32.7913062, -96.8115395))
                .strokeColor(Color.argb(255,  0, 94, 255))
                .fillColor(Color.argb(76, 0, 94, 255))
                .strokeWidth(STROKE_WIDTH);
        mMap.addPolygon(rectOptions3);

        PolygonOptions rectOptions4 = new PolygonOptions()
                .add(new LatLng(32.7918203, -96.8102521),
                        new LatLng(32.791689500000004,-96.8101394),
                        new LatLng(32.79172559999999, -96.8100804),
                        new LatLng(32.7915407, -96.8099034),
                        new LatLng(32.79150460000001,-96.8099678),
                        new LatLng(32.7913287, -96.80978),
                        new LatLng(32.7920548, -96.8086749),
                        new LatLng(32.79256440000001, -96.8091524),
                        new LatLng(32.7918203, -96.8102521))
                .strokeColor(Color.argb(255,128,128,128))
                .fillColor(Color.argb(76,128,128,128))
                .strokeWidth(STROKE_WIDTH);
        mMap.addPolygon(rectOptions4);
        PolygonOptions rectOptions5 = new PolygonOptions()
                .add(new LatLng(32.7899759, -96.8108341),
                        new LatLng(32.7898203,-96.811097),
                        new LatLng(32.789031099999995, -96.8108636),
                        new LatLng(32.7889927, -96.8108046),
                        new LatLng(32.7890266, -96.8100509),
                        new LatLng(32.7899759, -96.8108341))
                .strokeColor(Color.argb(255,255,255,0))
                .fillColor(Color.argb(76,255,255,0))
                .strokeWidth(STROKE_WIDTH);
        mMap.addPolygon(rectOptions5);
    }

    /**
     * Creates one marker per title, recording its icon in iconMap for the tap handler and the next
     * screen. Each icon is scaled by drawable type: pins 50x73, one drawable 65x70, another 50x70,
     * and all others 40x35.
     */
    private void addParkingMarkers() {
        iconMap = new HashMap<>();
        for (int i = 0; i < markerTitlesArray.length; i++) {
            // Keeps the first icon seen for a title if a title were listed twice.
            if (iconMap.get(markerTitlesArray[i]) == null) {
                iconMap.put(markerTitlesArray[i], markerIconsArray[i]);
            }
            // For "32.78993, -96.80983" this gives 32.78993 and -96.80983.
            String[] latLang = markerCoordinatesArray[i].split(",");
            LatLng latLng = new LatLng(Double.parseDouble(latLang[0]),Double.parseDouble(latLang[1]));
            String title = markerTitlesArray[i];
            String snippet = markerInfoArray[i];
            Bitmap icon ;
            if (markerIconsArray[i] == R.drawable.yellowpin || markerIconsArray[i] == R.drawable.purplepin
                    || markerIconsArray[i] == R.drawable.bluepin || markerIconsArray[i] == R.drawable.silverpin
                    || markerIconsArray[i] == R.drawable.greenpin|| markerIconsArray[i] == R.drawable.lexus)
            {
                icon = resizeMapIcons(markerIconsArray[i], 50, 73);
            }
            else if (markerIconsArray[i] == R.drawable.uberpickup)
            {
                icon = resizeMapIcons(markerIconsArray[i], 65, 70);

            }
            else if (markerIconsArray[i] == R.drawable.att) {
                icon = resizeMapIcons(markerIconsArray[i], 50, 70);
            }
            else {
                icon = resizeMapIcons(markerIconsArray[i], 40, 35);
            }
            mMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .title(title)
                    .icon(BitmapDescriptorFactory.fromBitmap(icon))
                    .snippet(snippet));
        }
    }

    /**
     * Decodes the drawable at full size, then scales it to the exact width and height in pixels;
     * passing false skips bilinear filtering.
     */
    public Bitmap resizeMapIcons(int img,int width,int height){
        Bitmap imageBitmap = BitmapFactory.decodeResource (getResources(), img);
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(imageBitmap, width, height, false);
        return resizedBitmap;
    }

    /**
     * Builds a Distance Matrix URL from source and dest; both must be set first or the URL carries
     * "null".
     */
    private String getMapsApiDistanceMatrixUrl() {
        String parameters = "origins=" + source + "&destinations=" + dest;
        // Output format
        String output = "json";

        // Building the url to the web service
        String url = "https://maps.googleapis.com/maps/api/distancematrix/"
                + output + "?" + parameters + "&key=YOUR_GOOGLE_MAPS_API_KEY";
        return url;
    }

    /**
     * Creates the url to make request to Google Maps Api
     */
    private String getMapsWaysUrl() {
        String parameters = "origin=" + source + "&destination=" + dest;
        // Output format
        String output = "json";
        // Building the url to the web service
        String url = "https://maps.googleapis.com/maps/api/directions/"
                + output + "?" + parameters + "&key=YOUR_GOOGLE_MAPS_API_KEY";

        return url;
    }

    /**
     * An AsyncTask that connects and fetches wayPoints in JSON parsable format from
     * the Google Maps Directions Api
     */
    public class ReadTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... url) {
            JSONArray legs = new JSONArray();
            // Both URLs are built from the fields as they are when the task starts on its
            // background thread.
            String distanceMatrixUrl = getMapsApiDistanceMatrixUrl();
            String directionsUrl = getMapsWaysUrl();
            // Sets stepsArray to the route's legs, or to null when the request or parse fails.
            stepsArray = getWayPoints(directionsUrl);

            if (stepsArray != null) {
                try {
                    // For a single origin and destination there is one leg; its duration text is
                    // the task result.
                    return stepsArray.getJSONObject(0).getJSONObject("duration").getString("text");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            return null;
        }


        /**
         * Sends a GET with a 15-second connect timeout, reads the body line by line, and, when the
         * status is "OK", returns the first route's legs. As a side effect it decodes the route's
         * overview polyline into the drawing list via PolyUtil.
         */
        private JSONArray getWayPoints(String directionsUrl) {
            InputStream iStream;
            JSONArray legs = null;
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(directionsUrl);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setDoOutput(false);
                urlConnection.setRequestMethod("GET");
                urlConnection.setConnectTimeout(15000);
                urlConnection.connect();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                iStream = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader buffer = new BufferedReader(new InputStreamReader(iStream));
                StringBuilder builder = new StringBuilder();
                String inputString;
                while ((inputString = buffer.readLine()) != null) {
                    builder.append(inputString);
                }
                String data = builder.toString();
                // The JSON status field separates success from Directions errors such as no route.
                if (data != null) {
                    JSONObject obj = new JSONObject(data);
                    String status = obj.getString("status");

                    if (status.equalsIgnoreCase("OK")) {
                        // Only the first route is used; alternative routes are ignored.
                        JSONObject route = new JSONObject(data).getJSONArray("routes").getJSONObject(0);
                        JSONArray leg = route.getJSONArray("legs");
                        legs = leg;
                        JSONObject chosenRoute = route.getJSONObject("overview_polyline");
                        polylinePoints = chosenRoute.getString("points");
                        // PolyUtil.decode turns the encoded polyline string into the LatLng points
                        // of the route.
                        drawing = PolyUtil.decode(polylinePoints);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException j) {
                j.printStackTrace();
            }
            // Releases the connection whether or not the body was read and parsed.
            urlConnection.disconnect();
            return legs;
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Lets Google Analytics track the visible period of the screen, paired with the stop
        // report in onStop.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    private void reportViewedPJDWithLabel() {
        Map<String, String> map = new HashMap<String, String>();
        // The empty map is passed as the extra parameters of the labelled report.
        GlobalUtils.reportViewedPJDWithLabel(this, "Driving & Parking", "Entrances Map", map, "Game Day");
    }

    /**
     * Default adds no extra layout; a subclass can override this to have onCreate inflate one into
     * the mapsActivity container.
     */
    protected int getLayoutRes() {
        return 0;
    }
}
