/*
 * Team hub screen: it sets the header text, then hides the header, and wires seven tiles that open
 * schedule (HomeActivity), leaders, coaches, standings, players, baseline sounds and podcast
 * screens. Each tile first calls MavsNetworkConnection.checkConnection and starts nothing when it
 * returns false. tvHeaderText and headerLayout are not declared here and come from
 * BaseNavigationActivity.
 */
package com.zalverix.mavs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zalverix.mavs.Util.BottomNavigationViewEx;
import com.zalverix.mavs.Util.MavsNetworkConnection;
import com.zalverix.mavs.activities.leadersactivity.LeadersAndStatsActivity;
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity;
import com.zalverix.mavs.podcast.PodcastActivity;

public class TeamActivity extends BaseNavigationActivity {
    BottomNavigationViewEx bottomNavigationViewEx;
    ImageView ivTeamBanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // removerHeader, called further down, empties and hides headerLayout after this text is
        // set.
        tvHeaderText.setText(R.string.team_header);
        bottomNavigationViewEx = findViewById(R.id.navigation);
        initBottomNavigation(bottomNavigationViewEx);
        findViewById(R.id.component_schedule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MavsNetworkConnection.checkConnection(getApplicationContext())) {
                    // NEW_TASK with CLEAR_TOP makes the system clear any activities above an
                    // existing HomeActivity in the task instead of stacking another one on top.
                    Intent scheduleIntent = new Intent(TeamActivity.this, HomeActivity.class);
                    scheduleIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    scheduleIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(scheduleIntent);
                }
            }
        });
        findViewById(R.id.component_leaders).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MavsNetworkConnection.checkConnection(getApplicationContext())) {
                    // Unlike the other tiles, this intent carries no flags, so the leaders screen
                    // is pushed on top of this one.
                    Intent leadersIntent = new Intent(TeamActivity.this, LeadersAndStatsActivity.class);
                    startActivity(leadersIntent);
                }
            }
        });
        // Placed between listener setup calls; it only touches headerLayout, so its position does
        // not affect the tiles.
        removerHeader();
        findViewById(R.id.component_coaches).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MavsNetworkConnection.checkConnection(getApplicationContext())) {
                    Intent coachesIntent = new Intent(TeamActivity.this, CoachesActivity.class);
                    coachesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    coachesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(coachesIntent);
                }
            }
        });

        findViewById(R.id.component_standings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MavsNetworkConnection.checkConnection(getApplicationContext())) {
                    Intent standingsIntent = new Intent(TeamActivity.this, TeamStandingsActivity.class);
                    standingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    standingsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(standingsIntent);
                }
            }
        });

        findViewById(R.id.component_players).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MavsNetworkConnection.checkConnection(getApplicationContext())) {
                    Intent playersIntent = new Intent(TeamActivity.this, PlayersActivity.class);
                    playersIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    playersIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(playersIntent);
                }
            }
        });

        findViewById(R.id.component_sound_baseline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MavsNetworkConnection.checkConnection(getApplicationContext())) {
                    Intent baselineIntent = new Intent(TeamActivity.this, SoundsFromBaseLineActivity.class);
                    baselineIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    baselineIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(baselineIntent);
                }
            }
        });

        findViewById(R.id.component_podcast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MavsNetworkConnection.checkConnection(getApplicationContext())) {
                    Intent podCastIntent = new Intent(TeamActivity.this, PodcastActivity.class);
                    podCastIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    podCastIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(podCastIntent);
                }
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_team_v2;
    }

    @Override
    public int getNavigationMenuItemId() {
        // nav_team is the menu item id this screen reports to the base navigation class.
        return R.id.nav_team;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Passes false here, while SoundsFromBaseLineActivity passes true to the same base method.
        updateNavigationBarState(false);
    }

    public void removerHeader(){
        // Removing all children and setting GONE means the header neither draws nor takes layout
        // space.
        headerLayout.removeAllViews();
        headerLayout.setVisibility(View.GONE);

    }
}
