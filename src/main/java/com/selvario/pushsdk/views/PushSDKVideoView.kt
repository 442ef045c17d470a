/*
 * Notifies a PushSDKVideoListener after the VideoView's own start and pause have run.
 * setPushSDKVideoListener must be called before either method, otherwise the lateinit listener
 * throws UninitializedPropertyAccessException.
 */
package com.selvario.pushsdk.views

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView
import com.selvario.pushsdk.interfaces.PushSDKVideoListener

class PushSDKVideoView : VideoView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    private lateinit var pushSDKVideoListener: PushSDKVideoListener

    fun setPushSDKVideoListener(listener: PushSDKVideoListener) {
        pushSDKVideoListener = listener
    }

    override fun pause() {
        super.pause()
        pushSDKVideoListener.onVideoPause()
    }

    override fun start() {
        super.start()
        pushSDKVideoListener.onVideoPlay()
    }
}
