/*
 * Drives the app from the home screen through a trivia deep link, using Robolectric, a local HTTP
 * server on test data and a temporary games file named by the theqkit.data system property. start
 * signs out of the trivia kit and Firebase, so the flow begins with no earlier session. stop
 * undoes the server, the property, the stored profile and Koin, so later tests see none of them.
 * The test builds each screen from the intent that the screen before it started, found through
 * AppStartTest.started. firstGame lays out the trivia list to read its first title, and
 * QKitSignInGateTest uses it too.
 */
package com.zalverix.mavs.qkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.GameDayActivityV2;
import com.zalverix.mavs.R;
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity;
import com.zalverix.mavs.app.AppStartTest;
import com.zalverix.mavs.localserver.LocalServer;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import live.stream.theq.theqkit.TheQKit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The home screen's trivia link: game day, then the trivia terms, then the member's games. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class QKitLinkTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalServer server;

    @Before
    public void start() throws Exception {
        // Serves the /qkit/data test resource folder on LocalServer.PORT. getResource returns null
        // if that folder is not on the test classpath, and toURI then throws a
        // NullPointerException.
        server = new LocalServer(new File(getClass().getResource("/qkit/data").toURI())).http(LocalServer.PORT).start();
        // Clears any trivia and Firebase sign-in left by an earlier test in the same process.
        TheQKit.getInstance().logout();
        FirebaseAuth.getInstance().signOut();
    }

    @After
    public void stop() {
        server.stop();
        // The property names a file in the temporary folder, which is deleted after the test, so
        // it is cleared to leave no stale path for later tests.
        System.clearProperty("theqkit.data");
        SSOPreference.getInstance().clearSessionData();
        // Koin's global context must be stopped so the next test's application can start it again.
        GlobalContext.INSTANCE.stopKoin();
    }

    /** The title of the first game the trivia screen lists. */
    static String firstGame(QKitActivity trivia) {
        // Runs the main-thread work queued by the screen's setup, so list updates posted there are
        // applied before the list is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = trivia.findViewById(R.id.recyclerView);
        // A RecyclerView creates child views only during layout. A fixed 1080 by 1920 pass makes
        // child 0 exist; without it getChildAt(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(0).findViewById(R.id.gameTitle)).getText().toString();
    }

    @Test
    public void qkitLinkOpensTheTermsThenTheGames() throws Exception {
        // Saves a profile for member 41 before any screen starts, so every screen in the flow
        // finds it in SSOPreference.
        SSOPreference.getInstance().saveProfileData(
                new JSONObject("{\"data\":{\"id\":\"41\",\"firstName\":\"Dana\",\"email\":\"dana.fan@example.com\"}}"));
        File games = folder.newFile("theqkit.json");
        Files.write(games.toPath(), "{\"games\":[{\"id\":\"g-7\",\"title\":\"Tip-off trivia\"}]}".getBytes(StandardCharsets.UTF_8));
        // Points theqkit.data at the one-game file, whose title "Tip-off trivia" is what the final
        // assertion expects.
        System.setProperty("theqkit.data", games.getPath());

        // setup takes the home screen through create, start and resume with urlToOpen set to the
        // trivia link, and the link's screens are then started from there.
        Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("urlToOpen", "https://www.club.example/deeplink/qkit")).setup();
        // Off a device Retrofit answers on its own thread (on a device, the main thread): the game-day screen is
        // created but not shown, so that the card answer may bind its views from there.
        Robolectric.buildActivity(GameDayActivityV2.class, AppStartTest.started(GameDayActivityV2.class)).create();
        // The link must have started the trivia screen. It is set up before the terms screen's
        // intent is taken in the same way.
        Intent link = AppStartTest.started(QKitActivity.class);
        assertNotNull(link);
        Robolectric.buildActivity(QKitActivity.class, link).setup();
        QKitTermsAndConditions terms = Robolectric.buildActivity(QKitTermsAndConditions.class,
                AppStartTest.started(QKitTermsAndConditions.class)).setup().get();
        // Accepting the terms is expected to start the trivia screen again, and that newer intent
        // is the one built next.
        terms.findViewById(R.id.btnAccept).performClick();

        QKitActivity trivia = Robolectric.buildActivity(QKitActivity.class, AppStartTest.started(QKitActivity.class)).setup().get();
        // Passes only if the list shows the single game from the temporary file.
        assertEquals("Tip-off trivia", firstGame(trivia));
    }
}
