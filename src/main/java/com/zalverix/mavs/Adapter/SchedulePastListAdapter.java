/*
 * Feeds a list widget with rows of finished games, in the reverse of the order the list was given.
 * Each getView call builds a new row and fills it from the FullScheduleService at that position:
 * team label, both logos, both scores, the result and a formatted date. The row views, the parsed
 * date and the date text live in adapter fields that every call overwrites, so rows must be built
 * one at a time.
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
import com.zalverix.mavs.service.FullScheduleService;
import com.zalverix.mavs.ticketing.services.LogosLoader;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SchedulePastListAdapter extends BaseAdapter {
    private final String TAG = SchedulePastListAdapter.class.getSimpleName();
    private Context context;
    /**
     * The constructor replaces this empty list with its argument, so the adapter holds the
     * caller's list itself.
     */
    private List<FullScheduleService> dataList = new ArrayList<>();
    /**
     * Neither formatter sets a time zone, so both use the device default and the clock time passes
     * through unchanged, e.g. T19:30:00 becomes 7:30 PM.
     */
    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    Date _date;
    String parseDate;
    String datePattern = "EEE, MMM dd, yyyy h:mm a";
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern);
    View rowView;
    TextView tvLeftResult, tvRightResult;

    public SchedulePastListAdapter(Context context, List<FullScheduleService> dataList) {
        this.context = context;
        this.dataList = dataList;
        // Reverses the caller's list in place, so the caller sees the new order too; a second
        // adapter built on the same list flips it back.
        Collections.reverse(this.dataList);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            // A fresh row is inflated on every call and convertView is never reused, so the catch
            // below can return a half-filled row.
            rowView = View.inflate(context, R.layout.custom_past_schedule_list, null);
            TextView hsteamPoints = (TextView) rowView.findViewById(R.id.schedule_tv_h_score);
            TextView vsteamPoints = (TextView) rowView.findViewById(R.id.schedule_tv_v_score);
            TextView date = (TextView) rowView.findViewById(R.id.schedule_tv_date);
            ImageView hImage = (ImageView) rowView.findViewById(R.id.schedule_iv_homeTeam);
            ImageView vImage = (ImageView) rowView.findViewById(R.id.schedule_iv_awayTeam);
            TextView teamNames = (TextView) rowView.findViewById(R.id.uc_schedule_tv_names);
            tvLeftResult = (TextView) rowView.findViewById(R.id.schedule_tv_left_result);
            tvRightResult = (TextView) rowView.findViewById(R.id.schedule_tv_right_result);

            tvLeftResult.setVisibility(View.GONE);
            tvRightResult.setVisibility(View.GONE);

            String homeTeamName = dataList.get(position).getHomeTeamName();
            String visitorTeamName = dataList.get(position).getVisitorTeamName();

            if (homeTeamName.equalsIgnoreCase("Mavericks")) {
                teamNames.setText(visitorTeamName + " vs Mavs");
            } else if (visitorTeamName.equalsIgnoreCase("Mavericks")) {
                teamNames.setText("Mavs" + " @ " + homeTeamName);
            }

            // Upper-cases the first letter, lower-cases the rest, and removes spaces below, so
            // "TRAIL BLAZERS" gives the key "Trailblazers"; an empty name throws here.
            String homeTeamLogoName = dataList.get(position).getHomeTeamName().substring(0, 1).toUpperCase() + dataList.get(position).getHomeTeamName().substring(1).toLowerCase();
            String visitorTeamLogoName = dataList.get(position).getVisitorTeamName().substring(0, 1).toUpperCase() + dataList.get(position).getVisitorTeamName().substring(1).toLowerCase();

            hImage.setImageDrawable(ContextCompat.getDrawable(context, LogosLoader.getInstance().getImage(homeTeamLogoName.replace(" ", ""))));
            vImage.setImageDrawable(ContextCompat.getDrawable(context, LogosLoader.getInstance().getImage(visitorTeamLogoName.replace(" ", ""))));

            hsteamPoints.setText(dataList.get(position).getHomeTeamPoints());
            vsteamPoints.setText(dataList.get(position).getVisitorTeamPoints());
            tvLeftResult.setVisibility(View.VISIBLE);
            tvLeftResult.setText(dataList.get(position).getResult());

            try {
                // On a ParseException the date label keeps its layout text, while the rest of the
                // row is already filled.
                _date = formatter.parse(dataList.get(position).getDate().toString());
                parseDate = simpleDateFormat.format(_date);
                date.setText(parseDate + " CT");
            } catch (ParseException e) {
                e.printStackTrace();
            }

            dataList.get(position).getHomeTeamName().equalsIgnoreCase("Mavericks");
        } catch (Exception e) {
            Log.e(TAG, "Failed to fill schedule row", e);
        }
        return rowView;
    }
}
