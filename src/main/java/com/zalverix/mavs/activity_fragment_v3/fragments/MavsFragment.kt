/*
 * Shows a team screen: a team view is filled from a JSON layout taken from remote config and
 * authorised with a JWT, with chat, live-audio and hidden diagnostic taps around it. onCreateView
 * binds views, then sets listeners, then reads arguments; onViewCreated starts observing token
 * renewal before it loads the module or registers the user to get a token. When the module reports
 * a 401, the view model renews the token and the observer reloads the module with it. On each
 * resume the fragment re-arms one-shot navigation and may show an in-app review prompt gated by
 * counters kept in preferences.
 */
package com.zalverix.mavs.activity_fragment_v3.fragments

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.messaging.FirebaseMessaging
import com.jalvaza.teamview.data.json.Published
import com.jalvaza.teamview.view.PjdTeamView
import com.selvario.pushsdk.PushSDK
import com.zalverix.mavs.AccountLaunchActivity
import com.zalverix.mavs.GlobalConstants
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.GlobalRemoteConfig
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.MavsNetworkConnection
import com.zalverix.mavs.Util.Utils
import com.zalverix.mavs.activities.jsonmodule.MavsTeamviewViewModel
import com.zalverix.mavs.activities.jsonmodule.MavsTeamviewViewModel_Factory
import com.zalverix.mavs.activities.jsonmodule.getMavsThemeView
import com.zalverix.mavs.activities.jsonmodule.launchFullScreenAudioPlayer
import com.zalverix.mavs.activities.jsonmodule.onLaunchTypeNavigation
import com.zalverix.mavs.activities.jsonmodule.reportPJDEvent
import com.zalverix.mavs.activities.teamactivity.HideNavigation
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity
import com.zalverix.mavs.extensions.MavsLog
import com.zalverix.mavs.extensions.MavsToast
import com.zalverix.mavs.geofencing.interfaces.IRegisterUser
import com.zalverix.mavs.geofencing.services.RegisterUser
import com.zalverix.mavs.networkutilktor.ktor.KtorMainRepository_Factory
import com.zalverix.mavs.repositories.JwtTokenRepository
import com.zalverix.mavs.sso.util.Transform.SSOPreference

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback

/**
 * Implements IRegisterUser so that RegisterUser can call userRegistered once a JWT has been
 * stored.
 */
@AndroidEntryPoint class MavsFragment : Fragment(), HideNavigation, IRegisterUser {
    /**
     * Set in onAttach and used throughout for context, the loader view and navigation; most uses
     * are null-safe, but a few force-unwrap it.
     */
    var homeActivity: HomeActivity? = null
    private var noNetworkLayout: View? = null
    private var teamView: PjdTeamView? = null
    private var ivChat: ImageView? = null
    private var ivMavsLogo: ImageView? = null
    private var emptyView: View? = null
    /**
     * Gates the published-item callback in loadTeamViewFromJsonModule so that only the first item
     * navigates; onResume sets it back to true.
     */
    private var shouldNavigate = true
    /**
     * startMillis and count track the hidden five-tap gesture on the logo; startMillis2 and count2
     * track the same gesture on emptyView.
     */
    private var startMillis: Long = 0
    private var count: Int = 0
    lateinit var tvTryAgain:TextView
    private var comesFromListenLive: Boolean = false
    /**
     * The factory builds the view model by hand from a JwtTokenRepository wrapping a new
     * KtorMainRepository instance, rather than taking it from injection.
     */
    private val viewModel: MavsTeamviewViewModel by viewModels {
        viewModelFactory { initializer { MavsTeamviewViewModel_Factory.newInstance(JwtTokenRepository(KtorMainRepository_Factory.newInstance())) } }
    }
    /**
     * Filled asynchronously by getFCMToken and shown by the emptyView five-tap gesture.
     */
    private var fcmToken = ""

