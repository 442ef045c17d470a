package com.valdano.top.auth.picker

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Menu
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.valdano.top.auth.model.Provider
import java.io.Serializable

/**
 * Lists the providers passed in the "providers" extra and filters them as the user types, from
 * either the toolbar search view or the on-screen edit text. Picking one opens
 * SelectingProviderActivity.
 */
internal class SearchProvidersActivity : AppCompatActivity(), SearchView.OnQueryTextListener, TextWatcher {

    // L I F E C Y C L E
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_providers)

        // Set the toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // Leaving through the toolbar counts as abandoning the flow, so the delegate is told
        // before finishing.
        toolbar?.setNavigationOnClickListener {
            // Cancel the authentication process
            AuthPickerCoordinator.delegate?.cancelAuthentication()
            finish()
        }

        initializeView()
    }

    override fun onBackPressed() {
        // Back also cancels authentication before the default back handling runs.
        AuthPickerCoordinator.delegate?.cancelAuthentication()
        super.onBackPressed()
    }
    // L I F E C Y C L E

    // T O O L B A R
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchMenuItem = menu.findItem(R.id.search)
        // searchView is only set here, so onQueryTextSubmit relies on the menu having been
        // created.
        searchView = searchMenuItem.actionView as SearchView

        searchView.setOnQueryTextListener(this)
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        return true
    }
    // T O O L B A R

    // S E A R C H V I E W
    override fun onQueryTextChange(query: String): Boolean {
        // Filter.filter does its matching off the UI thread and publishes on the UI thread, so the
        // list can update after this returns.
        providerListAdapter.filter.filter(query)
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        /* If you want to hide keyboard after search query has been submitted: */
        searchView.clearFocus()
        return true
    }
    // S E A R C H V I E W

    // T E X T W A T C H E R
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        providerListAdapter.filter.filter(s)
    }

    override fun afterTextChanged(s: Editable?) {
    }
    // T E X T W A T C H E R

    // H E L P E R S
    private fun initializeView() {

        // Get list of providers from the intent bundle
        val serializables = intent.getSerializableExtra("providers") as? List<*>
        // All view setup depends on this extra. Without it, no adapter, listeners or button
        // handler are set. Entries that are not Provider are dropped.
        serializables?.let { objects ->
            providerList = objects.mapNotNull { it as? Provider }

            val context = this
            val itemId = R.layout.provider_list_item
            providerListAdapter = SearchProvidersAdapter(context, itemId, providerList)

            providerListView = findViewById(R.id.provider_list_view)
            providerListView.adapter = providerListAdapter

            providerListView.setOnItemClickListener { _, _, position, _ ->
                val provider = providerListAdapter.getItem(position) as Provider
                val intent = Intent(this, SelectingProviderActivity::class.java)
                intent.putExtra(SelectingProviderActivity.SELECTED_PROVIDER, provider as Serializable)
                startActivity(intent)
                // Finishing here keeps back navigation from the next screen from returning to this
                // list.
                finish()
            }

            // use the stealth search box - fallback to basic search view for other devices
            try {
                // If the layout has no such view, this assignment throws and only the toolbar
                // search view filters the list.
                searchProvidersEditText = findViewById(R.id.search_providers_edit_text)
                searchProvidersEditText.addTextChangedListener(this)
            } catch (e:Exception) {
                Log.w(TAG, "Not running on a TV device")
            }

            doNotSeeProviderButton = findViewById(R.id.do_not_see_provider_button)
            doNotSeeProviderButton.setOnClickListener {
                AlertDialog.Builder(this)
                    .setMessage(getString(R.string.provider_not_listed_description))
                    .setPositiveButton(getString(R.string.dialog_ok)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }
    // H E L P E R S

    // P R O P E R T I E S
    private lateinit var searchView: SearchView
    private lateinit var providerList: List<Provider>
    private lateinit var providerListAdapter: ArrayAdapter<Provider>
    private lateinit var providerListView: ListView
    private lateinit var searchProvidersEditText: EditText
    private lateinit var doNotSeeProviderButton: Button

    companion object {
        private val TAG = SearchProvidersActivity::class.java.simpleName
    }
    // P R O P E R T I E S

}
