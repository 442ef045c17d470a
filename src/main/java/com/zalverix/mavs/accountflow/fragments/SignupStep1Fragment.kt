/*
 * Runs the first signup screen, which collects name, email, password, country, zip code and birth
 * date, checks them as the user types, and passes them in a Bundle to SignupStep2Fragment. Every
 * watched field goes through onTextChanged, which updates the password rule indicators and the
 * isFormValidated flag that styles the Next button. When Next is tapped, isValidate repeats the
 * checks and shows messages, and both must pass. Account details can also come from the
 * PresenceSDK link, through either PresenceSDKViewModel's login feed or a TMActivity result, and
 * both paths end in fillTicketMasterViews.
 */
package com.zalverix.mavs.accountflow.fragments

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.ListAdapter
import android.widget.ListPopupWindow
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.SimpleAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.textfield.TextInputEditText
import com.dranotix.presencesdk.PresenceSDK
import com.zalverix.mavs.R
import com.zalverix.mavs.TicketMasterSDK.PresenceResultModel
import com.zalverix.mavs.TicketMasterSDK.TMActivity
import com.zalverix.mavs.TicketMasterSDK.viewmodel.PresenceSDKViewModel
import com.zalverix.mavs.Util.FormValidation
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.Utils
import com.zalverix.mavs.accountflow.activities.SignupActivity
import com.zalverix.mavs.sso.util.Transform.SSOPreference

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern

/**
 * The fragment is its own TextWatcher for every input field and its own item listener for the
 * country popup, so one onTextChanged and one onItemClick serve all of them.
 */
class SignupStep1Fragment : Fragment(), AdapterView.OnItemClickListener, TextWatcher {
    private var btnNext: Button? = null
    private var btnNextLayout: RelativeLayout? = null
    private var etFirstName: TextInputEditText? = null
    private var etLastName: TextInputEditText? = null
    private var etEmailAddress: TextInputEditText? = null
    private var etPassword: TextInputEditText? = null
    private var etConfirmPassword: TextInputEditText? = null
    private var tvConfirmed: TextView? = null
    private var tv8OrMoreCharacters: TextView? = null
    private var tv1OrMoreLetters: TextView? = null
    private var tv2OrMoreLowercaseLetters: TextView? = null
    private var tv1OrMoreNumbers: TextView? = null
    private var tv2OrMoreSpecialCharacters: TextView? = null
    private var etZipCode: TextInputEditText? = null
    private var etBirthDate: TextInputEditText? = null
    /**
     * Built in viewListeners and read only when the birth-date picker opens, so the picker's
     * chosen date always goes through updateLabel.
     */
    private var date: DatePickerDialog.OnDateSetListener? = null
    private var ImageViewBackground: ImageView? = null
    private var layout_zipcode: View? = null
    private var tvCountry: TextView? = null
    /**
     * Set in onAttach by casting the host, so the host activity must be a SignupActivity or
     * attaching throws.
     */
    private var activityV5: SignupActivity? = null
    var formValidation = FormValidation()
    /**
     * Set only by isFormValidated() and read by the Next click handler, so Next cannot advance
     * until a text change has run the live check with every field passing.
     */
    private var isFormValidated = false
    /**
     * True only when the password has at least 8 characters, one ASCII letter and one digit,
     * recomputed on each password edit.
     */
    private var isPasswordValidated = false
    /**
     * True only when the confirmation matches the password exactly and that text meets the same
     * three rules.
     */
    private var isConfirmPasswordValidated = false
    private var is8OrMoreCharactersValidated = false
    private var is1OrMoreLettersValidated = false
    private var is1OrMoreNumbersValidated = false
    private var tvTicketMasterLabel: TextView? = null
    private var tvLabelOptional: TextView? = null
    lateinit var listPopupWindow: ListPopupWindow
    private var popupMenu: PopupMenu? = null
    /**
     * Rows for the country SimpleAdapter, one map per country and in countriesList order, so a
     * popup position can index countriesList directly.
     */
    var data = ArrayList<HashMap<String, Any>>()
    var map = HashMap<String, Any>()
    /**
     * TITLE and ICON are the map keys each row uses, and the adapter binds only TITLE to a row
     * view.
     */
    var TITLE: String? = "TITLE"
    var ICON: String? = "ICON"
    /**
     * Holds the zero-padded year-month-day string built by updateLabel, which is what step 2
     * receives, not the displayed birth-date text.
     */
    var dob: String? = ""
    var popupWindow: ListPopupWindow? = null
    /**
     * Becomes true in fillTicketMasterViews and false when a result clears the link, and it
     * decides whether the handle id and email go into the step 2 bundle.
     */
    private var connectedTM = false
    private var tmHandleId: String? = null
    private var tmHandleEmail: String? = null
    private var tvTextChangeWhenSignInFromTicketMaster: TextView? = null
    private var layoutTicketmaster: ConstraintLayout? = null
    private var tvCancel: TextView? = null
    private var presenceSDKViewModel: PresenceSDKViewModel? = null

