/*
 * Shows one highlight video with its titles above a vertical list of further videos passed in the
 * DataList extra. onCreate finds the views, builds the adapter, reads the extras and fills the
 * list, and every onResume starts playback through playVideo. The static progress and the
 * isFirstTime flag decide where playback resumes. onPause and the full-screen button store the
 * position and clear the flag, and FullScreenVideoActivity writes its own position back on exit. A
 * list tap resets both, so the chosen video starts at 0.
 */
package com.zalverix.mavs.highlightsfilter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.mavs.BaseNavigationActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.BottomNavigationViewEx;
import com.zalverix.mavs.highlightsfilter.interfaces.OnVideoItemClickListener;
import com.zalverix.mavs.livev2.adapters.LiveVideosAdapter;
import com.zalverix.mavs.livev2.dto.livedto.Lg;

import java.util.ArrayList;

public class HighlightsVideoViewActivity extends BaseNavigationActivity implements OnVideoItemClickListener {

    VideoView videoView;
    TextView tvBackChevron, tvVideoTitle, tvTitle;
    BottomNavigationViewEx bottomNavigationViewEx;
    String videoURL, videoTitle, headingTitle;
    ImageView ivFullScreen;
    /**
     * Static, so it is shared with FullScreenVideoActivity and with every instance of this class;
     * holds a position in milliseconds.
     */
    public static int progress;
    LinearLayoutManager layoutManager;
    RecyclerView rvHighlights;
    LiveVideosAdapter liveRecyclerAdapter;
    /**
     * True means play from the start; false means seek to progress once the player is prepared.
     */
    boolean isFirstTime;
    ArrayList<Lg> dataList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: fillHighlightsViews, reached from getIntentData, needs the views from
        // initViews and the adapter and layout manager from initAdapter.
        initViews();
        initAdapter();
        getIntentData();
        clickListeners();
        initBottomNavigation(bottomNavigationViewEx);

    }

    private void initViews() {
        isFirstTime = true;
        ivFullScreen = findViewById(R.id.ivFullScreen);
        tvTitle = findViewById(R.id.tvTitle);
        tvVideoTitle = findViewById(R.id.tvVideoTitle);
        tvBackChevron = findViewById(R.id.tvBackChevron);
        videoView = findViewById(R.id.videoView);
        rvHighlights = findViewById(R.id.rvHighlights);
        bottomNavigationViewEx = findViewById(R.id.navigation);
        tvBackChevron.setText("");
        dataList = new ArrayList<>();
    }

    private void getIntentData() {
        videoURL = getIntent().getStringExtra("VideoURL");
        videoTitle = getIntent().getStringExtra("VideoTitle");
        headingTitle = getIntent().getStringExtra("HeadingTitle");
        // The cast is unchecked; the extra must be a serializable ArrayList of Lg.
        dataList = (ArrayList<Lg>) getIntent().getSerializableExtra("DataList");
        fillHighlightsViews();
    }

    private void clickListeners() {
        tvBackChevron.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ivFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: tapping at 42000 ms stores 42000 and sends it as Progress; onPause then
                // stores the position again, and when full screen exits at 65000 ms that value is
                // in progress when onResume replays here.
                isFirstTime = false;
                progress = videoView.getCurrentPosition();
                startActivity(new Intent(HighlightsVideoViewActivity.this, FullScreenVideoActivity.class).putExtra("Progress", progress).putExtra("fullScreenInd", "y").putExtra("VideoURL", videoURL));
            }
        });
    }

    private void initAdapter() {
        liveRecyclerAdapter = new LiveVideosAdapter(this, this);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    }

    private void fillHighlightsViews() {
        liveRecyclerAdapter.setData(dataList, "HighlightsVideoView");
        rvHighlights.setLayoutManager(layoutManager);
        rvHighlights.setAdapter(liveRecyclerAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateNavigationBarState(false);
        // Runs on the first resume too, so onCreate itself never starts the video; each resume
        // reloads the URL from scratch.
        playVideo(this, headingTitle, videoTitle, videoURL);
    }

    public void playVideo(Context context, String headingTitle, String videoTitle, String videoURL) {
        try {
            loadingAnimation.setVisibility(View.VISIBLE);
            loadingAnimation.setLoadingText("Loading Video");
            tvTitle.setText(headingTitle);
            tvVideoTitle.setText(videoTitle);
            Uri videoUri = Uri.parse(videoURL);
            videoView.setVideoURI(videoUri);
            // start is requested before preparation ends; VideoView begins playing once prepared.
            videoView.start();

            MediaController mediaController = new MediaController(context);
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);

            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mp) {
                    loadingAnimation.setVisibility(View.INVISIBLE);
                    // On a first play the video starts at 0 from the start call above; otherwise
                    // it seeks to the saved position and starts again.
                    if (!isFirstTime) {
                        mp.seekTo(progress);
                        videoView.start();
                    }
                    mp.setLooping(true);
                    mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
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
                    if (loadingAnimation.getView().getVisibility() == View.VISIBLE) {
                        loadingAnimation.setVisibility(View.INVISIBLE);
                    }
                    Toast toast = Toast.makeText(getApplicationContext(), "Something went wrong, Please try again", Toast.LENGTH_SHORT);
                    toast.show();
                    // Returning false lets VideoView continue its own error handling after the
                    // toast.
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (loadingAnimation.getView().getVisibility() == View.VISIBLE) {
                loadingAnimation.setVisibility(View.INVISIBLE);
            }
            Toast toast = Toast.makeText(getApplicationContext(), "Something went wrong, Please try again", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void onItemClickListener(String headingTitle, String videoTitle, String videoURL) {
        this.videoURL = videoURL;
        this.headingTitle = headingTitle;
        this.videoTitle = videoTitle;
        progress = 0;
        isFirstTime = true;
        playVideo(this, headingTitle, videoTitle, videoURL);
    }

    public void setCurrentProgress(int progress) {
        // Assigns the static field through an instance reference, so any instance, even one never
        // shown, changes the value every instance reads.
        this.progress = progress;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag makes the replay in the next onResume seek back to the position saved
        // here.
        isFirstTime = false;
        setCurrentProgress(videoView.getCurrentPosition());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_highlights_video_view;
    }

    @Override
    public int getNavigationMenuItemId() {
        return R.id.nav_team;
    }

}
