/*
 * Checks the first more menu. Each ListView row, in order, must start one screen, and the row
 * count must equal the expected screen list, so an added, removed or reordered row fails the test.
 * Row taps, reading the started screen and the drawer check use MoreScreensTest's static helpers.
 * With no user signed in, the first row opens sign-in.
 */
package com.zalverix.mavs.team;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.ContactsActivity;
import com.zalverix.mavs.LegalActivity;
import com.zalverix.mavs.MoreActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.SettingsActivity;
import com.zalverix.mavs.TicketMasterSDK.TMActivity;
import com.zalverix.mavs.WebViews.ADA;
import com.zalverix.mavs.WebViews.ArenaPolicies;
import com.zalverix.mavs.WebViews.Feedback;
import com.zalverix.mavs.WebViews.MavsCollegePass;
import com.zalverix.mavs.WebViews.MavsInsider;
import com.zalverix.mavs.WebViews.PromotionsActivity;
import com.zalverix.mavs.sso.ZalverixSignInActivityV2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The first more menu: each row opens its screen (signed out, the profile row opens sign-in). */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class MoreMenuTest {

    @After
    public void stop() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void moreRowsOpenTheirScreens() {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        ListView rows = more.findViewById(R.id.lv_moreActivity);
        // screens[i] is the activity row i must start, in adapter order.
        Class<?>[] screens = {ZalverixSignInActivityV2.class, MavsCollegePass.class, TMActivity.class, ADA.class, ArenaPolicies.class,
                ContactsActivity.class, PromotionsActivity.class, Feedback.class, MavsInsider.class, SettingsActivity.class, LegalActivity.class};
        // Equal counts make the loop below cover every row.
        assertEquals(screens.length, rows.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            MoreScreensTest.tapRow(rows, i);
            // next() pops the intent it reads, so each row's assertion sees only the screen
            // started by its own tap.
            assertEquals(screens[i].getName(), MoreScreensTest.next(more));
        }
        MoreScreensTest.drawerButtonOpensTheDrawer(more);

        // the ADA row's page loads the accessibility address
        ADA ada = Robolectric.buildActivity(ADA.class).setup().get();
        // getLastLoadedUrl gives the URL the WebView was last asked to load, compared with the
        // adaUrl string resource.
        assertEquals(ada.getString(R.string.adaUrl), shadowOf((WebView) ada.findViewById(R.id.wv_ada)).getLastLoadedUrl());
    }
}
