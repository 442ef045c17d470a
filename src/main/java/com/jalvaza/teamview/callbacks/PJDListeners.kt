/*
 * Keeps three host callbacks in one singleton and forwards failure, fetch-complete and item-tap
 * events to them. Taps are gated by a volatile flag that a coroutine on the IO dispatcher resets
 * after one second. Until initCallbacks runs, every forward does nothing.
 */
package com.jalvaza.teamview.callbacks

import com.jalvaza.teamview.data.json.Published
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object PJDListeners {
    //callbacks
    private var onFailureListener: ((errorCode: Int, errorMessage: String) -> kotlin.Unit)? = null
    private var dataFetchingCompleteListener : (() -> Unit)? = null
    private var onItemClickListener: ((data:Published?)->kotlin.Unit)? = null
    /**
     * Volatile because the reset is written from an IO-dispatcher thread while taps read it from
     * another thread.
     */
    @Volatile
    private var shouldProceed :Boolean = true
    internal fun onFailure(errorCode:Int, errorMessage:String) {
        onFailureListener?.invoke(errorCode, errorMessage)
    }
    internal fun dataFetchingComplete(){
        dataFetchingCompleteListener?.invoke()
    }
    // Debounces taps: only one tap is delivered per second.
    internal fun onItemTap(data: Published?){
        // Taps that arrive before initCallbacks are dropped without clearing the flag, so they
        // start no cooldown.
        if (onItemClickListener!=null){
            if (shouldProceed ){
                shouldProceed = false
                // Launched only for a delivered tap; it schedules the reset one second
                // later.
                GlobalScope.launch(Dispatchers.IO) {
                    delay(1000)
                    shouldProceed = true
                }
                // The reset coroutine is launched before this call, so the cooldown still ends
                // even if the listener throws.
                onItemClickListener?.invoke(data)
            }
        }
    }

    /**
     * Each call replaces all three listeners, and later events go to the newest set.
     */
    internal fun initCallbacks(
        onFailureListener: ((errorCode: Int, errorMessage: String) -> kotlin.Unit),
        dataFetchingCompleteListener : (() -> Unit),
        onItemClickListener: ((data: Published?) -> kotlin.Unit)
    ){
        PJDListeners.onFailureListener = onFailureListener
        PJDListeners.dataFetchingCompleteListener = dataFetchingCompleteListener
        PJDListeners.onItemClickListener = onItemClickListener
    }
}
