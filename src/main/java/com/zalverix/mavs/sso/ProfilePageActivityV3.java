/*
 * Runs the signed-in user's profile screen. It shows name, age, gender, residence and avatar from
 * SSOPreference, and it also handles the coupon badge, Facebook and Twitter account linking,
 * logout, legal links and a mini audio player bar. onCreate binds views and sets up the SDK
 * callbacks, and onResume reloads the cached profile list and refills the views. Each backend call
 * goes through NetworkUtility with a string tag, and every reply comes back through
 * onServiceResponse, which branches on that tag to update preferences and views. Picking an avatar
 * runs from a dialog through a permission check and a camera or gallery intent to
 * onActivityResult, then to a Base64 PNG that is uploaded. Element 0 of dataList is treated as the
 * current user throughout.
 */
package com.zalverix.mavs.sso;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.dranotix.presencesdk.PresenceSDK;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.BaseNavigationActivity;
import com.zalverix.mavs.GlobalConstants;
import com.zalverix.mavs.R;
import com.zalverix.mavs.SettingsActivity;
import com.zalverix.mavs.TicketMasterSDK.TMActivity;
import com.zalverix.mavs.Util.BottomNavigationViewEx;
import com.zalverix.mavs.Util.GlobalUtils;
import com.zalverix.mavs.Util.MavsDateUtils;
import com.zalverix.mavs.Util.MavsNetworkConnection;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.Util.MiniAudioPlayerUtils;
import com.zalverix.mavs.Util.NetworkUtility;
import com.zalverix.mavs.Util.Utils;
import com.zalverix.mavs.activities.couponlistactivity.CouponListActivity;
import com.zalverix.mavs.activities.editprofileactivity.EditProfileActivity;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.geofencing.interfaces.IRegisterUser;
import com.zalverix.mavs.geofencing.services.RegisterUser;
import com.zalverix.mavs.interfaces.IServiceResponse;
import com.zalverix.mavs.notificationinbox.NotificationInboxActivity;
import com.zalverix.mavs.sso.additionalattributedto.PJProfileAttributes;
import com.zalverix.mavs.sso.pojo.LinkedAccount;
import com.zalverix.mavs.sso.pojo.ProfileData;
import com.zalverix.mavs.sso.pojo.SSOProfile;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;
import com.zalverix.mavs.ticketing.events.IDisplayAlert;
import com.zalverix.mavs.retrofit.RequestMethods;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.twitter.sdk.android.core.models.User;

import io.fabric.sdk.android.Fabric;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import saschpe.android.customtabs.CustomTabsHelper;
import saschpe.android.customtabs.WebViewFallback;

/**
 * Implements four interfaces. Device registration callbacks arrive in userRegistered and
 * displayAlert, and network replies arrive in onServiceResponse and onServiceError. onClick is the
 * shared click handler for the views that init registers with this.
 */
public class ProfilePageActivityV3 extends BaseNavigationActivity implements IRegisterUser, IDisplayAlert, IServiceResponse, View.OnClickListener {

    /**
     * Bottom navigation bar. launchFullScreenAudioPlayer hides it, and onBackPressed shows it
     * again after popping a fragment.
     */
    BottomNavigationViewEx bottomNavigationViewEx;
    private Button btnAddProfilePicture;
    private ImageView
            ivResidence;
    private TextView tvMusicTitle, tvMusicTime, tvAge, tvGender, tvResidence, tvPrivacyPolicy, tvTermsOfUse, tvSendAppFeedback;
    private View bottomAudioPlayerLayout;
    private ImageView ivTitle,ivPause, ivPlay, ivCloseMiniAudioPlayer;
    /**
     * Request codes for startActivityForResult, matched in onActivityResult. They are separate
     * from the permission codes 8002 and 8003, which come back through onRequestPermissionsResult
     * instead.
     */
    private final int GALLERY_RESULT = 0, CAMERA_RESULT = 1;
    /**
     * Created in initFBCallbackManager during onCreate. onActivityResult forwards to it on every
     * result, so it must exist before any activity result can arrive.
     */
    private CallbackManager callbackManager;
    /**
     * Holds the Facebook profile fields parsed by getFacebookData from the Graph reply. It is null
     * when the reply had no id key, and then no link request is sent.
     */
    private Bundle bFacebookData;
    /**
     * Tags that pair each NetworkUtility request with its reply. onServiceResponse compares them
     * with equalsIgnoreCase, so any new tag must differ from the others even when case is ignored.
     */
    private String GET_BAR_CODE_CALLBACK = "GET_BAR_CODE_CALLBACK",
            GET_PROFILE_CALLBACK = "GET_PROFILE_CALLBACK",
            CREATE_SKI_ACCOUNT_CALLBACK = "CREATE_SKI_ACCOUNT_CALLBACK",
            LINK_FB_ACCOUNT_CALLBACK = "LINK_FB_ACCOUNT_CALLBACK",
            LINK_TWITTER_ACCOUNT_CALLBACK = "LINK_TWITTER_ACCOUNT_CALLBACK",
            UN_LINK_FB_ACCOUNT_CALLBACK = "UN_LINK_FB_ACCOUNT_CALLBACK",
            UN_LINK_TWITTER_ACCOUNT_CALLBACK = "UN_LINK_TWITTER_ACCOUNT_CALLBACK",
            UPDATE_PROFILE_CALLBACK = "UPDATE_PROFILE_CALLBACK",
            UPDATE_ADDITIONAL_INFO_CALLBACK = "UPDATE_ADDITIONAL_INFO_CALLBACK";
    /**
     * Passed to TwitterAuthConfig only when Fabric has not yet been initialised in this process.
     */
    private static final String TWITTER_KEY = "YOUR_TWITTER_KEY";
    private static final String TWITTER_SECRET = "YOUR_TWITTER_SECRET";
    TwitterAuthConfig authConfig;
    /**
     * Created in initTwitter and used by initializeTwitter to authorise. onActivityResult forwards
     * results to it so the Twitter login flow can finish.
     */
    private TwitterAuthClient mTwitterAuthClient;
    /**
     * twitterHandle is set on Twitter authorisation and shown once the link reply arrives.
     * mCurrentPhotoPath holds the camera temp file path or the gallery lookup result and feeds
     * orientation correction. PROFILE_PIC_BASE_URL is the resource default for the avatar base
     * URL.
     */
    private String twitterHandle,mCurrentPhotoPath, PROFILE_PIC_BASE_URL;
    /**
     * fbDisplayName is written by the Graph callback and shown when the LINK_FB reply arrives.
     * linkURL and unLinkURL are resolved again through the tag manager on every call.
     */
    String fbEmail, fbID, fbDisplayName, unLinkURL, linkURL, accountType;
    /**
     * Permission request codes passed to getPermissions and matched in onRequestPermissionsResult.
     */
    private final int CAMERA_PERMISSION_CODE = 8002, GALLARY_PERMISSION_CODE = 8003;

    /**
     * FileProvider content URI that the camera app writes into. onActivityResult reads it back on
     * a CAMERA_RESULT.
     */
    private Uri photoURI;
    private TextView tvCoupon;
    ImageView ivClose;
    private ImageView ivCouponCircle;
    /**
     * While isImageAddedFromGalleryOrCamera is true, fillDataInViews leaves the avatar alone, so
     * the picture just picked is not replaced by the stored URL. launchEditProfileActivity resets
     * it. didErrorOccur chooses between the login screen and the home screen after logout.
     */
    boolean isImageAddedFromGalleryOrCamera = false, didErrorOccur;
    /**
     * Base64 PNG of the last picked picture. It stays empty until a camera or gallery image
     * converts successfully, and it is sent as the avatar field.
     */
    private String imageBitmapData = "";
    /**
     * Coupons read from preferences in onCreate. Its size drives the badge and decides whether the
     * coupon row opens the list.
     */
    ArrayList couponDataList;
    /**
     * Sent as hasAvatar when an UPDATE_PROFILE reply is saved. It is set once a picture has been
     * chosen.
     */
    boolean isAvatarAdded = false;
    /**
     * Set in onCreate and cleared the first time fillDataInViews reaches the remote avatar branch.
     */
    boolean isActivityCreated = false;
    Button btnGetBarcode;
    TextView
            tvNotificationHistory,
            tvFirstName,
            tvFacebookAccountConnected,
            tvTwitterAccountConnected,
            tvLastName,
            tvLogout,
            tvMember,
            tvAccountNumber,
            tvNameInitials,
            tvEditProfile,
            tvResetPassword,
            tvNotificationSettings,
            tvEmail,
            tvProfileHeader;
    ImageView ivCloseBtnHeader, ivLoyaltyCard, ivProfilePicture, ivBarCode;
    /**
     * Static flag that is true from onResume until onPause or onDestroy. The audio broadcast
     * receiver hides the player on StopAudio only while this is true.
     */
    public static boolean isProfileScreenOpen;
    View viewFacebook, viewTweitter, viewTicketmaster, layoutCoupon;
    /**
     * Profile list from SSOPreference, reloaded in onResume and after a ski account is saved.
     * Every read uses get(0) as the current user, so an empty list throws.
     */
    List<SSOProfile> dataList;
    List<LinkedAccount> linkedAccountsList;
    ProgressBar pb_profileImage;
    String nameFirstChar, nameLastChar;
    /**
     * Avatar base URL from the tag manager, with PROFILE_PIC_BASE_URL as the fallback. The user id
     * and ".png" are appended to it to form an avatar URL.
     */
    private String profilePicACMURL;
    MavsDateUtils mavsDateUtils;
    /**
     * Set in onResume from element 0 when that element has profile data. callUpdateProfile reads
     * it, as does the avatar URL fallback.
     */
    ProfileData profileData;
    TwitterLoginButton twitterLoginButton;
    CardView cardViewProfile;

