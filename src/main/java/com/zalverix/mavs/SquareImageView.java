/*
 * Forces an ImageView to measure as a square whose side equals the width it is given. The three
 * constructors only forward to ImageView, so it can be created from code or from XML with
 * attributes and a style.
 */
package com.zalverix.mavs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class SquareImageView extends ImageView {

    public SquareImageView(Context context){
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attr){
        super(context,attr);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defaultstyle){
        super(context,attrs,defaultstyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so getMeasuredWidth holds the width from the width spec; the height the
        // spec allowed is then replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Make the view square using the measured width
        setMeasuredDimension(getMeasuredWidth(),getMeasuredWidth());
    }
}
