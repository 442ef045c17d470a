/*
 * Forwards each scroll position change to one registered listener, passing itself and the new and
 * old horizontal and vertical offsets.
 */
package com.zalverix.mavs.Util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.zalverix.mavs.interfaces.ScrollViewListener;

/**
 * A ScrollView that tells its listener of every scroll.
 */
public class ObservableScrollView extends ScrollView {

    /**
     * Only one listener is held; setting another replaces it, and null stops the callbacks.
     */
    private ScrollViewListener scrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The ScrollView's own handling runs before the listener hears of the change.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
