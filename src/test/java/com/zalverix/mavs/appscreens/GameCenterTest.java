/*
 * Robolectric tests of the live game center, GameDayLive. Before each test a local server is
 * started and a device id value is written. An upcoming-schedule entry is then saved whose UTC
 * tip-off is one hour before now, and the activity is built after that. The helper page picks the
 * first fragment of a given type from the activity's fragment manager. The helper row forces a
 * RecyclerView to measure and lay out so that its rows exist. The tests read the box score page,
 * then switch to the highlights page at index 0 and open the highlights filter through the intent
 * that page starts.
 */
package com.zalverix.mavs.appscreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.UpcomingScheduleObject;
import com.zalverix.mavs.app.AppStartTest;
import com.zalverix.mavs.highlightsfilter.HighlightsFilterActivity;
import com.zalverix.mavs.livev2.GameDayLive;
import com.zalverix.mavs.livev2.fragments.BoxScoreFragment;
import com.zalverix.mavs.livev2.fragments.HighlightsFragment;
import com.zalverix.mavs.localserver.LocalServer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The live game center of the schedule's current game: its box score tab, its highlights and their filter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class GameCenterTest {

    private LocalServer server;
    /**
     * Built fresh in open for each test. Both tests read its fragments and views.
     */
    private GameDayLive live;

    @Before
    public void open() throws Exception {
        server = new LocalServer(AccountScreensTest.data()).http(LocalServer.PORT).start();
        // The value "device-center" is stored under the ANDROID_ID key name before the activity is
        // built.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-center");
        // the schedule's next game, which tipped off an hour ago, as the score bug and the schedule leave it
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // 60 * 60000 is 3,600,000 ms, one hour before now. The entry names game 0022600207 with
        // DAL at home and BOS visiting.
        UpcomingScheduleObject.Companion.saveUpcomingObject(RuntimeEnvironment.getApplication(), "{\"gid\":\"0022600207\","
                + "\"utcDateTime\":\"" + utc.format(new Date(System.currentTimeMillis() - 60 * 60000)) + "\","
                + "\"h\":{\"tn\":\"Mavericks\",\"ta\":\"DAL\"},\"v\":{\"tn\":\"Celtics\",\"ta\":\"BOS\"}}");
        live = Robolectric.buildActivity(GameDayLive.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Returns the first fragment that is an instance of type, or null if none is attached. Callers
     * call requireView on the result straight away.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : live.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /**
     * RecyclerView creates view holders only during layout, so the list is measured exactly at
     * 1080 by 1920 and laid out before the holder is looked up. A position that is not laid out
     * gives no holder.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void boxScoreTabShowsTheTotalsAndQuartersAndHighlightsListTheClips() throws Exception {
        ViewPager pages = live.findViewById(R.id.viewPager);
        // The pager opens on the page at index 2, the box score tab.
        assertEquals(2, pages.getCurrentItem());
        View box = page(BoxScoreFragment.class).requireView();
        TextView homeTotal = box.findViewById(R.id.tv_gd_box_hm_total);
        // The totals fill in after the data arrives, so the test waits for the home total of 64
        // before checking the away total of 59.
        AppStartTest.await(() -> "64".equals(homeTotal.getText().toString()));
        assertEquals("64", homeTotal.getText().toString());
        assertEquals("59", ((TextView) box.findViewById(R.id.tv_gd_box_aw_total)).getText().toString());
        RecyclerView quarters = box.findViewById(R.id.quarterOTRecyclerView);
        // Four rows are expected in the quarter and overtime list.
        assertEquals(4, quarters.getAdapter().getItemCount());

        // the HIGHLIGHTS tab
        pages.setCurrentItem(0, false);
        // The page switch is posted to the main looper. idle runs it so that the highlights
        // fragment's view exists.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView clips = page(HighlightsFragment.class).requireView().findViewById(R.id.rvHighlights);
        AppStartTest.await(() -> clips.getAdapter() != null);
        // Two clips are expected. The first shows its play button, while the second's button is
        // INVISIBLE.
        assertEquals(2, clips.getAdapter().getItemCount());
        View first = row(clips, 0);
        assertEquals("Irving spins in", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("0:42", ((TextView) first.findViewById(R.id.tvContentTime)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.ivPlayButton).getVisibility());
        assertEquals(View.INVISIBLE, row(clips, 1).findViewById(R.id.ivPlayButton).getVisibility());
    }

    @Test
    public void highlightsFilterListsTheGamesActionTypesAndPlayers() throws Exception {
        live.findViewById(R.id.viewPager);
        ((ViewPager) live.findViewById(R.id.viewPager)).setCurrentItem(0, false);
        // The highlights page must be current and idle before its filter layout can be clicked.
        shadowOf(Looper.getMainLooper()).idle();
        page(HighlightsFragment.class).requireView().findViewById(R.id.filterLayout).performClick();
        Intent intent = AppStartTest.started(HighlightsFilterActivity.class);
        assertNotNull(intent);
        // The filter activity is built from the intent the click started, so it gets the same
        // extras.
        HighlightsFilterActivity filter = Robolectric.buildActivity(HighlightsFilterActivity.class, intent).setup().get();
        RecyclerView rows = filter.findViewById(R.id.rvFilter);
        AppStartTest.await(() -> rows.getAdapter() != null);
        // "Highlight Type", its two types, "Players", its player
        assertEquals(5, rows.getAdapter().getItemCount());
        // The Save control is expected to be visible once the rows load.
        assertEquals(View.VISIBLE, filter.findViewById(R.id.tvSave).getVisibility());
    }
}
