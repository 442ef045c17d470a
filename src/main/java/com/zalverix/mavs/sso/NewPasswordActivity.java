/*
 * Lets a user replace a temporary password with a new one and sends it to a password-reset
 * service. onCreate records analytics, gets the reset URL from MavsTagManager, reads the email and
 * temporary password from the launching intent, shows an explanatory dialog, and wires up a text
 * watcher and the reset button. The password layout's error and the isNextVisible flag hold the
 * validation state, which sendButtonVisibility recomputes after every edit and every click. When
 * the click passes its checks, email and password are posted through NetworkUtility, and the reply
 * is handled by this activity's IServiceResponse methods. A data flag matching the resource's true
 * string opens the home screen.
 */
package com.zalverix.mavs.sso;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.textfield.TextInputLayout;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.FormValidation;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.Util.NetworkUtility;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.interfaces.IServiceResponse;
import com.zalverix.mavs.sso.util.Transform.TextValidator;
import com.zalverix.mavs.retrofit.RequestMethods;

import org.json.JSONException;
import org.json.JSONObject;

public class NewPasswordActivity extends AppCompatActivity implements IServiceResponse {

    FormValidation formValidation = new FormValidation();
    /**
     * Needs at least one ASCII letter and one digit anywhere, and eight or more characters in
     * total; for example "abcdefg1" matches, while "abcdefgh" fails the digit lookahead.
     */
    String passwordPattern = "^(?=.*?[A-Za-z])(?=.*?[0-9]).{8,}$";
    private TextInputLayout inputLayoutPassword;
    private EditText etPassword;
    /**
     * Written only by sendButtonVisibility; the click handler reads it to decide whether to
     * submit.
     */
    private boolean isNextVisible = false;
    /**
     * Result of comparing the typed text with the temporary password at click time; when true, the
     * request is not sent and a toast is shown instead.
     */
    private boolean isSamePassword = false;
    Button resetButton;
    private String resetPassURL;
    private String password, email;

