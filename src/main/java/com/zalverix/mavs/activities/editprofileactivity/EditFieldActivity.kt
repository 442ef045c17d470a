package com.zalverix.mavs.activities.editprofileactivity

import androidx.appcompat.app.AppCompatActivity

/**
 * The one-field edit screen EditProfileActivity opens for gender and phone (bundle "resultCode").
 * Written from its caller, which uses no member of it: it shows nothing and returns no "DATA" extra.
 */
class EditFieldActivity : AppCompatActivity()
