/*
 * Shows a Street View panorama whose ID comes from the launching intent and steers its camera with
 * the gyroscope. onCreate sets up the view, reports a view event, and requests the panorama
 * asynchronously. Each sensor event finds the dominant axis and passes a new bearing or a clamped
 * tilt to a helper that moves the camera. Lifecycle calls are forwarded to the panorama view, and
 * the sensor listener is active only between resume and pause.
 */
package com.zalverix.mavs.Gameday;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaView;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.BottomNavigationViewEx;

public class SimplePanoViewerActivity extends AppCompatActivity implements SensorEventListener {

    private StreetViewPanoramaView mStreetViewPanoramaView;
    private static final String ARENA_GAME_DAY = "v5NgdgkEquMAAAQY__KOEw";
    private Sensor mSensor;
    private SensorManager mSensorManager;
    private StreetViewPanorama mPanorama;
    BottomNavigationViewEx bottomNavigationViewEx;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_simple_pano_view);

        mStreetViewPanoramaView = (StreetViewPanoramaView) findViewById(R.id.simplepanoview);
        // StreetViewPanoramaView needs its host's lifecycle calls forwarded to it; the bundle
        // passed here is the one filled by onSaveInstanceState.
        mStreetViewPanoramaView.onCreate(savedInstanceState);

        mSensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        // getDefaultSensor returns null when the device has no gyroscope.
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);

        String panoID = getIntent().getStringExtra("PANO_TO_LOAD");
        TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_GAMEDAY_PANOVIEW_) + panoID);

        // The panorama arrives later through this callback. Until then mPanorama is null and
        // onSensorChanged ignores every event.
        mStreetViewPanoramaView.getStreetViewPanoramaAsync(new OnStreetViewPanoramaReadyCallback() {
            @Override
            public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {
                panorama.setPosition(panoID);
                mPanorama = panorama;
            }
        });
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        if (mPanorama != null) {
            // Gyroscope values are angular speeds in radians per second around the device's x, y
            // and z axes.
            double xRotation = event.values[0];
            double yRotation = event.values[1];
            double zRotation = event.values[2];

            // A dominant rotation around the y axis pans the bearing
            if (StrictMath.abs(yRotation) > (StrictMath.abs(xRotation * 2) + StrictMath.abs(zRotation))) {
                // The rate is scaled by 5 and its sign is flipped. A y rate of 0.4 at bearing 100
                // gives 100 - 2 = 98. An axis is dominant only if it exceeds twice the other
                // in-plane axis plus z, so y 0.5, x 0.1, z 0.1 pans, because 0.5 > 0.2 + 0.1.
                final float newBearing = mPanorama.getPanoramaCamera().getOrientation().bearing + (float) (-1 * yRotation) * 5;
                handlePanoViewForGyroChanges(newBearing, mPanorama.getPanoramaCamera().getOrientation().tilt);
            }

            // A dominant rotation around the x axis changes the tilt, clamped to [-90, 90]
            if ((StrictMath.abs(xRotation) > (StrictMath.abs(yRotation * 2) + StrictMath.abs(zRotation)))) {
                final float bearing = mPanorama.getPanoramaCamera().getOrientation().bearing;
                // Uses the same factor of 5 but keeps the sign. Tilt 85 with x 0.4 gives 87; tilt
                // 88 with x 1.0 gives 93, which is clamped to 90.
                float newTilt = mPanorama.getPanoramaCamera().getOrientation().tilt + (float) (1 * xRotation) * 5;
                if (newTilt > 90) {
                    newTilt = 90;
                } else if (newTilt < -90) {
                    newTilt = -90;
                }
                handlePanoViewForGyroChanges(bearing, newTilt);
            }
        }
    }

    @Override
    protected void onResume() {
        mStreetViewPanoramaView.onResume();
        super.onResume();
        // onPause removes this listener first, so no sensor events arrive while the activity is
        // paused.
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        mSensorManager.unregisterListener(this);
        mStreetViewPanoramaView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mStreetViewPanoramaView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mStreetViewPanoramaView.onSaveInstanceState(outState);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Zoom is kept, and duration 0 applies the camera at once.
     */
    private void handlePanoViewForGyroChanges(float bearing, float tilt) {
        // mPanorama is null until the async callback runs, so an earlier call does nothing.
        if (mPanorama == null) {
            return;
        }
        mPanorama.animateTo(new StreetViewPanoramaCamera.Builder().zoom(mPanorama.getPanoramaCamera().zoom).tilt(tilt).bearing(bearing).build(), 0);
    }
}
