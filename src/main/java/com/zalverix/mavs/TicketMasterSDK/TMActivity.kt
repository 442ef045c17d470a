package com.zalverix.mavs.TicketMasterSDK

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zalverix.mavs.R

/**
 * Ticket account screen: hosts the ticket-account SDK's own sign-in and tickets views. The extra
 * "activityName" says which screen opened it.
 */
class TMActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tm)
    }
}
