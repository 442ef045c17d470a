/*
 * Runs TixCardManager's card module against a LocalServer that serves a temporary folder holding a
 * screen list, four game-day cards and one card image under xhdpi. Each test calls LoadCardModule,
 * whose callbacks are recorded in Loaded. The recorded adapter is then bound to a RecyclerView
 * that is measured and laid out by hand, so its rows exist and can be checked and clicked. A
 * registered device's token is the JWT that the card service accepts. The label tests pass the
 * JSON directly and stop the server first. Native graphics and the xhdpi qualifier let the test
 * image decode to real pixels.
 */
package com.zalverix.tixcardmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.mavs.localserver.LocalServer;
import com.zalverix.tixcardmodule.activities.CardFullScreenActivity;
import com.zalverix.tixcardmodule.adapters.CardsRecyclerAdapter;
import com.zalverix.tixcardmodule.adapters.LabelsRecyclerAdapter;
import com.zalverix.tixcardmodule.interfaces.OnCardDataLoaded;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Game-day cards: screen list and cards from the local replacement, shown in a RecyclerView, and card taps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TixCardManagerTest {

    /**
     * A SCREEN action's data, here FullCard, is looked up in this list to find the activity to
     * start.
     */
    private static final String SCREENS = "{\"success\":\"true\",\"data\":{\"published\":{\"data\":["
            + "{\"screenName\":\"FullCard\",\"androidClassName\":\"com.zalverix.tixcardmodule.activities.CardFullScreenActivity\"}]}}}";
    /**
     * The status 1 card is hidden and the others are shown. The actions cover a web link, a named
     * screen and two NO_ACTION cards, and only c1.bmp exists on the server.
     */
    private static final String CARDS = "{\"success\":\"true\",\"data\":["
            + "{\"title\":\"Tickets\",\"cardImage\":\"c1.bmp\",\"status\":2,\"action\":{\"type\":\"WEB_VIEW\",\"data\":\"localhost/web/tickets\"}},"
            + "{\"title\":\"Hidden\",\"cardImage\":\"c2.bmp\",\"status\":1,\"action\":{\"type\":\"NO_ACTION\",\"data\":\"\"}},"
            + "{\"title\":\"Screen\",\"cardImage\":\"c3.bmp\",\"status\":2,\"action\":{\"type\":\"SCREEN\",\"data\":\"FullCard\"}},"
            + "{\"title\":\"Poster\",\"cardImage\":\"c4.bmp\",\"status\":2,\"action\":{\"type\":\"NO_ACTION\",\"data\":\"\"}}]}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalServer server;
    private String base;
    private AppCompatActivity activity;
    private final Loaded loaded = new Loaded();

    static class Loaded implements OnCardDataLoaded {
        CardsRecyclerAdapter cards;
        LabelsRecyclerAdapter labels;
        /**
         * Boxed, so null means no failure was reported.
         */
        Integer failure;
        int imageWidth, imageHeight;

        public void getCardAdapter(CardsRecyclerAdapter a) { cards = a; }
        public void getLabelAdapter(LabelsRecyclerAdapter a) { labels = a; }
        public void cardServiceFailure(int action) { failure = action; }
        public void onCardImageLoaded(int w, int h) { imageWidth = w; imageHeight = h; }
    }

    @Before
    public void start() throws Exception {
        File data = folder.getRoot();
        write(data, "api/cards/screens.json", SCREENS);
        write(data, "api/cards/game-day.json", CARDS);
        write(data, "cards/images/xhdpi/c1.bmp", bmp(4, 2));
        // Port 0 is requested and the actual port is read back, so base matches the port the
        // server is on.
        server = new LocalServer(data).http(0).start();
        base = "http://localhost:" + server.port();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Each test passes its own prefFlag. Reusing one flag across two loads is what lets the second
     * load use the cards the first one saved.
     */
    private void load(String jwt, String prefFlag) {
        new TixCardManager().LoadCardModule(activity, loaded, 1, 60000, jwt, base + "/api/cards/screens",
                base + "/api/cards/game-day", base + "/cards/images/", prefFlag, 1, "", "");
    }

    /**
     * Idles the main looper so that results posted to it are delivered, for up to 200 rounds 25 ms
     * apart (about five seconds). The test then fails if the condition never held.
     */
    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void cardsLoadFromTheServiceWithTheJwtShowAndFollowTheirActions() throws Exception {
        load(register(), "test_");
        waitFor(() -> loaded.cards != null);

        // A RecyclerView creates rows only once it is measured and laid out, and at 1080 by 4000
        // pixels all four cards become children.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        list.setAdapter(loaded.cards);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        assertEquals(4, list.getChildCount());
        assertEquals(View.GONE, card(list, 1).getVisibility());
        // the first card's image comes from the xhdpi folder and its size is reported
        waitFor(() -> loaded.imageWidth == 4);
        // The decoded bitmap's own pixel size is reported: 4 wide and 2 high, as written by bmp(4,
        // 2).
        assertEquals(2, loaded.imageHeight);

        card(list, 0).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://localhost/web/tickets", web.getDataString());

        card(list, 2).performClick();
        Intent screen = shadowOf(activity).getNextStartedActivity();
        // FullCard is resolved through the screen list to its androidClassName, and the image base
        // URL goes along as an extra.
        assertEquals(CardFullScreenActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals(base + "/cards/images/", screen.getStringExtra("imageBaseUrl"));

        card(list, 3).performClick();
        // A NO_ACTION card still opens the full-screen view, naming its own image.
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardFullScreenActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("c4.bmp", full.getStringExtra("cardImageName"));
    }

    @Test
    public void aSecondLoadWithinTheCacheDurationNeedsNoService() throws Exception {
        load(register(), "cached_");
        waitFor(() -> loaded.cards != null);
        // With the server down, the second load can succeed only from what the first load saved.
        server.stop();
        loaded.cards = null;

        load("no-longer-needed", "cached_");
        // There is no wait: the saved cards arrive before LoadCardModule returns, and the count
        // includes the hidden card.
        assertNotNull(loaded.cards);
        assertEquals(4, loaded.cards.getItemCount());
    }

    @Test
    public void anUnknownJwtIsReportedAs401() throws Exception {
        load("made-up", "denied_");
        waitFor(() -> loaded.failure != null);
        // A JWT the server never issued is refused, and its status code comes back through
        // cardServiceFailure with no adapter.
        assertEquals(Integer.valueOf(401), loaded.failure);
        assertNull(loaded.cards);
    }

    @Test
    public void labelsComeFromTheJsonPassedInWithoutTheService() {
        server.stop();
        // Passing 2, empty JWT and service addresses, and the two JSON strings builds the label
        // adapter before the call returns.
        new TixCardManager().LoadCardModule(activity, loaded, 2, 60000, "", "", "", base + "/cards/images/",
                "labels_", 1, SCREENS, CARDS);

        RecyclerView list = labelList();

        TextView first = list.getChildAt(0).findViewById(R.id.tvLabel);
        assertEquals("Tickets", first.getText().toString());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tvLabel).getVisibility());
    }

    @Test
    public void aLabelWithoutStatusIsHidden() {
        server.stop();
        String cards = "{\"success\":\"true\",\"data\":["
                + "{\"title\":\"Tickets\",\"cardImage\":\"c1.bmp\",\"action\":{\"type\":\"NO_ACTION\",\"data\":\"\"}}]}";
        new TixCardManager().LoadCardModule(activity, loaded, 2, 60000, "", "", "", base + "/cards/images/",
                "nostatus_", 1, SCREENS, cards);

        RecyclerView list = labelList();

        // A card without a status field is hidden like a status 1 card.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tvLabel).getVisibility());
    }

    @Test
    public void fullScreenActivityShowsTheCardFromTheDensityFolder() throws Exception {
        Intent intent = new Intent(activity, CardFullScreenActivity.class)
                .putExtra("cardImageName", "c1.bmp").putExtra("imageBaseUrl", base + "/cards/images/");
        CardFullScreenActivity screen = Robolectric.buildActivity(CardFullScreenActivity.class, intent).setup().get();
        ImageView image = screen.findViewById(R.id.ivCard);
        waitFor(() -> image.getDrawable() != null);
        // the 4x2 card, fitted to the screen width
        assertEquals(2 * image.getDrawable().getIntrinsicHeight(), image.getDrawable().getIntrinsicWidth());
    }

    /** The loaded labels in a laid-out list, a phone's width wide. */
    private RecyclerView labelList() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(loaded.labels);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static ImageView card(RecyclerView list, int i) {
        return list.getChildAt(i).findViewById(R.id.ivCard);
    }

    /**
     * Posts udid=u1 as form data to the registration path and returns the token field of the JSON
     * answer.
     */
    private String register() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/api/device/register").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("udid=u1".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // The greedy pattern matches the whole body and keeps only the captured token, so
            // {"token":"abc"} becomes abc.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
        }
    }

    private static void write(File dir, String path, String text) throws Exception {
        File file = new File(dir, path);
        file.getParentFile().mkdirs();
        // ISO-8859-1 turns each char from 0 to 255 into one byte of the same value, so the string
        // built by bmp is written byte for byte.
        Files.write(file.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
    }

    /** A 24-bit BMP of dark pixels: every byte is below 0x80, so it passes the server's text answer unchanged. */
    private static String bmp(int width, int height) {
        // BMP rows are padded to a multiple of 4 bytes: a 4-pixel row of 12 bytes is already
        // aligned, and a 5-pixel row of 15 bytes becomes 16.
        int row = (width * 3 + 3) / 4 * 4;
        // The 54 bytes are the 14-byte file header plus the 40-byte info header, so bmp(4, 2)
        // gives 54 + 12 * 2 = 78 bytes.
        int size = 54 + row * height;
        StringBuilder b = new StringBuilder("BM");
        // These are the file size, the two reserved words as one zero int, the pixel data offset,
        // the info header size, the width and the height. The six zeros below fill compression,
        // image size, the two resolutions and the two colour counts.
        int[] header = {size, 0, 54, 40, width, height};
        for (int v : header) le(b, v, 4);
        le(b, 1, 2);
        le(b, 24, 2);
        for (int i = 0; i < 6; i++) le(b, 0, 4);
        for (int i = 0; i < row * height; i++) b.append((char) 0x20);
        return b.toString();
    }

    private static void le(StringBuilder b, int v, int bytes) {
        // Writes the lowest byte first, so 78 in 4 bytes gives the chars 78, 0, 0, 0.
        for (int i = 0; i < bytes; i++) b.append((char) ((v >> (8 * i)) & 0xff));
    }
}
