/*
 * Game-day menu that wires image buttons to actions. Each of the five listeners first sends a
 * Google Analytics hit through the app's shared tracker. Mobile tickets opens TMActivity, parking
 * opens MapsActivity, and security sends a CALL event and opens SecurityActivity. Food and
 * beverage opens ArenaTourActivity with LOADFOODANDB set to true, but only when
 * MavsNetworkConnection reports a connection. The gear button only records a screen view, and
 * getUberButton is looked up but gets no listener here.
 */
package com.zalverix.mavs.Gameday;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.MapsActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.SecurityActivity;
import com.zalverix.mavs.TicketMasterSDK.TMActivity;
import com.zalverix.mavs.Util.MavsNetworkConnection;

public class GameDayMenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_day_menu);

        ImageView  getUberButton = (ImageView)findViewById(R.id.getUberButton);
        ImageView  mobileTicketButton = (ImageView)findViewById(R.id.mobileTicketButton);
        ImageView mavGearButton = (ImageView)findViewById(R.id.mavGear);
        ImageView parkingButton = (ImageView)findViewById(R.id.parkingDirection);
        ImageView securityButton = (ImageView)findViewById(R.id.callSecurity);
        ImageView foodButton = (ImageView)findViewById(R.id.foodBev);


        mobileTicketButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get tracker.
                Tracker t = ((AnalyticsSampleApp) getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
                // Set screen name.
                t.setScreenName(getResources().getString(R.string.ANALYTICS_VIEW_GAMEDAY_MOBILETIX));
                // Send a screen view.
                t.send(new HitBuilders.ScreenViewBuilder().build());

                // The intent is built from the application context rather than this activity.
                Intent tmIntent = new Intent(getApplicationContext(), TMActivity.class);
                startActivity(tmIntent);
            }
        });

        mavGearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get tracker.
                Tracker t = ((AnalyticsSampleApp) getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
                // Set screen name.
                t.setScreenName(getResources().getString(R.string.ANALYTICS_VIEW_GAMEDAY_MAVGEAR));
                // Send a screen view.
                t.send(new HitBuilders.ScreenViewBuilder().build());


            }
        });

        // Records the parking screen view before opening the map.
        parkingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get tracker.
                Tracker t = ((AnalyticsSampleApp) getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);

                // Set screen name.
                t.setScreenName(getResources().getString(R.string.ANALYTICS_VIEW_PARKING));
                // Send a screen view.
                t.send(new HitBuilders.ScreenViewBuilder().build());

                // Parking opens the map screen, not the panorama viewer.
                Intent mapsIntent = new Intent(GameDayMenuActivity.this, MapsActivity.class);
                startActivity(mapsIntent);

            }
        });

        // Sends an event instead of a screen view, so security taps are counted under the game-day
        // category rather than as a page.
        securityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get tracker.
                Tracker t = ((AnalyticsSampleApp) getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
                // Build and send an Event.
                t.send(new HitBuilders.EventBuilder().setCategory(getResources().getString(R.string.ANALYTICS_VIEW_GAMEDAY)).setAction("CALL").setLabel(getResources().getString(R.string.ANALYTICS_VIEW_CALLSECURITY)).setValue(1).build());
                Intent callSecurityIntent = new Intent(getApplicationContext(), SecurityActivity.class);
                startActivity(callSecurityIntent);
            }
        });

        foodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Get tracker.
                Tracker t = ((AnalyticsSampleApp) getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
                // Set screen name.
                t.setScreenName(getResources().getString(R.string.ANALYTICS_VIEW_FOODANDB));
                // Send a screen view.
                t.send(new HitBuilders.ScreenViewBuilder().build());

                // With no connection nothing opens and this code shows no message, though the
                // screen view above has already been sent.
                if(MavsNetworkConnection.checkConnection(getApplicationContext())) {
                    Intent onFoodIntent = new Intent(GameDayMenuActivity.this, ArenaTourActivity.class);
                    // Setting the extra to true makes ArenaTourActivity use foodandb.json and the
                    // "food" array instead of the arena tour data.
                    onFoodIntent.putExtra("LOADFOODANDB", true);
                    startActivity(onFoodIntent);

                }

            }
        });


    }
}
