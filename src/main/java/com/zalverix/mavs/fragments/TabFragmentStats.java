/*
 * Builds a player's statistics tab from a JSON string cached in shared preferences under a key
 * that includes the player's id, parsed with Gson into season-average rows and season-total rows.
 * Each row list and its list of formatted season labels are reversed together, so both display in
 * the opposite of the cached order. Two scroll views, the stats table and the years column, report
 * to onScrollChanged, which keeps them at the same vertical offset. It also swaps the visible
 * header between averages and totals once the offset passes the measured height of the averages
 * list. One screen-view event goes to each of the two analytics trackers whenever the view is
 * created.
 */
package com.zalverix.mavs.fragments;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.zalverix.mavs.Adapter.PlayerStatsAdapter;
import com.zalverix.mavs.Adapter.PlayerStatsTotalsAdapter;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.PlayersBioActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.ObservableScrollView;
import com.zalverix.mavs.interfaces.ScrollViewListener;
import com.zalverix.mavs.pojo.Team.Players.playerstats.PlayerStats;
import com.zalverix.mavs.pojo.Team.Players.playerstats.Sa;
import com.zalverix.mavs.pojo.Team.Players.playerstats.St;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TabFragmentStats extends Fragment implements ScrollViewListener {
    private final String TAG = TabFragmentStats.class.getSimpleName();
    /**
     * Parsed season-average and season-total entries from the cached stats; only read while the
     * row lists are built in onCreateView.
     */
    private List<Sa> saList;
    private List<St> stList;
    /**
     * Formatted season labels for the years columns, filled in the same order as the rows and
     * reversed with them; these fields outlive a destroyed view, which is why they are cleared
     * before each refill.
     */
    private ArrayList<String> yearsStats = new ArrayList<String>();
    private ArrayList<String> yearsStatsTotal = new ArrayList<String>();

    /**
     * Header and caption views are looked up only when average data exists; onScrollChanged shows
     * either the averages pair or the totals pair, never both.
     */
    private LinearLayout avgHeader;
    private LinearLayout totalHeader;
    private TextView tvAvgYears;
    private TextView tvTotalYears;
    /**
     * Scroll views for the stats table and the years column; this fragment listens to both and
     * mirrors each one's vertical offset onto the other.
     */
    private ObservableScrollView statsScroll = null;
    private ObservableScrollView statsYearsScroll = null;
    /**
     * Value returned by ListUtils.setDynamicHeight for the averages list; onScrollChanged uses it
     * as the offset past which the totals header takes over.
     */
    private int statsAvgHt;
    private int statsTotalHt;

    // Used for analytics
    public PlayersBioActivity pbAct;
    ListView lv;
    /**
     * Averages rows; created as an ArrayList so the cast when building PlayerStatsAdapter holds.
     */
    List<PlayerStatsAdapter.PlayerStatsItem> object;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView: ");

        // The host must be a PlayersBioActivity; its name fields build the event names and its
        // playerTid builds the preferences key below.
        pbAct = (PlayersBioActivity)getActivity();
        TixAnalytics.sharedInstance().reportViewEvent("PLAYER_"+pbAct.firstName + "PLAYER_"+ pbAct.lastName +"_STATS");

        // Google analytics
        Tracker t = ((AnalyticsSampleApp) getActivity().getApplication()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        // The screen name is the same string as the event reported above, and exactly one
        // screen-view hit is sent per view creation.
        t.setScreenName("PLAYER_"+pbAct.firstName + "PLAYER_"+ pbAct.lastName +"_STATS");
        t.send(new HitBuilders.ScreenViewBuilder().build());

        //GSON
        final Gson gson = new Gson();
        //Collection Stats Player data
        object = new ArrayList<>();
        // Totals rows; created as an ArrayList so the cast when building PlayerStatsTotalsAdapter
        // holds.
        List<PlayerStatsTotalsAdapter.PlayerStatsTotalsItem> totalsItems = new ArrayList<>();

        // Inflate the layout for this fragment
        View view1 = inflater.inflate(R.layout.tab_fragment_stats, container, false);
        lv = (ListView)view1.findViewById(R.id.listview_statsFragment);
        lv.setItemsCanFocus(false);
        ListView lvTotals = (ListView)view1.findViewById(R.id.listview_statsTotalsFragment);

        ListView lv_statsAvgYears = (ListView)view1. findViewById(R.id.team_lv_stats_avg_years);
        ListView lv_statsTotYears = (ListView)view1. findViewById(R.id.team_lv_stats_tot_years);

        lvTotals.setItemsCanFocus(false);
        lv_statsAvgYears.setItemsCanFocus(false);
        //Get sharedpreferences for player stats data
        SharedPreferences pref = getActivity().getSharedPreferences("PLAYERS_STATS_PREF", Context.MODE_PRIVATE);
        // The default string acts as a marker: when nothing is cached for this player id, the
        // check below skips all parsing and the inflated layout is returned as it is.
        String playerStatsResponse = pref.getString("PLAYERS_STATS_" + pbAct.playerTid, "No name defined");

        if(!(playerStatsResponse.equals("No name defined"))) {

            // Parsed again on every view creation; each nested check guards one level of the
            // object tree before it is read.
            PlayerStats ps = gson.fromJson(playerStatsResponse, PlayerStats.class);
            if(ps != null) {
                // A null collection-average object takes the else branch and shows the placeholder
                // text; a present one with a null Sa list leaves the layout unchanged.
                if(ps.getPl().getCa() != null) {
                    if (ps.getPl().getCa().getSa() != null) {
                        saList = ps.getPl().getCa().getSa(); // Season Average list (Collection Average)
                        yearsStats.clear();
                        yearsStatsTotal.clear();
                        //Filling data into the stats item list using season averages
                        for (Sa sa : saList) {

                            PlayerStatsAdapter.PlayerStatsItem statsItem;
                            statsItem = new PlayerStatsAdapter.PlayerStatsItem();

                            // The raw season value goes through formatYear, e.g. "98-99" becomes
                            // "1998-1999".
                            String stringYear = sa.getVal();
                            String stringYearF = formatYear(stringYear);
                            yearsStats.add(stringYearF);

                            statsItem.setMin(String.valueOf(sa.getMin()));
                            statsItem.setGp(String.valueOf(sa.getGp()));
                            statsItem.setGs(String.valueOf(sa.getGs()));

                            statsItem.setFgm(String.valueOf(sa.getFgp()));
                            statsItem.setTpp(String.valueOf(sa.getTpp()));
                            statsItem.setFtp(String.valueOf(sa.getFtp()));

                            statsItem.setOreb(String.valueOf(sa.getOreb()));
                            statsItem.setDreb(String.valueOf(sa.getDreb()));
                            statsItem.setReb(String.valueOf(sa.getReb()));

                            statsItem.setAst(String.valueOf(sa.getAst()));

                            statsItem.setStl(String.valueOf(sa.getStl()));
                            statsItem.setBlk(String.valueOf(sa.getBlk()));
                            statsItem.setTov(String.valueOf(sa.getTov()));
                            statsItem.setPf(String.valueOf(sa.getPf()));
                            statsItem.setPts(String.valueOf(sa.getPts()));

                            object.add(statsItem);

                        }

                        // Totals are only built when the averages list exists, since this loop
                        // sits inside the Sa check.
                        stList = ps.getPl().getCt().getSt(); // Season Total
                        for (St st : stList) {
                            PlayerStatsTotalsAdapter.PlayerStatsTotalsItem statsTotalsitem;
                            statsTotalsitem = new PlayerStatsTotalsAdapter.PlayerStatsTotalsItem();

                            String statsYear = st.getVal();
                            String formatYear = formatYear(statsYear);
                            yearsStatsTotal.add(formatYear);

                            statsTotalsitem.setMin(String.valueOf(st.getMin()));
                            statsTotalsitem.setGp(String.valueOf(st.getGp()));
                            statsTotalsitem.setGs(String.valueOf(st.getGs()));

                            statsTotalsitem.setFgm(String.valueOf(st.getFgm()));
                            statsTotalsitem.setFga(String.valueOf(st.getFga()));
                            statsTotalsitem.setTpm(String.valueOf(st.getTpm()));
                            statsTotalsitem.setTpa(String.valueOf(st.getTpa()));
                            statsTotalsitem.setFtm(String.valueOf(st.getFtm()));
                            statsTotalsitem.setFta(String.valueOf(st.getFta()));

                            statsTotalsitem.setOreb(String.valueOf(st.getOreb()));
                            statsTotalsitem.setDreb(String.valueOf(st.getDreb()));
                            statsTotalsitem.setReb(String.valueOf(st.getReb()));

                            statsTotalsitem.setAst(String.valueOf(st.getAst()));

                            statsTotalsitem.setStl(String.valueOf(st.getStl()));
                            statsTotalsitem.setBlk(String.valueOf(st.getBlk()));
                            statsTotalsitem.setTov(String.valueOf(st.getTov()));
                            statsTotalsitem.setPf(String.valueOf(st.getPf()));
                            statsTotalsitem.setPts(String.valueOf(st.getPts()));
                            totalsItems.add(statsTotalsitem);
                        }
                        // An extra blank item is appended after the seasons; the reverse below
                        // moves it to the top of the totals list, so the totals list holds one row
                        // more than yearsStatsTotal.
                        PlayerStatsTotalsAdapter.PlayerStatsTotalsItem emptyHeader =
                                new PlayerStatsAdapter.PlayerStatsItem();
                        totalsItems.add(emptyHeader);

                        // Rows and labels are reversed together, e.g. seasons cached as "17-18",
                        // "18-19" show "2018-2019" first in both the table and the years column.
                        Collections.reverse(object);
                        Collections.reverse(totalsItems);

                        Collections.reverse(yearsStats);
                        Collections.reverse(yearsStatsTotal);

                        //Assigning the stats item list to PlayerStatsAdapter constructor
                        PlayerStatsAdapter playerStatsAdapter = new PlayerStatsAdapter(getActivity(),
                                (ArrayList<PlayerStatsAdapter.PlayerStatsItem>) object);
                        // The adapter casts above depend on object and totalsItems having been
                        // created as ArrayList.
                        lv.setAdapter(playerStatsAdapter);
                        //Assigning list totalsItems to PlayerStatsTotalsAdapter constructor
                        PlayerStatsTotalsAdapter playerStatsTotalsAdapter;
                        playerStatsTotalsAdapter = new PlayerStatsTotalsAdapter(getActivity(), (ArrayList<PlayerStatsTotalsAdapter.PlayerStatsTotalsItem>) totalsItems);
                        lvTotals.setAdapter(playerStatsTotalsAdapter);

                        // Year columns
                        ArrayAdapter playerStatsYears = new ArrayAdapter(getActivity(),
                                R.layout.tv_players_stats_column, yearsStats);
                        lv_statsAvgYears.setAdapter(playerStatsYears);

                        ArrayAdapter playerStatsTotYears = new ArrayAdapter(getActivity(),
                                R.layout.tv_players_stats_column, yearsStatsTotal);
                        lv_statsTotYears.setAdapter(playerStatsTotYears);

                        // Heights are computed after the adapters are attached, because each
                        // list's content determines them; the averages and totals heights are kept
                        // in fields for the scroll handler.
                        statsAvgHt = ListUtils.setDynamicHeight(lv);
                        ListUtils.setDynamicHeight(lv_statsAvgYears);
                        ListUtils.setDynamicHeight(lv_statsTotYears);

                        statsTotalHt = ListUtils.setDynamicHeight(lvTotals);

                        avgHeader = (LinearLayout) view1.findViewById(R.id.statsAvgHeader);
                        totalHeader = (LinearLayout) view1.findViewById(R.id.statsTotalsHeader);

                        tvAvgYears = (TextView) view1.findViewById(R.id.tv_avg_teamstats);
                        tvTotalYears = (TextView) view1.findViewById(R.id.tv_total_teamstats);
                        // The listeners are registered only on this branch, after every header and
                        // caption field has been assigned, so onScrollChanged never runs with
                        // those fields unset.
                        statsScroll = (ObservableScrollView) view1.findViewById(R.id.statsScroll);

                        statsScroll.setScrollViewListener(this);

                        statsYearsScroll = (ObservableScrollView) view1.findViewById(R.id.statsScrollYears);
                        statsYearsScroll.setScrollViewListener(this);

                    }
                }else{
                    // With no averages object, the averages header and caption are hidden and the
                    // placeholder text is shown in their place.
                    LinearLayout llHeader = (LinearLayout) view1.findViewById(R.id.statsAvgHeader);
                    TextView txtAvgTeamstats = (TextView) view1.findViewById(R.id.tv_avg_teamstats);
                    llHeader.setVisibility(View.GONE);
                    txtAvgTeamstats.setVisibility(View.GONE);
                    TextView txtHolder = (TextView) view1.findViewById(R.id.placeHolderTxt);
                    txtHolder.setVisibility(View.VISIBLE);
                }
            }

        }
        return view1;

    }

    /**
     * Expands a season label split on '-' into four-digit years. Each part from 0 to 25 gets a
     * "20" prefix, and any other value gets "19". For example, "99-00" gives "1999-2000" and
     * "24-25" gives "2024-2025". The parts are expected to be two-digit numbers: a label without
     * '-' throws ArrayIndexOutOfBoundsException and a non-numeric part throws
     * NumberFormatException, and neither is caught here.
     */
    private String formatYear(String strYear) {
        String[] splitYear = strYear.split("-");
        StringBuilder formatYear = new StringBuilder();

        if (Integer.parseInt(splitYear[0])>=0&&Integer.parseInt(splitYear[0])<=25)
            formatYear.append("20").append(splitYear[0]).append("-");
        else {
            formatYear.append("19").append(splitYear[0]).append("-");
        }
        if (Integer.parseInt(splitYear[1])>=0&&Integer.parseInt(splitYear[1])<=25){
            formatYear.append("20").append(splitYear[1]);
        }
        else
            formatYear.append("19").append(splitYear[1]);
        return formatYear.toString();
    }
    public TabFragmentStats() {
        // Required empty public constructor
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView,
                                int x, int y, int oldx, int oldy) {

        // The reference comparison tells which view moved, and the other one is scrolled to the
        // same y; scrollTo to an unchanged position does not fire onScrollChanged again, so the
        // mirroring stops after one round.
        if (scrollView == statsScroll) {
            statsYearsScroll.scrollTo(0, y);
        }
        else if (scrollView == statsYearsScroll) {
            statsScroll.scrollTo(0, y);
        }
        // Past the averages list height, the totals header and caption replace the averages ones;
        // e.g. with statsAvgHt 800, y 820 shows totals while y 800 still shows averages.
        if(y>statsAvgHt) {
            avgHeader.setVisibility(View.GONE);
            tvAvgYears.setVisibility(View.GONE);
            totalHeader.setVisibility(View.VISIBLE);
            tvTotalYears.setVisibility(View.VISIBLE);
        } else {
            totalHeader.setVisibility(View.GONE);
            tvTotalYears.setVisibility(View.GONE);
            tvAvgYears.setVisibility(View.VISIBLE);
            avgHeader.setVisibility(View.VISIBLE);
        }


    }
}
