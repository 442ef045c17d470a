/*
 * Feeds a RecyclerView with timeline items and picks one of three row layouts from each item's
 * type string: header, shot chart or plain event row. setData has to run before layout, because
 * the item count and every bind read dataList. The shot chart row reads a separate ShotChartDTO,
 * splits its shots into two point lists by team id and draws them as two colored scatter series.
 * Plain rows show a description, a clock, an optional score and a team logo looked up through a
 * shared team map. getItemViewType and onBindViewHolder make the same case-insensitive type
 * checks, so each holder cast matches the layout created for that position.
 */
package com.zalverix.mavs.livev2.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.utils.EntryXComparator
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.UpcomingScheduleObject
import com.zalverix.mavs.livev2.dto.livedto.Ag
import com.zalverix.mavs.livev2.dto.livedto.LiveDTO
import com.zalverix.mavs.livev2.dto.shotchartdto.ShotChartDTO
import com.zalverix.mavs.livev2.dto.shotchartdto.ShotChartData
import com.zalverix.mavs.livev2.dto.shotchartdto.XYValue
import com.zalverix.mavs.livev2.viewholders.TimeLineHeaderViewHolder
import com.zalverix.mavs.livev2.viewholders.TimeLineNormalViewHolder
import com.zalverix.mavs.livev2.viewholders.TimeLineShotChartViewHolder
import com.zalverix.mavs.ticketing.services.LogosLoader

import java.util.Collections
import java.util.HashMap

class TimeLineAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    private var mContext: Context? = context
    /**
     * Drives both the row count and the row kinds; it stays null until setData is called.
     */
    private var dataList: ArrayList<Ag?>? = null
    private var shotChartDataList: ArrayList<ShotChartData?>? = null
    private var liveDTO: LiveDTO? = null
    private var shotChartDTO: ShotChartDTO? = null

    /**
     * View type codes returned by getItemViewType and matched again in onCreateViewHolder to
     * choose the layout.
     */
    private val HEADER_ITEM = 1
    private val NORMAL_ITEM = 2
    private val SHOT_CHART_ITEM = 3

    /**
     * Compared with ignoreCase, so "header" and "Header" both select the header row.
     */
    private val HEADER = "HEADER"
    private val SHOT_CHART = "SHOT_CHART"

    private val maxNumberOfLines = 4
    private val numberOfPoints = 12


    /**
     * Replaced by fresh lists on every shot chart bind, so after a bind they hold that bind's
     * points.
     */
    var xyValueHomeDallasTeam: ArrayList<XYValue>? = null
    var xyValueHomeOtherTeam: ArrayList<XYValue>? = null

    /**
     * Only swaps references and does not call notifyDataSetChanged, so the caller must notify the
     * adapter for the list to refresh.
     */
    fun setData(dataList: ArrayList<Ag?>?, liveDTO: LiveDTO, shotChartDataList: ArrayList<ShotChartData?>?, shotChartDTO: ShotChartDTO) {
        this.dataList = dataList
        this.liveDTO = liveDTO
        this.shotChartDataList = shotChartDataList
        this.shotChartDTO = shotChartDTO
    }

    override fun getItemViewType(position: Int): Int {
        // The header check runs first; a null, missing or unrecognised type falls through to
        // NORMAL_ITEM.
        if (dataList?.get(position)?.type?.equals(HEADER, ignoreCase = true) == true) {
            return HEADER_ITEM
        } else if (dataList?.get(position)?.type?.equals(SHOT_CHART, ignoreCase = true) == true) {
            return SHOT_CHART_ITEM
        }
        return NORMAL_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        val inflater = LayoutInflater.from(context)
        if (viewType == SHOT_CHART_ITEM) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            view = inflater.inflate(R.layout.adapter_live_shotchart, parent, false)
            return TimeLineShotChartViewHolder(view)
        } else if (viewType == HEADER_ITEM) {
            view = inflater.inflate(R.layout.adapter_live_header, parent, false)
            return TimeLineHeaderViewHolder(view)
        }

        view = inflater.inflate(R.layout.adapter_live_timeline, parent, false)
        return TimeLineNormalViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // These repeat the getItemViewType checks, so the holder cast matches the layout inflated
        // for this view type; the two type strings differ, so the order of the checks does not
        // change the result.
        if (dataList?.get(position)?.type?.equals(SHOT_CHART, ignoreCase = true) == true) {
            bindShotChartViewHolder(holder as TimeLineShotChartViewHolder, position)
        } else if (dataList?.get(position)?.type?.equals(HEADER, ignoreCase = true) == true) {
            bindHeaderViewHolder(holder as TimeLineHeaderViewHolder, position)
        } else {
            bindNormalViewHolder(holder as TimeLineNormalViewHolder, position)
        }
    }



    private fun bindShotChartViewHolder(viewHolder: TimeLineShotChartViewHolder, i: Int) {

        // The hls value goes on the blue label and the vls value on the red label.
        viewHolder.tvBlueShotTeam?.setText(liveDTO?.data?.g?.hls?.ta)
        viewHolder.tvRedShotTeam?.setText(liveDTO?.data?.g?.vls?.ta)

        val drawableRed = context.resources.getDrawable(R.drawable.red_shot)
        val drawableBlue = context.resources.getDrawable(R.drawable.blue_shot)

        // When the lowercased home tn equals the hard-coded name, the blue marker sits on the home
        // label; otherwise the icons swap, so the blue marker follows that team whether it is home
        // or visitor.
        val tn = liveDTO?.data?.g?.hls?.tn?.toLowerCase()
        if ("mavericks" == tn) {
            viewHolder.tvBlueShotTeam?.setCompoundDrawablesWithIntrinsicBounds(drawableBlue, null, null, null)
            viewHolder.tvRedShotTeam?.setCompoundDrawablesWithIntrinsicBounds(drawableRed, null, null, null)
        } else {
            viewHolder.tvBlueShotTeam?.setCompoundDrawablesWithIntrinsicBounds(drawableRed, null, null, null)
            viewHolder.tvRedShotTeam?.setCompoundDrawablesWithIntrinsicBounds(drawableBlue, null, null, null)
        }
        // Parsing or plotting errors are caught here, so the labels and icons above still show.
        try {
            createScatterPlot(viewHolder, i)
        } catch (e: Exception) {
        }

    }



    private fun createScatterPlot(viewHolder: TimeLineShotChartViewHolder, i: Int) {
        // New lists on each call keep points from an earlier bind from piling up.
        xyValueHomeDallasTeam = ArrayList<XYValue>()
        xyValueHomeOtherTeam = ArrayList<XYValue>()
        val numberOfEntry = shotChartDTO!!.data!!.size
        for (k in 0 until numberOfEntry) {
            val xcoord1 = shotChartDTO?.data?.get(k)?.xcoord
            val parseXdouble = xcoord1!!.toDouble()

            val ycoord1 = shotChartDTO?.data?.get(k)?.ycoord
            val parseYdouble = ycoord1!!.toDouble()
            val teamid = shotChartDTO?.data?.get(k)?.teamid
            // Kotlin's nullable equals returns false for a null teamid, so shots without a team id
            // land in the second list.
            if(teamid.equals("6")){
                xyValueHomeDallasTeam?.add(XYValue(parseXdouble, parseYdouble))
            }else{
                xyValueHomeOtherTeam?.add(XYValue(parseXdouble, parseYdouble))
            }
        }
        try {
            val scatterChart = viewHolder.scatterChart
             shotsPopulateOnChart(scatterChart,xyValueHomeDallasTeam!!,xyValueHomeOtherTeam!!)
        } catch (e: java.lang.Exception) {
        }

    }

    private fun bindNormalViewHolder(viewHolder: TimeLineNormalViewHolder, i: Int) {

        // The de and cl values fill the title and clock text.
        viewHolder.tvTitle?.setText(dataList?.get(i)?.de)
        viewHolder.tvTime?.setText(dataList?.get(i)?.cl)

        // The score shows only when both vs and hs are present; INVISIBLE keeps the row's space,
        // so rows without a score keep the same height.
        if (dataList?.get(i)?.vs != null && dataList?.get(i)?.hs != null) {
            viewHolder.linearLayout?.visibility = View.VISIBLE
            viewHolder.tvScoreAwayTeam?.setText(dataList?.get(i)?.vs.toString())
            viewHolder.tvScoreHomeTeam?.setText(dataList?.get(i)?.hs.toString())
        } else {
            viewHolder.linearLayout?.visibility = View.INVISIBLE
        }


        // The tid is looked up through toString, so a null tid searches for the key "null".
        val tid = dataList?.get(i)?.tid

        var teamMap: HashMap<String, String>? = null
        // A failure to get the map is only printed; the map stays null and the logo is hidden
        // below.
        try {
            teamMap = UpcomingScheduleObject.getTeamMap()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (teamMap != null && teamMap.containsKey(tid.toString())) {
            // The non-null assertion relies on the containsKey check above; a key mapped to a null
            // value would throw here.
            val mAbbr = teamMap[tid.toString()]!!

            val mTeamImage = viewHolder.ivImageTeam
            if (mTeamImage != null) {
                // a recycled holder may have hidden the logo for an unknown team
                mTeamImage.visibility = View.VISIBLE
                // Spaces are removed from the mapped value before the logo lookup, so "A B" is
                // looked up as "AB".
                val image: Int = LogosLoader.getInstance().getImage(mAbbr.replace(" ", ""))
                mTeamImage.setImageDrawable(
                        AppCompatResources.getDrawable(context, image))
            }
        }else{
            // No mapping for this tid, so the logo is hidden while still taking up space.
            viewHolder.ivImageTeam?.visibility = View.INVISIBLE
        }

    }

    private fun bindHeaderViewHolder(viewHolder: TimeLineHeaderViewHolder, i: Int) {
        viewHolder.tvHeader?.setText(dataList?.get(i)?.label)
    }

    private fun shotsPopulateOnChart(scatterChart: ScatterChart, xyValueHomeDallasTeam: ArrayList<XYValue>,xyValueHomeOtherTeam: ArrayList<XYValue>) {
        // Makes the chart a static picture: no description, touch, drag, scaling or zoom.
        scatterChart.description.setEnabled(false)
        scatterChart.setDrawGridBackground(false)
        scatterChart.setTouchEnabled(false)
        scatterChart.maxHighlightDistance = 50f
        scatterChart.isDragEnabled = false
        scatterChart.setScaleEnabled(false)
        scatterChart.setPinchZoom(false)
        scatterChart.setAutoScaleMinMaxEnabled(false)
        scatterChart.setScaleEnabled(false)
        scatterChart.setScaleXEnabled(false)
        scatterChart.setScaleYEnabled(false)
        val legend = scatterChart.legend
        legend.isEnabled = false
        val yAxis = scatterChart.axisLeft
        // Only the left axis minimum is fixed at 0, and no axis maximum is set in the code shown.
        yAxis.axisMinimum = 0f
        yAxis.setDrawGridLines(false)
        yAxis.setDrawAxisLine(false)
        yAxis.setDrawLabels(false)
        scatterChart.axisRight.isEnabled = false
        val xAxis = scatterChart.xAxis
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawLabels(false)
// Number of Circles
        val yVals1 = ArrayList<Entry>()
        // Each point becomes a float Entry; the first list feeds set1 and the second feeds set2.
        var i = 0
        while (i < xyValueHomeDallasTeam.size) {
            yVals1.add(Entry(xyValueHomeDallasTeam[i].x.toFloat(),
                    xyValueHomeDallasTeam[i].y.toFloat()))
            i++
        }
        val yVals2 = ArrayList<Entry>()
        var j = 0
        while (j < xyValueHomeOtherTeam.size) {
            yVals2.add(Entry(xyValueHomeOtherTeam[j].x.toFloat(), xyValueHomeOtherTeam[j].y.toFloat()))
            j++
        }
        // The charting library expects each data set's entries in ascending x order, so both lists
        // are sorted before the sets are built.
        Collections.sort(yVals1, EntryXComparator())
        Collections.sort(yVals2, EntryXComparator())
        val set1: ScatterDataSet
        // The label is empty because the legend is disabled above.
        set1 = ScatterDataSet(yVals1, "")
        set1.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
        set1.setDrawValues(false)
        // set1 holds the teamid "6" points and set2 the others, each drawn as a circle of size 22
        // in its own color.
        set1.color = context.resources.getColor(R.color.blue_dallas_team)
        set1.scatterShapeSize = 22f
        val set2: ScatterDataSet
        set2 = ScatterDataSet(yVals2, "")
        set2.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
        set2.setDrawValues(false)
        set2.color = context.resources.getColor(R.color.red_other_team)
        set2.scatterShapeSize = 22f
        val dataSets = ArrayList<ScatterDataSet>()
        dataSets.add(set1) // add the data sets
        dataSets.add(set2) // add the data sets
// create a data object with the datasets
        val data = ScatterData(dataSets)
// set data
        scatterChart.data = data
        // Redraws the chart with the new data.
        scatterChart.invalidate()
    }
}
