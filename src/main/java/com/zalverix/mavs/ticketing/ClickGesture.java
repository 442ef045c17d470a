/*
 * Recognises a tap from raw touch events and notifies listeners. ACTION_DOWN records the time and
 * point; on ACTION_UP the touch counts as a tap only if it ended within 500 ms and less than 20
 * pixels from where it began. Every listener is then called in the order added, with the up
 * position.
 */
package com.zalverix.mavs.ticketing;

import android.util.Log;
import android.view.MotionEvent;

import com.google.maps.android.geometry.Point;
import com.zalverix.mavs.ticketing.events.IClickEvent;

import java.util.ArrayList;
import java.util.Calendar;

public class ClickGesture {

    ArrayList<IClickEvent> clickListeners =new ArrayList<IClickEvent>();
    Point initialPt;
    public void addListener(IClickEvent listener)
    {
        clickListeners.add(listener);
    }

    public ClickGesture()
    {

    }

    private void dispatchTheEvent(float x ,float y)
    {
        for(int i=0;i<clickListeners.size();i++)
        {
            // The first argument is always 0 and the sender is this gesture.
            clickListeners.get(i).OnClickEvent(0,this,x, y);
        }
    }

    private final int MAX_CLICK_DURATION = 500;
    private long startClickTime;

    public void onTouch(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                startClickTime = Calendar.getInstance().getTimeInMillis();
                initialPt = new Point(motionEvent.getX(), motionEvent.getY());
                break;
            }

        }

        if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
            long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;

            if(clickDuration <= MAX_CLICK_DURATION) {
                // Example: down at (100,100), up at (112,109) gives sqrt(144+81) = 15, under 20,
                // so it dispatches; up at (120,100) gives exactly 20 and does not.
                double distance =  Math.sqrt((motionEvent.getX() - initialPt.x)*(motionEvent.getX() - initialPt.x) + (motionEvent.getY() - initialPt.y)*(motionEvent.getY() - initialPt.y));
                Log.w("distance",Double.toString(distance));
                if(distance < 20)
                dispatchTheEvent(motionEvent.getX(),motionEvent.getY());
            }
        }
    }
}
