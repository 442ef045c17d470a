/*
 * Drives the live game center's HIGHLIGHTS tab into its filter screen, ticks a highlight type and
 * a player, hands the filter's result back to the live screen, then reads the local server's
 * recorded request bodies for the box score path. The live screen is paused and stopped while the
 * filter is open and restarted after the result arrives, so its next load carries the choice. row
 * lays the filter list out so a row is bound, tick clicks that row's first CheckBox child, and
 * naming picks the recorded body that mentions the player.
 */
package com.zalverix.mavs.livegame;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.app.AppStartTest;
import com.zalverix.mavs.highlightsfilter.HighlightsFilterActivity;
import com.zalverix.mavs.livev2.GameDayLive;
import com.zalverix.mavs.livev2.fragments.HighlightsFragment;
import com.zalverix.mavs.localserver.LocalServer;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The highlights filter of the live game center: what the user ticks is asked of the live service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class HighlightsFilterTest {

    /**
     * Path whose recorded bodies are inspected; its game id is the gid that saveGameUnderway
     * stores.
     */
    private static final String BOX_SCORE = "/api/live/boxscore/0022600301";

    private LocalServer server;

    @After
    public void stop() {
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void tickedPlayerAndHighlightTypeAreBothSent() throws Exception {
        server = new LocalServer(new File(getClass().getResource("/livegame/data").toURI())).http(LocalServer.PORT).start();
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-filter");
        // The live screen needs a game underway in the saved schedule; the helper is shared with
        // LiveGameTabsTest.
        LiveGameTabsTest.saveGameUnderway();
        ActivityController<GameDayLive> controller = Robolectric.buildActivity(GameDayLive.class).setup();
        GameDayLive live = controller.get();

        // HIGHLIGHTS, its filter
        ((TabLayout) live.findViewById(R.id.tabLayout)).getTabAt(0).select();
        // Idling the main looper lets the tab change create the HighlightsFragment before the
        // fragments are searched for its filter view.
        shadowOf(Looper.getMainLooper()).idle();
        View filterLayout = null;
        for (Fragment f : live.getSupportFragmentManager().getFragments()) {
            if (f instanceof HighlightsFragment) filterLayout = f.requireView().findViewById(R.id.filterLayout);
        }
        filterLayout.performClick();
        // The captured intent is used twice: to build the filter activity and as the request that
        // receiveResult answers.
        Intent open = AppStartTest.started(HighlightsFilterActivity.class);
        // Paused and stopped so that the later restart and resume match coming back from the
        // filter screen.
        controller.pause().stop();
        HighlightsFilterActivity filter = Robolectric.buildActivity(HighlightsFilterActivity.class, open).setup().get();
        RecyclerView rows = filter.findViewById(R.id.rvFilter);
        // The rows load asynchronously, and the adapter is set only once they have arrived.
        AppStartTest.await(() -> rows.getAdapter() != null);

        // "Highlight Type", Dunk, 3PT, "Players", Luka Doncic: the user ticks Dunk and the player
        tick(row(rows, 1));
        tick(row(rows, 4));
        filter.findViewById(R.id.tvSave).performClick();

        // Delivers the filter's result intent to the live activity as the answer to the request
        // that opened the filter.
        shadowOf(live).receiveResult(open, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        controller.restart().resume();
        // Bodies without the player, such as the tabs' unfiltered first loads, don't end the wait.
        AppStartTest.await(() -> !naming(server.bodies(BOX_SCORE), "Luka").isEmpty());
        String asked = naming(server.bodies(BOX_SCORE), "Luka");
        assertTrue(asked, asked.contains("\"players\":[\"Luka Doncic\"]"));
        assertTrue(asked, asked.contains("\"actionTypes\":[\"Dunk\"]"));
    }

    /** The row at a position, scrolled to as the user does. */
    private static View row(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        // A measure and layout pass at a fixed 1080x1920 binds the scrolled-to row; without it
        // findViewHolderForAdapterPosition has no holder to return.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row's box (the first it shows). */
    private static void tick(View row) {
        // Only direct children are searched and only the first CheckBox is clicked; a row with
        // none is left as it is.
        ViewGroup group = (ViewGroup) row;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof CheckBox) {
                group.getChildAt(i).performClick();
                return;
            }
        }
    }

    /** The request that names the player: the tabs' own first loads, sent without a filter, may reach the server after it. */
    private static String naming(List<String> bodies, String player) {
        // Returns the first match in recorded order, or "" when no body names the player, which
        // the await treats as not yet sent.
        for (String body : bodies) if (body.contains(player)) return body;
        return "";
    }
}
