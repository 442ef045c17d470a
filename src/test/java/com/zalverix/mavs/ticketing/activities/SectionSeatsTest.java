/*
 * Exercises a section's seat map under Robolectric with native graphics so the map really draws.
 * loadSeats picks the game, requests its prices through TMPriceInfo and waits for the data-loaded
 * callback. openSection builds SectionsActivity with the extras the arena map passes and waits
 * until the SVG paths are parsed with at least one seat enabled. tapSeat turns a seat's map bounds
 * into view coordinates for the activity's click handler. The helpers are public and static, so
 * other tests reuse them in the same order: loadSeats, then openSection, then tapSeat.
 */
package com.zalverix.mavs.ticketing.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.TicketMasterSDK.TMActivity;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.ticketing.TXPathData;
import com.zalverix.mavs.ticketing.TicketFeedTest;
import com.zalverix.mavs.ticketing.TicketServerTest;
import com.zalverix.mavs.ticketing.TicketsFlowTest;
import com.zalverix.mavs.ticketing.events.ITicketEvent;
import com.zalverix.mavs.ticketing.models.TMPriceInfo;
import com.zalverix.mavs.ticketing.models.TXCartModel;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The seat map of a section; a tap on an open seat puts it in the cart and offers checkout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SectionSeatsTest extends TicketServerTest {

    @Before
    public void start() {
        // Runs before each test, so the SDK is started before any activity is built.
        TicketsFlowTest.startFacebookSdk();
    }

    /** Picks the game and loads its seats, prices and open seats as the arena map does. */
    public static void loadSeats() throws Exception {
        ArenaMapTest.pickGame();
        // A one-element array, because the anonymous listener can capture only effectively final
        // locals but still has to flip the flag.
        final boolean[] loaded = {false};
        // The price request uses the picked game's section data from HomeActivityV2's ticket. That
        // ticket is set by pickGame, so pickGame has to run first.
        TMPriceInfo prices = new TMPriceInfo("EMA1231", HomeActivityV2.Companion.getTicket().getSectionData());
        prices.addListener(new ITicketEvent() {
            @Override
            public void onDataLoaded() {
                loaded[0] = true;
            }

            @Override
            public void onError() {
            }
        });
        TicketFeedTest.await(() -> loaded[0]);
    }

    /** Opens a section's seat map as the arena map does, once its seats are parsed and drawn. */
    public static SectionsActivity openSection(String number) throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SectionsActivity.class);
        // The file name, pano id and title all come from the section number. For example, "101"
        // gives "section101", "pano101" and "101".
        intent.putExtra(SectionsActivity.FILE_NAME, "section" + number);
        intent.putExtra(SectionsActivity.TITLE, number);
        intent.putExtra(SectionsActivity.SECTION_ID, number);
        intent.putExtra(ArenaMapActivity.PANO_ID, "pano" + number);
        SectionsActivity seats = Robolectric.buildActivity(SectionsActivity.class, intent).setup().get();
        // The null checks come first, so the stream never runs on a missing parser or list. The
        // wait ends only once at least one path is enabled, which means the open seats have been
        // applied.
        TicketFeedTest.await(() -> seats.svgParser != null && seats.svgParser.clickablePathsList != null
                && seats.svgParser.clickablePathsList.stream().anyMatch(TXPathData::getEnabled));
        // the seat map draws once its surface exists (the test device has no surface of its own)
        seats.imageView.surfaceCreated(new BitmapSurface());
        return seats;
    }

    /** Taps the seat (row, number) where the seat map shows it. */
    public static void tapSeat(SectionsActivity seats, String row, String number) {
        // Scans every path without a break, so if several match both row and id, the last one
        // wins. If none match, seat stays null and the assertion fails.
        TXPathData seat = null;
        for (TXPathData path : seats.svgParser.clickablePathsList) {
            if (row.equals(path.rowId) && number.equals(path.id)) seat = path;
        }
        assertNotNull(seat);
        // Converts map coordinates to view coordinates by subtracting the view's pan position and
        // multiplying by its zoom scale. For example, a seat centred at (300, 200), with the view
        // positioned at (100, 50) and scale 2, is tapped at (400, 300).
        RectF bounds = seat.getBounds();
        float scale = seats.imageView.getScale();
        seats.OnClickEvent(0, null, (bounds.centerX() - seats.imageView.getPositionX()) * scale,
                (bounds.centerY() - seats.imageView.getPositionY()) * scale);
    }

    /** A surface that draws into a screen-sized bitmap. */
    static class BitmapSurface implements SurfaceHolder {
        /**
         * A fixed 1080x1920 ARGB bitmap. Each lockCanvas wraps it in a new Canvas, so every frame
         * draws into the same pixels.
         */
        private final Bitmap screen = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        @Override public Canvas lockCanvas() { return new Canvas(screen); }
        @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
        /**
         * Nothing needs posting, because the drawing has already landed in the bitmap.
         */
        @Override public void unlockCanvasAndPost(Canvas canvas) { }
        @Override public Rect getSurfaceFrame() { return new Rect(0, 0, screen.getWidth(), screen.getHeight()); }
        /**
         * There is no real Surface behind this holder, so null is returned.
         */
        @Override public Surface getSurface() { return null; }
        @Override public void addCallback(Callback callback) { }
        @Override public void removeCallback(Callback callback) { }
        @Override public boolean isCreating() { return false; }
        @Override public void setType(int type) { }
        @Override public void setFixedSize(int width, int height) { }
        @Override public void setSizeFromLayout() { }
        @Override public void setFormat(int format) { }
        @Override public void setKeepScreenOn(boolean screenOn) { }
    }

    @Test
    public void openSeatGoesIntoTheCartAndCheckoutAsksForTheTicketAccount() throws Exception {
        loadSeats();
        SectionsActivity seats = openSection("101");

        // row B seat 1 is not for sale: the tap does nothing
        tapSeat(seats, "B", "1");
        // The cart is still empty after the tap on B1, so a seat that is not for sale is ignored.
        assertEquals(0, TXCartModel.getInstance().getCartList().size());

        tapSeat(seats, "A", "2");
        assertEquals(1, TXCartModel.getInstance().getCartList().size());
        // 45 is the single seat's price as the cart totals it.
        assertEquals(45, TXCartModel.getInstance().getTotalSum());
        assertEquals("1 Tickets, 0 Parking", ((TextView) seats.cartPrice.getView().findViewById(R.id.ticketsCountText)).getText().toString());

        // OK in the dialog checks out: no ticket account is signed in, so the account screen opens
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The latest dialog is the one the seat tap opened, and its message starts with the number
        // of tickets added.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("We have added 1 ticket(s)"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the OK click posted, so the started activity can be
        // read afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        Intent account = TicketsFlowTest.started(TMActivity.class);
        assertNotNull(account);
        // The account screen is told through this extra that the ticketing flow opened it.
        assertEquals("ticketingFlow", account.getStringExtra("activityName"));
    }
}
