/*
 * Shows a players table as two vertical RecyclerViews, one for names and one for details, both
 * filled from the activity-scoped LiveViewModel. Each update that parsed successfully rebuilds
 * both adapters and keeps each list's scroll position. Two scroll listeners share one flag so that
 * a scroll of either list is copied onto the other. The "fragment" argument read in onCreate goes
 * to both adapters, and pausing or stopping calls removeLiveServiceHandler on the view model.
 */
package com.zalverix.mavs.gamedaylive.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.gamedaylive.adapters.GDPlayersDetailsAdapter;
import com.zalverix.mavs.gamedaylive.adapters.GDPlayersDetailsRecyclerAdapter;
import com.zalverix.mavs.gamedaylive.adapters.GDPlayersNameAdapter;
import com.zalverix.mavs.gamedaylive.adapters.GDPlayersNameRecyclerAdapter;
import com.zalverix.mavs.livev2.LiveViewModel;
import com.zalverix.mavs.livev2.dto.livedto.G;

public class GameDayPlayersFragment extends Fragment {

    private RecyclerView rvPlayerDetails;
    private RecyclerView rvPlayerName;
    private G gameDayModel;
    /**
     * Both scroll listeners share this flag. "NONE" means neither list is copying the other's
     * scroll; otherwise it names the list the user moved, so the echo from the copied list resets
     * it to "NONE" instead of scrolling the first list back. Values are compared
     * case-insensitively.
     */
    private String scrollInitiatedBy = "NONE";
    private String NAMES_LIST_SCROLLED = "NAMES_LIST_SCROLLED";
    private String NAMES_DETAILS_SCROLLED = "NAMES_DETAILS_SCROLLED";
    /**
     * This value is passed to both adapters. It stays "" unless the "fragment" argument is a
     * non-null string, and every setData call replaces it.
     */
    private String fragmentName = "";
    private LiveViewModel liveViewModel;

    public GameDayPlayersFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because it is scoped to the activity, this fragment shares the LiveViewModel instance
        // with the activity's other users. It must exist before onCreateView, which starts
        // observing it.
        liveViewModel = ViewModelProviders.of(requireActivity()).get(LiveViewModel.class);

        if (getArguments() != null) {
            if (getArguments().getString("fragment") != null) {
                fragmentName = getArguments().getString("fragment");
                Log.d("FRAGMENT_FR", fragmentName);
            }
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.game_day_players_fragmentv2, container, false);
        rvPlayerName =  view.findViewById(R.id.gd_lv_players_name);
        rvPlayerDetails =  view.findViewById(R.id.gd_lv_players_data);

