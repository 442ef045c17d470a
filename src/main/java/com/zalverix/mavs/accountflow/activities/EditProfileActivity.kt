/*
 * Lets a signed-in user edit their stored profile. onCreate loads the saved profile from
 * SSOPreference, fills the name, email, country, zip code and birth date views, and builds a
 * country drop-down from the bundled countries.json asset. Save validates the fields, shows the
 * loading overlay and hands a JSON body to AccountFlowViewModel. The LiveData observers registered
 * in initObservers then hide the overlay and either persist the returned profile and close, or
 * show a toast. The birth date is kept twice: formatted for display in etBirthDate and in the
 * service format in dob, which is the value sent.
 */
package com.zalverix.mavs.accountflow.activities

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListPopupWindow
import android.widget.SimpleAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonNull
import com.alvoto.analytics.PJDSDK
import com.alvoto.analytics.interfaces.OnPJDUserLoggedIn
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.Utils
import com.zalverix.mavs.accountflow.models.SignupMainModel
import com.zalverix.mavs.accountflow.viewmodels.AccountFlowViewModel
import com.zalverix.mavs.activities.deleteaccount.DeleteAccountPasswordActivity
import com.zalverix.mavs.loading.LoadingAnimation
import com.zalverix.mavs.sso.util.Transform.SSOPreference

import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements the item-click listener for the country popup, and the PJDSDK callback that is passed
 * to PJDSDK.updateUser after a successful save.
 */
