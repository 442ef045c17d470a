/*
 * Robolectric tests for the older team screens: the two team hubs, the team stats list, the
 * leaders screen, a player profile and the standings adapter. Each test either starts a
 * LocalServer on a test resource folder or seeds CacheManager preferences before it builds the
 * activity. It then reads the rendered TextViews or the next started intent. The static helpers
 * serve, layout and text set up data and pull text out of rows, and statRow and standing do the
 * same for the stats list and the standings models. The server field is the only state kept
 * between a test and its teardown.
 */
package com.zalverix.mavs.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.CoachesActivity;
import com.zalverix.mavs.PlayersActivity;
import com.zalverix.mavs.PlayersAdapter;
import com.zalverix.mavs.R;
import com.zalverix.mavs.SoundsFromBaseLineActivity;
import com.zalverix.mavs.TeamActivity;
import com.zalverix.mavs.TeamStandingsActivity;
import com.zalverix.mavs.TeamStatsActivity;
import com.zalverix.mavs.Util.CacheManager;
import com.zalverix.mavs.activities.leadersactivity.LeadersAndStatsActivity;
import com.zalverix.mavs.activities.playerprofile.PlayerProfileActivity;
import com.zalverix.mavs.activities.playerprofile.models.PlayerStatsModel;
import com.zalverix.mavs.activities.standingdata.adapters.StandingRecyclerAdapter;
import com.zalverix.mavs.activities.standingdata.adapters.TeamStandingModel;
import com.zalverix.mavs.activities.teamactivity.TeamActivityV2;
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity;
import com.zalverix.mavs.app.AppStartTest;
import com.zalverix.mavs.app.ShadowCastContext;
import com.zalverix.mavs.localserver.LocalServer;
import com.zalverix.mavs.podcast.PodcastActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The older team hubs, team stats and the standings list (the coaches list from the Team tab: CoachesTest). */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class, shadows = ShadowCastContext.class, instrumentedPackages = "com.google.android.gms.cast.framework")
public class TeamScreensTest {

    /**
     * Only tests that need a feed set this field, so it stays null in the others and stop has to
     * check it.
     */
    private LocalServer server;

    /**
     * Runs after every test. The Koin global context is stopped so that each test starts without
     * the previous test's container.
     */
    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Finds the "feeds" folder under the given classpath folder and takes its parent, so
     * "/team/data" serves the data folder itself. The folder must contain a feeds subfolder, or
     * getResource returns null and toURI throws. The port is fixed, so only one server can run at
     * a time.
     */
    static LocalServer serve(String folder) throws Exception {
        File data = new File(TeamScreensTest.class.getResource(folder + "/feeds").toURI()).getParentFile();
        return new LocalServer(data).http(LocalServer.PORT).start();
    }

