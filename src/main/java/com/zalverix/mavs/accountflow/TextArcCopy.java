package com.zalverix.mavs.accountflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Text drawn along a circle arc, like a name printed over a shirt's back number. The text is
 * centred on the centre angle (degrees, clockwise from 3 o'clock; -90 is the top).
 */
public class TextArcCopy extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF oval = new RectF();
    private CharSequence text = "";
    private int centerAngle = -90;

    public TextArcCopy(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    public TextArcCopy(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * The text size in pixels.
     */
    public int getTextSize() {
        return (int) paint.getTextSize();
    }

    public void setTextSize(int size) {
        paint.setTextSize(size);
        invalidate();
    }

    /**
     * The text is drawn at once; the second argument is accepted for the callers' sake only.
     */
    public void setCenterAngle(int angle, boolean isFirstTime) {
        this.centerAngle = angle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String label = text.toString();
        if (label.isEmpty()) {
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f - paint.getTextSize();
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = (float) Math.toDegrees(paint.measureText(label) / radius);
        path.reset();
        path.addArc(oval, centerAngle - sweep / 2f, sweep);
        canvas.drawTextOnPath(label, path, 0, 0, paint);
    }
}
