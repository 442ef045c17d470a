/*
 * Feeds a RecyclerView that shows the leaders-and-stats screen as one vertical list of mixed rows:
 * a header, a win/loss summary, a grid header, stat grid cells, a tabbed leaders pager and divider
 * lines. Each LeadersStatsModel carries boolean flags. getItemViewType turns the first flag that
 * is set into a view-type constant, onCreateViewHolder inflates the matching layout and holder,
 * and onBindViewHolder fills only the header, summary and grid rows. The tab row builds its two
 * pager fragments inside its holder's constructor from the list passed at creation, so setData
 * must run before the RecyclerView creates holders.
 */
package com.zalverix.mavs.activities.leadersactivity.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zalverix.mavs.Adapter.TabViewPagerAdapter
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.FirebaseRemoteConfig
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.Utils
import com.zalverix.mavs.activities.leadersactivity.GenericLeadersFragment
import com.zalverix.mavs.activities.leadersactivity.LeadersAndStatsActivity
import com.zalverix.mavs.activities.leadersactivity.dto.LeadersStatsModel
import java.util.Random
import kotlin.math.abs

class LeadersAndStatsAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder> () {

    /**
     * View-type constants returned by getItemViewType and compared again in onCreateViewHolder, so
     * both methods must use the same values.
     */
    val HEADER_COMPONENT = 0
    val STATS_SUMMARY_COMPONENT = 1
    val GRID_HEADER_COMPONENT = 2
    val STATS_GRID_COMPONENT = 3
    val LEADERS_TAB_COMPONENT = 4
    val LINE_COMPONENT = 5


    private var mContext: Context
    /**
     * Stays null until setData runs; every row lookup below indexes into it by adapter position.
     */
    private var dataList: List<LeadersStatsModel>? = null


    /**
     * Only stores the reference and sends no change notification, so the list redraws only when
     * the caller triggers it.
     */
    fun setData(dataList: List<LeadersStatsModel>?) {
        this.dataList = dataList
    }

    init {
        mContext = context
    }


