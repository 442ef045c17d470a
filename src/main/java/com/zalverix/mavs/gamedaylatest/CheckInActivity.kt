/*
 * Shows a check-in screen for the game that UpcomingScheduleObject holds. onCreate reads that
 * schedule data, binds the views, sets the listeners and then fills the views; the views must be
 * bound before they are filled. Cancel closes the screen. Continue logs an analytics view and
 * opens CheckinWebViewActivity with a URL extra. The date line reads "TODAY" plus the game time
 * when the game falls on the same calendar day as currentDate; otherwise it shows the formatted
 * date. The game location follows in both cases.
 */
package com.zalverix.mavs.gamedaylatest

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.MavsDateUtils
import com.zalverix.mavs.Util.UpcomingScheduleObject
import com.zalverix.mavs.activities.scheduleactivity.scheduleDTO.ScheduleData
import com.zalverix.mavs.gamedaylatest.activities.CheckinWebViewActivity
import com.zalverix.mavs.ticketing.services.LogosLoader
import org.apache.commons.lang3.time.DateUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.TimeZone

class CheckInActivity : AppCompatActivity() {
    private var tvCancel: TextView? = null
    private var btnContinue: Button? = null
    private var tvFirstTeamLogo: ImageView? = null
    private var tvSecondTeamLogo: ImageView? = null
    private var tvMatchTeams: TextView? = null
    private var tvMatchDateAndLocation: TextView? = null
    private var upcomingGameData: ScheduleData? = null
    var scheduleGameDate: String? = null
    /**
     * The pattern has no seconds and no zone. DateFormat.parse reads only the leading part it
     * matches, so any text after the minutes is ignored. fillDataInViews sets the time zone to UTC
     * before each parse.
     */
    val scheduleDateFormatter: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
    /**
     * This is captured once, when the activity is constructed, so the "TODAY" check compares
     * against that moment and not against the time the views are filled.
     */
    val currentDate: Date = Date()
    private val mavsDateUtils = MavsDateUtils()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkin_view)
        // If this is null, fillDataInViews skips all rendering and the layout keeps its defaults.
        upcomingGameData = UpcomingScheduleObject.getScheduleData()
        init()
        clickListeners()
        // This runs last because it writes into the views that init located.
        fillDataInViews()
    }

    private fun init() {
        tvCancel = findViewById(R.id.tvCancel)
        tvFirstTeamLogo = findViewById(R.id.tvFirstTeamLogo)
        tvSecondTeamLogo = findViewById(R.id.tvSecondTeamLogo)
        tvMatchTeams = findViewById(R.id.tvMatchTeams)
        tvMatchDateAndLocation = findViewById(R.id.tvMatchDateAndLocation)
        btnContinue = findViewById(R.id.btnContinue)
    }

    private fun clickListeners() {
        tvCancel?.setOnClickListener { finish() }
        btnContinue?.setOnClickListener {
            // The view event is logged before the web view screen is started.
            reportViewedPJDWithLabel("Team Check In", "https://arrival.example/")
            val intent = Intent(this, CheckinWebViewActivity::class.java)
            intent.putExtra("URL", "https://arrival.example/")
            startActivity(intent)
        }
    }

    private fun fillDataInViews() {
        // When there is no game data, nothing is shown and the "Within 15 ft Screen" event is not
        // reported.
        if (upcomingGameData != null) {
            reportViewedPJDWithLabel("Within 15 ft Screen", upcomingGameData?.gid)
            var scheduleGameTime: String? = null

            val teamOne = upcomingGameData?.h?.tn
            val teamOneShortName = upcomingGameData?.h?.ta
            val teamTwo = upcomingGameData?.v?.tn
            val teamTwoShortName = upcomingGameData?.v?.ta
            val scheduleGameLocation = upcomingGameData?.an

            // Both branches put teamTwo first; only the separator changes. It is "vs" when
            // isMavsHomeTeam is true and "@" when it is false or null.
            if (upcomingGameData?.isMavsHomeTeam == true) tvMatchTeams?.text ="$teamTwo vs $teamOne"
            else tvMatchTeams?.text ="$teamTwo @ $teamOne"

            scheduleGameDate = upcomingGameData?.utcDateTime
            // The first logo is teamTwo's and the second is teamOne's, the same order as the match
            // text.
            tvFirstTeamLogo?.setImageDrawable(ContextCompat.getDrawable(this, LogosLoader.getInstance().getImage(teamTwo)))

            tvSecondTeamLogo?.setImageDrawable(ContextCompat.getDrawable(this, LogosLoader.getInstance().getImage(teamOne)))

            scheduleDateFormatter.timeZone = TimeZone.getTimeZone("UTC")
            val scheduleDate = scheduleDateFormatter.parse(scheduleGameDate)
            if (DateUtils.isSameDay(currentDate, scheduleDate)) {
                scheduleGameTime = mavsDateUtils.parseScoreBugTicketTimeComponent(scheduleDate)
                tvMatchDateAndLocation?.setText("TODAY "+ scheduleGameTime + " \u2022\u00a0" + scheduleGameLocation)
            } else {
                val scheduleDateString = mavsDateUtils.parseLatestGamedayTicketComponentDate(scheduleDate)
                tvMatchDateAndLocation?.setText(scheduleDateString + " \u2022\u00a0" + scheduleGameLocation)
            }
        }
    }

    private fun reportViewedPJDWithLabel(screenName: String?, title: String?) {
        // An empty property map is sent. Every view event from this screen uses the "Game Day"
        // category.
        val eventProperties: Map<String, String> = HashMap()
        GlobalUtils.reportViewedPJDWithLabel(this, screenName, title, eventProperties, "Game Day")
    }
}
