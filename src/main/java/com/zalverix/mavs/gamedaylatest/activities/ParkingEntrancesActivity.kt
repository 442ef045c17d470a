/*
 * Shows the parking lot and entrance chosen earlier, passed in as a serialized GameDayParkingModel
 * under PARKING_INTENT_DATA. onCreate binds views, reads the model, wires clicks and then fills
 * text and icon, and fillViews must come after getIntentData because it reads the model. Two map
 * links start turn-by-turn navigation to either the entrance or the parking coordinates, a tip
 * dialog explains designated entrances, and Change Parking sets the shared isBack flag before
 * closing. Clicks and screen views go to analytics through GlobalUtils.
 */
package com.zalverix.mavs.gamedaylatest.activities

import android.content.ActivityNotFoundException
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

    var tvFinish: TextView? = null
    var tvBack: TextView? = null
    var tvGoogleMaps: TextView? = null
    var tvGoogleMapsParking: TextView? = null
    private var tvTitleEntrance: TextView? = null
    private var ivTitleEntrance: ImageView? = null
    var tvTitleParking: TextView? = null
    var tvParkingDescription: TextView? = null
    var tvChangeParking: TextView? = null
    var ivParking: ImageView? = null
    /**
     * Null until getIntentData finds the extra; fillViews and both map links read it afterwards.
     */
    var gameDayParkingModel: GameDayParkingModel?=null
    var tvDesignatedEntrance : TextView?=null

    companion object {
        /**
         * Static flag exposed to Java as a plain field; true means this screen was left through
         * Change Parking rather than Back.
         */
        @JvmField
        var isBack = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parking_entrances)

        init()
        getIntentData()
        clickListeners()
        fillViews()
    }

    private fun fillViews() {
        tvTitleEntrance?.text = gameDayParkingModel?.entranceTitle
        tvTitleParking?.text = gameDayParkingModel?.parkingTitle
        tvParkingDescription?.text = gameDayParkingModel?.parkingTitleDescription
        // The !! requires the model and its icon to be present; when the extra is missing this
        // throws NullPointerException during onCreate.
        ivParking?.setImageResource(gameDayParkingModel?.getParkingIcon!!)

    }

    private fun getIntentData() {
        if (intent.hasExtra(GlobalConstants.PARKING_INTENT_DATA)) {
            // The extra must be a GameDayParkingModel; any other non-null type fails this cast
            // with ClassCastException.
            gameDayParkingModel = intent.extras!!.getSerializable(GlobalConstants.PARKING_INTENT_DATA) as GameDayParkingModel?
        }
    }

    private fun clickListeners() {
        tvDesignatedEntrance?.setOnClickListener{
            reportClickedPJD()
            // A new dialog is built on each tap, after the click has been reported.
            val dialog = AlertDialog.Builder(this).create();
            dialog.setMessage("Using a designated entrance allows you to enter and reach your seat " +
                    " in the best possible way");
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok"
            ) { _, _ -> dialog.dismiss() }
            dialog.show()
        }
        tvGoogleMaps?.setOnClickListener {
            reportOutBoundLinkPJDEvent("Parking & Entrances","Google Maps","Game Day")
            // The entrance and parking links report the same screen, title and category, so
            // analytics cannot tell the two taps apart.
            launchGoogleMapsWithDestination(gameDayParkingModel?.entranceLatitude.toString(),gameDayParkingModel?.entranceLongitude.toString())
        }

        tvGoogleMapsParking?.setOnClickListener {
            reportOutBoundLinkPJDEvent("Parking & Entrances","Google Maps","Game Day")
            launchGoogleMapsWithDestination(gameDayParkingModel?.parkingLatitude.toString(),gameDayParkingModel?.parkingLongitude.toString())
        }

        tvChangeParking?.setOnClickListener {
           // Set before finish so the flag is already true by the time this screen closes.
           isBack = true
           finish()
        }
        tvBack?.setOnClickListener {
            finish()
        }
        tvFinish?.setOnClickListener {
            val intent = Intent(this, GameDayFanSafety::class.java)
            startActivity(intent)
        }
    }

    private fun init() {
        // Reset on every creation so a true left by an earlier visit does not carry over.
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

    private fun launchGoogleMapsWithDestination(latitude: String, longitude: String) {
        // Example: latitude "32.79" and longitude "-96.81" give the URI
        // "google.navigation:q=32.79,-96.81".
        val latLng = "$latitude,$longitude"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=$latLng"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Nothing is launched when no installed app handles the google.navigation scheme.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so returning from the maps app or the fan safety screen reports
        // another view.
        reportViewedPJDWithLabel("Parking & Entrances","Check In")
    }

    private fun reportOutBoundLinkPJDEvent(screenName:String, title:String, category:String) {
        val namedValues = HashMap<String, String>()
        GlobalUtils.reportOutBoundLinkPJD(this, screenName, title, namedValues,category)
    }
    private fun reportViewedPJDWithLabel(screenName: String,title: String) {
        val namedValues = HashMap<String, String>()
        GlobalUtils.reportViewedPJDWithLabel(this, screenName, title,namedValues,"Game Day")
    }
    private fun reportClickedPJD() {
        val namedValues = HashMap<String, String>()
        GlobalUtils.reportClickedPJD(this, "Parking & Entrances", "Designated Entrance",namedValues,"Game Day")
    }
}
