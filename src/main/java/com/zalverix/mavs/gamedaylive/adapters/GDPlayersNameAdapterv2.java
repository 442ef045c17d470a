/*
 * Builds the player-name column of a box-score table for the home or away side, chosen by the
 * fragment name given to the constructor. The constructor takes that side's player list from the
 * GameDayModel, and getCount and getView read the same list. Each getView inflates a fresh row,
 * keeps its name view in a field, and hands off to the side's loader. The loader formats the name
 * and sets the typeface.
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

public class GDPlayersNameAdapterv2 extends BaseAdapter {

    List<Pstsg> dataListAway = new ArrayList<>();
    List<Pstsg_> dataListHome = new ArrayList<>();

    Context context;
    GameDayModel gameDayModel;
    TextView tvPlayerName;
    /**
     * Per-row scratch values shared by the loaders and benchPlayerStyle; each loader assigns them
     * before use.
     */
    String fragmentName, firstName, lastName, firstInitial, playerPosition;


    @Override
    public int getCount() {

        // Any name other than "homeTeam" counts the away list, which is empty unless the
        // constructor matched "awayTeam".
        if (fragmentName.equalsIgnoreCase("homeTeam")) {
            return dataListHome.size();
        } else {
            return dataListAway.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public GDPlayersNameAdapterv2(Context context, GameDayModel gameDayModel, String fragmentName) {
        this.gameDayModel = gameDayModel;
        this.context = context;
        this.fragmentName = fragmentName;
        dataListAway.clear();
        dataListHome.clear();

        // Matching ignores case; only one list is filled and the other stays empty.
        if (fragmentName.equalsIgnoreCase("awayTeam")) {
            dataListAway = gameDayModel.getG().getVls().getPstsg();
        } else if (fragmentName.equalsIgnoreCase("homeTeam")) {
            dataListHome = gameDayModel.getG().getHls().getPstsg();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = View.inflate(context, R.layout.game_day_adapter_players_namesv2, null);
        // The loaders write into this field, so it must be assigned before they run.
        tvPlayerName = v.findViewById(R.id.tvPlayerName);

        if (fragmentName.equalsIgnoreCase("homeTeam")) {

            loadHomeData(position, convertView, parent);

        } else {

            loadAwayData(position, convertView, parent);

        }

        return v;

    }

    public void loadAwayData(int position, View convertView, ViewGroup parent) {

        try {

            // The label is the upper-cased first initial, a dot and the upper-cased last name,
            // plus the position in parentheses when there is one; e.g. first name "ab", last name
            // "cd", position "f" give "A. CD (F)".
            lastName = dataListAway.get(position).getLn().toUpperCase();
            firstName = String.valueOf(dataListAway.get(position).getFn().toUpperCase());
            // An empty first name makes substring throw; the catch below prints it and the row
            // keeps the layout's text.
            firstInitial = firstName.substring(0, 1);
            playerPosition = dataListAway.get(position).getPos().toString();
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


    public void loadHomeData(int position, View convertView, ViewGroup parent) {

        try {

            lastName = dataListHome.get(position).getLn();
            firstName = String.valueOf(dataListHome.get(position).getFn().toUpperCase());
            firstInitial = firstName.substring(0, 1);
            playerPosition = dataListHome.get(position).getPos().toString();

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
     * Applies the "barlow_regular" family in normal style to the name view; it reads the
     * playerPosition field set by the loader, and the same typeface results whether or not a
     * position is present.
     */
    public void benchPlayerStyle(String position) {
        if (playerPosition.isEmpty()) {
            tvPlayerName.setTypeface(Typeface.create("barlow_regular", Typeface.NORMAL));
        } else {
            tvPlayerName.setTypeface(Typeface.create("barlow_regular", Typeface.NORMAL));
        }
    }


}
