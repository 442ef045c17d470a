/*
 * Runs the email sign-up screen. onCreate binds the form, sets fonts, makes part of the privacy
 * text a link and wires a date picker for the birthday. Tapping sign-up checks every field; if all
 * pass, the form goes to Gson, becomes JSON and is posted through NetworkUtility. The reply comes
 * back to onServiceResponse. On success it stores the token, password and profile, then opens
 * checkout, QKit or the profile page. Whether QKit or checkout is chosen depends on intent extras:
 * getIntentData records the QKit one, and isTicketingFlowActive reads the ticketing one when the
 * reply arrives.
 */
package com.zalverix.mavs.activities.registeruser;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.GlobalConstants;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.MavsDateUtils;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.Util.NetworkUtility;
import com.zalverix.mavs.Util.Utils;
import com.zalverix.mavs.interfaces.IServiceResponse;
import com.zalverix.mavs.loading.LoadingAnimation;
import com.zalverix.mavs.qkit.QKitActivity;
import com.zalverix.mavs.sso.ProfilePageActivityV3;
import com.zalverix.mavs.accountflow.models.SignupMainModel;
import com.zalverix.mavs.sso.pojo.SSOZalverixModel;
import com.zalverix.mavs.sso.services.EncryptionIntentService;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;
import com.zalverix.mavs.ticketing.activities.checkout.CheckoutAndPayActivity;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.OrderData;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.Users;
import com.zalverix.mavs.retrofit.RequestMethods;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import saschpe.android.customtabs.CustomTabsHelper;
import saschpe.android.customtabs.WebViewFallback;

/**
 * Implements View.OnClickListener for the sign-up button and account link, and IServiceResponse so
 * that NetworkUtility can call back into this activity.
 */
public class RegisterUserV2 extends AppCompatActivity implements View.OnClickListener, IServiceResponse {

