/*
 * Shows player names and player stats as two vertical RecyclerViews that scroll together. It
 * shares LiveViewModel with its activity, and once the view exists it observes live data; each
 * successfully parsed update rebuilds both adapters from the game object and the name taken from
 * the "fragment" argument. A state field keeps the two scroll listeners from bouncing a scroll
 * back and forth, and the live service handler is removed when the fragment pauses or stops.
 */
package com.zalverix.mavs.gamedaylive.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.gamedaylive.adapters.GDPlayersDetailsAdapterv2;
import com.zalverix.mavs.gamedaylive.adapters.GDPlayersDetailsRecyclerAdapter;
import com.zalverix.mavs.gamedaylive.adapters.GDPlayersNameAdapterv2;
import com.zalverix.mavs.gamedaylive.adapters.GDPlayersNameRecyclerAdapter;
import com.zalverix.mavs.livev2.LiveViewModel;
import com.zalverix.mavs.livev2.dto.livedto.G;

public class GameDayPlayersFragmentv2 extends Fragment {

    private LiveViewModel liveViewModel;
    /**
     * Which list started the current paired scroll: "NONE", NAMES_LIST_SCROLLED or
     * NAMES_DETAILS_SCROLLED. Both scroll listeners read and write it.
     */
    private String scrollInitiatedBy = "NONE";
    private String NAMES_LIST_SCROLLED = "NAMES_LIST_SCROLLED";
    private String NAMES_DETAILS_SCROLLED = "NAMES_DETAILS_SCROLLED";
    private RecyclerView rvPlayerName;
    private RecyclerView rvPlayerDetails;
    private G gameDayModel;
    /**
     * Stays empty unless the "fragment" argument is set, and is passed to both row adapters on
     * every update.
     */
    private String fragmentName = "";




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so the fragment gets the activity's instance of the view model
        // rather than one of its own.
        liveViewModel = ViewModelProviders.of(requireActivity()).get(LiveViewModel.class);
        if(getArguments() != null && getArguments().getString("fragment")!= null){
            fragmentName = getArguments().getString("fragment");
            Log.d("FRAGMENT_FR", fragmentName);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.game_day_players_fragmentv2, container, false);
        rvPlayerName = rootView.findViewById(R.id.gd_lv_players_name);
        rvPlayerDetails = rootView.findViewById(R.id.gd_lv_players_data);
        // setData uses both list fields, so they are assigned before the observer is registered.
        initObserver();
        setScrollingBehavior();
        return rootView;
    }

    private void initObserver(){
        // Bound to the view lifecycle, so updates stop when the view is destroyed; entries that
        // failed to parse are skipped.
        liveViewModel.initLiveObservable().observe(getViewLifecycleOwner(), dto -> {
            if(dto.isDataParsedSuccessfully()){
                setData(dto.getData().getG(), fragmentName);
            }
        });
    }

    private void setScrollingBehavior(){

        rvPlayerName.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A user scroll of the names list finds NONE, marks itself as the starter and
                // scrolls the details list by the same offset. The details listener then sees
                // NAMES_LIST_SCROLLED and resets to NONE instead of scrolling the names list back,
                // so one drag moves each list once.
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
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Mirrors the names listener: the details list starts, the names list follows, and
                // the names callback resets the state to NONE.
                if (scrollInitiatedBy.equalsIgnoreCase("NONE")) {
                    scrollInitiatedBy = NAMES_DETAILS_SCROLLED;
                    rvPlayerName.scrollBy(dx, dy);
                } else if (scrollInitiatedBy.equalsIgnoreCase(NAMES_LIST_SCROLLED)) {
                    scrollInitiatedBy = "NONE";
                }
            }
        });
    }
    public void setData(G liveGame, String fragmentName){
        this.gameDayModel = liveGame;
        this.fragmentName = fragmentName;
        // A null game leaves the current adapters in place.
        if (liveGame != null){
            try{

                GDPlayersNameRecyclerAdapter gdNameRecyclerAdapter = new GDPlayersNameRecyclerAdapter(AnalyticsSampleApp.Companion.getAppContext(),liveGame, fragmentName);
                LinearLayoutManager nameLayoutManager = new LinearLayoutManager(getContext(),RecyclerView.VERTICAL, false);
                // A layout manager is attached only the first time, so later updates keep the
                // existing one and the scroll position it holds.
                if (rvPlayerName.getLayoutManager() == null) {
                    rvPlayerName.setLayoutManager(nameLayoutManager);
                }
                rvPlayerName.swapAdapter(gdNameRecyclerAdapter, false);

                GDPlayersDetailsRecyclerAdapter gdPlayersDetailsRecyclerAdapter = new GDPlayersDetailsRecyclerAdapter(AnalyticsSampleApp.Companion.getAppContext(),liveGame, fragmentName);
                LinearLayoutManager detailsLayoutManager = new LinearLayoutManager(getContext(),RecyclerView.VERTICAL, false);
                if (rvPlayerDetails.getLayoutManager() == null) {
                    rvPlayerDetails.setLayoutManager(detailsLayoutManager);
                }
                rvPlayerDetails.swapAdapter(gdPlayersDetailsRecyclerAdapter, false);
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sizes a ListView to fit every row: each row is built and measured with unbounded specs, the
     * heights are summed, and one divider is added between each pair. Three 40 px rows with a 2 px
     * divider give 120 + 2 × 2 = 124. The adapter must be a GDPlayersNameAdapterv2 or the cast
     * throws; a ListView with no adapter is left as is.
     */
    public void setPlayerNamesViewHeight(ListView listView){
        GDPlayersNameAdapterv2 listAdapter = (GDPlayersNameAdapterv2) listView.getAdapter();

        if (listAdapter==null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i<listAdapter.getCount();i++){
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0,0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight+(listView.getDividerHeight()*(listAdapter.getCount()-1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Same sizing as setPlayerNamesViewHeight, except that the adapter must be a
     * GDPlayersDetailsAdapterv2.
     */
    public void setPlayerDetailsViewHeight(ListView listView){
        GDPlayersDetailsAdapterv2 listAdapter = (GDPlayersDetailsAdapterv2) listView.getAdapter();

        if (listAdapter==null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i<listAdapter.getCount();i++){
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0,0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight+(listView.getDividerHeight()*(listAdapter.getCount()-1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the view model's live service handler when the fragment leaves the foreground;
        // onStop makes the same call.
        liveViewModel.removeLiveServiceHandler();
    }

    @Override
    public void onStop() {
        super.onStop();
        liveViewModel.removeLiveServiceHandler();
    }
}
