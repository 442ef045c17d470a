/*
 * Performs the final account deletion after the previous screen has verified the password. The
 * password arrives as the "password" intent extra. The delete button sends it with the cached
 * profile's user id through DeleteViewModel. initObserver listens for the delete response: on
 * success it clears local session state, reports a logout and opens the final screen; on error it
 * shows the server's message. The progress dialog is shown with each request and dismissed by the
 * observer in both cases.
 */
package com.zalverix.mavs.activities.deleteaccount

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.dranotix.presencesdk.PresenceSDK
import com.zalverix.mavs.AnalyticsSampleApp
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.Utils
import com.zalverix.mavs.accountflow.activities.EditProfileActivity
import com.zalverix.mavs.accountflow.models.BaseNetworkModel
import com.zalverix.mavs.activities.deleteaccount.model.DeleteViewModel
import com.zalverix.mavs.sso.util.Transform.SSOPreference

import org.json.JSONObject

class DeleteAccountMainActivity : AppCompatActivity() {

    private var btnDelete: Button? = null
    private var tvPassword: String? = null
    private var tvCancel: TextView? = null
    private var progressDialog: ProgressDialog? = null
    private var deleteViewModel: DeleteViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deleteaccount_main)
        // Obtained before init and initObserver because initObserver subscribes through it;
        // ViewModelProviders scopes it to this activity.
        deleteViewModel = ViewModelProviders.of(this).get(DeleteViewModel::class.java)
        init()
        // tvPassword must hold the extra before the delete button is tapped. If the extra is
        // absent, tvPassword stays null, and org.json's put with a null value leaves the
        // "password" key out of the request body.
        getIntentData()
        initObserver()
        onClickListeners()
    }


    private fun getIntentData() {
        if (intent != null) {
            tvPassword = intent.getStringExtra("password")
        }
    }

    //observing delete service
    private fun initObserver() {
        deleteViewModel?.observerOnDeleteResponse()
            ?.observe(this, Observer<BaseNetworkModel> { response ->
                if (!response.isHasError) {
                    Log.d("deleted successfully", "deleted successfully")
                    deleteUser()
                    // reporting logout analytics
                    reportLogoutPJD()
                    launchDeleteFinalActivity()
                } else {
                    // Whatever the cause of the error, the server message is shown under the
                    // password-mismatch title.
                    val errorMsg: String = response.message
                    displayLoginError(errorMsg)
                }
                // Runs after both branches, so the dialog shown in the delete click handler closes
                // on success and on error.
                if (progressDialog != null) {
                    progressDialog?.dismiss()
                }
            })
    }

    /**
     * Clears local sign-in state: PresenceSDK logout, the SSO session, card and TM session stores,
     * the check-in game id (set to the literal "Empty") and the game-day flag.
     */
    private fun deleteUser() {
        PresenceSDK.getPresenceSDK(this).logOut()
        SSOPreference.getInstance().clearTMSessionData()
        GlobalUtils.setCheckInGameID("Empty")
        GlobalUtils.setCheckedInForGameDay(false)
        SSOPreference.getInstance().clearSessionData()
        SSOPreference.getInstance().clearCardPreference()
//              Stopping the audio service if media is playing
        try {
            if (Utils.getMediaPlaying(this)) {
                (this.applicationContext as AnalyticsSampleApp).stopAudioServiceFromAppClass(
                    false
                )
            }
        } catch (ne: NullPointerException) {
        } catch (e: Exception) {
            e.message?.let { Log.d("Exception", it) }
        }
    }

    /*
       Initializing button and progress bar
    */
    private fun init() {
        btnDelete = findViewById(R.id.btnDelete)
        tvCancel = findViewById(R.id.tvCancel)
        progressDialog = ProgressDialog(this)
    }

    /*
        Performing click listeners on delete and cancel buttons
    */
    private fun onClickListeners() {
        btnDelete?.setOnClickListener {
            // The id is read from the cached profile at tap time, so profile data must already be
            // loaded when the button is pressed.
            val mUserId = SSOPreference.getInstance().profileObject.data.id
            val requestBody = JSONObject()
            requestBody.put("appUserId", mUserId)
            requestBody.put("password", tvPassword)
            deleteViewModel?.callDeleteService(resources.getString(R.string.delete_profile), requestBody)
            // Shown after the request is handed to the view model; only the observer dismisses it.
            progressDialog?.show()

        }
        tvCancel?.setOnClickListener {
            launchUpdateProfileActivity()
        }
    }

    /******
     * launches update profile activity
     */
    private fun launchUpdateProfileActivity() {
        // CLEAR_TOP closes any screens above an existing EditProfileActivity instance, and finish
        // also removes this screen.
        val intent = Intent(this, EditProfileActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }


    /*
        Launching delete final screen
    */
    private fun launchDeleteFinalActivity() {
        val mAccountIntent = Intent(this, DeleteAccountFinalActivity::class.java)
        startActivity(mAccountIntent)
    }


    private fun reportLogoutPJD() {
     //     reporting user logout log
        GlobalUtils.reportLogoutPJD(this, "Profile Screen", "Profile")
    }

    private fun displayLoginError(message: String) {
        val builder =
            AlertDialog.Builder(this)
        builder.setTitle(resources.getString(R.string.password_mismatch))
        builder.setMessage(message)
        builder.setPositiveButton(resources.getString(R.string.Ok)) { dialogInterface, i -> }
        builder.show()
    }

    /* Overridden so that back navigation is disabled */
    override fun onBackPressed() {}

}
