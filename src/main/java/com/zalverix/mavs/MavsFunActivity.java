/*
 * Builds a vertical column of tappable image cards whose order comes from a tag-manager setting.
 * onCreate sends the user back to HomeActivityV2 when no ticket is held. Otherwise it takes the
 * image base URL, density bucket and refresh flag from the launch extras, or from the tag manager
 * and the screen density, and then calls generateItems. generateItems adds one ImageView per card
 * to the ConstraintLayout, chaining each under the previous one through the shared imageViewId
 * field, loads its image with Picasso and attaches touch and click listeners. A click opens
 * another app, its store listing or the GoldenDrik screen, depending on the card name.
 */
package com.zalverix.mavs;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.WebViews.GoldenDrik;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;

public class MavsFunActivity extends BaseNavigationActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mavs_fun;
    }

    /**
     * Density bucket name used as a path segment in card image URLs, such as xhdpi.
     */
    String screenSize;
    String imageURL;
    String baseURL;
    /**
     * Id of the most recently added card view; each new card is constrained below it. Holds 0
     * before any card exists.
     */
    int    imageViewId = 0;
    String[] itemsArray;
    ConstraintLayout constraintLayout;
    String scrollItems;
    /**
     * When true, card images are loaded without Picasso's memory and disk caches, so they are
     * fetched fresh.
     */
    boolean isRefreshRequired = false;

    /**
     * Package names, used both to check whether the app is installed and to build the store
     * listing link.
     */
    final String TURN_RIGHT_URL = "air.tv.avix.turnright";
    final String Q_STREAM = "live.trivia.theq";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a ticket the screen is not built: the user is sent to HomeActivityV2 and this
        // activity finishes.
        if (HomeActivityV2.Companion.getTicket() == null) {
            Intent i = new Intent(this, HomeActivityV2.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        } else {
            loadingAnimation.setVisibility(View.VISIBLE);
            tvHeaderText.setText("MAVS FUN");
            init();
            // screenSize and isRefreshRequired are read from extras only when baseURL is present.
            // Otherwise initACM fills baseURL and screenSize, and the refresh flag stays false.
            if(getIntent().hasExtra("baseURL")){
                baseURL = getIntent().getStringExtra("baseURL");
                screenSize = getIntent().getStringExtra("screenSize");
                isRefreshRequired = getIntent().getBooleanExtra("isRefreshRequired", false);
            }else{
                initACM();
            }
        /*
        Calling generate items method.
         */
            generateItems();
            // Cards are laid out synchronously, so the loading indicator hides here while Picasso
            // may still be fetching images behind the placeholders.
            loadingAnimation.setVisibility(View.INVISIBLE);
        }

    }

    private void initACM() {
        baseURL = new MavsTagManager(getApplicationContext(), "CARDS_BASE_URL", getResources().getString(R.string.cards_base_url)).initTagManager();
        // The display's density scale factor is mapped to a bucket name by getDeviceScreenSize.
        screenSize = this.getDeviceScreenSize(getResources().getDisplayMetrics().density);
    }

    /**
     * Generate Items Method.
     * This method generate items in
     * Mavs Fun Activity.
     */
    private void generateItems(){
        MavsTagManager mavsTagManager = new MavsTagManager(getApplicationContext(), "MAVS_FUN_CARDS_SCROLL_ORDER", getResources().getString(R.string.MAVS_FUN_CARDS_SCROLL_ORDER));
        scrollItems = mavsTagManager.initTagManager();
        // The setting is list-shaped text: brackets and quotes are stripped and it is split on
        // commas. For example, ["QSTREAM","TURNRIGHT"] becomes QSTREAM and TURNRIGHT, each trimmed
        // in the loop.
        itemsArray = scrollItems.replace("[", "").replace("]","").replace("\"","").split(",");

        // Index of the card that attaches under the header rather than under a previous card.
        int firstID = 0;

        for(int i = 0; i < itemsArray.length; i++){
            String currentItem = itemsArray[i].trim();

            // MAVSREALITY entries get no card. When one comes first, firstID moves to 1 so the
            // next item becomes the top card. At any other position it is simply skipped, and the
            // following card chains under the previous one.
            if(currentItem.equalsIgnoreCase("MAVSREALITY")){
                if(i == 0){
                    firstID = 1;
                }

            }else{
                // For example, with screenSize xhdpi and item QSTREAM, the URL is baseURL directly
                // followed by android/QSTREAM/xhdpi/QSTREAM.jpg, with no separator added after
                // baseURL.
                imageURL = baseURL + "android/"+ currentItem +"/" + screenSize +"/"+ currentItem +".jpg";
                ImageView imageView = new ImageView(this);
                // A generated id is needed because ConstraintSet links views by id.
                imageView.setId(View.generateViewId());
                constraintLayout.addView(imageView);
                // 5 dp and 10 dp are converted to pixels and truncated by the int cast; at density
                // 2.0 they become 10 and 20 pixels.
                int marginInDP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        5, getResources().getDisplayMetrics());

                int bottomMarginInDP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        10, getResources().getDisplayMetrics());

                if (isRefreshRequired) {
                    Picasso.get().load(imageURL).placeholder(R.drawable.card_loading).fit().centerCrop()
                            .networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(imageView);
                } else {
                    Picasso.get().load(imageURL).placeholder(R.drawable.card_loading).fit().centerCrop().into(imageView);
                }

                imageView.setAdjustViewBounds(true);

                ConstraintSet constraintSet = new ConstraintSet();
                // Cloning the layout's current constraints keeps the cards already placed, and
                // applyTo then writes them back with the new card added.
                constraintSet.clone(constraintLayout);
                // A MATCH_CONSTRAINT width, with the start and end links below, makes the card
                // span the layout minus the 5 dp side margins; adjustViewBounds lets its height
                // follow the image ratio.
                constraintSet.constrainWidth(imageView.getId(), ConstraintSet.MATCH_CONSTRAINT);

                // The top card sits 5 dp below the header; every later one sits 10 dp below the
                // card stored in imageViewId.
                if(i == firstID){
                    constraintSet.connect(imageView.getId(), ConstraintSet.TOP, headerLayout.getId(), ConstraintSet.BOTTOM, marginInDP);
                }else {
                    constraintSet.connect(imageView.getId(), ConstraintSet.TOP, imageViewId, ConstraintSet.BOTTOM, bottomMarginInDP);
                }
                constraintSet.connect(imageView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, marginInDP);

                constraintSet.connect(imageView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, marginInDP);


                constraintSet.applyTo(constraintLayout);
                // Stored after applyTo so the next card chains under this one.
                imageViewId = imageView.getId();
                onTouchListener(imageView);
                setOnClickListener(currentItem, imageView);
            }
        }
    }

    /**
     * initialize Views
     */
    private void init() {
        constraintLayout = findViewById(R.id.mavs_fun_constraintlayout);
    }

    public void setOnClickListener(final String currentItem, ImageView imageView)
    {
        // currentItem is captured per card, so each listener acts on its own item name. A name
        // matching none of the cases does nothing on click.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For QSTREAM and TURNRIGHT, a screen view is reported first. Then the installed
                // app is launched, or its store listing is opened if the app is not installed.
                if (currentItem.equalsIgnoreCase("QSTREAM")) {
                    addGoogleAnalyticsTag(getResources().getString(R.string.ANALYTICS_VIEW_MAVSQSTREAM));
                    if(isAppInstalled(Q_STREAM)){
                        Intent launchQstream = getPackageManager().getLaunchIntentForPackage(Q_STREAM);
                        startActivity(launchQstream);
                    }else{
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id="+Q_STREAM)));
                    }
                }

                if (currentItem.equalsIgnoreCase("TURNRIGHT")) {
                    addGoogleAnalyticsTag(getResources().getString(R.string.ANALYTICS_VIEW_MAVSTURNRIGHT));
                    if(isAppInstalled(TURN_RIGHT_URL)){
                        Intent launchTurnRight = getPackageManager().getLaunchIntentForPackage(TURN_RIGHT_URL);
                        startActivity(launchTurnRight);
                    }else{
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id="+TURN_RIGHT_URL)));
                    }


                } else if (currentItem.equalsIgnoreCase("DRIKBOBBLEHUNT")) {
                    addGoogleAnalyticsTag(getResources().getString(R.string.ANALYTICS_VIEW_GOLDENDRIK));
                    Intent intent = new Intent(MavsFunActivity.this, GoldenDrik.class);
                     startActivity(intent);
                }

            }
        });
    }

    /**
     * Add On Touch Listener to ImageView
     * @param imageView
     */
    private void onTouchListener(final ImageView imageView)
    {
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false below lets the view's own touch handling run, so the click
                // listener still fires. This listener only darkens the image while it is pressed.
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        ImageView view = (ImageView) v;
                        //overlay is black with transparency of 0x77 (119)
                        view.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                        view.invalidate();
                        break;
                    }
                    // UP and CANCEL both clear the tint, so the tint does not stay when the
                    // gesture is cancelled.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        ImageView view = (ImageView) v;
                        //clear the overlay
                        view.getDrawable().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                }

                return false;
            }
        });
    }

    public void addGoogleAnalyticsTag(String screen_name)
    {
        Tracker mTracker = ((AnalyticsSampleApp) this.getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        mTracker.setScreenName(screen_name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Each screen is reported to both the Google Analytics tracker and TixAnalytics.
        TixAnalytics.sharedInstance().reportViewEvent(screen_name);

    }

    /**
     *
     * @param uri package name of the app
     * @return true if the package is installed
     */
    private boolean isAppInstalled(String uri) {
        PackageManager pm = getPackageManager();
        boolean installed;
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, which is the only
            // signal used here.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Method to get Image Resolution.
     */
    private String getDeviceScreenSize(float density) {
        String screenSize = "";
        // Each range includes its upper bound. For example, density 2.625 falls in the range above
        // 2.0 up to 3.0 and gives xxhdpi, and 1.5 gives hdpi. A density of zero or less matches no
        // branch and keeps the initial value.
        if (density > 0 && density <= 1.0) {
            screenSize = "mdpi";
        } else if (density > 1.0 && density <= 1.5) {
            screenSize = "hdpi";
        } else if (density > 1.5 && density <= 2.0) {
            screenSize = "xhdpi";
        } else if (density > 2.0 && density <= 3.0) {
            screenSize = "xxhdpi";
        } else if (density > 3.0) {
            screenSize = "xxxhdpi";
        }
        return screenSize;
    }
}
