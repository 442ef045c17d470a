/*
 * Runs a change-password screen. The user enters a current password, a new password and a
 * confirmation. Text watchers re-check the new password against three rules (at least 8
 * characters, one letter and one digit) after each edit. They also check that the confirmation
 * matches, updating tick or cross labels and the save button's background. Save sends the profile
 * id and both passwords through AccountFlowViewModel. The LiveData observer attached in onCreate
 * then shows a success dialog, an inline error block or a toast.
 */
package com.zalverix.mavs.accountflow.activities

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.textfield.TextInputEditText
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.Utils
import com.zalverix.mavs.accountflow.models.SignupMainModel
import com.zalverix.mavs.accountflow.viewmodels.AccountFlowViewModel
import com.zalverix.mavs.loading.LoadingAnimation
import com.zalverix.mavs.sso.util.Transform.SSOPreference

import java.util.regex.Pattern

import org.json.JSONObject

class UpdatePasswordActivity : AppCompatActivity() {

    private var tvUpdateAccount: TextView? = null
    private var etPassword: TextInputEditText? = null
    private var etConfirmPassword: TextInputEditText? = null
    private var etNewPassword: TextInputEditText? = null
    private var tv8OrMoreCharacters: TextView? = null
    private var tv1OrMoreLetters: TextView? = null
    private var tv1OrMoreNumbers: TextView? = null
    private var tvConfirmed: TextView? = null
    private var btnSave: Button? = null
    private var loadingAnimation: LoadingAnimation? = null

    /**
     * Created in onCreate; both the request call and the response observer go through this same
     * instance, so responses reach this screen.
     */
    private var accountFlowViewModel: AccountFlowViewModel? = null
    /**
     * Profile read from SSOPreference when the screen opens; only its data.id is used, as the "id"
     * field of the request.
     */
    private var signupMainModel: SignupMainModel? = null
    /**
     * Flags shared between the text watchers and the save handler. isNewPasswordValidated is only
     * recomputed when the new-password field changes, so the other watchers reuse its last value.
     */
    private var isNewPasswordValidated = false
    private var isConfirmPasswordValidated = false
    private var is8OrMoreCharactersValidated = false
    private var is1OrMoreLettersValidated = false
    private var is1OrMoreNumbersValidated = false
    private var layout_login_validation: View? = null

