/*
 * Binds a list of InboxData records to a RecyclerView, using one row layout and showing "-" for
 * any null title, message or date. Each bind sets a click handler only when the record has a url.
 * A url equal to one of the five fixed deep-link strings opens an in-app screen. Any other url is
 * sent as an outbound-link analytics event and opened in a custom tab. The profile, registration
 * and promos targets depend on whether the SSOPreference session is active, and setData must
 * supply a list before the RecyclerView asks for the item count.
 */
package com.zalverix.mavs.notificationinbox.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent
import androidx.recyclerview.widget.RecyclerView

import com.zalverix.mavs.GlobalConstants
import com.zalverix.mavs.R
import com.zalverix.mavs.TicketMasterSDK.TMActivity
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.MavsDateUtils
import com.zalverix.mavs.activities.couponlistactivity.CouponListActivity
import com.zalverix.mavs.gamedayv2.GamedayInitial
import com.zalverix.mavs.notificationinbox.model.InboxData
import com.zalverix.mavs.sso.util.Transform.SSOPreference

import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback

class NotificationInboxAdapter(val context: Context) :
	RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	val WEB_URL_ITEM      = 0
	val NORMAL_ITEM      = 1
	/**
	 * The list is stored as given, and setData does not call notifyDataSetChanged, so callers must
	 * refresh the view themselves after replacing it.
	 */
	var mDataList: List<InboxData>? = null
	var mavsDateUtils: MavsDateUtils = MavsDateUtils()
	var mContext: Context? = null

	// Deep Links
	private val DEEP_LINK_QKIT : String = "https://www.team-app.example/deeplink/qkit"
	/**
	 * These strings are matched by exact equality in onClickListener, so a url that differs in
	 * case, scheme or trailing slash falls through to the custom tab.
	 */
	private val DEEP_LINK_PROFILE : String = "https://www.team-app.example/deeplink/profile"
	private val DEEP_LINK_REGISTRATION : String = "https://www.team-app.example/deeplink/registration"
	private val DEEP_LINK_SCHEDULE : String = "https://www.team-app.example/deeplink/schedule"
	private val DEEP_LINK_PROMOS : String = "https://www.team-app.example/deeplink/mfflpromos"

	fun setData(dataList: List<InboxData>?) {
		mDataList       = dataList
	}

	/**
	 * Every row reports NORMAL_ITEM, so onCreateViewHolder ignores viewType and always inflates
	 * the same layout.
	 */
	override fun getItemViewType(position: Int): Int {
		return NORMAL_ITEM
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view = LayoutInflater.from(context).inflate(R.layout.adapter_notification_inbox, parent, false)
		return NormalViewHolder(view)
	}

	override fun getItemCount(): Int {
		// The !! throws NullPointerException if setData has not yet been given a non-null list.
		return mDataList!!.size
	}

	override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
		bindNormalData(viewHolder, position)
	}

	private fun bindNormalData(viewHolder: RecyclerView.ViewHolder, position: Int) {
		val normalViewHolder: NormalViewHolder = viewHolder as NormalViewHolder
		val showData = mDataList?.get(position)

		// Show Chevron icon on tap if URL is present
		if(showData?.url != null) {
			normalViewHolder.ivChevron.visibility = View.VISIBLE
		} else {
			normalViewHolder.ivChevron.visibility = View.GONE
		}

		// Populate title
		if (showData?.title != null) {
			normalViewHolder.tvTitle.text = showData?.title.toString()
		} else {
			normalViewHolder.tvTitle.text = "-"
		}

		// Populate description
		if (showData?.message != null) {
			normalViewHolder.tvDescription.text = showData.message
		} else {
			normalViewHolder.tvDescription.text = "-"
		}

		// Populate date
		if (showData?.createdAt != null) {
			// createdAt is turned into its string form before parsing, and the row shows whatever
			// parseNotificationDate returns.
			val finalDate = mavsDateUtils.parseNotificationDate(showData.createdAt.toString())
			normalViewHolder.tvDate.text = finalDate
		} else {
			normalViewHolder.tvDate.text = "-"
		}

		// OnClick listener
		onClickListener(normalViewHolder.itemView, position)

	}

	/**
	 * Holders are recycled, so binding always replaces the listener; clearing it for url-less rows
	 * stops a listener left from an earlier row from firing on this one.
	 */
	private fun onClickListener(itemView: View?, position: Int) {
		val showData = mDataList?.get(position)
		val url = showData?.url
		if(url == null) {
			itemView?.setOnClickListener(null)
			return
		}

		itemView?.setOnClickListener {
			// The record is read again at tap time with the position captured at bind, so the list
			// that is current when tapped decides the action.
			val showData = mDataList?.get(position)
			val url = showData?.url

			if(url == DEEP_LINK_PROFILE) {
				startProfileActivity()
			} else if(url == DEEP_LINK_PROMOS) {
				startMFFLPromosActivity()
			} else if(url == DEEP_LINK_QKIT) {
				startQKitActivity()
			} else if(url == DEEP_LINK_REGISTRATION) {
				startRegistrationActivity()
			} else if(url == DEEP_LINK_SCHEDULE) {
				startScheduleActivity()
			} else {
				// A null title becomes the string "null" through toString before it is passed on
				// as the analytics category.
				launchCustomTabs(mDataList?.get(position)?.url, mDataList?.get(position)?.title.toString())
			}

		}
	}

	private fun startScheduleActivity() {
		GlobalUtils.startHomeActivity(context, "ROUTE_TO_SCHEDULE", false, true)
	}

	private fun startRegistrationActivity() {
		// With an active session, registration routes to the profile screen, the same as
		// startProfileActivity; otherwise TMActivity opens.
		if(SSOPreference.getInstance().isSessionActive()) {
			GlobalUtils.startHomeActivity(context, "ROUTE_TO_PROFILE", false, true)
		} else {
			val intent = Intent(context, TMActivity::class.java)
			// FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity, such
			// as an application context.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			context.startActivity(intent)
		}
	}

	private fun startQKitActivity() {
		val intent = Intent(context, GamedayInitial::class.java)
			// The extra is put as the string "true", not a boolean, so the receiver has to read it
			// as a string.
			intent.putExtra(GlobalConstants.isQKitIntent, "true")
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			context.startActivity(intent)
	}

	private fun startMFFLPromosActivity() {
		var intent: Intent
		if (SSOPreference.getInstance().isSessionActive()) {
			intent = Intent(context, CouponListActivity::class.java)
		} else {
			intent = Intent(context, TMActivity::class.java)
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		context.startActivity(intent)
	}

	private fun startProfileActivity() {
		if (SSOPreference.getInstance().isSessionActive()) {
			GlobalUtils.startHomeActivity(context, "ROUTE_TO_PROFILE", false, true)
		} else {
			val intent = Intent(context, TMActivity::class.java)
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			context.startActivity(intent)
		}
	}

	private fun launchCustomTabs(URL: String?, title: String) {

		// The !! sits outside the try block, so a null URL throws instead of showing the toast.
		var url = URL

		//Check whether URL entered contains http:// or https:// or not.
		if (!url!!.contains("http://")) {
			if (!url.contains("https://"))
				url = "http://" + url
		}

		// Analytics runs inside the try, so an exception there also skips opening the tab and
		// shows the toast instead.
		try {

			// Pjd
			reportOutBoundLinkPJDEvent(url, title)

			//Build the custom tab intent.
			val builder = CustomTabsIntent.Builder()
				.addDefaultShareMenuItem()
				.setShowTitle(true)
			val customTabsIntent = builder.build()

			// WebViewFallback handles opening the page when no browser supporting custom tabs is
			// available.
			CustomTabsHelper.openCustomTab(
				context, customTabsIntent, Uri.parse(url),
				WebViewFallback()
			)
		} catch (e: Exception) {
			e.printStackTrace()
			Toast.makeText(
				context, "Something went wrong.",
				Toast.LENGTH_LONG
			).show()
		}
	}

	/**
	 * The only caller passes the url as title and the row title as category; metaData is always an
	 * empty map.
	 */
	private fun reportOutBoundLinkPJDEvent(
		title: String?,
		category: String
	) {
		val metaData = HashMap<String, String>()
		GlobalUtils.reportOutBoundLinkPJD(
			context,
			context.resources.getString(R.string.analytics_notification_history),
			title,
			metaData,
			category
		)
	}

	/**
	 * Views are looked up once, when the holder is created, so bindNormalData only sets their
	 * content and visibility.
	 */
	class NormalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val tvTitle	        = itemView.findViewById<TextView>(R.id.tvTitle)
		val tvDescription	        = itemView.findViewById<TextView>(R.id.tvDescription)
		val tvDate	            = itemView.findViewById<TextView>(R.id.tvDate)
		val ivChevron	        = itemView.findViewById<ImageView>(R.id.ivChevron)
	}
}
