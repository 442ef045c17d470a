/*
 * Inflates the splash-video layout as its only startup step; onCreate itself starts no playback or
 * navigation.
 */
package com.zalverix.mavs;

import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

public class SplashVideoActivity extends AppCompatActivity {
    VideoView videoView;
    Boolean deepLinkFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_video);
    }
}
