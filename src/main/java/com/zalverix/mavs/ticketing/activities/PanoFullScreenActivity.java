/*
 * Shows a full-screen Street View panorama for one arena seat section, alongside a mini arena map,
 * a sections list, a ticket panel and cart, filter and calendar fragments. onCreateFromParent
 * reads the starting section and panorama position from the intent, parses the sections list from
 * JSON, wires the fragments into the panel and requests the panorama asynchronously. When the
 * panorama is ready, and whenever a listed section is tapped, the camera is aimed using a bearing
 * picked per section id by calculateRotationAngle. Tapping the same row twice opens
 * SectionsActivity for that section. Gyroscope readings nudge the camera's bearing or tilt while
 * the screen is between onResume and onStop, and the filter model's listener is set in onResume
 * and cleared in onPause.
 */
package com.zalverix.mavs.ticketing.activities;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.larvalabs.svgandroid.TXSVG;
import com.larvalabs.svgandroid.TXSVGParser;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.TixBaseActivity;
import com.zalverix.mavs.Util.Utils;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.ticketing.ImageView.SVGImageView;
import com.zalverix.mavs.ticketing.MinifiedMap;
import com.zalverix.mavs.ticketing.TXPathData;
import com.zalverix.mavs.ticketing.activities.fragments.CalendarFragment;
import com.zalverix.mavs.ticketing.activities.fragments.CartFragment;
import com.zalverix.mavs.ticketing.activities.fragments.CartPriceFragment;
import com.zalverix.mavs.ticketing.activities.fragments.FiltersFragment;
import com.zalverix.mavs.ticketing.activities.fragments.SectionsListFragment;
import com.zalverix.mavs.ticketing.activities.fragments.TicketPanelFragment;
import com.zalverix.mavs.ticketing.events.IClickEvent;
import com.zalverix.mavs.ticketing.events.IFilterEvent;
import com.zalverix.mavs.ticketing.events.IGameChangeEvent;
import com.zalverix.mavs.ticketing.events.ISVGEvent;
import com.zalverix.mavs.ticketing.events.ITrashClickEvent;
import com.zalverix.mavs.ticketing.events.IVisibilityEvent;
import com.zalverix.mavs.ticketing.models.TXCartModel;
import com.zalverix.mavs.ticketing.models.TXFilterModel;
import com.zalverix.mavs.ticketing.models.TXSectionData;
import com.zalverix.mavs.ticketing.models.dataobjects.TXCartData;
import com.zalverix.mavs.ticketing.models.dataobjects.TXEventObject;
import com.zalverix.mavs.ticketing.models.dataobjects.TXSectionsListDO;
import com.zalverix.mavs.ticketing.pojo.ScheduleObject;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Acts as the listener for panorama readiness, list clicks, visibility, game, filter, trash and
 * sensor events, so every callback below runs on this one instance.
 */
public class PanoFullScreenActivity extends TixBaseActivity implements Serializable, OnStreetViewPanoramaReadyCallback, View.OnTouchListener, View.OnClickListener, ISVGEvent, IClickEvent, IVisibilityEvent, IGameChangeEvent, IFilterEvent, SensorEventListener, ITrashClickEvent {

    /**
     * Intent extra keys: DATA_LIST carries the sections list as JSON, and SECTION_ID and
     * SECTION_ID_INT carry the starting section's id and list row.
     */
    public static String DATA_LIST = "DATA_LIST";
    public static String PANO_DATA = "PANO_DATA";
    public static String SECTION_ID = "SECTION_ID";
    public static String SECTION_ID_INT = "SECTION_ID_INT";
    StreetViewPanorama panorama;
    SVGImageView imageViewMinified;

    TicketPanelFragment panel;
    SectionsListFragment sectionsListView;


    String panoId;
    float panoHeading, panoPitch;

    /**
     * Keyed by section id; a list row whose id has no entry here cannot move the panorama.
     */
    TreeMap<String, TXSectionData> sectionsData;
    ArrayList<TXSectionsListDO> sectionsDataList;

    private MinifiedMap minifiedMap;

    FrameLayout defaultCartPriceParent;
    CartPriceFragment cartPrice;

    FrameLayout panelParent;

