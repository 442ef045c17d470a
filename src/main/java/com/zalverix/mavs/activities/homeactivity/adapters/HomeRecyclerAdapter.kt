/*
 * Feeds a RecyclerView of home-screen items. It picks one of six row layouts for each HomeData
 * item from flags on its homeDetail, then fills the row with text, relative timestamps and images
 * loaded with Glide. getItemViewType and onBindViewHolder test the same flags in the same order,
 * so the holder built in onCreateViewHolder always matches the cast in the bind step. The list
 * comes in through setData and is read by position on every bind and again inside click listeners.
 * Taps open Custom Tabs, an in-app news activity or a remote-config URL, and news, video and
 * promotion taps report an analytics event through GlobalUtils first.
 */
package com.zalverix.mavs.activities.homeactivity.adapters

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.GlobalRemoteConfig
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.MavsDateUtils
import com.zalverix.mavs.WebViews.SliderNewsView
import com.zalverix.mavs.activities.homeactivity.models.HomeData

import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.TimeUnit

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback

/**
 * The context passed in is used for Glide loads, string resources, starting activities and opening
 * Custom Tabs; it is also copied into mContext, which only the inflater uses.
 */
class HomeRecyclerAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids 0 to 5. getItemViewType returns them and onCreateViewHolder maps them back to
     * layouts, so each value must stay distinct.
     */
    var NEWS_VIEW = 0
        private set
    val VIDEO_VIEW = 1
    val TWEET_VIEW = 2
    val EMPTY_ADAPTER = 3
    val SATISFI_CHAT_VIEW = 4
    val PROMOTION_FEED = 5
    private var daysDifference: String? = null
    var mContext: Context? = context
    /**
     * Null until setData is called; every read goes through position, so the list must not shrink
     * while rows that were bound earlier can still be clicked.
     */
    var mDataList: List<HomeData>? = null
    val radius = context.resources.getDimensionPixelSize(R.dimen.corner_radius)
    val mavsDateUtils = MavsDateUtils()

    private val FW_AD_MANAGER_URL = "http://adm.fwmrm.net/p/turner_android_v1/AdManager.fpk"
    private val FW_AD_SERVER_URL = "http://BEA4.v.fwmrm.net"
    private val FW_NETWORK_ID = 48804
    private val APP_CONFIG =
        "https://secure.nba.com/.element/config/2.0/teamapps/cvp/android/secure/appconfig.xml"
    private val CONTEXT_TEAMS: String = "teams"
    private val PROPERTY_MAVS: String = "NBA"
    private var PLAYER_CONTEXT = CONTEXT_TEAMS
    private var TURNER_PROPERTY_NAME = PROPERTY_MAVS
    private val ANALYTICS_CONTEXT = "omniture"
    /**
     * Read once when the adapter is built, so every relative time is measured from that moment. A
     * row bound an hour later still shows ages as they were at construction.
     */
    private val cal = Calendar.getInstance()
    private val currentDate = cal.time

    val htmlStyles = "<style type=\"text/css\">" +
            "@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/barlow_bold.ttf\")}" +
            "body,* {font-family: MyFont; text-align: justify;}" +
            "img{max-width:100%;height:auto; border-radius: 8px;}" +
            "</style>"

    /**
     * The first flag that is true wins. An item with both isNewsItem and isTweetItem set is
     * treated as news. An item with no flag set gets EMPTY_ADAPTER and an empty row.
     */
    override fun getItemViewType(position: Int): Int {

        return if (mDataList?.get(position)?.homeDetail?.isNewsItem == true) {
            Log.d("HOME_RV", "getItemVIewType---NEWS")
            NEWS_VIEW
        } else if (mDataList?.get(position)?.homeDetail?.isTweetItem == true) {
            TWEET_VIEW
        } else if (mDataList?.get(position)?.homeDetail?.isVideoItem == true) {
            VIDEO_VIEW
        } else if (mDataList?.get(position)?.homeDetail?.isSatisfyChatItem == true) {
            SATISFI_CHAT_VIEW
        } else if (mDataList?.get(position)?.homeDetail?.isPromotionFeed == true) {
            PROMOTION_FEED
        } else {
            EMPTY_ADAPTER
        }
    }

    /**
     * Each layout is inflated with attachToRoot false because RecyclerView attaches the row
     * itself. Any view type it does not know falls through to the empty layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(mContext)

        if (viewType == NEWS_VIEW) {
            val view = inflater.inflate(R.layout.news_adapterv3, parent, false)
            Log.d("HOME_RV", "onCreateViewHolder---NEWS")

            return NewsViewHolder(view)
        } else if (viewType == VIDEO_VIEW) {
            val view = inflater.inflate(R.layout.video_adapterv2, parent, false)

            return VideoViewHolder(view)
        } else if (viewType == TWEET_VIEW) {
            val view = inflater.inflate(R.layout.twitter_adapter, parent, false)

            return TweetViewHolder(view)
        } else if (viewType == SATISFI_CHAT_VIEW) {
            val view = inflater.inflate(R.layout.component_chat, parent, false)

            return SatisfyChatViewHolder(view)
        } else if (viewType == PROMOTION_FEED) {
            val view = inflater.inflate(R.layout.promotion_feed_adapter, parent, false)

            return PromotionFeedViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.empty_adapter, parent, false)

            return EmptyViewHolder(view)
        }
    }

    /**
     * Keeps the same flag order as getItemViewType. If the two chains differed, a holder built for
     * one type could be cast to another and throw ClassCastException.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        if (mDataList?.get(position)?.homeDetail?.isNewsItem == true) {
            Log.d("HOME_RV", "onBindViewHolde---NEWS")
            bindNewsData(viewHolder as NewsViewHolder, position)

        } else if (mDataList?.get(position)?.homeDetail?.isTweetItem == true) {
            // Errors while binding a tweet are printed and dropped, so a bad tweet leaves a partly
            // filled row instead of crashing the list.
            try {
                bindTweetData(viewHolder as TweetViewHolder, position)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (mDataList?.get(position)?.homeDetail?.isVideoItem == true) {
            bindVideoData(viewHolder as VideoViewHolder, position)
        } else if (mDataList?.get(position)?.homeDetail?.isSatisfyChatItem == true) {
            bindSatisfiViewHolder(viewHolder as SatisfyChatViewHolder, position)
        } else if (mDataList?.get(position)?.homeDetail?.isPromotionFeed == true) {
            bindPromotionFeedViewHolder(viewHolder as PromotionFeedViewHolder, position)
        } else {
            Log.d("ELSE_BLOCK", "onBindViewHolder() position: ${position}")
        }
    }

    /**
     * Position is not used here. The listener is set again on every bind and replaces any listener
     * left on a recycled holder.
     */
    private fun bindSatisfiViewHolder(
        satisfyChatViewHolder: SatisfyChatViewHolder,
        position: Int
    ) {
        //if ChatBox is clicked, launch the webview
        satisfyChatViewHolder.adapterChat.setOnClickListener {
            launchSatisfyWebView()
        }
    }

    private fun bindPromotionFeedViewHolder(
        promotionFeedViewHolder: PromotionFeedViewHolder,
        position: Int
    ) {
        // The image comes from feedImageUrl, while the tap handler opens feedItemUrl from the same
        // promotion feed.
        Glide.with(context)
            .load(mDataList?.get(position)?.homeDetail?.homePromotionFeed?.feedImageUrl)
            .into(promotionFeedViewHolder.ivPromotionImage)

        onPromotionFeedClickListener(promotionFeedViewHolder, position)
    }


    private fun launchSatisfyWebView() {
        // The string that the remote-config lookup returns for the key is opened through
        // loadWebView; the literal is passed along with the key.
        val webViewURL = GlobalRemoteConfig(
            context,
            "SATISFI_URL",
            "https://chat.satis.fi/?pageID=4964"
        ).initRemoteConfig()

        loadWebView(webViewURL)
    }

    /**
     * setData must have been given a non-null list before RecyclerView asks for the count,
     * otherwise the !! throws NullPointerException.
     */
    override fun getItemCount(): Int {
        return mDataList!!.size
    }

    /**
     * This only swaps the reference and calls no notify method, so visible rows change only after
     * the caller notifies the adapter.
     */
    fun setData(dataList: List<HomeData>?) {
        this.mDataList = dataList
    }

    /**
     * The time labels are blanked first because holders are recycled. Without this, an item with a
     * null or empty date would show the previous row's time.
     */
    private fun bindNewsData(newsVideoHolder: NewsViewHolder, position: Int) {

        newsVideoHolder.tvLabelPreview.text = "News"
        newsVideoHolder.tvTimeAgo.text = ""
        newsVideoHolder.tvAgoLabel.text = ""

        //Handle publishedDate TextView days TextView logic
        if (mDataList?.get(position)?.date != null) {
            if (mDataList?.get(position)?.date!!.isNotEmpty()) {
                val publishedDate = mavsDateUtils.parseNewsAndTweetDate(mDataList?.get(position)?.date)
                // The absolute difference treats future and past dates alike. The day count uses
                // integer division, so 47 hours gives 1 day and 49 hours gives 2.
                val difference: Long = Math.abs(currentDate.time - publishedDate.time)
                val differenceDates: Long = difference / (24 * 60 * 60 * 1000)
                val differenceHours: Long = TimeUnit.MILLISECONDS.toHours(difference)
                val differenceMinute: Long = TimeUnit.MILLISECONDS.toMinutes(difference)

                daysDifference = differenceDates.toString()

                // A day count of at most 1 means less than 48 hours. For example, 45 minutes shows
                // "45m ago", 5 hours shows "5h ago" and 30 hours (1 day, 30 h) shows "Yesterday".
                // Three days skips this block and shows the formatted date.
                if (differenceDates <= 1) {
                    if (differenceMinute < 60) {
                        newsVideoHolder.tvTimeAgo.text = differenceMinute.toString() + "m"
                        newsVideoHolder.tvAgoLabel.text = "ago"
                    } else if (differenceHours < 24) {
                        newsVideoHolder.tvTimeAgo.text = differenceHours.toString() + "h"
                        newsVideoHolder.tvAgoLabel.text = "ago"
                    } else if (differenceHours in 25..47) {
                        newsVideoHolder.tvTimeAgo.text = "Yesterday"
                        newsVideoHolder.tvAgoLabel.text = ""
                    } else {
                        newsVideoHolder.tvTimeAgo.text = "Today"
                        newsVideoHolder.tvAgoLabel.text = ""
                    }
                } else {
                    newsVideoHolder.tvTimeAgo.text = mavsDateUtils.formatPublishedDate(publishedDate)
                    newsVideoHolder.tvAgoLabel.text = ""
                }
            }
        }

        // The title is HTML-decoded twice, like the content below.
        newsVideoHolder.tvTitle.text =
            mDataList!![position].homeDetail.title.fromHtmlTwoPasses()


        // The text is decoded twice, so entity-escaped markup such as "&lt;b&gt;" first becomes a
        // tag and then plain text.
        var content: String? = mDataList?.get(position)?.homeDetail?.content.fromHtmlTwoPasses()

        // Only the text before the first newline is kept. "Lead\nMore" has i = 4 and becomes
        // "Lead". A newline at index 0 or no newline leaves the text as it is.
        var i = content?.indexOf("\n")
        if (i != null) {
            if(i > 0) {
                content = content?.substring(0, i)
            }
        }

        try {
            newsVideoHolder.tvContent.text = content
        } catch (e: Exception) {

        }

        // The thumbnail is loaded straight into the row's image view; the same URL is passed to
        // the news screen on tap.
        Glide.with(context)
            .load(mDataList?.get(position)?.homeDetail?.thumbnailImage)
            .into(newsVideoHolder.ivNewsImage)

        // The listener is attached after the row is filled. It reads mDataList again at tap time
        // using this position.
        onNewsClickedListener(newsVideoHolder, position)
    }


    /**
     * Turns HTML into plain text, dropping markup. API 24 and above use the FROM_HTML_MODE_LEGACY
     * flag; older versions use the single-argument form.
     */
    private fun String?.fromHtml(): String {
        var result: String = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result =
                Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY).toString()
        } else {
            result = Html.fromHtml(this).toString()
        }

        return result

    }

    /**
     * Runs fromHtml on its own output, so markup that was escaped once ends up as plain text after
     * the second pass.
     */
    private fun String?.fromHtmlTwoPasses(): String {
        val once = this.fromHtml()
        val twice = once.fromHtml()

        return twice
    }

    /**
     * Same age logic as news rows, but the date is parsed with parseVideoDate. The title is shown
     * as it is, without HTML decoding.
     */
    private fun bindVideoData(newsVideoHolder: VideoViewHolder, position: Int) {

        newsVideoHolder.tvLabelPreview.text = "Video"
        newsVideoHolder.tvDaysAgo.text = ""
        newsVideoHolder.tvAgoLabel.text = ""

        //Handle Video Days ago TextView
        if (mDataList?.get(position)?.date != null) {
            if (mDataList?.get(position)?.date!!.isNotEmpty()) {
                val publishedDate = mavsDateUtils.parseVideoDate(mDataList?.get(position)?.date)
                val difference: Long = Math.abs(currentDate.time - publishedDate.time)
                val differenceDates: Long = difference / (24 * 60 * 60 * 1000)
                val differenceHours: Long = TimeUnit.MILLISECONDS.toHours(difference)
                val differenceMinute: Long = TimeUnit.MILLISECONDS.toMinutes(difference)


                daysDifference = differenceDates.toString()

                if (differenceDates <= 1) {
                    if (differenceMinute < 60) {
                        newsVideoHolder.tvDaysAgo.text = differenceMinute.toString() + "m"
                        newsVideoHolder.tvAgoLabel.text = "ago"

                    } else if (differenceHours < 24) {
                        newsVideoHolder.tvDaysAgo.text = differenceHours.toString() + "h"
                        newsVideoHolder.tvAgoLabel.text = "ago"
                    } else if (differenceHours in 25..47) {
                        newsVideoHolder.tvDaysAgo.text = "Yesterday"
                        newsVideoHolder.tvAgoLabel.text = ""
                    } else {
                        newsVideoHolder.tvDaysAgo.text = "Today"
                        newsVideoHolder.tvAgoLabel.text = ""
                    }
                } else {
                    newsVideoHolder.tvDaysAgo.text = mavsDateUtils.formatPublishedDate(publishedDate)
                    newsVideoHolder.tvAgoLabel.text = ""
                }
            }
        }

        newsVideoHolder.tvVideoTitle.text =
            mDataList?.get(position)?.homeDetail?.title

        val multi = MultiTransformation(
            RoundedCornersTransformation(
                radius,
                0,
                RoundedCornersTransformation.CornerType.TOP
            )
        )

        // The background image is loaded with no transformation applied.
        Glide.with(context)
            .load(mDataList?.get(position)?.homeDetail?.backgroundImageURL)
            .into(newsVideoHolder.ivVideoImage)


        onVideoClickListener(newsVideoHolder, position)

    }

    /**
     * Same age logic as news rows, using parseNewsAndTweetDate. The screen name is shown as it is,
     * while the tweet text is decoded twice.
     */
    private fun bindTweetData(newsVideoHolder: TweetViewHolder, position: Int) {

        newsVideoHolder.tvDaysAgo.text = ""
        newsVideoHolder.tvAgoLabel.text = ""
        if (mDataList?.get(position)?.date != null) {
            if (mDataList?.get(position)?.date!!.isNotEmpty()) {
                val publishedDate = mavsDateUtils.parseNewsAndTweetDate(mDataList?.get(position)?.date)
                val difference: Long = Math.abs(currentDate.time - publishedDate.time)
                val differenceDates: Long = difference / (24 * 60 * 60 * 1000)
                val differenceHours: Long = TimeUnit.MILLISECONDS.toHours(difference)
                val differenceMinute: Long = TimeUnit.MILLISECONDS.toMinutes(difference)

                daysDifference = differenceDates.toString()

                if (differenceDates <= 1) {
                    if (differenceMinute < 60) {
                        newsVideoHolder.tvDaysAgo.text = differenceMinute.toString() + "m"
                        newsVideoHolder.tvAgoLabel.text = "ago"
                    } else if (differenceHours < 24) {
                        newsVideoHolder.tvDaysAgo.text = differenceHours.toString() + "h"
                        newsVideoHolder.tvAgoLabel.text = "ago"
                    } else if (differenceHours in 25..47) {
                        newsVideoHolder.tvDaysAgo.text = "Yesterday"
                        newsVideoHolder.tvAgoLabel.text = ""
                    } else {
                        newsVideoHolder.tvDaysAgo.text = "Today"
                        newsVideoHolder.tvAgoLabel.text = ""
                    }
                } else {
                    newsVideoHolder.tvDaysAgo.text = mavsDateUtils.formatPublishedDate(publishedDate)
                    newsVideoHolder.tvAgoLabel.text = ""
                }
            }
        }

        val tweetContent = mDataList?.get(position)?.homeDetail?.fullText.tweetFromHtmlTwoPasses()

        newsVideoHolder.tvTwitterHandle.text =
            mDataList?.get(position)?.homeDetail?.screenName
        newsVideoHolder.tvTweetContent.text = tweetContent
        val requestOptions = RequestOptions()

        // A non-empty media URL makes the image visible and returns early. Otherwise the code
        // falls through to hide it, so a recycled row never keeps an earlier tweet's image.
        if (mDataList?.get(position)?.homeDetail?.mediaURL != null) {
            if (mDataList?.get(position)?.homeDetail?.mediaURL!!.isNotEmpty()) {
                newsVideoHolder.ivTwitterImage?.visibility = View.VISIBLE
                Glide.with(context)
                    .load(mDataList?.get(position)?.homeDetail?.mediaURL)
                    .into(newsVideoHolder.ivTwitterImage!!)
                return
            }
        }

        // No media attached to the tweet: hide the image
        newsVideoHolder.ivTwitterImage?.visibility = View.GONE

    }

    /**
     * Behaves the same as fromHtml: legacy-mode parsing on API 24 and above, the single-argument
     * form below that.
     */
    private fun String?.tweetFromHtml(): String {
        var result: String
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result =
                Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY).toString()
        } else {
            result = Html.fromHtml(this).toString()
        }

        return result

    }

    private fun String?.tweetFromHtmlTwoPasses(): String {
        val once = this.tweetFromHtml()
        val twice = once.tweetFromHtml()

        return twice
    }

    /**
     * On tap, the title and videoId at the bound position must be non-null. The !! throws before
     * the event is reported or the mp4 URL is opened.
     */
    private fun onVideoClickListener(videoViewHolder: VideoViewHolder, position: Int) {
        videoViewHolder.ivVideoImage.setOnClickListener {

            reportWatchedPJDEvent(mDataList?.get(position)?.homeDetail?.title!!, "VOD", mDataList?.get(position)?.homeDetail?.videoId!!)

            val videoURL = mDataList?.get(position)?.homeDetail?.mp4
            GlobalUtils.launchCustomTabs(videoURL, context)
        }
    }

    /**
     * feedItemUrl must be non-null for the report call. It is reported as an outbound link with
     * type "Promo" and then opened in a Custom Tab.
     */
    private fun onPromotionFeedClickListener(promotionFeedViewHolder: PromotionFeedViewHolder, position: Int) {
        promotionFeedViewHolder.ivPromotionImage.setOnClickListener {
            reportOutBoundLinkPJDEvent(mDataList?.get(position)?.homeDetail?.homePromotionFeed?.feedItemUrl!!, "Promo")
            loadWebView(mDataList?.get(position)?.homeDetail?.homePromotionFeed?.feedItemUrl)
        }
    }

    /**
     * Reporting needs both title and authorName to be non-null. The article data is then passed to
     * SliderNewsView as extras under the keys written here.
     */
    private fun onNewsClickedListener(newsVideoHolder: NewsViewHolder, position: Int) {

        newsVideoHolder.newsAdapter.setOnClickListener {

            reportClickedPJDEvent(mDataList?.get(position)?.homeDetail?.title!!, "News Article", mDataList?.get(position)?.homeDetail?.authorName!!)

            val intent = Intent(context, SliderNewsView::class.java)

            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a Context that is
            // not an Activity, which the adapter's context may be.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            intent.putExtra("id", mDataList?.get(position)?.homeDetail?.newsId)

            intent.putExtra("webURL", mDataList?.get(position)?.homeDetail?.link)

            intent.putExtra("title", mDataList?.get(position)?.homeDetail?.title)

            val caption = mDataList?.get(position)?.homeDetail?.content
            intent.putExtra("content", caption)

            val imageURL = mDataList?.get(position)?.homeDetail?.thumbnailImage
            intent.putExtra("imageURL", imageURL)

            intent.putExtra("date", mDataList?.get(position)?.homeDetail?.creationStamp)

            intent.putExtra("authorName", mDataList?.get(position)?.homeDetail?.authorName)

            intent.putExtra("activityName", "NewsActivity")

            context.startActivity(intent)

        }
    }

    private fun onTouchListener(imageView: ImageView?) {

        if (imageView != null) {
            try {
                imageView.setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(view: View?, event: MotionEvent): Boolean {
                        var imageView: ImageView? = null
                        var backColor: Int = 0

                        when (event.action) {

                            MotionEvent.ACTION_DOWN -> {
                                imageView = view as ImageView

                                backColor = 0x77000000

                                if (imageView.drawable != null) {
                                    imageView.drawable.setColorFilter(
                                        backColor,
                                        PorterDuff.Mode.SRC_ATOP
                                    )
                                    imageView.invalidate()
                                }
                            }

                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                imageView = view as ImageView
                                if (imageView.drawable != null) {
                                    imageView.drawable.clearColorFilter()
                                    imageView.invalidate()
                                }
                            }
                        }
                        return false
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds a Custom Tab with a share menu item that shows the page title instead of the URL.
     */
    private fun loadWebView(webViewURL: String?) {

        val customTabsIntent =
            CustomTabsIntent.Builder()
                // to add share button
                .addDefaultShareMenuItem()
                // to show title and hide url
                .setShowTitle(true)
                .build()

        // WebViewFallback is passed as the handler for the case where the Custom Tab cannot be
        // opened.
        CustomTabsHelper.openCustomTab(
            context,
            customTabsIntent,
            Uri.parse(webViewURL),
            WebViewFallback()
        )
    }

    /**
     * The author goes in a one-entry map under "author". The screen name comes from the
     * analytics_latest_screen string resource.
     */
    private fun reportClickedPJDEvent(
        clickedText: String,
        mediaType: String,
        authorName: String
    ) {

        val pjdDataHolder = HashMap<String, String>()
        pjdDataHolder["author"] = authorName

        GlobalUtils.reportClickedPJD(
            context,
            context.resources.getString(R.string.analytics_latest_screen),
            clickedText,
            pjdDataHolder,
            mediaType
        )
    }

    /**
     * The video id goes in a one-entry map under "content_id", alongside the same screen name and
     * the media type.
     */
    private fun reportWatchedPJDEvent(
        clickedText: String,
        mediaType: String,
        videoId: String
    ) {

        val pjdDataHolder = HashMap<String, String>()
        pjdDataHolder["content_id"] = videoId

        GlobalUtils.reportWatchedPJD(
            context,
            context.resources.getString(R.string.analytics_latest_screen),
            clickedText,
            pjdDataHolder,
            mediaType
        )
    }

    /**
     * The URL is passed where the other reports pass clicked text, and the extra-data map stays
     * empty.
     */
    private fun reportOutBoundLinkPJDEvent(
        webURL: String,
        mediaType: String
    ) {

        val pjdDataHolder = HashMap<String, String>()

        GlobalUtils.reportOutBoundLinkPJD(
            context,
            context.resources.getString(R.string.analytics_latest_screen),
            webURL,
            pjdDataHolder,
            mediaType
        )
    }

    /**
     * Each view is found once when the holder is created, so binds reuse the references instead of
     * searching the layout again.
     */
    class NewsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val tvTimeAgo: TextView = view.findViewById(R.id.tvTimeAgo)
        val tvContent: TextView = view.findViewById(R.id.tvContent)
        val tvReadMore: TextView = view.findViewById(R.id.tvReadMore)
        val ivNewsImage: ImageView = view.findViewById(R.id.ivNewsImage)
        val newsAdapter: ConstraintLayout = view.findViewById(R.id.newsAdapter)
        val tvAgoLabel: TextView = view.findViewById(R.id.tvNewsLabelTimeAgo)
        val tvLabelPreview: TextView = view.findViewById(R.id.tvLabelPreview)
    }

    /**
     * tvDaysAgo is bound to R.id.tvTimeAgo and tvAgoLabel to R.id.tvNewsLabelTimeAgo, the same ids
     * used in the news layout.
     */
    class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvVideoTitle: TextView = view.findViewById(R.id.tvVideoTitle)
        val tvDaysAgo: TextView = view.findViewById(R.id.tvTimeAgo)
        val ivVideoImage: ImageView = view.findViewById(R.id.ivVideoImage)
        val tvAgoLabel: TextView = view.findViewById(R.id.tvNewsLabelTimeAgo)
        val tvLabelPreview: TextView = view.findViewById(R.id.tvLabelPreview)
    }

    /**
     * ivTwitterImage is nullable because findViewById returns null when the layout has no such id;
     * bindTweetData uses safe calls when it sets visibility.
     */
    class TweetViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTwitterHandle: TextView = view.findViewById(R.id.tvTwitterHandle)
        val tvDaysAgo: TextView = view.findViewById(R.id.tvDaysAgo)
        val tvTweetContent: TextView = view.findViewById(R.id.tvTweetContent)
        val ivTwitterImage: ImageView? = view.findViewById(R.id.ivTweetImage)
        val ivLike: ImageView = view.findViewById(R.id.ivLike)
        val ivShare: ImageView = view.findViewById(R.id.ivShare)
        val tvAgoLabel: TextView = view.findViewById(R.id.tvTweetAgoLabel)
    }

    /**
     * Holds no views. It backs rows whose item has none of the type flags set, and their bind only
     * logs.
     */
    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

    /**
     * The whole chat box layout is the tap target that opens the remote-config URL.
     */
    class SatisfyChatViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val adapterChat: ConstraintLayout = view.findViewById(R.id.adapterChat)
    }

    /**
     * The promotion image is both what is shown and the tap target.
     */
    class PromotionFeedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivPromotionImage: ImageView = view.findViewById(R.id.ivPromotionImage)
    }
}
