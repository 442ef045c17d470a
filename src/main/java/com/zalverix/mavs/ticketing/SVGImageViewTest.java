/*
 * ImageView that draws two marker circles over its image: a red one placed by setPosition and a
 * green one placed by setPosition2. setPosition must run first, since setPosition2 returns early
 * until a canvas has been stored and converts its input with the scale and origin that setPosition
 * saved.
 */
package com.zalverix.mavs.ticketing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGImageViewTest extends ImageView {

    float mScale2;
    float mScale;
    float mOriginalX;
    float mOriginalY;
    Paint paint = new Paint();
    float posX,posY;
    float posX2,posY2;
    public SVGImageViewTest(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    Canvas mCanvas;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.RED);
        // The red radius grows with the stored scale; the green one stays 30.
        canvas.drawCircle(posX,posY, 30 * mScale, paint);

        paint.setColor(Color.GREEN);
        canvas.drawCircle(posX2,posY2, 30, paint);
    }

    public void setPosition2(float x , float y,float aScale)
    {
        if(mCanvas == null)return;

        float scale = mScale;
        // Example: x = 300, scale 2, origin x 50 gives posX2 = 300/2 - 50 = 100.
        posX2 = x/(scale) -mOriginalX;
        posY2 = y/(scale) -mOriginalY;
        invalidate();
    }

    public void setPosition(Canvas canvas,float originalX , float originalY,float scale)
    {
        canvas.getClipBounds();
        mOriginalX = originalX;
        mOriginalY = originalY;
        mCanvas = canvas;
        mScale = scale;

        posX =originalX + canvas.getWidth()/2;
        posY =originalY + canvas.getHeight()/2;
        invalidate();
    }
}
