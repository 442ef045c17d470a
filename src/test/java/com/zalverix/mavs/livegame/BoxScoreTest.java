package com.zalverix.mavs.livegame;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.activities.boxscoreactivity.BoxScoreActivity;
import com.zalverix.mavs.app.AppStartTest;
import com.zalverix.mavs.localserver.LocalServer;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The box score of a past game shows its players, plays and videos from the game's feed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class BoxScoreTest {

    private LocalServer server;

    @After
    public void stop() {
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void boxScoreShowsPlayersPlaysAndVideos() throws Exception {
        server = new LocalServer(new File(getClass().getResource("/livegame/data").toURI())).http(LocalServer.PORT).start();
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-box");
        // as the system does at app start: Picasso's provider of the manifest (the video rows load thumbnails)
        AppStartTest.createProviders();
        // the extras of the schedule's row of a past home game
        Intent row = new Intent(RuntimeEnvironment.getApplication(), BoxScoreActivity.class)
                .putExtra("gameId", "0022600060")
                .putExtra("gameDate", "Dec 05, 2026")
                .putExtra("gameType", "home")
                .putExtra("isHomeTeamWinner", true)
                .putExtra("isPreSeasonGame", false);
        BoxScoreActivity box = Robolectric.buildActivity(BoxScoreActivity.class, row).setup().get();
        TextView home = box.findViewById(R.id.gd_tv_home_score_box);
        AppStartTest.await(() -> "109".equals(home.getText().toString()));
        assertEquals("109", home.getText().toString());

        // the home team's tab (selected) lists its two players, the visitors' tab its one
        ViewPager players = box.findViewById(R.id.gd_player_details_view_pager);
        assertEquals(1, players.getCurrentItem());
        FragmentPagerAdapter teams = (FragmentPagerAdapter) players.getAdapter();
        assertEquals(2, ((RecyclerView) teams.getItem(1).requireView().findViewById(R.id.gd_lv_players_name)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) teams.getItem(0).requireView().findViewById(R.id.gd_lv_players_name)).getAdapter().getItemCount());
        assertEquals(2, ((ListView) box.findViewById(R.id.lv_gd_play_by_play)).getAdapter().getCount());
        assertEquals(1, ((RecyclerView) box.findViewById(R.id.lv_gd_videos)).getAdapter().getItemCount());
    }
}
