/*
 * Supplies rows of a video list, each showing a thumbnail and a title from a LiveVideosModel list.
 * getView inflates a new row per call, has Picasso load the thumbnail address into the image view,
 * and sets the title text.
 */
package com.zalverix.mavs.gamedaylive.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zalverix.mavs.R;
import com.zalverix.mavs.livev2.model.LiveVideosModel;

import java.util.ArrayList;

public class GDVideosAdapter extends BaseAdapter {

    ArrayList<LiveVideosModel> dataList;
    Context context;
    private Bitmap imageBitmap;

    public GDVideosAdapter(Context context, ArrayList<LiveVideosModel> dataList){

        this.context = context;
        this.dataList = dataList;

    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the row index rather than the video record.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = View.inflate(context, R.layout.game_day_custom_video_list, null);
        ImageView imageView = v.findViewById(R.id.lv_gd_imageView);
        TextView textView = v.findViewById(R.id.lv_gd_textView);
        String thumbnailImage = dataList.get(position).getThumbnailImage();
        // fit() scales the image to the ImageView's measured size and centerCrop() fills it,
        // trimming the overflow; Picasso downloads off the main thread and sets the image when
        // ready.
        Picasso.get().load(thumbnailImage).fit().centerCrop().into(imageView);
        textView.setText(dataList.get(position).getTitle());

        return v;

    }
}
