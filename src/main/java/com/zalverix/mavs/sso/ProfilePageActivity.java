/*
 * Shows the signed-in user's profile and lets them edit name, birthday, phone, gender, country and
 * zip code, link Facebook, Google or TM accounts, unlink those and Twitter, and log out. onCreate
 * reads the login type and profile id from shared preferences and posts a get-profile request.
 * fillViews fills the form from the reply. Every request goes through NetworkUtility with this
 * activity as the IServiceResponse callback. The request-kind flags are cleared by resetAllFlags
 * and set just before each call, and they tell onServiceResponse which kind of reply it is
 * handling. Text validators and spinner callbacks both feed sendButtonVisibility, which enables
 * Save only after enough spinner selections have been counted and no field shows an error.
 */
package com.zalverix.mavs.sso;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.PIDCardDialogActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.MavsNetworkConnection;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.Util.NetworkUtility;
import com.zalverix.mavs.Util.TMLinkingUtilility;
import com.zalverix.mavs.Util.Utils;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.interfaces.IServiceResponse;
import com.zalverix.mavs.loading.LoadingAnimation;
import com.zalverix.mavs.sso.util.Transform.CircleTransform;
import com.zalverix.mavs.sso.util.Transform.TextValidator;
import com.zalverix.mavs.ticketing.activities.checkout.LoginActivity;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.Users;
import com.zalverix.mavs.retrofit.RequestMethods;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import io.fabric.sdk.android.Fabric;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own network callback (IServiceResponse) and its own Google
 * connection-failure listener, which enableAutoManage needs. It is also the single item-selected
 * listener for both spinners; onItemSelected tells them apart by the view id of the parent.
 */
