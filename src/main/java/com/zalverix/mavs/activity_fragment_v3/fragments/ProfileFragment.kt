/*
 * Runs the profile tab inside HomeActivity: it shows the stored profile (name, avatar, jersey name
 * and number, join date, completeness ring). It lets the user change the avatar, connect or drop a
 * TM account, open settings, promos, inbox and web pages, and log out. Profile data is read from
 * SSOPreference and sent out through the activity-scoped AccountFlowViewModel. Responses come back
 * through two LiveData observers that save the result and redraw the views. The avatar path runs:
 * click, camera or gallery launcher, UCrop, onActivityResult, then an upload; the TM path runs
 * through TMActivity and onActivityResult into the same profile update. Fields such as
 * CAMERA_GALLERY_CLICKED, photoURI, avatarChange and connectedTM carry state between these
 * asynchronous steps, so changing one step means checking the others that read them.
 */
package com.zalverix.mavs.activity_fragment_v3.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.imageview.ShapeableImageView
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.dranotix.presencesdk.PresenceSDK
import com.zalverix.mavs.AnalyticsSampleApp
import com.zalverix.mavs.BaseNavigationActivity
import com.zalverix.mavs.GlobalConstants
import com.zalverix.mavs.R
import com.zalverix.mavs.SettingsActivity
import com.zalverix.mavs.TicketMasterSDK.PresenceResultModel
import com.zalverix.mavs.TicketMasterSDK.TMActivity
import com.zalverix.mavs.Util.FileUtils
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.MavsNetworkConnection
import com.zalverix.mavs.Util.Utils
import com.zalverix.mavs.accountflow.TextArcCopy
import com.zalverix.mavs.accountflow.activities.EditProfileActivity
import com.zalverix.mavs.accountflow.activities.LoginActivity
import com.zalverix.mavs.accountflow.activities.SignupActivity
import com.zalverix.mavs.accountflow.models.SignupMainModel
import com.zalverix.mavs.accountflow.viewmodels.AccountFlowViewModel
import com.zalverix.mavs.activities.couponlistactivity.CouponListActivity
import com.zalverix.mavs.activities.homeactivity.models.couponmodel.CouponData
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity
import com.zalverix.mavs.dialogs.CameraGalleryDialog
import com.zalverix.mavs.geofencing.interfaces.IRegisterUser
import com.zalverix.mavs.geofencing.services.RegisterUser
import com.zalverix.mavs.notificationinbox.NotificationInboxActivity
import com.zalverix.mavs.sso.util.Transform.SSOPreference
import com.zalverix.mavs.ticketing.events.IDisplayAlert
import com.yalantis.ucrop.UCrop

import java.io.File
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONObject

import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback

class ProfileFragment : Fragment(), IRegisterUser , IDisplayAlert  {
    /**
     * Set in onAttach and again in onCreateView; nearly every method reads it, so none of them may
     * run before the fragment is attached.
     */
    lateinit var homeActivity: HomeActivity
    private var layoutCompleteYourProfile: View? = null
    private var tvEditProfile: TextView? = null
    private var ivProfilePicture: ShapeableImageView? = null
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
    private var layoutLogOutProfile: View? = null
    private var layoutTicketmasterProfile: View? = null
    private var tvNameOnShirt: TextView? = null
    /**
     * The jersey name drawn with a center angle; onCreateView hides it and only setArcTextSize
     * shows it again, with jerseyNameProgressBar visible in between.
     */
    private var tvNameOnShirt3: TextArcCopy? = null
    private var ivJerseyImage: ImageView? = null
    private var ivFirstShirtNumber: ImageView? = null
    private var ivSecondShirtNumber: ImageView? = null
    private var profileCompleteProgressBar: CircularProgressBar? = null
    private var progressBar: ProgressBar? = null
    private var jerseyNameProgressBar: ProgressBar? = null
    /**
     * Set to true by init and to false by onPause; setArcTextSize reapplies the center angle
     * itself only when this is false, so on first display only the delayed call in fillDataInViews
     * sets it.
     */
    private var isFirstTime: Boolean? =false

    private var accountFlowViewModel: AccountFlowViewModel? = null
    private var signupMainModel: SignupMainModel? = null
    /**
     * Both flags are stored by logoutUser and read later by userRegistered and displayAlert to
     * pick the screen to go to.
     */
    private var isAccountDeleted: Boolean = false
    private var didErrorOccur: Boolean = false

    /**
     * Filled either from the saved TM session in ticketMasterCheck or from a presence result in
     * onActivityResult, then sent by callProfileServiceForTMConnected; they keep their last values
     * when no new source is found.
     */
    private var tmHandleEmail:String?=null
    private var tmHandleId:String?=null
    /**
     * Decides whether callProfileServiceForTMConnected sends the handle and email or explicit JSON
     * nulls.
     */
    private var connectedTM:Boolean?=false

