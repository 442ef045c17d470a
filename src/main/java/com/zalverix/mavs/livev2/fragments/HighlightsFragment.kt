/*
 * Shows the highlight videos of the host's game as a vertical list and lets the user open or clear
 * a highlights filter. onCreateView binds the views, builds the adapter and layout manager,
 * observes the activity-scoped LiveViewModel and then requests the "Highlights" data for the
 * host's gameId. Each successfully parsed emission either refills dataList from the lg entries and
 * rebinds the list, or shows the empty-state text while nothing has been shown yet. The cancel
 * button hides the filter summary, resets the host's filter and requests the data again, and
 * onPause and onStop remove the view model's service handler.
 */
package com.zalverix.mavs.livev2.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.UpcomingScheduleObject
import com.zalverix.mavs.activities.scheduleactivity.scheduleDTO.ScheduleData
import com.zalverix.mavs.highlightsfilter.interfaces.OnVideoItemClickListener
import com.zalverix.mavs.livev2.LiveGameHost
import com.zalverix.mavs.livev2.LiveViewModel
import com.zalverix.mavs.livev2.adapters.LiveVideosAdapter
import com.zalverix.mavs.livev2.dto.livedto.LiveDTO
import com.zalverix.mavs.livev2.dto.livedto.Lg

class HighlightsFragment : Fragment(), OnVideoItemClickListener {

    /**
     * Set in onAttach, where the cast throws ClassCastException if the activity does not implement
     * LiveGameHost.
     */
    private var gameDayLive : LiveGameHost ?= null
    private var scheduleObject : ScheduleData?=null
    private var liveRecyclerAdapter : LiveVideosAdapter ?= null
    private var layoutManager : LinearLayoutManager?=null
    private var rvHighlights: RecyclerView?=null
    private var tvShowing : TextView?=null
    private var ivCancel : ImageView?=null
    private var liveDTO: LiveDTO ?= null
    private var dataList : ArrayList<Lg> ?= null
    private var filterLayout: LinearLayout?=null
    private var gameHighlightsFilterLayout: View?=null
    private var showingFilterDataLayout: View?=null
    private var tvNoHighlightsAvailable: TextView?=null
    /**
     * Becomes true after the first fill and nothing here sets it back, so later empty emissions
     * leave the last list on screen.
     */
    private var isDataAlreadyLoadedInView =false
    private var liveGameURL : String ?= ""
    private var gameId: String= ""
    private lateinit var liveViewModel: LiveViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is a live game screen, GameDayLive or GameDayLiveV2.
        gameDayLive = activity as LiveGameHost?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity rather than the fragment, so every fragment of that activity that
        // asks for LiveViewModel gets this same instance and its observable.
        liveViewModel = ViewModelProviders.of(requireActivity()).get(LiveViewModel::class.java)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_highlights, container, false)
        init(view)
        initAdapter()
        clickListeners()
        scheduleObject = UpcomingScheduleObject.getScheduleData()
        dataList = ArrayList<Lg>()


        initObservers()
        // The !! throws NullPointerException if the host is missing or its gameId is null.
        liveViewModel.callLiveService(false, gameDayLive?.gameId!!, "Highlights", null)

        return view
    }

    private fun init(view: View) {
        filterLayout=view.findViewById(R.id.filterLayout)
        tvShowing = view.findViewById(R.id.tvShowing)
        rvHighlights = view.findViewById(R.id.rvHighlights)
        tvNoHighlightsAvailable = view.findViewById(R.id.tvNoHighlightsAvailable)
        ivCancel = view.findViewById(R.id.ivCancel)
        gameHighlightsFilterLayout = view.findViewById(R.id.gameHighlightsFilterLayout)
        showingFilterDataLayout = view.findViewById(R.id.showingFilterDataLayout)
    }

    private fun initObservers() {
        liveViewModel.initLiveObservable().observe(viewLifecycleOwner, { liveDto ->
            if (liveDto.isDataParsedSuccessfully) {
                this.liveDTO = liveDto
                // The size!! cannot throw here because the checks before it have already ruled out
                // a null data and a null lg.
                if (liveDTO?.data != null && liveDTO?.data?.lg != null
                    && liveDTO?.data?.lg?.size!! > 0
                ) {
                    // Clearing first makes each emission replace the shown items instead of
                    // appending to them, while the adapter keeps receiving the same dataList
                    // instance.
                    dataList?.clear()
                    fillHighlightsViews()
                    tvNoHighlightsAvailable?.visibility = View.GONE
                    gameHighlightsFilterLayout?.visibility = View.VISIBLE
                } else if (!isDataAlreadyLoadedInView) {
                    // Only show the empty state if nothing has been displayed yet
                    tvNoHighlightsAvailable?.visibility = View.VISIBLE
                    gameHighlightsFilterLayout?.visibility = View.GONE
                }
                Log.d("LIVE_OBSERVER", "HIGHLIGHTS")
            }
            // Runs on every emission, parsed or not, which ends the loading animation that the
            // cancel button starts.
            gameDayLive?.hideLoadingAnimation()
        })
    }

    private fun fillHighlightsViews() {
        // The caller has already checked that lg is non-null and non-empty; for example three lg
        // entries give a three-item dataList.
        val list = liveDTO?.data?.lg as ArrayList<Lg>
        val length = list.size
        for (i in 0 until length) {
            dataList?.add(list[i])
        }
        // The layout manager and adapter are reattached on every fill, not only the first one.
        liveRecyclerAdapter?.setData(dataList, gameDayLive?.headingTitle)
        rvHighlights?.layoutManager = layoutManager
        rvHighlights?.adapter = liveRecyclerAdapter
        isDataAlreadyLoadedInView = true
    }

    private fun initAdapter() {
        liveRecyclerAdapter = LiveVideosAdapter(requireActivity(), this)
        layoutManager = LinearLayoutManager(requireActivity(),
            LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Only stores the DTO; nothing is redrawn, and the next successful emission overwrites it.
     */
    fun setDataToFragment(liveDTO: LiveDTO) {
        this.liveDTO = liveDTO
        Log.d("DATA_FROM_OBS", "Highlights")
    }

    override fun onItemClickListener(headingTitle: String?, videoTitle: String?, videoURL: String?) {
    }

    private fun clickListeners(){

        filterLayout?.setOnClickListener {
            gameDayLive?.launchHighlightsFilterActivity()
        }

        ivCancel?.setOnClickListener {
            // Paired with hideLoadingAnimation in the observer, which runs once the response to
            // the request below is emitted.
            gameDayLive?.displayLoadingAnimation()
            showingFilterDataLayout?.visibility = View.GONE
            gameDayLive?.resetSelectedFilter()
            liveViewModel.callLiveService(true, gameDayLive?.gameId!!, "Highlights", null)
        }

    }

    override fun onPause() {
        super.onPause()
        // Nothing requests data again on resume; only onCreateView and the cancel button call
        // callLiveService.
        liveViewModel.removeLiveServiceHandler()
    }

    override fun onStop() {
        super.onStop()
        liveViewModel.removeLiveServiceHandler()
    }

    fun setShowingFilterDataLayout(showingText: String?) {
        // Only the empty string hides the summary; null is not equal to "", so it sets null text
        // and shows the layout.
        if(showingText==""){
            showingFilterDataLayout?.visibility=View.GONE
        }else{
            tvShowing?.text = showingText
            showingFilterDataLayout?.visibility=View.VISIBLE
        }
    }

}
