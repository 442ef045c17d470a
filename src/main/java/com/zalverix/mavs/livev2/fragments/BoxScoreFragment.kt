/*
 * Shows a live game's box score: team totals, a horizontal row of quarter and overtime scores, and
 * two tabs of player lists (away first, home second). onCreateView binds the views and builds the
 * tabs. It then observes the LiveViewModel shared with the host activity, and only after that asks
 * the view model to load live data. Each successfully parsed LiveDTO is stored in liveDTO and
 * drawn by fillViews. fillViews rebuilds the shared quarterOTModelArrayList and passes it to
 * QuarterOTAdapter. Before any feed arrives, upcoming or live games show team names from the
 * schedule data.
 */
package com.zalverix.mavs.livev2.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zalverix.mavs.Adapter.TabViewPagerAdapter
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.UpcomingScheduleObject
import com.zalverix.mavs.activities.scheduleactivity.IMDateUtils
import com.zalverix.mavs.activities.scheduleactivity.scheduleDTO.ScheduleData
import com.zalverix.mavs.gamedaylive.fragments.GameDayPlayersFragment
import com.zalverix.mavs.livev2.LiveGameHost
import com.zalverix.mavs.livev2.LiveViewModel
import com.zalverix.mavs.livev2.adapters.QuarterOTAdapter
import com.zalverix.mavs.livev2.dto.livedto.Hls
import com.zalverix.mavs.livev2.dto.livedto.LiveDTO
import com.zalverix.mavs.livev2.dto.livedto.Vls
import com.zalverix.mavs.livev2.model.QuarterOTModel
import java.util.ArrayList
import java.util.Locale

class BoxScoreFragment : Fragment() {
    private lateinit var liveViewModel: LiveViewModel
    var layoutManager: LinearLayoutManager? = null
    private var activity: LiveGameHost? = null

    private var homePlayersFragment: GameDayPlayersFragment? = null
    private var awayPlayersFragment: GameDayPlayersFragment? = null
    private var tabViewPagerAdapter: TabViewPagerAdapter? = null
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null

    private var tv_gd_box_hm_total: TextView? = null
    private var tv_gd_box_hm_overtime: TextView? = null
    private var gd_tv_home_abbr: TextView? = null
    private var tv_gd_box_aw_total: TextView? = null
    private var gd_tv_away_abbr: TextView? = null
    private var quarterOTRecyclerView: RecyclerView? = null

    private var scheduleObject: ScheduleData? = null
    private var homeTeam = ""
    var quarterOTAdapter: QuarterOTAdapter? = null
    var quarterOTModelArrayList = ArrayList<QuarterOTModel>()
    private var dateUtils: IMDateUtils? = null
    private var liveDTO: LiveDTO? = null

