/*
 * Shows a list of Lg videos in a RecyclerView, each row with a title, a duration and a
 * Glide-loaded thumbnail. setData stores the list and a heading string, and binding reads both
 * later. The list must be set before the adapter is attached, because the item count dereferences
 * it. Tapping a thumbnail does one of two things: when the heading equals "HighlightsVideoView",
 * it hands the title and URL to the supplied OnVideoItemClickListener. Otherwise it opens
 * HighlightsVideoViewActivity with the URL, title, heading and full list as extras.
 */
package com.zalverix.mavs.livev2.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.zalverix.mavs.R
import com.zalverix.mavs.highlightsfilter.HighlightsVideoViewActivity
import com.zalverix.mavs.highlightsfilter.interfaces.OnVideoItemClickListener
import com.zalverix.mavs.livev2.dto.livedto.Lg
import com.zalverix.mavs.livev2.viewholders.BlankViewHolder
import com.zalverix.mavs.livev2.viewholders.LiveVideosViewHolder
import androidx.recyclerview.widget.RecyclerView

class LiveVideosAdapter(
    val context: Context,
    onVideoItemClickListener: OnVideoItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val HEADER_ITEM = 1
    private val NORMAL_ITEM = 2
    private val BLANK_ITEM = 3
    private var mContext: Context = context
    private var mOnVideoItemClickListener: OnVideoItemClickListener? = onVideoItemClickListener
    private var dataList: ArrayList<Lg>? = null
    private var headingTitle: String? = null

    /**
     * Only stores the references; nothing here calls a notify method, so the caller must refresh
     * the adapter afterwards.
     */
    fun setData(data: ArrayList<Lg>?, headingTitle: String?) {
        this.dataList = data
        this.headingTitle = headingTitle
    }

    /**
     * Every position reports NORMAL_ITEM, so onCreateViewHolder builds LiveVideosViewHolder rows
     * and the cast in onBindViewHolder holds.
     */
    override fun getItemViewType(position: Int) = NORMAL_ITEM

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)

        return if (viewType == NORMAL_ITEM) {
            val view = layoutInflater.inflate(R.layout.adapter_live_highlightsv2, parent, false)
            LiveVideosViewHolder(view)
        } else {
            val view = layoutInflater.inflate(R.layout.adapter_team_blank, parent, false)
            BlankViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return dataList!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindNormalViewHolder(holder as LiveVideosViewHolder, position)
    }

    private fun bindNormalViewHolder(viewHolder: LiveVideosViewHolder, position: Int) {
        viewHolder.tvTitle.setText(dataList?.get(position)?.title)
        viewHolder.tvContentTime.setText(dataList?.get(position)?.duration)
        if(dataList?.get(position)?.thumbnail != null)
        {
            Glide
                .with(context)
                .load(dataList?.get(position)?.thumbnail)
                .into(viewHolder.tvVideoTitle)
            viewHolder.ivPlayButton.visibility = View.VISIBLE
        }
        else
        {
            // Clearing cancels any pending load and drops an image a recycled row may still show
            // from an earlier position; INVISIBLE keeps the play button's space in the layout.
            Glide.with(context).clear(viewHolder.tvVideoTitle)
            viewHolder.ivPlayButton.visibility = View.INVISIBLE
        }
        onVideoClickListener(viewHolder, position)
    }

    private fun onVideoClickListener(
        viewHolder: LiveVideosViewHolder,
        position: Int
    ) {
        // The listener is replaced on each bind, so the lambda reads the position this row was
        // last bound to.
        viewHolder.tvVideoTitle.setOnClickListener {
            if (headingTitle == "HighlightsVideoView") {
                mOnVideoItemClickListener?.let {
                    // The first argument is always the fixed string "Game Center", whatever the
                    // heading holds.
                    it.onItemClickListener("Game Center",dataList?.get(position)?.title, dataList?.get(position)?.videoUrl)
                }
            } else {
                val intent = Intent(context, HighlightsVideoViewActivity::class.java)
                intent.putExtra("VideoURL", dataList?.get(position)?.videoUrl)
                intent.putExtra("VideoTitle", dataList?.get(position)?.title)
                intent.putExtra("HeadingTitle", headingTitle)
                intent.putExtra("DataList", dataList)
                context.startActivity(intent)
            }
        }
    }
}
