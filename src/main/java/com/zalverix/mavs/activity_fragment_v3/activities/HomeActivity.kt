/*
 * Runs the home screen as one container whose content is a tab fragment chosen by a route string.
 * onCreate and onNewIntent take the route and an optional notification link from the intent.
 * loadRoute builds a fresh fragment, gives it a copy of the extras, replaces the container and
 * checks the matching bottom-bar item. The menu callback and the public start methods all go
 * through the same loadRoute. Two Firestore snapshot listeners, registered in onCreate and removed
 * in onDestroy, keep the audio fields in the companion object and the geofence fields on the
 * instance up to date.
 */
package com.zalverix.mavs.activity_fragment_v3.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.messaging.FirebaseMessaging
import com.selvario.pushsdk.PushSDK
import com.zalverix.mavs.BaseNavigationActivity
import com.zalverix.mavs.FirebaseCloudMessaging.FCMTokenRefresh
import com.zalverix.mavs.GameDayActivityV2
import com.zalverix.mavs.GlobalConstants
import com.zalverix.mavs.R
import com.zalverix.mavs.TicketMasterSDK.TMActivity
import com.zalverix.mavs.Util.BottomNavigationViewEx
import com.zalverix.mavs.Util.Utils
import com.zalverix.mavs.activities.couponlistactivity.CouponListActivity
import com.zalverix.mavs.activities.homeactivity.models.HomePromotionFeed
import com.zalverix.mavs.activity_fragment_v3.fragments.AccountLaunchFragment
import com.zalverix.mavs.activity_fragment_v3.fragments.GameDayArenaFragment
import com.zalverix.mavs.activity_fragment_v3.fragments.GameDayFragment
import com.zalverix.mavs.activity_fragment_v3.fragments.LatestFragment
import com.zalverix.mavs.activity_fragment_v3.fragments.MavsFragment
import com.zalverix.mavs.activity_fragment_v3.fragments.ProfileFragment
import com.zalverix.mavs.activity_fragment_v3.fragments.ScheduleFragment
import com.zalverix.mavs.audioplayer.dialog.LanguageDialog
import com.zalverix.mavs.gamedaylatest.activities.PostNotificationActivity
import com.zalverix.mavs.loading.LoadingAnimation
import com.zalverix.mavs.sso.util.Transform.SSOPreference
import dagger.hilt.android.AndroidEntryPoint
import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback

/**
 * Home screen. Hosts one tab fragment at a time, picked by the NAVIGATION_ROUTE extra (the
 * schedule tab when none is given), with the bottom bar switching tabs in place. The intent
 * extras are copied into the fragment's arguments. It also holds the live audio stream and the
 * game-day geofence read from Firestore for the tabs.
 */
@AndroidEntryPoint
class HomeActivity : BaseNavigationActivity() {

    /**
     * Companion fields are process-wide: the audio listener writes them and
     * launchAudioPlayerFragmentNew reads them, so they outlive this activity and keep their last
     * values after onDestroy.
     */
    companion object {
        private const val TAG = "HomeActivity"
        private const val AUDIO_PLAYER_TAG = "AUDIO_PLAYER_TAG"
        var startDate: String? = null
        var startTime: String? = null
        var duration: Long = 0
        var enAudioUrl: String? = null
        var esAudioUrl: String? = null
        var enAudioTitle: String? = null
        var esAudioTitle: String? = null
        var homePromotionFeed: HomePromotionFeed? = null
    }

    /**
     * openNotificationUrl compares these with exact string equality, so a link that differs only
     * by a trailing slash or a query string falls through to the custom tab.
     */
    val DEEP_LINK_QKIT = "https://www.club.example/deeplink/qkit"
    val DEEP_LINK_PROFILE = "https://www.club.example/deeplink/profile"
    val DEEP_LINK_REGISTRATION = "https://www.club.example/deeplink/registration"
    val DEEP_LINK_SCHEDULE = "https://www.club.example/deeplink/schedule"
    val DEEP_LINK_PROMOS = "https://www.club.example/deeplink/mfflpromos"
    val DEEP_LINK_GAME_DAY = "https://www.club.example/deeplink/gameday"
    val DEEP_LINK_LATEST = "https://www.club.example/deeplink/latest"

