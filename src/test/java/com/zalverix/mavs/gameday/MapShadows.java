/*
 * Robolectric shadows for the Google Maps classes, so map screens run on a test device with no
 * Google Play services. The SupportMapFragment shadow makes a shadowed GoogleMap and keeps it in a
 * static field. It hands the map to the screen through a callback posted on the main looper. The
 * GoogleMap shadow keeps every added marker and the marker-click listener, so a test can list
 * marker titles and tap one by title. Camera, polygon, polyline, UI-settings and bitmap calls do
 * nothing or return blank shadow instances. The static map is shared by all tests in a run and
 * replaced on each getMapAsync.
 */
package com.zalverix.mavs.gameday;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * The test device has no Google Play services, whose map module draws the map for play-services-maps: there the real
 * SupportMapFragment shows "won't run without Google Play services" and never hands out a GoogleMap. These shadows
 * stand in for that module with a map that keeps what the screen puts on it (markers, their taps) and draws nothing.
 * Use with instrumentedPackages = "com.google.android.gms.maps".
 */
public final class MapShadows {

    /**
     * Null until the first getMapAsync, and overwritten by each later one, so it always refers to
     * the most recent map.
     */
    private static ShadowGoogleMap last;

    private MapShadows() {
    }

    /** The map the last screen was handed. */
    public static ShadowGoogleMap lastMap() {
        return last;
    }

    @Implements(SupportMapFragment.class)
    public static class ShadowSupportMapFragment {
        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            GoogleMap map = Shadow.newInstanceOf(GoogleMap.class);
            last = Shadow.extract(map);
            last.map = map;
            // The callback is posted rather than called, so onMapReady runs only when the test
            // idles the main looper, after getMapAsync has returned.
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
        }
    }

    @Implements(GoogleMap.class)
    public static class ShadowGoogleMap {
        /**
         * The real GoogleMap this shadow belongs to, set by the fragment shadow.
         */
        GoogleMap map;
        /**
         * Markers are kept in the order they were added. Their index gives their ids.
         */
        public final List<Marker> markers = new ArrayList<>();
        private GoogleMap.OnMarkerClickListener markerClick;
        private boolean myLocation;
        /**
         * The camera starts at 0,0 with zoom, tilt and bearing at 0. Because moveCamera and
         * animateCamera do nothing, it never changes.
         */
        private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
        /**
         * One UiSettings per map, returned by every getUiSettings call.
         */
        private final UiSettings ui = Shadow.newInstanceOf(UiSettings.class);

        /** A tap on the marker with this title, as the map reports it. */
        public boolean tap(String title) {
            // The first marker whose title matches is tapped, and the listener's return value is
            // passed back. A null title, or a tap before any listener is set, throws
            // NullPointerException.
            for (Marker marker : markers) {
                if (title.equals(marker.getTitle())) return markerClick.onMarkerClick(marker);
            }
            throw new AssertionError("no marker " + title);
        }

        public List<String> titles() {
            List<String> titles = new ArrayList<>();
            for (Marker marker : markers) titles.add(marker.getTitle());
            return titles;
        }

        @Implementation
        protected Marker addMarker(MarkerOptions options) {
            // The id is taken from the count before the marker is added, so the first marker is m0
            // and the second m1.
            Marker marker = Shadow.newInstanceOf(Marker.class);
            ((ShadowMarker) Shadow.extract(marker)).options = options;
            ((ShadowMarker) Shadow.extract(marker)).id = "m" + markers.size();
            markers.add(marker);
            return marker;
        }

        @Implementation
        protected Polygon addPolygon(PolygonOptions options) {
            // Polygons and polylines are not kept. Each call returns a new blank instance.
            return Shadow.newInstanceOf(Polygon.class);
        }

        @Implementation
        protected Polyline addPolyline(PolylineOptions options) {
            return Shadow.newInstanceOf(Polyline.class);
        }

        @Implementation
        protected void moveCamera(CameraUpdate update) {
        }

        @Implementation
        protected void animateCamera(CameraUpdate update) {
        }

        @Implementation
        protected CameraPosition getCameraPosition() {
            return camera;
        }

        @Implementation
        protected void setTrafficEnabled(boolean enabled) {
        }

        @Implementation
        protected void setMapType(int type) {
        }

        @Implementation
        protected void setMyLocationEnabled(boolean enabled) {
            // Kept so that isMyLocationEnabled reports back what the screen set.
            myLocation = enabled;
        }

        @Implementation
        protected boolean isMyLocationEnabled() {
            return myLocation;
        }

        @Implementation
        protected UiSettings getUiSettings() {
            return ui;
        }

        @Implementation
        protected void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) {
            markerClick = listener;
        }
    }

    @Implements(Marker.class)
    public static class ShadowMarker {
        /**
         * Set only by addMarker. The getters read everything from these options, so a Marker made
         * any other way throws on getTitle.
         */
        MarkerOptions options;
        String id;

        @Implementation
        protected String getTitle() {
            return options.getTitle();
        }

        @Implementation
        protected String getSnippet() {
            return options.getSnippet();
        }

        @Implementation
        protected LatLng getPosition() {
            return options.getPosition();
        }

        @Implementation
        protected String getId() {
            return id;
        }
    }

    @Implements(UiSettings.class)
    public static class ShadowUiSettings {
        @Implementation
        protected void setZoomControlsEnabled(boolean enabled) {
        }
    }

    @Implements(Polyline.class)
    public static class ShadowPolyline {
        @Implementation
        protected void remove() {
        }
    }

    @Implements(CameraUpdateFactory.class)
    public static class ShadowCameraUpdateFactory {
        @Implementation
        protected static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
            // The update returned is blank and carries neither the position nor the zoom. The
            // map's camera calls ignore it anyway.
            return Shadow.newInstanceOf(CameraUpdate.class);
        }

        @Implementation
        protected static CameraUpdate newCameraPosition(CameraPosition position) {
            return Shadow.newInstanceOf(CameraUpdate.class);
        }
    }

    @Implements(BitmapDescriptorFactory.class)
    public static class ShadowBitmapDescriptorFactory {
        @Implementation
        protected static BitmapDescriptor fromBitmap(Bitmap image) {
            // The bitmap is ignored, and a blank descriptor stands in for it on the marker
            // options.
            return Shadow.newInstanceOf(BitmapDescriptor.class);
        }
    }
}
