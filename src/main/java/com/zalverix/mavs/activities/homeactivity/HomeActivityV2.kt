package com.zalverix.mavs.activities.homeactivity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.GlobalRemoteConfig
import com.zalverix.mavs.activities.homeactivity.adapters.BottomSheetRecyclerAdapter
import com.zalverix.mavs.activities.homeactivity.adapters.HomeRecyclerAdapter
import com.zalverix.mavs.ticketing.services.TicketJSON

/**
 * The previous home screen. The ticketing screens read the ticket feed it loads (ticket) and go back
 * here when it is not loaded; the game-day screens read the radio broadcast fields.
 * It shows the home feed (HomeRecyclerAdapter) and the bottom sheet of actions
 * (BottomSheetRecyclerAdapter), both loaded through HomeViewModel.
 */
class HomeActivityV2 : AppCompatActivity() {

    companion object {
        var ticket: TicketJSON? = null
        var enAudioUrl: String? = null
        var esAudioUrl: String? = null
        var enAudioTitle: String? = null
        var esAudioTitle: String? = null
        var isAudioStatusLive: Boolean? = false
    }

    private lateinit var homeViewModel: HomeViewModel
    private var rvHomeItems: RecyclerView? = null
    private var rvBottomSheet: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_v2)
        ticket = TicketJSON(this)

        rvHomeItems = findViewById(R.id.rvHomeItems)
        rvBottomSheet = findViewById(R.id.rvBottomSheet)
        homeViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        initObservables()

        // The first page of the same aggregated feed the Latest tab reads.
        val homeAggregatedURL = GlobalRemoteConfig(
            applicationContext,
            "HOME_AGGREGATED_URL_V2",
            resources.getString(R.string.home_aggregated_feed)
        ).initRemoteConfig()
        homeViewModel.callHomeService("${homeAggregatedURL}/0/20", false, "Page1")
        homeViewModel.callBottomSheetService(getString(R.string.home_bottom_sheet_feed), false)
    }

    private fun initObservables() {
        homeViewModel.initHomeFeedObservable().observe(this, Observer { homeDataList ->
            if (homeDataList != null) {
                val homeRecyclerAdapter = HomeRecyclerAdapter(this)
                homeRecyclerAdapter.setData(homeDataList)
                rvHomeItems?.layoutManager = LinearLayoutManager(this)
                rvHomeItems?.adapter = homeRecyclerAdapter
            }
        })

        homeViewModel.initBottomSheetFeedObservable().observe(this, Observer { items ->
            if (items != null) {
                val bottomSheetRecyclerAdapter = BottomSheetRecyclerAdapter(this)
                bottomSheetRecyclerAdapter.setData(items)
                rvBottomSheet?.layoutManager = LinearLayoutManager(this)
                rvBottomSheet?.adapter = bottomSheetRecyclerAdapter
            }
        })
    }
}
