/*
 * Shows a maintenance dialog as soon as the screen is created. The dialog cannot be cancelled, its
 * only button closes all activities in the task, and back presses are ignored, so that button is
 * the only way out.
 */
package com.zalverix.mavs

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

class ServerMaintenanceActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_server_maintenance)
        displayServerMaintenanceAlertDialog()
    }

    private fun displayServerMaintenanceAlertDialog() {
        val alertDialog: AlertDialog = AlertDialog.Builder(this).create()
        alertDialog.setTitle("We Apologize")
        alertDialog.setMessage("We're experiencing some technical difficulties. Please try again later.")
        alertDialog.setButton(
            AlertDialog.BUTTON_POSITIVE, "OK",
            { dialog, which ->
                Log.d("ServerDown", "Yes")
                finishAffinity()
            })

        alertDialog.setCancelable(false)
        // Skips showing when the activity is already closing, so no dialog is attached to a window
        // that is going away.
        if (!isFinishing)
            alertDialog.show()
    }

    override fun onBackPressed() {

    }
}
