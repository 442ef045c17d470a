/*
 * Shows one list of player stats as a three-column grid, or a no-stats message when there is no
 * list, and passes a tapped cell's ranks and games played up to the hosting activity. The list is
 * pushed in through onDataReceieved. onCreateView then builds the grid from whatever list is held
 * at that moment, so a list must arrive before the view is created to appear in the grid.
 */
package com.zalverix.mavs.activities.playerprofile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.mavs.R;
import com.zalverix.mavs.activities.playerprofile.PlayerProfileActivity;
import com.zalverix.mavs.activities.playerprofile.adapter.GridRecyclerAdapter;
import com.zalverix.mavs.activities.playerprofile.interfaces.IOnGridItemSelected;
import com.zalverix.mavs.activities.playerprofile.models.PlayerStatsModel;

import java.util.ArrayList;

public class GenericStatsTabFragment extends Fragment implements IOnGridItemSelected {
    /**
     * Null until onDataReceieved runs; a null list at view creation shows the message instead of a
     * grid.
     */
    ArrayList<PlayerStatsModel> dataList;
    RecyclerView recyclerView;
    TextView tvNoStatsAvailable;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.component_player_stats, container, false);
        // init must run first because generateDataList reads both view fields it sets.
        init(view);
        generateDataList(view);
        return view;
    }

    private void generateDataList(View view) {
        if (dataList != null) {
            GridRecyclerAdapter adapter = new GridRecyclerAdapter(view.getContext(), dataList,this);
            // The grid gets three columns.
            recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 3));
            recyclerView.setAdapter(adapter);
        } else {
            tvNoStatsAvailable.setVisibility(View.VISIBLE);
        }
    }

    private void init(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        tvNoStatsAvailable = view.findViewById(R.id.tvNoStatsAvailable);
    }

    public void onDataReceieved(ArrayList<PlayerStatsModel> dataList) {
        this.dataList = dataList;
        // The view check skips this while the view does not exist yet. Only an empty list received
        // after the view exists reveals the message here.
        if (tvNoStatsAvailable != null && dataList != null) {
            if (dataList.size() < 1) {
                tvNoStatsAvailable.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requires the host to be PlayerProfileActivity and the fragment to be attached; otherwise the
     * cast or the null activity throws.
     */
    @Override
    public void onGridItemSelected(String rankInTeam, String rankInNBA, String gamesPlayed) {
        ((PlayerProfileActivity) getActivity()).onRanksDataLoaded(rankInTeam,rankInNBA,gamesPlayed);
    }
}