    /**
     * The cast throws ClassCastException if the host activity does not implement LiveGameHost;
     * onCreate repeats the same lookup.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = getActivity() as LiveGameHost?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the activity, so this fragment and other fragments in the
        // same activity share one LiveViewModel.
        liveViewModel = ViewModelProviders.of(requireActivity()).get(LiveViewModel::class.java)
        activity = getActivity() as LiveGameHost?
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.parent_box_score, container, false)
        // init must run first, because it creates the TabViewPagerAdapter that
        // generateTabsForViewPager fills.
        init(view)
        scheduleObject = UpcomingScheduleObject.getScheduleData()
        generateTabsForViewPager()
        // The observer is registered before the service call, so its result is observed. LiveData
        // only delivers once the view lifecycle is started, so initAdapter below still runs before
        // fillViews.
        initObservers()
        val gameId = activity?.gameId
        // Requires a host activity; the !! throws without one.
        liveViewModel.callLiveService(false, gameId!!, "BoxScoreFragment", null)
        initAdapter()
        // Past games skip the schedule names and wait for the feed to supply team names.
        if (!activity?.isPastGame!!) {
            fillTeamNameFromScheduleData()
        }
        return view
    }

    private fun fillTeamNameFromScheduleData() {
        if (gd_tv_home_abbr != null) {
            gd_tv_home_abbr!!.text = scheduleObject?.h?.tn
        }
        if (gd_tv_away_abbr != null) {
            gd_tv_away_abbr!!.text = scheduleObject?.v?.tn
        }
    }

    private fun generateTabsForViewPager() {

        homePlayersFragment = GameDayPlayersFragment()
        awayPlayersFragment = GameDayPlayersFragment()

        // The "fragment" argument tells each GameDayPlayersFragment which team's players to show.
        val mBundle = Bundle()
        mBundle.putString("fragment", "homeTeam")
        homePlayersFragment!!.arguments = mBundle

        val mBundleAway = Bundle()
        mBundleAway.putString("fragment", "awayTeam")
        awayPlayersFragment!!.arguments = mBundleAway

        // Upcoming/live games use team names as tab titles; past games use generic labels
        if (activity?.isPastGame == false) {
            tabViewPagerAdapter?.addFragments(awayPlayersFragment, scheduleObject?.v?.tn?.uppercase(
                    Locale.getDefault()
            ))
            tabViewPagerAdapter?.addFragments(homePlayersFragment, scheduleObject?.h?.tn?.uppercase(
                    Locale.getDefault()
            ))

        } else {
            tabViewPagerAdapter?.addFragments(awayPlayersFragment, "AWAY")
            tabViewPagerAdapter?.addFragments(homePlayersFragment, "HOME")
        }
        // Tabs are added away first, so index 0 is away and index 1 is home; fillViews and
        // selectMavsTabByDefault rely on this order.
        viewPager?.adapter = tabViewPagerAdapter
        selectMavsTabByDefault()
    }

    private fun selectMavsTabByDefault() {
        // Selects tab 1, the home tab, when homeTeam equals the literal ignoring case.
        if (homeTeam.equals("mavericks", ignoreCase = true))
            tabLayout?.getTabAt(1)?.select()
    }

    private fun init(view: View) {
        tabLayout = view.findViewById<View>(R.id.tabLayout) as TabLayout
        viewPager = view.findViewById<View>(R.id.viewPager) as ViewPager
        tabViewPagerAdapter = TabViewPagerAdapter(childFragmentManager)
        // setupWithViewPager runs before the adapter is attached; TabLayout picks up the tabs when
        // generateTabsForViewPager sets viewPager.adapter.
        tabLayout?.setupWithViewPager(viewPager)

        gd_tv_home_abbr = view.findViewById(R.id.gd_tv_home_abbr)
        tv_gd_box_hm_total = view.findViewById(R.id.tv_gd_box_hm_total)
        gd_tv_away_abbr = view.findViewById(R.id.gd_tv_away_abbr)
        tv_gd_box_aw_total = view.findViewById(R.id.tv_gd_box_aw_total)
        quarterOTRecyclerView = view.findViewById(R.id.quarterOTRecyclerView)
        dateUtils = IMDateUtils()
    }

    private fun initObservers() {
        liveViewModel.initLiveObservable().observe(
                viewLifecycleOwner, Observer<LiveDTO> { liveDTO ->
                if (liveDTO.isDataParsedSuccessfully) {
                    this.liveDTO = liveDTO
                    fillViews()
                }

                Log.d("LIVE_OBSERVER", "BOX_SCORE")
            }
        )
    }


    private fun fillViews() {
        val awayTeamName: String? = liveDTO?.data?.g?.vls?.tn
        // Tab titles are replaced only when the away name is present; the home title then comes
        // from hls and may be set to null.
        if (awayTeamName != null) {
            tabLayout?.getTabAt(0)?.text = awayTeamName.uppercase(
                    Locale.getDefault()
            )
            tabLayout?.getTabAt(1)?.text = liveDTO?.data?.g?.hls?.tn?.uppercase(
                    Locale.getDefault()
            )
        }

        val feedAway = liveDTO?.data?.g?.vls
        val feedHome = liveDTO?.data?.g?.hls

        feedAway?.tn?.let { gd_tv_away_abbr?.text = it }
        // Each total or name is written only when its field is non-null, so a partial feed keeps
        // the earlier text.
        feedAway?.s?.let { tv_gd_box_aw_total?.text = it.toString() }
        feedHome?.tn?.let { gd_tv_home_abbr?.text = it }
        feedHome?.s?.let { tv_gd_box_hm_total?.text = it.toString() }

        fillQuarterOTViews(setQuarterOTDataList(feedAway, feedHome))

    }


    /**
     * Only stores the DTO; it does not redraw. The views change only through the observer calling
     * fillViews.
     */
    fun setDataToFragment(liveDTO: LiveDTO) {
        this.liveDTO = liveDTO
        Log.d("DATA_FROM_OBS", "BoxScore")
    }

