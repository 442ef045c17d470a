package com.zalverix.mavs;

import android.os.Bundle;

/**
 * Plays a 360 video from the "videoURL" extra, a full link from the 360 feed. It is the player of
 * VideoActivity, which takes "videoURL" as a full URL when "Highlights" is set.
 */
public class ThreeSixtyVideoActivity extends VideoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("Highlights", true);
        super.onCreate(savedInstanceState);
    }
}
