/*
 * Checks the video list screen in three cases. A tapped row starts the video player with the
 * feed's id and player type. In the 360 list, a tapped row starts the 360 player, which sets its
 * video link and starts it. A cached feed with no videos hides the loading view and shows the
 * empty message. Feeds come from the shared local server, except in the last test, which writes
 * the cache before the screen opens.
 */
package com.zalverix.mavs.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.ThreeSixtyVideoActivity;
import com.zalverix.mavs.TurnerPlayerActivity;
import com.zalverix.mavs.VideosListActivity;
import com.zalverix.mavs.Util.CacheManager;
import com.zalverix.mavs.loading.LoadingAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class VideosListActivityTest extends LocalFeedsTest {

    @Test
    public void tapOnVideoStartsPlayerWithVideoIdAndType() throws Exception {
        // Built with no extras, so the screen lists the regular videos feed.
        VideosListActivity screen = Robolectric.buildActivity(VideosListActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.videosListView);
        awaitRows(list);

        tapFirstRow(list);

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(TurnerPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("mavericks/video/456", started.getStringExtra("videoId"));
        assertEquals("NS", started.getStringExtra("playerType"));
    }

    @Test
    public void tapOn360VideoStartsThreeSixtyPlayerWhichPlaysTheLink() throws Exception {
        Intent list360 = new Intent(RuntimeEnvironment.getApplication(), VideosListActivity.class)
                .putExtra("load360Videos", true);
        VideosListActivity screen = Robolectric.buildActivity(VideosListActivity.class, list360).setup().get();
        ListView list = screen.findViewById(R.id.videosListView);
        awaitRows(list);

        tapFirstRow(list);

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ThreeSixtyVideoActivity.class.getName(), started.getComponent().getClassName());
        // Builds the 360 player from the captured intent, to check what it does with the link it
        // was given.
        ThreeSixtyVideoActivity player = Robolectric.buildActivity(ThreeSixtyVideoActivity.class, started).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertEquals("http://localhost:8765/videos/arena360.mp4", video.getVideoURIString());
        // START means the player called start on the view after setting its URI, not just loaded
        // it.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void aCachedFeedWithoutVideosEndsTheLoadingAndSaysSo() throws Exception {
        // The cached feed's result array is empty, and its save time is the current moment.
        new CacheManager(RuntimeEnvironment.getApplication())
                .saveJSONToPreference("VIDEOS_PREFERENCE", "{\"response\":{\"result\":[]}}", System.currentTimeMillis());
        VideosListActivity screen = Robolectric.buildActivity(VideosListActivity.class).setup().get();
        TextView none = screen.findViewById(R.id.tvNoVideosFoundList);
        // Polls as the other tests do, in case the cached feed is handled through posted work
        // after setup.
        await(() -> none.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, none.getVisibility());
        LoadingAnimation loading = (LoadingAnimation) screen.getFragmentManager().findFragmentById(R.id.loadingAnimation);
        // assertNotEquals accepts either hidden state, invisible or gone, so it checks only that
        // loading is no longer shown.
        assertNotEquals(View.VISIBLE, loading.getVisibility());
    }
}