    /**
     * Each new instance resets the shared companion values, so the country list and choice survive
     * only while this instance is reused, such as when its view is rebuilt after popping back from
     * step 2.
     */
    init {
        countriesList = ArrayList()
        country = ""
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activityV5 = activity as SignupActivity?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the fragment rather than to its view, so it outlives view
        // recreation while the observer is registered again on each new view.
        presenceSDKViewModel=ViewModelProviders.of(this).get(PresenceSDKViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The views must be bound in init before initObserver runs, because the observer fills
        // those same views.
        val view = inflater.inflate(R.layout.fragment_signup_initial_step1, container, false)
        init(view)
        initObserver()
        viewListeners()
        clickListeners()
        return view
    }

    private fun initObserver(){
        // Observing with viewLifecycleOwner ties delivery to the current view, so
        // fillTicketMasterViews can call requireView safely.
        presenceSDKViewModel?.observeLoginFeed()?.observe(viewLifecycleOwner, Observer {
            // The loading overlay shown by callGetEmailAddressAPI is hidden on every emission,
            // including a null one that fills nothing.
            activityV5?.loadingAnimation?.visibility=View.GONE
            it?.run {
                val presenceResultModel=PresenceResultModel()
                // Only non-null customer fields are copied, so missing values keep whatever
                // defaults PresenceResultModel has, and nothing is saved or filled when the
                // customer itself is null.
                it.data.command1.customer?.apply {
                    nameFirst?.let{presenceResultModel.firstName=it}
                    nameLast?.let {presenceResultModel.lastName=it}
                    birthDate?.let{presenceResultModel.birthDate=it}
                    country?.let{presenceResultModel.country=it}
                    email?.let {presenceResultModel.email=it}
                    zip?.let {presenceResultModel.zipCode=it}
                    SSOPreference.getInstance().saveTMData(presenceResultModel)
                    fillTicketMasterViews(presenceResultModel)
                }

            }
        })
    }

    private fun init(view: View) {
        btnNext = view.findViewById(R.id.btnNext)
        btnNextLayout = view.findViewById(R.id.btnNextLayout)
        tvCancel = view.findViewById(R.id.tvCancel)
        etFirstName = view.findViewById(R.id.etFirstName)
        etLastName = view.findViewById(R.id.etLastName)
        etEmailAddress = view.findViewById(R.id.etEmailAddress)
        etPassword = view.findViewById(R.id.etPassword)
        etConfirmPassword = view.findViewById(R.id.etConfirmPassword)
        tvConfirmed = view.findViewById(R.id.tvConfirmed)
        tv8OrMoreCharacters = view.findViewById(R.id.tv8OrMoreCharacters2)
        tv1OrMoreLetters = view.findViewById(R.id.tv1OrMoreLetters2)
        tv2OrMoreLowercaseLetters = view.findViewById(R.id.tv2OrMoreLowercaseLetters2)
        tv1OrMoreNumbers = view.findViewById(R.id.tv1OrMoreNumbers2)
        tv2OrMoreSpecialCharacters = view.findViewById(R.id.tv2OrMoreSpecialCharacters2)
        etZipCode = view.findViewById(R.id.etZipCode)
        etBirthDate = view.findViewById(R.id.etBirthDate)
        layout_zipcode = view.findViewById(R.id.layout_zipcode)
        ImageViewBackground = view.findViewById(R.id.ImageViewBackground)
        tvCountry = view.findViewById(R.id.tvCountry)
        layoutTicketmaster = view.findViewById(R.id.include41)
        tvTicketMasterLabel = view.findViewById(R.id.tvTicketMasterLabel)
        tvLabelOptional = view.findViewById(R.id.tvLabelOptional)
        tvTextChangeWhenSignInFromTicketMaster = view.findViewById(R.id.tvTextChangeWhenSignInFromTicketMaster)
        // At half opacity the button only looks disabled. It still takes clicks, and the real gate
        // is in the click handler.
        btnNext?.alpha = 0.5f
        etFirstName?.addTextChangedListener(this)
        etLastName?.addTextChangedListener(this)
        etEmailAddress?.addTextChangedListener(this)
        etPassword?.addTextChangedListener(this)
        etConfirmPassword?.addTextChangedListener(this)
        // tvCountry is watched too, so choosing a country in the popup reruns the live form check.
        tvCountry?.addTextChangedListener(this)
        etBirthDate?.addTextChangedListener(this)
        etZipCode?.addTextChangedListener(this)
        // The list is empty only on this instance's first view. Returning from step 2 rebuilds the
        // view with the list already loaded, which skips rebuilding the popup and avoids appending
        // duplicate rows to data.
        if (countriesList.size == 0) {
            layout_zipcode?.visibility = View.GONE
            // The list comes from the host activity. The popup is created only when that list has
            // entries, so listPopupWindow can remain uninitialized.
            countriesList = activityV5?.getCountryList()!!
            if (countriesList.size > 0) {
                setCountryDropDownData()
            }
        }
        // On a rebuilt view the existing popup still points at the old background image, so it is
        // re-anchored to the new one.
        if (::listPopupWindow.isInitialized) {
            listPopupWindow.anchorView = ImageViewBackground
        }
        // Zip visibility is taken from the shared country, which restores the zip layout and
        // country text after a view rebuild.
        setZipCodeUI()
        tvCountry?.text = country
    }

    private fun setCountryDropDownData() {
        for (i in 0 until countriesList.size) {
            addCountryItem(countriesList[i], 0)
        }
        // Each row shows its TITLE in R.id.tvCountry. The ICON entry is mapped to view id 0, which
        // no row view has.
        val adapter: ListAdapter = SimpleAdapter(activityV5!!, data, R.layout.drop_down_country_row, arrayOf(TITLE!!, ICON!!), intArrayOf(R.id.tvCountry, 0))
        listPopupWindow = ListPopupWindow(activityV5!!)
        listPopupWindow.setAdapter(adapter)
        listPopupWindow.anchorView = ImageViewBackground
        listPopupWindow.isModal = true
        // Modal means touches outside the popup dismiss it instead of reaching the form behind it.
        listPopupWindow.setOnItemClickListener(this)
    }

    private fun clickListeners() {
        btnNext?.setOnClickListener {
            // isValidate runs first so its field errors and toasts show even when the live flag is
            // false. Both must be true before the keyboard closes and step 2 opens.
            if (isValidate()) {
                if (isFormValidated) {
                    closeKeyboard()
                    launchSignupInitialStep2Fragment(requireActivity(), bundleSendToStep2Fragment(), "SignupStep2")
                }
            }
        }
        layoutTicketmaster?.setOnClickListener {
            // An existing PresenceSDK session loads the account details through the view model,
            // and the reply arrives in initObserver. Without a session, TMActivity is started, and
            // its result comes back through onActivityResult.
            if (PresenceSDK.getPresenceSDK(activity).isLoggedIn) {
                callGetEmailAddressAPI(GlobalUtils.getTMMemberID())
            } else {
                startActivityForResult(Intent(activity, TMActivity::class.java).apply {
                    putExtra("activityName","LinkAccount")
                }, GlobalUtils.PRESENCE_RESULT_CODE)
            }
            // An analytics click event is reported on every tap, whichever path ran.
            GlobalUtils.reportClickedPJDWithCategory(activityV5, "Create Account Details TM", "Registration")
        }

        tvCancel?.setOnClickListener { activityV5?.showAlertDialog() }
        etBirthDate?.setOnClickListener {
            val c = Calendar.getInstance()
            val mYear = c[Calendar.YEAR]
            val mMonth = c[Calendar.MONTH]
            // The picker opens on today's date but cannot go past the limit below. With today as
            // year Y, month M and day D, the latest selectable day is year Y-13, month M, day D.
            val mDay = c[Calendar.DAY_OF_MONTH]
            // latest selectable birth date is 13 years ago
            c[mYear - 13, mMonth] = mDay
            val mDialog = DatePickerDialog(requireActivity(), date, mYear, mMonth, mDay)
            mDialog.datePicker.maxDate = c.timeInMillis
            mDialog.show()
        }

        // This listener calls listPopupWindow directly, which assumes setCountryDropDownData built
        // the popup from a non-empty country list.
        ImageViewBackground?.setOnClickListener(View.OnClickListener { listPopupWindow.show() })
    }

    private fun callGetEmailAddressAPI(tmMemberID: String?) {
        presenceSDKViewModel?.callLoginService(tmMemberID)
        // The overlay is shown after the request starts and is hidden when the login feed emits.
        activityV5?.loadingAnimation?.visibility=View.VISIBLE
    }

    private fun viewListeners() {
        date = DatePickerDialog.OnDateSetListener { view, year, month, day -> updateLabel(year, month, day) }
    }

    private fun launchSignupInitialStep2Fragment(aContext: Context?, aParams: Bundle?, aFragmentTag: String?) {
        // The context must be a FragmentActivity, since the fragment manager is taken from it.
        val fragmentTransaction = (aContext as FragmentActivity?)!!.supportFragmentManager.beginTransaction()
        val fragment = SignupStep2Fragment()
        // Replacing inside R.id.framelayout and adding to the back stack lets Back return here.
        // This destroys only this fragment's view, which is why init guards against rebuilding the
        // country list.
        fragmentTransaction.replace(R.id.framelayout, fragment, aFragmentTag).addToBackStack("Step2")
        // Arguments are attached before commit, so step 2 has them when it is created.
        fragment.arguments = aParams
        fragmentTransaction.commit()
    }

    /**
     * Checks the fields in screen order and stops at the first failure, marking that field or
     * showing a toast. Name lengths use trimmed text, so "  A " counts as one character and fails
     * the two-character rule.
     */
    private fun isValidate(): Boolean {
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
        } else if (etEmailAddress!!.text.toString() == "") {
            Utils.setErrorOnEditText(etEmailAddress, resources.getString(R.string.warningLoginEmptyEmail))
            return false
        } else if (!FormValidation.isValidEmail(etEmailAddress?.text.toString().trim())) {
            Utils.setErrorOnEditText(etEmailAddress, resources.getString(R.string.warningLoginInvalidEmailAlert))
            return false
        } else if (etPassword!!.text.toString() == "") {
            Utils.setErrorOnEditText(etPassword, resources.getString(R.string.warningEmptyPassword))
            return false
        } else if (!isPasswordValidated) {
            Toast.makeText(requireActivity(), resources.getString(R.string.warningInvalidPassword), Toast.LENGTH_LONG).show()
            return false
        } else if (etConfirmPassword!!.text.toString() == "") {
            Utils.setErrorOnEditText(etConfirmPassword, resources.getString(R.string.warningEmptyConfirmPassword))
            return false
        } else if (!isConfirmPasswordValidated && etConfirmPassword?.text?.toString()?.length!! < 8) {
            Toast.makeText(requireActivity(), resources.getString(R.string.warningInvalidConfirmPassword), Toast.LENGTH_LONG).show()
            return false
        } else if (etPassword?.text?.toString() != etConfirmPassword?.text?.toString()) {
            Toast.makeText(requireActivity(), resources.getString(R.string.warningCOnfirmPassword), Toast.LENGTH_LONG).show()
            return false
        } else if (tvCountry?.text.toString() == "") {
            Toast.makeText(requireActivity(), resources.getString(R.string.enter_country), Toast.LENGTH_LONG).show()
            return false
        } else if (tvCountry?.text.toString().trim() == "United States" || tvCountry?.text.toString().trim() == "USA") {
            val zipcode = etZipCode?.text?.toString()
            if (zipcode == "") {
                Utils.setErrorOnEditText(etZipCode, resources.getString(R.string.warningZip))
                return false
            } else if (etZipCode?.text.toString().trim().length < 5) {
                Utils.setErrorOnEditText(etZipCode, resources.getString(R.string.warningZipLength))
                return false
            }
        }
        // Birth date is checked for every country, since the zip branch above falls through to
        // here when it passes.
        if (etBirthDate!!.text.toString() == "") {
            Toast.makeText(requireActivity(), resources.getString(R.string.enter_your_birthdate), Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    /**
     * The picker gives a 0-based month, so 1 is added and both month and day are zero-padded. For
     * example, month index 2 and day 7 give "-03-07" after the year.
     */
    private fun updateLabel(year: Int, month: Int, day: Int) {
        val monthModified = "" + (month + 1)
        val dayModified = "" + day
        val mDateFormatServices = year.toString() + "-" + (if (month + 1 < 10) "0$monthModified" else monthModified) + "-" + (if (day < 10) "0$dayModified" else dayModified)
        // The padded string is parsed with the DateFormatServices pattern and formatted with
        // DateFormatDisplay, so the field shows the display form while dob keeps the padded form.
        val formattedDateServices: DateFormat = SimpleDateFormat(getString(R.string.DateFormatServices), Locale.US)
        val formattedDateDisplay: DateFormat = SimpleDateFormat(getString(R.string.DateFormatDisplay), Locale.US)
        var conDateServices: Date? = null
        try {
            conDateServices = formattedDateServices.parse(mDateFormatServices)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val mDateDisplay = formattedDateDisplay.format(conDateServices)
        etBirthDate?.setText(mDateDisplay)
        dob = mDateFormatServices
    }

    private fun isContainLetter(password: String): Boolean {
        // The whole string must consist of non-letters to match, so negating it means at least one
        // ASCII letter is present. "12345678" matches and gives false, and an empty string also
        // gives false.
        return !Pattern.matches("[^a-zA-Z]*", password)
    }

    private fun isContainNumber(password: String): Boolean {
        // Same approach for digits: "abcdefgh" matches the non-digit pattern, so it is reported as
        // having no number.
        return !Pattern.matches("[^0-9]*", password)
    }

    /**
     * Called with either field's text. The two fields must also be equal, so checking length,
     * letter and digit on either text gives the same answer. The tick or cross on tvConfirmed
     * follows the result.
     */
    private fun isConfirmPasswordValidated(password: String) {
        if (password.length >= 8 && isContainLetter(password) && isContainNumber(password) && etPassword?.text?.toString() == etConfirmPassword?.text?.toString()) {
            tvConfirmed?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.latest_white_tick, 0, 0, 0)
            tvConfirmed?.setTextColor(resources.getColor(R.color.white))
            isConfirmPasswordValidated = true
        } else {
            tvConfirmed?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.latest_lightwhite_cross, 0, 0, 0)
            tvConfirmed?.setTextColor(resources.getColor(R.color.white_color_fffff_35percent))
            isConfirmPasswordValidated = false
        }
    }

    /**
     * Length counts every character, spaces included. Seven characters show a cross and eight show
     * a tick.
     */
    private fun is8OrMoreCharacters(password: String) {
        val passwordStr = password
        if (passwordStr.length < 8) {
            tv8OrMoreCharacters?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.latest_lightwhite_cross, 0, 0, 0)
            tv8OrMoreCharacters?.setTextColor(resources.getColor(R.color.white_color_fffff_35percent))
            is8OrMoreCharactersValidated = false
        } else {
            tv8OrMoreCharacters?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.latest_white_tick, 0, 0, 0)
            tv8OrMoreCharacters?.setTextColor(resources.getColor(R.color.white))
            is8OrMoreCharactersValidated = true
        }
    }

