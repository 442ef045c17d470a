/*
 * Feeds a ListView with one player-name row per player for the home or away side of a
 * GameDayModel, chosen by fragmentName as in GDPlayersDetailsAdapter. getView inflates a row,
 * stores its name TextView in a shared field and calls the matching load method. That method
 * builds the label from first initial, last name and position, then applies the typeface through
 * benchPlayerStyle.
 */
package com.zalverix.mavs.gamedaylive.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalverix.mavs.R;
import com.zalverix.mavs.gamedaylive.pojo.GameDayModel;
import com.zalverix.mavs.gamedaylive.pojo.Pstsg;
import com.zalverix.mavs.gamedaylive.pojo.Pstsg_;

import java.util.ArrayList;
import java.util.List;

public class GDPlayersNameAdapter extends BaseAdapter {

    GameDayModel gameDayModel;
    Context context;
    /**
     * Scratch strings overwritten for each row; benchPlayerStyle reads playerPosition from here.
     */
    String fragmentName, playerPosition, lastName, firstName, firstInitial;
    /**
     * Holds the name view of the row being built; the load methods and benchPlayerStyle write
     * through it.
     */
    TextView tvPlayerName;
    List<Pstsg> dataListAway = new ArrayList<>();
    List<Pstsg_> dataListHome = new ArrayList<>();

    public GDPlayersNameAdapter(Context context, GameDayModel gameDayModel, String fragmentName) {
        this.gameDayModel = gameDayModel;
        this.context = context;
        this.fragmentName = fragmentName;
        dataListAway.clear();
        dataListHome.clear();
        if (fragmentName.equalsIgnoreCase("awayTeam")) {
            dataListAway = gameDayModel.getG().getVls().getPstsg();
        } else if (fragmentName.equalsIgnoreCase("homeTeam")) {
            dataListHome = gameDayModel.getG().getHls().getPstsg();
        }

    }

    @Override
    public int getCount() {
        if (fragmentName.equalsIgnoreCase("homeTeam")) {
            return dataListHome.size();
        } else {
            return dataListAway.size();
        }
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = View.inflate(context, R.layout.game_day_adapter_players_namesv2, null);
        tvPlayerName = v.findViewById(R.id.tvPlayerName);
        if (fragmentName.equalsIgnoreCase("homeTeam")) {
            loadHomeData(i, view, viewGroup);
        } else {
            loadAwayData(i, view, viewGroup);
        }
        return v;
    }

    public void loadAwayData(int i, View view, ViewGroup viewGroup) {
        try {
            // Example: first name jo, last name doe, position f gives J. DOE (F); with an empty
            // position it gives J. DOE.
            lastName = dataListAway.get(i).getLn().toUpperCase();
            firstName = String.valueOf(dataListAway.get(i).getFn().toUpperCase());
            // An empty first name makes substring throw; the catch below prints it and the row
            // keeps the layout's default text.
            firstInitial = firstName.substring(0, 1);
            playerPosition = dataListAway.get(i).getPos().toString();

            if (playerPosition.isEmpty()) {
                tvPlayerName.setText(firstInitial + ". " + lastName.toUpperCase());
            } else {
                tvPlayerName.setText(firstInitial + ". " + lastName.toUpperCase() + " (" + playerPosition.toUpperCase() + ")");
            }
            benchPlayerStyle(playerPosition);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadHomeData(int i, View view, ViewGroup viewGroup) {
        try {
            // The last name is uppercased only when the text is set, giving the same output as the
            // away branch.
            lastName = dataListHome.get(i).getLn();
            firstName = String.valueOf(dataListHome.get(i).getFn().toUpperCase());
            firstInitial = firstName.substring(0, 1);
            playerPosition = dataListHome.get(i).getPos().toString();
            if (playerPosition.isEmpty()) {
                tvPlayerName.setText(firstInitial + ". " + lastName.toUpperCase());
            } else {
                tvPlayerName.setText(firstInitial + ". " + lastName.toUpperCase() + " (" + playerPosition.toUpperCase() + ")");
            }
            benchPlayerStyle(playerPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both branches apply the same barlow_regular family with normal style, so the typeface does
     * not depend on position. The test reads the playerPosition field rather than the position
     * argument; callers pass the same value.
     */
    public void benchPlayerStyle(String position) {
        if (playerPosition.isEmpty()) {
            tvPlayerName.setTypeface(Typeface.create("barlow_regular", Typeface.NORMAL));
        } else {
            tvPlayerName.setTypeface(Typeface.create("barlow_regular", Typeface.NORMAL));
        }
    }
}
