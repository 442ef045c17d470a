/*
 * Checks the bio screen's videos tab, its stats strip and its stats tab, and that one player's
 * stats do not appear on another player's bio. All of it runs on the one-player roster with feeds
 * from the shared local server. The video test also reads the server's recorded requests to
 * confirm that the player's id was sent.
 */
package com.zalverix.mavs.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.PlayersBioActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.TurnerPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Tab 2 lists videos and tab 3 holds the stats; each check first polls until that tab's list has
 * been created.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class PlayersBioActivityTest extends LocalFeedsTest {

    @Test
    public void tapOnVideosTabRowStartsPlayerWithVideoIdAndType() throws Exception {
        PlayersBioActivity screen = openPlayerBio();

        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(2).select();
        await(() -> screen.findViewById(R.id.playerVideosListView) != null);
        ListView list = screen.findViewById(R.id.playerVideosListView);
        awaitRows(list);

        tapFirstRow(list);

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(TurnerPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("mavericks/video/456", started.getStringExtra("videoId"));
        // These are the extras the player screen receives: the video id from the feed and the NS
        // player type, the same type the plain video list sends.
        assertEquals("NS", started.getStringExtra("playerType"));
        // the player's videos are asked for by the player's id
        assertTrue(server.recorded().stream()
                .anyMatch(r -> r.path.equals("/feeds/videos") && "players=42".equals(r.query)));
    }

    @Test
    public void playerCardFillsStatsStripAndStatsTabNewestSeasonFirst() throws Exception {
        PlayersBioActivity screen = openPlayerBio();
        TextView points = screen.findViewById(R.id.playerPts);
        // The strip fills only once the card has loaded, so the check waits for any text before
        // reading it.
        await(() -> points.getText().length() > 0);
        // the strip shows the first season average of the card
        assertEquals("18.3", points.getText().toString());

        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(3).select();
        await(() -> screen.findViewById(R.id.team_lv_stats_avg_years) != null);

        ListView years = screen.findViewById(R.id.team_lv_stats_avg_years);
        assertEquals(2, years.getAdapter().getCount());
        // Newest season first: 2023-2024 comes ahead of 1998-1999.
        assertEquals("2023-2024", years.getAdapter().getItem(0));
        assertEquals("1998-1999", years.getAdapter().getItem(1));
        // the totals list starts with the blank header row
        ListView totals = screen.findViewById(R.id.listview_statsTotalsFragment);
        // Three rows are the header plus one per season, matching the two seasons listed above.
        assertEquals(3, totals.getAdapter().getCount());
    }

    @Test
    public void anotherPlayersBioDoesNotShowTheFirstPlayersStats() throws Exception {
        TextView first = openPlayerBio().findViewById(R.id.playerPts);
        await(() -> first.getText().length() > 0);
        assertEquals("18.3", first.getText().toString());

        // a second player, who has no card yet
        RuntimeEnvironment.getApplication().getSharedPreferences("PLAYERS_PREF", 0).edit()
                .putString("PLAYERS_DATA", PLAYERS.replace("\"pid\":42", "\"pid\":43")).commit();
        PlayersBioActivity second = Robolectric.buildActivity(PlayersBioActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayersBioActivity.class).putExtra("ITEM_POSITION", 0)).setup().get();
        // Read right after setup: the new screen's strip starts empty rather than showing the
        // first player's 18.3.
        assertEquals("", ((TextView) second.findViewById(R.id.playerPts)).getText().toString());
        ((TabLayout) second.findViewById(R.id.tab_layout)).getTabAt(3).select();
        await(() -> second.findViewById(R.id.team_lv_stats_avg_years) != null);
        // No adapter means the stats tab has no seasons at all, rather than the first player's
        // list.
        assertNull(((ListView) second.findViewById(R.id.team_lv_stats_avg_years)).getAdapter());
    }
}
