/*
 * Shows a map of one venue with colored lot outlines and icon markers. When a marker is tapped, it
 * asks the Directions web service for a route from the device's latest location fix to that
 * marker, then draws the route and shows the travel time. onCreate sets up the layout and buttons
 * and checks location permission. onMapReady draws the overlays, builds the location client and
 * installs the marker-tap handler. Location callbacks keep `source` current, and a tap sets `dest`
 * and runs ReadTask, which fills `stepsArray`, `polylinePoints` and `drawing` for onPostExecute
 * and the two buttons to read. The navigate button hands `dest` to a navigation app, and the
 * directions button passes `stepsArray` to DirectionsActivity.
 */
package com.zalverix.mavs;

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

import androidx.annotation.NonNull;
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
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own map-ready, permission-result, client-connection and location listener,
 * so every callback lands here and works through the shared fields below.
 */
public class MapsActivity extends FragmentActivity implements OnMapReadyCallback, ActivityCompat.OnRequestPermissionsResultCallback,GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener,LocationListener {

    /**
     * Route legs from the last successful directions response, written by ReadTask on its
     * background thread. It is null until then, or after a request that failed or came back
     * without status OK, and while null the directions button does nothing.
     */
    private JSONArray stepsArray;
    /**
     * Request code given to both permission requests in checkLocationPermission and matched in
     * onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    private GoogleMap mMap;
    private final int MAP_TYPE_NORMAL = GoogleMap.MAP_TYPE_NORMAL;
    private final float STROKE_WIDTH = 2;
    private final String TAG = "MapsActivity";
    /**
     * Title of the marker whose route was last requested; it is the key into iconMap and the name
     * shown in the duration panel.
     */
    private String selectedMarker;
    private Marker lastSelected;
    private final Boolean removeDelay = false;
    private Polyline polylineFinal;
    private GoogleApiClient googleApiClient;
    private LocationManager locationManager;
    /**
     * Appended as the key query parameter to both web-service URLs built below.
     */
    private String mKey = "YOUR_API_KEY";
    private static final String LOCATION_ENABLE_MSG = "Please enable location services in settings";
    /**
     * "latitude,longitude" of the tapped marker, built from its position; used as the route
     * destination and as the navigation query.
     */
    private String dest;
    /**
     * "latitude,longitude" of the latest location fix; null until the first onLocationChanged.
     */
    private String source;
    /**
     * Drawable id found in iconMap for the selected title; shown in the duration panel and saved
     * to preferences.
     */
    private int selectedMarkerIcon;
    /**
     * Set to true by the first location update and never reset here; while it is false, marker
     * taps wait 4 seconds before requesting a route.
     */
    private boolean disableDelay = false;
    private boolean locationEnabledFlag = false;
    /**
     * Request code passed when Play services offers to resolve a failed connection.
     */
    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
    private LocationRequest mLocationRequest;

    /**
     * Route points decoded from the last good response's overview polyline; onPostExecute draws
     * them.
     */
    private List<LatLng> drawing;
    private String polylinePoints;
    private SupportMapFragment mapFragment;

    /**
     * Maps each marker title to its drawable id, filled by addParkingMarkers; if a title repeats,
     * the first icon stays.
     */
    Map<String,Integer> iconMap;

    /**
     * Entry i of this array and of the icon, info and title arrays below describe one marker, so
     * all four must keep the same order and at least as many entries as the titles array, which
     * sets the loop bound in addParkingMarkers. Each entry is "latitude, longitude", split on the
     * comma and parsed.
     */
    String markerCoordinatesArray[]={
            "32.789263, -96.810320",
            "32.791230, -96.810900",
            "32.790760, -96.811640",
            "32.791150, -96.810120",
            "32.791620, -96.810000",
            "32.789060, -96.811380",
            "32.788470, -96.810690",
            "32.789110, -96.809550",
            "32.789930, -96.809830",
            "32.790180, -96.810800",
            "32.791030 , -96.810740",
            "32.790790, -96.809770",
            "32.791270, -96.810200",
            "32.790450, -96.809510",
            "32.790830, -96.811060",
            "32.789750, -96.809280",
            "32.789480, -96.809440",
            "32.789640, -96.810460"
    };

