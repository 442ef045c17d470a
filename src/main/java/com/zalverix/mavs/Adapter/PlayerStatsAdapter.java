/*
 * Shows per-player stat lines in a ListView, one row per PlayerStatsItem, copying fifteen string
 * stats into matching TextViews. Rows are recycled through a view holder stored as the view tag,
 * and each stat is written only when its TextView exists in the layout. PlayerStatsItem extends
 * PlayerStatsTotalsAdapter.PlayerStatsTotalsItem and keeps its own private fields. Most of its
 * accessors carry @Override, so reads through either type see these fields rather than the
 * parent's.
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

public class PlayerStatsAdapter extends ArrayAdapter<PlayerStatsAdapter.PlayerStatsItem> {

    Context context;
    private ArrayList<PlayerStatsItem> objects;
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ALL = 1;
    private static final int VIEW_TYPE_COUNT = 1;

    public PlayerStatsAdapter(Context context, ArrayList<PlayerStatsItem> objects) {
        // Resource id 0 is passed because getView inflates list_stats_fragment itself. The
        // superclass holds the same list as objects, so its count and this adapter's lookups
        // agree.
        super(context, 0, objects);
        this.objects = objects;
        this.context = context;
    }

    /**
     * Every stat is stored as a String, so values arrive already formatted and are displayed
     * without conversion.
     */
    public static class PlayerStatsItem extends PlayerStatsTotalsAdapter.PlayerStatsTotalsItem {
        private String gs;
        private String min;
        private String gp;
        /**
         * Backs getFgm and setFgm; getView shows this value in the FGP column.
         */
        private String fgp;
        private String tpp;
        private String ftp;
        private String oreb;
        private String dreb;
        private String reb;
        private String ast;
        private String stl;
        private String blk;
        private String tov;
        private String pf;
        private String pts;

        @Override
        public String getGs() {
            return gs;
        }

        @Override
        public void setGs(String gs) {
            this.gs = gs;
        }

        @Override
        public String getMin() {
            return min;
        }

        @Override
        public void setMin(String min) {
            this.min = min;
        }

        @Override
        public String getGp() {
            return gp;
        }

        @Override
        public void setGp(String gp) {
            this.gp = gp;
        }

        @Override
        public String getFgm() {
            return fgp;
        }

        @Override
        public void setFgm(String fgp) {
            this.fgp = fgp;
        }

        public String getTpp() {
            return tpp;
        }

        public void setTpp(String tpp) {
            this.tpp = tpp;
        }

        public String getFtp() {
            return ftp;
        }

        public void setFtp(String ftp) {
            this.ftp = ftp;
        }

        @Override
        public String getOreb() {
            return oreb;
        }

        @Override
        public void setOreb(String oreb) {
            this.oreb = oreb;
        }

        @Override
        public String getDreb() {
            return dreb;
        }

        @Override
        public void setDreb(String dreb) {
            this.dreb = dreb;
        }

        @Override
        public String getReb() {
            return reb;
        }

        @Override
        public void setReb(String reb) {
            this.reb = reb;
        }

        @Override
        public String getAst() {
            return ast;
        }

        @Override
        public void setAst(String ast) {
            this.ast = ast;
        }

        @Override
        public String getStl() {
            return stl;
        }

        @Override
        public void setStl(String stl) {
            this.stl = stl;
        }

        @Override
        public String getBlk() {
            return blk;
        }

        @Override
        public void setBlk(String blk) {
            this.blk = blk;
        }

        @Override
        public String getTov() {
            return tov;
        }

        @Override
        public void setTov(String tov) {
            this.tov = tov;
        }

        @Override
        public String getPf() {
            return pf;
        }

        @Override
        public void setPf(String pf) {
            this.pf = pf;
        }

        @Override
        public String getPts() {
            return pts;
        }

        @Override
        public void setPts(String pts) {
            this.pts = pts;
        }
    }

    /**
     * Holds the row's fifteen stat TextViews, looked up once per inflated row. An id missing from
     * the layout yields null, which getView skips.
     */
    public static class ViewHolderPlayerStats {
        public final TextView min;
        public final TextView gp;
        public final TextView gs;
        public final TextView fgp;
        public final TextView tpp;
        public final TextView ftp;
        public final TextView oreb;
        public final TextView dreb;
        public final TextView reb;
        public final TextView ast;
        public final TextView stl;
        public final TextView blk;
        public final TextView tov;
        public final TextView pf;
        public final TextView pts;

        public ViewHolderPlayerStats(View view) {
            min = (TextView) view.findViewById(R.id.textViewMIN);
            gp = (TextView) view.findViewById(R.id.textViewGP);
            gs = (TextView) view.findViewById(R.id.textViewGS);
            fgp = (TextView) view.findViewById(R.id.textViewFGP);
            tpp = (TextView) view.findViewById(R.id.textViewTPP);
            ftp = (TextView) view.findViewById(R.id.textViewFTP);
            oreb = (TextView) view.findViewById(R.id.textViewOREB);
            dreb = (TextView) view.findViewById(R.id.textViewDREB);
            ast = (TextView) view.findViewById(R.id.textViewAST);
            stl = (TextView) view.findViewById(R.id.textViewSTL);
            blk = (TextView) view.findViewById(R.id.textViewBLK);
            tov = (TextView) view.findViewById(R.id.textViewTOV);
            pf = (TextView) view.findViewById(R.id.textViewPF);
            pts = (TextView) view.findViewById(R.id.textViewPTS);
            reb = (TextView) view.findViewById(R.id.textViewREB);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;
        ViewHolderPlayerStats holder = null;
        // Inflates and attaches a holder only for a brand-new row. Recycled rows reuse theirs
        // through the tag.
        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(context);
            v = vi.inflate(R.layout.list_stats_fragment, parent, false);
            holder = new ViewHolderPlayerStats(v);
            v.setTag(holder);
        } else
            holder = (ViewHolderPlayerStats) v.getTag();
        PlayerStatsItem item = objects.get(position);
        // Each null check lets the layout leave out any column. A null stat value is shown as
        // empty text, since setText accepts null.
        if (holder.min != null)
            holder.min.setText(item.getMin());
        if (holder.gp != null)
            holder.gp.setText(item.getGp());
        if (holder.gs != null)
            holder.gs.setText(item.getGs());
        // The FGP column is filled from getFgm, which returns the fgp field.
        if (holder.fgp != null)
            holder.fgp.setText(item.getFgm());
        if (holder.tpp != null)
            holder.tpp.setText(item.getTpp());
        if (holder.ftp != null)
            holder.ftp.setText(item.getFtp());
        if (holder.oreb != null)
            holder.oreb.setText(item.getOreb());
        if (holder.dreb != null)
            holder.dreb.setText(item.getDreb());
        if (holder.reb != null)
            holder.reb.setText(item.getReb());
        if (holder.ast != null)
            holder.ast.setText(item.getAst());
        if (holder.stl != null)
            holder.stl.setText(item.getStl());
        if (holder.blk != null)
            holder.blk.setText(item.getBlk());
        if (holder.tov != null)
            holder.tov.setText(item.getTov());
        if (holder.pf != null)
            holder.pf.setText(item.getPf());
        if (holder.pts != null)
            holder.pts.setText(item.getPts());
        return v;
    }

}
