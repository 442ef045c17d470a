/*
 * Renders a flat list of TeamStandingModel rows as a standings table that mixes header, position
 * and team rows. Each row's item type string picks one of five row kinds. Each kind inflates its
 * own layout and fills it through one of the two view holder classes. The public isConferenceType
 * flag, set by the caller, switches between conference and league presentation. It decides the
 * position source, the games-behind value, the ivBlueLine marker, and whether a conference header
 * keeps its stat column views.
 */
package com.zalverix.mavs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.zalverix.mavs.activities.standingdata.adapters.TeamStandingModel;
import com.zalverix.mavs.ticketing.services.LogosLoader;

import java.util.ArrayList;

public class TeamStandingsAdapter extends ArrayAdapter<TeamStandingModel> {

    Context context;
    private final static int TYPE_DIVISION = 1;
    private final static int TYPE_CONFERENCE = 2;
    private final static int TYPE_POSITION =  3;
    private final static int TYPE_LEAGUE   = 4;
    private final static int TYPE_ITEM     = 0;
    private static final String TEAM_LEAGUE_POSITION = "League";
    private static final String TEAM_STANDINGS_DIV = "Division";
    private static final String TEAM_STANDINGS_CONF = "Conference";
    private static final String TEAM_STANDINGS_POSITION = "Position";
    /**
     * Bold font, reloaded on every team row and applied to the text of rows whose team name
     * contains "Mav".
     */
    Typeface typeface;
    int currentIndex = 1;

    /**
     * This is the same list handed to ArrayAdapter, and getCount and getView index into it
     * directly.
     */
    private ArrayList<TeamStandingModel> objects;
    /**
     * Must be set before rows are drawn. Conference headers and team rows unbox it, and a null
     * Boolean throws there.
     */
    public Boolean isConferenceType;

    public TeamStandingsAdapter(Context context, ArrayList<TeamStandingModel> objects) {
        super(context, 0, objects);
        this.objects = objects;
        this.context = context;
    }

    @Override
    public int getCount() {
        return objects.size();
    }



