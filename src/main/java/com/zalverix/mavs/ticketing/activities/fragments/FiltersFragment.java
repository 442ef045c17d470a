/*
 * Drives a filter panel of three price toggles, eight consecutive-seat toggles and a reset toggle,
 * all kept in step with the shared TXFilterModel. Each tap first writes the new choice into the
 * model and then calls update(). update() clears every toggle and re-checks them from the model,
 * so the model alone decides what is shown. update() indexes the button lists that
 * setupButtonsListener() fills during onCreateView, so it can only run after the view is created.
 * Price and reset taps are also reported to Google Analytics and TixAnalytics, keyed by the host
 * activity's class name.
 */
package com.zalverix.mavs.ticketing.activities.fragments;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.ticketing.events.IVisibilityEvent;
import com.zalverix.mavs.ticketing.models.TXFilterModel;

import java.util.ArrayList;

public class FiltersFragment extends PanelOverlayFragment {



    String screenName;
    TextView priceRangeTxt;
    TextView availableSeats;
    ToggleButton seatBtn7;
    ToggleButton seatBtn8;


    /**
     * Index i holds the toggle with id seatBtn(i+1) or priceBtn(i+1). The model stores the seat
     * count and the price choices as positions in these lists, so their order matters.
     */
    ArrayList<ToggleButton> seatBtnsList = new ArrayList<>();
    ArrayList<ToggleButton> priceBtnsList = new ArrayList<>();


    /**
     * Shared instance, so filter choices outlive this fragment's views and are read back in
     * update().
     */
    TXFilterModel filterModel = TXFilterModel.getInstance();

    IVisibilityEvent listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View v = inflater.inflate(R.layout.fragment_filters, container, false);
        // view is inherited from PanelOverlayFragment, and the setup methods below search it. It
        // must therefore be assigned before they run.
        view = v;
        // The panel starts invisible; the close button passes false to the inherited show().
        v.setVisibility(View.INVISIBLE);
        init(v);

        priceRangeTxt = (TextView)view.findViewById(R.id.priceRangeTxt);
        availableSeats = (TextView)view.findViewById(R.id.availableSeats);



