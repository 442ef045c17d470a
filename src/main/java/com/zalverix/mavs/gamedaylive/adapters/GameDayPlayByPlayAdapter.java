/*
 * Binds a list of play-by-play entries to list rows, each showing the game clock, both scores and
 * the play text, and tints one team's score when the play was a make or a miss. getView inflates a
 * new row on each call and fills it from the entry at that position. The team abbreviations and
 * the clock of the row drawn last stay in fields shared across calls.
 */
package com.zalverix.mavs.gamedaylive.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalverix.mavs.R;
import com.zalverix.mavs.livev2.model.LivePlayByPlay;

import java.util.ArrayList;

import me.grantland.widget.AutofitHelper;

public class GameDayPlayByPlayAdapter extends BaseAdapter {
    Context context;

    public GameDayPlayByPlayAdapter(Context context, ArrayList<LivePlayByPlay> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    ArrayList<LivePlayByPlay> dataList;

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View itemSchedule = View.inflate(context, R.layout.game_day_custom_play_by_play, null);


        /*
          Find the row views
         */
        View vwPlayPlayLine = itemSchedule.findViewById(R.id.vw_play_play_line);
        TextView tvVScore = itemSchedule.findViewById(R.id.tv_play_v_score_1);
        TextView tvHScore = itemSchedule.findViewById(R.id.tv_play_h_score_1);
        TextView tvTime = itemSchedule.findViewById(R.id.tv_play_time_1);

        TextView tvDesc = itemSchedule.findViewById(R.id.tv_play_desc_1);
        AutofitHelper.create(tvDesc);

        // Matching below ignores case, because both the description and the visitor abbreviation
        // are lowercased before contains is checked.
        String lowerDesc = dataList.get(position).getDescription().toLowerCase();

        vTeamName = dataList.get(position).getvTeamAbbr();
        hTeamName = dataList.get(position).gethTeamAbbr();

        // A play whose text names the visitor abbreviation tints the visitor score, and every
        // other play tints the home score. "made" is tested before "miss", so text with both turns
        // blue, and text with neither keeps the layout's background.
        if (lowerDesc.contains(vTeamName.toLowerCase())) {
            if (lowerDesc.contains("made")) {
                tvVScore.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.custom_play_by_play_blue));
                tvVScore.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.custom_play_by_play_blue));
            } else if (lowerDesc.contains("miss")) {
                tvVScore.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.custom_play_by_play_red));
                tvVScore.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.custom_play_by_play_red));
            }
        } else {
            if (lowerDesc.contains("made")) {
                tvHScore.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.custom_play_by_play_blue));
                tvHScore.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.custom_play_by_play_blue));
            } else if (lowerDesc.contains("miss")) {
                tvHScore.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.custom_play_by_play_red));
                tvHScore.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.custom_play_by_play_red));
            }
        }


        // Hides the connecting line on the last row only when the list has one to three entries;
        // with three, only position 2 loses it, and with four or more every row keeps it.
        if (dataList.size() == 3 && position == 2) {
            vwPlayPlayLine.setVisibility(View.GONE);
        }
        if (dataList.size() == 2 && position == 1) {
            vwPlayPlayLine.setVisibility(View.GONE);
        }
        if (dataList.size() == 1) {
            vwPlayPlayLine.setVisibility(View.GONE);
        }

        // The play text starts after the first "]", so "[ABC] Layup made" shows as "Layup made"
        // once trimmed; with no "]", indexOf gives -1 and substring(0) keeps the whole
        // description.
        int i = dataList.get(position).getDescription().indexOf("]");
        int j = dataList.get(position).getDescription().indexOf("(");
        String descWithoutTeam = dataList.get(position).getDescription().substring(i + 1);


        clockTime = dataList.get(position).getClock();
        // Only the first five characters are shown, so "07:42.0" becomes "07:42"; a non-null clock
        // shorter than five characters makes substring throw.
        if (clockTime != null) {
            tvTime.setText(clockTime.substring(0, 5));
        }
        tvVScore.setText(dataList.get(position).getvScore());
        tvHScore.setText(dataList.get(position).gethScore());
        desc = dataList.get(position).getDescription();
        tvDesc.setText(descWithoutTeam.trim());


        return itemSchedule;
    }

    /**
     * clockTime and desc are overwritten on each getView call, so they hold the values of the row
     * bound last.
     */
    String clockTime;
    String desc;
    String playerName;
    String description;
    String vTeamName;
    String hTeamName;
}
