/*
 * Shows a full-screen Street View panorama of the view from an arena section and steers it with
 * the device gyroscope. onCreateFromParent reads the section id, panorama id, pitch and heading
 * from intent extras and requests the panorama asynchronously. onStreetViewPanoramaReady then
 * stores the panorama in mPanorama, picks a starting bearing from the section id and animates to
 * it once the location loads. Gyroscope events between onResume and onPause rotate or tilt the
 * camera, but only after mPanorama is set. The trash-button callbacks call update on the ticket
 * panel and the cart fragment.
 */
package com.zalverix.mavs.ticketing.activities;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;
import com.zalverix.mavs.R;
import com.zalverix.mavs.TixBaseActivity;
import com.zalverix.mavs.ticketing.activities.fragments.CartFragment;
import com.zalverix.mavs.ticketing.activities.fragments.TicketPanelFragment;
import com.zalverix.mavs.ticketing.events.ITrashClickEvent;
import com.zalverix.mavs.ticketing.models.dataobjects.TXCartData;

public class PanoFullScreenSectionActivity extends TixBaseActivity implements OnStreetViewPanoramaReadyCallback,
		SensorEventListener,ITrashClickEvent {
	public static final String TAG="PanoFullScreenSectionActivity";
	private SensorManager mSensorManager;
	private Sensor mSensor;
	private StreetViewPanorama mPanorama;
	 /**
	  * Starting bearing and tilt come from the intent and default to 0 when the extra is missing;
	  * rotationAngle holds the per-section bearing written by calculateRotationAngle.
	  */
	 float panoHeading;
	 float panoPitch;
	 float rotationAngle;
	String panoId;
	String sectionId;
	CartFragment cartFragment;
	TicketPanelFragment panel;

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_section_pano_fullscreen;
	}

	@Override
	protected void onCreateFromParent(Bundle savedInstanceState) {
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
		Intent intent = getIntent();
		sectionId = intent.getStringExtra(SectionsActivity.SECTION_ID);
		panoId = intent.getStringExtra(ArenaMapActivity.PANO_ID);
		panoPitch = intent.getFloatExtra(ArenaMapActivity.PANO_PITCH, 0);
		panoHeading = intent.getFloatExtra(ArenaMapActivity.PANO_HEADING, 0);


		TextView secTitle=(TextView)findViewById(R.id.SectionTitleText);
		secTitle.setText("Section "+sectionId);

		SupportStreetViewPanoramaFragment streetViewPanoramaFragment =
				(SupportStreetViewPanoramaFragment)
						getSupportFragmentManager().findFragmentById(R.id.fullscreen_streetviewpanorama);
		streetViewPanoramaFragment.getStreetViewPanoramaAsync(this);
	}


	@Override
	public void onStreetViewPanoramaReady(final StreetViewPanorama streetViewPanorama) {
		streetViewPanorama.setPosition(panoId);

		mPanorama = streetViewPanorama;
		// This must run before the orientation below is built, because it writes the rotationAngle
		// field that the builder reads.
		calculateRotationAngle(sectionId);

		StreetViewPanoramaOrientation orientation =
				StreetViewPanoramaOrientation.builder().bearing(rotationAngle).build();
		// The builder applies orientation last, replacing the bearing and tilt set just before it,
		// so the camera faces rotationAngle at the orientation's default tilt.
		final StreetViewPanoramaCamera camera = new StreetViewPanoramaCamera.Builder()
				.zoom(streetViewPanorama.getPanoramaCamera().zoom)
				.bearing(panoHeading)
				.tilt(panoPitch)
				.orientation(orientation)
				.build();

		// The camera is applied only after the panorama reports a non-null location, animating
		// over 500 ms; a null location means nothing was found for panoId, and the camera is left
		// alone.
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

		// Users cannot walk away from the section's panorama, so the view stays at the chosen
		// seat.
		streetViewPanorama.setUserNavigationEnabled(false);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Gyroscope events can arrive before the panorama is ready and are dropped until mPanorama
		// is set.
		if(mPanorama != null) {

			double x = event.values[0];
			double y = event.values[1];
			double z = event.values[2];

			// Only a clearly dominant axis moves the camera, and y must exceed 2|x| + |z|. For y =
			// 0.4, x = 0.1 and z = 0.05, 0.4 > 0.25, so the bearing shifts by -0.4 * 5 = -2
			// degrees. The two tests exclude each other, so one event changes either the bearing
			// or the tilt, never both.
			if(StrictMath.abs(y) > (StrictMath.abs(x*2) + StrictMath.abs(z))) {
				float bearing = mPanorama.getPanoramaCamera().getOrientation().bearing + (float)((-1)*y) * 5;
				float tilt = mPanorama.getPanoramaCamera().getOrientation().tilt;
				handlePanoViewForGyroChanges(bearing, tilt);
			}

			// Rotation around x changes the tilt by 5 times x, clamped to the range ±90; for
			// example, tilt 88 with x = 0.6 gives 91, which is stored as 90.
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
	public void onAccuracyChanged(Sensor sensor, int accuracy) {}

	@Override protected void onResume() {
		super.onResume();
		// Listening is tied to the visible lifecycle, so the gyroscope is not delivering events
		// while the screen is paused.
		mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI);
	}

	@Override protected void onPause() {
		super.onPause();
		mSensorManager.unregisterListener(this);
	}

	/**
	 * Zoom is carried over from the current camera so gyro moves don't reset it, and a duration of
	 * 0 makes each move instant to keep up with the stream of sensor events.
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
	public void onTrashBtnClicked( TXCartData tixcartdata) {
		panel.update();
		cartFragment.update();
	}

	@Override
	public void onParkingTrashBtnClicked( TXCartData tixcartdata) {
		panel.update();
		cartFragment.update();
	}

	/**
	 * Maps the section id, compared without case, to a fixed starting bearing in degrees shared by
	 * a block of sections; for example, "205" gives 50 and "320" gives -180. Ids not listed, such
	 * as "111" or "214", fall through to 0. sectionId must be non-null, because equalsIgnoreCase
	 * is called on it.
	 */
	private void calculateRotationAngle(String sectionId)
	{
		if (sectionId.equalsIgnoreCase("101") || sectionId.equalsIgnoreCase("102") || sectionId.equalsIgnoreCase("103") || sectionId.equalsIgnoreCase("104") || sectionId.equalsIgnoreCase("105") || sectionId.equalsIgnoreCase("106") || sectionId.equalsIgnoreCase("107"))
		{
			rotationAngle = -130;

		}
		else if(sectionId.equalsIgnoreCase("108") || sectionId.equalsIgnoreCase("109") || sectionId.equalsIgnoreCase("110"))
		{
			rotationAngle = -60;
		}
		else if (sectionId.equalsIgnoreCase("115") || sectionId.equalsIgnoreCase("116") || sectionId.equalsIgnoreCase("117") || sectionId.equalsIgnoreCase("118") || sectionId.equalsIgnoreCase("119") || sectionId.equalsIgnoreCase("120") || sectionId.equalsIgnoreCase("121"))
		{
			rotationAngle = -270;
		}
		else if(sectionId.equalsIgnoreCase("122") || sectionId.equalsIgnoreCase("123") || sectionId.equalsIgnoreCase("124"))
		{
			rotationAngle = 180;
		}
		else if(sectionId.equalsIgnoreCase("201") || sectionId.equalsIgnoreCase("202") || sectionId.equalsIgnoreCase("203") || sectionId.equalsIgnoreCase("204") || sectionId.equalsIgnoreCase("205") || sectionId.equalsIgnoreCase("206") || sectionId.equalsIgnoreCase("207") || sectionId.equalsIgnoreCase("208") || sectionId.equalsIgnoreCase("209") || sectionId.equalsIgnoreCase("210"))
		{
			rotationAngle = 50;
		}
		else if(sectionId.equalsIgnoreCase("211") || sectionId.equalsIgnoreCase("212"))
		{
			rotationAngle = 120;
		}
		else if(sectionId.equalsIgnoreCase("215") || sectionId.equalsIgnoreCase("216") || sectionId.equalsIgnoreCase("217") || sectionId.equalsIgnoreCase("218") || sectionId.equalsIgnoreCase("222"))
		{
			rotationAngle = 220;
		}
		else if(sectionId.equalsIgnoreCase("219") || sectionId.equalsIgnoreCase("220") || sectionId.equalsIgnoreCase("221"))
		{
			rotationAngle = 250;
		}
		else if(sectionId.equalsIgnoreCase("322") || sectionId.equalsIgnoreCase("323") || sectionId.equalsIgnoreCase("324") || sectionId.equalsIgnoreCase("325") || sectionId.equalsIgnoreCase("326") || sectionId.equalsIgnoreCase("327") || sectionId.equalsIgnoreCase("328") || sectionId.equalsIgnoreCase("329") || sectionId.equalsIgnoreCase("330"))
		{
			rotationAngle = -75;
		}
		else if(sectionId.equalsIgnoreCase("316") || sectionId.equalsIgnoreCase("317") || sectionId.equalsIgnoreCase("318") || sectionId.equalsIgnoreCase("319") || sectionId.equalsIgnoreCase("320") || sectionId.equalsIgnoreCase("321"))
		{
			rotationAngle = -180;
		}
		else if(sectionId.equalsIgnoreCase("305") || sectionId.equalsIgnoreCase("306") || sectionId.equalsIgnoreCase("307") || sectionId.equalsIgnoreCase("308") || sectionId.equalsIgnoreCase("309") || sectionId.equalsIgnoreCase("310") || sectionId.equalsIgnoreCase("311") || sectionId.equalsIgnoreCase("312") || sectionId.equalsIgnoreCase("313"))
		{
			rotationAngle = 60;
		}
		else{
			rotationAngle = 0;
		}
		Log.d("rotationAngle",String.valueOf(rotationAngle));

	}
}
