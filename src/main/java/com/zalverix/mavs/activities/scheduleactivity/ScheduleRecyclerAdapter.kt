/*
 * Feeds a RecyclerView with a schedule built from a list of ScheduleData rows, giving each row one
 * of seven view types through the row's own predicates (header, past home, past away, upcoming
 * home, upcoming away, live, or an empty fallback). onCreateViewHolder inflates the layout for
 * that type, and onBindViewHolder runs the predicates again and casts the holder before calling
 * the matching bind method. The bind methods fill in logos, scores, dates, broadcaster text and
 * the preseason, playoff or theme-night banners. Live cards take their scores, quarter and clock
 * from PreferenceUtils rather than from the row. setData only swaps the list reference, so the
 * caller must notify the adapter afterwards.
 */
package com.zalverix.mavs.activities.scheduleactivity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.Util.PreferenceUtils
import com.zalverix.mavs.activities.scheduleactivity.interfaces.IAdapterClicked
import com.zalverix.mavs.activities.scheduleactivity.interfaces.IOnScrollChangeCallback
import com.zalverix.mavs.activities.scheduleactivity.scheduleDTO.B
import com.zalverix.mavs.activities.scheduleactivity.scheduleDTO.ScheduleData
import com.zalverix.mavs.livev2.GameDayLive
import com.zalverix.mavs.ticketing.services.LogosLoader
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * The constructor's context is used to inflate layouts, read colours, fonts and strings, and start
 * activities. iAdapterClicked receives the bound position when an upcoming home game's ticket
 * button is tapped. iOnScrollChange is only stored in fields. The adapter works with
 * RecyclerView.ViewHolder and casts down to its own holder classes, so every view type must map to
 * exactly one holder class.
 */
