/*
 * Shows ticket sections in a ListView and tells a listener which row was tapped, while the host
 * can also highlight and scroll to a row itself. onCreateView inflates the layout and looks up the
 * child panel fragment. setData must come after it, since it builds the adapter from the view's
 * context and attaches it to the list. The adapter shows the highlighted row, and both the tap
 * handler and setSelectedIndex update it.
 */
package com.zalverix.mavs.ticketing.activities.fragments;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalverix.mavs.R;
import com.zalverix.mavs.ticketing.adapters.SectionsListAdapter;
import com.zalverix.mavs.ticketing.events.IClickEvent;
import com.zalverix.mavs.ticketing.models.TXSectionData;
import com.zalverix.mavs.ticketing.models.dataobjects.TXSectionsListDO;

import java.util.ArrayList;
import java.util.TreeMap;


public class SectionsListFragment extends Fragment implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener
{
    private TicketPanelFragment panel;

    private SectionsListAdapter adapter;

    private int selectedIndex;
    public View view;
    TreeMap<String, TXSectionData> sectionsData;
    ListView lv;
    ArrayList<TXSectionsListDO> data;

    public IClickEvent listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.view = inflater.inflate(R.layout.arena_map_sections_list, container, false);

        this.panel = (TicketPanelFragment)this.getChildFragmentManager().findFragmentById(R.id.panel);

        this.lv = (ListView)this.view.findViewById(R.id.listView);

        return this.view;
    }

    public TicketPanelFragment getPanel() { return this.panel; }

    public void setData(ArrayList<TXSectionsListDO> data)
    {
        this.data = data;
        // Replaces any earlier adapter; data is kept so onItemClick can read the tapped row's id.
        this.adapter = new SectionsListAdapter(this.view.getContext(), data);

        this.lv.setAdapter(this.adapter);

        this.lv.setItemsCanFocus(true);
        this.lv.setOnItemClickListener(this);
    }

    public ArrayList<TXSectionsListDO> getData()
    {
        return this.data;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The tap is reported before the listener check, so it is logged even with no listener.
        // The event name is the string resource followed by the section's id.
        TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_SECTIONLIST_) + this.data.get(position).id,
                getResources().getString(R.string.ANALYTICS_VIEW_TIX_SEATS));

        // With no listener the row is not highlighted either. The listener gets the position, this
        // fragment and two zeros.
        if(this.listener != null)
        {
            this.adapter.setSelectedIndex(position);
            this.listener.OnClickEvent(position, this, 0, 0);
        }
    }

    public void setSelectedIndex(int index)
    {
        // selectedIndex changes only here, not on taps, so getSelectedIndex returns the last index
        // the host set.
        this.selectedIndex = index;
        this.adapter.setSelectedIndex(index);
        // Scrolls the row to the top of the list with no offset, over 50 ms.
        this.lv.smoothScrollToPositionFromTop(index, 0, 50);
    }

    public int getSelectedIndex() { return this.selectedIndex; }

    @Override
    public void onItemSelected(AdapterView<?> adapter, View v, int position, long id)
    {
        // Only logs the position; nothing else reacts to a selection.
        Log.i("onItemClick", "onItemClick " + Integer.toString(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapter) { }
}
