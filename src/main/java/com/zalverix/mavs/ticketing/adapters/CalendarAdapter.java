/*
 * Turns a list of events into calendar rows, each showing an opponent logo, a fixed logo, the day,
 * the date and the time with " CT" added. A row is highlighted when its position equals either the
 * index of the shared cart model's current event or the index set through setSelectedIndex, and
 * all other rows get a second color. setSelectedIndex stores the index and calls
 * notifyDataSetChanged, so the list rebinds every visible row and moves the highlight. Each
 * getView call inflates a new row from list_calendar_item.
 */
package com.zalverix.mavs.ticketing.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.larvalabs.svgandroid.Utils;
import com.zalverix.mavs.R;
import com.zalverix.mavs.ticketing.models.TXCartModel;
import com.zalverix.mavs.ticketing.models.dataobjects.TXEventObject;
import com.zalverix.mavs.ticketing.services.LogosLoader;

import java.util.ArrayList;

public class CalendarAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;

    /**
     * Assigned the caller's list in the constructor, so edits the caller makes to that list show
     * up after notifyDataSetChanged.
     */
    ArrayList<TXEventObject> data = new ArrayList<>();

    /**
     * Shared singleton; getView reads its current event's index on every bind, so
     * getCurrentEventObject must not return null while rows are drawn.
     */
    TXCartModel cartDataContainer = TXCartModel.getInstance();

    Context context;

    /**
     * -1 matches no position, so until setSelectedIndex is called only the cart model's index can
     * highlight a row.
     */
    private int selectedIndex = -1;

    public CalendarAdapter(Context context, ArrayList<TXEventObject> data) {
        this.context = context;
        this.data = data;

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
        // The id is just the position, so it changes when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        View rowView;
        rowView = inflater.inflate(R.layout.list_calendar_item, null);

        final TXEventObject event = data.get(position);


        ImageView homeTeam = rowView.findViewById(R.id.homeTeam);


        ImageView awayTeam = rowView.findViewById(R.id.awayTeam);
        final TextView dayText = rowView.findViewById(R.id.dayTxt);
        final TextView dateText = rowView.findViewById(R.id.dateTxt);
        final TextView timeText = rowView.findViewById(R.id.timeTxt);

        Log.w("Calendar",event.oppName);

        // The away slot always gets the same fixed logo key, while the home slot uses the event's
        // own oppLogoName; LogosLoader returns a drawable resource id that ContextCompat resolves.
        awayTeam.setImageDrawable(ContextCompat.getDrawable(context, LogosLoader.getInstance().getImage("Mavericks")));

        homeTeam.setImageDrawable(ContextCompat.getDrawable(context, LogosLoader.getInstance().getImage(event.oppLogoName)));

        dayText.setText(event.day);

        dateText.setText(event.date);

        // For example, a time of "7:30 PM" is shown as "7:30 PM CT".
        timeText.setText(event.time + " CT");

        ImageView clickBtn = rowView.findViewById(R.id.clickBtn);
        clickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        LinearLayout parentLayout = rowView.findViewById(R.id.parentLayout);
        // Either source can select, so two rows can be highlighted at once: with the cart's
        // current index at 2 and selectedIndex at 5, rows 2 and 5 both get the first color.
        if (cartDataContainer.getCurrentEventObject().index == position || selectedIndex == position) {
            String cellColor = "353535";
            int intPrimaryColor = Utils.colorToInt(cellColor);
            parentLayout.setBackgroundColor(intPrimaryColor);


        } else {
            String cellColor = "77787A";
            int intPrimaryColor = Utils.colorToInt(cellColor);
            parentLayout.setBackgroundColor(intPrimaryColor);
        }

        return rowView;
    }

    public void setSelectedIndex(int index) {
        // Without this call the list keeps its old rows and the highlight does not move.
        selectedIndex = index;
        notifyDataSetChanged();
    }


}
