/*
 * Base fragment for a panel that is shown or hidden, telling an optional listener each time along
 * with screenPercent, its share of the screen (a third by default). A subclass must set view
 * before show is called.
 */
package com.zalverix.mavs.ticketing.activities.fragments;

import android.app.Fragment;
import android.view.View;

import com.zalverix.mavs.ticketing.events.IVisibilityEvent;

public class PanelOverlayFragment extends Fragment
{
    protected float screenPercent = 0.33F;
    protected IVisibilityEvent listener;
    public View view;

    public float getScreenPercent()
    {
        return this.screenPercent;
    }

    public void setListener(IVisibilityEvent listener)
    {
        this.listener = listener;
    }

    public void show(boolean show)
    {
        this.view.setVisibility(show ? View.VISIBLE : View.GONE);
        if (this.listener != null) {
            this.listener.onVisibilityChanged(this, show, this.screenPercent);
        }
    }

    public void update()
    {

    }
}
