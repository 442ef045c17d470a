/*
 * Shows the drop-off and entrance screen for a chosen game-day parking option. onCreate binds the
 * views, reads a GameDayParkingModel from the launch intent, wires the click handlers and then
 * shows the entrance title. The model is the only state the handlers share. The map button reads
 * the entrance coordinates when tapped and builds a navigation request, the ride button opens
 * CallUberActivity, and Finish opens GameDayFanSafety. Every resume, and the designated-entrance,
 * ride and map taps, first send an analytics event through GlobalUtils with an empty extras map
 * and the "Game Day" category.
 */
package com.zalverix.mavs.gamedaylatest.activities

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.zalverix.mavs.GlobalConstants
import com.zalverix.mavs.R
import com.zalverix.mavs.gamedaylatest.CallUberActivity
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.gamedaylatest.model.GameDayParkingModel

class DropoffEntrancesActivity : AppCompatActivity() {
    /**
     * The view fields stay null until init runs, and every use goes through ?. so a view missing
     * from the layout leaves its handler unset instead of failing.
     */
    var tvBack: TextView? = null
    var tvFinish: TextView? = null
    var tvGoogleMaps: TextView? = null
    private var tvTitleEntrance: TextView? = null
    private var ivTitleEntrance: ImageView? = null
    var tvDesignatedEntrance: TextView? = null
    var tvViewUberDetails: TextView? = null
    /**
     * Null unless the launch intent carried PARKING_INTENT_DATA; every reader copes with null
     * through safe calls.
     */
    var gameDayParkingModel: GameDayParkingModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dropoff_entrances)
        // init must come first because the other steps use the bound views, and getIntentData must
        // come before fillViews, which reads the model; the click handlers read the model only
        // when tapped.
        init()
        getIntentData()
        clickListeners()
        fillViews()
    }

    private fun fillViews() {
        // With no model the argument here is null, so no entrance title is shown.
        tvTitleEntrance?.setText(gameDayParkingModel?.getEntranceTitle())
    }

    private fun getIntentData() {
        if (intent.hasExtra(GlobalConstants.PARKING_INTENT_DATA)) {
            val bundle = intent.extras
            // A true hasExtra means the extras bundle exists, so the !! holds; the cast to a
            // nullable type lets a stored null through as null.
            gameDayParkingModel = bundle!!.getSerializable(GlobalConstants.PARKING_INTENT_DATA) as GameDayParkingModel?
        }
    }

    private fun clickListeners() {
        tvDesignatedEntrance?.setOnClickListener {
            // The click is reported before the explanatory dialog is built and shown; the dialog's
            // single button only dismisses it.
            reportClickedPJD()
            val dialog = AlertDialog.Builder(this).create()
            dialog.setMessage("Using a designated entrance allows you to enter and reach your seat  in the best possible way")

            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok") { dialogInterface, i -> dialog.dismiss() }


            dialog.show()


        }
        tvViewUberDetails?.setOnClickListener {
            // Here the screen name, link title and category are passed in by the caller, while
            // EntrancesActivity fixes them inside its helper.
            reportOutBoundLinkPJDEvent("Dropoff & Entrances", "View Uber Details", "Game Day")

            startActivity(Intent(this, CallUberActivity::class.java))
        }
        tvGoogleMaps?.setOnClickListener {
            reportOutBoundLinkPJDEvent("Dropoff & Entrances", "Google Maps", "Game Day")
            // The coordinates are turned into text at tap time; with no model, both become the
            // string "null".
            launchGoogleMapsWithDestination(
                    gameDayParkingModel?.getEntranceLatitude().toString(),
                    gameDayParkingModel?.getEntranceLongitude().toString()
            )
        }
        tvBack?.setOnClickListener { finish() }
        // Finish opens GameDayFanSafety with no extras, so when Finish is tapped on that screen it
        // takes its checked-in branch.
        tvFinish?.setOnClickListener { startActivity(Intent(this, GameDayFanSafety::class.java)) }
    }

    private fun init() {
        tvFinish = findViewById(R.id.tvFinish)
        tvBack = findViewById(R.id.tvBack)
        tvGoogleMaps = findViewById(R.id.tvGoogleMaps)
        tvTitleEntrance = findViewById(R.id.tvTitleEntrance)
        ivTitleEntrance = findViewById(R.id.ivTitleEntrance)
        tvDesignatedEntrance = findViewById(R.id.tvDesignatedEntrance)
        tvViewUberDetails = findViewById(R.id.tvViewUberDetails)
    }

    private fun launchGoogleMapsWithDestination(
        destinationLatitude: String,
        destinationLongitude: String
    ) {
        // Joins the two strings with a comma: a latitude of "1.5" and a longitude of "-2.25" give
        // the URI google.navigation:q=1.5,-2.25.
        val destinationLocation = String.format("%s,%s", destinationLatitude, destinationLongitude)
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("google.navigation:q=$destinationLocation")
        )
        // The navigation app is started in its own task rather than stacked on this screen.
        // Nothing is launched when no installed app handles the google.navigation scheme.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the foreground, such as coming back from maps or
        // the ride screen, so one visit can log several views.
        reportViewedPJDWithLabel("Dropoff & Entrances", "Check In")

    }

    private fun reportOutBoundLinkPJDEvent(
        screenName: String,
        title: String,
        category: String
    ) {
        // A new, empty extras map is made for each event, and no parameters are added to it.
        val extraParameters = HashMap<String, String>()
        GlobalUtils.reportOutBoundLinkPJD(this, screenName, title, extraParameters, category)

    }

    private fun reportViewedPJDWithLabel(screenName: String, title: String) {
        val extraParameters = HashMap<String, String>()
        GlobalUtils.reportViewedPJDWithLabel(this, screenName, title, extraParameters, "Game Day")
    }

    private fun reportClickedPJD() {
        val extraParameters = HashMap<String, String>()
        GlobalUtils.reportClickedPJD(
            this,
            "Dropoff & Entrances",
            "Designated Entrance",
            extraParameters,
            "Game Day"
        )

    }
}
