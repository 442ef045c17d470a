/*
 * Registration step that collects a date of birth. Tapping the field opens a DatePickerDialog
 * whose latest selectable day is 18 years before today. updateLabel turns the pick into text in
 * the display format and into a copy in the service format, stores both and colours Next white.
 * Next requires non-empty field text, then starts TMActivity with the registration flag and
 * dobForServer as the "dob" extra.
 */
package com.zalverix.mavs.signupactivity

import acm.zalverix.com.tixanalytics.TixAnalytics
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zalverix.mavs.GlobalConstants
import com.zalverix.mavs.R
import com.zalverix.mavs.TicketMasterSDK.TMActivity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SelectDOBActivity : AppCompatActivity() {

    /**
     * dob holds the year-month-day string built in updateLabel. dobForServer holds the same day in
     * the service format. Both stay null until a date is picked.
     */
    private var dob : String ?= null
    private var dobForServer : String ?= null
    private var etDOB : EditText ?= null
    private var tvNext : TextView ?= null
    private var tvBack : TextView ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_d_o_b)

        init()
        initDOB()
        // Only greys the text. isEnabled is left unchanged, so Next still takes taps and relies on
        // the empty check in its listener.
        disableButton()
        clickListener()
    }

    private fun clickListener() {
        tvBack?.setOnClickListener {
            finish()
        }
        tvNext?.setOnClickListener {
            // This local shadows the dob field. The check reads the text shown in the field, not
            // the stored dates.
            var dob = etDOB?.text?.toString()
            if (dob.isNullOrEmpty()) {
                Toast.makeText(applicationContext, "Please enter your Date of Birth",Toast.LENGTH_LONG).show()
                etDOB?.error = "Please enter your Date of Birth"
            } else {
              callPresenceSDK()
            }
        }
    }

    private fun callPresenceSDK() {
        TixAnalytics.sharedInstance().reportViewEvent(getString(R.string.ANALYTICS_VIEW_REGISTRATION_PRESENCE))

        // to start presence SDK
        val intent = Intent(applicationContext, TMActivity::class.java)
        intent.putExtra(GlobalConstants.IS_ROUTE_FROM_REGISTRATION,true)
        intent.putExtra("dob", dobForServer)
        startActivity(intent)
    }

    private fun init() {
        tvBack = findViewById(R.id.tvBack)
        tvNext = findViewById(R.id.tvSave)
        etDOB = findViewById(R.id.etDOB)
    }

    private fun initDOB() {
        // date picker dialog
        val dpd = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            updateLabel(year, monthOfYear, dayOfMonth)
        }

        etDOB?.setOnClickListener {
            // The dialog opens on today's date, and the same calendar is then moved back 18 years
            // to become the maximum date.
            val calendar: Calendar = Calendar.getInstance()
            val year: Int = calendar.get(Calendar.YEAR)
            val month: Int = calendar.get(Calendar.MONTH)
            val day: Int = calendar.get(Calendar.DAY_OF_MONTH)

            // If today is day d of month m in year Y, the latest selectable day is day d of month
            // m in Y-18. Calendar is lenient by default, so a 29 February in a non-leap year rolls
            // to 1 March.
            calendar.set(year-18,month,day)

            val datePickerDialog =
                    DatePickerDialog(this@SelectDOBActivity, R.style.my_dialog_theme, dpd, year, month, day)
            val mDatePickerDialog: DatePicker? = datePickerDialog.getDatePicker()
            if (mDatePickerDialog != null) {
                mDatePickerDialog.maxDate = calendar.getTimeInMillis()
            }
            datePickerDialog.show()
        }
    }

    private fun updateLabel(year: Int, month: Int, dayOfMonth: Int) {
        var monthDate = ""
        var dayOfMonthLabel = ""
        // The picker's month is zero-based, hence +1. Month 2 and day 5 give "03" and "05", so the
        // built string is "Y-03-05".
        if (month + 1 < 10) {
            monthDate = "0" + (month + 1 )
        } else {
            monthDate = "" + (month + 1)
        }
        if (dayOfMonth < 10) {
            dayOfMonthLabel = "0" + (dayOfMonth)
        } else {
            dayOfMonthLabel = "" + (dayOfMonth)
        }
        val myFormat = getString(R.string.DateFormatServices)
        val inputDateFormat = getString(R.string.DateFormatServices)
        val dbDateFormat = getString(R.string.dateFormatToSendDOBToService)
        val displayDateFormat = getString(R.string.DateFormatDisplay)
        // Parsing and the service format use Locale.US so digits read the same on any device. The
        // display format follows the device locale.
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        val sdfForView = SimpleDateFormat(inputDateFormat, Locale.US)
        val formatForService = SimpleDateFormat(dbDateFormat, Locale.US)
        val sdfDisplay = SimpleDateFormat(displayDateFormat, Locale.getDefault())
        val date = "" + year + "-" + monthDate + "-" + dayOfMonthLabel
        // Parsing succeeds only if the DateFormatServices pattern matches the "Y-MM-dd" string
        // built above. On ParseException the trace is printed and currentDate becomes null.
        val currentDate = try {
            sdf.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
        var dateFormatForDOBToServer = formatForService.format(currentDate)
        var convertedDate = sdfDisplay.format(currentDate)
        etDOB?.setText(convertedDate)
        enableButton()
        dob = date
        dobForServer = dateFormatForDOBToServer
        etDOB?.error = null
    }

    override fun onResume() {
        super.onResume()
        // Reported in onResume, so it fires on every return to the foreground, including coming
        // back from TMActivity.
        TixAnalytics.sharedInstance().reportViewEvent(getString(R.string.ANALYTICS_VIEW_REGISTRATION_DOB))
    }

    private fun disableButton() {
        tvNext?.setTextColor(resources.getColor(R.color.grayCheckout))
    }

    private fun enableButton() {
        tvNext?.setTextColor(resources.getColor(R.color.white))
        // Sets isEnabled explicitly, which disableButton never clears.
        tvNext?.isEnabled = true
    }
}
