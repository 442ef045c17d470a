/*
 * First sign-up step: collects an email and password, checks as the user types that the email is
 * well formed and the password long enough, and asks a remote service whether the email is already
 * registered when the email field's focus changes. The text watchers and the server reply set or
 * clear errors on the two TextInputLayouts. sendButtonVisibility then reads those errors and the
 * field contents to decide whether Next is enabled. A successful Next stores the email, password
 * and login type through static SSODataModel setters and opens CreateAccountNameActivity.
 * lastEmailChecked and isExistingEmail carry the last existence result between focus changes, so
 * the same address is not sent twice.
 */
package com.zalverix.mavs.sso;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.textfield.TextInputLayout;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.FormValidation;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.Util.NetworkUtility;
import com.zalverix.mavs.interfaces.IServiceResponse;
import com.zalverix.mavs.loading.LoadingAnimation;
import com.zalverix.mavs.sso.SSOmodel.SSODataModel;
import com.zalverix.mavs.sso.util.Transform.TextValidator;
import com.zalverix.mavs.retrofit.RequestMethods;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creating user email/password
 */
public class CreateAccountEmailActivity extends AppCompatActivity implements IServiceResponse {
    /**
     * Reference to this activity, used as the Context for toasts and the analytics stop report
     * from inside callbacks.
     */
    final CreateAccountEmailActivity currentActivity = this;
    protected LoadingAnimation loadingAnimation;
    TextView nextButton;
    EditText etEmail, etPassword;
    String email, password, emailExistsUrl;
    FormValidation formValidation = new FormValidation();
    ImageView check;
    String passwordPattern = "^(?=.*?[A-Za-z])(?=.*?[0-9]).{8,}$";
    private TextInputLayout inputLayoutEmail, inputLayoutPassword;
    private ProgressBar progressBar;
    private String SSOURL_STATIC, SSO_TAG;
    private String kSSOURL;


