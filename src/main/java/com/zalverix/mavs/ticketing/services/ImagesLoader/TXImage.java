/*
 * Downloads one image in the background, records its width-to-height ratio and then tells a
 * listener. The view-sizing call later uses that ratio, so load must run and finish before
 * setBmpToImageView, since the bitmap and ratio are set only when the task completes.
 */
package com.zalverix.mavs.ticketing.services.ImagesLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zalverix.mavs.ticketing.events.ITicketEvent;

import java.io.IOException;

public class TXImage {
    Bitmap bmp;
    float aspectRatio;
    ITicketEvent listener;
    private Context mContext;
    String imageUrl;
    Bitmap  resizedBmp;

    public TXImage(String urlString, Context context)
    {
        imageUrl = urlString;

        mContext = context;
    }


    public void load() {
     new GetImageSize().execute(imageUrl);

    }

    public void setListener(ITicketEvent iTicketEvent) {
        listener = iTicketEvent;
    }

    public Bitmap getBmp() {
        return bmp;
    }

    public void setBmpToImageView(ImageView imageView) {
        // Width is derived from the current height, so the layout height must be a fixed pixel
        // size; a ratio of 1.5 with height 200 gives width 300.
        imageView.getLayoutParams().width = (int)(aspectRatio * imageView.getLayoutParams().height);
        imageView.requestLayout();
        try {
            int newWidth = imageView.getLayoutParams().width;
            int newHeight = imageView.getLayoutParams().height;
            // The bitmap is scaled to exactly the view's new size, and its proportions hold only
            // because the width came from the ratio.
            resizedBmp = Bitmap.createScaledBitmap(bmp, newWidth, newHeight, true);
            imageView.setImageBitmap(resizedBmp);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    void resetImageViewsSizes(String viewTag, ImageView imageView, Bitmap bmp) throws IOException {

    }

    public class GetImageSize extends AsyncTask<String,Void,Void>
    {
        @Override
        protected Void doInBackground(String... strings) {
            try {
                imageUrl = strings[0];
                // Picasso's get blocks until the download ends, which is allowed here because this
                // runs off the main thread; any failure leaves bmp as it was.
                bmp = Picasso.get().load(imageUrl).get();

            } catch (IOException e) {
                e.printStackTrace();
            }

            catch (Exception e)
            {
                e.printStackTrace();
            }

            return null;
    }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // A missing bitmap still reports onDataLoaded, with a ratio of 0.
                if(bmp == null) {
                    aspectRatio = 0;
                    if (listener != null)
                        listener.onDataLoaded();
                    return;
                }
                int imageWidth = bmp.getWidth();
                int imageHeight = bmp.getHeight();

                aspectRatio = (float)imageWidth / (float) imageHeight;
                if (listener != null)
                    listener.onDataLoaded();
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
