/*
 * Shows the bottom-sheet Items as buttons, each with a drawable looked up by its iconName. A tap
 * either opens the item's target in a Custom Tab or starts a screen. setData must be called before
 * the RecyclerView asks for the count, because getItemCount dereferences dataList with !!. Items
 * whose icon name matches no drawable in the package are drawn blank and cannot be clicked.
 */
package com.zalverix.mavs.activities.homeactivity.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.browser.customtabs.CustomTabsIntent
import androidx.recyclerview.widget.RecyclerView
import com.zalverix.mavs.R
import com.zalverix.mavs.TicketMasterSDK.TMActivity
import com.zalverix.mavs.gamedaylatest.CallUberActivity
import com.zalverix.mavs.activities.homeactivity.models.bottomsheetmodel.Item
import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback

class BottomSheetRecyclerAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var mContext: Context? = context
    /**
     * Null until setData runs, and setData does not notify the adapter, so the caller must trigger
     * the refresh.
     */
    var dataList: List<Item>? = null
    fun setData(dataList: List<Item>?) {
        this.dataList = dataList
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(
            R.layout.adapter_bottom_sheet,
            viewGroup, false
        )
        return BottomSheetViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        bindBottomSheetData(viewHolder as BottomSheetViewHolder, i)
    }

    private fun bindBottomSheetData(
        viewHolder: BottomSheetViewHolder,
        position: Int
    ) {
        // Both branches set the icon, the text and the listener, because a view holder is
        // recycled. Without the else branch, a reused button would keep the previous row's icon,
        // label and click action.
        if (isResourceExists(mContext, dataList!![position].iconName)) {
            val drawable = mContext?.resources?.getDrawable(getResource(dataList!![position].iconName))
            //Set drawable for left side of the button
            viewHolder.btnBottomSheet.setCompoundDrawablesWithIntrinsicBounds(
                drawable,
                null,
                null,
                null
            )
            viewHolder.btnBottomSheet.text = dataList?.get(position)?.title
            // The listener captures the bind-time position and reads the item only when the button
            // is clicked.
            onCLickListener(viewHolder, position)
        } else {
            viewHolder.btnBottomSheet.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            viewHolder.btnBottomSheet.text = null
            viewHolder.btnBottomSheet.setOnClickListener(null)
        }
    }

    /**
     * Bottom sheet menu item click listener
     */
    private fun onCLickListener(viewHolder: BottomSheetViewHolder, position: Int) {
        viewHolder.btnBottomSheet.setOnClickListener {
            // Read from the current dataList at click time, so the list replaced by setData before
            // a rebind yields the new list's item at that index.
            val isWebView = dataList?.get(position)?.isWebView
            val launchURL = dataList?.get(position)?.target
            if (isWebView == true) {
                loadWebView(launchURL)
            } else {
                // Targets are compared ignoring case. A null or unrecognized target falls through
                // every branch and the click does nothing.
                when {
                    launchURL.equals("VIEW_TICKET_SCREEN", true) -> {
                        val launchTM = Intent(context, TMActivity::class.java)
                        context.startActivity(launchTM)
                    }
                    launchURL.equals("REQUEST_RIDE_SCREEN", true) -> {
                        val launchUBER = Intent(context, CallUberActivity::class.java)
                        context.startActivity(launchUBER)
                    }
                    launchURL.equals("CONTACT_SECURITY_SCREEN", true) -> {
                        // ACTION_DIAL only opens the dialer with the number filled in, so no
                        // call-phone permission is needed.
                        val callIntent = Intent(Intent.ACTION_DIAL)
                        callIntent.data = Uri.parse("tel:5555550100")
                        context.startActivity(callIntent)
                    }
                }
            }
        }
    }

    /**
     * Redirect to web view
     */
    private fun loadWebView(webViewURL: String?) {
        val tabsIntent =
            CustomTabsIntent.Builder().addDefaultShareMenuItem()
                .setShowTitle(true)
                .build()
        // WebViewFallback opens the URL in a WebView when no Custom Tabs browser is available.
        CustomTabsHelper.openCustomTab(
            context,
            tabsIntent, Uri.parse(webViewURL),  //NOSONAR
            WebViewFallback()
        )
    }

    override fun getItemCount(): Int {
        return dataList!!.size
    }

    class BottomSheetViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val btnBottomSheet: Button = view.findViewById(R.id.btnviewTicket)
    }

    /**
     * This method used to check resource id exists in drawable folder.
     */
    fun isResourceExists(context: Context?, resName: String): Boolean {
       // getIdentifier returns 0 when no drawable has that name in the app package, so any
       // non-zero id means the icon exists.
       return mContext?.resources?.getIdentifier(resName, "drawable", mContext?.packageName) != 0
    }
    /**
     * Returns 0 for a missing name, which is why binding checks isResourceExists first.
     */
    fun getResource(resName: String): Int {
        return mContext!!.resources.getIdentifier(resName, "drawable", mContext?.packageName)
    }
}
