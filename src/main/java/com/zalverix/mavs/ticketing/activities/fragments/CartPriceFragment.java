/*
 * Shows the cart's running total and ticket and parking counts, and sends the user on to checkout.
 * The two shared cart models are only read here, by update() and by the checkout tap; nothing in
 * this class calls update(). A checkout tap on an empty cart does nothing. Otherwise it reports a
 * tap event for the host screen, then hands the stored profile to CheckoutAndPayActivity, or, if
 * either login check fails, wipes the stored session and starts sign-in through TMActivity.
 */
package com.zalverix.mavs.ticketing.activities.fragments;

import acm.zalverix.com.tixanalytics.TixAnalytics;
import com.zalverix.mavs.accountflow.models.SignupMainModel;

import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.content.Context;

import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dranotix.presencesdk.PresenceSDK;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.TicketMasterSDK.TMActivity;
import com.zalverix.mavs.sso.pojo.SSOProfile;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;
import com.zalverix.mavs.ticketing.activities.checkout.CheckoutAndPayActivity;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.OrderData;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.Users;
import com.zalverix.mavs.ticketing.models.TXCartModel;
import com.zalverix.mavs.ticketing.models.TXParkingCartModel;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class CartPriceFragment extends Fragment {

    /**
     * Shared instances from getInstance(), so the figures shown reflect whatever other screens
     * have put in the carts.
     */
    TXCartModel cartDataContainer = TXCartModel.getInstance();
    TXParkingCartModel parkingCartModel = TXParkingCartModel.getInstance();
    public TextView checkoutBtn;
    View view;
    TextView countText;
    TextView sumText;

// Inflates the cart price layout and wires up the checkout button
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.constraint_fragment_cart_price, container, false);
        countText = (TextView) view.findViewById(R.id.ticketsCountText);
        sumText = (TextView) view.findViewById(R.id.totalTicketsSumText);
        checkoutBtn = (TextView) view.findViewById(R.id.checkoutBtn);
        checkoutBtn.setOnClickListener(new View.OnClickListener() {
            // A tap when the item count is zero or below falls through with no effect.
            @Override
            public void onClick(View v) {
// redirect to checkout and pay



                if (cartDataContainer.getItemCount()>0) {


                    // The host is identified by its class's simple name, compared ignoring case. A
                    // host that matches none of the three names reports no tap, but still proceeds
                    // to the login check and checkout.
                    if(getActivity().getClass().getSimpleName().equalsIgnoreCase("SectionsActivity")){
                        addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_SEATS_CHECKOUT), getResources().getString(R.string.ANALYTICS_VIEW_TIX_SEATS));
                        TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_SEATS_CHECKOUT), getResources().getString(R.string.ANALYTICS_VIEW_TIX_SEATS));
                    }


                    else if(getActivity().getClass().getSimpleName().equalsIgnoreCase("ArenaMapActivity")){
                        addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_SECTIONS_CHECKOUT), getResources().getString(R.string.ANALYTICS_VIEWTIX_SECTIONS));
                        TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_SECTIONS_CHECKOUT), getResources().getString(R.string.ANALYTICS_VIEWTIX_SECTIONS));
                    }


                    else if(getActivity().getClass().getSimpleName().equalsIgnoreCase("PanoFullScreenActivity")){
                        addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_PANO_CHECKOUT), getResources().getString(R.string.ANALYTICS_VIEW_TIX_PANO));
                        TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_PANO_CHECKOUT), getResources().getString(R.string.ANALYTICS_VIEW_TIX_PANO));
                    }

                        // Checkout needs both an active SSO session and a PresenceSDK team login.
                        // If either is missing, the branch below clears both, so sign-in starts
                        // from a clean state.
                        if(SSOPreference.getInstance().isSessionActive() && (PresenceSDK.getPresenceSDK(FacebookSdk.getApplicationContext()).isLoggedIntoTeam())) {
                        launchPaymentActivity();
                    }
                    else{
                        SSOPreference.getInstance().clearSessionData();
                        SSOPreference.getInstance().clearCardPreference();
                        PresenceSDK.getPresenceSDK(FacebookSdk.getApplicationContext()).logOut();
                        // This uses startActivity rather than a result request, so this fragment
                        // does not resume checkout itself after sign-in.
                        Intent intent = new Intent(getActivity(), TMActivity.class);
                        intent.putExtra("activityName", "ticketingFlow");
                        startActivity(intent);
                    }
}

            }
        });
       return view;
}



    /**
     * Copies the stored SSO profile's account id, names, email and country into three places: a
     * Users object for the intent extra, the static OrderData.USER_ID, and the
     * USER_LOGIN_SHARD_PREF preferences. It assumes getProfileObject() and its getData() are
     * non-null; it is reached only after both login checks pass.
     */
    private void launchPaymentActivity()

    {

        SignupMainModel profileList;

        profileList = SSOPreference.getInstance().getProfileObject();
        Users users = new Users();
        users.setAcct_id(profileList.getData().getTmHandleId());
        users.setName_first(profileList.getData().getFirstName());
        users.setName_last(profileList.getData().getLastName());
        users.setEmail(profileList.getData().getEmail());
        users.setCountry(profileList.getData().getCountry());
        // USER_ID is static, so it keeps this account id for the rest of the process until it is
        // overwritten.
        OrderData.USER_ID=profileList.getData().getTmHandleId();

        // apply() writes in the background, so the values may not be on disk yet when checkout
        // starts.
        SharedPreferences settings = getActivity().getSharedPreferences("USER_LOGIN_SHARD_PREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("FIRST_NAME", profileList.getData().getFirstName());
        editor.putString("LAST_NAME", profileList.getData().getLastName());
        editor.putString("ACCT_ID", profileList.getData().getTmHandleId());
        editor.putString("COUNTRY",  profileList.getData().getCountry());
        editor.putString("EMAIL",profileList.getData().getEmail());
        editor.apply();

        Intent intent = new Intent(getActivity(), CheckoutAndPayActivity.class);
        intent.putExtra("users",users);
        intent.putExtra("intentSource","LoginActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With CLEAR_TOP, any activities above an existing CheckoutAndPayActivity in the task are
        // finished before it is shown.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }



    /**
     * Redraws the totals from the carts. A total of 125.5 shows "Total $125.50" in US currency
     * format, whatever the device locale. A total of zero or below shows "No seats in cart" with
     * the disabled background. The background is only visual, because the click handler checks the
     * item count on its own.
     */
    public void update(){
        if(cartDataContainer.getTotalSum()>0) {
            String amountString = NumberFormat.getCurrencyInstance(Locale.US).format(cartDataContainer.getTotalSum());
            sumText.setText("Total " + amountString);
            checkoutBtn.setBackground(getResources().getDrawable(R.drawable.button_custom));
        } else  {
            sumText.setText("No seats in cart");
            checkoutBtn.setBackground(getResources().getDrawable(R.drawable.button_custom_disabled));
        }

        // Counts are the list sizes of both carts: three seats and one parking pass give "3
        // Tickets, 1 Parking". The plural wording is used for every count.
        countText.setText(Integer.toString(cartDataContainer.getCartList().size())+" Tickets, "+Integer.toString(parkingCartModel.getCartList().size())+" Parking");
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
}
