/*
 * Feeds a ListView with one row of box-score statistics per player for either the home or the away
 * side of a GameDayModel. The constructor picks the side from fragmentName and keeps only that
 * team's player list. getView inflates a row, stores its TextViews in shared fields, then calls
 * loadHomeData or loadAwayData, which write through those fields, so the lookups must come before
 * the load. Shooting percentages are computed per row as made over attempted and shown with three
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

public class GDPlayersDetailsAdapter extends BaseAdapter {

    GameDayModel gameDayModel;
    Context context;
    String fragmentName;
    /**
     * Scratch values overwritten for every row; home rows write the plain fields and away rows the
     * Away ones, and none carries meaning between getView calls.
     */
    float fgPercentage, _3pPercentage, ftPercentage, fgPercentageAway, _3pPercentageAway, ftPercentageAway;
    long fgm, fga, _3pm, _3pa, ftm, fta;
    /**
     * Point at the views of the row most recently inflated in getView; the load methods write
     * through them.
     */
    TextView tvFgPercentage, tvFgm, tvFga, tv3pm, tv3pa, tv3p, tvFtPercentage, tvFtm, tvFta, tvMin, tvPts, tvOreb, tvDreb, tvReb,
            tvAst, tvTov, tvStl, tvBlk, tvPf;
    /**
     * Only the list matching fragmentName is replaced; the other keeps its empty initial list.
     */
    List<Pstsg> dataListAway = new ArrayList<>();
    List<Pstsg_> dataListHome = new ArrayList<>();
    /**
     * Optional integer digits and exactly three decimals: 0.5 formats as .500, 1.0 as 1.000 and 0
     * as .000.
     */
    DecimalFormat decimalFormat = new DecimalFormat("##.000");

    /**
     * fragmentName is matched case-insensitively against awayTeam and homeTeam; any other value
     * leaves both lists empty, so the list shows no rows.
     */
    public GDPlayersDetailsAdapter(Context context, GameDayModel gameDayModel, String fragmentName) {
        this.context = context;
        this.gameDayModel = gameDayModel;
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
        // Any name other than homeTeam counts from the away list, which holds the away players for
        // awayTeam and is empty otherwise.
        if (fragmentName.equalsIgnoreCase("homeTeam")) {
            return dataListHome.size();
        } else {
            return dataListAway.size();
        }
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not a player object.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call; the recycled view argument is only forwarded to the
        // load method, which does not use it.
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

        // Same test as getCount, so rows are read from the list that set the count.
        if (fragmentName.equalsIgnoreCase("homeTeam")) {
            loadHomeData(i, view, viewGroup);
        } else {
            loadAwayData(i, view, viewGroup);
        }
        return v;
    }

    public void loadHomeData(int i, View view, ViewGroup viewGroup) {
        // Any exception thrown while reading or converting a value is printed, and views not yet
        // set keep their layout defaults.
        try {
            ftm = Long.valueOf(dataListHome.get(i).getFtm());
            fta = Long.valueOf(dataListHome.get(i).getFta());
            // Both counts must be positive, so zero attempts never divides. For example, ftm 3 and
            // fta 4 give 0.75, shown as .750, while 0 of 5 gives 0 and .000.
            if (ftm > 0 && fta > 0) {
                ftPercentage = (float) ftm / fta;
            } else {
                ftPercentage = 0;
            }
            fgm = Long.valueOf(dataListHome.get(i).getFgm());
            fga = Long.valueOf(dataListHome.get(i).getFga());
            if (fgm > 0 && fga > 0) {
                fgPercentage = (float) fgm / fga;
            } else {
                fgPercentage = 0;
            }
            _3pm = Long.valueOf(dataListHome.get(i).getTpm());
            _3pa = Long.valueOf(dataListHome.get(i).getTpa());
            // Three-pointers follow the same rule: 2 of 7 gives about 0.2857, shown as .286.
            if (_3pm > 0 && _3pa > 0) {
                _3pPercentage = (float) _3pm / _3pa;
            } else {
                _3pPercentage = 0;
            }
            tvFgPercentage.setText(String.valueOf(decimalFormat.format(fgPercentage)));
            tvFtPercentage.setText(String.valueOf(decimalFormat.format(ftPercentage)));
            tv3p.setText(String.valueOf(decimalFormat.format(_3pPercentage)));
            // Home minutes are shown as minutes, a colon, then seconds as returned, with no
            // padding added here.
            tvMin.setText(String.valueOf(dataListHome.get(i).getMin()) + ":" + dataListHome.get(i).getSec());
            tvPts.setText(String.valueOf(dataListHome.get(i).getPts()));
            tvFgm.setText(String.valueOf(dataListHome.get(i).getFgm()));
            tvFga.setText(String.valueOf(dataListHome.get(i).getFga()));
            tv3pm.setText(String.valueOf(dataListHome.get(i).getTpm()));
            tv3pa.setText(String.valueOf(dataListHome.get(i).getTpa()));
            tvFtm.setText(String.valueOf(dataListHome.get(i).getFtm()));
            tvFta.setText(String.valueOf(dataListHome.get(i).getFta()));
            tvOreb.setText(String.valueOf(dataListHome.get(i).getOreb()));
            tvDreb.setText(String.valueOf(dataListHome.get(i).getDreb()));
            tvReb.setText(String.valueOf(dataListHome.get(i).getReb()));
            tvAst.setText(String.valueOf(dataListHome.get(i).getAst()));
            tvTov.setText(String.valueOf(dataListHome.get(i).getTov()));
            tvStl.setText(String.valueOf(dataListHome.get(i).getStl()));
            tvBlk.setText(String.valueOf(dataListHome.get(i).getBlk()));
            tvPf.setText(String.valueOf(dataListHome.get(i).getPf()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors loadHomeData for the away list, writing the Away percentage fields instead.
     */
    public void loadAwayData(int i, View view, ViewGroup viewGroup) {
        try {
            ftm = Long.valueOf(dataListAway.get(i).getFtm());
            fta = Long.valueOf(dataListAway.get(i).getFta());
            if (ftm > 0 && fta > 0) {
                ftPercentageAway = (float) ftm / fta;
            } else {
                ftPercentageAway = 0;
            }
            fgm = Long.valueOf(dataListAway.get(i).getFgm());
            fga = Long.valueOf(dataListAway.get(i).getFga());
            if (fgm > 0 && fga > 0) {
                fgPercentageAway = (float) fgm / fga;
            } else {
                fgPercentageAway = 0;
            }
            _3pm = Long.valueOf(dataListAway.get(i).getTpm());
            _3pa = Long.valueOf(dataListAway.get(i).getTpa());
            if (_3pm > 0 && _3pa > 0) {
                _3pPercentageAway = (float) _3pm / _3pa;
            } else {
                _3pPercentageAway = 0;
            }
            tvFgPercentage.setText(String.valueOf(decimalFormat.format(fgPercentageAway)));
            tvFtPercentage.setText(String.valueOf(decimalFormat.format(ftPercentageAway)));
            tv3p.setText(String.valueOf(decimalFormat.format(_3pPercentageAway)));
            // Only minutes are shown here, unlike the minutes-and-seconds text of home rows.
            tvMin.setText(String.valueOf(dataListAway.get(i).getMin()));
            tvPts.setText(String.valueOf(dataListAway.get(i).getPts()));
            tvFgm.setText(String.valueOf(dataListAway.get(i).getFgm()));
            tvFga.setText(String.valueOf(dataListAway.get(i).getFga()));
            tv3pm.setText(String.valueOf(dataListAway.get(i).getTpm()));
            tv3pa.setText(String.valueOf(dataListAway.get(i).getTpa()));
            tvFtm.setText(String.valueOf(dataListAway.get(i).getFtm()));
            tvFta.setText(String.valueOf(dataListAway.get(i).getFta()));
            tvOreb.setText(String.valueOf(dataListAway.get(i).getOreb()));
            tvDreb.setText(String.valueOf(dataListAway.get(i).getDreb()));
            tvReb.setText(String.valueOf(dataListAway.get(i).getReb()));
            tvAst.setText(String.valueOf(dataListAway.get(i).getAst()));
            tvTov.setText(String.valueOf(dataListAway.get(i).getTov()));
            tvStl.setText(String.valueOf(dataListAway.get(i).getStl()));
            tvBlk.setText(String.valueOf(dataListAway.get(i).getBlk()));
            tvPf.setText(String.valueOf(dataListAway.get(i).getPf()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
