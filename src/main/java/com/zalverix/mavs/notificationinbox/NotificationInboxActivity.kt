/*
 * Shows the notification inbox as a list. On create it finds the views, wires swipe-to-refresh and
 * the LiveData observer, and reads the inbox URL from remote config. It then asks the view model
 * for data, with cached data allowed. Each emitted model rebuilds the adapter and hides both the
 * refresh spinner and the loading animation. A swipe requests the same URL with refresh forced, so
 * the cache check is skipped.
 */
package com.zalverix.mavs.notificationinbox

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.GlobalRemoteConfig
import com.zalverix.mavs.loading.LoadingAnimation
import com.zalverix.mavs.notificationinbox.adapters.NotificationInboxAdapter

class NotificationInboxActivity : AppCompatActivity() {

    private var loadingAnimation: LoadingAnimation? = null
    private var rvNotificationInbox: RecyclerView? = null
    private var notificationAdapter: NotificationInboxAdapter? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    private lateinit var viewModel: NotificationInboxViewModel

    /**
     * Stays empty until initACM fills it from remote config.
     */
    private var inboxURL: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_notification_inbox)
        viewModel = ViewModelProviders.of(this).get(NotificationInboxViewModel::class.java)

        init()
        createSwipeToRefreshListener()
        initObservables()
        // Must run before the first service call, because inboxURL is still empty until this
        // assigns it. The swipe listener reads the field only when a swipe happens, so it gets the
        // loaded URL.
        initACM()
        viewModel.callNotificationInboxService(inboxURL, false)

    }

    private fun initACM() {
        // The key and the notification_inbox string resource are handed to GlobalRemoteConfig,
        // whose initRemoteConfig result becomes the URL.
        inboxURL = GlobalRemoteConfig(
            this,
            "NOTIFICATION_INBOX_URL",
            getString(R.string.notification_inbox)
        ).initRemoteConfig()
    }

    /*
    [GIVEN] init
    [WHEN] to initialize all views and animations
    [THEN] initialize all views and animations
    */
    private fun init() {
        loadingAnimation = fragmentManager.findFragmentById(R.id.loadingAnimation) as LoadingAnimation
        loadingAnimation?.setVisibility(View.VISIBLE)
        rvNotificationInbox = findViewById(R.id.rvNotificationInbox)
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
    }

    private fun initObservables() {
        // Each emission builds a new adapter and layout manager instead of updating the old ones.
        // A null model passes null data to setData.
        viewModel.observeInboxService().observe(this, Observer { inboxModelResponse ->
            notificationAdapter = NotificationInboxAdapter(this)
            notificationAdapter?.setData(inboxModelResponse?.data)
            rvNotificationInbox?.layoutManager = LinearLayoutManager(this)
            rvNotificationInbox?.adapter = notificationAdapter
            swipeRefreshLayout?.isRefreshing = false
            loadingAnimation?.setVisibility(View.GONE)
        })
    }

    /*
    [GIVEN] createSwipeToRefreshListener
    [WHEN] to fetch updated notification from service
    [THEN] re-initialize views and adapters with updated data
     */
    private fun createSwipeToRefreshListener() {
        swipeRefreshLayout?.setOnRefreshListener {
            swipeRefreshLayout?.isRefreshing = true
            viewModel.callNotificationInboxService(inboxURL, true)
        }
    }
}
