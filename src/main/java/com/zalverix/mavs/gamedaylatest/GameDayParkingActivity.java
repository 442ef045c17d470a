/*
 * Shows a map of parking areas as translucent polygons plus one marker per entry of the parallel
 * title, description, coordinate and icon arrays, drawn once when the map first becomes ready.
 * Tapping a titled marker records analytics and stores it as the selection. When the my-location
 * layer and the GPS provider are both on, the tap also starts ReadTask, which asks the Directions
 * web API for a route from the latest fused-location fix to the marker and keeps the legs for the
 * directions screen. Location permission is checked in onCreate, on each marker tap and in the
 * permission result. The GoogleApiClient is built once permission is held, is reconnected in
 * onResume and is disconnected in onPause. In the driving flow, Next packs the selected marker
 * into a model for the entrance screen.
 */
package com.zalverix.mavs.gamedaylatest;

import acm.zalverix.com.tixanalytics.TixAnalytics;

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
import com.google.android.gms.maps.UiSettings;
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
 * Implements the map-ready, permission-result, Play-services connection and fused-location
 * callbacks itself, so this one instance is registered as the listener for all of them.
 */
public class GameDayParkingActivity extends FragmentActivity implements OnMapReadyCallback, ActivityCompat.OnRequestPermissionsResultCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener
{
  private final String TAG = GameDayParkingActivity.class.getSimpleName();
  private TextView tvBack;
  private TextView tvNext;
  private TextView tvTapIconTitle;
  /**
   * Set to true only when the launching intent's "ComesFrom" extra equals "Driving"; it decides
   * whether Next opens the entrance screen or does nothing.
   */
  private boolean IS_DRIVING_FLOW_ACTIVE;
  /**
   * Passed to setMapType; the value 1 matches GoogleMap.MAP_TYPE_NORMAL.
   */
  private final int MAP_TYPE_NORMAL = 1;
  /**
   * Outline width in pixels, shared by all six polygons drawn in addPolygons.
   */
  private final float STROKE_WIDTH = 2;

  /**
   * Stays null until the first onMapReady call, and that null check is how onMapReady knows
   * whether the overlays still need adding.
   */
  private GoogleMap mMap;
  private SupportMapFragment mapFragment;
  /**
   * Title of the marker whose route request was last started; it is written to the "MarkerDetails"
   * preferences together with selectedMarkerIcon.
   */
  private String selectedMarker;
  private int selectedMarkerIcon;
  // For Google Play services location retrieval API-------------------------------
  private LocationRequest mLocationRequest;
  /**
   * Built lazily, and only once fine-location permission is seen as granted (or below Android M),
   * so onResume and onPause must tolerate null.
   */
  private GoogleApiClient googleApiClient;
  // --------------------------------------------------------------------------------------------------
  private LocationManager locationManager;
  public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
  private static final String LOCATION_ENABLE_MSG = "Please enable location services in settings";
  /**
   * Origin and destination as "lat,lng" strings. source comes from the latest location update and
   * dest from the tapped marker; both are inserted unencoded into the request URLs and stay null
   * until first set.
   */
  private String source;
  private String dest;
  /**
   * Assigned on every tap of a titled marker, in the same step that sets isParkingSelected, so
   * Next never reads it before it is set.
   */
  private Marker selectedMarkerProperties;
  /**
   * Encoded overview polyline from the last Directions response whose status was OK.
   */
  private String polylinePoints;
  private boolean locationEnabledFlag = false;
  /**
   * Stays false until the first location update arrives; while false, a marker tap waits 4000 ms
   * before requesting a route so that source has a chance to be filled.
   */
  private boolean disableDelay = false;
  private boolean isParkingSelected = false;
  private final Boolean removeDelay = false;
  /**
   * Maps a marker title to its drawable id. It is filled in addParkingMarkers before any marker
   * exists, so every tap lookup finds an entry; for a duplicate title the first index wins.
   */
  Map<String, Integer> iconMap;
  private Marker lastSelected;
  /**
   * Decoded route points, written from ReadTask's background thread.
   */
  private List<LatLng> drawing;
  /**
   * Removed before each new route request and when a tap finds location unavailable.
   */
  private Polyline polylineFinal;

  /**
   * Request code handed to startResolutionForResult when a Play-services connection failure has a
   * resolution.
   */
  private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;

  /**
   * Legs array of the first route, written on the background thread. The direction icon forwards
   * it as the "Legs" string extra, and it stays null until a request succeeds.
   */
  private JSONArray stepsArray;

