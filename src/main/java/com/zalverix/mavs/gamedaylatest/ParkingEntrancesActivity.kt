/*
 * Shows the entrance and parking spot chosen on an earlier screen and lets the user navigate to
 * either, read about designated entrances, or go back to choose again. onCreate runs in a fixed
 * order. First init binds the views and clears the shared isBack flag, then getIntentData reads
 * the serialized GameDayParkingModel. After that the listeners are attached, and fillViews copies
 * the model's titles and icon into the views. The two map buttons turn the model's coordinates
 * into a navigation intent. Those buttons and the designated-entrance link send analytics events,
 * and each resume sends a view event.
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

class ParkingEntrancesActivity : AppCompatActivity() {
    var tvBack: TextView? = null
    var tvFinish: TextView? = null
    var tvGoogleMaps: TextView? = null
    var tvGoogleMapsParking: TextView? = null
    private var tvTitleEntrance: TextView? = null
    private var ivTitleEntrance: ImageView? = null
    var tvTitleParking: TextView? = null
    var tvParkingDescription: TextView? = null
    var tvChangeParking: TextView? = null
    var tvDesignatedEntrance: TextView? = null
    var ivParking: ImageView? = null
    var gameDayParkingModel: GameDayParkingModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parking_entrances)
        init()
        getIntentData()
        clickListeners()
        fillViews()
    }

    /**
     * This runs after getIntentData. The text fields tolerate a missing model, but the icon is
     * forced with !!, so the launching intent must carry the model or onCreate throws here.
     */
    private fun fillViews() {
        tvTitleEntrance?.text = gameDayParkingModel?.entranceTitle
        tvTitleParking?.text = gameDayParkingModel?.parkingTitle
        tvParkingDescription?.text = gameDayParkingModel?.parkingTitleDescription
        ivParking?.setImageResource(gameDayParkingModel?.getParkingIcon!!)
    }

    /**
     * The model is read only when the extra is present, and gameDayParkingModel stays null
     * otherwise. The cast also accepts null, so an extra that is present but null gives the same
     * result.
     */
    private fun getIntentData() {
        if (intent.hasExtra(GlobalConstants.PARKING_INTENT_DATA)) {
            val bundle = intent.extras
            gameDayParkingModel =
                bundle!!.getSerializable(GlobalConstants.PARKING_INTENT_DATA) as GameDayParkingModel?
        }
    }

    private fun clickListeners() {
        tvDesignatedEntrance?.setOnClickListener {
            reportClickedPJD()
            val alertDialog = AlertDialog.Builder(this).create()
            alertDialog.setMessage("Using a designated entrance allows you to enter and reach your seat  in the best possible way")
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok") { _, _ ->
                alertDialog.dismiss()
            }
            alertDialog.show()
        }

        // Both map buttons report identical analytics labels; only the coordinates they pass
        // differ.
        tvGoogleMaps?.setOnClickListener {
            reportOutBoundLinkPJDEvent("Parking & Entrances", "Google Maps", "Game Day")
            launchGoogleMapsWithDestination(
                gameDayParkingModel?.entranceLatitude.toString(),
                gameDayParkingModel?.entranceLongitude.toString()
            )
        }

        tvGoogleMapsParking?.setOnClickListener {
            reportOutBoundLinkPJDEvent("Parking & Entrances", "Google Maps", "Game Day")
            launchGoogleMapsWithDestination(
                gameDayParkingModel?.parkingLatitude.toString(),
                gameDayParkingModel?.parkingLongitude.toString()
            )
        }

        // Raising isBack before finishing marks this exit as a request to pick different parking.
        // tvBack, by contrast, finishes with the flag still false from init.
        tvChangeParking?.setOnClickListener {
            isBack = true
            finish()
        }
        tvBack?.setOnClickListener {
            finish()
        }
        tvFinish?.setOnClickListener { startActivity(Intent(this, GameDayFanSafety::class.java)) }
    }

    /**
     * isBack is reset on every creation so that a true value left from an earlier visit does not
     * carry over.
     */
    private fun init() {
        isBack = false
        tvFinish = findViewById(R.id.tvFinish)
        tvBack = findViewById(R.id.tvBack)
        tvGoogleMaps = findViewById(R.id.tvGoogleMaps)
        tvGoogleMapsParking = findViewById(R.id.tvGoogleMapsParking)
        tvTitleEntrance = findViewById(R.id.tvTitleEntrance)
        ivTitleEntrance = findViewById(R.id.ivTitleEntrance)
        tvTitleParking = findViewById(R.id.tvTitleParking)
        tvParkingDescription = findViewById(R.id.tvParkingDescription)
        tvChangeParking = findViewById(R.id.tvChangeParking)
        ivParking = findViewById(R.id.ivParking)
        tvDesignatedEntrance = findViewById(R.id.tvDesignatedEntrance)
    }


    /**
     * The coordinates are joined into a turn-by-turn navigation URI; for example, latitude "32.79"
     * and longitude "-96.81" give google.navigation:q=32.79,-96.81. The view intent is then handed
     * to whichever app claims that scheme.
     */
    private fun launchGoogleMapsWithDestination(latitude: String, longitude: String) {
        val searchQuery = "$latitude,$longitude"
        val gmmIntentUri = Uri.parse("google.navigation:q=$searchQuery")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(mapIntent)
    }

    override fun onResume() {
        super.onResume()
        reportViewedPJDWithLabel("Parking & Entrances", "Check In")
    }

    companion object {
        // Set when the screen is closed to pick a different parking option
        @JvmField
        var isBack = false
    }

    /**
     * Each reporting helper sends an empty extra-data map. The category is a parameter here but is
     * fixed to "Game Day" in the other two helpers.
     */
    private fun reportOutBoundLinkPJDEvent(screenName: String, title: String, category: String) {
        val data = HashMap<String, String>()
        GlobalUtils.reportOutBoundLinkPJD(this, screenName, title, data, category)
    }

    private fun reportViewedPJDWithLabel(screenName: String, title: String) {
        val data = HashMap<String, String>()
        GlobalUtils.reportViewedPJDWithLabel(this, screenName, title, data, "Game Day")
    }

    private fun reportClickedPJD() {
        val data = HashMap<String, String>()
        GlobalUtils.reportClickedPJD(
            this,
            "Parking & Entrances",
            "Designated Entrance",
            data,
            "Game Day"
        )
    }
}