class ScheduleRecyclerAdapter(
    context: Context,
    iOnScrollChange: IOnScrollChangeCallback,
    iAdapterClicked: IAdapterClicked
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These view-type ids are returned by getItemViewType and compared in onCreateViewHolder. They
     * must stay distinct. Any value not matched there falls through to the empty layout, which
     * EMPTY_ADAPTER also reaches.
     */
    val HEADER_ITEM = 0
    val PASTHOME_VIEW = 1
    val PASTAWAY_VIEW = 2
    val UPCOMINGHOME_ITEM = 3
    val UPCOMINGAWAY_ITEM = 4
    val LIVE_GAME = 5
    val EMPTY_ADAPTER = 6
    /**
     * Rows to display, held by reference from setData. A null list makes getItemCount return 0, so
     * no position is ever asked for. Every bind method reads fields straight from mDataList at the
     * given position rather than from a copy.
     */
    var mDataList: ArrayList<ScheduleData>? = null
    var mBroadcasterDataList: List<B> = ArrayList()
    private var seatClass: String = ""
    private val DEFAULT_URL: String = "https://www.dranotix.com/Dallas-Mavericks-tickets/artist/805932"
    /**
     * Compared with the row's stt while ignoring case, so "final" or "Final" also hides the live
     * label on a live card.
     */
    private val GAME_FINAL = "FINAL"
    val radius: Int = context.resources.getDimensionPixelSize(R.dimen.corner_radius)
    var imDateUtils: IMDateUtils? = IMDateUtils()
    val context: Context = context
    /**
     * Parses each row's utcDateTime. Its zone is set to UTC in init, while the three output
     * formatters below keep the device's default zone and locale, so a parse followed by a format
     * converts UTC into local time.
     */
    var formatter: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
    /**
     * Output pattern for the date line: full weekday name, full month name and an unpadded day of
     * month, written in the device's locale.
     */
    var datePattern: String = "EEEE, MMMM d"
    /**
     * Twelve-hour clock with no leading zero. The AM/PM marker is formatted separately by
     * amPMFormatter and appended after a space.
     */
    var timePattern: String = "h:mm"
    var amPMPattern: String = "a"
    /**
     * These formatters are built once from the pattern strings. Assigning new values to
     * datePattern, timePattern or amPMPattern later does not change them.
     */
    var simpleDateFormat = SimpleDateFormat(datePattern)
    var timeFormatter = SimpleDateFormat(timePattern)
    var amPMFormatter = SimpleDateFormat(amPMPattern)
    /**
     * The binding code calls iAdapterClicked directly. mAdapterClicked and mOnScrollChangeCallback
     * are given the same two objects in init.
     */
    val iOnScrollChange: IOnScrollChangeCallback = iOnScrollChange
    val iAdapterClicked: IAdapterClicked = iAdapterClicked
    var mAdapterClicked: IAdapterClicked? = null
    var mOnScrollChangeCallback: IOnScrollChangeCallback? = null
    var mContext: Context? = context

    /**
     * Runs once per adapter. Setting UTC here must happen before the first bind parses a date,
     * otherwise utcDateTime would be read as local time.
     */
    init {
        mAdapterClicked = iAdapterClicked
        mOnScrollChangeCallback = iOnScrollChange
        formatter.timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Tests the row's predicates in a fixed order and returns the first one that is true. A row
     * that matches none of them, or a null row, gets EMPTY_ADAPTER. The Log.d call writes a debug
     * line each time a past home row is typed.
     */
    override fun getItemViewType(position: Int): Int {
        val data = mDataList?.get(position)
        if (data?.isHeaderItem() == true) {
            return HEADER_ITEM
        } else if (data?.isPastHomeGame() == true) {
            Log.d("HOME_RV", "getItemVIewType---NEWS")
            return PASTHOME_VIEW
        } else if (data?.isPastAwayGame() == true) {
            return PASTAWAY_VIEW
        } else if (data?.isUpcomingHomeGame() == true) {
            return UPCOMINGHOME_ITEM
        } else if (data?.isUpcomingAwayGame() == true) {
            return UPCOMINGAWAY_ITEM
        } else if (data?.isLiveGame() == true) {
            return LIVE_GAME
        }
        return EMPTY_ADAPTER
    }

    /**
     * Builds one holder for the type picked by getItemViewType. Past home and past away inflate
     * the same layout but use different holder classes, because onBindViewHolder casts to each
     * class by name. attachToRoot is false because the RecyclerView attaches the item view itself.
     * Any other viewType gets the empty layout and an EmptyViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        if (viewType == HEADER_ITEM) {
            val view: View = inflater.inflate(R.layout.component_header_past_upcoming, parent, false)
            return HeaderViewHolder(view)
        } else if (viewType == PASTHOME_VIEW) {
            val view: View = inflater.inflate(R.layout.component_past_gamev2, parent, false)
            Log.d("HOME_RV", "onCreateViewHolder---NEWS")
            return PastHomeViewHolder(view)
        } else if (viewType == PASTAWAY_VIEW) {
            val view: View = inflater.inflate(R.layout.component_past_gamev2, parent, false)
            return PastAwayViewHolder(view)
        } else if (viewType == UPCOMINGHOME_ITEM) {
            val view: View = inflater.inflate(R.layout.component_upcoming_game_homev2, parent, false)
            return UpcomingHomeViewHolder(view)
        } else if (viewType == UPCOMINGAWAY_ITEM) {
            val view: View = inflater.inflate(R.layout.component_upcoming_game_awayv2, parent, false)
            return UpcomingAwayViewHolder(view)
        } else if (viewType == LIVE_GAME) {
            val view: View = inflater.inflate(R.layout.component_live_game, parent, false)
            return LiveViewHolder(view)
        }
        val view: View = inflater.inflate(R.layout.empty_adapter, parent, false)
        return EmptyViewHolder(view)
    }


    /**
     * Opens GameDayLive with no extras, unlike launchBoxScoreActivity. The live card's box score
     * button uses this method.
     */
    private fun startLiveActivity() {
        val intent = Intent(context, GameDayLive::class.java)
        context.startActivity(intent)

    }

    /**
     * Replaces the list reference only. No notify call is made here, so the RecyclerView does not
     * redraw until the caller notifies it.
     */
    fun setData(dataList: ArrayList<ScheduleData>?) {
        mDataList = dataList
    }

    override fun getItemCount(): Int {
        return mDataList?.size ?: 0
    }

    /**
     * Runs the row predicates again and casts the holder to the class expected for the match. The
     * cast holds only while the predicate that matches here is the one that chose the view type in
     * getItemViewType. Live is tested before upcoming away here, the reverse of getItemViewType,
     * so the two orders agree only for rows that match at most one of those predicates.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val data = mDataList?.get(position)
        if (data?.isHeaderItem() == true) {
            bindHeaderItem(viewHolder as HeaderViewHolder, position)
        } else if (data?.isPastHomeGame() == true) {
            Log.d("HOME_RV", "onBindViewHolde---NEWS")
            bindPastHomeData(viewHolder as PastHomeViewHolder, position)
        } else if (data?.isPastAwayGame() == true) {
            bindPastAwayData(viewHolder as PastAwayViewHolder, position)
        } else if (data?.isUpcomingHomeGame() == true) {
            bindUpcomingHomeData(viewHolder as UpcomingHomeViewHolder, position)
        } else if (data?.isLiveGame() == true) {
            bindLiveViewHolder(viewHolder as LiveViewHolder, position)
        } else if (data?.isUpcomingAwayGame() == true) {
            bindUpcomingAwayData(viewHolder as UpcomingAwayViewHolder, position)
        } else {
            // A row that matches no predicate was given an EmptyViewHolder. Nothing is bound to
            // it, and only its position is logged.
            Log.d("ELSE_BLOCK", "onBindViewHolder() position: " + position)
        }
    }

    private fun bindHeaderItem(
        viewHolder: HeaderViewHolder,
        position: Int
    ) {
        // The header text comes from the row's getHeaderDate. A null row leaves the text null.
        viewHolder.tvLabelGames.text = mDataList?.get(position)?.getHeaderDate()
    }


    private fun bindLiveViewHolder(
        viewHolder: LiveViewHolder,
        position: Int
    ) {
        // Title-cases h's tn: the first character is upper-cased and the rest lower-cased, so "NEW
        // TEAM" becomes "New team". Spaces are stripped before the logo lookup, giving "Newteam".
        // If tn is null, both halves are null and the string concatenation yields "nullnull".
        var homeTeam =
            mDataList?.get(position)?.h?.tn?.substring(0, 1)?.toUpperCase() +
                    mDataList?.get(position)?.h?.tn?.substring(1)?.toLowerCase()
        var awayTeamTn =
            mDataList?.get(position)?.v?.tn?.substring(0, 1)?.toUpperCase() +
                    mDataList?.get(position)?.v?.tn?.substring(1)?.toLowerCase();

        //Getting the Live Data from Preference and Setting it to the separate views
        val homeScore = PreferenceUtils.getHomeScore()
        val awayScore = PreferenceUtils.getAwayScore()
        PreferenceUtils.getQuarter()
        // Scores, quarter and clock are read from stored preferences, not from the row, so every
        // live card bound at the same moment shows the same values.
        val timeRemaining = PreferenceUtils.getLiveGameTime()

        // LogosLoader.getImage maps the space-free name to an int that is passed to
        // AppCompatResources.getDrawable as a drawable resource id. The ?.let skips layouts that
        // have no such view.
        viewHolder.ivHome?.let {
            val image = LogosLoader.getInstance().getImage(
                homeTeam.replace(" ", "")
            )
            it.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    image
                )
            )
        }

        viewHolder.ivAway?.let {
            val image = LogosLoader.getInstance().getImage(
                awayTeamTn.replace(" ", "")
            )
            it.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    image
                )
            )
        }

        // setText receives the stored score strings as they are, with no formatting.
        viewHolder.tvHomeScore?.setText(homeScore)
        viewHolder.tvAwayScore?.setText(awayScore)

        // Compares the two stored score strings as integers and sets the higher one in the
        // extra-bold font and the other in the regular font. A tie counts as a home lead: 98
        // against 98 bolds tvHomeScore.
        if (homeScore.toInt() >= awayScore.toInt()) {
            applyFormattingToTextView(viewHolder.tvHomeScore)
            applyDefaultFormattingToTextView(viewHolder.tvAwayScore)
        } else {
            applyFormattingToTextView(viewHolder.tvAwayScore)
            applyDefaultFormattingToTextView(viewHolder.tvHomeScore)
        }

        // When no clock value is stored, the timer is not written. A recycled holder then keeps
        // whatever text it showed before.
        if (timeRemaining != null) {
            viewHolder.tvTimer?.text = timeRemaining
        }

        // A final game hides the live label with INVISIBLE rather than GONE, so the label's space
        // in the layout is kept. Any other stt, including null, shows it.
        if (mDataList?.get(position)?.stt?.equals(GAME_FINAL, true) == true) {
            viewHolder.tvMatchLive?.visibility = View.INVISIBLE
        } else {
            viewHolder.tvMatchLive?.visibility = View.VISIBLE
        }

        // Colours and the card background are set first, then the quarter dots. The dot drawables
        // are chosen by the same "DAL" test on h's ta.
        setTextAndBackgroundColor(viewHolder, position)
        setQuarterColorAndLogic(viewHolder, position)
        // When h's ta equals "DAL", ignoring case, ivAwayTeamLogo shows the logo built from v's
        // tn. Otherwise it shows the logo built from h's tn.
        if (mDataList?.get(position)?.h?.ta.equals(
                "DAL",
                true
            )
        ) {
            viewHolder.ivAwayTeamLogo?.let {
                val image = LogosLoader.getInstance().getImage(
                    awayTeamTn.replace(" ", "")
                )
                it.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        image
                    )
                )
            }

        } else {
            viewHolder.ivAwayTeamLogo?.let {
                val image = LogosLoader.getInstance().getImage(
                    homeTeam.replace(" ", "")
                )
                it.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        image
                    )
                )
            }

        }
        // Fills tvChannel from the row's bd list, or "TBA" when there is none.
        bindBroadcasterData(viewHolder.tvChannel, position)
        // The else branch hides only the header container. tvPreseason's own visibility is set
        // only in the true branch.
        if (mDataList?.get(position)?.preseason == true) {
            viewHolder.tvPreseason.visibility = View.VISIBLE
            viewHolder.layoutPreseasonHeader.visibility = View.VISIBLE
        } else {

            viewHolder.layoutPreseasonHeader.visibility = View.GONE
        }

        // A new listener is set on every bind, replacing the one left by the row this holder
        // showed before.
        viewHolder.btnBoxScore?.setOnClickListener {
            startLiveActivity()
        }

    }

    /**
     * Chooses one of two colour sets for a live card by testing h's ta against "DAL", ignoring
     * case. On a match the card uses white_curves_foursides with blue_color_002b5c text. Otherwise
     * it uses light_blue_curves_foursides with white text. The playoff banner is styled to match
     * in each branch and hidden when playOff is not true.
     */
    private fun setTextAndBackgroundColor(
        viewHolder: LiveViewHolder,
        position: Int
    ) {
        if (mDataList?.get(position)?.h?.ta.equals(
                "DAL",
                true
            )
        ) {

            viewHolder.componentLiveColor?.setBackgroundResource(R.drawable.white_curves_foursides)
            if (mDataList?.get(position)?.playOff == true) {
                viewHolder.tvLabelLine.setBackgroundColor(
                    context.resources.getColor(
                        R.color.black_25
                    )
                )
                // The playoff logo variant follows the card colour: the _blue drawable on the
                // white card, the plain one on the light-blue card.
                viewHolder.ivPlayoff.setImageResource(R.drawable.nba_playoff_logo_blue)
                viewHolder.tvWesternConferenceSemifinals.visibility = View.VISIBLE
                // The playoff banner text is the row's seri value as it stands.
                viewHolder.tvWesternConferenceSemifinals.text = mDataList?.get(position)?.seri
                viewHolder.tvWesternConferenceSemifinals.setTextColor(
                    context.resources.getColor(
                        R.color.blue_color_002b5c
                    )
                )
                viewHolder.layoutPlayoffsHeader.visibility = View.VISIBLE
            } else {
                viewHolder.layoutPlayoffsHeader.visibility = View.GONE
            }
            // Only the end (right) compound drawable is set. Passing 0 for the other three sides
            // removes any drawable there.
            viewHolder.btnBoxScore?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.right_blue_chevron_0053bc,
                0
            )
            viewHolder.btnBoxScore?.setTextColor(
                context.resources.getColor(
                    R.color.light_blue_color_0053bc
                )
            )
            viewHolder.tvMatchLive?.setTextColor(
                context.resources.getColor(
                    R.color.blue_color_002b5c
                )
            )
            viewHolder.tvTimer?.setTextColor(context.resources.getColor(R.color.blue_color_002b5c))
            viewHolder.tvHomeScore?.setTextColor(context.resources.getColor(R.color.blue_color_002b5c))
            viewHolder.tvAwayScore?.setTextColor(context.resources.getColor(R.color.blue_color_002b5c))
            viewHolder.tvMatchStatus?.setTextColor(context.resources.getColor(R.color.blue_color_002b5c))
            viewHolder.tvChannel?.setTextColor(context.resources.getColor(R.color.blue_color_002b5c))
            viewHolder.tvLabelTuneIn?.setTextColor(context.resources.getColor(R.color.blue_color_002b5c))
            viewHolder.tvPreseason?.setTextColor(context.resources.getColor(R.color.blue_color_002b5c))
            viewHolder.layout_line_Preseason?.setBackgroundColor(
                context.resources.getColor(
                    R.color.blue_color_002b5c
                )
            )
        } else {

            viewHolder.componentLiveColor?.setBackgroundResource(R.drawable.light_blue_curves_foursides)
            if (mDataList?.get(position)?.playOff == true) {
                viewHolder.tvLabelLine.setBackgroundColor(
                    context.resources.getColor(
                        R.color.blue_color_002b5c
                    )
                )
                viewHolder.ivPlayoff.setImageResource(R.drawable.nba_playoff_logo)
                viewHolder.tvWesternConferenceSemifinals.visibility = View.VISIBLE
                viewHolder.tvWesternConferenceSemifinals.text = mDataList?.get(position)?.seri
                viewHolder.tvWesternConferenceSemifinals.setTextColor(
                    context.resources.getColor(
                        R.color.white
                    )
                )
                viewHolder.layoutPlayoffsHeader.visibility = View.VISIBLE
            } else {
                viewHolder.layoutPlayoffsHeader.visibility = View.GONE
            }

            viewHolder.btnBoxScore?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.right_white_chevron,
                0
            )
            viewHolder.btnBoxScore?.setTextColor(context.resources.getColor(R.color.white))
            viewHolder.tvMatchLive?.setTextColor(context.resources.getColor(R.color.white))
            viewHolder.tvTimer?.setTextColor(context.resources.getColor(R.color.white))
            viewHolder.tvHomeScore?.setTextColor(context.resources.getColor(R.color.white))
            viewHolder.tvAwayScore?.setTextColor(context.resources.getColor(R.color.white))
            viewHolder.tvMatchStatus?.setTextColor(context.resources.getColor(R.color.white))
            viewHolder.tvChannel?.setTextColor(context.resources.getColor(R.color.white))
            viewHolder.tvLabelTuneIn?.setTextColor(context.resources.getColor(R.color.white))
            viewHolder.tvPreseason?.setTextColor(context.resources.getColor(R.color.white))
            viewHolder.layout_line_Preseason?.setBackgroundColor(context.resources.getColor(R.color.white))
        }
    }

    /**
     * Fills the quarter dots in order: "Q1" fills one, "Q2" two, "Q3" three, and "Q4" or "Final"
     * all four. The match ignores case, so "q3" gives three filled dots and one stroked. Any other
     * stored value, including null, fills only the first dot. The filled and stroked drawables
     * come in dark or white variants, chosen by the same "DAL" test used for the card colours.
     */
    private fun setQuarterColorAndLogic(
        viewHolder: LiveViewHolder,
        position: Int
    ) {
        //Getting the Period like 1,2,3,4 for changing the background color accordingly
        val quarter = PreferenceUtils.getQuarter()
        if (mDataList?.get(position)?.h?.ta.equals(
                "DAL", true
            )
        ) {
            when {

                quarter.equals("Q1", true) -> {
                    viewHolder.ivQuarter1?.setBackgroundResource(R.drawable.circle_filled)
                    viewHolder.ivQuarter2?.setBackgroundResource(R.drawable.circle_stroked)
                    viewHolder.ivQuarter3?.setBackgroundResource(R.drawable.circle_stroked)
                    viewHolder.ivQuarter4?.setBackgroundResource(R.drawable.circle_stroked)
                }

                quarter.equals("Q2", true) -> {
                    viewHolder.ivQuarter1?.setBackgroundResource(R.drawable.circle_filled)
                    viewHolder.ivQuarter2?.setBackgroundResource(R.drawable.circle_filled)
                    viewHolder.ivQuarter3?.setBackgroundResource(R.drawable.circle_stroked)
                    viewHolder.ivQuarter4?.setBackgroundResource(R.drawable.circle_stroked)
                }

                quarter.equals("Q3", true) -> {
                    viewHolder.ivQuarter1?.setBackgroundResource(R.drawable.circle_filled)
                    viewHolder.ivQuarter2?.setBackgroundResource(R.drawable.circle_filled)
                    viewHolder.ivQuarter3?.setBackgroundResource(R.drawable.circle_filled)
                    viewHolder.ivQuarter4?.setBackgroundResource(R.drawable.circle_stroked)
                }

                quarter.equals("Q4", true) -> {
                    viewHolder.ivQuarter1?.setBackgroundResource(R.drawable.circle_filled)
                    viewHolder.ivQuarter2?.setBackgroundResource(R.drawable.circle_filled)
                    viewHolder.ivQuarter3?.setBackgroundResource(R.drawable.circle_filled)
                    viewHolder.ivQuarter4?.setBackgroundResource(R.drawable.circle_filled)
                }

                quarter.equals("Final", true) -> {
                    viewHolder.ivQuarter1?.setBackgroundResource(R.drawable.circle_filled)
                    viewHolder.ivQuarter2?.setBackgroundResource(R.drawable.circle_filled)
                    viewHolder.ivQuarter3?.setBackgroundResource(R.drawable.circle_filled)
                    viewHolder.ivQuarter4?.setBackgroundResource(R.drawable.circle_filled)
                }

                else -> {
                    viewHolder.ivQuarter1?.setBackgroundResource(R.drawable.circle_filled)
                    viewHolder.ivQuarter2?.setBackgroundResource(R.drawable.circle_stroked)
                    viewHolder.ivQuarter3?.setBackgroundResource(R.drawable.circle_stroked)
                    viewHolder.ivQuarter4?.setBackgroundResource(R.drawable.circle_stroked)
                }
            }

        } else {
            when {

                quarter.equals("Q1", true) -> {
                    viewHolder.ivQuarter1?.setBackgroundResource(R.drawable.circle_filled_white)
                    viewHolder.ivQuarter2?.setBackgroundResource(R.drawable.circle_stroked_white)
                    viewHolder.ivQuarter3?.setBackgroundResource(R.drawable.circle_stroked_white)
                    viewHolder.ivQuarter4?.setBackgroundResource(R.drawable.circle_stroked_white)
                }

                quarter.equals("Q2", true) -> {
                    viewHolder.ivQuarter1?.setBackgroundResource(R.drawable.circle_filled_white)
                    viewHolder.ivQuarter2?.setBackgroundResource(R.drawable.circle_filled_white)
                    viewHolder.ivQuarter3?.setBackgroundResource(R.drawable.circle_stroked_white)
                    viewHolder.ivQuarter4?.setBackgroundResource(R.drawable.circle_stroked_white)
                }

                quarter.equals("Q3", true) -> {
                    viewHolder.ivQuarter1?.setBackgroundResource(R.drawable.circle_filled_white)
                    viewHolder.ivQuarter2?.setBackgroundResource(R.drawable.circle_filled_white)
                    viewHolder.ivQuarter3?.setBackgroundResource(R.drawable.circle_filled_white)
                    viewHolder.ivQuarter4?.setBackgroundResource(R.drawable.circle_stroked_white)
                }

                quarter.equals("Q4", true) -> {
                    viewHolder.ivQuarter1?.setBackgroundResource(R.drawable.circle_filled_white)
                    viewHolder.ivQuarter2?.setBackgroundResource(R.drawable.circle_filled_white)
                    viewHolder.ivQuarter3?.setBackgroundResource(R.drawable.circle_filled_white)
                    viewHolder.ivQuarter4?.setBackgroundResource(R.drawable.circle_filled_white)
                }

                quarter.equals("Final", true) -> {
                    viewHolder.ivQuarter1?.setBackgroundResource(R.drawable.circle_filled_white)
                    viewHolder.ivQuarter2?.setBackgroundResource(R.drawable.circle_filled_white)
                    viewHolder.ivQuarter3?.setBackgroundResource(R.drawable.circle_filled_white)
                    viewHolder.ivQuarter4?.setBackgroundResource(R.drawable.circle_filled_white)
                }

                else -> {
                    viewHolder.ivQuarter1?.setBackgroundResource(R.drawable.circle_filled_white)
                    viewHolder.ivQuarter2?.setBackgroundResource(R.drawable.circle_stroked_white)
                    viewHolder.ivQuarter3?.setBackgroundResource(R.drawable.circle_stroked_white)
                    viewHolder.ivQuarter4?.setBackgroundResource(R.drawable.circle_stroked_white)
                }
            }

        }
    }


    /**
     * Holds the views of a past home game card. Each findViewById runs once, when the holder is
     * created, and returns null for an id missing from the layout. PastAwayViewHolder uses the
     * same layout with its own field names.
     */
    class PastHomeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val pastHome_tvMatchStatus = view.findViewById<TextView>(R.id.tvMatchStatus)
        val boxScoreLayout = view.findViewById<TextView>(R.id.btnGameCenter)
        val pastHome_tvPastDate = view.findViewById<TextView>(R.id.tvMatchDate)
        val pastHome_tvPastHomeLogo = view.findViewById<ImageView>(R.id.ivPastGameHomeLogo)
        val pastHome_tvPastHomeScore = view.findViewById<TextView>(R.id.tvPastGameHomeScore)
        val pastHome_tvPastAwayLogo = view.findViewById<ImageView>(R.id.ivPastGameAwayLogo)
        val pastHome_tvPastAwayMainLogo = view.findViewById<ImageView>(R.id.tvPastGameLogoForOpponent)
        val pastHome_tvPastAwayScore = view.findViewById<TextView>(R.id.tvPastGameAwayScore)
        val pastHome_tvPastAwayTeamName = view.findViewById<TextView>(R.id.tvOpponentTeamName)
        val tvPreseason = view.findViewById<TextView>(R.id.tvPreseason)
        val layoutPreseasonHeader = view.findViewById<View>(R.id.layoutPreseasonHeader)
        val layoutPlayoffsHeader = view.findViewById<View>(R.id.layoutPlayoffsHeader)
        val ivPlayoff = view.findViewById<ImageView>(R.id.ivPlayoff)
        val tvWesternConferenceSemifinals = view.findViewById<TextView>(R.id.tvWesternConferenceSemifinals)
        val tvLabelLine = view.findViewById<View>(R.id.tvLabelLine)
        val layout_line_Preseason = view.findViewById<View>(R.id.layout_line_black20percentPreseason)

    }

    /**
     * Looks up the same ids as PastHomeViewHolder because both inflate component_past_gamev2. Only
     * the field names differ, and bindPastAwayData reads them with the team roles reversed.
     */
    class PastAwayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val pastAway_tvMatchStatus = view.findViewById<TextView>(R.id.tvMatchStatus)
        val boxScoreLayout = view.findViewById<TextView>(R.id.btnGameCenter)
        val pastAway_tvPastDate = view.findViewById<TextView>(R.id.tvMatchDate)
        val pastAway_tvPastHomeLogo = view.findViewById<ImageView>(R.id.ivPastGameHomeLogo)
        val pastAway_tvPastHomeScore = view.findViewById<TextView>(R.id.tvPastGameHomeScore)
        val pastAway_tvPastAwayLogo = view.findViewById<ImageView>(R.id.ivPastGameAwayLogo)
        val pastAway_tvPastHomeMainLogo = view.findViewById<ImageView>(R.id.tvPastGameLogoForOpponent)
        val pastAway_tvPastAwayScore = view.findViewById<TextView>(R.id.tvPastGameAwayScore)
        val pastAway_tvPastHomeTeamName = view.findViewById<TextView>(R.id.tvOpponentTeamName)
        val tvPreseason = view.findViewById<TextView>(R.id.tvPreseason)
        val layoutPreseasonHeader = view.findViewById<View>(R.id.layoutPreseasonHeader)
        val layoutPlayoffsHeader = view.findViewById<View>(R.id.layoutPlayoffsHeader)
        val ivPlayoff = view.findViewById<ImageView>(R.id.ivPlayoff)
        val tvWesternConferenceSemifinals = view.findViewById<TextView>(R.id.tvWesternConferenceSemifinals)
        val tvLabelLine = view.findViewById<View>(R.id.tvLabelLine)
        val layout_line_Preseason = view.findViewById<View>(R.id.layout_line_black20percentPreseason)


    }


    /**
     * Holds the upcoming home card's views, including the theme-night banner and the TBD time
     * label. tvTBDHomeDate is typed nullable explicitly, so callers must use a safe call on it.
     */
    class UpcomingHomeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val upcomingHome_tvUpcomingTime = view.findViewById<TextView>(R.id.upcomingHome_tvUpcomingTime)
        val upcomingHome_tvUpcomingAwayTeamName =
            view.findViewById<TextView>(R.id.upcomingHome_tvUpcomingAwayTeamName)
        val upcomingHome_tvUpcomingAwayLogo = view.findViewById<ImageView>(R.id.upcomingHome_tvUpcomingAwayLogo)
        val upcomingHome_tvUpcomingDate = view.findViewById<TextView>(R.id.upcomingHome_tvUpcomingDate)
        val btnUpcomingTicketBuy = view.findViewById<TextView>(R.id.btnUpcomingTicketBuy)
        val tvChannel = view.findViewById<TextView>(R.id.upcomingHome_tvUpcomingChannelTv)
        val tvPreseason = view.findViewById<TextView>(R.id.tvPreseason)
        val layoutPreseasonHeader = view.findViewById<View>(R.id.layoutPreseasonHeader)
        val layoutPlayoffsHeader = view.findViewById<View>(R.id.layoutPlayoffsHeader)
        val ivPlayoff = view.findViewById<ImageView>(R.id.ivPlayoff)
        val tvWesternConferenceSemifinals =
            view.findViewById<TextView>(R.id.tvWesternConferenceSemifinals)
        val tvLabelLine = view.findViewById<View>(R.id.tvLabelLine)
        val isThemeNightAvailable = view.findViewById<TextView>(R.id.tvThemeNightHome)
        val layoutThemeNightHeader = view.findViewById<View>(R.id.layoutThemeNightHeader)
        val tvTBDHomeTime = view.findViewById<TextView>(R.id.tvTBDTime)
        val tvTBDHomeDate: TextView? = view.findViewById(R.id.tvTBDDate)
    }

    /**
     * Holds the upcoming away card's views. This layout has no theme-night or ticket views, so
     * bindUpcomingAwayData binds neither.
     */
    class UpcomingAwayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val upcomingAway_tvUpcomingTime = view.findViewById<TextView>(R.id.upcomingAway_tvUpcomingTime)
        val upcomingAway_tvUpcomingHomeLogo = view.findViewById<ImageView>(R.id.upcomingAway_tvUpcomingHomeLogo)
        val upcomingAway_tvUpcomingHomeTeamName =
            view.findViewById<TextView>(R.id.upcomingAway_tvUpcomingHomeTeamName)
        val upcomingAway_tvUpcomingDate = view.findViewById<TextView>(R.id.upcomingAway_tvUpcomingDate)
        val tvChannel = view.findViewById<TextView>(R.id.upcomingAway_tvUpcomingChannelTv)
        val tvPreseason = view.findViewById<TextView>(R.id.tvPreseason)
        val layoutPreseasonHeader = view.findViewById<View>(R.id.layoutPreseasonHeader)
        val layoutPlayoffsHeader = view.findViewById<View>(R.id.layoutPlayoffsHeader)
        val ivPlayoff = view.findViewById<ImageView>(R.id.ivPlayoff)
        val tvWesternConferenceSemifinals =
            view.findViewById<TextView>(R.id.tvWesternConferenceSemifinals)
        val tvLabelLine = view.findViewById<View>(R.id.tvLabelLine)
        val layout_line_Preseason = view.findViewById<View>(R.id.layout_line_black20percentPreseason)

        val tvTBDAwayTime = view.findViewById<TextView>(R.id.tvTBDAwayTime)
        val tvTBDAwayDate: TextView? = view.findViewById(R.id.tvTBDAwayDate)
    }

    /**
     * Holds the live card's views. Fields declared with an explicit nullable type must be accessed
     * with ?.; the others are platform types that the bind code often also guards with ?..
     */
    class LiveViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivAwayTeamLogo = view.findViewById<ImageView>(R.id.live_ivAwayTeamLogo)
        val ivHome = view.findViewById<ImageView>(R.id.live_ivHomeTeam)
        val ivAway = view.findViewById<ImageView>(R.id.live_ivAwayTeam)
        val tvHomeScore = view.findViewById<TextView>(R.id.live_tvHomeScore)
        val tvAwayScore = view.findViewById<TextView>(R.id.live_tvAwayScore)
        val tvMatchStatus = view.findViewById<TextView>(R.id.tvMatchStatus)
        val tvChannel = view.findViewById<TextView>(R.id.tvLiveChannelTv)
        val ivQuarter1 = view.findViewById<ImageView>(R.id.ivGamePoint1)
        val ivQuarter2 = view.findViewById<ImageView>(R.id.ivGamePoint2)
        val ivQuarter3 = view.findViewById<ImageView>(R.id.ivGamePoint3)
        val ivQuarter4 = view.findViewById<ImageView>(R.id.ivGamePoint4)
        val tvTimer = view.findViewById<TextView>(R.id.live_tvTimePlaying)
        val btnBoxScore = view.findViewById<TextView>(R.id.btnGameCenter)
        val tvMatchLive: TextView? = view.findViewById(R.id.tvMatchLive)
        val tvLabelTuneIn: TextView? = view.findViewById(R.id.tvLabelTuneInData)
        val tvPreseason = view.findViewById<TextView>(R.id.tvPreseason)
        val layoutPreseasonHeader = view.findViewById<View>(R.id.layoutPreseasonHeader)
        val layoutPlayoffsHeader = view.findViewById<View>(R.id.layoutPlayoffsHeader)
        val ivPlayoff = view.findViewById<ImageView>(R.id.ivPlayoff)
        val tvWesternConferenceSemifinals =
            view.findViewById<TextView>(R.id.tvWesternConferenceSemifinals)
        val tvLabelLine = view.findViewById<View>(R.id.tvLabelLine)
        val layout_line_Preseason:View? = view.findViewById(R.id.layout_line_black20percentPreseason)
        val componentLiveColor : ImageView? = view.findViewById(R.id.componentLiveColor)
    }

    /**
     * Backs the empty_adapter layout. onBindViewHolder never binds anything to it.
     */
    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    /**
     * Holds the single section label filled by bindHeaderItem.
     */
    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvLabelGames = view.findViewById<TextView>(R.id.tvLabelGames)
    }

    //Adapter for Binding Data for the Past Game Home
    private fun bindPastHomeData(
        pastHomeViewHolder: PastHomeViewHolder,
        position: Int
    ) {
        // Uses the same title-casing as the live binder. The h name feeds the home logo, and the v
        // name feeds both the opponent's main logo and the small away logo.
        var homeTeam =
            mDataList?.get(position)?.h?.tn?.substring(0, 1)?.toUpperCase() +
                    mDataList?.get(position)?.h?.tn?.substring(1)?.toLowerCase()
        var awayTeamTn =
            mDataList?.get(position)?.v?.tn?.substring(0, 1)?.toUpperCase() +
                    mDataList?.get(position)?.v?.tn?.substring(1)?.toLowerCase();
        pastHomeViewHolder.pastHome_tvPastHomeLogo?.let {
            val image = LogosLoader.getInstance().getImage(
                homeTeam.replace(" ", "")
            )
            it.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    image
                )
            )
        }

        pastHomeViewHolder.pastHome_tvPastAwayMainLogo?.let {
            val image = LogosLoader.getInstance().getImage(
                awayTeamTn.replace(" ", "")
            )
            it.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    image
                )
            )
        }

        pastHomeViewHolder.pastHome_tvPastAwayLogo?.let {
            val image = LogosLoader.getInstance().getImage(
                awayTeamTn.replace(" ", "")
            )
            it.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    image
                )
            )
        }
        // Builds the opponent line as "vs ", then v's tc, a space and v's tn. A null part appears
        // as the text "null".
        pastHomeViewHolder.pastHome_tvPastAwayTeamName.text =
            "vs " + mDataList?.get(position)?.v?.tc + " " + mDataList?.get(position)?.v?.tn
        val data = mDataList?.get(position)

        // data!! requires a row at this position. isHomeTeamWon decides the letter from the home
        // side's view: a win shows "W" with the home score bold, and anything else shows "L" with
        // the away score bold.
        if (data!!.isHomeTeamWon()) {
            pastHomeViewHolder.pastHome_tvMatchStatus.text = "W"
            applyFormattingToTextView(pastHomeViewHolder.pastHome_tvPastHomeScore)
            applyDefaultFormattingToTextView(pastHomeViewHolder.pastHome_tvPastAwayScore)
        } else {
            pastHomeViewHolder.pastHome_tvMatchStatus.text = "L"
            applyFormattingToTextView(pastHomeViewHolder.pastHome_tvPastAwayScore)
            applyDefaultFormattingToTextView(pastHomeViewHolder.pastHome_tvPastHomeScore)
        }
        // On a past card the preseason tag uses white text on a line coloured
        // light_blue_color_0053bc.
        if (mDataList?.get(position)?.preseason == true) {
            pastHomeViewHolder.tvPreseason.visibility = View.VISIBLE
            pastHomeViewHolder.tvPreseason.setTextColor(
                context.resources.getColor(
                    R.color.white
                )
            )
            pastHomeViewHolder.layout_line_Preseason.setBackgroundColor(
                context.resources.getColor(
                    R.color.light_blue_color_0053bc
                )
            )
            pastHomeViewHolder.layoutPreseasonHeader.visibility = View.VISIBLE
        } else {

            pastHomeViewHolder.layoutPreseasonHeader.visibility = View.GONE
        }

        // The playoff banner on past cards always uses the plain logo and white text. The live and
        // upcoming home cards switch to darker variants.
        if (mDataList?.get(position)?.playOff == true) {
            pastHomeViewHolder.tvLabelLine.setBackgroundColor(
                context.resources.getColor(
                    R.color.light_blue_color_0053bc
                )
            )
            pastHomeViewHolder.ivPlayoff.setImageResource(R.drawable.nba_playoff_logo)
            pastHomeViewHolder.tvWesternConferenceSemifinals.visibility = View.VISIBLE
            pastHomeViewHolder.tvWesternConferenceSemifinals.text = mDataList?.get(position)?.seri
            pastHomeViewHolder.tvWesternConferenceSemifinals.setTextColor(
                context.resources.getColor(
                    R.color.white
                )
            )
            pastHomeViewHolder.layoutPlayoffsHeader.visibility = View.VISIBLE
        } else {
            pastHomeViewHolder.layoutPlayoffsHeader.visibility = View.GONE
        }
        // Scores are written only when they are non-null. A null score leaves the text from the
        // row this recycled holder showed before.
        val homeScore = mDataList?.get(position)?.h?.s
        if (homeScore != null) {
            pastHomeViewHolder.pastHome_tvPastHomeScore.text = homeScore.toString()
        }
        val awayScore = mDataList?.get(position)?.v?.s
        if (awayScore != null) {
            pastHomeViewHolder.pastHome_tvPastAwayScore.text = awayScore.toString()
        }
        // gameDate stays "" unless parsing succeeds. The click listener below captures this value,
        // so the box score screen receives either the formatted date or "".
        var gameDate = ""
        // A value equal to "TBD" (ignoring case), a value containing "TBD", or any value four
        // characters or shorter is shown as the stt text instead of a date. The !! after the first
        // test means utcDateTime must not be null here.
        if(mDataList?.get(position)?.utcDateTime.equals("TBD",true) || mDataList?.get(position)?.utcDateTime!!.contains("TBD") || mDataList?.get(position)?.utcDateTime!!.length < 4 || mDataList?.get(position)?.utcDateTime!!.length <= 4){
            pastHomeViewHolder.pastHome_tvPastDate.text = mDataList?.get(position)?.stt
        }
        else {
            // DateFormat.parse reads from the start of the string and ignores trailing text, so
            // "yyyy-MM-dd'T'HH:mm" also accepts values that carry seconds or a zone suffix. On a
            // ParseException, gameDate stays "" and is passed to the box score screen that way.
            // The date view then shows stt, as it does for a "TBD" value.
            try {
                val date: Date = formatter.parse(mDataList?.get(position)?.utcDateTime)
                // The date is formatted in the device's zone. For example, a value whose time part
                // is 01:30 UTC is shown on a device at UTC-5 with the previous day's weekday and
                // day number.
                gameDate = simpleDateFormat.format(date)
                pastHomeViewHolder.pastHome_tvPastDate.text = gameDate
            } catch (e: ParseException) {
                e.printStackTrace()
                pastHomeViewHolder.pastHome_tvPastDate.text = mDataList?.get(position)?.stt
            }
        }
        // Tapping opens the box score screen with "home" as the game type and the home-win flag.
        // mDataList is read again at tap time, so the row must still be at this position then.
        pastHomeViewHolder.boxScoreLayout.setOnClickListener {
            launchBoxScoreActivity(mDataList, position, gameDate, "home",mDataList?.get(position)!!.isHomeTeamWon(),mDataList?.get(position)!!.preseason)
        }
    }

    //Launch Custom TabView
    private fun launchCustomTab(url: String) {
        // Builds a Custom Tabs intent with the default share item, the colorPrimary toolbar and
        // the page title shown, then opens url. FLAG_ACTIVITY_NEW_TASK lets the start work from a
        // non-Activity context. Any exception, including a missing handler or a bad url, is caught
        // and shown as a long toast instead.
        try {
            val intentBuilder = CustomTabsIntent.Builder().addDefaultShareMenuItem()
                .setToolbarColor(
                    context.resources.getColor(
                        R.color.colorPrimary
                    )
                ).setShowTitle(true).build()
            intentBuilder.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intentBuilder.intent.data = Uri.parse(url)
            context.startActivity(intentBuilder.intent)
        } catch (e: Exception) {
            Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show()
        }
    }


    //Adapter For Binding Data for the Past Game Away

    private fun bindPastAwayData(
        pastAwayViewHolder: PastAwayViewHolder,
        position: Int
    ) {

        // Uses the same title-casing as the other binders. Here both home logo views use h's name,
        // and the away logo uses v's name.
        var homeTeam =
            mDataList?.get(position)?.h?.tn?.substring(0, 1)?.toUpperCase() +
                    mDataList?.get(position)?.h?.tn?.substring(1)?.toLowerCase()
        var awayTeamTn =
            mDataList?.get(position)?.v?.tn?.substring(0, 1)?.toUpperCase() +
                    mDataList?.get(position)?.v?.tn?.substring(1)?.toLowerCase();
        pastAwayViewHolder.pastAway_tvPastHomeLogo?.let {
            val image = LogosLoader.getInstance().getImage(
                homeTeam.replace(" ", "")
            )
            it.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    image
                )
            )
        }
        pastAwayViewHolder.pastAway_tvPastHomeMainLogo?.let {
            val image = LogosLoader.getInstance().getImage(
                homeTeam.replace(" ", "")
            )
            it.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    image
                )
            )
        }
        // This lookup is not inside a ?.let, unlike the two above, so pastAway_tvPastAwayLogo is
        // expected to exist in the layout.
        val image = LogosLoader.getInstance().getImage(
            awayTeamTn.replace(" ", "")
        )
        pastAwayViewHolder.pastAway_tvPastAwayLogo.setImageDrawable(
            AppCompatResources.getDrawable(
                context,
                image
            )
        )
        // The opponent line on an away card is "@ " followed by h's tc and tn.
        pastAwayViewHolder.pastAway_tvPastHomeTeamName.text =
            "@ " + mDataList?.get(position)?.h?.tc + " " + mDataList?.get(position)?.h?.tn
        val data = mDataList?.get(position)
        // The result is seen from the away side: a home win shows "L" with the home score bold,
        // and any other result shows "W" with the away score bold.
        if (data!!.isHomeTeamWon()) {
            pastAwayViewHolder.pastAway_tvMatchStatus.text = "L"
            applyFormattingToTextView(pastAwayViewHolder.pastAway_tvPastHomeScore)
            applyDefaultFormattingToTextView(pastAwayViewHolder.pastAway_tvPastAwayScore)
        } else {
            pastAwayViewHolder.pastAway_tvMatchStatus.text = "W"
            applyFormattingToTextView(pastAwayViewHolder.pastAway_tvPastAwayScore)
            applyDefaultFormattingToTextView(pastAwayViewHolder.pastAway_tvPastHomeScore)
        }

        if (mDataList?.get(position)?.preseason == true) {
            pastAwayViewHolder.tvPreseason.visibility = View.VISIBLE
            pastAwayViewHolder.tvPreseason.setTextColor(
                context.resources.getColor(
                    R.color.white
                )
            )
            pastAwayViewHolder.layout_line_Preseason.setBackgroundColor(
                context.resources.getColor(
                    R.color.light_blue_color_0053bc
                )
            )
            pastAwayViewHolder.layoutPreseasonHeader.visibility = View.VISIBLE
        } else {
            pastAwayViewHolder.layoutPreseasonHeader.visibility = View.GONE
        }

        if (mDataList?.get(position)?.playOff == true) {
            pastAwayViewHolder.tvLabelLine.setBackgroundColor(
                context.resources.getColor(
                    R.color.light_blue_color_0053bc
                )
            )
            pastAwayViewHolder.ivPlayoff.setImageResource(R.drawable.nba_playoff_logo)
            pastAwayViewHolder.tvWesternConferenceSemifinals.visibility = View.VISIBLE
            pastAwayViewHolder.tvWesternConferenceSemifinals.text = mDataList?.get(position)?.seri
            pastAwayViewHolder.tvWesternConferenceSemifinals.setTextColor(context.resources.getColor(R.color.white))
            pastAwayViewHolder.layoutPlayoffsHeader.visibility = View.VISIBLE
        } else {
            pastAwayViewHolder.layoutPlayoffsHeader.visibility = View.GONE
        }
        val homeScore = mDataList?.get(position)?.h?.s
        if (homeScore != null) {
            pastAwayViewHolder.pastAway_tvPastHomeScore.text = homeScore.toString()
        }
        val awayScore = mDataList?.get(position)?.v?.s
        if (awayScore != null) {
            pastAwayViewHolder.pastAway_tvPastAwayScore.text = awayScore.toString()
        }
        var gameDate = ""
        // Uses the same "TBD" and four-character rule as bindPastHomeData. The same !!
        // precondition on utcDateTime applies, and a ParseException also falls back to stt.
        if(mDataList?.get(position)?.utcDateTime.equals("TBD",true) || mDataList?.get(position)?.utcDateTime!!.contains("TBD") || mDataList?.get(position)?.utcDateTime!!.length < 4 || mDataList?.get(position)?.utcDateTime!!.length <= 4){
            pastAwayViewHolder.pastAway_tvPastDate.text = mDataList?.get(position)?.stt
        }
        else {
            try {
                val date: Date = formatter.parse(mDataList?.get(position)?.utcDateTime)
                gameDate = simpleDateFormat.format(date)
                pastAwayViewHolder.pastAway_tvPastDate.text = gameDate
            } catch (e: ParseException) {
                e.printStackTrace()
                pastAwayViewHolder.pastAway_tvPastDate.text = mDataList?.get(position)?.stt
            }
        }
        // Same as the home listener, with "away" as the game type. isHomeTeamWon is still sent
        // unchanged, and the receiving screen interprets it together with gameType.
        pastAwayViewHolder.boxScoreLayout.setOnClickListener {
            launchBoxScoreActivity(mDataList, position, gameDate, "away",mDataList?.get(position)!!.isHomeTeamWon(),mDataList?.get(position)!!.preseason)
        }
    }

    //Apply Styles to TextView
    private fun applyFormattingToTextView(scoreView: TextView?) {
        // Loads the font on every call. The score views switch between this and the regular font,
        // so each bind must set both scores to keep a recycled holder from carrying over the old
        // bold side.
        val typefaceExtraBold = ResourcesCompat.getFont(context, R.font.barlow_extrabold)
        scoreView?.setTypeface(typefaceExtraBold)


    }

    //Apply Default Styles To TextView
    private fun applyDefaultFormattingToTextView(scoreView: TextView?) {
        val typefaceRegular = ResourcesCompat.getFont(context, R.font.barlow_regular)
        scoreView?.setTypeface(typefaceRegular)
    }

    //LaunchBoxScoreActivity On Click
    private fun launchBoxScoreActivity(
        mDataList: ArrayList<ScheduleData>?,
        position: Int,
        gameDate: String,
        gameType: String,
        isHomeTeamWinner: Boolean,
        preSeason : Boolean
    ) {
        // Analytics are reported before the activity starts. That reporting uses utcDateTime!! and
        // gid!!, so the row needs both when each tn is present.
        reportPJDEventBoxScoreLaunchActivity(position)
        val gameId = mDataList?.get(position)?.gid

        val intent = Intent(context, GameDayLive::class.java)
        // GameDayLive must read these five extra keys exactly as spelled. gameId may be null when
        // the row has no gid.
        intent.putExtra("gameId", gameId)
        intent.putExtra("gameDate", gameDate)
        intent.putExtra("gameType",gameType)
        intent.putExtra("isHomeTeamWinner",isHomeTeamWinner)
        intent.putExtra("isPreSeasonGame",preSeason)
        context.startActivity(intent)
    }

    /**
     * Shows at most one banner on an upcoming home card, with preseason first, then playoff, then
     * theme night. A row that is both preseason and playoff shows only the preseason header. Every
     * branch sets all three headers, so a recycled holder never keeps a stale banner. Dates and
     * times follow the "TBD" rule, then come the broadcaster text, the opponent logo and name, and
     * the ticket button.
     */
    private fun bindUpcomingHomeData(
        holder: UpcomingHomeViewHolder,
        position: Int
    ) {

        if (mDataList?.get(position)?.preseason == true) {
            holder.tvPreseason.visibility = View.VISIBLE
            holder.tvPreseason.setTextColor(context.resources.getColor(R.color.blue_color_002b5c))
            holder.layoutPreseasonHeader.visibility = View.VISIBLE
            holder.layoutThemeNightHeader.visibility = View.GONE
            holder.layoutPlayoffsHeader.visibility = View.GONE
        } else {

            if (mDataList?.get(position)?.playOff == true) {
                holder.tvLabelLine.setBackgroundColor(
                    context.resources.getColor(
                        R.color.black_25
                    )
                )
                holder.ivPlayoff.setImageResource(R.drawable.nba_playoff_logo_blue)
                holder.tvWesternConferenceSemifinals.visibility = View.VISIBLE
                holder.tvWesternConferenceSemifinals.text = mDataList?.get(position)?.seri
                holder.tvWesternConferenceSemifinals.setTextColor(
                    context.resources.getColor(
                        R.color.blue_color_002b5c
                    )
                )

                holder.layoutPlayoffsHeader.visibility = View.VISIBLE
                holder.layoutPreseasonHeader.visibility = View.GONE
                holder.layoutThemeNightHeader.visibility = View.GONE

            } else {

                // The theme-night header needs both the flag and a non-null name. A flagged row
                // without a name shows no banner.
                if (mDataList?.get(position)?.isThemeNightAvailable == true) {
                    if (mDataList?.get(position)?.themeNightName != null) {
                        holder.layoutThemeNightHeader.visibility = View.VISIBLE
                        holder.isThemeNightAvailable.text = mDataList?.get(position)?.themeNightName
                        holder.layoutPreseasonHeader.visibility = View.GONE
                        holder.layoutPlayoffsHeader.visibility = View.GONE
                    } else {
                        holder.layoutPreseasonHeader.visibility = View.GONE
                        holder.layoutThemeNightHeader.visibility = View.GONE
                        holder.layoutPlayoffsHeader.visibility = View.GONE
                    }
                } else {
                    holder.layoutPreseasonHeader.visibility = View.GONE
                    holder.layoutThemeNightHeader.visibility = View.GONE
                    holder.layoutPlayoffsHeader.visibility = View.GONE
                }
            }
        }
        bindBroadcasterData(holder.tvChannel, position)
        // For a "TBD" or short utcDateTime, rows whose isOnlyDateAvailable is true show gameDate
        // and the TBD time label, and the time text is made INVISIBLE. Otherwise stt and "-" are
        // shown. Both branches set both visibilities, so recycling cannot leave the wrong one
        // showing.
        if (mDataList?.get(position)?.utcDateTime.equals("TBD", true) || mDataList?.get(position)?.utcDateTime!!.contains("TBD") || mDataList?.get(position)?.utcDateTime!!.length < 4 || mDataList?.get(position)?.utcDateTime!!.length <= 4) {
            if (mDataList?.get(position)?.isOnlyDateAvailable() == true) {
                holder.upcomingHome_tvUpcomingDate.text = mDataList?.get(position)?.gameDate
                holder.tvTBDHomeTime.visibility = View.VISIBLE
                holder.upcomingHome_tvUpcomingTime.visibility = View.INVISIBLE
            } else {
                holder.upcomingHome_tvUpcomingDate.text = mDataList?.get(position)?.stt
                holder.upcomingHome_tvUpcomingTime.text = "-"
                holder.tvTBDHomeTime.visibility = View.INVISIBLE
                holder.upcomingHome_tvUpcomingTime.visibility = View.VISIBLE
            }

        } else {
            // As in the past-game binders, a ParseException is caught; stt and "-" are shown
            // instead.
            try {
                val date: Date = formatter.parse(mDataList?.get(position)?.utcDateTime)
                val gameDate = simpleDateFormat.format(date)
                // The time and the AM/PM marker are formatted separately and joined with a space.
                // A 19:30 UTC start on a device at UTC-5 shows "2:30" plus the locale's PM marker.
                val gameTime = timeFormatter.format(date)
                val gameAMorPM = amPMFormatter.format(date)
                holder.upcomingHome_tvUpcomingDate.text = gameDate
                holder.upcomingHome_tvUpcomingTime.text = gameTime + " " + gameAMorPM
            } catch (e: ParseException) {
                e.printStackTrace()
                holder.upcomingHome_tvUpcomingDate.text = mDataList?.get(position)?.stt
                holder.upcomingHome_tvUpcomingTime.text = "-"
            }
        }

        var homeTeam =
            mDataList?.get(position)?.h?.tn?.substring(0, 1)?.toUpperCase() +
                    mDataList?.get(position)?.h?.tn?.substring(1)?.toLowerCase()
        var awayTeamTn =
            mDataList?.get(position)?.v?.tn?.substring(0, 1)?.toUpperCase() +
                    mDataList?.get(position)?.v?.tn?.substring(1)?.toLowerCase();
        // The only logo on this card is built from v's title-cased tn.
        holder.upcomingHome_tvUpcomingAwayLogo?.let {
            val image = LogosLoader.getInstance().getImage(
                awayTeamTn.replace(" ", "")
            )
            it.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    image
                )
            )
        }
        val awayTeam =
            mDataList?.get(position)?.h?.tc + " " + mDataList?.get(position)?.h?.tn
        val homeTeamName =
            mDataList?.get(position)?.v?.tc + " " + mDataList?.get(position)?.v?.tn
        // The label reads "vs " followed by v's tc and tn, built in homeTeamName.
        holder.upcomingHome_tvUpcomingAwayTeamName.text = "vs $homeTeamName"
        // The lambda captures the position from bind time. If rows move without a rebind, the
        // callback receives that older position.
        holder.btnUpcomingTicketBuy.setOnClickListener {
            Log.d("SCHEDULE_CLICKED", "Clicked")
            iAdapterClicked.onItemClicked(position)
        }
    }


    //Binding the broadcaster type for all the game_view starting from past_game_home to upcoming_away, for showing the
    //Tv channelName where the particular game is available
    private fun bindBroadcasterData(
        textView: TextView,
        position: Int
    ) {
        // Joins the disp of each entry in bd's b list with a comma and no space, so entries "A"
        // and "B" give "A,B". A null disp is appended as "null". An empty list, or entries whose
        // disp values are all empty, produce "" and show "TBA". When bd is present, b must be
        // non-null because of the !!.
        if (mDataList?.get(position)?.bd != null) {
            val buffer = StringBuffer()
            val size = mDataList?.get(position)?.bd?.b!!.size
            for (i in 0 until size) {
                if (i == mDataList?.get(position)?.bd?.b!!.size - 1) {
                    buffer.append(mDataList?.get(position)?.bd?.b?.get(i)?.disp)
                } else {
                    buffer.append(
                        mDataList?.get(position)?.bd?.b?.get(i)?.disp + ","
                    )
                }
            }
            if (buffer.toString() != "") {
                textView.text = buffer.toString()
            } else {
                textView.text = "TBA"
            }

        } else {
            textView.text = "TBA"
        }
    }


    /**
     * Unlike the home binder, the preseason and playoff banners here are decided independently, so
     * a row with both flags shows both. Neither branch touches a theme-night banner.
     */
    private fun bindUpcomingAwayData(
        holder: UpcomingAwayViewHolder,
        position: Int
    ) {
        if (mDataList?.get(position)?.preseason == true) {
            holder.tvPreseason.visibility = View.VISIBLE
            holder.tvPreseason.setTextColor(context.resources.getColor(R.color.white))
            holder.layout_line_Preseason.setBackgroundColor(
                context.resources.getColor(
                    R.color.blue_color_002b5c
                )
            )
            holder.layoutPreseasonHeader.visibility = View.VISIBLE
        } else {
            holder.layoutPreseasonHeader.visibility = View.GONE
        }

        if (mDataList?.get(position)?.playOff == true) {
            holder.tvLabelLine.setBackgroundColor(
                context.resources.getColor(
                    R.color.blue_color_002b5c
                )
            )
            holder.ivPlayoff.setImageResource(R.drawable.nba_playoff_logo)
            holder.tvWesternConferenceSemifinals.visibility = View.VISIBLE
            holder.tvWesternConferenceSemifinals.text = mDataList?.get(position)?.seri
            holder.tvWesternConferenceSemifinals.setTextColor(
                context.resources.getColor(
                    R.color.white
                )
            )
            holder.layoutPlayoffsHeader.visibility = View.VISIBLE

        } else {
            holder.layoutPlayoffsHeader.visibility = View.GONE
        }

        bindBroadcasterData(holder.tvChannel, position)
        // This uses the same "TBD" and length rule as the home binder, and a ParseException below
        // is handled the same way.
        if (mDataList?.get(position)?.utcDateTime.equals("TBD", true) || mDataList?.get(position)?.utcDateTime!!.contains("TBD") || mDataList?.get(position)?.utcDateTime!!.length < 4 || mDataList?.get(position)?.utcDateTime!!.length <= 4) {
            // Same TBD handling as the upcoming home card, using this layout's tvTBDAwayTime view.
            if (mDataList?.get(position)?.isOnlyDateAvailable() == true) {
                holder.upcomingAway_tvUpcomingDate.text = mDataList?.get(position)?.gameDate
                holder.tvTBDAwayTime.visibility = View.VISIBLE
                holder.upcomingAway_tvUpcomingTime.visibility = View.INVISIBLE
            } else {
                holder.upcomingAway_tvUpcomingDate.text = mDataList?.get(position)?.stt
                holder.upcomingAway_tvUpcomingTime.text = "-"
                holder.tvTBDAwayTime.visibility = View.INVISIBLE
                holder.upcomingAway_tvUpcomingTime.visibility = View.VISIBLE
            }
        } else {
            try {
                val date: Date = formatter.parse(mDataList?.get(position)?.utcDateTime)
                val gameDate = simpleDateFormat.format(date)
                val gameTime = timeFormatter.format(date)
                val gameAMorPM = amPMFormatter.format(date)
                holder.upcomingAway_tvUpcomingDate.text = gameDate
                holder.upcomingAway_tvUpcomingTime.text = gameTime + " " + gameAMorPM
            } catch (e: ParseException) {
                e.printStackTrace()
                holder.upcomingAway_tvUpcomingDate.text = mDataList?.get(position)?.stt
                holder.upcomingAway_tvUpcomingTime.text = "-"
            }
        }
        // The values are used as named: the logo comes from h's title-cased tn, because on this
        // card the opponent is h.
        var awayTeamTn =
            mDataList?.get(position)?.h?.tn?.substring(0, 1)?.toUpperCase() +
                    mDataList?.get(position)?.h?.tn?.substring(1)?.toLowerCase()
        var homeTeam =
            mDataList?.get(position)?.v?.tn?.substring(0, 1)?.toUpperCase() +
                    mDataList?.get(position)?.v?.tn?.substring(1)?.toLowerCase();
        holder.upcomingAway_tvUpcomingHomeLogo?.let {
            val image = LogosLoader.getInstance().getImage(
                awayTeamTn.replace(" ", "")
            )
            it.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    image
                )
            )
        }
        val awayTeam =
            mDataList?.get(position)?.h?.tc + " " + mDataList?.get(position)?.h?.tn
        val homeTeamName =
            mDataList?.get(position)?.v?.tc + " " + mDataList?.get(position)?.v?.tn
        // The label reads "@ " followed by h's tc and tn, built in awayTeam.
        holder.upcomingAway_tvUpcomingHomeTeamName.text = "@ " + awayTeam
    }

    //Launch WebView
    private fun launchWebView(primaryUrl: String) {
        // Opens primaryUrl in a Custom Tab with the same toolbar colour, title and share item as
        // launchCustomTab. There is no try block here, so an exception from startActivity goes to
        // the caller.
        val intentBuilder = CustomTabsIntent.Builder().addDefaultShareMenuItem()
            .setToolbarColor(context.resources.getColor(R.color.colorPrimary)).setShowTitle(true)
            .build()
        intentBuilder.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intentBuilder.intent.data = Uri.parse(primaryUrl)
        context.startActivity(intentBuilder.intent)
    }

    //Alert Dialog if Ticket Not available
    private fun displayAlertDialog() {

        // The OK button dismisses the dialog. setCancelable(false) is applied after show, which
        // stops back presses and outside taps from closing it, so OK is the only way out.
        val dialog = AlertDialog.Builder(context).create()
        dialog.setTitle("Tickets Unavailable")
        dialog.setMessage("Tickets are still not available for this event through the app.")
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK") { dialogInterface: DialogInterface, _: Int ->
            dialogInterface.dismiss()
        }
        dialog.show()
        dialog.setCancelable(false)
    }


    /**
     * Sends a click event under the schedule screen name from string resources. event_date and
     * event_id are packed into a map, and the final argument is passed as an empty string.
     */
    private fun reportClickedPJDEvent(
        title: String,
        eventDate: String,
        eventId: String
    ) {
        var mapValuesOfClicked = HashMap<String, String>()
        mapValuesOfClicked.put("event_date", eventDate)
        mapValuesOfClicked.put("event_id", eventId)
        GlobalUtils.reportClickedPJD(
            context,
            context.resources.getString(R.string.analytics_schedule_screen),
            title,
            mapValuesOfClicked,
            ""
        )

    }

    /**
     * Reports only when both tn values are present. If h's tn, with spaces removed and
     * lower-cased, contains "mav", the label is "v.ta @ h.ta", for example "BBB @ AAA". Otherwise
     * it is "v.ta vs h.ta". In both cases a viewed event and then a clicked event are sent with
     * the same label, date and id.
     */
    private fun reportPJDEventBoxScoreLaunchActivity(position: Int) {
        val homeTeam = mDataList?.get(position)?.h?.tn
        val visitorTeam = mDataList?.get(position)?.v?.tn
        val homeTa = mDataList?.get(position)?.h?.ta
        val visitorTa = mDataList?.get(position)?.v?.ta
        if (homeTeam != null && visitorTeam != null) {
            if (homeTeam.replace(" ", "").toLowerCase().contains(
                    "mav"
                )
            ) {
                val eventName = "$visitorTa @ $homeTa"
                val eventDate = mDataList?.get(position)?.utcDateTime!!
                val eventId = mDataList?.get(position)?.gid!!
                reportViewedPJDWithLabel(eventName, eventDate, eventId)
                reportClickedPJDEvent(eventName, eventDate, eventId)
            } else {
                val eventName = "$visitorTa vs $homeTa"
                val eventDate = mDataList?.get(position)?.utcDateTime!!
                val eventId = mDataList?.get(position)?.gid!!
                reportViewedPJDWithLabel(eventName, eventDate, eventId)
                reportClickedPJDEvent(eventName, eventDate, eventId)
            }
        }

    }

    /**
     * Sends a viewed event under the fixed "Game Screen" screen name, with event_date and event_id
     * in the map and an empty final argument.
     */
    private fun reportViewedPJDWithLabel(
        title: String,
        eventDate: String,
        eventId: String
    ) {
        var mapValues = HashMap<String, String>()
        mapValues.put("event_date", eventDate)
        mapValues.put("event_id", eventId)
        GlobalUtils.reportViewedPJDWithLabel(
            context,
            "Game Screen",
            title,
            mapValues,
            ""
        )
    }
}
