package com.zalverix.mavs.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.mavs.Adapter.ScheduleRecyclerAdapter;
import com.zalverix.mavs.R;
import com.zalverix.mavs.loading.LoadingAnimation;
import com.zalverix.mavs.service.FullScheduleService;

import java.util.ArrayList;

/**
 * One tab of the full schedule: the games of the argument "scheduleData" (header, no-games and game
 * rows, as FullScheduleActivity builds them) in a list; tapping a home game uses the activity's
 * loading view.
 */
public class FullScheduleFragment extends Fragment {

    private LoadingAnimation loadingAnimation;

    public void setLoadingAnimation(LoadingAnimation loadingAnimation) {
        this.loadingAnimation = loadingAnimation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_full_schedule, container, false);
        ArrayList<FullScheduleService> scheduleData = requireArguments().getParcelableArrayList("scheduleData");
        RecyclerView list = rootView.findViewById(R.id.rvFullSchedule);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        ScheduleRecyclerAdapter adapter = new ScheduleRecyclerAdapter(getActivity(), scheduleData);
        adapter.setLoadingAnimation(loadingAnimation);
        list.setAdapter(adapter);
        return rootView;
    }
}
