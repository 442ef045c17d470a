/*
 * Shows a list of CouponData items in a RecyclerView using two row layouts, and turns a tap on a
 * row into app navigation, a browser tab or an info dialog. The owning screen calls setData before
 * the list is shown. getItemViewType, onCreateViewHolder and onBindViewHolder all test
 * isNotificationCoupon the same way, so the holder cast in onBindViewHolder matches the layout
 * that was inflated. Each bind sets the row's texts, loads images with Glide for normal rows, and
 * attaches a click listener. That listener reads the item's type and url, sends known deep links
 * to screens that depend on the SSO session, and then reports the tap through IAdapterConnector.
 */
package com.zalverix.mavs.activities.couponlistactivity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.bumptech.glide.Glide
import com.zalverix.mavs.GameDayActivityV2
import com.zalverix.mavs.GlobalConstants
import com.zalverix.mavs.R
import com.zalverix.mavs.TicketMasterSDK.TMActivity
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.activities.couponlistactivity.interfaces.IAdapterConnector
import com.zalverix.mavs.activities.couponlistactivity.viewholders.CouponNotificationViewHolder
import com.zalverix.mavs.activities.homeactivity.models.couponmodel.CouponData
import com.zalverix.mavs.sso.util.Transform.SSOPreference

import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback

/**
 * Class : CouponAdapter
 *
 * Description: Adapter view for Coupon List to handle all the Coupon clicks.
 *
 * */
