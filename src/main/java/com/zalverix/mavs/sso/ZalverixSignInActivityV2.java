/*
 * Runs the sign-in screen: it checks input as the user types, posts the credentials, and sends the
 * user on to the next screen. At creation it first writes splash flags, then checks whether a
 * primary login type is already saved and, if so, jumps straight to home. The email and password
 * fields feed sendButtonVisibility, whose isNextVisible flag decides whether the sign-in tap posts
 * a JSON body. The body goes to a URL that MavsTagManager resolves, through a NetworkUtility built
 * with this activity. The reply arrives in onServiceResponse or onServiceError. A successful reply
 * saves the profile and routes to the profile page, checkout or home, depending on the intent
 * extras.
 */
package com.zalverix.mavs.sso;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.textfield.TextInputLayout;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.TicketMasterSDK.TMActivity;
import com.zalverix.mavs.Util.FormValidation;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.Util.NetworkUtility;
import com.zalverix.mavs.Util.Utils;
import com.zalverix.mavs.WebViews.ForgotPassword;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.interfaces.IServiceResponse;
import com.zalverix.mavs.loading.LoadingAnimation;
import com.zalverix.mavs.accountflow.models.SignupMainModel;
import com.zalverix.mavs.sso.services.EncryptionIntentService;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;
import com.zalverix.mavs.sso.util.Transform.TextValidator;
import com.zalverix.mavs.ticketing.activities.checkout.CheckoutAndPayActivity;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.OrderData;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.Users;
import com.zalverix.mavs.retrofit.RequestMethods;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IServiceResponse and passes itself to NetworkUtility, so its two callback methods
 * receive the sign-in result.
 */