    /*Hide Keyboard method*/
    public static void hideKeyboard(Activity activity) {
        // Returns without doing anything when there is no activity, window or decor view.
        if (activity == null || activity.getWindow() == null || activity.getWindow().getDecorView() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //Use the decor view to get the window token.
        View view = activity.getWindow().getDecorView();
        // The 0 passes no extra flags to the hide request.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Starts false, so an invalid email shows no error until the watcher has once seen invalid
     * text. The first invalid edit only sets this flag, and later invalid edits show the error.
     */
    boolean emailFirstClick = false;
    /**
     * Trimmed email last sent to the existence check. It is reset to empty when the reply cannot
     * be parsed, so the same address is checked again on the next focus change.
     */
    private String lastEmailChecked="";
    /**
     * Holds the state last computed by sendButtonVisibility; the Next click reads it right after
     * recomputing.
     */
    private boolean isNextVisible = false;
    /**
     * True after the service reported the last checked email as registered; lets a repeated focus
     * change redisplay the error without a new request.
     */
    private boolean isExistingEmail=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account_email);

        addGoogleAnalytics(this.getResources().getString(R.string.ANALYTICS_VIEW_SIGNUP_EMAIL));
        TixAnalytics.sharedInstance().reportViewEvent(this.getResources().getString(R.string.ANALYTICS_VIEW_SIGNUP_EMAIL));

        // This screen only sets these shared flags to true and does not reset them to false.
        if(isTicketingFlowActive())
            SSODataModel.setIsTicketingFlowActive(true);

        if(isLaunchedFromSDKScreen())
            SSODataModel.setIsActivityRouteFromSDK(true);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //SSO FLOW
        SSOURL_STATIC = getString(R.string.sso_url_singlesignon);
        SSO_TAG = getString(R.string.ssoTAG);
        // Resolves the SSO URL through MavsTagManager from the SSO tag and the static URL
        // resource.
        kSSOURL = new MavsTagManager(getApplicationContext(), SSO_TAG, SSOURL_STATIC).initTagManager();

        /*********Initialize and Handle UI Components**********/
        nextButton = (TextView) findViewById(R.id.btnRegisterUser);
        etEmail = (EditText) findViewById(R.id.et_checkout_email);
        etPassword = (EditText) findViewById(R.id.et_checkout_password);
        inputLayoutEmail = (TextInputLayout) findViewById(R.id.input_layout_email);
        inputLayoutPassword = (TextInputLayout) findViewById(R.id.input_layout_password);
        progressBar = (ProgressBar) findViewById(R.id.custom_edit_text_progress_bar);
        formValidation.hideShowPassword(etPassword);
        check = (ImageView) findViewById(R.id.check);
        // Next starts disabled and is enabled only by sendButtonVisibility, once both fields hold
        // text and neither layout shows an error.
        nextButton.setEnabled(false);

        etPassword.setTypeface(Typeface.DEFAULT);
        etPassword.setTransformationMethod(new PasswordTransformationMethod());
        inputLayoutPassword.setTypeface(Typeface.DEFAULT);

        etEmail.addTextChangedListener(new TextValidator(etEmail) {
            @Override
            public void validate(TextView textView, String text) {
                // The check mark is hidden on every edit of the email.
                check.setVisibility(View.INVISIBLE);
                // While the text is invalid and emailFirstClick is false, the last branch only
                // sets the flag, so the first invalid edit shows no error and the next one does.
                // Valid text disables the error, including an "already exists" error set by
                // onServiceResponse, though isExistingEmail keeps its value.
                if (!FormValidation.isValidEmail(etEmail.getText().toString().trim()) && emailFirstClick) {
                    inputLayoutEmail.setErrorEnabled(true);
                    inputLayoutEmail.setError(getResources().getString(R.string.Error) +
                            getResources().getString(R.string.warningLoginInvalidEmailAlert));
                } else if (FormValidation.isValidEmail(etEmail.getText().toString().trim())) {
                    inputLayoutEmail.setErrorEnabled(false);
                } else {
                    emailFirstClick = true;
                }
                // Runs after the error state is updated, because sendButtonVisibility reads the
                // layout errors.
                sendButtonVisibility();
            }
        });

        //password edit text
        etPassword.addTextChangedListener(new TextValidator(etPassword) {
            @Override
            public void validate(TextView textView, String text) {
                // A trimmed length under 5 shows the error: "abcd" gets it, "abcde" clears it, and
                // an empty field also gets it.
                if (etPassword.getText().toString().trim().length() < 5) {
                    inputLayoutPassword.setErrorEnabled(true);
                    inputLayoutPassword.setError(getResources().getString(R.string.Error) +
                            getResources().getString(R.string.warningPassword));

                } else {
                    inputLayoutPassword.setErrorEnabled(false);
                }
                sendButtonVisibility();
            }
        });
        etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // hasFocus is not read, so the check runs on both gaining and losing focus. Only a
                // valid trimmed email is sent.
                if (formValidation.isValidEmail(etEmail.getText().toString().trim())) {
                    if(!lastEmailChecked.equalsIgnoreCase(etEmail.getText().toString().trim())
                            ){
                        //Rule - No need to hit API if we already called it with same email address.
                        check.setVisibility(View.GONE);
                        lastEmailChecked = etEmail.getText().toString().trim();
                        checkIfUserExists(lastEmailChecked);
                    }
                    else if(isExistingEmail) {
                        //Same email was already found to exist, so show the error again.
                        inputLayoutEmail.setError(getResources().getString(R.string.Error) +
                                getResources().getString(R.string.email_exists_warning));
                        inputLayoutEmail.setErrorEnabled(true);
                    }
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the email field had focus, clearing it runs the focus listener, which may
                // start an existence check. The button state computed next does not wait for that
                // reply.
                etEmail.clearFocus();
                etPassword.clearFocus();
                sendButtonVisibility();
                if (!isNextVisible) {
                    hideKeyboard(CreateAccountEmailActivity.this);
                    Toast.makeText(CreateAccountEmailActivity.this,getResources().getString(R.string.fix_error_warning),Toast.LENGTH_SHORT).show();
                } else {
                    // Stores the trimmed text, as validation and the existence check use.
                    email = etEmail.getText().toString().trim();
                    // The password is kept untrimmed, unlike the email.
                    password = etPassword.getText().toString();
                    // Data reaches the next screen through SSODataModel, not through Intent
                    // extras.
                    Intent i = new Intent(getApplicationContext(), CreateAccountNameActivity.class);
                    SSODataModel.setEmEmail(email);
                    SSODataModel.setEmPassword(password);
                    SSODataModel.setPrimaryLoginType(getString(R.string.email));
                    startActivity(i);

                }
            }
        });
    }

    private boolean isTicketingFlowActive(){
        // True only for a non-null, non-empty "ticketingFlow" extra; its value is not otherwise
        // read.
        return getIntent().getStringExtra("ticketingFlow")!=null
                && !getIntent().getStringExtra("ticketingFlow").isEmpty();
    }

    private boolean isLaunchedFromSDKScreen(){
        // Matches the "activityName" extra against the account manager activity name, ignoring
        // case.
        return getIntent().getStringExtra("activityName")!=null
                && getIntent().getStringExtra("activityName").equalsIgnoreCase("MavsAccountManagerActivity");
    }


    //Google analytics code
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports the stop to Google Analytics on every onStop.
        GoogleAnalytics.getInstance(currentActivity).reportActivityStop(this);  // Reporting the Activity Stop
    }

    //This is a method to check the local variable and change the state of the Next(right arrow) button
    // accordingly.
    void sendButtonVisibility() {
        // Starts enabled and then turns off if either field is empty or either layout shows error
        // text. For example, an email with an empty password leaves Next disabled.
        nextButton.setEnabled(true);
        isNextVisible = true;
        if (etPassword.getText().toString().isEmpty() ||
                etEmail.getText().toString().isEmpty()) {
            isNextVisible = false;
            nextButton.setEnabled(false);
        }

        // onServiceResponse also sets the email layout's error for a registered address, so an
        // existing email keeps Next disabled.
        if (!TextUtils.isEmpty(inputLayoutEmail.getError()) ||
                !TextUtils.isEmpty(inputLayoutPassword.getError())) {
            isNextVisible = false;
            nextButton.setEnabled(false);
        }
    }

    /**
     * Service call made to the requested url to check whether a user exists
     * with the given email address.
     *
     * @param check email address passed to service
     */
    private void checkIfUserExists(String check) {
        // The spinner stays visible until onServiceResponse or onServiceError hides it.
        progressBar.setVisibility(View.VISIBLE);

        JSONObject emailObject = new JSONObject();
        try {
            // A JSONException here is only printed, and the request is still sent.
            emailObject.put("email", check);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //SSO Flow
        emailExistsUrl = new MavsTagManager(this, "CHECK_EMAIL_EXIST", getResources().getString(R.string.check_email_exists)).initTagManager();

        // This activity is passed to NetworkUtility, and its IServiceResponse methods below handle
        // the outcome.
        new NetworkUtility(this).hitService(
                emailExistsUrl, RequestMethods.POST, emailObject);
    }

    private void disablePassword() {
        if (etPassword != null)
            etPassword.setEnabled(false);
    }

    private void enablePassword() {
        if (etPassword != null)
            etPassword.setEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onServiceResponse(String operation, String response) {
        // The password field is re-enabled on every reply.
        enablePassword();
        try {
            // Expects "message", "isTMAccountExists" and the key named by R.string.success. A
            // missing or mistyped key throws, the steps below are skipped, and the catch hides
            // the spinner.
            JSONObject emailExistsJsonObj = new JSONObject(operation);
            String message = emailExistsJsonObj.getString("message");
            Boolean isTMAccountExists = emailExistsJsonObj.getBoolean("isTMAccountExists");
            String status = emailExistsJsonObj.getString(getString(R.string.success));
            // The status is compared with the string_true resource, ignoring case. Any other
            // status shows the server-error toast and leaves the email error as it was.
            if(status.equalsIgnoreCase(getString(R.string.string_true))){
                // Not registered: clears the email error and isExistingEmail. The button is not
                // recomputed here, so Next changes on the next edit, focus event or click.
                if (!isTMAccountExists) {
                    isExistingEmail = false;
                    inputLayoutEmail.setErrorEnabled(false);
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                    // Shows the server's message as the email error. The recompute that follows
                    // disables Next, because the error is non-empty.
                    inputLayoutEmail.setError(message);
                    isExistingEmail = true;
                    sendButtonVisibility();
                }
            }
            else {
                Toast.makeText(currentActivity , getResources().getString(R.string.server_error_message), Toast.LENGTH_SHORT).show();
            }
            progressBar.setVisibility(View.INVISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
            // Clearing lastEmailChecked lets the next focus change resend the same address.
            lastEmailChecked = "";
            progressBar.setVisibility(View.INVISIBLE);
            Toast.makeText(currentActivity, getResources().getString(R.string.server_error_message), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onServiceError(String response) {
        // lastEmailChecked stays set after a network failure, so the same address is not rechecked
        // until the text changes.
        enablePassword();
        progressBar.setVisibility(View.INVISIBLE);
        Toast.makeText(getApplicationContext(),getResources().getString(R.string.server_error_message),Toast.LENGTH_SHORT).show();
    }



    public void addGoogleAnalytics(String Scenario_NAME) {
        // Obtain the shared Tracker instance.
        AnalyticsSampleApp application = (AnalyticsSampleApp) getApplication();
        // The cast requires the application to be an AnalyticsSampleApp; the tracker is the
        // application's APP_TRACKER.
        Tracker mTracker = application.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);


        // The screen name is set before sending, so the screen view hit carries it.
        mTracker.setScreenName(Scenario_NAME);
        // Send a screen view.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
