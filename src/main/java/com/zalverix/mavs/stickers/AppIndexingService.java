/*
 * Queues sticker indexing as background work. enqueueWork schedules this service under one fixed
 * job id with an empty intent. onHandleWork then runs on a worker thread and hands the app context
 * and Firebase app index to StickerIndexingUtil.setStickers.
 */
package com.zalverix.mavs.stickers;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.firebase.appindexing.FirebaseAppIndex;

public class AppIndexingService extends JobIntentService {

    /**
     * JobIntentService expects every enqueue for this class to use the same id.
     */
    private static final int UNIQUE_JOB_ID = 42;

    public static void enqueueWork(Context context) {
        enqueueWork(context, AppIndexingService.class, UNIQUE_JOB_ID, new Intent());
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Update the stickers in Firebase app indexing.
        StickerIndexingUtil.setStickers(
                getApplicationContext(),
                FirebaseAppIndex.getInstance(getApplicationContext()));
    }
}
