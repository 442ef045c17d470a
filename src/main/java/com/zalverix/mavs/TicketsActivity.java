/*
 * Shows the ticketed games screen: a list of events from HomeActivityV2's ticket data, or in their
 * place a promotional banner or a no-games message chosen from tag-manager values. Tapping a row
 * logs the tap to two analytics services and hands the event to the TXCartModel instance, which
 * calls loadArenaMap back by reflection to open ArenaMapActivity. The banner image URL comes from
 * a density-keyed tag lookup, and tapping the banner opens a tag-supplied link in a Custom Tab.
 * onCreate must run init first, because the adapter, the banner check and the click listeners all
 * use the views it finds.
 */
package com.zalverix.mavs;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalverix.mavs.TicketMasterSDK.TMActivity;
import com.zalverix.mavs.Util.BottomNavigationViewEx;
import com.zalverix.mavs.Util.MavsDateUtils;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.Util.Utils;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.ticketing.activities.ArenaMapActivity;
import com.zalverix.mavs.ticketing.adapters.TicketActivityAdapter;
import com.zalverix.mavs.ticketing.models.TXCartModel;
import com.zalverix.mavs.ticketing.models.dataobjects.TXEventObject;

import java.util.ArrayList;
import java.util.Date;

import saschpe.android.customtabs.CustomTabsHelper;
import saschpe.android.customtabs.WebViewFallback;

public class TicketsActivity extends BaseNavigationActivity implements AdapterView.OnItemClickListener {

    /**
     * Instance from TXCartModel.getInstance(); getTicketDetails hands each chosen event to it.
     */
    TXCartModel cartDataContainer = TXCartModel.getInstance();
    ListView lvTickets;
    TicketActivityAdapter ticketAdapter;
    BottomNavigationViewEx bottomNavigationViewEx;
    TextView tvMyTickets,tvNoGames;
    ArrayList<TXEventObject> dataList = HomeActivityV2.Companion.getTicket().getEventObjects();
    private ProgressDialog progress;
    Date currentDate = new Date();
    MavsDateUtils mavsDateUtils;
    ImageView ivNoGames;

