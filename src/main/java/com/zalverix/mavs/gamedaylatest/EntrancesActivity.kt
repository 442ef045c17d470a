/*
 * Shows the arena entrance for a parking choice passed in the launching Intent and lets the user
 * open turn-by-turn navigation to it or move on. onCreate binds the views, reads the
 * GameDayParkingModel extra, wires the click handlers and then puts the entrance title on screen,
 * so later steps can rely on the fields that earlier ones set. The navigation handler builds a
 * google.navigation Intent from the model's entrance coordinates, and the designated-entrance
 * handler explains that option in a dialog. Finish opens GameDayFanSafety and Back closes this
 * screen. Taps and every resume send an analytics event through GlobalUtils with an empty
 * extra-data map.
 */
package com.zalverix.mavs.gamedaylatest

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

import java.util.HashMap

class EntrancesActivity : AppCompatActivity() {
    var tvFinish: TextView? = null
    var tvGoogleMaps: TextView? = null
    /**
     * Set only from the launching Intent; it stays null when the extra is absent, and the safe
     * calls that read it then pass null instead of failing.
     */
    var gameDayParkingModel: GameDayParkingModel? = null
    private var tvTitleEntrance: TextView? = null
    private var ivTitleEntrance: ImageView? = null
    var tvBack: TextView? = null
    var tvDesignatedEntrance: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_entrances)

        // init must come first: clickListeners and fillViews use the view fields it assigns, and
        // while those are still null their safe calls would silently do nothing.
        init()
        getIntentData()
        clickListeners()
        fillViews()
    }

    private fun fillViews() {
        tvTitleEntrance?.text = gameDayParkingModel?.entranceTitle
    }

    private fun getIntentData() {
        if (intent.hasExtra(GlobalConstants.PARKING_INTENT_DATA)) {
            // The extra comes back as a Serializable and is cast to the nullable model type, so a
            // null value leaves the field null.
            gameDayParkingModel = intent.extras!!.getSerializable(GlobalConstants.PARKING_INTENT_DATA) as GameDayParkingModel?
        }
    }

    private fun clickListeners() {
        tvDesignatedEntrance?.setOnClickListener {
            reportClickedPJD()
            // A new dialog is built on each tap, and its only button just dismisses it.
            val alertDialog: AlertDialog = AlertDialog.Builder(this@EntrancesActivity).create()
            alertDialog.setMessage("Using a designated entrance allows you to enter and reach your seat  in the best possible way")
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok",
                    DialogInterface.OnClickListener { dialog, which -> alertDialog.dismiss() })
            alertDialog.show()
        }

        tvGoogleMaps?.setOnClickListener {
            reportOutBoundLinkPJDEvent()
            launchGoogleMapsWithDestination(gameDayParkingModel?.entranceLatitude.toString(),gameDayParkingModel?.entranceLongitude.toString())
        }
                tvBack?.setOnClickListener { finish() }
                // No "ComesFrom" extra is sent, so GameDayFanSafety's Finish takes its check-in
                // branch and sets the checked-in flag.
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

    private fun launchGoogleMapsWithDestination(latitude: String, longitude: String) {
        // For latitude "10.5" and longitude "-20.25" the URI becomes
        // "google.navigation:q=10.5,-20.25".
        val latLng: String? = latitude + "," + longitude
        val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("google.navigation:q=$latLng")
        )
        // The navigation app is started in its own task instead of on top of this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Nothing is launched when no installed app handles the google.navigation
        // scheme.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so returning from the navigation app or from the next screen
        // reports the view again.
        reportViewedPJDWithLabel("Entrances", "Check In")
    }

    private fun reportOutBoundLinkPJDEvent() {
        var hashMap:HashMap<String,String>
                hashMap= HashMap<String,String>()

                // The screen name comes from a string resource, and the last argument is an empty
                // string, unlike the "Game Day" label the other reports use.
                GlobalUtils.reportOutBoundLinkPJD(this,resources.getString(R.string.analytics_game_day_screen),  "Google Maps",hashMap,"")
    }
    private fun reportViewedPJDWithLabel(screenName:String, title:String) {
        var hashMap: HashMap<String, String>
        hashMap = HashMap<String, String>()
        GlobalUtils.reportViewedPJDWithLabel(this,screenName, title,hashMap, "Game Day")
    }
    private fun reportClickedPJD() {
        var hashMap: HashMap<String, String>
        hashMap = HashMap<String, String>()
        // Screen and item labels are fixed strings; only the click itself varies.
        GlobalUtils.reportClickedPJD(this,"Entrances", "Designated Entrance",hashMap, "Game Day")
    }

}