    @Override
    public int getViewTypeCount() {
        // A single view type is enough because getView never reuses convertView. It inflates a
        // fresh layout for every row, so a recycled header view can never land on a team row.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TeamStandingModel dataModel = objects.get(position);

        // The item type string selects the row kind. A null or unrecognized string falls back to
        // an ordinary team row.
        int type = TYPE_ITEM;
        if (dataModel.getItemType() != null) {
            switch (dataModel.getItemType()) {
                case TEAM_STANDINGS_DIV:
                    type = TYPE_DIVISION;
                    break;
                case TEAM_STANDINGS_CONF:
                    type = TYPE_CONFERENCE;
                    break;
                case TEAM_STANDINGS_POSITION:
                    type = TYPE_POSITION;
                    break;
                case TEAM_LEAGUE_POSITION:
                    type = TYPE_LEAGUE;
                    break;
                default:
                    type = TYPE_ITEM;
            }
        }

        Log.d("ROW_TYPE",String.valueOf(type));

        switch (type) {
            case TYPE_CONFERENCE:
                currentIndex = 1;
                convertView = LayoutInflater.from(context).inflate(R.layout.list_teamstandings_header_layoutv3, parent, false);
                ViewHolderTeamStandingDivision conferenceHolder = new ViewHolderTeamStandingDivision(convertView);
                if(conferenceHolder.divisionName != null) {
                    // The header text is built from the model's name. For example, "West" becomes
                    // "WEST" + "ERN" + " " + "CONFERENCE", which is "WESTERN CONFERENCE". getTn()
                    // must be non-null here.
                    conferenceHolder.divisionName.setText("" +  dataModel.getTn().toUpperCase()+ "ERN" + " " + "Conference".toUpperCase());
                }

                // In league mode the four stat views of the conference header are hidden. Each is
                // null-checked because the header layout may lack that id.
                if(!isConferenceType){
                    if(conferenceHolder.wTextView != null){
                        conferenceHolder.wTextView.setVisibility(View.GONE);
                    }

                    if(conferenceHolder.lTextView != null){
                        conferenceHolder.lTextView.setVisibility(View.GONE);
                    }

                    if(conferenceHolder.pctTextView != null){
                        conferenceHolder.pctTextView.setVisibility(View.GONE);
                    }

                    if(conferenceHolder.gbTextView != null){
                        conferenceHolder.gbTextView.setVisibility(View.GONE);
                    }
                }
                convertView.setTag(conferenceHolder);
                break;

            case TYPE_DIVISION:
                currentIndex = 1;
                convertView = LayoutInflater.from(context).inflate(R.layout.list_teamstandings_header_layoutv2, parent, false);
                ViewHolderTeamStandingDivision divisionHolder = new ViewHolderTeamStandingDivision(convertView);
                if(divisionHolder.divisionName != null) {
                    // Division headers show the name unchanged, without the conference wording.
                    divisionHolder.divisionName.setText(dataModel.getTn());
                }
                convertView.setTag(divisionHolder);
                break;

            case TYPE_POSITION:
                currentIndex = 1;
                // Position rows only inflate their layout; they bind no data and set no tag.
                convertView = LayoutInflater.from(context).inflate(R.layout.list_teamstandings_position_layout, parent, false);
                break;

            case TYPE_LEAGUE:
                // League headers reuse the division header layout but set no text, so whatever
                // that layout itself defines is shown.
                convertView = LayoutInflater.from(context).inflate(R.layout.list_teamstandings_header_layoutv2, parent, false);
                ViewHolderTeamStandingDivision leagueHolder = new ViewHolderTeamStandingDivision(convertView);
                convertView.setTag(leagueHolder);
                break;


            case TYPE_ITEM:
            default:
                convertView = LayoutInflater.from(context).inflate(R.layout.list_teamstandings_layoutv2, parent, false);

                ViewHolderTeamStanding viewHolder = new ViewHolderTeamStanding(convertView);
                typeface = ResourcesCompat.getFont(context, R.font.barlow_bold);

                if(viewHolder.teamIcon != null) {
                    String teamName = dataModel.getTn();
                    // The team name is turned into a logo key. "Trail Blazers", in any case, is
                    // first mapped to "Trailblazers". Every name is then capitalized: first letter
                    // upper, the rest lower. Spaces are removed before the lookup. getTn() must be
                    // non-empty, since substring(0,1) throws on an empty string.
                    if(teamName.equalsIgnoreCase("Trail Blazers") ){
                        teamName = "Trailblazers";
                    }
                    else if(teamName.equalsIgnoreCase("Timberwolves" ) ) {
                        teamName = "Timberwolves";
                    }
                    String   teamIconName   = teamName.substring(0,1).toUpperCase()+ teamName.substring(1).toLowerCase();
                    Log.d("Standings","getView: teamIconName " + teamIconName);

                    // LogosLoader turns the key into a drawable resource id, which ContextCompat
                    // resolves to the image.
                    viewHolder.teamIcon.setImageDrawable(ContextCompat.getDrawable(context, LogosLoader.getInstance().getImage(teamIconName.replace(" ",""))));
                }

                if (viewHolder.teamName != null) {
                    viewHolder.teamName.setText(dataModel.getTa());
                    // Rows whose team name contains "Mav" get the bold font and a fixed background
                    // color. The background is applied only when the teamName view exists.
                    if(dataModel.getTn().contains("Mav")) {
                        viewHolder.teamName.setTypeface(typeface);
                        viewHolder.backgroundImage.setBackgroundColor(Color.parseColor("#0053bc"));
                    }
                }

                if (isConferenceType) {
                    // Conference mode numbers rows by their conference-wide index and shows
                    // ivBlueLine only on the row with index 8. League mode uses the league
                    // position and always hides it.
                    viewHolder.tvPosition.setText(String.valueOf(dataModel.getGlobalPositionIndex()));
                    if(dataModel.getGlobalPositionIndex() == 8){
                        viewHolder.ivBlueLine.setVisibility(View.VISIBLE);
                    }else{
                        viewHolder.ivBlueLine.setVisibility(View.GONE);
                    }
                }else {
                    viewHolder.tvPosition.setText(String.valueOf(dataModel.getLeaguePosition()));
                    viewHolder.ivBlueLine.setVisibility(View.GONE);
                }


                if (viewHolder.winsTV != null)
                {
                    // W and L are boxed values, so a null leaves the text view showing whatever
                    // the layout defined.
                    if(dataModel.getW() != null)
                        viewHolder.winsTV.setText(dataModel.getW().toString());
                    if(dataModel.getTn().contains("Mav"))
                        viewHolder.winsTV.setTypeface(typeface);
                }

                if (viewHolder.lossesTV != null)
                {
                    if(dataModel.getL() != null)
                        viewHolder.lossesTV.setText(dataModel.getL().toString());
                    if(dataModel.getTn().contains("Mav"))
                        viewHolder.lossesTV.setTypeface(typeface);
                }

                if (viewHolder.pctTV != null)
                {
                    // An exact 1.000 keeps its leading digit, because dropping the first character
                    // of "1.000" would leave ".000".
                    if(dataModel.getPct()==1.000)
                    {
                        viewHolder.pctTV.setText(""+String.format("%.3f", dataModel.getPct()));
                    }
                    else {
                        // drop the leading zero, e.g. "0.500" -> ".500"
                        String KEYS_REGUALAR_SEASON = String.format("%.3f", dataModel.getPct());
                        viewHolder.pctTV.setText(""+ KEYS_REGUALAR_SEASON.substring(1));
                    }

                    if(dataModel.getTn().contains("Mav"))
                        viewHolder.pctTV.setTypeface(typeface);
                }

                // GB comes from getGb in conference mode and from getGbd otherwise. It is shown to
                // one decimal place: 3 shows as "3.0" and 0.5 as "0.5".
                if (isConferenceType) {
                    if (viewHolder.gbTV != null) {
                        viewHolder.gbTV.setText(String.format("%.1f",dataModel.getGb()).toString());
                        if(dataModel.getTn().contains("Mav"))
                            viewHolder.gbTV.setTypeface(typeface);
                    }
                } else {
                    if (viewHolder.gbTV != null){
                        viewHolder.gbTV.setText(String.format("%.1f",dataModel.getGbd()).toString());
                        if(dataModel.getTn().contains("Mav"))
                            viewHolder.gbTV.setTypeface(typeface);
                    }
                }
                // The holder is stored as the tag, but getView never reads tags back because it
                // always inflates a new view.
                convertView.setTag(viewHolder);
                break;

        }
        return convertView;
    }

