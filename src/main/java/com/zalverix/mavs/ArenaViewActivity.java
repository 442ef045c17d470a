/*
 * Shows a Street View panorama from the layout's fragment. It asks for the panorama
 * asynchronously, and once the panorama is ready it fixes it to one location with user navigation
 * turned off.
 */
package com.zalverix.mavs;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;

public class ArenaViewActivity extends AppCompatActivity
        implements OnStreetViewPanoramaReadyCallback {

    private StreetViewPanorama mStreetViewPanorama;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arena_view);


        SupportStreetViewPanoramaFragment streetViewPanoramaFragment =
                (SupportStreetViewPanoramaFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.streetviewpanorama);
        // The fragment is looked up by id and cast, so the layout must contain a
        // SupportStreetViewPanoramaFragment with that id. The result arrives later in
        // onStreetViewPanoramaReady.
        streetViewPanoramaFragment.getStreetViewPanoramaAsync(this);
    }

    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {

        // Places the view at one fixed panorama id, not at coordinates.
        panorama.setPosition("6BewiQ9IiSsAAAQY_-8BHw");
        // Viewers can still look around but cannot step to neighbouring panoramas.
        panorama.setUserNavigationEnabled(false);


    }
}