    /**
     * Overrides the base class hook that supplies this screen's layout resource.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_profile_page_v4;
    }

    /**
     * Marks the profile entry as the selected item in the bottom navigation.
     */
    @Override
    public int getNavigationMenuItemId() {
        return R.id.nav_profile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs first, and the view lookups and setup below depend on the layout
        // being in place.
        bottomNavigationViewEx = this.findViewById(R.id.navigation);
        initBottomNavigation(bottomNavigationViewEx);
        // Consumed by fillDataInViews on its first pass through the remote-avatar branch.
        isActivityCreated = true;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mavsDateUtils = new MavsDateUtils();
        // Resolves the avatar base URL before any view fill can need it.
        loadURLFromACM();
        dataList = SSOPreference.getInstance().getSSOProfileList();
        // Order matters here. init binds the views that configureCoupons and the listener setup
        // use. onClickListeners then replaces the this-listener that init put on the terms,
        // privacy and feedback views. miniAudioPlayerViews must run before the click wiring and
        // before onResume touches the player bar.
        init();
        onClickListeners();
        initFBCallbackManager();
        initTwitter();
        configureCoupons();
        miniAudioPlayerViews();
        clickListenerForMiniAudioPlayer();
        registerAudioPlayerBroadcast();
    }

    /**
     * Shows the coupon count on the badge. A list of 3 shows "3". A null or empty list hides both
     * the badge and its circle, and an empty list first sets the text to "0" before hiding it.
     */
    private void configureCoupons(){
        couponDataList = SSOPreference.getInstance().getCouponDataList();
        if(couponDataList != null){
            tvCoupon.setText(String.valueOf(couponDataList.size()));
        }
        if(couponDataList == null || couponDataList.size()==0){
            ivCouponCircle.setVisibility(View.GONE);
            tvCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the avatar base URL through MavsTagManager under the key PROFILE_PIC_BASE_URL,
     * passing the resource string as the default. Every service URL below is resolved the same
     * way.
     */
    private void loadURLFromACM() {
        PROFILE_PIC_BASE_URL = getString(R.string.profile_pic_base_url);
        profilePicACMURL = new MavsTagManager(this, "PROFILE_PIC_BASE_URL", PROFILE_PIC_BASE_URL).initTagManager();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // With a fragment on the back stack, the mini player bar is hidden after a 200 ms delay
        // rather than right away.
        if(getSupportFragmentManager().getBackStackEntryCount()>0){
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideBottomAudioPlayerLayout();
                }
            }, 200);
        }

        updateNavigationBarState(false);
        // Lets the audio broadcast receiver act on StopAudio while this screen is in the
        // foreground.
        isProfileScreenOpen = true;
        // Reloaded on every resume so that changes saved on other screens, such as edit profile,
        // show up here.
        dataList = SSOPreference.getInstance().getSSOProfileList();
        if (dataList != null) {
            if (dataList.get(0).getProfileData() != null) {
                profileData = dataList.get(0).getProfileData();
            }
        }
        // fillDataInViews catches only NullPointerException. Other failures, such as substring on
        // an empty name, land here and hide the loading animation.
        try {
            fillDataInViews(false);
        } catch (Exception e) {
            e.printStackTrace();
            loadingAnimation.setVisibility(View.INVISIBLE);
        }
        // Reports the screen view to the PJD analytics helper and to TixAnalytics.
        GlobalUtils.reportViewedPJD(this, getResources().getString(R.string.analytics_profile_screen));

