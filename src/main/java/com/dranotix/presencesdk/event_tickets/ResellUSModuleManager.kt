/*
 * Lets the user pick one resale-eligible order for an event and opens that order's sell page in a
 * web view with a cookie. invoke filters the orders, shows the selection dialog and registers a
 * listener. Picking an order builds the sell URL on the US or Canada domain and passes it to
 * TransferSellOrdersWebView.
 */
package com.dranotix.presencesdk.event_tickets

import android.content.Context

import androidx.fragment.app.FragmentManager

import com.dranotix.presencesdk.login.ConfigManager

class ResellUSModuleManager(private val context: Context,
                            private val childFragmentManager: FragmentManager,
                            private val orderDataList: ArrayList<OrderData>,
                            private val configManager: ConfigManager,
                            private val locale: String,
                            private val eventId: String) {

    /**
     * Built once, on first use, from the locale given at construction.
     */
    private val mobileParameters by lazy {
        "?f_app=true" +
                "&consent_categories=all" +
                "&consent_vendors=all" +
                "&client_platform=android" +
                "&language=$locale"
    }

    fun invoke() {
        // The filtered result is copied into a new ArrayList, so the dialog gets its own list and
        // orderDataList is left as it was.
        val orderDialogView = SelectOrdersDialogView.newInstance(
                ArrayList(orderDataList.filterByResaleElegible())
        )
        orderDialogView.show(childFragmentManager, "SelectOrdersDialogView")
        orderDialogView.setListener(object : SelectOrdersDialogView.OrderSelectorListener {
            override fun select(orderData: OrderData) = processResellByOrderId(orderData)
        })
    }

    private fun processResellByOrderId(orderData: OrderData) {
        // If the order or its encoded id is null, nothing opens and no error is reported.
        orderData.order?.let { order ->
            order.encodedOrderId?.let { encodedOrderId ->
                val cookieAssociatedDomain = if (configManager.isCanada) ".tickets-ca.example" else ".tickets-us.example"
                val domain = "https://my$cookieAssociatedDomain"
                val path = "/order/$encodedOrderId"
                val urlToLoad = "$domain$path/sell$mobileParameters"
                TransferSellOrdersWebView.openWebWithCookie(context, cookieAssociatedDomain, urlToLoad, "SOTC", eventId)
            }
        }
    }
}
