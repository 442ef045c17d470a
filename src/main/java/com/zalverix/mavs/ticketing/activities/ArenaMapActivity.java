/*
 * Runs a seat-selection screen: an arena map parsed from an SVG resource, a sections list, a
 * Street View panorama aimed at the chosen section, and cart, filter and calendar panels.
 * onCreateFromParent starts two loads together: the SVG parse on a worker thread, whose result
 * reaches the main looper through mHandler, and the price data through TMPriceInfo. onDataLoaded
 * works in stages, first starting the parking load, then filling the list from the shared
 * TXFilterModel once isSVGLoaded is set. Tapping a section on the map or list selects it; tapping
 * it again tries to open SectionsActivity. While resumed, the gyroscope steers the panorama.
 */
package com.zalverix.mavs.ticketing.activities;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Lifecycle;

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
import com.larvalabs.svgandroid.SVGParserArena;
import com.larvalabs.svgandroid.TXSVG;
import com.larvalabs.svgandroid.TXSVGParser;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.GlobalConstants;
import com.zalverix.mavs.R;
import com.zalverix.mavs.TixBaseActivity;
import com.zalverix.mavs.Util.MavsNetworkConnection;
import com.zalverix.mavs.Util.Utils;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.loading.LoadingAnimation;
import com.zalverix.mavs.ticketing.ClickGesture;
import com.zalverix.mavs.ticketing.ImageView.SVGImageViewArena;
import com.zalverix.mavs.ticketing.TXPathData;
import com.zalverix.mavs.ticketing.activities.fragments.CalendarFragment;
import com.zalverix.mavs.ticketing.activities.fragments.CartFragment;
import com.zalverix.mavs.ticketing.activities.fragments.FiltersFragment;
import com.zalverix.mavs.ticketing.activities.fragments.SectionsListFragment;
import com.zalverix.mavs.ticketing.activities.fragments.TicketPanelFragment;
import com.zalverix.mavs.ticketing.events.IClickEvent;
import com.zalverix.mavs.ticketing.events.IDisplayAlert;
import com.zalverix.mavs.ticketing.events.IFilterEvent;
import com.zalverix.mavs.ticketing.events.IGameChangeEvent;
import com.zalverix.mavs.ticketing.events.ISVGEvent;
import com.zalverix.mavs.ticketing.events.ITicketEvent;
import com.zalverix.mavs.ticketing.events.ITrashClickEvent;
import com.zalverix.mavs.ticketing.events.IVisibilityEvent;
import com.zalverix.mavs.ticketing.models.TMParkingInfo;
import com.zalverix.mavs.ticketing.models.TMPriceInfo;
import com.zalverix.mavs.ticketing.models.TXCartModel;
import com.zalverix.mavs.ticketing.models.TXFilterModel;
import com.zalverix.mavs.ticketing.models.TXSectionData;
import com.zalverix.mavs.ticketing.models.dataobjects.TXCartData;
import com.zalverix.mavs.ticketing.models.dataobjects.TXEventObject;
import com.zalverix.mavs.ticketing.models.dataobjects.TXRowData;
import com.zalverix.mavs.ticketing.models.dataobjects.TXSeatData;
import com.zalverix.mavs.ticketing.models.dataobjects.TXSectionsListDO;
import com.zalverix.mavs.ticketing.pojo.ScheduleObject;
import com.zalverix.mavs.ticketing.services.TicketJSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * The activity is its own listener for touch and click events, the panorama callback, the SVG
 * parser, the fragments, the price and parking loaders, the filter model and the gyroscope, so
 * every callback lands here and shares the fields declared below.
 */
