/*
 * Caches the header text view of a timeline row, looked up once by the tvHeader id.
 */
package com.zalverix.mavs.livev2.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalverix.mavs.R

class TimeLineHeaderViewHolder (view: View) : RecyclerView.ViewHolder(view) {
    val tvHeader: TextView = view.findViewById(R.id.tvHeader)
}