    override fun onPause() {
        super.onPause()
        // This stops the view model's live service handler. callLiveService is only called from
        // onCreateView.
        liveViewModel.removeLiveServiceHandler()
    }

    private fun initAdapter() {
        quarterOTAdapter = QuarterOTAdapter(requireActivity())
        layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
    }

    private fun fillQuarterOTViews(dataList: ArrayList<QuarterOTModel>?) {
        // setQuarterOTDataList always adds four quarter rows, so this branch runs on every update
        // from fillViews.
        if (dataList != null && dataList.size > 0) {
            quarterOTAdapter?.setData(dataList)
            // The layout manager from initAdapter is horizontal, so periods are laid out side by
            // side.
            quarterOTRecyclerView?.layoutManager = layoutManager
            quarterOTRecyclerView?.adapter = quarterOTAdapter
        }
    }

    private fun setQuarterOTDataList(
            feedAway: Vls?,
            feedHome: Hls?
    ): ArrayList<QuarterOTModel> {

        // The list is shared and reused, so it is cleared here before each rebuild. Without that,
        // every update would append another set of periods.
        quarterOTModelArrayList.clear()
        // Kotlin's toString on a null receiver yields the text "null", and the update methods test
        // for that text. For example, a null away q1 becomes "null".
        updateQuarterList("1", feedAway?.q1.toString(), feedHome?.q1.toString())
        updateQuarterList("2", feedAway?.q2.toString(), feedHome?.q2.toString())
        updateQuarterList("3", feedAway?.q3.toString(), feedHome?.q3.toString())
        updateQuarterList("4", feedAway?.q4.toString(), feedHome?.q4.toString())
        updateOTList("OT1", feedAway?.ot1.toString(), feedHome?.ot1.toString())
        updateOTList(
                "OT2",
                feedAway?.ot2.toString(),
                feedHome?.ot2.toString()
        )
        updateOTList(
                "OT3",
                feedAway?.ot3.toString(),
                feedHome?.ot3.toString()
        )
        updateOTList(
                "OT4",
                feedAway?.ot4.toString(),
                feedHome?.ot4.toString()
        )
        updateOTList("OT5", feedAway?.ot5.toString(), feedHome?.ot5.toString())
        updateOTList("OT6", feedAway?.ot6.toString(), feedHome?.ot6.toString())
        updateOTList("OT7", feedAway?.ot7.toString(), feedHome?.ot7.toString())
        updateOTList("OT8", feedAway?.ot8.toString(), feedHome?.ot8.toString())
        updateOTList("OT9", feedAway?.ot9.toString(), feedHome?.ot9.toString())
        updateOTList("OT10", feedAway?.ot10.toString(), feedHome?.ot10.toString())
        return quarterOTModelArrayList

    }

    private fun updateQuarterList(label: String, feedAwayOT: String, feedHomeOT: String) {

        val model = QuarterOTModel()
        // A missing score on either side shows "-" for both teams, but the quarter row is always
        // kept. For example, away "25" with home "null" gives "-" and "-".
        if (feedAwayOT == "null" || feedHomeOT == "null") {
            model.label = label
            model.awayTeamScore = "-"
            model.homeTeamScore = "-"
        } else {
            model.label = label
            model.awayTeamScore = feedAwayOT
            model.homeTeamScore = feedHomeOT
        }
        quarterOTModelArrayList.add(model)

    }

    // An overtime period is only listed once either team has scored in it
    private fun updateOTList(label: String, feedAwayOT: String, feedHomeOT: String) {
        val model = QuarterOTModel()
        // The overtime row is skipped when either side is missing, unlike quarters, which keep a
        // "-" row.
        if (feedAwayOT == "null" || feedHomeOT == "null") {
            return
        }
        // A period tied at zero, such as "0" and "0", adds no row, while "3" and "0" adds OT1 with
        // 3 and 0. parseInt throws NumberFormatException on text that is not an integer.
        if (Integer.parseInt(feedAwayOT) > 0 || Integer.parseInt(feedHomeOT) > 0) {
            model.label = label
            model.awayTeamScore = feedAwayOT
            model.homeTeamScore = feedHomeOT
            quarterOTModelArrayList.add(model)
        }
    }


}
