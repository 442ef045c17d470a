/*
 * Shows the main provider picker as a grid of primary providers, with a "show more" link to a
 * searchable full list. The UIConfiguration extra from the coordinator drives everything. It sets
 * the title, and its id lists choose providers from the configuration's provider list. Leaving by
 * back, the toolbar navigation icon or a finished search ends the screen. Back and the toolbar
 * icon also report cancellation to the coordinator's shared delegate. A help menu item opens
 * PickerHelpActivity with the configured help URL.
 */
package com.valdano.top.auth.picker

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdano.top.auth.model.Provider
import com.valdano.top.auth.model.UIConfiguration
import java.io.Serializable
import java.util.ArrayList
import java.util.LinkedHashMap

class PrimaryPickerActivity : AppCompatActivity() {

    /**
     * Set only when a valid configuration extra is present. It stays null otherwise, and then the
     * help item does nothing.
     */
    private var uiConfig: UIConfiguration? = null
    /**
     * Providers shown as grid tiles, in primaryProviderIds order.
     */
    private val primaryProviderList: ArrayList<Provider> = ArrayList()
    /**
     * Providers handed to the search screen, in visibleProviderIds order.
     */
    private val providerList: ArrayList<Provider> = ArrayList()
    /**
     * Must be assigned before onUpdate runs, because onUpdate attaches its click listener.
     */
    private lateinit var showMoreText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_primary_picker)
        val toolbar: Toolbar? = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        centerTitle()

        showMoreText = findViewById(R.id.show_more_text)
        toolbar?.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Reports the abandoned flow before closing, just as onBackPressed does.
                AuthPickerCoordinator.delegate?.cancelAuthentication()
                finish()
            }
        })

        onUpdate()
    }

    override fun onBackPressed() {
        AuthPickerCoordinator.delegate?.cancelAuthentication()
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Closes the picker whenever the search screen returns, whatever its result code.
            AuthPickerCoordinator.REQUEST_SEARCH_PROVIDERS -> {
                finish()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_primary, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val helpMenuId = R.id.help

        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            helpMenuId -> {
                uiConfig?.let {
                    val intent = Intent(this, PickerHelpActivity::class.java)
                    intent.putExtra(AuthPickerCoordinator.EXTRA_PICKER_HELP_URL, it.helpURL)
                    startActivity(intent)
                }
            }
        }
        // Always reports the item as handled, even for ids not matched above.
        super.onOptionsItemSelected(item)
        return true
    }

    private fun centerTitle() {
        val textViews = ArrayList<View>()
        // Collects every view in the window whose text matches the activity title.
        window.decorView.findViewsWithText(textViews, title, View.FIND_VIEWS_WITH_TEXT)
        if (textViews.size > 0) {
            var appCompatTextView: AppCompatTextView?
            appCompatTextView = if (textViews.size == 1) {
                textViews[0] as AppCompatTextView
            } else {
                textViews.firstOrNull { v -> v.parent is Toolbar } as AppCompatTextView?
            }
            if (appCompatTextView != null) {
                val params = appCompatTextView.layoutParams
                // Full width is needed for center alignment to place the text in the middle of the
                // bar.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                appCompatTextView.layoutParams = params
                appCompatTextView.textAlignment = View.TEXT_ALIGNMENT_CENTER
            }
        }
    }

    private fun displayPrimaryPickerImages() {
        val recyclerView = findViewById<RecyclerView>(R.id.primary_picker_recycler_view)
        val pickerAdapter = PrimaryPickerAdapter(this, primaryProviderList)
        recyclerView.adapter = pickerAdapter
        val layoutManager: GridLayoutManager =
            if (recyclerView.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE || recyclerView.resources.getBoolean(
                    R.bool.isTablet)) {
                GridLayoutManager(this, 3)
            } else {
                GridLayoutManager(this, 1)
            }
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
    }

    private fun onUpdate() {
        // A missing or non-UIConfiguration extra leaves both lists empty, the title unchanged and
        // "show more" without a listener.
        intent.getSerializableExtra(AuthPickerCoordinator.UI_CONFIGURATION)?.let { ui_configuration ->
            (ui_configuration as? UIConfiguration)?.let { uiConfiguration ->
                uiConfig = uiConfiguration
                sortProviders(uiConfiguration)
                showMoreText.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        val intent = Intent(this@PrimaryPickerActivity, SearchProvidersActivity::class.java)
                        intent.putExtra(AuthPickerCoordinator.EXTRA_PROVIDERS, providerList as Serializable)
                        startActivityForResult(intent, AuthPickerCoordinator.REQUEST_SEARCH_PROVIDERS)
                    }
                })
                title = uiConfiguration.mvpdConfiguration.brand
            }
        }
    }

    private fun sortProviders(uiConfiguration: UIConfiguration) {
        val mvpdConfiguration = uiConfiguration.mvpdConfiguration
        val sortedProviderListData = uiConfiguration.sortedProviderListData
        val providers = mvpdConfiguration.mvpd
        val showProviderIds = sortedProviderListData.visibleProviderIds
        val primaryProviderIds = sortedProviderListData.primaryProviderIds
        // Indexes providers by id. If ids repeat, the later provider wins.
        val providersMap: MutableMap<String?, Provider> = LinkedHashMap()
        for (provider in providers) {
            providersMap[provider.id] = provider
        }
        // Keeps the order of the id list and drops ids with no provider. For example, providers a,
        // b, c with visible ids c, x, a give c, a.
        providerList.addAll(showProviderIds.mapNotNull { providersMap[it] })
        primaryProviderList.addAll(primaryProviderIds.mapNotNull { providersMap[it] })
        // Builds the grid only after both lists are filled.
        displayPrimaryPickerImages()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the adapter and layout manager so the column count follows the new orientation
        // when a configuration change reaches this activity without recreating it.
        displayPrimaryPickerImages()
    }

    companion object {
        private val TAG = PrimaryPickerActivity::class.java.simpleName
    }
}
