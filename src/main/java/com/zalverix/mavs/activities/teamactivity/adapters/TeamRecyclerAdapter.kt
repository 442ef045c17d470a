/*
 * Feeds a RecyclerView from a TeamModel list, showing each item as a clickable label row, a header
 * row or an empty spacer. getItemViewType picks the row kind from the item's flags,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills in the label. Taps
 * on a label row report the row's position to OnAdapterClicked.
 */
package com.zalverix.mavs.activities.teamactivity.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zalverix.mavs.R
import com.zalverix.mavs.activities.teamactivity.interfaces.OnAdapterClicked
import com.zalverix.mavs.activities.teamactivity.models.TeamModel
import com.zalverix.mavs.activities.teamactivity.viewholders.TeamBlankViewHolder
import com.zalverix.mavs.activities.teamactivity.viewholders.TeamHeaderViewHolder
import com.zalverix.mavs.activities.teamactivity.viewholders.TeamNormalViewHolder

class TeamRecyclerAdapter(val context: Context, val onAdapterClicked: OnAdapterClicked) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only the reference is stored. setData swaps it without notifying the RecyclerView, so the
     * caller has to trigger a refresh.
     */
    private var dataList: ArrayList<TeamModel>? = null
    var NORMAL_COMPONENT = 0
        private set
    val BLANK_SPACE_COMPONENT = 1
    val HEADER_COMPONENT = 2

    fun setData(dataList: ArrayList<TeamModel>?) {
        this.dataList = dataList
    }

    /**
     * The normal flag is checked first, so an item with both flags set becomes a normal row. An
     * item with neither flag returns 1 and becomes a spacer.
     */
    override fun getItemViewType(position: Int): Int {
        if (dataList?.get(position)?.isNormalItem == true) {
            return NORMAL_COMPONENT
        }
        return if (dataList?.get(position)?.isHeaderItem == true
        ) {
            HEADER_COMPONENT
        } else {
            BLANK_SPACE_COMPONENT
        }
    }

    /**
     * Any viewType other than 0 or 2 falls through to the blank layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        return if (viewType == NORMAL_COMPONENT) {
            val itemView: View =
                layoutInflater.inflate(R.layout.adapter_team_normal, parent, false)
            TeamNormalViewHolder(itemView)
        } else if (viewType == HEADER_COMPONENT) {
            val itemView: View =
                layoutInflater.inflate(R.layout.adapter_team_header, parent, false)
            TeamHeaderViewHolder(itemView)
        } else {
            val itemView: View =
                layoutInflater.inflate(R.layout.adapter_team_blank, parent, false)
            TeamBlankViewHolder(itemView)
        }
    }

    override fun getItemCount(): Int {
        // Throws until setData has been given a non-null list.
        return dataList!!.size
    }

    /**
     * Checks the flags in the same order as getItemViewType so each cast matches the holder built
     * for that type. Blank rows get no binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (dataList?.get(position)?.isNormalItem == true) {
            bindNormalViewHolder(holder as TeamNormalViewHolder, position)
        } else if (dataList?.get(position)?.isHeaderItem == true) {
            bindHeaderViewHolder(holder as TeamHeaderViewHolder, position)
        }
    }


    private fun bindNormalViewHolder(holder: TeamNormalViewHolder, position: Int) {
        holder.tvTeamLabel.text = dataList?.get(position)?.label
        // The listener captures the position at bind time.
        holder.itemView.setOnClickListener {
            onAdapterClicked.onItemClicked(position)
        }
    }

    private fun bindHeaderViewHolder(holder: TeamHeaderViewHolder, position: Int) {
        holder.tvTeamHeader.text = dataList?.get(position)?.label
    }


    private fun unselectedColor(): Int {
        return ContextCompat.getColor(
            context,
            R.color.white
        )
    }

    private fun selectedColor(): Int {
        return ContextCompat.getColor(
            context,
            R.color.black
        )
    }

}
