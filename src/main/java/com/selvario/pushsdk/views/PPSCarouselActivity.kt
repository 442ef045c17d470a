package com.selvario.pushsdk.views

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.selvario.pushsdk.PushSDK
import com.selvario.pushsdk.R

/**
 * This activity presents a locally-stored carousel gallery of images.
 */
class PPSCarouselActivity : AppCompatActivity() {

    private var viewModel: CarouselActivityModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pps_activity_carousel)

        // Must exist before onNewIntent below, which passes the launch id to it.
        viewModel = CarouselActivityModel(application)

        // Manually call onNewIntent method so the launching intent's content gets loaded
        onNewIntent(intent)

        // Callback to fill UI elements with image content after asynchronous data is loaded
        viewModel?.contentsLoaded?.observe(this, {
            // Fires once the background load posts true, drawing the first item.
            if (it) updateImage()
        })

        // Add event listener for the left button
        findViewById<ImageButton>(R.id.leftButton).setOnClickListener {
            viewModel?.decrementIndex()
            updateImage()
        }

        // Add event listener for the right button
        findViewById<ImageButton>(R.id.rightButton).setOnClickListener {
            viewModel?.incrementIndex()
            updateImage()
        }

        // Add event listener for selecting the ImageView element
        findViewById<ImageView>(R.id.carouselImageView).setOnClickListener {

            // Each click observes a new LiveData that already holds the resolved URL, so the view
            // intent starts immediately.
            viewModel?.onImageClicked()?.observe(this, { urlToOpen ->

                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(urlToOpen)
                startActivity(intent)

            })

        }

        // Add event listener for the close button
        findViewById<ImageButton>(R.id.close_button).setOnClickListener {
            viewModel?.clearContents() // Ensure that stale data is nullified for the next creation of carousel activity
            finish()
        }

        // Usually runs before loading finishes, so the URL may still be null; the contentsLoaded
        // observer redraws later.
        updateImage()

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        intent?.let {

            // Grab payload object from the new intent before fully generating the activity
            val extras: Bundle? = intent.extras
            extras?.let {

                // Intents without a "PPContentId" string leave the current content and the global
                // id unchanged.
                if (extras.containsKey("PPContentId")) {
                    val newId = extras.getString("PPContentId")

                    newId?.let { id ->

                        // Sets current ID string globally
                        PushSDK.currentItemId = id

                        // Loads the data that corresponds with the current carousel activity
                        viewModel?.loadContent(id)

                    }

                }

            }

        }

    }

    override fun onPostResume() {
        super.onPostResume()
        updateImage() // Update metadata regarding images upon resuming from backgrounded state
    }

    fun updateImage() {

        // Reads the item at the current index at call time; the navigation buttons call this after
        // changing the index.
        viewModel?.loadImage()?.observe(this, { url ->

            Glide.with(this)
                .load(url)
                .into(findViewById<ImageView>(R.id.carouselImageView))

        })

    }

}
