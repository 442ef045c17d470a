/*
 * Shows a list of TXSeasonGames as rows, each row showing the team name, the first three letters
 * of the day, the date and the time.
 */
package com.zalverix.mavs.seasonTicketing.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalverix.mavs.R;
import com.zalverix.mavs.seasonTicketing.dataobjects.TXSeasonGames;

import java.util.ArrayList;

public class SeasonGamesListAdapter extends BaseAdapter {

	Context context;
	ArrayList<TXSeasonGames> dataList = new ArrayList<TXSeasonGames>();
	String dayStr;
	
	public SeasonGamesListAdapter(Context context, ArrayList<TXSeasonGames> data) {
		super();
		this.dataList = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The adapter uses the caller's list as is, so changes to that list show up after the list
		// view refreshes.
		return dataList.size();

	}

	@Override
	public Object getItem(int position) {
		// Returns the index itself, so callers receive an Integer rather than the TXSeasonGames at
		// that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call and convertView is not reused.
		View view = View.inflate(context, R.layout.adapter_season_games_details, null);
		
		ImageView ivLogo = (ImageView) view.findViewById(R.id.ivLogo);
		TextView tvTeamName = (TextView) view.findViewById(R.id.tvTeamName);
		TextView tvDay = (TextView) view.findViewById(R.id.tvDay);
		TextView tvDate = (TextView) view.findViewById(R.id.tvDate);
		TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
		
		// The day must be non-null and at least three characters long, or substring throws; for
		// example "Saturday" becomes "Sat".
		dayStr = dataList.get(position).day.substring(0,3);
		tvTeamName.setText(dataList.get(position).teamName);
		tvDay.setText(dayStr);
		tvDate.setText(dataList.get(position).date);
		tvTime.setText(dataList.get(position).time);
		
		return view;
	}

	
}
