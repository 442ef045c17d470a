/*
 * Base activity for screens that share a navigation drawer and an optional bottom bar; each
 * subclass supplies its content layout through getLayoutRes, and onCreate inflates it inside the
 * common shell. On every onResume the stored SSO profile is reloaded and the drawer header is
 * switched between the logged-out and the logged-in header, with the name, initials and profile
 * badge filled in. The logged-in header's arrow button swaps the drawer menu for a profile-detail
 * submenu, built either straight from the stored profile or after a POST whose reply arrives in
 * onServiceResponse. Google sign-in results are packed into JSON and posted to a remote-config
 * URL, and remote config also drives the maintenance and upgrade dialogs. The static instance and
 * drawerLayout fields are shared by all subclass screens and track whichever one was most recently
 * created, started or resumed.
 */
package com.zalverix.mavs;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.selvario.pushsdk.views.PushSDKActivity;
import com.dranotix.presencesdk.PresenceSDK;
import com.zalverix.mavs.Util.BottomNavigationViewEx;
import com.zalverix.mavs.Util.Countries;
import com.zalverix.mavs.Util.GlobalRemoteConfig;
import com.zalverix.mavs.Util.GlobalUtils;
import com.zalverix.mavs.Util.NetworkUtility;
import com.zalverix.mavs.Util.Utils;
import com.zalverix.mavs.accountflow.activities.ProfilePageActivity;
import com.zalverix.mavs.accountflow.models.SignupDataModel;
import com.zalverix.mavs.accountflow.models.SignupMainModel;
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity;
import com.zalverix.mavs.interfaces.IServiceResponse;
import com.zalverix.mavs.loading.LoadingAnimation;
import com.zalverix.mavs.sso.SSOmodel.SSODataModel;
import com.zalverix.mavs.sso.pojo.LinkedAccount;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;
import com.zalverix.mavs.retrofit.RequestMethods;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity serves as listener for drawer items, bottom-bar items, view clicks, network replies
 * and Google API connection failures; both item-selection interfaces declare
 * onNavigationItemSelected(MenuItem), so a single method handles both menus.
 */