    private lateinit var cameraActivityResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var galleryActivityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Holds the camera file path from createImageFile or the path of a picked gallery image, and
     * is later handed to the FileUtils converters; it is saved and restored with the instance
     * state.
     */
    private var mCurrentPhotoPath: String? = null
    /**
     * lateinit: reading it before openCamera or onCreate has set it throws
     * UninitializedPropertyAccessException, which the camera launcher callback relies on not
     * happening.
     */
    private lateinit var photoURI: Uri
    /**
     * True from the moment a cropped avatar is submitted until the update-profile response
     * arrives; while true, the TM-disconnect paths skip clearing the saved TM session.
     */
    private var avatarChange:Boolean?=false
    var couponDataList = ArrayList<CouponData>()
    /**
     * Request codes passed to requestPermissions; because the requests go through homeActivity,
     * their results are delivered to that activity.
     */
    private val CAMERA_PERMISSION_CODE = 8002
    private val GALLARY_PERMISSION_CODE = 8003
    /**
     * The avatar string produced by the FileUtils converters; callProfileServiceForAvatar sends it
     * as the "avatar" field.
     */
    private var imageBitmapData = ""
    /**
     * 0, 1 or 2 from fillJerseyDataInViews; picks which number-image array the digit setters
     * index.
     */
    var selectedEditionPosition: Int? = 0
    /**
     * "Camera" or "Gallery", set when the matching picker is launched; handleCropResult branches
     * on it, and any other value means a crop result is dropped.
     */
    private var CAMERA_GALLERY_CLICKED = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the fragment is attached to any activity other than
        // HomeActivity.
        homeActivity = activity as HomeActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the camera state after the activity is recreated, so the camera result can
        // still find the output URI and file path; the keys must match those in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            savedInstanceState.getParcelable<Uri>("photoURI")?.let { photoURI = it }
            CAMERA_GALLERY_CLICKED = savedInstanceState.getString("cameraGalleryClicked") ?: ""
            mCurrentPhotoPath = savedInstanceState.getString("currentPhotoPath")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Guarded because reading an unset lateinit property throws; nothing is saved until
        // openCamera has run once.
        if (::photoURI.isInitialized) outState.putParcelable("photoURI", photoURI)
        outState.putString("cameraGalleryClicked", CAMERA_GALLERY_CLICKED)
        outState.putString("currentPhotoPath", mCurrentPhotoPath)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        val view = inflater.inflate(R.layout.fragment_profilev3, container, false)
        // Scoped to homeActivity, so the view model is shared with the activity and outlives this
        // fragment's view.
        accountFlowViewModel = ViewModelProvider(homeActivity).get(
            AccountFlowViewModel::class.java
        )
        homeActivity = activity as HomeActivity
        // init runs first because the observers and listeners below use the views it looks up, and
        // it registers the result launchers, which must be done before the fragment is STARTED.
        init(view)
        initObservers()
        clickListeners()
        configureCoupons()
        // The arc name stays hidden behind the spinner until setArcTextSize has sized it.
        tvNameOnShirt3?.visibility = View.GONE
        jerseyNameProgressBar?.visibility = View.VISIBLE
        return view
    }

    private fun init(view: View)
    {
        isFirstTime = true
        // registerForActivityResult has to be called before the fragment reaches STARTED;
        // launching through a launcher that was never assigned would throw because the properties
        // are lateinit.
        pickImageFromGalleryForResult()
        pickImageFromCameraForResult()
        jerseyNameProgressBar = view.findViewById(R.id.jerseyNameProgressBar)
        progressBar = view.findViewById(R.id.progressBar)
        layoutCompleteYourProfile = view.findViewById(R.id.layoutCompleteYourProfile)
        tvEditProfile = view.findViewById(R.id.tvEditProfile)
        ivProfilePicture = view.findViewById(R.id.ivProfilePicture)
        tvUserName = view.findViewById(R.id.tvUserName)
        tvSignedwiththeMavson = view.findViewById(R.id.tvSignedwiththeMavson)
        tvChangeIntoTicketmaster = view.findViewById(R.id.tvChangeIntoTicketmaster)
        tvPromotionNew = view.findViewById(R.id.tvPromotionNew)
        tvNotificationsUnread = view.findViewById(R.id.tvNotificationsUnread)
        tvLabelPromotions = view.findViewById(R.id.tvLabelPromotions)
        tvLabelNotifications = view.findViewById(R.id.tvLabelNotifications)
        tvLabelNotificationsSettings = view.findViewById(R.id.tvLabelNotificationsSettings)
        tvLabelContactUs = view.findViewById(R.id.tvLabelContactUs)
        tvLabelLegalAndDisclosure = view.findViewById(R.id.tvLabelLegalAndDisclosure)
        tvLabelTermsOfUse = view.findViewById(R.id.tvLabelTermsofUse)
        tvLabelPrivacyPolicy = view.findViewById(R.id.tvLabelPrivacyPolicy)
        layoutLogOutProfile = view.findViewById(R.id.layoutLogOutProfile)
        layoutTicketmasterProfile = view.findViewById(R.id.layoutTicketmasterProfile)
        tvNameOnShirt = view.findViewById(R.id.tvNameOnShirt)
        tvNameOnShirt3 = view.findViewById(R.id.tvNameOnShirt3)
        ivJerseyImage = view.findViewById(R.id.ivJerseyImage)
        ivFirstShirtNumber = view.findViewById(R.id.ivFirstShirtNumber)
        ivSecondShirtNumber = view.findViewById(R.id.ivSecondShirtNumber)
        profileCompleteProgressBar = view.findViewById(R.id.circularProgressProfileComplete)
    }

    private fun initObservers()
    {
        // Observed with homeActivity as lifecycle owner. A non-null, non-empty message from the
        // delete lookup is taken to mean the account was deleted, which logs the user out with
        // isAccountDeleted set so userRegistered routes to the account screen.
        accountFlowViewModel?.observerOnDeleteResponse()?.observe(homeActivity) { message->
            if(message != null && message != "")
            {
                logoutUser(false, isAccountDeleted = true)
            }

        }

        accountFlowViewModel?.observableUpdateProfileService()?.observe(homeActivity) {
            // On success the response is saved to SSOPreference and read back as signupMainModel
            // before redrawing with the loader-hide timer, and avatarChange is reset. On error the
            // loader is hidden and the server message is toasted.
            if (!it.hasError) {

                SSOPreference.getInstance().saveProfileData(it)
                signupMainModel = SSOPreference.getInstance().profileObject

                fillDataInViews(true)
                avatarChange = false

            } else if (it.hasError) {
                     homeActivity.loaderAnimation?.visibility = View.INVISIBLE
                     Toast.makeText(homeActivity, it.message, Toast.LENGTH_LONG).show()

            } else {
                homeActivity.loaderAnimation?.visibility = View.INVISIBLE
                Toast.makeText(homeActivity, "Something went wrong. Please try again later.", Toast.LENGTH_LONG).show()

            }
        }
    }

    private fun clickListeners() {
        // Launches the screen for the first missing profile item that profileCompletenessTile
        // finds.
        layoutCompleteYourProfile?.setOnClickListener {

            profileCompletenessTile(true)}
        tvEditProfile?.setOnClickListener { view->
            showPopup(view)
        }
        tvLabelNotificationsSettings?.setOnClickListener { launchNotificationScreen() }
        // Promotions open only when at least one coupon is stored; with an empty list the tap does
        // nothing.
        tvLabelPromotions?.setOnClickListener { if (couponDataList.size > 0){launchCouponListActivity()} }
        tvLabelNotifications?.setOnClickListener { launchNotificationInboxScreen()}

        ivProfilePicture?.setOnClickListener { onProfilePictureClicked() }

        layoutLogOutProfile?.setOnClickListener { displayLogoutAlertDialog() }

        // All four web links open through launchCustomTabs, which shows a toast instead of
        // throwing if opening fails.
        tvLabelContactUs?.setOnClickListener {
            launchCustomTabs(homeActivity, "https://chat.satis.fi/?pageID=4964")
        }
        tvLabelLegalAndDisclosure?.setOnClickListener {
            launchCustomTabs(homeActivity, "https://www.nba.com/termsofuse")
        }
        tvLabelTermsOfUse?.setOnClickListener {
            launchCustomTabs(homeActivity, "https://www.nba.com/termsofuse?hidenav=true")
        }
        tvLabelPrivacyPolicy?.setOnClickListener {
            launchCustomTabs(homeActivity, "https://www.nba.com/privacy-policy?hidenav=true")
        }
        layoutTicketmasterProfile?.setOnClickListener {
            startTicketMasterActivity()
        }
    }

    private fun configureCoupons()
    {
        // Reloaded from SSOPreference on every onCreateView; for example 3 stored coupons show "3
        // New", and 0 coupons hide the badge.
        couponDataList  = SSOPreference.getInstance().couponDataList
        if(couponDataList != null)
        {
            tvPromotionNew?.text = ("${couponDataList.size} New")
        }

        if(couponDataList.size==0)
        {
            tvPromotionNew?.visibility = View.GONE
        }
        else
        {
            tvPromotionNew?.visibility = View.VISIBLE
        }
    }

    /**
     * Checks in a fixed priority order (unverified email, then missing TM handle, then missing
     * avatar) and sets the label for only the first match. With isOnClicked true it also opens
     * that item's screen; when all three are present the label is left unchanged.
     */
    private fun profileCompletenessTile(isOnClicked : Boolean)
    {
        if(signupMainModel?.data != null)
        {
            if(signupMainModel?.data?.isVerifiedEmail == false )
            {
                view!!.findViewById<TextView>(R.id.tvLabelIncompleteItem).setText("Verify your email address")
                if(isOnClicked)
                {
                    startEditProfileActivity()
                }
            }
            else if(signupMainModel?.data?.tmHandleId == null || (signupMainModel?.data?.tmHandleId == "null"))
            {
                // A handle that is null or the literal string "null" both count as not connected.
                view!!.findViewById<TextView>(R.id.tvLabelIncompleteItem).setText("Connect your Ticketmaster account")
                if(isOnClicked)
                {
                    startTicketMasterActivity()
                }
            }
            else
            {
                // The avatar is only checked once the email is verified and a handle exists.
                if (signupMainModel?.data?.avatar == null)
                {
                    view!!.findViewById<TextView>(R.id.tvLabelIncompleteItem).setText("Add your profile photo")
                    if(isOnClicked)
                    {
                       onProfilePictureClicked()
                    }
                }
            }
        }
    }

    private fun showPopup(v: View) {
        // The menu is anchored to the tapped edit view; each of the three handled items returns
        // true to mark the click as consumed, and any other item returns false.
        val popup = PopupMenu(homeActivity, v)
        popup.setOnMenuItemClickListener { item ->
            when (item?.itemId) {

                R.id.menuEditJersey -> {
                    startUpdateJerseyActivity()
                    true
                }

                R.id.menuUpdatePhoto -> {
                    onProfilePictureClicked()
                    true
                }
                R.id.menuEditDetails -> {
                    startEditProfileActivity()
                    true
                }
                else -> false
            }
        }

        // Show the popup menu.
        popup.inflate(R.menu.menu_edit_profile)
        popup.show()
    }
    private fun launchNotificationScreen(){
        startActivity(Intent(homeActivity, SettingsActivity::class.java))
    }

    private fun launchCouponListActivity(){
        // The view is reported before the list opens, and the "route" extra tells
        // CouponListActivity it was opened from the profile.
        GlobalUtils.reportViewedPJD(homeActivity,"MFFL Promos Screen","Profile")
        val IntentCouponList = Intent(homeActivity, CouponListActivity::class.java)
        IntentCouponList.putExtra("route","PROFILE")
        startActivity(IntentCouponList)
    }

    private fun launchNotificationInboxScreen()
    {
        reportViewedPJDWithLabel("Notification History","Notifications")
        val mIntent = Intent(homeActivity, NotificationInboxActivity::class.java)
        startActivity(mIntent)
    }



    private fun launchProfileActivity() {
        // Used after account deletion to reopen HomeActivity on the account route through
        // GlobalUtils.startHomeActivity.
        GlobalUtils.startHomeActivity(homeActivity, "ROUTE_TO_ACCOUNT_LAUNCH", false, false)
    }


