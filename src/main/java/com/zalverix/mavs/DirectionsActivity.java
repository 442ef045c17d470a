/*
 * Turns a JSON array of route legs, passed as the "Legs" string extra, into a list of direction
 * rows and adds a button that passes the leg's end address to a navigation app. onCreate parses
 * only the first leg into the steps field. It first adds one header entry carrying the leg's total
 * duration, then one entry for each JSON step. ParkingAdapter renders position 0 as the header and
 * the rest as step rows, and a footer holding the navigation button is added below them. The dest
 * field is set during parsing and read later by the button's click handler.
 */
package com.zalverix.mavs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectionsActivity extends AppCompatActivity {

    private String dest;
    /**
     * Rows in display order; index 0 must stay the header entry, because ParkingAdapter picks the
     * header layout by position.
     */
    private final List<ParkingAdapter.Steps> steps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directions);

        Intent intentD = getIntent();
        String legs  = intentD.getStringExtra("Legs");
        try {
            JSONArray jsonArray = new JSONArray(legs);
            // Only the first leg is read, even when the array holds more.
            JSONObject js = jsonArray.getJSONObject(0);
            // This local steps is the JSON array and hides the list field inside the try block,
            // which is why the list is reached as this.steps below.
            JSONArray steps = js.getJSONArray("steps");
            String duration = jsonArray.getJSONObject(0).getJSONObject("duration").getString("text");
            dest = jsonArray.getJSONObject(0).getString("end_address");

            // Header entry: ParkingAdapter's header branch reads only its duration, so the other
            // values set here are never displayed.
            ParkingAdapter.Steps s = new ParkingAdapter.Steps();
            s.setDuration(duration);
            //used as head
            s.setInstructions("1234");
            s.setPolyLines("poly");
            s.setDistance("23");
            LatLng l = new LatLng(1.2,1.2);
            s.setEndLocation(l);
            l = new LatLng(1.2, 1.3);
            s.setStartLocation(l);
            // Inserted at index 0 so it comes before every step row.
            this.steps.add(0,s);

            for (int i=0;i<steps.length();i++) {

                JSONObject route = steps.getJSONObject(i);
                ParkingAdapter.Steps theSteps = new ParkingAdapter.Steps();
                theSteps.setDistance(route.getJSONObject("distance").getString("text"));
                theSteps.setDuration(route.getJSONObject("duration").getString("text"));
                // getString returns numeric JSON values as text, which parseDouble reads back; for
                // example, 32.79 becomes the double 32.79.
                LatLng end = new LatLng(Double.parseDouble(route.getJSONObject("end_location").getString("lat")),
                        Double.parseDouble(route.getJSONObject("end_location").getString("lng")));
                theSteps.setEndLocation(end);
                LatLng start = new LatLng(Double.parseDouble(route.getJSONObject("start_location").getString("lat")),
                        Double.parseDouble(route.getJSONObject("start_location").getString("lng")));
                theSteps.setStartLocation(start);
                theSteps.setPolyLines("polymer lol");
                // This text holds HTML markup, which ParkingAdapter renders through Html.fromHtml.
                theSteps.setInstructions(route.getString("html_instructions"));

                this.steps.add(theSteps);
            }

        } catch (JSONException e) {
            // On a parse failure the rows added so far are kept and the screen is still built;
            // dest stays unset if the failure came before the end address was read.
            e.printStackTrace();
        }


        ListView lv = (ListView) findViewById(R.id.direction_list);
        // Outside the try block, steps again means the field, so the adapter receives the parsed
        // list.
        ParkingAdapter adapter = new ParkingAdapter( this, steps);
        lv.setAdapter(adapter);
        FrameLayout footerView =  (FrameLayout)getLayoutInflater().inflate(R.layout.list_directions_footer, null);
        Button nav = footerView.findViewById(R.id.navButton);
        // The footer belongs to the ListView, not to the adapter's items, so it does not shift
        // adapter positions and the header stays at 0.
        lv.addFooterView(footerView);
        //handle nav button click
        nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The destination is the leg's end address string, appended as-is after q=.
                Uri gmmIntentUri = Uri.parse("google.navigation:q="+dest);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // NEW_TASK starts the navigation app in its own task instead of on this activity's
                // stack.
                mapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Nothing is launched when no installed app handles the google.navigation scheme.
                try {
                    startActivity(mapIntent);
                } catch (android.content.ActivityNotFoundException e) {
                }
            }
        });

    }


}
