/*
 * Screen that shows the activity_qkit layout and, on creation, stores the FirebaseAuth instance
 * and reads its current user.
 */
package com.zalverix.mavs.qkit

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.zalverix.mavs.R

class QKitActivityKotlin : AppCompatActivity() {

    private var TAG = "QKIT_"
    /**
     * lateinit: assigned in onCreate, and reading it before then throws.
     */
    private lateinit var auth: FirebaseAuth;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qkit)


        auth = FirebaseAuth.getInstance()
        auth.currentUser



    }

}