    var loaderAnimation: LoadingAnimation? = null
    var bottomNavigationView: BottomNavigationViewEx? = null
    var ivSplashScheduleImage: ImageView? = null
    var isCouponNotificationActive: Boolean? = false
    var firebaseGameGameId: String? = null
    var firebaseGameLatitude: String? = null
    var firebaseGameLongitude: String? = null
    var firebaseGameRadius: Long? = 0L
    /**
     * These are kept so that onDestroy can remove the listeners; otherwise each listener would
     * keep firing into the destroyed activity.
     */
    private var audioFeedRegistration: ListenerRegistration? = null
    private var geoFenceRegistration: ListenerRegistration? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_home_v3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loaderAnimation = loadingAnimation
        ivSplashScheduleImage = findViewById(R.id.ivSplashScheduleImage)
        bottomNavigationView = findViewById(R.id.navigation)
        initBottomNavigation(bottomNavigationView)
        // The listeners are registered on every creation, including one after a configuration
        // change, because onDestroy removed the earlier ones.
        initFireStoreAudioFeed()
        initFireStoreGeoFenceFeed()
        // Only a fresh start routes. After recreation the fragment manager restores the shown
        // fragment itself, and routing again would replace it and reopen the notification link.
        if (savedInstanceState == null) {
            loadRoute(intent.getStringExtra(GlobalConstants.NAVIGATION_ROUTE), intent.extras)
            // This runs after loadRoute, so a deep link wins: a route to latest plus the schedule
            // link ends on the schedule tab, because the second loadRoute replaces the first
            // fragment.
            openNotificationUrl(intent.getStringExtra("urlToOpen"))
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent see this intent's extras instead of the ones the
        // activity started with.
        setIntent(intent)
        loadRoute(intent.getStringExtra(GlobalConstants.NAVIGATION_ROUTE), intent.extras)
        openNotificationUrl(intent.getStringExtra("urlToOpen"))
    }

    override fun onDestroy() {
        audioFeedRegistration?.remove()
        audioFeedRegistration = null
        geoFenceRegistration?.remove()
        geoFenceRegistration = null
        super.onDestroy()
    }

    /**
     * The bottom bar and the drawer switch the tab in place instead of opening a new home screen.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        // Menu taps pass null extras, so the new fragment gets empty arguments and any extras from
        // the launching intent are dropped.
        when (menuItem.itemId) {
            R.id.nav_latest -> loadRoute(GlobalConstants.ROUTE_TO_LATEST, null)
            R.id.nav_team -> loadRoute(GlobalConstants.ROUTE_TO_SCHEDULE, null)
            R.id.nav_gameday -> loadRoute(GlobalConstants.ROUTE_TO_GAMEDAY, null)
            R.id.nav_shop -> loadRoute(GlobalConstants.ROUTE_TO_MAVS, null)
            R.id.nav_profile -> startProfileActivity()
        }
        return true
    }

    /**
     * Maps a route back to its bar item and must mirror loadRoute. Both the arena and plain
     * game-day routes check nav_gameday, and an unknown or null route checks nav_team, matching
     * loadRoute's ScheduleFragment default.
     */
    private fun navigationItemFor(route: String?): Int {
        return when (route) {
            GlobalConstants.ROUTE_TO_LATEST -> R.id.nav_latest
            GlobalConstants.ROUTE_TO_GAMEDAY, GlobalConstants.ROUTE_TO_GAMEDAY_ARENA -> R.id.nav_gameday
            GlobalConstants.ROUTE_TO_MAVS -> R.id.nav_shop
            GlobalConstants.ROUTE_TO_PROFILE, GlobalConstants.ROUTE_TO_ACCOUNT_LAUNCH -> R.id.nav_profile
            else -> R.id.nav_team
        }
    }

    /**
     * Shows the fragment of the route; an unknown or missing route shows the schedule.
     */
    private fun loadRoute(route: String?, extras: Bundle?) {
        // A new fragment is built on every call, even for the tab already shown, so the old
        // fragment's view state is lost.
        val fragment: Fragment = when (route) {
            GlobalConstants.ROUTE_TO_LATEST -> LatestFragment()
            GlobalConstants.ROUTE_TO_GAMEDAY -> GameDayFragment()
            GlobalConstants.ROUTE_TO_GAMEDAY_ARENA -> GameDayArenaFragment()
            GlobalConstants.ROUTE_TO_MAVS -> MavsFragment()
            GlobalConstants.ROUTE_TO_PROFILE -> ProfileFragment()
            GlobalConstants.ROUTE_TO_ACCOUNT_LAUNCH -> AccountLaunchFragment()
            else -> ScheduleFragment()
        }
        // Bundle(Bundle) copies the mappings, so the fragment's arguments are separate from the
        // intent's extras. Null extras give an empty arguments bundle, never a null one.
        fragment.arguments = Bundle(extras ?: Bundle())
        // The transaction is not added to the back stack, so Back does not step through tabs.
        // commitAllowingStateLoss lets a route run after state is saved without
        // IllegalStateException, at the cost that the change may be lost on restore.
        supportFragmentManager.beginTransaction()
            .replace(R.id.home_fragment_container, fragment)
            .commitAllowingStateLoss()
        // The ?. chain skips this step when the bar or the item is missing. Checking the item
        // keeps the bar in step when the route came from an intent rather than a tap.
        bottomNavigationView?.menu?.findItem(navigationItemFor(route))?.isChecked = true
    }

