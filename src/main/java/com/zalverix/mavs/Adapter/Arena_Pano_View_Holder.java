/*
 * Holds one panorama tile's title and thumbnail views, looked up once when the holder is created
 * so ArenaPanoItemsAdapter can bind them directly on each reuse.
 */
package com.zalverix.mavs.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.mavs.R;

public class Arena_Pano_View_Holder extends RecyclerView.ViewHolder{
    TextView title;
    ImageView imageView;
    Arena_Pano_View_Holder(View itemView){
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.panoNameTextView);
        imageView= (ImageView) itemView.findViewById(R.id.panoThumbnailImageView);
    }
}
