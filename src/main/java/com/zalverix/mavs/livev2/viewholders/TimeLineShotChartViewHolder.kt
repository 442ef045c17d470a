/*
 * Caches a shot-chart row's two team label views and its MPAndroidChart ScatterChart, each found
 * by id once per holder, so binding code can fill the chart directly.
 */
package com.zalverix.mavs.livev2.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.ScatterChart
import com.zalverix.mavs.R

class TimeLineShotChartViewHolder (view: View) : RecyclerView.ViewHolder(view) {

    val tvRedShotTeam: TextView = view.findViewById(R.id.tvRedShotTeam)
    val tvBlueShotTeam: TextView = view.findViewById(R.id.tvBlueShotTeam)
    val scatterChart: ScatterChart =  view.findViewById(R.id.scatterChart)
}