class CouponAdapter(
    val context: Context,
    val iAdapterConnector: IAdapterConnector
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Caches the views of the normal coupon row; every id must exist in adapter_coupon, and
     * adapterCoupon is the root view that receives the row click.
     */
    class CouponViewHolder(view: View) : ViewHolder(view) {
        val adapterCoupon: ConstraintLayout = view.findViewById(R.id.adapterCoupon)
        val ivCouponBG: ImageView = view.findViewById(R.id.ivCouponBG)
        val ivCouponLogo: ImageView = view.findViewById(R.id.ivCouponLogo)
        val ivCouponRedeemCode: ImageView = view.findViewById(R.id.ivCouponRedeemCode)
        val tvContentDescription: TextView = view.findViewById(R.id.tvContentDescription)
        val tvCouponTitle: TextView = view.findViewById(R.id.tvCouponTitle)
        val ivInfo: ImageView = view.findViewById(R.id.ivInfo)
    }

    /**
     * View type codes returned by getItemViewType; onCreateViewHolder tests only for the
     * notification code 0, so any other value gets the normal layout.
     */
    private val NORMAL_ITEM = 1
    private var NOTIFICATION_ITEM = 0
    /**
     * Backing list read by every bind and click; it stays null until setData, and getItemCount
     * dereferences it with !!, so setData must run before the RecyclerView asks for a count.
     */
    var mDataList: List<CouponData>? = null
    /**
     * Exact URLs that the click handlers map to in-app screens instead of a browser; a match needs
     * the item's url to equal one of these in full, so a trailing slash or added query falls
     * through to a Custom Tab.
     */
    private val DEEP_LINK_QKIT = "https://www.club.example/deeplink/qkit"
    private val DEEP_LINK_PROFILE = "https://www.club.example/deeplink/profile"
    private val DEEP_LINK_REGISTRATION = "https://www.club.example/deeplink/registration"
    private val DEEP_LINK_SCHEDULE = "https://www.club.example/deeplink/schedule"
    private val DEEP_LINK_PROMOS = "https://www.club.example/deeplink/mfflpromos"

    /**
     *  declaring global variables.
     * */
    var mContext: Context
    var mIAdapterConnector: IAdapterConnector

    /**
     * Copies the constructor values into the mutable fields, so mContext and context start as the
     * same object; inflation uses mContext while Glide, dialogs and intents use context.
     */
    init {
            mIAdapterConnector = iAdapterConnector
            mContext = context
    }

    override fun getItemViewType(position: Int): Int {
      // Example: isNotificationCoupon true gives 0 and the notification layout; false or null
      // gives 1 and the normal layout.
      return  if (mDataList?.get(position)?.isNotificationCoupon==true) NOTIFICATION_ITEM else NORMAL_ITEM
    }

    /**
     *  holding the extracted data into local variable of the adapter.
     * */
    fun setData(dataList: ArrayList<CouponData>) {
        // Only stores the reference and does not notify the adapter, so a list replaced after
        // attachment appears only once the caller triggers a notify.
        mDataList = dataList
    }

    /**
     *  inflating the coupon list cell/item into the adapter.
     * */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(mContext)


        return if (viewType == NOTIFICATION_ITEM) {
            val view =
                layoutInflater.inflate(R.layout.adapter_notification_coupon, parent, false)
            CouponNotificationViewHolder(view)
        } else {
            val view = layoutInflater.inflate(R.layout.adapter_coupon, parent, false)
            CouponViewHolder(view)        }
    }
    /**
     *  to know how many cell/item to view.
     * */
    override fun getItemCount(): Int {
        return mDataList!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Repeats the getItemViewType test so the cast agrees with the holder created for this
        // position; a mismatch would throw ClassCastException.
        if (mDataList?.get(position)?.isNotificationCoupon==true){
            bindCouponDataForNotification(holder as CouponNotificationViewHolder,position)
        }
        else{
            bindCouponData(holder as CouponViewHolder,position)
        }
    }

    /**
     *  handling coupon title and content description into their respective view.
     * */
    private fun bindCouponDataForNotification(viewHolder: CouponNotificationViewHolder, position: Int,) {
            // Notification rows show text only: the brand name as title and couponTitle as
            // description, with no images.
            viewHolder.tvCouponTitle.text = mDataList?.get(position)?.couponBrandName
            viewHolder.tvContentDescription.text = mDataList?.get(position)?.couponTitle
            onClickListener(viewHolder, position)
    }

    /**
     *  handling logo, background image, coupon title and coupon Bar Code into their respective view.
     * */
    private fun bindCouponData(viewHolder: CouponViewHolder, position: Int) {
        viewHolder.tvCouponTitle.text = mDataList?.get(position)?.couponBrandName
        viewHolder.tvContentDescription.text = mDataList?.get(position)?.couponTitle

        // Each Glide request is bound to context and loads into a recycled ImageView, replacing
        // the image the previous item left there.
        Glide.with(context).load(mDataList?.get(position)?.couponLogo)
            .into(viewHolder.ivCouponLogo)

        Glide.with(context).load(mDataList?.get(position)?.couponImg)
            .into(viewHolder.ivCouponBG)

        Glide.with(context).load(mDataList?.get(position)?.couponRedeemCode)
            .into(viewHolder.ivCouponRedeemCode)
        // The listener is reattached on every bind and captures this position.
        onClickListener(viewHolder,position)
    }

    /**
     *  setting the click listener on the coupon list cell/item.
     * */
    private fun onClickListener(viewHolder: CouponViewHolder, position: Int) {
        // Click routing, traced: a type of WEBVIEW (any case) with a non-empty url opens the
        // matching deep-link screen, or a Custom Tab otherwise. WEBVIEW with a null or empty url,
        // or any other type, shows alertTitle and couponDescription in a dialog. Example: type
        // webview with url equal to DEEP_LINK_SCHEDULE opens the schedule route.
        viewHolder.adapterCoupon.setOnClickListener {
            // A null type compares false here, so it takes the dialog branch.
            if (mDataList?.get(position)?.type.equals("WEBVIEW", true)) {
                if (mDataList?.get(position)?.url != null && mDataList?.get(position)?.url!!.isNotEmpty()) {
                    if(mDataList?.get(position)?.url == DEEP_LINK_PROFILE) {
                        startProfileActivity() }
                    else if(mDataList?.get(position)?.url == DEEP_LINK_PROMOS) {
                        startMFFLPromosActivity() }
                    else if(mDataList?.get(position)?.url == DEEP_LINK_QKIT) {
                        startQKitActivity() }
                    else if(mDataList?.get(position)?.url == DEEP_LINK_REGISTRATION) {
                        startRegistrationActivity() }
                    else if(mDataList?.get(position)?.url == DEEP_LINK_SCHEDULE) {
                        startScheduleActivity() }
                    else{
                        launchCustomTabs(mDataList?.get(position)?.url)
                    }
                }
                else{
                    displayInfoAlertDialog(mDataList?.get(position)?.alertTitle, mDataList?.get(position)?.couponDescription)
                }
            }
            else {
                displayInfoAlertDialog(mDataList?.get(position)?.alertTitle, mDataList?.get(position)?.couponDescription) }
            if (mIAdapterConnector!=null)
                // Runs after every branch, reporting couponGeoEnabled and the position;
                // couponGeoEnabled must be non-null, or the !! throws.
                mIAdapterConnector.onAdapterClicked(mDataList?.get(position)?.couponGeoEnabled!!, position)
        }
    }

    /**
     * Same routing as the normal-row listener, written again for the notification holder type, so
     * a change to one must be copied to the other.
     */
    private fun onClickListener(viewHolder: CouponNotificationViewHolder, position: Int) {
        viewHolder.adapterCoupon.setOnClickListener {
            if (mDataList?.get(position)?.type.equals("WEBVIEW", true)) {
                if (mDataList?.get(position)?.url != null && mDataList?.get(position)?.url!!.isNotEmpty()) {
                    if(mDataList?.get(position)?.url == DEEP_LINK_PROFILE) {
                        startProfileActivity() }
                    else if(mDataList?.get(position)?.url == DEEP_LINK_PROMOS) {
                        startMFFLPromosActivity() }
                    else if(mDataList?.get(position)?.url == DEEP_LINK_QKIT) {
                        startQKitActivity() }
                    else if(mDataList?.get(position)?.url == DEEP_LINK_REGISTRATION) {
                        startRegistrationActivity() }
                    else if(mDataList?.get(position)?.url == DEEP_LINK_SCHEDULE) {
                        startScheduleActivity() }
                    else{
                        launchCustomTabs(mDataList?.get(position)?.url)
                    }
                }
                else{
                    displayInfoAlertDialog(mDataList?.get(position)?.alertTitle, mDataList?.get(position)?.couponDescription)                }
            }
            else {
                displayInfoAlertDialog(mDataList?.get(position)?.alertTitle, mDataList?.get(position)?.couponDescription) }
            if (mIAdapterConnector!=null)
                mIAdapterConnector.onAdapterClicked(mDataList?.get(position)?.couponGeoEnabled!!, position)
        }
    }

    /**
     * Intent to open a Custom Tab and handling the event when none of them is available.
     *
     * @param url as a web URL.
     */
    private fun launchCustomTabs(url: String?) {
        // Builds a tab that shows the page title and a default share item.
        val customTabsIntent: CustomTabsIntent = CustomTabsIntent.Builder().addDefaultShareMenuItem()
            .setShowTitle(true).build()
        // The url reaching here has already been checked as non-null and non-empty by the click
        // handlers.
        CustomTabsHelper.openCustomTab(context, customTabsIntent, Uri.parse(url), WebViewFallback())
    }

    private fun displayInfoAlertDialog(title: String?, message: String?) {
        val alertDialogBuilder: android.app.AlertDialog.Builder =
            android.app.AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
        // setCancelable(false) means back presses and outside touches do not close the dialog; the
        // OK button's empty listener is enough, because the button dismisses the dialog itself.
        alertDialogBuilder
            .setMessage(message)
            .setTitle(title)
            .setCancelable(false)
            .setPositiveButton(
                "OK"
            ) { dialog, id -> }
        val alertDialog: AlertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    private fun startScheduleActivity(){
        // Unlike the other deep links, schedule does not check the SSO session; the route string
        // goes to GlobalUtils.startHomeActivity with both flags false.
        GlobalUtils.startHomeActivity(context,"ROUTE_TO_SCHEDULE", false,false)
    }

    private fun startRegistrationActivity(){
        // With an active SSO session, registration goes to the profile route, the same target as
        // DEEP_LINK_PROFILE; without one, it opens TMActivity.
        if (SSOPreference.getInstance().isSessionActive) {
            GlobalUtils.startHomeActivity(context,"ROUTE_TO_PROFILE", false,false)
        }
        else{
            val intent = Intent(context, TMActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun startQKitActivity(){
        val intent = Intent(context, GameDayActivityV2::class.java)
        // The flag is passed as the string "true", not a boolean, so the receiver must read it as
        // a string extra.
        intent.putExtra(GlobalConstants.isQKitIntent, "true")
        context.startActivity(intent)
    }

    private fun startMFFLPromosActivity(){
        // A user with an active session gets a new CouponListActivity stacked on the current one;
        // others go to TMActivity, like the other session-gated links.
        if (SSOPreference.getInstance().isSessionActive) {
            val intent = Intent(context, CouponListActivity::class.java)
            context.startActivity(intent)        }
        else{
            val intent = Intent(context, TMActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun startProfileActivity(){
        // Same session check as registration, with the same two outcomes.
        if (SSOPreference.getInstance().isSessionActive) {
            GlobalUtils.startHomeActivity(context, "ROUTE_TO_PROFILE", false,false) }
        else{
            val intent = Intent(context, TMActivity::class.java)
            context.startActivity(intent)
        }
    }

}