  //------------adding parking icons array------
  String markerTitlesArray[] = {"A LOT (YELLOW)", "F LOT (BLUE)", "E LOT (BLUE)",
      "BOX OFFICE",
      "LEXUS GARAGE", "SILVER GARAGE", "D LOT (PURPLE)"
  };

  String markerTitlesDescriptionArray[] = {
      "3098 Olive St",
      "3098 Olive St",
      "2617 Victory Ave",
      "2500 Victory Ave",
      "2620 N Houston St",
      "2503 Victory Ave",
      "2425 Victory Ave"
  };

  /**
   * Each entry is "lat, lng", split on the comma and parsed with Double.parseDouble, which trims
   * the leading space: "32.79123, -96.8109" gives 32.79123 and -96.8109.
   */
  String markerCoordinatesArray[] = {
      "32.789263, -96.81032",
      "32.79123, -96.8109",
      "32.79076, -96.81164",
      "32.79115, -96.81012",
      "32.79162, -96.81",
      "32.78906, -96.81138",
      "32.78847, -96.81069",
  };

// Some markers doesn't have info, so left it's hard code empty

  String markerInfoArray[] = {
      "",
      "Handicap Accessible",
      "",
      "",
      "",
      "Cash or Pass",
      "Cash or Credit",
      "", "", "", "", "", "", "", "", "", "", "",
  };

  /**
   * Drawable ids for the markers; the id also selects the pixel size in addParkingMarkers.
   */
  int markerIconsArray[] = {
      R.drawable.yellowpin, R.drawable.bluepin, R.drawable.bluepin,
      R.drawable.boxoffice,
      R.drawable.lexus, R.drawable.silverpin,
      R.drawable.purplepin
  };
  //--------------------------------------------------------------------------------------------------

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    Log.i(TAG, "onCreate: ");
    super.onCreate(savedInstanceState);
    // The layout must be set before the findViewById calls below, and the three text views must be
    // found before clickListeners attaches to them.
    setContentView(R.layout.activity_game_day_parking);
    ImageView directionIcon = (ImageView) findViewById(R.id.direction);
    ImageView navigateIcon = (ImageView) findViewById(R.id.navigate);

    tvBack = (TextView) findViewById(R.id.tvBack);
    tvNext = (TextView) findViewById(R.id.tvNext);
    tvTapIconTitle = (TextView) findViewById(R.id.tvTapIconTitle);

    clickListeners();

    // The base getLayoutRes returns 0, so this extra inflation into the mapsActivity container
    // only happens when a subclass overrides it.
    if (getLayoutRes() != 0) {
      final ViewGroup parent = (ViewGroup) findViewById(R.id.mapsActivity);
      getLayoutInflater().inflate(getLayoutRes(), parent, true);
    }

    // getting intent data
    getIntentData();

    // Locks the screen to portrait.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    // Must be assigned before checkLocationPermission and the GPS checks, since both read the GPS
    // provider state through it.
    locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

