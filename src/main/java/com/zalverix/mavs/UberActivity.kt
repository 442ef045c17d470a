package com.zalverix.mavs

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Ride request screen opened from the drop-off entrances.
 */
class UberActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_uber)
    }
}