    /**
     * Loads the schedule tab in place rather than an activity, with ROUTE_AWAY_GAME as its only
     * argument.
     */
    fun startScheduleActivity(isAwayGame: Boolean) {
        val args = Bundle()
        args.putBoolean(GlobalConstants.ROUTE_AWAY_GAME, isAwayGame)
        loadRoute(GlobalConstants.ROUTE_TO_SCHEDULE, args)
    }

    fun launchScheduleTab() {
        loadRoute(GlobalConstants.ROUTE_TO_SCHEDULE, null)
    }

    fun startGameDayTab(isFromDeepLink: Boolean) {
        loadRoute(GlobalConstants.ROUTE_TO_GAMEDAY, null)
    }

    fun loadLatestFragmentForDeeplink() {
        loadRoute(GlobalConstants.ROUTE_TO_LATEST, null)
    }

    /**
     * Checks the session on each call: with a session it shows ProfileFragment, otherwise
     * AccountLaunchFragment. navigationItemFor maps both to nav_profile.
     */
    fun startProfileActivity() {
        if (SSOPreference.getInstance().isSessionActive) {
            loadRoute(GlobalConstants.ROUTE_TO_PROFILE, null)
        } else {
            loadRoute(GlobalConstants.ROUTE_TO_ACCOUNT_LAUNCH, null)
        }
    }

    fun startQKitActivity() {
        val intent = Intent(this, GameDayActivityV2::class.java)
        // The flag is the String "true", not a boolean extra, so the reader must use
        // getStringExtra.
        intent.putExtra(GlobalConstants.isQKitIntent, "true")
        startActivity(intent)
    }

    fun startMFFLPromosActivity() {
        // Uses the same session check as startProfileActivity but starts a separate activity:
        // CouponListActivity when signed in, otherwise TMActivity.
        if (SSOPreference.getInstance().isSessionActive) {
            startActivity(Intent(this, CouponListActivity::class.java))
        } else {
            startActivity(Intent(this, TMActivity::class.java))
        }
    }

    /**
     * The schedule splash image covers the screen and the bottom bar is hidden while it shows.
     */
    fun showWebViewHideBottomNav() {
        ivSplashScheduleImage?.visibility = View.VISIBLE
        // GONE rather than INVISIBLE frees the bar's space. hideWebViewShowBottomNav reverses
        // this, so the two must be called in pairs.
        bottomNavigationView?.visibility = View.GONE
    }

    fun hideWebViewShowBottomNav() {
        ivSplashScheduleImage?.visibility = View.GONE
        bottomNavigationView?.visibility = View.VISIBLE
    }

    /**
     * A notification link that is one of the deep links opens its screen; any other opens in a
     * custom tab.
     */
    private fun openNotificationUrl(url: String?) {
        // A null url, which happens when the intent has no urlToOpen extra, does nothing.
        if (url == null) return
        when (url) {
            DEEP_LINK_PROFILE, DEEP_LINK_REGISTRATION -> startProfileActivity()
            DEEP_LINK_PROMOS -> startMFFLPromosActivity()
            DEEP_LINK_QKIT -> startQKitActivity()
            DEEP_LINK_SCHEDULE -> launchScheduleTab()
            DEEP_LINK_GAME_DAY -> startGameDayTab(true)
            DEEP_LINK_LATEST -> loadLatestFragmentForDeeplink()
            else -> {
                // Any other text is parsed without checks. WebViewFallback opens the link when no
                // browser on the device supports custom tabs.
                val customTabsIntent = CustomTabsIntent.Builder().addDefaultShareMenuItem().setShowTitle(true).build()
                CustomTabsHelper.openCustomTab(this, customTabsIntent, Uri.parse(url), WebViewFallback())
            }
        }
    }

