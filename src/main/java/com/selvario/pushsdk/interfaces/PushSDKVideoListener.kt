/*
 * Callbacks for pausing and playing video; both must be implemented.
 */
package com.selvario.pushsdk.interfaces

interface PushSDKVideoListener {
    fun onVideoPause()
    fun onVideoPlay()
}