private fun onProfilePictureClicked(){
    GlobalUtils.reportViewedPJDWithCategory(homeActivity,"Edit Profile Picture","Profile")
    displayCameraAlertDialog()
}
    private fun displayCameraAlertDialog() {
        // The dialog hands back the chosen label as a string; "Cancel" only hides the loader, and
        // any other label does nothing.
        val dialog = CameraGalleryDialog(homeActivity).

        displayCameraAlertDialog { item ->
            if (item == "Gallery") {
                launchGallery()
            } else if (item == "Camera") {
                launchCamera()
            } else if (item == "Cancel") {
                homeActivity.loaderAnimation?.visibility = View.GONE
            }
        }
        dialog?.show()

    }

    private fun launchCamera() {

        // On API 33 and above the Android 13 helper is used. From API 23 up to 32 the plain helper
        // is used. Below API 23 runtime permissions do not exist, so the camera opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (getPermissionsForAndroid13(
                    Manifest.permission.CAMERA,
                    CAMERA_PERMISSION_CODE
                )
            ) {
                openCamera()
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT != Build.VERSION_CODES.TIRAMISU) {
            if (getPermissions(
                    Manifest.permission.CAMERA,
                    CAMERA_PERMISSION_CODE
                )
            ) {
                openCamera()
            }
        } else {
            openCamera()
        }

        // The click is reported on every tap, whether or not the camera actually opened.
        val headerMap:HashMap<String, String> = HashMap()
        GlobalUtils.reportClickedPJD(homeActivity,"Edit Profile Picture","Camera",headerMap,"Profile")

    }

    private fun launchGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above gallery access is asked for with READ_MEDIA_IMAGES, while older
            // versions ask for READ_EXTERNAL_STORAGE.
            if (getPermissionsForAndroid13(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    GALLARY_PERMISSION_CODE
                )
            ) {
                openGallery()
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT != Build.VERSION_CODES.TIRAMISU) {
            if (getPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    GALLARY_PERMISSION_CODE
                )
            ) {
                openGallery()
            }
        } else {

                openGallery()

        }

        val headerMap:HashMap<String, String> = HashMap()
        GlobalUtils.reportClickedPJD(homeActivity,"Edit Profile Picture","Photo Gallery",headerMap,"Profile")

    }

    /**
     * Returns true only when the permission is already granted. Otherwise it fires the system
     * request and returns false, so the caller does not open the picker on this tap.
     */
    private fun getPermissions(permission: String, requestCode: Int): Boolean {
        val permissionCheck = ContextCompat.checkSelfPermission(
            homeActivity,
            permission
        )
        return if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(homeActivity, arrayOf(permission), requestCode)

            false
        } else {
            true
        }
    }

    /**
     * Same contract as getPermissions: true only when already granted. Otherwise the same request
     * is issued whether or not a rationale should be shown, and false is returned.
     */
    private fun getPermissionsForAndroid13(permission: String, requestCode: Int): Boolean {
        val permissionCheck = ContextCompat.checkSelfPermission(
            homeActivity,
            permission
        )
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    homeActivity,
                    permission
                )
            ) {
                ActivityCompat.requestPermissions(homeActivity, arrayOf(permission), requestCode)
            } else {
                ActivityCompat.requestPermissions(homeActivity, arrayOf(permission), requestCode)
            }
        } else {

            return true
        }
        return false
    }

    private fun openGallery() {
        CAMERA_GALLERY_CLICKED = "Gallery"
        // ACTION_PICK on external images returns the chosen image's content URI in the result's
        // data, which the gallery launcher reads.
        val openGalleryIntent =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        galleryActivityResultLauncher.launch(openGalleryIntent)
    }


    private fun openCamera() {
        CAMERA_GALLERY_CLICKED = "Camera"
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // With no app able to take pictures, nothing happens and no message is shown.
        if (takePictureIntent.resolveActivity(homeActivity.packageManager) != null) {
            var photoFile: File? = null
            try {
                // An IOException leaves photoFile null, which skips launching the camera.
                photoFile = createImageFile()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
            if (photoFile != null) {
                // The authority "<package name>.fileprovider" must match a FileProvider declared
                // in the manifest, or getUriForFile throws IllegalArgumentException; a content URI
                // lets the camera app write into this app's file.
                val photoURI1 = FileProvider.getUriForFile(
                    homeActivity,
                    homeActivity.applicationContext?.packageName.toString() + ".fileprovider",
                    photoFile
                )
                // Kept in the field because the camera result carries no image data; the launcher
                // callback and onSaveInstanceState both read it.
                photoURI = photoURI1
                try {
                    // With EXTRA_OUTPUT the camera writes the full-size photo to this URI instead
                    // of returning a thumbnail.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    cameraActivityResultLauncher.launch(takePictureIntent)
                } catch (e: Exception) {
                    Toast.makeText(
                        homeActivity.applicationContext,
                        "Permission Denied",
                        Toast.LENGTH_LONG
                    ).show()
                    e.printStackTrace()
                }
            }
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File? {
        val image = FileUtils.createImageFile(homeActivity)
        // Stored so the camera converter can later read the same file by path.
        mCurrentPhotoPath = image?.absolutePath
        return image
    }

    private fun launchCustomTabs(context: Context, webPageUrl: String) {
        //Custom Tab
        try {
            // Sharing is enabled and the page title shown. CustomTabsHelper opens the page in a
            // custom tab, or in WebViewFallback when no custom-tabs browser is available.
            val customTabsIntent = CustomTabsIntent.Builder()
                .setShareState(CustomTabsIntent.SHARE_STATE_ON)
                .setShowTitle(true)
                .build()

            CustomTabsHelper.openCustomTab(
                context, customTabsIntent, Uri.parse(webPageUrl),
                WebViewFallback()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "Something went wrong.", Toast.LENGTH_LONG).show()
        }
    }

    private fun displayLogoutAlertDialog() {
        // Only the positive button logs out; the negative button just closes the dialog.
        val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                logoutUser(false, isAccountDeleted = false)
            }
        }
        val builder = AlertDialog.Builder(homeActivity)
        builder.setTitle(R.string.logout_alert_title)
        builder.setCancelable(true)
        builder.setPositiveButton(getString(R.string.Yes), dialogClickListener)
        builder.setNegativeButton(getString(R.string.No), dialogClickListener)
        val dialog = builder.create()
        // Set after create, this overrides the builder's setCancelable(true), so the back button
        // and outside taps do not dismiss the dialog.
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun logoutUser(didErrorOccur: Boolean, isAccountDeleted: Boolean) {
        // When offline nothing is cleared and no message is shown, so the user stays logged in.
        if (MavsNetworkConnection.checkConnection(homeActivity)) {
            // The presence SDK session, stored tokens, TM session and game check-in are cleared,
            // and the logout is reported, all before the main session and card data are cleared
            // below.
            PresenceSDK.getPresenceSDK(homeActivity.applicationContext).logOut()
            Utils.removeTokenFromPreference()
            SSOPreference.getInstance().clearTMSessionData()
            GlobalUtils.setCheckInGameID("Empty")
            GlobalUtils.setCheckedInForGameDay(false)
            reportLogoutPJD()

            homeActivity.loaderAnimation?.visibility = View.VISIBLE
            SSOPreference.getInstance().clearSessionData()
            SSOPreference.getInstance().clearCardPreference()

            // The ANDROID_ID is passed to RegisterUser with this fragment as IRegisterUser, so
            // completion arrives in userRegistered or displayAlert.
            val android_id = Settings.System.getString(
                homeActivity.contentResolver, Settings.Secure.ANDROID_ID
            )
            RegisterUser(homeActivity, android_id, this).register()
            // Stored for the callbacks, which read these fields instead of the arguments.
            this.didErrorOccur = didErrorOccur
            this.isAccountDeleted = isAccountDeleted
            try {
                // Stops the audio service if media is playing; exceptions here are swallowed or
                // logged so the logout still completes.
                if (Utils.getMediaPlaying(homeActivity)) {
                    (homeActivity.applicationContext as AnalyticsSampleApp).stopAudioServiceFromAppClass(
                        false
                    )
                }
            } catch (npe: NullPointerException) {
            } catch (e: Exception) {
                Log.d("Exception", e.message.toString())
            }
        }
    }

    override fun userRegistered() {
        // A deleted account goes straight to the account route. Otherwise, after 3000 ms on the
        // main thread, the user goes to login if an error occurred, else to a fresh HomeActivity.
        if (isAccountDeleted) {
            launchProfileActivity()
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                if (didErrorOccur) {
                    launchLoginActivity()
                } else {
                    launchMainActivity()
                }
            }, 3000L)
        }
    }

    override fun displayAlert() {
        // Makes the same login-or-home choice as userRegistered but without the delay.
        if (didErrorOccur) {
            launchLoginActivity()
        } else {
            launchMainActivity()
        }
    }

    override fun displayAlert(message: String?) {

    }

    override fun onTokenRenew() {

    }

    /**
     * Wraps the GlobalUtils report with an empty data map and the fixed category "Profile".
     */
    private fun reportViewedPJDWithLabel(label: String?, screenName: String?) {
        val screenData: HashMap<String, String> =
            HashMap()

        GlobalUtils.reportViewedPJDWithLabel(
            homeActivity,
            label,
            screenName,
            screenData,
            "Profile"
        )
    }

    private fun startTicketMasterActivity() {
        val screenData: HashMap<String, String> =
            HashMap()

        GlobalUtils.reportViewedPJDWithLabel(
            homeActivity,
            "View Tickets Screen",
            "Presence SDK",
            screenData,
            "Profile"
        )

        val mIntent: Intent
        // Reads the profile fresh from SSOPreference rather than signupMainModel, so a handle
        // saved since the last resume is seen.
        val tempSignupMainModel = SSOPreference.getInstance().profileObject
        if (tempSignupMainModel.data?.tmHandleId == null || (tempSignupMainModel.data?.tmHandleId == "null")) {
            // Without a handle TMActivity starts plainly; with one it gets the "Profile_LoggedIn"
            // extra. Both use PRESENCE_RESULT_CODE, so the result falls through to the presence
            // handling in onActivityResult.
            startTMActivity()
        } else {
            mIntent = Intent(homeActivity, TMActivity::class.java)
            mIntent.putExtra("activityName", "Profile_LoggedIn")
            startActivityForResult(mIntent, GlobalUtils.PRESENCE_RESULT_CODE)
        }
    }

    private fun startUpdateJerseyActivity() {
        // The jersey editor is SignupActivity opened with ComesFrom set to "UpdateJersey".
        startActivity(Intent(homeActivity, SignupActivity::class.java).putExtra("ComesFrom", "UpdateJersey"))

        val screenData: HashMap<String, String> =
            HashMap()

        GlobalUtils.reportViewedPJDWithLabel(
            homeActivity,
            "Edit Jersey Screen",
            "Jersey Number",
            screenData,
            "Profile"
        )
    }

    private fun startEditProfileActivity() {
        startActivity(Intent(homeActivity, EditProfileActivity::class.java))
        GlobalUtils.reportViewedPJDWithCategory(homeActivity,
            "Edit Details Screen",
            "Profile")
    }

    private fun startTMActivity() {
        startActivityForResult(Intent(homeActivity, TMActivity::class.java), GlobalUtils.PRESENCE_RESULT_CODE)
    }
    private fun launchLoginActivity() {
        val loginIntent = Intent(homeActivity, LoginActivity::class.java)
        // NEW_TASK and CLEAR_TOP, followed by finishing homeActivity, take the profile screen off
        // the back stack before login.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        loginIntent.putExtra("activityRoute", "ProfilePageActivity")
        startActivity(loginIntent)
        homeActivity.finish()
    }

    private fun launchMainActivity() {
        val mainActivityIntent = Intent(homeActivity, HomeActivity::class.java)
        // Starts a new HomeActivity on the schedule route and finishes the current one.
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mainActivityIntent.putExtra("NAVIGATION_ROUTE", "ROUTE_TO_SCHEDULE")
        startActivity(mainActivityIntent)
        homeActivity.finish()
    }

    private fun fillDataInViews(isDataLoadedFromServer :Boolean) {
        // Only data loaded from the server schedules the loader to hide; the resume path leaves
        // the loader as it is.
        if(isDataLoadedFromServer)
        {
            disableLoadingAnimationAfter10Seconds()
        }
        try {
            if(signupMainModel != null){
                if (signupMainModel?.data != null) {
                    // If the jersey name, number or type is null or the string "null", the arc
                    // shows the uppercased first name instead; for example a first name of "sam"
                    // shows "SAM".
                    if (signupMainModel?.data?.nameOnJersey == null || signupMainModel?.data?.nameOnJersey == "null"
                        || signupMainModel?.data?.jerseyNumber == null || signupMainModel?.data?.jerseyNumber == "null" || signupMainModel?.data?.jerseyType == null || signupMainModel?.data?.jerseyType == "null")
                    {
                        if(tvNameOnShirt3!=null) {
                            tvNameOnShirt3?.text= signupMainModel?.data?.firstName?.uppercase(
                                Locale.ROOT)
                        }
                    }
                    else
                    {
                       fillJerseyDataInViews(signupMainModel)
                    }

                    // The full name is shown only when both parts exist; otherwise the previous
                    // text stays.
                    if (signupMainModel?.data?.firstName != null && signupMainModel?.data?.lastName != null) {
                        if (tvUserName != null) {
                            tvUserName?.text =
                                signupMainModel?.data?.firstName + " " + signupMainModel?.data?.lastName
                        }
                    }

                    if (signupMainModel?.data?.avatar != null) {
                        val avatarImage = signupMainModel?.data?.avatar
                        progressBar?.visibility = View.VISIBLE
                        // Glide.with(this) ties the request to the fragment's lifecycle. The
                        // bitmap is set directly on the image view, and the spinner is hidden once
                        // it arrives.
                        Glide.with(this)
                            .asBitmap()
                            .load(avatarImage)
                            .into(object : CustomTarget<Bitmap>() {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    progressBar?.visibility = View.GONE
                                    ivProfilePicture?.setImageBitmap(resource)
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {}
                            })
                    }

                    // The join date and completeness ring are refreshed on every redraw.
                    setMavsSignedInDate()
                    profileCompleteProgressBar()

                    //below code is used to change arc text size according to characters length
                    Handler(Looper.getMainLooper()).postDelayed({

                        // Runs 200 ms later on the main thread: it sizes and shows the arc text,
                        // then sets the center angle to -90 whether or not setArcTextSize already
                        // did.
                        setArcTextSize()
                        tvNameOnShirt3?.setCenterAngle(-90,false)

                    }, 200L)
                }
            }


        }
        catch (e: NullPointerException)
        {
            e.printStackTrace()
        }
    }

    fun disableLoadingAnimationAfter10Seconds()
    {
        // Hides the activity loader after 1000 ms, that is one second.
        Handler(Looper.getMainLooper()).postDelayed({
            homeActivity.loaderAnimation?.visibility = View.GONE
        }, 1000L)
    }

    private fun fillJerseyDataInViews(signupMainModel: SignupMainModel?)
    {
        if (tvNameOnShirt3 != null) {
            // Reached only when nameOnJersey is non-null, so toString yields the real name,
            // uppercased with Locale.ROOT.
            tvNameOnShirt3?.text= signupMainModel?.data?.nameOnJersey.toString().uppercase(Locale.ROOT)
        }

        // Matching is by exact type string. An unknown type leaves selectedEditionPosition, the
        // text color and the jersey image from before, with position 0 as the starting value.
        if(signupMainModel?.data?.jerseyType == "Association Edition")
        {
            selectedEditionPosition = 0
            tvNameOnShirt3?.setTextColor(ContextCompat.getColor(homeActivity, R.color.blue_color_0a2240))
            ivJerseyImage?.setImageResource(R.drawable.white_jersey)
            jerseyNameProgressBar?.indeterminateTintList = (ColorStateList.valueOf(ContextCompat.getColor(homeActivity,
                R.color.blue_color_0a2240)))
        }
        else if(signupMainModel?.data?.jerseyType == "Icon Edition")
        {
            selectedEditionPosition = 1
            tvNameOnShirt3?.setTextColor(ContextCompat.getColor(homeActivity, R.color.white))
            ivJerseyImage?.setImageResource(R.drawable.blue_jersey)
            jerseyNameProgressBar?.indeterminateTintList = (ColorStateList.valueOf(ContextCompat.getColor(homeActivity,
                R.color.white)))
        }
        else if(signupMainModel?.data?.jerseyType == "Statement Edition")
        {
            selectedEditionPosition = 2
            tvNameOnShirt3?.setTextColor(ContextCompat.getColor(homeActivity, R.color.white))
            ivJerseyImage?.setImageResource(R.drawable.navy_blue_jersey)
            jerseyNameProgressBar?.indeterminateTintList = (ColorStateList.valueOf(ContextCompat.getColor(homeActivity,
                R.color.white)))
        }

        // The string length of the number picks the layout: for example "7" uses one digit image
        // and "23" uses two.
        if (signupMainModel?.data?.jerseyNumber.toString().length == 1)
        {
            setImageForOneCharacter(signupMainModel?.data?.jerseyNumber.toString().toInt())
        }
        else
        {
            setImageForTwoCharacters(signupMainModel?.data?.jerseyNumber.toString().toInt())
        }
    }

    private fun setImageForOneCharacter(shirtNumber :Int)
    {
        var imageID = 0

        when (selectedEditionPosition) {
            0 -> {
                // The digit is the array index, so each number-image array needs an entry for
                // every digit 0 to 9.
                imageID = GlobalConstants.associationNumberImages[shirtNumber]
            }
            1 -> {
                imageID = GlobalConstants.iconNumberImages[shirtNumber]
            }
            2 -> {
                imageID = GlobalConstants.statementNumberImages[shirtNumber]
            }
        }
        ivFirstShirtNumber?.setImageResource(imageID)
        // The second digit view is hidden here and made visible again by setImageForTwoCharacters.
        ivSecondShirtNumber?.visibility = View.GONE
    }

    /**
     * Splits a two-digit number into its digits, so shirtNumber must be 10..99. For example, 41
     * gives the images for 4 and 1. A three-digit value such as 123 splits into 1 and 23. A jersey
     * string like "05" reaches here as 5 and is padded back to the digits 0 and 5.
     */
    private fun setImageForTwoCharacters(shirtNumber :Int)
    {
        val numberText = shirtNumber.toString().padStart(2, '0')
        val firstCharacter = numberText.substring(0, 1).toInt()
        val secondCharacter = numberText.substring(1).toInt()
        var firstImageID = 0
        var secondImageID = 0

        when (selectedEditionPosition) {
            0 -> {
                firstImageID = GlobalConstants.associationNumberImages[firstCharacter]
                secondImageID = GlobalConstants.associationNumberImages[secondCharacter]
            }
            1 -> {
                firstImageID = GlobalConstants.iconNumberImages[firstCharacter]
                secondImageID = GlobalConstants.iconNumberImages[secondCharacter]
            }
            2 -> {
                firstImageID = GlobalConstants.statementNumberImages[firstCharacter]
                secondImageID = GlobalConstants.statementNumberImages[secondCharacter]
            }
        }
        ivSecondShirtNumber?.visibility = View.VISIBLE
        ivFirstShirtNumber?.setImageResource(firstImageID)
        ivSecondShirtNumber?.setImageResource(secondImageID)
    }

    /**
     * Parses the creation timestamp with the service format and shows it in the display format,
     * both from string resources with Locale.US. A null or unparseable timestamp leaves the date
     * text empty.
     */
    private fun setMavsSignedInDate() {

        val accountCreationTimeStamp: String? = signupMainModel?.data?.accountCreationTimeStamp

        var inputDate: Date? = null

        val serviceDateFormat = SimpleDateFormat(getString(R.string.DateFormatServices), Locale.US)
        val dateFormat = SimpleDateFormat(getString(R.string.DateFormatDisplay), Locale.US)

        try {
            inputDate = accountCreationTimeStamp?.let { serviceDateFormat.parse(it) }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val resultDate: String? = inputDate?.let { dateFormat.format(it) }

        tvSignedwiththeMavson?.text = resultDate
    }

    private fun profileCompleteProgressBar()
    {
        // The returned count is out of 8 items, each worth 12.5 percent: 7 gives 87.5 and 5 gives
        // 62.5. A count below 4 matches no branch, so the ring, count text and tile keep their
        // previous state.
        val profileItems = GlobalUtils.checkProfileCompleteness()
        when (profileItems) {
            8 -> {
                profileCompleteProgressBar?.progress = (100).toFloat()
                view!!.findViewById<TextView>(R.id.tvProfileItemCompleted)?.text = profileItems.toString()
                // A fully complete profile hides the completion tile.
                layoutCompleteYourProfile?.visibility = View.GONE

            }
            7 -> {
                profileCompleteProgressBar?.progress = (87.5).toFloat()
                view!!.findViewById<TextView>(R.id.tvProfileItemCompleted)?.text = profileItems.toString()
                layoutCompleteYourProfile?.visibility = View.VISIBLE

            }
            6 -> {
                profileCompleteProgressBar?.progress = (75).toFloat()
                view!!.findViewById<TextView>(R.id.tvProfileItemCompleted)?.text = profileItems.toString()
                layoutCompleteYourProfile?.visibility = View.VISIBLE

            }
            5 -> {
                profileCompleteProgressBar?.progress = (62.5).toFloat()
                view!!.findViewById<TextView>(R.id.tvProfileItemCompleted)?.text = profileItems.toString()
                layoutCompleteYourProfile?.visibility = View.VISIBLE

            }
            4 -> {
                profileCompleteProgressBar?.progress = (50).toFloat()
                view!!.findViewById<TextView>(R.id.tvProfileItemCompleted)?.text = profileItems.toString()
                layoutCompleteYourProfile?.visibility = View.VISIBLE

            }
        }

        // Refreshes the tile label without launching anything.
        profileCompletenessTile(false)

        // The badge on the profile tab shows the number of missing items: 6 complete shows "2",
        // and 8 complete shows "0".
        BaseNavigationActivity.showBadge(
            homeActivity,
            homeActivity.bottomNavigationView as BottomNavigationView,
            R.id.nav_profile,
            (8 - profileItems).toString()
        )
    }


    private fun setArcTextSize()
    {
        // The ranges share their end points and the first match wins: 10 characters get 23 dp, 13
        // get 20 dp, 16 get 17 dp, 20 get 15 dp, and longer names keep the current size. Sizes are
        // converted from dp to pixels and truncated to Int.
        if(tvNameOnShirt3?.text?.length in 0..10)
        {
            tvNameOnShirt3?.setTextSize(GlobalUtils.convertDpToPixel(23.toFloat(), homeActivity).toInt())
        }
        else if(tvNameOnShirt3?.text?.length in 10..13)
        {
            tvNameOnShirt3?.setTextSize(GlobalUtils.convertDpToPixel(20.toFloat(), homeActivity).toInt())
        }
        else if(tvNameOnShirt3?.text?.length in 13..16)
        {
            tvNameOnShirt3?.setTextSize(GlobalUtils.convertDpToPixel(17.toFloat(), homeActivity).toInt())
        }
        else if(tvNameOnShirt3?.text?.length in 16..20)
        {
            tvNameOnShirt3?.setTextSize(GlobalUtils.convertDpToPixel(15.toFloat(), homeActivity).toInt())
        }

        if(isFirstTime == false)
        {
            tvNameOnShirt3?.setCenterAngle(-90,false)
        }

        tvNameOnShirt3?.visibility = View.VISIBLE
        jerseyNameProgressBar?.visibility = View.GONE

    }

    override fun onResume() {
        super.onResume()
        // Each resume asks the server whether the user with this appUserId was deleted; the answer
        // arrives in the delete observer set up in initObservers.
        if(SSOPreference.getInstance().profileObject != null)
        {
            if (SSOPreference.getInstance().profileObject?.data != null
                && SSOPreference.getInstance().profileObject?.data?.id != null) {
                val lookUpJson = JSONObject()
                lookUpJson.put("appUserId", SSOPreference.getInstance().profileObject?.data?.id)
                accountFlowViewModel?.callDeleteLookUp(getString(R.string.deleted_lookup), lookUpJson)
            }
        }

        // Reloaded from SSOPreference on each resume, so edits made on other screens show up here.
        signupMainModel = SSOPreference.getInstance().profileObject
        fillDataInViews(false)
        // May start an update-profile call, whose response redraws the views again.
        ticketMasterCheck()
        GlobalUtils.reportViewedPJD(homeActivity, "Profile Screen", "Profile")

    }

    private fun ticketMasterCheck()
    {
        if (SSOPreference.getInstance().isTMSessionActive) {

            val tempTmModel = SSOPreference.getInstance().tmList
            if(tempTmModel!=null)
            {
                // With a stored TM record, its email and member id replace the cached handle
                // fields.
                tmHandleEmail = tempTmModel.email
                tmHandleId = tempTmModel.memberId
            }

            // Both values are needed to show the account; if either is missing, the sign-in text
            // is shown.
            if(tmHandleEmail != null && tmHandleId != null)
            {
                tvChangeIntoTicketmaster?.text = tmHandleEmail
                view!!.findViewById<TextView>(R.id.tvClubMavericksMember)?.setText(tmHandleId)

            }
            else
            {
                tvChangeIntoTicketmaster?.text = "Sign into Ticketmaster"
            }
        }
        else
        {
            // With no active TM session the profile is treated as disconnected. The saved TM data
            // is cleared unless an avatar upload is pending, and the server is sent null handle
            // fields on every such resume.
            tvChangeIntoTicketmaster?.text = "Sign into Ticketmaster"
            connectedTM = false
            if(avatarChange==false) {
                SSOPreference.getInstance().clearTMSessionData()
            }
            callProfileServiceForTMConnected()
        }
    }

    private fun callProfileServiceForTMConnected() {
        val updateProfileJsonObject = JSONObject()

        // org.json's put with a null value removes the key, so "id" is left out when the profile
        // has no id.
        updateProfileJsonObject.put("id", signupMainModel?.data?.id)

        if(connectedTM==true)
        {
            updateProfileJsonObject.put("tmHandleId", tmHandleId)
            updateProfileJsonObject.put("tmHandleEmail", tmHandleEmail)
            updateProfileJsonObject.put("connectedTM", true)
        }
        else
        {
            // JSONObject.NULL sends explicit JSON nulls, so the server receives the keys instead
            // of having them dropped.
            updateProfileJsonObject.put("tmHandleId", JSONObject.NULL)
            updateProfileJsonObject.put("tmHandleEmail", JSONObject.NULL)
            updateProfileJsonObject.put("connectedTM", false)
        }

        accountFlowViewModel?.callUpdateProfileService(
            resources.getString(R.string.update_profile_url),
            updateProfileJsonObject
        )
    }

    override fun onPause() {
        super.onPause()
        // After the first pause, later arc sizing also reapplies the center angle.
        isFirstTime = false
    }

    private fun pickImageFromGalleryForResult() {
        galleryActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
                if (result!!.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = result.data
                    val imageUri = data?.data
                    if(imageUri!=null)
                    {
                        try {
                            // The original path is recorded for the gallery converter, while
                            // cropping starts from the picked URI.
                            mCurrentPhotoPath = FileUtils.getURIPath(homeActivity, imageUri)
                            startCrop(imageUri)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }

                }
            }
    }

    private fun pickImageFromCameraForResult() {
        cameraActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
                if (result!!.resultCode == Activity.RESULT_OK) {
                    // The image is read from the stored photoURI, restored after recreation if
                    // needed, because the camera returns no data when EXTRA_OUTPUT is set.
                    val imageUri = photoURI
                    startCrop(imageUri)
                }
            }
    }


    /**
     * UCrop.REQUEST_CROP is the request code startCrop passes to UCrop. Crop success, cancel and
     * error return here. Every other request code, including a Ticketmaster activity result, falls
     * through to the presence-data handling below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if(requestCode == UCrop.REQUEST_CROP)
        {
            // CROP RESULT
            if (resultCode == Activity.RESULT_OK) {
                // RESULT_OK with null data returns without doing anything; any crop result code
                // other than OK or CANCELED continues to the error check.
                if (data != null) {
                    handleCropResult(data)
                }
                return
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                return
            }
        }
        // Request code 96 or a crop error shows a toast and stops before the presence handling.
        if(requestCode == 96 || (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR))
        {
            // CROP Error
            Toast.makeText(
                homeActivity.applicationContext,
                "Something went wrong, Please try again",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // Only results that carry a "bundle" extra can connect an account; every other result that
        // reaches this point disconnects it.
        if(data?.getBundleExtra("bundle")  != null)
        {
            val bundle = data.getBundleExtra("bundle")
            if (readPresenceResult(bundle) != null) {

                // The presence model is read a second time here. It is saved as TM data and shown
                // on screen, then the handle is sent to the server with the loader visible until
                // the response redraws the views.
                val presenceResultModel = readPresenceResult(bundle)!!
                SSOPreference.getInstance().saveTMData(presenceResultModel)
                tvChangeIntoTicketmaster?.text = presenceResultModel.email
                view!!.findViewById<TextView>(R.id.tvClubMavericksMember)?.text = presenceResultModel.memberId

                connectedTM = true

                tmHandleId = presenceResultModel.memberId
                tmHandleEmail = presenceResultModel.email
                homeActivity.loaderAnimation?.visibility = View.VISIBLE
                callProfileServiceForTMConnected()
            }
            else
            {
                // A bundle without a usable presence model is treated like a disconnect.
                tvChangeIntoTicketmaster?.text = "Sign into Ticketmaster"
                connectedTM = false
                if(avatarChange==false) {
                    SSOPreference.getInstance().clearTMSessionData()
                }
                homeActivity.loaderAnimation?.visibility = View.VISIBLE
                callProfileServiceForTMConnected()
            }
        }
        else
        {
            tvChangeIntoTicketmaster?.text = "Sign into Ticketmaster"
            connectedTM = false
            if(avatarChange==false) {
                SSOPreference.getInstance().clearTMSessionData()
            }
            homeActivity.loaderAnimation?.visibility = View.VISIBLE
            callProfileServiceForTMConnected()
        }
    }


    private fun onProfilePicAddedFromCamera(photoURI: Uri, mCurrentPhotoPath: String?)
    {
        // Conversion runs before the upload so imageBitmapData is already filled when
        // callProfileServiceForAvatar reads it.
        convertPictureToBitmap(photoURI, mCurrentPhotoPath)
        homeActivity.loaderAnimation?.visibility = View.VISIBLE
        // Set before the request so TM-disconnect paths leave the saved TM session alone until the
        // response resets the flag.
        avatarChange = true
        callProfileServiceForAvatar()
    }

    private fun convertPictureToBitmap(photoURI: Uri, mCurrentPhotoPath: String?) {
        // The camera converter works from the cropped URI and the original camera file path.
        imageBitmapData = FileUtils.convertCameraBitmapImageToString(homeActivity, photoURI, mCurrentPhotoPath)
    }


    private fun onProfilePicAddedFromGallery(bitmap : Bitmap)
    {
        convertGalleryImageToBitmap(bitmap)
        homeActivity.loaderAnimation?.visibility = View.VISIBLE
        avatarChange = true
        callProfileServiceForAvatar()
    }

    private fun callProfileServiceForAvatar()
    {
        val updateProfileJsonObject = JSONObject()

        // Only the id and the avatar string are sent; the response goes to the update-profile
        // observer like the TM updates.
        updateProfileJsonObject.put("id", signupMainModel?.data?.id)
        updateProfileJsonObject.put("avatar", imageBitmapData)

        accountFlowViewModel?.callUpdateProfileService(
            resources.getString(R.string.update_profile_url),
            updateProfileJsonObject
        )
    }

    /**
     * Every crop overwrites the same cache file and is capped at 1200x1200. Starting with this
     * fragment and code UCrop.REQUEST_CROP routes the result to onActivityResult here.
     */
    private fun startCrop(uri: Uri) {
        val destinationFileName = "TempCropImage.png"
        val uCrop: UCrop = UCrop.of(uri, Uri.fromFile(File(homeActivity.cacheDir, destinationFileName)))
        uCrop.withMaxResultSize(1200, 1200)
        uCrop.start(homeActivity, this, UCrop.REQUEST_CROP)
    }

    private fun handleCropResult(result: Intent) {
        // A null output URI means nothing is uploaded. The gallery path decodes the cropped image
        // to a bitmap first, and the camera path passes the cropped URI on together with the
        // camera file path.
        val resultUri = UCrop.getOutput(result)
        if(CAMERA_GALLERY_CLICKED == "Gallery")
        {
            val bitmapImage =  if (resultUri != null) {FileUtils.getBitmapImage(homeActivity.contentResolver, resultUri)}else{null}
            if(bitmapImage!=null)
            {
                onProfilePicAddedFromGallery(bitmapImage)
            }
        }
        else if(CAMERA_GALLERY_CLICKED == "Camera")
        {
            if(resultUri!=null)
            {
                onProfilePicAddedFromCamera(resultUri, mCurrentPhotoPath)
            }
        }
    }

    private fun convertGalleryImageToBitmap(bitmap : Bitmap) {
        // Uses the path from the original gallery pick together with the cropped bitmap.
        imageBitmapData = FileUtils.convertGalleryBitmapImageToString(mCurrentPhotoPath, bitmap)
    }

    private fun reportLogoutPJD() {
        GlobalUtils.reportLogoutPJD(homeActivity, "Profile Screen", "Profile")
    }

    /**
     * On API 33 and above the typed getSerializable is used; older versions use the untyped call
     * with a safe cast. A null bundle or a value of another type yields null.
     */
    private fun readPresenceResult(bundle: Bundle?): PresenceResultModel? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle?.getSerializable(GlobalUtils.PRESENCE_DATA, PresenceResultModel::class.java)
        } else {
            bundle?.getSerializable(GlobalUtils.PRESENCE_DATA) as? PresenceResultModel
        }

}
