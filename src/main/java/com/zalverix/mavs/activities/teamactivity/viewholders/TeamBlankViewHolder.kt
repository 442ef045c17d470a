/*
 * Holds an empty spacer row that needs no view lookups.
 */
package com.zalverix.mavs.activities.teamactivity.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class TeamBlankViewHolder(view: View) : RecyclerView.ViewHolder(view)
