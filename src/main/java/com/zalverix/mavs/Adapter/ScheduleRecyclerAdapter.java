/*
 * Drives the schedule RecyclerView from one flat list of FullScheduleService items that mixes
 * section headers, a no-games placeholder, upcoming games and finished games. getItemViewType
 * sorts each item into one of four row kinds, onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it, showing times converted from UTC to Chicago time with two formatters
 * shared by all rows. Tapping a home game's row or its tickets label shows the loading view and
 * calls getEventDetails. That method looks the game up among the ticket event objects from
 * HomeActivityV2 by opponent and day, then offers a seat-count dialog or a tickets-unavailable
 * dialog. setLoadingAnimation must be called before any row can be tapped.
 */
package com.zalverix.mavs.Adapter;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.mavs.R;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.loading.LoadingAnimation;
import com.zalverix.mavs.service.FullScheduleService;
import com.zalverix.mavs.ticketing.activities.ArenaMapActivity;
import com.zalverix.mavs.ticketing.models.TXCartModel;
import com.zalverix.mavs.ticketing.models.dataobjects.TXEventObject;
import com.zalverix.mavs.ticketing.services.LogosLoader;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ScheduleRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the four values returned by getItemViewType and switched on in onCreateViewHolder
     * and onBindViewHolder; they only need to be distinct.
     */
    public static final int UPCOMING_GAMES_LIST = 0;
    public static final int PAST_GAMES_LIST = 1;
    public static final int HEADER_ITEM = 3;
    public static final int NO_GAMES = 4;

    ArrayList<FullScheduleService> upcomingDataList = new ArrayList<>();
    ArrayList<FullScheduleService> pastDataList = new ArrayList<>();
    /**
     * Every row reads this list. The constructor stores the caller's list itself, so later changes
     * to it reach the rows.
     */
    ArrayList<FullScheduleService> dataList = new ArrayList<>();
    TXCartModel cartDataContainer = TXCartModel.getInstance();
    Date currentDate = new Date();
    /**
     * The pattern stops at minutes. DateFormat.parse(String) stops once the pattern is satisfied,
     * so a trailing seconds part in the UTC time is ignored.
     */
    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
    Date _date;
    String parseDate;
    String datePattern = "EEE, MMM dd, yyyy h:mm a";
    /**
     * These two formatters are shared by all rows; each row sets their time zones (UTC in, Chicago
     * out) before it uses them.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern);

    Context context;
    LoadingAnimation loadingAnimation;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public ScheduleRecyclerAdapter(Context context, ArrayList<FullScheduleService> all) {
        dataList = all;
        this.context = context;

    }

    @Override
    public int getItemViewType(int position) {
        Log.d("position", String.valueOf(position));
        // The item type is checked before the status, so a header or placeholder is never treated
        // as a game. A game whose status is null or "final" in any case falls through to
        // PAST_GAMES_LIST.
        if (dataList.get(position).getItemType() != null && dataList.get(position).getItemType().equalsIgnoreCase("header")) {
            return HEADER_ITEM;
        } else if (dataList.get(position).getItemType() != null && dataList.get(position).getItemType().equalsIgnoreCase("noGames")) {
            return NO_GAMES;
        } else if (dataList.get(position).getStt() != null && !dataList.get(position).getStt().equalsIgnoreCase("final")) {
            return UPCOMING_GAMES_LIST;
        }
        return PAST_GAMES_LIST;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {

            case UPCOMING_GAMES_LIST:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_upcoming_schedule_list, parent, false);
                return new UpcomingGamesViewHolder(view, dataList, context);
            case PAST_GAMES_LIST:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_past_schedule_list, parent, false);
                return new PastGamesViewHolder(view);
            case HEADER_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_header_item, parent, false);
                return new HeaderViewHolder(view);
            case NO_GAMES:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_no_games, parent, false);
                return new NoGamesViewHolder(view);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the item. NO_GAMES rows have no views to fill, so no case
        // handles them.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case HEADER_ITEM:
                configureHeader((HeaderViewHolder) holder, position);
                break;
            case UPCOMING_GAMES_LIST:
                configureUpcomingGamesViewHolder((UpcomingGamesViewHolder) holder, position);
                break;
            case PAST_GAMES_LIST:
                configurePastGamesViewHolder((PastGamesViewHolder) holder, position);
                break;
        }
    }

    private void configureHeader(HeaderViewHolder holder, int position) {
        holder.tvHeader.setText(dataList.get(position).getHeaderText());
    }

    private void configureUpcomingGamesViewHolder(final UpcomingGamesViewHolder holder, final int position) {
        // Holders are recycled, so both branches set both labels and the row listener. Without
        // setOnClickListener(null), a holder reused from a home game would keep its ticket click
        // for an away game.
        if (dataList.get(position).getGameType().equalsIgnoreCase("home")) {
            holder.tvGetTickets.setVisibility(View.VISIBLE);
            holder.tvAwayGame.setVisibility(View.GONE);
            configureClickListener(holder, position);
        } else {
            holder.tvAwayGame.setVisibility(View.VISIBLE);
            holder.tvGetTickets.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        }

        String homeTeamName = dataList.get(position).getHomeTeamName();
        String visitorTeamName = dataList.get(position).getVisitorTeamName();
        holder.tvBroadcast.setText(dataList.get(position).getBroadcasters());
        // If neither side matches the hard-coded name, the recycled label keeps the text of the
        // previous game it showed.
        if (homeTeamName.equalsIgnoreCase("Mavericks")) {
            //visitor
            holder.teamNames.setText(visitorTeamName + " vs Mavs");
        } else if (visitorTeamName.equalsIgnoreCase("Mavericks")) {
            //homeTeam
            holder.teamNames.setText("Mavs" + " @ " + homeTeamName);
        }

        // This builds the same key as the past rows: first letter upper case, the rest lower case,
        // spaces removed below, so "TRAIL BLAZERS" gives "Trailblazers". An empty team name throws
        // StringIndexOutOfBoundsException here.
        String homeTeamLogoName = dataList.get(position).getHomeTeamName().substring(0, 1).toUpperCase() + dataList.get(position).getHomeTeamName().substring(1).toLowerCase();
        String visitorTeamLogoName = dataList.get(position).getVisitorTeamName().substring(0, 1).toUpperCase() + dataList.get(position).getVisitorTeamName().substring(1).toLowerCase();

        Log.d("RecyclerView", "getView: homeTeamName  " + homeTeamLogoName);
        holder.hImage.setImageDrawable(AppCompatResources.getDrawable(context, LogosLoader.getInstance().getImage(homeTeamLogoName.replace(" ", ""))));
        holder.vImage.setImageDrawable(AppCompatResources.getDrawable(context, LogosLoader.getInstance().getImage(visitorTeamLogoName.replace(" ", ""))));

        // A time marked TBD, or a date or UTC time shorter than three characters, is not parsed.
        // The status text goes in the date label instead.
        if (dataList.get(position).getGdUtc().equalsIgnoreCase("TBD") || dataList.get(position).getDate().length() < 3 || dataList.get(position).getUTCTime().length() < 3) {
            holder.date.setText(dataList.get(position).getStt());
        } else {
            try {
                // The zones are set on every bind because the formatters are shared fields. For
                // example, a UTC time of 01:30 shows as 7:30 PM of the previous day when Chicago
                // is six hours behind UTC.
                formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                _date = formatter.parse(dataList.get(position).getUTCTime());
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("America/Chicago"));
                parseDate = simpleDateFormat.format(_date);
                holder.date.setText(parseDate + " CT");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // This listener is set on every upcoming row, but the label is GONE for away games, so
        // only home games can be tapped. If getEventDetails throws, for instance on an unparsable
        // date, the loading view is hidden again.
        holder.tvGetTickets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loadingAnimation != null)
                    loadingAnimation.setVisibility(View.VISIBLE);
                try {
                    getEventDetails(position);
                } catch (Exception e) {
                    e.printStackTrace();
                    loadingAnimation.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Opens the phone dialer prefilled with the mavs_contact_number_dial string; the user still
     * has to place the call.
     */
    private void launchDialerActivity() {
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
        phoneIntent.setData(Uri.parse("tel:" + context.getString(R.string.mavs_contact_number_dial)));
        context.startActivity(phoneIntent);

    }


    /**
     * Finished rows have no TBD fallback. A time that fails to parse leaves the recycled date
     * label with its previous text.
     */
    private void configurePastGamesViewHolder(PastGamesViewHolder holder, int position) {
        String homeTeamName = dataList.get(position).getHomeTeamName();
        String visitorTeamName = dataList.get(position).getVisitorTeamName();

        if (homeTeamName.equalsIgnoreCase("Mavericks")) {
            holder.teamNames.setText(visitorTeamName + " vs Mavs");
        } else if (visitorTeamName.equalsIgnoreCase("Mavericks")) {
            holder.teamNames.setText("Mavs" + " @ " + homeTeamName);
        }

        String homeTeamLogoName = dataList.get(position).getHomeTeamName().substring(0, 1).toUpperCase() + dataList.get(position).getHomeTeamName().substring(1).toLowerCase();
        String visitorTeamLogoName = dataList.get(position).getVisitorTeamName().substring(0, 1).toUpperCase() + dataList.get(position).getVisitorTeamName().substring(1).toLowerCase();

        holder.hImage.setImageDrawable(AppCompatResources.getDrawable(context, LogosLoader.getInstance().getImage(homeTeamLogoName.replace(" ", ""))));
        holder.vImage.setImageDrawable(AppCompatResources.getDrawable(context, LogosLoader.getInstance().getImage(visitorTeamLogoName.replace(" ", ""))));

        holder.hTeamPoints.setText(dataList.get(position).getHomeTeamPoints());
        holder.vTeamPoints.setText(dataList.get(position).getVisitorTeamPoints());
        holder.tvLeftResult.setVisibility(View.VISIBLE);
        holder.tvLeftResult.setText(dataList.get(position).getResult());
        try {
            // As for upcoming games: the UTC time shown in Chicago time.
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            _date = formatter.parse(dataList.get(position).getUTCTime());
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("America/Chicago"));
            parseDate = simpleDateFormat.format(_date);
            holder.date.setText(parseDate + " CT");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * loadingAnimation is used here without a null check, so setLoadingAnimation must have run
     * before a home row is tapped. A failure inside getEventDetails hides the loading view again.
     */
    private void configureClickListener(UpcomingGamesViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingAnimation.setVisibility(View.VISIBLE);
                try {
                    getEventDetails(position);
                } catch (Exception e) {
                    e.printStackTrace();
                    loadingAnimation.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Holds the views of a finished-game row, found once when the holder is created.
     */
    public class PastGamesViewHolder extends RecyclerView.ViewHolder {

        TextView hTeamPoints, vTeamPoints, date, teamNames, tvLeftResult, tvRightResult;

        ImageView hImage, vImage;

        public PastGamesViewHolder(View itemView) {
            super(itemView);
            hTeamPoints = (TextView) itemView.findViewById(R.id.schedule_tv_h_score);
            vTeamPoints = (TextView) itemView.findViewById(R.id.schedule_tv_v_score);
            date = (TextView) itemView.findViewById(R.id.schedule_tv_date);
            hImage = (ImageView) itemView.findViewById(R.id.schedule_iv_homeTeam);
            vImage = (ImageView) itemView.findViewById(R.id.schedule_iv_awayTeam);
            teamNames = (TextView) itemView.findViewById(R.id.uc_schedule_tv_names);
            tvLeftResult = (TextView) itemView.findViewById(R.id.schedule_tv_left_result);
            tvRightResult = (TextView) itemView.findViewById(R.id.schedule_tv_right_result);
        }
    }

    /**
     * Holds an upcoming row's views. Both labels start INVISIBLE until binding shows one of them
     * and removes the other.
     */
    public class UpcomingGamesViewHolder extends RecyclerView.ViewHolder {

        public TextView teamNames, date, tvBroadcast, tvAwayGame;
        public ImageView hImage, vImage;
        /**
         * This is the same list object the adapter passes in from onCreateViewHolder.
         */
        ArrayList<FullScheduleService> dataList;
        public TextView tvGetTickets;
        Context context;

        public UpcomingGamesViewHolder(View itemView, ArrayList<FullScheduleService> dataList, Context context) {
            super(itemView);
            this.dataList = dataList;
            this.context = context;
            teamNames = (TextView) itemView.findViewById(R.id.uc_schedule_tv_names);
            date = (TextView) itemView.findViewById(R.id.uc_schedule_tv_date);
            hImage = (ImageView) itemView.findViewById(R.id.uc_schedule_iv_homeTeam);
            vImage = (ImageView) itemView.findViewById(R.id.uc_schedule_iv_awayTeam);
            tvBroadcast = (TextView) itemView.findViewById(R.id.tv_broadcasters);
            tvAwayGame = (TextView) itemView.findViewById(R.id.tvAway);
            tvGetTickets = (TextView) itemView.findViewById(R.id.tvGetTickets);
            tvGetTickets.setVisibility(View.INVISIBLE);
            tvAwayGame.setVisibility(View.INVISIBLE);

        }

        /**
         * Matches the game at pos to a ticket event by day and opponent, as the adapter's
         * getEventDetails does. On a match it hands the event to TXCartModel.onEventSelected, with
         * the adapter and its loadArenaMap method as the callback. If nothing matches and the home
         * team is the hard-coded name, it shows a tickets-unavailable dialog. The callback is
         * found by name through reflection, so renaming loadArenaMap makes getDeclaredMethod
         * throw, and the empty catch swallows it.
         */
        public void getEventDetails(int pos) {

            FullScheduleService dataObj = upcomingDataList.get(pos);

            ArrayList<TXEventObject> eventObjects = HomeActivityV2.Companion.getTicket().getEventObjects();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
            Date eventDate = null;
            try {
                eventDate = sdf.parse(dataObj.getDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            SimpleDateFormat newSdf = new SimpleDateFormat("MMM d yyyy", Locale.ENGLISH);

            String dateString = newSdf.format(eventDate.getTime());
            boolean foundIt = false;
            for (int i = 0; i < eventObjects.size(); i++) {
                Log.w("FullSchedule", eventObjects.get(i).oppName + " " + dataObj.getVisitorTeamName() + " date "
                         + eventObjects.get(i).day + " " + dateString);

                if (eventObjects.get(i).oppName.equalsIgnoreCase("blazers")) {
                    eventObjects.get(i).oppName = "Trailblazers";
                }
                if (eventObjects.get(i).oppName.equalsIgnoreCase("T-Wolves")) {
                    eventObjects.get(i).oppName = "Timberwolves";
                }

                if (eventObjects.get(i).oppName.equalsIgnoreCase("Cavs")) {
                    eventObjects.get(i).oppName = "Cavaliers";
                }

                if (eventObjects.get(i).day.equalsIgnoreCase(dateString)) {
                    TixAnalytics.sharedInstance().
                            reportTapEvent(context.getResources().getString(R.string.GAME_) + eventObjects.get(i).id,
                                    context.getResources().getString(R.string.ANALYTICS_VIEW_SCHEDULE));
                }

                if (eventObjects.get(i).oppName.equalsIgnoreCase(dataObj.getVisitorTeamName()) &&
                        eventObjects.get(i).day.equalsIgnoreCase(dateString)) {
                    try {
                        cartDataContainer.onEventSelected(eventObjects.get(i), context, ScheduleRecyclerAdapter.this, ScheduleRecyclerAdapter.class.getDeclaredMethod("loadArenaMap"));
                    } catch (Exception ex) {

                    }
                    foundIt = true;
                    break;
                }
            }

            if (foundIt == false && dataObj.getHomeTeamName().equals("Mavericks")) {

                AlertDialog adDialog = new AlertDialog.Builder(context).create();
                adDialog.setTitle("Tickets Unavailable");
                adDialog.setMessage("Tickets are still not available for this event through the app.");
                adDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });

                adDialog.show();
            }
        }

    }



    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Finds the ticket event for the game at pos. It parses the game's start date and formats it
     * as "MMM d yyyy" in English (no leading zero, no comma, like "Mar 7" plus the year). It then
     * compares that, ignoring case, with each event's day, and the event's opponent with the
     * game's visitor name. A date that fails to parse leaves eventDate null, so format throws; the
     * click handlers catch that and hide the loading view.
     */
    private void getEventDetails(int pos) {
        Log.d("Thread Name", Thread.currentThread().getName());
        FullScheduleService dataObj = dataList.get(pos);
        ArrayList<TXEventObject> eventObjects = HomeActivityV2.Companion.getTicket().getEventObjects();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        Date eventDate = null;
        try {
            eventDate = sdf.parse(dataObj.getDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat newSdf = new SimpleDateFormat("MMM d yyyy", Locale.ENGLISH);
        String dateString = newSdf.format(eventDate.getTime());

        for (int i = 0; i < eventObjects.size(); i++) {
            Log.w("FullSchedule", eventObjects.get(i).oppName + " " + dataObj.getVisitorTeamName() + " date "
                    + eventObjects.get(i).day + " " + dateString);
            // Short opponent names are rewritten inside the shared event objects themselves, so
            // the new name stays for later lookups. Each replacement must equal the visitor name
            // the schedule uses.
            if (eventObjects.get(i).oppName.equalsIgnoreCase("blazers")) {
                eventObjects.get(i).oppName = "Trailblazers";
            }
            if (eventObjects.get(i).oppName.equalsIgnoreCase("T-Wolves")) {
                eventObjects.get(i).oppName = "Timberwolves";
            }

            if (eventObjects.get(i).oppName.equalsIgnoreCase("Cavs")) {
                eventObjects.get(i).oppName = "Cavaliers";
            }


            // Every event on the game's day is reported before the opponent is checked, so one tap
            // can report more than one event.
            if (eventObjects.get(i).day.equalsIgnoreCase(dateString)) {
                TixAnalytics.sharedInstance().
                        reportTapEvent(context.getResources().getString(R.string.GAME_) + eventObjects.get(i).id,
                                context.getResources().getString(R.string.ANALYTICS_VIEW_SCHEDULE));
            }

            // The first event that matches both day and opponent wins. The seat dialog opens, the
            // loading view is hidden and the method returns, skipping the unavailable dialog.
            if (eventObjects.get(i).oppName.equalsIgnoreCase(dataObj.getVisitorTeamName()) &&
                    eventObjects.get(i).day.equalsIgnoreCase(dateString)) {
                try {
                    displaySeatClassSelectionAlertDialog(eventObjects.get(i));
                } catch (Exception ex) {
                }
                if (loadingAnimation != null)
                    loadingAnimation.setVisibility(View.GONE);
                return;
            }
        }

        // Reached only when no event matched. The dialog cannot be cancelled, so the user must
        // press OK, and that is where the loading view is hidden.
        if (dataObj.getHomeTeamName().equals("Mavericks")) {
            AlertDialog adDialog = new AlertDialog.Builder(context).create();
            adDialog.setTitle("Tickets Unavailable");
            adDialog.setMessage("Tickets are still not available for this event through the app.");
            adDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    loadingAnimation.setVisibility(View.INVISIBLE);
                }
            });

            adDialog.show();
            adDialog.setCancelable(false);
        }

        Log.d("Thread Name2 ", Thread.currentThread().getName());
    }

    /**
     * Starts ArenaMapActivity from a new background thread, with an intent built on the
     * application context. UpcomingGamesViewHolder finds this method by name through reflection,
     * so its name and empty parameter list must not change.
     */
    public void loadArenaMap() {
        Log.d("Thread Name Arena Map ", Thread.currentThread().getName());
        Thread thread = new Thread() {
            @Override
            public void run() {
                Intent intent = new Intent(context.getApplicationContext(), ArenaMapActivity.class);
                context.startActivity(intent);
            }

        };

        thread.start();
    }

    /**
     * This is the view shown while event details load. Tap handlers show it, and hide it on
     * failure, on a match, or when the unavailable dialog is confirmed.
     */
    public void setLoadingAnimation(LoadingAnimation loAnim) {
        loadingAnimation = loAnim;
    }


    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView tvHeader;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvHeader = (TextView) itemView.findViewById(R.id.header_tv_text);
        }
    }

    public class NoGamesViewHolder extends RecyclerView.ViewHolder {

        public NoGamesViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Offers one to six consecutive seats as a single-choice list, with index 1 (the second entry)
     * checked at the start. Cancel has a null listener, so it only dismisses the dialog.
     */
    public void displaySeatClassSelectionAlertDialog(TXEventObject eventObj) {
       final String[] listDetail = {"One ","Two","Three","Four","Five","Six"};
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("How many consecutive seats you want to select?");

        dialog.setSingleChoiceItems(listDetail, 1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int item) {
                    }
                }
        );
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }
        );

        dialog.setNegativeButton("Cancel", null);

        dialog.create().show();
    }


}
