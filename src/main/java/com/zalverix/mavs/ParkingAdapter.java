/*
 * Adapts a list of Steps entries to a ListView, choosing between two row layouts by position.
 * Position 0 is a header showing a marker name and icon from the "MarkerDetails" shared
 * preferences, together with that entry's duration. Every later position is a step row with the
 * distance, HTML-rendered instructions and duration. Declaring two view types stops ListView from
 * recycling a header view into a step row or the other way round. Each row's holder sits in the
 * view's tag, so reused views skip findViewById. Steps is the plain data holder that
 * DirectionsActivity fills from route JSON.
 */
package com.zalverix.mavs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class ParkingAdapter extends ArrayAdapter<ParkingAdapter.Steps> {

    Context context;
    /**
     * Same list object that is handed to ArrayAdapter, so the row count there and data.get here
     * agree.
     */
    private ArrayList<ParkingAdapter.Steps> data;
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ALL = 1;
    /**
     * getItemViewType returns 0 or 1, and ListView requires every type to be below
     * getViewTypeCount.
     */
    private static final int VIEW_TYPE_COUNT = 2; // <-- this number must be 2 or more

    //constructor to init adapter
    public ParkingAdapter(Context context,List<Steps> data) {
        // ArrayAdapter never inflates resource 0, because getView is overridden.
        super(context, 0, data);
        this.context = context;
        // The cast requires an ArrayList; any other List implementation throws ClassCastException
        // here.
        this.data = (ArrayList<Steps>) data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;

        // Because the types are kept separate, a recycled convertView for the header position is a
        // header view, so the tag cast below matches its holder class.
        int type = getItemViewType(position);

        switch (type) {
            case VIEW_TYPE_HEADER:
                // select header layout
                if(view == null)
                {
                    view = LayoutInflater.from(context).inflate(R.layout.list_directions_header, parent, false);
                    // Views are looked up only when a row is inflated; reused views get their
                    // holder from the tag.
                    ParkingAdapter.ViewHolderHeader viewHolderHeader = new ParkingAdapter.ViewHolderHeader(view);
                    view.setTag(viewHolderHeader);
                }

                //init views
                ParkingAdapter.ViewHolderHeader landHolderHead = (ParkingAdapter.ViewHolderHeader) view.getTag();

                //populating views
                Steps s = data.get(position);
                //load marker details from shared preferences
                SharedPreferences sp = context.getSharedPreferences("MarkerDetails", Context.MODE_PRIVATE);
                // With nothing stored, the label reads "No name defined"
                // and icon 0 leaves the marker image empty.
                String nm = sp.getString("marker","No name defined");
                int mImg = sp.getInt("markerIcon", 0);

                //load data
                landHolderHead.parkingLabel.setText(nm);
                // For the header, this is the whole leg's total duration set by
                // DirectionsActivity.
                landHolderHead.parkingTime.setText(s.getDuration());
                landHolderHead.markerView.setImageResource(mImg);
                break;

            case VIEW_TYPE_ALL:
                //all is the generic view
                if(view == null)
                {
                    view = LayoutInflater.from(context).inflate(R.layout.list_directions_all, parent, false);
                    ParkingAdapter.ViewHolder viewHolder = new ParkingAdapter.ViewHolder(view);
                    view.setTag(viewHolder);
                }
                //init views
                ParkingAdapter.ViewHolder holder = (ParkingAdapter.ViewHolder) view.getTag();

                //populating views
                Steps step = data.get(position);

                //load data
                holder.distanceFt.setText(step.getDistance());
                // Instructions carry HTML tags that fromHtml turns into styled text; for example,
                // <b>Main St</b> is shown in bold.
                holder.directionsText.setText(Html.fromHtml(step.getInstructions()));
                holder.timeDuration.setText(step.getDuration());
                break;

        }

        return view;
    }


    @Override
    public int getItemViewType(int position) {
        // Set the view type depending on the position, we use first view as the header
        return position==0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ALL;
    }


    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    // Hold views of a direction step row.
    public static class ViewHolder {
        public final TextView directionsText;
        public final TextView distanceFt;
        public final TextView timeDuration;

        public ViewHolder(View view) {
            directionsText = (TextView) view.findViewById(R.id.htmlDirections);
            distanceFt =  (TextView) view.findViewById(R.id.distanceft);
            timeDuration = (TextView) view.findViewById(R.id.time_duration);
        }
    }
    // Hold views of the directions header row.
    public static class ViewHolderHeader {
        public final ImageView markerView;
        public final TextView parkingLabel;
        public final TextView parkingTime;

        public ViewHolderHeader(View view) {
            markerView = (ImageView) view.findViewById(R.id.marker);
            parkingLabel = (TextView) view.findViewById(R.id.parking_label);
            parkingTime =  (TextView) view.findViewById(R.id.parking_time);

        }
    }
    /**
     * Holds the data for one list entry, stored exactly as set, with text already formatted for
     * display. The adapter shows the distance, duration and instructions; the start and end LatLng
     * values and the polyline text travel with the entry.
     */
    public static class Steps{

        private String distance;
        private String duration;
        private LatLng endLocation;
        private String instructions;
        private String polyLines;
        private LatLng startLocation;


        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public LatLng getEndLocation() {
            return endLocation;
        }

        public void setEndLocation(LatLng endLocation) {
            this.endLocation = endLocation;
        }

        public String getInstructions() {
            return instructions;
        }

        public void setInstructions(String instructions) {
            this.instructions = instructions;
        }

        public LatLng getStartLocation() {
            return startLocation;
        }

        public void setStartLocation(LatLng startLocation) {
            this.startLocation = startLocation;
        }

        public String getPolyLines() {
            return polyLines;
        }

        public void setPolyLines(String polyLines) {
            this.polyLines = polyLines;
        }
    }
}