        TixAnalytics.sharedInstance().reportViewEvent(getString(R.string.ANALYTICS_VIEW_VIEWPROFILE));
        // Shows the mini player only while media is playing.
        updateUIOfMiniAudioPlayer();
    }

    /**
     * Binds every view field and registers this activity as the click handler for the views that
     * the onClick switch routes. The mini audio player views are bound separately in
     * miniAudioPlayerViews.
     */
    private void init() {
        tvFirstName = findViewById(R.id.tvFirstName);
        tvLastName = findViewById(R.id.tvLastName);
        tvLogout = findViewById(R.id.tvLogout);
        tvMember = findViewById(R.id.tvMember);
        ivBarCode = findViewById(R.id.ivBarCode);
        btnGetBarcode = findViewById(R.id.btnGetBarcode);
        ivLoyaltyCard = findViewById(R.id.ivLoyaltyCard);
        tvAccountNumber = findViewById(R.id.tvAccountNumber);
        tvNameInitials = findViewById(R.id.tvNameInitials);
        tvEditProfile = findViewById(R.id.tvEditProfile);
        viewFacebook = findViewById(R.id.viewFacebook);
        viewTweitter = findViewById(R.id.viewTwitter);
        viewTicketmaster = findViewById(R.id.viewTicketmaster);
        tvNotificationSettings = findViewById(R.id.tvNotificationSettings);
        ivProfilePicture = findViewById(R.id.ivProfilePicture);
        tvResetPassword = findViewById(R.id.tvResetPassword);
        ivClose = findViewById(R.id.ivClose);
        tvProfileHeader = findViewById(R.id.tvProfileHeader);
        ivCloseBtnHeader = findViewById(R.id.ivCloseBtnHeader);
        pb_profileImage = findViewById(R.id.pb_profileImage);
        cardViewProfile = findViewById(R.id.cardViewProfile);
        tvCoupon = findViewById(R.id.tvCoupon);
        twitterLoginButton = findViewById(R.id.btnTwitter);
        layoutCoupon = findViewById(R.id.layoutCoupon);
        ivCouponCircle = findViewById(R.id.ivCouponCircle);

        tvFacebookAccountConnected = findViewById(R.id.tvFBAccountConnected);
        tvTwitterAccountConnected = findViewById(R.id.tvTwitterAccountConnected);
        tvNotificationHistory = findViewById(R.id.tvNotificationHistory);
        btnAddProfilePicture = findViewById(R.id.btnAddProfilePicture);
        tvGender = findViewById(R.id.tvGender);
        tvResidence = findViewById(R.id.tvResidence);
        tvAge = findViewById(R.id.tvAge);
        tvTermsOfUse = findViewById(R.id.tvTermsofUse);
        tvSendAppFeedback = findViewById(R.id.tvSendAppFeedback);
        tvPrivacyPolicy = findViewById(R.id.tvPrivacyPolicy);

        tvEditProfile.setOnClickListener(this);
        viewTicketmaster.setOnClickListener(this);
        btnAddProfilePicture.setOnClickListener(this);

        // These three listeners are replaced moments later by onClickListeners, because
        // setOnClickListener keeps only the last listener.
        tvTermsOfUse.setOnClickListener(this);
        tvPrivacyPolicy.setOnClickListener(this);
        tvSendAppFeedback.setOnClickListener(this);
        ivProfilePicture.setOnClickListener(this);
        layoutCoupon.setOnClickListener(this);

        tvNotificationHistory.setOnClickListener(this);

        // Both callbacks of the layout's Twitter button do nothing. Account linking runs through
        // mTwitterAuthClient in initializeTwitter instead.
        twitterLoginButton.setCallback(new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
            }

            @Override
            public void failure(TwitterException exception) {

            }
        });
    }

    protected void applyBlurMaskFilter(ImageView tv, BlurMaskFilter.Blur style) {
    }

    /**
     * Blur radius is one tenth of the text size, so 40 px text gets a 4 px blur. The view is moved
     * to a software layer because mask filters are not drawn on hardware-accelerated layers.
     */
    protected void applyBlurMaskFilter(TextView tv, BlurMaskFilter.Blur style) {
        float pixels = tv.getTextSize() / 10;
        BlurMaskFilter filter = new BlurMaskFilter(pixels, style);
        tv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        tv.getPaint().setMaskFilter(filter);
    }

    /**
     * Picks one of three states from the first profile. If the ski account is explicitly not
     * created, it requests creation and shows the loader. If it exists but has no barcode, it
     * shows the Get Barcode button and disables the loyalty card. Otherwise the card opens the
     * barcode screen. A null created flag counts as created.
     */
    private void checkSkiDataAccount() {
        if (dataList != null) {
            if (dataList.get(0).getIsSKIAccountCreated() != null && !dataList.get(0).getIsSKIAccountCreated()) {
                callCreateSkiDataAccount();
                loadingAnimation.setVisibility(View.VISIBLE);
            } else if (!isBarcodeAvailable()) {
                btnGetBarcode.setVisibility(View.VISIBLE);
                ivLoyaltyCard.setOnClickListener(null);
            } else {
                ivLoyaltyCard.setOnClickListener(this);
            }
        }
    }

    
    /**
     * Fills the age, gender, residence, name and avatar views. Age, gender and avatar come from
     * the first additional-attributes entry, and name and residence come from dataList element 0.
     * isNewLogin only takes part in clearing isActivityCreated.
     */
    private void fillDataInViews(boolean isNewLogin) {
        try {
            List<PJProfileAttributes> attributesList = null;
            if (SSOPreference.getInstance().getAdditionalProfileAttributes() != null) {
                int listSize = SSOPreference.getInstance().getAdditionalProfileAttributes().size();
                attributesList = SSOPreference.getInstance().getAdditionalProfileAttributes();
                // Age is shown only when both the attribute data and its dob are present. A dob
                // that fails to parse leaves the previous age text in place.
                if (attributesList.get(0).getData() != null && attributesList.get(0).getData().getDob() != null) {
                    String rawDOB = attributesList.get(0).getData().getDob();
                    try {
                        Date date = MavsDateUtils.getRawDateOfBirth(rawDOB);
                        String age = getAge(date);
                        tvAge.setText(age);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
                if (attributesList.get(0).getData() != null && attributesList.get(0).getData().getGender() != null) {
                    // The stored choice "None of these", in any case, is shown as a dash.
                    if (attributesList.get(0).getData().getGender().equalsIgnoreCase("None of these")) {
                        tvGender.setText("-");
                    } else {
                        tvGender.setText(attributesList.get(0).getData().getGender());
                    }
                }
            }

            // Name fields are filled only when a first name is present. A null last name then
            // throws NullPointerException at substring, which is caught below and stops the rest
            // of the fill.
            if ((dataList.get(0).getProfileData() != null) &&
                    (dataList.get(0).getProfileData().getFirstName() != null)) {
                String firstName = dataList.get(0).getProfileData().getFirstName();
                String lastName = dataList.get(0).getProfileData().getLastName();
                String memberSince = dataList.get(0).getProfileData().getCreatedOn();
                String residence = dataList.get(0).getProfileData().getCountry();
                String barCode = dataList.get(0).getProfileData().getBarcode();
                String accountNumber = String.valueOf(dataList.get(0).getProfileData().getTMAccountId());
                String nameFirstChar = firstName.substring(0, 1);
                String nameLastChar = lastName.substring(0, 1);
                if (residence != null) {
                    tvResidence.setText(residence);
                }

                if (memberSince != null) {
                    memberSince = mavsDateUtils.getFormattedDOB(memberSince);
                }
                tvFirstName.setText(firstName);
                tvLastName.setText(lastName);

            }
            // Skipped while a freshly picked image is on screen, so the cached avatar does not
            // overwrite it.
            if (!isImageAddedFromGalleryOrCamera) {
                // A remote avatar is loaded only for a non-empty path. Otherwise the branch below
                // shows the bundled placeholder and the add-picture button.
                if (attributesList != null && attributesList.get(0).getData().getAvatarPath() != null && !attributesList.get(0).getData().getAvatarPath().isEmpty()) {
                    ivProfilePicture.setVisibility(View.VISIBLE);
                    btnAddProfilePicture.setVisibility(View.GONE);
                    RequestOptions options = new RequestOptions();

                    if (isNewLogin || isActivityCreated) {
                        isActivityCreated = false;
                    }
                    String avatarURL = null;
                    if (attributesList.get(0).getData().getAvatarPath() != null) {
                        avatarURL = attributesList.get(0).getData().getAvatarPath();
                    } else {
                        avatarURL = profilePicACMURL + profileData.getId() + ".png";
                    }
                    // The spinner stays up until either listener callback hides it. Both return
                    // false so Glide still sets the image or its error placeholder on the target.
                    pb_profileImage.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load(avatarURL)
                            .apply(options)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                    pb_profileImage.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    pb_profileImage.setVisibility(View.GONE);
                                    return false;
                                }
                            })

                            .into(ivProfilePicture);
                } else {
                    // Placeholder for users without an avatar. The button lets them add one.
                    Glide.with(this).load(getResources().getDrawable(R.drawable.drawable_profile)).into(ivProfilePicture);
                    btnAddProfilePicture.setVisibility(View.VISIBLE);
                }
            }

        } catch (NullPointerException exe) {
            exe.printStackTrace();
        }
    }

    /**
     * Each of the three link views reports a tap with the profile view name as the screen, then
     * opens its URL in a custom tab. Logout asks for confirmation first.
     */
    private void onClickListeners() {

        tvTermsOfUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TixAnalytics.sharedInstance().reportTapEvent(getString(R.string.ANALYTICS_TAP_TERMS_OF_USE), getString(R.string.ANALYTICS_VIEW_VIEWPROFILE));
                launchTermsOfUse();
            }
        });

        tvSendAppFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TixAnalytics.sharedInstance().reportTapEvent(getString(R.string.ANALYTICS_TAP_APP_FEEDBACK), getString(R.string.ANALYTICS_VIEW_VIEWPROFILE));
                launchAppFeedback();
            }
        });

        tvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TixAnalytics.sharedInstance().reportTapEvent(getString(R.string.ANALYTICS_TAP_PRIVACY_POLICY), getString(R.string.ANALYTICS_VIEW_VIEWPROFILE));
                launchPrivacyPolicy();
            }
        });

        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayLogoutAlertDialog();
            }
        });
    }

    /*
      This will display Log out alert dialog
     */
    private void displayLogoutAlertDialog() {
        // Yes starts logout with didErrorOccur false, which later routes to the home screen. No
        // just closes the dialog.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        //Yes button clicked
                        logoutUser(false);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        //No button clicked
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        int title = R.string.logout_alert_title;
        builder.setTitle(title);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.Yes), dialogClickListener);
        builder.setNegativeButton(getString(R.string.No), dialogClickListener);
        final AlertDialog alert = builder.create();
        // Overrides the builder's setCancelable(true), so back and outside taps do not dismiss the
        // dialog and the user must choose Yes or No.
        alert.setCancelable(false);
        alert.show();
    }

    /**
     * Does nothing at all without a network connection. Otherwise it signs out of the PresenceSDK,
     * drops the stored token, clears session and card preferences, and re-registers the device.
     * RegisterUser then calls back userRegistered or displayAlert, which navigate away.
     */
    private void logoutUser(boolean didErrorOccur) {
        if (MavsNetworkConnection.checkConnection(this)) {
            PresenceSDK.getPresenceSDK(getApplicationContext()).logOut();
            Utils.removeTokenFromPreference();
            loadingAnimation.setVisibility(View.VISIBLE);
            SSOPreference.getInstance().clearSessionData();
            SSOPreference.getInstance().clearCardPreference();
            // The device's Android ID is the identifier sent when the device is registered again.
            String android_id = Settings.System.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
            new RegisterUser(ProfilePageActivityV3.this, android_id, ProfilePageActivityV3.this).register();
            // Read later by userRegistered and displayAlert to choose login or home.
            this.didErrorOccur = didErrorOccur;
            try {
                // Stops background audio through the application class so playback does not
                // outlive the session. A NullPointerException here is ignored.
                boolean isMediaPlaying = Utils.getMediaPlaying(this);
                if (isMediaPlaying) {
                    ((AnalyticsSampleApp) getApplicationContext()).stopAudioServiceFromAppClass(false);
                }
            } catch (NullPointerException npe) {

            } catch (Exception e) {
                Log.d("Exception", e.getMessage());
            }
            reportEvent(getString(R.string.ANALYTICS_VIEW_EDITPROFILE), getString(R.string.ANALYTICS_TAP_LOGOUT));
        }


    }

    /**
     * Clears the activities above the sign-in screen and tells it, through the activityRoute
     * extra, that it was opened from the profile page. finish removes this screen.
     */
    private void launchLoginActivity() {
        Intent intent = new Intent(this, ZalverixSignInActivityV2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("activityRoute", "ProfilePageActivity");
        startActivity(intent);
        finish();
    }

    /**
     * Returns to the home screen with the stack above it cleared and closes this screen.
     */
    private void launchMainActivity() {
        Intent intent = new Intent(this, HomeActivityV2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Asks SSOPreference whether the cached profile is older than the interval from the tag
     * manager, which falls back to "900000". If it is, the method posts the user id to the
     * GET_MAM_ACCOUNT URL, and the reply is saved under GET_PROFILE_CALLBACK.
     */
    public void checkIfProfileRefreshIsRequired() {
        String profile_refresh_interval_required = new MavsTagManager(this, "GET_PROFILE_RETRIEVED_TIME", "900000").initTagManager();
        if (SSOPreference.getInstance().isSessionRefreshRequired(profile_refresh_interval_required)) {
            loadingAnimation.setVisibility(View.VISIBLE);
            String id = dataList.get(0).getProfileData().getId();
            String url = getResources().getString(R.string.get_mam_account);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            url = new MavsTagManager(this, "GET_MAM_ACCOUNT", url).initTagManager();
            NetworkUtility networkUtility = new NetworkUtility(this, GET_PROFILE_CALLBACK);
            networkUtility.hitService(url, RequestMethods.POST, jsonObject);
        }

    }

    /**
     * Posts the user's skiDataId to the barcode service. The reply renders and stores the barcode
     * under GET_BAR_CODE_CALLBACK.
     */
    private void callBarcodeService() {
        String url = null;
        url = initTagManager(getResources().getString(R.string.create_barcode), "CREATE_BARCODE");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("skiDataId", dataList.get(0).getProfileData().getSkiDataId());
            NetworkUtility networkUtility = new NetworkUtility(this, GET_BAR_CODE_CALLBACK);
            networkUtility.hitService(url, RequestMethods.POST, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the user id to the ski account service. The reply goes through
     * CREATE_SKI_ACCOUNT_CALLBACK and, on success, to saveSkiDataAndUpdateViews.
     */
    private void callCreateSkiDataAccount() {
        String url = null;
        url = new MavsTagManager(this, "CREATE_SKI_ACCOUNT", getResources().getString(R.string.create_ski_account)).initTagManager();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", dataList.get(0).getProfileData().getId());
            NetworkUtility networkUtility = new NetworkUtility(this, CREATE_SKI_ACCOUNT_CALLBACK);
            networkUtility.hitService(url, RequestMethods.POST, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Encodes the value as a CODE_128 barcode sized 900 by 220 pixels. BarcodeEncoder turns the
     * bit matrix into a bitmap. On WriterException the image view is left as it was.
     */
    private void initBarcode(String uniqueIdentifier) {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            BitMatrix bitMatrix = multiFormatWriter.encode(uniqueIdentifier, BarcodeFormat.CODE_128, 900, 220);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
            ivBarCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves a service URL for tagID through MavsTagManager, passing the resource URL as the
     * default. Every request built in this class goes through this.
     */
    @Override
    public String initTagManager(String defaultURL, String tagID) {
        return new MavsTagManager(this, tagID, defaultURL).initTagManager();
    }

    /**
     * False when the first profile's barcode is null or empty.
     */
    public boolean isBarcodeAvailable() {
        return dataList.get(0).getProfileData().getBarcode() != null && !dataList.get(0).getProfileData().getBarcode().isEmpty();
    }

    @Override
    public void onTokenRenew() {

    }

    /**
     * Handles every NetworkUtility reply and branches on the tag. A body that is not JSON, or that
     * lacks a field read with getString, ends in the JSONException branch. The loading animation
     * is hidden on every path.
     */
    @Override
    public void onServiceResponse(String response, String tag) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean isFacebookLinked = false, isTwitterLinked = false;
            String fbLinked = null, twitterLinked = null;
            // The presence of isAccountLinked sets the Facebook flag and the presence of
            // isAccountUnLinked sets the Twitter flag, whatever the tag. Both flags only gate the
            // failure toast below.
            if (jsonObject.has("isAccountLinked")) {
                isFacebookLinked = true;
                fbLinked = jsonObject.getString("isAccountLinked");
            }
            if (jsonObject.has("isAccountUnLinked")) {
                isTwitterLinked = true;
                twitterLinked = jsonObject.getString("isAccountUnLinked");
            }

            // The profile is saved only when isTMCreated is "true" and profileData is present. A
            // missing isTMCreated throws and goes to the catch.
            if (tag.equalsIgnoreCase(GET_PROFILE_CALLBACK)) {
                String isTmCreated = jsonObject.getString("isTMCreated");
                if (isTmCreated.equalsIgnoreCase("true")) {
                    if (jsonObject.has("profileData")) {
                        SSOPreference.getInstance().saveProfileData(jsonObject);
                    }
                }
                loadingAnimation.setVisibility(View.INVISIBLE);
            } else if (tag.equalsIgnoreCase(CREATE_SKI_ACCOUNT_CALLBACK)) {
                // Saves and refreshes the views only when isSKIAccountCreated is present and
                // "true". Otherwise the server message is shown in an error dialog, and message
                // must be present in both cases.
                boolean isSkiCreated = jsonObject.has("isSKIAccountCreated");
                String message = jsonObject.getString("message");
                if (isSkiCreated && jsonObject.getString("isSKIAccountCreated").equalsIgnoreCase("true")) {
                    saveSkiDataAndUpdateViews(jsonObject);
                } else {
                    displayErrorAlertDialog(message);
                }
                loadingAnimation.setVisibility(View.INVISIBLE);

            } else if (tag.equalsIgnoreCase(GET_BAR_CODE_CALLBACK)) {
                // When the ski account exists, the method renders the barcode, caches it, hides
                // the Get Barcode button and makes the loyalty card open the barcode screen.
                String isSkiAccountCreated = jsonObject.getString("isSkiDataAccountExists");
                if (isSkiAccountCreated.equalsIgnoreCase("true")) {
                    String barcode = jsonObject.getString("barcode");
                    initBarcode(barcode);
                    SSOPreference.getInstance().saveBarcodeInPreference(barcode);
                    btnGetBarcode.setVisibility(View.INVISIBLE);
                    ivLoyaltyCard.setOnClickListener(this);
                }
                loadingAnimation.setVisibility(View.INVISIBLE);

            }

            // A link or unlink flag with any value other than "true" shows the server message as a
            // toast and skips the view updates. For example,
            // {"isAccountLinked":"false","message":"m"} under the LINK_FB tag toasts "m" and
            // leaves the label unchanged.
            if ((isFacebookLinked && !fbLinked.equalsIgnoreCase("true")) || (isTwitterLinked && !twitterLinked.equalsIgnoreCase("true"))) {
                String message = jsonObject.getString("message");
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            } else if (tag.equalsIgnoreCase(LINK_FB_ACCOUNT_CALLBACK)) {
                tvFacebookAccountConnected.setText(fbDisplayName);
                tvFacebookAccountConnected.setTypeface(tvFacebookAccountConnected.getTypeface(), Typeface.BOLD);
                SSOPreference.getInstance().saveProfileData(jsonObject);
                reportEvent(getString(R.string.ANALYTICS_VIEW_REWARDS), getString(R.string.ANALYTICS_TAP_LINK_FB));
            } else if (tag.equalsIgnoreCase(LINK_TWITTER_ACCOUNT_CALLBACK)) {
                Toast.makeText(this, "Twitter Account Linked", Toast.LENGTH_SHORT).show();
                tvTwitterAccountConnected.setText(twitterHandle);
                SSOPreference.getInstance().saveProfileData(jsonObject);
                tvTwitterAccountConnected.setTypeface(tvTwitterAccountConnected.getTypeface(), Typeface.BOLD);
            } else if (tag.equalsIgnoreCase(UN_LINK_FB_ACCOUNT_CALLBACK)) {
                Toast.makeText(this, getString(R.string.Facebook_Account_unlinked), Toast.LENGTH_SHORT).show();
                tvFacebookAccountConnected.setText(getString(R.string.no_account_connected));
                SSOPreference.getInstance().unlinkAccount("facebook");
                tvFacebookAccountConnected.setTypeface(tvFacebookAccountConnected.getTypeface(), Typeface.NORMAL);
            } else if (tag.equalsIgnoreCase(UN_LINK_TWITTER_ACCOUNT_CALLBACK)) {
                Toast.makeText(this, getString(R.string.Twitter_unlinked), Toast.LENGTH_SHORT).show();
                tvTwitterAccountConnected.setText(getString(R.string.no_account_connected));
                SSOPreference.getInstance().unlinkAccount("twitter");
                tvTwitterAccountConnected.setTypeface(tvTwitterAccountConnected.getTypeface(), Typeface.NORMAL);
            } else if (tag.equalsIgnoreCase(UPDATE_PROFILE_CALLBACK)) {
                boolean hasAvatarPath = false;
                if (jsonObject.getJSONObject("data").has("profileImageURL")) {
                    hasAvatarPath = true;
                }
                JSONObject avatarJSONObject = new JSONObject();
                avatarJSONObject.put("hasAvatar", isAvatarAdded);
                if (hasAvatarPath) {
                    avatarJSONObject.put("profileImageURL", jsonObject.getJSONObject("data").get("profileImageURL"));
                    Log.d("ProfileImageURL", jsonObject.getJSONObject("data").get("profileImageURL").toString());
                }
                SSOPreference.getInstance().updateSSOObject(avatarJSONObject);
                pb_profileImage.setVisibility(View.INVISIBLE);
            } else if (tag.equalsIgnoreCase(UPDATE_ADDITIONAL_INFO_CALLBACK)) {
                Gson gson = new GsonBuilder().create();
                PJProfileAttributes attributesObj = gson.fromJson(response, PJProfileAttributes.class);
                SSOPreference.getInstance().updateAdditionalAttributes(attributesObj);
                fillAdditionalAttributeViews(attributesObj);

            }
        } catch (JSONException e) {
            e.printStackTrace();
            loadingAnimation.setVisibility(View.INVISIBLE);
        }
        loadingAnimation.setVisibility(View.INVISIBLE);
    }

    private void fillAdditionalAttributeViews(PJProfileAttributes profileAttributes) {

    }

    /**
     * Only hides the loading animation and shows the user no message.
     */
    @Override
    public void onServiceError(String error) {
        loadingAnimation.setVisibility(View.INVISIBLE);
    }

    /**
     * An empty message is replaced by a generic retry text. The dialog is not shown while the
     * activity is finishing, because its window may already be going away.
     */
    private void displayErrorAlertDialog(String errorMessage) {
        String message;
        if (errorMessage.isEmpty()) {
            errorMessage = "Something went wrong. Please try again later";
            message = errorMessage;
        } else {
            message = errorMessage;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(ProfilePageActivityV3.this).create();
        alertDialog.setTitle("Error");
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        alertDialog.setCancelable(false);
        if (!isFinishing())
            alertDialog.show();
    }

    /**
     * Saves the reply, then reloads dataList so that fillDataInViews reads the new ski account
     * values and not the stale list.
     */
    private void saveSkiDataAndUpdateViews(JSONObject jsonObject) {
        SSOPreference.getInstance().saveProfileData(jsonObject);
        dataList = SSOPreference.getInstance().getSSOProfileList();
        try {
            fillDataInViews(true);
        } catch (Exception e) {
            e.printStackTrace();
            loadingAnimation.setVisibility(View.INVISIBLE);
        }
        loadingAnimation.setVisibility(View.INVISIBLE);
    }

    /**
     * Shared handler for the views registered with this, routed by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvEditProfile:
                launchEditProfileActivity();
                break;

            // Each row's label text doubles as the link state, so the same tap either links or
            // asks to unlink.
            case R.id.viewFacebook:
                String unfbLinkedTitle = getResources().getString(R.string.unlink_fb_msg);
                linkUnlinkCall(tvFacebookAccountConnected, "facebook", unfbLinkedTitle);
                break;
            case R.id.viewTwitter:
                String unTwLinkedTitle = getResources().getString(R.string.unlink_twitter_msg);
                linkUnlinkCall(tvTwitterAccountConnected, "twitter", unTwLinkedTitle);
                break;
            case R.id.ivClose:
                // When this screen is the only one in its task, closing goes to the home screen
                // instead of leaving the app.
                if (isTaskRoot()) {
                    launchHomeActivity();
                } else {
                    finish();
                }
                break;
            case R.id.ivCloseBtnHeader:
                finish();
            // The coupon list opens only when there is at least one coupon.
            case R.id.layoutCoupon:
                if(couponDataList != null && couponDataList.size()>0){
                    launchCouponListActivity();
                }
                break;
            case R.id.ivLoyaltyCard:
                launchBarcodeActivity();
                break;
            case R.id.tvNotificationSettings:
                launchNotificationScreen();
                break;
            case R.id.tvResetPassword:
                launchResetPasswordWebView();
                break;
            case R.id.viewTicketmaster:
                // Reports the tap to the PJD helper and TixAnalytics before opening TMActivity.
                reportViewedPJDWithLabel("View Tickets Screen", "Presence SDK");
                TixAnalytics.sharedInstance().reportTapEvent(getString(R.string.ANALYTICS_TAP_TICKETMASTER), getString(R.string.ANALYTICS_VIEW_VIEWPROFILE));
                launchTMActivity();

                break;

            // The add button and the picture itself both open the Gallery, Camera or Cancel
            // chooser.
            case R.id.btnAddProfilePicture:
                onProfilePictureClicked();
                break;
            case R.id.ivProfilePicture:
                onProfilePictureClicked();
                break;
            case R.id.tvNotificationHistory:
                //Launch to new Notification History Activity
                launchNotificationInboxScreen();
                break;

        }


    }

    /**
     * Each of these three launchers reports an outbound-link event with its title and URL, then
     * opens the URL in a custom tab.
     */
    private void launchAppFeedback() {
        reportOutBoundLinkPJDEvent("Contact Us", getResources().getString(R.string.zalverixFeedBackUrl2));
        performWebViewAction(getResources().getString(R.string.zalverixFeedBackUrl2));
    }

    private void launchPrivacyPolicy() {
        reportOutBoundLinkPJDEvent("Privacy Policy", getResources().getString(R.string.privacyPolicyUrl));
        performWebViewAction(getResources().getString(R.string.privacyPolicyUrl));
    }

    private void launchTermsOfUse() {
        reportOutBoundLinkPJDEvent("Terms of Use", getResources().getString(R.string.TOfUUrl));
        performWebViewAction(getResources().getString(R.string.TOfUUrl));
    }

    /**
     * Reports the view and the tap, then opens the notification inbox on top of this screen.
     */
    private void launchNotificationInboxScreen() {
        reportViewedPJDWithLabel("Notification History", "Notifications");
        TixAnalytics.sharedInstance().reportTapEvent(getString(R.string.ANALYTICS_VIEW_NOTIFICATION_INBOX), getString(R.string.ANALYTICS_VIEW_VIEWPROFILE));
        Intent intent = new Intent(this, NotificationInboxActivity.class);
        startActivity(intent);
    }

    /**
     * Besides clearing the stack, FLAG_ACTIVITY_NO_HISTORY keeps the home screen opened here out
     * of the back stack once the user leaves it.
     */
    private void launchHomeActivity() {
        Intent mainIntent = new Intent(this, HomeActivityV2.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(mainIntent);
        finish();
    }

    /**
     * The route extra tells the coupon list that it was opened from the profile.
     */
    private void launchCouponListActivity() {
        GlobalUtils.reportViewedPJD(this, "MFFL Promos Screen");
        TixAnalytics.sharedInstance().reportTapEvent(getString(R.string.ANALYTICS_TAP_DEALS_AND_COUPONS), getString(R.string.ANALYTICS_VIEW_VIEWPROFILE));
        Intent couponListActivity = new Intent(this, CouponListActivity.class);
        couponListActivity.putExtra("route", "PROFILE");
        startActivity(couponListActivity);
    }

    /**
     * Starts TMActivity with the same ROUTE_EDIT_PROFILE extra as launchTMActivity.
     */
    private void launchResetPasswordWebView() {
        Intent tmIntent = new Intent(this, TMActivity.class);
        tmIntent.putExtra(GlobalConstants.ROUTE_EDIT_PROFILE, true);
        startActivity(tmIntent);
    }

    private void launchNotificationScreen() {
        Intent notificationIntent = new Intent(this, SettingsActivity.class);
        startActivity(notificationIntent);
    }

    private void launchTMActivity() {
        Intent tmIntent = new Intent(this, TMActivity.class);
        tmIntent.putExtra(GlobalConstants.ROUTE_EDIT_PROFILE, true);
        startActivity(tmIntent);
    }

    /**
     * Clearing the flag lets the next onResume reload the avatar from the stored attributes, which
     * may have changed on the edit screen.
     */
    private void launchEditProfileActivity() {
        reportViewedPJDWithLabel("Edit Profile", "Edit Profile");
        Intent editProfileIntent = new Intent(this, EditProfileActivity.class);
        startActivity(editProfileIntent);
        isImageAddedFromGalleryOrCamera = false;
    }

    /*
    * This will initialize Twitter.
    * */
    private void initTwitter() {
        // Fabric is set up once per process, so opening this screen again reuses it. A new
        // TwitterAuthClient is still created each time.
        if (!Fabric.isInitialized()) {
            authConfig = new TwitterAuthConfig(TWITTER_KEY, TWITTER_SECRET);
            Fabric.with(getApplicationContext(), new Twitter(authConfig));
        }
        mTwitterAuthClient = new TwitterAuthClient();
    }

    /*
    * This will initialize Facebook callback Manager.
    * */
    public void initFBCallbackManager() {
        // Logs out of any earlier Facebook session and forces the web login dialog. On success it
        // takes the user id, runs an async Graph request for the profile fields, and posts a link
        // request built from the result.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_ONLY);
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                // Kept for the profileId field of the link request.
                fbID = loginResult.getAccessToken().getUserId();

                // graph request to get User's Public Profile Information
                com.facebook.GraphRequest request = com.facebook.GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new com.facebook.GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject user, final com.facebook.GraphResponse response) {
                                // When the Graph reply has no id, getFacebookData returns null and
                                // nothing is sent.
                                bFacebookData = getFacebookData(user);
                                if (bFacebookData != null) {
                                    fbDisplayName = bFacebookData.get(getString(R.string.first_name)) + " "
                                            + bFacebookData.get(getString(R.string.last_name));
                                    // A missing email is sent as "NA" in both the emailId and
                                    // email fields.
                                    if (bFacebookData.get("email") != null) {
                                        fbEmail = bFacebookData.get("email").toString();
                                    } else {
                                        fbEmail = "NA";
                                    }
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        // The app user's id goes at the top level, and the
                                        // Facebook identity goes in the nested link profile
                                        // object.
                                        jsonObject.put("id", ProfilePageActivityV3.this.dataList.get(0).getProfileData().getId());
                                        JSONObject linkProfileJSONObject = new JSONObject();

                                        linkProfileJSONObject.put(getString(R.string.profileType), "facebook");
                                        linkProfileJSONObject.put("emailId", fbEmail);
                                        linkProfileJSONObject.put(getString(R.string.firstName), bFacebookData.get(getString(R.string.first_name)).toString());
                                        linkProfileJSONObject.put(getString(R.string.lastName), bFacebookData.get(getString(R.string.last_name)).toString());
                                        linkProfileJSONObject.put("email", fbEmail);
                                        linkProfileJSONObject.put(getString(R.string.profileId), fbID);
                                        jsonObject.put(getString(R.string.linkProfile), linkProfileJSONObject);
                                        linkURL = initTagManager(getResources().getString(R.string.link_mam_account), "LINK_MAM_ACCOUNT");
                                        loadingAnimation.setVisibility(View.VISIBLE);
                                        NetworkUtility networkUtility = new NetworkUtility(ProfilePageActivityV3.this, LINK_FB_ACCOUNT_CALLBACK);
                                        networkUtility.hitService(linkURL, RequestMethods.POST, jsonObject);
                                    } catch (JSONException exception) {
                                        exception.printStackTrace();
                                    }
                                }
                            }
                        });


                // Tells the Graph request which fields to return. The field list comes from
                // resources.
                Bundle parameters = new Bundle();
                parameters.putString(getString(R.string.fields), getString(R.string.fb_graph_parameters));
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
            }

            // A cancelled login does nothing. A Facebook error only shows a toast.
            @Override
            public void onError(FacebookException exception) {
                Toast.makeText(ProfilePageActivityV3.this, getResources().getString(R.string.fb_error_auth) , Toast.LENGTH_SHORT).show();

            }
        });
    }

    /*
    * This will return user data from response of Login request.
    * */
    private Bundle getFacebookData(JSONObject object) {
        // The id key is required, and without it the JSONException path returns null. First name,
        // last name and email are copied only when present, so later reads of them can be null.
        try {
            Bundle bundle = new Bundle();
            String id = object.getString(getString(R.string.fb_id));
            bundle.putString(getString(R.string.fb_idFacebook), id);

            if (object.has(getString(R.string.first_name)))
                bundle.putString(getString(R.string.first_name), object.getString(getString(R.string.first_name)));


            if (object.has(getString(R.string.last_name)))
                bundle.putString(getString(R.string.last_name), object.getString(getString(R.string.last_name)));

            if (object.has(getString(R.string.email)))
                bundle.putString(getString(R.string.email), object.getString(getString(R.string.email)));

            return bundle;


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Uses the label text as the link state. If it equals the no-account string, the method starts
     * the Facebook or Twitter login. Otherwise it asks for confirmation and posts an unlink
     * request for that platform.
     */
    private void linkUnlinkCall(TextView tvToggleButton, String profileType, String unLinkMessage) {
        if (tvToggleButton.getText().toString().equalsIgnoreCase(getString(R.string.no_account_connected))) {
            if (profileType.equalsIgnoreCase("facebook")) {
                LoginManager.getInstance().logInWithReadPermissions(ProfilePageActivityV3.this, Arrays.asList(getString(R.string.email)));
            }
            if (profileType.equalsIgnoreCase("twitter")) {
                initializeTwitter();
            }


        } else {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            //Yes button clicked
                            unLinkURL = initTagManager(getResources().getString(R.string.unlink_mam_account), "UNLINK_MAM_ACCOUNT");
                            JSONObject jsonObject = new JSONObject();
                            NetworkUtility networkUtilities = null;
                            try {
                                // The unlink body carries the stored linked-account GUID for the
                                // platform. Any value other than "facebook" is treated as Twitter.
                                if (profileType.equalsIgnoreCase("facebook")) {
                                    jsonObject.put("id", SSOPreference.getInstance().getLinkedAccountGuid("facebook"));
                                    jsonObject.put("profileType", "facebook");
                                    networkUtilities = new NetworkUtility(ProfilePageActivityV3.this, UN_LINK_FB_ACCOUNT_CALLBACK);
                                } else {
                                    jsonObject.put("id", SSOPreference.getInstance().getLinkedAccountGuid("twitter"));
                                    jsonObject.put("profileType", "twitter");
                                    networkUtilities = new NetworkUtility(ProfilePageActivityV3.this, UN_LINK_TWITTER_ACCOUNT_CALLBACK);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The tag chosen above routes the reply to the matching unlink branch
                            // in onServiceResponse.
                            networkUtilities.hitService(unLinkURL, RequestMethods.POST, jsonObject);
                            loadingAnimation.setVisibility(View.VISIBLE);
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            //No button clicked
                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(unLinkMessage);
            builder.setCancelable(true);
            builder.setPositiveButton(getString(R.string.Yes), dialogClickListener);
            builder.setNegativeButton(getString(R.string.No), dialogClickListener);
            AlertDialog alert = builder.create();
            alert.show();
        }

    }

    /*
    *
    * This will initialize Twitter and will ask for user details.
    *
    * */

    private void initializeTwitter() {
        // Authorises with Twitter, keeps the handle, then fetches the user's details to build the
        // link request. Either failure only shows a toast.
        mTwitterAuthClient.authorize(ProfilePageActivityV3.this, new com.twitter.sdk.android.core.Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                final TwitterSession session = result.data;
                twitterHandle = session.getUserName();
                Twitter.getApiClient(session).getAccountService().verifyCredentials(true, false).enqueue(new com.twitter.sdk.android.core.Callback<User>() {
                    @Override
                    public void success(Result<User> userResult) {

                        try {
                            // The display name is split on whitespace. "Ada Lovelace King" gives
                            // first name "Ada" and last name "Lovelace", and the third word is
                            // dropped. A one-word name sends no last name.
                            String[] mTwitterUserName = userResult.data.name.split("\\s+");
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("id", ProfilePageActivityV3.this.dataList.get(0).getProfileData().getId());
                            JSONObject linkProfileJSONObject;
                            try {
                                linkProfileJSONObject = new JSONObject();
                                linkProfileJSONObject.put(getString(R.string.profileType), "twitter");
                                // The email in the link profile is the app user's own, not one
                                // read from Twitter.
                                linkProfileJSONObject.put("emailId", ProfilePageActivityV3.this.dataList.get(0).getProfileData().getEmail());
                                linkProfileJSONObject.put(getString(R.string.firstName), mTwitterUserName[0]);
                                if (mTwitterUserName.length >= 2)
                                    linkProfileJSONObject.put(getString(R.string.lastName), mTwitterUserName[1]);
                                // The handle is stored as profileId, and checkLinkedAccounts later
                                // shows profileId as the Twitter label.
                                linkProfileJSONObject.put(getString(R.string.profileId), twitterHandle);
                                jsonObject.put(getString(R.string.linkProfile), linkProfileJSONObject);
                                linkURL = initTagManager(getResources().getString(R.string.link_mam_account), "LINK_MAM_ACCOUNT");
                                loadingAnimation.setVisibility(View.VISIBLE);
                                NetworkUtility networkUtility = new NetworkUtility(ProfilePageActivityV3.this, LINK_TWITTER_ACCOUNT_CALLBACK);
                                networkUtility.hitService(linkURL, RequestMethods.POST, jsonObject);
                            } catch (JSONException exception) {
                                exception.printStackTrace();
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(TwitterException exception) {
                        Toast.makeText(ProfilePageActivityV3.this, getString(R.string.twitter_error_auth), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void failure(TwitterException e) {
                Toast.makeText(ProfilePageActivityV3.this, getResources().getString(R.string.twitter_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*
    * Shows the linked Facebook and Twitter accounts.
    * */
    private void checkLinkedAccounts() {
        // Sets the Facebook label to the linked first and last name and the Twitter label to the
        // linked profile id, both in bold. Account types other than those two leave the labels
        // unchanged.
        if (dataList != null) {
            linkedAccountsList = dataList.get(0).getLinkedAccounts();
            for (int i = 0; i < linkedAccountsList.size(); i++) {
                accountType = linkedAccountsList.get(i).getAccountType();
                switch (accountType) {
                    case "facebook":
                        String mFacebookUserName = linkedAccountsList.get(i).getFirstName() + " " + linkedAccountsList.get(i).getLastName();
                        tvFacebookAccountConnected.setText(mFacebookUserName);
                        tvFacebookAccountConnected.setTypeface(tvFacebookAccountConnected.getTypeface(), Typeface.BOLD);
                        break;
                    case "twitter":
                        tvTwitterAccountConnected.setText(linkedAccountsList.get(i).getProfileId());
                        tvTwitterAccountConnected.setTypeface(tvTwitterAccountConnected.getTypeface(), Typeface.BOLD);
                }
            }
        }
    }

    /**
     * Opens the full-screen barcode view.
     */
    private void launchBarcodeActivity() {
        Intent barcodeActivity = new Intent(this, BarcodeActivity.class);
        startActivity(barcodeActivity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result is passed to the Twitter and Facebook handlers first, so their link flows
        // complete; each acts only on its own request codes.
        // The camera result uses photoURI and mCurrentPhotoPath, which were set in openCamera and
        // createImageFile. The gallery path is looked up for orientation correction, and read
        // errors are swallowed.
        super.onActivityResult(requestCode, resultCode, data);
        mTwitterAuthClient.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case CAMERA_RESULT:
                if (resultCode == RESULT_OK) {
                    onProfilePicAddedFromCamera(photoURI, mCurrentPhotoPath);
                }
                break;

            case GALLERY_RESULT:
                if (resultCode == RESULT_OK) {
                    Uri selectedImageUri = data.getData();
                    try {
                        mCurrentPhotoPath = getPath(this, selectedImageUri);
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                        onProfilePicAddedFromGallery(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }


    }

    /**
     * Never returns null. If there is no row, no DATA column or the DATA value is null, it returns
     * "Not found". The cursor is closed on every path that opens one.
     */
    public static String getPath(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String imagePath = column_index != -1 ? cursor.getString(column_index) : null;
                cursor.close();
                return imagePath != null ? imagePath : "Not found";
            }
            cursor.close();
        }

        return "Not found";
    }

    private void onProfilePictureClicked() {
        displayCameraAlertDialog();
    }

    /**
     * Uses the framework dialog with the device's light theme. It cannot be dismissed by back or
     * outside taps, so Cancel is the way out without choosing.
     */
    private void displayCameraAlertDialog() {
        android.app.AlertDialog.Builder builder = null;
        builder = new android.app.AlertDialog.Builder(this, android.app.AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

        builder.setMessage("Choose option")
                .setCancelable(false)
                .setPositiveButton(" Gallery", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        launchGallery();
                    }
                });
        builder.setNeutralButton(" Camera ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                launchCamera();
            }

        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * From API 23 on, the camera opens only if permission is already granted. Otherwise the
     * permission is requested and onRequestPermissionsResult opens the camera on approval.
     */
    public void launchCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getPermissions(Manifest.permission.CAMERA, CAMERA_PERMISSION_CODE)) {
                openCamera();
            }
        } else {
            openCamera();
        }
    }

    /**
     * Same flow as launchCamera, using read-storage permission and the gallery picker.
     */
    private void launchGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, GALLARY_PERMISSION_CODE)) {
                openGallary();
            }
        } else {
            openGallary();
        }
    }

    /**
     * Lets the user pick from external images. The result comes back as GALLERY_RESULT.
     */
    private void openGallary() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, GALLERY_RESULT);
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it fires the system
     * request with the given code and returns false, and the answer arrives later in
     * onRequestPermissionsResult.
     */
    public boolean getPermissions(String permision, int code) {
        boolean access = false;
        int checkpermission = ContextCompat.checkSelfPermission(this, permision);
        if (checkpermission == PackageManager.PERMISSION_GRANTED) {
            access = true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permision}, code); // this method has its own request code
            access = false;
        }
        return access;
    }

    /**
     * Does nothing when no app can take a picture or the temp file cannot be created. The
     * FileProvider authority is the package name plus ".fileprovider" and must match the provider
     * declared for the app. A failure to start the camera is shown as a denial toast.
     */
    public void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                photoURI = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", photoFile);
                try {

                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(takePictureIntent, CAMERA_RESULT);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a unique file in the app's pictures folder. createTempFile appends random digits
     * between the "JPEG_<yyyyMMdd_HHmmss>_" prefix and ".jpg". If getExternalFilesDir returns
     * null, createTempFile falls back to the default temp directory.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Saved here so the camera result can find the file and correct its orientation.
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * The first argument is the content URI and the second is the file path, despite its name. The
     * method shows the photo, encodes it into imageBitmapData, marks the avatar as added and
     * uploads it.
     */
    public void onProfilePicAddedFromCamera(Uri photoUri, String photoURI) {
        RequestOptions options = new RequestOptions();
        Glide.with(this).load(photoUri).apply(options).into(ivProfilePicture);
        btnAddProfilePicture.setVisibility(View.GONE);
        convertPictureToBitmap(photoUri, photoURI);
        isImageAddedFromGalleryOrCamera = true;
        isAvatarAdded = true;
        callUpdateAdditionalAttributesService();
    }

    /**
     * Posts the cached profile fields, the encrypted info from Utils as the password and the
     * avatar. The reply updates the SSO object under UPDATE_PROFILE_CALLBACK.
     */
    private void callUpdateProfile() {
        String url = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", ProfilePageActivityV3.this.profileData.getId());
            jsonObject.put("firstName", ProfilePageActivityV3.this.profileData.getFirstName());
            jsonObject.put("lastName", ProfilePageActivityV3.this.profileData.getLastName());
            jsonObject.put("dob", ProfilePageActivityV3.this.profileData.getDob());
            jsonObject.put("zipcode", ProfilePageActivityV3.this.profileData.getZipCode());
            jsonObject.put("password", Utils.getTMEncryptedInfo());

            // Base64.DEFAULT breaks its output into lines, so the newlines are removed before
            // sending.
            jsonObject.put("avatar", imageBitmapData.replace("\n", ""));
            jsonObject.put("overwrite", false);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        url = initTagManager(getResources().getString(R.string.update_mam_account), "UPDATE_MAM_ACCOUNT_V2");
        NetworkUtility networkUtility = new NetworkUtility(this, UPDATE_PROFILE_CALLBACK);
        networkUtility.hitService(url, RequestMethods.POST, jsonObject);
        loadingAnimation.setVisibility(View.VISIBLE);
    }

    /**
     * Runs only with a file path. Width and height are quartered, so 4000 by 3000 becomes 1000 by
     * 750. The bitmap is then rotated by the file's orientation and written as PNG, which ignores
     * the quality value, then Base64-encoded.
     */
    private void convertPictureToBitmap(Uri photoUri, String photoURI) {
        if (photoURI != null) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), photoUri);
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 4, bitmap.getHeight() / 4, true);
                scaled = GlobalUtils.modifyOrientation(scaled, photoURI);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                scaled.compress(Bitmap.CompressFormat.PNG, 40, out);
                byte[] b = out.toByteArray();
                imageBitmapData = Base64.encodeToString(b, Base64.DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Same scaling and encoding as the camera path, but orientation uses mCurrentPhotoPath from
     * getPath, which can be "Not found". The scaled bitmap is also shown in the avatar view.
     */
    private void convertGalleryImageToBitmap(Bitmap bm) {
        try {
            Bitmap scaled = Bitmap.createScaledBitmap(bm, bm.getWidth() / 4, bm.getHeight() / 4, true);
            scaled = GlobalUtils.modifyOrientation(scaled, mCurrentPhotoPath);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            scaled.compress(Bitmap.CompressFormat.PNG, 50, out);
            byte[] b = out.toByteArray();
            imageBitmapData = Base64.encodeToString(b, Base64.DEFAULT);
            RequestOptions options = new RequestOptions();
            Glide.with(this).load(scaled).apply(options).into(ivProfilePicture);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the picture as added so onResume keeps it, then uploads it as the new avatar.
     */
    public void onProfilePicAddedFromGallery(Bitmap bitmap) {
        convertGalleryImageToBitmap(bitmap);
        btnAddProfilePicture.setVisibility(View.GONE);
        isImageAddedFromGalleryOrCamera = true;
        isAvatarAdded = true;
        callUpdateAdditionalAttributesService();

    }

    /**
     * An empty grantResults array, which is what a cancelled request gives, is treated the same as
     * a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSION_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_LONG).show();
                }
                break;
            case GALLARY_PERMISSION_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallary();
                } else {
                    Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Opens the URL in a custom tab with a share item and the page title. WebViewFallback is used
     * when no custom-tabs browser is available.
     */
    private void performWebViewAction(String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder()
                .addDefaultShareMenuItem()
                .setShowTitle(true);

        CustomTabsHelper.openCustomTab(this, builder.build(), Uri.parse(url), new WebViewFallback());
    }

    /**
     * Reports the screen to TixAnalytics and sends a screen view to the app's Google Analytics
     * tracker.
     */
    public void addAnalyticTag(String screen) {
        TixAnalytics.sharedInstance().reportViewEvent(screen);
        Tracker tracker = ((AnalyticsSampleApp) getApplication()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        tracker.setScreenName(screen);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Sends a Google Analytics event with action "TAP" and value 1. TixAnalytics receives the same
     * pair with label first and category second.
     */
    public void reportEvent(String category, String label) {
        Tracker mTracker = ((AnalyticsSampleApp) getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction("TAP")
                .setLabel(label)
                .setValue(1)
                .build());
        TixAnalytics.sharedInstance().reportTapEvent(label, category);
    }

    /*
     * Opens the login or home screen shortly after the device registration completes.
     */
    @Override
    public void userRegistered() {
        // didErrorOccur was set by logoutUser. The only shown caller passes false, so this goes to
        // the home screen.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (didErrorOccur) {
                    launchLoginActivity();
                } else {
                    launchMainActivity();
                }
            }
        }, 3000);

    }

    @Override
    public void displayAlert(String message) {

    }

    /**
     * Same routing as userRegistered, but immediate, with no delay.
     */
    @Override
    public void displayAlert() {
        if (didErrorOccur) {
            launchLoginActivity();
        } else {
            launchMainActivity();
        }
    }

    /**
     * With no fragments open, back goes to the home screen when this screen is the task root, so
     * the app does not close. Otherwise it pops the top fragment and restores the navigation bar
     * and mini player.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            if (isTaskRoot()) {
                launchHomeActivity();
            } else {
                super.onBackPressed();
            }
        } else {
            getSupportFragmentManager().popBackStack();
            bottomNavigationViewEx.setVisibility(View.VISIBLE);
            updateUIOfMiniAudioPlayer();
            showBottomNavigationView();
        }
    }

    /**
     * Reads the user id fresh from SSOPreference and posts it with the avatar. imageBitmapData is
     * sent with its line breaks kept and is still empty if conversion failed. The reply is stored
     * under UPDATE_ADDITIONAL_INFO_CALLBACK.
     */
    private void callUpdateAdditionalAttributesService() {
        String url = null;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appUserId", SSOPreference.getInstance().getSSOProfileList().get(0).getProfileData().getId());
            jsonObject.put("avatar", imageBitmapData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        url = initTagManager(getResources().getString(R.string.update_additional_info_service), "UPDATE_ADDITIONAL_ATTRIBUTE_SERVICE");
        NetworkUtility networkUtility = new NetworkUtility(this, UPDATE_ADDITIONAL_INFO_CALLBACK);
        networkUtility.hitService(url, RequestMethods.POST, jsonObject);
        loadingAnimation.setVisibility(View.VISIBLE);
    }

    /**
     * Computes full years as the year difference, minus one when today's day of year is still
     * before the birth date's. For example, a 30-year difference with today on day 181 and the
     * birthday on day 182 gives 29.
     */
    private String getAge(Date birthDate) {
        Calendar dob = Calendar.getInstance();
        dob.setTime(birthDate);
        int year = dob.get(Calendar.YEAR);
        int month = dob.get(Calendar.MONTH);
        int day = dob.get(Calendar.DAY_OF_MONTH);

        Calendar today = Calendar.getInstance();
        // Rebuilt from year, month and day only. The current time of day stays, but it does not
        // affect the day-of-year comparison.
        Calendar dateOfBirth = Calendar.getInstance();
        dateOfBirth.set(year, month, day);

        int yearFirst = today.get(Calendar.YEAR);
        int yearSecond = dateOfBirth.get(Calendar.YEAR);

        int age = yearFirst - yearSecond;
        int monthFirst = today.get(Calendar.DAY_OF_YEAR);
        int monthSecond = dateOfBirth.get(Calendar.DAY_OF_YEAR);

        if (monthFirst < monthSecond) {
            age--;
        }
        String age_str = new Integer(age).toString();
        return age_str;
    }

    /**
     * Both PJD helpers report under the "Profile" section with no extra attributes.
     */
    private void reportViewedPJDWithLabel(String title, String label) {
        GlobalUtils.reportViewedPJDWithLabel(this, title, label, new HashMap<>(), "Profile");
    }

    private void reportOutBoundLinkPJDEvent(String title, String label) {
        GlobalUtils.reportOutBoundLinkPJD(this, title, label, new HashMap<>(), "Profile");
    }

    /**
     * Delegates to MiniAudioPlayerUtils to fill and show the bar with the current track's title,
     * time and controls.
     */
    private void showBottomAudioPlayerLayout() {
        new MiniAudioPlayerUtils().showBottomAudioPlayerLayout(getApplicationContext(), bottomAudioPlayerLayout,
                tvMusicTitle, tvMusicTime,ivTitle,ivPause,ivPlay);
    }

    private void hideBottomAudioPlayerLayout() {
        bottomAudioPlayerLayout.setVisibility(View.GONE);
    }

    /**
     * Keeps the bar in step with playback, showing it while media plays and hiding it otherwise.
     */
    private void updateUIOfMiniAudioPlayer(){
        if (Utils.getMediaPlaying(this)) {
            showBottomAudioPlayerLayout();
        } else {
            hideBottomAudioPlayerLayout();
        }
    }

    private void miniAudioPlayerViews() {
        bottomAudioPlayerLayout = findViewById(R.id.bottomAudioPlayerLayout);
        ivTitle = findViewById(R.id.ivTitle);
        ivPlay = findViewById(R.id.ivPlay);
        ivPause = findViewById(R.id.ivPause);
        ivCloseMiniAudioPlayer = findViewById(R.id.ivCloseMiniAudioPlayer);
        tvMusicTitle = findViewById(R.id.tvMusicTitle);
        tvMusicTime = findViewById(R.id.tvMusicTime);
    }

    private void pauseAudio() {
        new MiniAudioPlayerUtils().pauseAudio(ivPause, ivPlay);
    }

    private void playAudio() {
        new MiniAudioPlayerUtils().playAudio(ivPause, ivPlay);
    }

    /**
     * MiniAudioPlayerUtils wires pause, play and close. A tap anywhere else on the bar opens the
     * full-screen player.
     */
    private void clickListenerForMiniAudioPlayer() {
        new MiniAudioPlayerUtils().clickListenerForMiniAudioPlayer(getApplicationContext(),ivPause,ivPlay,ivCloseMiniAudioPlayer,
                bottomAudioPlayerLayout);
        bottomAudioPlayerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchFullScreenAudioPlayer();
            }
        });
    }

    /**
     * After 200 ms, hides the navigation bar and the mini player behind the full-screen player
     * that was just launched.
     */
    private void launchFullScreenAudioPlayer() {
        new MiniAudioPlayerUtils().launchFullScreenAudioPlayer(this);

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideBottomNavigationView();
                bottomNavigationViewEx.setVisibility(View.GONE);
                bottomAudioPlayerLayout.setVisibility(View.GONE);
            }
        }, 200);
    }


    /**
     * Every broadcast must carry a "Type" extra. PauseAudio and PlayAudio toggle the buttons, and
     * StopAudio hides the bar only while this screen is open.
     */
    BroadcastReceiver audioPlayerBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String value = intent.getStringExtra("Type");
            if (value.equals("PauseAudio"))
                pauseAudio();
            else if (value.equals("PlayAudio"))
                playAudio();
            else if (value.equals("StopAudio")) {
                if (isProfileScreenOpen) {
                    hideBottomAudioPlayerLayout();
                }
            }
        }
    };

    /**
     * Registered once in onCreate for the profile screen's audio action.
     */
    private void registerAudioPlayerBroadcast() {
        registerReceiver(audioPlayerBroadCast, new IntentFilter("AudioPlayerBroadCastForProfileScreen"));
    }

    /**
     * onPause and onDestroy both clear the flag, so the receiver ignores StopAudio while the
     * screen is not in front.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isProfileScreenOpen = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isProfileScreenOpen = false;
    }

    /**
     * Like performWebViewAction, but it starts the tab in a new task and swallows any failure.
     */
    private void launchCustomTabs(String url) {
        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder()
                    .addDefaultShareMenuItem()
                    .setShowTitle(true);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            CustomTabsHelper.openCustomTab(this, customTabsIntent, Uri.parse(url), new WebViewFallback());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
