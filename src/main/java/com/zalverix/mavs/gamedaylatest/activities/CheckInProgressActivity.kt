/*
 * The request is sent one second after the screen starts, and only when a network connection is
 * found. Its answer comes back through the LiveData that CheckInFlowViewModel exposes and is
 * handled in one observer. A success and an already-checked-in answer both store the game id and
 * the checked-in flag in GlobalUtils before leaving. reportViewedPJDWithLabel is called for
 * processing, success and the already-done case, each with the game id as title.
 */
package com.zalverix.mavs.gamedaylatest.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.MavsNetworkConnection
import com.zalverix.mavs.gamedaylatest.model.CheckInMainModel
import com.zalverix.mavs.gamedaylatest.viewmodel.CheckInFlowViewModel
import com.zalverix.mavs.sso.util.Transform.SSOPreference
import org.json.JSONObject

/**
 * Sends the check-in request for the game passed in "GameId" and routes to the success screen, the
 * already-checked-in dialog, or a toast, and closes when the request fails or is refused.
 */
class CheckInProgressActivity : AppCompatActivity() {

    private var checkInFlowViewModel: CheckInFlowViewModel? = null
    private var gameId: String? = null
    /**
     * Starts false, so back is ignored while the check-in runs. Only the offline branch of the
     * delayed check sets it to true, and nothing resets it.
     */
    private var isBackPressAllowed: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_in_progress)
        // ViewModelProviders scopes the model to this activity. It is obtained here, before
        // initObserver subscribes to its LiveData.
        checkInFlowViewModel = ViewModelProviders.of(this).get(CheckInFlowViewModel::class.java)
        getIntentData()
        initObserver()
        reportViewedPJDWithLabel("Check In Processing", gameId)
        // The one-second delay runs on the main thread. With no connection, nothing is sent and
        // the screen stays open, and back becomes the way out.
        Handler().postDelayed({
            if (MavsNetworkConnection.checkConnection(applicationContext)) {
                callCheckInService()
            } else {
                isBackPressAllowed = true
            }
        }, 1000)
    }

    private fun callCheckInService() {
        val jsonObject = JSONObject()
        jsonObject.put("gameId", gameId)
        // The user id comes from the SSO profile stored in SSOPreference. The URL comes from the
        // record_check_in_url string resource.
        jsonObject.put("appUserId", SSOPreference.getInstance().profileObject.data.id)
        checkInFlowViewModel?.callCheckInService(resources.getString(R.string.record_check_in_url), jsonObject)
    }

    private fun initObserver() {
        val checkInMainModelLiveData: MutableLiveData<CheckInMainModel>? = checkInFlowViewModel?.observeCheckInService()
        // With this activity as lifecycle owner, results arrive only while it is started, and the
        // observer is removed when the activity is destroyed.
        checkInMainModelLiveData?.observe(this, Observer { checkInMainModel ->
            when {
                // A null model means the request failed or its answer could not be read.
                checkInMainModel == null            -> finish()
                !checkInMainModel.hasError          -> userCheckedIn()
                checkInMainModel.hasError           -> {
                    // This is an exact match on the server's message text. Any other error shows
                    // its message in a toast and closes the screen.
                    if (checkInMainModel.message.equals("You are already checked-in, try in another match")) {
                        // An already-checked-in answer is stored the same way as a success, so
                        // GlobalUtils marks this game as checked in either way.
                        GlobalUtils.setCheckInGameID(gameId)
                        GlobalUtils.setCheckedInForGameDay(true)
                        displayAlreadyCheckedInAlertDialog()
                    } else {
                        Toast.makeText(this, checkInMainModel.message, Toast.LENGTH_LONG).show()
                        finish()
                    }
                }
                checkInMainModel.hasError           -> {
                    reportViewedPJDWithLabel("Check In Failure Service Error", gameId)
                    startActivity(Intent(this, CheckInFailureArenaActivity::class.java))
                    finish()
                }
            }
        })
    }

    private fun userCheckedIn() {
        GlobalUtils.setCheckInGameID(gameId)
        GlobalUtils.setCheckedInForGameDay(true)
        reportViewedPJDWithLabel("Check In Success", gameId)
        startActivity(Intent(this, CheckInSuccessActivity::class.java))
        finish()
    }

    private fun displayAlreadyCheckedInAlertDialog() {
        reportViewedPJDWithLabel("Check In Already Done", gameId)
        val alertDialog = AlertDialog.Builder(this).create()
        alertDialog.setTitle("You are already checked in")
        alertDialog.setMessage("Thank You.")
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                "OK") { dialog, _ ->
            dialog.dismiss()
            userAlreadyCheckedIn()
        }
        // Not cancelable, so the OK button is the only way out, and it leads on to GameDayArena.
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    private fun userAlreadyCheckedIn() {
        GlobalUtils.reportViewedPJD(this, resources.getString(R.string.analytics_game_day_screen), "Game Day")
        // With CLEAR_TOP, if GameDayArena is already in the task, the activities above it are
        // finished before it receives this intent.
        startActivity(Intent(this, GameDayArena::class.java)
                .putExtra("Type", "GameDaySafety").putExtra("AlreadyFoundMySeat", false)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }

    private fun getIntentData() {
        if (intent != null) {
            gameId = intent.getStringExtra("GameId")
        }
    }

    override fun onBackPressed() {
        if (isBackPressAllowed) {
            super.onBackPressed()
        }
    }

    /**
     * Wraps the GlobalUtils call with an empty map and the fixed "Game Day" argument, so callers
     * pass only the screen name and the game id.
     */
    private fun reportViewedPJDWithLabel(screenName: String, title: String?) {
        GlobalUtils.reportViewedPJDWithLabel(this, screenName, title, hashMapOf(), "Game Day")
    }

}
