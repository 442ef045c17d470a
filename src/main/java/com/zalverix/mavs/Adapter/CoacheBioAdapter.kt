/*
 * Shows a list of strings in a RecyclerView with a header row on top. getItemViewType marks
 * position 0 as the header, onCreateViewHolder inflates the header or content layout for that
 * type, and onBindViewHolder fills only content rows with the string at the same index. The header
 * takes position 0 and the row count equals the list size, so the list element at index 0 is never
 * shown.
 */
package com.zalverix.mavs.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalverix.mavs.R

class CoacheBioAdapter(context: Context, arrayList: ArrayList<String>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val context = context
    val dataList = arrayList


    /**
     * Set in init from the constructor arguments; the other methods read these fields, not context
     * and dataList.
     */
    var mContext: Context? = null
    var mDataList: ArrayList<String>? = null
    val HEADER_VIEW = 1
    val DATA_VIEW = 2

    init {
        this.mContext = context

        this.mDataList = dataList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var layoutInflater = LayoutInflater.from(mContext)
        if (viewType == HEADER_VIEW) {
            var view = layoutInflater.inflate(R.layout.adapter_coaches_header, parent, false)
            return HEaderViewHolder(view)
        } else {
            var view = layoutInflater.inflate(R.layout.adapter_coaches_content, parent, false)
            return CoachViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        // The header is one of these rows, so a list of 3 gives the header plus items 1 and 2. A
        // null list makes this throw NullPointerException.
        return mDataList!!.size
    }


    override fun getItemViewType(position: Int): Int {
        if (position == 0) return HEADER_VIEW
        return DATA_VIEW
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Every content row gets its text from the list. The header row binds nothing.
        if (position > 0) (viewHolder as CoachViewHolder).tvContent.text = mDataList?.get(position)
    }


    class HEaderViewHolder(view: View) :
            RecyclerView.ViewHolder(view) {
        public val tvContent: TextView = view.findViewById(R.id.coachBiography)
    }

    class CoachViewHolder(view: View) :
            RecyclerView.ViewHolder(view) {
        public val tvContent: TextView = view.findViewById(R.id.coachBiography)
    }

}
