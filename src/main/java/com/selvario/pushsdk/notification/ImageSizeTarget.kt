/*
 * Receives bitmaps that Glide loads into this SimpleTarget and, once one is ready, reduces its
 * allocation byte count to whole megabytes by integer division.
 */
package com.selvario.pushsdk.notification

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ImageSizeTarget : SimpleTarget<Bitmap?>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
        val image = resource.allocationByteCount / 1024 / 1024
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }

}