public class ArenaMapActivity extends TixBaseActivity implements Serializable,View.OnClickListener ,View.OnTouchListener,OnStreetViewPanoramaReadyCallback,ISVGEvent,IClickEvent,IVisibilityEvent,ITrashClickEvent,ITicketEvent,IGameChangeEvent,IFilterEvent,SensorEventListener,IDisplayAlert {

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_arena_map;
    }

    SectionsListFragment sectionsListView;
    TXSVG svg;
    TicketPanelFragment panel;
    LoadingAnimation loadingAnimation;
    Handler mHandler;
    String firstEntry;
    public static String CART_DATA = "CART_DATA";
    public static String SECTIONS_DATA  = "SECTIONS_DATA";
    /**
     * The three PANO_ keys name the Intent extras that carry the panorama id, heading and pitch to
     * PanoFullScreenActivity and SectionsActivity.
     */
    public static String PANO_ID = "PANO_ID";
    public static String PANO_HEADING = "PANO_HEADING";
    public static String PANO_PITCH = "PANO_PITCH";
    /**
     * A value of 0 or more found here by onResume is taken as a sections-list row to select, after
     * which onResume sets it back to -1 so it is applied only once; -1 means nothing is pending.
     */
    public static int secionIDFromPanoFullScreen = -1;
    /**
     * Returns the static parking loader created in the first stage of onDataLoaded; it is null
     * until that first call and is replaced whenever a new load starts.
     */
    public static TMParkingInfo getParkingInfo() {
        return parkingInfo;
    }

    static TMParkingInfo parkingInfo;

    /**
     * Created once in onCreateFromParent for the starting event; a game change reuses it through
     * setClassName and reset with the new event id.
     */
    TMPriceInfo priceInfo;

    RelativeLayout panelLayout;

    SharedPreferences sharedPreferences;
    /**
     * Written by calculateRotationAngle and read straight after it as the bearing of the panorama
     * orientation.
     */
    private float rotationAngle = 0;

    private final String SHARED_PREF = "FIRST_INSTALL";
    /**
     * Reads the PREF_ID entry from the FIRST_INSTALL preferences into firstEntry, which is an
     * empty string when the entry has never been written. PREF_ID is an instance field initialised
     * at construction, so it is set before this runs.
     */
    public void configureTutorialScreen()
    {
        sharedPreferences = getSharedPreferences(SHARED_PREF, MODE_PRIVATE);
        firstEntry = sharedPreferences.getString(PREF_ID, "");
    }

    private Sensor mSensor;
    private SensorManager mSensorManager;
    private final int MAX_CLICK_DURATION = 300;


    /**
     * Setup order matters here: the intent must be read before priceInfo takes
     * seatClassFromIntent, the loading animation must be found before timeoutAlert changes its
     * text, and mHandler must exist before the SVG thread starts and posts to it.
     */
    @Override
    protected void onCreateFromParent(Bundle savedInstanceState) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.player_toolbar);
        setSupportActionBar(toolbar);

        configureTutorialScreen();
        getIntentData();

        TixAnalytics.sharedInstance().reportViewEvent(this.getResources().getString(R.string.ANALYTICS_VIEWTIX_SECTIONS));
        reportAnalytics(this.getResources().getString(R.string.ANALYTICS_VIEWTIX_SECTIONS));

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);

        // Both handshake flags are cleared before the loads start; onDataLoaded and
        // onSVGLoadedUIThread each check the other side's flag to decide which of them runs the
        // final fill.
        isTMDataBeforeSVGLoaded = false;
        isSVGLoaded = false;
        loadingAnimation = (LoadingAnimation) getFragmentManager().findFragmentById(R.id.loadingAnimation);
        timeoutAlert();
        loadingAnimation.setLoadingText("Loading");

        // The handler is bound to the main looper so the parsed paths, produced on the SVG worker
        // thread, reach onSVGLoadedUIThread where views can be touched.
        mHandler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message inputMessage) {
                // Message.what is not checked; obj is the ArrayList that ONSVGLoaded passed to
                // obtainMessage, hence the unchecked cast.
                ArrayList<TXPathData> arrayList = ((ArrayList<TXPathData>)inputMessage.obj);
                onSVGLoadedUIThread(arrayList);
                super.handleMessage(inputMessage);
            }

        };


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // Section map keyed by section id; the same map is given to TMPriceInfo and TMParkingInfo
        // and is read for pano ids, headings and prices throughout this class.
        sectionsData = ticket.getSectionData();
        sectionsListView = (SectionsListFragment) getFragmentManager().findFragmentById(R.id.sections_list);
        // With this listener set, list taps arrive in OnClickEvent with the fragment as source and
        // the row index as data.
        sectionsListView.listener = this;

        imageView = (SVGImageViewArena) findViewById(R.id.SVG_Image_View);
        // The touch listener feeds each event to both the image view and clickGesture; the click
        // listener reaches onClick, which only acts on fullScreenBtn.
        imageView.setOnTouchListener(this);
        imageView.setOnClickListener(this);

        loadingAnimation.addSurfaceViewToHide(imageView);

        // clickGesture reports taps through OnClickEvent with itself as source, which routes them
        // to onImageViewClicked with the tap coordinates.
        clickGesture.addListener(this);

        fullScreenBtn = (ImageView)findViewById(R.id.fullScreenBtn);
        fullScreenBtn.setOnClickListener(this);

        SupportStreetViewPanoramaFragment streetViewPanoramaFragment =
                (SupportStreetViewPanoramaFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.streetviewpanorama_arena);
        // The panorama arrives later in onStreetViewPanoramaReady; until then panorama is null,
        // section selection skips its camera moves and the gyroscope handler does nothing.
        streetViewPanoramaFragment.getStreetViewPanoramaAsync(this);

        //SETTING NAV DRAWER
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.arena_drawer_layout);
        actionBarDrawerToggle = new ActionBarDrawerToggle(this,mDrawerLayout,toolbar,R.string.drawer_open,R.string.drawer_close);
        mDrawerLayout.setDrawerListener(actionBarDrawerToggle);
        // The drawer stays locked closed; the toggle is kept so onPostCreate can sync its state.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;

        panelLayout = (RelativeLayout)ArenaMapActivity.this.findViewById(R.id.panelLayout);

        cartFragment = (CartFragment)getFragmentManager().findFragmentById(R.id.cartFragment);
        // The cart, filters and calendar panels start hidden; the ticket panel receives references
        // to all three below.
        cartFragment.view.setVisibility(View.INVISIBLE);
        cartFragment.setTrashListener(this);

        filtersFragment = (FiltersFragment)getFragmentManager().findFragmentById(R.id.filtersFragment);
        filtersFragment.view.setVisibility(View.INVISIBLE);

        calendarFragment = (CalendarFragment)getFragmentManager().findFragmentById(R.id.calendarFragment);
        calendarFragment.view.setVisibility(View.INVISIBLE);
        calendarFragment.addLoadingListener(this);

        TXEventObject eventObject = cartDataContainer.getCurrentEventObject();

        panel = sectionsListView.getPanel();
        panel.setVisibilityListener(this);
        panel.update();
        panel.setCartFragment(cartFragment);
        panel.setFiltersFragment(filtersFragment);
        panel.setCalendarFragment(calendarFragment);

        // A season event hides the calendar button; a null flag or any value other than "true" in
        // any letter case shows it.
        if(eventObject.isSeasonEvent!=null && eventObject.isSeasonEvent.equalsIgnoreCase("true"))
        {

            panel.showCalendarButton(false);
        } else {
            panel.showCalendarButton(true);
        }

        loadingAnimation.setVisibility(View.VISIBLE);
        (new SVGLoadingThread(this)).start();
        // Registers the gyroscope listener after a delay; onResume also registers it directly.
        new Thread(new EnableSensor()).start();

        // Stored so onResume can tell whether the cart model's event changed while this screen was
        // in the background.
        currentEventId = cartDataContainer.getEventId();
        isDataLoaded = false;
        // The price loader gets the event id, the shared section map and the seat class chosen in
        // getIntentData, and this activity is added as its alert listener and its listener.
        priceInfo = new TMPriceInfo(cartDataContainer.getEventId(), sectionsData);
        priceInfo.setClassName(seatClassFromIntent);
        priceInfo.setActivityAlertListener(this);
        priceInfo.addListener(this);
    }

    private String seatClassFromIntent;

    /**
     * When the SEATS_CLASS extra is present it is trimmed; a known seat-count label is mapped to
     * its hold code (GlobalConstants.TWO_SEATS becomes "DOQ-SD2HOLD") and any other text is kept
     * as given. Without the extra, seatClassFromIntent stays null.
     */
    private void getIntentData()
    {
        Intent intent = getIntent();
        if((intent != null) && (intent.getStringExtra(GlobalConstants.SEATS_CLASS) != null)){
            String seatClass = intent.getStringExtra(GlobalConstants.SEATS_CLASS);
            if(getClassOfSeat(seatClass.trim()).isEmpty()){
                seatClassFromIntent = seatClass.trim();
            } else {
                seatClassFromIntent = getClassOfSeat(seatClass.trim());
            }
        }
    }

    /**
     * Hold codes returned by getClassOfSeat, one for each seat-count choice from one to six.
     */
    private String SEAT_1_HOLD = "DOQ-SD1HOLD";
    private String SEAT_2_HOLD = "DOQ-SD2HOLD";
    private String SEAT_3_HOLD = "DOQ-SD3HOLD";
    private String SEAT_4_HOLD = "DOQ-SD4HOLD";
    private String SEAT_5_HOLD = "DOQ-SD5HOLD";
    private String SEAT_6_HOLD = "DOQ-SD6HOLD";

    /**
     * Matches exactly and case-sensitively against the six GlobalConstants labels and returns ""
     * for anything else, which getIntentData uses to detect an unknown label.
     */
    private String getClassOfSeat(String seatsText){

        if(seatsText.equals(GlobalConstants.ONE_SEAT)){
            return SEAT_1_HOLD;
        } else if (seatsText.equals(GlobalConstants.TWO_SEATS)){
            return SEAT_2_HOLD;
        } else if (seatsText.equals(GlobalConstants.THREE_SEATS)){
            return SEAT_3_HOLD;
        } else if (seatsText.equals(GlobalConstants.FOUR_SEATS)){
            return SEAT_4_HOLD;
        } else if (seatsText.equals(GlobalConstants.FIVE_SEATS)){
            return SEAT_5_HOLD;
        } else if (seatsText.equals(GlobalConstants.SIX_SEATS)){
            return SEAT_6_HOLD;
        } else {
            return "";
        }
    }

    /**
     * Syncing after the activity's state has been restored keeps the drawer toggle's icon in step
     * with the drawer.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (actionBarDrawerToggle != null) {
            actionBarDrawerToggle.syncState();
        }
    }

    /**
     * Re-registers the filter listener that onPause removed, handles a game change made elsewhere,
     * then refreshes all panels from the shared singletons, which other screens may have changed.
     */
    protected void onResume(){
        super.onResume();
        cartDataContainer.removeCartDataRemoveAll();

        filterModel.addListener(this);
        // If the event differs, the seat-count dialog for the new game is shown and the panel
        // refresh below is skipped.
        if(cartDataContainer.getEventId() != currentEventId){
            TXEventObject txEventObject = TXCartModel.getInstance().getCurrentEventObject();
            onGameChanged(txEventObject);
            enableSensor();
            return;
        } else {
            // isDataLoaded becomes true only at the end of a full onDataLoaded pass, so a resume
            // during loading leaves the loading animation up.
            if (isDataLoaded)
            {
                if (svgParser != null && svgParser.pathsList != null && svgParser.pathsList.size() > 0) {
                    loadingAnimation.setVisibility(View.INVISIBLE);

                    imageView.isDirty = true;
                    imageView.invalidate();

                    // Example: a price range is set in the filter but no section falls in it, so
                    // the section list is empty and the empty-filter dialog offers a reset.
                    if (filterModel.getPriceRange().size() > 0 && filterModel.getSectionsDOList().size() == 0) {
                        onFilterEmpty();
                    }
                }

            }
        }


        cartFragment.update();
        filtersFragment.update();
        calendarFragment.update();
        panel.update();
        sectionsDataList = filterModel.getSectionsDOList();
        sectionsListView.setData(sectionsDataList);


        // Re-selects the list row of the section highlighted on the map; the map yields null when
        // the filter has taken that section out of the list, and no row is selected then.
        if(currentPath != null)
        {
            Integer selectedSectionsListItem = filterModel.getSectionsListHashMap().get(currentPath.id);
            if(selectedSectionsListItem != null && selectedSectionsListItem >= 0)
                sectionsListView.setSelectedIndex(selectedSectionsListItem);
        }
        enableSensor();

        // A row index left in the static field is applied once as a list tap and then cleared.
        if(secionIDFromPanoFullScreen > -1){
            onSectionListClicked(secionIDFromPanoFullScreen);
            sectionsListView.setSelectedIndex(secionIDFromPanoFullScreen);
            secionIDFromPanoFullScreen = -1;
        }
    }

    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        imageView.getWidth();
        imageView.getHeight();
        imageView.getX();
        imageView.getY();
    }

    ImageView fullScreenBtn;

    /**
     * Shared with the price and parking loaders; entries are reset in place on a game change
     * rather than replaced.
     */
    TreeMap<String,TXSectionData> sectionsData;
    ArrayList<TXSectionsListDO> sectionsDataList;
    /**
     * Both are singletons, so filter and cart state outlive this screen and are re-read on each
     * resume.
     */
    TXFilterModel filterModel = TXFilterModel.getInstance();
    TXCartModel cartDataContainer = TXCartModel.getInstance();
    FiltersFragment filtersFragment;
    CartFragment cartFragment;
    CalendarFragment calendarFragment;

    LinearLayout blacOverlayLayout;
    /**
     * Read from HomeActivityV2 when the activity is constructed; its section map becomes
     * sectionsData and is read again in clearConflictingSeats.
     */
    TicketJSON ticket = HomeActivityV2.Companion.getTicket();
    SVGParserArena svgParser;
    SVGImageViewArena imageView;
    StreetViewPanorama panorama;
    /**
     * isSVGLoaded is set in onSVGLoadedUIThread and isTMDataBeforeSVGLoaded in onDataLoaded when
     * data arrives before the map; together they let whichever finishes last run the final fill.
     */
    boolean isSVGLoaded;
    boolean isTMDataBeforeSVGLoaded;
    boolean isDataLoaded = false;

    /**
     * Only fullScreenBtn is handled; taps on the map view also reach here through its click
     * listener and are ignored.
     */
    @Override
    public void onClick(View view)
    {
        if(view == fullScreenBtn)
        {

            final Intent intent = new Intent(getApplicationContext(), PanoFullScreenActivity.class);
            Gson gs = new Gson();
            // The current list rows are sent as JSON through Gson for the full-screen view.
            intent.putExtra(PanoFullScreenActivity.DATA_LIST,gs.toJson(sectionsDataList));

            // With an empty section index map there is nothing to show, so nothing starts.
            if(filterModel != null && filterModel.getSectionsListHashMap() != null) {
                if (filterModel.getSectionsListHashMap().size() == 0) {
                    return;
                }
            }
            // With no section selected, the full-screen view gets index 0, an empty section id,
            // and the same default pano and bearing used in onStreetViewPanoramaReady. A selected
            // section that the filter has left out of the list also gets index 0.
            Integer sectionListIndex = (currentPath == null)?(null):(filterModel.getSectionsListHashMap().get(currentPath.id));
            intent.putExtra(PanoFullScreenActivity.SECTION_ID_INT, (sectionListIndex == null)?(0):(sectionListIndex));
            intent.putExtra(PanoFullScreenActivity.SECTION_ID,((currentPath == null)?(""): (currentPath.ID())));

            if(currentPath == null)
            {
                intent.putExtra(PANO_ID,"6BewiQ9IiSsAAAQY_-8BHw");
                intent.putExtra(PANO_HEADING,143.71542f);
                intent.putExtra(PANO_PITCH,7.639678f);
            }
            else {
                intent.putExtra(PANO_ID,sectionsData.get(currentPath.id).panoId);
                TXSectionData sectionData = sectionsData.get(currentPath.id);
                intent.putExtra(PANO_HEADING,sectionData.heading);
                intent.putExtra(PANO_PITCH,sectionData.pitch);
            }

            // The loading animation stays visible until onResume hides it on return, which happens
            // only once data has loaded and the parser has paths.
            loadingAnimation.setVisibility(View.VISIBLE);
            (new Thread(){
                public void run() {
                    super.run();
                    startActivity(intent);
                }
            }).start();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Turns the raw touches passed from onTouch into taps reported back through OnClickEvent.
     */
    ClickGesture clickGesture = new ClickGesture();
    /**
     * Empty until onCreateFromParent sets it; performOnGameChangeOperation updates it to the new
     * event.
     */
    String currentEventId = "";
    String PREF_ID =  "PREF_ID_ARENA_MAP";

    /**
     * Converts density-independent pixels to pixels and truncates; at a density of 2.0, 16 dp
     * gives 32.
     */
    int toPixels(int dp, DisplayMetrics displayMetrics)
    {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    /**
     * Splits a total layout weight of 10 between the three stacked views: the list gets
     * targetTotalHeight times 10 and the rest is shared 65 to 35 between map and panorama. Example
     * for 0.33: list 3.3, remaining 6.7, map 4.355, panorama 2.345. Width -1 is MATCH_PARENT and
     * height 0 lets the weight set each height.
     */
    void resizeWithoutAnimation(float targetTotalHeight)
    {

        final View svgParent = this.findViewById(R.id.svg_view_layout);
        final View streetViewParent = findViewById(R.id.streetviewpanorama_arena_parent);
        final View sectionsList = sectionsListView.view;
        float p3 = targetTotalHeight*10;
        float remaining = 10.0f-p3;
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(-1, 0, remaining*0.65f);
        svgParent.setLayoutParams(params1);
        svgParent.requestLayout();

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-1, 0, remaining*0.35f);
        streetViewParent.setLayoutParams(params2);
        streetViewParent.requestLayout();

        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(-1, 0, p3);
        sectionsList.setLayoutParams(params3);
        sectionsList.requestLayout();

    }
    boolean isResized = false;

    /**
     * Only the first call animates, over 1000 ms from fixed start weights of 7, 3 and 1 to the
     * same targets resizeWithoutAnimation computes. isResized is never set back to false in this
     * class, so each later call jumps straight to its targets.
     */
    void ResizeSectionsList(float targetTotalHeight)
    {

        final View svgParent = this.findViewById(R.id.svg_view_layout);
         final View streetViewParent = findViewById(R.id.streetviewpanorama_arena_parent);
        final View sectionsList = sectionsListView.view;

        if(isResized)
        {
            resizeWithoutAnimation(targetTotalHeight);
            return;
        }
        // Set before the animators start, so a call during the animation jumps to the new targets
        // instead of starting another animation.
        isResized = true;
        ValueAnimator va1 = ValueAnimator.ofFloat(7.0f, (10.0f-targetTotalHeight*10)*0.65f);
        int mDuration = 1000; //in millis
        va1.setDuration(mDuration);
        va1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float progress = (float)animation.getAnimatedValue();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 0, progress);
                svgParent.setLayoutParams(params);
                svgParent.requestLayout();
            }
        });

        va1.start();

        ValueAnimator va2 = ValueAnimator.ofFloat(3.0f, (10.0f-targetTotalHeight*10)*0.35f);
        int mDuration1 = 1000; //in millis
        va2.setDuration(mDuration1);
        va2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float progress = (float)animation.getAnimatedValue();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 0, progress);
                streetViewParent.setLayoutParams(params);
                streetViewParent.requestLayout();
            }
        });
        va2.start();

        ValueAnimator va3 = ValueAnimator.ofFloat(1, (targetTotalHeight*10));
        int mDuration2 = 1000; //in millis
        va3.setDuration(mDuration2);
        va3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float progress = (float)animation.getAnimatedValue();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 0, progress);
                sectionsList.setLayoutParams(params);
                sectionsList.requestLayout();
                // Re-applies the current list selection on each frame as the list grows, and once
                // more when the animation ends.
                sectionsListView.setSelectedIndex(sectionsListView.getSelectedIndex());
            }
        });
        va3.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                sectionsListView.setSelectedIndex(sectionsListView.getSelectedIndex());
            }
        });
        va3.start();

    }



    /**
     * Returning false leaves the event unconsumed, so the view's own touch handling and its click
     * listener still run after the image view and clickGesture have seen it.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        imageView.onTouch(view, event);
        clickGesture.onTouch(event);
        return false;
    }


    /**
     * Looks up a raw resource named "section" plus the section ID, for example section101 for ID
     * "101"; getIdentifier returns 0 when there is none, so a missing file shows an alert instead.
     * currentPath must be set before this is called.
     */
    private void loadSection() {

        int resourseID = imageView.getContext().getResources().getIdentifier("section" + currentPath.ID(),
                "raw", imageView.getContext().getPackageName());
        if (resourseID > 0) {

            final Intent intent = new Intent(getApplicationContext(), SectionsActivity.class);
            intent.putExtra(SectionsActivity.FILE_NAME, "section" + currentPath.ID());
            intent.putExtra(SectionsActivity.TITLE, currentPath.ID());
            intent.putExtra(SectionsActivity.SECTION_ID, currentPath.ID());
            // Pano id, heading and pitch come from the section map entry for the current path.
            intent.putExtra(PANO_ID, sectionsData.get(currentPath.id).panoId);
            TXSectionData sectionData = sectionsData.get(currentPath.id);
            intent.putExtra(PANO_HEADING,sectionData.heading);
            intent.putExtra(PANO_PITCH,sectionData.pitch);
            loadingAnimation.setVisibility(View.VISIBLE);
            (new Thread(){
                public void run() {
                    super.run();
                    startActivity(intent);
                }
            }).start();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(imageView.getContext());
            builder.setMessage("Section"+currentPath.ID()+" not found");
            builder.setCancelable(true);
            builder.create().show();
        }
    }


    /**
     * Stores the panorama and moves it to the default scene. The camera is applied from the change
     * listener once the position has loaded, over 600 ms; later selections replace this listener
     * with their own. User street navigation is switched off.
     */
    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama streetViewPanorama) {
        panorama = streetViewPanorama;
        panorama.setPosition("6BewiQ9IiSsAAAQY_-8BHw");
        final StreetViewPanoramaCamera camera = new StreetViewPanoramaCamera.Builder()
                .zoom(panorama.getPanoramaCamera().zoom)
                .bearing(143.71542f)
                .tilt(0f)
                .build();
        panorama.setOnStreetViewPanoramaChangeListener(new StreetViewPanorama.OnStreetViewPanoramaChangeListener() {
            @Override
            public void onStreetViewPanoramaChange(StreetViewPanoramaLocation panoramaLocation) {
                if (panoramaLocation != null) {
                    panorama.animateTo(camera, 600);

                }

            }
        });
        panorama.setUserNavigationEnabled(false);
    }


    /**
     * Registers at UI rate; onPause and onStop unregister, so this runs again from onResume and
     * from the delayed EnableSensor task.
     */
    private void enableSensor()
    {
        if (mSensorManager != null)
        {
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * The runnable's Handler posts to the main looper, so run() may be called from a background
     * thread. The listener is registered 6000 ms later, if the screen is still resumed.
     */
    public class EnableSensor implements Runnable{

        @Override
        public void run() {
            // Only the posting thread is lowered in priority; the delayed task itself runs on the
            // main looper.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
                        enableSensor();
                }
            },6000);
        }
    }

    /**
     * Parses the arena map off the main thread. The constructor runs on the thread that creates
     * the object, so svgParser is set there; run stores the parsed drawing in svg, which
     * onImageViewClicked uses for hit tests.
     */
    class SVGLoadingThread extends Thread{
        public SVGLoadingThread(ArenaMapActivity iSVG)
        {
            svgParser = new SVGParserArena();
            svgParser.addListener(iSVG);
        }

        public void run()
        {
            svg = svgParser.getSVGFromResource(getResources(), R.raw.bird_view_final,"#4e4e4e");
        }
    }

    /**
     * Message code used when posting the parsed paths to mHandler.
     */
    final static int SVG_LOADED = 1;
    /**
     * The selected section's path, or null when nothing is selected; onResume, onClick and
     * loadSection read it, and a game change sets it back to null.
     */
    TXPathData currentPath = null;


    /**
     * Section id to clickable path, filled in ONSVGLoaded and handed to the filter model.
     */
    HashMap<String, TXPathData> pathDataHashMap = new HashMap<String, TXPathData>();


    /**
     * Gives each clickable path its fill, selected and disabled colours, indexes it by id and
     * disables it, so a tap on it is ignored until the path is enabled; the list is then passed to
     * mHandler for the main thread. sectionsDataList starts empty here and is filled by
     * onDataLoaded.
     */
    @Override
    public void ONSVGLoaded(TXSVGParser parser, ArrayList<TXPathData> arrayList) {
        sectionsDataList = new ArrayList<TXSectionsListDO>();
        for(int i = 0; i < svgParser.clickablePathsList.size(); i++)
        {
            svgParser.clickablePathsList.get(i).setFillColor("3C3C3C");
            svgParser.clickablePathsList.get(i).setSelectedColor("353535");
            svgParser.clickablePathsList.get(i).setDisabledColorInt("737478");
            pathDataHashMap.put(svgParser.clickablePathsList.get(i).id, svgParser.clickablePathsList.get(i));
            svgParser.clickablePathsList.get(i).setEnabled(false);
        }
        filterModel.setSVGPathDataHashMap(pathDataHashMap);
        mHandler.obtainMessage(SVG_LOADED, arrayList).sendToTarget();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The gyroscope and filter listeners are removed whenever the screen leaves the
        // foreground. onResume registers them again.
        mSensorManager.unregisterListener(this,mSensor);
        filterModel.addListener(null);
    }

    /**
     * Sets isSVGLoaded before anything else so onDataLoaded passes its SVG check; if the price
     * data already arrived, its deferred pass runs now. The map is then fitted and centred.
     */
    void onSVGLoadedUIThread(ArrayList<TXPathData> arrayList)
    {
        isSVGLoaded = true;
        if(isTMDataBeforeSVGLoaded)
        {
            onDataLoaded();
        }
        sectionsListView.setData(sectionsDataList);
        imageView.setSVGParser(svgParser);

        svgParser.getDimensionsRect();
        imageView.setDefaultDimenstions(svgParser.getDimensionsRect());
        imageView.fitToScreen(2, 1);
        // Centres the scaled drawing in the view. Example: view width 1000, default SVG width 400
        // and scale 2 give x = (1000 - 800) / 2 = 100.
        imageView.setPosition((imageView.getWidth()-imageView.getSvgDefaultWidth()*imageView.getScale())/2,(imageView.getHeight() - imageView.getSvgDefaultHeight()*imageView.getScale())/2);
    }


    /**
     * Returns null when the id has no path in the map. Otherwise builds a list row with the price
     * label "$" followed by String.valueOf of the minimum price, the id, the available seat count
     * and the pano id.
     */
    TXSectionsListDO addSectionIntoList(String sectionId)
    {
        TXPathData sectionPath = pathDataHashMap.get(sectionId);
        if(sectionPath == null)
            return null;
        String panoId = "";
        if(sectionsData.get(sectionId)!=null)
            panoId = sectionsData.get(sectionId).panoId;
        return new TXSectionsListDO(sectionId, "$" + String.valueOf(sectionsData.get(sectionId).getMinPrice()), sectionId, String.valueOf(sectionsData.get(sectionId).getAvailabeSeatsCount()), panoId);
    }

    int previousSectionListIndex = -1;

    /**
     * A second tap on the same row opens the section through loadSection, using currentPath from
     * the earlier tap, before the selection is updated below. Otherwise the row's path becomes
     * currentPath, is highlighted alone on the map, and the panorama moves to the section's scene.
     */
    private void onSectionListClicked(int index)
    {
        if(previousSectionListIndex == index)
        {
            loadSection();
        }
        previousSectionListIndex = index;

        currentPath = pathDataHashMap.get(sectionsListView.getData().get(index).id);

        if(svgParser == null || svgParser.clickablePathsList == null)
        {
            return;
        }
        for(int i = 0; i < svgParser.clickablePathsList.size(); i++)
        {
            svgParser.clickablePathsList.get(i).setIsSelected(false);
        }
        currentPath.setIsSelected(true);
        imageView.isDirty = true;
        imageView.invalidate();

        TXSectionData sectionData = null;
        // Without section data or a ready panorama the map highlight still happens, but the
        // panorama move and analytics are skipped.
        if (null == sectionsData.get(sectionsListView.getData().get(index).id) || panorama == null) {
            return;
        }
        String panoId = sectionsData.get(sectionsListView.getData().get(index).id).panoId;
        sectionData = sectionsData.get(sectionsListView.getData().get(index).id);
        panorama.setPosition(panoId);

        calculateRotationAngle(currentPath.id);


        StreetViewPanoramaOrientation.Builder builder1 = StreetViewPanoramaOrientation.builder();
        builder1.bearing(rotationAngle);
        StreetViewPanoramaOrientation pano =  builder1.build();


        // Builder calls apply in order: orientation sets the bearing from rotationAngle, replacing
        // the heading set just before, and tilt(-10) then overrides the orientation's tilt.
        final StreetViewPanoramaCamera camera = new StreetViewPanoramaCamera.Builder()
                .zoom(panorama.getPanoramaCamera().zoom)
                .bearing(sectionData.heading)
                .orientation(pano)
                .tilt(-10f)
                .build();
        // The camera is applied when the new position has loaded; this listener replaces any
        // earlier one, so only the latest selection's camera is used.
        panorama.setOnStreetViewPanoramaChangeListener(new StreetViewPanorama.OnStreetViewPanoramaChangeListener() {
            @Override
            public void onStreetViewPanoramaChange(StreetViewPanoramaLocation panoramaLocation) {
                if (panoramaLocation != null) {
                    panorama.animateTo(camera, 0);
                }
            }
        });

        // Both analytics calls label the tap with the section id under the sections view category.
        addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_SECTIONLIST_) + sectionData.id, this.getResources().getString(R.string.ANALYTICS_VIEWTIX_SECTIONS));
        TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_SECTIONLIST_) + sectionData.id, this.getResources().getString(R.string.ANALYTICS_VIEWTIX_SECTIONS));
    }


    /**
     * Converts the tap from view pixels to drawing coordinates by dividing by the scale and adding
     * the position: a tap at x = 300 with scale 2 and positionX 50 tests x = 200. A miss or a
     * disabled section is ignored.
     */
    private void onImageViewClicked(float x, float y)
    {


        Log.w("OnTouch ", Float.toString(imageView.getPositionX()) + " " + Float.toString(imageView.getPositionY()));
        TXPathData pathData = svg.HitTest(svgParser, x/imageView.getScale() + imageView.getPositionX(), y / imageView.getScale() + imageView.getPositionY());
        if(pathData == null )
            return;
        if(pathData.getEnabled() == false)
        {
            return;
        }
        // Kept in a field because the dialog listener below needs the path after the user answers.
        clickedPath = pathData;
        if(!clickedPath.getIsInFilter()) {
            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(ArenaMapActivity.this);
            alertDialogBuilder.setCancelable(false)
                    .setMessage("This section doesn't match the filters you applied. Do you still like to see the available seats")
                    .setPositiveButton("Yes", filteredSectionDialogListener)
                    .setNegativeButton("No", filteredSectionDialogListener)
                    .show();
        }else{
            imageViewPostFilterCheckClick(pathData);
        }
    }
    TXPathData clickedPath;
    /**
     * Yes clears every filter and then selects the remembered path; No leaves filters and
     * selection unchanged.
     */
    DialogInterface.OnClickListener filteredSectionDialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    filterModel.resetFilters();
                    imageViewPostFilterCheckClick(clickedPath);
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    break;
            }
        }
    };


    /**
     * A tap on the section already selected opens it with loadSection. A new section becomes
     * currentPath on the activity and the image view, its list row is selected, it is highlighted
     * alone, the panorama turns toward it and the list is sized to weight 3.3 of 10.
     */
    void imageViewPostFilterCheckClick(TXPathData pathData)
    {
        imageView.isDirty = true;
        addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_SECTIONMAP_) + pathData.id, ArenaMapActivity.this.getResources().getString(R.string.ANALYTICS_VIEWTIX_SECTIONS));
        TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_SECTIONMAP_) + pathData.id, ArenaMapActivity.this.getResources().getString(R.string.ANALYTICS_VIEWTIX_SECTIONS));

        if (pathData != currentPath )
        {
            if(pathData!=null) {


                currentPath = pathData;
                imageView.currentPath = currentPath;

                if(null == filterModel.getSectionsListHashMap())
                    return;

                // previousSectionListIndex is set too, so a following tap on that same list row
                // opens the section.
                int index = filterModel.getSectionsListHashMap().get(currentPath.id);
                sectionsListView.setSelectedIndex(index);
                previousSectionListIndex = index;


                for(int i = 0; i < svgParser.clickablePathsList.size(); i++)
                {
                    svgParser.clickablePathsList.get(i).setIsSelected(false);
                }
                currentPath.setIsSelected(true);

                TXSectionData sectionData = null;
                sectionData = sectionsData.get(pathData.id);
                if (null != sectionData && null != panorama) {
                    panorama.setPosition(sectionData.panoId);

                    calculateRotationAngle(currentPath.id);


                    StreetViewPanoramaOrientation.Builder builder1 = StreetViewPanoramaOrientation.builder();
                    builder1.bearing(rotationAngle);
                    StreetViewPanoramaOrientation pano =  builder1.build();

                    // Unlike a list tap, no heading is used here; the bearing comes only from
                    // rotationAngle.
                    final StreetViewPanoramaCamera camera = new StreetViewPanoramaCamera.Builder()
                            .zoom(panorama.getPanoramaCamera().zoom)
                            .orientation(pano)
                            .tilt(-10f)
                            .build();

                    panorama.setOnStreetViewPanoramaChangeListener(new StreetViewPanorama.OnStreetViewPanoramaChangeListener() {
                        @Override
                        public void onStreetViewPanoramaChange(StreetViewPanoramaLocation panoramaLocation) {
                            if (panoramaLocation != null) {
                                panorama.animateTo(camera, 0);
                            }

                        }
                    });
                }

                ResizeSectionsList(0.33f);
                imageView.invalidate();
            }
        }
        else
        {

            loadSection();
        }
    }


    /**
     * Picks a fixed bearing by section id; ids outside the listed groups, such as 111 to 114, 213,
     * 214, 301 to 304, 314 and 315, get 0. Example: "109" falls in the second group and gives -60.
     */
    private void calculateRotationAngle(String sectionId) {

        if (sectionId.equalsIgnoreCase("101") || sectionId.equalsIgnoreCase("102") ||
                sectionId.equalsIgnoreCase("103") || sectionId.equalsIgnoreCase("104") ||
                sectionId.equalsIgnoreCase("105") || sectionId.equalsIgnoreCase("106") ||
                sectionId.equalsIgnoreCase("107")) {
            rotationAngle = -130;
        } else if(sectionId.equalsIgnoreCase("108") || sectionId.equalsIgnoreCase("109") ||
                sectionId.equalsIgnoreCase("110")) {
            rotationAngle = -60;
        } else if(sectionId.equalsIgnoreCase("115") || sectionId.equalsIgnoreCase("116") ||
                sectionId.equalsIgnoreCase("117") || sectionId.equalsIgnoreCase("118") ||
                sectionId.equalsIgnoreCase("119") || sectionId.equalsIgnoreCase("120") ||
                sectionId.equalsIgnoreCase("121")) {
            rotationAngle = -270;
        } else if(sectionId.equalsIgnoreCase("122") || sectionId.equalsIgnoreCase("123") ||
                sectionId.equalsIgnoreCase("124")) {
            rotationAngle = 180;
        } else if(sectionId.equalsIgnoreCase("201") || sectionId.equalsIgnoreCase("202") ||
                sectionId.equalsIgnoreCase("203") || sectionId.equalsIgnoreCase("204") ||
                sectionId.equalsIgnoreCase("205") || sectionId.equalsIgnoreCase("206") ||
                sectionId.equalsIgnoreCase("207") || sectionId.equalsIgnoreCase("208") ||
                sectionId.equalsIgnoreCase("209") || sectionId.equalsIgnoreCase("210")) {
            rotationAngle = 50;
        } else if(sectionId.equalsIgnoreCase("211") || sectionId.equalsIgnoreCase("212")) {
            rotationAngle = 120;
        } else if(sectionId.equalsIgnoreCase("215") || sectionId.equalsIgnoreCase("216") ||
                sectionId.equalsIgnoreCase("217") || sectionId.equalsIgnoreCase("218") ||
                sectionId.equalsIgnoreCase("222")) {
            rotationAngle = 220;
        } else if(sectionId.equalsIgnoreCase("219") || sectionId.equalsIgnoreCase("220") ||
                sectionId.equalsIgnoreCase("221")) {
            rotationAngle = 250;
        } else if(sectionId.equalsIgnoreCase("322") || sectionId.equalsIgnoreCase("323") ||
                sectionId.equalsIgnoreCase("324") || sectionId.equalsIgnoreCase("325") ||
                sectionId.equalsIgnoreCase("326") || sectionId.equalsIgnoreCase("327") ||
                sectionId.equalsIgnoreCase("328") || sectionId.equalsIgnoreCase("329") ||
                sectionId.equalsIgnoreCase("330")) {
            rotationAngle = -75;
        } else if(sectionId.equalsIgnoreCase("316") || sectionId.equalsIgnoreCase("317") ||
                sectionId.equalsIgnoreCase("318") || sectionId.equalsIgnoreCase("319") ||
                sectionId.equalsIgnoreCase("320") || sectionId.equalsIgnoreCase("321")) {
            rotationAngle = -180;
        } else if(sectionId.equalsIgnoreCase("305") || sectionId.equalsIgnoreCase("306") ||
                sectionId.equalsIgnoreCase("307") || sectionId.equalsIgnoreCase("308") ||
                sectionId.equalsIgnoreCase("309") || sectionId.equalsIgnoreCase("310") ||
                sectionId.equalsIgnoreCase("311") || sectionId.equalsIgnoreCase("312") ||
                sectionId.equalsIgnoreCase("313")) {
            rotationAngle = 60;
        } else {

            rotationAngle = 0;
        }

        Log.d("rotationAngle", String.valueOf(rotationAngle));
    }

    /**
     * Routes clicks by the identity of the source: the sections list passes its row index as data,
     * clickGesture passes the tap coordinates, and other sources are ignored.
     */
    @Override
    public void OnClickEvent(int data, Object source, float x, float y) {

        if(source == sectionsListView)
        {
            onSectionListClicked(data);
        }

        else if (source == clickGesture)
        {
            onImageViewClicked(x, y);
        }
    }

    /**
     * The parameter named panel shadows the field, so the field is reached as this.panel. A
     * visible panel gives the list viewHeight as its share of the weight (0.5 gives 5 of 10);
     * hiding returns to 0.33 only after a resize has happened.
     */
    @Override
    public void onVisibilityChanged(Object panel, boolean visible, float viewHeight) {
        if (visible)
        {
            ResizeSectionsList(viewHeight);
        }
        else
        {
            if(isResized)
                ResizeSectionsList(0.33f);
        }

        // The ticket panel hides while another panel is visible and shows again when it closes.
        this.panel.getView().setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Redraws the ticket panel after a cart item has been removed.
     */
    @Override
    public void onTrashBtnClicked(TXCartData cartData)
    {
        panel.update();

    }

    @Override
    public void onParkingTrashBtnClicked(TXCartData cartData)
    {
    }

    /**
     * Runs in three stages. After a fresh start the first call creates the parking loader and
     * returns. A later call before the SVG is parsed only records that data came first, and
     * onSVGLoadedUIThread calls again. Any later call fills the filter model, list and panels,
     * hides the loading animation, removes cart seats no longer open and shows the no-seats alert
     * at most once per game.
     */
    @Override
    public void onDataLoaded() {

        if(!isParkingLoadInitiated)
        {
            isParkingLoadInitiated = true;
            parkingInfo = new TMParkingInfo(cartDataContainer.getParkingEventId(), sectionsData);
            parkingInfo.addListener(this);
            return;
        }
        if(isSVGLoaded == false)
        {
            isTMDataBeforeSVGLoaded  = true;
            return;
        }

        filterModel.setData();
        filtersFragment.update();
        sectionsDataList = filterModel.getSectionsDOList();
        sectionsListView.setData(sectionsDataList);

        panel.update();

        imageView.isDirty     = true;
        imageView.invalidate();
        loadingAnimation.setVisibility(View.INVISIBLE);

        isDataLoaded = true;

        // Seats already in the cart are checked against the newly loaded availability.
        if (cartDataContainer.getCartList().size() > 0) {

            clearConflictingSeats();
        }

        // isNoSeatAlertShown stops a loop: the alert's OK button calls onDataLoaded again, which
        // reaches this check a second time.
        if(sectionsDataList.size() == 0 && !isNoSeatAlertShown) {
            displayAlertDialogWhenNoSeatsAvailable();
            isNoSeatAlertShown = true;
        }
    }

    /**
     * The Tracker event has its action fixed to "TAP", the given action text as its label and a
     * value of 1.
     */
    public void addGoogleAnalytics(String action, String category)
    {
        Tracker t = ((AnalyticsSampleApp) this.getApplicationContext()).getTracker(
                AnalyticsSampleApp.TrackerName.APP_TRACKER);
        t.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction("TAP")
                .setLabel(action)
                .setValue(1)
                .build());
    }

    /**
     * Once the parking load has started, an error lets the screen finish loading without it by
     * running onDataLoaded. Before that, an error shows the no-seats alert, whose OK then calls
     * onDataLoaded and so starts the parking load.
     */
    @Override
    public void onError() {

        if(isFinishing())
            return;

        if(isParkingLoadInitiated)
        {
            onDataLoaded();

        }  else {

            displayAlertDialogWhenNoSeatsAvailable();
        }
    }

    /**
     * Reset to false by performOnGameChangeOperation so the next load creates a new parking
     * loader.
     */
    boolean isParkingLoadInitiated = false;

    /**
     * Shown only when the connection check passes; offline, nothing is shown and loading does not
     * continue from here. The dialog cannot be dismissed without OK, which calls onDataLoaded.
     */
    private void displayAlertDialogWhenNoSeatsAvailable(){

        if(MavsNetworkConnection.checkConnection(getApplicationContext())) {
            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(ArenaMapActivity.this);
            alertDialogBuilder.setTitle(NO_SEATS_AVAILABLE);
            alertDialogBuilder
                    .setMessage(NO_SEATS_AVAILABLE_MESSAGE)
                    .setCancelable(false)
                    .setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface ddialog, int id) {
                                    onDataLoaded();
                                }
                            });
            if (!isFinishing()) {
                androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        }
    }

    private static final String NO_SEATS_AVAILABLE = "No Seats Available";
    private static final String NO_SEATS_AVAILABLE_MESSAGE = "There are no seats available for this game now. Please check later.";

    /**
     * Removes cart entries whose seat is now missing or not open. They are gathered first and
     * removed in a second loop, so the cart list is not changed while it is being indexed.
     */
    void clearConflictingSeats()
    {

        ArrayList<TXCartData> updatedCartDatalist = cartDataContainer.getCartList();
        TreeMap<String, TXSectionData> cartSections = ticket.getSectionData();

        TXCartData cartData;
        ArrayList<TXCartData> unavailableSelectedList = new ArrayList<>();

        //logic to remove conflicting seats
            for (int selectedCount = 0; selectedCount < updatedCartDatalist.size(); selectedCount++) {
                cartData = updatedCartDatalist.get(selectedCount);

                TXSectionData sectionData = cartSections.get(cartData.sectionId);

                String rowNo = cartData.rowId;
                String seatNo = cartData.seatId;

                // Spaces are removed before parsing, so a seat id of " 12" becomes 12; what
                // remains must be a valid integer.
                String modifiedSeatNo = seatNo.replaceAll(" ", "");

                HashMap<String, TXRowData> rowHashMap = sectionData.getRowHashMap();
                TXRowData rowData = rowHashMap.get(rowNo);

                HashMap<Integer, TXSeatData> seatsHashMap = rowData.getSeatsHashMap();
                TXSeatData seatData = seatsHashMap.get(Integer.parseInt(modifiedSeatNo));

                if (null == seatData || false == seatData.isOpen)//check if seat is available or not
                {
                    unavailableSelectedList.add(cartData);
                }
            }

        for(int index = 0; index < unavailableSelectedList.size(); index++)
        {
            cartDataContainer.removeCartData(unavailableSelectedList.get(index));
        }
        panel.update();
    }

    private boolean isNoSeatAlertShown = false;
    private String seatsClassOnEventChanged = "";

    /**
     * A game change does not reload at once: the user first picks a seat count, and Cancel leaves
     * the current game and data untouched.
     */
    @Override
    public void onGameChanged(TXEventObject eventObj) {
            displaySeatClassSelectionAlertDialog(eventObj);
    }

    /**
     * The second option is preselected and seatsClassOnEventChanged starts with that same label,
     * so pressing OK without choosing uses it.
     */
    public void displaySeatClassSelectionAlertDialog(final TXEventObject eventObj){

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ArenaMapActivity.this);
        builder.setTitle("Please select how many seats you would like to purchase?");

        final CharSequence[] seatsArray =  {GlobalConstants.ONE_SEAT, GlobalConstants.TWO_SEATS,
                GlobalConstants.THREE_SEATS, GlobalConstants.FOUR_SEATS, GlobalConstants.FIVE_SEATS,
                GlobalConstants.SIX_SEATS};
        seatsClassOnEventChanged = seatsArray[1].toString();
        builder.setSingleChoiceItems(seatsArray, 1,  new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                seatsClassOnEventChanged = seatsArray[which].toString();
            }
        });

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isNoSeatAlertShown = false; //reset if alert was shown previously.
                // The chosen label is mapped to its hold code, which performOnGameChangeOperation
                // hands to priceInfo.
                seatClassFromIntent = getClassOfSeat(seatsClassOnEventChanged);
                performOnGameChangeOperation(eventObj);
            }
        });

        builder.setNegativeButton("Cancel", null);

        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Resets each section's data, clears the selection and list state, disables every path and
     * moves the panorama back to the default scene. Setting the class name before reset makes the
     * new price load use the chosen seat count, and clearing isParkingLoadInitiated makes the next
     * onDataLoaded start a fresh parking load.
     */
    private void performOnGameChangeOperation(TXEventObject eventObj){

        isParkingLoadInitiated = false;
        //Refresh whole data and request new data for the selected game!
        Iterator<String> sectionDataIterator = sectionsData.keySet().iterator();

        while(sectionDataIterator.hasNext()) {
            String key = sectionDataIterator.next();
            sectionsData.get(key).reset();
        }
        loadingAnimation.setVisibility(View.VISIBLE);
        sectionsDataList = new ArrayList<>();
        // Cleared so the first list tap for the new game only selects a row.
        previousSectionListIndex = -1;
        currentPath = null;
        //Reset map camera

        panorama.setPosition("6BewiQ9IiSsAAAQY_-8BHw");
        StreetViewPanoramaCamera camera = new StreetViewPanoramaCamera.Builder()
                .zoom(panorama.getPanoramaCamera().zoom)
                .bearing(143.71542f)
                .tilt(0f)
                .build();

        for (int index = 0; index < svgParser.clickablePathsList.size(); index++) {
            svgParser.clickablePathsList.get(index).setEnabled(false);
            svgParser.clickablePathsList.get(index).setIsSelected(false);
        }

        ArrayList<TXCartData>	cartList = cartDataContainer.getCartList();

        calendarFragment.setSelectedIndex(cartList.indexOf(eventObj));

        currentEventId = eventObj.id;
        priceInfo.setClassName(seatClassFromIntent);
        priceInfo.reset(eventObj.id);
    }

    /**
     * Re-reads the filtered rows and redraws the list, panels and map each time the filter model
     * reports a change.
     */
    @Override
    public void onFilterUpdated() {
            sectionsDataList = filterModel.getSectionsDOList();
            sectionsListView.setData(sectionsDataList);
            panel.update();
            filtersFragment.update();
            imageView.isDirty = true;
            imageView.invalidate();
    }

    /**
     * The dialog cannot be cancelled; OK clears every filter, bringing the full section set back.
     */
    @Override
    public void onFilterEmpty() {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(ArenaMapActivity.this);
        alertDialogBuilder.setCancelable(false).setTitle("No Seats Found.").setMessage("No seats match your filter criteria. Please try a different filter.")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        filterModel.resetFilters();
                    }
                }).show();
    }


    /******All gyroscope code starts*/
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Gyroscope values are rotation rates about x, y and z. A y rate larger than twice |x|
        // plus |z| turns the bearing by -5 times that rate: y = 0.4, x = 0.1, z = 0.05 passes (0.4
        // > 0.25) and turns it by -2. An x rate that dominates the same way tilts by 5 times it.
        // Both tests cannot pass for one event.
        if (panorama != null) {
            double MinRotation = 1;
            double xAxis = sensorEvent.values[0];
            double yAxis = sensorEvent.values[1];
            double zAxis = sensorEvent.values[2];

            double isRotateNorthSouth = StrictMath.abs(yAxis);
            double isRotateEastWest = StrictMath.abs(xAxis);
            float bearing = 0;
            float tilt = 0;
            if (isRotateNorthSouth > ((2 * StrictMath.abs(xAxis)) + StrictMath.abs(zAxis))) {
                bearing = panorama.getPanoramaCamera().getOrientation().bearing;
                bearing = bearing + (float) (yAxis * -1) * 5;

                tilt = panorama.getPanoramaCamera().getOrientation().tilt;
                handlePanoViewForGyroChanges(bearing, tilt);
            }

            if (isRotateEastWest > ((2 * StrictMath.abs(yAxis)) + StrictMath.abs(zAxis))) {
                bearing = panorama.getPanoramaCamera().getOrientation().bearing;

                tilt = panorama.getPanoramaCamera().getOrientation().tilt;
                tilt = tilt + (float) (xAxis * MinRotation) * 5;

                // Tilt is clamped to -90..90; the bearing is passed on unclamped.
                if (tilt > 90) {
                    tilt = 90;
                } else if (tilt < -90) {
                    tilt = -90;
                }
                handlePanoViewForGyroChanges(bearing, tilt);
            }
        }
    }

    /**
     * Keeps the current zoom and animates to the new bearing and tilt over 100 ms.
     */
    private void handlePanoViewForGyroChanges(float bearing,float tilt){

        if(panorama == null){
            return;
        }

        final StreetViewPanoramaCamera camera = new StreetViewPanoramaCamera.Builder()
                .zoom(panorama.getPanoramaCamera().zoom)
                .tilt(tilt)
                .bearing(bearing)
                .build();
        panorama.animateTo(camera, 100);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
    /******All gyroscope code ends*/

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        mSensorManager.unregisterListener(this, mSensor);
    }

    /**
     * Only when the intent's activityName extra equals "checkoutFlow", ignoring case, does it show
     * a time's-up alert, log a seat-release tap under the review view and change the loading text.
     * The alert is skipped while the activity is finishing.
     */
    public void timeoutAlert(){
        Intent ithome = getIntent();

        if (ithome.getStringExtra("activityName") != null &&
                ithome.getStringExtra("activityName").equalsIgnoreCase("checkoutFlow")) {

            androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(this);
            alert.setTitle("Sorry, Time's up");
            alert.setMessage("The time to purchase seats has expired. Please try again");
            alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });
            addGoogleAnalytics(this.getResources().getString(R.string.ANALYTICS_TAP_RELEASE_SEATS), this.getResources().getString(R.string.ANALYTICS_VIEW_TIX_REVIEW));
            TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_RELEASE_SEATS), this.getResources().getString(R.string.ANALYTICS_VIEW_TIX_REVIEW));
            loadingAnimation.setLoadingText("Releasing Seats");
            if(!isFinishing())
                alert.show();
        }
       }

    /**
     * setScreenName stays set on the shared tracker, so later hits from that tracker carry this
     * screen name too.
     */
    public void Analytics(String screenName){
        Tracker t = ((AnalyticsSampleApp) getApplication()).getTracker(
                AnalyticsSampleApp.TrackerName.APP_TRACKER);
        t.setScreenName(screenName);
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Releases the map view's resources through destroy when the view was found.
     */
    @Override
    protected  void onDestroy() {
        super.onDestroy();
        if(imageView != null)
            imageView.destroy();
    }

    /**
     * Server-error dialog with no cancel; OK returns to HomeActivityV2 with CLEAR_TOP, which
     * removes the activities above an existing home screen in the task.
     */
    @Override
    public void displayAlert() {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(
                ArenaMapActivity.this);

        // set title
        alertDialogBuilder.setTitle(getResources().getString(R.string.serverErrorTitle));

        // set dialog message
        alertDialogBuilder
                .setMessage(getResources().getString(R.string.serverErrorMessage))
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(ArenaMapActivity.this, HomeActivityV2.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });

        alertDialogBuilder.setCancelable(false);
        // create alert dialog
        if (!isFinishing()) {
            androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();

            // show it
            alertDialog.show();
        }
    }

    /**
     * Same as displayAlert() but shows the caller's message.
     */
    @Override
    public void displayAlert(String message) {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(
                ArenaMapActivity.this);

        // set title
        alertDialogBuilder.setTitle(getResources().getString(R.string.serverErrorTitle));

        // set dialog message
        alertDialogBuilder
                .setMessage(message)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(ArenaMapActivity.this, HomeActivityV2.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });

        alertDialogBuilder.setCancelable(false);
        // create alert dialog
        if (!isFinishing()) {
            androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();

            // show it
            alertDialog.show();
        }
    }
    /**
     * Looks up the schedule entry for the cart model's event id and reports the view with its game
     * id, title and timestamp; when no entry is found nothing is reported.
     */
    public void reportAnalytics(String analyticsText){
        TXCartModel txCartModel = TXCartModel.getInstance();
        ScheduleObject scheduleObj = new ScheduleObject();
        scheduleObj = Utils.getNBAGameID(txCartModel.getEventId());
        if(scheduleObj != null) {
            TixAnalytics tixAnalytics = TixAnalytics.sharedInstance();
            tixAnalytics.reportTicketingViewEvent(analyticsText,
                    txCartModel.getEventId(),
                    scheduleObj.getNbaGameId(),
                    scheduleObj.getGameTitle(),
                    scheduleObj.getGameTimeStamp());
        }


    }
    /**
     * Created in onCreateFromParent; onPostCreate checks it for null before syncing.
     */
    ActionBarDrawerToggle actionBarDrawerToggle;
}
