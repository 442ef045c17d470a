/*
 * Lets the user pick a parking garage, view it in a Street View panorama, and count parking spots
 * against one section's price. onCreateFromParent loads the garage list from ArenaMapActivity's
 * parking info, binds it to the list adapter, selects the first garage and requests the panorama
 * asynchronously. onStreetViewPanoramaReady stores the panorama and opens it on that garage; later
 * choices through onClick or sendGarageDetails replace currentParkingGarage and call updatePano.
 * initViews reads the section map and uses its last-keyed section for prices and counts; without
 * one it shows a dialog that either closes the screen or continues to login or payment.
 * launchPaymentActivity copies the SSO profile into a Users extra, OrderData.USER_ID and shared
 * preferences before starting checkout.
 */
package com.zalverix.mavs.ticketing.activities;

import acm.zalverix.com.tixanalytics.TixAnalytics;
import com.zalverix.mavs.accountflow.models.SignupMainModel;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.TicketMasterSDK.TMActivity;
import com.zalverix.mavs.TixBaseActivity;
import com.zalverix.mavs.Util.Utils;
import com.zalverix.mavs.sso.pojo.SSOProfile;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;
import com.zalverix.mavs.ticketing.activities.checkout.CheckoutAndPayActivity;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.OrderData;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.Users;
import com.zalverix.mavs.ticketing.activities.fragments.CartPriceFragment;
import com.zalverix.mavs.ticketing.adapters.ParkingGarageAdapter;
import com.zalverix.mavs.ticketing.events.IParkingAdapterClickEvent;
import com.zalverix.mavs.ticketing.models.TXCartModel;
import com.zalverix.mavs.ticketing.models.TXSectionData;
import com.zalverix.mavs.ticketing.pojo.ScheduleObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Receives the panorama from the Street View fragment, and receives garage row clicks and parking
 * changes from ParkingGarageAdapter through onClick(int) and onParkingUpdate.
 */
public class ParkingPurchaseActivity extends TixBaseActivity implements OnStreetViewPanoramaReadyCallback,  IParkingAdapterClickEvent {

    ImageView ivFullScreen;

    ListView garageListView;
    /**
     * Same list the adapter shows, so an index from onClick or sendGarageDetails points at the
     * matching row here; it is null or empty when no garages are offered.
     */
    ArrayList<TXSectionData> data;
    /**
     * Stays null until onStreetViewPanoramaReady runs, which is why updatePano returns early
     * without it.
     */
    StreetViewPanorama panorama;
    /**
     * Set to the first garage in onCreateFromParent when the list is non-empty, otherwise left
     * null, and onStreetViewPanoramaReady then skips positioning.
     */
    TXSectionData currentParkingGarage;
    ParkingGarageAdapter adapter;
    SupportStreetViewPanoramaFragment streetViewPanoramaFragment;
    CartPriceFragment cartPriceFragment;

    LinearLayout ll_parking;
    Button btnSkip, btnConfirmParking, btnAddParking, btnRemoveParking;
    TextView tvTotalParking, tvPrice, tvUnitPrice, tvSpotsLeft;
    /**
     * Chooses the OK action of the no-parking dialog in initViews: true goes on to payment or
     * login, false closes the screen.
     */
    boolean isCheckOut = false;
    public static final String IsCheckOut = "IsCheckOut";
    //This will hold the total parking which user can add to their cart.
    int totalParkingSeatCount = 0;

    @Override
    protected int getLayoutRes() {
        return R.layout.constraint_parking_purchase;
    }
    /**
     * TreeMap keeps section names sorted, so the loop in initViews ends on the greatest key, and
     * that section's min price and seat count drive the counter.
     */
    TreeMap<String, TXSectionData> parkingSectionsData;
    TXSectionData silverParkingSection;

