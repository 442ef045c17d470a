/*
 * Adds a switch that turns off swipe paging. While it is disabled, both touch hooks return false
 * without passing the event to ViewPager, so drags neither start nor move a page.
 */
package com.zalverix.mavs.Util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPager : ViewPager {
    private var disable: Boolean = false
    /**
     * A null context throws NullPointerException at the !! check.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {

        return !disable && super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        return !disable && super.onTouchEvent(event)
    }

    fun disableScroll(disable: Boolean) {
        this.disable = disable
    }
}
