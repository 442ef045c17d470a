/*
 * Runs the cart overlay panel, which hosts a CartCustomListFragment for the item rows and a
 * CartPriceFragment for totals, both looked up as child fragments in its layout. It is the list's
 * trash listener: a tapped ticket is removed from TXCartModel, a tapped parking entry from
 * TXParkingCartModel, then an analytics event is sent, an optional outer trash listener is told
 * and update runs. update redraws both children, hides the panel when no tickets or parking
 * remain, and stores the combined count in the static totalData. Subclasses supply a different
 * layout through setLayout.
 */
package com.zalverix.mavs.ticketing.activities.fragments;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.ticketing.adapters.CartListAdapter;
import com.zalverix.mavs.ticketing.events.ITrashClickEvent;
import com.zalverix.mavs.ticketing.models.TXCartModel;
import com.zalverix.mavs.ticketing.models.TXParkingCartModel;
import com.zalverix.mavs.ticketing.models.dataobjects.TXCartData;

import java.util.ArrayList;

public class CartFragment extends PanelOverlayFragment implements AdapterView.OnItemClickListener, ITrashClickEvent {
    CartListAdapter adapter;
    /**
     * Static, so it is shared by all instances and holds the count from whichever update ran last.
     */
    public static int totalData;
    TXCartModel cartDataContainer = TXCartModel.getInstance();
    TXParkingCartModel parkingCartModel = TXParkingCartModel.getInstance();
    ArrayList<TXCartData> data;
    /**
     * When false, both trash handlers return before the cart is touched.
     */
    public  boolean isDeleteEnabled = true;

    CartPriceFragment cartPriceFragment;
    CartCustomListFragment cartCustomListFragment;
    ITrashClickEvent trashListener;

    /**
     * Valid only after onCreateView has found the list fragment.
     */
    public int getListHeight() {
        return  cartCustomListFragment.getListHeight();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(setLayout(), container, false);
        view.setVisibility(View.INVISIBLE);

        screenPercent = 0.5f;

       // The layout must contain a CartCustomListFragment with this id; otherwise findFragmentById
       // returns null and addListener throws.
       cartCustomListFragment = (CartCustomListFragment)this.getChildFragmentManager().findFragmentById(R.id.cartListFragment);
       cartCustomListFragment.addListener(this);

        ImageView btn = (ImageView)view.findViewById(R.id.closeBtn);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(false);
            }
        });

        cartPriceFragment = (CartPriceFragment)getChildFragmentManager().findFragmentById(R.id.cartPrice);

        return view;
    }


    /**
     * Hook called from onCreateView; subclasses return their own layout.
     */
    protected  int setLayout() {
        return R.layout.fragment_cart;
    }

    public void hidePriceFragment() { cartPriceFragment.view.setVisibility(View.GONE); }

    @Override
    public void update() {
        data = cartDataContainer.getCartList();
        cartCustomListFragment.update();

        cartPriceFragment.update();

        // Example: 0 tickets and 0 parking entries give 0, which hides the panel.
        if(cartDataContainer.getItemCount()+parkingCartModel.getCartList().size() < 1) {
            show(false);
        }

        // Example: 2 tickets and 1 parking entry give 3.
        totalData = data.size()+parkingCartModel.getCartList().size();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }



    @Override
    public void onTrashBtnClicked(TXCartData obj) {
        if(!isDeleteEnabled)
            return;

        cartDataContainer.removeCartData(obj);
        reportAnalytics(obj);
        if(trashListener != null)
            trashListener.onTrashBtnClicked(obj);


        // Redraws the list and totals so the removed row and its price disappear.
        update();

    }

    @Override
    public void onParkingTrashBtnClicked(TXCartData obj) {

        if(!isDeleteEnabled)
            return;

        TXParkingCartModel.getInstance().removeCartData(obj);
        reportAnalytics(obj);
        // The outer listener also receives parking removals through onTrashBtnClicked.
        if(trashListener != null)
            trashListener.onTrashBtnClicked(obj);

        update();

    }

    public void setTrashListener(ITrashClickEvent listener) {
        trashListener = listener;
    }

    public void reportAnalytics(TXCartData data){

        // Example: event 42, section 101, row B, seat 7 give ":{42}:{101}:{B}:{7}".
        String eventLabel =":{"+cartDataContainer.getEventId() +"}:{" + data.sectionId+"}:{" + data.rowId +"}:{"+data.seatId+"}";

        // The category depends on the host activity's simple class name, compared
        // case-insensitively; under any other activity nothing is sent, and renaming one of these
        // classes stops its events.
        if(  getActivity().getClass().getSimpleName().equalsIgnoreCase("ArenaMapActivity")){
            addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_SEAT_REMOVED_FROMCART)+ eventLabel,getResources().getString(R.string.ANALYTICS_VIEWTIX_SECTIONS));
            TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_SEAT_REMOVED_FROMCART)+ eventLabel,getResources().getString(R.string.ANALYTICS_VIEWTIX_SECTIONS));
        }else if(getActivity().getClass().getSimpleName().equalsIgnoreCase("SectionsActivity")) {
            addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_SEAT_REMOVED_FROMCART)+ eventLabel,getResources().getString(R.string.ANALYTICS_VIEW_TIX_SEATS));
            TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_SEAT_REMOVED_FROMCART)+ eventLabel,getResources().getString(R.string.ANALYTICS_VIEW_TIX_SEATS));
        }else if(getActivity().getClass().getSimpleName().equalsIgnoreCase("PanoFullScreenSectionActivity")){
            addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_SEAT_REMOVED_FROMCART)+ eventLabel,getResources().getString(R.string.ANALYTICS_VIEW_TIX_PANO));
            TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_SEAT_REMOVED_FROMCART)+ eventLabel,getResources().getString(R.string.ANALYTICS_VIEW_TIX_PANO));
        }


    }

    /**
     * Sends a "TAP" event with value 1 and the given label and category; the application context
     * must be an AnalyticsSampleApp or the cast throws ClassCastException.
     */
    public void addGoogleAnalytics(String name, String cat){
        // Get tracker.
        Tracker t = ((AnalyticsSampleApp) FacebookSdk.getApplicationContext()).getTracker(
                AnalyticsSampleApp.TrackerName.APP_TRACKER);
        t.send(new HitBuilders.EventBuilder()
                .setCategory(cat)
                .setAction("TAP")
                .setLabel(name)
                .setValue(1L)
                .build());
    }

}
