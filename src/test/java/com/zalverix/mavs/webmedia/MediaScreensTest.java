/*
 * Checks the player photo grid and both modes of the video list screen, each fed JSON that serve
 * writes for the local server. Each test waits with await until an adapter is set, clicks a row
 * with performItemClick, and reads the resulting intent with started to check the extra that the
 * next screen receives. The photo test also seeds the roster in shared preferences, so the player
 * screen finds its player at position 0, and then adds the photos fragment to that screen itself.
 */
package com.zalverix.mavs.webmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.FullScreenPhotoActivity;
import com.zalverix.mavs.LollipopVideoListActivity;
import com.zalverix.mavs.PlayersBioActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.ThreeSixtyVideoActivity;
import com.zalverix.mavs.VideoActivity;
import com.zalverix.mavs.fragments.TabFragmentPhotos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The player photos tab and the older video lists, from the local server's data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class MediaScreensTest extends PagesServer {

    /**
     * One team with a single player whose pid is 42; the photo file served below is named from the
     * team id and this pid.
     */
    private static final String ROSTER = "{\"t\":{\"tid\":\"1610612742\",\"ta\":\"DAL\",\"pl\":[{\"pid\":42,\"fn\":\"Sam\","
            + "\"ln\":\"Guard\",\"num\":\"7\",\"ht\":\"6-5\",\"wt\":200,\"hcc\":\"Dallas\",\"twitter\":\"sam\",\"bio\":\"Guard.\"}]}}";

    @Test
    public void photoGridOfThePlayerOpensTheTappedPhotoFullScreen() throws Exception {
        // Two image URLs, so the grid shows two cells, and the tap below picks the second one.
        serve("feeds/player-media/1610612742_42_images.json",
                "{\"imgs\":[\"http://localhost:8765/images/p1.png\",\"http://localhost:8765/images/p2.png\"]}");
        // The roster is committed before the player screen is built, because the screen reads it
        // from these preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("PLAYERS_PREF", 0).edit()
                .putString("PLAYERS_DATA", ROSTER).commit();
        Intent bio = new Intent(RuntimeEnvironment.getApplication(), PlayersBioActivity.class).putExtra("ITEM_POSITION", 0);
        PlayersBioActivity player = Robolectric.buildActivity(PlayersBioActivity.class, bio).setup().get();
        TabFragmentPhotos photos = new TabFragmentPhotos();
        // commitNow attaches the fragment synchronously inside the content view, so getView is
        // non-null on the next line.
        player.getSupportFragmentManager().beginTransaction().add(android.R.id.content, photos).commitNow();

        GridView grid = photos.getView().findViewById(R.id.gridPlayerPhotos);
        await(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getCount());
        // The clicked view comes fresh from the adapter, at position 1 with id 0; performItemClick
        // only calls the item-click listener.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 0);

        Intent full = started(player, FullScreenPhotoActivity.class);
        // Position 1 maps to the second URL in the served list.
        assertEquals("http://localhost:8765/images/p2.png", full.getStringExtra("imageURL"));
        FullScreenPhotoActivity photo = Robolectric.buildActivity(FullScreenPhotoActivity.class, full).setup().get();
        assertTrue(photo.findViewById(R.id.fullScreenImage) instanceof ImageView);
    }

    private static void tapFirstRow(ListView list) {
        // The first row is clicked the same way the photo cell is clicked.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Runs any work the click posted to the main looper before the test looks for started
        // intents.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void videoListShowsTheFeedAndOpensThePlayerWithTheVideoPath() throws Exception {
        // A feed with a single video whose videoId is 456.
        serve("feeds/videos.json", "{\"response\":{\"result\":[{\"title\":\"Player highlights\",\"listImage\":{\"source\":"
                + "\"http://localhost:8765/images/456.png\"},\"published\":\"05 Jan 2024 20:00:00 GMT\",\"videoId\":\"456\"}]}}");
        LollipopVideoListActivity screen = Robolectric.buildActivity(LollipopVideoListActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lollipopVideosListView);
        await(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());

        tapFirstRow(list);

        Intent player = started(screen, VideoActivity.class);
        // The player receives a path built from the videoId, "mavericks/video/" followed by 456,
        // not an image or page URL.
        assertEquals("mavericks/video/456", player.getStringExtra("videoURL"));
        // The request is for the served path without its ".json" extension.
        assertTrue(requested("GET", "/feeds/videos"));
    }

    @Test
    public void video360ListOpensThe360PlayerWithTheVideoLink() throws Exception {
        serve("feeds/videos360.json", "{\"success\":true,\"data\":[{\"title\":\"Arena in 360\",\"thumbnail_image\":"
                + "\"http://localhost:8765/images/360.png\",\"background_image\":\"http://localhost:8765/images/360bg.png\","
                + "\"date\":\"2024-01-05T20:00:00-0500\",\"video_id\":\"9\",\"link\":\"http://localhost:8765/videos/arena360.mp4\"}]}");
        // The load360Videos extra switches the same screen to the 360 feed, served here as
        // videos360.json.
        Intent list360 = new Intent(RuntimeEnvironment.getApplication(), LollipopVideoListActivity.class)
                .putExtra("load360Videos", true);
        LollipopVideoListActivity screen = Robolectric.buildActivity(LollipopVideoListActivity.class, list360).setup().get();
        ListView list = screen.findViewById(R.id.lollipopVideosListView);
        await(() -> list.getAdapter() != null);

        tapFirstRow(list);

        Intent player = started(screen, ThreeSixtyVideoActivity.class);
        // The 360 player is handed the item's link field unchanged, while the plain list builds a
        // path from the video id.
        assertEquals("http://localhost:8765/videos/arena360.mp4", player.getStringExtra("videoURL"));
    }
}
