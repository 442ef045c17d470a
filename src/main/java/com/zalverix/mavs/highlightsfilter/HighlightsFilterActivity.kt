/*
 * Shows a checklist of highlight filters for one game and returns the user's picks to the caller
 * as an activity result. On open it reuses the rows kept in GameDayLive's shared list when that
 * list is null or already holds rows. Only when that list is empty does it ask
 * HighlightsFilterViewModel to fetch rows, then fills the list from the LiveData result.
 * fillRecyclerView writes the rows back to the shared list, so a later visit skips the fetch. Save
 * walks the adapter's rows, builds a JSON request body of checked players and action types plus a
 * "Showing:" summary, and finishes with RESULT_OK.
 */
package com.zalverix.mavs.highlightsfilter

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalverix.mavs.R
import com.zalverix.mavs.highlightsfilter.adapter.HighlightsFilterAdapter
import com.zalverix.mavs.highlightsfilter.models.HighlightsFilterMainModel
import com.zalverix.mavs.livev2.GameDayLive
import com.zalverix.mavs.loading.LoadingAnimation
import org.json.JSONArray
import org.json.JSONObject

class HighlightsFilterActivity : AppCompatActivity() {
    private var rvFilter: RecyclerView? = null
    private var highlightsFilterMainModelList: ArrayList<HighlightsFilterMainModel>? = null
    private var highlightsFilterViewModel: HighlightsFilterViewModel? = null
    var highlightsFilterAdapter: HighlightsFilterAdapter? = null
    private var tvSave: TextView? = null
    private var tvBack: TextView? = null
    private var loadingAnimation: LoadingAnimation? = null

    /**
     * initViews must run first, since clickListeners and both branches below use the views it
     * finds. initObserver runs last and registers only when the fetch branch has created the
     * ViewModel, because its safe call skips the observe otherwise.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter)
        initViews()
        clickListeners()
        val highlightsFilterMainModelList = GameDayLive.highlightsFilterMainModelList
        if (highlightsFilterMainModelList != null && highlightsFilterMainModelList.size == 0) {
            loadingAnimation?.setVisibility(View.VISIBLE)
            highlightsFilterViewModel = ViewModelProviders.of(this).get(HighlightsFilterViewModel::class.java)
            // The caller must supply the GameID extra; the view model appends it to the service
            // URL.
            val gameID = intent.getStringExtra("GameID")
            // Passing true sends a network request instead of reading the cached response.
            highlightsFilterViewModel?.callHighlightsFilterService(true, gameID!!)
        } else {
            loadingAnimation?.setVisibility(View.GONE)
            this.highlightsFilterMainModelList = GameDayLive.highlightsFilterMainModelList
            fillRecyclerView()
        }
        initObserver()
    }

    private fun initViews() {
        rvFilter = findViewById(R.id.rvFilter)
        tvSave = findViewById(R.id.tvSave)
        tvBack = findViewById(R.id.tvBack)
        highlightsFilterMainModelList = ArrayList()
        loadingAnimation = fragmentManager.findFragmentById(R.id.loadingAnimation) as LoadingAnimation
    }

    private fun initObserver() {
        // On failure only the loader is hidden, so the list field keeps the empty list from
        // initViews and no rows are shown.
        highlightsFilterViewModel?.observeHighlightsFilterServiceResponse()?.observe(this, { highlightsFilterMainModelObject ->
            if (highlightsFilterMainModelObject.isSuccess) {
                highlightsFilterMainModelList = highlightsFilterMainModelObject.highlightsFilterMainModels
                fillRecyclerView()
                loadingAnimation?.setVisibility(View.GONE)
            } else {
                loadingAnimation?.setVisibility(View.GONE)
            }
        })
    }

    private fun clickListeners() {
        tvBack?.setOnClickListener { finish() }
        tvSave?.setOnClickListener {
            val playerList = ArrayList<String>()
            val actionTypeList = ArrayList<String>()
            val player = StringBuilder()
            val actionType = StringBuilder()
            var sendInBottomToolBar = "Showing: "
            // A checked player row is counted and then skips the action-type check through
            // continue; unchecked rows and header rows add nothing.
            for (highlightsFilterMainModel in highlightsFilterAdapter?.getData()!!) {
                if (highlightsFilterMainModel.isPlayer!!) {
                    if (highlightsFilterMainModel.isChecked!!) {
                        val title = highlightsFilterMainModel.playerTitle
                        player.append(title).append(", ")
                        playerList.add(title!!)
                        continue
                    }
                }
                if (highlightsFilterMainModel.isActionType!!) {
                    if (highlightsFilterMainModel.isChecked!!) {
                        val title = highlightsFilterMainModel.actionTypeTitle
                        actionType.append(title).append(", ")
                        actionTypeList.add(title!!)
                    }
                }
            }
            // Each title was appended with ", ", so deleting the character at length - 2 drops the
            // last comma and trim removes the trailing space: players A and B give "A, B, " and
            // then "A, B". With both lists filled the summary reads "Showing: A, B | Dunk". An
            // empty list gets one "" entry so its JSON array is [""] rather than []. With nothing
            // checked the summary is empty as well.
            if (playerList.size == 0 && actionTypeList.size == 0) {
                sendInBottomToolBar = ""
                playerList.add("")
                actionTypeList.add("")
            } else if (playerList.size > 0 && actionTypeList.size > 0) {
                sendInBottomToolBar += player.deleteCharAt(player.length - 2).toString().trim() + " | " + actionType.deleteCharAt(actionType.length - 2).toString().trim()
            } else if (playerList.size == 0 && actionTypeList.size > 0) {
                playerList.add("")
                sendInBottomToolBar += actionType.deleteCharAt(actionType.length - 2).toString().trim()

            } else if (playerList.size > 0 && actionTypeList.size == 0) {
                actionTypeList.add("")
                sendInBottomToolBar += player.deleteCharAt(player.length - 2).toString().trim()
            }
            val player_jsonArry = JSONArray(playerList)
            val actionType_jsonArry = JSONArray(actionTypeList)
            val jsonObject = JSONObject()
            jsonObject.put("players", player_jsonArry)
            jsonObject.put("actionTypes", actionType_jsonArry)
            Log.d("", "")
            val intent = Intent()
            // The caller reads these two extras by key from the result intent.
            intent.putExtra("JsonObjectRequestParameters", jsonObject.toString())
            intent.putExtra("ShowingText", sendInBottomToolBar)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Builds a new adapter on each call and stores the rows back in GameDayLive, so the next open
     * of this screen reuses them without a fetch. Save is shown only when the adapter has at least
     * one row.
     */
    private fun fillRecyclerView() {
        highlightsFilterAdapter = HighlightsFilterAdapter(this)
        GameDayLive.highlightsFilterMainModelList = highlightsFilterMainModelList
        highlightsFilterAdapter?.setData(highlightsFilterMainModelList)
        val mLayoutManager = LinearLayoutManager(this)
        rvFilter?.adapter = highlightsFilterAdapter
        rvFilter?.layoutManager = mLayoutManager
        val itemCount = highlightsFilterAdapter!!.itemCount
        if (itemCount > 0) {
            tvSave?.visibility = View.VISIBLE
        } else {
            tvSave?.visibility = View.GONE
        }
    }
}
