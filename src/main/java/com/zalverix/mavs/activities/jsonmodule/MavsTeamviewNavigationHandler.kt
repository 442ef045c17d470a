/*
 * Routes a tapped team-view row. WEB_VIEW rows open a Custom Tab, and VIEW rows start an activity.
 * The live-stream URL, during a live window, opens the audio player for signed-in users or sign-in
 * for others. onLaunchTypeNavigation must run first, since it stores the context and the
 * hide-navigation listener in file-level vars that the other functions read. While context is null
 * they do nothing. Analytics go through reportPJDEvent, which picks a GlobalUtils reporter by
 * event type.
 */
package com.zalverix.mavs.activities.jsonmodule

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import com.jalvaza.teamview.data.json.Published
import com.jalvaza.teamview.view.getRowData
import com.zalverix.mavs.AccountLaunchActivity
import com.zalverix.mavs.CoachesActivity
import com.zalverix.mavs.GlobalConstants
import com.zalverix.mavs.PlayersActivity
import com.zalverix.mavs.R
import com.zalverix.mavs.SoundsFromBaseLineActivity
import com.zalverix.mavs.TeamStandingsActivity
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.MiniAudioPlayerUtils
import com.zalverix.mavs.Util.Utils
import com.zalverix.mavs.activities.leadersactivity.LeadersAndStatsActivity
import com.zalverix.mavs.activities.teamactivity.HideNavigation
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity
import com.zalverix.mavs.audioplayer.dialog.LanguageDialog
import com.zalverix.mavs.podcast.PodcastActivity
import com.zalverix.mavs.sso.util.Transform.SSOPreference
import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback

private val AUDIO_PLAYER_TAG = "AUDIO_PLAYER_TAG"
/**
 * Holds the Context from the latest onLaunchTypeNavigation call and stays set until the next call
 * replaces it.
 */
private var context: Context? = null
private var hideListener: HideNavigation? = null

fun onLaunchTypeNavigation(mContext: Context, clubData: Published, listener: HideNavigation?) {
    context = mContext
    hideListener = listener
    // Row text and URL are always read for the "en" language.
    val rowData = getRowData(clubData, DEVICE_DEFAULT_LANGUAGE)
    val launchType = clubData.launchType
    // Compared against the enum constant names, so a null or unknown launchType launches nothing.
    if (launchType == LaunchType.WEB_VIEW.name) {
        launchCustomTabs(rowData.url ?: EMPTY_STRING, rowData.title ?: EMPTY_STRING)
    } else if (launchType == LaunchType.VIEW.name) {
        launchActivity(clubData.screen)
    }
}

private fun launchActivity(screenType: String?) {
    context?.let { context ->
        var intent: Intent?  = null
        // Screen names must match ScreenTypes names exactly, including case. Any other value
        // leaves intent null and nothing starts.
        when (screenType) {
            ScreenTypes.FULL_SCHEDULE.name -> {
                intent = Intent(context, HomeActivity::class.java)
            }
            ScreenTypes.LEADERS_AND_STATS.name -> {
                intent = Intent(context, LeadersAndStatsActivity::class.java)
            }
            ScreenTypes.COACHES.name -> {
                intent = Intent(context, CoachesActivity::class.java)
            }
            ScreenTypes.TEAM_STANDINGS.name -> {
                intent = Intent(context, TeamStandingsActivity::class.java)
            }
            ScreenTypes.PLAYERS.name -> {
                intent = Intent(context, PlayersActivity::class.java)
            }
            ScreenTypes.SOUNDS_FROM_BASELINE.name -> {
                intent = Intent(context, SoundsFromBaseLineActivity::class.java)
            }
            ScreenTypes.MAVS_PODCAST.name -> {
                intent = Intent(context, PodcastActivity::class.java)
            }
        }
        if(intent != null)
            context.startActivity(intent)
    }
}

