/*
 * Shows the match-up screen for one game: the two team names, a top performer for each side with
 * headshot, and side-by-side bars comparing visitor and home rebounds, assists, blocks, steals,
 * turnovers and field-goal, three-point and free-throw percentages. Control runs as a chain.
 * onCreateView picks the game id and asks the shared LiveViewModel for live data. Each
 * successfully parsed live result stores the payload and game date, then requests the match-up
 * feed. Each successfully parsed match-up result fills the leader, bar and team-name views, with
 * gameDate and liveDTO as the state the two observers share.
 */
package com.zalverix.mavs.livev2.fragments

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.GlobalRemoteConfig
import com.zalverix.mavs.Util.UpcomingScheduleObject
import com.zalverix.mavs.activities.scheduleactivity.IMDateUtils
import com.zalverix.mavs.activities.scheduleactivity.scheduleDTO.ScheduleData
import com.zalverix.mavs.livev2.LiveGameHost
import com.zalverix.mavs.livev2.LiveViewModel
import com.zalverix.mavs.livev2.dto.livedto.LiveDTO
import com.zalverix.mavs.livev2.dto.matchupdto.MatchUpDTO

import kotlin.math.roundToInt

/**
 * Hosted by a LiveGameHost activity and shares that activity's LiveViewModel; the stat views are
 * found in the inflated fragment_matchup layout.
 */
class MatchUpFragment : Fragment() {
    private var tvHomeTeam: TextView? = null
    private var tvAwayTeam: TextView? = null
    private var ivPlayerHomeImage: ImageView? = null
    private var ivPlayerAwayImage: ImageView? = null
    private var layoutTopPerformers: ConstraintLayout? = null

    private lateinit var liveViewModel: LiveViewModel
    /**
     * Last successfully parsed live payload; fillTeamsNameViews reads past-game team names from
     * it, and since the match-up request is only sent after this is set, it is in place when the
     * match-up result arrives.
     */
    private var liveDTO: LiveDTO? = null
    private var dateUtils: IMDateUtils? = null
    /**
     * Game date sent with the match-up request; taken from the live payload's g.gdte and, if still
     * empty, from the schedule data in callMatchUpService.
     */
    private var gameDate = ""
    /**
     * Chosen in onCreateView: the host's id for a past game, otherwise the schedule's gid.
     */
    private var gameId = ""
    private var scheduleObject: ScheduleData? = null

    private var activity: LiveGameHost? = null
    private var fallBackImageACM: GlobalRemoteConfig? = null
    /**
     * Base URL passed to GlobalRemoteConfig along with the FALLBACK_PLAYER_IMAGE_URL key.
     */
    private val FALLBACK_STATIC_IMAGE_URL = "https://ak-static.cms.nba.com/wp-content/uploads/headshots/nba/latest/1040x760/"
    /**
     * Prefix for headshot URLs: a leader's image is this string plus playerId plus ".png", e.g.
     * prefix + 1234 + ".png".
     */
    private var fallBackImageURL: String? = null

    override fun onAttach(context: Context) {
        // The cast to LiveGameHost throws ClassCastException if the host activity does not
        // implement it.
        super.onAttach(context)
        // The host is a live game screen, GameDayLive or GameDayLiveV2.
        this.activity = getActivity() as LiveGameHost?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this LiveViewModel instance and its observables are shared
        // with other fragments of the same host.
        liveViewModel = ViewModelProviders.of(requireActivity()).get(LiveViewModel::class.java)
    }

