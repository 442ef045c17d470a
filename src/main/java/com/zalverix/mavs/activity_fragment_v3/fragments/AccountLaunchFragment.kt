/*
 * Shows an account entry screen offering register, sign in and "maybe later". onCreateView binds
 * the views, wires the click handlers, then reads a shared-preference flag into splashShow. That
 * flag decides whether "maybe later" is visible and whether the host activity closes after a
 * screen is launched. Both launch paths copy listen-live routing extras from the host activity's
 * intent into the new intent. The destination therefore receives the route that led here.
 */
package com.zalverix.mavs.activity_fragment_v3.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zalverix.mavs.GlobalConstants
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.GlobalUtils
import com.zalverix.mavs.accountflow.activities.LoginActivity
import com.zalverix.mavs.accountflow.activities.SignupActivity

class AccountLaunchFragment : Fragment() {
    private var btnRegister: Button? = null
    private var btnSignIn: Button? = null
    private var tvMayBeLater: TextView? = null
    lateinit var tvBeginYourMFFLStory: TextView
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_account_launchv3, container, false);
        init(view);
        clickListeners();
        // Read after init, so this overrides the GONE set there; a missing preference or a null
        // activity gives false, and "maybe later" is then shown.
        splashShow = activity?.getSharedPreferences(getString(R.string.splashPref), Context.MODE_PRIVATE)?.getBoolean("SplashScreenShowed", false) == true
        if (!splashShow)
            tvMayBeLater?.visibility = View.VISIBLE
        else
            tvMayBeLater?.visibility = View.GONE
        return view;
    }

    private fun init(view: View) {
        btnRegister = view.findViewById(R.id.btnRegister)
        btnSignIn= view.findViewById(R.id.btnSignIn)
        tvMayBeLater= view.findViewById(R.id.tvMayBeLater)
        tvBeginYourMFFLStory = view.findViewById(R.id.tvBeginYourMFFLStory)
        // Passes the host activity, which is null if the fragment is not attached.
        tvBeginYourMFFLStory.text = GlobalUtils.getSpannableTextOfBeginYourMFFLStory(activity)
        tvMayBeLater?.visibility = View.GONE
    }

    private fun clickListeners() {
        btnRegister?.setOnClickListener {
            startRegistrationFlow()
        }
        btnSignIn?.setOnClickListener {
            launchLoginActivityV5()
        }
        // Closes the host activity without opening any account screen.
        tvMayBeLater?.setOnClickListener { activity?.finish()
        }
    }

    private fun startRegistrationFlow() {
        var listenToLiveFromTeam = false
        var listenToLiveStation = false
        var isGameDayScreen = false
        var listenToHighlights = false
        // The game-day flag takes priority: if it is true, the listen-live extras are ignored. For
        // example, IsGameDayScreen=true with ROUTE_LISTEN_LIVE_FROM_TEAM=true sends only
        // IsGameDayScreen as true.
        if (requireActivity().intent.hasExtra("IsGameDayScreen") && requireActivity().intent.getBooleanExtra("IsGameDayScreen", false)) {
            isGameDayScreen = true
        } else {
            // The else-if chain checks team, then game day, then latest, so at most one of the
            // three route flags ends up true.
            if (requireActivity().intent.getBooleanExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_TEAM, false)) {
                listenToLiveFromTeam = true
            } else if (requireActivity().intent.getBooleanExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_GAMEDAY, false)) {
                listenToLiveStation = true
            } else if (requireActivity().intent.getBooleanExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_LATEST, false)) {
                listenToHighlights = true
            }
        }

        // All four flags are always written, including false values, and the "AccountLaunch"
        // origin marker is added.
        val intent = Intent(activity?.applicationContext, SignupActivity::class.java)
        intent.putExtra("ComesFrom", "AccountLaunch")
        intent.putExtra("IsGameDayScreen", isGameDayScreen)
        intent.putExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_TEAM, listenToLiveFromTeam)
        intent.putExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_GAMEDAY, listenToLiveStation)
        intent.putExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_LATEST, listenToHighlights)
        startActivity(intent)
        // The host stays open only when the splash preference is true and this is not a game-day
        // entry. In that case, returning from sign-up lands back on this screen.
        if (!splashShow || isGameDayScreen) {
            activity?.finish()
        }

    }

    private fun launchLoginActivityV5() {
        var isListenLiveFromTeam = false
        var isListenToLiveStation = false
        var isListenToHighlights = false
        // Uses the same team, game day, latest priority, but there is no game-day screen check
        // here.
        if (requireActivity().intent.getBooleanExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_TEAM, false)) {
            isListenLiveFromTeam = true
        } else if (requireActivity().intent.getBooleanExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_GAMEDAY, false)) {
            isListenToLiveStation = true
        } else if (requireActivity().intent.getBooleanExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_LATEST, false)) {
            isListenToHighlights = true
        }
        val intent = Intent(activity?.applicationContext, LoginActivity::class.java)
        intent.putExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_TEAM, isListenLiveFromTeam)
        intent.putExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_GAMEDAY, isListenToLiveStation)
        intent.putExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_LATEST, isListenToHighlights)
        startActivity(intent)
        // Unlike registration, a game-day entry does not force the host activity to finish.
        if (!splashShow) {
            activity?.finish()
        }
    }

    /**
     * Stays false until onCreateView sets it. The launch methods run only from clicks, which
     * happen after that assignment.
     */
    private var splashShow = false
}
