/*
 * Shows standings in a ListView inside a pull-to-refresh container, using an adapter handed in
 * through a public field. onCreateView flags that adapter as conference-type and attaches it. A
 * swipe empties the adapter and asks the host TeamStandingsActivity to reload, passing the
 * container along.
 */
package com.zalverix.mavs.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalverix.mavs.R;
import com.zalverix.mavs.TeamStandingsActivity;
import com.zalverix.mavs.TeamStandingsAdapter;

public class ConferenceStandingsFragment extends Fragment {

    /**
     * Must be assigned before onCreateView; if it is still null there, the list is given no
     * adapter.
     */
    public TeamStandingsAdapter confStandingsAdapter;
    private SwipeRefreshLayout swipeContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_conference_standings, container, false);

        ListView listView = rootView.findViewById(R.id.conferenceStandingsList);

        // DivisionStandingsFragment sets the same flag to false, so one adapter type renders both
        // views.
        if (confStandingsAdapter != null) {
            confStandingsAdapter.isConferenceType = true;
        }
          listView.setAdapter(confStandingsAdapter);


        swipeContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeContainer);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.i("Conference", "onswiperefresh: ft execute ");
                // Cleared before reloading; the cast on the next call requires the hosting context
                // to be a TeamStandingsActivity.
                confStandingsAdapter.clear();

                ((TeamStandingsActivity) getContext()).refreshStandings(swipeContainer);

            }
        });

        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_dark,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