    /**
     * Closes the soft keyboard using the decor view's window token, and does nothing when the
     * activity, its window or its decor view is null.
     */
    public static void hideKeyboard(Activity activity) {

        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_password);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_VIEW_RESETPASSWORD));
        TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_RESETPASSWORD));

        String resetUrl = getString(R.string.resetpass_url_singlesignon);
        String tagName = getString(R.string.resetTAG);
        MavsTagManager tagManager = new MavsTagManager(getApplicationContext(), tagName, resetUrl);
        // Read later by hitResetService, so it is set before any click handler can run.
        resetPassURL = tagManager.initTagManager();

        Intent intent = getIntent();
        // The extra keys come from string resources and must match the keys the launching screen
        // used.
        email = intent.getStringExtra(getString(R.string.email));
        String tempPassword = intent.getStringExtra(getString(R.string.tempPassword));

        etPassword = findViewById(R.id.et_checkout_password);
        etPassword.setTypeface(Typeface.DEFAULT);
        etPassword.setTransformationMethod(new PasswordTransformationMethod());
        inputLayoutPassword = findViewById(R.id.input_layout_password);
        resetButton = findViewById(R.id.tvResetBtn);

        formValidation.hideShowPassword(etPassword);

        // Both dialog buttons just dismiss the dialog
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(NewPasswordActivity.this);
        builder.setTitle(getString(R.string.Reset_Password));
        builder.setMessage(getResources().getString(R.string.new_password_msg));
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.Ok),dialogClickListener);
        builder.setNegativeButton(getString(R.string.Cancel),dialogClickListener);
        // Shown every time onCreate runs, including when a configuration change recreates the
        // activity.
        AlertDialog dialog = builder.create();
        dialog.show();

        etPassword.addTextChangedListener(new TextValidator(etPassword) {
            @Override
            public void validate(TextView textView, String text) {

                // The length check trims but the pattern test uses the raw text. "abc" shows the
                // error, "abc12345" clears it, and an empty field shows no error, though
                // sendButtonVisibility still disables the button.
                if(etPassword.getText().toString().trim().length()>=1 && !etPassword.getText().toString().matches(passwordPattern)){
                    inputLayoutPassword.setErrorEnabled(true);
                    inputLayoutPassword.setError(getResources().getString(R.string.Error) + getResources().getString(R.string.warningPassword));
                }else{
                    // With error mode off, getError returns null, and sendButtonVisibility relies
                    // on that to treat the field as valid.
                    inputLayoutPassword.setErrorEnabled(false);
                }
                // Must run after the error state above is updated, because it reads the layout's
                // error.
                sendButtonVisibility();
            }
        });


        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPassword.clearFocus();
                password= etPassword.getText().toString();

                if(tempPassword.equals(password)){
                    isSamePassword = true;
                }
                else{
                    isSamePassword = false;
                }
                // Rechecked before branching so the decision uses the current text and error
                // state, not the state from the last edit.
                sendButtonVisibility();

                // The same-password check is tested before validity, so reusing the temporary
                // password shows its own toast even when the text matches the pattern.
                if(isSamePassword) {
                    hideKeyboard(NewPasswordActivity.this);
                    Toast.makeText(NewPasswordActivity.this, getResources().getString(R.string.samePassworderror), Toast.LENGTH_SHORT).show();
                }
                else if(isNextVisible) {
                    password= etPassword.getText().toString();
                    hitResetService(email, password);
                }else{
                    hideKeyboard(NewPasswordActivity.this);
                    Toast.makeText(NewPasswordActivity.this, getResources().getString(R.string.fix_error_warning), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /*
     *Hit reset pass service for new password
     * @param email email entered
     * */
    private void hitResetService(String email, String password) {
        // Body keys come from string resources. A JSONException here is only printed, and the
        // request is still sent with whatever fields were added.
        JSONObject postData = new JSONObject();
        try {
            postData.put(getString(R.string.profileId), email);
            postData.put(getString(R.string.password), password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkUtility networkUtility = new NetworkUtility(NewPasswordActivity.this);
        networkUtility.hitService(resetPassURL, RequestMethods.POST, postData);
    }


    /**
     * The button is enabled only when the field is non-empty and the layout shows no error. The
     * flag is reset on every call and then narrowed by the checks below.
     */
    void sendButtonVisibility(){
        // Starts as allowed, and each check can only switch it off. For example, "" fails the
        // first check and "abc" fails the error check, so both leave the button disabled.
        isNextVisible = true;
        resetButton.setEnabled(true);

        if (etPassword.getText().toString().isEmpty()) {
            isNextVisible = false;
            resetButton.setEnabled(false);
        }
        if(!TextUtils.isEmpty(inputLayoutPassword.getError())){
            isNextVisible = false;
            resetButton.setEnabled(false);
        }
    }



    @Override
    public void onServiceResponse(String response, String requestFor) {
        try {
            // If the reply is not JSON or has no success field, a JSONException is thrown and the
            // catch below shows the generic toast.
            JSONObject resObj = new JSONObject(response);
            String isSuccess = resObj.getString(getString(R.string.success));
            if (isSuccess.equalsIgnoreCase(getString(R.string.string_true))) {

                if(resObj.has(getString(R.string.data))){

                    // Read with getString, so a non-string data value is turned into text before
                    // the case-insensitive comparison.
                    String isResetPassword = resObj.getString(getString(R.string.data));
                    if(isResetPassword.equalsIgnoreCase(getString(R.string.string_true))){
                        Intent intent = new Intent(NewPasswordActivity.this, HomeActivityV2.class);
                        // Opens the home screen with NEW_TASK and CLEAR_TOP, and finish then
                        // removes this screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                    else {
                        Toast.makeText(this, getResources().getString(R.string.server_error_message), Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(this, getResources().getString(R.string.server_error_message), Toast.LENGTH_SHORT).show();
                }

            }
            else {
                Toast.makeText(this, getResources().getString(R.string.server_error_message), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.server_error_message), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onServiceError(String error) {
        // The error text is not shown; every network failure gives the same generic message.
        Toast.makeText(this, getResources().getString(R.string.server_error_message), Toast.LENGTH_SHORT).show();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Handles the toolbar up arrow enabled in onCreate by treating it as a back press.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void addGoogleAnalytics(String OrderValStr) {

        // Obtain the shared Tracker instance.
        AnalyticsSampleApp application = (AnalyticsSampleApp) getApplication();
        // The cast only works when the application class is AnalyticsSampleApp; with any other
        // class it throws ClassCastException.
        Tracker mTracker = application.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        mTracker.setScreenName(OrderValStr);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }
}
