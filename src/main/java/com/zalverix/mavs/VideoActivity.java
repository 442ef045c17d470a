/*
 * Plays one video in a VideoView, taking the "videoURL" extra either as a full URL or as a path on
 * a CDN, with media controls and looping. A loading-animation fragment shows until the player is
 * prepared and again while it buffers. A setup or playback error hides it and shows a toast.
 */
package com.zalverix.mavs;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalverix.mavs.loading.LoadingAnimation;

public class VideoActivity extends AppCompatActivity {

    VideoView videoView;
    LoadingAnimation loadingAnimation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        Toolbar playerToolbar = (Toolbar) findViewById(R.id.player_toolbar);

        try{
            // Looked up through the framework fragment manager, not the support one.
            loadingAnimation = (LoadingAnimation) getFragmentManager().findFragmentById(R.id.video_loading_animation);
            loadingAnimation.setVisibility(View.VISIBLE);
            loadingAnimation.setLoadingText("Loading Video");
            String videoURL = getIntent().getStringExtra("videoURL");
            Uri video = null;
            // Highlights carry a full URL; other videos are a path on the CDN.
            if(getIntent().hasExtra("Highlights") && getIntent().getBooleanExtra("Highlights", false)){
                video = Uri.parse(videoURL);
            }
            else {
                // Example: videoURL "mavericks/videoclip7" loses "mavericks/video" and becomes
                // "clip7" between the CDN prefix and "_nba_ipad.mp4". A null videoURL throws here
                // and lands in the catch.
                video = Uri.parse("http://nba.cdn.valdano.com/nba/big/" + videoURL.replaceAll("mavericks/video", "") + "_nba_ipad.mp4");
            }

            videoView = (VideoView) findViewById(R.id.videoView);
            videoView.setVideoURI(video);
            videoView.start();
            MediaController controller = new MediaController(this);
            // The controller uses the video view to place itself on screen.
            controller.setAnchorView(videoView);
            videoView.setMediaController(controller);

            setSupportActionBar(playerToolbar);

            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Hidden once preparation completes; looping replays the clip without another
                    // prepare.
                    loadingAnimation.setVisibility(View.INVISIBLE);
                    mp.setLooping(true);
                    mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {

                            // Buffering start and end toggle the loader during playback; returning
                            // false reports the info as unhandled.
                            if(what==MediaPlayer.MEDIA_INFO_BUFFERING_START){
                                loadingAnimation.setVisibility(View.VISIBLE);
                            }
                            if(what == MediaPlayer.MEDIA_INFO_BUFFERING_END){
                                loadingAnimation.setVisibility(View.INVISIBLE);
                            }
                            return false;
                        }
                    });
                }
            });

            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false leaves the error unconsumed, so VideoView goes on with its
                    // own error handling after the toast.
                    if (loadingAnimation.getView().getVisibility() == View.VISIBLE) {
                        loadingAnimation.setVisibility(View.INVISIBLE);
                    }
                    Toast.makeText(getApplicationContext(), "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
                    return false;
                }
            });
        }catch (Exception e){
            // Any setup failure, such as a missing extra, gets the same toast as a playback error.
            e.printStackTrace();
            if (loadingAnimation.getView().getVisibility() == View.VISIBLE) {
                loadingAnimation.setVisibility(View.INVISIBLE);
            }
            Toast.makeText(getApplicationContext(), "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
        }

    }
}
