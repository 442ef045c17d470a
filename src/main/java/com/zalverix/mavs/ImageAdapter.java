/*
 * Fills an AdapterView with one square image for each entry of a JSON array of image URLs.
 * getCount follows the array length, and getView loads each entry's URL with Glide,
 * center-cropped, into a new or recycled SquareImageView.
 */
package com.zalverix.mavs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import org.json.JSONArray;
import org.json.JSONException;

public class ImageAdapter extends BaseAdapter {
    private Context mContext;
    private final JSONArray Images;

    /**
     * Creates an adapter over a JSON array of image URLs
     */
    public ImageAdapter(Context c, JSONArray ImageUrls) {
        mContext = c;
        this.Images = ImageUrls;
    }

    /**
     * Returns the number of images
     */
    public int getCount() {
        return Images.length();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Reuses the view the AdapterView hands back for recycling; only new views get the 2-pixel
        // padding, and recycled ones keep theirs.
        if (convertView == null) {
            imageView = new SquareImageView(mContext);
            imageView.setPadding(2,2,2,2);
        } else {
            imageView = (ImageView) convertView;
        }
        try {
            String imageUrl = null;
            // Any entry is turned into text with toString; if get throws a JSONException, it is
            // only printed and the view is returned without a new load.
            imageUrl = Images.get(position).toString();

            if (imageUrl != null) {

                RequestOptions imgOptions = new RequestOptions();
                imgOptions.transform(new CenterCrop());
                // Glide cancels any earlier load aimed at the same ImageView, so a recycled view
                // does not later show the image from its old position.
                Glide.with(mContext).load(imageUrl).apply(imgOptions).into(imageView);
            }
        }
        catch (JSONException e){
            e.printStackTrace();
        }
        return imageView;
    }
}
