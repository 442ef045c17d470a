/*
 * Shows one season ticket plan, using the name, description, Ticketmaster event id, parking id and
 * game list passed in by the launching screen. The games fill a list, and Select Seat wraps the
 * plan in a TXEventObject and hands it to the shared TXCartModel. The cart model then calls back
 * into loadArenaMap by reflection, and through ILoadingAnimation to hide the spinner. The activity
 * registers itself with the cart model only while resumed. A Call button asks for confirmation,
 * logs analytics and opens the dialer with a number from MavsTagManager.
 */
package com.zalverix.mavs.seasonTicketing.activities;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.loading.LoadingAnimation;
import com.zalverix.mavs.seasonTicketing.adapters.SeasonGamesListAdapter;
import com.zalverix.mavs.seasonTicketing.dataobjects.TXSeasonGames;
import com.zalverix.mavs.ticketing.activities.ArenaMapActivity;
import com.zalverix.mavs.ticketing.events.IClickEvent;
import com.zalverix.mavs.ticketing.events.ILoadingAnimation;
import com.zalverix.mavs.ticketing.models.TXCartModel;
import com.zalverix.mavs.ticketing.models.dataobjects.TXEventObject;

import java.util.ArrayList;

public class SeasonEventDetails extends AppCompatActivity implements IClickEvent, ILoadingAnimation{

    ListView lvSeasonPlans;
    TextView tvEventName,tvEventDesc,tvEventDetails,tvClose;
    Button btnSelectSeat;

    /**
     * The shared cart singleton, the same instance the lifecycle methods reach through
     * getInstance().
     */
    TXCartModel cartDataContainer = TXCartModel.getInstance();
    ArrayList<TXEventObject> eventList;

    ArrayList<TXSeasonGames> gamesList;
    SeasonGamesListAdapter seasonGamesListAdapter;
    LoadingAnimation loadingAnimation;
    /**
     * Holds this activity so the anonymous Select Seat listener can route through OnClickEvent,
     * the same path the IClickEvent interface defines.
     */
    IClickEvent clickListener;
    String eventName, eventDescription,TMEventName,TMParkingId;
    Button btnCall;

