/*
 * Shows a full-screen Street View panorama at a fixed latitude and longitude for the parking view,
 * steered by the device gyroscope with the same rules as the section panorama screen.
 * onCreateFromParent reports the screen view to TixAnalytics and a Google Analytics tracker, then
 * requests the panorama asynchronously. onStreetViewPanoramaReady stores the panorama in
 * mPanorama, after which gyroscope events registered between onResume and onPause rotate or tilt
 * the camera. Unlike the section screen, users may navigate away from the starting point.
 */
package com.zalverix.mavs.ticketing.activities;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.TixBaseActivity;
import com.zalverix.mavs.Util.Utils;
import com.zalverix.mavs.ticketing.events.ITrashClickEvent;
import com.zalverix.mavs.ticketing.models.TXCartModel;
import com.zalverix.mavs.ticketing.models.dataobjects.TXCartData;
import com.zalverix.mavs.ticketing.pojo.ScheduleObject;

public class ParkingPanoFullScreenActivity extends TixBaseActivity implements OnStreetViewPanoramaReadyCallback,SensorEventListener,ITrashClickEvent {

	private SensorManager mSensorManager;
	private Sensor mSensor;
	private StreetViewPanorama mPanorama;
	/**
	 * These are never assigned in this class, so the starting camera uses bearing 0 and tilt 0.
	 */
	float panoHeading;
	float panoPitch;
	String panoId;
	String sectionId;

	@Override
	public void onCreateFromParent(Bundle savedInstanceState) {
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);

		TXCartModel mCartModel = TXCartModel.getInstance();
		//Send Schedule Screen View.
		ScheduleObject scheduleObject = new ScheduleObject();

		// The ticketing view event needs the game id, title and time stamp from the schedule entry
		// for the cart's event, so it is reported only when a match is found; the Google Analytics
		// screen view below is sent either way.
		scheduleObject = Utils.getNBAGameID(mCartModel.getEventId());

		if (scheduleObject != null) {
			TixAnalytics.sharedInstance().reportTicketingViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_TIX_PANO_PARKING),mCartModel.getEventId(),
					scheduleObject.getNbaGameId(),scheduleObject.getGameTitle(),scheduleObject.getGameTimeStamp());
		}

		//Send GA Screen View.
		AnalyticsSampleApp application = (AnalyticsSampleApp) getApplicationContext();
		Tracker mTracker = application.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
		mTracker.setScreenName(getResources().getString(R.string.ANALYTICS_VIEW_TIX_PANO_PARKING));
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());

		SupportStreetViewPanoramaFragment streetViewPanoramaFragment =
				(SupportStreetViewPanoramaFragment)
						getSupportFragmentManager().findFragmentById(R.id.parking_fullscreen_streetviewpanorama);
		streetViewPanoramaFragment.getStreetViewPanoramaAsync(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		if(mPanorama != null) {

			double x = event.values[0];
			double y = event.values[1];
			double z = event.values[2];

			// Same dominant-axis rule as the section screen: y must beat 2|x| + |z| to turn the
			// bearing by -5 times y, and x must beat 2|y| + |z| to change the tilt by 5 times x,
			// clamped to ±90.
			if(StrictMath.abs(y) > (StrictMath.abs(x*2) + StrictMath.abs(z))) {
				float bearing = mPanorama.getPanoramaCamera().getOrientation().bearing + (float)((-1)*y) * 5;
				float tilt = mPanorama.getPanoramaCamera().getOrientation().tilt;
				handlePanoViewForGyroChanges(bearing, tilt);
			}

			if(StrictMath.abs(x) > (StrictMath.abs(y*2) + StrictMath.abs(z))) {
				float bearing = mPanorama.getPanoramaCamera().getOrientation().bearing;
				float tilt = mPanorama.getPanoramaCamera().getOrientation().tilt + (float)((1)*x) * 5;
				if(tilt > 90) {
					tilt = 90;
				}
				else  if(tilt < -90){
					tilt = -90;
				}
				handlePanoViewForGyroChanges(bearing, tilt);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registering and unregistering with the visible lifecycle stops gyroscope delivery while
		// the screen is paused.
		mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mSensorManager.unregisterListener(this);
	}

	@Override
	public void onStreetViewPanoramaReady(final StreetViewPanorama streetViewPanorama) {
		// The panorama is chosen by coordinates rather than by a panorama id, so Street View picks
		// the nearest available panorama to this point.
		streetViewPanorama.setPosition(new LatLng(Double.valueOf("32.7889807").doubleValue(),  Double.valueOf("-96.8109946").doubleValue()));
		mPanorama = streetViewPanorama;
		final StreetViewPanoramaCamera camera = new StreetViewPanoramaCamera.Builder()
				.zoom(streetViewPanorama.getPanoramaCamera().zoom)
				.bearing(panoHeading)
				.tilt(panoPitch)
				.build();

		// Every reported non-null location, including those reached by user navigation, animates
		// the camera back to the fixed starting camera over 500 ms.
		streetViewPanorama.setOnStreetViewPanoramaChangeListener(
				new StreetViewPanorama.OnStreetViewPanoramaChangeListener() {
					@Override
					public void onStreetViewPanoramaChange(StreetViewPanoramaLocation panoramaLocation) {
						if(panoramaLocation != null) {
							streetViewPanorama.animateTo(camera, 500);
						}
					}
				}
		);

		streetViewPanorama.setUserNavigationEnabled(true);
	}

	/**
	 * Keeps the current zoom and applies the bearing and tilt instantly with a zero-duration
	 * animation.
	 */
	private void handlePanoViewForGyroChanges(float bearing, float tilt) {
		if(mPanorama == null)
			return;

		final StreetViewPanoramaCamera camera = new StreetViewPanoramaCamera.Builder()
				.zoom(mPanorama.getPanoramaCamera().zoom)
				.tilt(tilt)
				.bearing(bearing)
				.build();
		mPanorama.animateTo(camera, 0);
	}




	@Override
	protected int getLayoutRes() {
		return R.layout.activity_parking_pano_full_screen;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onTrashBtnClicked( TXCartData tixcartdata) {

	}

	@Override
	public void onParkingTrashBtnClicked( TXCartData tixcartdata) {

	}
}
