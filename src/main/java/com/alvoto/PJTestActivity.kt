/*
 * An activity that drives the analytics SDK in a fixed order: it initializes the SDK with the
 * project ID and a host string resource, reports two events with an end-time call between them,
 * and then sets a current user. It registers itself as the OnPJDUserLoggedIn listener, so the
 * transaction is reported only from onSuccessfulLogin. A failed login only writes a debug log
 * line.
 */
package com.alvoto

import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.alvoto.analytics.PJDException
import com.alvoto.analytics.PJDSDK
import com.alvoto.analytics.R
import com.alvoto.analytics.constants.PJDEvent
import com.alvoto.analytics.constants.TransactionType
import com.alvoto.analytics.interfaces.OnPJDUserLoggedIn
import com.alvoto.analytics.models.pjusersmodel.PJDSDKUser
import com.alvoto.analytics.models.transactions.PJDTransactions
import com.alvoto.analytics.models.transactions.Product

import java.util.ArrayList

class PJTestActivity : AppCompatActivity(), OnPJDUserLoggedIn {

    /**
     * Joined from three literals and passed unchanged to PJDSDK.initialize as the project
     * argument.
     */
    var projectID = "dev-U2FsdGVkX18jZeXsVa5o8X1w4jQEGZfbuY5YVXhizv6nEg" +
            "+YxJ7K2+tnf1rDgHWSC1T+iCdiwUlBiY3jfvtAizMsFZr3YAJDv8xRf0XX7AXgJad9mLYogD1AcZ1Dc06bgBtq7XDg0tjE+bblb8/7PQuTJMztEFk" +
            "DL6iTVhL3SnB5005OrQDimdi/WiacnXZNGqchglsZNvowz/bOPAw1h5pvxyb2ut+Mj+6wcGwGNMY="


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pjdsdk)
        // Runs before every other SDK call in this activity, including the user login that leads
        // to the transaction report.
        PJDSDK.initialize(this, projectID, getString(R.string.host))

        PJDSDK.reportEvent(this, PJDEvent.WATCHED, inView = "WatchingVIdeo")
        // Sits between the WATCHED and VIEWED reports, so the call order of these three lines is
        // part of what gets reported.
        PJDSDK.reportEndTime()
        PJDSDK.reportEvent(this, PJDEvent.VIEWED, inView = "VIEWED")
        reportUser()
    }

    override fun onLoginFailure() {
        Log.d("PJDLOGGIN", "FAILURE")
    }

    @Throws(PJDException::class)
    override fun onSuccessfulLogin() {
        // The transaction comes before the success log, so if reportTransaction throws
        // PJDException the log line is never written.
        reportTransaction()
        Log.d("PJDLOGGIN", "SUCCESS")
    }

    @Throws(PJDException::class)
    fun reportTransaction() {
        // Builds one order holding a single product; all field values are fixed test literals.
        val transactions = PJDTransactions()
        val list = ArrayList<Product>()
        val product = Product()
        product.currencyCode = "USD"
        product.description = "Android Test Data"
        product.name = "Test Product"
        list.add(product)

        transactions.products = list
        transactions.orderId = "0011"
        transactions.subtotal = 2211
        transactions.tax = 44
        transactions.total = 11121
        transactions.userId = "test.user@domain.example"
        PJDSDK.reportEvent(this, TransactionType.TICKET, transactions)

    }

    fun reportUser() {
        val user = PJDSDKUser()
        user.id = "ID0009"
        user.email = "test.user1@domain.example"
        user.first_name = "FirstName"
        user.last_name = "LastName"

        // The activity is passed twice, as the context and as the login listener, which routes the
        // result to onSuccessfulLogin or onLoginFailure.
        PJDSDK.setCurrentUser(this, user, this)
    }
}
