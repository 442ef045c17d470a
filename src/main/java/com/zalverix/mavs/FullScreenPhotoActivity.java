/*
 * Shows one image, whose URL arrives in the launching intent, full screen in an ImageView loaded
 * by Glide.
 */
package com.zalverix.mavs;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

public class FullScreenPhotoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_photo);

        // Reads the "imageURL" extra, which the starting intent must supply.
        String imageUrl = getIntent().getStringExtra("imageURL");
        ImageView fullScrennImage = (ImageView) findViewById(R.id.fullScreenImage);


        RequestOptions options = new RequestOptions();
        // CenterCrop scales the image to fill the view and crops whatever overflows, keeping the
        // aspect ratio.
        options.transform(new CenterCrop());

        Glide.with(this).load(imageUrl).apply(options).into(fullScrennImage);


    }
}