    /**
     * Order matters: init() must find the views before viewListeners() and clickListeners() attach
     * to them. Otherwise every ?. call would silently do nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_editprofile_update_password)
        accountFlowViewModel = ViewModelProviders.of(this).get(AccountFlowViewModel::class.java)
        signupMainModel = SSOPreference.getInstance().profileObject
        init()
        viewListeners()
        clickListeners()
        initObserver()
    }

    private fun init() {
        tvUpdateAccount = findViewById(R.id.tvUpdateAccount)
        etPassword = findViewById(R.id.etPassword)
        etConfirmPassword = findViewById(R.id.etConfirmPassword)
        etNewPassword = findViewById(R.id.etNewPassword)
        tv8OrMoreCharacters = findViewById(R.id.tv8OrMoreCharacters2)
        tv1OrMoreLetters = findViewById(R.id.tv1OrMoreLetters2)
        tv1OrMoreNumbers = findViewById(R.id.tv1OrMoreNumbers2)
        tvConfirmed = findViewById(R.id.tvConfirmed)

        btnSave = findViewById(R.id.btnSave)
        layout_login_validation = findViewById(R.id.layout_login_validation)

        // Looks up the loading overlay fragment by id and hides it until a request is in flight.
        loadingAnimation = fragmentManager?.findFragmentById(R.id.loadingAnimation) as LoadingAnimation
        loadingAnimation?.setVisibility(View.GONE)
    }

    private fun viewListeners() {
        etNewPassword?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Runs the three rule checks first, because isNewPasswordValidated is built from the
            // flags they set. The confirmation is then re-checked, so editing the new password can
            // also untick or tick the "confirmed" label.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                is8OrMoreCharacters(s.toString())
                is1OrMoreLetters(s.toString())
                is1OrMoreNumbers(s.toString())
                isNewPasswordValidated = is8OrMoreCharactersValidated && is1OrMoreLettersValidated && is1OrMoreNumbersValidated
                isConfirmPasswordValidated(s.toString())

                // The button is never disabled; only its background changes. The click handler
                // repeats this condition before sending anything.
                if (etPassword?.text.toString() != "" && isNewPasswordValidated && isConfirmPasswordValidated) {
                    btnSave?.setBackground(resources.getDrawable(R.drawable.green_btn_enabled))
                } else {
                    btnSave?.setBackground(resources.getDrawable(R.drawable.green_btn_disabled))
                }
            }
        })

        etConfirmPassword?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Re-checks only the confirmation, using the new-password flag set by the other
            // watcher. Example: a new password of "abc12345" and a confirmation of "abc12345" give
            // a tick and a green background, provided the current password is not empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                isConfirmPasswordValidated(s.toString())

                if (etPassword?.text.toString() != "" && isNewPasswordValidated && isConfirmPasswordValidated) {
                    btnSave?.setBackground(resources.getDrawable(R.drawable.green_btn_enabled))
                } else {
                    btnSave?.setBackground(resources.getDrawable(R.drawable.green_btn_disabled))
                }
            }
        })

        etPassword?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The current-password field only affects the button look; it has no rule labels of
            // its own.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (etPassword?.text.toString() != "" && isNewPasswordValidated && isConfirmPasswordValidated) {
                    btnSave?.setBackground(resources.getDrawable(R.drawable.green_btn_enabled))
                } else {
                    btnSave?.setBackground(resources.getDrawable(R.drawable.green_btn_disabled))
                }
            }
        })
    }

    private fun clickListeners() {
        // When the current password is non-empty it must also pass the 8-character, letter and
        // digit rules, or an error is set on it and the click stops. An empty current password
        // falls through to the next check, which fails, so nothing happens.
        btnSave?.setOnClickListener {
            val password = etPassword?.text.toString()
            if (password != "") {
                if (password.length >= 8 && isContainLetter(password) && isContainNumber(password)) {
                    //nothing
                } else {
                    Utils.setErrorOnEditText(
                        etPassword, resources.getString(
                            R.string.warningInvalidPassword
                        )
                    )
                    return@setOnClickListener
                }
            }

            if (etPassword?.text.toString() != "" && isNewPasswordValidated && isConfirmPasswordValidated) {
                // The overlay is shown and any earlier inline error is hidden before the request.
                // The observer hides the overlay again whatever the response is.
                loadingAnimation?.setVisibility(View.VISIBLE)
                hideLabelWeCouldNotSignIn()
                callUpdatePasswordAPI()
            }
        }

        tvUpdateAccount?.setOnClickListener {
            finish()
        }
    }

    /**
     * Pattern.matches needs the whole string to match, so "[^a-zA-Z]*" matches only strings with
     * no ASCII letter, and the negation means "has at least one". For example, "12345678" returns
     * false and "a1" returns true. An empty string matches the pattern, so it returns false.
     */
    private fun isContainLetter(password: String): Boolean {
        val pattern = "[^a-zA-Z]*"
        return !Pattern.matches(pattern, password)
    }

    /**
     * Same full-match trick with digits: "password" matches "[^0-9]*" and returns false, while
     * "pass1" returns true.
     */
    private fun isContainNumber(password: String): Boolean {
        val pattern = "[^0-9]*"
        return !Pattern.matches(pattern, password)
    }

