/*
 * Shows a map screen with a list of two fixed text entries and sets the map fragment's height to a
 * fixed value.
 */
package com.zalverix.mavs.ticketing.activities.checkout;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.maps.SupportMapFragment;
import com.zalverix.mavs.MapsActivity;
import com.zalverix.mavs.R;

import java.util.ArrayList;

public class ParkingActivity extends MapsActivity {

    ListView lvParking;
    ArrayList arrayList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        lvParking = (ListView) findViewById(R.id.lvParking);

        arrayList.add("Robin");
        arrayList.add("AAA");

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_expandable_list_item_1, arrayList);
        lvParking.setAdapter(arrayAdapter);

        // Relies on super.onCreate having already set up the layout containing the map fragment,
        // since the fragment's view is read right away.
        SupportMapFragment mMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        ViewGroup.LayoutParams params = mMapFragment.getView().getLayoutParams();
        // Layout heights are in pixels, so the map's on-screen size changes with screen density.
        params.height = 850;
        mMapFragment.getView().setLayoutParams(params);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_parking;
    }
}
