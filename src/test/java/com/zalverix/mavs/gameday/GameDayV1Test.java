/*
 * Robolectric tests that open game-day screens against a LocalServer serving the /gameday/data
 * resource folder, then check what the screens load from it. Each test builds an activity, clicks
 * a view and reads the intent Robolectric recorded, and often builds the next screen from that
 * intent. Loads happen off the main thread, so results are polled with AppStartTest.await before
 * they are asserted. The server and the manifest providers are set up before each test. Afterwards
 * the server and Koin's global context are stopped, so every test starts from a fresh server and a
 * fresh Koin start.
 */
package com.zalverix.mavs.gameday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.GameDayActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.ThreeSixtyVideoActivity;
import com.zalverix.mavs.Gameday.ArenaTourActivity;
import com.zalverix.mavs.Gameday.GameDayMenuActivity;
import com.zalverix.mavs.Gameday.SimplePanoViewerActivity;
import com.zalverix.mavs.activities.coupondetailactivity.CouponDetailActivity;
import com.zalverix.mavs.activities.homeactivity.models.couponmodel.CouponData;
import com.zalverix.mavs.app.AppStartTest;
import com.zalverix.mavs.deeplinks.DL_ThreeSixtyPlayer;
import com.zalverix.mavs.localserver.LocalServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Game day v1: the menu, the arena tour and its panoramas; the 360 deep link; a coupon's page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class GameDayV1Test {

    /**
     * A new server is started for each test and stopped after it, so no recorded request or state
     * carries over between tests.
     */
    private LocalServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        // Class.getResource returns null when the folder is missing from the test resources, and
        // toURI then throws, so setup fails before any test runs.
        server = new LocalServer(new File(getClass().getResource("/gameday/data").toURI())).http(LocalServer.PORT).start();
        app = RuntimeEnvironment.getApplication();
        // as the system does at app start: the providers of the manifest that the tiles use
        AppStartTest.createProviders();
    }

    @After
    public void stop() {
        server.stop();
        // Stopping the global Koin context lets the next test's application start Koin again.
        GlobalContext.INSTANCE.stopKoin();
    }

    /** The tour screen of that intent, once its list has loaded; its tiles laid out. */
    private static RecyclerView tourGrid(Intent intent, int items) throws InterruptedException {
        // setup() drives the tour activity through create, start and resume. The wait ends once
        // the adapter exists and holds exactly the expected count, and the assert repeats that
        // check so a mismatch fails with both counts.
        ArenaTourActivity tour = Robolectric.buildActivity(ArenaTourActivity.class, intent).setup().get();
        RecyclerView grid = tour.findViewById(R.id.my_recycler_view);
        AppStartTest.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == items);
        assertEquals(items, grid.getAdapter().getItemCount());
        // A RecyclerView creates view holders only during layout, so without this exact 1080x1920
        // pass findViewHolderForAdapterPosition would return null for every position.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    @Test
    public void menuFoodTileOpensTheFoodTourAndATilesPanorama() throws Exception {
        GameDayMenuActivity menu = Robolectric.buildActivity(GameDayMenuActivity.class).setup().get();
        menu.findViewById(R.id.foodBev).performClick();
        // getNextStartedActivity takes the intent the menu click started off Robolectric's queue.
        Intent food = shadowOf(menu).getNextStartedActivity();
        assertEquals(ArenaTourActivity.class.getName(), food.getComponent().getClassName());

        // The food list served for this intent has a single tile.
        RecyclerView grid = tourGrid(food, 1);
        View tile = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Section 104 Grill", ((TextView) tile.findViewById(R.id.panoNameTextView)).getText().toString());
        // the list is kept under the name the screen reads it back from
        assertTrue(new File(app.getFilesDir(), "foodandb.json").isFile());

        // A click on the tile's thumbnail, not on its name, is what starts the panorama viewer.
        // AppStartTest.started finds the intent started for that class.
        tile.findViewById(R.id.panoThumbnailImageView).performClick();
        Intent pano = AppStartTest.started(SimplePanoViewerActivity.class);
        assertNotNull(pano);
        assertEquals("grill-pano-104", pano.getStringExtra("PANO_TO_LOAD"));
        // Built from the tile's intent with the pano id in PANO_TO_LOAD, the viewer stays open
        // rather than finishing.
        assertFalse(Robolectric.buildActivity(SimplePanoViewerActivity.class, pano).setup().get().isFinishing());
    }

    @Test
    public void gameDayArenaTileLoadsTheArenaTourNotTheFood() throws Exception {
        GameDayActivity gameDay = Robolectric.buildActivity(GameDayActivity.class).setup().get();
        gameDay.findViewById(R.id.gamedayarena).performClick();
        Intent arena = shadowOf(gameDay).getNextStartedActivity();
        assertEquals(ArenaTourActivity.class.getName(), arena.getComponent().getClassName());

        // The arena list holds two tiles, and its first is not the food list's, which shows the
        // intent picks which feed is loaded.
        RecyclerView grid = tourGrid(arena, 2);
        assertEquals("Main Concourse", ((TextView) grid.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.panoNameTextView)).getText().toString());
        assertTrue(new File(app.getFilesDir(), "arenaTour.json").isFile());
    }

    @Test
    public void threeSixtyDeepLinkOpensThePlayerWithTheFeedsFirstVideo() throws Exception {
        // Built with no intent data, the deep-link screen loads the 360 feed, starts the player
        // with the feed's first video URL in the videoURL extra, and finishes itself.
        ActivityController<DL_ThreeSixtyPlayer> link = Robolectric.buildActivity(DL_ThreeSixtyPlayer.class).setup();
        Intent player = AppStartTest.started(ThreeSixtyVideoActivity.class);
        assertNotNull(player);
        assertEquals("http://localhost:8765/videos/arena360.mp4", player.getStringExtra("videoURL"));
        assertTrue(link.get().isFinishing());
    }

    @Test
    public void threeSixtyDeepLinkWithoutAFeedTellsTheUserAndOpensNoPlayer() throws Exception {
        // the run's remote config points the 360 feed at a path the server does not hold
        File config = File.createTempFile("remote_config", ".json");
        // The remoteconfig.file system property names the JSON file from which this run's remote
        // config is read. The finally block clears the property and deletes the file, so later
        // tests read the default feed again.
        Files.write(config.toPath(), "{\"kMavs360VideosFeed\": \"http://localhost:8765/feeds/no-360\"}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("remoteconfig.file", config.getPath());
        try {
            ActivityController<DL_ThreeSixtyPlayer> link = Robolectric.buildActivity(DL_ThreeSixtyPlayer.class).setup();
            // The screen finishes only after the failed feed request, so the test waits for that
            // before checking the toast.
            AppStartTest.await(() -> link.get().isFinishing());
            assertTrue(link.get().isFinishing());
            assertEquals("Unable to load video", ShadowToast.getTextOfLatestToast());
            // Robolectric's started-activity queue is drained one intent at a time. The test fails
            // if any of the intents is the player.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                assertNotEquals(ThreeSixtyVideoActivity.class.getName(), next.getComponent().getClassName());
            }
        } finally {
            System.clearProperty("remoteconfig.file");
            config.delete();
        }
    }

    @Test
    public void couponDetailShowsTheCouponItIsGiven() {
        // Gson fills CouponData from the JSON field names. putSerializable accepts it only because
        // CouponData is Serializable. The screen reads the coupon from the bundle under
        // couponObject, and the bundle from the intent extra named bundle.
        CouponData coupon = new Gson().fromJson("{\"couponId\":\"c-7\",\"couponTitle\":\"Free Popcorn\","
                + "\"couponDescription\":\"One small popcorn at any stand\",\"couponImg\":\"http://localhost:8765/images/c7.png\"}",
                CouponData.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("couponObject", coupon);
        CouponDetailActivity detail = Robolectric.buildActivity(CouponDetailActivity.class,
                new Intent(app, CouponDetailActivity.class).putExtra("bundle", bundle)).setup().get();
        assertEquals("Free Popcorn", ((TextView) detail.findViewById(R.id.tvCouponTitle)).getText().toString());
        assertEquals("One small popcorn at any stand", ((TextView) detail.findViewById(R.id.tvCouponSubTitle)).getText().toString());
    }
}
