/*
 * Shows the primary providers as a scrolling list in which each row shows the provider's image and
 * falls back to its display name. Binding a row asks AuthPickerCoordinator.delegate for an image
 * URL, and Picasso then loads that URL into the row's ImageView. Because holders are recycled,
 * each holder's tag records the provider it currently shows. The async callbacks drop any result
 * whose provider no longer matches that tag. Tapping a row starts DarkphaseActivity or
 * SelectingProviderActivity and then finishes the hosting picker activity.
 */
package com.valdano.top.auth.picker

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.valdano.top.auth.model.Provider
import com.valdano.top.auth.model.ProviderImageColor
import com.valdano.top.auth.model.ProviderImageContext
import com.valdano.top.auth.model.ProviderImageRequest

class PrimaryPickerAdapter(private val activity: PrimaryPickerActivity, private val primaryProviderList: ArrayList<Provider>) : RecyclerView.Adapter<PrimaryPickerAdapter.ViewHolder>() {
    companion object {
        private val TAG: String = PrimaryPickerAdapter::class.java.simpleName
    }
    /**
     * Holds only the inflated root, and the image and name child views are looked up again on
     * every bind.
     */
    class ViewHolder(val layout: ConstraintLayout): RecyclerView.ViewHolder(layout)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrimaryPickerAdapter.ViewHolder {
        val base = LayoutInflater.from(parent.context).inflate(R.layout.primary_picker_image_layout, parent, false)
        val constraintLayout = base as ConstraintLayout
        /**
         * Lets the row take focus as well as clicks.
         */
        constraintLayout.isFocusable = true
        return ViewHolder(constraintLayout)
    }

    override fun onBindViewHolder(holder: PrimaryPickerAdapter.ViewHolder, position: Int) {
        val primaryProvider = primaryProviderList[position]
        // Gives the row an accessible label even while no text is shown.
        holder.layout.contentDescription = primaryProvider.displayName
        holder.layout.setOnClickListener {
            // A non-null darkphase message decides the route: the message screen replaces provider
            // selection.
            val darkphaseMessage = primaryProvider.darkphase?.message
            if (darkphaseMessage != null) {
                val darkphaseActivityIntent = Intent(activity, DarkphaseActivity::class.java)
                darkphaseActivityIntent.putExtra("DARKPHASE_MESSAGE", darkphaseMessage)
                activity.startActivity(darkphaseActivityIntent)
            } else {
                val selectingProviderActivityIntent = Intent(activity, SelectingProviderActivity::class.java)
                selectingProviderActivityIntent.putExtra("selected_provider", primaryProvider)
                activity.startActivity(selectingProviderActivityIntent)
            }
            // Runs after either branch, so the picker is closed whichever screen opens.
            activity.finish()

        }
        // the display name is only shown when the provider image can't be loaded
        val imageView = holder.layout.findViewById<View>(R.id.primary_picker_image) as ImageView
        val displayName = holder.layout.findViewById<View>(R.id.primary_display_name) as TextView
        // Reset on every bind because a recycled holder may still show the previous provider's
        // name.
        displayName.visibility = View.INVISIBLE
        // The earlier provider's image is dropped as well.
        imageView.setImageDrawable(null)
        // Marks which provider this holder belongs to now, and the callbacks below compare against
        // it by reference.
        holder.layout.tag = primaryProvider

        // Passes 0 for both size values, whereas the remembered-provider screen passes its view's
        // width and height.
        val imageRequest = ProviderImageRequest(primaryProvider.id, ProviderImageContext.PRIMARY, ProviderImageColor.BLACK, 0, 0)
        // With no delegate set, nothing is requested and the row stays blank with its name hidden.
        // In the callback, the tag check drops results that arrive after the holder was rebound,
        // for example after scrolling.
        AuthPickerCoordinator.delegate?.buildImageURL(imageRequest) { result ->
            if (holder.layout.tag !== primaryProvider) return@buildImageURL
            // When no URL can be built, the display name is shown in place of the image.
            if (result.isFailure) {
                displayName.visibility = View.VISIBLE
                displayName.text = primaryProvider.displayName
            }
            if (result.isSuccess) {
                val imageResponse = result.getOrNull()!!
                displayName.visibility = View.INVISIBLE
                // Picasso fetches the image asynchronously, and its callback can also arrive after
                // the holder has been rebound.
                Picasso.get().load(imageResponse.imageURL).into(imageView, object : Callback {
                    override fun onSuccess() {  }
                    override fun onError(e: Exception) {
                        // The same stale-holder guard applies, so a late failure cannot overwrite
                        // another provider's row.
                        if (holder.layout.tag !== primaryProvider) return
                        displayName.visibility = View.VISIBLE
                        displayName.text = primaryProvider.displayName
                        Log.w(TAG, "Failed to load primary provider image: ${imageResponse.imageURL}")
                    }
                })
            }
        }
    }

    /**
     * One row per provider in the list given at construction.
     */
    override fun getItemCount() = primaryProviderList.size
}
