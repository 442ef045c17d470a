/*
 * A VideoView whose measured size follows the parent's measure specs instead of the video's own
 * proportions.
 */
package com.zalverix.mavs.highlightsfilter.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView that takes the full size its parent measures for it
 */

public class FullScreenVideoView extends VideoView {
    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This runs after super.onMeasure, so it replaces the size VideoView picked from the
        // video's dimensions with the values the parent passed in.
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }
}
