/*
 * Shows concession wait times by posting to a service URL read from tag manager values and filling
 * a vertical RecyclerView from the JSON reply. On creation it reads the URL, a card version number
 * and a card image base URL, then makes the first request. The response callback either attaches
 * the adapter for the first time or swaps its data on a refresh; the isRefreshCalled flag chooses
 * which, and the first call clears it while refreshLayout sets it. Pull-to-refresh and the refresh
 * icon both go through refreshLayout. The loading animation is hidden two seconds after the
 * adapter reports a loaded image, and a service error shows a dialog that closes the screen.
 */
package com.zalverix.mavs.motionloft;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalverix.mavs.BaseNavigationActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.BottomNavigationViewEx;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.Util.NetworkUtility;
import com.zalverix.mavs.Util.Utils;
import com.zalverix.mavs.interfaces.IServiceResponse;
import com.zalverix.mavs.motionloft.adapters.MotionLoftRecyclerAdapter;
import com.zalverix.mavs.motionloft.interfaces.OnAdapterImageLoaded;
import com.zalverix.mavs.motionloft.model.MotionLoftModel;
import com.zalverix.mavs.retrofit.RequestMethods;

import java.util.Arrays;
import java.util.List;

public class MotionloftActivity extends BaseNavigationActivity implements IServiceResponse, OnAdapterImageLoaded {

