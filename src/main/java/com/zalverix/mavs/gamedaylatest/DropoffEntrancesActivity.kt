/*
 * Shows dropoff and entrance guidance for a GameDayParkingModel passed in as a serializable extra.
 * onCreate binds the views, reads the extra, sets the listeners and then fills the title;
 * fillViews depends on the model already being read. The actions are an explanatory dialog for
 * designated entrances, the Uber screen, Google Maps navigation to the entrance coordinates, back,
 * and a finish that opens GameDayFanSafety. Each tap that reports analytics does so before it
 * acts.
 */
package com.zalverix.mavs.gamedaylatest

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
import java.util.HashMap

class DropoffEntrancesActivity : AppCompatActivity() {
    var tvFinish: TextView? = null
    var tvBack: TextView? = null
    var tvGoogleMaps: TextView? = null
    var tvDesignatedEntrance: TextView? = null
    var tvViewUberDetails: TextView? = null
    private var tvTitleEntrance: TextView? = null
    private var ivTitleEntrance: ImageView? = null
    var gameDayParkingModel: GameDayParkingModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dropoff_entrances)
        init()
        getIntentData()
        clickListeners()
        fillViews()
    }

    private fun fillViews() {
        // If no model arrived, this sets a null text, which a TextView shows as empty.
        tvTitleEntrance?.text = gameDayParkingModel?.entranceTitle

    }

    private fun getIntentData() {
        // Without the extra, gameDayParkingModel stays null for the rest of the screen's life.
        if (intent.hasExtra(GlobalConstants.PARKING_INTENT_DATA)){
            // hasExtra being true implies extras is present. The nullable cast lets a stored null
            // pass without a cast failure.
            gameDayParkingModel = intent.extras!!.getSerializable(GlobalConstants.PARKING_INTENT_DATA) as GameDayParkingModel?
        }
    }

    private fun clickListeners() {
        tvDesignatedEntrance?.setOnClickListener {
            reportClickedPJD()
            // The dialog is built with create() so the button lambda can call dismiss on this same
            // instance.
            val dialog = androidx.appcompat.app.AlertDialog.Builder(this).create()
            dialog.setMessage("Using a designated entrance allows you to enter and reach your seat  in the best possible way")

            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok") { _, _ ->
                dialog.dismiss()
            }
            dialog.show()

        }

        tvViewUberDetails?.setOnClickListener{
            reportOutBoundLinkPJDEvent("Dropoff & Entrances", "View Uber Details", "Game Day")
            startActivity(Intent(this, CallUberActivity::class.java))
        }

        tvGoogleMaps?.setOnClickListener { reportOutBoundLinkPJDEvent("Dropoff & Entrances", "Google Maps", "Game Day")

            // The coordinates are turned into text only to be joined into the navigation URI.
            val latitude = gameDayParkingModel?.entranceLatitude.toString()
            val longitude = gameDayParkingModel?.entranceLongitude.toString()
            launchGoogleMapsWithDestination(latitude, longitude)
        }

        tvBack?.setOnClickListener { finish() }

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

    private fun launchGoogleMapsWithDestination(latitude: String, longitude: String) {
        // For example, latitude "1.5" and longitude "-2.25" produce
        // "google.navigation:q=1.5,-2.25". Google Maps treats that URI as a request to start
        // navigation to that point.
        val destination = "$latitude,$longitude"
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("google.navigation:q=$destination")
        )
        // NEW_TASK places the maps app in its own task, separate from this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * A view event is reported on every resume, including returns from Maps, Uber or the fan
     * safety screen.
     */
    override fun onResume() {
        super.onResume()
        reportViewedPJDWithLabel("Dropoff & Entrances", "Check In")
    }

    /**
     * The category is left to the caller; all callers in this class pass "Game Day".
     */
    private fun reportOutBoundLinkPJDEvent(screenName: String?, title: String?, category: String?) {
        val eventProperties: Map<String, String> = HashMap()
        GlobalUtils.reportOutBoundLinkPJD(this, screenName, title, eventProperties, category)
    }

    private fun reportViewedPJDWithLabel(screenName: String?, title: String?) {
        val eventProperties: Map<String, String> = HashMap()
        GlobalUtils.reportViewedPJDWithLabel(this, screenName, title, eventProperties, "Game Day")
    }

    /**
     * The screen name and label are fixed because only the designated-entrance tap uses this
     * method.
     */
    private fun reportClickedPJD() {
        val eventProperties: Map<String, String> = HashMap()
        GlobalUtils.reportClickedPJD(this, "Dropoff & Entrances", "Designated Entrance", eventProperties, "Game Day")
    }
}
