/*
 * Shows the game timeline as a vertical list whose first row is a shot-chart placeholder followed
 * by the ag entries, with shot chart data kept in a separate list for the adapter. The adapter
 * survives view recreation, while each onCreateView makes a new data list and layout manager and
 * sets isNewInstanceCreated so the next fill binds them to the new RecyclerView. The observer on
 * the activity-scoped LiveViewModel clears and refills both lists on each successfully parsed
 * emission, binding the adapter the first time and only notifying it afterwards. onPause and
 * onStop remove the view model's service handler.
 */
package com.zalverix.mavs.livev2.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.UpcomingScheduleObject
import com.zalverix.mavs.activities.scheduleactivity.scheduleDTO.ScheduleData
import com.zalverix.mavs.livev2.LiveGameHost
import com.zalverix.mavs.livev2.LiveViewModel
import com.zalverix.mavs.livev2.adapters.TimeLineAdapter
import com.zalverix.mavs.livev2.dto.livedto.Ag
import com.zalverix.mavs.livev2.dto.livedto.LiveDTO
import com.zalverix.mavs.livev2.dto.shotchartdto.ShotChartDTO
import com.zalverix.mavs.livev2.dto.shotchartdto.ShotChartData

class TimelineFragment : Fragment() {

    private var gameDayLive : LiveGameHost ?= null
    private var scheduleObject : ScheduleData?=null
    private var liveRecyclerAdapter : TimeLineAdapter?=null
    private var layoutManager : LinearLayoutManager?=null
    private var rvTimeline: RecyclerView?=null
    private var liveDTO: LiveDTO ?= null
    private var timelineDataList : ArrayList<Ag?>?= null
    private lateinit var liveViewModel: LiveViewModel
    /**
     * True while the current view still needs setData and adapter binding; cleared only after a
     * fill that gets past the binding step.
     */
    private var isNewInstanceCreated= false
    private var shotChartDTO : ShotChartDTO ?= null
    private var shotChartDataList : ArrayList<ShotChartData?> ?= ArrayList()
    override fun onAttach(context: Context) {
        super.onAttach(context)
        gameDayLive = activity as LiveGameHost?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        liveViewModel = ViewModelProviders.of(requireActivity()).get(LiveViewModel::class.java)
        // Creates the adapter once per fragment; the null checks in initAdapter stop later calls
        // from replacing it.
        initAdapter()

        isNewInstanceCreated=true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_timeline, container, false)
        init(view)

        timelineDataList = ArrayList()
        isNewInstanceCreated = true
        // A LinearLayoutManager already attached to the old RecyclerView cannot be attached to
        // another one, so it is dropped here and initAdapter builds a new one.
        layoutManager = null
        initAdapter()
        scheduleObject = UpcomingScheduleObject.getScheduleData()

        initObservers()
        // The !! throws NullPointerException if the host is missing or its gameId is null.
        liveViewModel.callLiveService(false, gameDayLive?.gameId!!, "TimeLine", null)

        return view
    }

    private fun initAdapter() {
        if (liveRecyclerAdapter === null) {
            liveRecyclerAdapter = TimeLineAdapter(requireActivity())
        }
        if (layoutManager === null) {
            layoutManager = LinearLayoutManager(
                requireActivity(),
                LinearLayoutManager.VERTICAL, false
            )
        }
    }

    private fun initObservers() {
        liveViewModel.initLiveObservable().observe(viewLifecycleOwner, { liveDto ->
            if (liveDto.isDataParsedSuccessfully) {
                this.liveDTO = liveDto
                // Both lists are cleared in place so the adapter, which holds these same instances
                // after setData, sees the new contents.
                timelineDataList?.clear()
                shotChartDataList?.clear()

                shotChartDTO  = liveDTO?.shotChartDTO
                // A null ag list or a null shotChartDTO throws inside the fill; the exception is
                // logged and the adapter is told the list has changed.
                try {
                    fillTimelineViews()
                } catch (e: Exception) {
                    e.printStackTrace()
                    liveRecyclerAdapter?.notifyDataSetChanged()
                }
                Log.d("LIVE_OBSERVER", "TIMELINE")
            }
        })
    }

    private fun fillTimelineViews() {

        val shotChart : List<ShotChartData>? =  shotChartDTO?.data
        val list = liveDTO?.data?.ag as ArrayList<Ag>
        // Added after the clear, so it sits at index 0; with three ag entries the list ends up
        // with four items, the placeholder first.
        addShotChartItemInDataList(timelineDataList!!)

        // A null or empty shot chart leaves shotChartDataList empty, but the placeholder row has
        // still been added.
        if(shotChart!=null && shotChart.isNotEmpty()){
            var length = shotChart.size
            for (i in 0 until length) {
                shotChartDataList?.add(shotChart[i])
            }
        }
        run {
            var length = list.size
            for (i in 0 until length) {
                timelineDataList?.add(list[i])
            }
        }

        if (isNewInstanceCreated) {
            // Later emissions change timelineDataList in place and only notify the adapter, so this
            // list instance is passed just once.
            liveRecyclerAdapter?.setData(timelineDataList,liveDTO!!,shotChartDataList,shotChartDTO!!)
            rvTimeline?.layoutManager = layoutManager
            rvTimeline?.adapter = liveRecyclerAdapter
        } else {
            liveRecyclerAdapter?.notifyDataSetChanged()
        }

        // Not reached if the !! on shotChartDTO throws, so the flag stays true and a later
        // emission retries the binding.
        isNewInstanceCreated = false

    }

    // Inserts a placeholder entry at the top so the adapter renders the shot chart first
    private fun addShotChartItemInDataList(timelineArrayList : ArrayList<Ag?>){
        var item = Ag()
        item.type = "SHOT_CHART"
        timelineArrayList.add(0,item)
    }


    override fun onDestroy() {
        super.onDestroy()
        if(layoutManager!=null){
            layoutManager=null
        }
    }


    private fun init(view: View) {
        rvTimeline =view.findViewById(R.id.rvTimeline)
    }

    /**
     * Only stores the DTO; the next successful emission overwrites it before any fill reads it.
     */
    fun setDataToFragment(liveDTO: LiveDTO) {
        this.liveDTO = liveDTO
        Log.d("DATA_FROM_OBS", "Timeline")
    }

    override fun onPause() {
        super.onPause()
        // Nothing requests data again on resume; in this fragment only onCreateView calls
        // callLiveService.
        liveViewModel.removeLiveServiceHandler()
    }

    override fun onStop() {
        super.onStop()
        liveViewModel.removeLiveServiceHandler()
    }

}
