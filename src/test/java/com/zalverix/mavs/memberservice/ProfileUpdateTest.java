/*
 * Signs in through the older email sign-in screen against the "/memberservice/data" fixture,
 * changes the first name on the second profile page and checks the new name three ways: on the
 * same page, on a page rebuilt from its intent, and after a fresh sign-in. Its signIn helper is
 * also used by the other member service tests, and returns the profile page that the sign-in
 * opens.
 */
package com.zalverix.mavs.memberservice;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.localserver.LocalServer;
import com.zalverix.mavs.memberaccount.EmailSignInTest;
import com.zalverix.mavs.sso.AccountServer;
import com.zalverix.mavs.sso.ProfilePageActivityV2;
import com.zalverix.mavs.sso.ZalverixSignInActivityV2;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The older member service keeps a profile update of the second profile page: reopening shows it, and the next sign-in brings it back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class ProfileUpdateTest {

    private LocalServer server;

    @After
    public void stop() {
        // The null check lets teardown still run if the test fails before the server is assigned.
        if (server != null) server.stop();
        SSOPreference.getInstance().clearSessionData();
        GlobalContext.INSTANCE.stopKoin();
    }

    /** Signs in on the older sign-in screen and opens the profile page it goes on to. */
    static ProfilePageActivityV2 signIn(String email, String password) throws InterruptedException {
        ZalverixSignInActivityV2 screen = EmailSignInTest.signIn(email, password);
        // A one-element array holds the intent, because the lambda below cannot assign a local
        // variable.
        Intent[] page = {null};
        // Polls until the sign-in screen has started the profile page; each check captures the
        // intent, so the last capture is the one that made the wait end.
        AccountServer.await(() -> (page[0] = AccountServer.started(screen, ProfilePageActivityV2.class)) != null);
        // Builds the page from the captured intent, so it gets the same extras the app passed.
        return Robolectric.buildActivity(ProfilePageActivityV2.class, page[0]).setup().get();
    }

    @Test
    public void anUpdateIsShownOnReopeningAndAtTheNextSignIn() throws Exception {
        server = AccountServer.start("/memberservice/data");
        ProfilePageActivityV2 page = signIn("lee@example.com", "layup2024");
        TextView name = page.findViewById(R.id.tvName);
        // The header shows the first and last name joined by a space.
        assertEquals("Lee Court", name.getText().toString());
        ((EditText) page.findViewById(R.id.etFirstName)).setText("Leeann");
        page.findViewById(R.id.btnSave).performClick();
        // The header changes only after the server accepts the save, so waiting on it waits for
        // the round trip.
        AccountServer.await(() -> "Leeann Court".equals(name.getText().toString()));
        assertEquals("Leeann Court", name.getText().toString());
        // Reusing the first page's intent rebuilds the page under the same conditions, so any
        // difference comes from stored data.
        ProfilePageActivityV2 again = Robolectric.buildActivity(ProfilePageActivityV2.class, page.getIntent()).setup().get();
        assertEquals("Leeann Court", ((TextView) again.findViewById(R.id.tvName)).getText().toString());

        // Clearing the session makes the next sign-in load the profile from the server and not
        // from the cache.
        SSOPreference.getInstance().clearSessionData();
        assertEquals("Leeann Court", ((TextView) signIn("lee@example.com", "layup2024").findViewById(R.id.tvName)).getText().toString());
    }
}