    private fun is1OrMoreLetters(password: String) {
        val passwordStr = password
        if (passwordStr.isEmpty() || !isContainLetter(passwordStr)) {
            tv1OrMoreLetters?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.latest_lightwhite_cross, 0, 0, 0)
            tv1OrMoreLetters?.setTextColor(resources.getColor(R.color.white_color_fffff_35percent))
            is1OrMoreLettersValidated = false
        } else {
            tv1OrMoreLetters?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.latest_white_tick, 0, 0, 0)
            tv1OrMoreLetters?.setTextColor(resources.getColor(R.color.white))
            is1OrMoreLettersValidated = true
        }
    }

    private fun is1OrMoreNumbers(password: String) {
        val passwordStr = password
        if (passwordStr.isEmpty() || !isContainNumber(passwordStr)) {
            tv1OrMoreNumbers?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.latest_lightwhite_cross, 0, 0, 0)
            tv1OrMoreNumbers?.setTextColor(resources.getColor(R.color.white_color_fffff_35percent))
            is1OrMoreNumbersValidated = false
        } else {
            tv1OrMoreNumbers?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.latest_white_tick, 0, 0, 0)
            tv1OrMoreNumbers?.setTextColor(resources.getColor(R.color.white))
            is1OrMoreNumbersValidated = true
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position indexes countriesList directly, which relies on data having been built from
        // that list in the same order.
        country = countriesList[position]
        tvCountry?.text = country
        // The zip code is cleared on every country choice, so a zip entered for one country is not
        // carried to another.
        etZipCode?.setText("")
        setZipCodeUI()
        listPopupWindow.dismiss()
    }

    /**
     * Every row gets a fresh map, and each call appends one row to data, so calling it again for
     * the same country adds a duplicate row.
     */
    private fun addCountryItem(aTitle: String, aIconID: Int) {
        val map = HashMap<String, Any>()
        map[TITLE!!] = aTitle
        map[ICON!!] = aIconID
        data.add(map)
    }

    private fun bundleSendToStep2Fragment(): Bundle {
        val mBundle = Bundle()
        mBundle.putString("FirstName", etFirstName?.text.toString())
        mBundle.putString("LastName", etLastName?.text.toString())
        // Only the email is trimmed. Names, password and zip code are passed exactly as typed.
        mBundle.putString("EmailAddress", etEmailAddress?.text.toString().trim())
        mBundle.putString("Password", etPassword?.text.toString())
        mBundle.putString("Country", tvCountry?.text.toString())
        mBundle.putString("ZipCode", etZipCode?.text.toString())
        mBundle.putString("DateOfBirth", dob)
        // When no account is linked, the handle keys are still written, with null values and
        // connectedTM false, so step 2 always finds all three keys.
        if (connectedTM) {
            mBundle.putString("tmHandleId", tmHandleId)
            mBundle.putString("tmHandleEmail", tmHandleEmail)
            mBundle.putBoolean("connectedTM", true)
        } else {
            mBundle.putString("tmHandleId", null)
            mBundle.putString("tmHandleEmail", null)
            mBundle.putBoolean("connectedTM", false)
        }
        return mBundle
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is judged only by whether the returned bundle holds a PRESENCE_DATA entry,
        // whatever the request or result code. That entry must be a PresenceResultModel, or the
        // cast throws.
        if (data?.getBundleExtra("bundle") != null && data?.getBundleExtra("bundle")?.getSerializable(GlobalUtils.PRESENCE_DATA)!=null){
            SSOPreference.getInstance().saveTMData(data?.getBundleExtra("bundle")?.getSerializable(GlobalUtils.PRESENCE_DATA) as PresenceResultModel)
            fillTicketMasterViews(data?.getBundleExtra("bundle")?.getSerializable(GlobalUtils.PRESENCE_DATA) as PresenceResultModel)
        }
        else{
            // Any result without account data unlinks the account, clears the saved session,
            // restores the connect prompt, and empties the name, email, zip and country fields.
            // Passwords and birth date are left as they are.
            connectedTM =false
            SSOPreference.getInstance().clearTMSessionData()
            tvTextChangeWhenSignInFromTicketMaster?.text="Populate details below by connecting your account now, and be ready to view tickets!"
            requireView().findViewById<TextView>(R.id.tvConnectYourTicketMasterAccount).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvTicketmasterConnected).visibility=View.GONE

            etFirstName?.setText("")
            etLastName?.setText("")
            etEmailAddress?.setText("")
            etZipCode?.setText("")
            tvCountry?.setText("")
        }
    }

    /**
     * Each setText here fires the TextWatcher, so the live form check reruns with the filled
     * values. requireView means the view must exist when this is called.
     */
    fun fillTicketMasterViews(presenceDataModel: PresenceResultModel) {
        etFirstName?.setText(presenceDataModel.firstName)
        etLastName?.setText(presenceDataModel.lastName)
        etEmailAddress?.setText(presenceDataModel.email)
        etZipCode?.setText(presenceDataModel.zipCode)
        tvCountry?.setText(presenceDataModel.country)
        // The shared country is updated before setZipCodeUI, which reads it, so the zip layout
        // follows the linked country.
        country = presenceDataModel.country
        setZipCodeUI()
        connectedTM = true
        // The member id and email are kept for bundleSendToStep2Fragment, which passes them on
        // only while connectedTM is true.
        tmHandleId = presenceDataModel.memberId
        tmHandleEmail = presenceDataModel.email
        val textFromStringResources = "You’re signed in with <b>" + presenceDataModel.email + "</b>. Confirm your details below."
        // The email is placed inside bold tags and rendered as HTML, so it shows in bold within
        // the sentence.
        tvTextChangeWhenSignInFromTicketMaster?.text = HtmlCompat.fromHtml(textFromStringResources, HtmlCompat.FROM_HTML_MODE_LEGACY)
        requireView().findViewById<TextView>(R.id.tvConnectYourTicketMasterAccount).visibility=View.GONE
        requireView().findViewById<TextView>(R.id.tvTicketmasterConnected).visibility=View.VISIBLE
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // the edited field is told apart by comparing hash codes of its text
        if (s.hashCode() == etPassword?.text.hashCode()) {
            is8OrMoreCharacters(s.toString())
            is1OrMoreLetters(s.toString())
            is1OrMoreNumbers(s.toString())
            // The password is valid only when all three indicator checks pass. The confirm status
            // is then rechecked because editing the password can make the confirmation match or
            // stop matching.
            isPasswordValidated = is8OrMoreCharactersValidated && is1OrMoreLettersValidated && is1OrMoreNumbersValidated
            isConfirmPasswordValidated(s.toString())
            isFormValidated()
        } else if (s.hashCode() == etConfirmPassword?.text.hashCode()) {
            isConfirmPasswordValidated(s.toString())
            isFormValidated()
        } else {
            // Any other field change only reruns the overall check, which reads every field
            // directly.
            isFormValidated()
        }
    }

    /**
     * Repeats isValidate's rules without messages, using the same two-character name minimum, the
     * same US-only zip rule and a non-empty birth date. The result only sets the flag and styles
     * the Next button.
     */
    private fun isFormValidated() {
        val firstNameStr = etFirstName?.text.toString().trim()
        val lastNameStr = etLastName?.text.toString().trim()
        val emailStr = etEmailAddress?.text.toString().trim()
        val countryStr = tvCountry?.text.toString().trim()
        val birthDate = etBirthDate?.text.toString().trim()
        val zipCodeStr = etZipCode?.text.toString().trim()
        var isZipCodeValidated = false

        // Zip code check only valid for US
        if (countryStr == "United States" || countryStr == "USA") {
            // For a US country, "1234" fails and "12345" passes. Any other country passes whatever
            // the zip field holds.
            isZipCodeValidated = zipCodeStr.length >= 5
        } else {
            isZipCodeValidated = true
        }
        isFormValidated =
            (firstNameStr != "" && firstNameStr.length > 1) && (lastNameStr != "" && lastNameStr.length > 1) && FormValidation.isValidEmail(emailStr) && isPasswordValidated && isConfirmPasswordValidated && countryStr != "" && isZipCodeValidated && birthDate != ""
        if (isFormValidated) {
            btnNext?.alpha = 1.0f
            btnNextLayout?.background = resources.getDrawable(R.drawable.blue_btn_enabled)
        } else {
            btnNext?.alpha = 0.5f
            btnNextLayout?.background = resources.getDrawable(R.drawable.blue_btn_disabled)
        }
    }

    fun closeKeyboard() {
        // this will give us the view
        // which is currently focus
        // in this layout
        try {
            // If the activity is gone, this cast fails, and the exception is caught and printed,
            // so the keyboard simply stays as it is.
            val inputManager = activityV5?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(activityV5?.currentFocus?.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // A screen-view analytics event is reported each time the fragment resumes, including on
        // return from step 2.
        GlobalUtils.reportViewedPJDWithCategory(activityV5, "Create Account Details", "Registration")
    }

    private fun setZipCodeUI() {
        // Reads the shared country rather than tvCountry, so callers must update country before
        // calling this, as onItemClick and fillTicketMasterViews do.
        if (country.trim() == "United States" || country.trim() == "USA") {
            layout_zipcode?.visibility = View.VISIBLE
            tvLabelOptional?.visibility = View.GONE //Optional text view hide
        } else {
            layout_zipcode?.visibility = View.GONE
            tvLabelOptional?.visibility = View.VISIBLE // Optional text view visible
        }
    }

    override fun afterTextChanged(s: Editable?) {}

    /**
     * These are shared by every instance of the fragment and reset by each instance's init block,
     * so only the most recent instance's list and choice are kept.
     */
    companion object {
        lateinit var countriesList: ArrayList<String>
        lateinit var country: String
    }
}
