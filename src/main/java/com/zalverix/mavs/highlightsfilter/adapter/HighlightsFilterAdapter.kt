/*
 * Shows a mixed list of filter rows in a RecyclerView: headings, action types with a checkbox,
 * players with a checkbox, and blank rows. Each row's kind comes from flags on its model, checked
 * in the same order by getItemViewType and onBindViewHolder, so each holder cast matches the
 * holder that was created. Checkbox changes are written back into the same models, and getData
 * returns that list. setData must supply a non-null list before the RecyclerView asks for the item
 * count.
 */
package com.zalverix.mavs.highlightsfilter.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalverix.mavs.R
import com.zalverix.mavs.highlightsfilter.models.HighlightsFilterMainModel

class HighlightsFilterAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and matched again in onCreateViewHolder.
     */
    private var HEADER_COMPONENT = 0
    private val ACTION_TYPE_COMPONENT = 1
    private val PLAYER_COMPONENT = 2
    private val EMPTY_COMPONENT = 3

    private var mContext: Context = context

    private var dataList: ArrayList<HighlightsFilterMainModel>? = null

    /**
     * Flags are tested in order header, action type, player, so a model with both isHeader and
     * isPlayer true gets HEADER_COMPONENT (0). A model with no flag set, or a null entry, gets
     * EMPTY_COMPONENT.
     */
    override fun getItemViewType(position: Int): Int {

        return when {

            dataList?.get(position)?.isHeader == true -> HEADER_COMPONENT

            dataList?.get(position)?.isActionType == true -> ACTION_TYPE_COMPONENT

            dataList?.get(position)?.isPlayer == true -> PLAYER_COMPONENT

            else -> EMPTY_COMPONENT
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        Log.d("RVV_ONCREATE_", "called")
        return when (viewType) {

            // attachToRoot is false because the RecyclerView adds the row view itself.
            HEADER_COMPONENT -> HeaderViewHolder(inflater.inflate(R.layout.adapter_filter_heading,parent,false))
            ACTION_TYPE_COMPONENT -> ActionTypeViewHolder(inflater.inflate(R.layout.adapter_filter_action_type,parent,false))
            PLAYER_COMPONENT -> PlayerViewHolder(inflater.inflate(R.layout.adapter_filter_player,parent,false))
            else -> EmptyViewHolder(inflater.inflate(R.layout.empty_adapter,parent,false))


        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Uses the same flag order as getItemViewType, so each cast matches its holder; blank rows
        // fall through unbound.
        when{

            dataList?.get(position)?.isHeader == true -> bindHeaderViewHolder(holder as HeaderViewHolder,position)

            dataList?.get(position)?.isActionType == true -> bindActionTypeViewHolder(holder as ActionTypeViewHolder,position)

            dataList?.get(position)?.isPlayer == true -> bindPlayerViewHolder(holder as PlayerViewHolder,position)
        }


    }

    private fun bindHeaderViewHolder(viewHolder: HeaderViewHolder,position: Int){
        viewHolder.tvHeadingType.text = dataList?.get(position)?.headingTitle
    }

    private fun bindActionTypeViewHolder(viewHolder: ActionTypeViewHolder,position: Int){

        viewHolder.tvActionTypeTitle.text = dataList?.get(position)?.actionTypeTitle
        // The old listener is removed first, since a recycled holder still holds a listener for
        // its previous position, and setting isChecked would write this row's state into that
        // other model.
        viewHolder.cbActionTypeCheckbox.setOnCheckedChangeListener(null)
        // isChecked must be non-null on action-type rows, or the !! throws.
        viewHolder.cbActionTypeCheckbox.isChecked = dataList?.get(position)?.isChecked!!
        // The listener captures this bind's position and stores the new state in the model.
        viewHolder.cbActionTypeCheckbox.setOnCheckedChangeListener { _, isChecked ->
            dataList?.get(position)?.isChecked = isChecked
        }
    }

    private fun bindPlayerViewHolder(viewHolder: PlayerViewHolder,position: Int){

        val title = dataList?.get(position)?.playerTitle

        // For "Luka Doncic Jr" the count is 3, and the split with limit 2 gives "Luka" and "Doncic
        // Jr".
        if(countWordsUsingSplit(title) > 1){

            // First word goes to the first-name view, the rest to the last-name view
            val listOfString = dataList?.get(position)?.playerTitle?.split(" ", limit = 2)

            viewHolder.fNamePlayer.text = listOfString!![0]
            viewHolder.lNamePlayer.text = listOfString[1]
        }else{
            // A one-word, empty or null title goes entirely to the first-name view.
            viewHolder.fNamePlayer.text = dataList?.get(position)?.playerTitle
            viewHolder.lNamePlayer.text = ""
        }

        viewHolder.cbPlayerCheckbox.setOnCheckedChangeListener(null)
        viewHolder.cbPlayerCheckbox.isChecked = dataList?.get(position)?.isChecked!!
        viewHolder.cbPlayerCheckbox.setOnCheckedChangeListener { _, isChecked ->
            dataList?.get(position)?.isChecked = isChecked
        }

    }

    override fun getItemCount(): Int {
        // Throws if setData has not been given a list.
        return dataList!!.size
    }

    class ActionTypeViewHolder(view: View) : RecyclerView.ViewHolder(view){

        val cbActionTypeCheckbox: CheckBox = view.findViewById(R.id.cbActionTypeCheckbox)
        val tvActionTypeTitle: TextView = view.findViewById(R.id.tvActionTypeTitle)
    }

    class PlayerViewHolder(view: View) : RecyclerView.ViewHolder(view){

        val cbPlayerCheckbox: CheckBox = view.findViewById(R.id.cbPlayerCheckbox)
        val fNamePlayer: TextView = view.findViewById(R.id.fNamePlayer)
        val lNamePlayer: TextView = view.findViewById(R.id.lNamePlayer)
    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view){

        val tvHeadingType: TextView = view.findViewById(R.id.tvHeadingType)
    }

    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Stores the list reference without notifying the RecyclerView, so the caller must trigger a
     * refresh.
     */
    fun setData(dataList: ArrayList<HighlightsFilterMainModel>?){

        this.dataList = dataList
    }

    /**
     * Returns the same list the rows edit, including any checkbox changes.
     */
    fun getData(): ArrayList<HighlightsFilterMainModel>? {
        return this.dataList
    }

    fun countWordsUsingSplit(input: String?): Int {
        // A null or empty input gives 0; otherwise the count is the number of runs between
        // whitespace.
        return if (input == null || input.isEmpty()) 0 else input.split("\\s+".toRegex()).size
    }
}
