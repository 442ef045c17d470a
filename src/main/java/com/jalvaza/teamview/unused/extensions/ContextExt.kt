package com.jalvaza.teamview.unused.extensions

import android.content.Context
import android.widget.Toast

// show a short-length toast
fun Context.toast(message: String?) =
    Toast.makeText(this, message ?: "Oops something went wrong!", Toast.LENGTH_SHORT).show()
