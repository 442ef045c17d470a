package com.zalverix.mavs

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.zalverix.mavs.Adapter.CoacheBioAdapter
import com.zalverix.mavs.Util.BottomNavigationViewEx
import org.json.JSONArray
import org.json.JSONException

/**
 * Coaches screen opened from the team view: the coaches feed (R.string.coaches_url, a JSON array
 * with one text a coach) under a header row, through CoacheBioAdapter.
 */
class CoachesActivity : BaseNavigationActivity() {

    private var rvCoaches: RecyclerView? = null

    companion object {
        private var requestQueue: RequestQueue? = null
    }

    override fun getLayoutRes() = R.layout.activity_coaches

    override fun getNavigationMenuItemId() = R.id.nav_shop

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        headerLayout.visibility = View.VISIBLE
        tvHeaderText.visibility = View.VISIBLE
        tvHeaderText.setText(R.string.coaches_header)
        initBottomNavigation(findViewById<BottomNavigationViewEx>(R.id.navigation))
        rvCoaches = findViewById(R.id.rvCoaches)
        rvCoaches?.layoutManager = LinearLayoutManager(this)
        loadCoaches()
    }

    override fun onResume() {
        super.onResume()
        updateNavigationBarState(false)
    }

    private fun loadCoaches() {
        loadingAnimation.setVisibility(View.VISIBLE)
        val request = StringRequest(Request.Method.GET, getString(R.string.coaches_url), { response ->
            // The adapter shows position 0 as its header, so the list starts with the header's
            // title and each coach follows it.
            val coaches = ArrayList<String>()
            coaches.add(getString(R.string.coaches_header))
            try {
                val feed = JSONArray(response)
                for (i in 0 until feed.length()) {
                    coaches.add(feed.getString(i))
                }
                rvCoaches?.adapter = CoacheBioAdapter(this, coaches)
            } catch (e: JSONException) {
                // A body that is not a coaches array leaves the list as it was.
            }
            loadingAnimation.setVisibility(View.INVISIBLE)
        }, {
            loadingAnimation.setVisibility(View.INVISIBLE)
        })
        val queue = requestQueue ?: Volley.newRequestQueue(applicationContext).also { requestQueue = it }
        queue.add(request)
    }
}
