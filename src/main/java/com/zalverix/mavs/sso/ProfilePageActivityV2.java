/*
 * Shows the signed-in user's cached profile in editable fields, checks edits, and posts changes to
 * a profile update service; it also offers logout and links to tickets and rewards. onCreate reads
 * the profile from SSOPreference, builds the views and gender maps, fills the fields, attaches
 * validators and listeners, and may then request a fresh profile. The text validators, the date
 * picker and the spinner listener all write one shared flag, areValidationIssuesFixed, and toggle
 * the Save button. Save's enabled state also serves as the unsaved-changes signal for back
 * navigation. Network results return through onServiceResponse: responses tagged "GET_PROFILE" are
 * profile refreshes, and any other response is read as an update result. Logout clears stored
 * session data and registers the device again, and userRegistered then routes to sign-in or home
 * according to didErrorOccur.
 */
package com.zalverix.mavs.sso;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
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

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.TicketMasterSDK.TMActivity;
import com.zalverix.mavs.Util.Countries;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.Util.NetworkUtility;
import com.zalverix.mavs.Util.Utils;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.geofencing.interfaces.IRegisterUser;
import com.zalverix.mavs.geofencing.services.RegisterUser;
import com.zalverix.mavs.interfaces.IServiceResponse;
import com.zalverix.mavs.loading.LoadingAnimation;
import com.zalverix.mavs.accountflow.models.SignupMainModel;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;
import com.zalverix.mavs.sso.util.Transform.TextValidator;
import com.zalverix.mavs.retrofit.RequestMethods;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the item listener for both spinners, the IRegisterUser callback target after logout,
 * and the IServiceResponse receiver for every NetworkUtility request started here.
 */
public class ProfilePageActivityV2 extends AppCompatActivity implements IRegisterUser, AdapterView.OnItemSelectedListener, IServiceResponse {
    /**
     * Cached profile, read once in onCreate. A refreshed profile saved by the "GET_PROFILE"
     * response goes into SSOPreference and is not read back into this field.
     */
    SignupMainModel datalist;

