/*
 * Builds Firebase app-indexing entries for every sticker in StickersData plus one sticker-pack
 * entry, and submits them in one update call. setStickers drives the work:
 * generateIndexableStickers and generateStickerPackIcon each call getStickerBuilders, which makes
 * a fresh builder per sticker and makes sure a stickers folder exists under the app's files
 * directory. Stickers link to the pack through the shared pack name, and the pack lists the same
 * stickers. A folder or argument error ends the run before anything is submitted; a failed update
 * is only logged.
 */
package com.zalverix.mavs.stickers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseAppIndexingInvalidArgumentException;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Indexables;
import com.google.firebase.appindexing.builders.StickerBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StickerIndexingUtil {

    /**
     * Shared by each sticker's setIsPartOf and the pack itself, so it is what ties the entries
     * together.
     */
    private static final String STICKER_PACK_NAME = "Hometown Sticker Pack";
    
    private static final String STICKER_URL_PATTERN = "hometownstickers://hometownsticker/%s";
    private static final String STICKER_PACK_URL_PATTERN = "hometownstickers://hometownsticker/pack/%s";

    private static final String TAG = "AppIndexingUtil";

    public static final String FAILED_TO_INSTALL_STICKERS = "Failed to install stickers";
    public static void setStickers(Context context, final FirebaseAppIndex appIndex) {
        List<Indexable> indexableStickers;
        try {
            // The pack entry is built after the sticker entries and goes last in the combined
            // array. With the current 14 stickers, 15 entries are submitted.
            indexableStickers = generateIndexableStickers(context);
            Indexable stickerPackIcon = generateStickerPackIcon(context);
            List<Indexable> stickerPackPlusStickers = new ArrayList<>(indexableStickers);
            stickerPackPlusStickers.add(stickerPackIcon);
            // update returns at once; its outcome arrives later through the listeners below.
            Task<Void> task = appIndex.update(
                    stickerPackPlusStickers.toArray(new Indexable[stickerPackPlusStickers.size()]));

            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    // Successful case
                }
            });
            // Failures are logged at debug level and are not retried.
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    Log.d(TAG, FAILED_TO_INSTALL_STICKERS, exception);
                }
            });
        } catch (IOException | FirebaseAppIndexingInvalidArgumentException e) {
            // Indexing is skipped on failure
        }
    }

    /**
     * Each builder becomes one Indexable, in StickersData order.
     */
    private static List<Indexable> generateIndexableStickers(Context context) throws IOException {
        List<StickerBuilder> stickerBuilders = getStickerBuilders(context);
        List<Indexable> stickers = new ArrayList<>();
        for (StickerBuilder stickerBuilder : stickerBuilders) {
            // Set the group membership here so that the sticker is connected to the sticker pack
            stickerBuilder.setIsPartOf(Indexables.stickerPackBuilder()
                    .setName(STICKER_PACK_NAME));
            stickers.add(stickerBuilder.build());
        }
        return stickers;
    }

    /**
     * Throws IOException if the stickers folder cannot be created.
     */
    private static Indexable generateStickerPackIcon(Context context)
            throws IOException, FirebaseAppIndexingInvalidArgumentException {
        List<StickerBuilder> stickerBuilders = getStickerBuilders(context);

        // Create a folder to store the sticker files
        File stickersFolder = new File(context.getFilesDir(), "stickers");
        // mkdirs returns false when the directory already exists, so checking exists first keeps
        // an existing folder from counting as a failure.
        if (!stickersFolder.exists()) {
            if (!stickersFolder.mkdirs()) {
                throw new IOException("Stickers directory does not exist");
            }
        }
        // The pack image is the first sticker's URL. An empty sticker array would throw
        // ArrayIndexOutOfBoundsException here, which the catch in setStickers does not handle.
        String imageUrl = StickersData.stickers[0].getImageUrl();

        return Indexables.stickerPackBuilder()
                .setName(STICKER_PACK_NAME)
                .setUrl(String.format(STICKER_PACK_URL_PATTERN, 0))
                .setImage(imageUrl)
                .setHasSticker(stickerBuilders.toArray(new StickerBuilder[stickerBuilders.size()]))
                .setDescription("Hometown Stickers Pack")
                .build();
    }

    // The sticker Builders need to have the setIsPartOf with a sticker pack builder.
    private static List<StickerBuilder> getStickerBuilders(Context context) throws IOException {
        // Each call builds new builders, so the two callers never share builder instances.
        List<StickerBuilder> stickerBuilders = new ArrayList<>();
        // Create a folder to store the sticker files
        File stickersFolder = new File(context.getFilesDir(), "stickers");
        if (!stickersFolder.exists()) {
            if (!stickersFolder.mkdirs()) {
                throw new IOException("Stickers directory does not exist");
            }
        }
        // A sticker's URL comes from its array position, so reordering StickersData changes every
        // later URL. Names can repeat (all current entries are "Hometown"); the URL still differs
        // by index.
        for(int i =0; i < StickersData.stickers.length; i++) {
            String stickerFileName = getStickerFilename(i);
            StickerBuilder sticker = Indexables.stickerBuilder()
                    .setName(stickerFileName)
                    .setUrl(String.format(STICKER_URL_PATTERN, i))
                    .setImage(StickersData.stickers[i].getImageUrl())
                    .setDescription(StickersData.stickers[i].getDescription())
                    .setIsPartOf(Indexables.stickerPackBuilder().setName(STICKER_PACK_NAME))
                    .setKeywords(StickersData.stickers[i].getKeywords());
            stickerBuilders.add(sticker);
        }

        return stickerBuilders;
    }

    /**
     * Expects a valid index into StickersData.stickers; it is only called from the loop above.
     */
    private static String getStickerFilename(int index) {
        return StickersData.stickers[index].getName();
    }
}