    @Override
    public void onCreate(Bundle inState) {
        super.onCreate(inState);
        mavsDateUtils = new MavsDateUtils();
        bottomNavigationViewEx = findViewById(R.id.navigation);
        initBottomNavigation(bottomNavigationViewEx);

        init();

        // The adapter is built from HomeActivityV2's event list, which getTicketDetails also reads
        // by row position, so row n maps to event n only while that list is unchanged.
        ticketAdapter = new TicketActivityAdapter(this, HomeActivityV2.Companion.getTicket().getEventObjects());
        ticketAdapter.ticketsActivity = this;
        lvTickets.setAdapter(ticketAdapter);
        lvTickets.setOnItemClickListener(this);
        // Not shown here; loadArenaMap dismisses this dialog after starting the arena map.
        progress = new ProgressDialog(this);
        tvHeaderText.setText("Games");
        // Must come after init, since it toggles ivNoGames, lvTickets and tvNoGames.
        checkIfTicketsAreAvailable();
        clickListeners();
        updateNavigationBarState(false);

        TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_TIX));
        addGoogleAnalyticsTag(getResources().getString(R.string.ANALYTICS_VIEW_TIX));
    }
    private String isTicketBannerVisible;
    String bannerImageURL, noGamesFieldValue;
    /**
     * Passed as the third argument of the density lookup in loadACMForBanner.
     */
    private String DEFAULT_BANNER_IMAGE = "ANDROID_TICKET_BANNER_XXHDPI";

    private void init() {
        tvMyTickets = findViewById(R.id.tvMyTickets);
        lvTickets = findViewById(R.id.lvTickets);
        tvNoGames = findViewById(R.id.tvNoGames);
        ivNoGames = findViewById(R.id.ivNoGames);
    }

    /**
     * The banner check wins over the event count: a tag value of "true" in any letter case shows
     * the banner and hides the list even when games exist. Otherwise zero events shows the
     * no-games text, and one or more events leaves the list as laid out.
     */
    private void checkIfTicketsAreAvailable() {
        isTicketBannerVisible = new MavsTagManager(this,"IS_TICKET_BANNER_VISIBLE","FALSE").initTagManager();

        if(isTicketBannerVisible != null && !isTicketBannerVisible.isEmpty() && isTicketBannerVisible.equalsIgnoreCase("true")){
            loadingAnimation.setVisibility(View.VISIBLE);
            // Fills bannerImageURL before Glide reads it; for a density name outside the five
            // cases, the field is not set.
            getScreenDensityAndImageURLFromACM();
            ivNoGames.setVisibility(View.VISIBLE);

            // The loader shown above is hidden in onResourceReady, that is, once the bitmap has
            // arrived.
            Glide.with(this).asBitmap().load(bannerImageURL).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        ivNoGames.setImageBitmap(resource);
                        loadingAnimation.setVisibility(View.INVISIBLE);
                }
            });
            lvTickets.setVisibility(View.GONE);
        }
        else if (HomeActivityV2.Companion.getTicket().getEventObjects().size() < 1){
            // The message is read each time this runs, with "No Games" as the third argument.
            noGamesFieldValue = new MavsTagManager(this,"NO_GAMES_TEXT","No Games").initTagManager();
            tvNoGames.setText(noGamesFieldValue);
            tvNoGames.setVisibility(View.VISIBLE);
        }
    }

    private void clickListeners() {
        tvMyTickets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NEW_TASK with CLEAR_TOP: if TMActivity is already in the task, the activities
                // above it are closed rather than a new copy being stacked.
                Intent i = new Intent(TicketsActivity.this, TMActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        ivNoGames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is looked up on every tap rather than kept, so a changed tag value
                // applies to the next click.
                String bannerLink = new MavsTagManager(getApplicationContext(),"TICKETS_BANNER_URL","https://www.team.example/allindeposit/").initTagManager();
                launchCustomTabs(bannerLink);
                TixAnalytics.sharedInstance().reportViewEvent(TicketsActivity.this.getString(R.string.ANALYTICS_VIEW_ALLINDEPOSIT));
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_tickets;
    }

    @Override
    public int getNavigationMenuItemId() {
        return R.id.nav_shop;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the loader that loadArenaMap or the banner load may have left showing, for example
        // on return from ArenaMapActivity.
        loadingAnimation.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        getTicketDetails(position);
    }

    /**
     * Any exception in the try, including an analytics failure, ends in the same toast, and the
     * cart is then never told about the event.
     */
    public void getTicketDetails(int position) {
        TXEventObject obj = HomeActivityV2.Companion.getTicket().getEventObjects().get(position);
        // loadArenaMap is found by name. Renaming it or giving it parameters throws
        // NoSuchMethodException, which this catch reports to the user with a short message.
        try {
            // For an event with id 42, the label sent is the GAME_ resource text followed by 42,
            // and the ANALYTICS_VIEW_TIX text goes in as the second argument.
            addGoogleAnalytics(getResources().getString(R.string.GAME_) + obj.id, getResources().getString(R.string.ANALYTICS_VIEW_TIX));
            TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.GAME_) + obj.id, getResources().getString(R.string.ANALYTICS_VIEW_TIX));
            // The cart model calls back loadArenaMap by reflection once the event is selected.
            cartDataContainer.onEventSelected(obj, this, this, this.getClass().getDeclaredMethod("loadArenaMap"));
        } catch (Exception e) {
            Toast.makeText(this, "Unable to open this game. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Target of the reflective callback: it shows the loader, which onResume hides again, then
     * starts ArenaMapActivity and dismisses progress on a new thread.
     */
    public void loadArenaMap() {
        loadingAnimation.setVisibility(View.VISIBLE);
        Thread t = new Thread() {
            @Override
            public void run() {
                Intent i = new Intent(getApplicationContext(), ArenaMapActivity.class);
                startActivity(i);
                progress.dismiss();
            }
        };
        t.start();

    }

    @Override
    public void addGoogleAnalytics(String gameName, String gameId) {
        Tracker mTracker;
        // The cast needs the application object to be an AnalyticsSampleApp; any other application
        // class throws ClassCastException here.
        AnalyticsSampleApp application = (AnalyticsSampleApp) getApplicationContext();
        mTracker = application.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(gameId)
                .setAction("TAP")
                .setLabel(gameName)
                .setValue(1)
                .build());
    }


    public void addGoogleAnalyticsTag(String gameId) {
        Tracker mTracker;
        AnalyticsSampleApp application = (AnalyticsSampleApp) getApplicationContext();
        mTracker = application.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        // The screen name is set on the tracker before the screen view hit is sent, so the hit
        // carries it.
        mTracker.setScreenName(gameId);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Maps a density bucket name to a tag key, for example "xhdpi" to ANDROID_TICKET_BANNER_XHDPI;
     * any other string skips loadACMForBanner.
     */
    private void getScreenDensityAndImageURLFromACM() {
        String screenSize = Utils.getDeviceScreenSize(getResources().getDisplayMetrics().density);
        switch (screenSize){
            case "xxxhdpi": loadACMForBanner("ANDROID_TICKET_BANNER_XXXHDPI");
                break;
            case "xxhdpi": loadACMForBanner("ANDROID_TICKET_BANNER_XXHDPI");
                break;
            case "xhdpi": loadACMForBanner("ANDROID_TICKET_BANNER_XHDPI");
                break;
            case "hdpi": loadACMForBanner("ANDROID_TICKET_BANNER_HDPI");
                break;
            case "mdpi": loadACMForBanner("ANDROID_TICKET_BANNER_MDPI");
                break;
        }
    }

    /**
     * Two chained lookups: the density key yields an image name, and that name is then the third
     * argument of a lookup on "key", whose result becomes the banner URL.
     */
    private void loadACMForBanner(String density) {
        String imageName = new MavsTagManager(this,density,DEFAULT_BANNER_IMAGE).initTagManager();
        bannerImageURL = new MavsTagManager(this,"key",imageName).initTagManager();
    }

    private void launchDialerActivity(){
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:"+ getString(R.string.mavs_contact_number_dial)));
        startActivity(intent);
    }

    private void launchCustomTabs(String url) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .addDefaultShareMenuItem()
                .setShowTitle(true)
                .build();
        // WebViewFallback handles devices with no Custom Tabs browser.
        CustomTabsHelper.openCustomTab(this, customTabsIntent, Uri.parse(url), new WebViewFallback());
    }

}