    EditText etFirstName, etLastName, etEmailAddress, etDOB, etZipCode, etPassword;
    TextView tvAccount, tvPrivacyPolicy;
    private Switch termsSwitch;
    Button btnSignUp;
    /**
     * Rebuilt on every createJSONObject call, so it holds only the data of the latest submission.
     */
    private SSOZalverixModel dataModel;
    private String registerURL;
    Typeface typeface;
    private String kCreateProfileURL;
    /**
     * Set by updateLabel to the picked date as yyyy-MM-dd, but the request body is built from the
     * displayed text in etDOB instead.
     */
    private String dob;
    MavsDateUtils mavsDateUtils;
    private LoadingAnimation loadingAnimation;
    /**
     * Written only by areAllFieldsFilled and reset on each call, so they show the result of the
     * most recent sign-up tap.
     */
    private boolean isFirstNameValidated = false;
    private boolean isEmailFieldValidated = false;
    private boolean isBirthdayFieldValidated = false;
    private boolean isZipCodeFieldValidated = false;
    private boolean isPasswordFieldValidated = false;
    private boolean isSwitchValidated = false;
    /**
     * Set once from the launching intent in getIntentData and read when a successful reply picks
     * the next screen.
     */
    private Boolean isLaunchedFromQKIT=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registeruser);
        mavsDateUtils = new MavsDateUtils();
        // Must run before initFontFamily, initSpannableString and initDOB, because they use the
        // views that init looks up.
        init();
        initFontFamily();
        try {
            // If the privacy string is shorter than 64 characters, setSpan throws, and this catch
            // keeps the screen running without the link.
            initSpannableString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initDOB();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_VIEW_SIGNUP_EMAIL));
        TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_SIGNUP_EMAIL));
        // Runs after the view setup. isLaunchedFromQKIT is only read once a server reply arrives,
        // so setting it last is enough.
        getIntentData();
    }

    private void getIntentData() {
        Intent intent=getIntent();
        if(intent!=null){
            // The flag becomes true only when the ROUTE_QKIT extra is true. A missing extra
            // defaults to false and leaves the field false.
            if(intent.getBooleanExtra(GlobalConstants.ROUTE_QKIT,false)){
                isLaunchedFromQKIT=true;
            }
        }
    }

    public void init() {
        // The loading overlay is a framework fragment in the layout. It starts hidden and stays
        // hidden until postItToServer shows it.
        loadingAnimation = (LoadingAnimation) getFragmentManager().findFragmentById(R.id.loadingAnimation);
        loadingAnimation.setVisibility(View.INVISIBLE);
        etFirstName = findViewById(R.id.etFirstName);
        etLastName = findViewById(R.id.etLastName);
        etEmailAddress = findViewById(R.id.etEmail);
        etDOB = findViewById(R.id.etDob);
        etZipCode = findViewById(R.id.etZipCode);
        etPassword = findViewById(R.id.etPassword);
        tvAccount = findViewById(R.id.tvAccount);
        btnSignUp = findViewById(R.id.btnSignUp);
        termsSwitch = findViewById(R.id.termsSwitch);
        tvPrivacyPolicy = findViewById(R.id.tvPrivacyPolicy);
        // Only these two views use this activity's onClick. The birthday field gets its own
        // listener in initDOB.
        btnSignUp.setOnClickListener(this);
        tvAccount.setOnClickListener(this);
    }

    private void initFontFamily() {
        typeface = ResourcesCompat.getFont(getApplicationContext(), R.font.barlow_regular);
        etFirstName.setTypeface(typeface);
        etLastName.setTypeface(typeface);
        etEmailAddress.setTypeface(typeface);
        etDOB.setTypeface(typeface);
        etZipCode.setTypeface(typeface);
        etPassword.setTransformationMethod(new PasswordTransformationMethod());
        etPassword.setTypeface(typeface);
    }

    private void initSpannableString() {
        SpannableString ss = new SpannableString(getString(R.string.AgreetoPrivacyPolicy));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                performWebViewAction(getString(R.string.privacyPolicyUrl));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ds.setUnderlineText(true);
            }
        };
        // Only characters 50 to 63 of the AgreetoPrivacyPolicy text are clickable, so the span
        // bounds must change whenever that text changes.
        ss.setSpan(clickableSpan, 50, 64, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrivacyPolicy.setText(ss);
        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpan. The
        // transparent highlight stops the text from flashing when it is pressed.
        tvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyPolicy.setHighlightColor(Color.TRANSPARENT);
    }

    private void initDOB() {
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                updateLabel(year, monthOfYear, dayOfMonth);
            }
        };
        etDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR) ;
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // This moves only the copy used for the limit back 13 years. The dialog still
                // opens on today's date, and setMaxDate then caps it, so the newest birthday
                // allowed is this same day 13 years ago.
                calendar.set(year-13, month, day);
                DatePickerDialog datePickerDialog= new DatePickerDialog(RegisterUserV2.this, date, year, month, day);
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                datePickerDialog.show();

            }
        });

    }

    private JSONObject createJSONObject() {
        JSONObject jsonObject = null;

        // The server date comes from the displayed text, not from the dob field, so the
        // DateFormatDisplay pattern and MavsDateUtils must agree.
        String dobServer = mavsDateUtils.convertDOBToServerFormat(etDOB.getText().toString());

        dataModel = new SSOZalverixModel();
        dataModel.setPassword(etPassword.getText().toString());
        dataModel.setFirstName(etFirstName.getText().toString());
        dataModel.setLastName(etLastName.getText().toString());
        dataModel.setZipcode(etZipCode.getText().toString());
        dataModel.setDOB(dobServer);
        dataModel.setEmail(etEmailAddress.getText().toString());
        dataModel.setPassword(etPassword.getText().toString());

        Gson postDataJsonObject = new GsonBuilder().create();
        // Gson turns the model into a JSON string, which is then parsed into a JSONObject for
        // NetworkUtility. If parsing fails, the method returns null.
        String stringJSONObject = postDataJsonObject.toJson(dataModel);
        try {
            jsonObject = new JSONObject(stringJSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private void updateLabel(int year, int month, int dayOfMonth) {
        // DatePicker months start at 0. For example, monthOfYear 2 and day 5 become "03" and "05",
        // which gives a string such as year-03-05.
        month = month + 1;
        String monthStr = "" + month;
        String dayStr = "" + dayOfMonth;
        if (month <= 9) {
            monthStr = "0" + month;
        }
        if (dayOfMonth <= 9) {
            dayStr = "0" + dayOfMonth;
        }
        // The string is built with zero-padding so that it matches the DateFormatServices pattern.
        // It is then reformatted with DateFormatDisplay for the field.
        String yyyy_MM_dd = "" + year + "-" + monthStr + "-" + dayStr;

        DateFormat dateFormatServices = new SimpleDateFormat(getString(R.string.DateFormatServices), Locale.US);
        DateFormat dateFormatDisplay = new SimpleDateFormat(getString(R.string.DateFormatDisplay), Locale.US);
        Date date = null;
        try {
            date = dateFormatServices.parse(yyyy_MM_dd);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String displayDate = dateFormatDisplay.format(date);
        etDOB.setText(displayDate);
        dob = yyyy_MM_dd;
    }

    private boolean areAllFieldsFilled() {
        // Every check runs even after an earlier one fails, so each bad field shows its own error
        // in one pass. The last name is never checked.
        if (!(isValidEmail(etEmailAddress.getText().toString()))) {
            etEmailAddress.setError("Please enter valid email address");
            isEmailFieldValidated = false;

        } else {
            isEmailFieldValidated = true;
        }
        if (etFirstName.getText().length() >= 3) {
            isFirstNameValidated = true;
        } else {
            isFirstNameValidated = false;
            etFirstName.setError("Must be at least 3 characters long.");
        }

        if (etZipCode.getText().length() >= 3) {
            isZipCodeFieldValidated = true;
        } else {
            isZipCodeFieldValidated = false;
            etZipCode.setError("Must be at least 3 characters long");
        }

        if (etPassword.getText().length() >= 5) {
            isPasswordFieldValidated = true;
        } else {
            isPasswordFieldValidated = false;
            etPassword.setError("Must be at least 5 characters long");
        }

        // Only the length of the displayed text is checked. Any date picked from the dialog
        // formats to more than 3 characters, so this really checks that a date was picked.
        if (etDOB.getText().length() >= 3) {
            isBirthdayFieldValidated = true;
        } else {
            isBirthdayFieldValidated = false;
            etDOB.setError("Must be at least 3 characters long");
        }
        if (termsSwitch.isChecked()) {
            isSwitchValidated = true;
        } else {
            isSwitchValidated = false;
            termsSwitch.setError("Please accept terms & conditions");
        }
        return isFirstNameValidated && isEmailFieldValidated && isBirthdayFieldValidated && isZipCodeFieldValidated && isPasswordFieldValidated && isSwitchValidated;

    }

    private boolean isValidEmail(String email) {
        String emailPattern = Patterns.EMAIL_ADDRESS.pattern();
        // String.matches needs the whole string to match EMAIL_ADDRESS, so leading or trailing
        // spaces fail the check.
        return email.matches(emailPattern);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSignUp:

                if (areAllFieldsFilled()) {
                    // The request is sent only when every flag passes. Otherwise a single toast
                    // joins the error marks set on each field.
                    postItToServer(createJSONObject());
                } else {
                    Toast.makeText(getApplicationContext(), "Please fill all required fields & accept terms and conditions.", Toast.LENGTH_LONG).show();
                }
                // Runs in both branches, so the keyboard closes whether or not the form passed.
                closeKeyboard();

                break;
            case R.id.tvAccount:
                finish();
                break;
        }
    }

    public void closeKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            // If no view has focus, getCurrentFocus returns null. The exception that follows is
            // swallowed, and the keyboard is left as it is.
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception exc) {
            // Do nothing
        }
    }

    private boolean isTicketingFlowActive() {
        // True only when the ticketingFlow extra is present and non-empty. Its content is never
        // read.
        return getIntent().getStringExtra("ticketingFlow") != null && !getIntent().getStringExtra("ticketingFlow").isEmpty();
    }

    private void initTagManager() {
        String createProfileURL = getString(R.string.createprofile_url_singlesignon);
        String containerID = getString(R.string.cpTAG);
        MavsTagManager mavsTagManager = new MavsTagManager(getApplicationContext(), containerID, createProfileURL);
        // Stores the URL that MavsTagManager resolves for the create-profile container into
        // kCreateProfileURL.
        kCreateProfileURL = mavsTagManager.initTagManager();
    }

    public String initTagManager(String url, String containerID) {
        MavsTagManager mavsTagManager = new MavsTagManager(RegisterUserV2.this, containerID, url);
        // Returns what MavsTagManager.initTagManager gives for the container id and URL passed in.
        // postItToServer uses it to get the registration endpoint.
        return mavsTagManager.initTagManager();
    }

    private void postItToServer(JSONObject postDataJsonObject) {
        // The overlay is hidden again only at the start of onServiceResponse.
        loadingAnimation.setVisibility(View.VISIBLE);
        registerURL = initTagManager(getResources().getString(R.string.create_mam_account), "CREATE_MAM_ACCOUNT");
        // Passing this makes the reply come back through this activity's IServiceResponse methods.
        NetworkUtility networkUtility = new NetworkUtility(this);
        // 1 = POST
        networkUtility.hitService(registerURL, RequestMethods.POST, postDataJsonObject);
    }

    private boolean isLaunchedFromSDKScreen() {
        // True only when the activityName extra equals MavsAccountManagerActivity, ignoring case.
        return getIntent().getStringExtra("activityName") != null && getIntent().getStringExtra("activityName").equalsIgnoreCase("MavsAccountManagerActivity");
    }

    @Override
    public void onServiceError(String error) {
    }

    /**
     * isTMCreated is compared as a string, ignoring case. "true" signs the user in, "false" shows
     * the server's message, and any other value does nothing. A missing key or bad JSON ends in
     * the catch below, which logs it and shows an error message.
     */
    @Override
    public void onServiceResponse(String responseJSONString, String serverAPI) {
        // The overlay is hidden before parsing, so it is gone even if the catch below runs.
        loadingAnimation.setVisibility(View.INVISIBLE);
        JSONObject responseJSONObject = null;

        String isTMCreated;
        String jwtToken;
        try {
            responseJSONObject = new JSONObject(responseJSONString);
            isTMCreated = responseJSONObject.getString("isTMCreated");
            if (isTMCreated.equalsIgnoreCase("true")) {
                // Analytics fires before any state is stored. It uses the create-account tap as
                // the label and the country screen as the category.
                addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_CREATEACCOUNT), getResources().getString(R.string.ANALYTICS_VIEW_SIGNUP_COUNTRY));
                TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_VIEW_SIGNUP_COUNTRY),getResources().getString(R.string.ANALYTICS_TAP_CREATEACCOUNT));
                if (responseJSONObject.has("token")) {
                    jwtToken = responseJSONObject.getString("token");
                    Utils.updateJWTToken(jwtToken);
                }
                String tmInfo = etPassword.getText().toString();
                // The password must be handed to Utils before EncryptionIntentService starts,
                // since the service is started right after with no data in its intent.
                Utils.setTMInfo(tmInfo);
                startService(new Intent(getApplicationContext(), EncryptionIntentService.class));
                // The profile must be saved here before launchPaymentActivity, because that method
                // reads it back from SSOPreference.
                SSOPreference.getInstance().saveProfileData(responseJSONObject);

                // Routing order: the ticketing flow comes first, then QKit, then the profile page.
                // Only the last two clear the task and finish this screen.
                if(isTicketingFlowActive()){
                    launchPaymentActivity();
                } else if (isLaunchedFromQKIT) {
                    Intent intent = new Intent(RegisterUserV2.this, QKitActivity.class);
                    // NEW_TASK with CLEAR_TASK empties the back stack, so pressing back cannot
                    // return to the sign-up form.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(RegisterUserV2.this, ProfilePageActivityV3.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            } else if (isTMCreated.equalsIgnoreCase("false")) {
                String message = responseJSONObject.getString("message");
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.d("Exception", "Exception");
            Toast.makeText(getApplicationContext(), "Something went wrong. Please try again.", Toast.LENGTH_LONG).show();
        }
    }

    private void launchPaymentActivity() {
        // A missing profile throws here, and since this runs inside onServiceResponse's try, the
        // exception is logged there and an error message is shown.
        SignupMainModel userProfessionProfile = SSOPreference.getInstance().getProfileObject();

        Users user = new Users();
        user.setAcct_id(userProfessionProfile.getData().getTmHandleId().toString());
        user.setName_first(userProfessionProfile.getData().getFirstName());
        user.setName_last(userProfessionProfile.getData().getLastName());
        user.setEmail(userProfessionProfile.getData().getEmail());
        user.setCountry(userProfessionProfile.getData().getCountry());

        // A static field, so checkout and any other reader of OrderData see this account id until
        // it is changed again.
        OrderData.USER_ID = userProfessionProfile.getData().getTmHandleId().toString();

        // The file name and keys must match wherever the login data is read back.
        SharedPreferences.Editor pref = getSharedPreferences("USER_LOGIN_SHARD_PREF", Context.MODE_PRIVATE).edit();

        pref.putString("FIRST_NAME", userProfessionProfile.getData().getFirstName());
        pref.putString("LAST_NAME", userProfessionProfile.getData().getLastName());
        pref.putString("ACCT_ID", userProfessionProfile.getData().getTmHandleId().toString());
        pref.putString("COUNTRY", userProfessionProfile.getData().getCountry());
        pref.putString("EMAIL", userProfessionProfile.getData().getEmail());
        pref.apply();

        Intent paymentIntent = new Intent(this, CheckoutAndPayActivity.class);
        paymentIntent.putExtra("users", user);
        paymentIntent.putExtra("intentSource", "LoginActivity");
        paymentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // CLEAR_TOP removes the activities above an existing checkout instance. This activity is
        // not finished here, so it can stay in the stack.
        paymentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(paymentIntent);
    }

    public void addGoogleAnalytics(String eventLabel,String category)
    {
        // The cast needs the application class to be AnalyticsSampleApp. Any other application
        // class throws ClassCastException.
        Tracker mTracker = ((AnalyticsSampleApp) getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        // send an event
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction("TAP")
                .setLabel(eventLabel)
                .setValue(1)
                .build());
    }

    private void performWebViewAction(String url) {
// Presents the URL
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .addDefaultShareMenuItem()
                .setShowTitle(true)
                .build();
        // Opens the URL in a Custom Tab. WebViewFallback is used when no browser on the device
        // supports Custom Tabs.
        CustomTabsHelper.openCustomTab(
                RegisterUserV2.this, customTabsIntent, Uri.parse(url),
                new WebViewFallback());
    }

    public void addGoogleAnalytics(String screenName)
    {
        // Sets the screen name on the shared app tracker and then sends a screen view. The name
        // stays set on that tracker for later hits.
        Tracker mTracker = ((AnalyticsSampleApp) getApplication()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        // Set screen name.
        mTracker.setScreenName(screenName);
        // Send a screen view.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
