/*
 * Turns a flat list of standings models into RecyclerView rows, where each model's item type
 * string picks one of four row kinds: team rows, division headers, conference headers and position
 * rows. getItemViewType maps that string to a view type, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder checks the same string again to choose a bind helper.
 * The public isConferenceType flag decides row numbering, which games-behind value is shown and
 * whether conference header columns are hidden, so it must be set before the first bind. The bold
 * font is loaded into a field on each bind and read by setTeamTypeface.
 */
package com.zalverix.mavs.activities.standingdata.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.mavs.R;

import java.util.ArrayList;

public class StandingRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType; TYPE_ITEM is the fallback for a null or
     * unmatched item type.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_DIVISION = 1;
    private static final int TYPE_CONFERENCE = 2;
    private static final int TYPE_POSITION = 3;

    /**
     * Compared with equals against getItemType(), so matching is case-sensitive: "division" would
     * be treated as a team row.
     */
    private static final String TEAM_STANDINGS_DIV = "Division";
    private static final String TEAM_STANDINGS_CONF = "Conference";
    private static final String TEAM_STANDINGS_POSITION= "Position";

    /**
     * The constructor keeps the caller's list itself, and getItemCount reports its size, so later
     * changes to that list show up once the adapter is notified.
     */
    ArrayList<TeamStandingModel> objects;
    Context context;
    /**
     * Set at the start of every onBindViewHolder call and read by setTeamTypeface; it stays null
     * until the first bind.
     */
    Typeface typeface;

    /**
     * A boxed Boolean that is unboxed when team rows and conference headers are bound, so leaving
     * it null makes those binds throw NullPointerException.
     */
    public Boolean isConferenceType;

    public StandingRecyclerAdapter(Context context, ArrayList<TeamStandingModel> objects){
        this.context = context;
        this.objects = objects;

    }

    /**
     * Each check reads the model again; a null item type skips all comparisons and any unknown
     * string falls through, so "Position" yields TYPE_POSITION while null or "Team" yields
     * TYPE_ITEM.
     */
    @Override
    public int getItemViewType(int position){
        objects.get(position);
        if (objects.get(position).getItemType() != null) {
            if (objects.get(position).getItemType().equals(TEAM_STANDINGS_DIV)) {
                return TYPE_DIVISION;
            }else if (objects.get(position).getItemType().equals(TEAM_STANDINGS_CONF)) {
                return TYPE_CONFERENCE;
            }else if (objects.get(position).getItemType().equals(TEAM_STANDINGS_POSITION)) {
                return TYPE_POSITION;
            }
        }
        return TYPE_ITEM;

    }

    /**
     * Division and conference rows share one header layout and holder class, which lets
     * onBindViewHolder cast either to ViewHolderTeamStandingDivision; position rows get a holder
     * with no views.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // each item type gets its own view holder
        switch(viewType) {
            case TYPE_ITEM:

                View standingsListItem = layoutInflater.inflate(R.layout.list_teamstandings_layoutv2, parent, false);
                RecyclerView.ViewHolder standingViewHolder = new ViewHolderTeamStanding(standingsListItem);
                return standingViewHolder;
            case TYPE_DIVISION:
                View divisionListItem = layoutInflater.inflate(R.layout.list_teamstandings_header_layoutv2, parent, false);
                RecyclerView.ViewHolder divisionViewHolder = new ViewHolderTeamStandingDivision(divisionListItem);
                return divisionViewHolder;
            case TYPE_CONFERENCE:
                View conferenceListItem = layoutInflater.inflate(R.layout.list_teamstandings_header_layoutv2, parent, false);
                RecyclerView.ViewHolder conferenceViewHolder = new ViewHolderTeamStandingDivision(conferenceListItem);
                return conferenceViewHolder;
            case TYPE_POSITION:
                View positionListItem = layoutInflater.inflate(R.layout.list_teamstandings_position_layout, parent, false);
                RecyclerView.ViewHolder positionViewHolder = new ViewHolderTeamStandingPosition(positionListItem);
                return positionViewHolder;
            default:

        }
        // Reached only for a view type outside the four constants, which getItemViewType does not
        // produce.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholder, int position) {
        //create a typeface to set bold to my team
        typeface = ResourcesCompat.getFont(context,R.font.barlow_bold);

        // Comparing from the constant side keeps a null item type from throwing; such a row falls
        // to the third branch, where getItemViewType gives TYPE_ITEM. Position rows match no
        // branch and are left as inflated. Each cast holds because the holder was created for the
        // same item type.
        if (TEAM_STANDINGS_DIV.equals(objects.get(position).getItemType())){
            bindStandingsDiv((ViewHolderTeamStandingDivision) viewholder, position);

        }else if (TEAM_STANDINGS_CONF.equals(objects.get(position).getItemType())){
            bindStandingsConf((ViewHolderTeamStandingDivision) viewholder, position);
        }else if (getItemViewType(position) == TYPE_ITEM){
            bindStandingsTypeItem((ViewHolderTeamStanding) viewholder, position);
        }

    }

    /**
     * Binds each column only when the layout has that view, and reapplies the typeface on every
     * column because a recycled holder may still carry the bold font from a previous team row.
     */
    private void bindStandingsTypeItem(@NonNull ViewHolderTeamStanding standingViewHolder, int position) {
        //Team Icon
        if (standingViewHolder.teamIcon != null){
            // getTn() must be non-null and at least one character long here, or the substring
            // calls below throw.
            String temp = objects.get(position).getTn();
            if (temp.equalsIgnoreCase("Trail Blazers")){
                temp = "Trailblazers";
            }else if (temp.equalsIgnoreCase("Timberwolves")){
                temp = "Timberwolves";
            }
            // Capitalizes the first letter and lowercases the rest, so "MAVERICKS" becomes
            // "Mavericks" and "Trail Blazers" ends up as "Trailblazers".
            String teamIconName = temp.substring(0,1).toUpperCase() + temp.substring(1).toLowerCase();
            Log.d("Standings", "getView: teamIconName " + teamIconName);
        }

        //Team Name
        if (standingViewHolder.teamName != null){
            standingViewHolder.teamName.setText(objects.get(position).getTn());

            // The bold test is a case-sensitive substring match on the team name; any other team
            // gets its original typeface back through setTeamTypeface.
            setTeamTypeface(standingViewHolder.teamName, objects.get(position).getTn().contains("Mav"));
        }

        // In conference mode the rows are numbered. positionTemp assumes two rows above the first
        // team: position 2 gives "1. Name" and position 9 gives "8. Name". A second block is
        // labelled from position - 17, so position 18 gives "1." and position 25 gives "8.". The
        // numbering code reads teamName without a null check, so conference rows must have that
        // view.
        if (isConferenceType){
            int positionTemp = (position - 1);
            if (positionTemp <= 8) {
                String tempText = (String) standingViewHolder.teamName.getText();
                standingViewHolder.teamName.setText(String.format("%d. %s", positionTemp, tempText));
            } else if (positionTemp >= 17 && positionTemp <= 24){
                String tempText = (String) standingViewHolder.teamName.getText();
                standingViewHolder.teamName.setText(String.format("%d. %s", position - 17, tempText));
            }
        }

        //wins
        if (standingViewHolder.winsTV != null) {
            // getW() and getL() return objects whose toString gives the shown text, so a null
            // value throws here.
            standingViewHolder.winsTV.setText(objects.get(position).getW().toString());

            setTeamTypeface(standingViewHolder.winsTV, objects.get(position).getTn().contains("Mav"));

        }
        //loss
        if (standingViewHolder.lossesTV != null) {
            standingViewHolder.lossesTV.setText(objects.get(position).getL().toString());

            setTeamTypeface(standingViewHolder.lossesTV, objects.get(position).getTn().contains("Mav"));

        }

        // PCT
        if (standingViewHolder.pctTV != null) {
            // "%.3f" followed by substring(1) drops a leading zero. For example, 0.625 formats
            // as "0.625" and shows as ".625", while 1.000 is shown whole.
            String pctText = String.format("%.3f", objects.get(position).getPct());
            standingViewHolder.pctTV.setText(pctText.startsWith("0") ? pctText.substring(1) : pctText);

            setTeamTypeface(standingViewHolder.pctTV, objects.get(position).getTn().contains("Mav"));

        }

        //GB
        if (isConferenceType){
            if (standingViewHolder.gbTV != null) {
                standingViewHolder.gbTV.setText(String.format("%.1f", objects.get(position).getGb()).toString());

                setTeamTypeface(standingViewHolder.gbTV, objects.get(position).getTn().contains("Mav"));

            }
        }else {
            if (standingViewHolder.gbTV != null) {
                standingViewHolder.gbTV.setText(String.format("%.1f", objects.get(position).getGbd()).toString());

                setTeamTypeface(standingViewHolder.gbTV, objects.get(position).getTn().contains("Mav"));

            }
        }
    }

    /**
     * The header text is the model name upper-cased with "ERN" appended, so "West" shows as
     * "WESTERN".
     */
    private void bindStandingsConf(@NonNull ViewHolderTeamStandingDivision divisionViewHolder, int position) {
        if (divisionViewHolder.divisionName != null) {
            divisionViewHolder.divisionName.setText(objects.get(position).getTn().toUpperCase() + "ERN");
        }

        // In division mode the four column labels of the conference header are hidden.
        if (isConferenceType == false){//Division layout selected
            //W
            if (divisionViewHolder.wTextView != null) {divisionViewHolder.wTextView.setVisibility(View.GONE);}
            //L
            if (divisionViewHolder.lTextView != null) {divisionViewHolder.lTextView.setVisibility(View.GONE);}
            //PCT
            if (divisionViewHolder.pctTextView != null) {divisionViewHolder.pctTextView.setVisibility(View.GONE);}
            //GB
            if (divisionViewHolder.gbTextView != null) {divisionViewHolder.gbTextView.setVisibility(View.GONE);}
        }


    }

    /**
     * Division headers show the model name unchanged and leave the column labels as the layout
     * defines them.
     */
    private void bindStandingsDiv(@NonNull ViewHolderTeamStandingDivision divisionViewHolder, int position) {
        if (divisionViewHolder.divisionName != null) {
            divisionViewHolder.divisionName.setText(objects.get(position).getTn());
        }
    }

    /**
     * The first call on a view stores its current typeface as a tag under the standing_teamname
     * id; later calls restore from that tag, so a recycled view that was bold goes back to its own
     * font. Wrapping it in a one-element array keeps the tag non-null even if the stored typeface
     * is null, so the capture happens only once per view.
     */
    private void setTeamTypeface(TextView textView, boolean myTeam) {
        if (textView.getTag(R.id.standing_teamname) == null) {
            textView.setTag(R.id.standing_teamname, new Typeface[]{textView.getTypeface()});
        }
        textView.setTypeface(myTeam ? typeface : ((Typeface[]) textView.getTag(R.id.standing_teamname))[0]);
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    /**
     * Used for both division and conference headers; findViewById returns null for ids the
     * inflated layout lacks, which is why the bind helpers check every field.
     */
    public static class ViewHolderTeamStandingDivision extends RecyclerView.ViewHolder {
        public final TextView divisionName;

        public final TextView wTextView;
        public final TextView lTextView;
        public final TextView pctTextView;
        public final TextView gbTextView;

        public ViewHolderTeamStandingDivision(View view) {
            super(view);
            divisionName = view.findViewById(R.id.standing_divisionname);

            wTextView = view.findViewById(R.id.div_w_textview);
            lTextView = view.findViewById(R.id.div_l_textview);
            pctTextView = view.findViewById(R.id.div_pct_textview);
            gbTextView = view.findViewById(R.id.div_gb_textview);
        }
    }

    /**
     * Holds no views; onBindViewHolder has no branch for position rows, so their layout is shown
     * as inflated.
     */
    public static class ViewHolderTeamStandingPosition extends RecyclerView.ViewHolder{
        public ViewHolderTeamStandingPosition(View view){
            super(view);

        }
    }

    /**
     * Each field is null when the team row layout lacks that id, so bindStandingsTypeItem checks
     * them before use.
     */
    public static class ViewHolderTeamStanding extends RecyclerView.ViewHolder {
        public final ImageView teamIcon;
        public final TextView teamName;
        public final TextView winsTV;
        public final TextView lossesTV;
        public final TextView pctTV;
        public final TextView gbTV;

        public ViewHolderTeamStanding(View view) {
            super(view);
            teamIcon = view.findViewById(R.id.standing_teamicon);
            teamName = view.findViewById(R.id.standing_teamname);
            winsTV = view.findViewById(R.id.standing_w_textview);
            lossesTV = view.findViewById(R.id.standing_l_textview);
            pctTV = view.findViewById(R.id.standing_pct_textview);
            gbTV = view.findViewById(R.id.standing_gb_textview);
        }
    }
}
