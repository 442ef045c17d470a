/*
 * Lays out the twelve TeamStatModel objects as a two-section list of 23 rows. Position 0 is a
 * header, 1 to 12 hold one row per model, 13 is a "TEAM TOTALS" header, and 14 to 22 are nine
 * totals rows that skip the three percentage models. getCount, getItemViewType and getView all
 * derive these positions from the model count and fixed offsets, so they depend on the order
 * createStatsObjects builds. Each row shows the team figure beside the opponent figure through a
 * ViewHolderTeamStat tagged on the row.
 */
package com.zalverix.mavs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * This class is the list adapter for team stats
 *
 */

public class TeamStatsAdapter extends ArrayAdapter<TeamStatsAdapter.TeamStatModel> {

    /**
     * The same list passed to the ArrayAdapter constructor; getCount and getView index it
     * directly.
     */
    private ArrayList<TeamStatsAdapter.TeamStatModel> objects;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;

    Context context;

    public TeamStatsAdapter(Context context, ArrayList<TeamStatsAdapter.TeamStatModel> objects) {
        super(context, 0,objects);
        this.objects = objects;
        this.context = context;
    }


    @Override
    public int getCount() {
        // With 12 models: 12 * 2 + 2 - 3 = 23 rows, positions 0 to 22.
        return objects.size()*2 + 2 - 3 ; // 2 header rows; the 3 percentage stats have no totals rows
    }

    /**
     * Inflates a new row on every call rather than reusing convertView, choosing the header or
     * item layout from getItemViewType.
     */
    @Override
    public View getView(int position, View convertView,ViewGroup parent){
        View view;
        TeamStatsAdapter.TeamStatModel model;
        int modelPosition;
        Boolean isTotal = false;
        int viewType = getItemViewType(position);
        if(viewType == TYPE_SEPARATOR) {
            view = LayoutInflater.from(context).inflate(R.layout.list_teamstats_header_layout, parent, false);
            ViewHolderTeamStat holder = new TeamStatsAdapter.ViewHolderTeamStat(view);
            TextView typeTextView = (TextView) view.findViewById(R.id.typeOfStatGroup);
            // Position 0 keeps the heading text from the header layout; only the second header, at
            // 13, is set to TEAM TOTALS.
            if(position > 0)
                typeTextView.setText("TEAM TOTALS");
            view.setTag(holder);
        }
        else {
            view = LayoutInflater.from(context).inflate(R.layout.list_teamstats_layout, parent, false);
            ViewHolderTeamStat holder = new TeamStatsAdapter.ViewHolderTeamStat(view);
            // Positions above the model count are totals rows; position 13 also passes this test
            // but is a separator, so it never reaches this branch.
            if(position > objects.size()){// case of totals
                // Example: position 14 gives 14 - 12 - 2 = 0 (pts); position 17 gives 3, shifted
                // to 6 (blk); position 22 gives 8, shifted to 11 (dreb).
                modelPosition = position - objects.size() - 2 ;
                isTotal = true;
                if(modelPosition >= 3)
                    modelPosition += 3; // skip the percentage stats (FGP, TPP, FTP), which have no totals
            }
            else{
                // Positions 1 to 12 map to models 0 to 11.
                modelPosition = position - 1;
            }

            model = objects.get(modelPosition);
            if (holder.statName != null) {
                if(!isTotal) {
                    if (model.getNameOfStat().equalsIgnoreCase("FGP")) {
                        holder.statName.setText("FG%");
                    } else if (model.getNameOfStat().equalsIgnoreCase("TPP")) {
                        holder.statName.setText("3P%");
                    } else if (model.getNameOfStat().equalsIgnoreCase("FTP")) {
                        holder.statName.setText("FT%");
                    } else {
                        holder.statName.setText(model.getNameOfStat().toUpperCase());
                    }
                }
                else{
                    // Totals rows never hold a percentage model, so plain upper-casing is enough
                    // here.
                    holder.statName.setText(model.getNameOfStat().toUpperCase());
                }
            }
            if (holder.oppStatName != null) {
                if(!isTotal) {
                    if (model.getNameOfStat().equalsIgnoreCase("FGP")) {
                        holder.oppStatName.setText("FG%");
                    } else if (model.getNameOfStat().equalsIgnoreCase("TPP")) {
                        holder.oppStatName.setText("3P%");
                    } else if (model.getNameOfStat().equalsIgnoreCase("FTP")) {
                        holder.oppStatName.setText("FT%");
                    } else {
                        holder.oppStatName.setText(model.getNameOfStat().toUpperCase());
                    }
                }
                else{
                    holder.oppStatName.setText(model.getNameOfStat().toUpperCase());
                }
            }
            if(isTotal) {
                if (holder.statVal != null) {
                    // Totals are Integers shown as whole numbers with %d.
                    holder.statVal.setText(String.format("%d", model.getTotOfStat()));
                }
                if (holder.oppStatVal != null) {
                    holder.oppStatVal.setText(String.format("%d", model.getOppTotOfStat()));
                }
                view.setTag(holder);
            }
            else {
                // For the percentage stats, a value of 0.456 formats as "0.456" with "%.3f", and
                // dropping the leading zero shows ".456"; a value of 1.0 stays "1.000".
                if(!model.getNameOfStat().equalsIgnoreCase("FGP") &&
                        !model.getNameOfStat().equalsIgnoreCase("TPP") &&
                        !model.getNameOfStat().equalsIgnoreCase("FTP")) {
                    if (holder.statVal != null) {
                        // %.1f rounds to one decimal, so 105.27 shows as 105.3; String.format uses
                        // the default locale, so the decimal mark may be a comma.
                        holder.statVal.setText(String.format("%.1f", model.getValOfStat()));
                    }
                    if (holder.oppStatVal != null) {
                        holder.oppStatVal.setText(String.format("%.1f", model.getOppValOfStat()));
                    }
                }
                else{
                    // Only a leading zero is dropped, so a value of 1.00 keeps its integer digit
                    holder.statVal.setText(String.format("%.3f", model.getValOfStat()).replaceFirst("^0", ""));
                    holder.oppStatVal.setText(String.format("%.3f", model.getOppValOfStat()).replaceFirst("^0", ""));
                }
                view.setTag(holder);

            }
         }
        return view;
        }

