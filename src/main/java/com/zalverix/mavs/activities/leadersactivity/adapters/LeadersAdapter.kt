/*
 * RecyclerView adapter that shows a list of leader entries in three row layouts: a header label, a
 * top leader and a normal leader. getItemViewType and onBindViewHolder sort each item with the
 * same checks in the same order: header first, then top player, then normal. Because of this, the
 * holder built in onCreateViewHolder always matches the cast made at bind time. Tapping a leader
 * row sends control through a connection check and a lookup in a shared player map from
 * GlobalUtils. It then opens PlayerProfileActivity with the matching player placed in a bundle.
 */
package com.zalverix.mavs.activities.leadersactivity.adapters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zalverix.mavs.PlayersAdapter
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.MavsNetworkConnection
import com.zalverix.mavs.activities.leadersactivity.dto.LeaderDetailModel
import com.zalverix.mavs.activities.playerprofile.PlayerProfileActivity
import java.io.Serializable

class LeadersAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These codes are returned by getItemViewType and compared in onCreateViewHolder. They must
     * stay distinct, because equal values would make a branch unreachable and break the casts in
     * onBindViewHolder.
     */
    var HEADER_COMPONENT = 0
    var TOP_LEADER = 1
    var NORMAL_LEADER = 2
    private var mContext: Context? = null
    /**
     * Stays null until setData is called. setData only swaps the reference and does not ask the
     * RecyclerView to redraw.
     */
    private var dataList: List<LeaderDetailModel>? = null
    fun setData(dataList: List<LeaderDetailModel>?) {
        this.dataList = dataList
    }

    /**
     * An item flagged as both header and top player is treated as a header, because the header
     * check runs first.
     */
    override fun getItemViewType(position: Int): Int {
        return if (dataList?.get(position)?.isHeaderComponent() == true) {
            HEADER_COMPONENT
        } else if (dataList?.get(position)?.isTopPlayer() == true) {
            TOP_LEADER
        } else {
            NORMAL_LEADER
        }
    }

    init {
        mContext = context
    }

    /**
     * attachToRoot is false because the RecyclerView adds the inflated view to its parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        return if (viewType == HEADER_COMPONENT) {
            val view =
                inflater.inflate(R.layout.component_statistics_leader_header, parent, false)
            HeaderViewHolder(view)
        } else if (viewType == TOP_LEADER) {
            val view = inflater.inflate(R.layout.component_statistics_top_leader, parent, false)
            TopLeaderViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.component_statistics_normal_leader, parent, false)
            NormalLeaderViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        // Throws a NullPointerException if setData was never called or was given null.
        return dataList!!.size
    }

    /**
     * Repeats the checks from getItemViewType in the same order, so each cast below matches the
     * holder type created for this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (dataList?.get(position)?.isHeaderComponent() == true) {
            bindHeaderViewHolder(holder as HeaderViewHolder, position)
        } else if (dataList?.get(position)?.isTopPlayer() == true) {
            bindTopLeaderViewHolder(holder as TopLeaderViewHolder, position)
        } else {
            bindNormalLeaderViewHolder(holder as NormalLeaderViewHolder, position)
        }
    }

    private fun bindHeaderViewHolder(viewHolder: HeaderViewHolder, position: Int) {
        viewHolder.tvHeader.text = dataList?.get(position)?.getHeaderLabel()
    }

    private fun bindTopLeaderViewHolder(viewHolder: TopLeaderViewHolder, position: Int) {
        viewHolder.tvFirstName.text = dataList?.get(position)?.getFirstName()?.toString()
        // Lowercases the last name and then uppercases its first character, so "SMITH" is shown as
        // "Smith".
        viewHolder.tvLastName.text =
            dataList?.get(position)?.getLastName()?.toString()?.toLowerCase()?.capitalize()
        viewHolder.tvPlayerNumber.text = dataList?.get(position)?.getPosition()
        viewHolder.tvOverallRating.text = dataList?.get(position)?.getPoints()
        // The click does nothing if the connection check fails, the shared map is empty, or the
        // map has no entry for this player id. A null id becomes the key "null" through toString.
        // The position is captured when the row is bound and is sent as ITEM_POSITION.
        viewHolder.playerTopLeaderView.setOnClickListener {
            if (MavsNetworkConnection.checkConnection(context)) {
                //handle player click
                val currentPlayersHashMapList: HashMap<String, PlayersAdapter.PlayerItem> =
                    GlobalUtils.getPlayersHashMapDataList()
                if (currentPlayersHashMapList.isNotEmpty()) {
                    if (currentPlayersHashMapList.containsKey(
                            dataList?.get(position)?.getPlayerId()
                                .toString()
                        )
                    ) {
                        val item: PlayersAdapter.PlayerItem? =
                            currentPlayersHashMapList[dataList?.get(position)?.getPlayerId()
                                .toString()]
                        val intent = Intent(context, PlayerProfileActivity::class.java)
                        val bundle = Bundle()
                        // The cast throws a ClassCastException if a non-null PlayerItem does not
                        // implement Serializable.
                        bundle.putSerializable("playerObject", item as Serializable?)
                        intent.putExtra("bundle", bundle)
                        intent.putExtra("ITEM_POSITION", position)
                        context.startActivity(intent)
                    }
                }
            }
        }
    }

    private fun bindNormalLeaderViewHolder(viewHolder: NormalLeaderViewHolder, position: Int) {
        viewHolder.tvFirstName.text = dataList?.get(position)?.getFirstName()?.toString()
        viewHolder.tvLastName.text =
            dataList?.get(position)?.getLastName()?.toString()?.toLowerCase()?.capitalize()
        viewHolder.tvPlayerNumber.text = dataList?.get(position)?.getPosition()
        viewHolder.tvOverallRating.text = dataList?.get(position)?.getPoints()
        // Sets the colour for the last item. Other rows get back the background their layout gave
        // them.
        if (dataList?.get(position)?.isLastItem() == true) {
            viewHolder.ivBottomLine.setBackgroundColor(context.resources.getColor(R.color.white30))
        } else {
            // Holders are recycled, so a row that was once the last item may still have the
            // white30 colour. A new drawable is made from the saved state so rows do not share one
            // drawable instance. If the layout gave no background, the saved state is null and the
            // background is cleared.
            viewHolder.ivBottomLine.background = viewHolder.bottomLineState?.newDrawable()
        }
        // Same lookup and launch path as the top leader click: connection check, then map lookup
        // by player id, then PlayerProfileActivity.
        viewHolder.playerNormalLeaderView.setOnClickListener {
            if (MavsNetworkConnection.checkConnection(context)) {
                //handle player click
                val currentPlayersHashMapList: HashMap<String, PlayersAdapter.PlayerItem> =
                    GlobalUtils.getPlayersHashMapDataList()
                if (currentPlayersHashMapList.isNotEmpty()) {
                    if (currentPlayersHashMapList.containsKey(
                            dataList?.get(position)?.getPlayerId()
                                .toString()
                        )
                    ) {
                        val item: PlayersAdapter.PlayerItem? =
                            currentPlayersHashMapList[dataList?.get(position)?.getPlayerId()
                                .toString()]
                        val intent = Intent(context, PlayerProfileActivity::class.java)
                        val bundle = Bundle()
                        bundle.putSerializable("playerObject", item as Serializable?)
                        intent.putExtra("bundle", bundle)
                        intent.putExtra("ITEM_POSITION", position)
                        context.startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Caches the header TextView once per holder, so binding does not repeat findViewById.
     */
    class HeaderViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        var tvHeader = view.findViewById<TextView>(R.id.tvHeader)

    }

    /**
     * Top leader rows have no bottom line, so binding them needs no last-item handling.
     */
    class TopLeaderViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        var playerTopLeaderView =
            view.findViewById<ConstraintLayout>(R.id.playerTopLeaderView)
        var tvPlayerNumber = view.findViewById<TextView>(R.id.tvPlayerNumber)
        var tvFirstName = view.findViewById<TextView>(R.id.tvFirstName)
        var tvLastName = view.findViewById<TextView>(R.id.tvLastName)
        var tvOverallRating = view.findViewById<TextView>(R.id.tvOverallRating)
    }

    /**
     * Uses its own view ids, separate from the top leader layout, and adds the bottom line view.
     */
    class NormalLeaderViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        var playerNormalLeaderView =
            view.findViewById<ConstraintLayout>(R.id.playerNormalLeaderView)
        var tvPlayerNumber = view.findViewById<TextView>(R.id.tvLeaderPlayerNumber)
        var tvFirstName = view.findViewById<TextView>(R.id.tvLeaderFirstName)
        var tvLastName = view.findViewById<TextView>(R.id.tvLeaderLastName)
        var tvOverallRating =
            view.findViewById<TextView>(R.id.tvLeaderOverallRating)
        var ivBottomLine = view.findViewById<ImageView>(R.id.ivBottomLine)
        val bottomLineState = ivBottomLine.background?.constantState
    }

}
