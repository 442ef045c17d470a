/*
 * Holds a header row and looks up its TextView once, when the holder is built.
 */
package com.zalverix.mavs.activities.teamactivity.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalverix.mavs.R

class TeamHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {


    val tvTeamHeader = view.findViewById<TextView>(R.id.tvTeamHeader)
}
