/*
 * Shows the live score header: team logos, both scores, the period and the clock, refreshed from
 * JSON game updates passed to setLiveGameData. onCreateView builds the view, loads fallback team
 * names from the schedule preferences and publishes this instance in a static field until its view
 * is destroyed. Updates are parsed with Gson only while the status is "live", and logos are looked
 * up by team name with spaces removed.
 */
package com.zalverix.mavs.gamedaylive.fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.gson.Gson;
import com.zalverix.mavs.R;
import com.zalverix.mavs.gamedaylive.interfaces.ILiveBackgroundService;
import com.zalverix.mavs.gamedaylive.pojo.GameDayModel;
import com.zalverix.mavs.gamedaylive.services.LiveBackgroundService;
import com.zalverix.mavs.ticketing.services.LogosLoader;

public class LiveScoreFragment extends Fragment implements ILiveBackgroundService {
    /**
     * Points at the fragment whose view was created most recently, so other code can reach the
     * live instance; it is cleared in onDestroyView.
     */
    public static LiveScoreFragment scoreFragment_this;
    ImageView ivHomeTeam;
    ImageView ivAwayTeam;
    TextView tvHTeamAbbr;
    TextView tvVTeamAbbr;
    TextView tvHomeScore;
    TextView tvAwayScore;
    TextView tvQuarter;
    TextView tvRemainingTime;
    GameDayModel gameDayModel;

    View view;

    String s_vTeamName;
    String s_hTeamName;
    SharedPreferences sharedPreferences;
    String timeRemaining;
    long vScore;
    long hScore;
    String quarter;
    String response;
    String hTeamName;
    String vTeamName;
    String gameFinal;

    String pref_h_score;
    String pref_v_score;
    LiveBackgroundService liveBackgroundService = LiveBackgroundService.getInstance();
    SharedPreferences schedulePrefFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.gd_live_header_fragment_revised, null);
        geSharedPreference();
        schedulePrefFragment = getActivity().getSharedPreferences("SCHEDULE_PREF_FRAGMENT_DATA", Context.MODE_PRIVATE);
        scoreFragment_this = this;

        /*
          Inflating Layout Items
         */

        tvRemainingTime = view.findViewById(R.id.tv_gd_live_fragment_time);
        tvQuarter = view.findViewById(R.id.tv_gd_live_fragment_qtr);
        tvHomeScore = view.findViewById(R.id.tv_gd_live_fragment_home_score);
        tvAwayScore = view.findViewById(R.id.tv_gd_live_fragment_away_score);
        ivHomeTeam = view.findViewById(R.id.iv_gd_live_fragment_home);
        ivAwayTeam = view.findViewById(R.id.iv_gd_live_fragment_away);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the field only when it still points here, so destroying an older view does not
        // unset a newer instance that replaced it.
        if (scoreFragment_this == this) {
            scoreFragment_this = null;
        }
    }


    @Override
    public void setLiveGameData(String data, String gameStatus) {
        // A null payload is ignored and leaves the last response in place. gameStatus must be
        // non-null when data is present, and a status other than "live" (in any case) stores the
        // payload without parsing it.
        if (data != null) {
            this.response = data;
            if (gameStatus.equalsIgnoreCase("live")) {
                parseLiveData(response);
            }
        }
    }


    public void parseLiveData(String response) {
        gameDayModel = new Gson().fromJson(response, GameDayModel.class);
        // With no game id, the score and status views keep their old text and only the logos are
        // set, using the names read from preferences.
        if (gameDayModel.getG().getGid() == null) {
            hTeamName = s_hTeamName;
            vTeamName = s_vTeamName;
        } else {
            gameFinal = gameDayModel.getG().getStt();
            hTeamName = gameDayModel.getG().getHls().getTn();
            vTeamName = gameDayModel.getG().getVls().getTn();
            quarter = gameDayModel.getG().getStt().toUpperCase();
            timeRemaining = gameDayModel.getG().getCl();
            // A score is the team's total "s", which counts the overtime periods too.
            hScore = gameDayModel.getG().getHls().getS();
            vScore = gameDayModel.getG().getVls().getS();

            tvAwayScore.setText(String.valueOf(vScore));
            tvHomeScore.setText(String.valueOf(hScore));
            // A "final" status, in any case, shows FINAL and hides the clock; any other status is
            // upper-cased into the period label with the clock shown beside it.
            if(gameFinal!=null) {
                if (gameFinal.equalsIgnoreCase("final")) {
                    tvQuarter.setText("FINAL");
                    tvRemainingTime.setVisibility(View.GONE);
                } else {
                    tvQuarter.setText(gameDayModel.getG().getStt().toUpperCase());
                    tvRemainingTime.setText(gameDayModel.getG().getCl());
                }
            }
        }
        // Any exception here, including a null team name, is logged, and the views set above keep
        // their new values.
        try {
            ivHomeTeam.setImageDrawable(AppCompatResources
                    .getDrawable(getActivity(), LogosLoader.getInstance().getImage(hTeamName.replace(" ", ""))));

            ivAwayTeam.setImageDrawable(AppCompatResources
                    .getDrawable(getActivity(), LogosLoader.getInstance().getImage(vTeamName.replace(" ", ""))));


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void geSharedPreference(){

        getActivity().getApplicationContext().getSharedPreferences("SCHEDULE_PREF", Context.MODE_PRIVATE);
        SharedPreferences sharedPreferences =  getActivity().getApplicationContext().getSharedPreferences("SCHEDULE_PREF", Context.MODE_PRIVATE);
        // Missing keys fall back to empty strings, which reach the logo lookup in parseLiveData
        // when a game has no id.
        s_vTeamName =  sharedPreferences.getString("FULL_SCHEDULE_VISITOR","");
        s_hTeamName =  sharedPreferences.getString("FULL_SCHEDULE_HOMETEAM","");

    }

}
