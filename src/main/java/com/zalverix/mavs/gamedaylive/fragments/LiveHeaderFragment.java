/*
 * Fills a game-day header with the home and away scores, the game status and, while the game is
 * not final, the clock, all read from the GameDayModel passed to getLiveHeaderData.
 */
package com.zalverix.mavs.gamedaylive.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalverix.mavs.R;
import com.zalverix.mavs.gamedaylive.pojo.GameDayModel;

/*
* This fragment is setting up the header of game day live
*/
public class LiveHeaderFragment extends Fragment {


    ImageView ivHomeTeam;
    ImageView ivAwayTeam;

    TextView tvHomeScore;
    TextView tvAwayScore;
    TextView tvQuarter;
    TextView tvTimeRemaining;
    GameDayModel gameDayModel;

    String vTeamName;
    String hTeamName;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        /*
          Inflating Layout Items
         */
        View view = inflater.inflate(R.layout.game_day_live_header_fragment, null);

        ivHomeTeam = view.findViewById(R.id.gd_iv_home);
        ivAwayTeam = view.findViewById(R.id.gd_iv_away);

        tvQuarter = view.findViewById(R.id.tv_live_header_quarter);
        tvTimeRemaining = view.findViewById(R.id.tv_live_header_time_remaining);
        tvHomeScore = view.findViewById(R.id.gd_tv_home_score);
        tvAwayScore = view.findViewById(R.id.gd_tv_away_score);


        return view;
    }

    /**
     * Call only after onCreateView, since the text views are assigned there. The status text
     * becomes the period label, and when it equals "final" in any case the clock view is hidden
     * instead of updated.
     */
    public void getLiveHeaderData(GameDayModel gameDayModel) {

        tvHomeScore.setText(String.valueOf(gameDayModel.getG().getLpla().getHs()));
        tvAwayScore.setText(String.valueOf(gameDayModel.getG().getLpla().getVs()));
        tvQuarter.setText(gameDayModel.getG().getStt());

        if (!gameDayModel.getG().getStt().equalsIgnoreCase("final")) {
            tvTimeRemaining.setText(gameDayModel.getG().getCl());
        } else {
            tvTimeRemaining.setVisibility(View.GONE);
        }

        vTeamName = gameDayModel.getG().getVls().getTn();
        // Spaces are removed from the visitor name, so "Red Hawks" becomes "RedHawks", but "Trail
        // Blazers" is kept as is.
        if (!vTeamName.equalsIgnoreCase("Trail Blazers")) {
            vTeamName = vTeamName.replace(" ", "");
        }


    }


}
