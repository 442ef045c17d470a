/*
 * Shows the game-day hub: a Street View panorama of the arena that the device gyroscope can pan
 * and tilt, above a row of tiles that each log analytics and then open another screen. onCreate
 * starts loading the panorama asynchronously and wires the tiles. The panorama object is stored in
 * mPanorama only when the ready callback runs, and onSensorChanged and
 * handlePanoViewForGyroChanges do nothing until then. The panorama view is passed this activity's
 * onCreate, onResume, onPause, onDestroy and onSaveInstanceState calls, and its state goes through
 * the "mapViewSaveState" bundle between onSaveInstanceState and onCreate. The gyroscope listener
 * is added in onResume and removed in onStop.
 */
package com.zalverix.mavs;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaView;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.zalverix.mavs.Gameday.ArenaTourActivity;
import com.zalverix.mavs.TicketMasterSDK.TMActivity;
import com.zalverix.mavs.Util.MavsNetworkConnection;
import com.zalverix.mavs.Util.Utils;
import com.zalverix.mavs.WebViews.MavsGear;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;

public class GameDayActivity extends BaseNavigationActivity implements SensorEventListener {
    public final String TAG = GameDayActivity.class.getSimpleName();
    DrawerLayout homeDrawer;
    Button btnOpenDrawer;
    private Sensor mSensor;
    private StreetViewPanoramaView mStreetViewPanoramaView;
    /**
     * Panorama ID given to setPosition in the ready callback, so the view always opens on this one
     * panorama rather than on a location.
     */
    private static final String ARENA_GAME_DAY = "v5NgdgkEquMAAAQY__KOEw";
    /**
     * Null until the async ready callback fires; each method that reads it checks for null first.
     */
    private StreetViewPanorama mPanorama;
    private SensorManager mSensorManager;

