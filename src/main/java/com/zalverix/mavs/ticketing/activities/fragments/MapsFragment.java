/*
 * Shows a Google map of parking lots with a custom pin for each parking section whose title names
 * a known lot, and passes the tapped pin's section to the host activity. onCreateView inflates the
 * MapView, reads the parking section list and asks for the map asynchronously. onMapReady then
 * places the camera, rebuilds the lot table in markersMap, adds the markers and installs the click
 * listener. markersMap holds each lot's coordinates and pin drawable under a short key, and
 * allMarkersMap links each added Marker to its section's position in parkingData. Each lifecycle
 * call the fragment overrides is forwarded to the MapView, which needs them to draw.
 */
package com.zalverix.mavs.ticketing.activities.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zalverix.mavs.MapsActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.ticketing.activities.ArenaMapActivity;
import com.zalverix.mavs.ticketing.activities.ParkingPurchaseActivity;
import com.zalverix.mavs.ticketing.events.IParkingMapClick;
import com.zalverix.mavs.ticketing.models.TXSectionData;
import com.zalverix.mavs.ticketing.pojo.ParkingMarkers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MapsFragment extends Fragment implements OnMapReadyCallback
{


    public View view;
    private final String TAG = MapsActivity.class.getSimpleName();
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    private static final String LOCATION_ENABLE_MSG = "Please enable location services in settings";
    MapView mMapView;
    GoogleMap map;

    IParkingMapClick iParkingMapClick;
    ArrayList<TXSectionData> parkingData;

    Bitmap icon;

    private final Boolean removeDelay = false;
    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;

    /**
     * Filled by addParkingMarkers: each Marker maps to its section's index in parkingData as text,
     * such as "0" for the first section.
     */
    Map<Marker,String> allMarkersMap = new HashMap<Marker,String>();
    /**
     * Keyed by the lot names that addParkingMarkers looks for inside section titles; setMarkerData
     * fills it with five entries.
     */
    HashMap<String,ParkingMarkers> markersMap = new HashMap<String, ParkingMarkers>();

    String markerID;
    String longitude,latitude,title,snip;
    String[] markerInfoArray= {"","Handicap Accessible","","","","Cash or Pass","Cash or Credit","","","",
            "","","","","","","","",};
    String[] markerTitlesArray= {"A LOT YELLOW","F LOT BLUE","E LOT BLUE","LEXUS GARAGE","SILVER GARAGE","D LOT PURPLE"
    };

    /**
     * Each entry is "lat, lng" text that addParkingMarkers splits at the comma.
     */
    String[] markerCoordinatesArray = {"32.789263, -96.81032", "32.79123, -96.8109","32.79076, -96.81164",
        "32.79162, -96.81","32.78906, -96.81138","32.78847, -96.81069"};


    LatLng dallas = new LatLng(  32.7904901, -96.8102887);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.activity_maps_fragment, null);
        mMapView = (MapView) view.findViewById(R.id.mapView);
        // MapView must get the host's lifecycle calls, starting with onCreate here, before it can
        // render. The lifecycle overrides below forward the rest.
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(this);
        // Read here, before the map is ready, so addParkingMarkers has the list when onMapReady
        // runs it.
        parkingData = ArenaMapActivity.getParkingInfo().getParkingSectionsDataList();
        // Called again from onMapReady; putting the same five keys again replaces their values, so
        // the map still holds five entries.
        setMarkerData();

        try {
            // Prepares the Maps factories such as BitmapDescriptorFactory; a failure is only
            // printed and the view is still returned.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }


        return view;
    }

    //====calling method for listener===//

    public void markerClickEvent()
    {
        // map is set only in onMapReady, so this must run after it, as onMapReady does.
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Finds the section by title rather than by Marker identity: every stored marker
                // whose title equals the tapped one, ignoring case, sets markerID. With duplicate
                // titles the last one in HashMap order wins.
                Iterator it = allMarkersMap.entrySet().iterator();
                while (it.hasNext())
                {
                    Map.Entry<Marker,String> tuple= (Map.Entry<Marker,String>) it.next();
                    Marker markers=tuple.getKey();
                    String value= tuple.getValue();
                    String markerTitle =markers.getTitle();

                    if(marker.getTitle().equalsIgnoreCase(markerTitle))
                    {
                        markerID=value;
                    }
                }
                String data= allMarkersMap .get(marker);
                (( ParkingPurchaseActivity)getActivity()).sendGarageDetails(markerID);
                Log.e("data",data);
                // Returning false keeps the map's default handling, which centers on the marker
                // and opens its info window with the title and the "Garage" snippet.
                return false;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        mMapView.onStart();
    }

    @Override
    public void onResume() {
        // The MapView resumes before the fragment and pauses before it, so the two calls mirror
        // each other.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mMapView.onStop();
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Gives the MapView the same bundle to store its state in; mMapView.onCreate reads it
        // back.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }



    @Override
    public void onMapReady(GoogleMap map)
    {
        this.map = map;
        // Jumps without animation to the center at zoom 17, then animates to a 60 degree tilt. The
        // Builder copies the camera that was just set, so only the tilt changes.
        CameraUpdate center = CameraUpdateFactory.newLatLngZoom(dallas,17);
        map.moveCamera(center);
        CameraUpdate updateZoomTilt = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder(this.map.getCameraPosition()).tilt(60).build());
        this.map.animateCamera(updateZoomTilt);
        setMarkerData();
        // Markers are added before the listener, which looks them up in allMarkersMap.
        addParkingMarkers();
        markerClickEvent();
    }

    public void setMarkerData()
    {
        ParkingMarkers s1 = new ParkingMarkers();
        s1.setMarkerLongLat(markerCoordinatesArray[0]);
        s1.setMarkerLogo(R.drawable.yellowpin);
        markersMap.put("Yellow", s1);

        ParkingMarkers s2 = new ParkingMarkers();
        s2.setMarkerLongLat(markerCoordinatesArray[4]);
        s2.setMarkerLogo(R.drawable.silverpin);
        markersMap.put("Silver", s2);

        ParkingMarkers s3 = new ParkingMarkers();
        s3.setMarkerLongLat(markerCoordinatesArray[1]);
        s3.setMarkerLogo(R.drawable.bluepin);
        markersMap.put("BlueF", s3);

        ParkingMarkers s4 = new ParkingMarkers();
        s4.setMarkerLongLat(markerCoordinatesArray[3]);
        s4.setMarkerLogo(R.drawable.lexus);
        markersMap.put("Lexus", s4);

        ParkingMarkers s5 = new ParkingMarkers();
        s5.setMarkerLongLat(markerCoordinatesArray[5]);
        s5.setMarkerLogo(R.drawable.purplepin);
        markersMap.put("Purple", s5);
    }

    public void addParkingMarkers()
    {
        try {
            // A null or empty list adds no markers.
            if (parkingData != null && parkingData.size() > 0) {
                for (int i=0; i<parkingData.size(); i++)
                {
                    String parkingName = parkingData.get(i).title;

                    // For each section the first lot key found in its title picks the pin, and the
                    // break keeps it to one marker per section. contains is case-sensitive, and
                    // HashMap order decides if a title holds more than one key. A title containing
                    // "Silver" gets silverpin at "32.78906, -96.81138", which splits into
                    // "32.78906" and " -96.81138"; parseDouble ignores the space.
                    Iterator it = markersMap.entrySet().iterator();
                    while (it.hasNext())
                    {
                        Map.Entry<String,ParkingMarkers> tuple = (Map.Entry<String,ParkingMarkers>)it.next();
                        String key = tuple.getKey();
                        ParkingMarkers markers = tuple.getValue();
                        int mapIcon=markers.getMarkerLogo();
                        String position = String.valueOf(markers.getMarkerLongLat());
                        String[] separated =position.split(",");
                        longitude=separated[0];
                        latitude=separated[1];
                        title = String.valueOf(key);
                        snip=String.valueOf(i);

                        if(!parkingName.contains(title))
                            continue;

                        // The first comma part goes to LatLng's latitude argument and the second
                        // to its longitude.
                        LatLng coordinate = new LatLng(Double.parseDouble(longitude),Double.parseDouble(latitude));
                        // Decodes and scales the drawable again for every marker.
                        icon = resizeMapIcons(mapIcon,50,73);
                        Marker m = map.addMarker(
                                        new MarkerOptions().
                                                position(coordinate).
                                                title(title).
                                                icon(BitmapDescriptorFactory.fromBitmap(icon))
                                                .snippet(title+" Garage")
                                );
                        // Stores the section index that markerClickEvent later sends to the
                        // activity.
                        allMarkersMap.put(m, String.valueOf(i));
                        break;
                    }
                }
            }
        }catch(Exception e)
        {
            // Any exception, such as a NumberFormatException from bad coordinate text, ends the
            // whole loop; markers already added stay on the map.
            e.printStackTrace();
        }
    }

    public Bitmap resizeMapIcons(int resourceId,int width, int height)
    {
        // Decodes the drawable at full size, then scales it to exactly width by height, 50 by 73
        // here, without filtering, so the aspect ratio is not kept.
        Bitmap imageBitmap = BitmapFactory.decodeResource(getResources(), resourceId);
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(imageBitmap,width, height, false);
        return resizedBitmap;
    }


}
