/*
 * Shows one team's per-player stat rows from a single game object in a RecyclerView, picking the
 * home or away list by comparing the fragment name with "homeTeam", ignoring case. Both lists are
 * taken from the game once, in the init block, and every later call reads the same selected list.
 * getItemViewType marks header rows, onCreateViewHolder inflates a plain layout for them and a
 * stat layout for players, and onBindViewHolder fills only the player rows. All four overridden
 * methods must apply the same home/away choice, or positions and view types stop matching.
 */
package com.zalverix.mavs.gamedaylive.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalverix.mavs.R
import com.zalverix.mavs.livev2.dto.livedto.AwayPlayerStats
import com.zalverix.mavs.livev2.dto.livedto.G as Game
import com.zalverix.mavs.livev2.dto.livedto.HomePlayerStat

class GDPlayersDetailsRecyclerAdapter(val context: Context, val gameDayModel: Game, val fragmentName: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder: 0 for header
     * rows, 1 for player rows.
     */
    var HEADER_ITEM = 0
        private set
    var fga:Long=0
    var fgm:Long=0
    var fta:Long=0
    var ftm:Long=0
    var dataListAway: List<AwayPlayerStats> = ArrayList()
    var dataListHome: List<HomePlayerStat> = ArrayList()
    val NORMAL_ITEM = 1
    var mContext: Context? = context
    var mGameDayModel: Game? = gameDayModel
    var mFragmentName: String? = fragmentName

    /**
     * The lists are read once here, so replacing the game's lists later does not change what this
     * adapter shows.
     */
    init {
        dataListAway = gameDayModel.vls.pstsg
        dataListHome = gameDayModel.hls.pstsg
    }

    /**
     * Only a name equal to "homeTeam" in any letter case, such as "HOMETEAM", selects the home
     * list; any other name, such as "awayTeam", falls through to the away list.
     */
    override fun getItemViewType(position: Int): Int {
        if (fragmentName.equals("homeTeam", ignoreCase = true)) {
            return if (dataListHome[position].isHeaderItem()) {
                HEADER_ITEM
            } else NORMAL_ITEM
        }
        return if (dataListAway[position].isHeaderItem()) {
            HEADER_ITEM
        } else NORMAL_ITEM

    }

    /**
     * Looks up each stat TextView once when the holder is created, so binding a recycled row only
     * sets text.
     */
    class PlayerDetailsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tv_gd_min: TextView = view.findViewById(R.id.tv_gd_min)
        val tv_gd_fg_percentage: TextView = view.findViewById(R.id.tv_gd_fg_percentage)
        val tv_gd_3p: TextView = view.findViewById(R.id.tv_gd_3p)
        val tv_gd_ft_percentage: TextView = view.findViewById(R.id.tv_gd_ft_percentage)
        val tv_gd_oreb: TextView = view.findViewById(R.id.tv_gd_oreb)
        val tv_gd_dreb: TextView = view.findViewById(R.id.tv_gd_dreb)
        val tv_gd_reb: TextView = view.findViewById(R.id.tv_gd_reb)
        val tv_gd_ast: TextView = view.findViewById(R.id.tv_gd_ast)
        val tv_gd_tov: TextView = view.findViewById(R.id.tv_gd_tov)
        val tv_gd_stl: TextView = view.findViewById(R.id.tv_gd_stl)
        val tv_gd_blk: TextView = view.findViewById(R.id.tv_gd_blk)
        val tv_gd_pf: TextView = view.findViewById(R.id.tv_gd_pf)
        val tv_gd_pts: TextView = view.findViewById(R.id.tv_gd_pts)
        val tv_gd_fgm: TextView = view.findViewById(R.id.tv_gd_fgm)
        val tv_gd_fga: TextView = view.findViewById(R.id.tv_gd_fga)
        val tv_gd_3pm: TextView = view.findViewById(R.id.tv_gd_3pm)
        val tv_gd_3pa: TextView = view.findViewById(R.id.tv_gd_3pa)
        val tv_gd_ftm: TextView = view.findViewById(R.id.tv_gd_ftm)
        val tv_gd_fta: TextView = view.findViewById(R.id.tv_gd_fta)
        val tv_gd_percent: TextView = view.findViewById(R.id.tv_gd_percent)
    }

    /**
     * Holds the header layout, which onBindViewHolder never fills, so the row shows whatever the
     * inflated layout already contains.
     */
    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * viewType comes from getItemViewType, so a header position gets the plain layout and every
     * other position gets the player-stat layout that onBindViewHolder casts to
     * PlayerDetailsViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        if (viewType == HEADER_ITEM) {
            val view = inflater.inflate(R.layout.adapter_player_details, parent, false)
            return EmptyViewHolder(view)
        }
        val view = inflater.inflate(R.layout.game_day_adapter_player_detailsv2, parent, false)
        Log.d("HOME_RV", "onCreateViewHolder---NEWS")
        return PlayerDetailsViewHolder(view)
    }


    /**
     * Uses the same home/away choice as getItemViewType and onBindViewHolder, so every position
     * they receive indexes the same list.
     */
    override fun getItemCount(): Int {
        return if (fragmentName.equals("homeTeam", ignoreCase = true)) {
            dataListHome.size
        } else {
            dataListAway.size
        }
    }

    /**
     * The cast holds because the isHeaderItem test here uses the same list and position that chose
     * the view type in getItemViewType, so only non-header rows reach it.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (fragmentName.equals("homeTeam", ignoreCase = true)) {
            if (!dataListHome[position].isHeaderItem()) {
                bindPlayerDetailsDataForHome(viewHolder as PlayerDetailsViewHolder, position)
            }
        } else {
            if (!dataListAway[position].isHeaderItem()) {
                bindPlayerDetailsDataForAway(viewHolder as PlayerDetailsViewHolder, position)
            }
        }
    }

    private fun bindPlayerDetailsDataForHome(
        viewHolder: PlayerDetailsViewHolder,
        position: Int
    ) {
        // Minutes and seconds are joined with a colon and no zero padding, so min 5 and sec 7 show
        // as "5:7".
        viewHolder.tv_gd_min.text = dataListHome?.get(position)?.min?.toString() + ":" + dataListHome?.get(position)?.sec?.toString()
        viewHolder.tv_gd_pts.text = dataListHome?.get(position)?.pts?.toString()
        viewHolder.tv_gd_fgm.text = dataListHome?.get(position)?.fgm?.toString()
        viewHolder.tv_gd_fga.text = dataListHome?.get(position)?.fga?.toString()
        viewHolder.tv_gd_3pm.text = dataListHome?.get(position)?.tpm?.toString()
        viewHolder.tv_gd_3pa.text = dataListHome?.get(position)?.tpa?.toString()
        viewHolder.tv_gd_oreb.text = dataListHome?.get(position)?.oreb?.toString()
        viewHolder.tv_gd_dreb.text = dataListHome?.get(position)?.dreb?.toString()
        viewHolder.tv_gd_reb.text = dataListHome?.get(position)?.reb?.toString()
        viewHolder.tv_gd_ast.text = dataListHome?.get(position)?.ast?.toString()
        viewHolder.tv_gd_tov.text = dataListHome?.get(position)?.tov?.toString()
        viewHolder.tv_gd_stl.text = dataListHome?.get(position)?.stl?.toString()
        viewHolder.tv_gd_blk.text = dataListHome?.get(position)?.blk.toString()
        viewHolder.tv_gd_pf.text = dataListHome?.get(position)?.pf.toString()
        viewHolder.tv_gd_ftm.text = dataListHome[position].ftm.toString()
        viewHolder.tv_gd_fta.text = dataListHome[position].fta.toString()
        // A value whose text already contains "-" is shown unchanged; anything else gets a "+"
        // prefix, so 3 shows "+3", 0 shows "+0" and -2 stays "-2".
        if (dataListHome[position].pm.toString().contains("-")) {
            viewHolder.tv_gd_percent.text = dataListHome[position].pm.toString()
        } else {
            viewHolder.tv_gd_percent.text = "+" + dataListHome[position].pm
        }

        // These three columns show made and attempted counts as a pair joined with a dash, for
        // example fgm 4 and fga 9 give "4-9".
        viewHolder.tv_gd_fg_percentage.text =
            "${dataListHome?.get(position)?.fgm}-${dataListHome?.get(position)?.fga}"
        viewHolder.tv_gd_ft_percentage.text =
            "${dataListHome?.get(position)?.ftm}-${dataListHome?.get(position)?.fta}"
        viewHolder.tv_gd_3p.text =
            "${dataListHome?.get(position)?.tpm}-${dataListHome?.get(position)?.tpa}"
    }

    /**
     * Mirrors bindPlayerDetailsDataForHome field for field on the away list, so a column added or
     * changed in one must be matched here to keep both teams' rows the same.
     */
    private fun bindPlayerDetailsDataForAway(
        viewHolder: PlayerDetailsViewHolder,
        position: Int
    ) {
        // Same minutes and seconds format as the home rows, for example 12 and 30 give "12:30".
        viewHolder.tv_gd_min.text =
            dataListAway?.get(position)?.min?.toString() + ":" + dataListAway?.get(position)?.sec?.toString()
        viewHolder.tv_gd_pts.text = dataListAway?.get(position)?.pts?.toString()
        viewHolder.tv_gd_fgm.text = dataListAway?.get(position)?.fgm?.toString()
        viewHolder.tv_gd_fga.text = dataListAway?.get(position)?.fga?.toString()
        viewHolder.tv_gd_3pm.text = dataListAway?.get(position)?.tpm?.toString()
        viewHolder.tv_gd_3pa.text = dataListAway?.get(position)?.tpa?.toString()
        viewHolder.tv_gd_oreb.text = dataListAway?.get(position)?.oreb?.toString()
        viewHolder.tv_gd_dreb.text = dataListAway?.get(position)?.dreb?.toString()
        viewHolder.tv_gd_reb.text = dataListAway?.get(position)?.reb?.toString()
        viewHolder.tv_gd_ast.text = dataListAway?.get(position)?.ast?.toString()
        viewHolder.tv_gd_tov.text = dataListAway?.get(position)?.tov?.toString()
        viewHolder.tv_gd_stl.text = dataListAway?.get(position)?.stl?.toString()
        viewHolder.tv_gd_blk.text = dataListAway?.get(position)?.blk.toString()
        viewHolder.tv_gd_pf.text = dataListAway?.get(position)?.pf.toString()
        viewHolder.tv_gd_ftm.text = dataListAway[position].ftm.toString()
        viewHolder.tv_gd_fta.text = dataListAway[position].fta.toString()
        // Same sign rule as the home rows: text with "-" is kept, otherwise "+" is prepended, so 4
        // shows "+4".
        if (dataListAway[position].pm.toString().contains("-")) {
            viewHolder.tv_gd_percent.text = dataListAway[position].pm.toString()
        } else {
            viewHolder.tv_gd_percent.text = "+" + dataListAway[position].pm
        }

        // Same made-dash-attempted pairs as the home rows, for example ftm 2 and fta 3 give "2-3".
        viewHolder.tv_gd_fg_percentage.text =
            "${dataListAway?.get(position)?.fgm}-${dataListAway?.get(position)?.fga}"
        viewHolder.tv_gd_ft_percentage.text =
            "${dataListAway?.get(position)?.ftm}-${dataListAway?.get(position)?.fta}"
        viewHolder.tv_gd_3p.text =
            "${dataListAway?.get(position)?.tpm}-${dataListAway?.get(position)?.tpa}"
    }

}