    /**
     * Measures the view at exactly 1080 by 4000 and lays it out at that size. A RecyclerView
     * creates view holders only during layout, so without this step
     * findViewHolderForAdapterPosition would return null.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /**
     * The position must already be laid out. Otherwise the view holder is null and this throws.
     */
    static String text(RecyclerView list, int position, int id) {
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    /**
     * Reads the text of the TextView with the given id inside a row. Any view that has the id
     * works, whether a list row or a bound holder.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Each tile click queues one started intent. getNextStartedActivity removes it, so each
     * assertion sees only the intent from its own click.
     */
    @Test
    public void teamHubTilesOpenTheirScreens() {
        TeamActivity hub = Robolectric.buildActivity(TeamActivity.class).setup().get();
        // tiles and screens are parallel arrays: tile i must start screen i.
        int[] tiles = {R.id.component_schedule, R.id.component_leaders, R.id.component_coaches, R.id.component_standings,
                R.id.component_players, R.id.component_sound_baseline, R.id.component_podcast};
        Class<?>[] screens = {HomeActivity.class, LeadersAndStatsActivity.class, CoachesActivity.class, TeamStandingsActivity.class,
                PlayersActivity.class, SoundsFromBaseLineActivity.class, PodcastActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            hub.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void teamHubV2RowsOpenTheirScreens() {
        // The rows come from the hub's RecyclerView, and row 0 is the TEAM header. Only the rows
        // listed in positions are clicked.
        TeamActivityV2 hub = Robolectric.buildActivity(TeamActivityV2.class).setup().get();
        RecyclerView rows = hub.findViewById(R.id.rvItems);
        layout(rows);
        assertEquals("TEAM", text(rows, 0, R.id.tvTeamHeader));
        int[] positions = {1, 2, 3, 4, 7, 8};
        Class<?>[] screens = {PlayersActivity.class, LeadersAndStatsActivity.class, TeamStandingsActivity.class, CoachesActivity.class,
                SoundsFromBaseLineActivity.class, PodcastActivity.class};
        for (int i = 0; i < positions.length; i++) {
            // Later positions may lie outside the first layout. Scrolling and laying out again
            // creates their holders before the click.
            rows.scrollToPosition(positions[i]);
            layout(rows);
            rows.findViewHolderForAdapterPosition(positions[i]).itemView.performClick();
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void teamStatsListAveragesThenTotals() throws Exception {
        server = serve("/team/data");
        TeamStatsActivity stats = Robolectric.buildActivity(TeamStatsActivity.class).setup().get();
        ListView list = stats.findViewById(R.id.listview_teamstats);
        // The stats come from the local server, so the test waits until the list has an adapter
        // before it reads the rows.
        AppStartTest.await(() -> list.getAdapter() != null);
        ListAdapter rows = list.getAdapter();
        // header, 12 averages, header, 9 totals (the three percentages have none)
        assertEquals(23, rows.getCount());
        // Each row string is the stat name, the team value and the opponent value.
        assertEquals("PTS 114.2 110.5", statRow(rows, list, 1));
        assertEquals("FG% .478 .455", statRow(rows, list, 4));
        // Position 13 is the second header: one header plus 12 averages puts it there, and the
        // totals fill positions 14 to 22.
        assertEquals("TEAM TOTALS", ((TextView) rows.getView(13, null, list).findViewById(R.id.typeOfStatGroup)).getText().toString());
        assertEquals("PTS 9364 9061", statRow(rows, list, 14));
        assertEquals("BLK 426 394", statRow(rows, list, 17));
        assertEquals("DREB 2829 2681", statRow(rows, list, 22));
    }

    @Test
    public void leadersScreenWithoutLeadersStillShowsTheTeamStats() {
        // a feed that has the record and team stats but no leaders yet
        new CacheManager(RuntimeEnvironment.getApplication()).saveJSONToPreference("LEADERS_CACHE_PREF",
                "{\"data\":{\"sta\":{\"w\":\"30\",\"l\":\"20\"},\"teamstats\":{\"pts\":{\"val\":\"114.2\",\"lr\":\"3\"}}}}",
                System.currentTimeMillis());
        // The cached leaders JSON is saved before the activity is built. The screen renders from
        // that cache, and no server runs in this test.
        LeadersAndStatsActivity leaders = Robolectric.buildActivity(LeadersAndStatsActivity.class).setup().get();
        RecyclerView rows = leaders.findViewById(R.id.rvStatsLeadersItems);
        // header, record, grid header and the nine stat boxes
        assertEquals(12, rows.getAdapter().getItemCount());
    }

    @Test
    public void playerProfileThreePointersRowShowsThreePointersMade() {
        // Every key ends in 42, the pid set on the player below, so the profile reads these three
        // cached entries.
        CacheManager cache = new CacheManager(RuntimeEnvironment.getApplication());
        cache.saveJSONToPreference("PLAYER_AGGREGATED_PREF42", "{\"data\":[]}", System.currentTimeMillis());
        cache.saveJSONToPreference("PLAYER_RANK_PREF42", "{\"pl\":{\"avg\":{\"blk\":{\"ran\":\"40\"}},"
                + "\"tot\":{\"blk\":{\"ran\":\"40\"},\"tpm\":{\"ran\":\"7\"}}}}", System.currentTimeMillis());
        cache.saveJSONToPreference("PLAYER_STATS_PREF42", "{\"pl\":{\"ca\":{\"sa\":[{\"gp\":70,\"fgp\":0.479,\"tpp\":0.382,"
                + "\"ftp\":0.855,\"blk\":0.5}]},\"ct\":{\"st\":[{\"gp\":70,\"tpm\":190,\"tpa\":497,\"blk\":35}]}}}", System.currentTimeMillis());
        PlayersAdapter.PlayerItem player = new PlayersAdapter.PlayerItem();
        player.setPid("42");
        Bundle bundle = new Bundle();
        bundle.putSerializable("playerObject", player);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PlayerProfileActivity.class).putExtra("bundle", bundle);
        PlayerProfileActivity profile = Robolectric.buildActivity(PlayerProfileActivity.class, open).setup().get();
        // Index 5 of both lists is the 3 Pointers row. The expected average 2.7 is 190 made over
        // 70 games (2.714) at one decimal. The average rank is "-" because the avg rank data has
        // no tpm entry, while the totals rank 7 comes from tot.tpm.ran.
        PlayerStatsModel average = profile.getStatsMap().get("averages").get(5), total = profile.getStatsMap().get("totals").get(5);
        assertEquals("3 Pointers 2.7 -", average.getLabel() + " " + average.getData() + " " + average.getRankInNBA());
        assertEquals("3 Pointers 190 7", total.getLabel() + " " + total.getData() + " " + total.getRankInNBA());
    }

    /**
     * Builds the row fresh with a null convertView. It joins the name, value and opponent value
     * with single spaces to match the expected strings.
     */
    private static String statRow(ListAdapter rows, ListView list, int position) {
        View row = rows.getView(position, null, list);
        return ((TextView) row.findViewById(R.id.statName)).getText() + " " + ((TextView) row.findViewById(R.id.statValue)).getText()
                + " " + ((TextView) row.findViewById(R.id.oppStatValue)).getText();
    }

    /**
     * Builds one standings model. The gb value is written to both gb and gbd.
     */
    private static TeamStandingModel standing(String type, String team, int w, int l, double pct, double gb) {
        TeamStandingModel model = new TeamStandingModel();
        model.setItemType(type);
        model.setTn(team);
        model.setW(w);
        model.setL(l);
        model.setPct(pct);
        model.setGb(gb);
        model.setGbd(gb);
        return model;
    }

    @Test
    public void standingsListShowsTheConferenceAndItsNumberedTeams() {
        ArrayList<TeamStandingModel> table = new ArrayList<>();
        // Rows 0 and 1 are the conference and position headers, and rows 2 and 3 are teams. The
        // team numbers "1." and "2." follow their order in the list.
        table.add(standing("Conference", "West", 0, 0, 0, 0));
        table.add(standing("Position", "", 0, 0, 0, 0));
        table.add(standing(null, "Mavericks", 50, 30, 0.625, 0));
        table.add(standing(null, "Lakers", 47, 35, 0.573, 4));
        StandingRecyclerAdapter adapter = new StandingRecyclerAdapter(RuntimeEnvironment.getApplication(), table);
        adapter.isConferenceType = true;
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // each row as the list makes and binds it
        View[] rows = new View[table.size()];
        for (int i = 0; i < rows.length; i++) {
            // Each holder is created for its row's view type and bound directly through the
            // adapter, so no layout pass is needed.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows[i] = holder.itemView;
        }
        // The header row's text is checked as the adapter renders it for the "West" model.
        assertEquals("WESTERN", text(rows[0], R.id.standing_divisionname));
        assertEquals("1. Mavericks", text(rows[2], R.id.standing_teamname));
        assertEquals("50", text(rows[2], R.id.standing_w_textview));
        assertEquals(".625", text(rows[2], R.id.standing_pct_textview));
        assertEquals("2. Lakers", text(rows[3], R.id.standing_teamname));
        // A games-behind value of 4 is shown as "4.0".
        assertEquals("4.0", text(rows[3], R.id.standing_gb_textview));
    }

    /**
     * One holder is bound to row 0 and then to row 1, the way a RecyclerView reuses a holder. The
     * second bind must change the typeface set by the first. It must also write the whole-number
     * pct 1.0 as "1.000", not in the ".625" style.
     */
    @Test
    public void recycledStandingsRowShowsTheNextTeamPlainWithItsWholePct() {
        ArrayList<TeamStandingModel> table = new ArrayList<>();
        table.add(standing(null, "Mavericks", 50, 30, 0.625, 0));
        table.add(standing(null, "Thunder", 12, 0, 1.0, 0));
        StandingRecyclerAdapter adapter = new StandingRecyclerAdapter(RuntimeEnvironment.getApplication(), table);
        // With isConferenceType false, team names are expected without the "1." style number.
        adapter.isConferenceType = false;
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        TextView team = row.itemView.findViewById(R.id.standing_teamname);
        // The typeface is kept from the first bind so it can be compared after the holder is
        // rebound.
        Typeface bold = team.getTypeface();
        adapter.bindViewHolder(row, 1);
        assertEquals("Thunder", text(row.itemView, R.id.standing_teamname));
        assertNotSame(bold, team.getTypeface());
        assertEquals("1.000", text(row.itemView, R.id.standing_pct_textview));
    }

    @Test
    public void leagueOrderPutsHalfAGameBehindAfterTheTeamItTrails() {
        // Both teams are 40-20 with the same pct and differ only in games behind. After sorting,
        // 2.0 must come ahead of 2.5.
        ArrayList<TeamStandingModel> league = new ArrayList<>();
        league.add(standing(null, "Celtics", 40, 20, 40 / 60.0, 2.5));
        league.add(standing(null, "Mavericks", 40, 20, 40 / 60.0, 2.0));
        // The league flag is set on every model before the sort, so the comparison runs in that
        // mode.
        league.forEach(team -> team.setTapTypeLeague(true));
        Collections.sort(league);
        assertEquals("Mavericks", league.get(0).getTn());
    }
}
