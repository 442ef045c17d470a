/*
 * Lets the signed-in user view and edit avatar, gender, phone number and date of birth, while
 * name, zip code, email and country are only displayed from the stored profile. onCreate binds the
 * views, fills them from SSOPreference and observes HomeViewModel. Gender and phone are edited in
 * EditFieldActivity and come back through onActivityResult, the birth date through a
 * DatePickerDialog, and the avatar through a camera or gallery pick gated by runtime permissions.
 * Picked images are scaled, PNG-compressed and Base64-encoded into imageBitmapData. Save builds a
 * JSON object of the changed fields for the view model, and the observer reports the outcome in a
 * dialog whose OK closes the screen.
 */
package com.zalverix.mavs.activities.editprofileactivity

import acm.zalverix.com.tixanalytics.TixAnalytics
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.analytics.HitBuilders
import com.alvoto.analytics.PJDSDK
import com.alvoto.analytics.interfaces.OnPJDUserLoggedIn
import com.alvoto.analytics.models.pjusersmodel.PJDSDKUser
import com.zalverix.mavs.AnalyticsSampleApp
import com.zalverix.mavs.GlobalConstants
import com.zalverix.mavs.R
import com.zalverix.mavs.TicketMasterSDK.TMActivity
import com.zalverix.mavs.accountflow.models.SignupDataModel
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.MavsDateUtils
import com.zalverix.mavs.Util.MavsTagManager
import com.zalverix.mavs.activities.homeactivity.HomeViewModel
import com.zalverix.mavs.loading.LoadingAnimation
import com.zalverix.mavs.sso.additionalattributedto.PJProfileAttributes
import com.zalverix.mavs.sso.util.Transform.SSOPreference
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import org.json.JSONObject

/**
 * Acts as click listener for the text buttons bound in init, and as the OnPJDUserLoggedIn callback
 * passed to PJDSDK.updateUser after a successful save; the suppression silences deprecation
 * warnings from the older platform and lifecycle APIs it calls.
 */
@Suppress("DEPRECATION")
class EditProfileActivity : AppCompatActivity(), View.OnClickListener, OnPJDUserLoggedIn {
    var ivPhoto: ImageView? = null
    var etGender: TextView? = null
    var etPhone: TextView? = null
    var etDOB: TextView? = null
    var etCountry: EditText? = null
    var etEmailAddress: EditText? = null
    var etFirstName: EditText? = null
    var etPassword: EditText? = null
    var etZipCode: EditText? = null
    var tvCancel: TextView? = null
    var tvSave: TextView? = null
    var tvUpdateProfile: TextView? = null
    var tvRemoveProfile: TextView? = null
    /**
     * Core profile read from SSOPreference in onCreate; when it is null, fillNormalViews leaves
     * name, zip, email and country untouched.
     */
    var profileData: SignupDataModel? = null

    /**
     * Request code for the capture intent; onActivityResult checks it only after the
     * EditFieldActivity codes have been handled and returned.
     */
    private val CAMERA_RESULT = 1
    /**
     * Set by removePhoto and cleared once a new image is encoded; while true, save sends the
     * avatar as JSON null, which wins over any imageBitmapData.
     */
    private var isImageRemoved = false
    var isImageAddedFromGalleryOrCamera = false

    /**
     * Permission request codes; onRequestPermissionsResult uses them to resume the camera or
     * gallery action after a grant.
     */
    private val CAMERA_PERMISSION_CODE = 8002
    private val GALLARY_PERMISSION_CODE = 8003
    /**
     * Request code for the gallery pick intent, compared in onActivityResult after the camera
     * code.
     */
    private var GALLERY_RESULT = 0
    /**
     * Path of the current image: set by createImageFile for camera shots and by getPath for
     * gallery picks, then passed to GlobalUtils.modifyOrientation; the camera branch encodes
     * nothing while it is null.
     */
    private var mCurrentPhotoPath: String? = null
    /**
     * FileProvider content uri of the capture file; the camera app writes the full image there
     * through EXTRA_OUTPUT, so it returns no image data of its own.
     */
    private var photoURI: Uri? = null

