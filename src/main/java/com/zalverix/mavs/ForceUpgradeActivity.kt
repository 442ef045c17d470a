/*
 * Blocks the app until the user opens its store listing. The button first tries the market URI and
 * falls back to the web listing when no app handles that scheme. Either way it then closes every
 * activity in the task. Back presses are ignored, so the screen cannot be dismissed.
 */
package com.zalverix.mavs

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.zalverix.mavs.Util.GlobalUtils

class ForceUpgradeActivity : AppCompatActivity() {

    private var btnOpenPlayStore: Button? = null
    val APP_PACKAGE_NAME = "com.zalverix.mavs"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_force_upgrade)
        initViews()
        clickListeners()
    }

    private fun clickListeners() {
        btnOpenPlayStore?.setOnClickListener {
            try {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$APP_PACKAGE_NAME"))
                )
                // Ends this activity and every activity below it in the same task, so nothing of
                // the previous stack is left to return to.
                finishAffinity()
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$APP_PACKAGE_NAME")
                    )
                )
                finishAffinity()
            }
        }
    }

    private fun initViews() {
        btnOpenPlayStore = findViewById<Button>(R.id.btnOpenPlayStore)

    }

    /**
     * Empty and without a call to super, so the back key does nothing on this screen.
     */
    override fun onBackPressed() {

    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so each resume reports the screen once more.
        reportViewedPJDWithLabel("Force Upgrade", "Upgrade", "Upgrade")
    }

    private fun reportViewedPJDWithLabel(screenName: String, title: String, category: String) {
        GlobalUtils.reportViewedPJDWithoutMapData(this, screenName, title, category)
    }
}
