/*
 * Shows video thumbnails and titles in a RecyclerView and opens VideoActivity for a tapped video.
 * onBindViewHolder fills a holder from the list at its position. Each ViewHolder keeps the same
 * list and context, so its click handler can look up the tapped entry itself and pass that entry's
 * address in the "videoURL" extra.
 */
package com.zalverix.mavs.gamedaylive.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.zalverix.mavs.R;
import com.zalverix.mavs.VideoActivity;
import com.zalverix.mavs.livev2.model.LiveVideosModel;

import java.util.ArrayList;

public class GDVideosRecyclerView extends RecyclerView.Adapter<GDVideosRecyclerView.ViewHolder> {

    ArrayList<LiveVideosModel> dataList;
    public Context context;
    private Bitmap imageBitmap;
    /**
     * Holds the address of the most recently bound row, overwritten on every bind; clicks read the
     * address from the list, not from here.
     */
    public String videoURL;

    public GDVideosRecyclerView(Context context, ArrayList<LiveVideosModel> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_day_custom_video_list, parent, false);
        // The holder gets the adapter's context and list, so its click later starts VideoActivity
        // from that context.
        ViewHolder viewHolder = new ViewHolder(v, context, dataList);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LiveVideosModel liveVideosModel = dataList.get(position);

        Picasso.get().load(liveVideosModel.getThumbnailImage()).fit().centerCrop().into(holder.imageView);
        holder.textView.setText(liveVideosModel.getTitle());

        videoURL = liveVideosModel.getVideoURL();

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ArrayList<LiveVideosModel> dataList;
        public ImageView imageView;
        public TextView textView;
        Context context;

        public ViewHolder(View itemView, Context context, ArrayList<LiveVideosModel> dataList) {
            super(itemView);

            // The whole row is the click target; onClick below handles taps.
            itemView.setOnClickListener(this);

            imageView = itemView.findViewById(R.id.lv_gd_imageView);
            textView = itemView.findViewById(R.id.lv_gd_textView);

            this.dataList = dataList;
            this.context = context;


        }

        @Override
        public void onClick(View view) {

            // getAdapterPosition gives the row's current index in the adapter, so the lookup
            // matches the data even after rows shift.
            int clickedPosition = this.getAdapterPosition();

            LiveVideosModel liveVideosModel = this.dataList.get(clickedPosition);



            Intent intent = new Intent(context, VideoActivity.class);
            intent.putExtra("videoURL", liveVideosModel.getVideoURL());
            context.startActivity(intent);
        }
    }

}