    var mavsDateUtils: MavsDateUtils? = null

    private var dob: String? = null
    /**
     * Stays empty until a date is picked in this session; only then does save include dob, so an
     * unchanged birth date is not resent.
     */
    private var dobForServer = ""
    /**
     * Only the first entry of this list is ever read.
     */
    var additionalProfileAttributes: List<PJProfileAttributes>? = null
    private var tvLabelEditonTicketmaster: TextView? = null
    private var homeViewModel: HomeViewModel? = null
    private var loadingAnimation: LoadingAnimation? = null
    /**
     * Base64 PNG of the latest picked avatar; empty means there is no new avatar to send.
     */
    private var imageBitmapData = ""
    var isAvatarAdded = false
    private var isEmailFieldValidated: Boolean = false
    private var isFirstNameValidated: Boolean = false
    var dataObject: JSONObject? = null
    var typeface: Typeface? = null
    private var isZipCodeFieldValidated: Boolean = false
    private var isBirthdayFieldValidated: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen may be recreated while the camera app is open: the capture file's uri and
        // path, kept in onSaveInstanceState, come back here for onActivityResult.
        photoURI = savedInstanceState?.getParcelable("photoURI")
        mCurrentPhotoPath = savedInstanceState?.getString("mCurrentPhotoPath")
        setContentView(R.layout.activity_editprofile)
        // The loading overlay is a platform fragment declared in the layout; it starts hidden and
        // is shown only while a save is pending.
        loadingAnimation =
            fragmentManager.findFragmentById(R.id.loadingAnimation) as LoadingAnimation
        loadingAnimation?.visibility = View.GONE
        // init must bind the views first: initDOB and onClickListener attach listeners through
        // safe calls and would silently attach nothing to null fields.
        init()
        initDOB()
        onClickListener()
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)
        initObserver()
        // A null profile object leaves profileData null and the core fields unfilled.
        profileData =
            if (SSOPreference.getInstance().profileObject != null) SSOPreference.getInstance().profileObject?.data else null
        additionalProfileAttributes =
            SSOPreference.getInstance().getAdditionalProfileAttributes()

        // Core fields fill first, then phone, gender, DOB and avatar from the first additional
        // attribute entry.
        fillNormalViews()
        fillAdditionalAttributes()
        // Keeps the soft keyboard hidden when the screen opens, even though editable fields are
        // present.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        );
    }

    /**
     * Gender and phone are not typed here: a tap opens EditFieldActivity with the field's code,
     * which is also the request code, so onActivityResult can route the returned DATA extra to the
     * right view.
     */
    private fun onClickListener() {
        etGender?.setOnClickListener {
            reportViewedPJDWithLabel("Edit Gender Screen", "Edit Profile")
            startEditFieldActivity(GlobalConstants.GENDER_RESULT_CODE)
        }
        etPhone?.setOnClickListener {
            reportViewedPJDWithLabel("Edit Phone Number", "Edit Profile")
            startEditFieldActivity(GlobalConstants.PHONE_NUMBER_RESULT_CODE)
        }
    }

    /**
     * Runs once per update-service response. On success it reports the save, pushes refreshed user
     * attributes to PJDSDK with this activity as callback, and shows a success dialog; any other
     * result, including a null payload, shows a generic error. Both dialogs finish the activity on
     * OK, and the loader is hidden in either case.
     */
    private fun initObserver() {
        homeViewModel?.observePJUpdateProfileService()?.observe(
            this@EditProfileActivity,
            Observer<PJProfileAttributes> { pjProfileAttributes ->
                if (pjProfileAttributes?.success == true) {
                    GlobalUtils.reportSubmittedPJD(
                        this,
                        "Edit Profile",
                        "profile attributes saved",
                        ""
                    )
                    val userAttributesForAnalytics: PJDSDKUser = GlobalUtils.getUserAttributesForAnalytics()
                    PJDSDK.updateUser(this, userAttributesForAnalytics, this)
                    displayAlertDialog(
                        "",
                        "Profile Updated Successfully"
                    )
                } else {
                    displayAlertDialog(
                        "",
                        "Something went wrong. Please try again later."
                    )
                }
                loadingAnimation?.visibility = View.GONE
            })
    }


    /**
     * Does nothing when the list or its first entry's data is null. convertDOBToDisplayFormat
     * handles its own ParseException by showing "-", and the empty catch swallows anything else so
     * phone, gender and avatar still fill.
     */
    private fun fillAdditionalAttributes() {
        additionalProfileAttributes?.let {
            it[0]?.data?.let {
                val avatarPath = additionalProfileAttributes?.get(0)?.data?.avatarPath
                val gender = additionalProfileAttributes?.get(0)?.data?.gender
                val phone = additionalProfileAttributes?.get(0)?.data?.phoneNumber
                val dob = additionalProfileAttributes?.get(0)?.data?.dob
                if (!dob.isNullOrEmpty()) {
                    try {
                        convertDOBToDisplayFormat(dob)
                    } catch (e: Exception) {
                    }
                }
                etPhone?.setText(phone)
                etGender?.setText(gender)
                // Glide loads the avatar path into ivPhoto asynchronously.
                Glide.with(this).load(avatarPath).into(ivPhoto!!)
            }
        }
    }

    /**
     * Parses the stored DOB with the sending pattern in the US locale and reformats it with the
     * display pattern in the device locale; an unparsable value shows "-". This does not set
     * dobForServer, so a loaded DOB is never resent on save.
     */
    private fun convertDOBToDisplayFormat(dob: String?) {
        val serverDateFormat =
            SimpleDateFormat(getString(R.string.dateFormatToSendDOBToService), Locale.US)
        var receiverDate: Date? = null
        try {
            receiverDate = serverDateFormat.parse(dob)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val displayServerDateFormat =
            SimpleDateFormat(getString(R.string.DateFormatDisplay), Locale.getDefault())
        val formattedDob = if (receiverDate != null) displayServerDateFormat.format(receiverDate) else "-"
        etDOB?.setText(formattedDob)
    }

    /**
     * These fields are display-only here: generateDataSet never reads them, and a null country
     * shows "-".
     */
    private fun fillNormalViews() {
        if (profileData != null) {
            etFirstName?.setText(profileData?.firstName + " " + profileData?.lastName)
            etZipCode?.setText(profileData!!.zipCode)
            etEmailAddress?.setText(profileData?.email)
            profileData?.country?.let {
                etCountry?.setText(it)
            } ?: etCountry?.setText("-")
        }
    }


    /**
     * Binds views by id and routes the five text buttons to onClick through this activity.
     */
    fun init() {
        mavsDateUtils = MavsDateUtils()

        ivPhoto = findViewById(R.id.ivPhoto)
        etGender = findViewById(R.id.etGender)
        etPhone = findViewById(R.id.etPhone)
        etDOB = findViewById(R.id.etDOB)
        etCountry = findViewById(R.id.etCountry)
        etEmailAddress = findViewById(R.id.etEmailAddress)
        etFirstName = findViewById(R.id.etFirstName)
        etZipCode = findViewById(R.id.etZipCode)
        tvCancel = findViewById(R.id.tvCancel)
        tvSave = findViewById(R.id.tvSave)
        tvUpdateProfile = findViewById(R.id.tvUpdateProfile)
        tvRemoveProfile = findViewById(R.id.tvRemoveProfile)
        tvLabelEditonTicketmaster = findViewById(R.id.tvLabelEditonTicketmaster)
        tvCancel?.setOnClickListener(this)
        tvSave?.setOnClickListener(this)
        tvUpdateProfile?.setOnClickListener(this)
        tvRemoveProfile?.setOnClickListener(this)
        tvLabelEditonTicketmaster?.setOnClickListener(this)
    }


    /**
     * Hides the keyboard for the focused view; with no focus, currentFocus!! throws and the catch
     * turns the call into a no-op.
     */
    fun closeKeyboard() {
        try {
            val imm =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        } catch (e: Exception) {
        }
    }


    /**
     * Matches the whole string against the platform EMAIL_ADDRESS pattern.
     */
    private fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Dispatches by view id: Cancel finishes without saving, Save sends pending changes, and the
     * label opens TMActivity.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tvUpdateProfile -> updatePhoto()
            R.id.tvRemoveProfile -> removePhoto()
            R.id.tvCancel -> finish()
            R.id.tvSave -> generateDataSet()
            R.id.tvLabelEditonTicketmaster -> launchTMSDK()
        }
    }

    /**
     * Reports the outbound link to PJD and the tap to both trackers before starting TMActivity.
     */
    private fun launchTMSDK() {
        reportOutBoundLinkPJDEvent()
        reportEvent(
            getString(R.string.ANALYTICS_VIEW_EDITPROFILE),
            getString(R.string.ANALYTICS_TAP_EDIT_ON_TICKETMASTER)
        )
        val intent = Intent(applicationContext, TMActivity::class.java)
        startActivity(intent)
    }

    /**
     * The source, gallery or camera, is chosen in displayCameraAlertDialog.
     */
    private fun updatePhoto() {
        reportEvent(
            getString(R.string.ANALYTICS_VIEW_EDITPROFILE),
            getString(R.string.ANALYTICS_TAP_ADD_PHOTO)
        )
        displayCameraAlertDialog()
    }

    /**
     * Only the view and the flag change; nothing is sent until Save, which then sends avatar as
     * null. Picking a new image afterwards clears the flag.
     */
    private fun removePhoto() {
        reportEvent(
            getString(R.string.ANALYTICS_VIEW_EDITPROFILE),
            getString(R.string.ANALYTICS_TAP_REMOVE_PHOTO)
        )
        Glide.with(this).load(resources?.getDrawable(R.drawable.placeholder_profile_pic))
            .into(ivPhoto!!)
        isImageRemoved = true
    }


    /**
     * Builds a partial update: only non-empty fields are added, so a blank phone, blank gender or
     * unpicked DOB is left out rather than cleared. The avatar is null if removed, Base64 if a new
     * image was picked, and absent otherwise; for example, removing the photo and changing only
     * gender gives {"avatar": null, "gender": <value>, "appUserId": <id>}. The loader stays
     * visible until initObserver receives a response.
     */
    private fun generateDataSet() {
        reportEvent(
            getString(R.string.ANALYTICS_VIEW_EDITPROFILE),
            getString(R.string.ANALYTICS_TAP_SAVE)
        )
        loadingAnimation?.visibility = View.VISIBLE
        closeKeyboard()
        val dataObject = JSONObject()

        //checking if remove profile tapped
        if (isImageRemoved) {
            dataObject.put("avatar", JSONObject.NULL)
        } else if (imageBitmapData.isNotEmpty())
            dataObject.put("avatar", imageBitmapData)

        //checking if phone is filled
        etPhone?.text?.toString()?.let {
            if (it.isNotEmpty())
                dataObject.put("phoneNumber", it)
        }

        //checking if gender is filled
        etGender?.text?.toString()?.let {
            if (!it.isNullOrEmpty())
                dataObject.put("gender", it)
        }

        //checking if dob is filled
        if (dobForServer.isNotEmpty())
            dataObject.put("dob", dobForServer)

        //adding app user id to json object from shared preferences
        dataObject.put("appUserId", SSOPreference.getInstance().profileObject.data.id)

        homeViewModel?.callPJUpdateAdditionalInfoService(dataObject)
    }


    /**
     * MavsTagManager takes key before value, the reverse of this method's parameter order; its
     * result is returned unchanged.
     */
    fun initTagManager(value: String, key: String): String {
        return MavsTagManager(this, key, value).initTagManager()
    }

    /**
     * Sends each tap to two sinks: a HitBuilders event on the app tracker (category = view name,
     * action "TAP", label = event name, value 1) and TixAnalytics. The cast requires the
     * application context to be AnalyticsSampleApp.
     */
    fun reportEvent(viewName: String?, eventName: String?) {
        val appDelegate = applicationContext as AnalyticsSampleApp
        val t =
            appDelegate.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER)
        t?.send(
            HitBuilders.EventBuilder()
                .setCategory(viewName)
                .setAction("TAP")
                .setLabel(eventName)
                .setValue(1)
                .build()
        )
        TixAnalytics.sharedInstance().reportTapEvent(eventName, viewName)
    }

    /**
     * Records a screen view in TixAnalytics and on the app tracker; called from onResume, so each
     * return to the screen counts again.
     */
    fun addAnalyticTag(viewName: String?) {
        TixAnalytics.sharedInstance().reportViewEvent(viewName)
        val application = application as AnalyticsSampleApp
        val mTracker =
            application.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER)
        mTracker?.setScreenName(viewName)
        mTracker?.send(HitBuilders.ScreenViewBuilder().build())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("photoURI", photoURI)
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath)
    }

    override fun onResume() {
        super.onResume()
        addAnalyticTag(resources.getString(R.string.ANALYTICS_VIEW_EDITPROFILE))
    }

    /**
     * EditFieldActivity results are handled first and return early; phone and gender update
     * whenever a DATA extra exists, whatever the resultCode. Camera and gallery results are used
     * only with RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            GlobalConstants.PHONE_NUMBER_RESULT_CODE -> {
                if (data?.hasExtra("DATA") == true) {
                    etPhone?.text = data.getStringExtra("DATA")
                }
                return
            }
            GlobalConstants.GENDER_RESULT_CODE -> {
                if (data?.hasExtra("DATA") == true) {
                    etGender?.text = data.getStringExtra("DATA")
                }
                return
            }
        }
        // Uses the photoURI and mCurrentPhotoPath fields, restored in onCreate if the activity was
        // recreated while the camera was open.
        if (requestCode == CAMERA_RESULT) {
            if (resultCode == Activity.RESULT_OK)
                onProfilePicAddedFromCamera(photoURI, mCurrentPhotoPath)
        } else if (requestCode == GALLERY_RESULT) {
            if (resultCode == Activity.RESULT_OK) {
                // A gallery result without a uri is ignored.
                val uri = data?.data ?: return

                try {

                    // The path is used only by modifyOrientation during encoding; getPath returns
                    // "Not found" when it cannot resolve one.
                    mCurrentPhotoPath = getPath(this, uri)
                    val bitmap = MediaStore.Images.Media.getBitmap(
                        contentResolver,
                        uri
                    )
                    onProfilePicAddedFromGallery(bitmap)

                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * The code goes into a nested "bundle" extra under "resultCode" and is also the request code;
     * a null argument throws at the !!.
     */
    private fun startEditFieldActivity(resultCode: Int?) {
        val intent = Intent(this, EditFieldActivity::class.java)
        val bundles = Bundle()
        bundles.putInt("resultCode", resultCode!!)
        intent.putExtra("bundle", bundles)
        startActivityForResult(intent, resultCode)
    }

    /**
     * Picked dates go through updateLabel, which sets both the displayed text and dobForServer.
     */
    private fun initDOB() {
        val date = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            updateLabel(
                year,
                monthOfYear,
                dayOfMonth
            )
        }

        etDOB?.setOnClickListener {
            reportViewedPJDWithLabel("Edit Date of Birth Screen", "Edit Profile")
            TixAnalytics.sharedInstance()?.reportViewEvent(getString(R.string.ANALYTICS_VIEW_EDIT_DOB))
            val c = Calendar.getInstance()
            val year = c[Calendar.YEAR]
            val month = c[Calendar.MONTH]
            val day = c[Calendar.DAY_OF_MONTH]
            // c moves back 18 years only after year, month and day were copied, so the picker
            // opens on today while setMaxDate gets that date minus 18 years: on day D of month M
            // in year Y, nothing after D/M/(Y-18) can be picked.
            c.set(year - 18, month, day)
            val datePickerDialog =
                DatePickerDialog(
                    this,
                    R.style.my_dialog_theme,
                    date,
                    year,
                    month,
                    day
                )
            datePickerDialog.datePicker?.setMaxDate(c.timeInMillis)
            datePickerDialog.show()
        }
    }

    /**
     * DatePicker months are zero-based, hence +1. Builds a zero-padded "year-MM-dd" string, parses
     * it with DateFormatServices, then formats the Date twice: with the sending pattern into
     * dobForServer and with the display pattern in the device locale for etDOB. Example: year Y,
     * monthOfYear 2, day 5 gives "Y-03-05" before parsing.
     */
    private fun updateLabel(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val month = monthOfYear + 1
        val monthStr = "" + month
        val dayOfMonthStr = "" + dayOfMonth
        val mydob = "" + year + "-" + (if (month < 10) "0$month" else monthStr) + "-" + (if (dayOfMonth < 10) "0$dayOfMonth" else dayOfMonthStr)
        val serverDateFormat =
            SimpleDateFormat(getString(R.string.DateFormatServices), Locale.US)
        val receiverDateFormatt =
            SimpleDateFormat(getString(R.string.DateFormatServices), Locale.US)
        val receiverDateFormatForServer =
            SimpleDateFormat(getString(R.string.dateFormatToSendDOBToService), Locale.US)
        val receiverDateFormatForDisplay =
            SimpleDateFormat(getString(R.string.DateFormatDisplay), Locale.getDefault())
        val receiverDate: Date?
        receiverDate = try {
            serverDateFormat.parse(mydob)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
        val datevalueForServer = receiverDateFormatForServer.format(receiverDate)
        val datesdfValueForDisplay = receiverDateFormatForDisplay.format(receiverDate)

        etDOB?.setText(datesdfValueForDisplay)
        dob = mydob
        dobForServer = datevalueForServer
        // Clears any error indicator on the DOB field once a date is set.
        etDOB?.error = null
    }

    /**
     * The dialog is not cancelable and OK finishes the activity, so both the success and failure
     * messages end the screen.
     */
    fun displayAlertDialog(title: String, message: String) {
        val builder = AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
        builder.setMessage(message).setCancelable(false)
            .setPositiveButton(" OK") { dialog, id ->
                finish()
            }
        builder.create().show()
    }


    /**
     * Gallery is the positive button, Camera the neutral one, and Cancel only dismisses.
     */
    fun displayCameraAlertDialog() {
        val builder = AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
        builder.setMessage("Choose option").setCancelable(false)
            .setPositiveButton(" Gallery") { dialog, id -> launchGallery() }
        builder.setNeutralButton(" Camera ") { dialog, id -> launchCamera() }
        builder.setNegativeButton("Cancel") { dialog, id -> }
        builder.create().show()
    }

    /**
     * From API 23 the camera opens only if permission is already granted; otherwise getPermissions
     * requests it and onRequestPermissionsResult calls openCamera after a grant. Older versions
     * grant permissions at install time.
     */
    fun launchCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
    }


    /**
     * Same flow as launchCamera, but with READ_EXTERNAL_STORAGE and openGallary.
     */
    private fun launchGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    GALLARY_PERMISSION_CODE
                )
            ) {
                openGallary()
            }
        } else {
            openGallary()
        }
    }


    /**
     * ACTION_PICK on the external image collection; the chosen uri comes back in onActivityResult
     * under GALLERY_RESULT.
     */
    private fun openGallary() {
        startActivityForResult(
            Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            ), GALLERY_RESULT
        )
    }


    /**
     * True only when the permission is already held; false means a request was just issued, and
     * the caller must wait for onRequestPermissionsResult.
     */
    fun getPermissions(permission: String, permission_code: Int): Boolean {
        if (ContextCompat.checkSelfPermission(
                this,
                permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, arrayOf(permission), permission_code)
            return false
        }
        return true
    }

    /**
     * Does nothing when no app handles ACTION_IMAGE_CAPTURE or the file cannot be created. The
     * content uri comes from the FileProvider authority "<package>.fileprovider", which has to
     * match the provider declared for the app, and is stored in photoURI so onActivityResult can
     * find the image.
     */
    fun openCamera() {
        val takePictureIntent =
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(this.packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File

            }

            // Continue only if the File was successfully created
            if (photoFile != null) {

                val authorities = applicationContext.packageName + ".fileprovider"
                photoURI = FileProvider.getUriForFile(
                    this,
                    authorities, photoFile
                )

                try {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    startActivityForResult(takePictureIntent, CAMERA_RESULT)
                } catch (e: Exception) {
                    // Any failure to start the capture is reported with the same toast as a denied
                    // permission.
                    Toast.makeText(applicationContext, "Permission Denied", Toast.LENGTH_LONG)
                        .show()
                    e.printStackTrace()
                }

            }
        }
    }


    /**
     * Creates an empty .jpg in the app-specific Pictures directory, named "JPEG_" plus a
     * yyyyMMdd_HHmmss timestamp plus random digits that createTempFile adds, so two shots in one
     * second do not collide. If getExternalFilesDir returns null, createTempFile falls back to the
     * default temp directory. Sets mCurrentPhotoPath as a side effect.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
                imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
        )

        mCurrentPhotoPath = image.absolutePath
        return image
    }


    /**
     * Shows the captured file from its uri and then encodes it for upload; photoURI must be
     * non-null because of the !!.
     */
    fun onProfilePicAddedFromCamera(photoURI: Uri?, mCurrentPhotoPath: String?) {
        val options = RequestOptions()

        Glide.with(this).load(photoURI).apply(options).into(ivPhoto!!)

        convertPictureToBitmap(photoURI!!, mCurrentPhotoPath)
        isImageAddedFromGalleryOrCamera = true
        isAvatarAdded = true
    }


    /**
     * Encodes only when a path is known. It decodes the full image, scales each side to a quarter
     * (4000x3000 becomes 1000x750), applies modifyOrientation, then PNG-compresses and
     * Base64-encodes into imageBitmapData. For PNG the platform ignores the quality value.
     * Clearing isImageRemoved makes save send the new image instead of null.
     */
    private fun convertPictureToBitmap(photoURI: Uri, mCurrentPhotoPath: String?) {
        try {
            if (mCurrentPhotoPath != null) {
                var bitmap: Bitmap? = null
                bitmap = MediaStore.Images.Media.getBitmap(
                        contentResolver,
                        photoURI
                )
                val reducedImage = Bitmap.createScaledBitmap(
                        bitmap, bitmap.width / 4,
                        bitmap.height / 4, true
                )
                val rotatedImage = GlobalUtils.modifyOrientation(reducedImage, mCurrentPhotoPath)

                val byteArrayOutputStream = ByteArrayOutputStream()
                rotatedImage.compress(
                        Bitmap.CompressFormat.PNG,
                        40,
                        byteArrayOutputStream
                )
                val byteArray = byteArrayOutputStream.toByteArray()
                imageBitmapData = Base64.encodeToString(byteArray, Base64.DEFAULT)
                isImageRemoved = false
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }


    /**
     * Queries the MediaStore DATA column for the uri and takes the string from the first row; the
     * cursor is closed whenever the query returned one.
     */
    fun getPath(context: Context, uri: Uri?): String? {
        var result: String? = null
        val proj =
            arrayOf(MediaStore.Images.Media.DATA)
        val cursor = contentResolver.query(
            uri!!, proj, null,
            null, null
        )
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val column_index = cursor
                    .getColumnIndex(proj[0])
                if (column_index >= 0) result = cursor.getString(column_index)
            }
            cursor.close()
        }
        // Callers never get null. When the cursor is null, has no row or has no path column, the
        // result is the literal "Not found".
        if (result == null) {
            result = "Not found"
        }
        return result
    }


    /**
     * The bitmap was already decoded in onActivityResult and must be non-null because of the !!.
     */
    fun onProfilePicAddedFromGallery(bitmapData: Bitmap?) {
        convertGalleryImageToBitmap(bitmapData!!)
        isImageAddedFromGalleryOrCamera = true
        isAvatarAdded = true
    }


    /**
     * Same quarter-scale, orientation, PNG and Base64 steps as the camera path, with quality 50
     * and mCurrentPhotoPath taken from getPath. Unlike the camera path, it shows the rotated
     * bitmap in ivPhoto only after encoding, so an IOException leaves the old picture in place.
     */
    private fun convertGalleryImageToBitmap(bitmap: Bitmap) {
        try {
            val reducedImage = Bitmap.createScaledBitmap(
                bitmap, bitmap.width / 4,
                bitmap.height / 4, true
            )
            val rotatedImage = GlobalUtils.modifyOrientation(reducedImage, mCurrentPhotoPath)
            val byteArrayOutputStream = ByteArrayOutputStream()
            rotatedImage.compress(Bitmap.CompressFormat.PNG, 50, byteArrayOutputStream)
            val byteArray = byteArrayOutputStream.toByteArray()
            imageBitmapData = Base64.encodeToString(byteArray, Base64.DEFAULT)
            val options = RequestOptions()
            Glide.with(this).load(rotatedImage).apply(options).into(ivPhoto!!)
            isImageRemoved = false
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * The original action is retried only when the first result is granted; an empty result array,
     * as from an interrupted request, counts as denied and shows a toast.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            CAMERA_PERMISSION_CODE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera()
                } else Toast.makeText(
                    applicationContext,
                    "Permission Denied",
                    Toast.LENGTH_LONG
                )
                    .show()
                return
            }
            GALLARY_PERMISSION_CODE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallary()
                } else Toast.makeText(
                    applicationContext,
                    "Permission Denied",
                    Toast.LENGTH_LONG
                )
                    .show()
            }
        }
    }

    /**
     * Login callbacks from PJDSDK.updateUser in initObserver; both are only logged, under the
     * "TMActivity" tag.
     */
    override fun onLoginFailure() {
        Log.d("TMActivity", "PJD LOGIN FAILURE")
    }

    override fun onSuccessfulLogin() {
        Log.d("TMActivity", "PJD LOGIN SUCCESSFUL")
    }

    /**
     * Reports the Edit on Ticketmaster tap as an outbound link with empty metadata and orientation
     * "Profile".
     */
    private fun reportOutBoundLinkPJDEvent() {
        val metaData = HashMap<String, String>()
        val screenName = "Edit Profile"
        val elementName = "Edit on Ticketmaster"
        val orientation = "Profile"
        GlobalUtils.reportOutBoundLinkPJD(
                this,
                elementName,
                screenName,
                metaData,
                orientation
        )
    }

    /**
     * Reports a labelled screen view with empty metadata and orientation "Profile"; used when the
     * gender, phone and DOB editors open.
     */
    private fun reportViewedPJDWithLabel(screenName: String, title: String) {
        val metaData = HashMap<String, String>()
        val orientation = "Profile"
        GlobalUtils.reportViewedPJDWithLabel(this, screenName, title, metaData, orientation)
    }


}
