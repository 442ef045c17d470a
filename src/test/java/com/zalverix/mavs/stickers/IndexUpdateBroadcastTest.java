/*
 * Checks the app-indexing update path. A broadcast limited to the app's own package reaches the
 * receiver the manifest declares, which enqueues one job for AppIndexingService. The test then
 * runs the service's work directly and reads the JSON index file it writes. Koin is stopped after
 * the test so the next test's application can start it again.
 */
package com.zalverix.mavs.stickers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zalverix.mavs.AnalyticsSampleApp;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** App Indexing's index-update broadcast, received through the manifest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class IndexUpdateBroadcastTest {

    @After
    public void stop() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void indexUpdateBroadcastIndexesTheStickers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits delivery to this app's receivers, so the manifest registration is what
        // gets exercised.
        app.sendBroadcast(new Intent("com.google.firebase.appindexing.UPDATE_INDEX").setPackage(app.getPackageName()));
        // Idling the main looper delivers the queued broadcast before the pending jobs are read.
        shadowOf(Looper.getMainLooper()).idle();

        // the job scheduler's side: the enqueued job names the service, which then does its work
        List<JobInfo> jobs = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(AppIndexingService.class.getName(), jobs.get(0).getService().getClassName());
        // The queued job is not run by the scheduler here, so onHandleWork is called directly with
        // an empty intent.
        Robolectric.buildService(AppIndexingService.class).create().get().onHandleWork(new Intent());

        JSONObject index = new JSONObject(new String(Files.readAllBytes(
                new File(app.getFilesDir(), "appindexing/index.json").toPath()), StandardCharsets.UTF_8));
        // The index has one key per sticker plus one more, e.g. 11 keys for 10 stickers; sticker
        // entries are keyed by their position in the URI.
        assertEquals(StickersData.stickers.length + 1, index.length());
        assertEquals(StickersData.stickers[0].getImageUrl(),
                index.getJSONObject("hometownstickers://hometownsticker/0").getJSONArray("image").getString(0));
    }
}
