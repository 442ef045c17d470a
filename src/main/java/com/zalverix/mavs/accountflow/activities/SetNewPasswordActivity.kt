/*
 * Collects a new password for the account named by the "userid" and "email" extras and checks it
 * as the user types against length, letter and digit rules. On save it sends an update-password
 * request and then signs in with the same password. Each keystroke in either field reruns the
 * checks, which mark the rule labels with a tick or a cross and set Boolean flags. The save
 * button's background and its click handler both read those flags. The view model's two LiveData
 * streams chain the requests: a successful update starts sign-in, a successful sign-in stores the
 * profile and opens the home screen on the profile route, and any error shows its message in a
 * toast and hides the loading view.
 */
package com.zalverix.mavs.accountflow.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.textfield.TextInputEditText
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.accountflow.models.SignupMainModel
import com.zalverix.mavs.accountflow.viewmodels.AccountFlowViewModel
import com.zalverix.mavs.loading.LoadingAnimation
import com.zalverix.mavs.sso.util.Transform.SSOPreference

import java.util.regex.Pattern

import org.json.JSONObject

class SetNewPasswordActivity : AppCompatActivity() {

    var bundle: Bundle? = null
    private var accountFlowViewModel: AccountFlowViewModel? = null
    private var loadingAnimation: LoadingAnimation? = null
    /**
     * userid goes out as "id" in the update request and email is used for the follow-up sign-in;
     * both stay null when the intent carries no extras.
     */
    private var userid: String? = null
    private var email: String? = null

    private var etPassword: TextInputEditText? = null
    private var tv8OrMoreCharacters: TextView? = null
    private var tv1OrMoreLetters: TextView? = null
    private var tv2OrMoreLowercaseLetters: TextView? = null
    private var tv1OrMoreNumbers: TextView? = null
    private var tv2OrMoreSpecialCharacters: TextView? = null
    private var btnSaveandLogIn: Button? = null
    private var etConfirmPassword: TextInputEditText? = null
    private var tvConfirmed: TextView? = null

