// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): loads a poster image from the app's assets.
package com.bitmovin.player;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import java.io.InputStream;

public abstract class AssetBitmapTask extends AsyncTask<String, Void, Bitmap> {
    private final AssetManager assetManager;

    public AssetBitmapTask(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        try (InputStream input = assetManager.open(urls[0])) {
            return BitmapFactory.decodeStream(input);
        } catch (Exception e) {
            return null;
        }
    }
}
