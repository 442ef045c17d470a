package com.zalverix.mavs.legacy;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.VideosListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The video list on a first start, with nothing cached: the feed is loaded once and each video shows once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class VideosColdStartTest extends LocalFeedsTest {

    @Test
    public void firstStartListsEachVideoOnce() throws Exception {
        int asked = server.bodies("/feeds/videos").size();
        VideosListActivity screen = Robolectric.buildActivity(VideosListActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.videosListView);
        awaitRows(list);
        // time for any further load to land
        long end = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > end);

        assertEquals(1, list.getAdapter().getCount());
        assertEquals(asked + 1, server.bodies("/feeds/videos").size());
    }
}
