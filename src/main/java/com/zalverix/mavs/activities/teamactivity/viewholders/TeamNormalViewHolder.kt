/*
 * Holds a label row and caches its label TextView once, when the holder is built.
 */
package com.zalverix.mavs.activities.teamactivity.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalverix.mavs.R

class TeamNormalViewHolder(view: View) : RecyclerView.ViewHolder(view) {


    val tvTeamLabel = view.findViewById<TextView>(R.id.tvTeamLabel)

}
