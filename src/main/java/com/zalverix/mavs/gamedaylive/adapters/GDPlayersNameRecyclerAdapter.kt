/*
 * Shows player numbers and short names for one team of a live game in a RecyclerView. fragmentName
 * picks the team: "homeTeam" in any case uses the home stats list, and any other value uses the
 * away list. Both lists are read once from the game in init, and every adapter callback branches
 * on the same test. Rows flagged isHeaderItem inflate a header layout with an empty holder and get
 * no binding. All other rows show the player number and a name such as "J. Smith".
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
import com.zalverix.mavs.gamedaylive.pojo.GameDayModel
import com.zalverix.mavs.livev2.dto.livedto.AwayPlayerStats
import com.zalverix.mavs.livev2.dto.livedto.G as Game
import com.zalverix.mavs.livev2.dto.livedto.HomePlayerStat

class GDPlayersNameRecyclerAdapter(val context: Context, val gameDayModel : Game, val fragmentName: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * HEADER_ITEM takes the value 0 from PLAYERNAME_VIEW, so onCreateViewHolder treats view type 0
     * as a header.
     */
    val NORMAL_ITEM = 1
    val PLAYERNAME_VIEW = 0
    val HEADER_ITEM = PLAYERNAME_VIEW
    var mDataList: ArrayList<GameDayModel>? = null
    var mContext: Context? = null
    var mGameDayModel: Game? = null
    var mFragmentName: String? = null
    /**
     * These defaults are replaced in init. After that the adapter reads the game's own lists
     * directly.
     */
    var dataListAway :List<AwayPlayerStats> = ArrayList<AwayPlayerStats>()
    var dataListHome :List<HomePlayerStat> = ArrayList<HomePlayerStat>()

    init {
        this.mContext = context
        this.mGameDayModel = gameDayModel
        this.mFragmentName = fragmentName
        dataListAway = ArrayList()
        dataListHome = ArrayList()
        dataListAway =gameDayModel.vls.pstsg
        dataListHome =gameDayModel.hls.pstsg

    }

    /**
     * The position indexes the same list whose size getItemCount reports. Because fragmentName is
     * a val, the type, the count and the binding always use the same team.
     */
    override fun getItemViewType(position: Int): Int {
        return if (fragmentName.equals("homeTeam",true)) {
            if (dataListHome.get(position).isHeaderItem) HEADER_ITEM else NORMAL_ITEM
        } else {
            if (dataListAway.get(position).isHeaderItem) HEADER_ITEM else NORMAL_ITEM
        }
    }
    class PlayerViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val playerName: TextView
        val playerNumber: TextView

        init {
            playerName = view.findViewById(R.id.tv_gd_player_names)
            playerNumber = view.findViewById(R.id.tv_gd_player_number)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(mContext)
        if (viewType == HEADER_ITEM) {
            val view = layoutInflater.inflate(R.layout.adapter_player_name_header, parent, false)
            return EmptyViewHolder(view)
        }
        val view = layoutInflater.inflate(R.layout.game_day_adapter_players_namesv2, parent, false)
        Log.d("HOME_RV", "onCreateViewHolder---NEWS")
        return PlayerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (fragmentName.equals("homeTeam",true)) {
            dataListHome.size
        } else {
            dataListAway.size
        }
    }

    /**
     * Header rows are left unbound. The cast to PlayerViewHolder holds because non-header rows get
     * NORMAL_ITEM, for which onCreateViewHolder builds a PlayerViewHolder.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (fragmentName.equals("homeTeam",true)) {
            if (!dataListHome.get(position).isHeaderItem) bindPlayerData(viewHolder as PlayerViewHolder, position)
        } else {
            if (!dataListAway.get(position).isHeaderItem) bindPlayerData(viewHolder as PlayerViewHolder, position)
        }

    }

    /**
     * Worked example: fn "john" and ln "smith" become "JOHN" and "SMITH", giving the initial "J".
     * Since "SMITH" has more than 2 letters, it becomes "S" + "mith", and the row shows "J.
     * Smith". A last name of two letters or fewer stays fully uppercase, for example "J. LI". A
     * null ln, fn or pos throws at the !!, and an empty fn throws at substring(0, 1).
     */
    private fun bindAwayData(player: PlayerViewHolder, position: Int) {
        var lastName = dataListAway.get(position).ln!!.uppercase()
        var firstName = dataListAway.get(position).fn!!.uppercase()
        val initialName = firstName.substring(0, 1)
        val playerPosition = dataListAway.get(position).pos!!.toString()
        player.playerNumber.setText(dataListAway.get(position).num)

        if (lastName.length > 2) {
            lastName =
                lastName?.substring(0, 1).toString().uppercase() + lastName?.substring(1)?.toString()
                    ?.lowercase()
        }

        var isPos = playerPosition.length == 0
        if (isPos) {
            player.playerName.setText("$initialName. $lastName")
        } else {
            player.playerName.setText("$initialName. $lastName")
        }
    }

    /**
     * The home branch repeats bindAwayData's formatting against the home list, and away rows are
     * delegated to it.
     */
    private fun bindPlayerData(player: PlayerViewHolder, position: Int) {

        if (fragmentName.equals("homeTeam",true)) {
            var lastName = dataListHome.get(position).ln!!.uppercase()
            var firstName = dataListHome.get(position).fn!!.uppercase()
            val initialName = firstName.substring(0, 1)
            val playerPosition = dataListHome.get(position).pos!!.toString()
            player.playerNumber.setText(dataListHome.get(position).num)

            if (lastName.length > 2) {
                lastName =
                    lastName?.substring(0, 1).toString().uppercase() + lastName?.substring(1)?.toString()
                        ?.lowercase()
            }

            var isPos = playerPosition.length == 0
            if (isPos) {
                player.playerName.setText("$initialName. $lastName")
            } else {
                player.playerName.setText("$initialName. $lastName")
            }
        } else {

            bindAwayData(player, position)
        }

    }

    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)


}
