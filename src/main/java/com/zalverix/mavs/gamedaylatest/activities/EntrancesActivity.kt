/*
 * Shows the entrance screen for a chosen game-day parking option. It follows the same flow as the
 * drop-off screen but has no ride button. onCreate binds the views, loads the GameDayParkingModel
 * passed under PARKING_INTENT_DATA, attaches the click handlers and then shows the entrance title.
 * The model is the one piece of state the handlers share. The map button turns the entrance
 * coordinates into a google.navigation request, the designated-entrance button explains itself in
 * a dialog, and Finish moves on to GameDayFanSafety, with views, clicks and outbound links logged
 * through GlobalUtils.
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
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.gamedaylatest.model.GameDayParkingModel

class EntrancesActivity : AppCompatActivity() {
    var tvBack: TextView? = null
    var tvFinish: TextView? = null
    var tvGoogleMaps: TextView? = null
    private var tvTitleEntrance: TextView? = null
    private var ivTitleEntrance: ImageView? = null
    var tvDesignatedEntrance: TextView? = null
    /**
     * Stays null when the intent has no PARKING_INTENT_DATA extra; the title then gets no text and
     * the map request carries "null,null".
     */
    var gameDayParkingModel: GameDayParkingModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_entrances)
        init()
        // Must run before fillViews, because the title is read from the model it loads.
        getIntentData()
        clickListeners()
        fillViews()
    }

    private fun fillViews() {
        tvTitleEntrance?.setText(gameDayParkingModel?.getEntranceTitle())

    }

    private fun getIntentData() {
        if (intent.hasExtra(GlobalConstants.PARKING_INTENT_DATA)) {
            val bundle = intent.extras
            // The hasExtra check above implies a non-null extras bundle, which is what the !!
            // relies on.
            gameDayParkingModel = bundle!!.getSerializable(GlobalConstants.PARKING_INTENT_DATA) as GameDayParkingModel?
        }
    }

    private fun clickListeners() {
        tvDesignatedEntrance?.setOnClickListener {
            // The click is recorded first; the dialog that follows has one button, which only
            // dismisses it.
            reportClickedPJD()
            val dialog = AlertDialog.Builder(this).create()
            dialog.setMessage("Using a designated entrance allows you to enter and reach your seat  in the best possible way")

            dialog.setButton(DialogInterface.BUTTON_POSITIVE,"Ok"){ dialogInterface, i -> dialog.dismiss() }


            dialog.show()


        }

        tvGoogleMaps?.setOnClickListener {
            reportOutBoundLinkPJDEvent()
            launchGoogleMapsWithDestination(
                gameDayParkingModel?.getEntranceLatitude().toString(),
                gameDayParkingModel?.getEntranceLongitude().toString()
            )
        }
        tvBack?.setOnClickListener { finish() }
        // Started with no extras, so GameDayFanSafety marks the user as checked in when its own
        // Finish is tapped.
        tvFinish?.setOnClickListener { startActivity(Intent(this, GameDayFanSafety::class.java)) }
    }

    private fun init() {
        tvFinish = findViewById(R.id.tvFinish)
        tvBack = findViewById(R.id.tvBack)
        tvGoogleMaps = findViewById(R.id.tvGoogleMaps)
        tvTitleEntrance = findViewById(R.id.tvTitleEntrance)
        ivTitleEntrance = findViewById(R.id.ivTitleEntrance)
        tvDesignatedEntrance = findViewById(R.id.tvDesignatedEntrance)
    }

    private fun launchGoogleMapsWithDestination(
        destinationLatitude: String,
        destinationLongitude: String
    ) {
        // Joins the two strings with a comma: "1.5" and "-2.25" give the URI
        // google.navigation:q=1.5,-2.25.
        val destinationLocation = String.format("%s,%s", destinationLatitude, destinationLongitude)
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("google.navigation:q=$destinationLocation")
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Nothing is launched when no installed app handles the google.navigation scheme.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, not only after onCreate, so coming back from the maps app logs
        // another view.
        reportViewedPJDWithLabel("Entrances", "Check In")

    }

    private fun reportOutBoundLinkPJDEvent() {
        val extraParameters = HashMap<String, String>()
        // This event uses the analytics_game_day_screen string as its screen name and an empty
        // category, while the view and click events here use "Entrances" and "Game Day".
        GlobalUtils.reportOutBoundLinkPJD(
            this,
            resources.getString(R.string.analytics_game_day_screen),
            "Google Maps",
            extraParameters,
            ""
        )

    }

    private fun reportViewedPJDWithLabel(screenName: String, title: String) {
        val extraParameters = HashMap<String, String>()
        GlobalUtils.reportViewedPJDWithLabel(this, screenName, title, extraParameters, "Game Day")

    }

    private fun reportClickedPJD() {
        val extraParameters = HashMap<String, String>()
        GlobalUtils.reportClickedPJD(
            this,
            "Entrances",
            "Designated Entrance",
            extraParameters,
            "Game Day"
        )

    }
}
