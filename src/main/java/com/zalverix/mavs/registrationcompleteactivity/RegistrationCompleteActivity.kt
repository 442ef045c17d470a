/*
 * Last registration screen: greets the signed-in user by first name, reports a view event, and
 * offers one button back to home. Back is swallowed, so that button is the only way out. The
 * button reports a tap event and starts HomeActivityV2 with flags that bring it to the top of its
 * task.
 */
package com.zalverix.mavs.registrationcompleteactivity

import acm.zalverix.com.tixanalytics.TixAnalytics
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zalverix.mavs.R
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2
import com.zalverix.mavs.sso.util.Transform.SSOPreference

class RegistrationCompleteActivity : AppCompatActivity() {

    private var tvUserName : TextView ?= null
    private var btnReturnHome : Button ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration_completed)

        init()
        clickListeners()

        // to display current logged in user name
        val logInUser = SSOPreference.getInstance().profileObject?.data
        val firstName = logInUser?.getFirstName()

        // With a null firstName the template prints the text "null," rather than leaving the label
        // empty.
        tvUserName?.text = "$firstName,"

        TixAnalytics.sharedInstance().reportViewEvent(getString(R.string.ANALYTIC_VIEW_REGISTRATION_FINAL))
    }


    private fun clickListeners() {
        btnReturnHome?.setOnClickListener {
            TixAnalytics.sharedInstance().reportTapEvent(getString(R.string.ANALYTICS_TAP_RETURN_HOME), getString(
                R.string.ANALYTIC_VIEW_REGISTRATION_FINAL))
            startHomeActivity()
        }
    }

    private fun startHomeActivity() {
        val intent = Intent(applicationContext, HomeActivityV2::class.java)
        // CLEAR_TOP removes any activities above an existing HomeActivityV2 in its task.
        // NO_HISTORY keeps that home instance out of history once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        startActivity(intent)
    }

    /**
     * Not calling super stops the default handling from finishing this screen.
     */
    override fun onBackPressed() {
        // Functionality to override back press and disable it
    }

    private fun init() {
        tvUserName = findViewById(R.id.tvUserName)
        btnReturnHome = findViewById(R.id.btnReturnHome)
    }

}
