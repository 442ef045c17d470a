/*
 * Shows the ticket events as a list in an overlay panel and switches the cart's current event when
 * a different row is tapped. A tap passes the chosen event to TXCartModel.onEventSelected together
 * with this fragment and its gameChanged method, found by reflection. gameChanged then reads the
 * event at the stored currentIndex, notifies each registered IGameChangeEvent listener and
 * refreshes the list. Both the list rows and the tapped event come from HomeActivityV2's ticket
 * event list, so a row position is also the index into that list.
 */
package com.zalverix.mavs.ticketing.activities.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.MavsDateUtils;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.ticketing.adapters.CalendarAdapter;
import com.zalverix.mavs.ticketing.events.IGameChangeEvent;
import com.zalverix.mavs.ticketing.models.TXCartModel;
import com.zalverix.mavs.ticketing.models.dataobjects.TXEventObject;

import java.util.ArrayList;
import java.util.Date;

public class CalendarFragment extends PanelOverlayFragment implements AdapterView.OnItemClickListener {

    ListView lv;
    Date currentDate = new Date();
    MavsDateUtils mavsDateUtils;
    CalendarAdapter adapter;
    ArrayList<TXEventObject> data;

    private ArrayList<IGameChangeEvent> listenersList = new ArrayList<>();
    TXCartModel cartDataContainer = TXCartModel.getInstance();
    /**
     * Position of the last tapped row; gameChanged takes no argument and reads the selected event
     * through this.
     */
    int currentIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_calendar, container, false);
        // The panel starts hidden; the close button below hides it again through show(false).
        view.setVisibility(View.INVISIBLE);
        mavsDateUtils = new MavsDateUtils();
        ImageView btn = (ImageView)view.findViewById(R.id.closeBtn);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(false);
            }
        });

        lv = (ListView)view.findViewById(R.id.listView);
        // The adapter gets this same list reference, so its rows follow the ticket's event list.
        data = HomeActivityV2.Companion.getTicket().getEventObjects();

        adapter = new CalendarAdapter(view.getContext(), data);

        lv.setAdapter(adapter);
        lv.setItemsCanFocus(true);
        lv.setOnItemClickListener(this);

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {


        // Tapping the row of the event that is already current does nothing; the list position is
        // compared with the event object's own index field.
        if(index != cartDataContainer.getCurrentEventObject().index){
            currentIndex = index;
            TXEventObject eventObject = HomeActivityV2.Companion.getTicket().getEventObjects().get(index);

            // If gameChanged is renamed or given parameters, getDeclaredMethod throws
            // NoSuchMethodException, which is only printed here, so a tap then changes nothing.
            try {
                // gameChanged is looked up by name and invoked once the event has been loaded
                cartDataContainer.onEventSelected(eventObject, getActivity(), this, this.getClass().getDeclaredMethod("gameChanged"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void addLoadingListener(IGameChangeEvent listener) {
        this.listenersList.add(listener);
    }

    public void gameChanged() {
        TXEventObject eventObject = HomeActivityV2.Companion.getTicket().getEventObjects().get(currentIndex);

        // Listeners are called in the order they were added; one added twice is notified twice.
        for(int i = 0; i < listenersList.size(); i++) {
            listenersList.get(i).onGameChanged(eventObject);
        }


        // Redraws the rows so the new selection shows.
        adapter.notifyDataSetChanged();
    }

    /**
     * Delegates the highlighted row to the adapter, which exists only after onCreateView has run.
     */
    public void setSelectedIndex(int index) {
        adapter.setSelectedIndex(index);
    }

    //method to launch a Dialer activity with the contact number
    private void launchDialerActivity() {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        Intent intentPhone = new Intent(Intent.ACTION_DIAL);
        intentPhone.setData(Uri.parse("tel:" + getString(R.string.mavs_contact_number_dial)));
        startActivity(intentPhone);
    }

}
