/*
 * Second sign-up step: collects the first and last name, marks a name of exactly one non-space
 * character as an error while typing, and enables Next only when both fields are non-empty and
 * neither layout shows an error. Next re-checks that each trimmed name has at least two
 * characters. It then stores the untrimmed names in SSODataModel, alongside the email data stored
 * by the previous screen, and opens CreateAccountBDActivity. On creation a screen view is reported
 * to both Google Analytics and TixAnalytics.
 */
package com.zalverix.mavs.sso;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.textfield.TextInputLayout;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.sso.SSOmodel.SSODataModel;
import com.zalverix.mavs.sso.util.Transform.TextValidator;
import com.zalverix.mavs.ticketing.events.IFieldValidationEvent;

/**
 * Implements IFieldValidationEvent so that onFocusChanged can recompute the Next state.
 */
public class CreateAccountNameActivity extends AppCompatActivity implements IFieldValidationEvent{

    EditText etFirstName, etLastName;
    String fName, lName;
    TextView nextButton;
    private TextInputLayout inputLayoutFName, inputLayoutLName;

    /*Hide Keyboard method*/
    public static void hideKeyboard(Activity activity) {
        // Does nothing when the activity, its window or its decor view is missing.
        if (activity == null || activity.getWindow() == null || activity.getWindow().getDecorView() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //Use the decor view to get the window token.
        View view = activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account_name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        nextButton = (TextView) findViewById(R.id.btnRegisterUser);
        etFirstName = (EditText) findViewById(R.id.et_fName);
        etLastName = (EditText) findViewById(R.id.et_lName);
        inputLayoutFName = (TextInputLayout) findViewById(R.id.input_layout_fName);
        inputLayoutLName = (TextInputLayout) findViewById(R.id.input_layout_lName);
        // Disabled until sendButtonVisibility sees both names filled and no errors.
        nextButton.setEnabled(false);
        addGoogleAnalytics(this.getResources().getString(R.string.ANALYTICS_VIEW_SIGNUP_NAME));
        TixAnalytics.sharedInstance().reportViewEvent(this.getResources().getString(R.string.ANALYTICS_VIEW_SIGNUP_NAME));

        //Next Button
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                etFirstName.clearFocus();
                etLastName.clearFocus();
                // Recomputes the button state before the stricter length check below.
                sendButtonVisibility();
                // Checked again at click time on trimmed text. Each name must be at least 2
                // characters: "Al" passes and "A" does not.
                if(etFirstName.getText().toString().trim().length()<=1
                        || etLastName.getText().toString().trim().length()<=1) {
                    hideKeyboard(CreateAccountNameActivity.this);
                    Toast.makeText(CreateAccountNameActivity.this,getResources().getString(R.string.fix_error_warning),Toast.LENGTH_SHORT).show();
                }
                else{
                    // The untrimmed text is stored, so leading or trailing spaces pass through to
                    // the data model.
                    fName = etFirstName.getText().toString();
                    lName = etLastName.getText().toString();
                    Intent i = new Intent(getApplicationContext(),CreateAccountBDActivity.class);

                    //Save Data in Data Model
                    SSODataModel.setEmFirstName(fName);
                    SSODataModel.setEmLastName(lName);
                    // With CLEAR_TOP, if CreateAccountBDActivity is already in the task, the
                    // activities above it are finished instead of a new copy being stacked on
                    // them.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);

                }

            }
        });
        etFirstName.addTextChangedListener(new TextValidator(etFirstName) {
            @Override
            public void validate(TextView textView, String text) {
                // The error shows only for a trimmed length of exactly 1: "A" shows it, while ""
                // and "Al" clear it. An empty field therefore has no error but keeps Next disabled
                // through the empty check. "   " has no error and counts as filled, so it enables
                // Next, and the click's trimmed check then rejects it.
                if(etFirstName.getText().toString().trim().length()<2
                        && etFirstName.getText().toString().trim().length()>=1){
                    inputLayoutFName.setErrorEnabled(true);
                    inputLayoutFName.setError(getResources().getString(R.string.Error) +
                            getResources().getString(R.string.warningFirstName));
                }
                else{
                    inputLayoutFName.setErrorEnabled(false);
                }
                sendButtonVisibility();
            }
        });
        etLastName.addTextChangedListener(new TextValidator(etLastName) {
            @Override
            public void validate(TextView textView, String text) {
                // Same rule as the first name: only a trimmed length of 1 is marked as an error.
                if(etLastName.getText().toString().trim().length()<2
                        && etLastName.getText().toString().trim().length()>=1){
                    inputLayoutLName.setErrorEnabled(true);
                    inputLayoutLName.setError(getResources().getString(R.string.Error) +
                            getResources().getString(R.string.warningLastName));
                }
                else{
                    inputLayoutLName.setErrorEnabled(false);
                }
                sendButtonVisibility();
            }
        });
    }

    //This is a method to check the state of local variable and change the Next(right arrow) button visibility
    // accordingly.

    void sendButtonVisibility() {
        // Starts enabled, then disables for an empty raw field or any error text. The raw text is
        // not trimmed, so "  " counts as filled here and is caught only by the click check.
        nextButton.setEnabled(true);
        if (etLastName.getText().toString().isEmpty() ||
                etFirstName.getText().toString().isEmpty()){
            nextButton.setEnabled(false);
        }
        if(!TextUtils.isEmpty(inputLayoutFName.getError()) ||
                !TextUtils.isEmpty(inputLayoutLName.getError())){
            nextButton.setEnabled(false);
        }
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
    public void onFocusChanged() {
        // Recomputes the Next state whenever this event fires.
        sendButtonVisibility();
    }


    public void addGoogleAnalytics(String Scenario_NAME) {
        // Obtain the shared Tracker instance.
        AnalyticsSampleApp application = (AnalyticsSampleApp) getApplication();
        // Tracker from the application's APP_TRACKER; the screen name is set before the view hit
        // is sent so the hit carries it.
        Tracker mTracker = application.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);

        mTracker.setScreenName(Scenario_NAME);
        // Send a screen view.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