        // Both RecyclerViews must be found before these calls, because setData and the listeners
        // use them. Observing with the view lifecycle owner drops the observer when this view is
        // destroyed.
        initObserver();
        setScrollingBehavior();
        return view;
    }

    private void initObserver(){
        liveViewModel.initLiveObservable().observe(getViewLifecycleOwner(), teamStatus -> {
            // Updates that fail to parse are skipped, so the lists keep the last good data.
            if (teamStatus.isDataParsedSuccessfully()) {
                setData(teamStatus.getData().getG(), fragmentName);
            }
        });
    }

    // Keeps the names list and the details list scrolled in sync
    private void setScrollingBehavior() {

        rvPlayerName.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: the user drags the names list by dy = 30. The flag is "NONE", so it
                // becomes NAMES_LIST_SCROLLED and the details list scrolls by 30. That scroll
                // calls the details listener, which sees NAMES_LIST_SCROLLED and only resets the
                // flag, ending the loop.
                if (scrollInitiatedBy.equalsIgnoreCase("NONE")) {
                    scrollInitiatedBy = NAMES_LIST_SCROLLED;
                    rvPlayerDetails.scrollBy(dx, dy);
                } else if (scrollInitiatedBy.equalsIgnoreCase(NAMES_DETAILS_SCROLLED)) {
                    scrollInitiatedBy = "NONE";
                }
            }
        });

        rvPlayerDetails.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollInitiatedBy.equalsIgnoreCase("NONE")) {
                    scrollInitiatedBy = NAMES_DETAILS_SCROLLED;
                    rvPlayerName.scrollBy(dx, dy);
                } else if (scrollInitiatedBy.equalsIgnoreCase(NAMES_LIST_SCROLLED)) {
                    scrollInitiatedBy = "NONE";
                }
            }
        });
    }


    /**
     * Each call builds fresh adapters and layout managers for both lists and carries the old
     * managers' saved state across, so a live refresh keeps the scroll position. It stores the
     * model and fragment name even when the model is null, and in that case the lists are left as
     * they are.
     */
    public void setData(G gameDayModel, String fragmentName) {
        this.gameDayModel = gameDayModel;
        this.fragmentName = fragmentName;

        if (gameDayModel != null) {
            try {
                GDPlayersNameRecyclerAdapter nameAdapter = new GDPlayersNameRecyclerAdapter(
                        AnalyticsSampleApp.Companion.getAppContext(), gameDayModel, fragmentName);
                // The state is saved before the new layout manager replaces the old one, whose
                // position would otherwise be lost. It is null on the first call, when no manager
                // exists yet.
                Parcelable nameState = rvPlayerName.getLayoutManager() != null
                        ? rvPlayerName.getLayoutManager().onSaveInstanceState() : null;
                LinearLayoutManager nameLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                rvPlayerName.setLayoutManager(nameLayoutManager);
                rvPlayerName.setAdapter(nameAdapter);
                if (nameState != null) {
                    // The state is restored after the adapter is set, so the saved position
                    // applies at the next layout with the new items.
                    nameLayoutManager.onRestoreInstanceState(nameState);
                }

                GDPlayersDetailsRecyclerAdapter detailsAdapter = new GDPlayersDetailsRecyclerAdapter(
                        AnalyticsSampleApp.Companion.getAppContext(), gameDayModel, fragmentName);
                Parcelable detailsState = rvPlayerDetails.getLayoutManager() != null
                        ? rvPlayerDetails.getLayoutManager().onSaveInstanceState() : null;
                LinearLayoutManager detailsLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                rvPlayerDetails.setLayoutManager(detailsLayoutManager);
                rvPlayerDetails.setAdapter(detailsAdapter);
                if (detailsState != null) {
                    detailsLayoutManager.onRestoreInstanceState(detailsState);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Sets the ListView's height so that every row fits. Each row is built through the adapter
     * with no recycled view, measured with an unspecified spec in both directions and summed, then
     * one divider per gap is added. Example: 3 rows of 40 px with a 2 px divider give 120 + 2 × 2
     * = 124 px. The adapter must be a GDPlayersNameAdapter or the cast throws; with no adapter,
     * nothing changes.
     */
    public void setPlayerNamesViewHeight(ListView playerNameList) {
        GDPlayersNameAdapter listAdapter = (GDPlayersNameAdapter) playerNameList.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, playerNameList);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = playerNameList.getLayoutParams();
        params.height = totalHeight + (playerNameList.getDividerHeight() * (listAdapter.getCount() - 1));
        playerNameList.setLayoutParams(params);
        playerNameList.requestLayout();
    }

    /**
     * Sizes the list the same way as setPlayerNamesViewHeight, but the list's adapter must be a
     * GDPlayersDetailsAdapter.
     */
    public void setPlayerDetailsViewHeight(ListView playerDetailsList) {
        GDPlayersDetailsAdapter listAdapter = (GDPlayersDetailsAdapter) playerDetailsList.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, playerDetailsList);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = playerDetailsList.getLayoutParams();
        params.height = totalHeight + (playerDetailsList.getDividerHeight() * (listAdapter.getCount() - 1));
        playerDetailsList.setLayoutParams(params);
        playerDetailsList.requestLayout();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onStop calls this again after onPause, so a normal stop calls removeLiveServiceHandler
        // twice.
        liveViewModel.removeLiveServiceHandler();
    }

    @Override
    public void onStop() {
        super.onStop();
        liveViewModel.removeLiveServiceHandler();
    }
}
