/*
 * Runs the checkout screens under Robolectric against a LocalServer that answers from the test
 * resources' ticketing data folder. holdIntent puts one seat in the cart, saves a profile and
 * builds the intent that CheckoutAndPayActivity is started with; building that activity sends a
 * seat hold whose order number the tests wait for. enterCard fills Checkout_Payment_Form and
 * presses next, which starts CheckoutAndPayActivity again with payment_form as its source. Each
 * test starts a server and picks the game before building screens. stop then resets the ticket,
 * cart, conflict flag, countdown, Koin and server so no static state reaches the next test.
 */
package com.zalverix.mavs.ticketing.activities.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.GlobalConstants;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.CounterClassV3;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.localserver.LocalServer;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;
import com.zalverix.mavs.ticketing.TicketFeedTest;
import com.zalverix.mavs.ticketing.TicketsFlowTest;
import com.zalverix.mavs.ticketing.activities.ArenaMapActivity;
import com.zalverix.mavs.ticketing.activities.ArenaMapTest;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.OrderData;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.Users;
import com.zalverix.mavs.ticketing.models.TXCartModel;
import com.zalverix.mavs.ticketing.models.dataobjects.TXCartData;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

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
import org.robolectric.shadows.ShadowDialog;

/** The seats are held, the card is entered on the card form, and the payment is asked for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class CheckoutTest {

    /**
     * Set by serve and stopped by stop, which checks for null in case serve was never called.
     */
    private LocalServer server;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void start() {
        TicketsFlowTest.startFacebookSdk();
        // Granted before any activity is built, so permission checks made during setup already see
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void serve(File data) throws IOException {
        // Serves the given folder over HTTP on LocalServer.PORT and keeps the server for stop and
        // for reading recorded requests.
        server = new LocalServer(data).http(LocalServer.PORT).start();
    }

    private File data() throws Exception {
        // Turns the classpath folder into a File through its URI. This works only while the
        // resources sit as plain files on disk.
        return new File(getClass().getResource("/ticketing/data").toURI());
    }

    @After
    public void stop() {
        // Clearing the static ticket and cart keeps one test's picked game and seats out of the
        // next.
        HomeActivityV2.Companion.setTicket(null);
        TXCartModel.getInstance().reset();
        // the conflict and the hold's timer outlive a screen, as in the app
        TXCartModel.getInstance().setIsSeatConflict(false);
        // The countdown singleton may never have been created, hence the null check before
        // cancelling it.
        if (CounterClassV3.getInstance() != null) CounterClassV3.getInstance().cancel();
        // Stops Koin's global context so the next test's setup can start it again.
        GlobalContext.INSTANCE.stopKoin();
        if (server != null) server.stop();
    }

    /** A seat in the cart of the picked game and a signed-in fan, as the cart bar hands them to checkout. */
    static Intent holdIntent() throws Exception {
        // One seat: section 101, row A, seat 2, price 45, class OPEN. The seat-conflict test reads
        // OPEN back from the map intent.
        TXCartData seat = new TXCartData();
        seat.sectionId = "101";
        seat.rowId = "A";
        seat.seatId = "2";
        seat.price = 45;
        seat.seatClass = "OPEN";
        TXCartModel.getInstance().addCartData(seat);
        // The saved profile supplies the name the review screen shows as "Pat Fan". The Users
        // extra carries account id 777, which the intro screen's hold sends as acct_id.
        SSOPreference.getInstance().saveProfileData(new JSONObject(
                "{\"data\":{\"firstName\":\"Pat\",\"lastName\":\"Fan\",\"email\":\"pat@example.com\"}}"));
        Users users = new Users();
        users.setAcct_id("777");
        users.setName_first("Pat");
        users.setName_last("Fan");
        users.setEmail("pat@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckoutAndPayActivity.class);
        intent.putExtra("users", users);
        // intentSource tells CheckoutAndPayActivity which screen started it. The card form's next
        // press starts it again with "payment_form".
        intent.putExtra("intentSource", "LoginActivity");
        return intent;
    }

    /** Fills the card form with a test card and goes on to the pay screen. */
    static void enterCard() {
        // Built with create and start only, never resumed, for the reason given in the
        // declined-card test.
        Checkout_Payment_Form form = Robolectric.buildActivity(Checkout_Payment_Form.class).create().start().get();
        type(form, R.id.et_payment_credit_card, "4111 1111 1111 1111");
        type(form, R.id.et_payment_name, "Pat Fan");
        type(form, R.id.et_payment_code, "123");
        type(form, R.id.et_payment_exp_date, "12/30");
        type(form, R.id.et_payment_address_1, "1 Main St");
        type(form, R.id.et_payment_city, "Dallas");
        type(form, R.id.et_payment_zip, "75201");
        // Next reads the typed fields and starts CheckoutAndPayActivity again, which the callers
        // then pick up from the started intents.
        form.btnCheckoutNext.performClick();
    }

    static void type(Checkout_Payment_Form form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void declinedCardEndsInThePaymentFailedAlert() throws Exception {
        serve(data());
        ArenaMapTest.pickGame();
        CheckoutAndPayActivity review = Robolectric.buildActivity(CheckoutAndPayActivity.class, holdIntent()).setup().get();
        // First waits for a request whose query names seats_hold_specific, then for the hold's
        // answer to set the static order number to 5001.
        TicketFeedTest.await(() -> server.recorded().stream().anyMatch(r -> "seats_hold_specific".equals(param(r.query, "name"))));
        TicketFeedTest.await(() -> "5001".equals(OrderData.ORDER_NUMBER));
        assertEquals("Pat Fan", review.tvName.getText().toString());

        // the card form
        review.ivPaymentMethod.performClick();
        assertNotNull(TicketsFlowTest.started(Checkout_Payment_Form.class));
        // card.io's classes are Dalvik bytecode that the JVM cannot verify (no scan here); the form asks
        // CardIOActivity about the camera only on resume, so it is shown without resuming it
        enterCard();
        // The pay screen is a second CheckoutAndPayActivity built from the intent the form
        // started; the review screen is not reused.
        Intent pay = TicketsFlowTest.started(CheckoutAndPayActivity.class);
        assertNotNull(pay);
        assertEquals("payment_form", pay.getStringExtra("intentSource"));

        // agree and pay: the payment service declines the card
        CheckoutAndPayActivity payScreen = Robolectric.buildActivity(CheckoutAndPayActivity.class, pay).setup().get();
        payScreen.ivCheckbox.performClick();
        payScreen.btnCheckoutFinalPage.performClick();
        // Waits until a command body containing payment_request has been recorded.
        TicketFeedTest.await(() -> server.bodies("/api/tickets/command").stream().anyMatch(b -> b.contains("payment_request")));
        // the alert follows the declined answer after a second
        TicketFeedTest.await(() -> {
            // Each poll moves the main looper's clock by one second, so the delayed alert gets to
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("We're unable to process your ticket purchase now. Please try again later.", message.getText().toString());
        // The payment body carries the card number with its spaces removed, so 4111 1111 1111 1111
        // becomes 4111111111111111. It also carries the hold's order number as a JSON number.
        String body = server.bodies("/api/tickets/command").stream().filter(b -> b.contains("payment_request")).findFirst().orElse("");
        assertTrue(body.contains("4111111111111111"));
        assertTrue(body.contains("\"order_num\":5001"));
    }

    @Test
    public void theCardFormKeepsOnlyTheMaskedNumberAndNoCode() throws Exception {
        serve(data());
        ArenaMapTest.pickGame();
        holdIntent();
        enterCard();
        SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("user_credit_card_info", Context.MODE_PRIVATE);
        // Only the masked number, keeping the last four digits, is stored, and no key named code
        // exists.
        assertEquals("**** **** **** 1111", saved.getString("card_number", ""));
        assertFalse(saved.contains("code"));
    }

    @Test
    public void theSavedCardAloneAsksForTheCardInsteadOfPaying() throws Exception {
        serve(data());
        ArenaMapTest.pickGame();
        // a card entered earlier in the session, as the card form keeps it
        RuntimeEnvironment.getApplication().getSharedPreferences("user_credit_card_info", Context.MODE_PRIVATE).edit()
                .putString("card_number", "**** **** **** 1111").putString("name_on_card", "Pat Fan").commit();
        // The saved card is masked only, so pressing pay below brings up the card prompt and no
        // payment_request body is recorded.
        CheckoutAndPayActivity review = Robolectric.buildActivity(CheckoutAndPayActivity.class, holdIntent()).setup().get();
        TicketFeedTest.await(() -> "5001".equals(OrderData.ORDER_NUMBER));
        review.ivCheckbox.performClick();
        review.btnCheckoutFinalPage.performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Please enter Credit Card Information", message.getText().toString());
        assertFalse(server.bodies("/api/tickets/command").stream().anyMatch(b -> b.contains("payment_request")));
    }

    @Test
    public void theIntroScreensHoldCarriesTheAccountId() throws Exception {
        serve(data());
        ArenaMapTest.pickGame();
        // The intro intent takes every extra of holdIntent, including the users with account id
        // 777, and the hold body is then checked for that id.
        Intent intro = new Intent(RuntimeEnvironment.getApplication(), CheckoutIntroActivity.class).putExtras(holdIntent());
        Robolectric.buildActivity(CheckoutIntroActivity.class, intro).setup();
        TicketFeedTest.await(() -> server.bodies("/api/tickets/command").stream().anyMatch(b -> b.contains("seats_hold_specific")));
        assertTrue(server.bodies("/api/tickets/command").stream()
                .anyMatch(b -> b.contains("seats_hold_specific") && b.contains("\"acct_id\":\"777\"")));
    }

    @Test
    public void payStaysDisabledAfterTheHoldUntilTheTermsAreApproved() throws Exception {
        serve(data());
        ArenaMapTest.pickGame();
        // ORDER_NUMBER is static and may still hold 5001 from an earlier test, which would make
        // the wait pass at once, so it is cleared first.
        OrderData.ORDER_NUMBER = "";
        CheckoutAndPayActivity review = Robolectric.buildActivity(CheckoutAndPayActivity.class, holdIntent()).setup().get();
        TicketFeedTest.await(() -> "5001".equals(OrderData.ORDER_NUMBER));
        assertEquals("5001", OrderData.ORDER_NUMBER);
        // Pay stays off after the hold and turns on only once the terms checkbox is clicked.
        assertFalse(review.btnCheckoutFinalPage.isEnabled());

        review.ivCheckbox.performClick();
        assertTrue(review.btnCheckoutFinalPage.isEnabled());
    }

    @Test
    public void anAmexNumberIsTakenAsAValidCard() throws Exception {
        serve(data());
        ArenaMapTest.pickGame();
        holdIntent();
        Checkout_Payment_Form form = Robolectric.buildActivity(Checkout_Payment_Form.class).create().start().get();
        // A 15-digit number, one digit shorter than the test card used elsewhere.
        type(form, R.id.et_payment_credit_card, "3782 8224 6310 005");
        // the field gets the focus and leaves it
        form.etCardNo.getOnFocusChangeListener().onFocusChange(form.etCardNo, true);
        form.etCardNo.getOnFocusChangeListener().onFocusChange(form.etCardNo, false);
        assertEquals("Amex", form.cardName);
        // The warning icon stays invisible, so the 15-digit number passed the check.
        assertEquals(View.INVISIBLE, form.ivWarningCardNo.getVisibility());
    }

    @Test
    public void seatTakenMeanwhileSendsTheFanBackToTheMap() throws Exception {
        // the hold answers that a seat is gone (result 8005)
        File data = tmp.newFolder("data");
        copy(data(), data);
        // The data field is itself a JSON string, which is why the inner quotes are escaped twice.
        Files.writeString(new File(data, "api/tickets/command/seats_hold_specific.json").toPath(),
                "{\"success\":\"true\",\"data\":\"{\\\"command1\\\":{\\\"cmd\\\":\\\"seats_hold_specific\\\",\\\"result\\\":\\\"8005\\\",\\\"sql_code\\\":\\\"0\\\"}}\"}");
        serve(data);

        ArenaMapTest.pickGame();
        Robolectric.buildActivity(CheckoutAndPayActivity.class, holdIntent()).setup();
        TicketFeedTest.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog conflict = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) conflict.findViewById(android.R.id.message)).getText().toString()
                .startsWith("One or more of your seats in cart is no longer available"));
        // The conflict flag lives in the cart singleton, which is why stop resets it.
        assertTrue(TXCartModel.getInstance().getIsSeatConflict());

        conflict.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent map = TicketsFlowTest.started(ArenaMapActivity.class);
        assertNotNull(map);
        // The map is reopened for the class of the seat in the cart, OPEN as set in holdIntent.
        assertEquals("OPEN", map.getStringExtra(GlobalConstants.SEATS_CLASS));
    }

    /**
     * Recursive copy. listFiles returns null for a path that is not a directory, so from must be a
     * directory, and Files.copy throws if a target file already exists.
     */
    private static void copy(File from, File to) throws IOException {
        for (File f : from.listFiles()) {
            File t = new File(to, f.getName());
            if (f.isDirectory()) {
                t.mkdirs();
                copy(f, t);
            } else {
                Files.copy(f.toPath(), t.toPath());
            }
        }
    }

    /**
     * Returns the raw value of the first pair in the query that starts with name=, without URL
     * decoding. For example, "name=seats_hold_specific&x=1" gives "seats_hold_specific". A null
     * query or a missing name gives null.
     */
    private static String param(String query, String name) {
        if (query == null) return null;
        for (String part : query.split("&")) {
            if (part.startsWith(name + "=")) return part.substring(name.length() + 1);
        }
        return null;
    }
}
