/*
 * Turns a list of PlayerProfileModel rows into the views of a player profile screen.
 * getItemViewType maps each model's boolean flags to a row type, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder sends the row to a bind method that fills in
 * text, loads images with Glide and wires up taps. setData must supply a non-null list before the
 * RecyclerView asks for a count, and the bind methods read that shared list by position. The stats
 * row builds its own tabbed ViewPager when its holder is created, reading the stats maps from the
 * item at index 2. Both header binds share isDataLoadingFirstTime, so the hosting
 * PlayerProfileActivity's loading animation is turned off once, after the first header image
 * succeeds or fails.
 */
package com.zalverix.mavs.activities.playerprofile.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.TextViewCompat
import androidx.emoji.bundled.BundledEmojiCompatConfig
import androidx.emoji.text.EmojiCompat
import androidx.emoji.widget.EmojiAppCompatTextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.tabs.TabLayout
import com.zalverix.mavs.Adapter.TabViewPagerAdapter
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.FirebaseRemoteConfig
import com.zalverix.mavs.Util.GlobalRemoteConfig
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.MavsDateUtils
import com.zalverix.mavs.Util.Utils
import com.zalverix.mavs.WebViews.SliderNewsView
import com.zalverix.mavs.activities.playerprofile.PlayerProfileActivity
import com.zalverix.mavs.activities.playerprofile.fragments.GenericStatsTabFragment
import com.zalverix.mavs.activities.playerprofile.models.PlayerProfileModel
import com.zalverix.mavs.activities.playerprofile.models.PlayerStatsModel
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.util.Calendar
import java.util.Date
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.absoluteValue

/**
 * The constructor context is kept twice, as mContext and context, and the header code casts both
 * to PlayerProfileActivity while StatsViewHolder casts it to AppCompatActivity, so the adapter
 * must be created with that activity.
 */
