/*
 * Shows a pull-to-refresh list of published items inside an Android view built on Compose, with
 * each row's layout chosen from the item's type string. The host calls one of the init overloads.
 * Each one registers callbacks with PJDListeners, makes sure a JsonViewModel exists, stores the
 * client info, and then either fetches from the server or renders the supplied JSON or data.
 * Composition observes the view model's jsonData LiveData and draws one row per non-null item.
 * mViewModel is shared between init and composition: whichever runs first creates it, and the
 * other reuses that instance.
 */
package com.jalvaza.teamview.view

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.jalvaza.teamview.callbacks.PJDListeners
import com.jalvaza.teamview.data.inforequired.ClientInfo
import com.jalvaza.teamview.data.inforequired.ClientViewTheme
import com.jalvaza.teamview.data.json.JsonApiResponseData
import com.jalvaza.teamview.data.json.Published
import com.jalvaza.teamview.helper.log.PJDLog
import com.jalvaza.teamview.viewmodel.JsonViewModel
import org.json.JSONObject

class PjdTeamView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {
    /**
     * Set either by an init overload, as a plain JsonViewModel(), or by the first composition,
     * through the ViewModelStoreOwner. Reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: JsonViewModel
    @Composable
    override fun Content() {
        MyCustomComposable()
    }

    /**
     * The getter builds a new full-width Modifier on every access and keeps no cached instance.
     */
    private val ITEM_MODIFIER: Modifier
        get() = Modifier
            .fillMaxWidth()
    /**
     * Matches published.type against the exact ViewType constant names, so only "HEADER", "ACTIVE"
     * or "COMING_SOON" choose a layout. Any other value, including a different case such as
     * "header" or null, renders EMPTY_VIEW.
     */
    @Composable
    private fun ItemText(published: Published) {
            // Based on the type, use when expression to switch and render the layout
            when (published.type) {
                ViewType.HEADER.name -> HEADER(mViewModel, published)
                ViewType.ACTIVE.name -> ACTIVE(mViewModel, published)
                ViewType.COMING_SOON.name -> COMING_SOON(mViewModel, published)
                else -> EMPTY_VIEW(mViewModel, published)
            }
        }

    /**
     * The view model is looked up from the composition only when init has not already created one,
     * so an instance made by init is never replaced here.
     */
    @Composable
    private fun MyCustomComposable() {
        // Initialize the ViewModel
        if(::mViewModel.isInitialized.not()){
            // Get the current ViewModelStoreOwner from LocalViewModelStoreOwner
            val viewModelStoreOwner = LocalViewModelStoreOwner.current

            // Composing outside an activity, fragment or other owner fails here, unless init
            // already set the view model.
            if (viewModelStoreOwner == null) {
                throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            }

            // Initialize the ViewModel with the ViewModelStoreOwner as the owner
            mViewModel = viewModel(
                viewModelStoreOwner = viewModelStoreOwner,
                modelClass = JsonViewModel::class.java,
            )
        }

        // Manage the isRefreshing state
        val isRefreshing = remember { mutableStateOf(false) }

        // Observe the jsonData LiveData as state
        val jsonData = mViewModel.jsonData.observeAsState()
        // The let block runs even when the data is null; the check inside it means nothing is
        // drawn until jsonData holds non-null data.
        jsonData.value?.data.let {
            if (it != null) {
                // Logs the whole data object at error level each time this branch recomposes with
                // data.
                PJDLog.e("${jsonData.value?.data}")
                if (!it.published.isNullOrEmpty()) {
                    // An empty or null published list draws nothing at all, not even the refresh
                    // container. Pulling calls fetchDataFromServer again. Swiping stays disabled
                    // unless clientInfo is set and enablePullToRefresh is true.
                    SwipeRefresh(
                        state = rememberSwipeRefreshState(isRefreshing.value),
                        onRefresh = { mViewModel.fetchDataFromServer() },
                        swipeEnabled = (mViewModel.clientInfo.value?.enablePullToRefresh ?: false),
                        content = {
                            val clientViewTheme = ClientViewTheme()
                            LazyColumn(
                                modifier = clientViewTheme.parentViewModifier
                            ) {
                                // Null entries in published produce no row, so the row count can
                                // be smaller than the list size.
                                items(it.published) { item ->
                                    if (item != null) {
                                        Row(
                                            modifier = ITEM_MODIFIER,
                                            horizontalArrangement = Arrangement.Start,
                                            verticalAlignment = Alignment.Top
                                        ) {
                                            // Use the ItemText composable function to display the item
                                            ItemText(item)
                                        }
                                    }
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    fun init(clientInfo: ClientInfo,
             onFailureListener: (statusCode: Int, errorMsg: String) -> Unit,
             dataFetchingCompleteListener: (() -> Unit),
             onItemClickListener: (item: Published?) -> Unit

    ) {
        // The callbacks are registered before any fetch or render starts, and a later init call
        // registers a new set.
        PJDListeners.initCallbacks(onFailureListener, dataFetchingCompleteListener, onItemClickListener)

        if(::mViewModel.isInitialized.not()){
            mViewModel = JsonViewModel()
        }

        // Client info is stored first, then the server fetch starts; a repeated call triggers
        // another fetch on the same view model.
        mViewModel.let {
            it.updateClientInfo(clientInfo = clientInfo)
            it.fetchDataFromServer()
        }
    }

    fun init(json: String,
             clientInfo: ClientInfo,
             onFailureListener: (statusCode: Int, errorMsg: String) -> Unit,
             dataFetchingCompleteListener: (() -> Unit),
             onItemClickListener: (item: Published?) -> Unit
    ) {
        PJDListeners.initCallbacks(onFailureListener, dataFetchingCompleteListener, onItemClickListener)

        if(::mViewModel.isInitialized.not()){
            mViewModel = JsonViewModel()
        }

        mViewModel.let {
            // An empty string leaves the client info and the rendered data unchanged; only the
            // callbacks and the view model creation take effect.
            if (json.isNotEmpty()) {
                it.updateClientInfo(clientInfo = clientInfo)
                it.renderJsonData(json)
            }
        }
    }

    fun init(data: JsonApiResponseData,
             clientInfo: ClientInfo,
             onFailureListener: (statusCode: Int, errorMsg: String) -> Unit,
             dataFetchingCompleteListener: (() -> Unit),
             onItemClickListener: (item: Published?) -> Unit
    ) {
        PJDListeners.initCallbacks(onFailureListener, dataFetchingCompleteListener, onItemClickListener)

        if(::mViewModel.isInitialized.not()){
            mViewModel = JsonViewModel()
        }

        // Unlike the String overload, this path has no emptiness check, so the client info is
        // always updated and the data is always rendered.
        mViewModel.let {
                it.updateClientInfo(clientInfo = clientInfo)
                it.renderJsonData(data)
        }
    }

    fun init(data: JSONObject,
             clientInfo: ClientInfo,
             onFailureListener: (statusCode: Int, errorMsg: String) -> Unit,
             dataFetchingCompleteListener: (() -> Unit),
             onItemClickListener: (item: Published?) -> Unit
    ) {
        PJDListeners.initCallbacks(onFailureListener, dataFetchingCompleteListener, onItemClickListener)


        if(::mViewModel.isInitialized.not()){
            mViewModel =JsonViewModel()
        }
        // Same order as the other overloads: the client info is stored before the JSONObject is
        // handed to renderJsonData.
        mViewModel.let {
            it.updateClientInfo(clientInfo = clientInfo)
            it.renderJsonData(data)
        }
    }
}