    String acmNumber;
    /**
     * Default handed to MavsTagManager; the value it returns, not this constant, is what gets
     * dialed.
     */
    final String CALL_NUMBER = "5555550100";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_season_event_details);
        clickListener = this;
        // Lets the cart model call disableLoadingAnimation on this screen; onPause clears it and
        // onResume sets it again.
        TXCartModel.getInstance().setiLoadingAnimation(this);

        loadingAnimation = (LoadingAnimation) getFragmentManager().findFragmentById(R.id.loadingAnimation);
        // Hidden at start; shown only after Select Seat is tapped.
        loadingAnimation.setVisibility(View.INVISIBLE);

        ConstraintLayout layout = (ConstraintLayout)findViewById(R.id.cl_seasonEventDetails);
        lvSeasonPlans = (ListView)findViewById(R.id.lvSeasonPlans);
        tvEventName = (TextView)findViewById(R.id.tvStaticEventName);
        tvEventDesc = (TextView)findViewById(R.id.tvDesc);
        btnSelectSeat = (Button)findViewById(R.id.btnSelectSeat);
        tvClose = (TextView)findViewById(R.id.tvClose);
        btnCall = (Button)findViewById(R.id.btnCall);

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // The slide-down animation is used for both the entering and the exiting screen.
                overridePendingTransition(R.anim.close_slide_down,R.anim.close_slide_down);

            }
        });

        Intent mIntent = getIntent();
        if (mIntent != null) {
            // The caller must supply planName, because it is upper-cased below without a null
            // check.
            eventName = mIntent.getStringExtra("planName");
            eventDescription = mIntent.getStringExtra("planEventsDescription");
            TMEventName = mIntent.getStringExtra("planTMEventName");
            TMParkingId = mIntent.getStringExtra("TMParkingId");

            tvEventName.setText(eventName.toUpperCase());
            tvEventDesc.setText(eventDescription);

            //Set adapter for Season events and series events
            gamesList = (ArrayList<TXSeasonGames>)getIntent().getSerializableExtra("gameDetails");
            seasonGamesListAdapter = new SeasonGamesListAdapter(this,gamesList);
            lvSeasonPlans.setAdapter(seasonGamesListAdapter);

            btnSelectSeat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap builds a fresh one-element list, with both id and eventId set from
                    // the Ticketmaster event name.
                    eventList = new ArrayList<TXEventObject>();
                    TXEventObject eventData= new TXEventObject();
                    eventData.id=TMEventName;
                    eventData.eventId=TMEventName;
                    eventData.eventName=eventName;
                    eventData.eventDescription=eventDescription;
                    // The season flag is stored as the string "true", not as a boolean.
                    eventData.isSeasonEvent="true";
                    eventData.parkingId = TMParkingId;

                    eventList.add(eventData);

                    // Position and coordinates are passed as 0 and are not read by OnClickEvent;
                    // only the event object matters.
                    clickListener.OnClickEvent(0,eventList.get(0),0,0);
                    TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_SELECT_SEATS), getResources().getString(R.string.ANALYTICS_VIEW_SEASON_) + TMEventName);

                    addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_VIEW_SEASON_) + TMEventName ,getResources().getString(R.string.ANALYTICS_TAP_SELECT_SEATS));
                    // The spinner is shown after the cart call and stays up until
                    // disableLoadingAnimation or onResume hides it.
                    loadingAnimation.setVisibility(View.VISIBLE);
                }
            });
        }

        TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_SEASON_) + TMEventName);
        addGoogleAnalyticsTag(getResources().getString(R.string.ANALYTICS_VIEW_SEASON_) + TMEventName);

        MavsTagManager mavsTagManager = new MavsTagManager(getApplicationContext(), "MAVS_PHONE_NUMBER", CALL_NUMBER);
        // acmNumber is the number placed in the tel: URI when the user confirms the call.
        acmNumber = mavsTagManager.initTagManager();

        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog alertDialog = new AlertDialog.Builder(SeasonEventDetails.this).create();
                alertDialog.setTitle("Alert");
                alertDialog.setMessage("Are you sure you want to call security?");
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                SharedPreferences loginPref = getSharedPreferences(getResources().getString(R.string.sso_pref),  MODE_PRIVATE);
                                // The profile id defaults to an empty string, so a signed-out user
                                // gets no SSO tap event, only the call-support events.
                                String callSsoId = loginPref.getString(getString(R.string.profileId), "");

                                if (!callSsoId.isEmpty()) {
                                    TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_SSO_ID_) + callSsoId, getResources().getString(R.string.ANALYTICS_VIEW_SEASON_) + TMEventName);
                                    addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_VIEW_SEASON_) + TMEventName, getResources().getString(R.string.ANALYTICS_TAP_SSO_ID_) + callSsoId);
                                }

                                // The TixAnalytics action carries "_" plus the dialed number,
                                // while the Google event below uses the bare tap name.
                                TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_CALL_SUPPORT) + "_" + acmNumber, getResources().getString(R.string.ANALYTICS_VIEW_SEASON_) + TMEventName);
                                addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_VIEW_SEASON_) + TMEventName, getResources().getString(R.string.ANALYTICS_TAP_CALL_SUPPORT));

                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still has to place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + acmNumber));
                                startActivity(intent);
                            }
                        });
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        TXCartModel.getInstance().setiLoadingAnimation(this);
        // Hides a spinner left visible from a Select Seat tap, for example when returning from the
        // arena map.
        loadingAnimation.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause so the cart model has no callback into a screen that is no
        // longer in front.
        TXCartModel.getInstance().setiLoadingAnimation(null);
        super.onPause();
    }

    @Override
    public void OnClickEvent(int position, Object eventObject, float x, float y) {

        TXEventObject item = (TXEventObject) eventObject;

        try {
            // loadArenaMap is looked up by name, so renaming it makes getDeclaredMethod throw
            // NoSuchMethodException. That exception is only printed, so the arena map would not
            // open.
            cartDataContainer.onEventSelected(item,this,this,getClass().getDeclaredMethod("loadArenaMap"));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached through the Method object handed to the cart model in OnClickEvent, not by any
     * direct call in this class.
     */
    public void loadArenaMap() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                Intent mapIntent = new Intent(SeasonEventDetails.this, ArenaMapActivity.class);
                startActivity(mapIntent);
            }
        };
        thread.start();
    }

    @Override
    public void disableLoadingAnimation() {
        loadingAnimation.setVisibility(View.INVISIBLE);
    }

    /**
     * Sends a screen-view hit on the app tracker, with the given name as the screen name.
     */
    public void addGoogleAnalyticsTag(String name)
    {
        Tracker mTracker = ((AnalyticsSampleApp) getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        mTracker.setScreenName(name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * The parameters land swapped: label becomes the category and action becomes the label. For
     * Select Seat, the category is the select-seats tap string and the label is the season view
     * string plus TMEventName. The action is always "TAP" and the value is 1.
     */
    public void addGoogleAnalytics(String action,String label)
    {
        AnalyticsSampleApp application = (AnalyticsSampleApp) getApplicationContext();
        Tracker mTracker=application.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(label)
                .setAction("TAP")
                .setLabel(action)
                .setValue(1).build());
    }
}
