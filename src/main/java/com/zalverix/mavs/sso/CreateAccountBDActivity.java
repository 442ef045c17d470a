/*
 * Collects birth date and gender during sign-up and passes them on to the country step. Tapping
 * the date field opens a picker capped at thirteen years before today; the picked date is kept in
 * service format in dob while a display form goes into the field. Gender comes from an invisible
 * spinner opened by tapping the gender field and is mapped to a one-letter code. The next button
 * stores the values it has through SSODataModel's static setters and starts
 * CreateAccountCountryActivity.
 */
package com.zalverix.mavs.sso;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.sso.SSOmodel.SSODataModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * This screen capture date and gender information from the user.
 */
public class CreateAccountBDActivity extends AppCompatActivity {
    private EditText et_dob,et_gender;
    private String dob;
    private String gender;
    /**
     * One-letter code from genderAbbrevMap; it stays null until the user makes a real spinner
     * choice.
     */
    private String genderCharacter;
    private Map<String,String> genderAbbrevMap;
    private TextView nextButton;
    private Spinner spinnerGender;
    /**
     * Together with first_spinner_counter, this lets the spinner's first onItemSelected call, made
     * for its initial selection, be skipped: with this at 0, the first call raises the counter to
     * 1 and returns, and later calls pass.
     */
    int first_spinner = 0;
    int first_spinner_counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_account_bd);

        et_dob = (EditText)findViewById(R.id.et_DOB);
        et_gender = (EditText)findViewById(R.id.etGender);
        spinnerGender = (Spinner) findViewById(R.id.spinnerGender);
        nextButton = (TextView)findViewById(R.id.btnRegisterUser);

        // The map has to exist before any spinner callback looks a label up in it.
        initializeGenderMaps();
        addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_VIEW_SIGNUP_DOB));
        TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_SIGNUP_DOB));


        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                updateLabel(year,monthOfYear,dayOfMonth);

            }

        };

        et_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Calendar mcurrentDate = Calendar.getInstance();
                int mYear = mcurrentDate.get(Calendar.YEAR);
                int mMonth = mcurrentDate.get(Calendar.MONTH);
                int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

                // Users must be at least 13 years old
                Calendar maxDate = Calendar.getInstance();
                // The month index stays zero-based, as Calendar uses it; if today is the 5th of
                // the current month, the latest date that can be picked is the 5th of that month
                // thirteen years back.
                maxDate.set(mYear-13,mMonth,mDay);
                DatePickerDialog mDatePicker = new DatePickerDialog(CreateAccountBDActivity.this,date,mYear,mMonth,mDay);
                mDatePicker.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
                mDatePicker.show();



            }
        });

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.gender_array, R.layout.signup_spinner_item);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

        spinnerGender.setAdapter(adapter);
        // Invisible rather than gone, so the spinner stays laid out and performClick from the
        // gender field can still open its dropdown.
        spinnerGender.setVisibility(View.INVISIBLE);

        et_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerGender.performClick();
            }
        });


        spinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                gender = spinnerGender.getSelectedItem().toString();
                // The placeholder label replaces the spinner's initial item in the field, so the
                // user sees an empty choice until they pick one.
                if (first_spinner_counter <= first_spinner) {
                    first_spinner_counter++;
                    et_gender.setText(getResources().getString(R.string.Gender));
                    return;
                } else {
                    et_gender.setText(gender);
                }

                // A label that isn't one of the three map keys gives null here, so setEmGender is
                // skipped on next.
                if(gender != null && !gender.isEmpty())
                    genderCharacter = genderAbbrevMap.get(gender);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                et_gender.setText(getResources().getString(R.string.Gender));
            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The stored value is the service-format date from updateLabel, or the field text if no date was picked.
                if(dob == null)
                    dob = et_dob.getText().toString();
                Intent _intent = new Intent(getApplicationContext(), CreateAccountCountryActivity.class);
                if(dob != null)
                    SSODataModel.setEmDOB(dob);

                if(genderCharacter != null)
                    SSODataModel.setEmGender(genderCharacter);
                // NEW_TASK is needed because the intent is started with the application context;
                // CLEAR_TOP removes any screens above an existing country screen in the task.
                _intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                _intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(_intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId())
        {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Sends only the Google Analytics screen view; onCreate reports the same name to TixAnalytics
     * on its own.
     */
    public void addGoogleAnalytics(String _name){

        AnalyticsSampleApp application = (AnalyticsSampleApp) getApplication();
        Tracker mTracker = application.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        mTracker.setScreenName(_name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }


    /**
     * DatePicker months are zero-based, so one is added; for example monthOfYear 2 and dayOfMonth
     * 7 give month 3 and day 7, and both get R.string.zero in front because they are below ten.
     * The joined text is parsed with the service format and formatted again with the display
     * format for the field.
     */
    private void updateLabel(int year,int monthOfYear,int dayOfMonth) {

        String month = (monthOfYear+1)+"";
        String day = dayOfMonth+"";

        if(monthOfYear+1 < 10)
            month = getString(R.string.zero)+(monthOfYear+1);
        if(dayOfMonth < 10)
            day = getString(R.string.zero)+dayOfMonth;

        String myDateFormated = year+getString(R.string.dash)+month+getString(R.string.dash)+day;
        SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.DateFormatServices), Locale.US);
        SimpleDateFormat displaySdf = new SimpleDateFormat(getString(R.string.DateFormatDisplay), Locale.US);
        Date date = null;
        try {
            date = sdf.parse(myDateFormated);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String finalDateString = displaySdf.format(date);
        et_dob.setText(finalDateString);
        // dob keeps the service-format text, not the display text, and that is what next hands to
        // SSODataModel.
        dob = myDateFormated;

    }

    /**
     * The keys are the localized labels from string resources and must match the entries of
     * gender_array, or the lookup in onItemSelected finds nothing.
     */
    private void initializeGenderMaps() {

        genderAbbrevMap = new HashMap<>();

        genderAbbrevMap.put(getString(R.string.Male),"M");
        genderAbbrevMap.put(getString(R.string.Female),"F");
        genderAbbrevMap.put(getString(R.string.Not_Specified),"U");
    }
}
