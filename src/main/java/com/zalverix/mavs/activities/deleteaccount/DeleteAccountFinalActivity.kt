/*
 * Shows the last screen of account deletion, whose only way forward is the continue button that
 * hands off to GlobalUtils.startHomeActivity with an account route. onCreate inflates the layout,
 * then init binds the button, then onClickListeners attaches the handler, so the listener is set
 * only after the reference exists.
 */
package com.zalverix.mavs.activities.deleteaccount

import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import com.zalverix.mavs.R
import com.zalverix.mavs.Util.GlobalUtils

class DeleteAccountFinalActivity : AppCompatActivity() {

    /**
     * Stays null until init runs; the safe call in onClickListeners then skips wiring if the
     * layout lacks this id.
     */
    private var btnContinue: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deleteaccount_deleted)
        init()
        onClickListeners()
    }

    /*
        Initializing button
     */
    private fun init() {
        btnContinue = findViewById(R.id.btnContinue)
    }

    /*
        Performing click listeners on continue button
     */
    private fun onClickListeners() {

        btnContinue?.setOnClickListener {
            launchProfileActivity()
        }

    }

    /*
    launching profile screen
     **/
    private fun launchProfileActivity() {
        GlobalUtils.startHomeActivity(this, "ROUTE_TO_ACCOUNT_LAUNCH", true, true)
    }

    /* Overridden so that back navigation is disabled */
    override fun onBackPressed() {
    }
}
