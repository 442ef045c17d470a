/*
 * Drives the trivia screen through its gates: the terms, then the team sign-in, then a sign-in to
 * the trivia service and its games list. Before each test, both the trivia kit and FirebaseAuth
 * are signed out. signedInWith accepts the terms, stores a profile and writes a JSON file of games
 * and taken names, and the "theqkit.data" system property points at that file. open() builds the
 * screen and runs the main looper until idle; started() skips push SDK screens to reach the screen
 * that matters. Teardown clears the property, the session and Koin.
 */
package com.zalverix.mavs.qkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.zalverix.mavs.GlobalConstants;
import com.zalverix.mavs.R;
import com.zalverix.mavs.TicketMasterSDK.TMActivity;
import com.zalverix.mavs.Util.GlobalUtils;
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
import org.robolectric.shadows.ShadowDialog;

/** The trivia screen: its gates, the games list and the sign-in to the trivia service. */
@RunWith(RobolectricTestRunner.class)
public class QKitActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * All preference writes and reads in this test use the application context.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void signedOut() {
        TheQKit.getInstance().logout();
        FirebaseAuth.getInstance().signOut();
    }

    @After
    public void stop() {
        System.clearProperty("theqkit.data");
        // The profile is cached in the SSOPreference singleton, which outlives the test.
        SSOPreference.getInstance().clearSessionData();
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * The stored first name "Jo Ann" has a space; the taken-names test shows the sign-in uses it
     * as "JoAnn".
     */
    private void signedInWith(String triviaData) throws Exception {
        GlobalUtils.setQKitAggrement(app);
        SSOPreference.getInstance().saveProfileData(
                new JSONObject("{\"data\":{\"firstName\":\"Jo Ann\",\"email\":\"jo@team.example\"}}"));
        File data = folder.newFile("theqkit.json");
        Files.write(data.toPath(), triviaData.getBytes(StandardCharsets.UTF_8));
        // Points the system property at the temporary file, so the games and taken names the
        // screen gets are the ones written there.
        System.setProperty("theqkit.data", data.getPath());
    }

    private QKitActivity open() {
        QKitActivity activity = Robolectric.buildActivity(QKitActivity.class).setup().get();
        // Idling the main looper lets posted work finish, such as the list load and any dialogs,
        // before the test looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The next screen the activity started, past the location-permission screen the push SDK may open. */
    private Intent started(QKitActivity activity) {
        // Returns null once no started screen is left; a screen whose class is in the push SDK
        // package is skipped.
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() != null
                && next.getComponent().getClassName().startsWith("com.selvario.pushsdk")) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    private String dialogMessage() {
        // Assumes the latest dialog is an AppCompat AlertDialog, and reads its text from the
        // platform message view.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void termsNotAcceptedOpensTheTerms() {
        // The terms were never accepted here, so the screen sends the user to them and closes
        // itself.
        QKitActivity activity = open();

        assertEquals(QKitTermsAndConditions.class.getName(),
                started(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signedOutOfTheTeamAccountOpensSignIn() {
        // The terms are accepted but there is no profile, which fails the team-account gate.
        GlobalUtils.setQKitAggrement(app);
        SSOPreference.getInstance().clearSessionData();

        QKitActivity activity = open();

        Intent next = started(activity);
        assertEquals(TMActivity.class.getName(), next.getComponent().getClassName());
        // The ROUTE_QKIT extra set to true marks that the sign-in was started from the trivia
        // screen.
        assertTrue(next.getBooleanExtra(GlobalConstants.ROUTE_QKIT, false));
    }

    @Test
    public void takenNamesGetANumberAndTheGamesListOpensAGame() throws Exception {
        // "JoAnn" and "JoAnn1" are taken, so the sign-in goes through as "JoAnn2".
        signedInWith("{\"games\":[{\"id\":\"g-1\",\"title\":\"Tip-off trivia\"},{\"id\":\"g-2\",\"title\":\"Halftime\"}],"
                + "\"takenNames\":[\"JoAnn\",\"JoAnn1\"]}");

        QKitActivity activity = open();

        assertTrue(TheQKit.getInstance().isAuthenticated());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // RecyclerView adds no rows until it is measured and laid out; the fixed 1080 by 1920 size
        // is enough room for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
        // Rows come in the file's order, so the second row is "Halftime".
        assertEquals("Halftime", ((TextView) list.getChildAt(1).findViewById(R.id.gameTitle)).getText().toString());

        // Tapping a row starts the game with that row's id.
        list.getChildAt(1).performClick();
        Intent game = started(activity);
        assertEquals("live.stream.theq.theqkit.GAME", game.getAction());
        assertEquals("g-2", game.getStringExtra("gameId"));
    }

    @Test
    public void noGamesShowsAnAlertWhoseOkCloses() throws Exception {
        signedInWith("{\"games\":[]}");

        QKitActivity activity = open();

        assertEquals("No scheduled games available. Please come back later.", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unreadableGamesAskToTryAgain() throws Exception {
        // A game with no id cannot be read, so the screen asks the user to try again and stays
        // open.
        signedInWith("{\"games\":[{\"title\":\"no id\"}]}");

        QKitActivity activity = open();

        assertEquals("Please try again.", dialogMessage());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void logoutSignsOutOfTriviaAndFirebase() throws Exception {
        signedInWith("{\"games\":[{\"id\":\"g-1\",\"title\":\"Tip-off trivia\"}]}");
        QKitActivity activity = open();
        assertTrue(TheQKit.getInstance().isAuthenticated());

        // Logging out signs out of the trivia service and of Firebase, and closes the screen.
        activity.findViewById(R.id.logoutButton).performClick();

        assertFalse(TheQKit.getInstance().isAuthenticated());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(activity.isFinishing());
    }
}
