/*
 * Caches a timeline event row's team image, time, title, home and away score texts, and a
 * container layout, each found by id once when the holder is built.
 */
package com.zalverix.mavs.livev2.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalverix.mavs.R

class TimeLineNormalViewHolder (view: View) : RecyclerView.ViewHolder(view) {
    val ivImageTeam: ImageView = view.findViewById(R.id.ivImageTeam)
    val tvTime: TextView = view.findViewById(R.id.tvTime)
    val tvTitle: TextView = view.findViewById(R.id.tvTitle)
    val tvScoreHomeTeam: TextView = view.findViewById(R.id.tvScoreHomeTeam)
    val tvScoreAwayTeam: TextView = view.findViewById(R.id.tvScoreAwayTeam)
    /**
     * The view with this id must be a LinearLayout or a subclass, or construction fails.
     */
    val linearLayout: LinearLayout = view.findViewById(R.id.linearLayout)
}
