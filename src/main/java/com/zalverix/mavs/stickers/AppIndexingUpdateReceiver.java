package com.zalverix.mavs.stickers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.appindexing.FirebaseAppIndex;

/**
 * App Indexing's request to update the on-device index (on install, on update, periodically, or when the index is
 * lost): the stickers are indexed again in the background by AppIndexingService.
 */
public class AppIndexingUpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (FirebaseAppIndex.ACTION_UPDATE_INDEX.equals(intent.getAction())) {
            AppIndexingService.enqueueWork(context);
        }
    }
}
