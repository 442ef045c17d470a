/*
 * ListView subclass whose constructors only delegate. It changes measurement so the list takes the
 * full height of all its rows instead of scrolling inside itself.
 */
package com.zalverix.mavs.Util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CustomListView extends ListView {
    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * MeasureSpec keeps the mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
     * size that fits the remaining 30.
     */
    @Override
    protected void onMeasure(int widthspec,int heightspec)
    {
        // Measure at the largest possible height so every item is laid out (no internal scrolling)
        heightspec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthspec, heightspec);
    }
}
