/*
 * Shows the season-ticket event list from the shared ticket holder on HomeActivityV2, or, when the
 * IS_TICKET_BANNER_VISIBLE tag value is "true", hides the list and shows a banner image picked by
 * screen density and loaded with Glide. onCreateView runs init, binds the adapter, picks banner,
 * list or "no games" text, then wires the banner tap. A row tap sends analytics and passes the
 * event to the TXCartModel singleton with a reflective handle to loadArenaMap, which starts
 * ArenaMapActivity. setLoadingAnimation must be called before onCreateView when the banner is
 * enabled, and before any row tap, because both paths use that view without a null check.
 */
package com.zalverix.mavs.seasonTicketing.fragments;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.MavsDateUtils;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.Util.Utils;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.loading.LoadingAnimation;
import com.zalverix.mavs.ticketing.activities.ArenaMapActivity;
import com.zalverix.mavs.ticketing.adapters.TicketActivityAdapter;
import com.zalverix.mavs.ticketing.models.TXCartModel;
import com.zalverix.mavs.ticketing.models.dataobjects.TXEventObject;

import java.util.ArrayList;
import java.util.Date;

import saschpe.android.customtabs.CustomTabsHelper;
import saschpe.android.customtabs.WebViewFallback;

public class SingleEventFragment extends Fragment implements AdapterView.OnItemClickListener {
    //list view and array container
    ListView lvTickets;
    TicketActivityAdapter ticketAdapter;
    /**
     * Singleton taken when the fragment is constructed; it receives the selected event in
     * getTicketDetails.
     */
    TXCartModel cartDataContainer = TXCartModel.getInstance();

    /**
     * Captured when the fragment is constructed; onCreateView and getTicketDetails fetch the event
     * list again from HomeActivityV2 instead of reading this field.
     */
    ArrayList<TXEventObject> dataList = HomeActivityV2.Companion.getTicket().getEventObjects();

    TextView tvNoGames;
    ImageView ivNoGames;
    Date currentDate = new Date();

    /**
     * Fallback passed to the first tag lookup in loadACMForBanner.
     */
    private String DEFAULT_BANNER_IMAGE = "ANDROID_TICKET_BANNER_XXHDPI";

    MavsDateUtils mavsDateUtils;

    LoadingAnimation loadingAnimation;
    /**
     * Must be set by the host before the banner check or loadArenaMap run.
     */
    public void setLoadingAnimation(LoadingAnimation loadingAnimation) {
        this.loadingAnimation = loadingAnimation;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent returns a detached view; the fragment manager attaches it
        // after onCreateView returns.
        View view = inflater.inflate(R.layout.activity_season_tickets, null);

        // Runs first because the adapter binding, the availability check and the listeners all use
        // the views it looks up.
        init(view);

        ticketAdapter = new TicketActivityAdapter(getActivity(), HomeActivityV2.Companion.getTicket().getEventObjects());
        // Back-reference so the adapter can reach this fragment, for example to call the public
        // getTicketDetails.
        ticketAdapter.eventListFragment = this;
        lvTickets.setAdapter(ticketAdapter);
        lvTickets.setOnItemClickListener(this);

        // Must follow the adapter binding because the banner branch hides the list.
        checkIfTicketsAreAvailable();

        onClickListeners();
        return view;
    }

    private void init(View view) {

        mavsDateUtils = new MavsDateUtils();

        //listview
        lvTickets = (ListView) view.findViewById(R.id.lvTickets);
        tvNoGames = (TextView) view.findViewById(R.id.tvNoGames);
        ivNoGames = (ImageView) view.findViewById(R.id.ivNoGames);

    }

