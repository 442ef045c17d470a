/*
 * Lists QuarterOTModel rows, each showing a label with away and home scores in three TextViews of
 * the nested QuarterOTViewHolder. setData only stores the list, so the caller must notify the
 * adapter. The caller must also set the list before the count is read, because the count
 * dereferences it with !!. Every position reports NORMAL_ITEM, so each row is inflated from
 * item_game_day_boxv4 and the cast in onBindViewHolder holds.
 */
package com.zalverix.mavs.livev2.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalverix.mavs.R
import com.zalverix.mavs.livev2.model.QuarterOTModel
import com.zalverix.mavs.livev2.viewholders.BlankViewHolder

class QuarterOTAdapter(
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val NORMAL_ITEM = 1
    private var mContext: Context = context
    private var dataList: ArrayList<QuarterOTModel>? = null

    fun setData(data: ArrayList<QuarterOTModel>?) {
        this.dataList = data
    }

    override fun getItemViewType(position: Int) = NORMAL_ITEM

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)

        return if (viewType == NORMAL_ITEM) {
            val view = layoutInflater.inflate(R.layout.item_game_day_boxv4, parent, false)
            QuarterOTViewHolder(view)
        } else {
            val view = layoutInflater.inflate(R.layout.adapter_team_blank, parent, false)
            BlankViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return dataList!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindNormalViewHolder(holder as QuarterOTViewHolder, position)
    }

    /**
     * Fills the label and the away and home scores from the model at this position; nothing else
     * in the row changes.
     */
    private fun bindNormalViewHolder(viewHolder: QuarterOTViewHolder, position: Int) {
        viewHolder.tvLabel.setText(dataList?.get(position)?.label)
        viewHolder.tv_gd_box_aw.setText(dataList?.get(position)?.awayTeamScore)
        viewHolder.tv_gd_box_hm.setText(dataList?.get(position)?.homeTeamScore)
    }
    /**
     * Looks up the three TextViews once when the row is created, so binding only sets their text.
     */
    class QuarterOTViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvLabel: TextView = view.findViewById(R.id.tvLabel)
        val tv_gd_box_aw: TextView = view.findViewById(R.id.tv_gd_box_aw)
        val tv_gd_box_hm: TextView = view.findViewById(R.id.tv_gd_box_hm)
    }
}