    // Check Android version and Location permission is granted or not
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // From Android M on, permission is checked at runtime, which may open dialogs; on older
      // versions it is granted at install, so only the GPS provider is checked.
      checkLocationPermission();
    }
    else {
      final boolean gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
      if (!gps_enabled) {
        showGPSDisabledAlertToUser();
      }
    }

    navigateIcon.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.NAVIGATE_GOOGLEMAPS), getResources().getString(R.string.ANALYTICS_VIEW_PARKING_DIRECTIONS));
        // dest is filled only when a route request starts for a tapped marker, possibly 4000 ms
        // after the tap, so an earlier tap on this icon does nothing. The URI becomes, for
        // example, "google.navigation:q=32.79123,-96.8109".
        if (dest != null) {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + dest));
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(intent);
        }
      }
    });

    directionIcon.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // Opens the step list only once a Directions request has produced legs.
        if (stepsArray != null) {
          Intent intent = new Intent(GameDayParkingActivity.this, DirectionsActivity.class);
          intent.putExtra("Legs", stepsArray.toString());
          startActivity(intent);
        }
      }
    });
    // Obtain the SupportMapFragment and get notified when the map is ready to be used.
    mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
    // Asynchronous: onMapReady runs later with the map, which is when polygons, markers and the
    // tap listener are set up.
    mapFragment.getMapAsync(this);
    // Obtain the shared Tracker instance.
    AnalyticsSampleApp application = (AnalyticsSampleApp) getApplication();
    // Sends one screen-view hit for this screen per onCreate.
    Tracker mTracker = application.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
    mTracker.setScreenName(getResources().getString(R.string.ANALYTICS_VIEW_PARKING));
    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    TixAnalytics.sharedInstance().reportViewEvent(getString(R.string.ANALYTICS_VIEW_PARKING));
  }

  private void getIntentData()
  {
    final Intent comesFrom = getIntent();
    // Callers must supply a "ComesFrom" string extra, since equals is called directly on the value
    // getStringExtra returns.
    if (comesFrom.getStringExtra("ComesFrom").equals("Driving")) {
      IS_DRIVING_FLOW_ACTIVE = true;
    }
  }

  private void clickListeners()
  {
    tvBack.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        finish();
      }
    });

    tvNext.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // Next is ignored until a titled marker has been tapped.
        if (isParkingSelected) {
          startNextActivity();
        }
      }
    });
  }

  private void startNextActivity()
  {
    // Outside the driving flow, Next has no effect.
    if (IS_DRIVING_FLOW_ACTIVE) {
      launchMapDirectionView();
    }
  }

  private void launchMapDirectionView()
  {
    GameDayParkingModel gameDayParkingModel = generateDataSetFromMarker();
    // "ComesFrom" = "Driving" is forwarded so the next screen also runs in the driving flow, and
    // the model travels under GlobalConstants.PARKING_INTENT_DATA.
    startActivity(new Intent(GameDayParkingActivity.this, GameDayEntranceActivity.class).putExtra("ComesFrom", "Driving").putExtra(GlobalConstants.PARKING_INTENT_DATA, gameDayParkingModel).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  private GameDayParkingModel generateDataSetFromMarker()
  {
    // Looks up the icon by the marker's title and falls back to 0 when the title has no entry.
    int markerIcon = iconMap.containsKey(selectedMarkerProperties.getTitle()) ? iconMap.get(selectedMarkerProperties.getTitle()) : 0;

    GameDayParkingModel gameDayParkingModel = new GameDayParkingModel();
    gameDayParkingModel.setParkingTitle(selectedMarkerProperties.getTitle());
    gameDayParkingModel.setParkingTitleDescription(selectedMarkerProperties.getSnippet());
    gameDayParkingModel.setGetParkingIcon(markerIcon);
    gameDayParkingModel.setParkingLatitude(selectedMarkerProperties.getPosition().latitude);
    gameDayParkingModel.setParkingLongitude(selectedMarkerProperties.getPosition().longitude);
    return gameDayParkingModel;
  }

  private void showGPSDisabledAlertToUser()
  {
    Log.i(TAG, "showGPSDisabledAlertToUser: ");
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
    // setCancelable(false) stops back or an outside tap from dismissing the dialog, so the user
    // must choose Settings or Cancel.
    alertDialogBuilder.setMessage("GPS is disabled in your device. Please turn it on.").setCancelable(false).setPositiveButton("Settings", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int id)
      {
        Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(callGPSSettingIntent);
        // Requests the map again right after opening settings. onMapReady then re-centres the
        // camera and re-installs the tap listener, while its firstMapSetup check keeps the
        // overlays from being added twice.
        mapFragment.getMapAsync(GameDayParkingActivity.this);
      }
    });
    alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int id)
      {
        dialog.cancel();
      }
    });
    final AlertDialog alert = alertDialogBuilder.create();
    alert.show();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    reportViewedPJDWithLabel();
    Log.i(TAG, "onResume: ");
    // The client exists only after the permission path has built it; this reconnects it after
    // onPause disconnected it.
    if (googleApiClient != null) {
      googleApiClient.connect();
    }
  }

  @Override
  protected void onPause()
  {
    Log.i(TAG, "onPause: ");
    super.onPause();
    // Updates are removed while the client is still connected, because removeLocationUpdates needs
    // a connected client; disconnecting comes second.
    if (googleApiClient != null && googleApiClient.isConnected()) {
      LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
      googleApiClient.disconnect();
    }
  }

  @Override
  public void onMapReady(GoogleMap googleMap)
  {
    Log.i(TAG, "inside onMapReady: ");
    // onMapReady can run more than once (see the GPS dialog), so this check ensures polygons and
    // markers are added only on the first call.
    final boolean firstMapSetup = mMap == null;
    mMap = googleMap;

    // Fixed centre for the initial camera, at zoom 17.
    final LatLng bookCoords = new LatLng(32.7904901, -96.8102887);

    if (firstMapSetup) {
      addPolygons();

      addParkingMarkers();
    }

    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bookCoords, 17));

    // Builds on the position just set by moveCamera, keeping its target and zoom and animating
    // only the tilt to 60 degrees.
    mMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder(mMap.getCameraPosition()).tilt(60).build()));

    //---------------------------------------------------------
    mMap.setTrafficEnabled(true);
    UiSettings uiSettings = mMap.getUiSettings();
    uiSettings.setZoomControlsEnabled(true);
    mMap.setMapType(MAP_TYPE_NORMAL);
    // The my-location layer and the location client need fine-location permission; below M it is
    // already granted, so both are always set up there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
        if (googleApiClient == null) {
          buildGoogleApiClient();
        }
        mMap.setMyLocationEnabled(true);
      }
    }
    else {
      if (googleApiClient == null) {
        buildGoogleApiClient();
      }
      mMap.setMyLocationEnabled(true);
    }

    // Replaces any earlier tap listener, so repeated onMapReady calls leave a single handler.
    mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener()
    {
      @Override
      public boolean onMarkerClick(final Marker marker)
      {
        // Every marker added here has a title, so in practice each tap selects parking and enables
        // Next.
        if (marker.getTitle() != null) {
          Tracker mTracker = ((AnalyticsSampleApp) getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
          mTracker.send(new HitBuilders.EventBuilder().setCategory(getResources().getString(R.string.ANALYTICS_VIEW_PARKING)).setAction(getResources().getString(R.string.GAMEDAY_PARKING_) + marker.getTitle()).setLabel(marker.getTitle()).setValue(1).build());
          isParkingSelected = true;
          tvNext.setTextColor(getResources().getColor(R.color.white));
          selectedMarkerProperties = marker;
          tvTapIconTitle.setText(selectedMarkerProperties.getTitle());

          TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.GAMEDAY_PARKING_) + marker.getTitle(), getResources().getString(R.string.ANALYTICS_VIEW_PARKING));
        }

        // Re-checks permission on every tap, which can show the rationale dialog, the system
        // prompt or the GPS alert.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          checkLocationPermission();
        }
        // A route is fetched only with the location layer on and the GPS provider enabled.
        // Returning true consumes the tap and suppresses the default camera move and info window,
        // while returning false lets them run.
        if (mMap.isMyLocationEnabled() && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
          // Before the first location fix, the request is deferred 4000 ms; after
          // onLocationChanged sets disableDelay, it runs at once.
          if (!disableDelay) {
            // The Handler is created in a UI callback, so the delayed Runnable runs on the main
            // thread, where touching the map and polyline is allowed.
            new Handler().postDelayed(new Runnable()
            {
              @Override
              public void run()
              {
                Log.i(TAG, "run: ");
                lastSelected = marker;
                if (polylineFinal != null) {
                  polylineFinal.remove();
                }
                selectedMarker = marker.getTitle();
                Log.d("id", marker.getId());
                Log.d("title", marker.getTitle());
                // Unboxes the icon id; the title comes from markerTitlesArray, so iconMap holds an
                // entry for it.
                selectedMarkerIcon = iconMap.get(selectedMarker);
                LatLng latLng = marker.getPosition();
                // For a marker at 32.79123, -96.8109, dest becomes "32.79123,-96.8109".
                dest = latLng.latitude + "," + (latLng.longitude);
                // The network call runs off the main thread; source and dest are read when the
                // task executes, not when it is created.
                new ReadTask().execute();
                SharedPreferences sharedPref = getSharedPreferences("MarkerDetails", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("marker", selectedMarker);
                editor.putInt("markerIcon", selectedMarkerIcon);
                // commit writes synchronously, so the title and icon are on disk before the tap
                // handler returns.
                editor.commit();
              }
            }, 4000);
          }
          else {
            // Same steps as the delayed branch, run immediately because a location fix already
            // exists.
            lastSelected = marker;
            if (polylineFinal != null) {
              polylineFinal.remove();
            }
            selectedMarker = marker.getTitle();
            Log.d("id", marker.getId());
            Log.d("title", marker.getTitle());
            selectedMarkerIcon = iconMap.get(selectedMarker);
            LatLng latLng = marker.getPosition();
            dest = latLng.latitude + "," + (latLng.longitude);
            new ReadTask().execute();
            SharedPreferences sharedPref = getSharedPreferences("MarkerDetails", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("marker", selectedMarker);
            editor.putInt("markerIcon", selectedMarkerIcon);
            editor.commit();
          }
          return true;
        }
        else {
          // Without usable location, the route duration panel is hidden and any drawn route is
          // cleared before the toast.
          RelativeLayout rl = (RelativeLayout) findViewById(R.id.duration_layout);
          rl.setVisibility(View.GONE);
          if (polylineFinal != null) {
            polylineFinal.remove();
          }
          Toast.makeText(getApplicationContext(), LOCATION_ENABLE_MSG, Toast.LENGTH_SHORT).show();
          return false;
        }
      }
    });
  }

  /**
   * Connects as soon as it is built; success arrives in onConnected and failure in
   * onConnectionFailed.
   */
  protected synchronized void buildGoogleApiClient()
  {
    Log.i(TAG, "buildGoogleApiClient: ");
    googleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
    googleApiClient.connect();
  }

  @Override
  public void onConnected(Bundle arg0)
  {
    Log.i(TAG, "onConnected: ");
    // Interval values are in milliseconds; updates are delivered to onLocationChanged on this
    // activity.
    mLocationRequest = new LocationRequest();
    mLocationRequest.setInterval(10);
    mLocationRequest.setFastestInterval(100);
    mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

    // requestLocationUpdates needs the fine-location permission, so on M and later it is
    // re-checked first.
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, mLocationRequest, this);
      }
    }
    else {
      LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, mLocationRequest, this);
    }
  }

  @Override
  public void onLocationChanged(Location location)
  {
    Log.i(TAG, "onLocationChanged: ");
    handleNewLocation(location);
    // Set after the first fix and never reset within this activity instance, so later taps skip
    // the 4000 ms wait.
    disableDelay = true;
  }

  private void handleNewLocation(Location location)
  {
    Log.i(TAG, "handleNewLocation: ");
    // For example, a fix at 32.79, -96.81 gives source "32.79,-96.81".
    source = (String.valueOf(location.getLatitude()) + "," + String.valueOf((location.getLongitude())));

    Log.d(TAG, location.toString());
  }

  /**
   * Returns false whenever permission is missing; the rationale dialog or system prompt then
   * continues asynchronously into onRequestPermissionsResult. Returns true when permission is
   * held, after showing the GPS alert if that provider is off.
   */
  public boolean checkLocationPermission()
  {
    Log.i(TAG, "checkLocationPermission: ");
    final int checkSelfPermissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
    if (checkSelfPermissionResult != PackageManager.PERMISSION_GRANTED) {
      if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
        showMessageOKCancel("You need to allow access to location permissions for parking directions", new DialogInterface.OnClickListener()
        {
          @Override
          public void onClick(DialogInterface dialog, int which)
          {
            // The system request is sent only after the user accepts the rationale with OK; Cancel
            // does nothing.
            if (android.os.Build.VERSION.SDK_INT >= 23) {
              ActivityCompat.requestPermissions(GameDayParkingActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
            }
          }
        });
      }
      else {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
      }
      return false;
    }
    else {
      final boolean gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
      if (!gps_enabled) {
        showGPSDisabledAlertToUser();
      }
    }
    return true;
  }

  private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener)
  {
    // A null negative listener just dismisses the dialog.
    new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", okListener).setNegativeButton("Cancel", null).create().show();
  }

  @Override
  public void onConnectionSuspended(int i)
  {
    Log.i("TAG", "onConnectionSuspended");
    // CAUSE_SERVICE_DISCONNECTED and CAUSE_NETWORK_LOST are inherited from
    // GoogleApiClient.ConnectionCallbacks; any other cause reconnects without a toast.
    if (i == CAUSE_SERVICE_DISCONNECTED) {
      Toast.makeText(getApplicationContext(), "Disconnected. Please re-connect.", Toast.LENGTH_SHORT).show();
    }
    else if (i == CAUSE_NETWORK_LOST) {
      Toast.makeText(getApplicationContext(), "Network lost. Please re-connect.", Toast.LENGTH_SHORT).show();
    }
    googleApiClient.connect();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
  {
    Log.i(TAG, "onRequestPermissionsResult: ");
    switch (requestCode) {
      case MY_PERMISSIONS_REQUEST_LOCATION:
      {
        // An empty grantResults array means the request was interrupted, and it is treated like a
        // denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          final int checkSelfPermissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
          if (checkSelfPermissionResult == PackageManager.PERMISSION_GRANTED) {
            final boolean gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!gps_enabled) {
              showGPSDisabledAlertToUser();
            }

            // This is one of the paths that create the location client; it does so only once and
            // then turns on the my-location layer.
            if (googleApiClient == null) {
              buildGoogleApiClient();
            }
            locationEnabledFlag = true;
            mMap.setMyLocationEnabled(true);
          }
        }
        else {
          Toast.makeText(this, "permission denied", Toast.LENGTH_SHORT).show();
        }
        break;
      }
    }
  }

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult)
  {
    Log.i(TAG, "onConnectionFailed: ");
    // With a resolution, Play services opens its own screen using request code 9000; without one,
    // the error code is only logged.
    if (connectionResult.hasResolution()) {
      try {
        connectionResult.startResolutionForResult(this, CONNECTION_FAILURE_RESOLUTION_REQUEST);
      }
      catch (IntentSender.SendIntentException e) {
        e.printStackTrace();
      }
    }
    else {
      Log.i(TAG, "Location services connection failed with code " + connectionResult.getErrorCode());
    }
  }

  private void addPolygons()
  {
    // Each polygon repeats its first vertex as its last to close the ring. Outlines are fully
    // opaque, while fills use alpha 0x4c (76 of 255, about 30%) so the map stays visible
    // underneath.
    PolygonOptions rectOptions = new PolygonOptions().add(new LatLng(32.789597, -96.8122315), new LatLng(32.7889274, -96.8120492), new LatLng(32.7890987, -96.811164), new LatLng(32.7897594, -96.8113571), new LatLng(32.789597, -96.8122315)).strokeColor(Color.argb(0xff, 0xc0, 0xc0, 0xc0)).fillColor(Color.argb(0x4c, 0xc0, 0xc0, 0xc0)).strokeWidth(STROKE_WIDTH);

    mMap.addPolygon(rectOptions);

    PolygonOptions rectOptions2 = new PolygonOptions().add(new LatLng(32.78865450000001, -96.8107617), new LatLng(32.7882757, -96.8106222), new LatLng(32.7883839, -96.8095064), new LatLng(32.7888349, -96.8095493), new LatLng(32.7887357, -96.8106866), new LatLng(32.78865450000001, -96.8107617)).strokeColor(Color.argb(0xff, 0x80, 0x00, 0x80)).fillColor(Color.argb(0x4c, 0x80, 0x00, 0x80)).strokeWidth(STROKE_WIDTH);

    mMap.addPolygon(rectOptions2);

    PolygonOptions rectOptions3 = new PolygonOptions().add(new LatLng(32.7937008, -96.81364770000002), new LatLng(32.791428, -96.8129128), new LatLng(32.7914505, -96.8128109), new LatLng(32.789908200000006, -96.8123657), new LatLng(32.7901157, -96.8114269), new LatLng(32.79187439999999, -96.811974), new LatLng(32.79232540000001, -96.8122208), new LatLng(32.793597, -96.8132669), new LatLng(32.7937008, -96.81364770000002)).strokeColor(Color.argb(0xff, 0x00, 0x5e, 0xff)).fillColor(Color.argb(0x4c, 0x00, 0x5e, 0xff)).strokeWidth(STROKE_WIDTH);

    mMap.addPolygon(rectOptions3);

    PolygonOptions rectOptions4 = new PolygonOptions().add(new LatLng(32.7913062, -96.8115395), new LatLng(32.7909116, -96.8114161), new LatLng(32.7915587, -96.8103245), new LatLng(32.791867599999996, -96.8106276), new LatLng(32.7913062, -96.8115395)).strokeColor(Color.argb(0xff, 0x00, 0x5e, 0xff)).fillColor(Color.argb(0x4c, 0x00, 0x5e, 0xff)).strokeWidth(STROKE_WIDTH);

    mMap.addPolygon(rectOptions4);

    PolygonOptions rectOptions5 = new PolygonOptions().add(new LatLng(32.7918203, -96.8102521), new LatLng(32.791689500000004, -96.8101394), new LatLng(32.79172559999999, -96.8100804), new LatLng(32.7915407, -96.8099034), new LatLng(32.79150460000001, -96.8099678), new LatLng(32.7913287, -96.80978), new LatLng(32.7920548, -96.8086749), new LatLng(32.79256440000001, -96.8091524), new LatLng(32.7918203, -96.8102521)).strokeColor(Color.argb(0xff, 0x80, 0x80, 0x80)).fillColor(Color.argb(0x4c, 0x80, 0x80, 0x80)).strokeWidth(STROKE_WIDTH);

    mMap.addPolygon(rectOptions5);

    PolygonOptions rectOptions6 = new PolygonOptions().add(new LatLng(32.7899759, -96.8108341), new LatLng(32.7898203, -96.811097), new LatLng(32.789031099999995, -96.8108636), new LatLng(32.7889927, -96.8108046),
        new LatLng(32.7890266, -96.8100509), new LatLng(32.7899759, -96.8108341)).strokeColor(Color.argb(0xff, 0xff, 0xff, 0x00)).fillColor(Color.argb(0x4c, 0xff, 0xff, 0x00)).strokeWidth(STROKE_WIDTH);

    mMap.addPolygon(rectOptions6);
  }

  private void addParkingMarkers()
  {
    //---------------------------------------------------------------------------
    iconMap = new HashMap<>();
    // Runs once per title, so markersTitlesArray's length decides how many markers are created.
    for (int i = 0; i < markerTitlesArray.length; i++) {
      Bitmap markerIcon = null;
      // Keeps the first icon stored for a title, so a repeated title cannot overwrite it.
      if (iconMap.get(markerTitlesArray[i]) == null)
        iconMap.put(markerTitlesArray[i], markerIconsArray[i]);

      String[] latlong = markerCoordinatesArray[i].split(",");
      LatLng loc = new LatLng(Double.parseDouble(latlong[0]), Double.parseDouble(latlong[1]));

      String markerName = markerTitlesArray[i];
      String markerTitle = markerTitlesDescriptionArray[i];
      String markerInfo = markerInfoArray[i];

      // Pin-style drawables are scaled to 50x73 px and two other specific drawables to 65x70 and
      // 50x70. Anything else, for example boxoffice, falls through to 40x35.
      if (markerIconsArray[i] == R.drawable.yellowpin || markerIconsArray[i] == R.drawable.purplepin || markerIconsArray[i] == R.drawable.bluepin || markerIconsArray[i] == R.drawable.silverpin || markerIconsArray[i] == R.drawable.greenpin || markerIconsArray[i] == R.drawable.lexus) {
        markerIcon = resizeMapIcons(markerIconsArray[i], 50, 73);
      }
      else if (markerIconsArray[i] == R.drawable.uberpickup) {
        markerIcon = resizeMapIcons(markerIconsArray[i], 65, 70);
      }
      else if (markerIconsArray[i] == R.drawable.att) {
        markerIcon = resizeMapIcons(markerIconsArray[i], 50, 70);
      }
      else {
        int w = 40;
        int h = 35;
        markerIcon = resizeMapIcons(markerIconsArray[i], w, h);
      }
      // The marker's title holds the lot name and its snippet holds the description string;
      // generateDataSetFromMarker later reads both back.
      mMap.addMarker(new MarkerOptions().position(loc).title(markerName).icon(BitmapDescriptorFactory.fromBitmap(markerIcon)).snippet(markerTitle));
    }
    //---------------------------------------------------------------------------
  }

  public Bitmap resizeMapIcons(int iconResId, int width, int height)
  {
    // Decodes the full resource, then scales it to exactly width by height without keeping the
    // aspect ratio; filter false skips bilinear smoothing.
    Bitmap imageBitmap = BitmapFactory.decodeResource(getResources(), iconResId);
    Bitmap resizedBitmap = Bitmap.createScaledBitmap(imageBitmap, width, height, false);
    return resizedBitmap;
  }

  /**
   * Runs the route request on a background thread. Its results reach the activity through the
   * shared fields stepsArray, polylinePoints and drawing rather than through the return value.
   */
  public class ReadTask extends AsyncTask<String, Void, String>
  {
    @Override
    protected String doInBackground(String... url1)
    {
      String duration = null;
      JSONArray legsArray = new JSONArray();

      String url = getMapsApiDistanceMatrixUrl();

      String urlSteps = getMapsWaysUrl();

      // stepsArray is assigned from the background thread and read by the direction icon on the UI
      // thread.
      stepsArray = getWayPoints(urlSteps);

      try {
        // Returns the first leg's "duration"."text" value, or null when there are no legs or that
        // field is missing.
        if (stepsArray != null)
          duration = stepsArray.getJSONObject(0).getJSONObject("duration").getString("text");
      }
      catch (JSONException e) {
        e.printStackTrace();
      }
      return duration;
    }

    /**
     * Issues a GET with a 15 s connect timeout and reads the whole body. Only a response whose
     * "status" equals "OK", ignoring case, yields legs and sets polylinePoints and drawing; any
     * other status returns null.
     */
    private JSONArray getWayPoints(String url1)
    {
      HttpURLConnection conn = null;
      BufferedInputStream in = null;
      BufferedReader reader = null;
      JSONArray routes = null;
      JSONArray legs = null;

      try {
        URL url = new URL(url1);
        conn = (HttpURLConnection) url.openConnection();
        conn.setDoOutput(false);
        conn.setRequestMethod("GET");
        // 15 * 1000 = 15000 ms.
        conn.setConnectTimeout(15 * 1000);
        conn.connect();
      }
      catch (IOException e) {
        e.printStackTrace();
      }
      try {
        in = new BufferedInputStream(conn.getInputStream());
        reader = new BufferedReader(new InputStreamReader(in));
        StringBuilder sb = new StringBuilder();
        String line = "";
        // readLine drops line breaks, which does not change the meaning of the JSON being
        // collected.
        while ((line = reader.readLine()) != null) {
          sb.append(line);
        }
        String jsonResult = sb.toString();

        if (jsonResult != null) {
          JSONObject recieved = new JSONObject(jsonResult);
          String status = recieved.getString("status");
          if (status.equalsIgnoreCase("OK")) {
            JSONObject wayPointsObject = new JSONObject(jsonResult);
            routes = wayPointsObject.getJSONArray("routes");
            // Uses only the first route of the response.
            JSONObject routeObject = routes.getJSONObject(0);
            legs = routeObject.getJSONArray("legs");
            polylinePoints = routeObject.getJSONObject("overview_polyline").getString("points");
            // PolyUtil.decode turns the encoded polyline string into a list of LatLng points.
            drawing = PolyUtil.decode(polylinePoints);
          }
        }
      }
      catch (IOException e) {
        e.printStackTrace();
      }
      catch (JSONException e) {
        e.printStackTrace();
      }
      conn.disconnect();
      return legs;
    }

    @Override
    protected void onPostExecute(String result)
    {
    }
  }

  private String getMapsApiDistanceMatrixUrl()
  {
    // The Distance Matrix API takes the plural parameters "origins" and "destinations". The
    // lat,lng values are appended without URL encoding, giving for example
    // "origins=32.79,-96.81&destinations=32.79123,-96.8109&key=…".
    String origin = "origins=" + source;
    String dest = "destinations=" + this.dest;
    String sensor = "key=YOUR_API_KEY";
    String params = origin + "&" + dest + "&" + sensor;
    String output = "json";
    String url = "https://maps.googleapis.com/maps/api/distancematrix/" + output + "?" + params;
    return url;
  }

  private String getMapsWaysUrl()
  {
    // The Directions API uses the singular "origin" and "destination"; otherwise the URL is built
    // the same way as the distance matrix one.
    String origin = "origin=" + source;
    String dest = "destination=" + this.dest;
    String sensor = "key=YOUR_API_KEY";
    String params = origin + "&" + dest + "&" + sensor;
    String output = "json";
    String urlRoute = "https://maps.googleapis.com/maps/api/directions/" + output + "?" + params;
    return urlRoute;
  }

  @Override
  protected void onStart()
  {
    super.onStart();
    // Paired with reportActivityStop in onStop so Google Analytics can track when this screen is
    // visible.
    GoogleAnalytics.getInstance(this).reportActivityStart(this);
  }

  @Override
  protected void onStop()
  {
    super.onStop();
    GoogleAnalytics.getInstance(this).reportActivityStop(this);
  }

  /**
   * Report the garage map screen as viewed.
   */
  private void reportViewedPJDWithLabel()
  {
    // No extra fields are sent, so the map stays empty; the labels identify this screen within the
    // game-day driving and parking section.
    Map<String, Object> additionalData = new HashMap<>();
    GlobalUtils.reportViewedPJDWithLabel(this, "Driving & Parking", "Garage Map", additionalData, "Game Day");
  }

  /**
   * Override this method in subclasses to participate in the inflation logic.
   *
   * @return the id of the layout to be inflated.
   */
  protected int getLayoutRes()
  {
    // Returning 0 tells onCreate to skip the extra inflation.
    return 0;
  }
}
