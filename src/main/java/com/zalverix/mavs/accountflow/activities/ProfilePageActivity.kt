/*
 * Shows the signed-in user's profile screen and lets the user act on it. The screen holds the
 * name, avatar, a jersey preview built from per-digit drawables, a completeness ring and tile,
 * coupon and notification entries, and the TM link state. From here the user can change the
 * avatar, link TM, open edit screens or web pages, or log out. Profile data is read from
 * SSOPreference on every onResume and again in the AccountFlowViewModel observer after each
 * update-profile call, and both paths end in fillDataInViews. An avatar change runs camera or
 * gallery, then UCrop, then handleCropResult, which Base64-encodes the image into imageBitmapData
 * for callProfileServiceForAvatar. onActivityResult also posts the TM link state to the server for
 * every result that is not a successful camera or gallery pick, while a broadcast receiver and
 * MiniAudioPlayerUtils drive the mini audio player bar.
 */
package com.zalverix.mavs.accountflow.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.provider.Settings
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.dranotix.presencesdk.PresenceSDK
import com.zalverix.mavs.AnalyticsSampleApp
import com.zalverix.mavs.BaseNavigationActivity
import com.zalverix.mavs.R
import com.zalverix.mavs.SettingsActivity
import com.zalverix.mavs.TicketMasterSDK.PresenceResultModel
import com.zalverix.mavs.TicketMasterSDK.TMActivity
import com.zalverix.mavs.Util.BottomNavigationViewEx
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.MavsNetworkConnection
import com.zalverix.mavs.Util.MiniAudioPlayerUtils
import com.zalverix.mavs.Util.Utils
import com.zalverix.mavs.accountflow.TextArcCopy
import com.zalverix.mavs.accountflow.models.SignupMainModel
import com.zalverix.mavs.accountflow.viewmodels.AccountFlowViewModel
import com.zalverix.mavs.activities.couponlistactivity.CouponListActivity
import com.zalverix.mavs.activities.homeactivity.models.couponmodel.CouponData
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity
import com.zalverix.mavs.geofencing.interfaces.IRegisterUser
import com.zalverix.mavs.geofencing.services.RegisterUser
import com.zalverix.mavs.notificationinbox.NotificationInboxActivity
import com.zalverix.mavs.sso.util.Transform.SSOPreference
import com.zalverix.mavs.ticketing.events.IDisplayAlert
import com.yalantis.ucrop.UCrop
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject
import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback

/**
 * Implements IRegisterUser because logoutUser passes this activity as the callback to
 * RegisterUser. Both userRegistered and displayAlert() then move the user to the login or home
 * screen.
 */
class ProfilePageActivity : BaseNavigationActivity(), IRegisterUser, IDisplayAlert {
    private var tvEditProfile: TextView? = null
    private var ivProfilePicture: ImageView? = null
    private var tvUserName: TextView? = null
    private var tvSignedwiththeMavson: TextView? = null
    private var tvChangeIntoTicketmaster: TextView? = null
    private var tvPromotionNew: TextView? = null
    private var tvNotificationsUnread: TextView? = null
    private var tvLabelPromotions: TextView? = null
    private var tvLabelNotifications: TextView? = null
    private var tvLabelNotificationsSettings: TextView? = null
    private var tvLabelContactUs: TextView? = null
    private var tvLabelLegalAndDisclosure: TextView? = null
    private var tvLabelTermsOfUse: TextView? = null
    private var tvLabelPrivacyPolicy: TextView? = null
    private var tvNameOnShirt: TextView? = null
    /**
     * Custom view that takes setTextSize and setCenterAngle. It shows the jersey name, or the
     * upper-cased first name when the jersey data is incomplete.
     */
    private var tvNameOnShirt3: TextArcCopy? = null
    private var ivJerseyImage: ImageView? = null
    /**
     * Tens digit of a two-digit jersey number, or the only digit of a one-digit number.
     */
    private var ivFirstShirtNumber: ImageView? = null
    /**
     * Units digit of a two-digit number. It is hidden when the number has one digit.
     */
    private var ivSecondShirtNumber: ImageView? = null

    companion object {
        /**
         * Shared by all instances through the companion object. It is set true in onResume and
         * false in onPause and onDestroy, and the broadcast receiver reads it with !!, so it has
         * to stay non-null.
         */
        var isProfileScreenOpen: Boolean? = false
    }

    private var layoutLogOutProfile: View? = null
    private var bottomAudioPlayerLayout: View? = null
    private var layoutTicketmasterProfile: View? = null

    private var accountFlowViewModel: AccountFlowViewModel? = null
    private var bottomNavigationViewEx: BottomNavigationViewEx? = null
    private var profileCompleteProgressBar: CircularProgressBar? = null
    /**
     * True from init until the first onPause. While it is true, setArcTextSize leaves the centre
     * angle alone, and the delayed block in fillDataInViews sets the angle instead.
     */
    private var isFirstTime = false
    private var signupMainModel: SignupMainModel? = null
    var profileCompleteCount: Int = 0

