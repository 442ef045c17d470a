package com.zalverix.mavs.Util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Sizes for images shown across the full screen width.
 */
public class ImageCalculationUtils {

    /**
     * The height in dp of an image of this pixel size when shown at the screen's width with its
     * aspect ratio kept. Example: a 1000 x 500 image on a 360 dp wide screen gives 180.
     */
    public static float getImageViewHeight(int imageWidth, int imageHeight) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        float screenWidthDp = metrics.widthPixels / metrics.density;
        return screenWidthDp * imageHeight / imageWidth;
    }
}