    /**
     * Order matters: views and the image base URL are set up before the live call and the
     * observers, so any result that arrives finds them ready.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_matchup, container, false)
        init(view)
        initACM()
        scheduleObject = UpcomingScheduleObject.getScheduleData()

        // A past game takes its id from the host, an upcoming one from the schedule; a null host,
        // flag, id or schedule gid throws NullPointerException through the !! operators.
        if (activity?.isPastGame!!) gameId = activity?.gameId!!
        else gameId = scheduleObject?.gid!!

        // Only live data is requested here; the match-up request follows from the live observer.
        liveViewModel.callLiveService(false, gameId, "MatchUp", null)
        initObservers()
        return view
    }

    /**
     * Must run before leaders are drawn, because fillLeadersViews builds every headshot URL from
     * fallBackImageURL.
     */
    private fun initACM() {
        fallBackImageACM = GlobalRemoteConfig(context, "FALLBACK_PLAYER_IMAGE_URL", FALLBACK_STATIC_IMAGE_URL)
        fallBackImageURL = fallBackImageACM?.initRemoteConfig()
    }

    /**
     * Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
     * are registered again on each onCreateView.
     */
    private fun initObservers() {
        liveViewModel.initLiveObservable().observe(viewLifecycleOwner, Observer { imDataDTO: LiveDTO ->
            if (imDataDTO.isDataParsedSuccessfully) {
                // Reached only on a successful parse; a failed parse sends no match-up request.
                liveDTO = imDataDTO

                if (imDataDTO.data != null) {
                    val data = imDataDTO.data
                    if (data?.g != null) {
                        val game = data.g
                        if (game?.gdte != null) {
                            gameDate = game.gdte.toString()
                        }
                    }
                }
                // Every successful live emission triggers a fresh match-up request, so repeated
                // live updates refresh the match-up views.
                callMatchUpService()
            }
        })

        liveViewModel.initMatchUpObservable().observe(viewLifecycleOwner, Observer { matchUpDTO: MatchUpDTO ->
            if (matchUpDTO.isDataParsedSuccessfully) {
                // Leaders and bars are drawn inside a try, so an exception there still lets the
                // team names be set on the next line.
                try {
                    fillLeadersViews(matchUpDTO)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                fillTeamsNameViews(matchUpDTO)
            }
        })
    }

    /**
     * Falls back to the schedule date when the live payload gave none; a null schedule or gdte
     * then throws NullPointerException. The feed URL comes from the MATCHUP_FEED_V3 remote config
     * key, with the matchup_url string resource passed alongside.
     */
    private fun callMatchUpService() {
        if (gameDate.isEmpty()) {
            gameDate = UpcomingScheduleObject.getScheduleData()?.gdte!!
        }

        val serviceUrl = getValueFromACM("MATCHUP_FEED_V3", getString(R.string.matchup_url))
        liveViewModel.callMatchUpService(serviceUrl, gameDate, false)
    }

    /**
     * Past games take names from the live payload's hls and vls, upcoming ones from the schedule's
     * h and v; a missing name shows as the text "null", since toString on a null receiver returns
     * that string.
     */
    private fun fillTeamsNameViews(matchUpModel: MatchUpDTO) {
        try {
            var homeTeam: String
            var awayTeam: String

            if (activity?.isPastGame == true) {
                homeTeam = liveDTO?.data?.g?.hls?.tn.toString()
                awayTeam = liveDTO?.data?.g?.vls?.tn.toString()
            } else {
                homeTeam = scheduleObject?.h?.tn.toString()
                awayTeam = scheduleObject?.v?.tn.toString()
            }

            tvHomeTeam?.text = homeTeam
            tvAwayTeam?.text = awayTeam
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Draws the two top performers when at least two leaders exist and hides layoutTopPerformers
     * otherwise, then fills eight comparison rows from data.matchup. Each row shows visitor and
     * home values rounded to one decimal and sets a progress bar to the visitor's share of the
     * pair, truncated by toInt, e.g. 52.7 becomes 52.
     */
    private fun fillLeadersViews(matchUpModel: MatchUpDTO?) {
        val leadersArrayList = matchUpModel?.data?.leaders

        if (leadersArrayList != null && leadersArrayList.size >= 2) {
            layoutTopPerformers?.visibility = View.VISIBLE

            // The first leader decides which list position belongs to the home team
            val leaderA = leadersArrayList[0]
            // Example: leaders [HOME, AWAY] give awayPosition 1 and homePosition 0; any other type
            // on the first entry, null included, puts home at index 1. Only the first two entries
            // are read.
            val awayPosition = if (leaderA?.type.equals("HOME", ignoreCase = true)) 1 else 0
            val homePosition = if (awayPosition == 0) 1 else 0

            // Home Leader
            val homeTeamLeader = leadersArrayList.get(homePosition)
            requireView().findViewById<TextView>(R.id.tvPlayerHomeNumber).text = "#" + homeTeamLeader?.number?.toString()
            requireView().findViewById<TextView>(R.id.tvPlayerHomeName).text = homeTeamLeader?.lastName?.toString()
            requireView().findViewById<TextView>(R.id.tvPlayerHomePTS).text = homeTeamLeader?.pts.toString()
            requireView().findViewById<TextView>(R.id.tvPlayerHomeReb).text = homeTeamLeader?.reb.toString()
            requireView().findViewById<TextView>(R.id.tvPlayerHomeAst).text = homeTeamLeader?.ast.toString()
            requireView().findViewById<TextView>(R.id.tvPlayerHomeStl).text = homeTeamLeader?.stl.toString()
            requireView().findViewById<TextView>(R.id.tvPlayerHomeBlk).text = homeTeamLeader?.blk.toString()

            val homeImageUrl = fallBackImageURL + homeTeamLeader?.playerId + ".png"
            try {
                // Glide ties the load to this fragment's lifecycle and crops the image to a
                // circle.
                Glide.with(this).load(homeImageUrl).circleCrop().into(ivPlayerHomeImage!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //Away Leader
            val awayTeamLeader = leadersArrayList.get(awayPosition)
            requireView().findViewById<TextView>(R.id.tvPlayerAwayNumber).text = "#" + awayTeamLeader?.number?.toString()
            requireView().findViewById<TextView>(R.id.tvPlayerAwayName).text = awayTeamLeader?.lastName?.toString()
            requireView().findViewById<TextView>(R.id.tvPlayerAwayPTS).text = awayTeamLeader?.pts.toString()
            requireView().findViewById<TextView>(R.id.tvPlayerAwayReb).text = awayTeamLeader?.reb.toString()
            requireView().findViewById<TextView>(R.id.tvPlayerAwayAst).text = awayTeamLeader?.ast.toString()
            requireView().findViewById<TextView>(R.id.tvPlayerAwayStl).text = awayTeamLeader?.stl.toString()
            requireView().findViewById<TextView>(R.id.tvPlayerAwayBlk).text = awayTeamLeader?.blk.toString()

            val awayImageUrl = fallBackImageURL + awayTeamLeader?.playerId + ".png"
            try {
                Glide.with(this).load(awayImageUrl).circleCrop().into(ivPlayerAwayImage!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            layoutTopPerformers?.visibility = View.GONE
        }

        // Matchup Data

        val hGameData = matchUpModel?.data?.matchup

        // When matchup is null, every comparison view keeps its previous contents.
        if (hGameData != null) {
            var visitorValue = 0.0
            var homeValue = 1.0

            // Rebounds data
            visitorValue = hGameData.reb.vval ?: 0.0
            // Rounds to one decimal: 42.37 times 10 is 423.7, which rounds to 424, and dividing by
            // 10 gives 42.4.
            val vreb = ((visitorValue * 10).roundToInt() / 10.0).toFloat()
            var hreb = 0f

            var rebTotal = 1.0

            // The total uses both raw values only when both exist; otherwise rebTotal stays 1.0
            // and hreb stays 0.
            if (hGameData.reb.vval != null && hGameData.reb.hval != null) {
                rebTotal = hGameData.reb.vval + hGameData.reb.hval
                hreb = ((hGameData.reb.hval * 10).roundToInt() / 10.0).toFloat()
            }

            // Visitor share in percent, e.g. 42.37 and 38.0 give 42.37 / 80.37 * 100, about 52.7.
            val rebPercentage = (visitorValue / rebTotal) * 100

            requireView().findViewById<TextView>(R.id.vreb)?.text = vreb.toString()
            requireView().findViewById<TextView>(R.id.hreb)?.text = hreb.toString()
            requireView().findViewById<ProgressBar>(R.id.progressBarReb)?.progress = rebPercentage.toInt()
            // The bar's vertical scale is set back to 1 on every fill.
            requireView().findViewById<ProgressBar>(R.id.progressBarReb)?.scaleY = 1f

            // Assists data
            visitorValue = hGameData.ast.vval ?: 0.0
            val vast = ((visitorValue * 10).roundToInt() / 10.0).toFloat()
            var hast = 0f

            var astTotal = 1.0

            if (hGameData.ast.vval != null && hGameData.ast.hval != null) {
                astTotal = hGameData.ast.vval + hGameData.ast.hval
                // Math.round on a Double returns a Long, giving the same one-decimal rounding as
                // roundToInt in the other rows.
                hast = (Math.round(hGameData.ast.hval * 10) / 10.0).toFloat()
            }

            val astPercentage = (visitorValue / astTotal) * 100

            requireView().findViewById<TextView>(R.id.vast)?.text = vast.toString()
            requireView().findViewById<TextView>(R.id.hast)?.text = hast.toString()
            requireView().findViewById<ProgressBar>(R.id.progressBarAst)?.progress = astPercentage.toInt()
            requireView().findViewById<ProgressBar>(R.id.progressBarAst)?.scaleY = 1f

            // Blocks data
            visitorValue = hGameData.blk.vval ?: 0.0
            val vblk = ((visitorValue * 10).roundToInt() / 10.0).toFloat()
            var hblk = 0f

            var blkTotal = 1.0

            if (hGameData.blk.vval != null && hGameData.blk.hval != null) {
                blkTotal = hGameData.blk.vval + hGameData.blk.hval
                hblk = ((hGameData.blk.hval * 10).roundToInt() / 10.0).toFloat()
            }

            val blkPercentage = (visitorValue / blkTotal) * 100

            requireView().findViewById<TextView>(R.id.vblk)?.text = vblk.toString()
            requireView().findViewById<TextView>(R.id.hblk)?.text = hblk.toString()
            requireView().findViewById<ProgressBar>(R.id.progressBarBLK)?.progress = blkPercentage.toInt()
            requireView().findViewById<ProgressBar>(R.id.progressBarBLK)?.scaleY = 1f

            // Steals data
            visitorValue = hGameData.stl.vval ?: 0.0
            val vstl = ((visitorValue * 10).roundToInt() / 10.0).toFloat()
            var hstl = 0f

            var stlTotal = 1.0

            if (hGameData.stl.vval != null && hGameData.stl.hval != null) {
                stlTotal = hGameData.stl.vval + hGameData.stl.hval
                hstl = ((hGameData.stl.hval * 10).roundToInt() / 10.0).toFloat()
            }

            val stlPercentage = (visitorValue / stlTotal) * 100

            requireView().findViewById<TextView>(R.id.vstl)?.text = vstl.toString()
            requireView().findViewById<TextView>(R.id.hstl)?.text = hstl.toString()
            requireView().findViewById<ProgressBar>(R.id.progressBarSTL)?.progress = stlPercentage.toInt()
            requireView().findViewById<ProgressBar>(R.id.progressBarSTL)?.scaleY = 1f

            // Turnover data
            visitorValue = hGameData.tov.vval ?: 0.0
            val vtov = ((visitorValue * 10).roundToInt() / 10.0).toFloat()
            var htov = 0f

            var tovTotal = 1.0

            if (hGameData.tov.vval != null && hGameData.tov.hval != null) {
                tovTotal = hGameData.tov.vval + hGameData.tov.hval
                htov = ((hGameData.tov.hval * 10).roundToInt() / 10.0).toFloat()
            }

            // Shared ratio: each percentage section below keeps the previous one when its own total is not positive
            var ratio = visitorValue.toFloat() / tovTotal
            // A Float divided by a Double yields a Double, so ratio is a Double; e.g. 12 and 15
            // turnovers give 12 / 27, about 0.444, and a bar of 44.
            val tovPercentage = ratio * 100

            requireView().findViewById<TextView>(R.id.vtov)?.text = vtov.toString()
            requireView().findViewById<TextView>(R.id.htov)?.text = htov.toString()
            requireView().findViewById<ProgressBar>(R.id.progressBarTOV)?.progress = tovPercentage.toInt()
            requireView().findViewById<ProgressBar>(R.id.progressBarTOV)?.scaleY = 1f

            // FGP data
            visitorValue = if (hGameData.fgp.vval != null) hGameData.fgp.vval?.times(100) ?: 0.0 else 0.0
            // Shooting rows hold fractions, so both sides are scaled by 100; a missing visitor
            // value becomes 0 and a missing home value becomes 1.
            homeValue = if (hGameData.fgp.hval != null) hGameData.fgp.hval?.times(100) ?: 1.0 else 1.0
            var hfgp = (homeValue * 10).roundToInt() / 10.0
            var vfgp = (visitorValue * 10).roundToInt() / 10.0
            var fgpTotal = hfgp + vfgp

            // Example: vval 0.456 and hval 0.5 give 45.6 and 50.0, so ratio becomes 45.6 / 95.6,
            // about 0.477, and the bar shows 47. The rounded values are computed again here
            // instead of reusing vfgp and hfgp.
            if (fgpTotal > 0) {
                fgpTotal = (visitorValue * 10).roundToInt() / 10.0
                val total = (homeValue * 10).roundToInt() / 10.0
                ratio = fgpTotal / (fgpTotal + total)
            }

            val fgpPercentage = ratio * 100

            // Made and attempted counts are shown as (made/attempted), e.g. (18/40).
            val vfgpa = hGameData.fgp.vma.toString()
            val vfgpt = hGameData.fgp.vat.toString()
            val hfgpa = hGameData.fgp.hma.toString()

            if (hGameData.fgp.hat.toString() != null) {
                requireView().findViewById<TextView>(R.id.vfgp)?.text = Html.fromHtml("$vfgp%")
                requireView().findViewById<TextView>(R.id.vfgpa)?.text = Html.fromHtml("($vfgpa/$vfgpt)")
                requireView().findViewById<TextView>(R.id.hfgp)?.text = Html.fromHtml("$hfgp%")
                requireView().findViewById<TextView>(R.id.hfgpa)?.text = Html.fromHtml("(${hGameData.fgp.hma}/${hGameData.fgp.hat})")
                requireView().findViewById<ProgressBar>(R.id.progressBarFGP)?.progress = fgpPercentage.toInt()
                requireView().findViewById<ProgressBar>(R.id.progressBarFGP)?.scaleY = 1f
            }

            // TPP data
            visitorValue = if (hGameData.tpp.vval != null) hGameData.tpp.vval?.times(100) ?: 0.0 else 0.0
            homeValue = if (hGameData.tpp.hval != null) hGameData.tpp.hval?.times(100) ?: 1.0 else 1.0
            var htpp = (homeValue * 10).roundToInt() / 10.0
            // From here on hfgp is reused: in this row it holds the visitor three-point
            // percentage, which is shown in vtpp.
            hfgp = (visitorValue * 10).roundToInt() / 10.0
            var tppTotal = htpp + hfgp

            // Example: vval 0.35 and hval 0.4 give 35.0 / 75.0, about 0.467, a bar of 46.
            if (tppTotal > 0) {
                hfgp = (visitorValue * 10).roundToInt() / 10.0
                htpp = (homeValue * 10).roundToInt() / 10.0
                ratio = hfgp / (htpp + hfgp)
            }

            val tppPercentage = ratio * 100

            requireView().findViewById<TextView>(R.id.vtpp)?.text = Html.fromHtml("$hfgp%")
            requireView().findViewById<TextView>(R.id.vtppa)?.text = Html.fromHtml("(${hGameData.tpp.vma}/${hGameData.tpp.vat})")
            requireView().findViewById<TextView>(R.id.htpp)?.text = Html.fromHtml("$htpp%")
            requireView().findViewById<TextView>(R.id.htppa)?.text = Html.fromHtml("(${hGameData.tpp.hma}/${hGameData.tpp.hat})")
            requireView().findViewById<ProgressBar>(R.id.progressBarTPP)?.progress = tppPercentage.toInt()
            requireView().findViewById<ProgressBar>(R.id.progressBarTPP)?.scaleY = 1f

            // FTP data

            visitorValue = if (hGameData.ftp.vval != null) hGameData.ftp.vval?.times(100) ?: 0.0 else 0.0
            homeValue = if (hGameData.ftp.hval != null) hGameData.ftp.hval?.times(100) ?: 1.0 else 1.0
            // hfgp now holds the home free-throw percentage, which is shown in hftp.
            hfgp = (homeValue * 10).roundToInt() / 10.0
            val vftp = (visitorValue * 10).roundToInt() / 10.0
            var ftpTotal = hfgp + vftp

            // Starts from the shared ratio as a fraction, so the multiplication by 100 below
            // applies to both paths; e.g. vval 0.8 and hval 0.75 give 80 / 155, about 0.516, a bar
            // of 51.
            var ftpPercentage = ratio

            if (ftpTotal > 0) {
                ftpPercentage = vftp / (hfgp + vftp)
            }

            ftpPercentage *= 100

            val vftpa = hGameData.ftp.vma.toString()
            val vftpt = hGameData.ftp.vat.toString()
            val hftpa = hGameData.ftp.hma.toString()
            val hftpt = hGameData.ftp.hat.toString()

            requireView().findViewById<TextView>(R.id.vftp)?.text = Html.fromHtml("$vftp%")
            requireView().findViewById<TextView>(R.id.vftpa)?.text = Html.fromHtml("($vftpa/$vftpt)")
            requireView().findViewById<TextView>(R.id.hftp)?.text = Html.fromHtml("$hfgp%")
            requireView().findViewById<TextView>(R.id.hftpa)?.text = Html.fromHtml("($hftpa/$hftpt)")
            requireView().findViewById<ProgressBar>(R.id.progressBarFTP)?.progress = ftpPercentage.toInt()
            requireView().findViewById<ProgressBar>(R.id.progressBarFTP)?.scaleY = 1f
        }
    }

    /**
     * Caches the views that several methods reuse; the numbered stat views are looked up through
     * requireView each time they are filled.
     */
    private fun init(view: View) {
        dateUtils = IMDateUtils()
        layoutTopPerformers = view.findViewById(R.id.layoutTopPerformers)
        ivPlayerAwayImage = view.findViewById(R.id.ivPlayerAwayImage)
        ivPlayerHomeImage = view.findViewById(R.id.ivPlayerHomeImage)
        tvHomeTeam = view.findViewById(R.id.tvHomeTeam)
        tvAwayTeam = view.findViewById(R.id.tvAwayTeam)
    }

    /**
     * Creates a new GlobalRemoteConfig for each lookup and returns what initRemoteConfig yields
     * for the key, with staticValue passed alongside; it uses the host activity as context, so the
     * fragment must be attached.
     */
    private fun getValueFromACM(key: String?, staticValue: String): String {
        val remoteConfig = GlobalRemoteConfig(getActivity(), key, staticValue)
        return remoteConfig.initRemoteConfig()
    }
}