    /**
     * Request codes that onActivityResult compares against, next to UCrop.REQUEST_CROP. The camera
     * uses 1 and the gallery uses 0.
     */
    private val CAMERA_RESULT = 1
    private var GALLERY_RESULT = 0
    private var photoURI: Uri? = null
    private val CAMERA_PERMISSION_CODE = 8002
    private val GALLARY_PERMISSION_CODE = 8003
    /**
     * Base64 text of the last encoded avatar. convertPictureToBitmap or
     * convertGalleryImageToBitmap write it, and callProfileServiceForAvatar sends it. If encoding
     * throws, the previous value stays.
     */
    private var imageBitmapData: String = ""
    /**
     * Absolute path of the camera capture file from createImageFile, or the media path that
     * getPath returns for a gallery pick. It is handed to GlobalUtils.modifyOrientation.
     */
    private var mCurrentPhotoPath: String? = null
    /**
     * Decides whether callProfileServiceForTMConnected sends the cached handle fields or explicit
     * JSON nulls.
     */
    private var connectedTM = false
    /**
     * True from the start of an avatar upload until the observer reports success. While it is
     * true, the no-TM paths keep the stored TM session data instead of clearing it.
     */
    private var avatarChange = false
    var couponDataList: ArrayList<CouponData>? = null
    private var didErrorOccur = false
    /**
     * Cached from the stored tmList or from the last presence result. The literal string "null"
     * counts as absent, the same as a real null.
     */
    private var tmHandleId: String? = null
    private var tmHandleEmail: String? = null
    /**
     * Set from jerseyType to 0, 1 or 2, and selects which digit drawable array is used. An unknown
     * jerseyType keeps the previous value.
     */
    var selectedEditionPosition: Int? = 0
    private val TEMP_CROPPED_IMAGE_NAME = "TempCropImage"
    /**
     * Holds "Camera" or "Gallery", set just before the picker launches and read by
     * handleCropResult. It is saved with the instance state because the screen can be recreated
     * while the camera or cropper is in front.
     */
    private var CAMERA_GALLERY_CLICKED = ""
    private var ivPlay: ImageView? = null
    private var ivPause: ImageView? = null
    private var tvMusicTitle: TextView? = null
    private var tvMusicTime: TextView? = null
    private var ivTitle: ImageView? = null
    private var ivCloseMiniAudioPlayer: ImageView? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_profile_page_v5
    }

    override fun getNavigationMenuItemId(): Int {
        return R.id.nav_profile
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen may be recreated while the camera or the cropper is open: the capture file's
        // uri and path and the picked source, kept in onSaveInstanceState, come back here.
        photoURI = savedInstanceState?.getParcelable("photoURI")
        mCurrentPhotoPath = savedInstanceState?.getString("mCurrentPhotoPath")
        CAMERA_GALLERY_CLICKED = savedInstanceState?.getString("CAMERA_GALLERY_CLICKED") ?: ""

        // The ViewModel outlives configuration changes. Its LiveData gets the single observer
        // added in initObservers.
        accountFlowViewModel = ViewModelProviders.of(this).get(AccountFlowViewModel::class.java)
        // Order matters here: init fills the view fields that clickListeners and
        // initBottomNavigation use. Likewise, miniAudioPlayerViews has to run before
        // clickListenerForMiniAudioPlayer, which passes those views on.
        init()
        initObservers()
        clickListeners()
        initBottomNavigation(bottomNavigationViewEx)
        configureCoupons()
        miniAudioPlayerViews()
        clickListenerForMiniAudioPlayer()
        registerAudioPlayerBroadcast()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The keys must match the ones read back in onCreate, or the crop flow loses its source
        // and capture path after recreation.
        outState.putParcelable("photoURI", photoURI)
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath)
        outState.putString("CAMERA_GALLERY_CLICKED", CAMERA_GALLERY_CLICKED)
    }

    override fun onTokenRenew() {}


    private fun init() {
        // Marks the first display. onPause resets this flag.
        isFirstTime = true
        bottomNavigationViewEx = findViewById(R.id.navigation)
        tvEditProfile = findViewById(R.id.tvEditProfile)
        ivProfilePicture = findViewById(R.id.ivProfilePicture)
        tvUserName = findViewById(R.id.tvUserName)
        tvSignedwiththeMavson = findViewById(R.id.tvSignedwiththeMavson)
        tvChangeIntoTicketmaster = findViewById(R.id.tvChangeIntoTicketmaster)
        tvPromotionNew = findViewById(R.id.tvPromotionNew)
        tvNotificationsUnread = findViewById(R.id.tvNotificationsUnread)
        tvLabelPromotions = findViewById(R.id.tvLabelPromotions)
        tvLabelNotifications = findViewById(R.id.tvLabelNotifications)
        tvLabelNotificationsSettings = findViewById(R.id.tvLabelNotificationsSettings)
        tvLabelContactUs = findViewById(R.id.tvLabelContactUs)
        tvLabelLegalAndDisclosure = findViewById(R.id.tvLabelLegalAndDisclosure)
        tvLabelTermsOfUse = findViewById(R.id.tvLabelTermsofUse)
        tvLabelPrivacyPolicy = findViewById(R.id.tvLabelPrivacyPolicy)
        layoutLogOutProfile = findViewById(R.id.layoutLogOutProfile)
        layoutTicketmasterProfile = findViewById(R.id.layoutTicketmasterProfile)
        tvNameOnShirt = findViewById(R.id.tvNameOnShirt)
        tvNameOnShirt3 = findViewById(R.id.tvNameOnShirt3)
        ivJerseyImage = findViewById(R.id.ivJerseyImage)
        ivFirstShirtNumber = findViewById(R.id.ivFirstShirtNumber)
        ivSecondShirtNumber = findViewById(R.id.ivSecondShirtNumber)
        profileCompleteProgressBar = findViewById(R.id.circularProgressProfileComplete)
    }

    private fun initObservers() {
        // On success the result is stored first and then read back as profileObject, so the views
        // show the stored copy. fillDataInViews(true) also schedules the loading animation to hide
        // after 10 seconds. On error the loading animation hides at once and the server message is
        // shown.
        accountFlowViewModel?.observableUpdateProfileService()?.observe(this, Observer { result: SignupMainModel ->
            if (!result.hasError) {
                SSOPreference.getInstance().saveProfileData(result)
                this.signupMainModel = SSOPreference.getInstance().profileObject
                fillDataInViews(true)
                avatarChange = false
            } else if (result.hasError) {
                loadingAnimation.setVisibility(View.INVISIBLE)
                Toast.makeText(this, result.message, Toast.LENGTH_LONG).show()
            } else {
                loadingAnimation.setVisibility(View.INVISIBLE)
                Toast.makeText(this, "Something went wrong. Please try again later.", Toast.LENGTH_LONG).show()

            }
        })
    }

    private fun clickListeners() {
        // Runs the same branch selection as the tile label, but with isOnClicked true, so the
        // matching screen opens.
        findViewById<View>(R.id.layoutCompleteYourProfile).setOnClickListener {
            profileCompletenessTile(true)
        }
        tvEditProfile?.setOnClickListener {
            showPopup(it)
        }
        tvLabelNotificationsSettings?.setOnClickListener {
            launchNotificationScreen()
        }
        tvLabelPromotions?.setOnClickListener {
            // Opens the coupon list only when at least one coupon was stored. configureCoupons
            // fills couponDataList during onCreate.
            if (couponDataList!!.size > 0) {
                launchCouponListActivity()
            }
        }
        tvLabelNotifications?.setOnClickListener {
            launchNotificationInboxScreen()
        }

        ivProfilePicture?.setOnClickListener {
            onProfilePictureClicked()
        }

        layoutLogOutProfile?.setOnClickListener {
            displayLogoutAlertDialog()
        }
        tvLabelContactUs?.setOnClickListener {
            // Each help or legal label opens its page in a custom tab through launchCustomTabs.
            launchCustomTabs(this, "https://chat.satis.fi/?pageID=4964")
        }
        tvLabelLegalAndDisclosure?.setOnClickListener {
            launchCustomTabs(this, "https://www.nba.com/termsofuse")
        }
        tvLabelTermsOfUse?.setOnClickListener {
            launchCustomTabs(this, "https://www.nba.com/termsofuse?hidenav=true")
        }
        tvLabelPrivacyPolicy?.setOnClickListener {
            launchCustomTabs(this, "https://www.nba.com/privacy-policy?hidenav=true")
        }
        layoutTicketmasterProfile?.setOnClickListener {
            startTicketMasterActivity()
        }
    }

    override fun onResume() {
        super.onResume()
        // When a fragment is on the back stack, the mini player bar is hidden 200 ms later. By
        // then the rest of onResume, including updateUIOfMiniAudioPlayer, has already run.
        if (this.supportFragmentManager.backStackEntryCount > 0) {
            Handler().postDelayed({
                hideBottomAudioPlayerLayout()
            },200)

        }
        isProfileScreenOpen = true
        // Reloads the stored profile on every resume, so edits made on the edit or jersey screens
        // show up on return. Passing false skips the 10-second loading timer.
        this.signupMainModel = SSOPreference.getInstance().profileObject
        this.fillDataInViews(false)
        // With no active TM session, this step also posts a profile update.
        ticketMasterCheck()
        updateNavigationBarState(false)
        GlobalUtils.reportViewedPJD(this, "Profile Screen", "Profile")
        updateUIOfMiniAudioPlayer()
    }

    private fun ticketMasterCheck() {
        // With an active session, the handle is taken from the stored tmList only when nothing
        // usable is cached yet. The email and member id are shown only when both are known.
        if (SSOPreference.getInstance().isTMSessionActive) {
            val tmList: PresenceResultModel = SSOPreference.getInstance().tmList
            if (tmHandleId == null || tmHandleId == "null") {
                tmHandleEmail = tmList.email
                tmHandleId = tmList.memberId
            }

            if (tmHandleEmail != null && tmHandleId != null) {
                tvChangeIntoTicketmaster?.text = tmHandleEmail
                val tvClubMavericksMember = findViewById<TextView>(R.id.tvClubMavericksMember)
                tvClubMavericksMember?.text = tmHandleId

            } else {
                tvChangeIntoTicketmaster?.text = "Sign into Ticketmaster"

            }
        } else {
            tvChangeIntoTicketmaster?.text = "Sign into Ticketmaster"
            connectedTM = false
            if (!avatarChange) {
                SSOPreference.getInstance().clearTMSessionData()
            }
            callProfileServiceForTMConnected()
        }
    }

    private fun startEditProfileActivity() {
        startActivity(Intent(this, EditProfileActivity::class.java))
        GlobalUtils.reportViewedPJDWithCategory(this, "Edit Details Screen", "Profile")
    }

    private fun startTicketMasterActivity() {
        val eventProp: HashMap<String?, String?> = HashMap()
        GlobalUtils.reportViewedPJDWithLabel(this, "View Tickets Screen",
            "Presence SDK",
            eventProp,
            "Profile")
        val profileObject = SSOPreference.getInstance().profileObject
        val data = profileObject.data
        // A stored tmHandleId that is null or the string "null" opens TMActivity plainly. Any
        // other value opens it with activityName "Profile_LoggedIn".
        if(data.tmHandleId !=null){

             if(data.tmHandleId == "null"){
                 startTMActivity()
             } else {
                 val i=Intent(this, TMActivity::class.java)
                 i.putExtra("activityName","Profile_LoggedIn")
                 startActivity(i)
             }
        } else {
            startTMActivity()
        }
    }

    private fun startTMActivity() {
        startActivity(Intent(this, TMActivity::class.java))
    }

    private fun startUpdateJerseyActivity() {
        startActivity(Intent(this, SignupActivity::class.java).putExtra("ComesFrom", "UpdateJersey"))
        GlobalUtils.reportViewedPJDWithLabel(this, "Edit Jersey Screen", "Jersey Number", HashMap(),
            "Profile")
    }

    override fun onBackPressed() {
        // With no fragments: a task-root instance opens HomeActivity as a fresh task, while
        // otherwise the screen finishes and still starts HomeActivity. With fragments, the top one
        // is popped and the bottom navigation and mini player are restored.
        if (this.supportFragmentManager.backStackEntryCount == 0) {
            if(isTaskRoot) {
                launchHomeActivity()
            } else {
                super.onBackPressed()
                launchMainActivity()
            }
        } else {
            supportFragmentManager.popBackStack()
            bottomNavigationViewEx!!.visibility = View.VISIBLE
            updateUIOfMiniAudioPlayer()
            showBottomNavigationView()
        }
    }

    /**
     * The jersey preview is drawn only when the name, number and edition are all non-null and not
     * the string "null". For example, a name, "7" and "Icon Edition" go to fillJerseyDataInViews,
     * while a missing number shows the first name on the arc instead.
     */
    private fun fillDataInViews(isDataLoadedFromServer: Boolean) {
        if (isDataLoadedFromServer) {
            disableLoadingAnimationAfter10Seconds()
        }
        try {
            if (signupMainModel != null && signupMainModel?.data != null) {
                val data = signupMainModel?.data
                val userNameOnJersey = data?.nameOnJersey
                val userJerseyNumber = data?.jerseyNumber
                val userJerseyEdition = data?.jerseyType
                if ((userNameOnJersey != null && userNameOnJersey != "null") && (userJerseyNumber != null && userJerseyNumber != "null") && (userJerseyEdition != null && userJerseyEdition != "null")) {
                    fillJerseyDataInViews(signupMainModel)
                } else {
                    tvNameOnShirt3?.text = data?.firstName?.uppercase(Locale.getDefault())
                }
                val firstName: String? = data?.firstName
                val lastName: String? = data?.lastName
                // The full name is shown only when both parts exist; otherwise the previous text
                // stays.
                if (firstName != null && lastName != null) {
                    tvUserName?.text = "${firstName} ${lastName}"
                }

                val avatar: String? = data?.avatar
                if (avatar != null) {
                    Glide.with(this).load(avatar).apply(RequestOptions().transform(CenterInside(), RoundedCorners(20))).into(ivProfilePicture!!)
                }
                setMavsSignedInDate()
                profileCompleteProgressBar()
                // setArcTextSize reads the length of the arc text that was just set above. The
                // size and the -90 centre angle are applied 150 ms after this call.
                Handler().postDelayed({
                    setArcTextSize()
                    tvNameOnShirt3?.setCenterAngle(-90, false)
                }, 150)
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * The success path of the update observer only hides the loading animation through this timer,
     * so the spinner stays up to 10 seconds after a successful upload.
     */
    fun disableLoadingAnimationAfter10Seconds() {
        Handler().postDelayed({
            loadingAnimation?.visibility = View.GONE
        }, 10000)

    }

    /**
     * The count runs up to 8, and the ring shows count / 8 * 100, so 5 gives 62.5. Counts below 4
     * match no branch and leave the ring and tile unchanged. The tile is hidden only at 8.
     */
    private fun profileCompleteProgressBar() {
        val profileCompleteCount = GlobalUtils.checkProfileCompleteness()
        when (profileCompleteCount) {
            4 -> {
                profileCompleteProgressBar?.progress = 50F
                findViewById<TextView>(R.id.tvProfileItemCompleted)?.text = profileCompleteCount.toString()
                findViewById<View>(R.id.layoutCompleteYourProfile).visibility = View.VISIBLE
            }
            5 -> {
                profileCompleteProgressBar?.progress = 62.5F
                findViewById<TextView>(R.id.tvProfileItemCompleted)?.text = profileCompleteCount.toString()
                findViewById<View>(R.id.layoutCompleteYourProfile).visibility = View.VISIBLE
            }
            6 -> {
                profileCompleteProgressBar?.progress = 75F
                findViewById<TextView>(R.id.tvProfileItemCompleted)?.text = profileCompleteCount.toString()
                findViewById<View>(R.id.layoutCompleteYourProfile).visibility = View.VISIBLE
            }
            7 -> {
                profileCompleteProgressBar?.progress = 87.5F
                findViewById<TextView>(R.id.tvProfileItemCompleted)?.text = profileCompleteCount.toString()
                findViewById<View>(R.id.layoutCompleteYourProfile).visibility = View.VISIBLE
            }
            8 -> {
                profileCompleteProgressBar?.progress = 100F
                findViewById<TextView>(R.id.tvProfileItemCompleted)?.text = profileCompleteCount.toString()
                findViewById<View>(R.id.layoutCompleteYourProfile).visibility = View.GONE
            }
        }
        profileCompletenessTile(false)
        // The badge shows the number of missing items. For example, a count of 6 shows "2".
        showBadge(this, bottomNavigationViewEx, R.id.nav_profile, (8 - profileCompleteCount).toString())
    }

    /**
     * Chooses the first missing item in a fixed order: verified email, then TM handle, then
     * avatar. isVerifiedEmail is read with !!, so it must be non-null. When all three are present,
     * the label keeps its previous text. profileCompleteProgressBar calls this with false only to
     * set the label.
     */
    private fun profileCompletenessTile(isOnClicked: Boolean) {
        if (signupMainModel?.data?.isVerifiedEmail!!) {
            if (signupMainModel?.data?.tmHandleId == null || signupMainModel?.data?.tmHandleId == "null") {
                findViewById<TextView>(R.id.tvLabelIncompleteItem).text = "Connect your Ticketmaster account"
                if (isOnClicked) {
                    startTicketMasterActivity()
                }
            } else if (signupMainModel?.data?.avatar == null) {
                findViewById<TextView>(R.id.tvLabelIncompleteItem).text = "Add your profile photo"
                if (isOnClicked) {
                    onProfilePictureClicked()
                }
            }

        } else {
            findViewById<TextView>(R.id.tvLabelIncompleteItem).text = "Verify your email address"
            if (isOnClicked) {
                startEditProfileActivity()
            }
        }
    }

    /**
     * The creation timestamp is parsed with the DateFormatServices pattern and shown with the
     * DateFormatDisplay pattern, both in the US locale. A parse failure is only logged.
     */
    private fun setMavsSignedInDate() {
        val accountCreationTimeStamp: String? = signupMainModel?.data?.accountCreationTimeStamp
        val inputDt = SimpleDateFormat(getString(R.string.DateFormatServices), Locale.US)
        val outputDt = SimpleDateFormat(getString(R.string.DateFormatDisplay), Locale.US)
        var parsedDate: Date? = null
        try {
            parsedDate = inputDt.parse(accountCreationTimeStamp)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val formattedTime = outputDt.format(parsedDate)
        tvSignedwiththeMavson?.text = formattedTime
    }

    private fun launchNotificationInboxScreen() {
        reportViewedPJDWithLabel("Notification History", "Notifications")
        startActivity(Intent(this, NotificationInboxActivity::class.java))
    }

    /**
     * Wraps the label report with empty event properties and the "Profile" category.
     */
    private fun reportViewedPJDWithLabel(PreviousScreen: String, Title: String) {
        val eventProp = HashMap<String?, String?>()
        GlobalUtils.reportViewedPJDWithLabel(this, PreviousScreen,
            Title, eventProp, "Profile")
    }

    private fun launchNotificationScreen() {
        startActivity(Intent(this, SettingsActivity::class.java))
    }

    private fun launchCouponListActivity() {
        GlobalUtils.reportViewedPJD(this, "MFFL Promos Screen", "Profile")
        val couponIntent = Intent(this, CouponListActivity::class.java)
        couponIntent.putExtra("route", "PROFILE")
        startActivity(couponIntent)
    }

    /**
     * Runs once in onCreate, so the badge does not refresh on resume. For example, three coupons
     * show "3 New". An empty list hides the badge, and a null list leaves it visible with its
     * layout text.
     */
    private fun configureCoupons() {
        couponDataList = SSOPreference.getInstance().couponDataList
        if (couponDataList != null) {
            tvPromotionNew?.text = couponDataList?.size.toString() + " New"
        }
        if (couponDataList != null && couponDataList?.size == 0) {
            tvPromotionNew?.visibility = View.GONE
        } else {
            tvPromotionNew?.visibility = View.VISIBLE
        }
    }

    private fun onProfilePictureClicked() {
        GlobalUtils.reportViewedPJDWithCategory(this, "Edit Profile Picture", "Profile")
        displayCameraAlertDialog()
    }

    /**
     * The dialog cannot be dismissed by tapping outside, so one of the three buttons is needed.
     * Cancel only hides the loading animation.
     */
    private fun displayCameraAlertDialog() {
        val alert = AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
        alert.setMessage("Choose option").setCancelable(false)
                .setPositiveButton(" Gallery") { dialog, id ->
                    launchGallery()
                }
        alert.setNeutralButton(" Camera ") { dialog, id ->
            launchCamera()
        }
        alert.setNegativeButton("Cancel") { dialog, id ->
            loadingAnimation?.visibility = View.GONE
        }
        alert.create().show()

    }

    /**
     * On Android M and later, a missing camera permission is only requested here and the camera
     * stays closed. The analytics event is reported either way.
     */
    private fun launchCamera() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getPermissions(Manifest.permission.CAMERA, CAMERA_PERMISSION_CODE)) {
                openCamera()
            }
        } else {
            openCamera()
        }
        val eventProp = HashMap<String?, String?>()
        GlobalUtils.reportClickedPJD(this, "Edit Profile Picture", "Camera", eventProp,
            "Profile")

    }

    private fun launchGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, GALLARY_PERMISSION_CODE)) {
                openGallery()
            }
        } else {
            openGallery()
        }
        val eventProp = HashMap<String?, String?>()
        GlobalUtils.reportClickedPJD(this, "Edit Profile Picture", "Photo Gallery", eventProp,
                "Profile")

    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts the system
     * request with the given code and returns false.
     */
    private fun getPermissions(permission: String, code: Int): Boolean {
        return if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(permission), code)
            false
        } else {
            true
        }
    }

    private fun openGallery() {
        // The source is recorded before launch so that handleCropResult knows how to process the
        // crop.
        CAMERA_GALLERY_CLICKED = "Gallery"
        startActivityForResult(
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY_RESULT
        )
    }

    private fun openCamera() {
        CAMERA_GALLERY_CLICKED = "Camera"
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Nothing happens when no app can handle the capture intent.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File
                ex.printStackTrace()
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority, package name plus ".fileprovider", has to match a FileProvider
                // declared in the manifest. EXTRA_OUTPUT makes the camera app write the full image
                // to this uri, which is kept for onActivityResult.
                photoURI = FileProvider.getUriForFile(
                    this, applicationContext.packageName + ".fileprovider", photoFile
                )
                try {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    startActivityForResult(takePictureIntent, CAMERA_RESULT)
                } catch (e: Exception) {
                    Toast.makeText(applicationContext, "Permission Denied", Toast.LENGTH_LONG).show()
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The file name is "JPEG_" plus the current local time in yyyyMMdd_HHmmss form. createTempFile
     * adds a unique suffix and ".jpg". The file lives in the app-specific Pictures directory, and
     * its path is recorded for orientation handling.
     */
    @SuppressLint("SimpleDateFormat")
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(imageFileName, ".jpg", storageDir)
        mCurrentPhotoPath = image.absolutePath
        return image
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Successful camera and gallery picks go on to the crop screen and return early. A
        // successful crop goes to handleCropResult. Every other result, crop ones included,
        // continues to the TM block below.
        if (requestCode == CAMERA_RESULT) {
            if (resultCode == Activity.RESULT_OK) {
                // After recreation, photoURI is available again only because onCreate restores it
                // from the saved state.
                startCrop(photoURI!!)
                return
            }
        } else if (requestCode == GALLERY_RESULT) {
            if (resultCode == Activity.RESULT_OK) {
                // A gallery result without a uri ends here without touching the TM state.
                val uri = data?.data ?: return
                try {
                    mCurrentPhotoPath = this.getPath(this, uri)
                    startCrop(uri)

                } catch (e: IOException) {
                    e.printStackTrace()
                }
                return
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == RESULT_OK && data != null) {
                handleCropResult(data)
            }
        } else if (requestCode == UCrop.RESULT_ERROR) {
            Toast.makeText(applicationContext, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show()
        }

        // Every result that did not return above refreshes the Ticketmaster connection state
        val bundle = data?.getBundleExtra("bundle")
        // The presence data is looked up as a Serializable under GlobalUtils.PRESENCE_DATA inside
        // the "bundle" extra. When present, it is stored, shown and cached, then sent as
        // connected. Otherwise the TM state is reset and sent as disconnected. Both paths show the
        // loading animation until the observer or the 10-second timer hides it.
        if (bundle?.getSerializable(GlobalUtils.PRESENCE_DATA) != null) {
            val presenceResultModel = bundle.getSerializable(GlobalUtils.PRESENCE_DATA) as PresenceResultModel
            SSOPreference.getInstance().saveTMData(presenceResultModel)
            tvChangeIntoTicketmaster?.text = presenceResultModel.email
            val tvClubMavericksMember = findViewById<TextView>(R.id.tvClubMavericksMember)
            tvClubMavericksMember?.text = presenceResultModel.memberId
            connectedTM = true
            tmHandleId = presenceResultModel.memberId
            tmHandleEmail = presenceResultModel.email
            loadingAnimation.visibility = View.VISIBLE
            callProfileServiceForTMConnected()
        } else {
            tvChangeIntoTicketmaster?.text = "Sign into Ticketmaster"
            connectedTM = false
            if (!avatarChange) {
                SSOPreference.getInstance().clearTMSessionData()
            }
            loadingAnimation.visibility = View.VISIBLE
            callProfileServiceForTMConnected()
        }

    }

    /**
     * The cropped image is shown at once, then encoded. Encoding has to come before
     * callProfileServiceForAvatar, which reads imageBitmapData.
     */
    private fun onProfilePicAddedFromCamera(photoURI: Uri, mCurrentPhotoPath: String?) {
        Glide.with(this).load(photoURI).apply(RequestOptions().transform(CenterInside(), RoundedCorners(20))).into(ivProfilePicture!!)
        convertPictureToBitmap(photoURI, mCurrentPhotoPath)
        loadingAnimation.visibility = View.VISIBLE //show loading animation
        avatarChange = true
        callProfileServiceForAvatar()
    }

    /**
     * The cropped file is scaled to a quarter of each side; for example, the 1200 by 1200 crop
     * maximum becomes 300 by 300. The capture file's path then fixes its rotation before PNG
     * Base64 encoding, where the quality argument has no effect. Without a path, imageBitmapData
     * stays unchanged and a message is shown.
     */
    private fun convertPictureToBitmap(photoURI: Uri, mCurrentPhotoPath: String?) {
        if (mCurrentPhotoPath != null) {
            try {

                var bitm: Bitmap? = MediaStore.Images.Media.getBitmap(this.contentResolver, photoURI)
                bitm = Bitmap.createScaledBitmap(bitm!!, bitm.width / 4, bitm.height / 4, true)
                bitm = GlobalUtils.modifyOrientation(bitm, mCurrentPhotoPath)
                val bYtE = ByteArrayOutputStream()
                bitm!!.compress(Bitmap.CompressFormat.PNG, 50, bYtE)
                val imgByt = bYtE.toByteArray()
                imageBitmapData = Base64.encodeToString(imgByt, Base64.DEFAULT)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else {
            Toast.makeText(this, "Something went wrong, Please try again later.", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Encoding and the preview both happen in convertGalleryImageToBitmap, before the upload reads
     * imageBitmapData.
     */
    private fun onProfilePicAddedFromGallery(bitmap: Bitmap) {
        convertGalleryImageToBitmap(bitmap)
        loadingAnimation.visibility = View.VISIBLE
        avatarChange = true
        callProfileServiceForAvatar()
    }

    /**
     * Sends {id, avatar} to the update_profile_url resource. The reply comes back through the
     * observer set up in initObservers.
     */
    private fun callProfileServiceForAvatar() {
        val profileData = JSONObject()
        profileData.put("id", signupMainModel?.data?.id)
        profileData.put("avatar", imageBitmapData)
        accountFlowViewModel?.callUpdateProfileService(resources.getString(R.string.update_profile_url), profileData)
    }

    /**
     * JSONObject.NULL is used because putting a plain Kotlin null removes the key. This way the
     * disconnected case sends the two handle fields as explicit nulls.
     */
    private fun callProfileServiceForTMConnected() {
        val profileData = JSONObject()
        profileData.put("id", signupMainModel?.data?.id)
        if (connectedTM) {
            profileData.put("tmHandleId", tmHandleId)
            profileData.put("tmHandleEmail", tmHandleEmail)
            profileData.put("connectedTM", true)

        } else {
            profileData.put("tmHandleId", JSONObject.NULL)
            profileData.put("tmHandleEmail", JSONObject.NULL)
            profileData.put("connectedTM", false)
        }
        accountFlowViewModel?.callUpdateProfileService(resources.getString(R.string.update_profile_url), profileData)
    }

    /**
     * The bitmap is scaled to exactly 360 by 360 pixels, whatever the crop's aspect ratio. It is
     * then rotated using mCurrentPhotoPath from getPath, encoded as PNG Base64 and shown in the
     * avatar view.
     */
    private fun convertGalleryImageToBitmap(bitmap: Bitmap) {
        try {
            var bm: Bitmap? = Bitmap.createScaledBitmap(bitmap, 360, 360, true)
            bm = GlobalUtils.modifyOrientation(bm!!, mCurrentPhotoPath)
            val bYtE = ByteArrayOutputStream()
            bm!!.compress(Bitmap.CompressFormat.PNG, 50, bYtE)
            val imgByt = bYtE.toByteArray()
            imageBitmapData = Base64.encodeToString(imgByt, Base64.DEFAULT)

            Glide.with(this).load(bm).apply(RequestOptions().transform(CenterInside(), RoundedCorners(20))).into(ivProfilePicture!!)

        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the DATA column of the first row for the uri. It returns "Not found" when there is no
     * cursor, no row or no such column, so the result is not null.
     */
    fun getPath(context: Context, uri: Uri?): String? {
        var result: String? = null
        val proj = arrayOf(MediaStore.Audio.Media.DATA)
        val cursor: Cursor? = context.getContentResolver().query(uri!!, proj, null, null, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val column_index: Int = cursor.getColumnIndex(proj[0])
                if (column_index >= 0) result = cursor.getString(column_index)
            }
            cursor.close()
        }
        if (result == null) {
            result = "Not found"
        }
        return result
    }

    private fun displayLogoutAlertDialog() {
        // Only the positive button acts, by calling logoutUser(false).
        val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    logoutUser(false)
                }
                DialogInterface.BUTTON_NEGATIVE -> {
                }
            }
        }
        val builder =
            androidx.appcompat.app.AlertDialog.Builder(this)
        builder.setTitle(R.string.logout_alert_title)
        builder.setCancelable(true)
        builder.setPositiveButton(getString(R.string.Yes), dialogClickListener)
        builder.setNegativeButton(getString(R.string.No), dialogClickListener)
        val dialog = builder.create()
        // Set on the dialog after create(), so it overrides the builder's cancelable true.
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Does nothing without a network connection. Otherwise it signs out of the PresenceSDK,
     * removes the token and clears the TM, check-in, session and card data. It then re-registers
     * the device id through RegisterUser. Navigation happens later, in userRegistered or
     * displayAlert().
     */
    private fun logoutUser(didErrorOccur: Boolean) {
        if (MavsNetworkConnection.checkConnection(this)) {
            PresenceSDK.getPresenceSDK(applicationContext).logOut()
            Utils.removeTokenFromPreference()
            SSOPreference.getInstance().clearTMSessionData()
            GlobalUtils.setCheckInGameID("Empty")
            GlobalUtils.setCheckedInForGameDay(false)
            loadingAnimation.visibility = View.VISIBLE
            SSOPreference.getInstance().clearSessionData()
            SSOPreference.getInstance().clearCardPreference()
            val phoneSerialNumeric: String? = Settings.System.getString(contentResolver, Settings.Secure.ANDROID_ID)
            val registerUser = RegisterUser(this, phoneSerialNumeric, this)
            registerUser.register()
            // Stored so the callbacks can choose between the login screen and the home screen.
            this.didErrorOccur = didErrorOccur

            try {
                // A playing audio service is stopped through the application class.
                if (Utils.getMediaPlaying(this)) {
                    (applicationContext as AnalyticsSampleApp).stopAudioServiceFromAppClass(false)
                }
            } catch (e: NullPointerException) {
                // do nothing
            } catch (e: Exception) {
                Log.d("Exception", e.message!!)
            }


        }
    }

    /**
     * Waits 3 seconds after registration, then opens login when an error was flagged, or home
     * otherwise.
     */
    override fun userRegistered() {
        Handler().postDelayed({
            if (didErrorOccur) {
                launchLoginActivity()
            } else {
                launchMainActivity()
            }
        }, 3000)
    }

    /**
     * Same choice as userRegistered, but without the delay.
     */
    override fun displayAlert() {
        if (didErrorOccur) {
            launchLoginActivity()
        } else {
            launchMainActivity()
        }
    }

    /**
     * Starts the screen as a new task with CLEAR_TOP and finishes this one. The route extra names
     * this screen as the caller.
     */
    private fun launchLoginActivity() {
        val intent = Intent(this, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("activityRoute", "ProfilePageActivity")
        startActivity(intent)
        finish()
    }

    private fun launchMainActivity() {
        val intent = Intent(this, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    private fun launchHomeActivity() {
        val intent = Intent(this, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // NO_HISTORY keeps this HomeActivity out of the history once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        startActivity(intent)
        finish()
    }

    /**
     * Opens the url in a custom tab with a title and share item. WebViewFallback handles devices
     * without a custom-tabs browser, and any exception shows a message instead.
     */
    private fun launchCustomTabs(context: Context, url: String) {
        try {
            val builder = CustomTabsIntent.Builder()
                .addDefaultShareMenuItem()
                .setShowTitle(true)
            val customTabsIntent: CustomTabsIntent = builder.build()
            CustomTabsHelper.openCustomTab(context, customTabsIntent, Uri.parse(url), WebViewFallback())
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "Something went wrong.", Toast.LENGTH_LONG).show()
        }
    }

    private fun fillJerseyDataInViews(signupMainModel: SignupMainModel?) {

        val data = signupMainModel?.data
        // toString turns a null name into the text "null". The caller only gets here when the name
        // is present.
        tvNameOnShirt3?.text = data?.nameOnJersey.toString().uppercase(Locale.getDefault())


        // Each edition sets the digit array index, the name colour and the jersey drawable. Any
        // other jerseyType changes none of them.
        if (data?.jerseyType == "Association Edition") {
            selectedEditionPosition = 0
            tvNameOnShirt3?.setTextColor(resources.getColor(R.color.blue_color_0a2240))
            ivJerseyImage?.setImageResource(R.drawable.white_jersey)
        } else if (data?.jerseyType == "Icon Edition") {
            selectedEditionPosition = 1
            tvNameOnShirt3?.setTextColor(resources.getColor(R.color.white))
            ivJerseyImage?.setImageResource(R.drawable.blue_jersey)
        } else if (data?.jerseyType == "Statement Edition") {
            selectedEditionPosition = 2
            tvNameOnShirt3?.setTextColor(resources.getColor(R.color.white))
            ivJerseyImage?.setImageResource(R.drawable.navy_blue_jersey)
        }

        val jerseyNumber = data?.jerseyNumber?.toString()

        // Expected to hold one or two digits, since each digit indexes a 10-entry array. For
        // example, "7" goes to the one-character path, and both "23" and "07" go to the
        // two-character path.
        if (jerseyNumber != null) {
            if (jerseyNumber.length == 1) {
                setImageForOneCharacter(jerseyNumber.toInt())
            } else {
                setImageForTwoCharacters(jerseyNumber.toInt())
            }
        }

    }

    /**
     * Digit drawables indexed by digit value 0 to 9. There is one array per edition, matching
     * selectedEditionPosition 0, 1 and 2.
     */
    var associationNumberImages = arrayOf(
        R.drawable.ic_zero_association,
        R.drawable.ic_one_association,
        R.drawable.ic_two_association,
        R.drawable.ic_three_association,
        R.drawable.ic_four_association,
        R.drawable.ic_five_association,
        R.drawable.ic_six_association,
        R.drawable.ic_seven_association,
        R.drawable.ic_eight_association,
        R.drawable.ic_nine_association
    )
    var iconNumberImages = arrayOf(
        R.drawable.ic_zero_icon,
        R.drawable.ic_one_icon,
        R.drawable.ic_two_icon,
        R.drawable.ic_three_icon,
        R.drawable.ic_four_icon,
        R.drawable.ic_five_icon,
        R.drawable.ic_six_icon,
        R.drawable.ic_seven_icon,
        R.drawable.ic_eight_icon,
        R.drawable.ic_nine_icon
    )

    var statementNumberImages = arrayOf(
        R.drawable.ic_zero_statement,
        R.drawable.ic_one_statement,
        R.drawable.ic_two_statement,
        R.drawable.ic_three_statement,
        R.drawable.ic_four_statement,
        R.drawable.ic_five_statement,
        R.drawable.ic_six_statement,
        R.drawable.ic_seven_statement,
        R.drawable.ic_eight_statement,
        R.drawable.ic_nine_statement
    )

    /**
     * The digit indexes the array of the selected edition. A position outside 0 to 2 gives
     * resource id 0. The second view is hidden.
     */
    private fun setImageForOneCharacter(shirtNumber: Int) {

        val firstImage: Int = when (selectedEditionPosition) {
            0 -> {
                associationNumberImages[shirtNumber]
            }
            1 -> {
                iconNumberImages[shirtNumber]
            }
            2 -> {
                statementNumberImages[shirtNumber]
            }
            else -> {
                0
            }
        }

        ivFirstShirtNumber?.setImageResource(firstImage)
        ivSecondShirtNumber?.visibility = View.GONE

    }

    /**
     * padStart restores a leading zero that toInt dropped. For example, "07" becomes 7, then "07"
     * again, so it shows digits 0 and 7, while 23 shows 2 and 3. The second view is made visible
     * again because the one-digit path hides it.
     */
    private fun setImageForTwoCharacters(shirtNumber: Int) {

        val numberText = shirtNumber.toString().padStart(2, '0')
        val firstDigit: Int = numberText.substring(0, 1).toInt()
        val secondDigit: Int = numberText.substring(1).toInt()
        var firstImage = 0
        var secondImage = 0
        when (selectedEditionPosition) {
            0 -> {

                firstImage = associationNumberImages[firstDigit]
                secondImage = associationNumberImages[secondDigit]

            }
            1 -> {

                firstImage = iconNumberImages[firstDigit]
                secondImage = iconNumberImages[secondDigit]

            }
            2 -> {

                firstImage = statementNumberImages[firstDigit]
                secondImage = statementNumberImages[secondDigit]

            }
        }
        ivSecondShirtNumber?.visibility = View.VISIBLE
        ivFirstShirtNumber?.setImageResource(firstImage)
        ivSecondShirtNumber?.setImageResource(secondImage)

    }

    /**
     * Inflates menu_edit_profile. Each of the three items opens its screen and returns true; other
     * items return false.
     */
    private fun showPopup(v: View) {
        val popup = PopupMenu(this, v)
        popup.setOnMenuItemClickListener { item ->
            when (item?.itemId) {
                R.id.menuEditJersey -> {
                    startUpdateJerseyActivity()
                    return@setOnMenuItemClickListener true
                }
                R.id.menuUpdatePhoto -> {
                    onProfilePictureClicked()
                    return@setOnMenuItemClickListener true
                }
                R.id.menuEditDetails -> {
                    startEditProfileActivity()
                    return@setOnMenuItemClickListener true
                }
                else -> {
                    return@setOnMenuItemClickListener false
                }

            }
        }
        popup.inflate(R.menu.menu_edit_profile)
        popup.show()
    }

    /**
     * Picks a size from the text length: up to 10 characters gives 23 dp, up to 13 gives 20, up to
     * 16 gives 17, and up to 20 gives 15. Longer text keeps its size. For example, 12 characters
     * on a 480 dpi screen gives 20 × 3 = 60 px.
     */
    private fun setArcTextSize() {
        val arcTextLength: Int = tvNameOnShirt3?.text?.length!!
        if (arcTextLength <= 10) {
            tvNameOnShirt3?.setTextSize(this.convertDpToPixel(23f, this).toInt())
        } else if (arcTextLength <= 13) {
            tvNameOnShirt3?.setTextSize(this.convertDpToPixel(20f, this).toInt())
        } else if (arcTextLength <= 16) {
            tvNameOnShirt3?.setTextSize(this.convertDpToPixel(17f, this).toInt())
        } else if (arcTextLength <= 20) {
            tvNameOnShirt3?.setTextSize(this.convertDpToPixel(15f, this).toInt())
        }

        if (!isFirstTime)
            tvNameOnShirt3?.setCenterAngle(-90, false)
    }

    /**
     * Multiplies dp by densityDpi / 160, the default density. For example, 23 dp at 480 dpi gives
     * 69 px.
     */
    fun convertDpToPixel(dp: Float, context: Context): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        return dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * Every crop writes to the same TempCropImage.png in the cache directory, replacing the
     * previous one. Output is capped at 1200 by 1200, and the result returns to onActivityResult
     * with UCrop.REQUEST_CROP.
     */
    private fun startCrop(uri: Uri) {
        val destinationFileName = "$TEMP_CROPPED_IMAGE_NAME.png"
        val uCrop: UCrop = UCrop.of(uri, Uri.fromFile(File(cacheDir, destinationFileName)))
        uCrop.withMaxResultSize(1200, 1200)
        uCrop.start(this)
    }

    private fun handleCropResult(result: Intent) {
        val resultUri: Uri? = UCrop.getOutput(result)
        // A gallery crop is decoded here into a bitmap, while a camera crop passes its uri
        // together with the capture file's path. Any other source value does nothing.
        if (CAMERA_GALLERY_CLICKED == "Gallery") {
            val bitmap: Bitmap? = MediaStore.Images.Media.getBitmap(contentResolver, resultUri)
            onProfilePicAddedFromGallery(bitmap!!)
        } else if (CAMERA_GALLERY_CLICKED == "Camera") {
            onProfilePicAddedFromCamera(resultUri!!, mCurrentPhotoPath)
        }

    }

    private fun hideBottomAudioPlayerLayout() {
        bottomAudioPlayerLayout?.visibility = View.GONE
    }

    /**
     * Hides the bar when Utils reports no media playing.
     */
    private fun updateUIOfMiniAudioPlayer() {
        if (Utils.getMediaPlaying(this)) {
            showBottomAudioPlayerLayout()
        } else {
            hideBottomAudioPlayerLayout()
        }
    }

    private fun  showBottomAudioPlayerLayout() {
    }


    private fun miniAudioPlayerViews() {
        bottomAudioPlayerLayout = findViewById(R.id.bottomAudioPlayerLayout)
        ivTitle = findViewById(R.id.ivTitle)
        ivPlay = findViewById(R.id.ivPlay)
        ivPause = findViewById(R.id.ivPause)
        ivCloseMiniAudioPlayer = findViewById(R.id.ivCloseMiniAudioPlayer)
        tvMusicTitle = findViewById(R.id.tvMusicTitle)
        tvMusicTime = findViewById(R.id.tvMusicTime)

    }
    /**
     * Acts on the "Type" extra. Play and pause swap the bar's icons through MiniAudioPlayerUtils.
     * Stop hides the bar only while isProfileScreenOpen is true.
     */
    var audioPlayerBroadCast: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val type = intent.getStringExtra("Type")
            if (type != null) {
                when (type) {
                    "PlayAudio" -> playAudio()
                    "PauseAudio" -> pauseAudio()
                    "StopAudio" -> {
                        if (isProfileScreenOpen!!) hideBottomAudioPlayerLayout()
                    }
                }

            }
        }
    }

    private fun pauseAudio() {
        val miniAudioPlayerUtils = MiniAudioPlayerUtils()
        miniAudioPlayerUtils.pauseAudio(ivPause,ivPlay)
    }

    private fun playAudio() {
        val miniAudioPlayerUtils = MiniAudioPlayerUtils()
        miniAudioPlayerUtils.playAudio(ivPause,ivPlay)
    }

    /**
     * MiniAudioPlayerUtils wires the play, pause and close buttons. Tapping anywhere else on the
     * bar opens the full-screen player.
     */
    private fun clickListenerForMiniAudioPlayer() {
        val miniAudioPlayerUtils = MiniAudioPlayerUtils()
        miniAudioPlayerUtils.clickListenerForMiniAudioPlayer(
            applicationContext,
            ivPause,
            ivPlay,
            ivCloseMiniAudioPlayer,
            bottomAudioPlayerLayout
        )

        bottomAudioPlayerLayout?.setOnClickListener {
            launchFullScreenAudioPlayer()
        }
    }

    private fun launchFullScreenAudioPlayer() {
        val miniAudioPlayerUtils = MiniAudioPlayerUtils()
        miniAudioPlayerUtils.launchFullScreenAudioPlayer(this)
        // After 200 ms, the bottom navigation and the mini bar are hidden behind the full-screen
        // player. onBackPressed restores them.
        Handler().postDelayed(
            {
                hideBottomNavigationView()
                bottomNavigationViewEx?.visibility = View.GONE
                bottomAudioPlayerLayout?.visibility = View.GONE
            },200)
    }

    private fun registerAudioPlayerBroadcast() {
        // Because a broadcast permission is passed, only senders that hold this permission can
        // deliver to the receiver.
        registerReceiver(audioPlayerBroadCast,
            IntentFilter("AudioPlayerBroadCastForProfileScreen"),
            "com.zalverix.mavs.AUDIO_PLAYER_BROADCAST_PERMISSION",null)

    }


    override fun onDestroy() {
        super.onDestroy()
        isProfileScreenOpen = false

    }


    override fun displayAlert(message: String?) {

    }

    override fun onPause() {
        super.onPause()
        isProfileScreenOpen = false
        // From now on, setArcTextSize also applies the centre angle itself.
        isFirstTime = false
    }
}