    private void onClickListeners() {
        ivNoGames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL comes from the TICKETS_BANNER_URL tag, with a built-in fallback URL, and
                // opens in a custom tab with a WebView fallback.
                String URL = new MavsTagManager(getActivity(), "TICKETS_BANNER_URL", "https://team.example/allindeposit/").initTagManager();
                launchCustomTabs(URL);
                TixAnalytics.sharedInstance().reportViewEvent(getString(R.string.ANALYTICS_VIEW_ALLINDEPOSIT));
            }
        });
    }

    String noGamesFieldValue;

    /**
     * Three outcomes: a tag value equal to "true" in any case (for example "TRUE") shows the
     * banner and hides the list. Otherwise, an empty event list shows the NO_GAMES_TEXT string.
     * Otherwise the views keep their layout visibility.
     */
    private void checkIfTicketsAreAvailable() {
        isTicketBannerVisible = new MavsTagManager(getActivity(), "IS_TICKET_BANNER_VISIBLE", "FALSE").initTagManager();
        if (isTicketBannerVisible != null && !isTicketBannerVisible.isEmpty() && isTicketBannerVisible.equalsIgnoreCase("true")) {

            // Hidden again in onResourceReady or onLoadFailed, once the banner load finishes.
            loadingAnimation.setVisibility(View.VISIBLE);

            // Must run before the Glide load because it sets bannerImageURL; an unmatched density
            // leaves the URL at its previous value, null on the first run.
            getScreenDensityAndImageURLFromACM();

            ivNoGames.setVisibility(View.VISIBLE);

            // Glide.with(this) ties the request to the fragment's lifecycle, so a request still
            // running when the fragment is destroyed is cancelled and neither callback fires.
            Glide.with(this)
                    .asBitmap()
                    .load(bannerImageURL)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                            ivNoGames.setImageBitmap(resource);
                            loadingAnimation.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            loadingAnimation.setVisibility(View.INVISIBLE);
                        }
                    });

            // The list is hidden even when events exist, so the banner replaces the list entirely.
            lvTickets.setVisibility(View.GONE);

        } else if (HomeActivityV2.Companion.getTicket().getEventObjects().size() < 1) {
            noGamesFieldValue = new MavsTagManager(getActivity(), "NO_GAMES_TEXT", "No Games").initTagManager();
            tvNoGames.setText(noGamesFieldValue);
            tvNoGames.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The position indexes the same HomeActivityV2 list that the adapter was given, so both must
     * still hold the same items. The analytics label is the GAME_ string resource followed by the
     * event id.
     */
    public void getTicketDetails(int position) {
            TXEventObject event = HomeActivityV2.Companion.getTicket().getEventObjects().get(position);

        try {
            addGoogleAnalytics(getResources().getString(R.string.GAME_) + event.id, getResources().getString(R.string.ANALYTICS_VIEW_TIX));
            TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.GAME_) + event.id, getResources().getString(R.string.ANALYTICS_VIEW_TIX));
            // getDeclaredMethod finds only a method declared in this class and taking no
            // parameters. If loadArenaMap is renamed or given parameters, the
            // NoSuchMethodException is caught below and ignored, and the tap does nothing.
            cartDataContainer.onEventSelected(event, getActivity(), this, getClass().getDeclaredMethod("loadArenaMap"));

        } catch (Exception e) {

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is passed straight through, because this list has no header rows that
        // would shift it.
        getTicketDetails(position);
    }

    private void launchCustomTabs(String URL) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().addDefaultShareMenuItem().setShowTitle(true).build();
        CustomTabsHelper.openCustomTab(getActivity(), customTabsIntent, Uri.parse(URL), new WebViewFallback());
    }

    private void performWebViewAction() {
        String URL = getString(R.string.tickets_url);
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().addDefaultShareMenuItem().setShowTitle(true).build();
        CustomTabsHelper.openCustomTab(getActivity(), customTabsIntent, Uri.parse(URL), new WebViewFallback());
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call, so
     * no call permission is needed.
     */
    private void launchDialerActivity() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + "555-010-0100"));
        startActivity(intent);
    }

    private void displayAlertDialog() {
        // The message comes from the TICKETS_24_HOURS_ALERT tag, with the hours_24_ticket_alert
        // resource as fallback; the positive button opens the dialer.
        String alertMessage = new MavsTagManager(getActivity(), "TICKETS_24_HOURS_ALERT", getString(R.string.hours_24_ticket_alert)).initTagManager();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Tickets");
        builder.setMessage(alertMessage);

        builder.setPositiveButton("Call 555-010-0101",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        launchDialerActivity();
                    }
                }
        );
        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        //Do Nothing
                    }
                }
        );
        builder.show();
    }

    /**
     * Sends one screen-view hit to the shared app tracker and also reports the same label to
     * TixAnalytics. The cast requires the application to be an AnalyticsSampleApp.
     */
    public void addGoogleAnalyticsTag(String screenTagLabel) {

        // Obtain the shared Tracker instance.
        AnalyticsSampleApp application = (AnalyticsSampleApp) getActivity().getApplicationContext();
        Tracker mTracker = application.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        mTracker.setScreenName(screenTagLabel);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        TixAnalytics.sharedInstance().reportViewEvent(screenTagLabel);

    }

    /**
     * Sends an event hit with category = screenName, action "TAP", label = description and value
     * 1; for a row tap the label is the GAME_ string followed by the event id.
     */
    public void addGoogleAnalytics(String description, String screenName) {
        AnalyticsSampleApp application = (AnalyticsSampleApp) getActivity().getApplicationContext();
        Tracker mTracker = application.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        // Build and send an Event.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(screenName)
                .setAction("TAP")
                .setLabel(description)
                .setValue(1).build());
    }
    /**
     * Invoked reflectively from TXCartModel. It shows the loading animation and does not hide it
     * again itself.
     */
    public void loadArenaMap() {
        loadingAnimation.setVisibility(View.VISIBLE);
        Thread thread = new Thread() {
            @Override
            public void run() {
                // Uses the application context, so getActivity() must still be non-null when the
                // thread runs.
                Intent i = new Intent(getActivity().getApplicationContext(), ArenaMapActivity.class);
                startActivity(i);
            }
        };
        thread.start();
    }

    /**
     * Written by checkIfTicketsAreAvailable from the IS_TICKET_BANNER_VISIBLE tag.
     */
    private String isTicketBannerVisible;
    /**
     * Written by loadACMForBanner and read by the Glide load.
     */
    String bannerImageURL;

    /**
     * Maps the bucket name returned by Utils to a tag key; for example "xhdpi" selects
     * ANDROID_TICKET_BANNER_XHDPI. Any other string, such as "ldpi", matches no case and sets no
     * URL.
     */
    private void getScreenDensityAndImageURLFromACM() {
        String screenDensity = Utils.getDeviceScreenSize(getResources().getDisplayMetrics().density);

        switch (screenDensity) {
            case "mdpi":
                loadACMForBanner("ANDROID_TICKET_BANNER_MDPI");
                break;
            case "hdpi":
                loadACMForBanner("ANDROID_TICKET_BANNER_HDPI");
                break;
            case "xhdpi":
                loadACMForBanner("ANDROID_TICKET_BANNER_XHDPI");
                break;
            case "xxhdpi":
                loadACMForBanner("ANDROID_TICKET_BANNER_XXHDPI");
                break;
            case "xxxhdpi":
                loadACMForBanner("ANDROID_TICKET_BANNER_XXXHDPI");
                break;

        }
    }

    /**
     * The parameter holds a tag key, not a density. The key is looked up twice: first with
     * DEFAULT_BANNER_IMAGE as fallback, then with that result as fallback.
     */
    private void loadACMForBanner(String screenDensity) {
        String defaultImageURL = new MavsTagManager(getActivity(), screenDensity, DEFAULT_BANNER_IMAGE).initTagManager();
        bannerImageURL = new MavsTagManager(getActivity(), screenDensity, defaultImageURL).initTagManager();
    }

}