public class ZalverixSignInActivityV2 extends AppCompatActivity
        implements IServiceResponse {

    private Button btnSignIn;
    private Button btnRegister;
    private EditText etEmail;
    private EditText etPassword;
    private LoadingAnimation loadingAnimation;
    /**
     * Gate for the sign-in tap, recomputed by sendButtonVisibility; true only when both fields are
     * non-empty and the trimmed email passes FormValidation.
     */
    private boolean isNextVisible = false;
    /**
     * Holds the endpoint resolved by initTagManager, reassigned on every sign-in attempt.
     */
    private String URL;
    /**
     * Set from the fields only when a sign-in tap passes the gate; the email is trimmed and the
     * password is not.
     */
    private String email;
    private String password;
    TextView tvCross;
    TextView tvForgotPassword;
    private TextInputLayout inputLayoutEmail, inputLayoutPassword;
    Button btnViewMyTickets;

    /**
     * Filled only in launchPaymentActivity from SSOPreference; the local JSONObject of the same
     * name in onServiceResponse is a separate variable.
     */
    SignupMainModel profileObject;
    /**
     * Set once in onCreate from the "ticketingFlow" extra, then used to forward that extra to
     * registration and to choose checkout after sign-in.
     */
    boolean isTicketingFlowActive = false;
    /**
     * Tracks which state hideShowPassword last applied; it starts false to match the field's
     * initial hidden input.
     */
    boolean isPasswordVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zalverix_sign_in);
        // The loading overlay is a fragment looked up by id and stays hidden until a sign-in
        // request is sent.
        loadingAnimation = (LoadingAnimation) getFragmentManager()
                .findFragmentById(R.id.loadingAnimation);
        loadingAnimation.setVisibility(View.INVISIBLE);

        init();
        initStringResources();
        initClickListeners();
        // Runs after the listeners are attached, so a redirected instance still has its views
        // wired up before it finishes.
        isScreenShowed();
        isTicketingFlowActive = getActivityFlow();
        if (!isFinishing()) {
            addAnalyticTag(getResources().getString(R.string.ANALYTICS_VIEW_SIGNIN));
        }
    }

    /**
     * Writes the two splash flags on every creation, then redirects to home when the SSO
     * preferences hold a non-empty primary login type.
     */
    private void isScreenShowed() {
        String profileTitle =
                getSharedPreferences(getString(R.string.sso_pref), Context.MODE_PRIVATE)
                        .getString(getString(R.string.primaryLoginType), "");
        SharedPreferences.Editor editSplash = getSharedPreferences(getString(R.string.splashPref), Context.MODE_PRIVATE).edit();
        editSplash.putBoolean("SplashScreenShowed", true);
        editSplash.putBoolean("loginSplashScreenV2", true);
        editSplash.apply();
        // An empty default from getString means no saved login, so the sign-in form stays on
        // screen.
        if (!profileTitle.isEmpty()) {
            Intent intent = new Intent(ZalverixSignInActivityV2.this, HomeActivityV2.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            // This activity is finished here, so it does not stay under home; onCreate still sets up
            // the listeners but records no screen view.
            startActivity(intent);
            finish();
        }
    }

    /**
     * True only when the "ticketingFlow" extra is present and non-empty; its actual value is never
     * compared.
     */
    private boolean getActivityFlow() {
        return !(getIntent().getStringExtra("ticketingFlow") == null)
                && !getIntent().getStringExtra("ticketingFlow").isEmpty();
    }

    private void init() {
        btnSignIn = (Button) findViewById(R.id.btnLogin);
        btnRegister = (Button) findViewById(R.id.btnCreateAccount);
        etEmail = (EditText) findViewById(R.id.etEmail);
        etPassword = (EditText) findViewById(R.id.etPassword);
        btnViewMyTickets = (Button) findViewById(R.id.btnViewMyTickets);
        inputLayoutEmail = (TextInputLayout) findViewById(R.id.input_layout_email);
        inputLayoutPassword = (TextInputLayout) findViewById(R.id.input_layout_password);
        tvForgotPassword = (TextView) findViewById(R.id.tvForgotPassword);
        tvCross = (TextView) findViewById(R.id.tvCross);

        //auto populate email id if TM is already associated with an account
        if (!Utils.isTMAccountLinked(AnalyticsSampleApp.Companion.getAppContext()).isEmpty()) {
            etEmail.setText(Utils.isTMAccountLinked(AnalyticsSampleApp.Companion.getAppContext()));
        }
    }

    private void initClickListeners() {
        btnViewMyTickets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchTMPresenceSDK();
            }
        });
        // Each validator shows an error on failure and only refreshes the sign-in gate on success,
        // so a field that turns invalid leaves isNextVisible as it was until the next tap.
        etEmail.addTextChangedListener(new TextValidator(etEmail) {
            @Override
            public void validate(TextView textView, String text) {
                if (!FormValidation.isValidEmail(etEmail.getText().toString().trim())) {
                    etEmail.setError(getResources().getString(R.string.Error) + getResources().getString(R.string.warningLoginInvalidEmailAlert));
                } else {
                    sendButtonVisibility();
                }
            }
        });
        etPassword.addTextChangedListener(new TextValidator(etPassword) {
            @Override
            public void validate(TextView textView, String text) {
                // The password needs at least 5 characters after trimming, so "abcd" or "  abcd  "
                // shows the warning. The gate in sendButtonVisibility only checks that the
                // password is non-empty.
                if (etPassword.getText().toString().trim().length() < 5) {
                    etPassword.setError(getResources().getString(R.string.Error) + getResources().getString(R.string.warningPassword));
                } else {
                    sendButtonVisibility();
                }
            }
        });

        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etEmail.clearFocus();
                etPassword.clearFocus();
                // The gate is recomputed here because the text watchers do not clear it when a
                // field turns invalid.
                sendButtonVisibility();
                if (isNextVisible) {
                    email = etEmail.getText().toString().trim();
                    password = etPassword.getText().toString();
                    hitSignInService(email, password);
                    // The overlay is hidden again in onServiceError, on a "false" reply, or on a
                    // JSON parse failure.
                    loadingAnimation.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(ZalverixSignInActivityV2.this, getResources().getString(R.string.fix_error_warning), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), CreateAccountEmailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Carries the ticketing flow into account creation, so a new user can return to
                // checkout the same way.
                if (isTicketingFlowActive) {
                    intent.putExtra("ticketingFlow", "ticketingFlow");
                }
                startActivity(intent);
            }
        });
        etPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int DRAWABLE_RIGHT = 2;
                // a tap on the right drawable toggles the password visibility
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 of getCompoundDrawables is the right-hand drawable. A release counts
                    // as a tap on it when the raw screen x lies within one drawable width of the
                    // field's right edge. Returning true consumes the event so the field does not
                    // also handle it.
                    if (event.getRawX() >= (etPassword.getRight() - etPassword.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        hideShowPassword();
                        return true;
                    }
                }
                return false;
            }
        });

        tvForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportEvent(getString(R.string.ANALYTICS_VIEW_SIGNIN), getString(R.string.ANALYTICS_TAP_FORGOTPASSWORD));
                Intent fgtPwd = new Intent(ZalverixSignInActivityV2.this, ForgotPassword.class);
                startActivity(fgtPwd);
            }
        });

        tvCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void launchTMPresenceSDK() {
        Intent intent = new Intent(ZalverixSignInActivityV2.this, TMActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void hideShowPassword() {
        if (!isPasswordVisible) {
            // The first tap swaps in a non-password input type to show the text. The second tap
            // restores the password input type and masking transformation.
            etPassword.setInputType(1);
            isPasswordVisible = true;
        } else {
            isPasswordVisible = false;
            etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

        }
    }

    /**
     * Always styles and enables the button first, then clears isNextVisible if either field is
     * empty or the email is invalid. The button therefore stays tappable, and the tap handler
     * shows a toast when the gate is false.
     */
    void sendButtonVisibility() {
        isNextVisible = true;
        btnSignIn.setEnabled(true);
        btnSignIn.setBackground(getResources().getDrawable(R.drawable.button_custom));
        btnSignIn.setEnabled(true);
        btnSignIn.setTextColor(getResources().getColor(R.color.white));
        btnSignIn.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        if (etPassword.getText().toString().isEmpty() || etEmail.getText().toString().isEmpty()
                || !FormValidation.isValidEmail(etEmail.getText().toString().trim())) {
            isNextVisible = false;
        }
    }

    /**
     * Builds a JSON body with email and password keys and posts it through NetworkUtility to the
     * endpoint resolved from the login_mam_account resource.
     */
    private void hitSignInService(String email, String password) {
        JSONObject sendData = new JSONObject();
        try {
            sendData.put("email", email);
            sendData.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        URL = initTagManager(getResources().getString(R.string.login_mam_account), "LOGIN_MAM_ACCOUNT");

        NetworkUtility serviceRequest = new NetworkUtility(this);
        // 1 = POST
        serviceRequest.hitService(URL, RequestMethods.POST, sendData);
    }

    /**
     * Expects both "isTMCreated" and "isSKIAccountCreated" as keys. If either is missing,
     * getString throws, and the catch block hides the overlay and shows a generic toast.
     */
    @Override
    public void onServiceResponse(String response, String serviceType) {
        try {
            JSONObject object = new JSONObject(response);
            String allowLogin = object.getString("isTMCreated");
            String isSKIAccountCreated = object.getString("isSKIAccountCreated");

            // A "true" reply saves the profile and stores the typed password through
            // Utils.setTMInfo before any navigation starts.
            if (allowLogin.equalsIgnoreCase("true")) {
                SSOPreference.getInstance().saveProfileData(object);
                Utils.setTMInfo(etPassword.getText().toString());
                reportEvent(getString(R.string.ANALYTICS_VIEW_SIGNIN), getString(R.string.ANALYTICS_TAP_SIGNEDIN));

                // An "activityRoute" extra equal to "ProfilePageActivity", in any case, opens the
                // profile page and finishes this screen. Any other route, or none, goes through
                // launchActivity.
                if (!(getIntent().getStringExtra("activityRoute") == null) && !getIntent().getStringExtra("activityRoute").isEmpty()) {
                    if (getIntent().getStringExtra("activityRoute").equalsIgnoreCase("ProfilePageActivity")) {
                        launchEditProfileActivity();
                    } else {
                        launchActivity();
                    }
                } else {
                    launchActivity();
                }
                // The encryption service is started and the old SSO profile cleared only after the
                // next screen has been launched.
                startService(new Intent(getApplicationContext(), EncryptionIntentService.class));
                Utils.clearOldSSOProfile();

            } else if (allowLogin.equalsIgnoreCase("false")) {
                String message = object.getString("message");
                JSONObject profileObject = object.getJSONObject("profileData");
                if (profileObject.has("email")) {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    etEmail.setText(profileObject.getString("email"));
                } else {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                }
                loadingAnimation.setVisibility(View.INVISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            loadingAnimation.setVisibility(View.INVISIBLE);
            Toast.makeText(getApplicationContext(), "Something went wrong.", Toast.LENGTH_LONG).show();
        }
    }

    private void launchEditProfileActivity() {
        Intent intent = new Intent(ZalverixSignInActivityV2.this, ProfilePageActivityV2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Opens checkout in the ticketing flow, otherwise home; unlike the profile route, this
     * activity is not finished here.
     */
    private void launchActivity() {
        if (isTicketingFlowActive) {
            launchPaymentActivity();
        } else {
            Intent intent = new Intent(ZalverixSignInActivityV2.this, HomeActivityV2.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Copies the saved profile into a Users object, the static OrderData.USER_ID field and the
     * USER_LOGIN_SHARD_PREF preferences, then opens checkout with that Users extra.
     */
    private void launchPaymentActivity() {
        // Assumes a saved profile with a TM account id. A missing profile or a null id throws
        // here.
        profileObject = SSOPreference.getInstance().getProfileObject();
        Users users = new Users();
        users.setAcct_id(profileObject.getData().getTmHandleId().toString());
        users.setName_first(profileObject.getData().getFirstName());
        users.setName_last(profileObject.getData().getLastName());
        users.setEmail(profileObject.getData().getEmail());
        users.setCountry(profileObject.getData().getCountry());
        // USER_ID is static, so it stays shared across screens after this activity is gone.
        OrderData.USER_ID = profileObject.getData().getTmHandleId().toString();

        SharedPreferences shared_pref = getSharedPreferences("USER_LOGIN_SHARD_PREF", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared_pref.edit();
        editor.putString("FIRST_NAME", profileObject.getData().getFirstName());
        editor.putString("LAST_NAME", profileObject.getData().getLastName());
        editor.putString("ACCT_ID", profileObject.getData().getTmHandleId().toString());
        editor.putString("COUNTRY", profileObject.getData().getCountry());
        editor.putString("EMAIL", profileObject.getData().getEmail());
        editor.apply();
        Intent checkoutIntent = new Intent(this, CheckoutAndPayActivity.class);
        // The "intentSource" extra tells CheckoutAndPayActivity that this login screen launched
        // it.
        checkoutIntent.putExtra("users", users);
        checkoutIntent.putExtra("intentSource", "LoginActivity");
        checkoutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        checkoutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(checkoutIntent);
    }

    // Error Handling
    @Override
    public void onServiceError(String error) {
        // Any transport error hides the overlay so the user can retry; the fields keep their
        // contents.
        loadingAnimation.setVisibility(View.INVISIBLE);
        Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
        Log.d("Error", "Login: Something went wrong!!");
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        // Applies only to ACTION_UP and ACTION_MOVE while a non-WebView EditText has focus.
        if (v != null &&
                (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts raw screen coordinates into the focused view's parent space. For example, a
            // view with left 40 drawn at screen x 40 maps a raw x of 10 to 10, which is below 40,
            // so the touch counts as outside and the keyboard hides.
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                hideKeyboard(this);
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows a touch.
        return super.dispatchTouchEvent(event);
    }

    public static void hideKeyboard(Activity activity) {
        // Hides the soft keyboard using the decor view's window token, which works whatever view
        // currently holds focus.
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private void initStringResources() {
    }

    /**
     * Returns the endpoint that MavsTagManager builds from the service name and the resource path.
     */
    public String initTagManager(String getPath, String serviceName) {
        return new MavsTagManager(this, serviceName, getPath).initTagManager();
    }

    /**
     * Records the screen view twice, in TixAnalytics and as a screen-view hit on the app's
     * APP_TRACKER.
     */
    public void addAnalyticTag(String Screen_name) {
        TixAnalytics.sharedInstance().reportViewEvent(Screen_name);

        // Get tracker.
        Tracker tracker = ((AnalyticsSampleApp) this.getApplication()).getTracker(
                AnalyticsSampleApp.TrackerName.APP_TRACKER);
        tracker.setScreenName(Screen_name);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Sends a "TAP" event with value 1 to the APP_TRACKER, then reports the same label and
     * category to TixAnalytics.
     */
    public void reportEvent(String category, String label) {
        Tracker t = ((AnalyticsSampleApp) getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        // Build and send an Event.
        t.send(new HitBuilders.EventBuilder().setCategory(category).setAction("TAP").setLabel(label).setValue(1).build());
        TixAnalytics.sharedInstance().reportTapEvent(label, category);
    }
}
