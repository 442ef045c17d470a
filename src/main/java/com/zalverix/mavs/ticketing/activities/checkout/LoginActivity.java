/*
 * Runs the login step of ticket checkout. It either shows an email and password form or skips the
 * form when the SSO preferences hold a primary login type and TMLinkingUtilility reports a linked
 * profile. On the form, focus listeners, text watchers and FormTextCosmetics callbacks show
 * warning icons, and sendButtonVisibility enables the login button only when no warning shows and
 * both fields hold text. A login tap sends a Customer_Query through TMService. onPostExecute then
 * saves the customer fields to preferences, may POST a profile-link request, and either returns a
 * Users object to the calling activity or opens CheckoutAndPayActivity. init must run before any
 * listener is attached, because it binds the views and fills the two lists that
 * sendButtonVisibility scans.
 */
package com.zalverix.mavs.ticketing.activities.checkout;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.michael.easydialog.EasyDialog;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.TixBaseActivity;
import com.zalverix.mavs.Util.FormTextCosmetics;
import com.zalverix.mavs.Util.FormValidation;
import com.zalverix.mavs.Util.MavsNetworkConnection;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.Util.NetworkUtility;
import com.zalverix.mavs.Util.TMLinkingUtilility;
import com.zalverix.mavs.Util.Utils;
import com.zalverix.mavs.WebViews.ForgotPassword;
import com.zalverix.mavs.interfaces.IServiceResponse;
import com.zalverix.mavs.loading.LoadingAnimation;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.OrderData;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.Users;
import com.zalverix.mavs.ticketing.events.IDisplayAlert;
import com.zalverix.mavs.ticketing.events.IFieldValidationEvent;
import com.zalverix.mavs.ticketing.events.ITMServiceEvent;
import com.zalverix.mavs.ticketing.models.TXCartModel;
import com.zalverix.mavs.ticketing.services.TMService;
import com.zalverix.mavs.retrofit.RequestMethods;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity registers itself as the listener on TMService (setAlertListener and addListener),
 * on FormTextCosmetics (addListener) and on NetworkUtility (constructor), so the callback methods
 * below run when those helpers report back.
 */
public class LoginActivity extends TixBaseActivity implements ITMServiceEvent, IFieldValidationEvent , IServiceResponse,IDisplayAlert{

    public LoginActivity() {
    }

    Button btnRegister, btnLogin;
    EditText tvEmail, tvPassword;
    ProgressBar progressBar;
    TextView tvForgotPassword;
    LinearLayout loginLayout;
    TMService tmService;
    Tracker tracker;
    private LoadingAnimation loadingAnimation;
    CheckBox cbLinkTM;
    /**
     * Set to true when the remember-me checkbox is checked at the moment of a login tap, and to
     * false otherwise.
     */
    boolean isLinkAccount;
    /**
     * Holds the "customer" object from the most recent successful Customer_Query response.
     */
    JSONObject customerData;
    ImageView ivEmailWarning, ivPassworWarning;
    /**
     * Intent extra key. When the extra is present and non-empty, the activity returns a Users
     * result to its caller instead of forwarding to checkout.
     */
    final String PROFILE_ACTIVITY = "profileActivity";
    /**
     * Gives anonymous listeners a reference to the activity, since inside them `this` is the
     * listener object.
     */
    final LoginActivity self = this;
    Users users;
    /**
     * Preference names and keys. The methods below spell the same names as string literals, so
     * changing a value here alone changes nothing they read or write.
     */
    private final String USER_LOGIN_SHARD_PREF = "user_login_data";
    private final String FIRST_NAME = "first_name";
    private final String LAST_NAME = "last_name";
    private final String ACCT_ID = "acct_id";
    private final String COUNTRY = "country_id";
    private final String EMAIL = "email";
    private final String CELL_NUMBER = "cell_number";
    private final String ADDRESS = "address";
    private final String ADDRESS2 = "address2";
    private final String SHARD_PREF = "remember_me_preference";
    /**
     * Set to true when registration is started for a result from profile mode.
     */
    boolean isSSORequest = false;
    boolean isPasswordVisible = false;
    FormValidation formValidation = new FormValidation();
    /**
     * init fills this list with both warning icons, and sendButtonVisibility scans it.
     */
    ArrayList<ImageView> warningImagesList = new ArrayList<>();
    /**
     * init fills this list with both input fields, and sendButtonVisibility checks each one for
     * emptiness.
     */
    ArrayList<EditText> editTextList = new ArrayList<>();
    /**
     * Key in remember_me_preference that holds the remembered email. An empty string means no
     * email is remembered.
     */
    String sf_email_address = "EMAIL_ADDRESS";
    /**
     * The hint style (white, 12sp, light, 0.54 alpha) marks an empty field, and the normal style
     * (grey, 16sp, medium, full alpha) marks a filled one. changeHintText and init apply them.
     */
    int hintFontColor;
    int normalFontColor;
    int hintFontSize = 12;
    int normalTextSize = 16;
    String hintFontFamily ="sans-serif-light";
    String normalFontFamily="sans-serif-medium";
    float hintAlpha=(float) 0.54;
    Boolean showLinkOption = false;
    /**
     * Request code used when RegistrationActivity is started for a result.
     */
    public static final int TM_LOGIN_CODE = 1008;
    SharedPreferences ssoPref;
    /**
     * Read from the SSO preferences in onCreateFromParent, with an empty string when absent. It is
     * also sent in the profile-link request.
     */
    private String primaryLoginType;
    TMLinkingUtilility tmLinkingUtilility;


