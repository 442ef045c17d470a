/*
 * Plays the video whose address arrives in the VideoURL extra across the whole screen, looping,
 * starting at the millisecond offset in the Progress extra (0 if absent). A loading fragment
 * covers preparation and any buffering, and errors end in a short toast. On back it writes the
 * current position into HighlightsVideoViewActivity's static progress, which that screen uses to
 * seek when it plays again.
 */
package com.zalverix.mavs.highlightsfilter;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalverix.mavs.R;
import com.zalverix.mavs.loading.LoadingAnimation;

public class FullScreenVideoActivity extends AppCompatActivity {
    VideoView videoView;
    LoadingAnimation loadingAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_screen_video_view);
        try {
            loadingAnimation = (LoadingAnimation) getFragmentManager().findFragmentById(R.id.loadingAnimation);
            loadingAnimation.setVisibility(View.VISIBLE);
            loadingAnimation.setLoadingText("Loading Video");
            String VideoURL = getIntent().getStringExtra("VideoURL");
            final int progress = getIntent().getIntExtra("Progress",0);
            Uri videoUri = Uri.parse(VideoURL);
            videoView = findViewById(R.id.videoView);
            videoView.setVideoURI(videoUri);
            videoView.start();

            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);

            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mp) {
                    loadingAnimation.setVisibility(View.INVISIBLE);
                    // MediaPlayer accepts seekTo once prepared, so the saved offset is applied
                    // here, after start was already requested above.
                    mp.seekTo(progress);
                    mp.setLooping(true);
                    mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            // Buffering start and end toggle the loading fragment; returning false
                            // marks the info event as not consumed.
                            if (what == mp.MEDIA_INFO_BUFFERING_START) {
                                loadingAnimation.setVisibility(View.VISIBLE);
                            }
                            if (what == mp.MEDIA_INFO_BUFFERING_END) {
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
                    if(loadingAnimation.getView().getVisibility() == View.VISIBLE){
                        loadingAnimation.setVisibility(View.INVISIBLE);
                    }
                    Toast toast = Toast.makeText(getApplicationContext(), "Something went wrong, Please try again", Toast.LENGTH_SHORT);
                    toast.show();
                    // Returning false lets VideoView go on with its own error handling after the
                    // toast.
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure during setup, such as a missing VideoURL extra making Uri.parse throw,
            // lands here with the same toast.
            if(loadingAnimation.getView().getVisibility() == View.VISIBLE){
                loadingAnimation.setVisibility(View.INVISIBLE);
            }
            Toast toast = Toast.makeText(getApplicationContext(), "Something went wrong, Please try again", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // setCurrentProgress assigns a static field, so this fresh instance only serves to reach
        // it; the position is read after super.onBackPressed, while videoView still exists.
        new HighlightsVideoViewActivity().setCurrentProgress(videoView.getCurrentPosition());
    }
}
