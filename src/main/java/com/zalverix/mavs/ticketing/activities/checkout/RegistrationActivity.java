/*
 * Validates the form in register, then sends Customer_Add through a new TMService with this
 * activity as both result and alert listener. It waits for TMService to call back onPostExecute,
 * onTMServiceError or one of the displayAlert methods. register saves email and password in fields
 * because onPostExecute, which runs later, needs them to start LoginOnRegistration. Only the
 * profile flow registers this activity as the ITMLogin, so onLoginSuccess, which ends the screen
 * with RESULT_OK, fires only there. The loading animation is shown just before the request and
 * hidden by the error, alert and login-success callbacks.
 */
package com.zalverix.mavs.ticketing.activities.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.FormValidation;
import com.zalverix.mavs.Util.MavsNetworkConnection;
import com.zalverix.mavs.loading.LoadingAnimation;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.Users;
import com.zalverix.mavs.ticketing.events.IDisplayAlert;
import com.zalverix.mavs.ticketing.events.ITMLogin;
import com.zalverix.mavs.ticketing.events.ITMServiceEvent;
import com.zalverix.mavs.ticketing.services.TMService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates a ticket account for the checkout sign-in (LoginActivity's register button): the ticket
 * service's Customer_Add with names, email and PIN, then LoginOnRegistration signs the new account in.
 * Opened with the profileActivity extra (for a result), the signed-in user goes back to the caller as
 * the "users" extra; otherwise LoginOnRegistration goes on to checkout.
 */
public class RegistrationActivity extends AppCompatActivity implements ITMServiceEvent, ITMLogin, IDisplayAlert {

    /**
     * Key of the intent extra that switches on the profile flow; see isProfileFlow.
     */
    final String PROFILE_ACTIVITY = "profileActivity";
    /**
     * Same minimum as the sign-in form, which warns below 7 characters.
     */
    private static final int MIN_PASSWORD_LENGTH = 7;
    EditText etFirstName, etLastName, etEmail, etPassword;
    Button btnRegister;
    TMService tmService;
    private LoadingAnimation loadingAnimation;
    /**
     * Hold the last submitted values until onPostExecute; a second tap overwrites them.
     */
    private String email, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_registration);
        etFirstName = findViewById(R.id.etRegistrationFirstName);
        etLastName = findViewById(R.id.etRegistrationLastName);
        etEmail = findViewById(R.id.etRegistrationEmail);
        etPassword = findViewById(R.id.etRegistrationPassword);
        btnRegister = findViewById(R.id.btnRegistrationSubmit);
        // The layout must contain this fragment, since findFragmentById returns null otherwise and
        // the next line would throw.
        loadingAnimation = (LoadingAnimation) getFragmentManager().findFragmentById(R.id.registrationLoadingAnimation);
        loadingAnimation.setVisibility(View.INVISIBLE);
        loadingAnimation.setLoadingText("Creating your account");

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                register();
            }
        });
    }

    private boolean isProfileFlow() {
        // A missing or empty extra means the checkout flow; any other value, such as "true", means
        // the profile flow.
        return getIntent().getStringExtra(PROFILE_ACTIVITY) != null && !getIntent().getStringExtra(PROFILE_ACTIVITY).isEmpty();
    }

    /**
     * Sends Customer_Add when both names are filled, the email is valid and the password long
     * enough; otherwise only a toast.
     */
    private void register() {
        String firstName = etFirstName.getText().toString().trim();
        String lastName = etLastName.getText().toString().trim();
        email = etEmail.getText().toString().trim();
        // The password is not trimmed, so spaces count toward the minimum: "abc def" has 7
        // characters and passes, and the spaces are sent in the PIN.
        password = etPassword.getText().toString();
        if (firstName.isEmpty() || lastName.isEmpty() || !FormValidation.isValidEmail(email)
                || password.length() < MIN_PASSWORD_LENGTH) {
            Toast.makeText(this, getString(R.string.registration_fill_fields), Toast.LENGTH_LONG).show();
            return;
        }
        // With no connection register just returns, sending no request and leaving the spinner
        // hidden.
        if (MavsNetworkConnection.checkConnection(getApplicationContext())) {
            JSONObject customer = new JSONObject();
            try {
                customer.put("name_first", firstName);
                customer.put("name_last", lastName);
                customer.put("email", email);
                customer.put("pin", password);
            } catch (JSONException e) {
                // A failed put abandons the attempt after the stack trace, with no message to the
                // user.
                e.printStackTrace();
                return;
            }
            // Shown before execute so it covers the whole asynchronous call.
            loadingAnimation.setVisibility(View.VISIBLE);
            tmService = new TMService("Customer_Add", customer);
            // Both listeners are attached before execute so they are in place when TMService
            // reports back.
            tmService.setAlertListener(this);
            tmService.addListener(this);
            tmService.execute();
        }
    }

    /**
     * command1 sql_code and result "0" mean the account was made; it is then signed in with the
     * same email and PIN. Anything else shows the failure alert.
     */
    @Override
    public void onPostExecute(Object result, String callType, JSONObject jsonObject) throws JSONException {
        // getJSONObject throws JSONException when command1 is absent, and that exception leaves
        // this method as declared. For a missing sql_code or result key, optString returns a
        // default that is not "0", so the alert follows.
        JSONObject command1 = jsonObject.getJSONObject("command1");
        if (command1.optString("sql_code").equals("0") && command1.optString("result").equals("0")) {
            LoginOnRegistration loginOnRegistration = new LoginOnRegistration(this, email, password);
            if (isProfileFlow()) {
                loginOnRegistration.setITMLogin(this);
            }
            loginOnRegistration.loginUser();
        } else {
            displayAlert();
        }
    }

    @Override
    public void onLoginSuccess(Users userObj) {
        loadingAnimation.setVisibility(View.INVISIBLE);
        Intent intent = new Intent();
        intent.putExtra("users", userObj);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onTMServiceError() {
        loadingAnimation.setVisibility(View.INVISIBLE);
    }

    @Override
    public void displayAlert() {
        loadingAnimation.setVisibility(View.INVISIBLE);
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle("Registration Failed");
        b.setMessage(getString(R.string.registration_failed));
        b.setPositiveButton("OK", null);
        // Showing a dialog on a finishing activity can throw a window token error, so the dialog
        // is skipped then.
        if (!isFinishing()) {
            b.show();
        }
    }

    @Override
    public void displayAlert(String error) {
        loadingAnimation.setVisibility(View.INVISIBLE);
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        // No button is set; the dialog is cancelable by default, so back or an outside tap closes
        // it.
        b.setTitle("Server Error");
        b.setMessage(error);
        if (!isFinishing()) {
            b.show();
        }
    }
}
