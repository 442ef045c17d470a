/*
 * Robolectric tests that check three content screens. Before each test a local HTTP server is
 * started on LocalServer.PORT over the data from AccountScreensTest.data(). After each test it is
 * stopped, and so is Koin's global context. Each test builds its screen from an intent, or with no
 * extras at all. The article test checks only views. The directions test parses its route from a
 * JSON extra and checks the navigation intent it starts. The video test passes only once the
 * server has recorded a request for a thumbnail image.
 */
package com.zalverix.mavs.appscreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.DirectionsActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.VideosListActivity;
import com.zalverix.mavs.WebViews.SliderNewsView;
import com.zalverix.mavs.app.AppStartTest;
import com.zalverix.mavs.localserver.LocalServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The article reader, the directions list and the video list, against the local server's data (src/test/resources/appscreens/data). */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class ContentScreensTest {

    /**
     * Created afresh in start and stopped in stop, so each test gets its own server.
     */
    private LocalServer server;

    @Before
    public void start() throws Exception {
        server = new LocalServer(AccountScreensTest.data()).http(LocalServer.PORT).start();
    }

    @After
    public void stop() {
        server.stop();
        // Koin keeps a single global instance, so it is stopped here so that the next test's
        // application can start it again.
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void articleWithoutAPictureShowsThePlaceholderAboveTheText() {
        // as the latest feed opens a news item that has no thumbnail
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SliderNewsView.class)
                .putExtra("id", "n-9").putExtra("webURL", "http://localhost:8765/news/n-9")
                .putExtra("title", "Film session notes").putExtra("content", "<p>The coaches went through the tape.</p>")
                .putExtra("imageURL", (String) null).putExtra("date", (String) null)
                .putExtra("authorName", "Staff").putExtra("activityName", "NewsActivity");
        // setup() takes the activity through create, start, resume and becoming visible before any
        // view is read.
        SliderNewsView article = Robolectric.buildActivity(SliderNewsView.class, intent).setup().get();
        ImageView picture = article.findViewById(R.id.iv_newsViewThumbnail);
        // The null imageURL and date extras are the case under test: the picture must still hold
        // ConstraintLayout params 900 pixels high, with a drawable set, instead of collapsing.
        assertTrue(picture.getLayoutParams() instanceof ConstraintLayout.LayoutParams);
        assertEquals(900, picture.getLayoutParams().height);
        assertNotNull(picture.getDrawable());
        assertEquals("Film session notes", ((TextView) article.findViewById(R.id.newsTitle)).getText().toString());
        // The content extra is a paragraph of HTML, so the rendered text is trimmed before it is
        // compared with the bare sentence.
        assertEquals("The coaches went through the tape.", ((TextView) article.findViewById(R.id.wv_newsView)).getText().toString().trim());
    }

    @Test
    public void directionsListTheRouteStepsAndNavigateOpensTheDestination() {
        // the route legs the parking and entrance maps pass on
        String legs = "[{\"duration\":{\"text\":\"12 mins\"},\"end_address\":\"2500 Victory Ave, Dallas, TX\",\"steps\":["
                + "{\"distance\":{\"text\":\"0.3 mi\"},\"duration\":{\"text\":\"1 min\"},\"html_instructions\":\"Head north\","
                + "\"start_location\":{\"lat\":\"32.78\",\"lng\":\"-96.80\"},\"end_location\":{\"lat\":\"32.785\",\"lng\":\"-96.805\"}},"
                + "{\"distance\":{\"text\":\"1.1 mi\"},\"duration\":{\"text\":\"4 mins\"},\"html_instructions\":\"Turn left\","
                + "\"start_location\":{\"lat\":\"32.785\",\"lng\":\"-96.805\"},\"end_location\":{\"lat\":\"32.79\",\"lng\":\"-96.81\"}}]}]";
        // The legs JSON holds one leg with two steps, and its end_address is the destination that
        // the footer's Navigate uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DirectionsActivity.class).putExtra("Legs", legs);
        DirectionsActivity directions = Robolectric.buildActivity(DirectionsActivity.class, intent).setup().get();
        ListView list = directions.findViewById(R.id.direction_list);
        // the header, two steps and the footer with the navigate button
        assertEquals(4, list.getAdapter().getCount());
        // Position 3 is the last of the four items. getView with no view to reuse inflates a fresh
        // footer for the click.
        View footer = list.getAdapter().getView(3, null, list);
        footer.findViewById(R.id.navButton).performClick();
        Intent navigate = shadowOf(directions).getNextStartedActivity();
        // The started intent's URI is "google.navigation:q=" followed by the leg's end_address,
        // unencoded.
        assertEquals("google.navigation:q=2500 Victory Ave, Dallas, TX", navigate.getData().toString());
    }

    @Test
    public void videoListLoadsEachThumbnailFromTheFeed() throws Exception {
        // The providers are created before the activity is built.
        AppStartTest.createProviders();
        VideosListActivity videos = Robolectric.buildActivity(VideosListActivity.class).setup().get();
        ListView list = videos.findViewById(R.id.videosListView);
        // First wait until the list has an adapter and at least one row.
        AppStartTest.await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        AppStartTest.await(() -> {
            // Each poll moves the main looper on by 50 ms, so that posted image-loading work can
            // run until the server records the GET for thumb-77.png.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return server.recorded().stream().anyMatch(r -> r.path.equals("/images/thumb-77.png"));
        });
        assertTrue(server.recorded().stream().anyMatch(r -> r.path.equals("/images/thumb-77.png")));
        // The first row's title comes from the feed on the local server.
        assertEquals("Practice report", ((TextView) list.getChildAt(0).findViewById(R.id.lv_textView)).getText().toString());
    }
}
