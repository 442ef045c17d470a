/*
 * Shows a list of leader rows in a fragment. A caller hands in the rows through onDataReceieved;
 * when the view is created, init looks up the views and generateDataList gives the stored list to
 * a new LeadersAdapter on a vertical LinearLayoutManager. The list is read only at view creation,
 * so onDataReceieved must run before onCreateView for the rows to appear.
 */
package com.zalverix.mavs.activities.leadersactivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.mavs.R;
import com.zalverix.mavs.activities.leadersactivity.adapters.LeadersAdapter;
import com.zalverix.mavs.activities.leadersactivity.dto.LeaderDetailModel;

import java.util.ArrayList;

public class GenericLeadersFragment extends Fragment {

    RecyclerView recyclerView;
    TextView tvNoStatsAvailable;

    /**
     * Set only by onDataReceieved and null until then; it is not written to any saved state here,
     * so a recreated fragment starts without it.
     */
    ArrayList<LeaderDetailModel> dataList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.component_leaders_layout, container, false);
        // init must run first because generateDataList uses the recyclerView field that init
        // assigns.
        init(view);
        generateDataList(view);
        return view;
    }

    private void generateDataList(View view) {

        LeadersAdapter leadersAdapter = new LeadersAdapter(getActivity());

        leadersAdapter.setData(dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(leadersAdapter);

    }

    private void init(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        tvNoStatsAvailable = view.findViewById(R.id.tvNoStatsAvailable);
    }

    /**
     * Only stores the reference and notifies no adapter, so a call after onCreateView does not by
     * itself refresh the rows on screen.
     */
    public void onDataReceieved(ArrayList<LeaderDetailModel> dataList) {
        this.dataList = dataList;
    }
}
