/*
 * Robolectric tests that run a local HttpServer on the port and path of the tixAnalyticsURL
 * resource, so TixAnalytics uploads land in a queue as their trackerId header, Authorization
 * header and body. One test reports a ticketing view, waits for its row in the TIX_EVENTS table of
 * TIX_ANALYTICS_DB, then triggers a dispatch and checks the posted VIEW event and both headers.
 * The other adds two product and transaction pairs and checks that the newest TRX row holds only
 * the product added after the previous transaction.
 */
package acm.zalverix.com.tixanalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import acm.zalverix.com.tixanalytics.pojo.TixProduct;
import acm.zalverix.com.tixanalytics.pojo.Transactions;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TixAnalyticsTest {
    private HttpServer server;
    /**
     * Holds up to four captured posts as {trackerId, Authorization, body}; ArrayBlockingQueue.add
     * throws IllegalStateException in the handler thread once all four slots are full.
     */
    private final BlockingQueue<String[]> posts = new ArrayBlockingQueue<>(4);
    private Context context;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // ids are built from the device's ANDROID_ID, which a device always has
        Settings.System.putString(context.getContentResolver(), Settings.System.ANDROID_ID, "a1b2c3d4e5f60718");
        // the upload address is the tixAnalyticsURL setting, which points at this machine
        Uri url = Uri.parse(context.getString(R.string.tixAnalyticsURL));
        // Binds to localhost at the resource URL's port; a URL without an explicit port makes
        // getPort() return -1, which InetSocketAddress rejects with IllegalArgumentException. A
        // backlog of 0 leaves the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            posts.add(new String[]{exchange.getRequestHeaders().getFirst("trackerId"),
                    exchange.getRequestHeaders().getFirst("Authorization"), body.toString("UTF-8")});
            // Every capture is answered 200 with a fixed JSON body; sendResponseHeaders needs the
            // byte length before the body is written.
            byte[] answer = "{\"success\":\"true\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void ticketingViewIsStoredThenPostedAtDispatch() throws Exception {
        // The JWT goes into the preference file named by JWT_TOKEN_PREFERENCE_V2 under
        // TOKEN_PREF_KEY, and commit writes it synchronously before init runs; the test expects it
        // back as the Authorization header.
        context.getSharedPreferences(context.getString(R.string.JWT_TOKEN_PREFERENCE_V2), Context.MODE_PRIVATE)
                .edit().putString("TOKEN_PREF_KEY", "jwt-1").commit();
        TixAnalytics tix = TixAnalytics.sharedInstance();
        tix.init(context, "tracker-1");

        tix.reportTicketingViewEvent("SECTIONS", "game-7", "0022400007", "Mavs vs Suns", "1700000000");
        assertEquals("SECTIONS", waitForStoredView());

        tix.sendSessionOnAppStartup();
        // poll waits up to 20 s and returns null on timeout, which surfaces as a
        // NullPointerException at post[0] rather than as an assertion message.
        String[] post = posts.poll(20, TimeUnit.SECONDS);
        assertEquals("tracker-1", post[0]);
        assertEquals("jwt-1", post[1]);
        JSONArray events = new JSONObject(post[2]).getJSONArray("events");
        JSONObject view = null;
        // Keeps the last event whose category is VIEW; with none, view stays null and the
        // getString below throws.
        for (int i = 0; i < events.length(); i++) {
            if (events.getJSONObject(i).getString("category").equals("VIEW")) view = events.getJSONObject(i);
        }
        assertEquals("game-7", view.getString("gameId"));
        assertEquals("SECTIONS", view.getString("screen"));
    }

    @Test
    public void eachTransactionHoldsOnlyItsOwnProducts() throws Exception {
        TixAnalytics tix = TixAnalytics.sharedInstance();
        tix.init(context, "tracker-1");
        // Two rounds: seat 1 then a transaction, seat 2 then another; the second TRX row must list
        // seat 2 alone, not seats 1 and 2.
        for (String seat : new String[]{"1", "2"}) {
            TixProduct product = new TixProduct();
            product.setSection("101");
            product.setSeat(seat);
            tix.addProduct(product);
            tix.addTransactions(new Transactions());
        }

        SQLiteDatabase db = context.openOrCreateDatabase("TIX_ANALYTICS_DB", Context.MODE_PRIVATE, null);
        // Ordering by ID makes moveToLast land on the newest TRX row.
        try (Cursor c = db.rawQuery("select JSON_OBJECT from TIX_EVENTS where CATEGORY = ? order by ID", new String[]{"TRX"})) {
            assertTrue(c.moveToLast());
            String json = c.getString(0);
            // The stored text's last character is dropped before it is parsed as a JSON object, as
            // waitForStoredView also does.
            JSONArray products = new JSONObject(json.substring(0, json.length() - 1)).getJSONArray("products");
            assertEquals(1, products.length());
            assertEquals("2", products.getJSONObject(0).getString("seat"));
        } finally {
            db.close();
        }
    }

    /** The view is written on a thread of its own: wait for its row. */
    private String waitForStoredView() throws Exception {
        // 100 tries with 50 ms sleeps give the background write about five seconds.
        for (int i = 0; i < 100; i++) {
            SQLiteDatabase db = context.openOrCreateDatabase("TIX_ANALYTICS_DB", Context.MODE_PRIVATE, null);
            try (Cursor c = db.rawQuery("select JSON_OBJECT from TIX_EVENTS where CATEGORY = ?", new String[]{"VIEW"})) {
                if (c.moveToFirst()) {
                    String json = c.getString(0);
                    return new JSONObject(json.substring(0, json.length() - 1)).getString("screen");
                }
            } catch (android.database.sqlite.SQLiteException notYetCreated) {
                // the table comes with the first write
            } finally {
                db.close();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no VIEW row stored");
    }
}
