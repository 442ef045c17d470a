/*
 * Asks the user to re-enter their password before account deletion, and verifies it by signing in
 * again with the stored profile email. onCreate binds views, attaches click handlers, subscribes
 * to AccountFlowViewModel's sign-in result and reports the screen view. Tapping confirm checks
 * that the field is non-empty and that an SSO session is active, then posts the email and password
 * to the sign-in URL and shows a progress dialog. A successful response opens
 * DeleteAccountMainActivity with the typed password; an error or null response shows a mismatch
 * dialog.
 */
package com.zalverix.mavs.activities.deleteaccount

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.textfield.TextInputEditText
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.Utils
import com.zalverix.mavs.accountflow.activities.EditProfileActivity
import com.zalverix.mavs.accountflow.models.SignupMainModel
import com.zalverix.mavs.accountflow.viewmodels.AccountFlowViewModel
import com.zalverix.mavs.sso.util.Transform.SSOPreference

import org.json.JSONObject

class DeleteAccountPasswordActivity : AppCompatActivity() {

    private var btnConfirm: Button? = null
    private var tvCancel: TextView? = null
    private var etPassword: TextInputEditText? = null
    private var progressDialog: ProgressDialog? = null
    private var accountFlowViewModel: AccountFlowViewModel? = null
    private var isPasswordValidated: Boolean? = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deleteaccount_verifypassword)
        accountFlowViewModel = ViewModelProviders.of(this).get(AccountFlowViewModel::class.java)
        init()
        onClickListeners()
        initObserver()
        navigateToVerifyPassword()
    }

    /*
     Observing the sign-in response
        */
    private fun initObserver() {

        // Registered once in onCreate. Each emitted SignupMainModel takes one of the three
        // branches below and then dismisses the dialog.
        accountFlowViewModel?.observeSigninService()?.observe(this,
            Observer<SignupMainModel> { response ->
                if (response != null && !response.hasError!!) {
                    Log.d("Logged in successfully", "Logged in successfully")
                    // This activity stays on the back stack beneath the delete screen, and the
                    // delete screen's view is reported after it is started.
                    launchDeleteMainActivity()
                    navigateToConfirmDeletion()
                } else if (response != null) {
                    if (response.hasError!!)
                        displayLoginError("The password entered doesn’t match. Please verify and try again")
                } else {
                    displayLoginError("The password entered doesn’t match. Please verify and try again")

                }
                if (progressDialog != null) {
                    progressDialog?.dismiss()
                }

            })

    }

    /*
       Initializing button and progress bar
    */
    private fun init() {
        btnConfirm = findViewById(R.id.btnConfirm)
        tvCancel = findViewById(R.id.tvCancel)
        etPassword = findViewById(R.id.etPassword)
        progressDialog = ProgressDialog(this)
    }

    /*
        Performing click listeners on confirm and cancel buttons
    */
    private fun onClickListeners() {

        btnConfirm?.setOnClickListener {
            val validate: Boolean = isValidate()
            // When no session is active, the tap does nothing at all: no request is sent, no
            // dialog appears and no error is shown.
            if (validate && SSOPreference.getInstance().isSessionActive()) {
                var email = SSOPreference.getInstance().profileObject.data.email
                val requestBody = JSONObject()
                requestBody.put("email", email)
                requestBody.put("password", etPassword?.text.toString())
                accountFlowViewModel?.callSigninService(
                    resources.getString(R.string.signin_url),
                    requestBody
                )
                progressDialog?.show()
            }
        }
        tvCancel?.setOnClickListener {
            launchUpdateProfileActivity()
        }
    }

    /*
        Validating password
     */
    private fun isValidate(): Boolean {
        // Only emptiness is checked, so a password made of spaces passes. The warning is set on
        // the field itself rather than shown in a dialog. etPassword must already have been bound
        // by init.
        if (etPassword!!.text.toString().equals("")) {
            Utils.setErrorOnEditText(etPassword, resources.getString(R.string.warningEmptyPassword))
            return false
        }
        return true
    }

    /******
     * launches update profile activity
     */
    private fun launchUpdateProfileActivity() {
        val intent = Intent(this, EditProfileActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    private fun launchDeleteMainActivity() {
        val intent = Intent(this, DeleteAccountMainActivity::class.java)
        // The field is read again at launch time, and this value is what DeleteAccountMainActivity
        // sends with its delete request.
        intent.putExtra("password", etPassword?.text.toString())
        startActivity(intent)
    }

    private fun displayLoginError(message: String) {
        val builder =
            AlertDialog.Builder(this)
        builder.setTitle(resources.getString(R.string.password_mismatch))
        builder.setMessage(message)
        builder.setPositiveButton(resources.getString(R.string.Ok)) { dialogInterface, i -> }
        builder.show()
    }


    /*************************************************
     *
     *
     * Reporting the verify password screen view
     *
     *****/
    fun navigateToVerifyPassword() {

        GlobalUtils.reportViewedPJDWithCategory(
            this,
            "Verify Password Screen", "Profile"
        )
    }

    /**
     * Called only after a successful sign-in, right after the delete screen is started.
     */
    fun navigateToConfirmDeletion() {

        GlobalUtils.reportViewedPJDWithCategory(
            this,
            "Delete Account Screen", "Profile"
        )
    }

    /*********
     * Closing keyboard
     */
    fun closeKeyboard() {
        try {
            val view: View? = this.currentFocus
            val inputMethodManager =
                applicationContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
