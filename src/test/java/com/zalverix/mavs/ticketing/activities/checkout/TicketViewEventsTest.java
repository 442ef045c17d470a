/*
 * Walks one purchase from start to end under Robolectric. A tap in the games list opens the arena
 * map, and the review screen holds a seat. The card form is filled, and pay is pressed against a
 * LocalServer set to capture the payment, after which the confirmation screen is built. The test
 * then parses the first body posted to /tixanalytics and checks that every VIEW event carries the
 * game id and title from the remote config file named by a system property. It also checks that
 * the sections, review and complete screens are among those views. stop clears that property along
 * with the ticket, cart, countdown, Koin and server.
 */
package com.zalverix.mavs.ticketing.activities.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.TicketsActivity;
import com.zalverix.mavs.Util.CounterClassV3;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.app.AppStartTest;
import com.zalverix.mavs.localserver.LocalServer;
import com.zalverix.mavs.ticketing.TicketFeedTest;
import com.zalverix.mavs.ticketing.TicketsFlowTest;
import com.zalverix.mavs.ticketing.activities.ArenaMapActivity;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.OrderData;
import com.zalverix.mavs.ticketing.models.TXCartModel;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A ticket purchase: each ticket screen's view event carries the game's NBA id from the published ticket mapping, and the purchase sends them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class TicketViewEventsTest {

    private LocalServer server;

    @After
    public void stop() {
        // The system property is global to the process, so it is cleared before any other test
        // could read this file path.
        System.clearProperty("remoteconfig.file");
        HomeActivityV2.Companion.setTicket(null);
        TXCartModel.getInstance().reset();
        if (CounterClassV3.getInstance() != null) CounterClassV3.getInstance().cancel();
        GlobalContext.INSTANCE.stopKoin();
        server.stop();
    }

    @Test
    public void purchaseSendsEachTicketScreensViewWithTheGamesNbaId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Fixes the device's ANDROID_ID to a known string for this run.
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-tickets");
        // the run's published ticket mapping: the feed's game EMA1231 is NBA game 0029900123
        System.setProperty("remoteconfig.file", new File(getClass().getResource("/ticketing/remote_config.json").toURI()).getPath());
        server = new LocalServer(new File(getClass().getResource("/ticketing/data").toURI())).http(LocalServer.PORT).start();
        // The server answers the payment as captured, so pay leads to the confirmation instead of
        // the declined alert seen in CheckoutTest.
        server.setPaymentCaptured(true);
        AppStartTest.createProviders();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        // the games list's tap opens the game's arena map
        TicketsFlowTest.registerDevice();
        HomeActivityV2.Companion.setTicket(TicketsFlowTest.loadTicket());
        TicketsActivity games = Robolectric.buildActivity(TicketsActivity.class).setup().get();
        // Taps row 0 of the games list, which starts the arena map. That intent is then built so
        // the map runs its own loading.
        games.onItemClick((ListView) games.findViewById(R.id.lvTickets), null, 0, 0);
        Robolectric.buildActivity(ArenaMapActivity.class, TicketsFlowTest.started(ArenaMapActivity.class)).setup();

        // a seat in the cart and a signed-in fan, as the cart bar hands them to checkout
        CheckoutAndPayActivity review = Robolectric.buildActivity(CheckoutAndPayActivity.class, CheckoutTest.holdIntent()).setup().get();
        TicketFeedTest.await(() -> "5001".equals(OrderData.ORDER_NUMBER));

        // the card form (shown without resuming it, as CheckoutTest explains), then agree and pay
        review.ivPaymentMethod.performClick();
        assertNotNull(TicketsFlowTest.started(Checkout_Payment_Form.class));
        // The same fields and values as CheckoutTest.enterCard.
        Checkout_Payment_Form form = Robolectric.buildActivity(Checkout_Payment_Form.class).create().start().get();
        CheckoutTest.type(form, R.id.et_payment_credit_card, "4111 1111 1111 1111");
        CheckoutTest.type(form, R.id.et_payment_name, "Pat Fan");
        CheckoutTest.type(form, R.id.et_payment_code, "123");
        CheckoutTest.type(form, R.id.et_payment_exp_date, "12/30");
        CheckoutTest.type(form, R.id.et_payment_address_1, "1 Main St");
        CheckoutTest.type(form, R.id.et_payment_city, "Dallas");
        CheckoutTest.type(form, R.id.et_payment_zip, "75201");
        form.btnCheckoutNext.performClick();
        CheckoutAndPayActivity pay = Robolectric.buildActivity(CheckoutAndPayActivity.class,
                TicketsFlowTest.started(CheckoutAndPayActivity.class)).setup().get();
        pay.ivCheckbox.performClick();
        pay.btnCheckoutFinalPage.performClick();
        // the confirmation follows the captured payment after a second
        Intent[] done = new Intent[1];
        TicketFeedTest.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Each poll takes the next started activity off the queue, so intents for other
            // screens are consumed and skipped until the confirmation's intent appears.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(CheckoutFinalActivity.class.getName())) {
                done[0] = next;
            }
            return done[0] != null;
        });
        Robolectric.buildActivity(CheckoutFinalActivity.class, done[0]).setup();
        // Waits for at least one analytics post; only the first one is parsed.
        TicketFeedTest.await(() -> !server.bodies("/tixanalytics").isEmpty());

        JSONArray events = new JSONObject(server.bodies("/tixanalytics").get(0)).getJSONArray("events");
        List<String> views = new ArrayList<>();
        for (int i = 0; i < events.length(); i++) {
            JSONObject event = events.getJSONObject(i);
            // Only VIEW events are checked for the game id and title.
            if (event.getString("category").equals("VIEW")) {
                views.add(event.getString("screen"));
                assertEquals("0029900123", event.getString("nbaGameId"));
                assertEquals("Mavs vs Future Rivals", event.getString("gameTitle"));
            }
        }
        // containsAll allows other views and repeats. The list is passed as the message, so a
        // failure shows which views were sent.
        assertTrue(views.toString(), views.containsAll(List.of(app.getString(R.string.ANALYTICS_VIEWTIX_SECTIONS),
                app.getString(R.string.ANALYTICS_VIEW_TIX_REVIEW), app.getString(R.string.ANALYTICS_VIEW_TIX_COMPLETE))));
    }
}