class EditProfileActivity : AppCompatActivity(), AdapterView.OnItemClickListener,
    OnPJDUserLoggedIn {
    private var tvSave: TextView? = null
    private var tvCancel: TextView? = null
    private var etFirstName: TextInputEditText? = null
    private var etLastName: TextInputEditText? = null
    private var etZipCode: TextInputEditText? = null
    private var etBirthDate: TextInputEditText? = null
    private var tvCountry: TextView? = null
    private var tvEmailAddress: TextView? = null
    private var tvUpdatePassword: TextView? = null
    private var tvUpdateVerifyEmail: TextView? = null
    private var tvDeleteAccount: TextView? = null
    private var ImageViewBackground: ImageView? = null
    private var layoutIncompleteEmail: View? = null
    private var layout_zipcode: View? = null
    private var tvIncompleteEmail: TextView? = null
    private var tvLabelEmailAddressIsNotYetVerified: TextView? = null
    private var tvLabelOptional: TextView? = null
    /**
     * Created only in setCountryDropDownData, which init calls only when the country list is
     * non-empty.
     */
    lateinit var listPopupWindow: ListPopupWindow
    /**
     * Birth date as the zero-padded year-month-day string built by updateLabel; this, not the
     * displayed text, goes into the request as dob.
     */
    var dob: String = ""
    /**
     * Assigned in viewListeners and read when the birth date field is clicked, so the picker's
     * result always goes through updateLabel.
     */
    private var date: DatePickerDialog.OnDateSetListener? = null
    private var countriesList: ArrayList<String>? = null
    private var loadingAnimation: LoadingAnimation? = null
    private var accountFlowViewModel: AccountFlowViewModel? = null
    private var signupMainModel: SignupMainModel? = null
    /**
     * Map keys shared by addCountryItem and the SimpleAdapter; TITLE fills R.id.tvCountry in each
     * popup row.
     */
    var TITLE = "TITLE"
    var ICON = "ICON"
    /**
     * Holds one map per country, in countriesList order, so a popup position indexes both lists;
     * addCountryItem only appends to it.
     */
    var data = java.util.ArrayList<HashMap<String, Any>>()
    /**
     * Set from the AccountVerified intent extra; when true, init shows the verification dialog.
     */
    var isAccountVerified: Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_editprofile_v2)

        accountFlowViewModel = ViewModelProviders.of(this).get(
            AccountFlowViewModel::class.java
        )
        signupMainModel = SSOPreference.getInstance()
            .getProfileObject()
        // getIntentData must run before init, because init reads isAccountVerified.
        // fillDataInViews needs the views that init looks up.
        getIntentData()
        init()
        viewListeners()
        clickListeners()
        fillDataInViews()
        initObservers()
    }

    private fun getIntentData() {
        if (intent != null && intent.hasExtra("AccountVerified")) {
            isAccountVerified = intent.getBooleanExtra(
                "AccountVerified",
                false
            )
        }
    }

    private fun init() {
        tvSave = findViewById<TextView>(R.id.tvSave)
        tvCancel = findViewById<TextView>(R.id.tvCancel)
        etFirstName = findViewById<TextInputEditText>(R.id.etFirstName)
        etLastName = findViewById<TextInputEditText>(R.id.etLastName)
        tvEmailAddress = findViewById<TextView>(R.id.tvEmailAddress)
        etZipCode = findViewById<TextInputEditText>(R.id.etZipCode)
        etBirthDate = findViewById<TextInputEditText>(R.id.etBirthDate)
        tvCountry = findViewById<TextView>(R.id.tvCountry)
        tvDeleteAccount = findViewById<TextView>(R.id.tvDeleteAccount)
        ImageViewBackground = findViewById<ImageView>(R.id.ImageViewBackground)
        tvUpdatePassword = findViewById<TextView>(R.id.tvUpdatePassword)
        tvUpdateVerifyEmail = findViewById<TextView>(R.id.tvUpdateVerifyEmail)
        tvLabelEmailAddressIsNotYetVerified = findViewById<TextView>(R.id.tvLabelEmailAddressIsNotYetVerified)
        tvLabelOptional = findViewById<TextView>(R.id.tvLabelOptional)
        layout_zipcode = findViewById<View>(R.id.layout_zipcode)
        tvIncompleteEmail = findViewById<TextView>(R.id.tvIncompleteEmail)
        layoutIncompleteEmail = findViewById<View>(R.id.layoutIncompleteEmail)
        loadingAnimation =
            fragmentManager?.findFragmentById(R.id.loadingAnimation) as LoadingAnimation
        loadingAnimation?.setVisibility(View.GONE)

        // Parsed from the countries.json asset; an empty result leaves the popup unbuilt.
        countriesList = getCountryList()
        if (countriesList?.size!! > 0) {
            setCountryDropDownData()
        }

        // Runs after all views are found, because the dialog's OK button hides views and reads the
        // form fields.
        if (isAccountVerified!!) {
            showAlertDialog()
        }
    }

    private fun clickListeners() {
        tvSave?.setOnClickListener {
            if (isValidate()) {
                closeKeyboard()
                // The overlay stays visible until the update observer in initObservers receives a
                // result and hides it.
                loadingAnimation?.setVisibility(View.VISIBLE)
                callUpdateProfileService()
            }
        }
        tvCancel?.setOnClickListener { finish() }
        ImageViewBackground?.setOnClickListener { listPopupWindow.show() }
        etBirthDate?.setOnClickListener(View.OnClickListener { view ->
            val calender: Calendar = Calendar.getInstance()
            val year = calender.get(Calendar.YEAR)
            val month = calender.get(Calendar.MONTH)
            val day = calender.get(Calendar.DAY_OF_MONTH)
            /**
             * Making the calender 13 year older
             */
            calender.set(year - 13, month, day)
            val datePickerDialog = DatePickerDialog(
                this@EditProfileActivity, date, year,
                month, day
            )
            datePickerDialog.datePicker.maxDate = calender.timeInMillis
            datePickerDialog.show()
        })
        tvUpdatePassword?.setOnClickListener(View.OnClickListener { view -> startUpdatePasswordActivity() })

        tvUpdateVerifyEmail?.setOnClickListener(View.OnClickListener { view ->
            loadingAnimation?.setVisibility(View.VISIBLE)
            callResendVerificationEmailService()
        })

        tvDeleteAccount?.setOnClickListener(View.OnClickListener { view ->
            GlobalUtils.reportViewedPJDWithCategory(
                this@EditProfileActivity,
                "Account Delete Confirmation Screen",
                "Profile"
            )
            val intent =
                Intent(this@EditProfileActivity, DeleteAccountPasswordActivity::class.java)
            startActivity(intent)
        })
    }

    private fun initObservers() {
        accountFlowViewModel?.observableUpdateProfileService()
            ?.observe(this, Observer<SignupMainModel> { result ->
                loadingAnimation?.setVisibility(View.GONE)
                // On success, the returned model replaces the stored profile, refreshed user
                // attributes go to PJDSDK with this activity as callback, and the screen closes.
                if (result?.hasError!! == false) {
                    SSOPreference.getInstance()
                        .saveProfileData(result)

                    var propertiesToUpdate = GlobalUtils.getUserAttributesForAnalytics()
                    PJDSDK.updateUser(this,propertiesToUpdate,this)
                    finish()
                } else {
                    // An error result shows the server's message; the generic text is the fallback
                    // branch.
                    if (result.hasError == true)
                        Toast.makeText(
                            this@EditProfileActivity,
                            result.message,
                            Toast.LENGTH_LONG
                        ).show()
                    else
                        Toast.makeText(
                            this@EditProfileActivity,
                            "Something went wrong. Please try again later."!!,
                            Toast.LENGTH_LONG
                        ).show()
                }
            })

        accountFlowViewModel?.observableResendVerificationEmailService()
            ?.observe(this, Observer<SignupMainModel> { result ->
                loadingAnimation?.setVisibility(View.GONE)
                // The resend request reports both success and error through the result's message.
                if (result?.hasError!! == false) {
                    Toast.makeText(this@EditProfileActivity, result?.message, Toast.LENGTH_LONG)
                        .show()
                } else {
                    if (result.hasError == true)
                        Toast.makeText(
                            this@EditProfileActivity,
                            result.message,
                            Toast.LENGTH_LONG
                        ).show()
                    else
                        Toast.makeText(
                            this@EditProfileActivity,
                            "Something went wrong. Please try again later."!!,
                            Toast.LENGTH_LONG
                        ).show()
                }
            })
    }

    private fun viewListeners() {
        date =
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                updateLabel(year, monthOfYear, dayOfMonth)
            }
    }

    private fun updateLabel(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // The picker and fillDataInViews both pass a zero-based month, so one is added and single
        // digits are padded. For example, (Y, 0, 5) becomes "Y-01-05".
        var monthOfYear = monthOfYear + 1
        var month = monthOfYear.toString()
        var day = dayOfMonth.toString()
        if (monthOfYear < 10) {
            month = "0$monthOfYear"
        }
        if (dayOfMonth < 10) {
            day = "0$dayOfMonth"
        }
        // The built string is parsed with the services format and re-formatted with the display
        // format for the field. dob keeps the unformatted string.
        val mDOB = "$year-$month-$day"
        val format = SimpleDateFormat(
            getString(R.string.DateFormatServices),
            Locale.US
        )
        val serverFormat = SimpleDateFormat(
            getString(R.string.DateFormatDisplay),
            Locale.US
        )
        var date: Date? = null
        // A parse failure is only logged, leaving date null before it is formatted.
        try {
            date = format.parse(mDOB)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val strDate = serverFormat.format(date)
        etBirthDate?.setText(strDate)
        dob = mDOB
    }

    /**
     * The following method will validate all the inputParameters
     */
    private fun isValidate(): Boolean {
        // Checks run in order and stop at the first failure, so only one error is shown per Save
        // tap. Names are trimmed and need at least two characters.
        if (etFirstName?.text.toString().trim() == "") {
            Utils.setErrorOnEditText(etFirstName, resources.getString(R.string.warningLoginEmptyFirstName))
            return false
        } else if (etFirstName!!.text.toString().trim().length < 2) {
            Utils.setErrorOnEditText(etFirstName, resources.getString(R.string.warningFirstName))
            return false
        } else if (etLastName?.text.toString().trim() == "") {
            Utils.setErrorOnEditText(etLastName, resources.getString(R.string.warningLoginEmptyLastName))
            return false
        } else if (etLastName!!.text.toString().trim().length < 2) {
            Utils.setErrorOnEditText(etLastName, resources.getString(R.string.warningLastName))
            return false
        } else if (tvCountry?.text.toString() == "") {
            Toast.makeText(
                this@EditProfileActivity,
                resources.getString(R.string.enter_country),
                Toast.LENGTH_LONG
            ).show()
            return false
        } else if (etBirthDate!!.text.toString() == "") {
            Toast.makeText(
                this@EditProfileActivity,
                resources.getString(R.string.enter_your_birthdate),
                Toast.LENGTH_SHORT
            ).show()
            return false
        } else if (tvCountry?.text.toString().trim() == "United States" ||
            tvCountry?.text.toString().trim() == "USA") {
            // The emptiness check is on the untrimmed text, so an all-space zip passes it and is
            // then rejected by the trimmed five-character check.
            if (etZipCode?.text?.toString() == "") {
                Utils.setErrorOnEditText(
                    etZipCode,
                    resources.getString(R.string.warningZip)
                )
                return false
            } else if (etZipCode?.text.toString().trim().length < 5) {
                Utils.setErrorOnEditText(
                    etZipCode,
                    resources.getString(R.string.warningZipLength)
                )
                return false
            }
        }
        return true
    }

    /**
     * The following method will fill the user data in respective fields
     */
    private fun fillDataInViews() {

        // The unverified-email notice is hidden only when the stored profile says the email is
        // verified; otherwise the layout's default visibility stays.
        if (signupMainModel?.data?.isVerifiedEmail!!) {
            tvUpdateVerifyEmail?.setVisibility(View.GONE)
            tvLabelEmailAddressIsNotYetVerified?.setVisibility(View.GONE)
            tvIncompleteEmail?.setVisibility(View.GONE)
            layoutIncompleteEmail?.setVisibility(View.GONE)
        }
        etFirstName?.setText(signupMainModel?.data?.firstName)
        etLastName?.setText(signupMainModel?.data?.lastName)
        tvEmailAddress?.setText(signupMainModel?.data?.email)
        tvCountry?.setText(signupMainModel?.data?.country)
        var zipCode = signupMainModel?.data?.zipCode
        // A stored zip of the literal text "null" is shown as an empty field.
        if (zipCode == "null") {
            zipCode = ""
        }
        etZipCode?.setText(zipCode)
        // Runs after the country is set, so the zip row's visibility matches the stored country.
        setOptionLabelUI()
        // The stored dob is split on dashes and the month is made zero-based before updateLabel
        // adds one back. For example, "Y-07-09" gives month 6 and rebuilds "Y-07-09".
        val splittedDob =
            signupMainModel?.data?.dob?.split("-")
        val year = splittedDob!![0].toInt()
        val month = splittedDob[1].toInt() - 1
        val day = splittedDob[2].toInt()
        updateLabel(year, month, day)
    }

    /**
     * The following method will populate the country list data in select country dropDown
     *
     */
    private fun setCountryDropDownData() {
        // Each country gets icon id 0, which the adapter binds to view id 0.
        countriesList?.forEach {
            addCountryItem(it, 0)
        }
        // Binds TITLE to the row's tvCountry and ICON to id 0, using the drop_down_country_row
        // layout.
        val adapter = SimpleAdapter(
            this, data,
            R.layout.drop_down_country_row, arrayOf(TITLE, ICON), intArrayOf(R.id.tvCountry, 0)
        )
        listPopupWindow = ListPopupWindow(this)
        listPopupWindow.setAdapter(adapter)
        // The popup anchors to the background image, whose click listener shows it; modal mode
        // makes outside touches dismiss it.
        listPopupWindow.setAnchorView(ImageViewBackground)
        listPopupWindow.setModal(true)
        listPopupWindow.setOnItemClickListener(this)
    }

    /**
     * The Following method will add item title and icon to the data list to populate in list
     */
    private fun addCountryItem(Title: String, imgId: Int) {
        val map = HashMap<String, Any>()
        map[TITLE] = Title
        map[ICON] = imgId
        data?.add(map)
    }

    /**
     * The below method will call on countries.json file to get all the countries name
     */
    private fun getJsonDataFromAsset(context: Context, fileName: String): String? {
        val jsonString: String
        try {
            // use closes the asset stream after the whole file is read as text.
            jsonString = context.assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (ioException: IOException) {
            ioException.printStackTrace()
            // Returns null when the asset cannot be opened or read.
            return null
        }
        return jsonString
    }

    /**
     * The below method will add all the countries in countriesList
     */
    private fun getCountryList(): ArrayList<String> {
        val countriesList = ArrayList<String>()
        try {
            // The asset is expected to be a JSON array of objects, each with a name string; names
            // are added in file order.
            val obj = JSONArray(getJsonDataFromAsset(this, "countries.json"))
            for (i in 0 until obj.length()) {
                val countryObj = obj.getJSONObject(i)
                val countryNiceName = countryObj.getString("name")
                countriesList.add(countryNiceName)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return countriesList
    }

    /**
     * When country dropDown item will click It will set country and remove previous fill zipcode
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position indexes countriesList directly, because data was built from it in the same
        // order.
        tvCountry?.setText(countriesList?.get(position))
        // Changing country always clears the zip code, so a zip entered for one country is not
        // sent with another.
        etZipCode?.setText("")

        /**
         * The following method will set the zipCode label text 'Optional' or '*'
         */
        setOptionLabelUI()
        listPopupWindow.dismiss()
    }

    private fun startUpdatePasswordActivity() {
        val intent = Intent(this, UpdatePasswordActivity::class.java)
        startActivity(intent)
    }


    @Throws(JSONException::class)
    private fun callUpdateProfileService() {
        val jsonObject = JSONObject()
        var zipCode: Any?
        zipCode = if (etZipCode?.text?.toString() == "") JSONObject.NULL else etZipCode?.text?.toString()
        // The profile id comes from the stored profile loaded in onCreate, not from a view.
        val id: String? = signupMainModel?.data?.id
        jsonObject.put("id", id)
        jsonObject.put("firstName", etFirstName?.text?.toString())
        jsonObject.put("lastName", etLastName?.text?.toString())
        jsonObject.put("country", tvCountry?.text?.toString())
        jsonObject.put("zipCode", zipCode)
        // dob is the service-format string last set by updateLabel, either from the stored profile
        // or from the picker.
        jsonObject.put("dob", dob)
        accountFlowViewModel?.callUpdateProfileService(
            resources.getString(R.string.update_profile_url),
            jsonObject
        )
    }

    @Throws(JSONException::class)
    private fun callResendVerificationEmailService() {
        val jsonObject = JSONObject()
        val id: String? = signupMainModel?.data?.id
        jsonObject.put("id", id)
        // The server response reaches the resend observer in initObservers.
        accountFlowViewModel?.callResendVerificationEmailService(
            resources.getString(R.string.resend_verification_email_url),
            jsonObject
        )
    }

    /**
     * The following Method will show an Alert Dialog when the account has been verified
     */
    private fun showAlertDialog() {
        val alertDialog = AlertDialog.Builder(this).create()
        // The dialog cannot be dismissed by back or an outside tap; only OK closes it.
        alertDialog.setCancelable(false)
        alertDialog.setTitle("Email Address Verified")
        alertDialog.setMessage("Thank you for verifying your email address.")
        alertDialog.setButton(
            AlertDialog.BUTTON_POSITIVE, "Ok"
        ) { dialog, which ->
            /**
             * Hide the Incomplete email verified view
             */
            tvUpdateVerifyEmail?.setVisibility(View.GONE)
            tvLabelEmailAddressIsNotYetVerified?.setVisibility(View.GONE)
            tvIncompleteEmail?.setVisibility(View.GONE)
            layoutIncompleteEmail?.setVisibility(View.GONE)

            /**
             * Calling update profile service in case account verified
             */
            closeKeyboard()
            loadingAnimation?.setVisibility(View.VISIBLE)
            callUpdateProfileService()
            dialog.dismiss()
        }
        alertDialog.show()
    }

    /**
     * Method to close the software keyboard form Activity
     */
    fun closeKeyboard() {
        // Exceptions are caught and logged, which includes the case where no view has focus and
        // currentFocus is null.
        try {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The following method will set the zipCode label text 'Optional' or '*'
     */
    private fun setOptionLabelUI() {
        // Shows the zip row for the two US spellings and the Optional label otherwise; called on
        // load and after every country pick.
        if (tvCountry?.text?.toString()?.trim() == "United States" ||
            tvCountry?.text?.toString()?.trim() == "USA") {
            layout_zipcode?.setVisibility(View.VISIBLE)
            tvLabelOptional?.setVisibility(View.GONE)
        } else {
            layout_zipcode?.setVisibility(View.GONE)
            tvLabelOptional?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Both PJDSDK callbacks only log the result of the user update.
     */
    override fun onLoginFailure() {
        Log.d("LoginPJDUpdateTag","Failed")
    }

    override fun onSuccessfulLogin() {
        Log.d("LoginPJDUpdateTag","Success")
    }
}