    /**
     * Drawable per marker; addParkingMarkers picks the scaled pixel size from the resource id.
     */
    int[] markerIconsArray = {
            R.drawable.yellowpin,
            R.drawable.bluepin,
            R.drawable.bluepin,
            R.drawable.boxoffice,
            R.drawable.lexus,
            R.drawable.silverpin,
            R.drawable.purplepin,
            R.drawable.atm,
            R.drawable.entrance,
            R.drawable.entrance,
            R.drawable.entrance,
            R.drawable.entrance,
            R.drawable.entrance,
            R.drawable.entrance,
            R.drawable.funshop,
            R.drawable.funshop,
            R.drawable.att,
            R.drawable.uberpickup

    };

    /**
     * Snippet shown in each marker's info window; most entries are empty.
     */
    String[] markerInfoArray={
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
     * Marker titles, which also serve as iconMap keys and as the name stored in preferences. They
     * are all distinct here, so iconMap gets one entry per marker.
     */
    String[] markerTitlesArray={
            "A LOT YELLOW",
            "F LOT BLUE",
            "E LOT BLUE",
            "BOX OFFICE",
            "LEXUS GARAGE",
            "SILVER GARAGE",
            "D LOT PURPLE",
            "ATM",
            "Plaza Entrance South",
            "West Entrance",
            "North Entrance",
            "East Entrance",
            "NE Platinum Entrance",
            "SE Platinum Entrance",
            "The Hanger Fan Shop",
            "The Hanger Fan Shop (Plaza Store)",
            "AT&T Plaza",
            "UBER Pickup/Dropoff"
    };

    /**
     * Runs before the map exists: it wires the buttons, asks for permission, and leaves map work
     * to onMapReady through getMapAsync.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate: ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        // The view with id direction opens the step-by-step list; the one with id navigate hands
        // off to a navigation app.
        final ImageView refresh = (ImageView) findViewById(R.id.direction);
        final ImageView navigate = (ImageView) findViewById(R.id.navigate);

        // A subclass can return a layout id, which is inflated into the mapsActivity container;
        // this class returns 0, so nothing is added.
        if(getLayoutRes() != 0)
        {
            final ViewGroup parent = (ViewGroup) findViewById(R.id.mapsActivity);
            getLayoutInflater().inflate(getLayoutRes(),parent,true);
        }

        MapsActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        // On API 23 and up, permission must be granted at runtime, and checkLocationPermission
        // also raises the GPS prompt once granted; older versions only check whether the GPS
        // provider is on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkLocationPermission();
        } else {
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showGPSDisabledAlertToUser();
            }
        }

        navigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dest is only set once a marker tap has started a route request; before that a
                // tap does nothing.
                if (dest == null)
                    return;
                // With dest "32.79,-96.81" the URI is google.navigation:q=32.79,-96.81.
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("google.navigation:q="+dest));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Nothing is launched when no installed app handles the google.navigation scheme.
                try {
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException e) {
                }
            }
        });

        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Legs are passed as JSON text under the extra "Legs"; a tap before any route
                // exists is ignored.
                if (stepsArray!=null){
                    Intent directionIntent=new Intent(MapsActivity.this, DirectionsActivity.class);
                    directionIntent.putExtra("Legs",stepsArray.toString());
                    startActivity(directionIntent);
                }
            }
        });
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady is called later on the main thread; mMap is null until it runs.
        mapFragment.getMapAsync(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: ");
        // The client exists only after onMapReady or a permission grant has built it; reconnecting
        // leads to onConnected, which restarts updates.
        if(googleApiClient!=null)
            googleApiClient.connect();
    }

    @Override
    protected void onPause() {
        Log.i(TAG, "onPause: ");
        super.onPause();

        // Updates are removed and the client disconnected so no fixes arrive while paused;
        // onResume reconnects the same client.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, MapsActivity.this);
            googleApiClient.disconnect();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult: ");
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION:

                // Only the first result is read, because each request asks for one permission.
                if (grantResults.length > 0
                        && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {

                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            showGPSDisabledAlertToUser();
                        }

                        // A client built earlier by onMapReady is kept; a new one is built only
                        // when none exists.
                        if (googleApiClient == null)
                            buildGoogleApiClient();

                        locationEnabledFlag = true;
                        mMap.setMyLocationEnabled(true);
                    }

                } else {
                    Toast.makeText(this, "permission denied", Toast.LENGTH_SHORT).show();
                }
                // Other request codes fall out of the switch with no effect.
                return;
        }
    }

    /**
     * Returns true when fine location is already granted, first showing the GPS prompt if that
     * provider is off. Returns false after asking; the answer arrives later in
     * onRequestPermissionsResult.
     */
    public boolean checkLocationPermission() {
        Log.i(TAG, "checkLocationPermission: ");
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // True after the user has denied once; an explanation dialog is shown first, and the
            // request is made only if they press OK. Cancel just closes it.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                showMessageOKCancel("You need to allow access to location permissions for parking directions",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    ActivityCompat.requestPermissions(MapsActivity.this,
                                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                            MY_PERMISSIONS_REQUEST_LOCATION);
                                }
                            }
                        });

            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
            // False means permission is still pending or denied, though no caller here reads the
            // result.
            return false;
        } else {
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showGPSDisabledAlertToUser();
            }
            return true;
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.i(TAG, "onConnected: ");
        //requesting location update
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10);
        mLocationRequest.setFastestInterval(100);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Without the permission, no updates are requested, so source stays null and route
        // requests get no origin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, mLocationRequest, this);
            }
        } else {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, mLocationRequest, this);
        }

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.i(TAG, "onConnectionFailed: ");
        // A resolvable failure opens Play services' own resolution screen, tagged with
        // CONNECTION_FAILURE_RESOLUTION_REQUEST; otherwise only the error code is logged.
        if (connectionResult.hasResolution()) {
            try {
                // Start an Activity that tries to resolve the error
                connectionResult.startResolutionForResult(this, CONNECTION_FAILURE_RESOLUTION_REQUEST);
            } catch (IntentSender.SendIntentException e) {
                // Log the error
                e.printStackTrace();
            }
        } else {
            Log.i(TAG, "Location services connection failed with code " + connectionResult.getErrorCode());
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.i("TAG", "onConnectionSuspended");
        // Each cause gets its own toast, but the reconnect below runs for every cause.
        if (cause == CAUSE_SERVICE_DISCONNECTED) {
            Toast.makeText(getApplicationContext(), "Disconnected. Please re-connect.", Toast.LENGTH_SHORT).show();
        } else if (cause == CAUSE_NETWORK_LOST) {
            Toast.makeText(getApplicationContext(), "Network lost. Please re-connect.", Toast.LENGTH_SHORT).show();
        }
        googleApiClient.connect();
    }

    private void handleNewLocation(Location location) {
        Log.i(TAG, "handleNewLocation: ");
        // A fix at 32.7905, -96.8103 gives "32.7905,-96.8103", which goes into the URL without
        // encoding.
        source = location.getLatitude() + "," + location.getLongitude();
        Log.d(TAG, location.toString());
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.i(TAG, "onLocationChanged: ");
        handleNewLocation(location);
        // After the first fix, marker taps request routes right away instead of after the 4-second
        // wait.
        disableDelay = true;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.i(TAG, "inside onMapReady: ");
        mMap = googleMap;

        // The camera is centered here at zoom 17, then animated to a 60-degree tilt from that
        // position.
        LatLng dallas = new LatLng(32.7904901, -96.8102887);


        // Both methods draw on mMap, so they must run after it is assigned above; markers also
        // rebuild iconMap, which the tap handler reads.
        addPolygons();
        addParkingMarkers();

        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(dallas, 17));
        mMap.animateCamera(CameraUpdateFactory
                .newCameraPosition(new CameraPosition.Builder(mMap.getCameraPosition()).tilt(60f).build()));
        mMap.setTrafficEnabled(true);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.setMapType(MAP_TYPE_NORMAL);

        // Without permission, no client is built here; onRequestPermissionsResult builds it once
        // permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                buildGoogleApiClient();
                mMap.setMyLocationEnabled(true);
            }
        } else {
            buildGoogleApiClient();
            mMap.setMyLocationEnabled(true);
        }

        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            public boolean onMarkerClick(final Marker marker) {

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    checkLocationPermission();
                }

                // Stops when the my-location layer is off, meaning permission was never granted,
                // or the GPS provider is off. It hides the panel and removes the old route, and
                // returning false lets the map's default tap behavior run.
                if(!mMap.isMyLocationEnabled() || !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                    ((RelativeLayout)findViewById(R.id.duration_layout)).setVisibility(View.GONE);
                    if (polylineFinal != null)
                        polylineFinal.remove();
                    Toast.makeText(getApplicationContext(),"Please enable location services in settings",Toast.LENGTH_SHORT).show();
                    return false;
                }

                // Both branches do the same work; the first waits 4000 ms so a first fix can fill
                // source before the URL is built.
                if (!disableDelay) {
                    // no location fix yet: wait before requesting the route
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.i(TAG, "run: ");
                            lastSelected = marker;
                            if (polylineFinal != null)
                                polylineFinal.remove();

                            selectedMarker = marker.getTitle();
                            Log.d("id", marker.getId());
                            Log.d("title", marker.getTitle());
                            //maintain global selected icon for marker
                            selectedMarkerIcon = iconMap.get(selectedMarker);
                            final com.google.android.gms.maps.model.LatLng position = marker.getPosition();
                            dest = position.latitude + "," + position.longitude;
                            // Runs the request off the main thread; the route and duration are
                            // shown in onPostExecute.
                            new ReadTask().execute();
                            // Title and icon are saved under "MarkerDetails"; commit writes
                            // synchronously on the main thread.
                            SharedPreferences marker_details = getSharedPreferences("MarkerDetails", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = marker_details.edit();
                            editor.putString("marker",selectedMarker);
                            editor.putInt("markerIcon",selectedMarkerIcon);
                            editor.commit();
                        }
                    }, 4000);
                } else {
                    lastSelected = marker;
                    if (polylineFinal != null)
                        polylineFinal.remove();

                    selectedMarker = marker.getTitle();
                    Log.d("id", marker.getId());
                    Log.d("title", marker.getTitle());
                    //maintain global selected icon for marker
                    selectedMarkerIcon = iconMap.get(selectedMarker);
                    final com.google.android.gms.maps.model.LatLng position = marker.getPosition();
                    dest = position.latitude + "," + position.longitude;
                    new ReadTask().execute();
                    SharedPreferences marker_details = getSharedPreferences("MarkerDetails", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = marker_details.edit();
                    editor.putString("marker",selectedMarker);
                    editor.putInt("markerIcon",selectedMarkerIcon);
                    editor.commit();
                }
                // Returning true consumes the tap, so the map neither opens the info window nor
                // moves the camera.
                return true;
            }
        });
    }

    /**
     * Decodes the resource at its density-scaled size, then scales it to exactly width by height
     * pixels with filtering off.
     */
    public Bitmap resizeMapIcons(int icon,int width, int height){
        Bitmap imageBitmap = BitmapFactory.decodeResource(getResources(), icon);
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(
                imageBitmap, width, height, false);
        return resizedBitmap;
    }

    /**
     * Connecting triggers onConnected, which starts location updates. Each call disconnects an
     * earlier client and replaces the googleApiClient field with a new client.
     */
    protected synchronized void buildGoogleApiClient() {
        Log.i(TAG, "buildGoogleApiClient: ");
        if (googleApiClient != null) {
            if (googleApiClient.isConnected())
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            googleApiClient.disconnect();
        }
        // connect is asynchronous; the result arrives in onConnected or onConnectionFailed on this
        // activity.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();
    }

    private void addParkingMarkers() {
        // iconMap is recreated on every call, so it only holds titles from the current marker
        // list.
        iconMap=new HashMap<>();
        for (int i = 0; i < markerTitlesArray.length; i++) {

            if (iconMap.get(markerTitlesArray[i])==null)
                iconMap.put(markerTitlesArray[i],markerIconsArray[i]);

            // "32.791030 , -96.810740" splits into "32.791030 " and " -96.810740";
            // Double.parseDouble trims the spaces, so extra spaces around the comma are fine.
            final String[] split = markerCoordinatesArray[i].split(",");
            final LatLng ll = new LatLng(Double.parseDouble(split[0]), Double.parseDouble(split[1]));
            final String title = markerTitlesArray[i];
            final String info = markerInfoArray[i];
            Bitmap reSizedIcon;
            // Pin-style and garage icons are scaled to 50x73 px, the pickup icon to 65x70, the att
            // icon to 50x70, and all others to 40x35.
            if (markerIconsArray[i] == R.drawable.yellowpin || markerIconsArray[i] == R.drawable.purplepin || markerIconsArray[i] == R.drawable.bluepin || markerIconsArray[i] == R.drawable.silverpin|| markerIconsArray[i] == R.drawable.greenpin || markerIconsArray[i] == R.drawable.lexus) {
                reSizedIcon = resizeMapIcons(markerIconsArray[i],50,73);
            }
            else if (markerIconsArray[i]==R.drawable.uberpickup){
                reSizedIcon = resizeMapIcons(markerIconsArray[i],65,70);
            }
            else if (markerIconsArray[i]==R.drawable.att){
                reSizedIcon = resizeMapIcons(markerIconsArray[i],50,70);
            }
            else reSizedIcon = resizeMapIcons(markerIconsArray[i],40,35);

            // The snippet appears under the title in the info window; empty info entries give a
            // title-only window.
            mMap.addMarker(new MarkerOptions()
                    .position(ll)
                    .title(title)
                    .icon(BitmapDescriptorFactory.fromBitmap(reSizedIcon))
                    .snippet(info));
        }
    }

    /**
     * Each outline repeats its first vertex as its last point. Its fill uses the stroke's RGB at
     * alpha 76 of 255, about 30 percent opacity, so the base map shows through.
     */
    private void addPolygons() {

        //ALOT
        PolygonOptions aLot = new PolygonOptions()
                .add(new LatLng(32.789597,-96.8122315),
                        new LatLng(32.7889274,-96.8120492),
                        new LatLng(32.7890987,-96.811164),
                        new LatLng(32.7897594,-96.8113571),
                        new LatLng(32.789597,-96.8122315))
                .strokeColor(Color.argb(255, 192, 192, 192))
                .fillColor(Color.argb(76, 192, 192, 192))
                .strokeWidth(STROKE_WIDTH);
        //DLOT
        PolygonOptions dLot = new PolygonOptions()
                .add(new LatLng(32.78865450000001, -96.8107617),
                        new LatLng(32.7882757, -96.8106222),
                        new LatLng(32.7883839, -96.8095064),
                        new LatLng(32.7888349, -96.8095493),
                        new LatLng(32.7887357, -96.8106866),
                        new LatLng(32.78865450000001, -96.8107617))
                .strokeColor(Color.argb(255, 128, 0, 128))
                .fillColor(Color.argb(76, 128, 0, 128))
                .strokeWidth(STROKE_WIDTH);
        //LOTE
        PolygonOptions eLot =
                new PolygonOptions()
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
        //LOTE2
        PolygonOptions eLot2 =
                new PolygonOptions()
                        .add(new LatLng(32.7913062, -96.8115395),
                                new LatLng(32.7909116, -96.8114161),
                                new LatLng(32.7915587, -96.8103245),
                                new LatLng(32.791867599999996, -96.8106276),
                                new LatLng(32.7913062, -96.8115395))
                        .strokeColor(Color.argb(255, 0, 94, 255))
                        .fillColor(Color.argb(76, 0, 94, 255))
                        .strokeWidth(STROKE_WIDTH);

        //GARAGE
        PolygonOptions garage =
                new PolygonOptions()
                        .add(new LatLng(32.7918203, -96.8102521),
                                new LatLng(32.791689500000004, -96.8101394),
                                new LatLng(32.79172559999999, -96.8100804),
                                new LatLng(32.7915407, -96.8099034),
                                new LatLng(32.79150460000001, -96.8099678),
                                new LatLng(32.7913287, -96.8097800),
                                new LatLng(32.7920548, -96.8086749),
                                new LatLng(32.79256440000001, -96.8091524),
                                new LatLng(32.7918203, -96.8102521))
                        .strokeColor(Color.argb(255, 128, 128, 128))
                        .fillColor(Color.argb(76, 128, 128, 128))
                        .strokeWidth(STROKE_WIDTH);

        //FLOT
        PolygonOptions fLot =
                new PolygonOptions()
                        .add(new LatLng(32.7899759, -96.8108341),
                                new LatLng(32.7898203, -96.8110970),
                                new LatLng(32.789031099999995, -96.8108636),
                                new LatLng(32.7889927, -96.8108046),
                                new LatLng(32.7890266, -96.8100509),
                                new LatLng(32.7899759, -96.8108341))
                        .strokeColor(Color.argb(255, 255, 255, 0))
                        .fillColor(Color.argb(76, 255, 255, 0))
                        .strokeWidth(STROKE_WIDTH);

        // The options objects are only descriptions; nothing is drawn until they are added to
        // mMap, which must already be set.
        mMap.addPolygon(aLot);
        mMap.addPolygon(dLot);
        mMap.addPolygon(eLot);
        mMap.addPolygon(eLot2);
        mMap.addPolygon(garage);
        mMap.addPolygon(fLot);


    }

    //For getting distanceMatrix by giving end points (source,destination)
    private String getMapsApiDistanceMatrixUrl() {

        // Origin of route
        String str_origin = "origins=" + source;

        // Destination of route
        String str_dest = "destinations=" + dest;

        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest;

        // Output fmt
        String output = "json";

        // Building the url to the web service
        String url = getString(R.string.maps_api_url) + "distancematrix/" +
                output + "?" + parameters + "&key=" + mKey;

        // With source "32.7,-96.8" and dest "32.79,-96.81" this yields the maps_api_url string
        // followed by "distancematrix/json?origins=32.7,-96.8&destinations=32.79,-96.81&key=...",
        // so that resource must end with a slash.
        return url;
    }

    /**
     * Same shape as the distance-matrix URL, but for the directions endpoint, with singular origin
     * and destination parameters; a null source becomes the text "origin=null".
     */
    private String getMapsWaysUrl() {

        // Origin of route
        String str_origin = "origin=" + source;

        // Destination of route
        String str_dest = "destination=" + dest;

        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest;

        // Output format
        String output = "json";

        // Building the url to the web service
        String url = getString(R.string.maps_api_url) + "directions/" +
                output + "?" + parameters + "&key=" + mKey;

        return url;
    }

    /**
     * Does the network request in the background and passes the first leg's duration text to
     * onPostExecute, or null on any failure.
     */
    public class ReadTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... url) {
            String result = null;
            // The varargs passed to execute are ignored; the URL is built from the source and dest
            // fields as they are when the task runs.
            String url1 = getMapsWaysUrl();

            JSONArray legs = getWayPoints(url1);
            // Written on the background thread and read by the directions button on the main
            // thread; a failed request sets it back to null.
            stepsArray = legs;
            if (legs != null) {
                try {
                    // A route with no waypoints has one leg, so leg 0's duration.text is the whole
                    // trip's human-readable travel time.
                    final String durationVal = legs.getJSONObject(0).getJSONObject("duration").getString("text");
                    result = durationVal;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return result;
        }

        /**
         * Sends a GET with a 15-second connect timeout and reads the whole body into one string;
         * dropped line breaks do not matter for JSON. Returns the first route's legs, or null on
         * an I/O or JSON error or a status other than OK.
         */
        private JSONArray getWayPoints(String url) {
            String jsonURLString = url;
            JSONArray arrayToReturn = null;
            URL JsonURL = null;
            HttpURLConnection con = null;
            try {
                JsonURL = new URL(jsonURLString);
                con = (HttpURLConnection) JsonURL.openConnection();
                con.setDoOutput(false);
                con.setRequestMethod("GET");
                con.setConnectTimeout(15 * 1000);
                con.connect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            //Checking whether resource is available
            try {
                InputStream stream = new BufferedInputStream(con.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream));
                StringBuilder builder = new StringBuilder();
                String line = "";
                while ((line = bufferedReader.readLine()) != null) {
                    builder.append(line);
                }
                String sbuilder = builder.toString();

                if (sbuilder != null) {
                    // Only status OK is trusted to carry routes; any other status returns null and
                    // leaves drawing and polylinePoints from the last good route.
                    if ((new JSONObject(sbuilder).getString("status")).equalsIgnoreCase("OK")) {
                        JSONObject json = new JSONObject(sbuilder).getJSONArray("routes").getJSONObject(0);
                        JSONArray leg = json.getJSONArray("legs");
                        arrayToReturn = leg;
                        // Side effect: sets polylinePoints and decodes it into drawing, which
                        // onPostExecute draws, so the legs and points always come from the same
                        // route.
                        polylinePoints = json.getJSONObject("overview_polyline").getString("points");
                        drawing = PolyUtil.decode(polylinePoints);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            con.disconnect();
            return arrayToReturn;
        }

        @Override
        protected void onPostExecute(String distance) {
            // Runs on the main thread, so view and map changes are allowed; the parameter holds
            // duration text, not a distance.
            if (distance != null) {
                ((RelativeLayout) findViewById(R.id.duration_layout)).setVisibility(View.VISIBLE);
                PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.addAll(drawing);
                polylineOptions.width(12);
                polylineOptions.color(Color.CYAN);
                // The polyline is kept so the next tap, or a tap with location off, can remove it.
                polylineFinal = mMap.addPolyline(polylineOptions);
                ((TextView) findViewById(R.id.distanceView)).setText("Time to " + selectedMarker);
                ((TextView) findViewById(R.id.durationView)).setText(distance);
                ((ImageView) findViewById(R.id.marker)).setImageResource(selectedMarkerIcon);
            } else
                Toast.makeText(getApplicationContext(), "We are unable to calculate the distance from your location, Please try later.", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Back and outside taps do not close it; Settings opens the system location screen and calls
     * getMapAsync again, which runs onMapReady again when the map is ready.
     */
    private void showGPSDisabledAlertToUser() {
        Log.i(TAG, "showGPSDisabledAlertToUser: ");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder
                .setMessage("GPS is disabled in your device. Please turn it on.")
                .setCancelable(false)
                .setPositiveButton("Settings",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent callGPSSettingIntent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(callGPSSettingIntent);
                                mapFragment.getMapAsync(MapsActivity.this);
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

    /**
     * Hook for subclasses to add a layout to the mapsActivity container; 0 means none.
     */
    protected int getLayoutRes()
    {
        return 0;
    }

    /**
     * Cancel has no listener, so it only dismisses the dialog and nothing is requested.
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