fun launchCustomTabs(url: String?, pjdTagCategory: String?) {
    try {
        context?.let {
            // Only an exact match on this URL, and only while Utils.getIsAudioLive says the
            // HomeActivity start date, time and duration cover now, is diverted to audio.
            // Otherwise it is opened as an ordinary link.
            if (url.equals("https://www.club.example/livestream") && Utils.getIsAudioLive(HomeActivity.startDate, HomeActivity.startTime,
                    HomeActivity.duration)) {
                // A signed-in user goes straight to full screen if media is already playing, and
                // otherwise to the language dialog. A signed-out user is sent to
                // AccountLaunchActivity with a flag for routing back to listen live.
                if (SSOPreference.getInstance().isSessionActive){
                    if (Utils.getMediaPlaying(it)) {
                        launchFullScreenAudioPlayer()
                    } else {
                        launchAudioPlayerFragment("Mavs")
                    }
                }else{
                    val intent = Intent(it, AccountLaunchActivity::class.java)
                    intent.putExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_TEAM, true)
                    it.startActivity(intent)
                }
            }else{
                // The gift shop is reported with its category as the screen and "Team" as the
                // category. Every other link uses the team-screen string as the screen and the
                // title as the category.
                if (pjdTagCategory.equals("Mavs Gift Shop")) {
                    // url and pjdTagCategory must be non-null here. Otherwise !! throws, the catch
                    // below logs it, and no tab opens.
                    reportPJDEvent(pjdTagCategory!!, "OutBoundLink", url!!, "Team")
                } else {
                    reportPJDEvent(it.resources.getString(R.string.analytics_team_screen),
                        "OutBoundLink", url!!, pjdTagCategory!!)
                }
                val tabsIntent = CustomTabsIntent.Builder()
                    .addDefaultShareMenuItem()
                    .setShowTitle(true)
                    .build()
                CustomTabsHelper.openCustomTab(it,
                    tabsIntent,
                    Uri.parse(url), WebViewFallback())

            }
        }
    } catch (e: Exception) {
        // Any exception from reporting or opening is logged with the URL and not rethrown.
        Log.e("LaunchTypeNavigation", "Unable to open link: $url", e)
    }
}

fun reportPJDEvent(screenName: String, eventType: String, title: String, category: String) {
    context?.let {
        val data = HashMap<String, String>()

        // "OutBoundLink" and "Listened" have their own reporters, and every other type, such as
        // "Clicked", is reported as a click.
        when(eventType){
            "OutBoundLink" -> {
                GlobalUtils.reportOutBoundLinkPJD(it, screenName, title, data, category)
            }
            "Listened" -> {
                GlobalUtils.reportListenedPJD(it, screenName, title, data, category)
            }
            else -> {
                GlobalUtils.reportClickedPJD(it, screenName, title, data, category)
            }
        }
    }
}

fun launchFullScreenAudioPlayer() {
    context?.let {
        MiniAudioPlayerUtils().launchFullScreenAudioPlayer(it)
    }
    // Runs even when context is null. true tells the listener that the full-screen player was
    // shown.
    hideListener?.onHideNavigation(true)
}

fun launchAudioPlayerFragment(comesFrom: String?) {
    // For example, enAudioUrl "a" and esAudioUrl null give checkEnglish false and checkSpanish
    // true, so type is "English".
    val checkEnglish = HomeActivity.enAudioUrl.isNullOrEmpty()
    val checkSpanish = HomeActivity.esAudioUrl.isNullOrEmpty()
    val type = if (checkEnglish && checkSpanish) {
        "BothEmpty"
    } else if (!checkEnglish && !checkSpanish)
    {
        "BothAvailable"
    } else if (!checkEnglish) {
        "English"
    } else {
        "Spanish"
    }
    launchLanguageDialog(type, comesFrom)
}

private fun launchLanguageDialog(type: String, comesFrom: String?) {
    context?.let { mContext ->

        val dialog = LanguageDialog(mContext, type) {

            // The callback receives the dialog's choice, and "Close" does nothing.
            if (it != "Close") {
                // Any choice other than "English" takes the Spanish title.
                val pjdItem : String?
                if(it == "English"){
                    pjdItem = HomeActivity.enAudioTitle
                }else{
                    pjdItem = HomeActivity.esAudioTitle
                }
                val language = it
                // Only an empty URL triggers the toast; a null URL passes on to the player.
                if (language == "English"  && HomeActivity.enAudioUrl.equals("")) {
                    Toast.makeText(mContext, "There's no english stream available now", Toast.LENGTH_SHORT).show()
                }else if (language == "Spanish" && HomeActivity.esAudioUrl.equals("")) {
                    Toast.makeText(mContext, "There's no spanish stream available now", Toast.LENGTH_SHORT).show()
                } else {
                    val screenName : String
                    // Only "Latest" selects the latest-screen name, so the call from this file
                    // with "Mavs" reports under the team screen.
                    if(comesFrom == "Latest"){
                        screenName = mContext.resources.getString(R.string.analytics_latest_screen)
                    }else{
                        screenName = mContext.resources.getString(R.string.analytics_team_screen)
                    }

                    reportPJDEvent(screenName, "Clicked", language, "Language Selection")
                    val bundle = Bundle()
                    bundle.putString("Language",language)
                    Utils.launchAudioPlayerFragment(mContext, bundle, AUDIO_PLAYER_TAG)
                    // The chosen language's title must be non-null. This runs after the player has
                    // already been launched.
                    reportPJDEvent(screenName, "Listened", pjdItem!!, "Listen Live")
                    // false here, unlike the full-screen path, tells the listener that the smaller
                    // player fragment was opened.
                    hideListener?.onHideNavigation(false)
                }
            }
        }

        val window = dialog.window
        // Clears the default window background so only the dialog's own layout is visible.
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
        dialog.show()
    }
}
