/*
 * Supplies a ViewPager with one page per event in the list, capped at three, each inflated from
 * team_event_homescreen and filled with the event's day, date and time. Call setData with a list
 * before the pager builds pages. Each page's top image is tappable. A tap is forwarded to the
 * registered IClickEvent with that page's event and then reported to TixAnalytics, but only while
 * MavsNetworkConnection reports a connection and a listener is set.
 */
package com.zalverix.mavs.ticketing.adapters;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.MavsNetworkConnection;
import com.zalverix.mavs.ticketing.events.IClickEvent;
import com.zalverix.mavs.ticketing.models.dataobjects.TXEventObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class TicketMainScreenPagerAdapter extends PagerAdapter {


    private Context mContext;
    IClickEvent clickListener;

    DateFormat dateFormat = new SimpleDateFormat("yyyy-dd-MM", Locale.US);
    /**
     * Starts empty, so getCount returns 0 until setData runs. setData stores the caller's list
     * itself, not a copy, so getCount and the click handlers read whatever that list holds at the
     * time.
     */
    ArrayList<TXEventObject> eventsList = new ArrayList<>();
    /**
     * Overwritten by every instantiateItem call, so it holds the last page built rather than the
     * visible one. For that reason the click handler looks the event up again by position.
     */
    TXEventObject currentEvent;

    String awayImageURL;
    String currentImageURL;



    public TicketMainScreenPagerAdapter(Context context) {
        mContext = context;
    }

    public void setClickListener(IClickEvent listen) {
        clickListener = listen;
    }

    public void setData(ArrayList<TXEventObject> data) {
        eventsList = data;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.team_event_homescreen, container, false);


        currentEvent = eventsList.get(position);

        ImageView imageViewHome = layout.findViewById(R.id.homeTeam);
        ImageView imageViewAway = layout.findViewById(R.id.awayTeam);

        TextView dayText = layout.findViewById(R.id.dayTxt);
        TextView dateText = layout.findViewById(R.id.dateTxt);
        TextView timeText = layout.findViewById(R.id.timeTxt);

        Log.w("ImagesLoader", currentEvent.oppLogoUrl);

        // Only the first two whitespace-separated words of the day are shown, so "one two three"
        // displays as "ONE TWO". A day with fewer than two words throws
        // ArrayIndexOutOfBoundsException.
        String[] parts = currentEvent.day.split("\\s+");
        String dayTxt = parts[0] + ' ' + parts[1];

        dayText.setText(dayTxt.toUpperCase());
        dateText.setText(currentEvent.date.toUpperCase());
        // The time is shown as given with a fixed " CT" suffix; no time-zone conversion is done.
        timeText.setText(currentEvent.time + " CT");
        // ViewPager requires instantiateItem to add the page to the container itself. The returned
        // layout is the key object that isViewFromObject and destroyItem later receive.
        container.addView(layout);


        ImageView buyButton = layout.findViewById(R.id.imageViewTop);

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing happens when offline or when no listener is set. The analytics tap is
                // reported only after the listener call, labelled with the GAME_ string plus the
                // event id and the home-view string.
                if (MavsNetworkConnection.checkConnection(mContext)) {
                    if (clickListener != null) {
                        // position is captured when the page is built, but eventsList is read at
                        // tap time. If setData has swapped the list, the handler gets whatever now
                        // sits at that index. The id and coordinates are always sent as 0.
                        clickListener.OnClickEvent(0, eventsList.get(position), 0, 0);
                        TixAnalytics.sharedInstance().reportTapEvent(mContext.getResources().getString(R.string.GAME_) + eventsList.get(position).id,
                                mContext.getResources().getString(R.string.ANALYTICS_VIEW_HOME));
                    }
                }
            }
        });

        return layout;

    }

    @Override
    public int getCount() {

        // Shows at most the first three events: 2 events give 2 pages, 5 events give 3.
        if(eventsList.size() <= 3){
            return eventsList.size();
        } else {
            return 3;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the inflated layout roots. The cast requires the team_event_homescreen root to
        // be a ConstraintLayout, otherwise a ClassCastException is thrown.
        return view == ((ConstraintLayout) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ConstraintLayout) object);
    }



}
