/*
 * Division counterpart of ConferenceStandingsFragment. It attaches an externally supplied adapter
 * to a ListView with the conference flag cleared. A pull-to-refresh gesture empties that adapter
 * and asks the host TeamStandingsActivity to reload the standings, handing over the refresh
 * container.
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

public class DivisionStandingsFragment extends Fragment {

    /**
     * Assigned from outside; it must be set before onCreateView, since that is the only place it
     * is attached.
     */
    public TeamStandingsAdapter divisionStandingsAdapter;
    private SwipeRefreshLayout swipeContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_division_standings, container, false);

        ListView listView = rootView.findViewById(R.id.divisionStandingsList);
        // false selects division rendering in the shared adapter type.
        if (divisionStandingsAdapter != null) {
            divisionStandingsAdapter.isConferenceType = false;
        }
        listView.setAdapter(divisionStandingsAdapter);

        swipeContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeContainer);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The adapter is emptied first; the host is reached via getActivity here, and the
                // cast fails unless it is a TeamStandingsActivity.
                divisionStandingsAdapter.clear();
                Log.i("Divison", "onswiperefresh: ft execute ");
                ((TeamStandingsActivity) getActivity()).refreshStandings(swipeContainer);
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