    @Override
    public int getItemViewType(int position) {
        // 13 is 1 plus the 12 model rows, so it marks the second header only when there are twelve
        // models.
        return (position == 0 || position == 13 ) ? TYPE_SEPARATOR : TYPE_ITEM; // 13 is the row position for TOTALS header
    }

    @Override
    public int getViewTypeCount() {
        // Two types, matching the header and item layouts, so the list keeps recycled views of
        // each kind apart.
        return 2;
    }

    /**
     * Looks up a row's four TextViews once; an id missing from the inflated layout leaves that
     * field null, which getView checks before writing names and non-percentage values.
     */
    public static class ViewHolderTeamStat {
        public final TextView statName;
        public final TextView statVal;
        public final TextView oppStatName;
        public final TextView oppStatVal;


        public ViewHolderTeamStat(View view) {

            statName =  (TextView) view.findViewById(R.id.statName);
           statVal = (TextView) view.findViewById(R.id.statValue);
            oppStatName = (TextView) view.findViewById(R.id.oppStatName);
            oppStatVal = (TextView) view.findViewById(R.id.oppStatValue);

        }
    }


    /**
     * Holds one stat's name, team and opponent values, and team and opponent totals; the fields
     * are boxed, so an unset one is null.
     */
    public static class TeamStatModel {

        private String nameOfStat;
        private Double valOfStat;
        private Double oppValOfStat;

        private Integer totOfStat;
        private Integer oppTotOfStat;

        public String getNameOfStat(){
            return nameOfStat;
        }
        public void setNameOfStat(String name){
            nameOfStat = name;
        }

        public Double getValOfStat(){
            return valOfStat;
        }
        public void setValOfStat(Double other_val){
            valOfStat = other_val;
        }

        public Double getOppValOfStat(){
            return oppValOfStat;
        }
        public void setOppValOfStat(Double oppVal){
            oppValOfStat = oppVal;
        }


        public Integer getTotOfStat(){
            return totOfStat;
        }
        public void setTotOfStat(Integer other_val){
            totOfStat = other_val;
        }

        public Integer getOppTotOfStat(){
            return oppTotOfStat;
        }
        public void setOppTotOfStat(Integer oppVal){
            oppTotOfStat = oppVal;
        }

    }
}
