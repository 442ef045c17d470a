/*
 * Checks three card screens against the local server that PagesServer runs from a per-test folder:
 * the fun screen's cards laid out in a ConstraintLayout, the money screen's list built from
 * card-module JSON, and the loyalty card dialog. Each test builds its activity with Robolectric
 * and either clicks a card directly with performClick or waits with await. It then checks what the
 * screen started, read through started, or what the server logged, read through requested. The
 * money test writes its JSON with serve and calls register before the screen is created, so its
 * calls to the team API carry a token.
 */
package com.zalverix.mavs.webmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.MavsFunActivity;
import com.zalverix.mavs.MavsMoneyActivity;
import com.zalverix.mavs.PIDCardDialogActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.WebViews.GoldenDrik;
import com.zalverix.mavs.ticketing.services.TicketJSON;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Mavs Fun's cards, Mavs Money's cards through the card module, and the loyalty card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class FunMoneyCardTest extends PagesServer {

    @Test
    public void funCardsFollowTheScrollOrderAndOpenTheirScreens() throws Exception {
        // Mavs Fun opens once the previous home screen has loaded the ticket feed
        HomeActivityV2.Companion.setTicket(new TicketJSON(RuntimeEnvironment.getApplication()));
        MavsFunActivity fun = Robolectric.buildActivity(MavsFunActivity.class).setup().get();
        // The cards are the layout's direct children, counted in layout order, so index 0 is the
        // first card and index 2 the last.
        ConstraintLayout cards = fun.findViewById(R.id.mavs_fun_constraintlayout);
        // QSTREAM, TURNRIGHT, DRIKBOBBLEHUNT
        assertEquals(3, cards.getChildCount());

        // performClick runs the card's listener straight away, with no touch going through the
        // window, so the card does not need to be laid out on screen.
        cards.getChildAt(2).performClick();
        // started reads the fun screen's started intents in order until one matches, and drops the
        // ones it passes, so the next call only sees intents started after this one.
        assertNotNull(started(fun, GoldenDrik.class));

        // the trivia app is not installed: its store page opens
        cards.getChildAt(0).performClick();
        // A store link carries no component, so it is matched by its action alone; the intent from
        // the previous card was already consumed above.
        Intent store = started(fun, i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("market://details?id=live.trivia.theq", store.getDataString());
        // the card images come from the cards' base address, in the folder of the screen's density
        String first = "/cards/fun/android/QSTREAM/mdpi/QSTREAM.jpg", last = "/cards/fun/android/DRIKBOBBLEHUNT/mdpi/DRIKBOBBLEHUNT.jpg";
        // await gives up quietly after 20 seconds, so the line below repeats the check to fail
        // here if the images were never fetched.
        await(() -> requested("GET", first) && requested("GET", last));
        assertTrue(requested("GET", first) && requested("GET", last));
    }

    @Test
    public void moneyCardsComeFromTheCardModule() throws Exception {
        // serve writes the body under the temporary folder; the request checked at the end is for
        // this path without the ".json" extension.
        serve("cards/screens/3b5d206b-8a58-4c1a-8956-fcf1b125a805.json", "{\"success\":\"true\",\"data\":{\"published\":{\"data\":["
                + "{\"screenName\":\"FullCard\",\"androidClassName\":\"com.zalverix.tixcardmodule.activities.CardFullScreenActivity\"}]}}}");
        // Two cards: the first has a SCREEN action whose data "FullCard" matches the screenName
        // served above, the second has NO_ACTION; the list below must hold both.
        serve("cards/mavs-money.json", "{\"success\":\"true\",\"data\":["
                + "{\"title\":\"Earn\",\"cardImage\":\"m1.png\",\"status\":2,\"action\":{\"type\":\"SCREEN\",\"data\":\"FullCard\"}},"
                + "{\"title\":\"Spend\",\"cardImage\":\"m2.png\",\"status\":2,\"action\":{\"type\":\"NO_ACTION\",\"data\":\"\"}}]}");
        // register blocks until a non-empty JWT is stored.
        register();
        // Retrofit (in the card module) answers on its own thread on the JVM, on the main thread only on a device: the
        // screen is looked at while its views are not yet on a window
        MavsMoneyActivity money = Robolectric.buildActivity(MavsMoneyActivity.class).create().get();
        RecyclerView list = money.findViewById(R.id.rvMavsMoney);

        // The adapter is set only once the card answer has come back, so a non-null adapter is the
        // sign that loading has finished.
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        // Shows that the card module fetched its screen list from the local server before it
        // filled the list.
        assertTrue(requested("GET", "/cards/screens/3b5d206b-8a58-4c1a-8956-fcf1b125a805"));
    }

    @Test
    public void loyaltyCardShowsTheMemberAndABarcodeOfTheAccount() throws Exception {
        // The extras carry the member's name, group, year and account id under the keys this
        // dialog reads.
        Intent card = new Intent(RuntimeEnvironment.getApplication(), PIDCardDialogActivity.class)
                .putExtra("firstName", "Sam").putExtra("lastName", "Guard").putExtra("loyaltyGroup", "Gold")
                .putExtra("mfflYear", "2011").putExtra("acctId", "12345");
        PIDCardDialogActivity screen = Robolectric.buildActivity(PIDCardDialogActivity.class, card).setup().get();

        assertEquals("Sam Guard", ((TextView) screen.findViewById(R.id.tvName)).getText().toString());
        // Group and year are joined into one label, e.g. "Gold" and "2011" give "Gold | MFFL Since
        // 2011".
        assertEquals("Gold | MFFL Since 2011", ((TextView) screen.findViewById(R.id.tvLoyaltyGroup)).getText().toString());
        assertEquals("12345", ((TextView) screen.findViewById(R.id.tvCardNumber)).getText().toString());
        // The cast relies on the dialog setting a BitmapDrawable on the image view.
        Bitmap barcode = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.ivLoyaltyCard)).getDrawable()).getBitmap();
        int[] pixels = new int[barcode.getWidth() * barcode.getHeight()];
        // Pixels are copied row by row with a stride equal to the width, which is the layout
        // RGBLuminanceSource expects.
        barcode.getPixels(pixels, 0, barcode.getWidth(), 0, 0, barcode.getWidth(), barcode.getHeight());
        // MultiFormatReader tries every barcode format it knows, so the test does not depend on
        // which symbology the dialog draws.
        String read = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(barcode.getWidth(), barcode.getHeight(), pixels)))).getText();
        // The barcode holds more than the plain number shown in tvCardNumber: the account id goes
        // in parentheses, followed by "-15%".
        assertEquals("(12345)-15%", read);
    }
}