    /**
     * The rule checks apply to the text passed in, but the equality test reads both fields
     * directly. This lets the new-password watcher pass its own text and still compare the two
     * fields. A confirmation that matches but breaks a rule, such as "abcdefgh", stays crossed.
     */
    private fun isConfirmPasswordValidated(confirmPassword: String) {
        if (confirmPassword.length >= 8 && isContainLetter(confirmPassword) && isContainNumber(confirmPassword)) {
            if (etNewPassword?.text?.toString() == etConfirmPassword?.text?.toString()) {
                tvConfirmed?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.latest_white_tick, 0, 0, 0)
                tvConfirmed?.setTextColor(resources.getColor(R.color.white))
                isConfirmPasswordValidated = true
            } else {
                tvConfirmed?.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.latest_lightwhite_cross, 0, 0, 0
                )
                tvConfirmed?.setTextColor(resources.getColor(R.color.white_color_fffff_35percent))
                isConfirmPasswordValidated = false
            }
        } else {
            tvConfirmed?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.latest_lightwhite_cross, 0, 0, 0)
            tvConfirmed?.setTextColor(resources.getColor(R.color.white_color_fffff_35percent))
            isConfirmPasswordValidated = false
        }
    }

    /**
     * Each rule method updates its label's icon and colour and its flag together, so the label and
     * the flag always agree after a call.
     */
    private fun is8OrMoreCharacters(text: String) {
        if (text.length < 8) {
            tv8OrMoreCharacters?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.latest_lightwhite_cross, 0, 0, 0)
            tv8OrMoreCharacters?.setTextColor(resources.getColor(R.color.white_color_fffff_35percent))
            is8OrMoreCharactersValidated = false
        } else {
            tv8OrMoreCharacters?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.latest_white_tick, 0, 0, 0)
            tv8OrMoreCharacters?.setTextColor(resources.getColor(R.color.white))
            is8OrMoreCharactersValidated = true
        }
    }

    /**
     * An empty string already fails isContainLetter, so the length test only shortcuts that case.
     */
    private fun is1OrMoreLetters(text: String) {
        if (text.length > 0 && isContainLetter(text)) {
            tv1OrMoreLetters?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.latest_white_tick, 0, 0, 0)
            tv1OrMoreLetters?.setTextColor(resources.getColor(R.color.white))
            is1OrMoreLettersValidated = true
        } else {
            tv1OrMoreLetters?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.latest_lightwhite_cross, 0, 0, 0)
            tv1OrMoreLetters?.setTextColor(resources.getColor(R.color.white_color_fffff_35percent))
            is1OrMoreLettersValidated = false
        }
    }

    private fun is1OrMoreNumbers(text: String) {
        if (text.length > 0 && isContainNumber(text)) {
            tv1OrMoreNumbers?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.latest_white_tick, 0, 0, 0)
            tv1OrMoreNumbers?.setTextColor(resources.getColor(R.color.white))
            is1OrMoreNumbersValidated = true
        } else {
            tv1OrMoreNumbers?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.latest_lightwhite_cross, 0, 0, 0)
            tv1OrMoreNumbers?.setTextColor(resources.getColor(R.color.white_color_fffff_35percent))
            is1OrMoreNumbersValidated = false
        }
    }

    /**
     * The field values are read when the request is sent, not when validation ran. The URL comes
     * from a string resource.
     */
    private fun callUpdatePasswordAPI() {
        val params = JSONObject()
        params.put("id", signupMainModel?.data?.id)
        params.put("oldPassword", etPassword?.text?.toString())
        params.put("newPassword", etNewPassword?.text?.toString())
        accountFlowViewModel?.callChangePasswordService(resources.getString(R.string.change_password_url), params)
    }

    private fun initObserver() {
        // Three outcomes: no error shows the success dialog. An error with exactly the message
        // "Your current password is wrong." shows the inline error block. Any other error message
        // is shown as a toast. A null response shows a generic toast. The message comparison is
        // exact, so different wording from the service falls through to the toast branch.
        accountFlowViewModel?.observableChangePasswordService()
            ?.observe(this, androidx.lifecycle.Observer { response ->
                loadingAnimation?.setVisibility(View.GONE)
                if (response != null && !response.hasError) {
                    showAlertDialog()
                } else if (response?.hasError == true) {
                    if (response.message == "Your current password is wrong.") {
                        showLabelWeCouldNotSignIn()
                        labelForValidation(resources.getString(R.string.WeCouldNotChangeYourPassword))
                    } else {
                        Toast.makeText(this, response.message, Toast.LENGTH_LONG).show()
                    }
                } else {
                    Toast.makeText(this, "Something went wrong. Please try again later.", Toast.LENGTH_LONG).show()
                }
            })
    }

    /**
     * The dialog cannot be cancelled, so its Ok button is the only way out, and pressing it closes
     * the whole activity.
     */
    private fun showAlertDialog() {
        val progressAlert = AlertDialog.Builder(this).create()
        progressAlert.setCancelable(false)
        progressAlert.setTitle("Password Updated")
        progressAlert.setMessage("Thank you for keeping your Mavs account secure.")
        progressAlert.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", DialogInterface.OnClickListener { dialog, which ->
            finish()
            dialog.dismiss()
        })
        progressAlert.show()
    }

    /**
     * Shows the layout_login_validation block used for the wrong-current-password error; save
     * hides it again before each request.
     */
    private fun showLabelWeCouldNotSignIn() {
        layout_login_validation?.setVisibility(View.VISIBLE)
    }

    private fun hideLabelWeCouldNotSignIn() {
        layout_login_validation?.setVisibility(View.GONE)
    }

    /**
     * Passes the message through fromHtml; the resulting Spanned is not assigned to any view here.
     */
    private fun labelForValidation(validationMessage: String) {
        fromHtml(validationMessage)
    }

    /**
     * On API 24 and above, FROM_HTML_MODE_LEGACY is used. Older devices use the one-argument
     * Html.fromHtml, which that newer overload replaces.
     */
    fun fromHtml(html: String?): Spanned {
        val result: Spanned
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(
                html,
                Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            result = Html.fromHtml(html)
        }
        return result
    }
}