    @Override
    protected void onCreateFromParent(final Bundle savedInstanceState) {

          ivFullScreen = findViewById(R.id.fullScreenBtn);

        data = ArenaMapActivity.getParkingInfo().getParkingSectionsDataList();

        garageListView = findViewById(R.id.lvParking);
        adapter = new ParkingGarageAdapter(this,data);
        adapter.setListener(this);

        // With two or more garages the list height is fixed at 110dp converted to pixels, e.g. 220
        // px at density 2.0; with one or none the layout's own height stays.
        if (data != null && data.size() > 1) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) garageListView.getLayoutParams();
            params.height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,110,getResources().getDisplayMetrics()));
            garageListView.setLayoutParams(params);
        }
        // Choosing the first garage here gives the panorama a position to open on once it is
        // ready.
        if (data != null && !data.isEmpty()) {
            garageListView.setAdapter(adapter);
            garageListView.setItemsCanFocus(true);
            currentParkingGarage = data.get(0);
        } else {
            String message = "There are no more Parking spaces available for this game";
            // A non-empty message from Utils replaces the default text.
            if (!Utils.getDisplayAlertMessage().isEmpty())
                message = Utils.getDisplayAlertMessage();

            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Sorry");
            alertDialog.setMessage(message);
            // Not cancelable, so OK is the only way to dismiss it, and OK closes the activity.
            alertDialog.setCancelable(false);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
            // Showing a dialog on a finishing activity can crash, so it is skipped then.
            if(!isFinishing())
                alertDialog.show();

        }

        ivFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent fullScreenIntent = new Intent(ParkingPurchaseActivity.this,ParkingPanoFullScreenActivity.class);
                startActivity(fullScreenIntent);
            }
        });

        // Found through the framework fragment manager, while the panorama below uses the support
        // one; onParkingUpdate calls into this reference.
        cartPriceFragment = (CartPriceFragment) getFragmentManager().findFragmentById(R.id.cartPriceFragment);

        ImageView closeImageView = findViewById(R.id.closeBtn);;
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        streetViewPanoramaFragment =
                (SupportStreetViewPanoramaFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.streetviewpanorama);
        // The panorama is delivered later to onStreetViewPanoramaReady; until then updatePano does
        // nothing.
        streetViewPanoramaFragment.getStreetViewPanoramaAsync(this);

        // Sends one screen-view hit per creation, named by a string resource.
        Tracker analyticsTracker = ((AnalyticsSampleApp)getApplication()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        analyticsTracker.setScreenName(getResources().getString(R.string.ANALYTICS_VIEW_TIX_PARKING));
        analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());


    }


    /**
     * Moves the panorama to the selected garage, using its pitch as tilt and a fixed bearing of
     * -70 while keeping the current zoom. It does nothing until panorama has been set by
     * onStreetViewPanoramaReady, which then opens on currentParkingGarage.
     */
    void updatePano(){
        if (panorama == null) return;
        LatLng nLaLng = new LatLng(Double.valueOf(currentParkingGarage.latitude), Double.valueOf(currentParkingGarage.longitude));
        panorama.setPosition(nLaLng);
        Log.w("TILT ", Float.toString(currentParkingGarage.pitch));
        final StreetViewPanoramaCamera camera = new StreetViewPanoramaCamera.Builder()
                .zoom(panorama.getPanoramaCamera().zoom)
                .bearing(-70)
                .tilt(currentParkingGarage.pitch)
                .build();

        // The new camera is applied only once the new location loads; this listener replaces the
        // one set earlier and animates over 0 ms, so the garage's pitch snaps in rather than
        // gliding.
        panorama.setOnStreetViewPanoramaChangeListener(new StreetViewPanorama.OnStreetViewPanoramaChangeListener() {
            @Override
            public void onStreetViewPanoramaChange(StreetViewPanoramaLocation location) {
                if (location != null) {
                    panorama.animateTo(camera, 0);
                }
            }
        });
    }

    /**
     * Spots left is available seats minus the chosen count. Example: 40 available, 3 chosen, min
     * price 25 gives "37 Spots Left", "3" and "Total: $75". Needs silverParkingSection to be
     * non-null.
     */
    void updateCountText(){
        tvSpotsLeft.setText(Integer.toString(silverParkingSection.getAvailabeSeatsCount() - totalParkingSeatCount) + " Spots Left");
        tvTotalParking.setText(String.valueOf(totalParkingSeatCount));
        tvPrice.setText("Total: $" + Integer.toString(totalParkingSeatCount * silverParkingSection.getMinPrice()));
    }


    public void initViews() {

        ll_parking = findViewById(R.id.content_parking2);
        btnSkip = findViewById(R.id.btn_p_skip);
        btnConfirmParking = findViewById(R.id.btn_p_add);
        btnAddParking = findViewById(R.id.btn_add_parking);
        btnRemoveParking = findViewById(R.id.btn_remove_parking);
        tvTotalParking = findViewById(R.id.tv_p_total_parking);
        tvPrice = findViewById(R.id.tv_p_price);
        tvUnitPrice = findViewById(R.id.tv_p_unit_price);
        tvSpotsLeft = findViewById(R.id.tv_p_spots_left);

        parkingSectionsData = ArenaMapActivity.getParkingInfo().getParkingSectionsData();
        // Keeps the last parking section in key order
        for ( String name : parkingSectionsData.keySet() ) {
                silverParkingSection = parkingSectionsData.get(name);
            }

        if(silverParkingSection != null){
            // The unit price shown is the section's minimum price, the same figure updateCountText
            // multiplies by the count.
            tvUnitPrice.setText("$" + Integer.toString(silverParkingSection.getMinPrice()));
            updateCountText();
            tvPrice.setText("Total: $" + Integer.toString(silverParkingSection.getMinPrice()*totalParkingSeatCount));

        }else{

            // Hides the add, remove and confirm buttons so no count can change without a section.
            btnAddParking.setVisibility(View.INVISIBLE);
            btnRemoveParking.setVisibility(View.INVISIBLE);
            btnConfirmParking.setVisibility(View.INVISIBLE);

            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("PARKING UNAVAILABLE");
            alertDialog.setMessage("No parking lots are available for this event. Sorry for the inconvenience.");
            alertDialog.setCancelable(false);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // In checkout mode an active SSO session goes straight to payment;
                            // otherwise TMActivity is opened with the "ticketingFlow" extra and
                            // only the dialog is dismissed, leaving this activity open.
                            if(isCheckOut){
                                if(SSOPreference.getInstance().isSessionActive()){
                                    launchPaymentActivity();
                                }
                                else{
                                    Intent intentActivity = new Intent(ParkingPurchaseActivity.this, TMActivity.class);
                                    intentActivity.putExtra("ticketingFlow","ticketingFlow");
                                    startActivity(intentActivity);
                                    dialog.dismiss();
                                }

                            }
                            else {

                                finish();
                            }

                        }
                    });
            if(!isFinishing())// Calling this dialog.show() while activity is about to finish will cause crash.
                alertDialog.show();
        }

    }


    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {

        // Kept for updatePano, which returns early until this field is set.
        this.panorama = panorama;

        // Opens on the first garage when one was chosen; otherwise the panorama keeps its default
        // position.
        if(currentParkingGarage != null)
            panorama.setPosition(new LatLng(Double.valueOf(currentParkingGarage.latitude),
                    Double.valueOf(currentParkingGarage.longitude)));

        // The first view uses tilt 0 and a 600 ms animation, unlike updatePano, which uses the
        // garage's pitch and no animation.
        final StreetViewPanoramaCamera camera = new StreetViewPanoramaCamera.Builder()
                .zoom(this.panorama.getPanoramaCamera().zoom)
                .bearing(-70)
                .tilt(0)
                .build();

        panorama.setOnStreetViewPanoramaChangeListener(new StreetViewPanorama.OnStreetViewPanoramaChangeListener() {
            @Override
            public void onStreetViewPanoramaChange(StreetViewPanoramaLocation location) {
                if (location != null) {
                    ParkingPurchaseActivity.this.panorama.animateTo(camera, 600);
                }
            }
        });

        // Stops the user moving to neighbouring panoramas, so the view stays at the garage
        // position set in code.
        panorama.setUserNavigationEnabled(false);
    }

    @Override
    public void onParkingUpdate() {
        // Refreshes the cart totals shown by the price fragment after the adapter reports a
        // parking change.
        cartPriceFragment.update();
    }



    @Override
    public void onClick(int index) {
        // Index comes from the adapter row; the list then scrolls so that row sits 50 px below the
        // top.
        currentParkingGarage = data.get(index);
        updatePano();
        garageListView.smoothScrollToPositionFromTop(index, 50);
    }

    public void sendGarageDetails(String selectedGarage){

        // The string must parse as an integer index into data; parseInt throws
        // NumberFormatException otherwise, and get throws when the index is out of range.
        int selectedGarageIndex = Integer.parseInt(selectedGarage);
        currentParkingGarage = data.get(selectedGarageIndex);
        updatePano();
        // Unlike onClick, this path also sets the adapter's selected index, since the choice did
        // not come from a row click.
        adapter.setSelectedIndex(selectedGarageIndex);
        garageListView.smoothScrollToPositionFromTop(selectedGarageIndex, 50);

    }
    @Override
    protected void onStart() {
        super.onStart();
        // Report the activity start to Google Analytics
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Stop the analytics tracking
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    public void reportAnalytics(String extraName)
    {
        TXCartModel model = TXCartModel.getInstance();
        ScheduleObject game = new ScheduleObject();
        // Finds the schedule entry for the cart's event id; when none matches, no analytics event
        // is sent.
        game = Utils.getNBAGameID(model.getEventId());
        if (game!=null)
            TixAnalytics.sharedInstance().reportTicketingViewEvent(extraName, model.getEventId(),game.getNbaGameId(), game.getGameTitle(), game.getGameTimeStamp());

    }

    private void launchPaymentActivity(){
        //Get Basic profile
        SignupMainModel basicProfiles = SSOPreference.getInstance().getProfileObject();

        Users user = new Users();

        // Every field comes from the SSO profile data; the Users object travels to checkout as the
        // "users" extra.
        user.setAcct_id(basicProfiles.getData().getTmHandleId());
        user.setName_first(basicProfiles.getData().getFirstName());
        user.setName_last(basicProfiles.getData().getLastName());
        user.setEmail(basicProfiles.getData().getEmail());
        user.setCountry(basicProfiles.getData().getCountry());

        // Static field, so CheckoutAndPayActivity and any other reader see this account id without
        // an intent extra.
        OrderData.USER_ID = basicProfiles.getData().getTmHandleId();
        // apply() writes in the background, so the values are in memory for the next activity
        // even before they reach disk.
        SharedPreferences.Editor settings = getSharedPreferences("USER_LOGIN_SHARD_PREF", Context.MODE_PRIVATE).edit();

        settings.putString("FIRST_NAME", basicProfiles.getData().getFirstName());
        settings.putString("LAST_NAME", basicProfiles.getData().getLastName());
        settings.putString("ACCT_ID", basicProfiles.getData().getTmHandleId());
        settings.putString("COUNTRY", basicProfiles.getData().getCountry());
        settings.putString("EMAIL", basicProfiles.getData().getEmail());
        settings.apply();

        Intent i= new Intent(this, CheckoutAndPayActivity.class);
        i.putExtra("users",user);
        // Checkout receives "LoginActivity" as its source even though it was started from here.
        i.putExtra("intentSource","LoginActivity");
        // CLEAR_TOP removes any activities above an existing CheckoutAndPayActivity in the task,
        // so checkout comes to the front rather than stacking a second copy.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
}
