/*
 * Turns a list of events into ticket rows, each showing an opponent logo, a fixed logo, a "Mavs vs
 * <opponent>" title and one line combining date, day and time. getView inflates a new
 * list_tickets_item row for each position and fills it only from that event's fields. Count, item
 * and id all come straight from the list passed to the constructor, and the id is the position.
 */
package com.zalverix.mavs.ticketing.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalverix.mavs.R;
import com.zalverix.mavs.TicketsActivity;
import com.zalverix.mavs.seasonTicketing.fragments.SingleEventFragment;
import com.zalverix.mavs.ticketing.models.dataobjects.TXEventObject;
import com.zalverix.mavs.ticketing.services.LogosLoader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TicketActivityAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    ArrayList<TXEventObject> data = new ArrayList<>();
    Context context;
    String homeTeamName;
    String awayTeamName;
    Button tvGetTickets;
    String parseDate;
    TextView tvBroadcast;

    public TicketsActivity ticketsActivity;
    public SingleEventFragment eventListFragment;

    Date _date;

    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    String datePattern = "EEE, MMM dd, yyyy h:mm aa";
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern);

    /**
     * Keeps a reference to the caller's list, so later changes to it show once the list is
     * redrawn.
     */
    public TicketActivityAdapter(Context c, ArrayList<TXEventObject> d) {
        context = c;
        data = d;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it is not tied to the event.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView;
        LayoutInflater layoutInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated for each call, so nothing from an earlier row carries over.
        rowView = inflater.inflate(R.layout.list_tickets_item, null);

        final TXEventObject event = data.get(position);

        ImageView homeTeam = rowView.findViewById(R.id.tickets_iv_homeTeam);
        ImageView awayTeam = rowView.findViewById(R.id.tickets_iv_awayTeam);

        final TextView mavVsOpp = rowView.findViewById(R.id.tickets_tv_mavsvsopp);
        final TextView mavsDate = rowView.findViewById(R.id.tickets_tv_date);
        Button tvGetTickets = rowView.findViewById(R.id.tv_tickets_get_tickets);

        // The away slot always uses the fixed logo key and the home slot uses the event's
        // oppLogoName; each key becomes a drawable resource id through LogosLoader.
        awayTeam.setImageDrawable(ContextCompat.getDrawable(context, (LogosLoader.getInstance().getImage("Mavericks"))));
        homeTeam.setImageDrawable(ContextCompat.getDrawable(context, (LogosLoader.getInstance().getImage(event.oppLogoName))));

        mavVsOpp.setText("Mavs vs " + event.oppName);
        // Built in the order date, day, time: date "Oct 21", day "Tue" and time "7:30 PM" give
        // "Oct 21, Tue 7:30 PM CT".
        String mavs_date = event.date + ", " + event.day + " " + event.time + " CT";
        mavsDate.setText(mavs_date);

        return rowView;
    }

}
