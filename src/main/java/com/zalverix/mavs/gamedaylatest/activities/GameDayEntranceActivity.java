/*
 * Shows a map of fixed arena entrance markers and, when a marker is tapped, asks the Maps
 * Directions web service in a background task for a route from the device's latest location to
 * that marker. The entrance can then be passed to a next screen chosen by the ComesFrom intent
 * extra. Fused location updates write the origin into `source`, a marker tap writes `dest`, and
 * `ReadTask` fills `stepsArray`, which the direction button hands to `DirectionsActivity`.
 * `onCreate` must set the flow flags and `locationManager` before the map or permission callbacks
 * use them. The Play services client is built only once location permission is held: either in
 * `onMapReady` or, if the grant comes later, in `onRequestPermissionsResult`. It connects in
 * `onResume` and disconnects in `onPause`.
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
 * One activity receives the map-ready, permission-result, Play services connection and
 * fused-location callbacks, so the fields below are the state those callbacks share.
 */
public class GameDayEntranceActivity extends FragmentActivity implements OnMapReadyCallback, ActivityCompat.OnRequestPermissionsResultCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    private TextView tvBack;
    /**
     * `tvNext` does something only after `isParkingSelected` is true, and its text turns white on
     * the first titled marker tap. `tvTapIconTitle` shows the tapped marker's title.
     * `getIntentData` relabels or hides these views for some flows.
     */
    private TextView tvNext, tvTapIconTitle, tvLabelHeaderFanSafety;
    /**
     * Holds the last tapped marker that has a title. It is non-null whenever `isParkingSelected`
     * is true, and `generateDataSetFromMarker` reads its title and position.
     */
    private Marker selectedMarkerProperties;
    /**
     * Passed to `setMapType`; 1 is the value of `GoogleMap.MAP_TYPE_NORMAL`.
     */
    private final int MAP_TYPE_NORMAL = 1;
    /**
     * Holds the model from the previous screen, or null when that extra was not sent. Its parking
     * fields are copied into the outgoing model.
     */
    private GameDayParkingModel parkingDataFromLastIntent;
    /**
     * Set on the first titled marker tap and never cleared, so Next stays enabled after that.
     */
    private boolean isParkingSelected = false;
    /**
     * `getIntentData` sets at most one of these flags, because the ComesFrom extra can equal only
     * one of the compared strings. `startNextActivity` picks the next screen from them.
     */
    private boolean IS_WALKING_FLOW_ACTIVE;
    private boolean IS_DART_FLOW_ACTIVE;
    private boolean IS_UBER_FLOW_ACTIVE;
    private boolean IS_DRIVING_FLOW_ACTIVE;
    private boolean IS_FIND_YOUR_SEATS_FLOW_ACTIVE;
    private boolean IS_GAME_DAY_FLOW_ACTIVE;

    /**
     * Returns true only when fine location is already granted. Otherwise it starts a request,
     * possibly after a rationale dialog, and returns false. The outcome then arrives later in
     * `onRequestPermissionsResult`. `locationManager` must already be assigned before this is
     * called.
     */
    public boolean checkLocationPermission() {
        Log.i(TAG, "checkLocationPermission: ");
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // The rationale path applies after an earlier denial. The request is sent only if the
            // user presses OK; Cancel leaves permission ungranted.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                showMessageOKCancel("You need to allow access to location permissions for parking directions",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                    ActivityCompat.requestPermissions(GameDayEntranceActivity.this, new String[]   {Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        });
            } else {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
            // False means the permission is still pending, not that it was refused.
            return false;
        } else {
            // The return value reflects permission only. A disabled GPS provider just brings up
            // the settings dialog, and true is still returned.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                showGPSDisabledAlertToUser();
            return true;
        }
    }

    /**
     * Cancel has a null listener, so it only dismisses the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(GameDayEntranceActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Covers either order of events. If the grant arrives after `onMapReady` ran without
     * permission, the client is built here and the my-location layer is switched on once `mMap`
     * exists.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "onRequestPermissionsResult: ");
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // `setMyLocationEnabled` needs the permission actually held, so it is checked
                    // again before the map is touched.
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {

                        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            showGPSDisabledAlertToUser();
                        }

                        // The null check keeps a second client from being built when `onMapReady`
                        // already built one.
                        if (googleApiClient == null) {
                            buildGoogleApiClient();
                        }
                        locationEnabledFlag = true;
                        if (mMap != null) {
                            mMap.setMyLocationEnabled(true);
                        }
                    }
                } else {
                    // After a denial the my-location layer stays off, so later marker taps take
                    // the branch that shows `LOCATION_ENABLE_MSG`.
                    Toast.makeText(this, "permission denied", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * Views are found before `clickListeners` and `getIntentData` use them. `locationManager` is
     * assigned before `checkLocationPermission` reads it. The map is requested last, so
     * `onMapReady` sees the flow flags already set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate: ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_day_parking);
        ImageView direction = findViewById(R.id.direction);
        ImageView navigate = findViewById(R.id.navigate);
        tvBack = findViewById(R.id.tvBack);
        tvNext = findViewById(R.id.tvNext);
        tvTapIconTitle = findViewById(R.id.tvTapIconTitle);
        tvLabelHeaderFanSafety = findViewById(R.id.tvLabelHeaderFanSafety);
        clickListeners();
        // `getLayoutRes` returns 0 here, so nothing is inflated. An override can return a layout
        // to add into the `mapsActivity` container.
        if (getLayoutRes() != 0) {
            ViewGroup v = findViewById(R.id.mapsActivity);
            getLayoutInflater().inflate(getLayoutRes(), v, true);
        }
        getIntentData();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Before API 23 location permission is granted at install time, so only the GPS provider
        // is checked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showGPSDisabledAlertToUser();
            }
        } else {
            checkLocationPermission();
        }

        // Code to redirect user to google maps - Navigation
        navigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dest is a "lat,lng" pair taken from the last tapped marker, e.g.
                // "32.79018,-96.8108", which the navigation URI uses as the target. Nothing is
                // launched before a marker has been tapped or when no app handles the scheme.
                if (dest == null) {
                    return;
                }
                Intent navigation = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + dest));
                navigation.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(navigation);
                } catch (android.content.ActivityNotFoundException e) {
                }
            }
        });

        //code to navigate to Direction Activity
        direction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                // `stepsArray` is the "legs" array from the most recent successful `ReadTask`. It
                // stays null until a route has loaded, so taps before then do nothing. It travels
                // as a JSON string because the extra holds text.
                if (stepsArray != null) {
                    intent = new Intent(GameDayEntranceActivity.this, DirectionsActivity.class);
                    intent.putExtra("Legs", stepsArray.toString());
                    startActivity(intent);
                }
            }
        });


        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // `onMapReady` is called back later on the main thread, once the map is ready.
        mapFragment.getMapAsync(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen view on every resume, including returns from later screens.
        reportViewedPJDWithLabel();
        Log.i(TAG, "onResume: ");
        // Reconnects after the `onPause` disconnect. `onConnected` then requests location updates
        // again.
        if (googleApiClient != null)
            googleApiClient.connect();

        // When this static flag is set elsewhere, resuming here clears it and finishes, so this
        // screen closes instead of showing again.
        if (ParkingEntrancesActivity.isBack) {
            ParkingEntrancesActivity.isBack = false;
            finish();
        }
    }

    @Override
    protected void onPause() {
        Log.i(TAG, "onPause: ");
        super.onPause();
        // Updates are removed before disconnecting, because removal goes through the connected
        // client.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            googleApiClient.disconnect();
        }
    }


    @Override
    public void onConnected(Bundle bundle) {
        Log.i(TAG, "onConnected: ");
        // Intervals are in milliseconds: 10 ms requested and 100 ms fastest, at high accuracy.
        // Every delivered fix overwrites `source`.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10);
        mLocationRequest.setFastestInterval(100);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, mLocationRequest, this);
            }
        } else {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, mLocationRequest, this);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.i(TAG, "onConnectionFailed: ");
        // With a resolution, Play services is asked to show its own fix-up screen under request
        // code 9000. Without one the failure is only logged and no reconnect is tried.
        if (connectionResult.hasResolution()) {
            try {
                // Start an Activity that tries to resolve the error
                connectionResult.startResolutionForResult(this, CONNECTION_FAILURE_RESOLUTION_REQUEST);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            Log.i(TAG, "Location services connection failed with code " + connectionResult.getErrorCode());
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.i("TAG", "onConnectionSuspended");
        // Both causes get a toast, and a reconnect is attempted whatever the cause.
        if (i == GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED) {
            Toast.makeText(getApplicationContext(), "Disconnected. Please re-connect.",
                    Toast.LENGTH_SHORT).show();
        } else if (i == GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST) {
            Toast.makeText(getApplicationContext(), "Network lost. Please re-connect.",
                    Toast.LENGTH_SHORT).show();
        }
        googleApiClient.connect();
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.i(TAG, "onLocationChanged: ");
        handleNewLocation(location); // Used to store gps cordinates
        disableDelay = true;
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * This is where we can add markers or lines, add listeners or move the camera. In this case,
     * we add the entrance markers, move the camera and set up the marker click handling.
     * If Google Play services is not installed on the device, the user will be prompted to install
     * it inside the SupportMapFragment. This method will only be triggered once the user has
     * installed Google Play services and returned to the app.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        Log.i(TAG, "inside onMapReady: ");
        // `mMap` is used by the marker listener, `addParkingMarkers` and the permission callback.
        // This method runs again each time the GPS dialog's Settings button requests the map.
        mMap = googleMap;

        //Center point of the arena
        LatLng centerPoint = new LatLng(32.7904901, -96.8102887);

        addPolygons();

        // `iconMap` stays null until markers are added, so a rerun of `onMapReady` does not add
        // them twice. In the GameDay flow no markers are added, and it stays null.
        if (!getIntent().getStringExtra("ComesFrom").equals("GameDay") && iconMap == null) {
            addParkingMarkers();
        }
        // GameDay and FindYourSeats open at zoom 19; every other flow opens at 18.
        if (getIntent().getStringExtra("ComesFrom").equals("GameDay") || getIntent().getStringExtra("ComesFrom").equals("FindYourSeats")) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerPoint, 19));
        } else {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerPoint, 18));
        }

        // alter viewpoint
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder(mMap.getCameraPosition()).tilt(60).build()));

        mMap.setTrafficEnabled(true);
        mMap.getUiSettings().setZoomControlsEnabled(true);

        mMap.setMapType(MAP_TYPE_NORMAL);
        // On API 23 and up the client is built here only if permission is already held; otherwise
        // `onRequestPermissionsResult` builds it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //Check for runtime permission
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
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
        //Set the onClickListener for each marker
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

            // Returning true consumes the tap, so the map skips its default camera move and info
            // window. The false return below lets that default happen.
            @Override
            public boolean onMarkerClick(final Marker marker) {
                // Every marker added by `addParkingMarkers` has a title, so any of them enables
                // Next and shows its title.
                if (marker.getTitle() != null) {
                    isParkingSelected = true;
                    tvNext.setTextColor(getResources().getColor(R.color.white));
                    selectedMarkerProperties = marker;
                    tvTapIconTitle.setText(selectedMarkerProperties.getTitle());

                }

                //check uer runtime permission for lolation
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkLocationPermission();
                }

                // check to send marker request and start displaying route( if Location and gps is enabled)
                if (mMap.isMyLocationEnabled() && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    // Before the first fix, `source` is still unset, so the request is delayed
                    // 4000 ms to let `onLocationChanged` deliver one.
                    if (!disableDelay) {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.i(TAG, "run: ");
                                lastSelected = marker;
                                // Any previously drawn route line is removed before the new route
                                // is requested.
                                if (polylineFinal != null)
                                    polylineFinal.remove();

                                selectedMarker = lastSelected.getTitle();
                                Log.d("id", marker.getId());
                                Log.d("title", marker.getTitle());
                                // The icon is looked up by title. If titles repeat, the icon of
                                // the first occurrence is returned, because `addParkingMarkers`
                                // keeps only that one.
                                selectedMarkerIcon = iconMap.get(selectedMarker);

                                LatLng ll = marker.getPosition();
                                // `dest` is also the destination that `getMapsWaysUrl` reads when
                                // `ReadTask` runs.
                                dest = ll.latitude + "," + ll.longitude;
                                // The network call runs off the main thread. `stepsArray`,
                                // `polylinePoints` and `drawing` are filled when it finishes.
                                new ReadTask().execute();
                                // Saves the chosen title and icon under "MarkerDetails". `commit`
                                // writes synchronously before returning.
                                SharedPreferences sp = getSharedPreferences("MarkerDetails", Context.MODE_PRIVATE);
                                SharedPreferences.Editor spe = sp.edit();
                                spe.putString("marker", selectedMarker);
                                spe.putInt("markerIcon", selectedMarkerIcon);
                                spe.commit();
                            }
                        }, 4000);
                    } else {

                        // Same steps as the delayed path, run at once because a location fix has
                        // already set `source`.
                        lastSelected = marker;
                        if (polylineFinal != null)
                            polylineFinal.remove();

                        selectedMarker = lastSelected.getTitle();
                        Log.d("id", marker.getId());
                        Log.d("title", marker.getTitle());
                        selectedMarkerIcon = iconMap.get(selectedMarker);

                        LatLng ll = marker.getPosition();
                        dest = ll.latitude + "," + ll.longitude;
                        new ReadTask().execute();
                        SharedPreferences sp = getSharedPreferences("MarkerDetails", Context.MODE_PRIVATE);
                        SharedPreferences.Editor spe = sp.edit();
                        spe.putString("marker", selectedMarker);
                        spe.putInt("markerIcon", selectedMarkerIcon);
                        spe.commit();
                    }
                } else {

                    ((RelativeLayout) findViewById(R.id.duration_layout)).setVisibility(View.GONE);

                    if (polylineFinal != null)
                        polylineFinal.remove();

                    Toast.makeText(getApplicationContext(), LOCATION_ENABLE_MSG, Toast.LENGTH_SHORT).show();
                    return false;
                }
                return true;
            }
        });

    }

    /**
     * Function used to change the height and width of the icons
     *
     * @param resourceId - the resource id of the icon
     * @param width      - The width to be set to an icon
     * @param height     - The height to be set to an icon
     * @return the scaled bitmap
     */
    public Bitmap resizeMapIcons(int resourceId, int width, int height) {
        // Decodes the resource at full size, then scales it to exactly width by height; filter
        // false means no bilinear smoothing.
        Bitmap imageBitmap = BitmapFactory.decodeResource(this.getResources(), resourceId);
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(imageBitmap, width, height, false);
        return resizedBitmap;
    }

    /**
     * Used to build the google api client for location
     */
    protected synchronized void buildGoogleApiClient() {
        // `connect` is asynchronous: `onConnected` or `onConnectionFailed` is called later.
        Log.i(TAG, "buildGoogleApiClient: ");
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        googleApiClient.connect();
    }

    //function to add markers
    private void addParkingMarkers() {
        // The arrays are read in parallel by index, so coordinates, icons and titles must hold the
        // same count (six here). `markerInfoArray` is longer, and only its first six entries are
        // read.
        iconMap = new HashMap<>();
        for (int i = 0; i < markerTitlesArray.length; i++) {
            // For duplicate titles the first icon stays in the map.
            if (iconMap.get(markerTitlesArray[i]) == null)
                iconMap.put(markerTitlesArray[i], markerIconsArray[i]);
            // "32.78993, -96.80983" splits into "32.78993" and " -96.80983"; `parseDouble` ignores
            // the leading space, giving -96.80983.
            String[] coordinatesArray = markerCoordinatesArray[i].split(",");
            LatLng curMark = new LatLng(Double.parseDouble(coordinatesArray[0]), Double.parseDouble(coordinatesArray[1]));
            String title = markerTitlesArray[i];
            String address = markerInfoArray[i];
            Bitmap bitmap;
            // Size is picked by icon. Every entry in `markerIconsArray` is `entrance`, so each
            // marker currently takes the 40 by 35 branch.
            if (markerIconsArray[i] == R.drawable.yellowpin || markerIconsArray[i] == R.drawable.purplepin || markerIconsArray[i] == R.drawable.bluepin || markerIconsArray[i] == R.drawable.silverpin || markerIconsArray[i] == R.drawable.greenpin || markerIconsArray[i] == R.drawable.lexus) {
                bitmap = resizeMapIcons(markerIconsArray[i], 50, 73);

            } else if (markerIconsArray[i] == R.drawable.uberpickup) {
                bitmap = resizeMapIcons(markerIconsArray[i], 65, 70);

            } else if (markerIconsArray[i] == R.drawable.att) {
                bitmap = resizeMapIcons(markerIconsArray[i], 50, 70);
            } else {
                bitmap = resizeMapIcons(markerIconsArray[i], 40, 35);
            }
            // The info string becomes the snippet shown under the title in the marker's info
            // window.
            mMap.addMarker(new MarkerOptions().position(curMark).
                    title(title).icon(BitmapDescriptorFactory.fromBitmap(bitmap)).snippet(address));
        }
    }

    // Zone polygon options are built here but not added to the map
    private void addPolygons() {
        // Create polygon for Parking Sector G zone
        PolygonOptions mBlue7 = new PolygonOptions().add(new LatLng(32.789597, -96.8122315),
                new LatLng(32.7889274, -96.8120492),
                new LatLng(32.7890987, -96.811164),
                new LatLng(32.7897594, -96.8113571),
                new LatLng(32.789597, -96.8122315))
                .strokeColor(Color.argb(255, 192, 192, 192))
                .fillColor(Color.argb(76, 192, 192, 192))
                .strokeWidth(STROKE_WIDTH);

        //PURPLE
        PolygonOptions mBlue6 = new PolygonOptions().add(new LatLng(32.78865450000001, -96.8107617),
                new LatLng(32.7882757, -96.8106222),
                new LatLng(32.7883839, -96.8095064),
                new LatLng(32.7888349, -96.8095493),
                new LatLng(32.7887357, -96.8106866),
                new LatLng(32.78865450000001, -96.8107617))
                .strokeColor(Color.argb(255, 128, 0, 128))
                .fillColor(Color.argb(76, 128, 0, 128))
                .strokeWidth(STROKE_WIDTH);

        // sector 5 zone
        PolygonOptions mBlue3f = new PolygonOptions().add(new LatLng(32.7937008, -96.81364770000002),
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

        // blue zone
        PolygonOptions mBlue5 = new PolygonOptions().add(new LatLng(32.7913062, -96.8115395),
                new LatLng(32.7909116, -96.8114161),
                new LatLng(32.7915587, -96.8103245),
                new LatLng(32.791867599999996, -96.8106276),
                new LatLng(32.7913062, -96.8115395))
                .strokeColor(Color.argb(255, 0, 94, 255))
                .fillColor(Color.argb(76, 0, 94, 255))
                .strokeWidth(STROKE_WIDTH);

        // Create polygon for Parking Sector C zone
        PolygonOptions mBlue3 = new PolygonOptions().add(new LatLng(32.7918203, -96.8102521),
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

        // yellow zone
        PolygonOptions mYellow = new PolygonOptions().add(new LatLng(32.7899759, -96.8108341),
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
     * Function for click listener on icons
     */

    private void clickListeners() {
        // Back just finishes, returning to whichever screen started this one.
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any marker is tapped, Next does nothing.
                if (isParkingSelected) {
                    startNextActivity();
                }

            }
        });
    }

    /**
     * Function to set switches to next activity
     */
    private void startNextActivity() {
        // The checks run in this order. Walking and Dart share `EntrancesActivity`, and
        // FindYourSeats gets no model. GameDay matches no branch, and its Next button is hidden
        // anyway.
        Intent intent;
        if (IS_UBER_FLOW_ACTIVE) {
            intent = new Intent(GameDayEntranceActivity.this, DropoffEntrancesActivity.class);
            GameDayParkingModel dataModel = generateDataSetFromMarker();
            intent.putExtra(GlobalConstants.PARKING_INTENT_DATA, dataModel);
            startActivity(intent);
        } else if (IS_WALKING_FLOW_ACTIVE || IS_DART_FLOW_ACTIVE) {
            intent = new Intent(GameDayEntranceActivity.this, EntrancesActivity.class);
            GameDayParkingModel dataModel = generateDataSetFromMarker();
            intent.putExtra(GlobalConstants.PARKING_INTENT_DATA, dataModel);
            startActivity(intent);
        } else if (IS_DRIVING_FLOW_ACTIVE) {
            intent = new Intent(GameDayEntranceActivity.this, ParkingEntrancesActivity.class);
            GameDayParkingModel dataModel = generateDataSetFromMarker();
            intent.putExtra(GlobalConstants.PARKING_INTENT_DATA, dataModel);
            startActivity(intent);
        } else if (IS_FIND_YOUR_SEATS_FLOW_ACTIVE) {
            intent = new Intent(GameDayEntranceActivity.this, GameDayFanSafety.class);
            startActivity(intent);
        }
    }


    /**
     * Function to create data model based on selected marker
     *
     * @return the data model for the selected entrance
     */
    private GameDayParkingModel generateDataSetFromMarker() {
        // `iconMap` is non-null here because selectable markers exist only after
        // `addParkingMarkers` built it. The icon falls back to 0 if the title is missing.
        int icon = 0;
        if (iconMap.containsKey(selectedMarkerProperties.getTitle()))
            icon = iconMap.get(selectedMarkerProperties.getTitle());
        GameDayParkingModel model = new GameDayParkingModel();
        model.setEntranceTitle(selectedMarkerProperties.getTitle());
        model.setGetEntranceIcon(icon);
        model.setEntranceLatitude(selectedMarkerProperties.getPosition().latitude);
        model.setEntranceLongitude(selectedMarkerProperties.getPosition().longitude);

        // Parking fields are copied only when the previous screen sent a model; otherwise they
        // keep the model's defaults.
        if (parkingDataFromLastIntent != null) {
            model.setParkingTitle(parkingDataFromLastIntent.getParkingTitle());
            model.setGetParkingIcon(parkingDataFromLastIntent.getGetParkingIcon());
            model.setParkingLatitude(parkingDataFromLastIntent.getParkingLatitude());
            model.setParkingLongitude(parkingDataFromLastIntent.getParkingLongitude());
            model.setParkingTitleDescription(parkingDataFromLastIntent.getParkingTitleDescription());
        }
        return model;
    }

    private void getIntentData() {
        // The extra is cast to `GameDayParkingModel`, so the sender must put that type under this
        // key.
        if (getIntent().hasExtra(GlobalConstants.PARKING_INTENT_DATA)) {
            parkingDataFromLastIntent = (GameDayParkingModel) getIntent().getExtras().getSerializable(GlobalConstants.PARKING_INTENT_DATA);
        }

        // Each comparison is independent, but at most one can match. Walking, Uber and Dart also
        // report an analytics view under the driving-directions label.
        if (getIntent().hasExtra("ComesFrom")) {
            if (getIntent().getStringExtra("ComesFrom").equals("Walking")) {
                IS_WALKING_FLOW_ACTIVE = true;
                GlobalUtils.reportViewedPJD(GameDayEntranceActivity.this, getResources().getString(R.string.analytics_driving_directions), "Game Day");
            }
            if (getIntent().getStringExtra("ComesFrom").equals("Driving")) {
                IS_DRIVING_FLOW_ACTIVE = true;
                tvLabelHeaderFanSafety.setText("Arena Map");
            }
            if (getIntent().getStringExtra("ComesFrom").equals("Uber")) {
                IS_UBER_FLOW_ACTIVE = true;
                GlobalUtils.reportViewedPJD(GameDayEntranceActivity.this, getResources().getString(R.string.analytics_driving_directions), "Game Day");
            }
            if (getIntent().getStringExtra("ComesFrom").equals("Dart")) {
                IS_DART_FLOW_ACTIVE = true;
                GlobalUtils.reportViewedPJD(GameDayEntranceActivity.this, getResources().getString(R.string.analytics_driving_directions), "Game Day");
            }
            if (getIntent().getStringExtra("ComesFrom").equals("FindYourSeats")) {
                IS_FIND_YOUR_SEATS_FLOW_ACTIVE = true;
                tvLabelHeaderFanSafety.setText("Arena Map");
            }
            if (getIntent().getStringExtra("ComesFrom").equals("GameDay")) {
                IS_GAME_DAY_FLOW_ACTIVE = true;
                // GameDay is view-only: Next and the tapped-title text are hidden, and no markers
                // are added.
                tvNext.setVisibility(View.GONE);
                tvTapIconTitle.setVisibility(View.GONE);
                tvLabelHeaderFanSafety.setText("Arena Map");
            }
        }

    }


    /**
     * Used to get the URL of google maps for navigation ( Driving directions)
     *
     * @return the URL
     */
    private String getMapsApiDistanceMatrixUrl() {

        // Origin of route
        String str_origin = "origins=" + source;

        // Destination of route
        String str_dest = "destinations=" + dest;

        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest;

        // Building the url to the web service

        String url = getString(R.string.maps_api_url) + "distancematrix/json?" + parameters + "&key=YOUR_GOOGLE_MAPS_API_KEY";

        // For source "32.7,-96.8" and dest "32.79018,-96.8108" the query becomes
        // "distancematrix/json?origins=32.7,-96.8&destinations=32.79018,-96.8108" followed by the
        // key. It is prefixed with the `maps_api_url` string.
        return url;
    }

    /**
     * Builds the Directions request from the current `source` and `dest`. Both are "lat,lng"
     * strings of digits, dots, minus signs and a comma, so they are concatenated without
     * URL-encoding.
     */
    private String getMapsWaysUrl() {
        String origin = "origin=" + source;
        String destination = "destination=" + dest;
        String param = origin + "&" + destination;
        String url = getString(R.string.maps_api_url) + "directions/json?" + param + "&key=YOUR_GOOGLE_MAPS_API_KEY";
        return url;
    }

    /**
     * Hook for `onCreate`: zero means no extra layout is inflated into the map container.
     */
    protected int getLayoutRes() {
        return 0;
    }

    /**
     * Null until `onMapReady`; `onRequestPermissionsResult` checks it before use.
     */
    private GoogleMap mMap;
    /**
     * Each entry is "lat, lng" and is split on the comma in `addParkingMarkers`.
     */
    String[] markerCoordinatesArray = {"32.78993, -96.80983",
            "32.79018, -96.8108",
            "32.79103, -96.81074",
            "32.79079, -96.80977",
            "32.79127, -96.8102",
            "32.79045, -96.80951"
    };
    int[] markerIconsArray = {R.drawable.entrance,
            R.drawable.entrance,
            R.drawable.entrance,
            R.drawable.entrance,
            R.drawable.entrance,
            R.drawable.entrance
    };
    /**
     * Empty strings give markers with no snippet text.
     */
    String[] markerInfoArray = {"",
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
            ""};
    /**
     * Titles are the keys of `iconMap`, the text shown when tapped, and the value saved to
     * "MarkerDetails".
     */
    String[] markerTitlesArray = {"Plaza Entrance South",
                "West Entrance",
                "North Entrance",
                "East Entrance",
            "NE Platinum Entrance",
            "SE Platinum Entrance"
    };
    /**
     * "lat,lng" of the last marker routed to; null until a tap passes the location checks.
     */
    private String dest;
    private Polyline polylineFinal;
    private int selectedMarkerIcon;
    private Marker lastSelected;
    private String selectedMarker;
    private GoogleApiClient googleApiClient;
    /**
     * Stroke width in pixels for the zone polygon outlines.
     */
    private final float STROKE_WIDTH = 2;
    /**
     * Request code passed when Play services tries to resolve a connection failure.
     */
    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
    private LocationRequest mLocationRequest;
    private final String TAG = "GameDayEntranceActivity";
    private LocationManager locationManager;
    private static final String LOCATION_ENABLE_MSG = "Please enable location services in settings";
    /**
     * False until the first location fix, which decides whether a marker tap waits 4000 ms.
     */
    private boolean disableDelay = false;
    /**
     * "lat,lng" of the latest fix, for example "32.7904901,-96.8102887"; null before any fix.
     */
    private String source;
    /**
     * Written on the background thread by `ReadTask` and read on the main thread by the direction
     * button.
     */
    private JSONArray stepsArray;
    /**
     * The same code is sent with each permission request and matched in
     * `onRequestPermissionsResult`.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    private boolean locationEnabledFlag = false;
    /**
     * Maps title to drawable id. Null doubles as the sign that markers have not been added yet.
     */
    Map<String, Integer> iconMap;
    /**
     * Route points decoded from `polylinePoints` by `getWayPoints`.
     */
    private List<LatLng> drawing;
    private String polylinePoints;
    /**
     * Kept so the GPS dialog can request the map again after the user visits settings.
     */
    private SupportMapFragment mapFragment;

    /**
     * Class used to get the steps to the destination. It makes an async task to get the rout from source to destnation.
     */
    public class ReadTask extends AsyncTask<String, Void, String> {

        /**
         * The varargs are not read; the URL comes from `source` and `dest`. The result is the
         * "text" field of the first leg's "duration", or null when no route was returned.
         */
        @Override
        protected String doInBackground(String... url) {

            // For storing data from web service
            String data = null;
            String urlTemp = getMapsWaysUrl();
            stepsArray = getWayPoints(urlTemp);
            // `stepsArray` is null when the request failed or the status was not OK, and null is
            // returned then.
            if (stepsArray != null) {
                try {
                    data = stepsArray.getJSONObject(0).getJSONObject("duration").getString("text");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return data;
            }

            return data;

        }

        @Override
        protected void onPostExecute(String result) {
        }

        /**
         * Sends a GET with a 15-second connect timeout and reads the whole body into one string.
         * On an "OK" status it returns the first route's legs. It also stores that route's encoded
         * overview polyline and its decoded points as side effects.
         */
        private JSONArray getWayPoints(String url) {

            String data = "";
            JSONArray stepsArray = null;
            HttpURLConnection urlConnection = null;
            try {
                URL url1 = new URL(url);
                urlConnection = (HttpURLConnection) url1
                        .openConnection();
                // No request body is sent, since the parameters are all in the query string.
                urlConnection.setDoOutput(false);
                urlConnection.setRequestMethod("GET");
                urlConnection.setConnectTimeout(15 * 1000);
                urlConnection.connect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader br = new BufferedReader(new InputStreamReader(in));
                StringBuilder stringBuilder = new StringBuilder();

                String inputLine = null;
                while ((inputLine = br.readLine()) != null) {
                    stringBuilder.append(inputLine);
                }
                data = stringBuilder.toString();

                // Any status other than OK, compared case-insensitively, leaves `stepsArray` null
                // and `drawing` unchanged.
                if (data != null && new JSONObject(data).getString("status").equalsIgnoreCase("OK")) {
                    JSONArray routeArray = new JSONObject(data).getJSONArray("routes");

                    // Only the first route is used, even when the service returns alternatives.
                    JSONObject routes = routeArray.getJSONObject(0);
                    stepsArray = routes.getJSONArray("legs");
                    polylinePoints = routes.getJSONObject("overview_polyline").getString("points");
                    // `PolyUtil.decode` expands the encoded overview string into the `LatLng` list
                    // of the route's shape.
                    drawing = PolyUtil.decode(polylinePoints);
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            urlConnection.disconnect();
            return stepsArray;
        }
    }

    /*
    * Analytics screen view tracking
    * */

    private void reportViewedPJDWithLabel() {
        // An empty map is sent, so only the fixed labels identify this view.
        Map<String, String> infoMap = new HashMap<String, String>();
        GlobalUtils.reportViewedPJDWithLabel(this, "Driving & Parking", "Entrances Map", infoMap, "Game Day");
    }

    /*
    * Stores the current location as the route origin
    * */

    private void handleNewLocation(Location location) {
        Log.i(TAG, "handleNewLocation: ");
        double currentLatitude = location.getLatitude();
        double currentLongitude = location.getLongitude();
        // The doubles are concatenated directly: a fix at 32.79, -96.81 gives "32.79,-96.81", the
        // format both URL builders expect.
        source = currentLatitude + "," + currentLongitude;
        Log.d(TAG, location.toString());
    }

    /**
     * The dialog cannot be dismissed by tapping outside it, so the user must pick Settings or
     * Cancel.
     */
    private void showGPSDisabledAlertToUser() {
        Log.i(TAG, "showGPSDisabledAlertToUser: ");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("GPS is disabled in your device. Please turn it on.")
                .setCancelable(false)
                .setPositiveButton("Settings",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent callGPSSettingIntent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(callGPSSettingIntent);
                                // Asking for the map again runs onMapReady once more, which
                                // reapplies the camera and location setup when the user returns
                                // from settings, keeping the markers and the existing client.
                                mapFragment.getMapAsync(GameDayEntranceActivity.this);

                            }
                        });
        alertDialogBuilder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // After Cancel the GPS provider stays off, so marker taps keep showing
                        // `LOCATION_ENABLE_MSG`.
                        dialog.cancel();
                    }
                });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }
}