    /**
     * Looks up the team-row views once per inflated row. Any id missing from the layout leaves its
     * field null. getView checks most fields for null, but it calls tvPosition and ivBlueLine
     * directly, so the team row layout must contain both ids.
     */
    public static class ViewHolderTeamStanding {
        public final TextView pctTV;
        public final TextView gbTV;
        public final TextView teamName;
        public final TextView winsTV;
        public final TextView lossesTV;
        public final ImageView teamIcon;
        public final ImageView backgroundImage;
        public TextView tvPosition;
        public ConstraintLayout ivBlueLine;

        public ViewHolderTeamStanding(View view) {
            teamIcon = (ImageView) view.findViewById(R.id.standing_teamicon);
            backgroundImage = view.findViewById(R.id.imageView5);
            teamName = (TextView) view.findViewById(R.id.standing_teamname);
            winsTV = (TextView) view.findViewById(R.id.standing_w_textview);
            lossesTV = (TextView) view.findViewById(R.id.standing_l_textview);
            pctTV = (TextView) view.findViewById(R.id.standing_pct_textview);
            gbTV = (TextView) view.findViewById(R.id.standing_gb_textview);
            ivBlueLine = view.findViewById(R.id.blueLine);
            tvPosition = view.findViewById(R.id.tvNumber);
        }
    }

    /**
     * Shared by the conference, division and league headers. A stat view is null when the inflated
     * header layout lacks its id, which is why getView checks each one before hiding it.
     */
    public static class ViewHolderTeamStandingDivision {
        public final TextView divisionName;
        public final TextView wTextView;
        public final TextView lTextView;
        public final TextView pctTextView;
        public final TextView gbTextView;

        public ViewHolderTeamStandingDivision(View view) {
            divisionName = (TextView) view.findViewById(R.id.standing_divisionname);
            wTextView    = (TextView) view.findViewById(R.id.div_w_textview);
            lTextView    = (TextView) view.findViewById(R.id.div_l_textview);
            pctTextView  = (TextView) view.findViewById(R.id.div_pct_textview);
            gbTextView   = (TextView) view.findViewById(R.id.div_gb_textview);
        }
    }

}
