/*
 * Presents the ways of reaching the game as tappable rows and routes each tap to its own screen.
 * onCreate inflates the layout, binds the views in init and only then attaches listeners, because
 * the listeners are set through safe calls and would be silently skipped on fields that are still
 * null. Seat finding and walking share GameDayEntranceActivity and are told apart only by the
 * "ComesFrom" extra, while driving goes to the parking screen instead. A screen-view analytics
 * event is sent on every resume.
 */
package com.zalverix.mavs.gamedaylatest

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zalverix.mavs.R
import com.zalverix.mavs.Util.GlobalUtils

import java.util.HashMap

class GettingToTheGameActivity : AppCompatActivity() {

    var drivingParkingLayout: LinearLayout? = null
    var walkingLayout: LinearLayout? = null
    var rapidTransitLayout: LinearLayout? = null
    var findYourSeatsLayout: LinearLayout? = null
    var tvBack: TextView? = null
    var tvFinish: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_getting_to_game)
        init()
        clickListeners()
    }

    private fun clickListeners() {
        findYourSeatsLayout?.setOnClickListener {
            launchMapDirectionView("FindYourSeats")
        }
        drivingParkingLayout?.setOnClickListener {
                launchMapDirectionView()
        }
        walkingLayout?.setOnClickListener {
            launchMapDirectionView("Walking")
        }
        rapidTransitLayout?.setOnClickListener {
            startActivity(Intent(this, DartActivity::class.java));
        }
        tvBack?.setOnClickListener { finish() }
        tvFinish?.setOnClickListener { startActivity(Intent(this, GameDayFanSafety::class.java)) }
    }

    private fun init() {
        tvFinish = findViewById(R.id.tvFinish)
        tvBack = findViewById(R.id.tvBack)
        drivingParkingLayout = findViewById(R.id.drivingParkingLayout)
        walkingLayout = findViewById(R.id.walkingLayout)
        rapidTransitLayout = findViewById(R.id.rapidTransitLayout)
        findYourSeatsLayout = findViewById(R.id.findYourSeatsLayout)
    }

    /**
     * Seat finding and walking both land on the same entrance screen, so the string passed here,
     * such as "Walking", is the only thing that tells it which mode the user picked.
     */
    private fun launchMapDirectionView(comesFrom: String) {
        val intent = Intent(applicationContext, GameDayEntranceActivity::class.java)
        intent.putExtra("ComesFrom", comesFrom)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Driving goes to the parking picker rather than the entrance screen, and its origin is always
     * tagged as "Driving".
     */
    private fun launchMapDirectionView() {
        val intent = Intent(applicationContext, GameDayParkingActivity::class.java)
        intent.putExtra("ComesFrom", "Driving")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * This runs on each return to the screen, not just on creation, so coming back from a
     * sub-screen is reported as a new view.
     */
    override fun onResume() {
        super.onResume()
        reportViewedPJDWithLabel("Getting to the Game Screen", "Check In")
    }

    private fun reportViewedPJDWithLabel(screenName: String, title: String) {
        val data = HashMap<String, String>()
        GlobalUtils.reportViewedPJDWithLabel(this, screenName, title, data, "Game Day")
    }
}