    /**
     * Offers the streams that are set; the chosen one opens the audio player.
     */
    fun launchAudioPlayerFragmentNew(comesFrom: String) {
        // checkEnglish and checkSpanish are true when a URL is missing. For example, English set
        // and Spanish empty gives "English", and both set gives "BothAvailable".
        val checkEnglish = enAudioUrl.isNullOrEmpty()
        val checkSpanish = esAudioUrl.isNullOrEmpty()
        val type = if (checkEnglish && checkSpanish) {
            "BothEmpty"
        } else if (!checkEnglish && !checkSpanish) {
            "BothAvailable"
        } else if (!checkEnglish) {
            "English"
        } else {
            "Spanish"
        }
        // The choice is checked again when it is made, reading the companion fields at that
        // moment, since the listener may change them while the dialog is open. Because && binds
        // before ||, each language is tested against its own URL.
        val dialog = LanguageDialog(this, type) {
            if (it == "English" && enAudioUrl.isNullOrEmpty() || it == "Spanish" && esAudioUrl.isNullOrEmpty()) {
                return@LanguageDialog
            }
            if (it != "Close") {
                val bundle = Bundle()
                bundle.putString("Language", it)
                Utils.launchAudioPlayerFragment(this, bundle, AUDIO_PLAYER_TAG)
            }
        }
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
    }

    /**
     * From Android 13 on the notification permission is asked first; with it the FCM token is sent
     * to the server and to PushSDK.
     */
    fun checkAndroidVersionAndPerformTokenUpdate() {
        // Below API 33, or when the permission is already granted, the token is fetched. Otherwise
        // PostNotificationActivity opens and this returns without a token, so a later call must
        // fetch it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            startActivity(Intent(this, PostNotificationActivity::class.java))
            return
        }
        try {
            // The token arrives later in the listener. The catch only covers errors raised while
            // asking for the token, not errors inside the listener; a failed fetch is dropped
            // silently.
            FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    return@OnCompleteListener
                }
                val token = task.result
                FCMTokenRefresh(application).sendTokenToServer(token)
                PushSDK.setFCMToken(token)
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The audio stream of the live broadcast: URLs, titles and the live window.
     */
    private fun initFireStoreAudioFeed() {
        try {
            // The listener runs once with the current documents and again on each change. An error
            // or a missing snapshot skips that round and keeps the old values.
            audioFeedRegistration = FirebaseFirestore.getInstance().collection(getString(R.string.firestore_audio_feed))
                .addSnapshotListener { snapshots, e ->
                    if (e != null || snapshots == null) return@addSnapshotListener
                    // Every document is read in turn, so when two documents carry the same key the
                    // later one wins. A key that no document carries keeps its previous value.
                    for (document in snapshots.documents) {
                        val data = document.data ?: continue
                        // toString on a null field gives the text "null", which
                        // launchAudioPlayerFragmentNew counts as a set URL.
                        if (data.containsKey("enAudioUrl")) enAudioUrl = data["enAudioUrl"].toString()
                        if (data.containsKey("esAudioUrl")) esAudioUrl = data["esAudioUrl"].toString()
                        if (data.containsKey("enTitle")) enAudioTitle = data["enTitle"].toString()
                        if (data.containsKey("esTitle")) esAudioTitle = data["esTitle"].toString()
                        if (data.containsKey("startDate")) startDate = data["startDate"].toString()
                        if (data.containsKey("startTime")) startTime = data["startTime"].toString()
                        // duration must read as a number: "5400" and "5400.9" both become 5400,
                        // because toLong drops the fraction. Any other text throws inside the
                        // listener.
                        if (data.containsKey("duration")) duration = data["duration"].toString().toDouble().toLong()
                    }
                }
        } catch (e: Exception) {
            Log.d(TAG, e.toString())
        }
    }

    /**
     * The arena geofence of the next game, read by the game-day tab.
     */
    private fun initFireStoreGeoFenceFeed() {
        try {
            geoFenceRegistration = FirebaseFirestore.getInstance().collection(getString(R.string.firestore_geofence_feed))
                .addSnapshotListener { snapshots, e ->
                    if (e != null || snapshots == null) return@addSnapshotListener
                    for (document in snapshots.documents) {
                        val data = document.data ?: continue
                        if (data.containsKey("gameId")) firebaseGameGameId = data["gameId"].toString()
                        if (data.containsKey("latitude")) firebaseGameLatitude = data["latitude"].toString()
                        if (data.containsKey("longitude")) firebaseGameLongitude = data["longitude"].toString()
                        // radius must be stored as a whole number. Firestore returns whole numbers
                        // as Long, while a value such as 150.5 comes back as a Double and the cast
                        // throws ClassCastException.
                        if (data.containsKey("radius")) firebaseGameRadius = data["radius"] as Long
                    }
                }
        } catch (e: Exception) {
            Log.d(TAG, e.toString())
        }
    }
}
