package com.zalverix.mavs

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Coaches screen opened from the team view.
 */
class CoachesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coaches)
    }
}