    /**
     * The flags are tested in a fixed order and the first true one wins; a row with no flag set,
     * or a null dataList, falls through to LINE_COMPONENT.
     */
    override fun getItemViewType(position: Int): Int {
        return if (dataList?.get(position)?.isHeaderComponent == true) {
            HEADER_COMPONENT
        } else if (dataList?.get(position)?.isStatsSummaryComponent == true) {
            STATS_SUMMARY_COMPONENT
        } else if (dataList?.get(position)?.isGridHeaderComponent == true) {
            GRID_HEADER_COMPONENT
        } else if (dataList?.get(position)?.isStatsGridComponent == true) {
            STATS_GRID_COMPONENT
        } else if (dataList?.get(position)?.isLeadersTabComponent == true) {
            LEADERS_TAB_COMPONENT
        } else {
            LINE_COMPONENT
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        // Every branch assigns the holder, and any unknown viewType ends in the line layout, so
        // the lateinit is always set before the return.
        lateinit var holder: RecyclerView.ViewHolder
        if (viewType == HEADER_COMPONENT) {
            val view = inflater.inflate(R.layout.component_stats_header_component, parent, false)
            holder = HeaderViewHolder(view)
        } else if (viewType == STATS_SUMMARY_COMPONENT) {
            val view = inflater.inflate(R.layout.component_stats_summary_component, parent, false)
            holder = StatsSummaryViewHolder(view)
        } else if (viewType == GRID_HEADER_COMPONENT) {
            val view = inflater.inflate(R.layout.team_stats_grid_header, parent, false)
            holder = GridHeaderViewHolder(view)
        } else if (viewType == STATS_GRID_COMPONENT) {
            val view = inflater.inflate(R.layout.adapter_grid_team_stats, parent, false)
            holder = StatsGridViewHolder(view)
        } else if (viewType == LEADERS_TAB_COMPONENT) {
            val view = inflater.inflate(R.layout.tab_team_stats_layout, parent, false)
            // The tab holder gets the context and the current list because it builds its pager
            // fragments immediately.
            holder = LeaderTabViewHolder(view, context, dataList)
        } else {
            val view = inflater.inflate(R.layout.component_line, parent, false)
            holder = LineViewHolder(view)
        }
        return holder
    }


    override fun getItemCount(): Int {
        // Throws if setData has not supplied a non-null list before the RecyclerView asks for the
        // count.
        return dataList!!.size
    }


    /**
     * The header check stands alone, and the summary and grid checks form a second chain;
     * grid-header, tab and line rows get no binding here. Each cast relies on getItemViewType
     * having chosen the same holder type for this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (dataList?.get(position)?.isHeaderComponent == true) {
            bindHeaderComponent(holder as HeaderViewHolder)
        }
        if (dataList?.get(position)?.isStatsSummaryComponent == true) {
            bindSummaryComponent(holder as StatsSummaryViewHolder, position)
        } else if (dataList?.get(position)?.isStatsGridComponent == true) {
            bindGridComponent(holder as StatsGridViewHolder, position)
        }
    }


    private fun bindHeaderComponent(viewHolder: HeaderViewHolder) {
        with(viewHolder) {
            tvSeason.text = getStatsValueFromRemoteConfig()
            // The cast requires the adapter's context to be a LeadersAndStatsActivity; the back
            // control closes that screen.
            tvLeadersBackTeam.setOnClickListener {
                (mContext as LeadersAndStatsActivity).finish()
            }
        }

    }


    private fun bindSummaryComponent(viewHolder: StatsSummaryViewHolder, position: Int) {
        with(viewHolder) {
            // The summary strings are shown exactly as stored, and a missing model gives null
            // text, which leaves the view empty.
            tvWin.text = dataList?.get(position)?.statsSummaryModel?.wins
            tvLosses.text = dataList?.get(position)?.statsSummaryModel?.losses
            tvWinPercentage.text = dataList?.get(position)?.statsSummaryModel?.winPercent
            tvGmsBack.text = dataList?.get(position)?.statsSummaryModel?.gmsBack
        }
    }


    private fun bindGridComponent(viewHolder: StatsGridViewHolder, position: Int) {
        with(viewHolder) {
            tvLabel.text = dataList?.get(position)?.boxLabel
            tvPlayerStats.text = dataList?.get(position)?.boxText
            // Passes the adapter's own list so the rank text comes from the same row.
            generateRankDisplay(this, dataList, position)
        }
    }

    // Shows the rank as an ordinal (1st, 2nd, 3rd, 4th, 11th, 12th, 13th), or "-" if it is not a number
    private fun generateRankDisplay(
        viewHolder: StatsGridViewHolder,
        dataList: List<LeadersStatsModel>?,
        position: Int
    ) {
        // If any step throws, the exception is swallowed and tvRank keeps whatever text it showed
        // before.
        try {
            // A null model or rank becomes the string "null", which fails the integer check and
            // ends up as "-".
            val rankText = dataList?.get(position)?.boxRankText.toString()
            lateinit var rank: String
            if (Utils.isStringInteger(rankText)) {
                rank = rankText
                // The suffix comes from the last digit: "22" gives 22 % 10 = 2, so it reads
                // "22nd", and "5" falls to "th", giving "5th".
                if (Integer.valueOf(rankText) % 10 == 1)
                    rank += "st"
                else if (Integer.valueOf(rankText) % 10 == 2)
                    rank += "nd"
                else if (Integer.valueOf(rankText) % 10 == 3)
                    rank += "rd"
                else
                    rank += "th"
                // Overrides the last-digit rule for 11–13: "12" first becomes "12nd", then this
                // check replaces it with "12th".
                if (Integer.valueOf(rankText) in 11..13)
                    rank = rankText + "th"
            } else {
                rank = "-"
            }
            viewHolder.tvRank.text = rank
        }catch (ex:Exception){
        }
    }


    private fun getStatsValueFromRemoteConfig(): String {
        // Reads the season header text by key and falls back to the fixed default label passed
        // here.
        val remoteVal =
            FirebaseRemoteConfig.instance
                .getValueFromRemoteConfig(
                    context,
                    "STATS_LEADERS_SEASON_HEADER",
                    "2022-23 REGULAR SEASON"
                )
        Log.d("STATS_LEADERS_SEASON_HEADER", remoteVal.toString())
        return remoteVal
    }


    /**
     * Each view lookup runs once, when the holder is created, and recycled holders reuse those
     * references.
     */
    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvLeadersBackTeam = view.findViewById<TextView>(R.id.tvLeadersBackTeam)
        var tvSeason = view.findViewById<TextView>(R.id.tvSeason)
    }