    RecyclerView rvMotionLoft;
    Button btnOpenDrawer;
    ImageView ivRefreshBtn;
    TextView tvLastUpdatedOn;
    MotionLoftRecyclerAdapter motionLoftRecyclerAdapter;
    List<MotionLoftModel> motionLoftList;
    BottomNavigationViewEx bottomNavigationViewEx;
    SpannableString formattedLastUpdatedOnText;
    String lastUpdatedOnCompleteText;
    DrawerLayout homeDrawer;
    /**
     * Chooses, in onServiceResponse, between first-time adapter setup and replacing the existing
     * data.
     */
    boolean isRefreshCalled = false;
    /**
     * MOTIONLOFT_KEY is the tag manager key; MOTIONLOFT_URL stays null until initializeTagManager
     * assigns it.
     */
    String MOTIONLOFT_URL, MOTIONLOFT_KEY = "WAIT_TIMES_SERVICE";
    private SwipeRefreshLayout swipeContainer;
    private boolean isRefreshRequired = false;
    /**
     * Read from tag manager with a default of "1"; compared with the stored version to decide
     * whether card images must be refreshed.
     */
    Integer cardVersionNumber;
    String cardImageBaseURL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headerLayout.removeAllViews();
        headerLayout.setVisibility(View.GONE);
        initializeTagManager();
        // Must come after initializeTagManager, which fills cardVersionNumber; before that the
        // field is null and intValue would throw.
        isRefreshRequired = checkImageVersionCode();
        TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_WAIT_TIME));
        bottomNavigationViewEx = (BottomNavigationViewEx) findViewById(R.id.navigation);
        initBottomNavigation(bottomNavigationViewEx);
        init();
        initMotionLoftTagManager();
        clickListeners();
        callMotionLoftService();
        loadSwipeToRefresh();
        // Stays visible until onAdapterImageLoaded hides it after a delay.
        loadingAnimation.setVisibility(View.VISIBLE);
        tvHeaderText.setText("Concessions Waiting Time");
    }

    private boolean checkImageVersionCode() {
        boolean result = false;
        // With a tag value of 3 and a stored value of 2, it stores 3 and returns true; on the next
        // launch with 3 still configured it returns false.
        if (cardVersionNumber.intValue() != Utils.getMotionLoftCardVersionCode()) {
            result = true;
            Utils.setMotionLoftCardVersionCode(cardVersionNumber);
        }
        return result;
    }

    private void initializeTagManager() {
        MOTIONLOFT_URL = new MavsTagManager(MotionloftActivity.this, MOTIONLOFT_KEY, getResources().getString(R.string.motionloft_url)).initTagManager();
        // Integer.valueOf throws NumberFormatException if the configured value is not a whole
        // number.
        cardVersionNumber = Integer.valueOf(new MavsTagManager(getApplicationContext(), "MOTIONLOFT_CARD_VERSION", "1").initTagManager());
        cardImageBaseURL = new MavsTagManager(getApplicationContext(), "CARD_IMAGE_BASE_URL", getString(R.string.card_image_url)).initTagManager();
    }

    private void loadSwipeToRefresh() {
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout();
                TixAnalytics.sharedInstance().reportTapEvent(MotionloftActivity.this.getResources().getString(R.string.ANALYTICS_TAP_PULL_TO_REFRESH), MotionloftActivity.this.getResources().getString(R.string.ANALYTICS_VIEW_WAIT_TIME));
            }
        });
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_dark,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    private void init() {
        rvMotionLoft = (RecyclerView) findViewById(R.id.rvMotionLoft);
        tvLastUpdatedOn = (TextView) findViewById(R.id.tvLastUpdatedOn);
        btnOpenDrawer = (Button) findViewById(R.id.btn_openDrawer);
        ivRefreshBtn = (ImageView) findViewById(R.id.ivRefreshBtn);

        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        // Created here but attached to the RecyclerView only when the first response arrives.
        motionLoftRecyclerAdapter = new MotionLoftRecyclerAdapter(MotionloftActivity.this);
        btnOpenDrawer.setVisibility(View.GONE);

    }

    private void callMotionLoftService() {
        NetworkUtility networkUtility = new NetworkUtility(MotionloftActivity.this);
        networkUtility.hitService(MOTIONLOFT_URL, RequestMethods.POST, null);
        // Clearing the flag makes the reply to this first request set up the layout manager and
        // adapter.
        isRefreshCalled = false;
    }

    private void clickListeners() {
        btnOpenDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeDrawer.openDrawer(Gravity.LEFT);
            }
        });
        ivRefreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TixAnalytics.sharedInstance().reportTapEvent(MotionloftActivity.this.getResources().getString(R.string.ANALYTICS_TAP_RELOAD), MotionloftActivity.this.getResources().getString(R.string.ANALYTICS_VIEW_WAIT_TIME));
                refreshLayout();
            }
        });
    }

    @Override
    public void onServiceResponse(String response, String error) {
        Gson gson = new GsonBuilder().create();
        MotionLoftModel pojo = gson.fromJson(response, MotionLoftModel.class);
        // Wraps the single parsed model in a one-element list, so get(0) below always refers to
        // that model.
        this.motionLoftList = Arrays.asList(pojo);
        if (isRefreshCalled) {
            // Old items are removed before the new ones are set, so a refresh replaces the list
            // rather than adding to it.
            motionLoftRecyclerAdapter.removeData();
            motionLoftRecyclerAdapter.setData(motionLoftList.get(0).getData(), isRefreshRequired, this, cardImageBaseURL);
            motionLoftRecyclerAdapter.notifyDataSetChanged();
            // Stops the swipe spinner; this also runs when the refresh came from the icon.
            swipeContainer.setRefreshing(false);
        } else {
            motionLoftRecyclerAdapter.setData(motionLoftList.get(0).getData(), isRefreshRequired, this, cardImageBaseURL);
            // Layout manager, animator and adapter are attached only once, on the first response.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rvMotionLoft.setLayoutManager(layoutManager);
            rvMotionLoft.setItemAnimator(new DefaultItemAnimator());
            rvMotionLoft.setAdapter(motionLoftRecyclerAdapter);
        }
        // The service's lastUpdated value is inserted as a number of seconds.
        lastUpdatedOnCompleteText = "Last updated on " + motionLoftList.get(0).getLastUpdated() + " seconds ago";
        formattedLastUpdatedOnText = setTextFormatting(lastUpdatedOnCompleteText);
        tvLastUpdatedOn.setText(formattedLastUpdatedOnText);

    }

    private SpannableString setTextFormatting(String customeText) {
        SpannableString spannableString = new SpannableString(customeText);
        // The first 14 characters stay plain and everything from index 14 to the end is bold; the
        // caller's text is always longer than 14 characters, so the indices stay in range.
        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 14, customeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    @Override
    public void onServiceError(String error) {
        displayServerError();
    }

    private void displayServerError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MotionloftActivity.this);
        builder.setTitle("Error");
        builder.setMessage("Something went wrong.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });
        // Without cancel, the dialog can only be left through OK, which finishes the activity.
        builder.setCancelable(false);

        // Skips showing a dialog for an activity that is already closing.
        if (!isFinishing()) {
            builder.show();
        }
    }

    public void refreshLayout() {
        NetworkUtility networkUtility = new NetworkUtility(MotionloftActivity.this);
        networkUtility.hitService(MOTIONLOFT_URL, RequestMethods.POST, null);
        // Setting the flag makes the next response take the data-replacement path instead of
        // rebuilding the list setup.
        isRefreshCalled = true;
        // Shown again so the user sees the reload; onAdapterImageLoaded hides it later.
        loadingAnimation.setVisibility(View.VISIBLE);
    }

    @Override
    public int getNavigationMenuItemId() {
        return R.id.nav_gameday;
    }

    private void initMotionLoftTagManager() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_motionloft;
    }

    @Override
    public void onAdapterImageLoaded() {
        // Hides the loading animation 2000 ms after the adapter reports a loaded image, on the
        // thread that created this Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingAnimation.setVisibility(View.INVISIBLE);
            }
        }, 2000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Brings the bottom navigation back in line with this screen when it returns to the
        // foreground.
        updateNavigationBarState(true);
    }
}
