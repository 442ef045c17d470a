/*
 * Drives the player bio's News and Videos tabs against feeds from the local server. Each test
 * picks a remote config file through a system property, which decides which feeds the player has.
 * Each then opens the one-player bio, selects tab 1 for news or tab 2 for videos, and polls until
 * the tab's list exists and has rows. It then checks the rows, the placeholder messages, or what a
 * tap starts. The partial-feed tests show that an entry missing a field is dropped while the
 * remaining row still opens its own item. The last test stops the screen mid-fetch and checks that
 * the news still arrives on return.
 */
package com.zalverix.mavs.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.PlayersBioActivity;
import com.zalverix.mavs.R;

import java.io.File;
import java.time.Duration;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Started as the system starts the app (its content providers first), the player bio's News and Videos tabs show their rows, the videos with their pictures, or each tab's message when the player has none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class PlayerBioNewsAndVideosTest extends LocalFeedsTest {

    @After
    public void clearConfig() {
        System.clearProperty("remoteconfig.file");
    }

    @Test
    public void newsAndVideosTabsShowTheirRowsWithPictures() throws Exception {
        // the run's remote config names the player's news feed
        System.setProperty("remoteconfig.file", new File(getClass().getResource("/legacy/remote_config.json").toURI()).getPath());
        PlayersBioActivity screen = openPlayerBio();
        TabLayout tabs = screen.findViewById(R.id.tab_layout);

        tabs.getTabAt(1).select();
        // The tab's fragment view is added only after the selection is processed, so the list
        // stays null until the looper has run.
        await(() -> screen.findViewById(R.id.newsFragmentList) != null);
        ListView news = screen.findViewById(R.id.newsFragmentList);
        awaitRows(news);
        // The row is rendered through the adapter rather than taken from the list's children,
        // which would need a layout pass.
        TextView title = news.getAdapter().getView(0, null, news).findViewById(R.id.playerNewsTitle);
        assertEquals("Guard signs on for three more seasons", title.getText().toString());

        tabs.getTabAt(2).select();
        await(() -> screen.findViewById(R.id.playerVideosListView) != null);
        ListView videos = screen.findViewById(R.id.playerVideosListView);
        // The picture check needs a row the list actually shows, so this waits for the list to lay
        // out a child rather than for adapter rows.
        await(() -> videos.getChildCount() > 0);
        // the adapter inflates a new row on each layout pass, so the shown row is looked up each time
        Supplier<Drawable> picture = () -> ((ImageView) videos.getChildAt(0).findViewById(R.id.lv_imageView)).getDrawable();
        await(() -> {
            // Advances the looper clock by 50 ms on each poll, so delayed posts such as an image
            // load's result get to run; a plain idle runs only tasks already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return picture.get() != null;
        });
        // await returns on timeout without failing, so the picture is asserted here.
        assertNotNull(picture.get());
        assertEquals("Player highlights", ((TextView) videos.getChildAt(0).findViewById(R.id.lv_textView)).getText().toString());
    }

    @Test
    public void aPlayerWithNoNewsOrVideosGetsEachTabsMessage() throws Exception {
        // the player's news and videos feeds answer 404
        System.setProperty("remoteconfig.file", new File(getClass().getResource("/legacy/remote_config_no_feeds.json").toURI()).getPath());
        PlayersBioActivity screen = openPlayerBio();
        TabLayout tabs = screen.findViewById(R.id.tab_layout);

        tabs.getTabAt(1).select();
        // isShown also needs every parent to be visible, so this waits until the message is
        // actually on screen, not merely present in the layout.
        await(() -> screen.findViewById(R.id.placeHolderTxtN) != null && screen.findViewById(R.id.placeHolderTxtN).isShown());
        assertEquals("No news found", ((TextView) screen.findViewById(R.id.placeHolderTxtN)).getText().toString());

        tabs.getTabAt(2).select();
        // Same wait for the videos tab's own placeholder, which is a separate view from the news
        // one.
        await(() -> screen.findViewById(R.id.placeHolderTxtV) != null && screen.findViewById(R.id.placeHolderTxtV).isShown());
        assertEquals("No videos found", ((TextView) screen.findViewById(R.id.placeHolderTxtV)).getText().toString());
    }

    @Test
    public void aStoryLackingItsSummaryIsLeftOutAndTheRowOpensItsOwnStory() throws Exception {
        // the feed's first story has no summary
        System.setProperty("remoteconfig.file", new File(getClass().getResource("/legacy/remote_config_partial_feeds.json").toURI()).getPath());
        PlayersBioActivity screen = openPlayerBio();

        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        await(() -> screen.findViewById(R.id.newsFragmentList) != null);
        ListView news = screen.findViewById(R.id.newsFragmentList);
        awaitRows(news);
        // A count of one shows the story without a summary was left out, rather than shown as a
        // row with a blank summary.
        assertEquals(1, news.getAdapter().getCount());
        tapFirstRow(news);
        Intent story = shadowOf(screen).getNextStartedActivity();
        // The URL belongs to the remaining story, so the tap used the row's own item and not the
        // feed's first entry.
        assertEquals("http://localhost:8765/web/news-42.html", story.getStringExtra("webURL"));
    }

    @Test
    public void aVideoLackingItsDateIsLeftOutAndTheRowPlaysItsOwnVideo() throws Exception {
        // the feed's first video has no date
        System.setProperty("remoteconfig.file", new File(getClass().getResource("/legacy/remote_config_partial_feeds.json").toURI()).getPath());
        PlayersBioActivity screen = openPlayerBio();

        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(2).select();
        await(() -> screen.findViewById(R.id.playerVideosListView) != null);
        ListView videos = screen.findViewById(R.id.playerVideosListView);
        awaitRows(videos);
        assertEquals(1, videos.getAdapter().getCount());
        tapFirstRow(videos);
        Intent started = shadowOf(screen).getNextStartedActivity();
        // Likewise, the video id belongs to the dated video, not to the feed's first entry.
        assertEquals("mavericks/video/456", started.getStringExtra("videoId"));
    }

    @Test
    public void newsStillLoadingWhenTheScreenGoesToTheBackgroundLoadsOnReturn() throws Exception {
        System.setProperty("remoteconfig.file", new File(getClass().getResource("/legacy/remote_config.json").toURI()).getPath());
        // Keeps the controller so the screen's lifecycle can be driven after setup.
        ActivityController<PlayersBioActivity> controller = playerBio();
        PlayersBioActivity screen = controller.get();
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        await(() -> screen.findViewById(R.id.newsFragmentList) != null);
        // the news fetch waits a second before it asks, so it is still running here
        controller.pause().stop();
        controller.start().resume();

        // Looked up again on the same screen instance, so the rows must land in the list that
        // existed before the stop.
        ListView news = screen.findViewById(R.id.newsFragmentList);
        awaitRows(news);
        TextView title = news.getAdapter().getView(0, null, news).findViewById(R.id.playerNewsTitle);
        assertEquals("Guard signs on for three more seasons", title.getText().toString());
    }
}