    private static final String FanaticsToken="YOUR_FANATICS_TOKEN";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_game_day;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvHeaderText.setText(R.string.game_day);
        TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_GAMEDAY));
        mSensorManager =  (SensorManager) getSystemService(SENSOR_SERVICE);
        // Gyroscope readings are angular speeds in rad/s around the device's x, y and z axes;
        // onSensorChanged turns them into bearing and tilt steps.
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        mStreetViewPanoramaView = findViewById(R.id.gamedayarenaviewpano);
        // Reads back the nested bundle that onSaveInstanceState stores under this same key; on a
        // fresh start there is none, and the view gets null.
        Bundle mStreetViewBundle = savedInstanceState != null ? savedInstanceState.getBundle("mapViewSaveState") : null;
        mStreetViewPanoramaView.onCreate(mStreetViewBundle);
        mStreetViewPanoramaView.getStreetViewPanoramaAsync(new OnStreetViewPanoramaReadyCallback() {
            @Override
            public void onStreetViewPanoramaReady(final StreetViewPanorama panorama) {
                panorama.setPosition(ARENA_GAME_DAY);

                // Keeps the current zoom but sets a fixed tilt and bearing, animated over 1000 ms,
                // so the screen opens on the same framing every time.
                StreetViewPanoramaCamera oldCamera = panorama.getPanoramaCamera();
                StreetViewPanoramaCamera newCamera = new StreetViewPanoramaCamera.Builder()
                        .zoom(oldCamera.zoom)
                        .tilt(13.167989f)
                        .bearing(323.15857f)
                        .build();
                panorama.animateTo(newCamera, 1000);
                // Assigned only here, so gyro events that arrive before the panorama is ready are
                // ignored.
                mPanorama = panorama;
                // Stops the user from stepping to neighbouring panoramas, so only the camera angle
                // can change.
                panorama.setUserNavigationEnabled(false);
            }
        });
        // Clears the shared header and binds the drawer button, using views looked up after
        // super.onCreate has run.
        removerHeader();
        ImageView mavsLogo = findViewById(R.id.bannergameday);
        // Raises the banner above its siblings in the same parent, so it is drawn over them where
        // they overlap.
        mavsLogo.bringToFront();
        LinearLayout parkingLayout = findViewById(R.id.gamedayparking);
        parkingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tile reports the view twice, once to TixAnalytics and once to Google
                // Analytics, before it navigates.
                TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_PARKING_DIRECTIONS));
                Tracker mTracker = ((AnalyticsSampleApp) getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
                mTracker.setScreenName(getResources().getString(R.string.ANALYTICS_VIEW_PARKING_DIRECTIONS));
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                Intent back = new Intent(GameDayActivity.this, MapsActivity.class);
                startActivity(back);
            }
        });
        LinearLayout securityLayout = findViewById(R.id.gamedaysecurity);
        securityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_CALLSECURITY));
                Tracker mTracker = ((AnalyticsSampleApp) getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
                // Sends an event hit with the resource string as category, action CALL and value
                // 1, rather than a screen view; the step that follows opens SecurityActivity.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getResources().getString(R.string.ANALYTICS_VIEW_CALLSECURITY))
                        .setAction("CALL")
                        .setLabel("CALL PLACED TO SECURITY")
                        .setValue(1)
                        .build());

                Intent cardIntent = new Intent(GameDayActivity.this,SecurityActivity.class);
                startActivity(cardIntent);
            }
        });
        LinearLayout arenaLayout = findViewById(R.id.gamedayarena);
        arenaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_ARENATOUR));
                Tracker mTracker = ((AnalyticsSampleApp) getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
                mTracker.setScreenName(getResources().getString(R.string.ANALYTICS_VIEW_ARENATOUR));
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());

                // Analytics go out first, so a tap is logged even when checkConnection returns
                // false and no screen opens.
                if(MavsNetworkConnection.checkConnection(getApplicationContext())) {
                    Intent cardIntent = new Intent(GameDayActivity.this, ArenaTourActivity.class);
                    startActivity(cardIntent);
                }
            }
        });
        LinearLayout foodAndBeverages = findViewById(R.id.gamedayfood);
        foodAndBeverages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_FOODANDB));
                Tracker mTracker = ((AnalyticsSampleApp) getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
                mTracker.setScreenName(getResources().getString(R.string.ANALYTICS_VIEW_FOODANDB));
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());


                if(MavsNetworkConnection.checkConnection(getApplicationContext())) {
                    Intent cardIntent = new Intent(GameDayActivity.this, ArenaTourActivity.class);
                    // Opens the same activity as the arena tile; the LOADFOODANDB extra set to
                    // true is the only thing that tells the two tiles apart.
                    cardIntent.putExtra("LOADFOODANDB", true);
                    startActivity(cardIntent);
                }
            }
        });
        LinearLayout mavsGearShop = findViewById(R.id.gamedayshop);
        mavsGearShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_GAMEDAY_MAVGEAR));
                Tracker mTracker = ((AnalyticsSampleApp) getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
                mTracker.setScreenName(getResources().getString(R.string.ANALYTICS_VIEW_GAMEDAY_MAVGEAR));
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                Intent mavsGearIntent = new Intent(GameDayActivity.this, MavsGear.class);
                startActivity(mavsGearIntent);
            }
        });
        LinearLayout mobile_tickets = findViewById(R.id.gamedayticket);
        mobile_tickets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the ticket screen when an SSO session is active or the checkbox string
                // equals "checked" in any case. With no session and any other string, the user
                // goes to the account manager instead.
                if (!SSOPreference.getInstance().isSessionActive() && !Utils.isCheckboxChecked().equalsIgnoreCase("checked")) {
                    Intent intent = new Intent(GameDayActivity.this, MavsAccountManagerActivity.class);
                    // Tells the account manager which screen sent the user.
                    intent.putExtra("ACTIVITY_NAME", "GAME_DAY_ACTIVITY");
                    // With CLEAR_TOP, if the target is already in the task, the activities above
                    // it are finished instead of a new copy being stacked on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                } else {
                    // Ticket analytics are sent only on this branch, so a redirect to the account
                    // manager is not logged as a ticket view.
                    TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_GAMEDAY_MOBILETIX));
                    Tracker mTracker = ((AnalyticsSampleApp) getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
                    mTracker.setScreenName(getResources().getString(R.string.ANALYTICS_VIEW_GAMEDAY_MOBILETIX));
                    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                    Intent cardIntent = new Intent(GameDayActivity.this, TMActivity.class);
                    cardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    cardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(cardIntent);
                }
            }
        });
        // The Game Day screen view is sent once per onCreate, after every tile is wired, so a
        // recreated activity logs it again.
        Tracker mTracker = ((AnalyticsSampleApp) getApplication()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        mTracker.setScreenName(getResources().getString(R.string.ANALYTICS_VIEW_GAMEDAY));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if(mPanorama != null ){
        double x = event.values[0];
        double y = event.values[1];
        double z = event.values[2];
        // Acts only when one axis clearly dominates: |y| must exceed 2|x| + |z|, and the x branch
        // below is the mirror case. Both cannot hold for the same event, because each needs its
        // own axis above twice the other. Mixed turns such as x = y move nothing.
        if(StrictMath.abs(y) > (StrictMath.abs(x*2)+StrictMath.abs(z))){
            float bearing = mPanorama.getPanoramaCamera().getOrientation().bearing;
            // Example: y = 0.5 gives -0.5 × 5, so the bearing drops by 2.5 degrees; turning the
            // other way raises it. The bearing is not wrapped here.
            float newValue = (float)(-1*y);
            bearing += newValue*5;
            float tilt = mPanorama.getPanoramaCamera().getOrientation().tilt;
            handlePanoViewForGyroChanges(bearing,tilt);
        }
        if(StrictMath.abs(x) > (StrictMath.abs(y*2)+StrictMath.abs(z))){
            float bearing = mPanorama.getPanoramaCamera().getOrientation().bearing;
            float tilt = mPanorama.getPanoramaCamera().getOrientation().tilt;
                // Tilt steps by 5 × x; for example, tilt 88 with x = 1 gives 93, which the clamp
                // below cuts to 90.
                tilt += (float) (x*1)*5;
            // Keeps tilt within the -90 to 90 range a panorama camera accepts.
            if(tilt > 90) {
                tilt = 90;
            }else if(tilt < -90) {
                tilt = -90;
            }
            handlePanoViewForGyroChanges(bearing,tilt);
        }

        }
    }

    /**
     * Required by SensorEventListener; accuracy changes do not affect the camera.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Applies one gyro step. Zoom stays as it is, the given bearing and tilt are set, and the
     * duration of 0 makes the camera jump at once instead of queuing animations between frequent
     * sensor events.
     */
    private void handlePanoViewForGyroChanges(float bearing,float tilt){
        if(mPanorama == null ) {
            return;
        }
        StreetViewPanoramaCamera newCamera = new StreetViewPanoramaCamera.Builder()
                .zoom(mPanorama.getPanoramaCamera().zoom)
                .tilt(tilt)
                .bearing(bearing)
                .build();
        mPanorama.animateTo(newCamera, 0);
    }

    @Override
    protected void onResume() {
        // StreetViewPanoramaView needs its host's lifecycle calls passed on; here each one reaches
        // the view before super.
        mStreetViewPanoramaView.onResume();
        super.onResume();
        // Registers on every resume at SENSOR_DELAY_UI rate; the matching unregister is in onStop.
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        mStreetViewPanoramaView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mStreetViewPanoramaView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Copies the outgoing state into a separate bundle for the panorama to write into, then
        // nests that bundle under the key onCreate reads back.
        Bundle mStreetViewBundle = new Bundle(savedInstanceState);
        mStreetViewPanoramaView.onSaveInstanceState(mStreetViewBundle);
        savedInstanceState.putBundle("mapViewSaveState", mStreetViewBundle);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Google Analytics activity tracking is started here and stopped in onStop, as a pair.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        // Removes the gyro listener that onResume registered.
        mSensorManager.unregisterListener(this, mSensor);
    }

    //Hides the shared header and wires the drawer button of this screen
    public void removerHeader() {
        // Empties the inherited header and sets it to GONE, so it takes no space in this screen's
        // layout.
        headerLayout.removeAllViews();
        headerLayout.setVisibility(View.GONE);

        btnOpenDrawer = findViewById(R.id.btn_gameday_openDrawerMore);
        btnOpenDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // drawerLayout is inherited from the base class; the drawer slides in from the
                // left edge.
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });
    }

    public void fanaticsSDK() {
    }
}
