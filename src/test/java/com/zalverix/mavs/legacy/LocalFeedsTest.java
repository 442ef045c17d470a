/*
 * Serves as the shared base for the legacy screens' tests. One local server per test class serves
 * the feed files, each test first creates the app's content providers, and after each test the
 * Koin context and the remote config property are cleared. Helpers store a one-player roster, open
 * that player's bio, and poll the main looper while feed work runs on background threads, since
 * results reach the screens only as posted tasks.
 */
package com.zalverix.mavs.legacy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.zalverix.mavs.PlayersBioActivity;
import com.zalverix.mavs.app.AppStartTest;
import com.zalverix.mavs.localserver.LocalServer;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Shared setup of the legacy screens' tests: their feeds come from the local server (src/test/resources/legacy/data). */
public abstract class LocalFeedsTest {

    /**
     * A one-player roster with player id 42. Tests match the videos request's players=42 query
     * against this id, and swap it for another id to make a second player.
     */
    static final String PLAYERS =
            "{\"t\":{\"tid\":\"1610612742\",\"ta\":\"DAL\",\"pl\":[{\"pid\":42,\"fn\":\"Sam\",\"ln\":\"Guard\",\"num\":\"7\","
                    + "\"ht\":\"6-5\",\"wt\":200,\"hcc\":\"Dallas\",\"twitter\":\"sam\",\"videoSearchTerm\":\"Sam Guard\",\"bio\":\"Guard.\"}]}}";

    static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The feeds file is looked up only to locate the data root: its parent is the feeds
        // folder, and that folder's parent is the data folder the server serves.
        File data = new File(LocalFeedsTest.class.getResource("/legacy/data/feeds/videos.json").toURI())
                .getParentFile().getParentFile();
        server = new LocalServer(data).http(LocalServer.PORT).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void providers() throws Exception {
        // Done before each test, as the system does on an app's start, ahead of any activity.
        AppStartTest.createProviders();
    }

    @After
    public void stopKoin() {
        // the app's onCreate starts Koin, which outlives the test's sandbox
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
        System.clearProperty("remoteconfig.file");
    }

    /** The bio screen of the one player in the cached roster. */
    static PlayersBioActivity openPlayerBio() {
        return playerBio().get();
    }

    static ActivityController<PlayersBioActivity> playerBio() {
        // commit writes synchronously, so the roster is stored before the bio screen is built;
        // ITEM_POSITION 0 then picks the only player.
        RuntimeEnvironment.getApplication().getSharedPreferences("PLAYERS_PREF", 0).edit()
                .putString("PLAYERS_DATA", PLAYERS).commit();
        Intent bio = new Intent(RuntimeEnvironment.getApplication(), PlayersBioActivity.class)
                .putExtra("ITEM_POSITION", 0);
        return Robolectric.buildActivity(PlayersBioActivity.class, bio).setup();
    }

    /** Runs the main looper until done (the feed tasks run on background threads). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up silently after 15 seconds, so the caller's own assertion reports what did not
        // arrive.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static void awaitRows(ListView list) throws InterruptedException {
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
    }

    static void tapFirstRow(ListView list) {
        // Asks the adapter for the row directly, since the list may not be laid out yet and so
        // have no child views.
        View row = list.getAdapter().getView(0, null, list);
        list.performItemClick(row, 0, 0);
        // Runs the work the click posted, such as starting the next screen, before the caller
        // inspects it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
