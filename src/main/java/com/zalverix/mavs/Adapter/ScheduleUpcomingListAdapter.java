/*
 * Builds one list row per scheduled game. Each call inflates a fresh row and shows either a ticket
 * label for home games or an away label otherwise. It then writes a matchup line and the
 * broadcaster text, loads both team logos through LogosLoader, and converts the game's UTC start
 * time into a Central Time string. The row views and the parsed date are instance fields that
 * every getView call overwrites, so they only describe the most recently built row. Any exception
 * while building a row is printed, and whatever itemView then holds is still returned.
 */
package com.zalverix.mavs.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalverix.mavs.R;
import com.zalverix.mavs.fragments.FullScheduleFragment;
import com.zalverix.mavs.service.FullScheduleService;
import com.zalverix.mavs.ticketing.services.LogosLoader;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ScheduleUpcomingListAdapter extends BaseAdapter{
	private List<FullScheduleService> dataList = new ArrayList<>();
	private Context context;
	View itemView;
	String homeURL, visiorURL, parseDate;
	Date _date;
	public FullScheduleFragment fullScheduleFragment;
	/**
	 * Parses minute-precision timestamps that have no seconds and no zone; getView sets its zone
	 * to UTC before each parse.
	 */
	DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
	/**
	 * Output shows weekday, short month, day, year and a 12-hour time with AM/PM, the shape of
	 * text such as "Mon, Jan 05, ... 7:30 PM".
	 */
	String datePattern = "EEE, MMM dd, yyyy h:mm a";
	SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern);
	TextView tvBroadcast, tvAwayGame, tvGetTickets;

	private static final String TAG = ScheduleUpcomingListAdapter.class.getSimpleName();

	/**
	 * Keeps the caller's list reference in place of the empty list made at field setup, so later
	 * changes to that list show up in getCount.
	 */
	public ScheduleUpcomingListAdapter(Context context,
                                       List<FullScheduleService> dataList) {
		super();
		this.context = context;
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return this.dataList.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns the position itself boxed as an Integer, not the FullScheduleService at that
		// position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {


		try {
			// A new row is inflated on every call and convertView is never reused, so no row
			// carries labels or logos left over from another game.
			itemView = View.inflate(context,
					R.layout.custom_upcoming_schedule_list, null);
			TextView tvNames = (TextView) itemView
					.findViewById(R.id.uc_schedule_tv_names);
			TextView tvDate = (TextView) itemView
					.findViewById(R.id.uc_schedule_tv_date);
			ImageView imgHomeTeam = (ImageView) itemView
					.findViewById(R.id.uc_schedule_iv_homeTeam);
			ImageView imgAwayTeam = (ImageView) itemView
					.findViewById(R.id.uc_schedule_iv_awayTeam);
			tvBroadcast = (TextView) itemView.findViewById(R.id.tv_broadcasters);

			// Get Tickets
			tvAwayGame = (TextView) itemView.findViewById(R.id.tvAway);
			tvGetTickets = (TextView) itemView.findViewById(R.id.tvGetTickets);
			// Both labels start hidden; the branch below then shows one and sets the other to GONE
			// so it takes no space.
			tvGetTickets.setVisibility(View.INVISIBLE);
			tvAwayGame.setVisibility(View.INVISIBLE);

			// The match ignores case, so "HOME" also counts; every other value, including an empty
			// one, takes the away branch, and a null type throws into the outer catch.
			if (dataList.get(position).getGameType().equalsIgnoreCase("home")) {
				tvGetTickets.setVisibility(View.VISIBLE);
				tvAwayGame.setVisibility(View.GONE);
			} else { // AWAY GAME
				tvAwayGame.setVisibility(View.VISIBLE);
				tvGetTickets.setVisibility(View.GONE);
			}

			String home = dataList.get(position).getHomeTeamName();
			String away = dataList.get(position).getVisitorTeamName();
			tvBroadcast.setText(dataList.get(position).getBroadcasters());
			// If neither name matches the literal, tvNames keeps whatever text the layout gives
			// it.
			if (home.equalsIgnoreCase("Mavericks")) {

				tvNames.setText(away + " vs Mavs");
			} else if (away.equalsIgnoreCase("Mavericks")) {
				tvNames.setText("Mavs @ " + home);
			}

			// The logo key is the name with its first letter uppercased and the rest lowercased,
			// and spaces are removed at lookup: "SAN ANTONIO" becomes "San antonio", then
			// "Sanantonio". An empty name makes substring(0, 1) throw, which skips the logos and
			// the date.
			String homeLogoName = dataList.get(position).getHomeTeamName().substring(0, 1).toUpperCase()
					+ dataList.get(position).getHomeTeamName().substring(1).toLowerCase();
			String awayLogoName = dataList.get(position).getVisitorTeamName().substring(0, 1).toUpperCase()
					+ dataList.get(position).getVisitorTeamName().substring(1).toLowerCase();
			Log.d(TAG, "getView: homeTeamName  " +  homeLogoName);
			imgHomeTeam.setImageDrawable(ContextCompat.getDrawable(context, LogosLoader.getInstance().getImage(homeLogoName.replace(" ", ""))));
			imgAwayTeam.setImageDrawable(ContextCompat.getDrawable(context, LogosLoader.getInstance().getImage(awayLogoName.replace(" ", ""))));

			tvGetTickets.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});

			// During standard time an entry of 01:30 UTC shows as 7:30 PM of the day before;
			// during daylight time it shows as 8:30 PM. A ParseException only leaves the date text
			// unset.
			try {
				formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
				this._date = formatter.parse(dataList.get(position).getUTCTime());//DateTime is from UTC
				// Display the time in Central Time
				simpleDateFormat.setTimeZone(TimeZone.getTimeZone("America/Chicago"));
				parseDate = simpleDateFormat.format(this._date);
				tvDate.setText(parseDate + " CT");
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return itemView;

	}

}
