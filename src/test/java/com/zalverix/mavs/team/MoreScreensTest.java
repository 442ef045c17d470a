/*
 * Covers the v2 and v3 more menus, the contacts screen and the legal screen. It also provides the
 * static helpers tapRow, next and drawerButtonOpensTheDrawer that MoreMenuTest uses. Only the v3
 * test reads its menu from a LocalServer. The other tests use what ships with the app. A contact
 * tap opens a confirm dialog, and confirming either starts an ACTION_CALL intent, when CALL_PHONE
 * is granted, or requests that permission.
 */
package com.zalverix.mavs.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.ContactsActivity;
import com.zalverix.mavs.LegalActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.WebViews.PrivacyPolicy;
import com.zalverix.mavs.WebViews.TermsOfUse;
import com.zalverix.mavs.activities.moreactivity.MoreActivityV2;
import com.zalverix.mavs.activities.moreactivity.MoreActivityV3;
import com.zalverix.mavs.app.AppStartTest;
import com.zalverix.mavs.localserver.LocalServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The more menus v2 and v3, contacts and legal (the v1 menu: MoreMenuTest). */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class MoreScreensTest {

    /**
     * Only the v3 test assigns it; it stays null otherwise, hence the check in stop().
     */
    private LocalServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
        GlobalContext.INSTANCE.stopKoin();
    }

    /** Taps a row of a list view as the user does: the listener gets the row view the adapter made. */
    static void tapRow(ListView list, int position) {
        // The row id passed is the position too.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Pops the next intent the screen started and returns its target class name; if nothing was
     * started, or the intent names no component, this throws and fails the caller.
     */
    static String next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    /** The drawer button opens the side drawer (its slide advances as frames are drawn). */
    static void drawerButtonOpensTheDrawer(Activity screen) {
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        screen.findViewById(R.id.btn_openDrawerMore).performClick();
        // Allows at most 100 frames of 20 ms, two seconds of looper time, and stops as soon as the
        // drawer reports open.
        for (int frame = 0; frame < 100 && !drawer.isDrawerOpen(Gravity.LEFT); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // computeScroll is called by hand each frame to advance the drawer's slide.
            drawer.computeScroll();
        }
        // Fails if the drawer is still closed after all 100 frames.
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
    }

    @Test
    public void moreV2RowsOpenPagesAndPhoneNumbers() {
        MoreActivityV2 more = Robolectric.buildActivity(MoreActivityV2.class).setup().get();
        RecyclerView rows = more.findViewById(R.id.rvMoreItems);
        // Layout creates the view holders, so findViewHolderForAdapterPosition below returns rows
        // rather than null.
        TeamScreensTest.layout(rows);
        // Position 1 is a section row read through tvMore, while positions 3 and 4 are link rows
        // read through tv_players.
        assertEquals("ARENA", TeamScreensTest.text(rows, 1, R.id.tvMore));

        assertEquals("ADA & Accessibility", TeamScreensTest.text(rows, 3, R.id.tv_players));
        rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_players).performClick();
        Intent page = shadowOf(more).getNextStartedActivity();
        // This row opens its page with an implicit ACTION_VIEW intent and no component, so next()
        // cannot be used; the action and the URL data are compared instead.
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(more.getString(R.string.adaUrl), page.getDataString());

        assertEquals("Phone Numbers", TeamScreensTest.text(rows, 4, R.id.tv_players));
        rows.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tv_players).performClick();
        assertEquals(ContactsActivity.class.getName(), next(more));
    }

    @Test
    public void moreV3ListsTheServedMenuAndOpensItsLinks() throws Exception {
        server = TeamScreensTest.serve("/team/data");
        // Pins the device id to this test's own value before the screen requests its menu.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "team1-more");
        MoreActivityV3 more = Robolectric.buildActivity(MoreActivityV3.class).setup().get();
        RecyclerView rows = more.findViewById(R.id.rvMoreItems);
        // The served menu arrives later, so the test polls until the adapter is set.
        AppStartTest.await(() -> rows.getAdapter() != null);
        // Three items: the section row at 0 and two links at 1 and 2.
        assertEquals(3, rows.getAdapter().getItemCount());
        TeamScreensTest.layout(rows);
        assertEquals("ARENA", TeamScreensTest.text(rows, 0, R.id.tvMore));

        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_players).performClick();
        assertEquals(ContactsActivity.class.getName(), next(more));
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_players).performClick();
        // The second link is a web address from the served menu, started as an implicit intent, so
        // its data string is compared.
        assertEquals("https://shop.team.example/", shadowOf(more).getNextStartedActivity().getDataString());
    }

    /** Taps the second contact and confirms the call. */
    private static ContactsActivity callBoxOffice() {
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        ListView rows = contacts.findViewById(R.id.lv_contacts);
        // Eight contact rows; position 1 is the one the dialog names.
        assertEquals(8, rows.getAdapter().getCount());
        tapRow(rows, 1);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Arena Box Office?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs any work the positive button posted before the caller inspects started
        // intents or permission requests.
        shadowOf(Looper.getMainLooper()).idle();
        return contacts;
    }

    /** The call the screen started, if any (the push SDK's start may have started others before). */
    private static Intent call(Activity screen) {
        // Pops started intents until it finds an ACTION_CALL. Every other intent popped on the way
        // is discarded. The loop ends when the queue is empty.
        for (Intent next = shadowOf(screen).getNextStartedActivity(); next != null; next = shadowOf(screen).getNextStartedActivity()) {
            if (Intent.ACTION_CALL.equals(next.getAction())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void contactCallDialsTheNumber() {
        // CALL_PHONE is granted before the tap, so confirming starts the call instead of asking
        // for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        assertEquals("tel:555-010-0002", call(callBoxOffice()).getDataString());
    }

    @Test
    public void refusedCallPermissionShowsTheMessageAndCallsNobody() {
        // Without the grant, confirming asks for CALL_PHONE instead of calling.
        ContactsActivity contacts = callBoxOffice();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(contacts).getLastRequestedPermission().requestedPermissions[0]);
        // The result is delivered by hand with the request code the screen asked with, so the
        // screen matches it to its own request.
        contacts.onRequestPermissionsResult(shadowOf(contacts).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        // The queue holds no ACTION_CALL after the denial, so call() returns null.
        assertNull(call(contacts));
    }

    @Test
    public void legalRowsOpenThePolicies() {
        LegalActivity legal = Robolectric.buildActivity(LegalActivity.class).setup().get();
        ListView rows = legal.findViewById(R.id.lv_legal);
        // Row 0 opens the privacy policy and row 1 the terms of use.
        tapRow(rows, 0);
        assertEquals(PrivacyPolicy.class.getName(), next(legal));
        tapRow(rows, 1);
        assertEquals(TermsOfUse.class.getName(), next(legal));
        assertEquals("Official Sample Team App V 5.1.3(1)", ((TextView) legal.findViewById(R.id.legalVersion)).getText().toString());
        drawerButtonOpensTheDrawer(legal);
    }
}