    private var startMillis2: Long = 0
    private var count2: Int = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host is not a HomeActivity, so this fragment may only be attached
        // to that activity.
        homeActivity = activity as HomeActivity

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_mavsv3, container, false)

        // init must run before clickListener because tvTryAgain is lateinit and is only assigned
        // in init; reversing the order would throw on first access.
        init(v)

        clickListener()
        CastContext.getSharedInstance(homeActivity!!)

        // Arguments are read last, after views and listeners are ready, because they may schedule
        // opening the audio player.
        getBundleData()
        return v
    }

    private fun getBundleData() {
        val bundle = arguments ?: return
        comesFromListenLive = bundle.getBoolean(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_TEAM)
        if (comesFromListenLive) {
            // The 500 ms delay on the main looper postpones opening the audio player until after
            // the view has been created and returned.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    homeActivity?.launchAudioPlayerFragmentNew("Mavs")
                }, 500
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before callJsonModuleAPI runs, so a renewal triggered by a 401 during the
        // first load is still observed.
        val getTokenObserver = viewModel.renewJwtTokenData
        // The fragment view is the lifecycle owner, so this observer stays active only for the
        // fragment view's lifetime. A successful renewal reloads the team view
        // with the message as the JWT.
        getTokenObserver.observe(viewLifecycleOwner) {
            it?.let {
                val (isSucess, message) = it
                if (isSucess) {
                    MavsLog(message)
                    // On success the message field carries the new JWT and is force-unwrapped, so
                    // a successful result with a null message would throw here.
                    loadTeamViewFromJsonModule(message!!)
                    MavsLog("Json-Module Load Re-Requested...")
                } else {
                    MavsToast(requireContext(), message)
                }
            }
        }

        callJsonModuleAPI()
        getFCMToken()
    }

    private fun callJsonModuleAPI() {
        // If no JWT is stored, registration runs first and userRegistered then loads the module;
        // otherwise the module loads at once with the stored token.
        val jwtToken = RegisterUser.getJWTToken()
        if (jwtToken.isNullOrEmpty()) {
            RegisterUser(requireContext(), Utils.getUDID(requireContext()), this).register()
        } else {
            loadTeamViewFromJsonModule(jwtToken)
            MavsLog("JWT Token Found ->${jwtToken}")
        }
    }

    private fun clickListener() {
        ivChat?.setOnClickListener {
            // The chat URL comes from remote config under SATISFI_URL, with a built-in default; it
            // goes through launchCustomTabs like any outbound link.
            val stringSatisfiUrl =
                GlobalRemoteConfig(
                    homeActivity,
                    "SATISFI_URL",
                    "https://chat.satis.fi/?pageID=PAGE_ID"
                ).initRemoteConfig()
            launchCustomTabs(stringSatisfiUrl, "Chat")
        }

        // Five taps within three seconds show the push device id
        ivMavsLogo?.setOnTouchListener { _, event ->
            if (event.action != MotionEvent.ACTION_DOWN) return@setOnTouchListener false
            // The window runs from the first tap of a series, not from the latest tap. For
            // example, taps at 0, 500, 1000, 1500 and 2000 ms bring count to 5 and show the
            // dialog, while a tap at 3500 ms starts a new series at 1.
            if (startMillis != 0L) {
                if (System.currentTimeMillis() - startMillis <= 3000) {
                    count++
                } else {
                    startMillis = System.currentTimeMillis()
                    count = 1
                }
            } else {
                startMillis = System.currentTimeMillis()
                count++
            }
            // Only the fifth tap shows the dialog; a sixth or later tap in the same window does
            // nothing until the window expires and the count starts again.
            if (count == 5) {
                val deviceID = PushSDK.getDeviceId()
                if (deviceID == null) {
                    val defaultString = ""
                    Log.d("SelvarioDeviceID", defaultString)
                    displayAlertDialog("Selvario Device ID", defaultString)
                } else {
                    Log.d("SelvarioDeviceID", deviceID)
                    displayAlertDialog("Selvario Device ID", deviceID)
                }
            }
            // Returning false leaves the touch unconsumed, so other handling of the view still
            // receives the event.
            false
        }

        // Five taps within three seconds show the FCM token
        emptyView?.setOnTouchListener { _, event ->
            if (event.action != MotionEvent.ACTION_DOWN) return@setOnTouchListener false
            // Same three-second series logic as the logo gesture, using its own counters so the
            // two gestures do not interfere.
            if (startMillis2 != 0L) {
                if (System.currentTimeMillis() - startMillis2 <= 3000) {
                    count2++
                } else {
                    startMillis2 = System.currentTimeMillis()
                    count2 = 1
                }
            } else {
                startMillis2 = System.currentTimeMillis()
                count2++
            }
            if (count2 == 5) {
                displayAlertDialog("FCM Token", fcmToken)
            }
            false
        }

        tvTryAgain.setOnClickListener {
            // When offline, the loader is left alone and the user gets a toast; when online, the
            // loader is shown and the whole token-then-load sequence is retried.
            if (!MavsNetworkConnection.checkConnectionWithoutToast(homeActivity)) {
                Toast.makeText(homeActivity, R.string.no_internet_connection, Toast.LENGTH_SHORT)
                    .show();
            } else {
                homeActivity?.loaderAnimation?.visibility = View.VISIBLE
                callJsonModuleAPI()
            }
        }

    }

    private fun init(v: View) {
        noNetworkLayout = v.findViewById(R.id.noNetworkLayout)
        teamView = v.findViewById(R.id.teamView)
        ivChat = v.findViewById(R.id.ivChat)
        ivMavsLogo = v.findViewById(R.id.ivMavsLogo)
        emptyView = v.findViewById(R.id.emptyView)
        tvTryAgain = v.findViewById(R.id.tvTryAgain)
        // The loader is shown here and hidden by the error or no-network callbacks of the team
        // view.
        homeActivity?.loaderAnimation?.visibility = View.VISIBLE

    }


    private fun loadTeamViewFromJsonModule(jwtToken: String) {
        // Does nothing if the team view was not found in the layout. The JSON comes from remote
        // config key TeamJSON, falling back to the bundled string resource.
        teamView?.let {
            val jsonData = GlobalUtils.getJsonFromRemoteConfig(
                homeActivity, "TeamJSON", getString(R.string.json_module_teamview)
            )
            it.init(
                jsonData, getMavsThemeView(jwtToken),
                { errCode: Int, errMsg: String ->
                    MainScope().launch() {
                        // Each callback does its UI work inside a coroutine on the main
                        // dispatcher, so toasts and visibility changes run on the UI thread.
                        Dispatchers.Main.let {
                            withContext(it) {
                                Toast.makeText(
                                    homeActivity?.applicationContext,
                                    "Something went wrong",
                                    Toast.LENGTH_SHORT
                                ).show()
                                homeActivity?.loaderAnimation?.visibility = View.GONE
                                MavsLog("In Module JWT Token Error $errMsg")
                                // Only a 401 starts token renewal; the renewed token reaches the
                                // renewJwtTokenData observer in onViewCreated, which calls this
                                // method again.
                                if (errCode == 401) {
                                    MavsLog("Token Renew Request Initiated..")
                                    viewModel.onRenewToken()
                                }
                            }
                        }
                    }

                },
                {
                    MainScope().launch() {
                        Dispatchers.Main.let {
                            withContext(it) {
                                // This callback takes no arguments and switches between the team
                                // view and the no-network layout by checking connectivity again.
                                setUIForNoInternetConnection()
                                homeActivity?.loaderAnimation?.visibility = View.GONE
                            }
                        }
                    }

                },
                { published: Published? ->
                    if (shouldNavigate) {
                        // Cleared before navigating, so later published items are ignored until
                        // onResume sets the flag back to true.
                        shouldNavigate = false
                        published?.let {
                            onLaunchTypeNavigation(
                                homeActivity!!,
                                published,
                                this@MavsFragment
                            )
                        }
                    }
                }
            )


        }

    }

    override fun onTokenRenew() {

    }

    override fun onResume() {
        super.onResume()
        // Re-armed on every resume so that returning to the screen allows one more navigation from
        // the team view.
        shouldNavigate = true
        if (shouldAskForReview()) {
            showAreYouLikingMavsDialog()
        }

        // Reports a screen view on every resume, tagged with the team screen analytics name.
        GlobalUtils.reportViewedPJD(
            homeActivity, resources.getString(R.string.analytics_team_screen), "Team"
        )
    }

    private fun displayAlertDialog(title: String, message: String) {
        val alertDialogBuilder = AlertDialog.Builder(homeActivity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
        // Set the title and message for the alert dialog
        alertDialogBuilder.setMessage(message).setTitle(title)
        alertDialogBuilder.setCancelable(true)
        // Set the positive button text and its click listener
        alertDialogBuilder.setPositiveButton("OK") { _: DialogInterface?, _: Int -> }
        // Create and show the alert dialog
        val alertDialog = alertDialogBuilder.create()
        // The message view is looked up only after show(), because the dialog's content views are
        // set up by then.
        alertDialog.show()
        // Setting the message text selectable
        val messageTextView: View =
            alertDialog.findViewById(android.R.id.message)
        if (messageTextView is TextView) {
            // A selectable message lets the user copy the ID or token shown in the dialog.
            messageTextView.setTextIsSelectable(true)
        }
    }

    private fun rateApp() {
        // Increments ReviewRequestCount before the review flow is requested, so the count rises
        // whether or not the flow succeeds; shouldAskForReview uses this count for its threshold.
        Utils.setInAppReviewPreferences(
            Utils.getInAppReviewPreferences(
                homeActivity,
                "ReviewRequestCount"
            ) + 1,
            homeActivity,
            "ReviewRequestCount"
        )
        val manager = ReviewManagerFactory.create(homeActivity!!)
        val request = manager.requestReviewFlow()
        // Both steps are asynchronous: the ReviewInfo from a successful request is needed to
        // launch the flow, and failures at either step are only logged.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(homeActivity!!, reviewInfo)
                flow.addOnCompleteListener { Log.d("InAppReview", "Review Completed, Thank You!") }
                    .addOnFailureListener { Log.d("InAppReview", "Rating Failed") }
            } else {
                Log.d("InAppReview", "In-App Request Unsuccessful")
            }
        }.addOnFailureListener { Log.d("InAppReview", "In-App Request Failed") }
    }

    private fun showAreYouLikingMavsDialog() {
        // Storing 9255 under VersionCode makes shouldAskForReview return false afterwards, because
        // its check requires the stored value to be below 9255; AppOpenCount is then reset to 0.
        Utils.setInAppReviewPreferences(
            9255,
            homeActivity,
            "VersionCode"
        ) //Will update the current version code to the Preference
        Utils.setInAppReviewPreferences(0, homeActivity, "AppOpenCount")
        val reviewTitle =
            GlobalRemoteConfig(
                homeActivity?.applicationContext,
                "REVIEW_TITLE",
                "Hi there!"
            ).initRemoteConfig()
        val reviewMessage =
            GlobalRemoteConfig(
                homeActivity?.applicationContext,
                "REVIEW_MESSAGE",
                "Are you liking Hoopsters?"
            ).initRemoteConfig()

        // The dialog cannot be cancelled, so it closes only through Yes, which starts rateApp, or
        // No, which just dismisses.
        val areYouLikingMavsDialog = AlertDialog.Builder(homeActivity).create()
        areYouLikingMavsDialog.setTitle(reviewTitle)
        areYouLikingMavsDialog.setMessage(reviewMessage)
        areYouLikingMavsDialog.setCancelable(false)
        areYouLikingMavsDialog.setButton(
            AlertDialog.BUTTON_POSITIVE,
            "Yes"
        ) { dialog: DialogInterface, _: Int ->
            rateApp()
            dialog.dismiss()
        }

        areYouLikingMavsDialog.setButton(
            AlertDialog.BUTTON_NEGATIVE,
            "No"
        ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }

        areYouLikingMavsDialog.show()
    }

    private fun shouldAskForReview(): Boolean { //this function will return Boolean flag value whether use will be prompted for Review in Play Store or not
        // The stored VersionCode value is compared with the same constant that
        // showAreYouLikingMavsDialog writes, so the prompt can appear only while the stored value
        // is lower.
        if (9255 > Utils.getInAppReviewPreferences(
                homeActivity,
                "VersionCode"
            )
        ) { //Checking whether the prompt has not yet been handled for this version code

            // With a stored ReviewRequestCount of 0 the request number is 1 and 5 opens are
            // needed; with 1 it is 2 and 10 opens are needed; with 2 it is 3 and 30 opens are
            // needed.
            val reviewRequestNumber = Utils.getInAppReviewPreferences(
                homeActivity,
                "ReviewRequestCount"
            ) + 1
            // The above will give the count,in which sequence,user has asked for In-App Review
            val requiredAppOpens = 5 * getFactorial(reviewRequestNumber)
            //The required number of app launches grows as 5 * n! with each review request
            return Utils.getInAppReviewPreferences(
                homeActivity,
                "AppOpenCount"
            ) >= requiredAppOpens //Will return if we already met the count limit else return false
        } else {
            return false
        }
    }


    private fun launchCustomTabs(url: String, pjdTagCategory: String) {
        // Only an exact match with the livestream URL takes the audio path; any other URL is
        // reported and opened in a custom tab.
        if(url == "https://www.club-stream.example/livestream"){
            val isAudioLive = Utils.getIsAudioLive(HomeActivity.startDate, HomeActivity.startTime,HomeActivity.duration)
            if(isAudioLive){
                // A signed-in user goes to the full-screen player if media is already playing, or
                // to the audio player fragment if not. A signed-out user is sent to
                // AccountLaunchActivity with the same flag key that getBundleData reads.
                if(SSOPreference.getInstance().isSessionActive){
                    if(Utils.getMediaPlaying(homeActivity)){
                        launchFullScreenAudioPlayer()
                    }else{
                        homeActivity?.launchAudioPlayerFragmentNew("Mavs")
                    }
                }else{
                    val i = Intent(homeActivity?.applicationContext, AccountLaunchActivity::class.java)
                    i.putExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_TEAM,true)
                    startActivity(i)
                }
            }else{
                // When the stream is not live, the livestream URL is handled like any other
                // outbound link.
                val reportActionPerformed = resources.getString(R.string.analytics_team_screen)
                reportPJDEvent(reportActionPerformed, "OutBoundLink", url, pjdTagCategory)
                val intent = CustomTabsIntent.Builder().addDefaultShareMenuItem().setShowTitle(true).build()
                // WebViewFallback is passed in to open the URL when no custom tab provider is
                // available.
                CustomTabsHelper.openCustomTab(homeActivity, intent, Uri.parse(url), WebViewFallback())
            }
        }else{
            val reportActionPerformed = resources.getString(R.string.analytics_team_screen)
            reportPJDEvent(reportActionPerformed, "OutBoundLink", url, pjdTagCategory)
            val intent = CustomTabsIntent.Builder().addDefaultShareMenuItem().setShowTitle(true).build()
            CustomTabsHelper.openCustomTab(homeActivity, intent, Uri.parse(url), WebViewFallback())

        }
    }

    override fun userRegistered() {
        // Called by RegisterUser after registration; the token is read from its stored value
        // rather than passed in.
        val jwtToken = RegisterUser.getJWTToken()
        MavsLog("onUserRegistered->${jwtToken}")
        loadTeamViewFromJsonModule(jwtToken)
    }


    fun setUIForNoInternetConnection() {
        // Shows the no-network layout and hides the team view only when there is no connection;
        // otherwise it restores the team view.
        if(!MavsNetworkConnection.checkConnectionWithoutToast(homeActivity)){
            teamView?.visibility = View.GONE
            noNetworkLayout?.visibility = View.VISIBLE
        }else {
            teamView?.visibility = View.VISIBLE
            noNetworkLayout?.visibility = View.GONE
        }
    }

    override fun onHideNavigation(isHideAudioPlayer: Boolean) {
    }

    /**
     * For i of 0 or less the loop never runs and 1 is returned; for i = 3 the loop multiplies 3, 2
     * and 1 to give 6.
     */
    private fun getFactorial(i: Int): Long {
        var fact = 1L
        var q = i
        while (q > 0) {
            fact *= q
            q--
        }
        return fact;
    }

    private fun getFCMToken(): String {

        // The token arrives later in the completion listener, which writes it to fcmToken; failed
        // tasks leave the field unchanged.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@OnCompleteListener
            } else {
                // Get new FCM registration token
                fcmToken = task.result as String
                Log.d("FCM_TOKEN_HOOPSTERS", fcmToken)
            }
        })
        // Returns whatever fcmToken holds at the time of the call, because the listener above has
        // usually not run yet.
        return fcmToken
    }
}
