/*
 * Looks up a video row's title, time, image and play-button views once, when the holder is built,
 * so binding code can set them directly; a missing id makes construction throw.
 */
package com.zalverix.mavs.livev2.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalverix.mavs.R

class LiveVideosViewHolder (view: View) : RecyclerView.ViewHolder(view) {
    val tvTitle: TextView = view.findViewById(R.id.tvTitle)
    val tvContentTime: TextView = view.findViewById(R.id.tvContentTime)
    /**
     * Typed as an ImageView, so image calls, not text calls, apply to it.
     */
    val tvVideoTitle: ImageView = view.findViewById(R.id.tvVideoTitle)
    val ivPlayButton: ImageView = view.findViewById(R.id.ivPlayButton)
}
