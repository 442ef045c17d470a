/*
 * Opens RewardActivity with a stored profile that has a linked rewards id, barcode and points,
 * with the Facebook SDK's content provider set up beforehand. It checks the name and barcode right
 * after setup, then waits for the points service's reply to replace the stored points, and finally
 * checks that clicking the card opens BarcodeActivity. stop() resets the server, session and Koin
 * after each test.
 */
package com.zalverix.mavs.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.internal.FacebookInitProvider;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.localserver.LocalServer;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Rewards: the member's card with name, points from the points service and barcode; the card opens the barcode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class RewardTest {

    private LocalServer server;

    @Before
    public void facebookSdkStarted() {
        // As the system does at app start: the Facebook SDK's init provider of the manifest, with its settings.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.zalverix.mavs.FacebookInitProvider");
    }

    @After
    public void stop() {
        // The server is set only inside the test, so stop() checks for null.
        if (server != null) server.stop();
        SSOPreference.getInstance().clearSessionData();
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void theCardShowsPointsAndOpensTheBarcode() throws Exception {
        server = AccountServer.start();
        // The stored points are 120 and the local service answers 150, so seeing 150 shows the
        // value came from the service and not from storage.
        SSOPreference.getInstance().saveProfileData(new JSONObject("{\"isSKIAccountCreated\":true,\"linkedAccounts\":[],"
                + "\"data\":{\"id\":\"41\",\"firstName\":\"Dana\",\"lastName\":\"Fan\",\"skiDataId\":\"ski-41\","
                + "\"barcode\":\"MAVS000041\",\"points\":\"120\"}}"));
        RewardActivity activity = Robolectric.buildActivity(RewardActivity.class).setup().get();
        TextView points = activity.findViewById(R.id.tvPoints);
        assertEquals("Dana Fan", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        // A barcode drawable is present right after setup, before any server reply.
        assertNotNull(((ImageView) activity.findViewById(R.id.ivBarCode)).getDrawable());

        AccountServer.await(() -> "150".equals(points.getText().toString()));
        assertEquals("150", points.getText().toString());
        // The request body must name the stored rewards id, ski-41, so the points are fetched for
        // this member.
        assertTrue(server.bodies("/api/sso/ski/points").get(0).contains("ski-41"));

        activity.findViewById(R.id.ivLoyaltyCard).performClick();
        assertNotNull(AccountServer.started(activity, BarcodeActivity.class));
    }
}