    /**
     * All flags start false, so the save button does nothing until the fields have been edited;
     * isPasswordValidated is the AND of the three rule flags below and is recomputed only by the
     * password watcher.
     */
    private var isPasswordValidated: Boolean? = false
    private var is8OrMoreCharactersValidated: Boolean? = false
    private var is1OrMoreLettersValidated: Boolean? = false
    private var is1OrMoreNumbersValidated: Boolean? = false
    private var isConfirmPasswordValidated: Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_new_password)
        this.accountFlowViewModel = ViewModelProviders.of(this@SetNewPasswordActivity).get(AccountFlowViewModel::class.java)
        getIntentData()
        // init must run before dismissLoadingDialog, because init assigns loadingAnimation and the
        // dismiss call would otherwise act on null.
        init()
        dismissLoadingDialog()
        initObserver()
        viewListeners()
        clickListeners()
    }

    private fun init() {
        // The cast is not a safe cast, so the layout must contain a LoadingAnimation fragment with
        // this id or the activity fails in onCreate.
        loadingAnimation = fragmentManager?.findFragmentById(R.id.loadingAnimation) as LoadingAnimation
        etPassword = findViewById(R.id.etPassword)
        tv8OrMoreCharacters = findViewById(R.id.tv8OrMoreCharacters2)
        tv1OrMoreLetters = findViewById(R.id.tv1OrMoreLetters2)
        tv2OrMoreLowercaseLetters = findViewById(R.id.tv2OrMoreLowercaseLetters2)
        tv1OrMoreNumbers = findViewById(R.id.tv1OrMoreNumbers2)
        tv2OrMoreSpecialCharacters = findViewById(R.id.tv2OrMoreSpecialCharacters2)
        btnSaveandLogIn = findViewById(R.id.btnSaveandLogIn)
        etConfirmPassword = findViewById(R.id.etConfirmPassword)
        tvConfirmed = findViewById(R.id.tvConfirmed)
    }

    private fun getIntentData() {
        bundle = intent.extras
        userid = bundle?.getString("userid")
        email = bundle?.getString("email")
    }

    private fun clickListeners() {
        btnSaveandLogIn?.setOnClickListener {
            // Both flags must be true; otherwise the tap is silently ignored, whatever the
            // button's background shows.
            if (isPasswordValidated == true && isConfirmPasswordValidated == true) {
                // The request only starts the update; its result comes back through the observer
                // registered in initObserver, which eventually hides the loading view.
                callResetPasswordCodeAPI()
                showLoadingDialog()
            }
        }
    }

    private fun initObserver() {

        // After the password is updated, sign in with the new password
        accountFlowViewModel?.observableUpdatePasswordService()?.observe(this, Observer<SignupMainModel> {
            // A null emission matches neither branch and is ignored.
            if (it != null && !it.hasError) {
                callSignInAPI()
            } else if (it != null && it.hasError) {
                Toast.makeText(this@SetNewPasswordActivity, it.message, Toast.LENGTH_LONG).show()
                dismissLoadingDialog()
            }
        })

        accountFlowViewModel?.observeSigninService()?.observe(this, Observer<SignupMainModel> {
            if (it != null && !it.hasError) {
                // The profile is saved before navigating, so the home screen can read it.
                SSOPreference.getInstance().saveProfileData(it)
                dismissLoadingDialog()
                startProfilePageActivity()
            } else if (it != null && it.hasError) {
                Toast.makeText(this@SetNewPasswordActivity, it.message, Toast.LENGTH_LONG).show()
                dismissLoadingDialog()
            }
        })
    }

    private fun startProfilePageActivity() {
        GlobalUtils.startHomeActivity(this@SetNewPasswordActivity, "ROUTE_TO_PROFILE", true, true)
    }

    private fun callResetPasswordCodeAPI() {

        val jsonObject = JSONObject()
        jsonObject.put("id", userid)
        // The password is read from the field at the moment of the tap.
        jsonObject.put("password", etPassword?.text?.toString())

        accountFlowViewModel?.callUpdatePasswordService(resources.getString(R.string.update_password_url), jsonObject)
    }

    private fun callSignInAPI() {

        val jsonObject = JSONObject()
        jsonObject.put("email", email)
        // The password is read from the field again here, when the update succeeds, rather than
        // being kept from the update request.
        jsonObject.put("password", etPassword?.text.toString())

        accountFlowViewModel?.callSigninService(resources.getString(R.string.signin_url), jsonObject)
    }

    private fun viewListeners() {

        etPassword?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                is8OrMoreCharacters(s.toString())
                is1OrMoreLetters(s.toString())
                is1OrMoreNumbers(s.toString())
                // The three rule flags are assigned just above, so the non-null assertions read
                // values set on this keystroke.
                isPasswordValidated = is8OrMoreCharactersValidated!! && is1OrMoreLettersValidated!! && is1OrMoreNumbersValidated!!

                // This passes the password text, not the confirmation text, so the match is
                // re-checked when the password changes. For example, if the confirmation already
                // holds "abcd1234", typing the final "4" of the password turns the match on.
                isConfirmPasswordValidated(s.toString())

                // This changes only the button's look; the click handler checks the same flags
                // again.
                if (isPasswordValidated!! && isConfirmPasswordValidated!!) {
                    btnSaveandLogIn?.background = resources.getDrawable(R.drawable.green_btn_enabled)
                } else {
                    btnSaveandLogIn?.background = resources.getDrawable(R.drawable.green_btn_disabled)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        etConfirmPassword?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Here s is the confirmation text, and isPasswordValidated keeps its value from
                // the last password edit.
                isConfirmPasswordValidated(s.toString())

                if (isPasswordValidated!! && isConfirmPasswordValidated!!) {
                    btnSaveandLogIn?.background = resources.getDrawable(R.drawable.green_btn_enabled)
                } else {
                    btnSaveandLogIn?.background = resources.getDrawable(R.drawable.green_btn_disabled)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen view with its name and category on every resume, including returns
        // from other screens.
        GlobalUtils.reportViewedPJDWithCategory(this, "Set New Password Screen", "Sign In")
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {
    }

    /**
     * Passes only when s has at least 8 characters, an ASCII letter and a digit, and both fields
     * are equal with ignoreCase false. For example, "Abcd1234" against "abcd1234" fails.
     */
    private fun isConfirmPasswordValidated(s: String?) {
        if (s?.length!! >= 8 && isContainLetter(s.toString()) && isContainNumber(s.toString()) && etPassword?.text?.toString().equals(etConfirmPassword?.text?.toString(), false)) {
            tvConfirmed?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.latest_white_tick, 0, 0, 0)
            tvConfirmed?.setTextColor(resources.getColor(R.color.white))
            isConfirmPasswordValidated = true
        } else {
            tvConfirmed?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.latest_lightwhite_cross, 0, 0, 0)
            tvConfirmed?.setTextColor(resources.getColor(R.color.white_color_fffff_35percent))
            isConfirmPasswordValidated = false
        }
    }

    private fun is8OrMoreCharacters(s: String?) {
        // A 7-character "abc1234" gets a cross; an 8-character "abc12345" gets a tick.
        if (s?.length!! < 8) {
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
     * Each regex matches a whole string that has none of the class, so the negation means at least
     * one is present. For example, "12345678" matches "[^a-zA-Z]*", giving no letter; an empty
     * string also matches, giving false.
     */
    private fun isContainLetter(text: String) = !Pattern.matches("[^a-zA-Z]*", text)
    private fun isContainNumber(text: String) = !Pattern.matches("[^0-9]*", text)

    private fun is1OrMoreLetters(s: String?) {
        // An empty string fails before the regex is checked.
        if (s?.length!! > 0 && isContainLetter(s.toString())) {
            tv1OrMoreLetters?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.latest_white_tick, 0, 0, 0)
            tv1OrMoreLetters?.setTextColor(resources.getColor(R.color.white))
            is1OrMoreLettersValidated = true
        } else {
            tv1OrMoreLetters?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.latest_lightwhite_cross, 0, 0, 0)
            tv1OrMoreLetters?.setTextColor(resources.getColor(R.color.white_color_fffff_35percent))
            is1OrMoreLettersValidated = false
        }
    }

    private fun is1OrMoreNumbers(s: String?) {
        if (s?.length!! > 0 && isContainNumber(s.toString())) {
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
     * The loading view is a fragment toggled by visibility; it is shown on save and hidden on any
     * error or after a successful sign-in.
     */
    fun showLoadingDialog() {
        loadingAnimation?.setVisibility(View.VISIBLE)
    }

    fun dismissLoadingDialog() {
        loadingAnimation?.setVisibility(View.GONE)
    }
}