    EditText etFirstName;
    EditText etLastName;
    TextView tvName;
    EditText etZipCode;
    TextView tvEmail;
    TextView tvLogout;
    Spinner countrySpinner;
    String firstName;
    String lastName;
    /**
     * Service-format birth date built by updateLabel as year, dash, two-digit month, dash,
     * two-digit day. If it is still null at save time, collectDataFromFields falls back to the
     * field's display text.
     */
    String dob;
    String gender;
    String country;
    String nameFirstChar;
    String nameLastChar;
    String zipCode;
    Button btnCheckRewards;
    Button btnSave;
    Button btnViewTickets;
    TextView tvProfileInitials;
    TextView labelZipCode;
    ImageView ivBackBtn;
    EditText etDob;
    Spinner spinnerGender;
    EditText etAccountId;
    String createSKIAccountUrl;
    /**
     * Body of the last update request. onServiceResponse reads firstName and lastName from it and
     * persists it on success, so it must be set before the update response arrives.
     */
    JSONObject dataObject;
    /**
     * One-letter code from genderAbbrevMap. If it is empty or null, updateRequestObject leaves
     * gender out of the request.
     */
    private String genderCharacter = "";
    String updateURL;
    /**
     * Rebuilt in every onCreate from the current string resources; one map goes from display label
     * to code, the other from code to label.
     */
    private static Map<String, String> genderAbbrevMap;
    private static Map<String, String> reverseGenderMap;
    String countryName;
    String countryCode;
    boolean isSaveButtonEnabled;
    /**
     * Counts onItemSelected calls. The first two, expected from the two spinners' initial
     * selections, do not change the Save button.
     */
    int spinnerCount = 0;
    private JSONObject changesData;
    private LoadingAnimation loadingAnimation;
    /**
     * Shared by every validator and the spinner listener, so it holds only the result of whichever
     * check ran last.
     */
    boolean areValidationIssuesFixed = false;
    /**
     * Set by logoutUser and read in userRegistered to choose between the sign-in screen and home.
     */
    boolean didErrorOccur;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_page_v2);
        // Loading overlay fragment, hidden until a request starts.
        loadingAnimation = (LoadingAnimation) getFragmentManager().findFragmentById(R.id.loadingAnimation);
        loadingAnimation.setVisibility(View.INVISIBLE);
        // Country data must be parsed before fillDataInViews maps the stored country code to a
        // display name.
        Countries.getInstance().parseCountriesJSON();
        datalist = SSOPreference.getInstance().getProfileObject();
        // Must run before fillDataInViews, which looks up the gender label in reverseGenderMap.
        initializeGenderMaps();
        init();
        fillDataInViews();
        // Listeners are attached only after the fields are filled, so setting the initial text
        // does not run the validators.
        onTextChangedListeners();
        onClickListeners();
        // parseServerDate inside fillDataInViews calls updateLabel, which enables Save. Disabling
        // Save here makes the screen open with Save off until the user edits something.
        disableButton();
        addAnalyticTag(getResources().getString(R.string.ANALYTICS_VIEW_EDITPROFILE));
        // May start a "GET_PROFILE" request, which shows the loading overlay.
        checkIfProfileRefreshIsRequired();
    }

    private void onClickListeners() {
        btnViewTickets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchTMPresenceSDK();
            }
        });
        /**Adding click listener To Save Button*/
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared flag reflects only the last check that ran, so areAllFieldsFilled
                // re-checks both names, the country and, for the US, the zip code before sending.
                boolean isEverythingFilledCorrectly = areValidationIssuesFixed && areAllFieldsFilled();
                if (isEverythingFilledCorrectly) {
                    // Order matters: fields go into member strings first, updateRequestObject
                    // builds the JSON from those strings, and the URL is resolved through the tag
                    // manager with the resource string as its default.
                    collectDataFromFields();
                    dataObject = updateRequestObject();
                    updateURL = initTagManager(getResources().getString(R.string.update_mam_account), "UPDATE_MAM_ACCOUNT");
                    // Unlike the profile refresh, this NetworkUtility is built without a service
                    // type. Any response not tagged "GET_PROFILE" is handled as an update result.
                    NetworkUtility hitService = new NetworkUtility(ProfilePageActivityV2.this);
                    hitService.hitService(updateURL, RequestMethods.POST, dataObject);
                    loadingAnimation.setVisibility(View.VISIBLE);
                    // Blocks a second submit while the request is pending and also tells back
                    // navigation there are no unsaved changes.
                    disableButton();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.error_fill_requiered_fields, Toast.LENGTH_LONG).show();
                }
            }
        });

        btnCheckRewards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchRewardActivity();
            }
        });

        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayLogoutAlertDialog();
            }
        });

        // Receives the zero-based month from the picker and passes it to updateLabel unchanged.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                updateLabel(year, monthOfYear, dayOfMonth);

            }

        };

        etDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on today's date, but calendar is then moved back 13 years to
                // set the limit. For example, in year Y the last selectable day is the same month
                // and day in Y minus 13.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // Latest selectable date is 13 years before today
                calendar.set(year - 13, month, day);
                DatePickerDialog datePickerDialog = new DatePickerDialog(ProfilePageActivityV2.this,
                        date, year, month, day);
                DatePicker datePicker = datePickerDialog.getDatePicker();
                //Setting the max date for picker as 13 years ago
                datePicker.setMaxDate(calendar.getTimeInMillis());
                datePickerDialog.show();
            }
        });

        ivBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An enabled Save button is taken to mean the user has unsaved edits.
                boolean isChangesMade = btnSave.isEnabled();
                if (isChangesMade) {
                    unsavedDialogue();
                } else {
                    // When this activity is alone in its task, finishing it would leave nothing
                    // behind, so home is launched instead.
                    if (isTaskRoot()) {
                        launchMainActivity();
                    } else {
                        finish();
                    }

                }
            }
        });
    }

    private void launchTMPresenceSDK() {
        Intent ticketMasterIntent = new Intent(ProfilePageActivityV2.this, TMActivity.class);
        startActivity(ticketMasterIntent);
    }

    private boolean areAllFieldsFilled() {
        // First and last name need at least 2 characters here, counted trimmed as the validators
        // count them.
        boolean isEverythingFilled = etFirstName.getText().toString().trim().length() >= 2 && etLastName.getText().toString().trim().length() >= 2 && countrySpinner.getSelectedItem() != null;
        // Compared against the R.string.usa label. For any other country the zip field is not
        // checked.
        boolean isCountryUS = countrySpinner.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.usa));
        if (isCountryUS) {
            // A US zip must be exactly 5 characters after trimming, the same rule the zip
            // validator uses.
            isEverythingFilled = isEverythingFilled && etZipCode.getText().toString().trim().length() == 5;
        }
        return isEverythingFilled;
    }

    private void getRewardDataFromService() {
        // Shows the overlay, then posts the profile id to the account-creation endpoint. The reply
        // comes back through onServiceResponse like any untagged response.
        loadingAnimation.setVisibility(View.VISIBLE);
        loadingAnimation.setLoadingText("Loading Reward Points");
        callCreateSkiDataAccount();
    }

    private void callCreateSkiDataAccount() {
        // The tag manager resolves the URL for the key "CREATE_SKI_ACCOUNT" and falls back to the
        // resource string.
        MavsTagManager mavsTagManager = new MavsTagManager(ProfilePageActivityV2.this, "CREATE_SKI_ACCOUNT", getResources().getString(R.string.create_ski_account));
        createSKIAccountUrl = mavsTagManager.initTagManager();
        JSONObject idToPost = new JSONObject();
        try {
            // The request body carries only the profile id under "id"; a JSONException skips the
            // request.
            idToPost.put("id", datalist.getData().getId());
            NetworkUtility hitService = new NetworkUtility(ProfilePageActivityV2.this);
            hitService.hitService(createSKIAccountUrl, RequestMethods.POST, idToPost);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void launchRewardActivity() {
        Intent launchRewardPage = new Intent(ProfilePageActivityV2.this, RewardActivity.class);
        startActivity(launchRewardPage);
    }


    /**
     * Only the positive button acts. The negative button just closes the dialog.
     */
    private void displayLogoutAlertDialog() {
        /*Click Listener to trigger on alert dialog click*/
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:  //Yes button clicked
                        //Flush the session data on logout
                        logoutUser(false);
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(ProfilePageActivityV2.this);
        builder.setTitle(R.string.logout_alert_title);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.Yes), dialogClickListener);
        builder.setNegativeButton(getString(R.string.No), dialogClickListener);
        AlertDialog alertDialog = builder.create();
        // Overrides the builder's cancelable setting, so tapping outside or pressing back does not
        // close the dialog.
        alertDialog.setCancelable(false);
        /*Showing the alert dialog*/
        alertDialog.show();
    }

    /**
     * Clears the stored session and card preferences, registers the device again with this
     * activity as listener, and records why logout happened. Navigation then happens in
     * userRegistered.
     */
    private void logoutUser(boolean didErrorOccur) {
        SSOPreference.getInstance().clearSessionData();
        SSOPreference.getInstance().clearCardPreference();
        //Register user on logout
        ContentResolver resolver = getContentResolver();
        String DeviceId = Settings.System.getString(resolver, Settings.Secure.ANDROID_ID);
        RegisterUser register = new RegisterUser(ProfilePageActivityV2.this, DeviceId, this);
        register.register();
        // Read later in userRegistered, so it decides where the user lands after registration.
        this.didErrorOccur = didErrorOccur;
        String screenName = getString(R.string.ANALYTICS_VIEW_EDITPROFILE);
        String TapName = getString(R.string.ANALYTICS_TAP_LOGOUT);
        reportEvent(screenName, TapName);
    }

    @Override
    public void userRegistered() {
        // A logout forced by a failed update leads to the sign-in screen. A logout the user asked
        // for leads home.
        if (didErrorOccur) {
            launchLoginActivity();
        } else {
            launchMainActivity();
        }

    }

    private void launchLoginActivity() {
        Intent loginPage = new Intent(ProfilePageActivityV2.this, ZalverixSignInActivityV2.class);
        // NEW_TASK with CLEAR_TOP removes the screens above sign-in; the "activityRoute" extra
        // tells it which screen sent the user.
        loginPage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        loginPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        loginPage.putExtra("activityRoute", "ProfilePageActivity");
        startActivity(loginPage);
        finish();
    }

    private void launchMainActivity() {
        Intent intent = new Intent(ProfilePageActivityV2.this, HomeActivityV2.class);
        // Same flags as the sign-in launch, so home replaces the stack above it, and finish
        // removes this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Each validator shows an error and disables Save when its rule fails, and enables Save and
     * sets the shared flag when it passes.
     */
    private void onTextChangedListeners() {
        // Adding Validation on First Name
        etFirstName.addTextChangedListener(new TextValidator(etFirstName) {
            @Override
            public void validate(TextView textView, String text) {
                // Reads the field itself and trims it. For example, " J " trims to one character,
                // which fails the two-character minimum.
                String errorStr = etFirstName.getText().toString().trim();
                if (errorStr.length() < 2) {
                    etFirstName.setError(getResources().getString(R.string.Error) + getResources().getString(R.string.warningFirstName));
                    disableButton();
                    areValidationIssuesFixed = false;
                } else {
                    areValidationIssuesFixed = true;
                    enableButton();
                }
            }
        });
        // Adding Validation on Last Name
        etLastName.addTextChangedListener(new TextValidator(etFirstName) {
            @Override
            public void validate(TextView textView, String text) {
                // Same two-character trimmed minimum as the first name. For example, "Li" passes
                // and enables Save.
                String errorStr = etLastName.getText().toString().trim();
                if (errorStr.length() < 2) {
                    etLastName.setError(getResources().getString(R.string.Error) + getResources().getString(R.string.warningLastName));
                    disableButton();
                    areValidationIssuesFixed = false;
                } else {
                    areValidationIssuesFixed = true;
                    enableButton();
                }
            }
        });

        // Adding Validation on Zipcode
        etZipCode.addTextChangedListener(new TextValidator(etZipCode) {
            @Override
            public void validate(TextView textView, String text) {
                // Requires exactly 5 trimmed characters. For example, "7520" fails and "75201"
                // passes; letters are not rejected here.
                String errorStr = etZipCode.getText().toString().trim();
                if (errorStr.length() != 5) {
                    etZipCode.setError(getResources().getString(R.string.Error) + getResources().getString(R.string.warningInvalidZipCode));
                    areValidationIssuesFixed = false;
                    disableButton();
                } else {
                    areValidationIssuesFixed = true;
                    enableButton();
                }
            }
        });


    }

    private void init() {
        // Looks up every view once; all later methods use these fields.
        etAccountId = (EditText) findViewById(R.id.tvAccountId);
        tvName = (TextView) findViewById(R.id.tvName);
        tvEmail = (TextView) findViewById(R.id.tvEmail);
        etFirstName = (EditText) findViewById(R.id.etFirstName);
        etLastName = (EditText) findViewById(R.id.etLastName);
        countrySpinner = (Spinner) findViewById(R.id.tvCountry);
        spinnerGender = (Spinner) findViewById(R.id.tvGender);
        btnCheckRewards = (Button) findViewById(R.id.btnRewards);
        btnSave = (Button) findViewById(R.id.btnSave);
        etDob = (EditText) findViewById(R.id.etDob);
        btnViewTickets = (Button) findViewById(R.id.btnViewTickets);
        etZipCode = (EditText) findViewById(R.id.etZipCode);
        tvProfileInitials = (TextView) findViewById(R.id.nameInitials);
        labelZipCode = (TextView) findViewById(R.id.labelZipCode);
        ivBackBtn = (ImageView) findViewById(R.id.ivBack);
        // Both spinners are disabled, so country and gender can be shown but not changed here;
        // setSelection in fillDataInViews still sets their values.
        spinnerGender.setClickable(false);
        countrySpinner.setClickable(false);
        spinnerGender.setEnabled(false);
        countrySpinner.setEnabled(false);
        tvLogout = (TextView) findViewById(R.id.tvLogout);
        tvEmail.setEnabled(false);
        etAccountId.setEnabled(false);
        // The zip row starts hidden. fillDataInViews or a US country selection shows it.
        etZipCode.setVisibility(View.GONE);
        labelZipCode.setVisibility(View.GONE);

        /** Creating ArrayAdapter using the string array and a custom spinner layout */
        ArrayAdapter<CharSequence> countryAdapter = ArrayAdapter.createFromResource(this,
                R.array.countries_array, R.layout.custom_spinner_item);
        /** Specify the layout to use when the list of choices appears */
        countrySpinner.setAdapter(countryAdapter);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        /** OnItemSelectedListener for country Selection of user */
        countrySpinner.setOnItemSelectedListener(this);

        /** Creating ArrayAdapter using the string array and a custom spinner layout */
        ArrayAdapter<CharSequence> genderAdapter = ArrayAdapter.createFromResource(this,
                R.array.gender_array, R.layout.custom_spinner_item);
        /** Specify the layout to use when the list of choices appears */
        spinnerGender.setAdapter(genderAdapter);
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        /** OnItemSelectedListener for gender Selection of user */
        spinnerGender.setOnItemSelectedListener(this);
    }

    /**
     * Fills the fields from the cached profile. Any NullPointerException in the lookups is caught,
     * so a partly missing profile leaves some fields empty instead of crashing.
     */
    private void fillDataInViews() {
        try {
            if (datalist.getData() != null) {
                // Names, account id and email are set only when a first name exists.
                if (datalist.getData().getFirstName() != null) {
                    String firstName = datalist.getData().getFirstName();
                    String lastName = datalist.getData().getLastName();
                    etAccountId.setText(String.valueOf(datalist.getData().getTmHandleId()));
                    tvName.setText(firstName + " " + lastName);
                    etFirstName.setText(datalist.getData().getFirstName());
                    etLastName.setText(datalist.getData().getLastName());
                    tvEmail.setText(datalist.getData().getEmail());
                    // Initials are the first character of each name, or empty for an empty name.
                    // For example, "Ana" and "Ruiz" give "AR".
                    nameFirstChar = firstName.isEmpty() ? "" : firstName.substring(0, 1);
                    nameLastChar = lastName.isEmpty() ? "" : lastName.substring(0, 1);
                }
                // Turns the stored country code into the display name and selects the adapter
                // entry with that name.
                countryName = Countries.getInstance().getCountryName(datalist.getData().getCountry());
                countrySpinner.setSelection(((ArrayAdapter) countrySpinner.getAdapter()).getPosition(countryName));
                // Turns the stored gender code into its label, for example "F" into the Female
                // string, and selects it.
                spinnerGender.setSelection(((ArrayAdapter) spinnerGender.getAdapter()).getPosition(reverseGenderMap.get(datalist.getData().getGender())));
                tvProfileInitials.setText(nameFirstChar + nameLastChar);
                if (datalist.getData().getDob() != null) {
                    String dateofBirth = datalist.getData().getDob();
                    parseServerDate(dateofBirth);
                }
                // Decides whether to show and fill the zip row from the stored zip code and the
                // country name compared against the three US name resources.
                if (datalist.getData().getZipCode() != null && !datalist.getData().getZipCode().isEmpty() && countryName != null && countryName.equalsIgnoreCase(getString(R.string.us_abr)) || (countryName.equalsIgnoreCase(getString(R.string.us_full_abr)) || countryName.equalsIgnoreCase(getString(R.string.united_states)))) {
                    etZipCode.setVisibility(View.VISIBLE);
                    labelZipCode.setVisibility(View.VISIBLE);
                    etZipCode.setText(datalist.getData().getZipCode());
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    // Calls API to Get Profile data
    public void checkIfProfileRefreshIsRequired() {
        // The staleness threshold comes from the tag manager, with the string "30000" as default,
        // and is passed unchanged to SSOPreference, which decides whether a refresh is due.
        MavsTagManager mavsTagManager = new MavsTagManager(this, "GET_PROFILE_RETRIEVED_TIME", "30000");
        String retryTime = mavsTagManager.initTagManager();
        boolean refreshingRequired = SSOPreference.getInstance().isSessionRefreshRequired(retryTime);
        if (refreshingRequired) {
            loadingAnimation.setVisibility(View.VISIBLE);
            // Posts the profile id under "id". If the put fails, an empty object is still sent.
            String id = datalist.getData().getId();
            JSONObject idToPost = new JSONObject();
            try {
                idToPost.put("id", id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MavsTagManager tag = new MavsTagManager(ProfilePageActivityV2.this, "GET_MAM_ACCOUNT", getResources().getString(R.string.get_mam_account));
            String getAccountUrl = tag.initTagManager();
            // The "GET_PROFILE" type sends the reply to the first branch of onServiceResponse.
            NetworkUtility hitService = new NetworkUtility(ProfilePageActivityV2.this, "GET_PROFILE");
            hitService.hitService(getAccountUrl, RequestMethods.POST, idToPost);
        }
    }

    /**
     * Method to parse the server date to calender format
     *
     * @param dateofBirth date of birth as year-month-day
     */
    private void parseServerDate(String dateofBirth) {
        // Splits on "-" and needs at least three parts. A middle part "07" becomes month index 6,
        // because updateLabel expects Calendar's zero-based months. Fewer parts show the raw
        // string; non-numeric parts throw and are caught, so the field stays unchanged.
        try {
            String dateString = dateofBirth;
            String[] split = dateString.split("-");
            if (split.length > 2) {
                int year = Integer.valueOf(split[0]);
                int month = Integer.valueOf(split[1]) - 1;
                int day = Integer.valueOf(split[2]);
                updateLabel(year, month, day);
            } else {
                etDob.setText(datalist.getData().getDob());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Method to set date selected in edit text
     *
     * @param year        - year selected
     * @param monthOfYear - month selected
     * @param dayOfMonth  - day selected
     */
    private void updateLabel(int year, int monthOfYear, int dayOfMonth) {
        // Turns a zero-based month into a padded service string and a display string. For example,
        // month index 2 and day 7 become "3" and "7", each below 10, so both get the zero string
        // in front.
        int month = monthOfYear;
        month++;      //Months start from 0 in java.util.Calendar class

        String mm = month + "";
        String dd = dayOfMonth + "";

        if (month < 10) {
            mm = getString(R.string.zero) + mm;
        }
        if (dayOfMonth < 10) {
            dd = getString(R.string.zero) + dd;
        }

        // The joined string is parsed with the services format and then re-formatted with the
        // display format; both use Locale.US so the digits and month names do not depend on the
        // device language.
        String dateFromPicker = year + getString(R.string.dash) + mm + getString(R.string.dash) + dd;
        // date format for services
        DateFormat sdf = new SimpleDateFormat(getString(R.string.DateFormatServices), Locale.US);
        // date format for display
        DateFormat changeDateOnDisplay = new SimpleDateFormat(getString(R.string.DateFormatDisplay), Locale.US);
        Date parsedDate = null;
        try {
            parsedDate = sdf.parse(dateFromPicker);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String formatedDate = changeDateOnDisplay.format(parsedDate);
        etDob.setText(formatedDate);
        // Stores the service-format string for the request. Enabling Save and setting the flag
        // treats any chosen date as a valid edit.
        dob = dateFromPicker;
        enableButton();
        areValidationIssuesFixed = true;
    }

    private void collectDataFromFields() {
        // Names are taken untrimmed; only validation trims them.
        firstName = etFirstName.getText().toString();
        lastName = etLastName.getText().toString();
        country = countrySpinner.getSelectedItem().toString();
        String genderSelected = spinnerGender.getSelectedItem().toString();
        if (genderSelected != null && !genderSelected.isEmpty()) {
            // Looks up the code by display label. A label missing from the map gives null, and the
            // request then leaves gender out.
            genderCharacter = genderAbbrevMap.get(genderSelected);
        }
        // dob is null only if no date was ever set through updateLabel; in that case the display
        // text is sent as the birth date.
        if (dob == null) {
            dob = etDob.getText().toString();
        }
        // zipCode is read only for the US. updateRequestObject checks the country again, so an old
        // value is not sent for other countries.
        if (country.equalsIgnoreCase(getResources().getString(R.string.usa))) {
            zipCode = etZipCode.getText().toString();
        }
    }

    /**
     * Builds the update body. id, names, country code and the "password" value from
     * Utils.getTMEncryptedInfo are always added, while gender, dob and zipcode are added only when
     * they have a value. On any exception the partly built object is still returned; a non-JSON
     * exception also shows a server-error toast.
     */
    private JSONObject updateRequestObject() {
        JSONObject sentData = new JSONObject();
        try {
            // Converts the selected display name back into the code the service expects.
            countryCode = Countries.getInstance().getCountryCode(country);
            String profileId = datalist.getData().getId();
            sentData.put("id", profileId);
            sentData.put("firstName", firstName);
            sentData.put("lastName", lastName);
            sentData.put("country", countryCode);
            // Adding encrypted TM password
            sentData.put("password", Utils.getTMEncryptedInfo());
            if (genderCharacter != null && !genderCharacter.isEmpty()) {
                sentData.put("gender", genderCharacter);
            }
            // A dob equal to "Invalid Date", ignoring case, is left out of the request.
            if (dob != null && !dob.isEmpty() && !dob.equalsIgnoreCase("Invalid Date")) {
                sentData.put("dob", dob);
            }
            if (zipCode != null && !zipCode.isEmpty() && country.equalsIgnoreCase(getResources().getString(R.string.usa))) {
                sentData.put("zipcode", zipCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.server_error_message), Toast.LENGTH_SHORT).show();
        }
        return sentData;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Country changes set the zip row's visibility and the shared flag. After the initial
        // selections, Save follows whether a required zip is still empty.
        parent.getItemAtPosition(position);
        spinnerCount++;
        if (parent.getId() == R.id.tvCountry) {
            boolean isUSCountrySelected = parent.getItemAtPosition(position).toString().equalsIgnoreCase(getResources().getString(R.string.usa));
            // Choosing the US shows the zip row and marks validation as pending until the zip
            // passes.
            if (isUSCountrySelected) {
                etZipCode.setVisibility(View.VISIBLE);
                labelZipCode.setVisibility(View.VISIBLE);
                areValidationIssuesFixed = false;
            } else {
                etZipCode.setVisibility(View.GONE);
                // Clearing the text runs the zip validator, which sets the flag to false. The next
                // assignment then sets it back to true, because a hidden zip is not required.
                etZipCode.setText("");
                labelZipCode.setVisibility(View.GONE);
                areValidationIssuesFixed = true;
            }
        }
        // From the third call on, Save is disabled only when the zip row is visible and its
        // trimmed text is empty; otherwise Save is enabled.
        if (spinnerCount > 2) {
            boolean isZipCodeRequired = etZipCode.getVisibility() == View.VISIBLE;
            if (isZipCodeRequired && (etZipCode.getText().toString().trim().length() == 0)) {
                disableButton();
            } else {
                enableButton();
                areValidationIssuesFixed = true;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing here
    }

    @Override
    public void onTokenRenew() {
    }

    @Override
    public void onServiceResponse(String response, String serviceType) {
        // Hides the overlay for every response. Responses tagged "GET_PROFILE" are refreshes; all
        // others are update results.
        loadingAnimation.setVisibility(View.INVISIBLE);
        if (serviceType.equalsIgnoreCase("GET_PROFILE")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Saves the profile only when "isTMCreated" is "true" and "profileData" exists. A
                // missing "isTMCreated" key throws and is caught, and the views keep the old data.
                if (jsonObject.getString("isTMCreated").equalsIgnoreCase("true") && jsonObject.has("profileData")) {
                    SSOPreference.getInstance().saveProfileData(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loadingAnimation.setVisibility(View.INVISIBLE);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // "message" is required. Without it the JSONException skips the dialog and the
                // toast.
                String message = jsonObject.getString("message");
                /*The TM update result is only checked when the response carries the isTMUpdated key*/
                if (jsonObject.has("isTMUpdated")) {
                    boolean isTMUpdated = jsonObject.getString("isTMUpdated").equalsIgnoreCase("true");
                    // On success the sent body becomes the stored profile, the header name is
                    // refreshed from it, and a save tap is reported. On failure an error dialog
                    // forces logout.
                    if (isTMUpdated) {
                        SSOPreference.getInstance().updateSSOObject(dataObject);
                        String firstName = dataObject.getString("firstName");
                        String lastName = dataObject.getString("lastName");
                        tvName.setText(firstName + " " + lastName);
                        String screenName = getString(R.string.ANALYTICS_VIEW_EDITPROFILE);
                        String TapName = getString(R.string.ANALYTICS_TAP_SAVE);
                        reportEvent(screenName, TapName);
                    } else {
                        displayAlertDialog(message);
                    }
                }
                // Shown on both outcomes, and also when "isTMUpdated" is absent.
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Not cancelable and offers only OK, so the user must log out; didErrorOccur true then leads
     * to sign-in.
     */
    private void displayAlertDialog(String message) {
        /*Click Listener to trigger on alert dialog click*/
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:  //Ok button clicked
                        logoutUser(true);
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(ProfilePageActivityV2.this);
        builder.setTitle("Error");
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", dialogClickListener);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        /*Showing the alert dialog*/
        alertDialog.show();
    }

    @Override
    public void onServiceError(String error) {
        // Save was disabled when the request was sent, so after an error the user must edit a
        // field again before retrying.
        Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
        loadingAnimation.setVisibility(View.INVISIBLE);
    }

    private void initializeGenderMaps() {
        // Keys are the localized labels and must match the entries of gender_array for both
        // lookups to work.
        genderAbbrevMap = new HashMap<>();
        genderAbbrevMap.put(getResources().getString(R.string.Male), "M");
        genderAbbrevMap.put(getResources().getString(R.string.Female), "F");
        genderAbbrevMap.put(getResources().getString(R.string.Not_Specified), "U");

        reverseGenderMap = new HashMap<>();
        reverseGenderMap.put("M", getResources().getString(R.string.Male));
        reverseGenderMap.put("F", getResources().getString(R.string.Female));
        reverseGenderMap.put("U", getResources().getString(R.string.Not_Specified));
    }

    
    private void disableButton() {
        // Besides changing its look, a disabled Save tells back navigation there are no unsaved
        // changes.
        btnSave.setBackground(getResources().getDrawable(R.drawable.button_custom_register));
        btnSave.setTextColor(getResources().getColor(R.color.grayCheckoutFont));
        btnSave.setEnabled(false);
    }

    
    private void enableButton() {
        // An enabled Save makes back navigation ask before leaving.
        btnSave.setBackground(getResources().getDrawable(R.drawable.button_custom));
        btnSave.setEnabled(true);
        btnSave.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onBackPressed() {
        // Same logic as the back icon, except that a non-root screen uses the default back
        // handling instead of finish.
        boolean isChangesMade = btnSave.isEnabled();
        if (isChangesMade) {
            unsavedDialogue();
        } else {
            boolean isApplicationRoot = isTaskRoot();
            if (isApplicationRoot) {
                launchMainActivity();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * OK discards the edits and leaves the same way back navigation does; Cancel, or tapping
     * outside, stays on the screen.
     */
    private void unsavedDialogue() {
        /*Click Listener to trigger on alert dialog click*/
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:  //Ok button clicked
                        /**Comparing application root and launching home activity
                         * if application root is true
                         */
                        if (isTaskRoot()) {
                            launchMainActivity();
                        } else {
                            finish();
                        }
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(ProfilePageActivityV2.this);
        builder.setTitle(getResources().getString(R.string.unsaved_alert_title));
        builder.setMessage(getResources().getString(R.string.unsaved_alert_content));
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.Ok), dialogClickListener);
        builder.setNegativeButton(getString(R.string.Cancel), dialogClickListener);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * Method to change the date format in user friendly format
     *
     * @param date date in the services format
     * @return date in the display format
     */
    private String formatdate(String date) {
        // date format for services
        DateFormat sdf = new SimpleDateFormat(getString(R.string.DateFormatServices), Locale.US);
        // date format for display
        DateFormat changeDateOnDisplay = new SimpleDateFormat(getString(R.string.DateFormatDisplay), Locale.US);
        // Same parse and re-format as updateLabel. An unparseable input leaves parsedDate null,
        // which is then passed to format.
        Date parsedDate = null;
        try {
            parsedDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return changeDateOnDisplay.format(parsedDate);
    }
    /**
     * InitializeTagManager
     *
     * @param urlMethod default value for the tag
     * @param tag       tag manager key
     * @return value resolved by the tag manager
     */

    public String initTagManager(String urlMethod, String tag) {
        // The default value comes first and the key second, and they are passed to MavsTagManager
        // as key then default.
        MavsTagManager manager = new MavsTagManager(ProfilePageActivityV2.this, tag, urlMethod);
        String string = manager.initTagManager();
        return string;
    }
    /**
     * Reports a screen view to the analytics trackers
     *
     * @param screenName name of the screen
     */
    public void addAnalyticTag(String screenName) {
        // Sends the view to the imported shared analytics instance and a screen-view hit to the
        // app tracker, which needs the Application to be an AnalyticsSampleApp.
        TixAnalytics.sharedInstance().reportViewEvent(screenName);
        Tracker t = ((AnalyticsSampleApp) getApplication()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        t.setScreenName(screenName);
        t.send(new HitBuilders.ScreenViewBuilder().build());

    }
    /**
     * Method to send the tap event to the analytics trackers
     */
    public void reportEvent(String screenName, String TapName) {
        // The event uses the screen name as category, "TAP" as action, the tap name as label and a
        // value of 1, and is then also reported as a tap to the shared analytics instance.
        Tracker t = ((AnalyticsSampleApp) getApplicationContext()).
                getTracker(
                        AnalyticsSampleApp.TrackerName.APP_TRACKER);
        t.send(new HitBuilders.EventBuilder()
                .setCategory(screenName)
                .setAction("TAP")
                .setLabel(TapName)
                .setValue(1L)
                .build());
        TixAnalytics.sharedInstance().reportTapEvent(TapName, screenName);
    }
}
