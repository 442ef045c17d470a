/*
 * Checks that PJDSDK.reportEvent with a TransactionType posts the order to /transactions at once,
 * with the type in lower case and the total and products as given. It also checks that an order
 * whose total is null throws PJDException and posts nothing.
 */
package com.alvoto.analytics

import android.app.Application
import com.alvoto.analytics.constants.TransactionType
import com.alvoto.analytics.models.transactions.PJDTransactions
import com.alvoto.analytics.models.transactions.Product
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PJDSDKTransactionTest : PjdTestBase() {

    /**
     * A one-product order with subtotal 100 and tax 8; the total is a parameter so tests pass 108,
     * the sum, or null.
     */
    private fun order(total: Int?) = PJDTransactions().apply {
        products = arrayListOf(Product().apply { name = "Jersey"; currencyCode = "USD" })
        orderId = "0042"; subtotal = 100; tax = 8; this.total = total; userId = "U7"
    }

    @Test
    fun transactionIsPostedAtOnce() {
        startSdk()
        PJDSDK.reportEvent(app, TransactionType.MERCHANDISE, order(108))
        waitFor("transaction posted") { server.hits("POST", "/transactions").isNotEmpty() }

        val sent = JSONObject(server.hits("POST", "/transactions").single().body)
        assertEquals("merchandise", sent.getString("type"))
        assertEquals(108, sent.getInt("total"))
        assertEquals("Jersey", sent.getJSONArray("products").getJSONObject(0).getString("name"))
    }

    @Test
    fun transactionWithoutTotalIsRefused() {
        startSdk()
        // The refusal is thrown synchronously from reportEvent, before any request.
        assertThrows(PJDException::class.java) { PJDSDK.reportEvent(app, TransactionType.TICKET, order(null)) }
        assertTrue(server.hits("POST", "/transactions").isEmpty())
    }
}
