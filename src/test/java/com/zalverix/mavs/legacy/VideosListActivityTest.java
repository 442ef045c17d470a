package com.zalverix.mavs.legacy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.squareup.picasso.Picasso;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.TurnerPlayerActivity;
import com.zalverix.mavs.VideosListActivity;
import com.zalverix.mavs.Adapter.VideoAdapter;
import com.zalverix.mavs.livev2.model.LiveVideosModel;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class VideosListActivityTest {

    @org.junit.After
    public void stopKoin() {
        // the app's onCreate starts Koin, which outlives the test's sandbox
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void tapOnVideoStartsPlayerWithVideoIdAndType() {
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
        } catch (IllegalStateException alreadySet) {
            // another test of this run set it first
        }
        VideosListActivity screen = Robolectric.buildActivity(VideosListActivity.class).setup().get();
        LiveVideosModel video = new LiveVideosModel();
        video.setTitle("Game recap");
        video.setVideoType("video");
        video.setVideoURL("mavericks/video/123");
        ListView list = screen.findViewById(R.id.videosListView);
        VideoAdapter adapter = new VideoAdapter(screen, Collections.singletonList(video));
        list.setAdapter(adapter);
        View row = adapter.getView(0, null, list);

        list.performItemClick(row, 0, 0);

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(TurnerPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("mavericks/video/123", started.getStringExtra("videoId"));
        assertEquals("NS", started.getStringExtra("playerType"));
    }
}
