/*
 * Game-day screen that loads its cards through the card module and shows them in a RecyclerView.
 * onCreate sets up the header and bottom navigation, reads the card settings by remote-config key,
 * and then asks a new TixCardManager to load the cards. The module answers through the
 * OnCardDataLoaded callbacks. When the card adapter arrives, it is bound and the loading animation
 * is hidden; only then is the launching intent checked for a request to open QKitActivity. A 401
 * failure starts token renewal, and a successful renewal reruns the card load. Any other failure,
 * or a failed renewal, shows a blocking alert that returns to HomeActivity.
 */
package com.zalverix.mavs;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.mavs.Util.BottomNavigationViewEx;
import com.zalverix.mavs.Util.GlobalRemoteConfig;
import com.zalverix.mavs.Util.tokenrenewutility.ITokenRenew;
import com.zalverix.mavs.Util.tokenrenewutility.TokenRenewUtility;
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity;
import com.zalverix.mavs.geofencing.services.RegisterUser;
import com.zalverix.mavs.qkit.QKitActivity;
import com.zalverix.tixcardmodule.TixCardManager;
import com.zalverix.tixcardmodule.adapters.CardsRecyclerAdapter;
import com.zalverix.tixcardmodule.adapters.LabelsRecyclerAdapter;
import com.zalverix.tixcardmodule.interfaces.ICardManager;
import com.zalverix.tixcardmodule.interfaces.OnCardDataLoaded;

public class GameDayActivityV2 extends BaseNavigationActivity implements OnCardDataLoaded, ITokenRenew {

    BottomNavigationViewEx bottomNavigationViewEx;
    RecyclerView rvGameDayCard;
    ICardManager iCardManager;
    /**
     * Filled by loadACM. The version and cache duration are parsed to integers in callCardManager,
     * so they must hold decimal digits.
     */
    private String SCREEN_LIST_URL;
    private String CARD_URL;
    private String CARD_VERSION_NUMBER;
    private String CARDS_JSON_CACHE_DURATION;
    private String IMAGE_BASE_URL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadingAnimation, headerLayout and tvHeaderText are inherited; the animation stays
        // visible until a card adapter or card image arrives.
        loadingAnimation.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.VISIBLE);
        tvHeaderText.setVisibility(View.VISIBLE);
        tvHeaderText.setText("Game Day");

        bottomNavigationViewEx = findViewById(R.id.navigation);
        initBottomNavigation(bottomNavigationViewEx);

        // Order matters: loadACM must run before callCardManager, because Integer.valueOf on a
        // still-null setting throws NumberFormatException. init must also find the RecyclerView
        // before the module can hand back an adapter.
        init();
        loadACM();
        callCardManager();
    }

    private void getIntentData() {
        Intent dataIntent = getIntent();
        if (dataIntent != null) {
            // Read only after the card adapter is bound. The extra holds text that is compared to
            // "true" ignoring case; "true" opens trivia.
            String isQKit = dataIntent.getStringExtra(GlobalConstants.isQKitIntent);
            if (isQKit != null && isQKit.equalsIgnoreCase("true")) {
                startActivity(new Intent(this, QKitActivity.class));
            }
        }

    }

    private void init() {
        rvGameDayCard = findViewById(R.id.rvGameDayCard);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_game_day_v2;
    }

    @Override
    public int getNavigationMenuItemId() {
        return R.id.nav_gameday;
    }

    @Override
    public void getCardAdapter(CardsRecyclerAdapter adapter) {
        // A new vertical LinearLayoutManager is set each time an adapter is delivered, including
        // deliveries after a reload.
        rvGameDayCard.setLayoutManager(new LinearLayoutManager(this));
        rvGameDayCard.setAdapter(adapter);
        loadingAnimation.setVisibility(View.GONE);
        getIntentData();
    }

    @Override
    public void getLabelAdapter(LabelsRecyclerAdapter adapter) {

    }

    @Override
    public void cardServiceFailure(int errorCode) {
        // A 401 means the token was rejected, so renewal is tried and onTokenRenew repeats the
        // load; any other code, for example 500, goes straight to the alert.
        if (errorCode == 401) {
            TokenRenewUtility tokenRenewUtility = new TokenRenewUtility(this, this);
            tokenRenewUtility.rewNewToken();
        } else {
            displayAlert();
        }
    }

    @Override
    public void onCardImageLoaded(int noOfCardImage, int rowPosition) {
        // A report for any image hides the loader, whatever counts it carries.
        loadingAnimation.setVisibility(View.GONE);
    }

    private void displayAlert() {
        // Not cancelable, so Back or an outside tap cannot dismiss it; the only way out is OK.
        final AlertDialog.Builder builder = new AlertDialog.Builder(GameDayActivityV2.this);
        builder.setMessage("Something went wrong.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {
                        // Leaves for HomeActivity and finishes this screen.
                        launchMainActivity();
                    }
                });
        final AlertDialog alert11 = builder.create();
        builder.setCancelable(false);
        alert11.show();
    }

    @Override
    public void onTokenRenew() {
        callCardManager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateNavigationBarState(false);
    }

    private void callCardManager() {
        // A new manager is created on every call, so each retry after renewal starts a fresh load,
        // and the JWT is fetched at call time rather than kept here.
        iCardManager = new TixCardManager();
        // Throws NumberFormatException if the cache-duration or version setting is not a decimal
        // integer; the supplied defaults parse to 60000 and 1.
        iCardManager.LoadCardModule(GameDayActivityV2.this, this, 1, Integer.valueOf(CARDS_JSON_CACHE_DURATION),
                RegisterUser.getJWTToken(), SCREEN_LIST_URL, CARD_URL, IMAGE_BASE_URL, "prefGameDayOffSeason_",
                Integer.valueOf(CARD_VERSION_NUMBER),"","");
    }

    private void launchMainActivity() {
        Intent intent = new Intent(GameDayActivityV2.this, HomeActivity.class);
        startActivity(intent);
        // finish removes this screen, so pressing Back from HomeActivity does not return to the
        // failed game-day view.
        finish();
    }

    @Override
    public void onTokenRenewFailure() {
        displayAlert();
    }

    private void loadACM() {
        // Each setting is looked up by its key with a default passed alongside: string resources
        // for the three URLs, "1" for the version and "60000" for the cache duration.
        IMAGE_BASE_URL = new GlobalRemoteConfig(this, "CARD_IMAGE_BASE_URL", getResources().getString(R.string.card_image_url)).initRemoteConfig();
        CARD_URL = new GlobalRemoteConfig(this, "GAME_DAY_CARDS_V4", getResources().getString(R.string.game_day_cards)).initRemoteConfig();
        SCREEN_LIST_URL = new GlobalRemoteConfig(this, "SCREEN_LIST", getResources().getString(R.string.screen_list_url)).initRemoteConfig();
        CARD_VERSION_NUMBER = new GlobalRemoteConfig(this, "GAME_DAY_CARD_VERSION_NUMBER","1").initRemoteConfig();
        CARDS_JSON_CACHE_DURATION = new GlobalRemoteConfig(this, "CARDS_JSON_CACHE_DURATION", "60000").initRemoteConfig();
    }
}