    class StatsSummaryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvWin = view.findViewById<TextView>(R.id.tvWin)
        var tvLosses = view.findViewById<TextView>(R.id.tvLosses)
        var tvWinPercentage = view.findViewById<TextView>(R.id.tvWinPercentage)
        var tvGmsBack = view.findViewById<TextView>(R.id.tvGmsBack)
    }


    class GridHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    class StatsGridViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvLabel = view.findViewById<TextView>(R.id.tvLabel)
        var tvPlayerStats = view.findViewById<TextView>(R.id.tvPlayerStats)
        var tvRank = view.findViewById<TextView>(R.id.tvRank)

    }


    class LineViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    /**
     * Holds the two-tab Averages/Totals pager row. All its setup happens in the constructor, not
     * on bind.
     */
    class LeaderTabViewHolder(
        view: View,
        context: Context,
        dataList: List<LeadersStatsModel>?,
    ) : RecyclerView.ViewHolder(view) {


        var fragmentManager: FragmentManager? = null
        var mContext: Context = context
        var dataList: List<LeadersStatsModel>? = dataList
        val tabLayout = view.findViewById<TabLayout>(R.id.tab_leaderStats)
        val viewPager = view.findViewById<ViewPager>(R.id.viewPager_leaderStats)
        val viewPagerLayout = view.findViewById<ConstraintLayout>(R.id.viewPagerLayout)
        private val random = Random()
        val averageTabLabel = "Averages"
        val totalTabLabel = "Totals"
        lateinit var adapter: TabViewPagerAdapter
        /**
         * adapterPosition is read once at construction, before any binding, and is never updated
         * afterwards.
         */
        var currentPos = adapterPosition


        init {
            // Runs once for each holder the RecyclerView creates; rebinding a recycled tab row
            // does not rebuild its fragments.
            setupViewPager()
            Log.d("currentAdapterPOS", currentPos.toString())
        }

        private fun setupViewPager() {
            // The cast requires the context to be an AppCompatActivity, because the fragments live
            // in its support fragment manager.
            fragmentManager = (mContext as AppCompatActivity).supportFragmentManager
            // The TabLayout is linked before any adapter exists; its tabs are created when the
            // adapter is assigned further down.
            tabLayout.setupWithViewPager(viewPager)
            // Gives each inflated pager a freshly generated id so that pagers created by different
            // holders do not share the same layout id.
            viewPager.id = abs(random.nextInt())
            adapter = TabViewPagerAdapter(fragmentManager)
            val averageFragment = GenericLeadersFragment()
            val totalFragment = GenericLeadersFragment()
            // The leaders data is read from the item at index 12
            averageFragment.onDataReceieved(dataList?.get(12)?.playerLeadersMap?.get("averages"))
            totalFragment.onDataReceieved(dataList?.get(12)?.playerLeadersMap?.get("totals"))
            adapter.addFragments(averageFragment, averageTabLabel)
            adapter.addFragments(totalFragment, totalTabLabel)
            viewPager.adapter = adapter
            setViewPagerHeight(averageTabLabel)
            // The TabLayout's first child holds the tab views. These lookups only work after the
            // adapter assignment above has created both tabs.
            val firstTab: View = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(0)
            val secondTab: View = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(1)
            firstTab.background = mContext.getDrawable(R.drawable.tab_icon_color_left_change)
            secondTab.background = mContext.getDrawable(R.drawable.tab_icon_color_right_unchange)
            // Swaps the left and right drawables so that the selected tab shows the "change"
            // background and the other shows "unchange", matching the initial state set just above
            // for tab 0.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Tab selection moves the pager, and then the background swap is based on the
                    // selected position.
                    viewPager.currentItem = tab.position
                    when (tabLayout.selectedTabPosition) {
                        0 -> {
                            firstTab.background =
                                mContext.getDrawable(R.drawable.tab_icon_color_left_change)
                            secondTab.background =
                                mContext.getDrawable(R.drawable.tab_icon_color_right_unchange)
                        }
                        1 -> {
                            firstTab.background =
                                mContext.getDrawable(R.drawable.tab_icon_color_left_unchange)
                            secondTab.background =
                                mContext.getDrawable(R.drawable.tab_icon_color_right_change)
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {

                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }
            })
        }

        /**
         * The label argument is not used; the height is always set to 1656 dp converted to pixels,
         * whichever tab is shown.
         */
        private fun setViewPagerHeight(s: String) {
            // The cast holds only when viewPagerLayout is the item's root view, whose layout
            // params come from the RecyclerView.
            val params = viewPagerLayout.layoutParams as RecyclerView.LayoutParams
            params.height = GlobalUtils.dpToPx(1656)
            viewPagerLayout.layoutParams = params

        }

    }

}
