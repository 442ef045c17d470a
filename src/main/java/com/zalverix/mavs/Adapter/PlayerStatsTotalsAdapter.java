/*
 * Shows a list of per-season stat totals, one row per PlayerStatsTotalsItem. getView inflates the
 * row layout only when no recycled view is passed in. It then writes the item's eighteen strings
 * into the row's first eighteen children by index, so the layout's column order, not the field
 * names, decides which stat appears where.
 */
package com.zalverix.mavs.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalverix.mavs.R;

import java.util.ArrayList;

/**
 * ArrayAdapter for player season-total rows. Every stat is a preformatted String shown exactly as
 * stored.
 */
public class PlayerStatsTotalsAdapter extends ArrayAdapter<PlayerStatsTotalsAdapter.PlayerStatsTotalsItem> {

    Context context;
    private ArrayList<PlayerStatsTotalsItem> objects;

    /**
     * Passes 0 as the layout resource because getView inflates its own rows and never asks
     * ArrayAdapter to build one; objects is the list getView reads by position.
     */
    public PlayerStatsTotalsAdapter(Context context, ArrayList<PlayerStatsTotalsItem> objects) {
        super(context, 0, objects);
        this.objects = objects;
        this.context = context;
    }

    /** One season's totals. */
    public static class PlayerStatsTotalsItem {
        /**
         * Every stat is kept as a string, so no number formatting or rounding happens here; a
         * field that is never set stays null.
         */
        private String gs, min, gp, fgm, fga, tpm, tpa, ftm, fta, oreb, dreb, reb, ast, stl, blk, tov, pf, pts;

        public String getGs() { return gs; }
        public void setGs(String gs) { this.gs = gs; }
        public String getMin() { return min; }
        public void setMin(String min) { this.min = min; }
        public String getGp() { return gp; }
        public void setGp(String gp) { this.gp = gp; }
        public String getFgm() { return fgm; }
        public void setFgm(String fgm) { this.fgm = fgm; }
        public String getFga() { return fga; }
        public void setFga(String fga) { this.fga = fga; }
        public String getTpm() { return tpm; }
        public void setTpm(String tpm) { this.tpm = tpm; }
        public String getTpa() { return tpa; }
        public void setTpa(String tpa) { this.tpa = tpa; }
        public String getFtm() { return ftm; }
        public void setFtm(String ftm) { this.ftm = ftm; }
        public String getFta() { return fta; }
        public void setFta(String fta) { this.fta = fta; }
        public String getOreb() { return oreb; }
        public void setOreb(String oreb) { this.oreb = oreb; }
        public String getDreb() { return dreb; }
        public void setDreb(String dreb) { this.dreb = dreb; }
        public String getReb() { return reb; }
        public void setReb(String reb) { this.reb = reb; }
        public String getAst() { return ast; }
        public void setAst(String ast) { this.ast = ast; }
        public String getStl() { return stl; }
        public void setStl(String stl) { this.stl = stl; }
        public String getBlk() { return blk; }
        public void setBlk(String blk) { this.blk = blk; }
        public String getTov() { return tov; }
        public void setTov(String tov) { this.tov = tov; }
        public String getPf() { return pf; }
        public void setPf(String pf) { this.pf = pf; }
        public String getPts() { return pts; }
        public void setPts(String pts) { this.pts = pts; }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            // Inflated against parent without attaching, so the list view adds the row itself.
            v = LayoutInflater.from(context).inflate(R.layout.list_stats_totals_fragment, parent, false);
        }
        PlayerStatsTotalsItem item = objects.get(position);
        // The order is minutes, games played, games started, then shooting, rebounds and the rest;
        // it must match the row's child order, so minutes goes in child 0 and points in child 17.
        String[] values = {item.getMin(), item.getGp(), item.getGs(), item.getFgm(), item.getFga(), item.getTpm(),
                item.getTpa(), item.getFtm(), item.getFta(), item.getOreb(), item.getDreb(), item.getReb(),
                item.getAst(), item.getStl(), item.getBlk(), item.getTov(), item.getPf(), item.getPts()};
        // The row root must be a ViewGroup whose first eighteen children are TextViews; a shorter
        // row, or a non-text child at one of those positions, makes the loop throw.
        ViewGroup row = (ViewGroup) v;
        for (int i = 0; i < values.length; i++) {
            ((TextView) row.getChildAt(i)).setText(values[i]);
        }
        return v;
    }
}
