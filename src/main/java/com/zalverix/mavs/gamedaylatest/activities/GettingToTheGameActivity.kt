/*
 * Hub screen for getting to the game: onCreate binds four option rows plus Back and Finish, then
 * wires their clicks. Driving opens the parking screen, Walking and Find Your Seats open the
 * entrance screen tagged with a "ComesFrom" extra, rapid transit opens the DART screen, and Finish
 * moves on to fan safety. A screen view is reported to analytics on every resume.
 */
package com.zalverix.mavs.gamedaylatest.activities

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.GlobalUtils
import java.util.HashMap

class GettingToTheGameActivity: AppCompatActivity() {

    var tvFinish: TextView? = null
    var tvBack: TextView? = null

    //Main Layouts
    var drivingParkingLayout : LinearLayout?=null
    var walkingLayout : LinearLayout?=null
    var rapidTransitLayout : LinearLayout? = null
    var findYourSeatsLayout: LinearLayout? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_getting_to_game)

        // init must run before clickListeners, or the nullable view fields are still null and the
        // ?. calls silently attach no listeners.
        init()
        clickListeners()
    }

    private fun clickListeners() {
        findYourSeatsLayout?.setOnClickListener{
            launchMapDirectionView("FindYourSeats")
        }
        drivingParkingLayout?.setOnClickListener {
            launchMapDirectionView()
        }
        walkingLayout?.setOnClickListener {
            launchMapDirectionView("Walking")
        }

        rapidTransitLayout?.setOnClickListener {
            val intent = Intent(this, DartActivity::class.java);
            startActivity(intent)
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
        tvFinish = findViewById(R.id.tvFinish)
        tvBack = findViewById(R.id.tvBack)

        drivingParkingLayout = findViewById(R.id.drivingParkingLayout)
        walkingLayout = findViewById(R.id.walkingLayout)
        rapidTransitLayout = findViewById(R.id.rapidTransitLayout)
        findYourSeatsLayout  = findViewById(R.id.findYourSeatsLayout)
}

    /**
     * One target screen serves two rows; only the ComesFrom value differs, "Walking" or
     * "FindYourSeats".
     */
    private fun launchMapDirectionView(comesFrom: String) {
        val intent = Intent(applicationContext, GameDayEntranceActivity::class.java)
        intent.putExtra("ComesFrom",comesFrom)
        // Starting from applicationContext, which is not an Activity, needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
    /**
     * The no-argument overload serves only the driving row and sends a fixed "Driving" tag to the
     * parking screen instead.
     */
    private fun launchMapDirectionView() {
        val intent = Intent(applicationContext, GameDayParkingActivity::class.java)
        intent.putExtra("ComesFrom","Driving")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, so each visit, including coming back from a child
        // screen, is reported again.
        reportViewedPJDWithLabel("Getting to the Game Screen","Check In")
    }

    private fun reportViewedPJDWithLabel(screenName: String,title: String) {
        val namedValues = HashMap<String, String>()
        GlobalUtils.reportViewedPJDWithLabel(this, screenName, title,namedValues,"Game Day")
    }
}