public class BaseNavigationActivity extends PushSDKActivity implements NavigationView.OnNavigationItemSelectedListener,
        IServiceResponse, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, BottomNavigationView.OnNavigationItemSelectedListener {



    private static final String FanaticsToken = "pidg+iyPj7o7ZH2k4JoBQi1bNg/6RrcdOH7kEgH4jYu4LeNXuCsIBf+Sibp+K5z7Vlt070jKKDv3R3b2qlGaQ2zZRNdw/uVgNIukZJXpJUc=";

    public TextView tvHeaderText;
    /**
     * Compared against the remote-config value in isAdviceUpgrade: a configured "9300" exceeds it
     * and shows the alert, while "9255" or lower shows nothing.
     */
    int versionCode = 9255;
    /**
     * Reset in onCreate and onStart, so callbacks that go through instance reach the activity that
     * most recently became visible. Cleared when that activity is destroyed; a service reply that
     * arrives then is dropped.
     */
    private static BaseNavigationActivity instance;
    /**
     * Request code for the Google sign-in intent; onActivityResult handles only results that come
     * back under this code.
     */
    private static final int RC_SIGN_IN = 9001;


    /**
     * A new object is assigned here before each request and passed to NetworkUtility;
     * onServiceResponse and onServiceError read the loading view, flag and context through the
     * static instance rather than their own fields.
     */
    private BaseNavigationActivity baseNavigationActivity;
    private NavigationView navigationView;
    private TextView signIn;
    private GoogleSignInResult resultData;
    private Bundle bFacebookData;
    private HashMap<String, String> genderMap;
    private URL profile_pic;
    private String primaryLoginType;
    private GoogleApiClient mGoogleApiClient;

    /**
     * Static and shared by every subclass screen. It is reassigned in onCreate and onResume so it
     * points at the drawer of the screen in front, and cleared when that screen is destroyed.
     */
    public static DrawerLayout drawerLayout;

    Button btnCheckRewards;
    private TextView signUp;
    Button btnOpenDrawer;
    /**
     * Filled in onCreate from remote config with the sso_url_singlesignon string as fallback;
     * checkIfGmailUserExists posts to it.
     */
    private String kSSOURL;
    private String SSOURL_STATIC, SSO_TAG;


    //Get profile data
    private String ZALVERIX_SSO_GETPROFILE_SERVICE_STATIC, ZALVERIX_SSO_GETPROFILE_SERVICE_TAG, ZALVERIX_SSO_GETPROFILE_SERVICE_URL;
    /**
     * Reloaded from SSOPreference in checkIfUserLoggedIn and inflateMenuItems; null is treated as
     * an anonymous user and selects the logged-out header.
     */
    SignupMainModel userData;

    SharedPreferences TMPIDInfoPreference;

    protected FrameLayout headerLayout;

    SharedPreferences profilePref;
    SharedPreferences ssoPRef;
    protected LoadingAnimation loadingAnimation;

    /**
     * Set when the profile arrow expands; onServiceResponse acts on a reply only when the current
     * instance has this flag set.
     */
    private boolean getProfileCall = false;
    String getMAMProfile;
    TextView tvLogin;
    private TextView profileNametextview;
    private TextView profileInitials;
    private ImageView profilePicView;
    private ImageView editProfileView;
    View view;
    private BroadcastReceiver mMessageReceiver;

    final String PID_PREFERENCE = "PID_PREFERENCE";
    final String PID_FIRST_NAME = "PID_FIRST_NAME";
    final String PID_LAST_NAME = "PID_LAST_NAME";
    final String PID_LOYALITY_CARD = "PID_LOYALITY_CARD";
    final String PID_ACCT_ID = "PID_ACCT_ID";
    final String PID_YEAR = "PID_YEAR";
    final String APP_PACKAGE_NAME = "com.zalverix.mavs";

    /**
     * Links the drawer to its open and close strings and keeps the toggle state in sync with the
     * drawer.
     */
    private ActionBarDrawerToggle mDrawerToggle;

    /**
     * Returns the shared static drawer, which is null after the screen that set it has been
     * destroyed and before another screen sets it.
     */
    public static DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    LinearLayout homeLayout;
    BottomNavigationViewEx bottomNavigationView;
    /**
     * Holds the first letters of the first and last name, such as "AL", shown in the logged-in
     * header.
     */
    String profileInitialText = "";
    /**
     * Records the id of the last menu item picked in either menu.
     */
    int id_2;
    /**
     * Guards the logged-in header so it is inflated only once per login. checkIfUserLoggedIn
     * runs again on every onResume.
     */
    boolean isLoggedInMenuDisplayed = false;
    String forcedUpgradeResponse = "";
    String serverMaintenanceResponse = "";

    /**
     * The order matters: the shell layout must be set before the subclass layout can be inflated
     * into base_layout, and every findViewById below needs both in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflate your Layout
        setContentView(R.layout.activity_navigation_drawer_new);

        // Inflate the layout containing this screen
        ViewGroup child = (ViewGroup) findViewById(R.id.base_layout);
        // attachToRoot is true, so the subclass views become children of base_layout and share the
        // drawer shell; a subclass that keeps the base getLayoutRes passes 0 here.
        getLayoutInflater().inflate(getLayoutRes(), child, true);

        // Set before anything reads instance; checkIfUserLoggedIn and the broadcast receiver use
        // it for their context.
        instance = BaseNavigationActivity.this;
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        headerLayout = (FrameLayout) findViewById(R.id.header_layout);
        btnOpenDrawer = findViewById(R.id.btn_openDrawer);
        homeLayout = findViewById(R.id.home_layout);
        tvHeaderText = findViewById(R.id.tvHeaderText);
        // Create an ActionBarDrawerToggle object and link it with the DrawerLayout
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(mDrawerToggle);
        // syncState makes the toggle match the drawer's current open or closed state right after
        // it is attached.
        mDrawerToggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The loading view is a fragment looked up by id; it stays hidden until sign-in or a
        // profile request starts.
        loadingAnimation = (LoadingAnimation) getFragmentManager().findFragmentById(R.id.loadingAnimation);
        loadingAnimation.setVisibility(View.INVISIBLE);

        SSOURL_STATIC = getString(R.string.sso_url_singlesignon);
        SSO_TAG = getString(R.string.ssoTAG);

        ZALVERIX_SSO_GETPROFILE_SERVICE_STATIC = getResources().getString(R.string.getProfile_static_url);
        ZALVERIX_SSO_GETPROFILE_SERVICE_TAG = getResources().getString(R.string.getProfile_tag);

        // Each URL is a remote-config lookup: the first value is the key and the static string is
        // used when nothing is configured.
        kSSOURL = new GlobalRemoteConfig(getApplicationContext(), SSO_TAG, SSOURL_STATIC).initRemoteConfig();

        ZALVERIX_SSO_GETPROFILE_SERVICE_URL = new GlobalRemoteConfig(getApplicationContext(),
                ZALVERIX_SSO_GETPROFILE_SERVICE_TAG, ZALVERIX_SSO_GETPROFILE_SERVICE_STATIC).initRemoteConfig();

        // The receiver is registered here and in onRestart and unregistered in onStop, so it
        // listens only while this screen is started.
        callBroadcastReceiver();

        drawerLayout.closeDrawers();
        headerLayout.setVisibility(View.GONE);
        // Closes any open drawer and locks it closed, so it cannot be swiped open, and hides the
        // header bar.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);


    }

    /**
     * Needs a non-null userData. The header is filled on screens with no bottom bar too: the
     * profile's bottom-bar title and badge wait for a bottomNavigationView set through
     * initBottomNavigation. The caller catches any exception thrown here.
     */
    private void fillProfileFields() {
        // With profile data, the initials and name are shown and the badge is refreshed; with
        // none, only the bottom-bar title goes back to "Profile".
        if (userData.getData() != null) {
            if (userData.getData().getFirstName() != null && !userData.getData().getFirstName().isEmpty()) {
                // For example "Ana" and "Lopez" give "AL", and "Ana" with no last name gives "A".
                profileInitialText = getprofileInitials(userData.getData().getFirstName(), userData.getData().getLastName());
                // The bottom-bar title becomes the first name only while PresenceSDK also reports
                // a login; otherwise it reads "Profile".
                if (bottomNavigationView != null && PresenceSDK.getPresenceSDK(this).isLoggedIn())
                    bottomNavigationView.getMenu().findItem(R.id.nav_profile).setTitle(userData.getData().getFirstName());
                else if (bottomNavigationView != null)
                    bottomNavigationView.getMenu().findItem(R.id.nav_profile).setTitle("Profile");
                profileInitials.setText(profileInitialText);
            }
            // The last name is appended after a space only when present: "Ana" with a null last
            // name shows "Ana".
            profileNametextview.setText(userData.getData().getFirstName() + (userData.getData().getLastName() != null ? " " + userData.getData().getLastName() : ""));

            // show badge for profile completion task
            int pntForProfileCompleted = GlobalUtils.checkProfileCompleteness();
            // The badge counts outstanding profile tasks as 8 minus the completeness points: 5
            // points shows "3", and 8 points gives "0", which showBadge does not attach.
            if (bottomNavigationView != null)
                showBadge(getApplicationContext(), bottomNavigationView, R.id.nav_profile, "" + (8 - pntForProfileCompleted));
        } else {
            bottomNavigationView.getMenu().findItem(R.id.nav_profile).setTitle("Profile");
        }
    }

    /**
     * Takes the first character of each non-empty name; when both are null or empty the result is
     * an empty string.
     */
    private String getprofileInitials(String firstName, String lastName) {
        String nameInitials = "";
        if (firstName != null && firstName.length() > 0)
            nameInitials = String.valueOf(firstName.substring(0, 1));
        if (lastName != null && lastName.length() > 0)
            nameInitials += String.valueOf(lastName.substring(0, 1));
        return nameInitials;
    }

    /**
     * The remote-config value, "30000" by default, decides through isSessionRefreshRequired
     * whether the stored profile is fetched again or reused.
     */
    private void getProfileData() {
        String retrievedTime = new GlobalRemoteConfig(this, "GET_PROFILE_RETRIEVED_TIME",
                "30000").initRemoteConfig();

        if (SSOPreference.getInstance().isSessionRefreshRequired(retrievedTime)) {
            // Needs userData with data, which checkIfUserLoggedIn loads before the header button
            // that leads here is wired.
            String mamId = userData.getData().getId();

            JSONObject payLoad = new JSONObject();
            try {
                // The request body is {"id": <profile id>}; if put fails the empty object is still
                // sent.
                payLoad.put("id", mamId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            baseNavigationActivity = new BaseNavigationActivity();
            // Resolves the account URL from remote-config key GET_MAM_ACCOUNT, with the
            // get_mam_account string as fallback.
            getMAMProfile = initTagManager(getResources().getString(R.string.get_mam_account),
                    "GET_MAM_ACCOUNT");

            // The loading view is hidden again in onServiceResponse or onServiceError once the
            // reply comes in.
            loadingAnimation.setVisibility(View.VISIBLE);
            new NetworkUtility(baseNavigationActivity).hitService(getMAMProfile, RequestMethods.POST, payLoad);
        } else {
            // No refresh is needed, so the profile submenu is built straight from stored data with
            // no network call.
            inflateMenuItems();
        }
    }
    /**
     * The first argument is the fallback value and the second is the remote-config key.
     */
    public String initTagManager(String defaultValue, String remoteConfigKey) {
        return new GlobalRemoteConfig(this, remoteConfigKey, defaultValue).initRemoteConfig();
    }

    /**
     * The gender map is built before the header code that may use it, and the static drawer is
     * pointed back at this screen's drawer now that it is in front again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initializeGenderMaps();
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        updateNavigationItemIfUserIsLoggedIn();
        checkIfUserLoggedIn();
    }

    /**
     * Removes an earlier badge first, so repeated calls replace the badge instead of stacking
     * copies on the item.
     */
    public static void showBadge(Context context, BottomNavigationView bottomNavigationView, @IdRes int itemId, String value) {
        removeBadge(bottomNavigationView, itemId);
        BottomNavigationItemView itemView = bottomNavigationView.findViewById(itemId);
        View badge = LayoutInflater.from(context).inflate(R.layout.notification_badge, bottomNavigationView, false);

        TextView tvNotificationBadge = (TextView) badge.findViewById(R.id.tvNotification_badge);
        tvNotificationBadge.setText(value);

        // A "0" value hides the text and never attaches the badge, so a completed profile shows no
        // badge at all.
        if (value.equals("0")) {
            tvNotificationBadge.setVisibility(View.GONE);

        } else {
            tvNotificationBadge.setVisibility(View.VISIBLE);
            itemView.addView(badge);
        }
    }

    /**
     * A third child on the item view is taken to be the badge added by showBadge and the last
     * child is removed; any other child count leaves the item unchanged.
     */
    public static void removeBadge(BottomNavigationView bottomNavigationView, @IdRes int itemId) {
        BottomNavigationItemView itemView = bottomNavigationView.findViewById(itemId);
        if (itemView.getChildCount() == 3) {
            itemView.removeViewAt(itemView.getChildCount() - 1);
        }
    }

    /**
     * Does nothing while a forced upgrade is on or before initBottomNavigation has supplied a
     * bottom bar.
     */
    private void updateNavigationItemIfUserIsLoggedIn() {
        // Update the profile item title of the bottom navigation according to the logged in user
        if (AnalyticsSampleApp.Companion.isForceUpgradeEnabled()) {
            return;
        }

        if(bottomNavigationView != null && SSOPreference.getInstance().isSessionActive()) {
            if (SSOPreference.getInstance().isSessionActive()) {
                SignupMainModel signupMainModel = SSOPreference.getInstance().getProfileObject();
                if (signupMainModel != null && signupMainModel.getData() != null) {
                    // With a name, the title becomes the first name only while PresenceSDK reports
                    // a login; an empty name leaves the title as it was, and a missing profile
                    // resets it to "Profile".
                    if (signupMainModel.getData().getFirstName() != null && !signupMainModel.getData().getFirstName().isEmpty()) {
                        if (PresenceSDK.getPresenceSDK(this).isLoggedIn())
                            bottomNavigationView.getMenu().findItem(R.id.nav_profile).setTitle(signupMainModel.getData().getFirstName());
                        else
                            bottomNavigationView.getMenu().findItem(R.id.nav_profile).setTitle("Profile");
                    }
                } else {
                    bottomNavigationView.getMenu().findItem(R.id.nav_profile).setTitle("Profile");
                }
            } else {
                bottomNavigationView.getMenu().findItem(R.id.nav_profile).setTitle("Profile");
            }
        }
    }   

    /**
     * Reads the stored profile and rebuilds the drawer header and menu to match; it runs on every
     * onResume, so it must cope with the header already being in either state.
     */
    private void checkIfUserLoggedIn() {
        ssoPRef = getSharedPreferences(getString(R.string.sso_pref), Context.MODE_PRIVATE);
        userData = SSOPreference.getInstance().getProfileObject();
        // instance is this screen at this point, since onCreate and onStart both set it before
        // onResume runs.
        profilePref = instance.getSharedPreferences(getResources().getString(R.string.profilePref), Context.MODE_PRIVATE);

        if (userData == null) { //Anonymous
            SSODataModel.setEmProfilePicture("");

            View v;
            // A second header means the logged-in header was added earlier. It is removed, and the
            // logged-out header is shown again.
            if (navigationView.getHeaderView(1) != null) {
                navigationView.removeHeaderView(navigationView.getHeaderView(1));
                navigationView.getHeaderView(0).setVisibility(View.VISIBLE);
                isLoggedInMenuDisplayed = false;
                v = navigationView.getHeaderView(0);
            } else {
                v = navigationView.getHeaderView(0);
            }

            // Resetting to the default drawer menu removes any profile submenu left from a
            // previous expand.
            navigationView.getMenu().clear();
            navigationView.inflateMenu(R.menu.navigation_drawer_menu);

            tvLogin = (TextView) v.findViewById(R.id.tvLogin);
            signUp = (TextView) v.findViewById(R.id.textViewSignUp);

            tvLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            signUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            // Runs once per login: it hides the logged-out header, adds the logged-in one and
            // keeps it in view for the lookups below.
            if (!isLoggedInMenuDisplayed) {
                navigationView.getHeaderView(0).setVisibility(View.GONE);
                view = navigationView.inflateHeaderView(R.layout.nav_header_navigation_drawer_logged_in);

                navigationView.getMenu().clear();
                navigationView.inflateMenu(R.menu.navigation_drawer_menu);
                isLoggedInMenuDisplayed = true;
            }
            // The views are looked up from the stored logged-in header, so the header added on an
            // earlier resume is reused.
            final ImageView btnProfileView = (ImageView) view.findViewById(R.id.btnProfileView);
            profileNametextview = (TextView) view.findViewById(R.id.profileName);
            profileInitials = (TextView) view.findViewById(R.id.nameInitials);
            profilePicView = (ImageView) view.findViewById(R.id.profilePicture);
            editProfileView = (ImageView) view.findViewById(R.id.editProfile);
            btnCheckRewards = (Button) view.findViewById(R.id.btnCheckRewards);

            // Populate data
            try {
                // fillProfileFields assumes fields such as profileInitials are already bound; any
                // exception is caught here so the rest of the header is still wired.
                fillProfileFields();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The pencil icon and the initials both open the profile page.
            editProfileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent profilePage = new Intent(getApplicationContext(), ProfilePageActivity.class);
                    startActivity(profilePage);
                }
            });

            profileInitials.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent profilePage = new Intent(getApplicationContext(), ProfilePageActivity.class);
                    startActivity(profilePage);
                }
            });

            btnCheckRewards.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // Toggles between the profile details menu and the default drawer menu
            btnProfileView.setOnClickListener(new View.OnClickListener() {
                // Per-listener toggle state: 0 means collapsed and 1 means expanded. A new
                // listener is attached on each onResume, so it restarts at 0 then.
                int button01pos = 0;

                @Override
                public void onClick(View v) {
                    // Expanding clears the menu and sets getProfileCall before getProfileData, so
                    // a reply to the request is accepted; collapsing restores the default drawer
                    // menu.
                    if (button01pos == 0) {
                        btnProfileView.setImageResource(R.drawable.menu_down);
                        navigationView.getMenu().clear();
                        getProfileCall = true;
                        button01pos = 1;
                        getProfileData();
                    } else if (button01pos == 1) {
                        btnProfileView.setImageResource(R.drawable.menu_right);
                        navigationView.getMenu().clear();
                        navigationView.inflateMenu(R.menu.navigation_drawer_menu);
                        button01pos = 0;
                    }
                }
            });
        }
        // A null tint list shows the menu icons in their own colours instead of the theme tint.
        navigationView.setItemIconTintList(null);
    }

    /**
     * On the local "getProfileCalled" broadcast, goes to HomeActivity with CLEAR_TOP and NEW_TASK
     * and the extra ssoLoginActivity=success, using the screen held in instance rather than the
     * one that registered.
     */
    private void callBroadcastReceiver() {
        mMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Intent homePage = new Intent(instance, HomeActivity.class);
                homePage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                homePage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                homePage.putExtra("ssoLoginActivity", "success");
                instance.startActivity(homePage);
                instance.loadingAnimation.setVisibility(View.INVISIBLE);
            }
        };

        LocalBroadcastManager.getInstance(this).registerReceiver(
                mMessageReceiver, new IntentFilter("getProfileCalled"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Makes the screen coming into view the target of static callbacks, including when it
        // returns from the back stack without being recreated.
        instance = this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with the registration in onCreate and onRestart, so each start has exactly one
        // matching unregister.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mMessageReceiver, new IntentFilter("getProfileCalled"));
    }

    @Override
    protected void onDestroy() {
        // Each static field is cleared only while it still belongs to this screen, so destroying
        // an older screen leaves the front screen's references in place.
        if (instance == this) {
            instance = null;
        }
        if (drawerLayout == findViewById(R.id.drawer_layout)) {
            drawerLayout = null;
        }
        super.onDestroy();
    }

    // This method will handle the navigation drawer menu options
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Each known item id maps to a HomeActivity route; an unknown id starts nothing but still
        // closes the drawer and returns true.
        id_2 = menuItem.getItemId();
        if (menuItem.getItemId() == R.id.nav_latest) {
            startHomeActivity("ROUTE_TO_LATEST", false);
        } else if (menuItem.getItemId() == R.id.nav_team) {
            startHomeActivity("ROUTE_TO_SCHEDULE", false);
        } else if (menuItem.getItemId() == R.id.nav_gameday) {
            startHomeActivity("ROUTE_TO_GAMEDAY", false);
        } else if (menuItem.getItemId() == R.id.nav_shop) {
            startHomeActivity("ROUTE_TO_MAVS", false);
        } else if (menuItem.getItemId() == R.id.nav_profile) {
            startHomeActivity("ROUTE_TO_PROFILE", false);
        }


        // close the drawer
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    /**
     * NAVIGATION_ROUTE names the tab for HomeActivity; overridePendingTransition(0, 0) removes the
     * switch animation, and every call here passes false, so this screen stays on the back stack.
     */
    private void startHomeActivity(String navigationRoute, boolean isFinishAllowed) {
        Intent homePage = new Intent(BaseNavigationActivity.this, HomeActivity.class);
        homePage.putExtra("NAVIGATION_ROUTE", navigationRoute);
        homePage.putExtra("NAVIGATION_ROUTE_BACK_PRESSED", true);
        startActivity(homePage);
        if (isFinishAllowed)
            BaseNavigationActivity.this.finish();

        overridePendingTransition(0, 0);
    }

    /**
     * The argument is stored for the title and badge code, while the styling and listener are
     * applied to the view with id navigation, which the local variable below names.
     */
    public void initBottomNavigation(BottomNavigationViewEx bottomNavigation) {
        bottomNavigationView = bottomNavigation;
        final BottomNavigationViewEx bottomNavigationView = findViewById(R.id.navigation);
        bottomNavigationView.enableAnimation(false);
        bottomNavigationView.enableShiftingMode(false);
        bottomNavigationView.enableItemShiftingMode(false);
        // Animation and both shifting modes are turned off so every tab keeps a fixed width and
        // its label, at a 10 text size.
        bottomNavigationView.setTextSize(10);
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        bottomNavigationView.setItemIconTintList(null);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does it leave the
        // screen.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Posts the Google profile JSON to the SSO URL; the reply arrives through onServiceResponse.
     */
    private void checkIfGmailUserExists(JSONObject sendData) {
        baseNavigationActivity = new BaseNavigationActivity();
        new NetworkUtility(baseNavigationActivity).hitService(kSSOURL, RequestMethods.POST, sendData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // Only RC_SIGN_IN results are parsed as Google sign-in results; other request codes
            // fall through to the superclass alone.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    @Override
    public void onServiceResponse(String response, String serviceType) {
        // A reply is handled only while a screen is registered in instance and that screen
        // expanded the profile menu; otherwise it is dropped.
        if (instance != null && instance.getProfileCall) {
            try {
                // The reply must have "message" and "isTMCreated" string fields; if either is
                // missing a JSONException is thrown and handled in the catch below.
                JSONObject object = new JSONObject(response);
                String msg = object.getString("message");
                String isTMCreated = object.getString("isTMCreated");

                // For example {"message":"Not found","isTMCreated":"false"} shows "Not found",
                // while "TRUE" with a profileData key saves the profile and builds the submenu;
                // "true" without profileData only hides the loading view.
                if (isTMCreated.equalsIgnoreCase("true")) {

                    if (object.has("profileData")) {
                        SSOPreference.getInstance().saveProfileData(object);
                        inflateMenuItems();
                    }
                } else {
                    Toast.makeText(instance, msg, Toast.LENGTH_LONG).show();
                }
                instance.loadingAnimation.setVisibility(View.INVISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
                instance.loadingAnimation.setVisibility(View.INVISIBLE);
                Toast.makeText(instance, instance.getResources().getString(R.string.server_error_message), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Adds two submenus to the front screen's drawer: Personal at order 0 and Linked Accounts at
     * order 7, which places it after Personal.
     */
    private void inflateMenuItems() {
        initializeGenderMaps();
        userData = SSOPreference.getInstance().getProfileObject();

        if (userData != null) {
            Countries.getInstance().parseCountriesJSON();
            SignupDataModel data = userData.getData();
            List<LinkedAccount> linkedAccounts = new ArrayList<>();

            Menu menu = instance.navigationView.getMenu();

            instance.navigationView.setItemIconTintList(null);
            SubMenu personalMenu = menu.addSubMenu(0, Menu.NONE, 0, instance.getResources().getString(R.string.Personal));
            SubMenu linkedMenu = menu.addSubMenu(1, Menu.NONE, 7, instance.getResources().getString(R.string.Linked_Accounts));

            // Each profile field gets an item only when non-empty, with orders 0 to 5 keeping
            // name, email, birth date, gender, country and zip code in that sequence.
            if (data.getFirstName() != null && !data.getFirstName().isEmpty()) {
                personalMenu.add(0, Menu.NONE, 0, data.getFirstName() + (data.getLastName() != null ? " " + data.getLastName() : "")).setIcon(R.drawable.account_edit_profile);
            }

            if (data.getEmail() != null && !data.getEmail().isEmpty()) {
                personalMenu.add(0, Menu.NONE, 1, data.getEmail()).setIcon(R.drawable.icon_edit_email_profile);
            }

            if (data.getDob() != null && !data.getDob().isEmpty()) {
                personalMenu.add(0, Menu.NONE, 2, data.getDob()).setIcon(R.drawable.edit_calendar);
            }

            if (data.getGender() != null && !data.getGender().isEmpty()) {
                // Gender codes map through genderMap: "F" shows the Female string, and a code
                // outside M, F, U and N gives a null title.
                personalMenu.add(0, Menu.NONE, 3, genderMap.get(data.getGender())).setIcon(R.drawable.gender_edit_profile);
            }

            if (data.getCountry() != null && !data.getCountry().isEmpty()) {
                // parseCountriesJSON runs above before this lookup turns the stored country code
                // into a display name.
                personalMenu.add(0, Menu.NONE, 4, Countries.getInstance().getCountryName(data.getCountry())).setIcon(R.drawable.earth_edit_profile);
            }

            if (data.getZipCode() != null && !data.getZipCode().isEmpty()) {
                personalMenu.add(0, Menu.NONE, 5, data.getZipCode()).setIcon(R.drawable.zip_edit_profile);
            }

            // Linked Accounts
            for(int i = 0; i < linkedAccounts.size(); i++) {
                String linkedAccountType = linkedAccounts.get(i).getAccountType();
                String fullname = linkedAccounts.get(i).getFirstName() + linkedAccounts.get(i).getLastName();
                switch(linkedAccountType) {
                    case "facebook":
                        linkedMenu.add(1, Menu.NONE, 0, fullname).setIcon(R.drawable.fb_link_ac);
                        break;

                    case "twitter":
                        linkedMenu.add(1, Menu.NONE, 0, linkedAccounts.get(i).getProfileId()).setIcon(R.drawable.twitter_link_acc);
                        break;
                }
            }
        }
    }

    /**
     * On success the account's details are saved to SSODataModel and posted for a server-side
     * check; on failure the loading view is hidden and a toast shown.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            // Signed in successfully
            GoogleSignInAccount acct = result.getSignInAccount();
            if (acct != null) {
                SSODataModel.setPrimaryLoginType(instance.getString(R.string.google));
                String personName = acct.getDisplayName();
                String[] personNames = {};
                Uri personPhoto = acct.getPhotoUrl();
                if (personName != null) {
                    // The display name is split on runs of whitespace and only the first two words
                    // are used: "Ana Maria Lopez" gives first name "Ana" and last name "Maria",
                    // and a null name gives two empty strings.
                    personNames = personName.split("\\s+");
                }
                String firstName = personNames.length > 0 ? personNames[0] : "";
                String lastName = personNames.length > 1 ? personNames[1] : "";

                String email = acct.getEmail();
                if (personPhoto != null) {
                    SSODataModel.setEmProfilePicture(personPhoto.toString());
                }
                SSODataModel.setEmFirstName(firstName);
                SSODataModel.setEmLastName(lastName);
                SSODataModel.setEmEmail(email);

                JSONObject emDataToSend = new JSONObject();
                try {
                    // The JSON keys come from string resources; the Google email address is sent
                    // as the profile id.
                    emDataToSend.put(getString(R.string.primaryLoginType), getString(R.string.google));
                    emDataToSend.put(getString(R.string.profileId), acct.getEmail());
                    emDataToSend.put(getString(R.string.lastName), lastName);
                    emDataToSend.put(getString(R.string.firstName), firstName);

                    // The photo URI goes in when the account has one, otherwise the text "N/A".
                    if (personPhoto != null)
                        emDataToSend.put(getString(R.string.profilePicture), personPhoto);
                    else
                        emDataToSend.put(getString(R.string.profilePicture), "N/A");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                checkIfGmailUserExists(emDataToSend);
                resultData = result;
                // The Google session is signed out once the data is sent, so the app's own SSO
                // call carries the login from here.
                signOut();
            }
        } else {
            loadingAnimation.setVisibility(View.INVISIBLE);
            Toast.makeText(this, instance.getString(R.string.google_sing_in_failed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Signs out of the Google client first and then starts the sign-in intent; the result returns
     * to onActivityResult under RC_SIGN_IN.
     */
    private void signIn() {
        // Google sign out before starting the sign in
        Auth.GoogleSignInApi.signOut(mGoogleApiClient);
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void signOut() {
        // Signs out only while the client is connected; the resulting status is ignored.
        if (instance.mGoogleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(instance.mGoogleApiClient).setResultCallback(
                    new ResultCallback<Status>() {
                        @Override
                        public void onResult(Status status) {
                        }
                    });
        }
    }


    /**
     * The map is built lazily once per activity object, so repeated onResume calls reuse it.
     */
    private void initializeGenderMaps() {
        if (genderMap == null) {
            genderMap = new HashMap<>();
            genderMap.put("M", instance.getResources().getString(R.string.Male));
            genderMap.put("F", instance.getResources().getString(R.string.Female));
            genderMap.put("U", instance.getResources().getString(R.string.Other));
            genderMap.put("N", instance.getResources().getString(R.string.Not_Specified));
        }
    }

    /**
     * Errors that arrive after the front screen has been destroyed are dropped; otherwise the
     * loading view is hidden and a generic error toast is shown.
     */
    @Override
    public void onServiceError(String errMsg) {
        if (instance == null) {
            return;
        }

        instance.loadingAnimation.setVisibility(View.INVISIBLE);
        Toast.makeText(instance, instance.getResources().getString(R.string.server_error_message), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Toast.makeText(this, getResources().getString(R.string.server_error_message), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // Only the Google sign-in button is handled; the loading view appears at once and is
        // hidden after the sign-in result or a service reply.
        if (v.getId() == R.id.google_sign_in_button) {
            instance.loadingAnimation.setVisibility(View.VISIBLE);
            signIn();
        }
    }

    /**
     * Subclasses override this to return their content layout, which onCreate inflates into
     * base_layout.
     */
    protected int getLayoutRes() {
        return 0;
    }

    /**
     * Screens that report a page view override this; the base reports nothing.
     */
    public void addGoogleAnalytics(String pageTitle) {
    }

    /**
     * Screens that report a labelled action override this; the base reports nothing.
     */
    public void addGoogleAnalytics(String label, String action) {
    }

    /**
     * Subclasses return the bottom-bar item id of their own tab; 0 matches no item, so nothing is
     * selected.
     */
    public int getNavigationMenuItemId() {
        return 0;
    }

    /**
     * The boolean is passed straight through as the enabled state of the selected tab.
     */
    public void updateNavigationBarState(boolean isForceUpgradeEnabled) {
        int actionId = getNavigationMenuItemId();
        selectBottomNavigationBarItem(actionId,isForceUpgradeEnabled);
    }

    /**
     * Select the tab by giving it's action menu item ID
     *
     * @param actionId      id of the action that needs to be selected
     * @param isSignedIn    whether the selected tab stays enabled
     */
    void selectBottomNavigationBarItem(int actionId, boolean isSignedIn) {
        // Needs a bottom bar set through initBottomNavigation; only the first item with a matching
        // id is checked and given the enabled state, and the loop stops there.
        Menu menu = bottomNavigationView.getMenu();
        int size = menu.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            boolean shouldBeChecked = item.getItemId() == actionId;
            if (shouldBeChecked) {
                item.setChecked(true);
                item.setEnabled(isSignedIn);
                break;
            }
        }
    }

    /**
     * Hides the drawer's NavigationView, not the bottom bar held in bottomNavigationView.
     */
    public void hideBottomNavigationView() {
        navigationView.setVisibility(View.GONE);
    }

    /**
     * Shows the drawer's NavigationView again, again leaving the bottom bar as it is.
     */
    public void showBottomNavigationView() {
        navigationView.setVisibility(View.VISIBLE);
    }

    /**
     * Remote-config key SERVER_MAINTENANCE defaults to "NO": any non-empty value other than "no"
     * in any case, such as "YES", shows the dialog and returns true, while "No" or an empty value
     * returns false.
     */
    public boolean isServerMaintenance() {
        serverMaintenanceResponse = new GlobalRemoteConfig(getApplicationContext(), "SERVER_MAINTENANCE",
                "NO").initRemoteConfig();

        if (serverMaintenanceResponse != null && !serverMaintenanceResponse.isEmpty() &&
                !serverMaintenanceResponse.equalsIgnoreCase("No")) {
            displayServerMaintenanceAlertDialog();
            return true;
        }
        return false;
    }

    /**
     * The dialog cannot be cancelled, so OK, which finishes this screen, is the only way out; it
     * is skipped while the activity is already finishing.
     */
    private void displayServerMaintenanceAlertDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("We Apologize");
        alertDialog.setMessage("We're experiencing some technical difficulties. Please try again later.");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        alertDialog.setCancelable(false);

        if (!isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * Finishing right after starting the upgrade screen removes this screen from the back stack.
     */
    private void startForceUpgradeActivity() {
        Intent intent = new Intent(this, ForceUpgradeActivity.class);
        startActivity(intent);
        finish();
        return;
    }

    /**
     * An empty remote value shows nothing, and a non-numeric one makes parseInt throw a
     * NumberFormatException; the result is false on every path, so the stored data and the alert
     * are the only effects.
     */
    public boolean isAdviceUpgrade() {
        String adviseUpgradeVersion = new GlobalRemoteConfig(getApplicationContext(),
                "ADVISE_UPGRADE_Version_ANDROID", "").initRemoteConfig();

        // Only show the advice when a newer version than the installed one is configured
        if (adviseUpgradeVersion != null && !adviseUpgradeVersion.isEmpty()) {
            int advisedVersionValue = Integer.parseInt(adviseUpgradeVersion);
            if (advisedVersionValue > versionCode) {
                Utils.addAdviceUpgradeData(getApplicationContext());
                displayAdviceUpgradeAlert();
            }
        }
        return false;
    }

    public void displayAdviceUpgradeAlert() {
        android.app.AlertDialog.Builder builder;

        // Uses the framework dialog with the dark device-default theme rather than the AppCompat
        // dialog used for maintenance.
        builder = new android.app.AlertDialog.Builder(BaseNavigationActivity.this, android.app.AlertDialog.THEME_DEVICE_DEFAULT_DARK);

        builder.setTitle("Thank You")
                .setMessage("Thanks for using the Mavs app. There is a new version app available on the App Store/Play Store.")
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.Ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            // Tries the store app through the market scheme first; when no app can
                            // handle it, ActivityNotFoundException is caught and the store web
                            // page is opened instead.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zalverix.mavs")));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zalverix.mavs")));
                        }
                    }
                });

        builder.setNegativeButton(getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel just dismisses the alert, and the user stays on the current screen.
                dialog.cancel();
            }
        });

        builder.create().show();
    }
}