public class ProfilePageActivity extends AppCompatActivity implements IServiceResponse,
        GoogleApiClient.OnConnectionFailedListener, AdapterView.OnItemSelectedListener {
    /**
     * Refers to the same object as this; the TM-unlink branch of onServiceResponse passes it to
     * TMLinkingUtilility.
     */
    ProfilePageActivity _this;
    /**
     * Used as both the extra key and its value on the LoginActivity intent, so the login screen
     * can see it was opened from here.
     */
    final String PROFILE_ACTIVITY = "profileActivity";
    /**
     * sendButtonVisibility leaves Save disabled until currentSpinnerCount is greater than this
     * value. When the count is exactly 4, that method adds one, so the next validation pass is
     * evaluated for real. For example, a count of 4 gives Save disabled and the count becomes 5;
     * the next call sees 5 > 4 and checks the fields.
     */
    private final int totalSpinnerCount = 4;
    /**
     * Each service has a tag and a static URL, both read from string resources in onCreate. Each
     * pair goes to MavsTagManager.initTagManager, and its result, stored in the matching
     * k-prefixed field, is the address that hitService posts to.
     */
    private String GET_PROFILE_TAG;
    private String GET_PROFILE_URL_STATIC;
    private String ZALVERIX_SSO_UNLINKPROFILE_SERVICE_STATIC;
    private String ZALVERIX_SSO_UNLINKPROFILE_SERVICE_TAG;
    private String ZALVERIX_SSO_LINKPROFILE_SERVICE_STATIC;
    private String ZALVERIX_SSO_LOGOUT_SERVICE_URL_STATIC;
    private String ZALVERIX_SSO_LINKPROFILE_SERVICE_TAG;
    private String ZALVERIX_SSO_LOGOUT_SERVICE_TAG;
    private String ZALVERIX_SSO_EDIT_SERVICE_TAG;
    private String ZALVERIX_SSO_EDIT_SERVICE_STATIC;
    private TextView logOut;
    private TextView profileInitials;
    private TextView tvPIDCard;
    private ImageView profilePicture;
    private ImageView backArrow;
    private EditText editTextEmail;
    private EditText tvTwitter;
    private EditText tvfb;
    private EditText tvGoogle;
    private EditText tvTM;
    private ImageView ivZip;
    private ImageView ivEmail;
    private ImageView primaryProfileTypePicture;
    private EditText editTextfName;
    private EditText editTextlName;
    private EditText editTextBirthday;
    private EditText editZipCode;
    private Spinner spinnerGender;
    private EditText editTextPhone;
    private Spinner countrySpinner;
    /**
     * Set only by a confirmed logout tap. It is checked before getProfile and editProfile in
     * onServiceResponse, and only onServiceError clears it.
     */
    private boolean logout = false;
    private boolean editProfile = false;
    private boolean getProfile = false;
    /**
     * Each link flag is set when the user taps an empty account field. It stays set while the
     * external sign-in runs, so it is still set when the link reply arrives. The cancel and
     * failure paths clear it.
     */
    private boolean twitterLinkCall = false;
    private boolean twitterUnlinkCall = false;
    private boolean fbLinkCall = false;
    private boolean fbUnlinkCall = false;
    private boolean googleLinkCall = false;
    private boolean googleUnlinkCall = false;
    private boolean tmLinkCall = false;
    private boolean tmUnlinkCall = false;
    private boolean systemFiredEdit = false;
    /**
     * Opened only in saveToProfilePreference, so it stays null until a get-profile reply has been
     * stored. The session-clearing branches of onServiceResponse check it for null before removing
     * keys.
     */
    private SharedPreferences profilePref;
    private CallbackManager callbackManager;
    private TwitterAuthClient mTwitterAuthClient;
    private GoogleApiClient mGoogleApiClient;
    private String kGetProfileURL;
    private String klogoutService;
    private String klinkProfile;
    private String kunlinkProfile;
    private String keditprofile;
    private static final String TWITTER_KEY = "YOUR_TWITTER_KEY";
    private static final String TWITTER_SECRET = "YOUR_TWITTER_SECRET";
    /**
     * Kept as fields so onItemSelected can detach both watchers while it writes a country code
     * into the phone field. Only phoneValidator is attached again afterwards.
     */
    private TextValidator editPhoneValidator, phoneValidator;
    /**
     * Identifies the signed-in account in every request body, together with primaryLoginType; both
     * are read from ssoPref in onCreate.
     */
    private String profileId;
    private String phone;
    private String country;
    private String firstName;
    private String lastName;
    private String zipCode;
    /**
     * Empty when no one is signed in. It also decides which fields fillViews locks: facebook and
     * google logins lock the name and email fields, and any other value locks only email.
     */
    private String primaryLoginType;
    /**
     * One-letter gender code (M, F, U or N) from genderAbbrevMap. It stays empty until
     * collectDataFromFields runs, and an empty value is left out of the save request.
     */
    private String genderCharacter = "";
    /**
     * Birthday in the services format, built by updateLabel. It is empty until a date is picked on
     * this screen, so Save sends a birthday only after the picker has been used.
     */
    private String dob = "";
    private String twitterHandle;
    /**
     * Facebook user id from the login access token; it becomes the linked profile's id in the link
     * request.
     */
    private String fbID;
    /**
     * Name and email fields from the Graph "me" reply, as copied by getFacebookData.
     */
    private Bundle bFacebookData;
    SharedPreferences ssoPref;
    /**
     * Request codes that onActivityResult matches after it has forwarded every result to the
     * Twitter and Facebook handlers.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int TM_LOGIN_CODE = 1008;
    /**
     * Remembered when the Google link request is sent and written into the Google field once the
     * link reply arrives.
     */
    private String googleEmail;
    /**
     * Remembered from the TM login result and written into the TM field once the link reply
     * arrives.
     */
    private String tmEmail;
    /**
     * Replaced on each Save. It is kept after the request so the editProfile branch of
     * onServiceResponse can read the first and last names that were sent.
     */
    private JSONObject changesData;
    private Button saveButton;
    private TextInputLayout inputLayoutFName, inputLayoutLName, inputLayoutZip, inputLayoutPhone, inputLayoutEmail;
    /**
     * Static maps, rebuilt from localized strings on every onCreate. The first maps a spinner
     * label to its letter and the second maps a letter back to its label; for example "F" maps to
     * the Female string and back.
     */
    private static Map<String, String> genderAbbrevMap;
    private static Map<String, String> reverseGenderMap;
    /**
     * Facebook first and last name joined by a space; shown in the Facebook field once the link
     * reply arrives.
     */
    private String fbDisplayName = "";
    /**
     * Result of the last sendButtonVisibility pass; the Save click sends data only when it is
     * true.
     */
    private boolean isVisible = false;
    /**
     * Incremented by every onItemSelected call, by fillViews for a gender of N or a country equal
     * to the usa string, and once by sendButtonVisibility when it equals totalSpinnerCount.
     */
    private int currentSpinnerCount = 0;
    private LoadingAnimation loadingAnimation;
    /**
     * Text that getAndSetCountryCodeNew last wrote into the phone field. The phone validators
     * subtract its length before checking the range. For example, a 3-character code in a
     * 13-character phone field counts as 10 and passes, while 9 characters count as 6 and fail.
     */
    private String currentCountryCode = "";
    /**
     * Order matters here. Views are bound before any listener, validator or picture load touches
     * them, and the gender maps are built before any reply can reach fillViews. The get-profile
     * request is posted before the text watchers are attached, but its reply arrives later through
     * onServiceResponse.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_page);
        _this = this;
        //initialize loading animation fragment
        loadingAnimation = (LoadingAnimation) getFragmentManager().findFragmentById(R.id.loadingAnimation);
        loadingAnimation.setVisibility(View.INVISIBLE);//hide the loading animation

        // The screen view is reported twice, once to the Google Analytics tracker and once to
        // TixAnalytics, under the same resource string.
        addGoogleAnalytics(getResources().getString(
                R.string.ANALYTICS_VIEW_EDITPROFILE));

        TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_EDITPROFILE));
        ZALVERIX_SSO_LOGOUT_SERVICE_URL_STATIC = getString(R.string.logout_url_singlesignon);

        ZALVERIX_SSO_LOGOUT_SERVICE_TAG = getString(R.string.logoutTAG);
        klogoutService = new MavsTagManager(this.getApplicationContext(), ZALVERIX_SSO_LOGOUT_SERVICE_TAG, ZALVERIX_SSO_LOGOUT_SERVICE_URL_STATIC).initTagManager();
        //registration calls
        ZALVERIX_SSO_LINKPROFILE_SERVICE_STATIC = getString(R.string.ZALVERIX_SSO_LINKPROFILE_URL);
        GET_PROFILE_URL_STATIC = getString(R.string.getProfile_static_url);
        GET_PROFILE_TAG = getString(R.string.getProfileTAG);
        ZALVERIX_SSO_LINKPROFILE_SERVICE_TAG = getString(R.string.ZALVERIX_SSO_LINKPROFILE_SERVICE);
        ZALVERIX_SSO_UNLINKPROFILE_SERVICE_TAG = getString(R.string.ZALVERIX_SSO_UNLINKPROFILE_SERVICE);
        ZALVERIX_SSO_UNLINKPROFILE_SERVICE_STATIC = getString(R.string.unlinkprofile);
        ZALVERIX_SSO_EDIT_SERVICE_STATIC = getString(R.string.editprofile);
        ZALVERIX_SSO_EDIT_SERVICE_TAG = getString(R.string.ZALVERIX_SSO_EDITPROFILE_SERVICE);

        kGetProfileURL = new MavsTagManager(this.getApplicationContext(), GET_PROFILE_TAG, GET_PROFILE_URL_STATIC).initTagManager();
        klinkProfile = new MavsTagManager(this.getApplicationContext(), ZALVERIX_SSO_LINKPROFILE_SERVICE_TAG, ZALVERIX_SSO_LINKPROFILE_SERVICE_STATIC).initTagManager();
        kunlinkProfile = new MavsTagManager(this.getApplicationContext(), ZALVERIX_SSO_UNLINKPROFILE_SERVICE_TAG, ZALVERIX_SSO_UNLINKPROFILE_SERVICE_STATIC).initTagManager();
        keditprofile = new MavsTagManager(this.getApplicationContext(), ZALVERIX_SSO_EDIT_SERVICE_TAG, ZALVERIX_SSO_EDIT_SERVICE_STATIC).initTagManager();

        // Must run before everything below, because the validators, listeners and Picasso target
        // all dereference the view fields it sets.
        inFlateViews();
        initializeGenderMaps();

        if (!Fabric.isInitialized()) {
            TwitterAuthConfig authConfig = new TwitterAuthConfig(TWITTER_KEY, TWITTER_SECRET);
        }
        // This client is used only to forward activity results in onActivityResult.
        mTwitterAuthClient = new TwitterAuthClient();
        // Asks Google Sign-In for an ID token for the web client id and for the email. The email
        // later becomes googleEmail and the linked profile's id.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();


        // enableAutoManage ties the client's connection to this activity's lifecycle and sends
        // connection failures to onConnectionFailed, which only shows a toast.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this /* FragmentActivity */, this /* OnConnectionFailedListener */)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // initializing the FACEBOOK SDK
        callbackManager = CallbackManager.Factory.create();
        // The callback is registered on callbackManager. The login started from the Facebook field
        // reports back here only because onActivityResult forwards every result to
        // callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                fbID = result.getAccessToken().getUserId();
                // The Graph "me" request runs asynchronously with the field list from
                // fb_graph_parameters. Its callback builds and posts the link request, so nothing
                // is sent until Facebook answers.
                GraphRequest request = GraphRequest.newMeRequest(
                        result.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                // getFacebookData returns null when the reply has no id. In that
                                // case nothing is posted and fbLinkCall stays set.
                                bFacebookData = getFacebookData(object);
                                if (bFacebookData != null) {
                                    fbDisplayName = bFacebookData.get(getString(R.string.first_name)) + " " + bFacebookData.get(getString(R.string.last_name));

                                    // The link body names the primary account at top level and
                                    // nests the new account under linkProfile: type fbProfile,
                                    // first and last name, and the Facebook user id.
                                    JSONObject postFacebookData = new JSONObject();
                                    try {
                                        postFacebookData.put(getString(R.string.primaryLoginType), primaryLoginType);
                                        postFacebookData.put(getString(R.string.profileId), profileId);
                                        JSONObject facebookJSON = new JSONObject();
                                        facebookJSON.put(getString(R.string.profileType), getString(R.string.fbProfile));
                                        facebookJSON.put(getString(R.string.firstName), bFacebookData.get(getString(R.string.first_name)).toString());
                                        facebookJSON.put(getString(R.string.lastName), bFacebookData.get(getString(R.string.last_name)).toString());
                                        facebookJSON.put(getString(R.string.profileId), fbID);
                                        postFacebookData.put(getString(R.string.linkProfile), facebookJSON);
                                        linkAccountNetworkCall(postFacebookData);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                            }
                        });
                // Parameters must be set before executeAsync, because the request object is sent
                // as configured at that moment.
                Bundle parameters = new Bundle();
                parameters.putString(getString(R.string.fields), getString(R.string.fb_graph_parameters));
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                // Clearing the flag keeps a later reply from being handled as a Facebook link.
                fbLinkCall = false;
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(ProfilePageActivity.this, getResources().getString(R.string.fb_error_auth), Toast.LENGTH_SHORT).show();
            }
        });


        // Created here but attached at the phone field's listener registration below. The phone
        // length minus the country-code length must fall between 7 and 16 inclusive. Any other
        // result puts an error on the phone layout, which blocks Save in sendButtonVisibility.
        editPhoneValidator = new TextValidator(editTextPhone) {
            @Override
            public void validate(TextView textView, String text) {

                if (!(editTextPhone.getText().toString().trim().length() - currentCountryCode.length() >= 7 && editTextPhone.getText().toString().trim().length() - currentCountryCode.length() <= 16)) {
                    inputLayoutPhone.setErrorEnabled(true);
                    inputLayoutPhone.setError(getResources().getString(R.string.Error) + getResources().getString(R.string.warningPhoneProfile));
                } else {
                    inputLayoutPhone.setErrorEnabled(false);
                }
                sendButtonVisibility();
            }
        };
        //initialize SP variables
        ssoPref = getSharedPreferences(getString(R.string.sso_pref), MODE_PRIVATE);
        // An empty login type means no one is signed in. No request is made, the picture is not
        // loaded and the form stays blank.
        primaryLoginType = ssoPref.getString(getString(R.string.primaryLoginType), "");
        if (!primaryLoginType.isEmpty()) {

            profileId = ssoPref.getString(getString(R.string.profileId), "");
            //get the profile picture url from SP
            String profilePictureURL = ssoPref.getString(getString(R.string.profilePicture), "");
            //load this url in Picasso
            if (!profilePictureURL.isEmpty()) {
                Picasso.get().load(profilePictureURL).transform(new CircleTransform()).into(profilePicture);
                profileInitials.setVisibility(View.GONE);
            }
            // make the getProfile call
            if (!profileId.isEmpty()) {
                loadingAnimation.setVisibility(View.VISIBLE);
                JSONObject postData = new JSONObject();
                try {
                    postData.put(getString(R.string.primaryLoginType), primaryLoginType);
                    postData.put(getString(R.string.profileId), profileId);
                    resetAllFlags();
                    getProfile = true;
                    NetworkUtility networkUtility = new NetworkUtility(this);
                    networkUtility.hitService(kGetProfileURL, RequestMethods.POST, postData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // A first name needs at least 2 characters after trimming. For example, "A " trims to one
        // character, shows the warning, and the Save state is recomputed.
        editTextfName.addTextChangedListener(new TextValidator(editTextfName) {
            @Override
            public void validate(TextView textView, String text) {
                if (editTextfName.getText().toString().trim().length() < 2) {
                    inputLayoutFName.setErrorEnabled(true);
                    inputLayoutFName.setError(getResources().getString(R.string.Error) + getResources().getString(R.string.warningFirstName));
                } else {
                    inputLayoutFName.setErrorEnabled(false);
                }
                sendButtonVisibility();
            }
        });
        editTextlName.addTextChangedListener(new TextValidator(editTextlName) {
            @Override
            public void validate(TextView textView, String text) {
                if (editTextlName.getText().toString().trim().length() < 2) {
                    inputLayoutLName.setErrorEnabled(true);
                    inputLayoutLName.setError(getResources().getString(R.string.Error) + getResources().getString(R.string.warningLastName));
                } else {
                    inputLayoutLName.setErrorEnabled(false);
                }
                sendButtonVisibility();
            }
        });
        // Both phone watchers apply the same rule, so each keystroke runs the check twice with the
        // same result.
        editTextPhone.addTextChangedListener(editPhoneValidator);

        // Assigned inline so onItemSelected can remove this exact watcher and add it back.
        editTextPhone.addTextChangedListener(phoneValidator = new TextValidator(editTextPhone) {
            @Override
            public void validate(TextView textView, String text) {

                // Same 7–16 rule as editPhoneValidator. This watcher is off only while a country
                // change writes the code, and stays on after it.
                if (!(editTextPhone.getText().toString().trim().length() - currentCountryCode.length() >= 7 && editTextPhone.getText().toString().trim().length() - currentCountryCode.length() <= 16)) {
                    inputLayoutPhone.setErrorEnabled(true);
                    inputLayoutPhone.setError(getResources().getString(R.string.Error) + getResources().getString(R.string.warningPhoneProfile));
                } else {
                    inputLayoutPhone.setErrorEnabled(false);
                }
                sendButtonVisibility();
            }
        });
        // A zip code must be exactly 5 characters after trimming; 4 or 6 characters both show the
        // invalid-zip warning.
        editZipCode.addTextChangedListener(new TextValidator(editZipCode) {
            @Override
            public void validate(TextView textView, String text) {
                if (editZipCode.getText().toString().trim().length() != 5) {
                    inputLayoutZip.setError(getResources().getString(R.string.Error) + getResources().getString(R.string.warningInvalidZipCode));
                    inputLayoutZip.setErrorEnabled(true);
                } else {
                    inputLayoutZip.setErrorEnabled(false);
                }
                sendButtonVisibility();
            }
        });

        //starts the date picker on date picker button click
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                updateLabel(year, monthOfYear, dayOfMonth);
            }
        };

        //Shows the birthday on the Edit Text
        editTextBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today, but its latest selectable day is the same day and
                // month 13 years earlier, so birthdays less than 13 years ago cannot be picked.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                Calendar maxDate = Calendar.getInstance();
                maxDate.set(mYear - 13, mMonth, mDay);
                DatePickerDialog datePickerDialog = new DatePickerDialog(ProfilePageActivity.this, date, mYear, mMonth, mDay);
                datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
                datePickerDialog.show();
            }
        });


        // Creates the adapter for the gender spinner
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.gender_array, R.layout.custom_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerGender.setAdapter(adapter);
        // Both spinners share onItemSelected. Every selection callback, including the first one
        // after an adapter is set, adds to currentSpinnerCount.
        spinnerGender.setOnItemSelectedListener(this);

        // Creates the adapter for the country spinenr
        ArrayAdapter<CharSequence> countrySpinnerArrayAdapter = ArrayAdapter.createFromResource(
                this, R.array.countries_array, R.layout.custom_spinner_item);
        // Entries in countries_array must match the name values in the iso_country_code raw file
        // and the country values the server returns. Otherwise no code is filled in and fillViews
        // cannot select the country.
        countrySpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpinner.setAdapter(countrySpinnerArrayAdapter);
        countrySpinner.setOnItemSelectedListener(this);

        // Set onClick listeners for the save button
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendButtonVisibility();

                clearfocus();
                if (isVisible) {
                    //start loading animations
                    loadingAnimation.setVisibility(View.VISIBLE);
                    // Copies the current field values into the member fields before anything is
                    // sent; the request body is built from those fields.
                    collectDataFromFields();
                    // Without a connection the loader is hidden, a toast is shown and no request
                    // is made.
                    if (MavsNetworkConnection.checkConnection(getApplicationContext())) {
                        // log analytics
                        addGoogleAnalytics(
                                getResources().getString(R.string.ANALYTICS_TAP_SAVE),
                                getResources().getString(R.string.ANALYTICS_VIEW_EDITPROFILE));

                        TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_SAVE), getResources().getString(R.string.ANALYTICS_VIEW_EDITPROFILE));

                        // prepare data to be sent to back end
                        JSONObject postData = new JSONObject();
                        changesData = new JSONObject();
                        try {
                            postData.put(getString(R.string.primaryLoginType), primaryLoginType);
                            postData.put(getString(R.string.profileId), profileId);
                            // For email logins, collectDataFromFields has just refreshed these
                            // names. For Facebook and Google logins they keep the values fillViews
                            // stored before it merged and locked the name fields.
                            changesData.put(getString(R.string.firstName), firstName);
                            changesData.put(getString(R.string.lastName), lastName);
                            //Checks if these exists to send them if available
                            if (!dob.isEmpty())
                                changesData.put(getString(R.string.dob), dob);

                            if (!phone.isEmpty())
                                changesData.put(getString(R.string.phone), phone);

                            if (!genderCharacter.isEmpty())
                                changesData.put(getString(R.string.gender), genderCharacter);

                            // Country is always sent. The zip code goes along only when the
                            // country equals the usa string, compared without case.
                            changesData.put(getString(R.string.country), country);

                            if (!zipCode.isEmpty() && country.equalsIgnoreCase(getResources().getString(R.string.usa)))
                                changesData.put(getString(R.string.zipcode), zipCode);
                            //fill up the request
                            postData.put(getString(R.string.changes), changesData);
                            //hit the backend service
                            editProfileNetworkCall(postData);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.server_error_message), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        loadingAnimation.setVisibility(View.INVISIBLE);
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.server_error_message), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), R.string.error_fill_requiered_fields, Toast.LENGTH_LONG).show();
                }
            }
        });

        // Logout asks for confirmation first. Only Yes posts the request; No, or dismissing the
        // dialog, leaves the session untouched.
        logOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_LOGOUT), getResources()
                        .getString(R.string.ANALYTICS_VIEW_EDITPROFILE));
                TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_LOGOUT), getResources()
                        .getString(R.string.ANALYTICS_VIEW_EDITPROFILE));

                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The same listener serves both buttons, so the button id decides whether
                        // anything happens.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            resetAllFlags();
                            logout = true;
                            JSONObject postData = new JSONObject();
                            NetworkUtility networkUtility = new NetworkUtility(ProfilePageActivity.this);
                            // The logout request carries an empty JSON body; the reply is handled
                            // by the logout branch of onServiceResponse.
                            networkUtility.hitService(klogoutService, RequestMethods.POST, postData);
                        }
                    }
                };
                // show alert dialog on logout button click
                AlertDialog.Builder builder = new AlertDialog.Builder(ProfilePageActivity.this);
                builder.setTitle(R.string.logout_alert_title);
                builder.setCancelable(true);
                builder.setPositiveButton(getString(R.string.Yes), dialogClickListener);
                builder.setNegativeButton(getString(R.string.No), dialogClickListener);
                AlertDialog alert = builder.create();
                alert.show();

            }
        });

        tvTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field means no Twitter account is linked. A non-empty field means one
                // is, and a tap offers to unlink it.
                if (tvTwitter.getText().toString().trim().length() == 0) {
                    resetAllFlags();
                    twitterLinkCall = true;
                    addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_LINK_TW), getResources()
                            .getString(R.string.ANALYTICS_VIEW_EDITPROFILE));
                    TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_LINK_TW), getResources()
                            .getString(R.string.ANALYTICS_VIEW_EDITPROFILE));

                } else {

                    addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_UNLINK_TW), getResources()
                            .getString(R.string.ANALYTICS_VIEW_EDITPROFILE));
                    TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_UNLINK_TW), getResources()
                            .getString(R.string.ANALYTICS_VIEW_EDITPROFILE));

                    // Yes builds an unlink body with the primary account and a linkProfile that
                    // holds only the profile type. The body is posted even if building it threw.
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                resetAllFlags();
                                twitterUnlinkCall = true;
                                JSONObject postData = new JSONObject();
                                try {
                                    postData.put(getString(R.string.primaryLoginType), primaryLoginType);
                                    postData.put(getString(R.string.profileId), profileId);
                                    JSONObject twitterData = new JSONObject();
                                    twitterData.put(getString(R.string.profileType), getString(R.string.twitterProfile));
                                    postData.put(getString(R.string.linkProfile), twitterData);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                unlinkAccountNetworkCall(postData);
                            }
                        }
                    };
                    // show alert dialog on unlink click
                    AlertDialog.Builder builder = new AlertDialog.Builder(ProfilePageActivity.this);
                    builder.setTitle(R.string.unlink_twitter_msg);
                    builder.setCancelable(true);
                    builder.setPositiveButton(getString(R.string.Yes), dialogClickListener);
                    builder.setNegativeButton(getString(R.string.No), dialogClickListener);
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });

        tvfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty Facebook field starts a Facebook login with the email permission. The
                // result comes back through onActivityResult and callbackManager to the onSuccess
                // callback registered in onCreate.
                if (tvfb.getText().toString().trim().length() == 0) {
                    resetAllFlags();
                    fbLinkCall = true;
                    addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_LINK_FB), getResources()
                            .getString(R.string.ANALYTICS_VIEW_EDITPROFILE));

                    TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_LINK_FB), getResources()
                            .getString(R.string.ANALYTICS_VIEW_EDITPROFILE));

                    LoginManager.getInstance().logInWithReadPermissions(ProfilePageActivity.this, Arrays.asList(getString(R.string.email)));
                } else {
                    addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_UNLINK_FB), getResources()
                            .getString(R.string.ANALYTICS_VIEW_EDITPROFILE));
                    TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_UNLINK_FB), getResources()
                            .getString(R.string.ANALYTICS_VIEW_EDITPROFILE));

                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                resetAllFlags();
                                fbUnlinkCall = true;
                                JSONObject postData = new JSONObject();
                                try {
                                    postData.put(getString(R.string.primaryLoginType), primaryLoginType);
                                    postData.put(getString(R.string.profileId), profileId);
                                    JSONObject fbData = new JSONObject();
                                    fbData.put(getString(R.string.profileType), getString(R.string.fbProfile));
                                    postData.put(getString(R.string.linkProfile), fbData);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                unlinkAccountNetworkCall(postData);
                            }
                        }
                    };
                    // show alert dialog on unlink click
                    AlertDialog.Builder builder = new AlertDialog.Builder(ProfilePageActivity.this);
                    builder.setTitle(R.string.unlink_fb_msg);
                    builder.setCancelable(true);
                    builder.setPositiveButton(getString(R.string.Yes), dialogClickListener);
                    builder.setNegativeButton(getString(R.string.No), dialogClickListener);
                    AlertDialog alert = builder.create();
                    alert.show();

                }
            }
        });

        tvGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty Google field opens the Google account picker; its result is handled by
                // handleSignInResult through onActivityResult.
                if (tvGoogle.getText().toString().trim().length() == 0) {
                    resetAllFlags();
                    googleLinkCall = true;
                    addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_LINK_GL), getResources()
                            .getString(R.string.ANALYTICS_VIEW_EDITPROFILE));
                    TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_LINK_GL), getResources()
                            .getString(R.string.ANALYTICS_VIEW_EDITPROFILE));

                    signIn();
                } else {
                    addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_UNLINK_GL), getResources()
                            .getString(R.string.ANALYTICS_VIEW_EDITPROFILE));
                    TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_UNLINK_GL), getResources()
                            .getString(R.string.ANALYTICS_VIEW_EDITPROFILE));
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                resetAllFlags();
                                googleUnlinkCall = true;
                                JSONObject postData = new JSONObject();
                                try {
                                    postData.put(getString(R.string.primaryLoginType), primaryLoginType);
                                    postData.put(getString(R.string.profileId), profileId);
                                    JSONObject googleData = new JSONObject();
                                    googleData.put(getString(R.string.profileType), getString(R.string.googleProfile));
                                    postData.put(getString(R.string.linkProfile), googleData);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                unlinkAccountNetworkCall(postData);
                            }
                        }
                    };
                    // show alert dialog on unlink click
                    AlertDialog.Builder builder = new AlertDialog.Builder(ProfilePageActivity.this);
                    builder.setTitle(R.string.unlink_google_msg);
                    builder.setCancelable(true);
                    builder.setPositiveButton(getString(R.string.Yes), dialogClickListener);
                    builder.setNegativeButton(getString(R.string.No), dialogClickListener);
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });

        tvTM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty TM field opens LoginActivity for a result under TM_LOGIN_CODE;
                // onActivityResult builds the link request from the returned Users object.
                if (tvTM.getText().toString().trim().length() == 0) {
                    resetAllFlags();
                    tmLinkCall = true;
                    addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_LINK_TM), getResources()
                            .getString(R.string.ANALYTICS_VIEW_EDITPROFILE));
                    TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_LINK_TM), getResources()
                            .getString(R.string.ANALYTICS_VIEW_EDITPROFILE));
                    Intent loginIntent = new Intent(ProfilePageActivity.this, LoginActivity.class);
                    loginIntent.putExtra(PROFILE_ACTIVITY, PROFILE_ACTIVITY);
                    startActivityForResult(loginIntent, TM_LOGIN_CODE);
                } else {
                    addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_UNLINK_TM), getResources()
                            .getString(R.string.ANALYTICS_VIEW_EDITPROFILE));
                    TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_UNLINK_TM), getResources()
                            .getString(R.string.ANALYTICS_VIEW_EDITPROFILE));
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                resetAllFlags();
                                tmUnlinkCall = true;
                                // Local TM data is removed and the card view hidden as soon as Yes
                                // is pressed, before the server answers the unlink request.
                                Utils.removeTMData();
                                tvPIDCard.setVisibility(View.INVISIBLE);
                                JSONObject postData = new JSONObject();
                                try {
                                    postData.put(getString(R.string.primaryLoginType), primaryLoginType);
                                    postData.put(getString(R.string.profileId), profileId);
                                    JSONObject tmData = new JSONObject();
                                    tmData.put(getString(R.string.profileType), getString(R.string.tmProfile));
                                    postData.put(getString(R.string.linkProfile), tmData);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                unlinkAccountNetworkCall(postData);
                            }
                        }
                    };
                    // show alert dialog on unlink click
                    AlertDialog.Builder builder = new AlertDialog.Builder(ProfilePageActivity.this);
                    builder.setTitle(R.string.unlink_tm_msg);
                    builder.setCancelable(true);
                    builder.setPositiveButton(getString(R.string.Yes), dialogClickListener);
                    builder.setNegativeButton(getString(R.string.No), dialogClickListener);
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });


        // The back arrow behaves like the system back button; both go through unsavedDialogue.
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unsavedDialogue();

            }
        });


    }

    /**
     * Each request sets exactly one of these flags right after this reset, and onServiceResponse
     * picks its branch from the flags rather than from requestTag. If a second request starts
     * before the first answers, the first response is handled as the second kind. logout is not
     * cleared here but by a failed request; while set, its branch wins over every later response.
     */
    private void resetAllFlags() {

        editProfile = false;
        getProfile = false;
        twitterLinkCall = false;
        twitterUnlinkCall = false;
        fbLinkCall = false;
        fbUnlinkCall = false;
        googleLinkCall = false;
        googleUnlinkCall = false;
        tmLinkCall = false;
        tmUnlinkCall = false;
    }

    private boolean isCountryCodeNew(String countryCode) {
        InputStream is = this.getApplicationContext().getResources().openRawResource(R.raw.iso_country_code);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            int i = is.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = is.read();
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(byteArrayOutputStream.toString());
            JSONArray jsonArray = jsonObject.getJSONArray(getResources().getString(R.string.countries));
            int len = jsonArray.length();
            for (int j = 0; j < len; j++) {
                JSONObject jsonObj = null;
                jsonObj = jsonArray.getJSONObject(j);
                if (jsonObj.get(getResources().getString(R.string.code)).toString().equalsIgnoreCase(countryCode)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }



    /**
     * Both maps are filled from the same four localized strings, so every label maps to exactly
     * one letter and back: Male ↔ M, Female ↔ F, Other ↔ U, Not_Specified ↔ N.
     */
    private void initializeGenderMaps() {
        genderAbbrevMap = new HashMap<>();
        genderAbbrevMap.put(getResources().getString(R.string.Male), "M");
        genderAbbrevMap.put(getResources().getString(R.string.Female), "F");
        genderAbbrevMap.put(getResources().getString(R.string.Other), "U");
        genderAbbrevMap.put(getResources().getString(R.string.Not_Specified), "N");

        //reverse map
        reverseGenderMap = new HashMap<>();
        reverseGenderMap.put("M", getResources().getString(R.string.Male));
        reverseGenderMap.put("F", getResources().getString(R.string.Female));
        reverseGenderMap.put("U", getResources().getString(R.string.Other));
        reverseGenderMap.put("N", getResources().getString(R.string.Not_Specified));

    }


    /**
     * Setting editProfile after the reset routes the reply to the branch that updates the stored
     * name and initials.
     */
    private void editProfileNetworkCall(JSONObject postData) {
        resetAllFlags();
        editProfile = true;
        NetworkUtility networkUtility = new NetworkUtility(this);
        networkUtility.hitService(keditprofile, RequestMethods.POST, postData);
    }

    /**
     * Names are read from the fields only for email logins; other logins keep the names fillViews
     * saved. The selected gender label becomes its letter, so the Female label is stored as F.
     */
    private void collectDataFromFields() {
        if (primaryLoginType.equalsIgnoreCase(getString(R.string.email))) {
            firstName = editTextfName.getText().toString();
            lastName = editTextlName.getText().toString();
        }
        phone = editTextPhone.getText().toString();
        zipCode = editZipCode.getText().toString();
        country = countrySpinner.getSelectedItem().toString();
        String gen = spinnerGender.getSelectedItem().toString();
        if (gen != null && !gen.isEmpty()) {
            genderCharacter = genderAbbrevMap.get(gen);
        }

    }

    /**
     * Removes focus from the four edit fields before Save reads them.
     */
    private void clearfocus() {
        //no focus edit text check
        editTextPhone.clearFocus();
        editTextlName.clearFocus();
        editTextfName.clearFocus();
        editZipCode.clearFocus();
    }

    /**
     * Does not touch the request flags. Each caller sets its unlink flag just before calling, so
     * the reply goes to the right branch.
     */
    private void unlinkAccountNetworkCall(JSONObject postData) {
        NetworkUtility networkUtility = new NetworkUtility(this);

        networkUtility.hitService(kunlinkProfile, RequestMethods.POST, postData);
    }

    /**
     * Does not touch the request flags. The matching link flag was set when the account field was
     * tapped and is still set when this posts.
     */
    private void linkAccountNetworkCall(JSONObject postData) {
        NetworkUtility networkUtility = new NetworkUtility(this);
        networkUtility.hitService(klinkProfile, RequestMethods.POST, postData);

    }

    /**
     * Stores the profile data object as a JSON string under profileData, together with the current
     * time in milliseconds under timeStamp.
     */
    private void saveToProfilePreference(JSONObject response) {
        Date currentTime = new Date(System.currentTimeMillis());//Current System's Time
        profilePref = getSharedPreferences(getString(R.string.profilePref), MODE_PRIVATE);
        SharedPreferences.Editor profilePrefEditor = profilePref.edit();
        profilePrefEditor.putString(getString(R.string.profileData), response.toString());
        profilePrefEditor.putLong(getString(R.string.timeStamp), currentTime.getTime()).apply();
        profilePrefEditor.apply();
    }

    /**
     * Binds every view field used elsewhere. The login-type icon starts invisible until fillViews
     * knows the primary login type.
     */
    private void inFlateViews() {
        //text views
        logOut = findViewById(R.id.tvLogOutButton);
        profileInitials = findViewById(R.id.nameInitials);
        tvPIDCard = findViewById(R.id.tvPIDCard);
        //Image Views
        profilePicture = findViewById(R.id.profilePicture);
        backArrow = findViewById(R.id.backArrow);
        //Edit Texts
        editTextfName = findViewById(R.id.editTextfName);
        editTextlName = findViewById(R.id.editTextlName);
        editTextBirthday = findViewById(R.id.editTextBirthday);
        editZipCode = findViewById(R.id.editZipCode);
        spinnerGender = findViewById(R.id.spinnerGender);
        editTextPhone = findViewById(R.id.editTextPhone);
        countrySpinner = findViewById(R.id.countrySpinner);
        editTextEmail = findViewById(R.id.editTextemail);
        //Social Media Edit Text
        tvTwitter = findViewById(R.id.tvTwitter);
        tvfb = findViewById(R.id.tvfb);
        tvTM = findViewById(R.id.tvTM);
        tvGoogle = findViewById(R.id.tvGoogle);
        //image Views
        ivZip = findViewById(R.id.ic_zip);
        ivEmail = findViewById(R.id.ic_email);
        primaryProfileTypePicture = findViewById(R.id.primaryProfileTypePicture);
        primaryProfileTypePicture.setVisibility(View.INVISIBLE);
        //text input layouts
        inputLayoutFName = findViewById(R.id.input_layout_fName);
        inputLayoutLName = findViewById(R.id.input_layout_lName);
        inputLayoutZip = findViewById(R.id.input_layout_zip_code);
        inputLayoutPhone = findViewById(R.id.input_layout_phone);
        inputLayoutEmail = findViewById(R.id.input_layout_email);
        //send button
        saveButton = findViewById(R.id.saveProfile);


    }

    /**
     * Sends the system back button through the same unsaved-changes check as the back arrow.
     */
    @Override
    public void onBackPressed() {
        unsavedDialogue();
    }

    /**
     * An enabled Save button is taken as the sign of unsaved edits. In that case OK leaves for the
     * home screen and Cancel stays; otherwise the screen leaves at once. Both exits start
     * HomeActivityV2 with clear-top, new-task and no-history flags and finish this activity.
     */
    private void unsavedDialogue() {
        if (saveButton.isEnabled()) {
            //the button is enabled which means you edited something in your profile
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        Intent dashboardIntent = new Intent(ProfilePageActivity.this, HomeActivityV2.class);
                        dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(dashboardIntent);
                        finish();
                    }
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.unsaved_alert_title));
            builder.setMessage(getResources().getString(R.string.unsaved_alert_content));
            builder.setCancelable(true);
            builder.setPositiveButton(getString(R.string.Ok), dialogClickListener);
            builder.setNegativeButton(getString(R.string.Cancel), dialogClickListener);
            builder.create().show();
        } else {

            Intent dashboardIntent = new Intent(ProfilePageActivity.this, HomeActivityV2.class);
            dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(dashboardIntent);
            finish();
        }
    }

    /**
     * this is the server response callback of the network utility
     *
     * @param response   is the response from server
     * @param requestTag in case of a single activity calls multiple number of services the call can be identified hereby
     */
    @Override
    public void onServiceResponse(String response, String requestTag) {
        // A reply counts as successful only when its success value equals the string_true
        // resource, compared without case. After that, an error object takes priority, then
        // logout, getProfile and editProfile, and finally the link and unlink flags. Input that is
        // not JSON is only logged.
        try {
            JSONObject responseJson = new JSONObject(response);
            if (responseJson.getString(getResources().getString(R.string.success))
                    .equalsIgnoreCase(getResources().getString(R.string.string_true))) {
                // An error object can arrive even when success is true. Only the code equal to
                // code_9401 ends the session; any other code shows the generic server-error toast.
                if (responseJson.has(getResources().getString(R.string.error))) {
                    JSONObject error = responseJson.getJSONObject(getResources().getString(R.string.error));
                    String errorCode = error.getString(getResources().getString(R.string.code));
                    if (errorCode.equalsIgnoreCase(getResources().getString(R.string.code_9401))) {
                        if (ssoPref != null) {
                            // Session keys are removed only when the login type is stored, and
                            // profile keys only when profile data exists. Each removal is applied
                            // separately.
                            if (ssoPref.contains(getString(R.string.primaryLoginType))) {
                                ssoPref.edit().remove(getString(R.string.primaryLoginType)).apply();
                                ssoPref.edit().remove(getString(R.string.profileId)).apply();
                                ssoPref.edit().remove(getString(R.string.profilePicture)).apply();
                                ssoPref.edit().remove(getString(R.string.Name)).apply();
                            }
                        }
                        if (profilePref != null) {
                            if (profilePref.contains(getString(R.string.profileData))) {
                                profilePref.edit().remove(getString(R.string.profileData)).apply();
                                profilePref.edit().remove(getString(R.string.timeStamp)).apply();
                            }

                        }
                        loadingAnimation.setVisibility(View.INVISIBLE);
                        Toast.makeText(this, R.string.login_again_msg, Toast.LENGTH_SHORT).show();
                        Intent startLandingActivity = new Intent(this, HomeActivityV2.class);
                        startLandingActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startLandingActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startLandingActivity.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(startLandingActivity);
                        finish();
                    } else {
                        loadingAnimation.setVisibility(View.INVISIBLE);
                        Toast.makeText(this, getResources().getString(R.string.server_error_message), Toast.LENGTH_SHORT).show();
                    }
                } else if (logout) {
                    if (ssoPref != null) {
                        if (ssoPref.contains(getString(R.string.primaryLoginType))) {
                            ssoPref.edit().remove(getString(R.string.primaryLoginType)).apply();
                            ssoPref.edit().remove(getString(R.string.profileId)).apply();
                            ssoPref.edit().remove(getString(R.string.profilePicture)).apply();
                            ssoPref.edit().remove(getString(R.string.Name)).apply();
                        }
                    }
                    if (profilePref != null) {
                        if (profilePref.contains(getString(R.string.profileData))) {
                            profilePref.edit().remove(getString(R.string.profileData)).apply();
                            profilePref.edit().remove(getString(R.string.timeStamp)).apply();
                        }

                    }
                    // Besides the session and profile keys, logout wipes the user_credit_card_info
                    // preferences with commit, which writes synchronously before the activity
                    // finishes.
                    SharedPreferences clearCreditCard = getSharedPreferences("user_credit_card_info", MODE_PRIVATE);
                    clearCreditCard.edit().clear().commit();
                    loadingAnimation.setVisibility(View.INVISIBLE);
                    Intent startLandingActivity = new Intent(this, HomeActivityV2.class);
                    startLandingActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startLandingActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(startLandingActivity);
                    finish();
                } else if (getProfile) {
                    saveToProfilePreference(responseJson.getJSONObject(getResources().getString(R.string.data)));
                    fillViews(responseJson.getJSONObject(getResources().getString(R.string.data)));
                    disableButton();
                    getProfile = false;
                    loadingAnimation.setVisibility(View.INVISIBLE);
                } else if (editProfile) {
                    Toast.makeText(this, getString(R.string.updated_success_msg), Toast.LENGTH_SHORT).show();
                    disableButton();
                    ssoPref.edit().remove(getString(R.string.Name)).apply();
                    // The stored Name becomes "first last", and the initials are the first
                    // character of each part. For example, first name "Abc" and last name "Xyz"
                    // give "AX". The stored timestamp is dropped, while profileData stays.
                    ssoPref.edit().putString(getString(R.string.Name), changesData.getString(getResources().getString(R.string.firstName)) + " " + changesData.getString(getResources().getString(R.string.lastName))).apply();
                    profileInitials.setText(changesData.getString(getResources().getString(R.string.firstName)).substring(0, 1) + changesData.getString(getResources().getString(R.string.lastName)).substring(0, 1));
                    profilePref.edit().remove(getString(R.string.timeStamp)).apply();
                    editProfile = false;
                    loadingAnimation.setVisibility(View.INVISIBLE);
                } else {
                    // Link and unlink replies are told apart only by the flags, checked in a fixed
                    // order, and each branch clears its own flag after updating the field and
                    // icons.
                    loadingAnimation.setVisibility(View.INVISIBLE);
                    if (twitterLinkCall) {
                        Toast.makeText(this, R.string.twitter_link_call, Toast.LENGTH_SHORT).show();
                        tvTwitter.setText(twitterHandle);
                        tvTwitter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.twitter_link_acc, 0, R.drawable.close, 0);
                        twitterLinkCall = false;
                    } else if (twitterUnlinkCall) {
                        Toast.makeText(this, R.string.Twitter_unlinked, Toast.LENGTH_SHORT).show();
                        tvTwitter.setText("");
                        tvTwitter.setHint(getString(R.string.Twitter));
                        tvTwitter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.twitter_link_acc, 0, R.drawable.plus, 0);
                        twitterUnlinkCall = false;
                    } else if (fbLinkCall) {
                        Toast.makeText(this, getString(R.string.Facebook_Account_linked), Toast.LENGTH_SHORT).show();
                        tvfb.setText(fbDisplayName);
                        tvfb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fb_link_ac, 0, R.drawable.close, 0);
                        fbLinkCall = false;
                    } else if (fbUnlinkCall) {
                        Toast.makeText(this, getString(R.string.Facebook_Account_unlinked), Toast.LENGTH_SHORT).show();
                        tvfb.setText("");
                        tvfb.setHint(R.string.Facebook);
                        tvfb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fb_link_ac, 0, R.drawable.plus, 0);
                        fbUnlinkCall = false;
                        LoginManager.getInstance().logOut();
                    } else if (googleLinkCall) {
                        Toast.makeText(this, getString(R.string.Gogole_account_linked), Toast.LENGTH_SHORT).show();
                        tvGoogle.setText(googleEmail);
                        tvGoogle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.google_acc_icon, 0, R.drawable.close, 0);
                        googleLinkCall = false;
                    } else if (googleUnlinkCall) {
                        Toast.makeText(this, getString(R.string.Google_account_unlinked), Toast.LENGTH_SHORT).show();
                        tvGoogle.setText("");
                        tvGoogle.setHint(getString(R.string.Google));
                        tvGoogle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.google_acc_icon, 0, R.drawable.plus, 0);
                        googleUnlinkCall = false;
                    } else if (tmLinkCall) {
                        Toast.makeText(this, getString(R.string.Ticketmaster_account_linked), Toast.LENGTH_SHORT).show();
                        tvTM.setText(tmEmail);
                        tvTM.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tm_link_acc, 0, R.drawable.close, 0);
                        tmLinkCall = false;
                        Utils.addLinkTMdata();
                        loadingAnimation.setVisibility(View.VISIBLE);
                        if (!profileId.isEmpty()) {
                            loadingAnimation.setVisibility(View.VISIBLE);
                            JSONObject postData = new JSONObject();
                            try {
                                postData.put(getString(R.string.primaryLoginType), primaryLoginType);
                                postData.put(getString(R.string.profileId), profileId);
                                resetAllFlags();
                                getProfile = true;
                                NetworkUtility networkUtility = new NetworkUtility(this);
                                networkUtility.hitService(kGetProfileURL, RequestMethods.POST, postData);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (tmUnlinkCall) {
                        Toast.makeText(this, getString(R.string.Ticketmaster_account_unlinked), Toast.LENGTH_SHORT).show();
                        tvTM.setText("");
                        tvTM.setHint(getString(R.string.Ticketmaster));
                        tvTM.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tm_link_acc, 0, R.drawable.plus, 0);
                        tmUnlinkCall = false;

                        // After a TM unlink, local TM data is marked unlinked and
                        // TMLinkingUtilility reloads profile data.
                        Utils.addUnlinkTMData();
                        new TMLinkingUtilility(_this).initProfileData();
                    }
                }

            } else {
                loadingAnimation.setVisibility(View.INVISIBLE);
                Toast.makeText(this, getResources().getString(R.string.server_error_message), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after every branch, including a reply that cannot be parsed, so the loader is
        // hidden whenever this method returns.
        loadingAnimation.setVisibility(View.INVISIBLE);
    }

    /**
     * Fills the form from the profile data object. Every required getString that finds no key
     * throws JSONException, and the catch at the end then skips all remaining steps. firstName,
     * lastName, gender, country, the profileId used for Google and email logins, and
     * linkedAccounts are treated as required.
     */
    private void fillViews(JSONObject responseJson) {
        try {
            String firstInitial = "";
            if (responseJson.has(getResources().getString(R.string.firstName))) {
                editTextfName.setText(responseJson.getString(getResources().getString(R.string.firstName)));
                firstInitial = editTextfName.getText().toString().substring(0, 1);
            }
            String lastInitial = "";
            if (responseJson.has(getResources().getString(R.string.lastName))) {
                editTextlName.setText(responseJson.getString(getResources().getString(R.string.lastName)));
                lastInitial = editTextlName.getText().toString().substring(0, 1);

            }
            profileInitials.setText(firstInitial + lastInitial);
            //changing the name in SharedPreferences
            if (ssoPref.getString(getString(R.string.Name), "").isEmpty()) {
                SharedPreferences.Editor editor = ssoPref.edit();
                editor.putString(getResources().getString(R.string.Name), responseJson.getString(getResources().getString(R.string.firstName)) + " " + responseJson.getString(getResources().getString(R.string.lastName)));
                editor.apply();
            }
            if (responseJson.has(getResources().getString(R.string.dob))) {
                String serverBirthday = (responseJson.getString(getResources().getString(R.string.dob)));
                String displayBirthday = formatdate(serverBirthday);
                editTextBirthday.setText(displayBirthday);
            }
            // A profile without a zip code hides the zip row and its icon. onItemSelected shows
            // them again when the country equals the usa string.
            if (responseJson.has(getResources().getString(R.string.zipcode))) {
                editZipCode.setText(responseJson.getString(getResources().getString(R.string.zipcode)));
            } else {
                inputLayoutZip.setVisibility(View.GONE);
                ivZip.setVisibility(View.GONE);
            }
            if (responseJson.has(getResources().getString(R.string.phone))) {
                editTextPhone.setText(responseJson.getString(getResources().getString(R.string.phone)));
            }
            // Gender is applied only when it is non-empty and not the string_null text. A value of
            // N, like a country equal to the usa string below, adds one to currentSpinnerCount,
            // and those extra increments count toward totalSpinnerCount just as a selection
            // callback would.
            if (!responseJson.getString(getResources().getString(R.string.gender)).isEmpty() && !responseJson.getString(getResources().getString(R.string.gender)).equalsIgnoreCase(getResources().getString(R.string.string_null)) && responseJson.getString(getResources().getString(R.string.gender)) != null){
                if(responseJson.getString(getResources().getString(R.string.gender)).equalsIgnoreCase("N")){
                    currentSpinnerCount = currentSpinnerCount + 1;
                }
                // The letter is turned back into its label, and the label into its adapter
                // position. For example, "U" gives the Other string and then that string's index
                // in gender_array.
                spinnerGender.setSelection(((ArrayAdapter<CharSequence>)spinnerGender.getAdapter()).getPosition(reverseGenderMap.get(responseJson.getString(getResources().getString(R.string.gender)))));
            }
            if (!responseJson.getString(getResources().getString(R.string.country)).isEmpty() && !responseJson.getString(getResources().getString(R.string.country)).equalsIgnoreCase(getResources().getString(R.string.string_null)) && responseJson.getString(getResources().getString(R.string.country)) != null){
                if(responseJson.getString(getResources().getString(R.string.country)).equalsIgnoreCase(getResources().getString(R.string.usa))){
                    currentSpinnerCount = currentSpinnerCount + 1;
                }
                // The country is selected by exact name match against countries_array;
                // ArrayAdapter.getPosition returns -1 for a name that is not in the array.
                countrySpinner.setSelection(((ArrayAdapter<CharSequence>)countrySpinner.getAdapter()).getPosition(responseJson.getString(getResources().getString(R.string.country))));
            }
            // For a Facebook primary login, the names are copied into firstName and lastName
            // before the first-name field is overwritten with "first last". Both name fields and
            // email are then locked, and the last-name row and the Facebook link field are hidden.
            // The email row is also hidden when the profile has no email.
            if (primaryLoginType.equalsIgnoreCase(getString(R.string.facebook))) {//check primary profile type
                //primary type is facebook
                editTextEmail.setText(responseJson.optString(getString(R.string.email)));
                //change all fields
                firstName = editTextfName.getText().toString();
                lastName = editTextlName.getText().toString();

                primaryProfileTypePicture.setImageDrawable(getDrawable(R.drawable.fb_link_ac));
                primaryProfileTypePicture.setVisibility(View.VISIBLE);
                editTextfName.setText(editTextfName.getText().toString() + " " + editTextlName.getText().toString());
                editTextfName.getKeyListener();
                editTextfName.setKeyListener(null);
                editTextfName.setEnabled(false);
                editTextlName.setKeyListener(null);
                editTextlName.setEnabled(false);
                editTextEmail.setKeyListener(null);
                editTextEmail.setEnabled(false);
                tvfb.setVisibility(View.GONE);
                inputLayoutLName.setVisibility(View.GONE);
                if (responseJson.optString(getString(R.string.email)).isEmpty()) {
                    ivEmail.setVisibility(View.GONE);
                    inputLayoutEmail.setVisibility(View.GONE);
                }

            } else if (primaryLoginType.equalsIgnoreCase(getString(R.string.google))) {
                //primary type is google
                editTextEmail.setText(responseJson.getString(getString(R.string.profileId)));
                //change all fields
                firstName = editTextfName.getText().toString();
                lastName = editTextlName.getText().toString();

                primaryProfileTypePicture.setImageDrawable(getDrawable(R.drawable.google_acc_icon));
                primaryProfileTypePicture.setVisibility(View.VISIBLE);
                editTextfName.setText(editTextfName.getText().toString() + " " + editTextlName.getText().toString());
                editTextfName.getKeyListener();
                editTextfName.setKeyListener(null);
                editTextfName.setEnabled(false);
                editTextlName.setKeyListener(null);
                editTextlName.setEnabled(false);
                editTextEmail.setKeyListener(null);
                editTextEmail.setEnabled(false);
                tvGoogle.setVisibility(View.GONE);
                inputLayoutLName.setVisibility(View.GONE);

            } else {
                primaryProfileTypePicture.setImageDrawable(getDrawable(R.drawable.mavs_ic_sso));
                primaryProfileTypePicture.setVisibility(View.VISIBLE);
                editTextEmail.setText(responseJson.getString(getString(R.string.profileId)));
                editTextEmail.setKeyListener(null);
                editTextEmail.setEnabled(false);
            }

            // Each linked account's profileType string becomes a case number from 0 to 3. An
            // unknown type leaves caseHandler at -1, so no field changes, but the card-data check
            // below still runs for that entry.
            int size = responseJson.getJSONArray(getString(R.string.linkedAccounts)).length();

            for (int i = 0; i < size; i++) {
                JSONObject jsonObject = responseJson.getJSONArray(getString(R.string.linkedAccounts)).getJSONObject(i);
                int caseHandler = -1;
                switch (jsonObject.getString(getString(R.string.profileType))) {
                    case "fbProfile":
                        caseHandler = 0;
                        break;
                    case "googleProfile":
                        caseHandler = 1;
                        break;
                    case "twitterProfile":
                        caseHandler = 2;
                        break;
                    case "tmProfile":
                        caseHandler = 3;
                        break;
                }

                switch (caseHandler) {
                    case 0:
                        // A linked Facebook entry keeps its name inside a nested data string,
                        // which parseToGetName parses again.
                        String fbName = parseToGetName(jsonObject);
                        tvfb.setText(fbName);
                        tvfb.setFocusable(false);
                        tvfb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fb_link_ac, 0, R.drawable.close, 0);
                        break;
                    case 1:
                        tvGoogle.setText(jsonObject.getString(getString(R.string.profileId)));
                        tvGoogle.setFocusable(false);
                        tvGoogle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.google_acc_icon, 0, R.drawable.close, 0);
                        break;
                    case 2:
                        tvTwitter.setText(jsonObject.getString(getString(R.string.profileId)));
                        tvfb.setFocusable(false);
                        tvTwitter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.twitter_link_acc, 0, R.drawable.close, 0);
                        break;
                    case 3:
                        tvTM.setText(jsonObject.getString(getString(R.string.profileId)));
                        tvTM.setFocusable(false);
                        tvTM.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tm_link_acc, 0, R.drawable.close, 0);
                        Utils.addLinkTMdata();
                        break;
                }

                // Any linked-account entry with a non-empty mfflYear value shows the card view. A
                // click opens PIDCardDialogActivity with that entry's names, group, year and
                // account id. A later entry with a year replaces the earlier click listener.
                String mfffYear = jsonObject.optString("mfflYear");
                String loyaltyGroup = jsonObject.optString("loyaltyGroup");
                String pidFirstName = jsonObject.optString("firstName");
                String pidLastName = jsonObject.optString("lastName");
                String acctId = jsonObject.optString("acctId");
                if (!mfffYear.isEmpty()) {
                    tvPIDCard.setVisibility(View.VISIBLE);
                    tvPIDCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent pidIntent = new Intent(ProfilePageActivity.this, PIDCardDialogActivity.class);
                            pidIntent.putExtra("firstName", pidFirstName);
                            pidIntent.putExtra("lastName", pidLastName);
                            pidIntent.putExtra("loyaltyGroup", loyaltyGroup);
                            pidIntent.putExtra("mfflYear", mfffYear);
                            pidIntent.putExtra("acctId", acctId);
                            ProfilePageActivity.this.startActivity(pidIntent);
                        }
                    });
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the entry's data member as a JSON string and joins its first and last name with a
     * space. A missing name part is left empty, for example " Xyz"; any parse failure returns an
     * empty string.
     */
    private String parseToGetName(JSONObject responseJsonObject) {
        String fbName = "";
        try {
            JSONObject jsonObject = new JSONObject(responseJsonObject.getString(getString(R.string.data)));
            fbName = jsonObject.optString(getString(R.string.firstName)) + " " + jsonObject.optString(getString(R.string.lastName));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fbName;
    }

    /**
     * Only the logout flag is cleared here; any other pending request flag stays set. Save is
     * disabled until the next validation pass.
     */
    @Override
    public void onServiceError(String errorResponse) {
        logout = false;
        loadingAnimation.setVisibility(View.INVISIBLE);
        Toast.makeText(this, getResources().getString(R.string.server_error_message), Toast.LENGTH_SHORT).show();
        disableButton();
    }

    /**
     * Every result is forwarded to the Twitter client and the Facebook callbackManager first,
     * whatever its request code. After that, the Google and TM codes are matched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        mTwitterAuthClient.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
        if (requestCode == TM_LOGIN_CODE) {
            // A successful TM login returns a Users object. Its email becomes the linked profile's
            // id, and its names and account id fill the linkProfile entry. An empty email means no
            // link request is sent.
            if (resultCode == RESULT_OK) {
                Users users = (Users) data.getSerializableExtra(getString(R.string.users));
                loadingAnimation.setVisibility(View.VISIBLE);
                tmEmail = users.getEmail();
                if (!tmEmail.isEmpty()) {
                    JSONObject postData = new JSONObject();
                    try {
                        postData.put(getString(R.string.primaryLoginType), primaryLoginType);
                        postData.put(getString(R.string.profileId), profileId);
                        JSONObject tmData = new JSONObject();
                        tmData.put(getString(R.string.profileType), getString(R.string.tmProfile));
                        tmData.put(getString(R.string.profileId), tmEmail);
                        tmData.put(getResources().getString(R.string.firstName), users.getName_first());
                        tmData.put(getResources().getString(R.string.lastName), users.getName_last());
                        tmData.put(getString(R.string.Acct_id), users.getAcct_id());
                        postData.put(getString(R.string.linkProfile), tmData);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    linkAccountNetworkCall(postData);
                }
            } else {
                // A cancelled or failed TM login clears tmLinkCall, so a later reply is not
                // handled as a TM link.
                tmLinkCall = false;
            }
        }
    }

    /**
     * The id is required: without it getString throws and the method returns null. First name,
     * last name and email are copied only when present.
     */
    private Bundle getFacebookData(JSONObject object) {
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
     * Called through enableAutoManage when the Google client cannot connect; it only shows a
     * toast.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Toast.makeText(this, getResources().getString(R.string.server_error_message), Toast.LENGTH_SHORT).show();
    }

    //displays google accounts every time to select an account
    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * The display name is split on runs of whitespace. The first word becomes the first name; the
     * second word becomes the last name, or the first word is used again when there is only one.
     * For example, "Abc Def Ghi" gives Abc and Def, and "Abc" gives Abc for both. The Google
     * account is signed out before posting, so the next signIn shows the account picker again.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            // Signed in successfully, show authenticated UI.
            GoogleSignInAccount acct = result.getSignInAccount();
            String personName = null;
            if (acct != null) {
                personName = acct.getDisplayName();
            }
            String[] names = new String[]{};
            if (null != personName) {
                names = personName.split("\\s+");
            }
            if (acct != null) {
                googleEmail = acct.getEmail();
            }
            JSONObject postData = new JSONObject();
            try {
                postData.put(getString(R.string.primaryLoginType), primaryLoginType);
                postData.put(getString(R.string.profileId), profileId);
                JSONObject googleData = new JSONObject();
                googleData.put(getString(R.string.profileType), getString(R.string.googleProfile));
                googleData.put(getString(R.string.firstName), names[0]);
                if (names.length < 2) {
                    googleData.put(getString(R.string.lastName), names[0]);
                } else {
                    googleData.put(getString(R.string.lastName), names[1]);
                }
                googleData.put(getString(R.string.profileId), googleEmail);
                postData.put(getString(R.string.linkProfile), googleData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            signOut();
            linkAccountNetworkCall(postData);
        } else {
            // A failed sign-in clears googleLinkCall, so a later reply is not treated as a Google
            // link.
            googleLinkCall = false;
            Toast.makeText(this, getString(R.string.google_sing_in_failed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The picker's month is zero-based, so one is added, and month and day are padded to two
     * digits with the zero string. For example, month index 2 and day 5 become "03" and "05". The
     * joined text is parsed with the services format and shown in the display format, while dob
     * keeps the services-format text.
     */
    private void updateLabel(int year, int monthOfYear, int dayOfMonth) {
        String montOfYType = "" + (monthOfYear + 1);
        String dayOfMotntType = "" + dayOfMonth;
        if ((monthOfYear + 1) < 10) //adding zero to the month of year if it is only a single digit number
        {
            montOfYType = getString(R.string.zero) + (monthOfYear + 1);
        }
        if (dayOfMonth < 10) //adding zero to the day of month if it is only a single digit number
        {

            dayOfMotntType = getString(R.string.zero) + dayOfMonth;
        }

        String date = year + getString(R.string.dash) + montOfYType + getString(R.string.dash) + dayOfMotntType;
        String input = getString(R.string.DateFormatServices);
        String output = getString(R.string.DateFormatDisplay);
        //formatting the birthday for displaying
        SimpleDateFormat sdf_input = new SimpleDateFormat(input, Locale.US);
        SimpleDateFormat sdf_output = new SimpleDateFormat(output, Locale.US);
        Date d = null;
        try {
            d = sdf_input.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String result_output = sdf_output.format(d);

        editTextBirthday.setText(result_output);
        dob = date;
        sendButtonVisibility();
    }

    /**
     * click listener for all spinners
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        currentSpinnerCount = currentSpinnerCount + 1;
        parent.getItemAtPosition(position);
        if (parent.getId() == R.id.countrySpinner) {
            // The country code replaces the phone text only while it is shorter than 8 characters,
            // so a longer number the user typed is kept.
            if (editTextPhone.getText().length() < 8) {
                //removing so the code doesnt effect the phone number validation
                editTextPhone.removeTextChangedListener(editPhoneValidator);
                editTextPhone.removeTextChangedListener(phoneValidator);
                getAndSetCountryCodeNew(parent.getItemAtPosition(position).toString());
                editTextPhone.addTextChangedListener(phoneValidator);
            }
            // The zip row shows only for a country equal to the usa string. For other countries it
            // is removed from the layout and its error turned off, so the zip check in
            // sendButtonVisibility no longer applies.
            if (parent.getItemAtPosition(position).toString().equalsIgnoreCase(getResources().getString(R.string.usa))) {
                inputLayoutZip.setVisibility(View.VISIBLE);
                ivZip.setVisibility(View.VISIBLE);
            } else {
                inputLayoutZip.setVisibility(View.GONE);
                inputLayoutZip.setErrorEnabled(false);
                ivZip.setVisibility(View.INVISIBLE);

            }
        }
        sendButtonVisibility();
    }

    /**
     * click listener for all spinners
     *
     * @param parent
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }



    /**
     * The argument is a country name. The raw iso_country_code JSON is read byte by byte on every
     * call and decoded with the platform default charset. Each entry whose name matches without
     * case writes its code into the phone field and currentCountryCode; the last matching entry
     * wins, and no match leaves both unchanged.
     */
    private void getAndSetCountryCodeNew(String phoneNumber) {
        InputStream is = this.getApplicationContext().getResources().openRawResource(R.raw.iso_country_code);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            int i = is.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = is.read();
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(byteArrayOutputStream.toString());
            JSONArray jsonArray = jsonObject.getJSONArray(getResources().getString(R.string.countries));
            jsonArray.length();
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonObj = null;
                jsonObj = jsonArray.getJSONObject(j);
                if (jsonObj.get(getString(R.string.name)).toString().equalsIgnoreCase(phoneNumber)) {
                    editTextPhone.setText(jsonObj.get(getString(R.string.code)).toString());
                    currentCountryCode = editTextPhone.getText().toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Disables the button or enabled it depending of the view
     */
    void sendButtonVisibility() {
        if (currentSpinnerCount > totalSpinnerCount) {

            isVisible = true;
            if (inputLayoutZip.getVisibility() == View.VISIBLE && (editZipCode.getText().toString().isEmpty() || !TextUtils.isEmpty(inputLayoutZip.getError()))) {
                inputLayoutZip.setErrorEnabled(true);
                inputLayoutZip.setError(getResources().getString(R.string.warningInvalidZipCode));
                isVisible = false;
            }
            if (!TextUtils.isEmpty(inputLayoutFName.getError()) || !TextUtils.isEmpty(inputLayoutLName.getError()) || !TextUtils.isEmpty(inputLayoutPhone.getError())) {
                //a name or the phone is wrong

                isVisible = false;
            }
            if (isVisible) {
                enableButton();
            } else {
                disableButton();
            }


        } else {
            disableButton();
            if (currentSpinnerCount == totalSpinnerCount) {
                currentSpinnerCount = currentSpinnerCount + 1;
            }
        }
    }


    /**
     * The grey background and text go with the disabled state, and unsavedDialogue reads that
     * state as "nothing to save".
     */
    private void disableButton() {
        saveButton.setBackground(getResources().getDrawable(R.drawable.button_custom_register));
        saveButton.setTextColor(getResources().getColor(R.color.grayCheckoutFont));
        saveButton.setEnabled(false);
    }


    /**
     * Background, enabled state and white text change together, matching disableButton.
     */
    private void enableButton() {
        saveButton.setBackground(getResources().getDrawable(R.drawable.button_custom));
        saveButton.setEnabled(true);
        saveButton.setTextColor(getResources().getColor(R.color.white));
    }


    /**
     * Signs out of the Google client only; the result is ignored. The linked account on the server
     * is not affected.
     */
    private void signOut() {

        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                    }
                });
    }

    /**
     * Converts a server birthday from the services format to the display format using US locale
     * formatters, the same pair updateLabel uses.
     */
    private String formatdate(String timeText) {

        Date orig_date = null;
        String new_date = "";
        String input = getString(R.string.DateFormatServices);
        String output = getString(R.string.DateFormatDisplay);
        SimpleDateFormat sdf_input = new SimpleDateFormat(input, Locale.US);
        SimpleDateFormat sdf_output = new SimpleDateFormat(output, Locale.US);
        try {
            orig_date = sdf_input.parse(timeText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        new_date = sdf_output.format(orig_date);

        return new_date;
    }

    /**
     * Google Analytics category and label logger
     *
     * @param label
     */
    public void addGoogleAnalytics(String label, String category) {

        Tracker mTracker = ((AnalyticsSampleApp) this.getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        // Build and send an Event.
        mTracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction("TAP").setLabel(label).setValue(1).build());
    }

    /**
     * Google Analytics screen logger
     */
    public void addGoogleAnalytics(String label) {

        Tracker mTracker = ((AnalyticsSampleApp) this.getApplication()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        mTracker.setScreenName(label);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

}
