/*
 * Offers the user a remembered provider, with the choice to continue with it or to pick another.
 * onCreate calls onUpdate, which wires both buttons and then reads the UIConfiguration extra. Only
 * when that extra is present does it store the configuration and remembered provider, set the
 * toolbar title from the brand, and request the provider image. Both buttons start the next screen
 * and finish this one. The toolbar's up arrow and the back button instead cancel authentication
 * through AuthPickerCoordinator.delegate.
 */
package com.valdano.top.auth.picker

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.valdano.top.auth.model.Provider
import com.valdano.top.auth.model.ProviderImageColor
import com.valdano.top.auth.model.ProviderImageContext
import com.valdano.top.auth.model.ProviderImageRequest
import com.valdano.top.auth.model.UIConfiguration

class RememberedProviderActivity : AppCompatActivity() {

    /**
     * Stays null when the intent carries no configuration, and is then forwarded as a null extra.
     */
    private var uiConfig: UIConfiguration? = null
    /**
     * Assigned only from the configuration extra in onUpdate, and the continue button reads it.
     */
    private lateinit var rememberedProvider: Provider
    private lateinit var providerImageView: ImageView
    private lateinit var toolbarTextView: TextView
    private lateinit var notMyProviderButton: Button
    private lateinit var continueToLoginButton: Button

    companion object {
        private val TAG: String = RememberedProviderActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_remembered_provider)

        onUpdate()
    }

    /**
     * Hides the default action bar title and writes the text into the toolbar's own TextView.
     */
    private fun addActionbarTitle(title: String) {
        val myToolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(myToolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowCustomEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The up arrow ends the whole authentication flow rather than going back to an earlier
        // screen.
        myToolbar.setNavigationOnClickListener {
            AuthPickerCoordinator.delegate?.cancelAuthentication()
            finish()
        }

        toolbarTextView = findViewById<TextView>(R.id.toolbar_title)
        toolbarTextView.text = title
    }

    /**
     * Back also cancels authentication before the default handling closes the activity.
     */
    override fun onBackPressed() {
        AuthPickerCoordinator.delegate?.cancelAuthentication()
        super.onBackPressed()
    }

    private fun onUpdate() {
        notMyProviderButton = findViewById<Button>(R.id.showProvidersButton)
        continueToLoginButton = findViewById<Button>(R.id.loginButton)

        // Reopens the full picker with the same configuration that opened this screen.
        notMyProviderButton.setOnClickListener {
            Log.d(TAG, "presentPicker: $uiConfig")
            val intent = Intent(this, PrimaryPickerActivity::class.java)
            intent.putExtra("ui_configuration", uiConfig)
            startActivity(intent)
            finish()
        }

        continueToLoginButton.setOnClickListener {
            val intent = Intent(this, SelectingProviderActivity::class.java)
            intent.putExtra("selected_provider", rememberedProvider)
            startActivity(intent)
            finish()
        }

        // The safe cast yields null when the extra is missing or of another type, and then the
        // title and image are skipped.
        val config = intent.getSerializableExtra("ui_configuration") as? UIConfiguration
        if (config != null) {
            uiConfig = config
            // The cast throws if rememberedProvider is null or not a Provider.
            rememberedProvider = config.rememberedProvider as Provider
            addActionbarTitle(config.mvpdConfiguration.brand)
            displayRememberedProviderImage()
        }
    }

    private fun displayRememberedProviderImage() {
        providerImageView = findViewById<ImageView>(R.id.providerImageView)
        // This runs from onCreate, before the first layout pass, so both sizes are 0 at this
        // point.
        val imageWidth = providerImageView.width
        val imageHeight = providerImageView.height

        val imageRequest = ProviderImageRequest(rememberedProvider.id, ProviderImageContext.COBRANDING, ProviderImageColor.BLACK, imageWidth, imageHeight)
        // A failure is only logged, and unlike the picker rows no display-name text is shown in
        // its place.
        AuthPickerCoordinator.delegate?.buildImageURL(imageRequest) { result ->
            if (result.exceptionOrNull() != null) {
                Log.d(TAG, result.exceptionOrNull().toString())
            }
            if (result.isSuccess) {
                val imageResponse = result.getOrNull()!!
                // A Picasso load error is logged with the URL and leaves the view empty.
                Picasso.get().load(imageResponse.imageURL).into(providerImageView, object : Callback {
                    override fun onSuccess() {
                    }
                    override fun onError(e: Exception) {
                        Log.w(TAG, "Failed to load primary provider image: ${imageResponse.imageURL}")
                    }
                })
            }
        }
    }
}
