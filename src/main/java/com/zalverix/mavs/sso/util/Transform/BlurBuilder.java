/*
 * Produces a blurred, downscaled copy of a bitmap using the RenderScript blur intrinsic.
 */
package com.zalverix.mavs.sso.util.Transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBuilder {
    /**
     * Output is 40% of the input size per side: a 1000x500 image comes back 400x200, so callers
     * needing full size must scale it back up.
     */
    private static final float BITMAP_SCALE = 0.4f;
    private static final float BLUR_RADIUS = 6f;

    public static Bitmap blur(Context context, Bitmap image) {
        // Scale the image down so that blurring it is faster.
        int width = Math.round(image.getWidth() * BITMAP_SCALE);
        // Math.round keeps sizes near exact: 333 * 0.4 = 133.2 rounds to 133.
        int height = Math.round(image.getHeight() * BITMAP_SCALE);

        // Fill a bitmap with the scaled original bitmap.
        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
        // A bitmap of the same size that receives the blur result, while inputBitmap stays the
        // blur source.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        // Blur bitmaps within rendering script.
        RenderScript renderScript = RenderScript.create(context);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);
        theIntrinsic.setRadius(BLUR_RADIUS);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        // All four RenderScript objects are destroyed after the copy back, since outputBitmap
        // already holds the result.
        renderScript.destroy();

        return outputBitmap;
    }
}