    /**
     * Static, so any activity can use it. The null checks make it do nothing when there is no
     * window or decor view.
     */
    public static void hideKeyboard(Activity activity) {
        if(activity!=null&&activity.getWindow()!=null&&activity.getWindow().getDecorView()!=null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // The decor view supplies the window token.
            View view = activity.getWindow().getDecorView();
            // Passing 0 as the flags hides the soft keyboard for whichever view in this window
            // holds it.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Entry point called by TixBaseActivity. One of two paths runs: build the form, or pass
     * straight through with an already linked user. Both paths then send a screen-view hit.
     */
    @Override
    protected void onCreateFromParent(Bundle savedInstanceState) {
        // Keeps the soft keyboard closed when the screen opens, so the form appears without
        // covering input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        TXCartModel cartModel = TXCartModel.getInstance();
        SharedPreferences sharedPreferences = getSharedPreferences("user_login_data", Context.MODE_PRIVATE);
        String name_first = sharedPreferences.getString("first_name", "");
        String name_last = sharedPreferences.getString("last_name", "");
        String chosenCountry = sharedPreferences.getString("country_id", "");
        String usersEmail = sharedPreferences.getString("email", "");
        String acct_id = sharedPreferences.getString("acct_id", "");
        // primaryLoginType defaults to an empty string, so a missing key leads to the form path
        // below.
        ssoPref = getSharedPreferences(getString(R.string.sso_pref), Context.MODE_PRIVATE);
        primaryLoginType = ssoPref.getString(getString(R.string.primaryLoginType), "");
        tmLinkingUtilility = new TMLinkingUtilility(this);
        // The form is shown when no primary login type is stored or no profile is linked. Only
        // when both are present does the code skip to the else branch.
        if(primaryLoginType.isEmpty() || !tmLinkingUtilility.isTMLinked()) {
            // init has to come first, because changeHintText and the listeners below dereference
            // the views it binds.
            init();
            changeHintText();
            formValidation.hideShowPassword(tvPassword);
            // The boolean returned by hideShowPassword decides whether a show-password or a
            // hide-password tap event is reported to both analytics services.
            if (formValidation.hideShowPassword(tvPassword)) {
                TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_TIX_LOGIN_SHOWPW), getResources().getString(R.string.ANALYTICS_VIEW_TIX_LOGIN));
                addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_TIX_LOGIN_SHOWPW), getResources().getString(R.string.ANALYTICS_VIEW_TIX_LOGIN));
            }
            else {
                addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_TIX_LOGIN_HIDEPW), getResources().getString(R.string.ANALYTICS_VIEW_TIX_LOGIN));
                TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_TIX_LOGIN_HIDEPW), getResources().getString(R.string.ANALYTICS_VIEW_TIX_LOGIN));
            }

            // FormTextCosmetics receives this activity as its listener, so its field events arrive
            // in onFocusChanged. Each field is paired with its warning icon and its empty-field
            // message.
            FormTextCosmetics ftc = new FormTextCosmetics(this);

            ftc.addListener(this);
            ftc.validateInputFields(tvEmail, ivEmailWarning, getString(R.string.warningLoginEmptyEmail));
            ftc.validateInputFields(tvPassword, ivPassworWarning, getString(R.string.warningLoginEmptyPassword));
            // Runs on both gaining and losing focus, so the checks also run when the user leaves
            // the email field.
            tvEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {

                    // A trimmed length of 1 or 2 (for example "ab") shows the warning with the
                    // length tooltip. An empty field is not flagged here.
                    if (tvEmail.getText().toString().trim().length() < 3 && tvEmail.getText().toString().trim().length() >= 1) {


                        ivEmailWarning.setVisibility(ImageView.VISIBLE);
                        ivEmailWarning.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tooltip, null);
                                ((TextView) contentView.findViewById(R.id.tv_tooltip)).setText(R.string.warningAddressLength);
                                new EasyDialog(LoginActivity.this)
                                        .setLayout(contentView)
                                        .setBackgroundColor(getResources().getColor(R.color.grayCheckoutFont))
                                        .setLocationByAttachedView(tvEmail)
                                        .setGravity(EasyDialog.GRAVITY_BOTTOM)
                                        .setAnimationTranslationShow(EasyDialog.DIRECTION_X, 1000, -600f, 100f, -50f, 50f, 0f)
                                        .setAnimationAlphaShow(1000, 0.3f, 1.0f)
                                        .setAnimationTranslationDismiss(EasyDialog.DIRECTION_X, 500, -50f, 800f)
                                        .setAnimationAlphaDismiss(500, 1.0f, 0.0f)
                                        .setTouchOutsideDismiss(true)
                                        .setMatchParent(false)
                                        .setMarginLeftAndRight(24, 24)
                                        .show();
                            }
                        });

                    }
                    // Recomputes the button state after the length check has possibly shown the
                    // icon.
                    sendButtonVisibility();

                    // Runs after the length check. When both checks match, this click listener
                    // replaces the earlier one, so tapping the icon shows the invalid-email
                    // tooltip.
                    if (!FormValidation.isValidEmail(tvEmail.getText().toString().trim()) && tvEmail.getText().toString().trim().length() >= 1) {
                        ivEmailWarning.setVisibility(ImageView.VISIBLE);
                        ivEmailWarning.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tooltip, null);
                                ((TextView) contentView.findViewById(R.id.tv_tooltip)).setText(R.string.warningLoginInvalidEmailAlert);
                                new EasyDialog(LoginActivity.this)
                                        .setLayout(contentView)
                                        .setBackgroundColor(getResources().getColor(R.color.grayCheckoutFont))
                                        .setLocationByAttachedView(tvEmail)
                                        .setGravity(EasyDialog.GRAVITY_BOTTOM)
                                        .setAnimationTranslationShow(EasyDialog.DIRECTION_X, 1000, -600f, 100f, -50f, 50f, 0f)
                                        .setAnimationAlphaShow(1000, 0.3f, 1.0f)
                                        .setAnimationTranslationDismiss(EasyDialog.DIRECTION_X, 500, -50f, 800f)
                                        .setAnimationAlphaDismiss(500, 1.0f, 0.0f)
                                        .setTouchOutsideDismiss(true)
                                        .setMatchParent(false)
                                        .setMarginLeftAndRight(24, 24)
                                        .show();
                            }
                        });
                    }
                    sendButtonVisibility();
                }
            });
            tvPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // A trimmed password of 1 to 6 characters shows the warning. For example,
                    // "abc123" (6) warns and "abc1234" (7) does not.
                    if (tvPassword.getText().toString().trim().length() < 7 && tvPassword.getText().toString().trim().length() >= 1) {
                        ivPassworWarning.setVisibility(ImageView.VISIBLE);
                        ivPassworWarning.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tooltip, null);
                                ((TextView) contentView.findViewById(R.id.tv_tooltip)).setText(R.string.warningLoginShortPassword);
                                new EasyDialog(LoginActivity.this)
                                        .setLayout(contentView)
                                        .setBackgroundColor(getResources().getColor(R.color.grayCheckoutFont))
                                        .setLocationByAttachedView(tvPassword)
                                        .setGravity(EasyDialog.GRAVITY_BOTTOM)
                                        .setAnimationTranslationShow(EasyDialog.DIRECTION_X, 1000, -600f, 100f, -50f, 50f, 0f)
                                        .setAnimationAlphaShow(1000, 0.3f, 1.0f)
                                        .setAnimationTranslationDismiss(EasyDialog.DIRECTION_X, 500, -50f, 800f)
                                        .setAnimationAlphaDismiss(500, 1.0f, 0.0f)
                                        .setTouchOutsideDismiss(true)
                                        .setMatchParent(false)
                                        .setMarginLeftAndRight(24, 24)
                                        .show();
                            }
                        });
                    }

                    sendButtonVisibility();
                }
            });
            // The email is checked again here, because the button can still be enabled while the
            // text changes without a focus change.
            btnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FormValidation.isValidEmail(tvEmail.getText().toString().trim())) {
                        ivEmailWarning.setVisibility(ImageView.GONE);
                        loadingAnimation.setVisibility(View.VISIBLE);
                        // When checked, the typed email (not trimmed) is stored so init can
                        // prefill it next time. When unchecked, it is overwritten with an empty
                        // string, which init treats as nothing remembered.
                        if (cbLinkTM.isChecked()) {
                            SharedPreferences sf = getSharedPreferences("remember_me_preference", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sf.edit();

                            editor.putString(sf_email_address, tvEmail.getText().toString());
                            editor.apply();
                            isLinkAccount = true;
                        } else {
                            SharedPreferences sf = getSharedPreferences("remember_me_preference", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sf.edit();
                            editor.putString(sf_email_address, "");
                            editor.apply();
                            isLinkAccount = false;
                        }


                        // With no connection, the loader is hidden and nothing is sent. No message
                        // is shown on this path.
                        if (MavsNetworkConnection.checkConnection(getApplicationContext())) {

                                // The request carries the command name, the trimmed email and the
                                // password under "pin". Because self is both the listener and the
                                // alert listener, the reply arrives in onPostExecute, or in
                                // displayAlert on failure.
                                JSONObject jObjOrderData = new JSONObject();
                                try {
                                    jObjOrderData.put("cmd", "Customer_Query");
                                    jObjOrderData.put("email", tvEmail.getText().toString().trim());
                                    jObjOrderData.put("pin", tvPassword.getText());
                                    tmService = new TMService("Customer_Query", jObjOrderData);
                                    tmService.setAlertListener(self);
                                    tmService.addListener(self);
                                    tmService.execute();

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                loadingAnimation.setVisibility(View.INVISIBLE);
                            }


                    } else {
                        ivEmailWarning.setVisibility(ImageView.VISIBLE);
                        loadingAnimation.setVisibility(View.GONE);
                    }


                }
            });
            // In profile mode, registration starts for a result and carries the same extra, so its
            // outcome comes back through onActivityResult. Otherwise it is a plain start.
            btnRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent registerActivity = new Intent(LoginActivity.this, RegistrationActivity.class);
                    if (getIntent().getStringExtra(PROFILE_ACTIVITY) != null && !getIntent().getStringExtra(PROFILE_ACTIVITY).isEmpty()) {

                        isSSORequest = true;
                        registerActivity.putExtra(PROFILE_ACTIVITY, PROFILE_ACTIVITY);
                        startActivityForResult(registerActivity, TM_LOGIN_CODE);

                    } else {
                        startActivity(registerActivity);
                    }
                }
            });
        }
        else
        {
            // Already-linked path. The stored linked user is handed on exactly as a fresh login
            // would hand it on, but no form views are bound.
            Users users = tmLinkingUtilility.TMUserInfo();
            if (getIntent().getStringExtra(PROFILE_ACTIVITY) != null && !getIntent().getStringExtra(PROFILE_ACTIVITY).isEmpty()) {

            Intent intent = new Intent();
            intent.putExtra("users", users);
            setResult(RESULT_OK, intent);
            finish();

        } else {
            Intent checkout = new Intent(this, CheckoutAndPayActivity.class);

            checkout.putExtra("users", users);

            checkout.putExtra("intentSource", "LoginActivity");

            // FLAG_ACTIVITY_CLEAR_TOP brings an existing CheckoutAndPayActivity in the task to the
            // front and removes the activities above it, instead of stacking a second copy.
            checkout.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            checkout.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(checkout);

        }
        }
        // Reached on both paths, so every visit records one screen view.
        tracker = ((AnalyticsSampleApp) getApplication()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        tracker.setScreenName(getResources().getString(R.string.ANALYTICS_VIEW_TIX_LOGIN));
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Sends one event with the screen name as category, "TAP" as action, the given label and a
     * value of 1.
     */
    public void addGoogleAnalytics(String lable, String name) {
        Tracker tracker = ((AnalyticsSampleApp) getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(name)
                .setAction("TAP")
                .setLabel(lable)
                .setValue(1)
                .build());
    }



    /**
     * Receives the registration result. In profile mode with RESULT_OK, it relays the returned
     * Users to this activity's own caller and closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Make sure the request was successful
        if (!getIntent().getStringExtra(PROFILE_ACTIVITY).isEmpty() && resultCode == RESULT_OK) {
            users = (Users) data.getSerializableExtra("users");
            Intent intent = new Intent();
            intent.putExtra("users", users);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    /**
     * Binds the form views, hides both warnings and fills the lists used by sendButtonVisibility.
     * The login button gets only its inactive look here; sendButtonVisibility later sets both its
     * look and its enabled state.
     */
    public void init() {
        tvForgotPassword = (TextView) findViewById(R.id.wv_tv_forgot_password);
        loginLayout = (LinearLayout) findViewById(R.id.login_layout);
        btnRegister = (Button) findViewById(R.id.btnRegister);
        btnLogin = (Button) findViewById(R.id.btnLogin);
        tvEmail = (EditText) findViewById(R.id.tvLoginEmail);
        tvPassword = (EditText) findViewById(R.id.tvLoginPassword);
        // The loading indicator is a fragment declared in the layout. It stays hidden until a
        // login starts.
        loadingAnimation = ((LoadingAnimation) getFragmentManager().findFragmentById(R.id.checkoutLoadingAnimation));
        loadingAnimation.setVisibility(View.INVISIBLE);
        // The label shown while the Customer_Query request is running.
        loadingAnimation.setLoadingText("Logging in");
        ivEmailWarning = (ImageView) findViewById(R.id.iv_login_email_warning);
        ivPassworWarning = (ImageView) findViewById(R.id.iv_login_password_warning);
        cbLinkTM = (CheckBox) findViewById(R.id.cbRememberMe);

        warningImagesList.add(ivEmailWarning);
        warningImagesList.add(ivPassworWarning);

        editTextList.add(tvEmail);
        editTextList.add(tvPassword);

        ivEmailWarning.setVisibility(View.GONE);
        ivPassworWarning.setVisibility(View.GONE);

        btnLogin.setBackground(getResources().getDrawable(R.drawable.button_custom_register));

        btnLogin.setTextColor(getResources().getColor(R.color.grayCheckoutFont));

        tvForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_TIX_FORGOTPW), getResources().getString(R.string.ANALYTICS_VIEW_TIX_LOGIN));
                TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_TIX_FORGOTPW), getResources().getString(R.string.ANALYTICS_VIEW_TIX_LOGIN));
                Intent forgotPwIntent = new Intent(LoginActivity.this, ForgotPassword.class);
                startActivity(forgotPwIntent);
            }
        });

        // Prefills the remembered email. The normal style is applied by hand because
        // changeHintText's watcher is not attached yet when init runs, so setText does not trigger
        // it.
        SharedPreferences sharedPreferences = getSharedPreferences("remember_me_preference", Context.MODE_PRIVATE);
        String email = sharedPreferences.getString(sf_email_address, "");
        if (!email.isEmpty()) {
            tvEmail.setText(email);
            normalFontColor = getResources().getColor(R.color.grayCheckoutFont);
            tvEmail.setTextSize(normalTextSize);
            Typeface normalType = Typeface.create(normalFontFamily, Typeface.NORMAL);
            tvEmail.setTypeface(normalType);
            tvEmail.setTextColor(normalFontColor);
            tvEmail.setAlpha(1);
        }
        ssoPref = getSharedPreferences(getString(R.string.sso_pref), Context.MODE_PRIVATE);
        // In profile mode, the checkbox is forced checked and locked. Otherwise it is visible only
        // when the SSO preferences contain the primary login type key, even if its value is empty.
        if (getIntent().getStringExtra(PROFILE_ACTIVITY) != null && !getIntent().getStringExtra(PROFILE_ACTIVITY).isEmpty()) {
            cbLinkTM.setVisibility(View.VISIBLE);
            cbLinkTM.setChecked(true);
            cbLinkTM.setClickable(false);
            cbLinkTM.setEnabled(false);
        } else {
            if (ssoPref.contains(getString(R.string.primaryLoginType))) {
                cbLinkTM.setVisibility(View.VISIBLE);
            } else {
                cbLinkTM.setVisibility(View.INVISIBLE);
            }
        }


    }

    @Override
    public void onServiceError(String message) {

    }

    /**
     * Handles the Customer_Query reply. Success requires both "sql_code" and "result" under
     * "command1" to equal "0". A missing "command1", "sql_code", "result", "customer" or "acct_id"
     * throws JSONException to the caller, while the optional name, email and country fields fall
     * back to "".
     */
    @Override
    public void onPostExecute(Object result, String ServicesCalled, JSONObject jResponse) throws JSONException {

        JSONObject command1Object = jResponse.getJSONObject("command1");
        String sqlCode = command1Object.getString("sql_code");
        Log.d("Sql Code ", sqlCode);
        if (sqlCode.equalsIgnoreCase("0")) {
            String result_code = command1Object.getString("result");
            if (result_code.equalsIgnoreCase("0")) {
                customerData = command1Object.getJSONObject("customer");
                Log.d("______Customer Data____", customerData.toString());
                Users users = new Users();
                users.setAcct_id(customerData.getString("acct_id"));
                users.setName_first(customerData.optString("name_first"));
                users.setName_last(customerData.optString("name_last"));
                users.setEmail(customerData.optString("email"));
                users.setCountry(customerData.optString("country"));
                // A static field, so later order code can read the account id without the Users
                // object.
                OrderData.USER_ID = customerData.getString("acct_id");
                // Writes the same user_login_data keys that onCreateFromParent reads at startup.
                SharedPreferences sharedPreferences = getSharedPreferences("user_login_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("first_name", customerData.optString("name_first"));
                editor.putString("last_name", customerData.optString("name_last"));
                editor.putString("acct_id", customerData.getString("acct_id"));
                editor.putString("country_id", customerData.optString("country"));
                editor.putString("email", customerData.optString("email"));

                editor.apply();
                // Linking runs only when the checkbox is checked and the profile-mode extra is
                // entirely absent. In profile mode the box is forced checked, but this null test
                // still skips linking.
                if(cbLinkTM.isChecked()  && getIntent().getStringExtra(PROFILE_ACTIVITY) == null) {
                    // Fires the link POST without waiting for it. Navigation below continues at
                    // once, and the reply arrives in onServiceResponse.
                    linkTMProfile(users);
                }
                // Profile mode returns the user to the caller. Otherwise the stored card data is
                // cleared with a synchronous commit before checkout opens, so checkout does not
                // see card data left from another login.
                if (getIntent().getStringExtra(PROFILE_ACTIVITY) != null && !getIntent().getStringExtra(PROFILE_ACTIVITY).isEmpty()) {

                    Intent intent = new Intent();
                    intent.putExtra("users", users);
                    setResult(RESULT_OK, intent);
                    finish();

                } else {
                    getSharedPreferences("user_credit_card_info", Context.MODE_PRIVATE).edit().clear().commit();

                    Intent checkout = new Intent(this, CheckoutAndPayActivity.class);

                    checkout.putExtra("users", users);

                    checkout.putExtra("intentSource", "LoginActivity");

                    checkout.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    checkout.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    startActivity(checkout);
                }

            } else {
                // A non-zero "result" means the query ran but the credentials did not match. The
                // password field is cleared, and an error event is sent with the PWD_ERROR label.
                loadingAnimation.setVisibility(View.INVISIBLE);
                tracker = ((AnalyticsSampleApp) getApplication()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("TIX_EXCEPTION")
                        .setAction("ERROR")
                        .setLabel("PWD_ERROR ")
                        .setValue(1).build());
                AlertDialog.Builder b = new AlertDialog.Builder(this);
                b.setTitle("Login Failed");
                b.setMessage("Your email and/or password combination failed, please try again");
                tvPassword.setText("");
                b.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        loadingAnimation.setVisibility(View.INVISIBLE);

                    }
                });
                // Showing a dialog on an activity that is finishing would fail at the window
                // level, so the dialog is skipped in that case.
                if (!LoginActivity.this.isFinishing()) {
                    b.show();
                }
            }
        } else {
            // A non-zero "sql_code" sends the same analytics label, but shows a different message
            // and keeps the typed password.
            tracker = ((AnalyticsSampleApp) getApplication()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("TIX_EXCEPTION")
                    .setAction("ERROR")
                    .setLabel("PWD_ERROR ")
                    .setValue(1).build());
            loadingAnimation.setVisibility(View.INVISIBLE);
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setTitle("Login Failed");
            b.setMessage("Your email and/or password authentication failed, please try again.");
            b.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
            if (!LoginActivity.this.isFinishing()) {
                b.show();
            }
        }
        // Reached only when no JSONException was thrown above.
        Log.d("Command1", command1Object.toString());

    }





    /**
     * Attaches watchers that restyle each field on every edit: empty text gets the hint style, any
     * text gets the normal style. Each change then recomputes the login button.
     */
    public void changeHintText()
    {
        hintFontColor = getResources().getColor(R.color.white);
        normalFontColor = getResources().getColor(R.color.grayCheckoutFont);

        tvEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For example, deleting the last character gives a length of 0, so the field
                // switches to 12sp white text at 0.54 alpha.
                if(editable.length() > 0){
                    tvEmail.setTextSize(normalTextSize);
                    Typeface normalType = Typeface.create(normalFontFamily, Typeface.NORMAL);
                    tvEmail.setTypeface(normalType);
                    tvEmail.setTextColor(normalFontColor);
                    tvEmail.setAlpha(1);
                }
                else{
                    tvEmail.setTextSize(hintFontSize);
                    Typeface type = Typeface.create(hintFontFamily, Typeface.NORMAL);
                    tvEmail.setTypeface(type);
                    tvEmail.setTextColor(hintFontColor);
                    tvEmail.setAlpha(hintAlpha);
                }

                sendButtonVisibility();
            }
        });

        tvPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.length() > 0){
                    tvPassword.setTextSize(normalTextSize);
                    Typeface normalType = Typeface.create(normalFontFamily, Typeface.NORMAL);
                    tvPassword.setTypeface(normalType);
                    tvPassword.setTextColor(normalFontColor);
                    tvPassword.setAlpha(1);
                }
                else{
                    tvPassword.setTextSize(hintFontSize);
                    Typeface type = Typeface.create(hintFontFamily, Typeface.NORMAL);
                    tvPassword.setTypeface(type);
                    tvPassword.setTextColor(hintFontColor);
                    tvPassword.setAlpha(hintAlpha);
                }

                sendButtonVisibility();
            }
        });
    }

    /**
     * Hides the keyboard when a release or drag lands outside the focused EditText. Web views are
     * skipped, and the event always continues to super, so normal touch handling is unchanged.
     */
    @Override
    public boolean dispatchTouchEvent (MotionEvent event) {
        View v = getCurrentFocus();
        if (v instanceof EditText && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) ) {
            if(!v.getClass().getName().startsWith("android.webkit.")) {
                int scrcoords[] = new int[2];
                v.getLocationOnScreen(scrcoords);
                // Converts the raw screen point into the coordinate space of the field's parent.
                // For example, with the field at screen x 100, a left edge of 40 and a touch at
                // raw x 90: x = 90 + 40 - 100 = 30, which is less than 40, so the touch is
                // outside.
                float x = event.getRawX() + v.getLeft() - scrcoords[0];
                float y = event.getRawY() + v.getTop() - scrcoords[1];

                // Touch outside the focused field hides the keyboard
                if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                    hideKeyboard(this);
                }
            }
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop, so the analytics library can track how long
        // the screen is visible.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_ticket_login;
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);

    }

    /**
     * FormTextCosmetics callback. It re-evaluates the button after that helper changes warning
     * icons.
     */
    @Override
    public void onFocusChanged() {
        sendButtonVisibility();
    }

    /**
     * The flag starts true, and it is cleared by any visible warning icon or any empty field. The
     * button is enabled only when the flag survives. For example, a filled email with an empty
     * password leaves it disabled.
     */
    void sendButtonVisibility() {
        boolean isBtnDisable = true;
        for (int i = 0; i < warningImagesList.size(); i++) {
            if (warningImagesList.get(i).getVisibility() == ImageView.VISIBLE) {
                isBtnDisable = false;
            }
        }
        for (int i = 0; i < editTextList.size(); i++) {
            if (editTextList.get(i).length() == 0) {
                isBtnDisable = false;
            }
        }

        if (isBtnDisable) {
            btnLogin.setBackground(getResources().getDrawable
                    (R.drawable.button_custom));
            btnLogin.setEnabled(true);
            btnLogin.setTextColor(getResources().getColor(R.color.white));
            Typeface type = Typeface.create("sans-serif-medium", Typeface.NORMAL);
            btnLogin.setTypeface(type);


        } else {
            btnLogin.setBackground(getResources().getDrawable(R.drawable.button_custom_register));
            btnLogin.setEnabled(false);
            btnLogin.setTextColor(getResources().getColor(R.color.grayCheckoutFont));
            Typeface type = Typeface.create("sans-serif-light", Typeface.NORMAL);
            btnLogin.setTypeface(type);
        }
    }

    @Override
    public void onTMServiceError() {

    }

    /**
     * Sends a screen-view hit under the given name on the application's tracker.
     */
    public void Analytics(String ScreenName) {
        // Obtain the shared Tracker instance.
        AnalyticsSampleApp application = (AnalyticsSampleApp) getApplication();
        Tracker tracker = application.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        tracker.setScreenName(ScreenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Builds the link request. It contains the primary login type and the profile id from the SSO
     * preferences, plus a nested object with the profile type, the trimmed email as that profile's
     * id, the names and the account id. All keys come from string resources.
     */
    public void linkTMProfile(Users users){
        //readSSOData
        ssoPref = getSharedPreferences(getString(R.string.sso_pref),Context.MODE_PRIVATE);
        String profileId=ssoPref.getString(getString(R.string.profileId),"");
        String email = tvEmail.getText().toString().trim();
        JSONObject object = new JSONObject();
        try{
            object.put(getString(R.string.primaryLoginType),primaryLoginType);
            object.put(getString(R.string.profileId),profileId);
            JSONObject linkedProfile = new JSONObject();
            linkedProfile.put(getString(R.string.profileType),getString(R.string.tmProfile));
            linkedProfile.put(getString(R.string.profileId),email);
            linkedProfile.put(getResources().getString(R.string.firstName),users.getName_first());
            linkedProfile.put(getResources().getString(R.string.lastName),users.getName_last());
            linkedProfile.put(getString(R.string.Acct_id),users.getAcct_id());
            object.put(getString(R.string.linkProfile),linkedProfile);

        }catch(JSONException e)
        {
            // A failed put is only logged. The request is still sent with whatever fields were
            // added before the failure.
            e.printStackTrace();
        }
        linkAccountNetworkCall(object);
    }

    private void linkAccountNetworkCall(JSONObject object) {

        // The service address is resolved through MavsTagManager from the service-name and URL
        // string resources, then POSTed through NetworkUtility.
        String service = new MavsTagManager(getApplicationContext(), getString(R.string.ZALVERIX_SSO_LINKPROFILE_SERVICE),
                getString(R.string.ZALVERIX_SSO_LINKPROFILE_URL)).initTagManager();
        NetworkUtility networkUtility = new NetworkUtility(this);

        networkUtility.hitService(service, RequestMethods.POST, object);
    }

    /**
     * Runs for any response to the link POST, without looking at serviceName or the response text.
     * It records the link data and reloads the profile data.
     */
    @Override
    public void onServiceResponse(String serviceName, String response) {
        Utils.addLinkTMdata();
        tmLinkingUtilility.initProfileData();
    }

    /**
     * Failure alert without buttons. The loader is hidden first so it does not stay over the form.
     */
    @Override
    public void displayAlert() {
        loadingAnimation.setVisibility(View.INVISIBLE);
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle("Login Error");
        b.setMessage("Your email and/or password authentication failed, please try again.");
        if (!this.isFinishing())
            b.show();
    }

    /**
     * Shows the error text exactly as it was passed in, and also logs it.
     */
    @Override
    public void displayAlert(String error) {

        Log.d("error Alert", error);
        loadingAnimation.setVisibility(View.INVISIBLE);
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle("Server Error");
        b.setMessage(error);
        if (!this.isFinishing())
            b.show();
    }
}