        ImageView closeBtn = (ImageView)view.findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              show(false);
          }
      });

        setupButtonsListener();
        setupResetButton();

        // Only six seat options appear. Buttons 7 and 8 are hidden but stay in seatBtnsList, so
        // the list still has eight entries and counts of 7 or 8 still index into it.
        setButtonVisibilityToGone();



      return v;
    }

    private void init(View view){
        seatBtn7= (ToggleButton)view.findViewById(R.id.seatBtn7);
        seatBtn8= (ToggleButton)view.findViewById(R.id.seatBtn8);

    }


    private void setButtonVisibilityToGone(){

        seatBtn7.setVisibility(View.GONE);
        seatBtn8.setVisibility(View.GONE);



    }

    @SuppressWarnings("ConstantConditions")
    void setupResetButton(){

        // The reset control is a ToggleButton used as a plain button. Each tap unchecks it again
        // so it never stays pressed, then the model is reset and update() redraws every toggle
        // from the reset values.
        final ToggleButton resetBtn = (ToggleButton)view.findViewById(R.id.resetBtn);
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Each host screen reports its own reset event; a host with any other class name
                // reports nothing.
                if(getActivity().getClass().getSimpleName().equalsIgnoreCase("ArenaMapActivity")){
                    addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_SECTIONS_RESETFILTER), getResources().getString(R.string.ANALYTICS_VIEWTIX_SECTIONS));
                    TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_SECTIONS_RESETFILTER), getResources().getString(R.string.ANALYTICS_VIEWTIX_SECTIONS));
                }


                else if(getActivity().getClass().getSimpleName().equalsIgnoreCase("SectionsActivity")){
                    addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_SEATS_RESET_FILTER), getResources().getString(R.string.ANALYTICS_VIEW_TIX_SEATS));
                    TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_SEATS_RESET_FILTER), getResources().getString(R.string.ANALYTICS_VIEW_TIX_SEATS));
                }


                else if(getActivity().getClass().getSimpleName().equalsIgnoreCase("PanoFullScreenActivity")){
                    addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_PANO_FILTER), getResources().getString(R.string.ANALYTICS_VIEW_TIX_PANO));
                    TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_PANO_FILTER), getResources().getString(R.string.ANALYTICS_VIEW_TIX_PANO));
                }

                resetBtn.setChecked(false);

                filterModel.resetFilters();
                update();
            }
        });

    }

    /**
     * Finds the toggles by resource names built at run time (priceBtn1 to priceBtn3, seatBtn1 to
     * seatBtn8). The layout must declare every one of those ids, because a missing one makes
     * findViewById return null and the setOnClickListener call throw NullPointerException. A
     * second call would append another set of entries to both lists.
     */
    void setupButtonsListener(){




        for(int i=0;i<3;i++){
            int id = getResources().getIdentifier("priceBtn" + String.valueOf(i + 1), "id", getActivity().getPackageName());
            final ToggleButton button = (ToggleButton)view.findViewById(id);

            priceBtnsList.add(button);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // recordAnalytics matches on the visible label, so only toggles whose text is
                    // "$", "$$" or "$$$" produce events.
                    String buttonText = button.getText().toString();

                    recordAnalytics(buttonText);

                    Log.d("ButtonClicked", button.getText().toString());

                    // Update Model
                    ArrayList<Integer> priceRangeList = new ArrayList<>();
                    // Every tap rebuilds the selection from all three toggles' checked states
                    // rather than flipping one entry, so the model always matches the screen. With
                    // the first and third toggles checked, the model receives [0, 2]. When none
                    // are checked, it receives an empty list.
                    for(int i=0;i<priceBtnsList.size();i++){
                        if(priceBtnsList.get(i).isChecked())
                            priceRangeList.add(i);
                    }
                    filterModel.setPriceRange(priceRangeList);
                    update();
                }
            });

        }

        for(int i=0;i<8;i++){
            int id = getResources().getIdentifier("seatBtn"+String.valueOf(i+1), "id", getActivity().getPackageName());
            final ToggleButton seatBtn = (ToggleButton)view.findViewById(id);
            seatBtnsList.add(seatBtn);

            seatBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Seat toggles act as a single choice: all are unchecked, then only the tapped
                    // one is checked.
                    for(int i=0;i<seatBtnsList.size();i++)
                        seatBtnsList.get(i).setChecked(false);

                    // The count is parsed from the button's label, so each label must be a plain
                    // integer, or NumberFormatException is thrown. update() later re-checks the
                    // toggle at position count−1, so a toggle labelled "4" must be seatBtn4 for
                    // the tap and the redraw to agree.
                    filterModel.setConsecutiveSeatsCount(Integer.parseInt(seatBtn.getText().toString()));

                    ToggleButton butt = (ToggleButton) v;
                    butt.setChecked(true);

                    update();
                }
            });
        }
    }

    /**
     * Redraws the whole panel from the model. It sets the price range text and the active-section
     * count, then clears every toggle and re-checks the stored choices.
     */
    @Override
    public void update(){

        priceRangeTxt.setText(filterModel.getPriceRangeText());
        availableSeats.setText("Seats available in - " + Integer.toString(filterModel.getActiveSectionsCount())+" sections");

        for(int i=0;i<seatBtnsList.size();i++)
            seatBtnsList.get(i).setChecked(false);
        // The consecutive-seat count must be between 1 and 8, the size of seatBtnsList. A count of
        // 3 checks index 2 (seatBtn3), while 0 or anything above 8 throws
        // IndexOutOfBoundsException.
        seatBtnsList.get(filterModel.getConsecutiveSeatsCount()-1).setChecked(true);

        for(int i=0;i<priceBtnsList.size();i++) {
            priceBtnsList.get(i).setChecked(false);
        }

        ArrayList<Integer> priceRangeList = filterModel.getPriceRange();
        for(int i=0;i<priceRangeList.size();i++){
            // Each stored price entry is a position in priceBtnsList, so it must be 0, 1 or 2. For
            // example, [1] checks only priceBtn2.
            priceBtnsList.get(priceRangeList.get(i)).setChecked(true);
        }

    }


    /**
     * Sends one Google Analytics event with action "TAP", value 1, and the given category and
     * label. The application context must be an AnalyticsSampleApp, or the cast throws
     * ClassCastException.
     */
    public void addGoogleAnalytics(String label,String category){
        Tracker t = ((AnalyticsSampleApp)FacebookSdk.getApplicationContext()).getTracker(
                AnalyticsSampleApp.TrackerName.APP_TRACKER);

// Build and send an Event.
        t.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction("TAP")
                .setLabel(label)
                .setValue(1)
                .build());

    }

    void onButtonClicked(ToggleButton button){
        button.setSelected(!button.isChecked());
    }

    /**
     * Maps a price label and host screen to one pair of event label and category, and sends it to
     * both Google Analytics and TixAnalytics. Labels are compared ignoring case and must match
     * exactly, so "$$" never also counts as "$". The four blocks are separate if-chains, but a
     * host has one class name, so at most one event is sent. PanoFullScreenSectionActivity and
     * PanoFullScreenActivity report the same pano events, and any other host reports nothing.
     */
    public void recordAnalytics(String categoryLabel){

        if(categoryLabel.equalsIgnoreCase("$")&&getActivity().getClass().getSimpleName().equalsIgnoreCase("ArenaMapActivity")) {
            addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_SECTIONS_LOWPRICE), getResources().getString(R.string.ANALYTICS_VIEWTIX_SECTIONS));
            TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_SECTIONS_LOWPRICE), getResources().getString(R.string.ANALYTICS_VIEWTIX_SECTIONS));
        }
        else if(categoryLabel.equalsIgnoreCase("$$")&&getActivity().getClass().getSimpleName().equalsIgnoreCase("ArenaMapActivity")) {
            addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_SECTIONS_MIDPRICE), getResources().getString(R.string.ANALYTICS_VIEWTIX_SECTIONS));
            TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_SECTIONS_MIDPRICE), getResources().getString(R.string.ANALYTICS_VIEWTIX_SECTIONS));
        }
        else if(categoryLabel.equalsIgnoreCase("$$$")&&getActivity().getClass().getSimpleName().equalsIgnoreCase("ArenaMapActivity")) {
            addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_SECTIONS_HIGHPRICE), getResources().getString(R.string.ANALYTICS_VIEWTIX_SECTIONS));
            TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_SECTIONS_HIGHPRICE), getResources().getString(R.string.ANALYTICS_VIEWTIX_SECTIONS));
        }


        if(categoryLabel.equalsIgnoreCase("$")&&getActivity().getClass().getSimpleName().equalsIgnoreCase("SectionsActivity")) {
            addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_SEATS_LOWPRICE), getResources().getString(R.string.ANALYTICS_VIEW_TIX_SEATS));
            TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_SEATS_LOWPRICE), getResources().getString(R.string.ANALYTICS_VIEW_TIX_SEATS));
        }
        else if(categoryLabel.equalsIgnoreCase("$$")&&getActivity().getClass().getSimpleName().equalsIgnoreCase("SectionsActivity")) {
            addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_SEATS_MIDPRICE), getResources().getString(R.string.ANALYTICS_VIEW_TIX_SEATS));
            TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_SEATS_MIDPRICE), getResources().getString(R.string.ANALYTICS_VIEW_TIX_SEATS));
        }
        else if(categoryLabel.equalsIgnoreCase("$$$")&&getActivity().getClass().getSimpleName().equalsIgnoreCase("SectionsActivity")) {
            addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_SEATS_HIGHPRICE), getResources().getString(R.string.ANALYTICS_VIEW_TIX_SEATS));
            TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_SEATS_HIGHPRICE), getResources().getString(R.string.ANALYTICS_VIEW_TIX_SEATS));
        }


        if(categoryLabel.equalsIgnoreCase("$")&&getActivity().getClass().getSimpleName().equalsIgnoreCase("PanoFullScreenSectionActivity")) {
            addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_PANO_LOWPRICE), getResources().getString(R.string.ANALYTICS_VIEW_TIX_PANO));
            TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_PANO_LOWPRICE), getResources().getString(R.string.ANALYTICS_VIEW_TIX_PANO));
        }
        else if(categoryLabel.equalsIgnoreCase("$$")&&getActivity().getClass().getSimpleName().equalsIgnoreCase("PanoFullScreenSectionActivity")) {
            addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_PANO_MIDPRICE), getResources().getString(R.string.ANALYTICS_VIEW_TIX_PANO));
            TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_PANO_MIDPRICE), getResources().getString(R.string.ANALYTICS_VIEW_TIX_PANO));
        }
        else if(categoryLabel.equalsIgnoreCase("$$$")&&getActivity().getClass().getSimpleName().equalsIgnoreCase("PanoFullScreenSectionActivity")) {
            addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_PANO_HIGHPRICE), getResources().getString(R.string.ANALYTICS_VIEW_TIX_PANO));
            TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_PANO_HIGHPRICE), getResources().getString(R.string.ANALYTICS_VIEW_TIX_PANO));
        }


        if(categoryLabel.equalsIgnoreCase("$")&&getActivity().getClass().getSimpleName().equalsIgnoreCase("PanoFullScreenActivity")) {
            addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_PANO_LOWPRICE), getResources().getString(R.string.ANALYTICS_VIEW_TIX_PANO));
            TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_PANO_LOWPRICE), getResources().getString(R.string.ANALYTICS_VIEW_TIX_PANO));
        }
        else if(categoryLabel.equalsIgnoreCase("$$")&&getActivity().getClass().getSimpleName().equalsIgnoreCase("PanoFullScreenActivity")) {
            addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_PANO_MIDPRICE), getResources().getString(R.string.ANALYTICS_VIEW_TIX_PANO));
            TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_PANO_MIDPRICE), getResources().getString(R.string.ANALYTICS_VIEW_TIX_PANO));
        }
        else if(categoryLabel.equalsIgnoreCase("$$$")&&getActivity().getClass().getSimpleName().equalsIgnoreCase("PanoFullScreenActivity")) {
            addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_PANO_HIGHPRICE), getResources().getString(R.string.ANALYTICS_VIEW_TIX_PANO));
            TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_PANO_HIGHPRICE), getResources().getString(R.string.ANALYTICS_VIEW_TIX_PANO));
        }



    }

}
