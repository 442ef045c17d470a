/*
 * Finishes account sign-up by collecting a country and, for the USA only, a five-digit zip code,
 * then posting the whole profile to a registration endpoint. onCreate copies the earlier sign-up
 * values from static SSODataModel getters and wires the country spinner, the zip validator and the
 * submit button. Every input change runs sendButtonVisibility, which keeps the submit button's
 * enabled state and isSubmitVisible in step. Submit serializes an SSOZalverixModel with Gson into
 * a JSONObject and posts it through NetworkUtility. The activity implements IServiceResponse, and
 * its two callbacks handle the reply: success saves the profile and opens checkout or the profile
 * page.
 */
package com.zalverix.mavs.sso;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.Countries;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.Util.NetworkUtility;
import com.zalverix.mavs.Util.Utils;
import com.zalverix.mavs.interfaces.IServiceResponse;
import com.zalverix.mavs.loading.LoadingAnimation;
import com.zalverix.mavs.sso.SSOmodel.SSODataModel;
import com.zalverix.mavs.accountflow.models.SignupMainModel;
import com.zalverix.mavs.sso.pojo.SSOZalverixModel;
import com.zalverix.mavs.sso.services.EncryptionIntentService;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;
import com.zalverix.mavs.sso.util.Transform.TextValidator;
import com.zalverix.mavs.ticketing.activities.checkout.CheckoutAndPayActivity;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.OrderData;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.Users;
import com.zalverix.mavs.retrofit.RequestMethods;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateAccountCountryActivity extends AppCompatActivity implements IServiceResponse {

    private final String TAG = CreateAccountCountryActivity.class.getSimpleName();

    private EditText etZipCode;
    private EditText etCountry;
    /**
     * Copied from SSODataModel in onCreate; password, names, gender, email and a non-empty dob go
     * into the request body.
     */
    private String email, password, fName, lName, dob, gender, profilePicture, fbID;
    /**
     * country holds the spinner's display text; zipCode is set only on submit and is null whenever
     * the zip field is hidden.
     */
    private String country, zipCode;
    /**
     * Derived from country through the Countries lookup, both when an item is selected and again
     * on submit.
     */
    String countryCode;
    /**
     * Set only by sendButtonVisibility and mirrors the submit button's enabled state; the submit
     * handler re-runs that method before reading it.
     */
    private boolean isSubmitVisible = false;
    String registerURL;
    private String primaryLoginType;
    /**
     * Body of the latest submit, reset to null before each build so a failed parse leaves no stale
     * request.
     */
    private JSONObject ssoJSON;
    private String kCreateProfileURL;
    private TextInputLayout inputlayouotZipCode;
    private SSOZalverixModel dataModel;
    private TextView submitButton;
    private ImageView icZip;
    private LoadingAnimation loadingAnimation;
    private Spinner spinnerCountry;

    /**
     * Checks for a null activity, window and decor view, and uses the decor view's token so the
     * keyboard closes even when no view has focus.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Falls back to the decor view when nothing is focused, so showSoftInput always gets a view.
     */
    public static void showKeyboard(Activity activity) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View focused = activity.getCurrentFocus();
            imm.showSoftInput(focused != null ? focused : activity.getWindow().getDecorView(), 0);

        }
    }

    /**
     * text is compiled as a regular expression and each match in tv becomes a link; the
     * TransformFilter ignores the matched text and always returns the fixed link, and the null
     * scheme leaves that URL unchanged.
     */
    public static void addLink(TextView tv, final String text, final String link) {
        Linkify.TransformFilter tf = new Linkify.TransformFilter() {
            @Override
            public String transformUrl(Matcher match, String url) {
                return link;
            }
        };
        Linkify.addLinks(tv, Pattern.compile(text), null, null, tf);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account_country);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Runs before any getCountryCode call made by the spinner and submit listeners set up
        // below.
        Countries.getInstance().parseCountriesJSON();

        // The loading animation is a fragment found through the framework fragment manager; it
        // stays hidden until a request is sent.
        loadingAnimation = (LoadingAnimation) this.getFragmentManager().findFragmentById(R.id.loadingAnimation);
        loadingAnimation.setVisibility(View.INVISIBLE);

        getIntent();

        // The same screen name is reported to both the Google Analytics tracker and TixAnalytics.
        addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_VIEW_SIGNUP_COUNTRY));
        TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_SIGNUP_COUNTRY));

        String createProfileURL = getString(R.string.createprofile_url_singlesignon);
        String createProfileTAG = getString(R.string.cpTAG);

        MavsTagManager tagManager = new MavsTagManager(getApplicationContext(), createProfileTAG, createProfileURL);
        kCreateProfileURL = tagManager.initTagManager();

        email = SSODataModel.getEmEmail();
        primaryLoginType = SSODataModel.getPrimaryLoginType();
        password = SSODataModel.getEmPassword();
        fName = SSODataModel.getEmFirstName();
        lName = SSODataModel.getEmLastName();
        dob = SSODataModel.getEmDOB();
        gender = SSODataModel.getEmGender();
        profilePicture = SSODataModel.getEmProfilePicture();
        fbID = SSODataModel.getFbID();

        etZipCode = (EditText) findViewById(R.id.etZipCode);
        etCountry = (EditText) findViewById(R.id.etCountry);
        spinnerCountry = (Spinner) findViewById(R.id.spinnerCountry);

        submitButton = (TextView) findViewById(R.id.btnRegisterUser);

        inputlayouotZipCode = (TextInputLayout) findViewById(R.id.input_layout_zipCode);
        icZip = (ImageView) findViewById(R.id.ic_zip);
        TextView termsView = (TextView) findViewById(R.id.tvTermsAndC);

        String termsAndCondition = getResources().getString(R.string.termasAndContent);
        String termsUrl = getResources().getString(R.string.TOfUUrl);
        // termsPtr and privacyPtr are turned back into their source strings with toString, and
        // addLink compiles them again, so the same pattern text is matched.
        Pattern termsPtr = Pattern.compile(getResources().getString(R.string.termsPattern));

        String privacyUrl = getResources().getString(R.string.privacyPolicyUrl);
        Pattern privacyPtr = Pattern.compile(getResources().getString(R.string.privacyPattern));

        // The text must be set before addLink, because Linkify only scans the text the view
        // already holds; each addLink call adds spans for its own pattern.
        termsView.setText(termsAndCondition);
        addLink(termsView, privacyPtr.toString(), privacyUrl);
        addLink(termsView, termsPtr.toString(), termsUrl);

        // Sets the initial button state; with both fields empty, either branch of
        // sendButtonVisibility disables it.
        sendButtonVisibility();

        // The spinner is invisible, so tapping the read-only-looking country field opens its
        // dropdown instead.
        etCountry.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             spinnerCountry.performClick();
                                         }
                                     });

        // Runs on each zip change. Any length other than five, including empty, sets an error. For
        // example, "1234" leaves the error set and the button disabled, while "12345" clears it
        // and enables the button.
        etZipCode.addTextChangedListener(new TextValidator(etZipCode) {
            @Override
            public void validate(TextView textView, String text) {
                if (etZipCode.getText().length() != 5) {
                    inputlayouotZipCode.setErrorEnabled(true);
                    inputlayouotZipCode.setError(getResources().getString(R.string.Error) + getResources().getString(R.string.warningInvalidZipCode));
                } else {
                    inputlayouotZipCode.setErrorEnabled(false);
                }

                // Must follow the error update, because sendButtonVisibility decides from
                // getError, which is null once the error is disabled.
                sendButtonVisibility();

            }
        });

        // Entries come from the countries_array resource; the chosen text is shown in etCountry
        // rather than in the hidden spinner.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.countries_array, R.layout.signup_spinner_country_item);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinnerCountry.setAdapter(adapter);
        spinnerCountry.setVisibility(View.INVISIBLE);
        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // A Spinner also reports its first selection once laid out, so country and
                // etCountry hold the first array entry without a tap.
                country = spinnerCountry.getSelectedItem().toString();
                etCountry.setText(country);

                // The match is case-insensitive against the usa string resource; any other country
                // hides the zip field and its icon and clears its error.
                if (country.equalsIgnoreCase(getResources().getString(R.string.usa))) {
                    inputlayouotZipCode.setVisibility(View.VISIBLE);
                    icZip.setVisibility(View.VISIBLE);

                } else {
                    inputlayouotZipCode.setVisibility(View.GONE);
                    inputlayouotZipCode.setErrorEnabled(false);
                    icZip.setVisibility(View.GONE);

                }

                // The zip field's visibility decides which branch of sendButtonVisibility applies,
                // so the button state is recomputed after every change.
                sendButtonVisibility();

                countryCode = Countries.getInstance().getCountryCode(country);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Only restores the hint; country and countryCode keep their last values.
                String check = getString(R.string.Country);
                etCountry.setHint(check);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rechecks the inputs at the moment of the tap instead of trusting the last
                // recorded state.
                sendButtonVisibility();
                closeKeyboard();

                if (isSubmitVisible) {

                    // The zip is sent only while its field is visible; Gson leaves null fields out
                    // by default, so a hidden zip adds no zipcode key.
                    if (inputlayouotZipCode.getVisibility() == View.VISIBLE) {
                        zipCode = etZipCode.getText().toString();
                    } else {
                        zipCode = null;
                    }

                    countryCode = Countries.getInstance().getCountryCode(country);

                    dataModel = new SSOZalverixModel();
                    dataModel.setPassword(password);
                    dataModel.setFirstName(fName);
                    dataModel.setLastName(lName);
                    dataModel.setGender(gender);
                    dataModel.setCountry(countryCode);
                    dataModel.setZipcode(zipCode);

                    if (dob != null && !dob.isEmpty()) {
                        dataModel.setDOB(dob);
                    }

                    dataModel.setEmail(email);

                    GsonBuilder gsonBuilder = new GsonBuilder();
                    Gson gson = gsonBuilder.create();

                    // NetworkUtility takes a JSONObject, so the Gson string is parsed again; if
                    // parsing fails, the stack trace is printed, the animation stays hidden and
                    // nothing is posted.
                    String json = gson.toJson(dataModel);

                    ssoJSON = null;

                    if (json != null) {
                        try {
                            ssoJSON = new JSONObject(json);
                            loadingAnimation.setVisibility(View.VISIBLE);
                            postItToServer(ssoJSON);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } else {

                    // Closes the keyboard, shows a toast and marks the zip field with the
                    // invalid-zip error.
                    hideKeyboard(CreateAccountCountryActivity.this);

                    Toast.makeText(CreateAccountCountryActivity.this, getResources().getString(R.string.fix_error_warning), Toast.LENGTH_SHORT).show();
                    inputlayouotZipCode.setErrorEnabled(true);
                    inputlayouotZipCode.setError(getResources().getString(R.string.Error) + getResources().getString(R.string.warningInvalidZipCode));

                }
            }
        });
    }

    /**
     * The endpoint is looked up on each submit through the CREATE_MAM_ACCOUNT container, kept in
     * registerURL, and the JSON is sent as the POST body.
     */
    private void postItToServer(JSONObject jsonObject) {
        String kRegisterUser = getResources().getString(R.string.create_mam_account);
        registerURL = initTagManager(kRegisterUser, "CREATE_MAM_ACCOUNT");

        NetworkUtility networkUtility = new NetworkUtility(this);
        networkUtility.hitService(registerURL, RequestMethods.POST, jsonObject);
    }

    @Override
    public void onServiceResponse(String response, String responseFrom) {
        // Hidden first, so every outcome below, including an exception, clears the spinner.
        loadingAnimation.setVisibility(View.INVISIBLE);

        try {
            JSONObject jsonResponse = new JSONObject(response);
            // Android's getString also accepts a JSON boolean and returns "true" or "false"; a
            // missing key or a body that is not JSON falls to the catch below.
            String isTMCreated = jsonResponse.getString("isTMCreated");
            if (isTMCreated.equalsIgnoreCase("true")) {
                addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_CREATEACCOUNT), getResources().getString(R.string.ANALYTICS_VIEW_SIGNUP_COUNTRY));
                TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_VIEW_SIGNUP_COUNTRY), getResources().getString(R.string.ANALYTICS_TAP_CREATEACCOUNT));
                // The order matters: the profile must be saved before launchPaymentActivity reads
                // it back through getProfileObject.
                Utils.setTMInfo(password);
                startService(new Intent(getApplicationContext(), EncryptionIntentService.class));
                SSOPreference.getInstance().saveProfileData(jsonResponse);
                // Chooses checkout when ticketing is active, otherwise the profile page.
                if (SSODataModel.isIsTicketingFlowActive()) {
                    launchPaymentActivity();
                } else {
                    Intent intent = new Intent(this, ProfilePageActivityV2.class);
                    // NEW_TASK together with CLEAR_TASK removes the whole sign-up back stack, so
                    // Back cannot return to this form.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();

                }
            } else if (isTMCreated.equalsIgnoreCase("false")) {
                String message = jsonResponse.getString("message");
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.d("Exception", "Exception");
            Toast.makeText(this, getResources().getString(R.string.server_error_message), Toast.LENGTH_SHORT).show();
        }
    }

    private void launchPaymentActivity() {
        // Expects a stored profile. A missing profile or a null account id throws here, and the
        // catch in onServiceResponse shows the server error message.
        SignupMainModel profileObject = SSOPreference.getInstance().getProfileObject();
        Users user = new Users();
        // The same tmHandleId, as a string, goes into Users, into the static OrderData.USER_ID and
        // into the ACCT_ID preference.
        user.setAcct_id(profileObject.getData().getTmHandleId().toString());
        user.setName_first(profileObject.getData().getFirstName());
        user.setName_last(profileObject.getData().getLastName());
        user.setEmail(profileObject.getData().getEmail());
        user.setCountry(profileObject.getData().getCountry());
        OrderData.USER_ID = profileObject.getData().getTmHandleId().toString();
        //Saving the profile Data
        SharedPreferences userPreferences = getSharedPreferences("USER_LOGIN_SHARD_PREF", MODE_PRIVATE);
        SharedPreferences.Editor userEdit = userPreferences.edit();
        userEdit.putString("FIRST_NAME", profileObject.getData().getFirstName());
        userEdit.putString("LAST_NAME", profileObject.getData().getLastName());
        userEdit.putString("ACCT_ID", profileObject.getData().getTmHandleId().toString());
        userEdit.putString("COUNTRY", profileObject.getData().getCountry());
        userEdit.putString("EMAIL", profileObject.getData().getEmail());
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // checkout can read them right away.
        userEdit.apply();

        Intent intent = new Intent(this, CheckoutAndPayActivity.class);
        intent.putExtra("users", user);
        intent.putExtra("intentSource", "LoginActivity");
        // CLEAR_TOP removes any activities above an existing CheckoutAndPayActivity instead of
        // stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onServiceError(String responseCode) {
        Toast.makeText(this, getResources().getString(R.string.server_error_message), Toast.LENGTH_SHORT).show();
        loadingAnimation.setVisibility(View.INVISIBLE);
    }

    /**
     * Sends a TAP event with value 1; the application context must be an AnalyticsSampleApp, or
     * the cast throws.
     */
    public void addGoogleAnalytics(String label, String category) {
        Tracker tracker = ((AnalyticsSampleApp) getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction("TAP")
                .setLabel(label)
                .setValue(1)
                .build());
    }

    public void addGoogleAnalytics(String screenName) {
        // Get tracker.
        Tracker tracker = ((AnalyticsSampleApp) getApplication()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        // The screen name is stored on the shared tracker, so later hits from the same tracker
        // also carry it.
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Starts from true and clears the flag on any failed check. With the zip visible, both fields
     * need an empty error and non-empty text. Otherwise the trimmed country text must be longer
     * than one character, so "US" passes and "A" fails.
     */
    void sendButtonVisibility() {
        isSubmitVisible = true;
        if (inputlayouotZipCode.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(inputlayouotZipCode.getError()) && !etZipCode.getText().toString().isEmpty()) {
                submitButton.setEnabled(true);
            } else {
                isSubmitVisible = false;
                submitButton.setEnabled(false);
            }
        } else {
            if (etCountry.getText().toString().trim().length() > 1) {
                submitButton.setEnabled(true);
            } else {
                isSubmitVisible = false;
                submitButton.setEnabled(false);
            }
        }

    }

    /**
     * Builds a new MavsTagManager on every call and returns whatever its initTagManager resolves.
     */
    public String initTagManager(String key, String containerName) {

        MavsTagManager mavsTagManager = new MavsTagManager(this, containerName, key);
        return mavsTagManager.initTagManager();
    }

    /**
     * Sends one TAP event to the Google Analytics tracker and reports it to TixAnalytics as well.
     */
    public void reportEvent(String eventCategory, String eventLabel) {

        AnalyticsSampleApp application = (AnalyticsSampleApp) getApplicationContext();
        Tracker tracker = application.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(eventCategory)
                .setAction("TAP")
                .setLabel(eventLabel)
                .setValue(1)
                .build());
        TixAnalytics.sharedInstance().reportTapEvent(eventLabel, eventCategory);
    }

    /**
     * getCurrentFocus can return null; the resulting exception is swallowed, and then the keyboard
     * is left open, unlike hideKeyboard, which uses the decor view.
     */
    private void closeKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            View view = getCurrentFocus();
            // Find the currently focused view, so we can grab the correct window token from it.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception ignored) {
        }
    }

}
