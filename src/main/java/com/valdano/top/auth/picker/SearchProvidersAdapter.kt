package com.valdano.top.auth.picker

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import com.valdano.top.auth.model.Provider

/**
 * Keeps its own providers list and overrides count and item lookup, so filter results replace what
 * is shown without changing the list passed to ArrayAdapter.
 */
internal class SearchProvidersAdapter constructor(context: Context, resource: Int, providers: List<Provider>) :
    ArrayAdapter<Provider>(context, resource, providers) {

    // O V E R R I D E S
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position) as Provider
        // The layout resource's root must be a TextView. Its text is replaced with displayName.
        val view = super.getView(position, convertView, parent) as TextView
        view.text = item.displayName
        return view
    }
    override fun getCount(): Int = providers.size
    override fun getItem(position: Int): Provider? = providers[position]
    /**
     * Ids come from hashCode, so equal providers share an id.
     */
    override fun getItemId(position: Int): Long = providers[position].hashCode().toLong()
    override fun getFilter(): Filter = filter
    // O V E R R I D E S

    // F I L T E R
    inner class SearchProvidersFilter : Filter() {

        private val allProviders: List<Provider> = providers

        override fun performFiltering(searchTextCharSequence: CharSequence?): FilterResults {

            val filterResults = FilterResults()

            // A null or empty query restores the full list.
            if (searchTextCharSequence == null || searchTextCharSequence.isEmpty()) {
                filterResults.values = allProviders
                filterResults.count = allProviders.size
                return filterResults
            }

            val qualifiedProviders = ArrayList<Provider>()

            for (provider in allProviders) {
                // Case-insensitive substring match: "ab" matches "Cable".
                if (provider.displayName.toLowerCase().contains(
                        searchTextCharSequence.toString().toLowerCase()
                    )) {
                    qualifiedProviders.add(provider)
                }
            }

            filterResults.values = qualifiedProviders
            filterResults.count = qualifiedProviders.size

            return filterResults
        }

        override fun publishResults(searchTextCharSequence: CharSequence?, filteredResults: FilterResults?) {
            // Replaces the shown list with the results; allProviders still holds the original
            // list.
            providers = (filteredResults?.values as List<*>).filterIsInstance<Provider>()
            notifyDataSetChanged()
        }
    }
    // F I L T E R

    // P R O P E R T I E S
    private var providers = providers
    /**
     * Must be declared after providers so the filter captures the full list when it is
     * constructed.
     */
    private val filter = SearchProvidersFilter()
    // P R O P E R T I E S
}
