package com.selvario.pushsdk.views

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

open class PushSDKRootActivity : AppCompatActivity() {
    private var viewModel: VideoPlayViewModel? = null

    internal fun getViewModel(): VideoPlayViewModel? = viewModel

    /* functionality to handle direct intent (back to app) */
    internal fun goBackToMainApp() {
        // The launch intent is null when the package has no launcher activity. In that case this
        // activity only finishes.
        val intent = packageManager.getLaunchIntentForPackage(packageName)
        if (intent != null) {
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // CLEAR_TOP with SINGLE_TOP brings the existing launcher instance to the front rather
            // than stacking a new one.
            intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent)
        } else {
            finish()
        }
    }

}