class PlayerProfileAdapter(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Nullable copy of the constructor context, assigned in init. The header image listeners cast
     * it to PlayerProfileActivity, and the default header reads its display density.
     */
    var mContext: Context?
    lateinit var mavsDateUtils: MavsDateUtils
    /**
     * Rows in display order. Positions from the RecyclerView index straight into this list, and
     * getItemCount dereferences it with !!, so it must be set before the adapter is attached.
     */
    var mDataList: List<PlayerProfileModel>? = null
    /**
     * Created in init with the remote key name and the static fallback base. bindFallbackHeader
     * asks it for the headshot base URL on each bind.
     */
    var fallBackImageACM : GlobalRemoteConfig?=null

    /**
     * Only swaps the list reference. Nothing here notifies the RecyclerView, so the caller has to
     * trigger a refresh before the new rows appear.
     */
    fun setData(dataList: List<PlayerProfileModel>?) {
        mDataList = dataList
    }

    /**
     * Non-null context used for Glide requests, drawable and dimension lookups, the stats holder
     * and starting activities. The tap handlers cast it to PlayerProfileActivity to finish the
     * screen.
     */
    val context:Context = context
        /**
         * View type ids. getItemViewType returns them and onCreateViewHolder compares against
         * them, so they must stay distinct. The values run from 0 for the default header to 8 for
         * the separator.
         */
        var DEFAULT_HEADER_COMPONENT = 0
            private set
        val FALLBACK_HEADER_COMPONENT = 1
        val PLAYER_BIO_COMPONENT = 2
        val STATS_COMPONENT = 3
        var NEWS_TWEETS_HEADER = 4
        val NEW_COMPONENT = 5
        val VIDEO_COMPONENT = 6
        val TWITTER_COMPONENT = 7
        val LINE_SEPARATOR_COMPONENT = 8
        /**
         * Shared by the default and fallback header image listeners. The first callback that sees
         * it true, whether from success or failure, turns off the activity's loading animation and
         * clears the flag, so later header loads leave the animation alone.
         */
        var isDataLoadingFirstTime = true
        /**
         * Whole days between currentDate and the most recently bound news, video or tweet date,
         * stored as text. Each of those binds overwrites it.
         */
        private var daysDifference: String? = null
        /**
         * Taken once at construction. Every relative time label is measured against currentDate,
         * so labels show the age at the moment the adapter was built, not at the moment a row is
         * bound.
         */
        private val cal: Calendar = Calendar.getInstance()
        private val currentDate: Date = cal.time
        var backgroundImageURL: String? = null
        var forgroundImageURL: String? = null
        /**
         * Corner radius in pixels from R.dimen.corner_radius, used for the rounded corners on
         * video thumbnails and tweet images.
         */
        val radius = context.resources.getDimensionPixelSize(R.dimen.corner_radius)
        /**
         * Base for the header images. bindDefaultHeader appends the value returned by
         * Utils.getDeviceScreenSize, a slash and the image name from the header data.
         */
        val BACKGROUND_BASE_URL = "https://media-cdn.example/content/app/android/background/"
        val FOREGROUND_BASE_URL = "https://media-cdn.example/content/app/android/foreground/"
        /**
         * Default base for the fallback headshot, passed to GlobalRemoteConfig in init.
         * bindFallbackHeader appends the player id and ".png" to whatever base that config
         * returns.
         */
        val FALLBACK_STATIC_IMAGE_URL = "https://ak-static.cms.nba.com/wp-content/uploads/headshots/nba/latest/1040x760/"
        /**
         * Reassigned from fallBackImageACM on every fallback header bind.
         */
        var fallBackImageURL : String ?= null

        // FW Player config start
        private val FW_AD_MANAGER_URL = "http://adm.fwmrm.net/p/turner_android_v1/AdManager.fpk"
        private val FW_AD_SERVER_URL = "http://BEA4.v.fwmrm.net"
        private val FW_NETWORK_ID = 48804
        private val APP_CONFIG =
            "https://secure.nba.com/.element/config/2.0/teamapps/cvp/android/secure/appconfig.xml"
        private val CONTEXT_TEAMS = "teams"
        private val PROPERTY_MAVS = "NBA"
        private var PLAYER_CONTEXT = CONTEXT_TEAMS
        private var TURNER_PROPERTY_NAME = PROPERTY_MAVS
        private val ANALYTICS_CONTEXT = "omniture"
        // FW Player config end



        override fun getItemViewType(position: Int): Int {
            // Flags are tested in a fixed order and the first true one wins: default header,
            // fallback header, bio, stats, video, news, news header, tweet. A model with none of
            // these flags set, or a null entry, becomes a separator line.
            if (mDataList?.get(position)?.isDefaultHeaderComponent == true) {
                return DEFAULT_HEADER_COMPONENT
            }
            if (mDataList?.get(position)?.isFallbackHeaderComponent == true) {
                return FALLBACK_HEADER_COMPONENT
            }

            if (mDataList?.get(position)?.isPlayerBioComponent == true) {
                return PLAYER_BIO_COMPONENT
            }

            if (mDataList?.get(position)?.isStatsComponent == true) {
                return STATS_COMPONENT
            }

            if (mDataList?.get(position)?.isVideoComponent == true) {
                return VIDEO_COMPONENT
            }

            if (mDataList?.get(position)?.isNewsComponent == true) {
                return NEW_COMPONENT
            }

            if (mDataList?.get(position)?.isNewsHeaderComponent == true) {
                return NEWS_TWEETS_HEADER
            }

            if (mDataList?.get(position)?.isTweetComponent == true) {
                return TWITTER_COMPONENT
            }

            return LINE_SEPARATOR_COMPONENT
        }

        /**
         * Runs after the property initializers above it, so context and radius are already set
         * when this block runs.
         */
        init {

            mContext = context
            mavsDateUtils= MavsDateUtils()
            // Sets up EmojiCompat with the bundled font before any header bind puts flag text into
            // the EmojiAppCompatTextView views, which depend on it to render emoji.
            EmojiCompat.init(BundledEmojiCompatConfig(context))
            fallBackImageACM = GlobalRemoteConfig(context, "FALLBACK_PLAYER_IMAGE_URL",FALLBACK_STATIC_IMAGE_URL)
        }

         /**
          * Turns a code point into a String. Code points above 0xFFFF come back as a two-char
          * surrogate pair, which a single char could not hold.
          */
         fun getEmojiByUnicode(unicode: Int): String {
            return String(Character.toChars(unicode))
        }


        /**
         * Inflates with attachToRoot false so the RecyclerView attaches the row itself. The view
         * type decides both the layout and the holder class, and onBindViewHolder later casts to
         * that same class.
         */
        override fun onCreateViewHolder(parent: ViewGroup,viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(mContext)
            if (viewType == DEFAULT_HEADER_COMPONENT) {
                val playerHeaderView: View =
                    inflater.inflate(R.layout.adapter_player_header_full, parent, false)
                return DefaultHeaderViewHolder(playerHeaderView)
            }

            if (viewType == FALLBACK_HEADER_COMPONENT) {
                val fallbackHeaderView: View =
                    inflater.inflate(R.layout.adapter_player_profile_header, parent, false)
                return FallbackHeaderViewHolder(fallbackHeaderView)
            }

            if (viewType == PLAYER_BIO_COMPONENT) {
                val bioHeaderView: View =
                    inflater.inflate(R.layout.component_player_bio, parent, false)
                return PlayerBioViewHolder(bioHeaderView)
            }
            if (viewType == NEWS_TWEETS_HEADER) {
                val newsTweetsHeaderView: View =
                    inflater.inflate(R.layout.adapter_news_tweets_header, parent, false)
                return TweetNewsHeaderViewHolder(newsTweetsHeaderView)
            }

            if (viewType == STATS_COMPONENT) {
                val statsView: View = inflater.inflate(R.layout.stats_tab_layout, parent, false)
                // The stats holder receives the whole list and the context because it builds its
                // pager inside its own constructor, with no bind step afterwards.
                return StatsViewHolder(statsView,context,mDataList)
            }

            if (viewType == NEW_COMPONENT) {
                val newsView: View =
                    inflater.inflate(R.layout.component_player_newsv2, parent, false)
                return NewsVideoHolder(newsView)
            }

            if (viewType == VIDEO_COMPONENT) {
                val videoView: View = inflater.inflate(R.layout.video_adapterv2, parent, false)
                return VideosViewHolder(videoView)
            }

            if (viewType == TWITTER_COMPONENT) {
                val twitterView: View =
                    inflater.inflate(R.layout.adapter_player_tweets, parent, false)
                return TweetVideoHolder(twitterView)
            }

            //default value
            val separatorLineView: View =
                inflater.inflate(R.layout.component_line_full, parent, false)
            // The separator type and any unmatched view type end up here.
            return SeparatorLineViewHolder(separatorLineView)
        }

        /**
         * Caches the default header's views once at creation. bindDefaultHeader fills them and
         * loads the foreground image into ivForegroundImage.
         */
        class DefaultHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            val tvPlayerNumber: TextView = view.findViewById(R.id.tvPlayerNumber)
            val tvPlayerFirstName = view.findViewById<TextView>(R.id.tvPlayerFirstName)
            val tvPlayerLastName = view.findViewById<TextView>(R.id.tvPlayerLastName)
            val tvPlayerPosition = view.findViewById<TextView>(R.id.tvPlayerPosition)
            val tvPlayerWeight = view.findViewById<TextView>(R.id.tvPlayerWeight)
            val tvPlayerHeight = view.findViewById<TextView>(R.id.tvPlayerHeight)
            val tvAge = view.findViewById<TextView>(R.id.tvAge)
            val tvDob = view.findViewById<TextView>(R.id.tvDob)
            val tvPlaceOfBirth = view.findViewById<TextView>(R.id.tvPlaceOfBirth)
            val emojiCountryFlag = view.findViewById<EmojiAppCompatTextView>(R.id.emojiCountryFlag)
            val tvDrafted = view.findViewById<TextView>(R.id.tvDrafted)
            val tvRound = view.findViewById<TextView>(R.id.tvRound)
            val tvOverallPick = view.findViewById<TextView>(R.id.tvOverallPick)
            val ivBackgroundImage = view.findViewById<ImageView>(R.id.ivBackgroundImage)
            val ivForegroundImage = view.findViewById<ImageView>(R.id.ivForegroundImage)
            val tvBackBtnDefaultHeader = view.findViewById<TextView>(R.id.tvBackBtnDefaultHeader)


        }

        /**
         * Holds the title of the news-and-tweets section header. Its bind method sets nothing, so
         * the text comes from the layout.
         */
        class TweetNewsHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            val tvNewsAndTweetHeader: TextView = view.findViewById(R.id.tvNewsAndTweetHeader)
        }

        /**
         * Has the same text fields as the default header, with a single player picture and a team
         * label in place of the two layered images and the back label.
         */
        class FallbackHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            val tvPlayerNumber: TextView = view.findViewById(R.id.tvPlayerNumber)
            val tvPlayerFirstName = view.findViewById<TextView>(R.id.tvPlayerFirstName)
            val tvPlayerLastName = view.findViewById<TextView>(R.id.tvPlayerLastName)
            val tvPlayerPosition = view.findViewById<TextView>(R.id.tvPlayerPosition)
            val tvPlayerWeight = view.findViewById<TextView>(R.id.tvPlayerWeight)
            val tvPlayerHeight = view.findViewById<TextView>(R.id.tvPlayerHeight)
            val tvAge = view.findViewById<TextView>(R.id.tvAge)
            val tvDob = view.findViewById<TextView>(R.id.tvDob)
            val tvPlaceOfBirth = view.findViewById<TextView>(R.id.tvPlaceOfBirth)
            val emojiCountryFlag = view.findViewById<EmojiAppCompatTextView>(R.id.emojiCountryFlag)
            val tvDrafted = view.findViewById<TextView>(R.id.tvDrafted)
            val tvRound = view.findViewById<TextView>(R.id.tvRound)
            val tvOverallPick = view.findViewById<TextView>(R.id.tvOverallPick)
            val ivPlayerPicture = view.findViewById<ImageView>(R.id.ivPlayerPicture)
            val tvTeam = view.findViewById<TextView>(R.id.tvTeam)



        }

        /**
         * Holds the bio text, its toggle label, the chevron and the tap area that switches between
         * the short and full text.
         */
        class PlayerBioViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvPlayerBio: TextView = view.findViewById(R.id.tvBio)
            val btnShowFullBio: TextView = view.findViewById(R.id.btnShowFullBio)
            val ivBioChevron: ImageView = view.findViewById(R.id.ivBioChevron)
            val viewFullBioButton: View = view.findViewById(R.id.viewFullBioButton)


        }

        /**
         * One news row. newsAdapter is the clickable container that opens the story.
         */
        class NewsVideoHolder(view: View) : RecyclerView.ViewHolder(view) {

            val tvTitle: TextView
            val tvTimeAgo : TextView
            val tvAgoLabel: TextView
            val newsAdapter: ConstraintLayout


            init {

                tvTitle = view.findViewById(R.id.tvPlayerData)
                tvTimeAgo = view.findViewById(R.id.tvNewsTimeAgo)
                newsAdapter = view.findViewById(R.id.playerNewsAdapter)
                tvAgoLabel = view.findViewById(R.id.tvNewsLabelTimeAgo)
            }
        }

        /**
         * One video row. The image is the tap target that opens the clip.
         */
        class VideosViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val ivVideoImage: ImageView
            val tvVideoTitle: TextView
            val tvDaysAgo: TextView
            val tvAgoLabel: TextView
            val tvLabelPreview: TextView

            init {
                tvVideoTitle = view.findViewById(R.id.tvVideoTitle)
                ivVideoImage = view.findViewById(R.id.ivVideoImage)
                tvDaysAgo = view.findViewById(R.id.tvTimeAgo)
                tvAgoLabel = view.findViewById(R.id.tvNewsLabelTimeAgo)
                tvLabelPreview = view.findViewById(R.id.tvLabelPreview)
            }
        }

        /**
         * One tweet row: handle, relative time, text and an optional media image.
         */
        class TweetVideoHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvTwitterHandle: TextView
            val tvDaysAgo: TextView
            val tvTweetContent: TextView
            val ivTwitterImage: ImageView
            val ivLike: ImageView
            val ivShare: ImageView
            val tvAgoLabel: TextView


            init {
                tvTwitterHandle = view.findViewById(R.id.tvTwitterHandle)
                tvDaysAgo = view.findViewById(R.id.tvDaysAgo)
                tvTweetContent = view.findViewById(R.id.tvTweetContent)
                ivTwitterImage = view.findViewById(R.id.ivTweetImage)
                ivLike = view.findViewById(R.id.ivLike)
                ivShare = view.findViewById(R.id.ivShare)
                tvAgoLabel = view.findViewById(R.id.tvTweetAgoLabel)

            }
        }

        /**
         * Has no fields, because the separator row has nothing to bind and onBindViewHolder has no
         * branch for it.
         */
        class SeparatorLineViewHolder(view: View) : RecyclerView.ViewHolder(view)

        /**
         * Fills a video row with a relative or formatted publish time, the title and a cropped,
         * rounded thumbnail, then wires up the click handler.
         */
        private fun bindVideoComponent(videoViewHolder: VideosViewHolder, position: Int) {
            videoViewHolder.tvLabelPreview.text = "Video"

            /**
             * Time labels are set only when the item has a non-empty date string. Otherwise the
             * two time views keep the text they already had.
             */
            if (mDataList?.get(position)?.playerAggregatedData?.date != null && mDataList?.get(position)
                    ?.playerAggregatedData?.date!!.isNotEmpty()
            ) {
                // Video dates go through parseVideoDate, while news and tweet dates use
                // parseNewsAndTweetDate.
                val videoTimeAgoValue = mavsDateUtils.parseVideoDate(mDataList?.get(position)
                    ?.playerAggregatedData?.date!!)

                //in milliseconds
                val diff: Long = abs(currentDate.time - videoTimeAgoValue.time)
                // abs makes a future date count the same as a past one. Integer division by
                // 86,400,000 ms truncates, so 47 hours gives 1 day.
                daysDifference = (diff / (24 * 60 * 60 * 1000)).toString()

                val hoursDiff =  TimeUnit.MILLISECONDS.toHours(diff)
                val minutesDiff = TimeUnit.MILLISECONDS.toMinutes(diff)


                val diffDays = diff / (24 * 60 * 60 * 1000)
                // Example: a 3-day gap gives diffDays 3, so the formatted publish date shows with
                // an empty label. A 90-minute gap gives minutesDiff 90, hoursDiff 1 and diffDays
                // 0, which shows "1h ago". A 20-minute gap shows "20m ago".
                if (diffDays > 1) {
                    val formattedDate = mavsDateUtils.formatPublishedDate(videoTimeAgoValue)
                    videoViewHolder.tvDaysAgo.text = formattedDate
                    videoViewHolder.tvAgoLabel.text = ""
                } else if (diffDays <= 1) {
                    if ((minutesDiff < 60)) {
                        videoViewHolder.tvDaysAgo.text = "${minutesDiff}m"
                        videoViewHolder.tvAgoLabel.text = "ago"}
                    else if (hoursDiff < 24){
                        videoViewHolder.tvDaysAgo.text = "${hoursDiff}h"
                        videoViewHolder.tvAgoLabel.text = "ago"
                    }
                    else if (hoursDiff in 24..47){
                        videoViewHolder.tvDaysAgo.text = "Yesterday"
                        videoViewHolder.tvAgoLabel.text = ""
                    }
                    else{
                        videoViewHolder.tvDaysAgo.text = "Today"
                        videoViewHolder.tvAgoLabel.text = ""
                    }

                }
            }
            /**
             * A null title leaves the text view empty.
             */
            videoViewHolder.tvVideoTitle.text =
                mDataList?.get(position)?.playerAggregatedData?.data?.title
            val multiTransformation = MultiTransformation<Bitmap?>(
                RoundedCornersTransformation(
                    radius, 0,
                    RoundedCornersTransformation.CornerType.TOP
                )
            )
            /**
             * Center-crops the thumbnail to the view, then rounds all four corners by radius
             * pixels.
             */
            Glide.with(context)
                .load(mDataList?.get(position)?.playerAggregatedData?.data?.imageURL)
                .apply(
                    RequestOptions().transforms(CenterCrop(), RoundedCorners(radius))
                )
                .into(videoViewHolder.ivVideoImage)

            /**
             * Wired up on every bind so that a recycled image view opens this row's clip rather
             * than the previous row's.
             */
            onVideoClickListener(videoViewHolder, position)
        }
        /**
         * Converts HTML markup to plain text and drops all styling spans. On Android N and later
         * it uses FROM_HTML_MODE_LEGACY; on older versions it uses the one-argument call.
         */
        private fun fromHtml(source: String?): String? {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                source,
                Html.FROM_HTML_MODE_LEGACY
            ).toString() else Html.fromHtml(source).toString()
        }

        /**
         * Decodes twice for titles whose markup arrives entity-escaped. Example: "Tom &amp;amp;
         * Jerry" becomes "Tom &amp; Jerry" after the first pass and "Tom & Jerry" after the
         * second.
         */
        private fun fromHtmlTwoPasses(source: String?): String {
            return fromHtml(fromHtml(source)) ?: ""
        }

        /**
         * Fills a news row with the relative time, the double-decoded title and a tap handler that
         * opens the full story.
         */
        private fun bindNewsComponent(newsVideoHolder: NewsVideoHolder, position: Int) {

            if (mDataList?.get(position)?.playerAggregatedData?.date != null && mDataList?.get(position)
                    ?.playerAggregatedData?.date!!.isNotEmpty()
            ) {
                // Parsed with parseNewsAndTweetDate. The result feeds the same millisecond
                // difference against currentDate that the video row uses.
                val newsTimeAgoValue = mavsDateUtils.parseNewsAndTweetDate(mDataList?.get(position)
                    ?.playerAggregatedData?.date!!)

                      //in milliseconds
                        val diff: Long = abs(currentDate.time - newsTimeAgoValue.time)
                        daysDifference = (diff / (24 * 60 * 60 * 1000)).toString()

                        val hoursDiff =  TimeUnit.MILLISECONDS.toHours(diff)
                        val minutesDiff = TimeUnit.MILLISECONDS.toMinutes(diff)


                        // Whole days by truncating division. For example, a 36-hour gap gives 1
                        // and lands in the "Yesterday" branch.
                        val diffDays = diff / (24 * 60 * 60 * 1000)
                        // Uses the same ranges and "ago" labels as the video row.
                        if (diffDays > 1) {
                            val formattedDate = mavsDateUtils.formatPublishedDate(newsTimeAgoValue)
                            newsVideoHolder.tvTimeAgo.text = formattedDate
                            newsVideoHolder.tvAgoLabel.text = ""
                            } else if (diffDays <= 1) {
                                    if ((minutesDiff < 60)) {
                                        newsVideoHolder.tvTimeAgo.text = "${minutesDiff}m"
                                        newsVideoHolder.tvAgoLabel.text = "ago"
                                    }
                                    else if (hoursDiff < 24){
                                        newsVideoHolder.tvTimeAgo.text = "${hoursDiff}h"
                                        newsVideoHolder.tvAgoLabel.text = "ago"
                                        }
                                    else if (hoursDiff in 24..47){
                                        newsVideoHolder.tvTimeAgo.text = "Yesterday"
                                        newsVideoHolder.tvAgoLabel.text = ""
                                    }
                                    else{
                                        newsVideoHolder.tvTimeAgo.text = "Today"
                                        newsVideoHolder.tvAgoLabel.text = ""
                                    }
            }
            }
            val newsTitle : String? = mDataList?.get(position)?.playerAggregatedData?.data?.title

            // The title goes through fromHtmlTwoPasses, so entity-escaped markup shows as plain
            // characters.
            newsVideoHolder.tvTitle.text = fromHtmlTwoPasses(newsTitle)

            // Wired up on every bind so the tap uses this row's story data.
            onNewsClickedListener(newsVideoHolder, position)
        }

        /**
         * Fills a tweet row. Unlike the news and video rows, the under-a-day and yesterday cases
         * set only tvDaysAgo; tvAgoLabel is cleared only when the formatted date is shown.
         */
        private fun bindTweetComponent(tweetViewHolder: TweetVideoHolder, position: Int) {

            if (mDataList?.get(position)?.playerAggregatedData?.date != null && mDataList?.get(position)
                    ?.playerAggregatedData?.date!!.isNotEmpty()
            ) {
                val tweetTimeAgoValue = mavsDateUtils.parseNewsAndTweetDate(mDataList?.get(position)
                    ?.playerAggregatedData?.date!!)
                // Uses the same whole-day, hour and minute split as the news row, measured from
                // currentDate.
                val diff: Long = abs((currentDate.time - tweetTimeAgoValue.time))
                daysDifference = (diff / (24 * 60 * 60 * 1000)).toString()

                        val hoursDiff =  TimeUnit.MILLISECONDS.toHours(diff)
                        val minutesDiff = TimeUnit.MILLISECONDS.toMinutes(diff)

                        // Example: a 45-minute gap writes "45m" into tvDaysAgo, and a 5-hour gap
                        // writes "5h". A gap of more than 1 whole day shows the formatted date.
                        val diffDays = diff / (24 * 60 * 60 * 1000)
                        if (diffDays > 1) {
                            val formattedDate = mavsDateUtils.formatPublishedDate(tweetTimeAgoValue)
                            tweetViewHolder.tvDaysAgo.text = formattedDate
                            tweetViewHolder.tvAgoLabel.text = ""
                        } else if (diffDays <= 1) {
                                    if ((minutesDiff < 60)) {
                                        tweetViewHolder.tvDaysAgo.text = "${minutesDiff}m"
                                    }
                                    else if (hoursDiff < 24){
                                        tweetViewHolder.tvDaysAgo.text = "${hoursDiff}h"
                                    }
                                    else if (hoursDiff in 24..47){
                                        tweetViewHolder.tvDaysAgo.text = "Yesterday"
                                    }
                                    else{
                                        tweetViewHolder.tvDaysAgo.text = "Today"
                                    }

            }
        }
            // Handle and full text are shown as given, with no HTML decoding.
            tweetViewHolder.tvTwitterHandle.text = mDataList?.get(position)?.playerAggregatedData?.data?.screenName
            tweetViewHolder.tvTweetContent.text = mDataList?.get(position)?.playerAggregatedData?.data?.fullText
            RequestOptions().transform(CenterCrop())


            val url = mDataList?.get(position)?.playerAggregatedData?.data?.mediaURL
            // Visibility is set in both branches because holders are recycled. A row without media
            // must hide an image view that an earlier tweet may have made visible.
            if (url == null || url.isEmpty()) {
                tweetViewHolder.ivTwitterImage?.visibility = View.GONE
            } else {
                tweetViewHolder.ivTwitterImage?.visibility = View.VISIBLE
                // Loads the media center-cropped, with all corners rounded by radius.
                Glide.with(context).load(url).apply(
                    RequestOptions()
                        .transforms(
                            CenterCrop(),
                            RoundedCorners(radius)
                        )
                ).into(tweetViewHolder.ivTwitterImage)
            }

        }

        /**
         * Fills the full header. It reads each field from playerHeaderData, derives the age,
         * birth-date label and height text, then loads the foreground image and sets up the back
         * label.
         */
        private fun bindDefaultHeader(
            viewHolder: DefaultHeaderViewHolder,
            position: Int
        ) {

            val formattedPlayerDateLabel: String?
            val calculatePlayerAge: String
            val fName: String? = mDataList?.get(position)?.playerHeaderData?.fname
            val lName: String? = mDataList?.get(position)?.playerHeaderData?.getlName()

            val playerWeight = mDataList?.get(position)?.playerHeaderData?.weight
            val playerPos: String? = mDataList?.get(position)?.playerHeaderData?.pos
            val playerDob: String? = mDataList?.get(position)?.playerHeaderData?.dob
            val playerPlaceOfBirth: String? = mDataList?.get(position)?.playerHeaderData?.placeOfBirth
            val playerFlag: String? = mDataList?.get(position)?.playerHeaderData?.flag
            val playerHeight: String? = mDataList?.get(position)?.playerHeaderData?.height

            val playerDraft: String? = mDataList?.get(position)?.playerHeaderData?.draft
            val playerRound: String? = mDataList?.get(position)?.playerHeaderData?.round
            val playerOverAllPick: String? = mDataList?.get(position)?.playerHeaderData?.overallPick
            val playerRank : String? = mDataList?.get(position)?.playerHeaderData?.playerRank

            // When a birth date exists, the age comes from calculatePlayerAge on the parsed date
            // and the label from getFormattedPlayerDateLabel. Without one, both show a dash.
            if(playerDob!=null){
                val dob =
                    playerDob.let { MavsDateUtils.getRawDateOfPlayerDOB(it) }
                calculatePlayerAge = calculatePlayerAge(dob)
                formattedPlayerDateLabel =
                    mavsDateUtils.getFormattedPlayerDateLabel(playerDob)

            }
            else{
                calculatePlayerAge = "-"
                formattedPlayerDateLabel = "-"
            }

            var formattedHeight = ""
            // Height arrives as feet and inches joined by a dash, so "6-7" becomes 6'7" and "6"
            // becomes 6'. A null or empty height leaves the text empty.
            if (playerHeight != null && playerHeight.isNotEmpty()) {
                val heightSplit = playerHeight.split("-")
                var modifiedPlayerHeight: String = heightSplit[0]

                if (heightSplit.size > 1) {
                    modifiedPlayerHeight += "'" + heightSplit[1] + "\""

                } else {
                    modifiedPlayerHeight += "'"
                }
                formattedHeight = modifiedPlayerHeight
            }


            // Lets the last name shrink to the largest of 10, 20, 34 or 36 dp that fits, so long
            // surnames still fit in the header.
            TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
                viewHolder.tvPlayerLastName,
                intArrayOf(
                    10,
                    20,
                    34,
                    36
                ),
                TypedValue.COMPLEX_UNIT_DIP
            );

            // The number field shows playerRank.
            viewHolder.tvPlayerNumber.text = playerRank
            viewHolder.tvPlayerFirstName.text = fName
            viewHolder.tvPlayerLastName.text = lName
            viewHolder.tvPlayerLastName.text = lName
            viewHolder.tvPlayerPosition.text = playerPos
            viewHolder.tvPlayerWeight.text = "$playerWeight lbs"
            viewHolder.tvPlayerHeight.text = formattedHeight
            viewHolder.tvAge.text = calculatePlayerAge
            viewHolder.tvDob.text = formattedPlayerDateLabel
            viewHolder.tvPlaceOfBirth.text = playerPlaceOfBirth
            viewHolder.tvDrafted.text = playerDraft
            viewHolder.tvRound.text = playerRound
            viewHolder.tvOverallPick.text = playerOverAllPick

            // The flag text goes into the EmojiAppCompatTextView, which relies on the EmojiCompat
            // setup in init.
            viewHolder.emojiCountryFlag.text = playerFlag
            val density : Float? = mContext?.resources?.displayMetrics?.density
            // Requires mContext to be non-null. The screen density picks the screen-size path
            // segment of both image URLs.
            val screenSize = Utils.getDeviceScreenSize(density!!)

            // Both URLs are stored in adapter fields, so they hold the values from the most recent
            // default header bind. Only the foreground URL is loaded in this method.
            backgroundImageURL = BACKGROUND_BASE_URL + screenSize +"/"+mDataList?.get(position)?.playerHeaderData?.backgroundImage
            forgroundImageURL = FOREGROUND_BASE_URL + screenSize +"/"+mDataList?.get(position)?.playerHeaderData?.forgroundImage

            val requestOptions = RequestOptions()
            // Loads the image at its own size instead of the view's, and decodes it with full
            // ARGB_8888 colour.
            requestOptions.override(Target.SIZE_ORIGINAL)
            requestOptions.format(DecodeFormat.PREFER_ARGB_8888);

            Glide.with(context)
                .load(forgroundImageURL)
                .apply(requestOptions)
                .listener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The first result, success or failure, ends the activity's loading
                        // animation. This requires mContext to be a PlayerProfileActivity.
                        if (isDataLoadingFirstTime) {
                            (mContext as PlayerProfileActivity?)!!.disableLoadingAnimation()
                            isDataLoadingFirstTime = false;
                        }
                        // Returning true tells Glide the failure is handled, so no error drawable
                        // is put into the target.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        Log.d("ResourceReady", "Ready")
                        Log.d("ResourceReady", "Ready")
                        // Because this listener returns true, Glide does not set the drawable on
                        // the target itself, so it is set here by hand.
                        viewHolder.ivForegroundImage.setImageDrawable(resource)

                        if (isDataLoadingFirstTime) {
                            (mContext as PlayerProfileActivity?)!!.disableLoadingAnimation()
                            isDataLoadingFirstTime = false;
                        }

                        return true
                    }
                })
                .into(viewHolder.ivForegroundImage)

            // Tapping the back label finishes the hosting activity.
            viewHolder.tvBackBtnDefaultHeader.setOnClickListener(View.OnClickListener {
                (context as PlayerProfileActivity).finish()
            })
            // Both URLs were assigned a few lines above, so the !! calls here cannot throw.
            Log.d("ForegroundURL", forgroundImageURL!!)
            Log.d("backgroundURL", backgroundImageURL!!)
        }


        /**
         * Repeats the foreground request from bindDefaultHeader on the given view, using the
         * forgroundImageURL field. It therefore needs a default header bind to have set that field
         * first, and it shares the same one-time loading flag.
         */
        private fun loadForegroundImage(ivForegroundImage: ImageView) {


            val requestOptions = RequestOptions()
            requestOptions.override(Target.SIZE_ORIGINAL)
            requestOptions.format(DecodeFormat.PREFER_ARGB_8888);

            Glide.with(context)
                .load(forgroundImageURL)
                .apply(requestOptions)
                .listener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (isDataLoadingFirstTime) {
                            (mContext as PlayerProfileActivity?)!!.disableLoadingAnimation()
                            isDataLoadingFirstTime = false;
                        }
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        Log.d("ResourceReady", "Ready")
                        Log.d("ResourceReady", "Ready")
                        ivForegroundImage.setImageDrawable(resource)

                        if (isDataLoadingFirstTime) {
                            (mContext as PlayerProfileActivity?)!!.disableLoadingAnimation()
                            isDataLoadingFirstTime = false;
                        }

                        return true
                    }
                })
                .into(ivForegroundImage)
        }


        /**
         * Fills the smaller header used instead of the default one. It uses the same text fields
         * and derivations, plus a headshot loaded from a configurable base URL and the player id.
         */
        private fun bindFallbackHeader(viewHolder: FallbackHeaderViewHolder, position: Int) {
            val formattedPlayerDateLabel: String?
            val calculatePlayerAge: String
            // Fetched from fallBackImageACM on every bind rather than once in init.
            fallBackImageURL = fallBackImageACM?.initRemoteConfig()

            val fName: String? = mDataList?.get(position)?.playerHeaderData?.fname
            val lName: String? = mDataList?.get(position)?.playerHeaderData?.getlName()
            val pId: String? = mDataList?.get(position)?.playerHeaderData?.pid

            val playerWeight = mDataList?.get(position)?.playerHeaderData?.weight
            val playerPos: String? = mDataList?.get(position)?.playerHeaderData?.pos
            val playerDob: String? = mDataList?.get(position)?.playerHeaderData?.dob
            val playerPlaceOfBirth: String? = mDataList?.get(position)?.playerHeaderData?.placeOfBirth
            val playerFlag: String? = mDataList?.get(position)?.playerHeaderData?.flag
            val playerHeight: String? = mDataList?.get(position)?.playerHeaderData?.height

            val playerDraft: String? = mDataList?.get(position)?.playerHeaderData?.draft
            val playerRound: String? = mDataList?.get(position)?.playerHeaderData?.round
            val playerOverAllPick: String? = mDataList?.get(position)?.playerHeaderData?.overallPick
            val playerRank : String? = mDataList?.get(position)?.playerHeaderData?.playerRank


            if(playerDob!=null){
                val dob = playerDob.let { MavsDateUtils.getRawDateOfPlayerDOB(it) }
                calculatePlayerAge = calculatePlayerAge(dob)
                formattedPlayerDateLabel = mavsDateUtils.getFormattedPlayerDateLabel(playerDob)
            }else{
                calculatePlayerAge = "-"
                formattedPlayerDateLabel = "-"
            }

            var formattedHeight = ""
            if (playerHeight != null && !playerHeight.isEmpty()) {
                // Uses the same feet and inches format as the default header, so "6-7" becomes
                // 6'7".
                val heightSplit = playerHeight.split("-").toTypedArray()
                var modifiedPlayerHeight: String = heightSplit[0]

                if (heightSplit.size > 1) {
                    modifiedPlayerHeight += "'" + heightSplit[1] + "\""

                } else {
                    modifiedPlayerHeight += "'"
                }
                formattedHeight = modifiedPlayerHeight
            }


            TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
                viewHolder.tvPlayerLastName,
                intArrayOf(
                    10,
                    20,
                    34,
                    36
                ),
                TypedValue.COMPLEX_UNIT_DIP
            );

            viewHolder.tvPlayerNumber.text = playerRank
            viewHolder.tvPlayerFirstName.text = fName
            viewHolder.tvPlayerLastName.text = lName
            viewHolder.tvPlayerWeight.text = "$playerWeight lbs"
            viewHolder.tvPlayerHeight.text = formattedHeight
            viewHolder.tvAge.text = calculatePlayerAge
            viewHolder.tvDob.text = formattedPlayerDateLabel
            viewHolder.tvPlaceOfBirth.text = playerPlaceOfBirth
            viewHolder.tvPlayerPosition.text = playerPos
            viewHolder.tvDrafted.text = playerDraft
            viewHolder.tvRound.text = playerRound
            viewHolder.tvOverallPick.text = playerOverAllPick
            viewHolder.emojiCountryFlag.text = playerFlag
            // Tapping the team label closes the hosting PlayerProfileActivity.
            viewHolder.tvTeam.setOnClickListener(View.OnClickListener { (context as PlayerProfileActivity).finish() })


            // The headshot URL is the configured base, then pId, then ".png". For example, a base
            // ending in a slash and pId 123 load base123.png. No RequestOptions are applied, so
            // Glide's defaults for the view are used.
            Glide.with(context)
                .load(fallBackImageURL + pId +".png")
                .listener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Ends the loading animation once, the same way the default header does.
                        if(isDataLoadingFirstTime){
                            (mContext as PlayerProfileActivity?)!!.disableLoadingAnimation()
                            isDataLoadingFirstTime = false;

                        }
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        if(isDataLoadingFirstTime){
                            (mContext as PlayerProfileActivity?)!!.disableLoadingAnimation()
                            isDataLoadingFirstTime = false;
                        }

                        // Set by hand, because returning true keeps Glide from setting the
                        // drawable on the target.
                        viewHolder.ivPlayerPicture.setImageDrawable(resource)

                        return true
                    }
                })
                .into(viewHolder.ivPlayerPicture)
        }

        /**
         * Nothing to bind here; the section title stays as inflated.
         */
        private fun bindNewsANdTweetHeaderComponent(tweetNewsHeaderViewHolder: TweetNewsHeaderViewHolder, position: Int) {

        }

        /**
         * Shows the bio's first line with a "Show Full Bio" toggle that swaps to the full text and
         * back again.
         */
        private fun bindPlayerBioComponent(playerBioViewHolder: PlayerBioViewHolder, position: Int) {

            // The expanded state lives in this local variable, captured by the click listener, so
            // every bind starts collapsed.
            var isCompletedBioVisible = false
            var completeBioText = mDataList?.get(position)?.playerBioData
            val endIndex = completeBioText?.indexOf("\n")
            var partialBioText: CharSequence? = null
            // Example: "Born in A.\nPlays B." shows "Born in A." when collapsed. With no newline
            // (indexOf returns -1), a newline at index 0 or a null bio, the short text is the
            // whole bio.
            if (endIndex != null && endIndex > 0) {
                partialBioText = completeBioText?.substring(0, endIndex)
            } else {
                partialBioText = completeBioText
            }
            // The row starts with the short text, label and chevron that match the flag being
            // false, so the first tap shows the full text.
            playerBioViewHolder.tvPlayerBio.text = partialBioText
            playerBioViewHolder.btnShowFullBio.setText("Show Full Bio")
            playerBioViewHolder.ivBioChevron.setBackground(
                context.resources.getDrawable(
                    R.drawable.down_chevron_white
                )
            )
            // Each tap flips the flag and swaps the text, label and chevron together, so the three
            // stay in step.
            playerBioViewHolder.viewFullBioButton.setOnClickListener(View.OnClickListener {
                if (!isCompletedBioVisible) {
                    playerBioViewHolder.tvPlayerBio.text = completeBioText
                    isCompletedBioVisible = true;
                    playerBioViewHolder.btnShowFullBio.setText("Hide Full Bio")
                    playerBioViewHolder.ivBioChevron.setBackground(
                        context.resources.getDrawable(
                            R.drawable.up_chevron_white
                        )
                    )
                } else {
                    playerBioViewHolder.tvPlayerBio.text = partialBioText
                    isCompletedBioVisible = false
                    playerBioViewHolder.btnShowFullBio.setText("Show Full Bio")
                    playerBioViewHolder.ivBioChevron.setBackground(
                        context.resources.getDrawable(
                            R.drawable.down_chevron_white
                        )
                    )
                }
            })
        }

        /**
         * Clones the layout's current constraints, ties the end of firstView to the start of
         * secondView with zero margin, and applies the result back to the layout. Both arguments
         * are view ids inside that layout.
         */
        private fun setConstraintMargin(layout: ConstraintLayout, firstView: Int, secondView: Int) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(layout)
            // anchor the end of the first view to the start of the second view with no margin
            constraintSet.connect(
                firstView,
                ConstraintSet.END,
                secondView,
                ConstraintSet.START,
                0
            )
            constraintSet.applyTo(layout)
        }

        /**
         * Splits the date into year, month and day in the default time zone and passes them to
         * getAge.
         */
        private fun calculatePlayerAge(playerDOB: Date): String {
            val birthDate = Calendar.getInstance()
            birthDate.time = playerDOB
            val year = birthDate[Calendar.YEAR]
            val month = birthDate[Calendar.MONTH]
            val day = birthDate[Calendar.DAY_OF_MONTH]
            return getAge(year, month, day)
        }

        /**
         * Age is the difference in calendar years, minus one if today's day of the year is earlier
         * than the birth day's. Example: years 34 apart, birth day-of-year 130 and today's 60 give
         * "33".
         */
        private fun getAge(year: Int, month: Int, day: Int): String {
            val dob = Calendar.getInstance()
            val today = Calendar.getInstance()
            // Sets year, month and day on a calendar that starts at the current moment, so only
            // the date part changes.
            dob[year, month] = day
            var age = today[Calendar.YEAR] - dob[Calendar.YEAR]
            if (today[Calendar.DAY_OF_YEAR] < dob[Calendar.DAY_OF_YEAR]) {
                age--
            }
            return age.toString()
        }

        /**
         * Opens the clip's mp4 URL through GlobalUtils.launchCustomTabs. The position used is the
         * one captured when the row was bound.
         */
        private fun onVideoClickListener(videoViewHolder: VideosViewHolder, position: Int) {
            videoViewHolder.ivVideoImage.setOnClickListener {
                GlobalUtils.launchCustomTabs(
                    mDataList?.get(position)?.playerAggregatedData?.data?.mp4,
                    context
                )
            }
        }

        /**
         * Tapping a news row opens SliderNewsView with the story's id, link, title, author,
         * description and date, plus "PlayerActivity" as the activityName extra.
         */
        private fun onNewsClickedListener(newsVideoHolder: NewsVideoHolder, position: Int) {
            newsVideoHolder.newsAdapter.setOnClickListener {
                val myIntent = Intent(context, SliderNewsView::class.java)
                // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
                // activity.
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                myIntent.putExtra("id", mDataList?.get(position)?.playerAggregatedData?.data?.newsId)
                myIntent.putExtra(
                    "webURL",
                    mDataList?.get(position)?.playerAggregatedData?.data?.link
                )
                myIntent.putExtra(
                    "title",
                    mDataList?.get(position)?.playerAggregatedData?.data?.title
                )
                myIntent.putExtra(
                    "authorName",
                    mDataList?.get(position)?.playerAggregatedData?.data?.authorName
                )
                myIntent.putExtra(
                    "content",
                    mDataList?.get(position)?.playerAggregatedData?.data?.desc
                )
                myIntent.putExtra("date", mDataList?.get(position)?.playerAggregatedData?.date)
                myIntent.putExtra("activityName", "PlayerActivity")
                context.startActivity(myIntent)
            }
        }

        /**
         * Throws NullPointerException if setData has not supplied a list.
         */
        override fun getItemCount(): Int {
            return mDataList!!.size
        }

        /**
         * Checks the fallback header before the default one, which is the reverse of
         * getItemViewType. A model must therefore set at most one header flag, or the cast would
         * not match the holder that was created. Stats rows have no branch because their holder
         * fills itself in its constructor, and separators need nothing.
         */
        override fun onBindViewHolder(
            viewHolder: RecyclerView.ViewHolder,
            position: Int
        ) {

            if (mDataList?.get(position)?.isFallbackHeaderComponent == true) {
                bindFallbackHeader(viewHolder as FallbackHeaderViewHolder, position)
            }
            else if (mDataList?.get(position)?.isDefaultHeaderComponent == true) {
                bindDefaultHeader(viewHolder as DefaultHeaderViewHolder, position)
            }else if (mDataList?.get(position)?.isNewsHeaderComponent == true) {
                bindNewsANdTweetHeaderComponent(viewHolder as TweetNewsHeaderViewHolder, position)
            }
            else if (mDataList?.get(position)?.isPlayerBioComponent == true) {
                bindPlayerBioComponent(viewHolder as PlayerBioViewHolder, position)
            }
            else if (mDataList?.get(position)?.isNewsComponent == true) {
                bindNewsComponent(viewHolder as NewsVideoHolder, position)
            }
            else if (mDataList?.get(position)?.isVideoComponent == true) {
                bindVideoComponent(viewHolder as VideosViewHolder, position)
            }
            else if (mDataList?.get(position)?.isTweetComponent == true) {
                bindTweetComponent(viewHolder as TweetVideoHolder, position)
            }

        }

        /**
         * Builds the stats block when the holder is created. It sets a season header from remote
         * config, adds two GenericStatsTabFragment pages for averages and totals in a ViewPager,
         * keeps the tab backgrounds in step with the selection, and sizes the row by whether the
         * chosen tab has stats.
         */
        class StatsViewHolder(
            view: View,
            context: Context,
            dataList: List<PlayerProfileModel>?
        ) : RecyclerView.ViewHolder(view) {
            var mContext: Context
            var fragmentManager: FragmentManager? = null
            /**
             * Set in setupViewPager during construction.
             */
            lateinit var adapter: TabViewPagerAdapter

            val tabLayout : TabLayout
            val viewPager: ViewPager
            val viewPagerLayout : ConstraintLayout
            /**
             * Source of the pager's view id.
             */
            private val random = Random()
            var dataList: List<PlayerProfileModel>? = null

            val averageTabLabel = "Averages"
            val totalTabLabel = "Totals"
            val tvStatsSeasonHeader : TextView

            init {
                tabLayout = view.findViewById(R.id.tab_playerStats)
                viewPager =  view.findViewById(R.id.viewPager_playerStats)
                viewPagerLayout =   view.findViewById(R.id.viewPagerLayout)
                // textView54 is the season header text.
                tvStatsSeasonHeader =   view.findViewById(R.id.textView54);
                this.dataList = dataList
                mContext = context
                // Runs once per holder, so a recycled stats holder keeps the pager and data it was
                // created with.
                setupViewPager()

            }

            private fun setupViewPager(){
                tvStatsSeasonHeader.text = getStatsValueFromRemoteConfig()
                // Requires the context to be an AppCompatActivity; the pager's fragments go
                // through that activity's support fragment manager.
                fragmentManager = (mContext as AppCompatActivity).supportFragmentManager
                tabLayout.setupWithViewPager(viewPager)
                // Gives this pager a random view id instead of the id from the layout.
                viewPager.id = random.nextInt().absoluteValue
                adapter = TabViewPagerAdapter(fragmentManager)

                val averagesTabFragment = GenericStatsTabFragment()
                val totalTabFragment = GenericStatsTabFragment()


                // Stats are read from the item at index 2 of the list, whatever position the stats
                // row has. The "averages" and "totals" keys select the two lists, and a missing
                // key passes null to the fragment.
                val averageStatsList = dataList?.get(2)?.playerStatsMap?.get("averages")
                averagesTabFragment.onDataReceieved(averageStatsList)

                val totalStatsList = dataList?.get(2)?.playerStatsMap?.get("totals")
                totalTabFragment.onDataReceieved(totalStatsList)


                // Added in this order, so averages are tab 0 and totals tab 1, which the
                // background switch below relies on.
                adapter.addFragments(averagesTabFragment,averageTabLabel)
                adapter.addFragments(totalTabFragment,totalTabLabel)
                viewPager.adapter = adapter

                // The initial height matches tab 0.
                setViewPagerHeight(averageTabLabel)

                // The TabLayout's first child is taken as the strip holding the two tab views. It
                // is read after the adapter is set.
                val firstTab = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(0)
                val secondTab =  (tabLayout.getChildAt(0) as ViewGroup).getChildAt(1)

                // The left tab starts drawn as selected and the right as unselected, matching the
                // first page.
                firstTab.background =  mContext.getDrawable(R.drawable.tab_icon_color_left_change)
                secondTab.background =  mContext.getDrawable(R.drawable.tab_icon_color_right_unchange)

                tabLayout.addOnTabSelectedListener(object :
                    TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        viewPager.currentItem=tab.position
                        // Position 0 highlights the left drawable and 1 the right; any other
                        // position changes nothing.
                        when (tabLayout.selectedTabPosition) {
                            0 ->{
                                firstTab.background =  mContext.getDrawable(R.drawable.tab_icon_color_left_change)
                                secondTab.background =  mContext.getDrawable(R.drawable.tab_icon_color_right_unchange)
                            }
                            1 -> {
                                firstTab.background =  mContext.getDrawable(R.drawable.tab_icon_color_left_unchange)
                                secondTab.background =  mContext.getDrawable(R.drawable.tab_icon_color_right_change)
                            }
                        }
                        viewPager.currentItem = tab.position
                        // The height follows the tab's text: text equal to "Averages" sizes for
                        // the averages list, and any other text sizes for totals.
                        if ("${tab.text}" == averageTabLabel) {
                            setViewPagerHeight(averageTabLabel)
                        } else {
                            setViewPagerHeight(totalTabLabel)
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {}

                    override fun onTabReselected(tab: TabLayout.Tab) {}
                })


            }

            /**
             * Reads the season header text from FirebaseRemoteConfig under
             * PLAYER_STATS_SEASON_HEADER, passing a fixed header as the default, and logs the
             * result.
             */
            private fun getStatsValueFromRemoteConfig(): String {
                val remoteConfigInstance: FirebaseRemoteConfig=FirebaseRemoteConfig.instance;
                val defaultStatsHeaderValue :String = "2022-23 STATS"
                val statsHeader :String = remoteConfigInstance.getValueFromRemoteConfig(mContext,
                    "PLAYER_STATS_SEASON_HEADER", defaultStatsHeaderValue)
                Log.d("PLAYER_STATS_SEASON_HEADER",statsHeader.toString())
                return statsHeader;
            }

            /**
             * Sizes the pager container to 678 dp when the chosen list has stats and 128 dp when
             * it is null or empty. The cast requires viewPagerLayout's params to be
             * RecyclerView.LayoutParams, meaning it is the row's root view.
             */
            private fun setViewPagerHeight(tab: String){

                val statsList : List<PlayerStatsModel>?
                val params  = viewPagerLayout.layoutParams as RecyclerView.LayoutParams


                statsList = if(tab == averageTabLabel) {
                    dataList?.get(2)?.playerStatsMap?.get("averages")
                }
                else {
                    dataList?.get(2)?.playerStatsMap?.get("totals")
                }

                if(statsList!=null && statsList.isNotEmpty())
                    params.height = GlobalUtils.dpToPx(678)
                else
                    params.height = GlobalUtils.dpToPx(128)

                // Assigning the params back is what applies the new height and requests a layout
                // pass.
                viewPagerLayout.layoutParams = params
            }

        }



}
