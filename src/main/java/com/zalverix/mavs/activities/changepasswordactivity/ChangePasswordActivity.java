/*
 * Shows a change-password form with current, new and confirm fields. Save runs a length check on
 * all three, marking each short field with an error and showing a toast if any fails; Cancel
 * closes the screen. Fields are masked and use a shared font set up after the views are bound.
 */
package com.zalverix.mavs.activities.changepasswordactivity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.zalverix.mavs.R;

public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {

    EditText etCurrentPassword, etNewPassword, etConfirmNewPassword;
    TextView tvSave, tvCancel;
    Typeface typeface;

    /**
     * Each flag holds the last check's result for its field and is recomputed on every Save tap.
     */
    private boolean etCurrentPasswordValidated = false;
    private boolean etNewPasswordValidated = false;
    private boolean etConfirmNewPasswordValidated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        init();
        initFontFamily();
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void init() {
        etCurrentPassword = findViewById(R.id.etCurrentPassword);
        etNewPassword = findViewById(R.id.etNewPassword);
        etConfirmNewPassword = findViewById(R.id.etConfirmNewPassword);
        tvSave = findViewById(R.id.tvSave);
        tvCancel = findViewById(R.id.tvCancel);
        tvSave.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }


    /**
     * Must run after init, since it configures the fields init looks up.
     */
    private void initFontFamily() {
        typeface = ResourcesCompat.getFont(getApplicationContext(), R.font.barlow_regular);

        // Each field masks its text and uses the Barlow regular font.
        etCurrentPassword.setTransformationMethod(new PasswordTransformationMethod());
        etCurrentPassword.setTypeface(typeface);
        etNewPassword.setTransformationMethod(new PasswordTransformationMethod());
        etNewPassword.setTypeface(typeface);
        etConfirmNewPassword.setTransformationMethod(new PasswordTransformationMethod());
        etConfirmNewPassword.setTypeface(typeface);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSave:
                if (!areAllFieldsFilled()) {
                    // The toast appears only when at least one field fails the length check.
                    Toast.makeText(getApplicationContext(), "Please fill all required fields & accept terms and conditions.", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tvCancel:
                finish();
                break;
            default:

        }
    }


    /**
     * Every field is checked on its own, so all short fields show errors at once. For example
     * "abcd" (4 characters) fails with an error and "abcde" (5) passes; spaces count toward the
     * length.
     */
    private boolean areAllFieldsFilled() {
        boolean allFieldsFilled = true;

        if (etCurrentPassword.getText().length() >= 5) {
            etCurrentPasswordValidated = true;
        } else {
            etCurrentPasswordValidated = false;
            etCurrentPassword.setError("Must be at least 5 characters long.");
        }

        if (etNewPassword.getText().length() >= 5) {
            etNewPasswordValidated = true;
        } else {
            etNewPasswordValidated = false;
            etNewPassword.setError("Must be at least 5 characters long.");
        }

        if (etConfirmNewPassword.getText().length() >= 5) {
            etConfirmNewPasswordValidated = true;
        } else {
            etConfirmNewPasswordValidated = false;
            etConfirmNewPassword.setError("Must be at least 5 characters long.");
        }


        // The form passes only when all three fields are 5 or more characters long.
        if (etCurrentPasswordValidated && etNewPasswordValidated && etConfirmNewPasswordValidated) {
            allFieldsFilled = true;
        } else {
            allFieldsFilled = false;
        }

        return allFieldsFilled;
    }


    private boolean isValidEmail(String email) {
        // matches requires the whole string to fit the platform email pattern, not just a part of
        // it.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


}