    /**
     * Set by calculateRotationAngle just before each camera build.
     */
    float rotationAngle;

    TXSVG svg;

    String screenName = "";
    TXCartModel cartDataContainer = TXCartModel.getInstance();
    TXFilterModel filterModel = TXFilterModel.getInstance();
    CartFragment cartFragment;
    FiltersFragment filtersFragment;
    CalendarFragment calendarFragment;

    RelativeLayout parentLayout;

    /**
     * -1 means no row has been tapped yet, so the first tap can never match and open a section.
     */
    int previousSectionListIndex = -1;
    /**
     * Stays "" until a tapped row has section data.
     */
    String currentId = "";

    @Override
    protected void onCreateFromParent(Bundle savedInstanceState) {
        // Sends a screen view to the app tracker, then reports the same screen name to
        // TixAnalytics.
        Tracker t = ((AnalyticsSampleApp) getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        t.setScreenName(getResources().getString(R.string.ANALYTICS_VIEW_TIX_PANO));
        t.send(new HitBuilders.ScreenViewBuilder().build());
        reportAnalytics(getResources().getString(R.string.ANALYTICS_VIEW_TIX_PANO));


        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on a device without a gyroscope.
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        parentLayout = (RelativeLayout) findViewById(R.id.PANO_FULL_SCREEN_LAYOUT);
        Intent intent = getIntent();
        sectionId = intent.getStringExtra(SECTION_ID);
        sectionIdInt = intent.getIntExtra(SECTION_ID_INT,0);


        sectionTitleText = (TextView) findViewById(R.id.SectionTitleText);
        // A non-empty id is shown as, for example, "Section 105"; an empty one blanks the title.
        if (sectionId.length() > 0) {
            sectionTitleText.setText("Section " + sectionId);
        } else {
            sectionTitleText.setText("");
        }

        imageViewMinified = (SVGImageView) findViewById(R.id.SVG_Image_View_Minified);
        imageViewMinified.setOnClickListener(this);

        minifiedMap = new MinifiedMap(imageViewMinified, this);

        panoId = intent.getStringExtra(ArenaMapActivity.PANO_ID);
        // Heading and pitch default to 0 when the extras are absent.
        panoHeading = intent.getFloatExtra(ArenaMapActivity.PANO_HEADING, 0);
        panoPitch = intent.getFloatExtra(ArenaMapActivity.PANO_PITCH, 0);

        // The sections list, cart, filters and calendar come from the framework fragment manager,
        // while the panorama fragment below comes from the support manager.
        sectionsListView = (SectionsListFragment) getFragmentManager().findFragmentById(R.id.sections_list);
        sectionsListView.listener = this;

        // Section data comes from the ticket held by HomeActivityV2.
        sectionsData = HomeActivityV2.Companion.getTicket().getSectionData();

        String jsonDO = intent.getStringExtra(DATA_LIST);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds an ArrayList of
        // TXSectionsListDO rather than a list of maps.
        Type sectionListType = new TypeToken<ArrayList<TXSectionsListDO>>() {
        }.getType();
        sectionsDataList = gson.fromJson(jsonDO, sectionListType);
        sectionsListView.setData(sectionsDataList);
        SupportStreetViewPanoramaFragment streetViewPanoramaFragment =
                (SupportStreetViewPanoramaFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.fullscreen_streetviewpanorama);
        // The panorama stays null until onStreetViewPanoramaReady runs, which is why the click and
        // sensor handlers check it.
        streetViewPanoramaFragment.getStreetViewPanoramaAsync(this);

        cartFragment = (CartFragment) getFragmentManager().findFragmentById(R.id.cartFragment);

        cartFragment.setTrashListener(this);

        filtersFragment = (FiltersFragment) getFragmentManager().findFragmentById(R.id.filtersFragment);
        // Filters and calendar start invisible; the panel is given references to them below.
        filtersFragment.view.setVisibility(View.INVISIBLE);

        calendarFragment = (CalendarFragment) getFragmentManager().findFragmentById(R.id.calendarFragment);
        calendarFragment.view.setVisibility(View.INVISIBLE);
        calendarFragment.addLoadingListener(this);

        panel = sectionsListView.getPanel();

        panel.setCartFragment(cartFragment);
        panel.setFiltersFragment(filtersFragment);
        panel.setCalendarFragment(calendarFragment);
        panel.setVisibilityListener(this);
        // The calendar button is hidden here, and onResume decides whether to show it for the
        // current event.
        panel.showCalendarButton(false);

        panel.update();


        // run() is called directly on the main thread, so the priority branch is skipped and the
        // Handler posts to the main looper.
        new EnableSensorThread().run();
    }

    @Override
    public void ONSVGLoaded(TXSVGParser svgParser,
                            ArrayList<TXPathData> shapes) {
    }


    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {
        this.panorama = panorama;
        // setPosition loads the panorama asynchronously, so the camera is applied in the change
        // listener rather than here.
        panorama.setPosition(panoId);

        // Uses the section id from the intent.
        calculateRotationAngle(sectionId);

        StreetViewPanoramaOrientation orientation = StreetViewPanoramaOrientation.builder().bearing(rotationAngle).build();

        // Builder calls apply in order: orientation() sets bearing and tilt from the orientation,
        // so the bearing ends as rotationAngle, and the later tilt() sets the pitch.
        final StreetViewPanoramaCamera camera = new StreetViewPanoramaCamera.Builder()
                .zoom(panorama.getPanoramaCamera().zoom)
                .bearing(panoHeading)
                .orientation(orientation)
                .tilt(panoPitch).build();

        this.panorama.setOnStreetViewPanoramaChangeListener(new StreetViewPanorama.OnStreetViewPanoramaChangeListener() {
            @Override
            public void onStreetViewPanoramaChange(StreetViewPanoramaLocation arg0) {

                // A null location means no panorama was found for the id, so the camera is left
                // unchanged; otherwise it animates over 500 ms.
                if (arg0 != null) {
                    PanoFullScreenActivity.this.panorama.animateTo(camera, 500);
                }
            }
        });

        // Keeps the user from walking the panorama away from the section's view.
        panorama.setUserNavigationEnabled(false);
    }

    private TextView sectionTitleText;
    private String sectionId = "";
    private int sectionIdInt = 0;

    /**
     * Looks up a raw resource named "section" plus the current id, so currentId "105" looks for
     * section105. If found, it opens SectionsActivity with that section's panorama id, heading and
     * pitch. Otherwise it shows a cancelable "not found" dialog.
     */
    private void loadSection() {


        // getIdentifier returns 0 when no such resource exists, which takes the dialog branch.
        int fileId = parentLayout.getContext().getResources().getIdentifier("section" + currentId, "raw", parentLayout.getContext().getPackageName());

        if (fileId > 0) {
            Intent intent = new Intent(getApplicationContext(), SectionsActivity.class);
            intent.putExtra(SectionsActivity.FILE_NAME, "section" + currentId);
            intent.putExtra(SectionsActivity.TITLE, "Section: " + currentId);
            intent.putExtra(SectionsActivity.SECTION_ID, currentId);
            intent.putExtra(ArenaMapActivity.PANO_ID, sectionsData.get(currentId).panoId);
            TXSectionData sectionData = sectionsData.get(currentId);
            intent.putExtra(ArenaMapActivity.PANO_HEADING, sectionData.heading);
            intent.putExtra(ArenaMapActivity.PANO_PITCH, sectionData.pitch);
            startActivity(intent);
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(parentLayout.getContext());

            // set dialog message
            alertDialogBuilder.setMessage("Section" + currentId + " not found");

            // set as cancelable
            alertDialogBuilder.setCancelable(true);

            AlertDialog alertDialog = alertDialogBuilder.create();

            // show it
            alertDialog.show();
        }
    }

    /**
     * A second tap on the same row opens the section; any other tap selects and shows it. For
     * example, tapping row 4 records 4 and moves the panorama, and tapping row 4 again calls
     * loadSection. The index is recorded before the section-data check, so a row without data
     * still counts as the previous tap.
     */
    @Override
    public void OnClickEvent(int selectedIndex, Object data, float x, float y) {

        sectionIdInt = selectedIndex;
        // Published in a static field of ArenaMapActivity.
        ArenaMapActivity.secionIDFromPanoFullScreen = selectedIndex;


        // Runs before previousSectionListIndex is updated, so the check compares against the
        // earlier tap; currentId still holds that row's id.
        if(previousSectionListIndex==selectedIndex && sectionsData.get(sectionsListView.getData().get(selectedIndex).id) != null){
            loadSection();
        }


        previousSectionListIndex = selectedIndex;


        // A row with no section data leaves the title, map and panorama unchanged.
        if (sectionsData.get(sectionsListView.getData().get(selectedIndex).id) == null) {
            return;
        }

        currentId = sectionsListView.getData().get(selectedIndex).id;
        sectionTitleText.setText("Section " + currentId);
        minifiedMap.setSelected(currentId);


        final TXSectionData sectionData = sectionsData.get(sectionsListView.getData().get(selectedIndex).id);

        // Before the panorama is ready, only the title and the map selection change.
        if (panorama == null) {
            return;
        }

        panorama.setPosition(sectionData.panoId);

        calculateRotationAngle(sectionsListView.getData().get(selectedIndex).id);

        StreetViewPanoramaOrientation orientation = StreetViewPanoramaOrientation.builder().bearing(rotationAngle).build();

        final StreetViewPanoramaCamera camera = new StreetViewPanoramaCamera.Builder()
                .zoom(panorama.getPanoramaCamera().zoom)
                .bearing(sectionData.heading)
                .orientation(orientation)
                .tilt(sectionData.pitch).build();

        // Replaces the listener set in onStreetViewPanoramaReady; a 0 ms animation jumps straight
        // to the new camera.
        panorama.setOnStreetViewPanoramaChangeListener(new StreetViewPanorama.OnStreetViewPanoramaChangeListener() {
            @Override
            public void onStreetViewPanoramaChange(StreetViewPanoramaLocation arg0) {

                if (arg0 != null) {
                    panorama.animateTo(camera, 0);
                }
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves touch events unconsumed.
        return false;
    }


    private Sensor mSensor;
    private SensorManager mSensorManager;
    private boolean sensorAllowed = false;


    /**
     * Registers at SENSOR_DELAY_UI rate; with no sensor manager it does nothing.
     */
    private void enableSensor() {
        if (mSensorManager != null) {
            mSensorManager.registerListener((SensorEventListener) this, mSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();


        // The filter listener is restored here, after onPause cleared it.
        minifiedMap.onResume();
        filterModel.addListener(this);

        cartFragment.update();
        filtersFragment.update();
        calendarFragment.update();


        TXEventObject eventObject = cartDataContainer.getCurrentEventObject();
        // The calendar button is hidden only when isSeasonEvent is "true" in any letter case; a
        // null value shows it.
        if (eventObject.isSeasonEvent != null && eventObject.isSeasonEvent.equalsIgnoreCase("true")) {
            panel.showCalendarButton(false);
        } else {
            panel.showCalendarButton(true);
        }
        panel.update();


        // The mini map is marked dirty and invalidated so it draws again on return.
        imageViewMinified.isDirty = true;
        imageViewMinified.invalidate();

        // Reselects the section from the intent, while sectionIdInt holds the last tapped row, so
        // after taps the map and list selection can point at different sections.
        if (!sectionId.equals("")) {
            minifiedMap.setSelected(sectionId);
            sectionsListView.setSelectedIndex(sectionIdInt);
        }

        // Lets the delayed runnable in EnableSensorThread register the sensor.
        sensorAllowed = true;
        enableSensor();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The filter model is the app's one instance: it lets go of this screen, and onResume
        // registers it again.
        filterModel.addListener(null);
    }


    @Override
    public void onVisibilityChanged(Object data, boolean isVisible, float y) {
    }

    /**
     * Only the mini map image registers this listener, so tapping it closes the screen.
     */
    @Override
    public void onClick(View arg0) {
        finish();
    }

    /**
     * Any game change closes this screen.
     */
    @Override
    public void onGameChanged(TXEventObject object) {
        finish();
    }

    @Override
    public void onFilterUpdated() {
        // The list shows the filter model's current sections instead of the intent's list.
        sectionsDataList = filterModel.getSectionsDOList();
        sectionsListView.setData(sectionsDataList);
        panel.update();
        filtersFragment.update();
    }

    @Override
    public void onFilterEmpty() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        // The dialog can't be dismissed by Back; only Ok, which resets the filters.
        builder.setCancelable(false);
        builder.setTitle("No Seats Found.").setMessage("No seats match your filter criteria. Please try a different filter.").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                filterModel.resetFilters();
            }
        }).show();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_arena_pano_fullscreen;
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        // Clearing the flag stops a pending delayed registration from running after the screen
        // stops.
        sensorAllowed = false;
        mSensorManager.unregisterListener(this, mSensor);
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (panorama == null) {
            return;
        }

        // Gyroscope values are rotation rates around the x, y and z axes.
        double gyro_x = event.values[0];
        double gyro_y = event.values[1];
        double gyro_z = event.values[2];

        // Only a clearly dominant axis moves the camera, and at most one branch runs because both
        // conditions can't hold at once. For example, y = 0.4, x = 0.1 and z = 0.05 gives 0.4 >
        // 0.25, so the bearing drops by 2 degrees.
        if (Math.abs(gyro_y) > Math.abs(gyro_x * 2) + Math.abs(gyro_z)) {
            float bearing = (float) (-1.0 * gyro_y) * 5 + panorama.getPanoramaCamera().getOrientation().bearing;
            float tilt = panorama.getPanoramaCamera().getOrientation().tilt;
            this.handlePanoViewForGyroChanges(bearing, tilt);
        }
        if (Math.abs(gyro_x) > Math.abs(gyro_y * 2) + Math.abs(gyro_z)) {
            float bearing = panorama.getPanoramaCamera().getOrientation().bearing;
            // Tilt rises by five times x and is clamped to ±90; x = 0.3, y = 0.05 and z = 0 adds
            // 1.5 degrees.
            float tilt = (float) (gyro_x * 1.0) * 5 + panorama.getPanoramaCamera().getOrientation().tilt;

            if (tilt > 90) {
                tilt = 90;
            } else if (tilt < -90) {
                tilt = -90;
            }
            this.handlePanoViewForGyroChanges(bearing, tilt);
        }

    }

    private void handlePanoViewForGyroChanges(float bearing, float tilt) {

        if (panorama == null) {
            return;
        }

        // The camera is built without an orientation, and the current zoom is kept.
        StreetViewPanoramaCamera camera = new StreetViewPanoramaCamera.Builder()
                .zoom(panorama.getPanoramaCamera().zoom)
                .tilt(tilt)
                .bearing(bearing).build();

        // A short 100 ms animation smooths the steps between sensor events.
        panorama.animateTo(camera, 100);
    }

    @Override
    public void onTrashBtnClicked(TXCartData cartData) {
        // After a cart removal the panel, filters and cart are refreshed, for items and parking
        // alike.
        panel.update();
        filtersFragment.update();
        cartFragment.update();
    }

    @Override
    public void onParkingTrashBtnClicked(TXCartData cartData) {
        panel.update();
        filtersFragment.update();
        cartFragment.update();
    }

    public void reportAnalytics(String screenPath) {

        TXCartModel cartDataContainer = TXCartModel.getInstance();
        ScheduleObject game = new ScheduleObject();
        // Reports only when a game matches the cart's event id.
        game = Utils.getNBAGameID(cartDataContainer.getEventId());
        if(game!=null){
            TixAnalytics.sharedInstance().reportTicketingViewEvent(screenPath,cartDataContainer.getEventId(),game.getNbaGameId(),game.getGameTitle(),game.getGameTimeStamp());
        }

    }

    /**
     * Picks the panorama orientation bearing from fixed groups of section ids. For example, "117"
     * falls in 115–121 and gives -270, and "212" gives 120. Ids in no group, such as 111–114, 213,
     * 214, 301–304 and 314–315, get 0. Every compared id is digits only, so the case-insensitive
     * match acts as a plain string match.
     */
    private void calculateRotationAngle(String sectionId) {

        if (sectionId.equalsIgnoreCase("101") || sectionId.equalsIgnoreCase("102") || sectionId.equalsIgnoreCase("103")
                || sectionId.equalsIgnoreCase("104") || sectionId.equalsIgnoreCase("105") || sectionId.equalsIgnoreCase("106")
                || sectionId.equalsIgnoreCase("107")) {
            rotationAngle = -130;
        } else if (sectionId.equalsIgnoreCase("108") || sectionId.equalsIgnoreCase("109") || sectionId.equalsIgnoreCase("110")) {
            rotationAngle = -60;
        } else if (sectionId.equalsIgnoreCase("115") || sectionId.equalsIgnoreCase("116") || sectionId.equalsIgnoreCase("117") ||
                sectionId.equalsIgnoreCase("118") || sectionId.equalsIgnoreCase("119") || sectionId.equalsIgnoreCase("120") ||
                sectionId.equalsIgnoreCase("121")) {
            rotationAngle = -270;
        } else if (sectionId.equalsIgnoreCase("122") || sectionId.equalsIgnoreCase("123") || sectionId.equalsIgnoreCase("124")) {
            rotationAngle = 180;
        } else if (sectionId.equalsIgnoreCase("201") || sectionId.equalsIgnoreCase("202") || sectionId.equalsIgnoreCase("203") ||
                sectionId.equalsIgnoreCase("204") || sectionId.equalsIgnoreCase("205") || sectionId.equalsIgnoreCase("206") ||
                sectionId.equalsIgnoreCase("207") || sectionId.equalsIgnoreCase("208") || sectionId.equalsIgnoreCase("209") ||
                sectionId.equalsIgnoreCase("210")) {
            rotationAngle = 50;
        } else if (sectionId.equalsIgnoreCase("211") || sectionId.equalsIgnoreCase("212")) {
            rotationAngle = 120;
        } else if (sectionId.equalsIgnoreCase("215") || sectionId.equalsIgnoreCase("216") || sectionId.equalsIgnoreCase("217") ||
                sectionId.equalsIgnoreCase("218") || sectionId.equalsIgnoreCase("222")) {
            rotationAngle = 220;
        } else if (sectionId.equalsIgnoreCase("219") || sectionId.equalsIgnoreCase("220") || sectionId.equalsIgnoreCase("221")) {
            rotationAngle = 250;
        } else if (sectionId.equalsIgnoreCase("322") || sectionId.equalsIgnoreCase("323") || sectionId.equalsIgnoreCase("324") ||
                sectionId.equalsIgnoreCase("325") || sectionId.equalsIgnoreCase("326") || sectionId.equalsIgnoreCase("327") ||
                sectionId.equalsIgnoreCase("328") || sectionId.equalsIgnoreCase("329") || sectionId.equalsIgnoreCase("330")) {
            rotationAngle = -75;
        } else if (sectionId.equalsIgnoreCase("316") || sectionId.equalsIgnoreCase("317") || sectionId.equalsIgnoreCase("318") ||
                sectionId.equalsIgnoreCase("319") || sectionId.equalsIgnoreCase("320") || sectionId.equalsIgnoreCase("321")) {
            rotationAngle = -180;
        } else if (sectionId.equalsIgnoreCase("305") || sectionId.equalsIgnoreCase("306") || sectionId.equalsIgnoreCase("307") ||
                sectionId.equalsIgnoreCase("308") || sectionId.equalsIgnoreCase("309") || sectionId.equalsIgnoreCase("310") ||
                sectionId.equalsIgnoreCase("311") || sectionId.equalsIgnoreCase("312") || sectionId.equalsIgnoreCase("313")) {
            rotationAngle = 60;
        } else {
            rotationAngle = 0;
        }
        Log.d("rotationAngle", String.valueOf(rotationAngle));
    }


    /**
     * A Runnable, not a Thread. run() lowers the priority of a background thread that calls it,
     * not of the main thread. It needs a Looper on that thread for new Handler().
     */
    public class EnableSensorThread implements Runnable {
        @Override
        public void run() {

            if (Looper.myLooper() != Looper.getMainLooper()) {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            }
            // new Handler() binds to the calling thread's looper; called from onCreateFromParent,
            // that is the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Runs 4000 ms after run() posts it, only while the screen is in the foreground.
                    if (sensorAllowed) {
                        enableSensor();
                    }
                }
            }, 4000);
        }
    }


}
