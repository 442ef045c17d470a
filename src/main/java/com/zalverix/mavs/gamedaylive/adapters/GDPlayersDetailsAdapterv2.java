/*
 * Fills one row of a player box-score table for either the home or the away side, chosen by the
 * fragment name given to the constructor. The constructor takes that side's player list out of the
 * GameDayModel, and getCount and getView read the same list. Each getView inflates a fresh row and
 * stores its text views in shared fields. It then calls loadHomeData or loadAwayData, which write
 * into those fields, so the loaders depend on getView having just looked the views up. Shooting
 * ratios are computed in the loaders from made and attempted counts and printed with three
 * decimals.
 */
package com.zalverix.mavs.gamedaylive.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalverix.mavs.R;
import com.zalverix.mavs.gamedaylive.pojo.GameDayModel;
import com.zalverix.mavs.gamedaylive.pojo.Pstsg;
import com.zalverix.mavs.gamedaylive.pojo.Pstsg_;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GDPlayersDetailsAdapterv2 extends BaseAdapter {

    /**
     * Both lists start empty; the constructor replaces at most one of them with the chosen side's
     * list, so the other stays empty.
     */
    List<Pstsg> dataListAway = new ArrayList<>();
    List<Pstsg_> dataListHome = new ArrayList<>();
    Context context;

    /**
     * Row views are kept in fields and reassigned on every getView call, so they point at the row
     * built most recently.
     */
    TextView tvFgPercentage, tvFtPercentage, tv3p, tvMin, tvPts, tvFgm, tvFga, tv3pm, tv3pa, tvFtm, tvFta, tvOreb, tvDreb, tvReb, tvAst, tvTov, tvStl, tvBlk, tvPf, tvSvl;

    /**
     * Formats a ratio with exactly three decimals and no forced leading digit, so 0.5 prints as
     * ".500" and 1.0 as "1.000"; ratios are fractions, not multiplied by 100.
     */
    DecimalFormat decimalFormat = new DecimalFormat("##.000");
    GameDayModel gameDayModel;
    String fragmentName;

    public GDPlayersDetailsAdapterv2(Context context, GameDayModel gameDayModel, String fragmentName) {
        this.context = context;
        this.gameDayModel = gameDayModel;
        this.fragmentName = fragmentName;
        dataListAway.clear();
        dataListHome.clear();

        // Matching ignores case; a name other than "awayTeam" or "homeTeam" leaves both lists
        // empty, so getCount returns 0.
        if (fragmentName.equalsIgnoreCase("awayTeam")) {
            dataListAway = gameDayModel.getG().getVls().getPstsg();
        } else if (fragmentName.equalsIgnoreCase("homeTeam")) {
            dataListHome = gameDayModel.getG().getHls().getPstsg();
        }

    }

    @Override
    public int getCount() {

        // Any name except "homeTeam" counts the away list.
        if (fragmentName.equalsIgnoreCase("homeTeam")) {
            return dataListHome.size();
        } else {
            return dataListAway.size();
        }

    }

    @Override
    public Object getItem(int position) {
        // Returns the row index itself rather than the player record.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each call inflates its own row from the layout, so the views found below belong only to
        // this position.
        View v = View.inflate(context, R.layout.game_day_adapter_player_detailsv2, null);
        tvMin = v.findViewById(R.id.tvMin);
        tvFgPercentage = v.findViewById(R.id.tvFgPercentage);
        tvPts = v.findViewById(R.id.tvPts);
        tvFgm = v.findViewById(R.id.tvFgm);
        tvFga = v.findViewById(R.id.tvFga);
        tv3pm = v.findViewById(R.id.tv3pm);
        tv3pa = v.findViewById(R.id.tv3pa);
        tv3p = v.findViewById(R.id.tv3p);
        tvFtm = v.findViewById(R.id.tvFtm);
        tvFta = v.findViewById(R.id.tvFta);
        tvFtPercentage = v.findViewById(R.id.tvFtPercentage);
        tvOreb = v.findViewById(R.id.tvOreb);
        tvDreb = v.findViewById(R.id.tvDreb);
        tvReb = v.findViewById(R.id.tvReb);
        tvAst = v.findViewById(R.id.tvAst);
        tvTov = v.findViewById(R.id.tvTov);
        tvStl = v.findViewById(R.id.tvStl);
        tvBlk = v.findViewById(R.id.tvBlk);
        tvPf = v.findViewById(R.id.tvPf);
        // The loaders write into the fields just assigned above, so this call must come after all
        // the lookups.
        if (fragmentName.equalsIgnoreCase("homeTeam")) {
            loadHomeData(position, convertView, parent);
        } else {
            loadAwayData(position, convertView, parent);
        }

        return v;
    }

    /**
     * Scratch values shared by both loaders; each call overwrites them before use, so nothing
     * carries over between rows.
     */
    long fgm, fga, _3pm, _3pa, ftm, fta;
    long fgmAway, fgaAway, _3pmAway, _3paAway, ftmAway, ftaAway;
    float fgPercentageAway, ftPercentageAway, _3pPercentageAway;

    float fgPercentage, ftPercentage, _3pPercentage;

    /**
     * Converts the home player's made and attempted counts to ratios and fills every stat view for
     * that row.
     */
    public void loadHomeData(int position, View convertView, ViewGroup parent) {
        // Any failure while reading or converting this row, such as a value Long.valueOf cannot
        // convert or an index past the list, is printed. Views set before the failure keep their
        // new text, and the rest keep the layout's default.
        try {


            ftm = Long.valueOf(dataListHome.get(position).getFtm());
            fta = Long.valueOf(dataListHome.get(position).getFta());

            // A ratio is computed only when both counts are positive, otherwise it is 0, which
            // also avoids dividing by zero attempts; e.g. 3 made of 4 gives 0.75, printed ".750".
            if (ftm > 0 && fta > 0) {
                ftPercentage = (float) ftm / (float) fta;
            } else {
                ftPercentage = 0;
            }

            fgm = Long.valueOf(dataListHome.get(position).getFgm());
            fga = Long.valueOf(dataListHome.get(position).getFga());

            if (fgm > 0 && fga > 0) {
                fgPercentage = (float) fgm / (float) fga;
            } else {
                fgPercentage = 0;
            }

            _3pm = Long.valueOf(dataListHome.get(position).getTpm());
            _3pa = Long.valueOf(dataListHome.get(position).getTpa());

            if (_3pm > 0 && _3pa > 0) {
                _3pPercentage = (float) _3pm / (float) _3pa;
            } else {
                _3pPercentage = 0;
            }


            tvFgPercentage.setText(String.valueOf(decimalFormat.format(fgPercentage)));
            tvFtPercentage.setText(String.valueOf(decimalFormat.format(ftPercentage)));
            tv3p.setText(String.valueOf(decimalFormat.format(_3pPercentage)));

            // Minutes and seconds are joined with a colon; no padding is added here, so values 12
            // and 5 would show as "12:5".
            tvMin.setText(String.valueOf(dataListHome.get(position).getMin()) + ":" + dataListHome.get(position).getSec());
            tvPts.setText(String.valueOf(dataListHome.get(position).getPts()));
            tvFgm.setText(String.valueOf(dataListHome.get(position).getFgm()));
            tvFga.setText(String.valueOf(dataListHome.get(position).getFga()));
            tv3pm.setText(String.valueOf(dataListHome.get(position).getTpm()));
            tv3pa.setText(String.valueOf(dataListHome.get(position).getTpa()));
            tvFtm.setText(String.valueOf(dataListHome.get(position).getFtm()));
            tvFta.setText(String.valueOf(dataListHome.get(position).getFta()));


            tvOreb.setText(String.valueOf(dataListHome.get(position).getOreb()));


            tvDreb.setText(String.valueOf(dataListHome.get(position).getDreb()));
            tvReb.setText(String.valueOf(dataListHome.get(position).getReb()));
            tvAst.setText(String.valueOf(dataListHome.get(position).getAst()));
            tvTov.setText(String.valueOf(dataListHome.get(position).getTov()));


            tvStl.setText(String.valueOf(dataListHome.get(position).getStl()));


            tvBlk.setText(String.valueOf(dataListHome.get(position).getBlk()));
            tvPf.setText(String.valueOf(dataListHome.get(position).getPf()));


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same steps as loadHomeData on the away list, keeping the ratios in separate away fields; the
     * minute cell shows only the minutes value.
     */
    public void loadAwayData(int position, View convertView, ViewGroup parent) {

        try {


            ftm = Long.valueOf(dataListAway.get(position).getFtm());
            fta = Long.valueOf(dataListAway.get(position).getFta());

            // Same rule as home: both counts must be positive, so 0 made of 5 gives 0, printed
            // ".000".
            if (ftm > 0 && fta > 0) {
                ftPercentageAway = (float) ftm / (float) fta;
            } else {
                ftPercentageAway = 0;
            }

            fgm = Long.valueOf(dataListAway.get(position).getFgm());
            fga = Long.valueOf(dataListAway.get(position).getFga());

            if (fgm > 0 && fga > 0) {
                fgPercentageAway = (float) fgm / (float) fga;
            } else {
                fgPercentageAway = 0;
            }

            _3pm = Long.valueOf(dataListAway.get(position).getTpm());
            _3pa = Long.valueOf(dataListAway.get(position).getTpa());

            if (_3pm > 0 && _3pa > 0) {
                _3pPercentageAway = (float) _3pm / (float) _3pa;
            } else {
                _3pPercentageAway = 0;
            }


            tvFgPercentage.setText(String.valueOf(decimalFormat.format(fgPercentageAway)));
            tvFtPercentage.setText(String.valueOf(decimalFormat.format(ftPercentageAway)));
            tv3p.setText(String.valueOf(decimalFormat.format(_3pPercentageAway)));

            tvMin.setText(String.valueOf(dataListAway.get(position).getMin()));
            tvPts.setText(String.valueOf(dataListAway.get(position).getPts()));
            tvFgm.setText(String.valueOf(dataListAway.get(position).getFgm()));
            tvFga.setText(String.valueOf(dataListAway.get(position).getFga()));
            tv3pm.setText(String.valueOf(dataListAway.get(position).getTpm()));
            tv3pa.setText(String.valueOf(dataListAway.get(position).getTpa()));
            tvFtm.setText(String.valueOf(dataListAway.get(position).getFtm()));
            tvFta.setText(String.valueOf(dataListAway.get(position).getFta()));


            tvOreb.setText(String.valueOf(dataListAway.get(position).getOreb()));


            tvDreb.setText(String.valueOf(dataListAway.get(position).getDreb()));
            tvReb.setText(String.valueOf(dataListAway.get(position).getReb()));
            tvAst.setText(String.valueOf(dataListAway.get(position).getAst()));
            tvTov.setText(String.valueOf(dataListAway.get(position).getTov()));


            tvStl.setText(String.valueOf(dataListAway.get(position).getStl()));


            tvBlk.setText(String.valueOf(dataListAway.get(position).getBlk()));
            tvPf.setText(String.valueOf(dataListAway.get(position).getPf()));


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
