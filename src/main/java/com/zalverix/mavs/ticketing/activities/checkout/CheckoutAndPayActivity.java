/*
 * Runs the checkout-and-pay screen for a ticket cart. It shows the buyer, totals and card, holds
 * the cart's seats with the ticket service, collects a device session through the Kount SDK, then
 * sends the payment request. When opened from login, onCreateFromParent calls getCart, which
 * groups consecutive seats and sends seats_hold_specific. The reply in onPostExecute stores the
 * order number, starts a three-minute hold counter and moves on to permission and session
 * collection. The Pay button works only once the terms box is ticked; it calls paymentAPI
 * directly, or after a fresh collection when no session id is stored. Replies return through
 * onPostExecute or onTMServiceError, and state is shared through the static OrderData fields, the
 * CounterClassV3 singleton and several SharedPreferences files.
 */
package com.zalverix.mavs.ticketing.activities.checkout;

import acm.zalverix.com.tixanalytics.TixAnalytics;
import com.zalverix.mavs.accountflow.models.SignupDataModel;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.kount.api.DataCollector;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.GlobalConstants;
import com.zalverix.mavs.R;
import com.zalverix.mavs.TixBaseActivity;
import com.zalverix.mavs.Util.CounterClassV3;
import com.zalverix.mavs.Util.Utils;
import com.zalverix.mavs.WebViews.PrivacyPolicy;
import com.zalverix.mavs.WebViews.TermsOfUse;
import com.zalverix.mavs.loading.LoadingAnimation;
import com.zalverix.mavs.sso.pojo.ProfileData;
import com.zalverix.mavs.sso.pojo.SSOProfile;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;
import com.zalverix.mavs.ticketing.activities.ArenaMapActivity;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.CreditCardDetails;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.OrderData;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.Users;
import com.zalverix.mavs.ticketing.activities.fragments.CartFragment;
import com.zalverix.mavs.ticketing.activities.fragments.CartFragmentPayScreen;
import com.zalverix.mavs.ticketing.events.ITMServiceEvent;
import com.zalverix.mavs.ticketing.models.TXCartModel;
import com.zalverix.mavs.ticketing.models.TXParkingCartModel;
import com.zalverix.mavs.ticketing.models.dataobjects.TXCartData;
import com.zalverix.mavs.ticketing.models.dataobjects.TXEventObject;
import com.zalverix.mavs.ticketing.pojo.ScheduleObject;
import com.zalverix.mavs.ticketing.services.TMService;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to its own TMService requests through ITMServiceEvent. Both the seat hold and the
 * payment reply land in onPostExecute, which branches on the command name echoed back by the
 * service.
 */
public class CheckoutAndPayActivity extends TixBaseActivity implements ITMServiceEvent {

    /*
	UI elements
	 */
    static final int ENVIRONMENT = 2;
    /**
     * Passed with ENVIRONMENT to the Kount DataCollector in initKountSDK; both are compile-time
     * constants and are not read anywhere else in this class.
     */
    static final int MERCHANT_ID = 171530;
    TextView tvName, tvEmail, tvFilledPaymentMethod;
    TextView tvTotalTickets, tvTotalPrice, tvLogoutBtn, tvCellNumber;
    TextView tvCheckoutEmail, tvCheckoutLogout;
    TextView btnShowCart;
    /**
     * A fragment looked up in init, not a view; it is made visible while the seat hold or a
     * session collection runs, and hidden again when they finish or fail.
     */
    LoadingAnimation loadingAnimation;
    /**
     * Full-screen overlay holding the progress bar; paymentAPI makes it visible, and the disable
     * methods hide it one second after the reply.
     */
    ConstraintLayout layoutPaymentLoading;
    /**
     * Starts disabled and gray; only the terms checkbox listener and the end of onPostExecute turn
     * it on, and it is enabled only while isChecked is true.
     */
    Button btnCheckoutFinalPage;
    ImageView ivPaymentMethod, ivPaymentMethodFilled;
    LinearLayout lvPaymentMethod, lvPaymentMethodAllCards;
    ImageView ivCardName, ivCheckbox;
    /**
     * Driven by progressBarCountDownTimer, one step per tick, while a payment request is in
     * flight.
     */
    ProgressBar paymentProgressBar;
    /**
     * The seat-hold countdown, created from the seats_hold_specific reply with a 180000 ms span
     * and 1000 ms ticks.
     */
    CounterClassV3 counterClassV3;

    /**
     * Registered as the TMService listener in paymentAPI and getCart, so both replies reach
     * onPostExecute or onTMServiceError on this instance.
     */
    final CheckoutAndPayActivity activity = this;
    /**
     * Created by startProgressBarProgress, so it stays null until the first payment attempt;
     * disableProgressBarOnServiceTimeout checks for null for this reason.
     */
    CountDownTimer progressBarCountDownTimer;

    /**
     * intentSource holds the "intentSource" extra: "LoginActivity" starts the seat hold, and
     * "payment_form" makes user and card data come from preferences and the intent.
     * formattedTotalPrice is set in init and reused for the Pay label.
     */
    String firstName, lastName, email, acct_id, cellNumber, intentSource, formattedTotalPrice;
    /**
     * Filled by setFirstAndLastName right before each credit card object is built in paymentAPI.
     */
    String cardFirstName = "", cardLastName = "";
    Intent activityIntent;
    /**
     * Replaced by a new instance for every request, so it refers only to the most recent seat hold
     * or payment call.
     */
    TMService tmService;
    CheckBox cbApprovePayment;

    //Variables to perform the order and hold the seats
    ArrayList<TXCartData> data = new ArrayList<TXCartData>();
    /**
     * After sorting, getCart points this at the same list object as data, so the two share one
     * size and one order.
     */
    ArrayList<TXCartData> cloneData = new ArrayList<TXCartData>();
    /**
     * These four fields are rewritten in getCart for each multi-seat group and then copied into
     * that group's hold entry.
     */
    String sectionName;
    String rowName;
    String firstSeat;
    String lastSeat;
    /**
     * The consecutive-seat group currently being filled while getCart walks the sorted cart; each
     * new group gets a fresh list stored in dataHashMap.
     */
    ArrayList<TXCartData> sortedArrayList;
    TXCartModel txCartModel;
    /**
     * Supplies the day and time joined into event_date in paymentAPI.
     */
    TXEventObject txEventObject;
    //NumSeats is calculated based on consecutive seats.
    int numSeats;
    //Expecting multiple Seat number
    int[] seatNumber;
    /**
     * The parking summary row; onCreateFromParent hides it and the cart toggle hides it again on
     * collapse.
     */
    LinearLayout ll_parking;
    TextView tvParkingTotalCount;
    TextView tvParkingTotalAmount;
    TextView tvTerms;
    TextView tvPrivacy;

    //string to hold payment total , seats and tickets quantity
    String totalPrice;
    /**
     * Ticket count as text, taken from the cart list size in init.
     */
    String totalTickets;

    /**
     * Set in onPostExecute and used there to send payment-error events.
     */
    Tracker tracker;
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_checkout_and_pay;
    }

    //Constants used
    private final String USER_LOGIN_SHARD_PREF = "user_login_data";
    /**
     * Keys in the user_login_data preferences; getUserData writes them on a login visit and reads
     * them back when the screen returns from the card form.
     */
    private final String FIRST_NAME = "first_name";
    private final String LAST_NAME = "last_name";
    private final String ACCT_ID = "acct_id";
    private final String COUNTRY = "country_id";
    private final String EMAIL = "email";
    /**
     * Both cart models are singletons shared with other screens, so the ticket and parking lists
     * and sums shown here are the ones built earlier in the flow.
     */
    TXCartModel cartDataContainer = TXCartModel.getInstance();
    TXParkingCartModel parkingCartModel = TXParkingCartModel.getInstance();
    boolean isConsecutive = false;
    /**
     * Filled in init from the cart singleton; its size gives the ticket count and the total_seats
     * value sent with the payment.
     */
    ArrayList<TXCartData> cartData = new ArrayList<TXCartData>();
    /**
     * Mirrors the custom terms checkbox image; the Pay button's enabled state follows it.
     */
    boolean isChecked = false;
    /**
     * Seat class of the first cart item; every dialog that returns to the arena map passes it on
     * as the SEATS_CLASS extra.
     */
    private String seatClassNameFromCart = "";

    /**
     * Request code sent with the location permission request and matched in
     * onRequestPermissionsResult.
     */
    private final int LOCATION_PERMISSION_CODE = 1001;

    CartFragment cartFragment;
    /**
     * Card entered on the card form, read from the "cardDetails" extra; null when the screen was
     * opened from anywhere else.
     */
    CreditCardDetails creditCardDetails;

    @Override
    protected void onCreateFromParent(Bundle savedInstanceState) {
        // init has to run first because it looks up loadingAnimation and the views used by
        // setLoadingAnimation and by the rest of this method.
        init();
        setLoadingAnimation();

        TXCartModel cartModel = TXCartModel.getInstance();
        txCartModel = TXCartModel.getInstance();
        txEventObject = txCartModel.getCurrentEventObject();
        ArrayList<TXCartData> cartDataArrayList = txCartModel.getCartList();
        // get(0) needs at least one ticket in the cart; an empty list throws
        // IndexOutOfBoundsException here.
        seatClassNameFromCart = cartDataArrayList.get(0).seatClass;
        ScheduleObject scheduleObject = Utils.getNBAGameID(cartDataContainer.getEventId());

        SharedPreferences pref = getSharedPreferences(USER_LOGIN_SHARD_PREF, Context.MODE_PRIVATE);
        // Only a starting value; getUserData replaces acct_id from the users extra or the same
        // preference before getCart uses it.
        acct_id = pref.getString(ACCT_ID, "");


        //the cart fragment is declared in the layout xml
        cartFragment = (CartFragmentPayScreen) getFragmentManager().findFragmentById(R.id.checkoutCartFragment);

        //disable delete button of this cart fragment
        cartFragment.isDeleteEnabled = false;

        //hide price button from this screen
        cartFragment.hidePriceFragment();

        //hide the cart list by default
        cartFragment.show(false);

        //hide the parking layout by default
        ll_parking.setVisibility(LinearLayout.GONE);

        //when user taps on 'X ticket(s) + parking in cart' button
        btnShowCart.setOnClickListener(new View.OnClickListener() {

            // true -> cart list is visibile || false -> cart list isn't visibile

            public void onClick(View v) {


                //if cart 'ISN'T visible
                if (!isCartVisible) {
                    //show it
                    cartFragment.show(true);
                    //update ui
                    cartFragment.update();
                    //now mark current status as 'visible' so user can close it next time by tapping same button
                    isCartVisible = true;
                }

                //if cart 'IS visible'
                else {
                    //hide it
                    cartFragment.show(false);
                    //update ui
                    cartFragment.update();
                    //now mark current status as 'hidden' so user can open it next time by tapping same button
                    isCartVisible = false;
                    // Only the collapse path touches the parking row; expanding the cart does not
                    // make it visible.
                    ll_parking.setVisibility(LinearLayout.GONE);
                }
            }
        });


        //add 'underline' feature to the text for the sake of user experience
        btnShowCart.setPaintFlags(btnShowCart.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        // Kept in a field because getUserData reads the "users" extra from it.
        activityIntent = getIntent();
        // The extra must be present: the equalsIgnoreCase calls below and in getUserData throw
        // NullPointerException on a null source.
        intentSource = activityIntent.getStringExtra("intentSource");

        // Must run before getCart, which parses acct_id into the hold request and needs the
        // signed-in user's account.
        getUserData();

        // Only a visit from login creates the order; returning from the card form keeps the order
        // number already in OrderData.
        if (intentSource.equalsIgnoreCase("LoginActivity")){
            //Create the order here and get the order Number...
            try {
                ScheduleObject scheduleObject1 = new ScheduleObject();
                ScheduleObject nEvent = Utils.getNBAGameID(cartDataContainer.getEventId());
                // Analytics are reported only when the event id maps to a schedule entry;
                // otherwise the hold still goes ahead.
                if (nEvent != null) {
                    TixAnalytics.sharedInstance().reportTicketingViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_TIX_REVIEW), cartDataContainer.getEventId(), nEvent.getNbaGameId(),
                            nEvent.getGameTitle(), nEvent.getGameTimeStamp());
                    Tracker tracker = ((AnalyticsSampleApp) getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
                    tracker.setScreenName(getResources().getString(R.string.ANALYTICS_VIEW_TIX_REVIEW));
                    tracker.send(new HitBuilders.ScreenViewBuilder().build());
                }

                // Sends seats_hold_specific; the order number comes back later in onPostExecute
                // and no result is returned here.
                getCart();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // Repeats the same steps; with a login source it reads the users extra again and rewrites
        // the same preferences.
        getUserData();

        //Code to retrieve data from Credit Card Checkout Activity.
        creditCardDetails = (CreditCardDetails)getIntent().getSerializableExtra("cardDetails");

        //Code to check if the user has an inter-session stored card details. If not, then we have to let him add a new card.
        SharedPreferences sp = this.getSharedPreferences(USER_CARD_SHARD_PREF, Context.MODE_PRIVATE);
        // Whether a card number is stored decides which of the two payment rows is shown.
        String getCardNumber = sp.getString(CARD_NUMBER, "");
        // With no stored card, the row that invites adding a card is shown and the filled row is
        // hidden.
        if(getCardNumber.isEmpty()){
            lvPaymentMethodAllCards.setVisibility(LinearLayout.VISIBLE);
            lvPaymentMethod.setVisibility(LinearLayout.GONE);
        }
        else{
            lvPaymentMethod.setVisibility(LinearLayout.VISIBLE);
            lvPaymentMethodAllCards.setVisibility(LinearLayout.GONE);
            // Takes the last four characters and needs at least four, e.g. "1234 5678" becomes
            // "5678", shown as "******5678".
            String cardFirst = getCardNumber.substring(getCardNumber.length() - 4);
            tvFilledPaymentMethod.setText("******"+cardFirst);

            ScheduleObject scheduleObject1 = new ScheduleObject();
            ScheduleObject nEvent = Utils.getNBAGameID(cartDataContainer.getEventId());
            if (nEvent != null) {
                TixAnalytics.sharedInstance().reportTicketingViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_TIX_REVIEW), cartDataContainer.getEventId(), nEvent.getNbaGameId(),
                        nEvent.getGameTitle(), nEvent.getGameTimeStamp());


            }

            // The review screen view is sent whenever a card is stored, whatever the intent
            // source.
            Tracker tracker = ((AnalyticsSampleApp) getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
            tracker.setScreenName(getResources().getString(R.string.ANALYTICS_VIEW_TIX_REVIEW));
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        //On Click Listener for all the form
        btnCheckoutFinalPage = (Button)findViewById(R.id.btnCheckoutFinalPage);
        ivCheckbox = (ImageView)findViewById(R.id.iv_checkbox_in_active);
        // The button starts off in gray; the terms checkbox listener below is the only thing that
        // enables it.
        btnCheckoutFinalPage.setEnabled(false);
        btnCheckoutFinalPage.setBackgroundColor(getResources().getColor(R.color.grayCheckout));
        btnCheckoutFinalPage.setTextColor(getResources().getColor(R.color.white));
        // Uses the value formatted in init, e.g. a total of 250 gives "Pay $250.00".
        btnCheckoutFinalPage.setText("Pay "+formattedTotalPrice);

        // All four payment views open the same card form with no extras.
        ivPaymentMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CheckoutAndPayActivity.this, Checkout_Payment_Form.class);
                startActivity(intent);
            }
        });
        ivPaymentMethodFilled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CheckoutAndPayActivity.this, Checkout_Payment_Form.class);
                startActivity(intent);
            }
        });
        lvPaymentMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CheckoutAndPayActivity.this, Checkout_Payment_Form.class);
                startActivity(intent);            }
        });
        lvPaymentMethodAllCards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CheckoutAndPayActivity.this, Checkout_Payment_Form.class);
                startActivity(intent);            }
        });

        btnCheckoutFinalPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read again on every tap rather than reusing the value read in onCreate.
                SharedPreferences sp = getSharedPreferences(USER_CARD_SHARD_PREF, Context.MODE_PRIVATE);
                final String getCardNumber = sp.getString(CARD_NUMBER, "");
                // The saved card keeps neither the full number nor the code, so only a card just
                // entered on the card form (cardDetails) can pay.
                if(getCardNumber.isEmpty() || creditCardDetails == null){
                    AlertDialog.Builder builder = new AlertDialog.Builder(CheckoutAndPayActivity.this);
                    builder.setTitle("Credit Card Information");
                    builder.setMessage("Please enter Credit Card Information");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Intent checkoutPaymentIntent = new Intent(CheckoutAndPayActivity.this, Checkout_Payment_Form.class);
                            startActivity(checkoutPaymentIntent);
                        }
                    });
                    // After OK the user is sent to the card form and no request is made.
                    builder.show();

                } else {

                    try {
                        // A stored Kount session id lets payment go straight out; without one,
                        // initKountSDK(false) collects first and calls paymentAPI when collection
                        // completes, keeping the loading animation up meanwhile.
                        if(Utils.getKountSessionId(CheckoutAndPayActivity.this).isEmpty()){
                        loadingAnimation.setVisibility(View.VISIBLE);
                        initKountSDK(false);}
                        else {
                        paymentAPI();}
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Each tap flips isChecked, the checkbox image and the Pay button's state together, so the
        // three stay in step.
        ivCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isChecked){
                    ivCheckbox.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_active));
                    isChecked = true;
                    btnCheckoutFinalPage.setEnabled(true);
                    btnCheckoutFinalPage.setBackground(getResources().getDrawable(R.drawable.button_custom));
                    btnCheckoutFinalPage.setTextColor(getResources().getColor(R.color.white));
                } else {
                    ivCheckbox.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_in_active));
                    isChecked = false;
                    btnCheckoutFinalPage.setEnabled(false);
                    btnCheckoutFinalPage.setBackgroundColor(getResources().getColor(R.color.grayCheckout));
                    btnCheckoutFinalPage.setTextColor(getResources().getColor(R.color.white));


                }
            }
        });
    }

    // Code for Kount SDK
    private void checkIntent() {
        // Starts a launch-time collection (isInitOnLaunch true, so no payment follows) unless the
        // screen came from the card form; a missing intentSource extra counts as not from the
        // form.
        Intent intent = getIntent();

        if(intent.getStringExtra("intentSource")==null || (!intent.getStringExtra("intentSource").equalsIgnoreCase("payment_form"))){
            loadingAnimation.setVisibility(View.VISIBLE);
            initKountSDK(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Continues to collection whatever the user chose, since grantResults is not checked.
        if (requestCode == LOCATION_PERMISSION_CODE) {
            checkIntent();
        }
    }

    private void setLoadingAnimation(){
        // Load From the LoginPage and Make it Visible
        Intent intent = getIntent();
        // From login the seat hold is about to run, so the animation starts visible; onPostExecute
        // hides it when the reply arrives.
        if(intent.getStringExtra("intentSource") != null && intent.getStringExtra("intentSource").equalsIgnoreCase("LoginActivity")){
            loadingAnimation.setVisibility(View.VISIBLE);
        }
        else{
            // Loaded from anywhere else
            //Hide Loading
            loadingAnimation.setVisibility(View.INVISIBLE);

        }
    }
    public void init(){
        tvName = (TextView)findViewById(R.id.tv_checkout_username);
        tvEmail = (TextView)findViewById(R.id.tv_checkout_email);
        ivCardName = (ImageView) findViewById(R.id.iv_checkout_card);
        lvPaymentMethodAllCards = (LinearLayout) findViewById(R.id.lvPaymentMethodAllCards);
        lvPaymentMethod = (LinearLayout) findViewById(R.id.lvPaymentMethod);
        tvTotalTickets = (TextView)findViewById(R.id.tv_totalTickets);
        tvTotalPrice = (TextView)findViewById(R.id.tv_totalPrice);
        btnShowCart = (TextView) findViewById(R.id.btnShowCart);
        tvFilledPaymentMethod = (TextView) findViewById(R.id.tvFilledPaymentMethod);
        // The loading animation is a fragment declared in the layout, so it is found through the
        // fragment manager rather than findViewById.
        loadingAnimation = (LoadingAnimation)getFragmentManager().findFragmentById(R.id.checkoutPayLoadingAnimation);
        layoutPaymentLoading = (ConstraintLayout)findViewById(R.id.layoutPaymentLoading);
        loadingAnimation.setVisibility(View.INVISIBLE);
        layoutPaymentLoading.setVisibility(ConstraintLayout.INVISIBLE);
        paymentProgressBar = (ProgressBar)findViewById(R.id.paymentProgressBar);
        ivPaymentMethod = (ImageView)findViewById(R.id.iv_paymentMethod);
        ivPaymentMethodFilled = (ImageView)findViewById(R.id.iv_paymentMethodFilled);
        tvTerms = (TextView)findViewById(R.id.tvTerms);
        tvPrivacy = (TextView)findViewById(R.id.tvPurchase);
        ll_parking = (LinearLayout) findViewById(R.id.parkingParent);
        tvParkingTotalAmount = (TextView) findViewById(R.id.tvPTotalAmount);
        tvParkingTotalCount = (TextView) findViewById(R.id.tvPTotalCount);

        //Add underline to Terms & Conditions and Privacy Policy
        tvTerms.setPaintFlags(tvTerms.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvPrivacy.setPaintFlags(tvPrivacy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        //Show TxParkingCartCount and TotalAmount
        tvParkingTotalCount.setText(Integer.toString(parkingCartModel.getCartList().size()));
        tvParkingTotalAmount.setText("$"+Integer.toString(parkingCartModel.getTotalSum()));

        //Terms Intent on Tap
        tvTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentTerms = new Intent(CheckoutAndPayActivity.this, TermsOfUse.class);
                startActivity(intentTerms);
            }
        });

        //Privacy Policy Intent
        tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentPrivacy = new Intent(CheckoutAndPayActivity.this, PrivacyPolicy.class);
                startActivity(intentPrivacy);
            }
        });
        cartData = cartDataContainer.getCartList();
        // The sum is turned into a string here and parsed back with Integer.valueOf below, so a
        // sum that is not a plain integer string would throw NumberFormatException.
        totalPrice = String.valueOf(cartDataContainer.getTotalSum());
        totalTickets = String.valueOf(cartData.size());

        //Manually setting the dollar for the prices..
        NumberFormat formatterPrice = NumberFormat.getCurrencyInstance(Locale.US);
        // A US currency format adds the dollar sign and two decimals, e.g. 250 becomes "$250.00".
        formattedTotalPrice = formatterPrice.format(Integer.valueOf(totalPrice));
        // e.g. three tickets and one parking spot give "3 Tickets, 1 Parking".
        tvTotalTickets.setText(totalTickets+" Tickets"+", "+parkingCartModel.getCartList().size()+" Parking");
        tvTotalPrice.setText("Total "+formattedTotalPrice);


        // Both payment rows start invisible; onCreateFromParent then shows exactly one of them
        // depending on the stored card.
        lvPaymentMethodAllCards.setVisibility(LinearLayout.INVISIBLE);
        lvPaymentMethod.setVisibility(LinearLayout.INVISIBLE);
        // The brand icon comes from the static OrderData.CARD_NAME; a name other than the four
        // matched here leaves the icon at its layout default.
        if(OrderData.CARD_NAME!=null){
            String cardName = OrderData.CARD_NAME;
            if(cardName.equalsIgnoreCase("Visa")){
                ivCardName.setImageDrawable(getResources().getDrawable(R.drawable.visa));
                ivCardName.setVisibility(ImageView.VISIBLE);

            } else if (cardName.equalsIgnoreCase("Master")){
                ivCardName.setImageDrawable(getResources().getDrawable(R.drawable.card_master));
                ivCardName.setVisibility(ImageView.VISIBLE);
            } else if (cardName.equalsIgnoreCase("Amex")){
                ivCardName.setImageDrawable(getResources().getDrawable(R.drawable.card_amex));
                ivCardName.setVisibility(ImageView.VISIBLE);
            } else if (cardName.equalsIgnoreCase("Discover")){
                ivCardName.setImageDrawable(getResources().getDrawable(R.drawable.card_discover));
                ivCardName.setVisibility(ImageView.VISIBLE);
            }
        } else{
            ivCardName.setVisibility(ImageView.INVISIBLE);
        }
    }

    public void setFirstAndLastName(String completeName){
        // Splits on runs of whitespace: the first token is the first name, and the rest is
        // rejoined with single spaces as the last name, e.g. "first  middle last" gives "first"
        // and "middle last". A single word leaves the last name empty, and leading whitespace
        // yields an empty first token.
        String[] splittedName = completeName.split("\\s+");
        StringBuilder lastNameBuilder = new StringBuilder();
        cardFirstName = splittedName[0];
        for(int i=1;i<splittedName.length;i++){
            lastNameBuilder.append(i > 1 ? " " : "").append(splittedName[i]);
        }
        cardLastName = lastNameBuilder.toString();
    }

    public void paymentAPI() throws JSONException {
        // The profile's email is the one sent in the request, not the email shown on screen.
        SignupDataModel profileData = SSOPreference.getInstance().getProfileObject().getData();
        String gender = "";
        if(profileData.getGender() != null && !profileData.getGender().isEmpty()){
            gender = profileData.getGender();
        }

        //disable controls
        btnCheckoutFinalPage.setEnabled(false);
        ivPaymentMethod.setEnabled(false);
        ivPaymentMethodFilled.setEnabled(false);
        lvPaymentMethod.setEnabled(false);
        lvPaymentMethodAllCards.setEnabled(false);
        tvTerms.setEnabled(false);
        tvPrivacy.setEnabled(false);

        //show the background
        layoutPaymentLoading.setVisibility(ConstraintLayout.VISIBLE);
        // The progress bar and the in-progress flag start before the request is built, so the
        // screen reflects the payment even if building the request throws.
        startProgressBarProgress();
        CounterClassV3.getInstance().setIsPaymentRequestInProgress(true);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cmd", "payment_request");
        // Integer.valueOf throws NumberFormatException unless acct_id and the order number from
        // the seat hold reply are numeric.
        jsonObject.put("acct_id", Integer.valueOf(acct_id));
        jsonObject.put("order_num",Integer.valueOf(OrderData.ORDER_NUMBER));
        // The session id stored by initKountSDK ties this payment to the collected device data.
        jsonObject.put("kount_session_id", Utils.getKountSessionId(this));
        jsonObject.put("email", profileData.getEmail());
        jsonObject.put("total_seats",cartData.size());
        jsonObject.put("gender", "");     //Remove Static Data
        // Day and time of the current event joined with one space.
        jsonObject.put("event_date",txEventObject.day+" "+txEventObject.time);

        JSONArray mopArray = new JSONArray();
        JSONObject mopObject = new JSONObject();
        mopObject.put("auth_mode", "O");
        // The total summed by getCart across ticket groups and parking items.
        mopObject.put("amount", OrderData.TOTAL_AMOUNT);


        JSONObject creditCardObject = new JSONObject();
        SharedPreferences sp = this.getSharedPreferences(USER_CARD_SHARD_PREF, Context.MODE_PRIVATE);
        String cardName = "";
        // The brand name from OrderData wins; when it is null or empty, the "cardName" value saved
        // with the card is used instead.
        if(OrderData.CARD_NAME!=null && (!OrderData.CARD_NAME.isEmpty())){
            cardName = OrderData.CARD_NAME;
        } else{
            cardName = sp.getString("cardName", "");
        }

        //Set PMT Type Based on CARD_NAME
        if(cardName.equalsIgnoreCase("VISA")){
            mopObject.put("pmt_type", "VI");
        } else if(cardName.equalsIgnoreCase("Master")){
            mopObject.put("pmt_type", "MC");
        } else if(cardName.equalsIgnoreCase("Amex")){
            mopObject.put("pmt_type", "AE");
        } else if(cardName.equalsIgnoreCase("Discover")){
            mopObject.put("pmt_type", "DI");
        } else{
            mopObject.put("pmt_type", "VI");
        }

        // From the card form the card comes from the intent; the Pay listener only calls this with
        // creditCardDetails set.
        if(intentSource.equalsIgnoreCase("payment_form")){
            setFirstAndLastName(creditCardDetails.getNameOnCard());
            // Spaces are stripped from the number and the slash from the expiry, so "MM/YY" is
            // sent as "MMYY".
            creditCardObject.put("cc_num", creditCardDetails.getCardNumber().replaceAll(" ", ""));
            creditCardObject.put("cin", creditCardDetails.getCvvCode());
            creditCardObject.put("exp_date", creditCardDetails.getExpDate().replace("/", ""));
            creditCardObject.put("first_name",cardFirstName);
            creditCardObject.put("last_name", cardLastName);
            creditCardObject.put("Avs_address_1", creditCardDetails.getAddress());
            creditCardObject.put("Avs_address_2", creditCardDetails.getAddress2());
            creditCardObject.put("Avs_postal_code",creditCardDetails.getZipCode());
            creditCardObject.put("city",creditCardDetails.getCity());
            creditCardObject.put("state", creditCardDetails.getState());
        } else{
            // Otherwise the stored card fields are used; if no number is stored, credit_card is
            // sent as an empty object.
            sp = this.getSharedPreferences(USER_CARD_SHARD_PREF, Context.MODE_PRIVATE);
            String getCardNumber = sp.getString(CARD_NUMBER, "");
            if(!getCardNumber.isEmpty()){
                String getNameOnCard = sp.getString(NAME_ON_CARD,"");
                String getExpDate = sp.getString(EXP_DATE, "");
                String getCode = sp.getString(CODE, "");
                String getAddress = sp.getString(ADDRESS, "");
                String getAddress2 = sp.getString(ADDRESS2, "");
                String getCity = sp.getString(CITY, "");
                String getState = sp.getString(STATE, "");
                String getZipCode = sp.getString(ZIPCODE, "");

                setFirstAndLastName(getNameOnCard);
                creditCardObject.put("cc_num", getCardNumber.replaceAll(" ", ""));
                creditCardObject.put("cin", getCode);
                creditCardObject.put("exp_date", getExpDate.replace("/", ""));
                creditCardObject.put("first_name",cardFirstName);
                creditCardObject.put("last_name", cardLastName);
                creditCardObject.put("Avs_address_1",getAddress);
                creditCardObject.put("Avs_address_2",getAddress2);
                creditCardObject.put("Avs_postal_code",getZipCode);
                creditCardObject.put("city",getCity);
                creditCardObject.put("state",getState);

            }
        }

        mopObject.putOpt("credit_card", creditCardObject);
        mopArray.put(mopObject);

        JSONArray cartItemsArray = new JSONArray();
        // Line items are the ticket groups counted by getCart plus one per parking item, e.g. two
        // seat groups and one spot give items 1 to 3, each sent with dm_code "MT".
        int orderLineItems = getOrderLineItem();
        int cartLineItems = orderLineItems+parkingCartModel.getCartList().size();
        for(int i=0;i<cartLineItems;i++) {
            JSONObject cartObject = new JSONObject();
            //line items are numbered starting with 1.
            cartObject.put("order_line_item",i + 1);
            cartObject.put("dm_code","MT");
            cartItemsArray.put(cartObject);
        }
        // Service charges are sent as an empty array.
        JSONArray serviceChargesArray = new JSONArray();

        jsonObject.put("mop", mopArray);
        jsonObject.put("cart_items", cartItemsArray);
        jsonObject.put("service_charges", serviceChargesArray);
        // The reply comes back through onPostExecute with cmd "payment_request", or through
        // onTMServiceError on timeout.
        tmService = new TMService("payment_request", jsonObject);
        tmService.addListener(activity);
        tmService.execute();
    }

    private void startProgressBarProgress() {
        // 190000 ms at 1900 ms ticks gives about 100 ticks, each raising the bar by one, so the
        // bar fills over roughly three minutes unless a reply sets it to 100 first.
        paymentProgressBar.setProgress(0);
        progressBarCountDownTimer = new CountDownTimer(190000, 1900) {
            int i = 0;
            public void onTick(long millisUntilFinished) {
                paymentProgressBar.setProgress(++i);
            }

            public void onFinish() {
                i = 0;
            }
        }.start();
    }

    //Holds the seats in the cart and creates the order
    public void getCart() throws JSONException {
        // Works on the singleton's own cart list, so the sorting below reorders the shared cart in
        // place.
        TXCartModel cartModel = TXCartModel.getInstance();
        data = cartModel.getCartList();
        //Reset the order line items on invoking this method...
        resetOrderLineItems();


        // Ticket count only; parking items are not included in this value.
        OrderData.TOTAL_CART_ITEMS = Integer.toString(data.size());
        //Initiating the Amount with Zero each time for accurate cost calculations
        OrderData.TOTAL_AMOUNT = 0;

        JSONObject mainjsonObject = new JSONObject();
        mainjsonObject.put("cmd", "seats_hold_specific");
        mainjsonObject.put("event_code", cartModel.getEventId());
        mainjsonObject.put("session_id", 123456);
        mainjsonObject.put("acct_id", Integer.valueOf(acct_id));
        mainjsonObject.put("order_num_in", "");
        JSONArray jsonArray = new JSONArray();
        // Starts at the ticket count and is overwritten for each multi-seat group below.
        numSeats = data.size();
        seatNumber = new int[data.size()];

        //Method to sort ArrayList in ascending order...
        Collections.sort(data, new Comparator<TXCartData>() {
            @Override
            public int compare(TXCartData o1, TXCartData o2) {
                // Compares parsed numbers so that seat 10 sorts after seat 9; a seatId that is not
                // numeric makes parseInt throw.
                if(Integer.parseInt(o1.seatId) >= Integer.parseInt(o2.seatId)) {
                    return 1;
                } else{
                    return -1;
                }
            }
        });
        //Sort by row id
        Collections.sort(data, new Comparator<TXCartData>() {
            @Override
            public int compare(TXCartData o1, TXCartData o2) {
                return o1.rowId.compareToIgnoreCase(o2.rowId);
            }
        });

        //Sort by section id
        Collections.sort(data, new Comparator<TXCartData>() {
            @Override
            public int compare(TXCartData o1, TXCartData o2) {
                // Collections.sort is stable, so this last pass by section keeps the row and seat
                // order of the earlier passes: the list ends ordered by section, then row, then
                // seat.
                return o1.sectionId.compareToIgnoreCase(o2.sectionId);
            }
        });
        // Plain reference assignment; cloneData and data are the same list.
        cloneData = data;

        //Creating HashMap to identify the consecutive seats.
        int counter=0;
        String consecutiveUniqueName = "";
        String existingSectionId = "0";
        // The outer loop runs once, with i at 0: the first item opens the first group and the
        // inner loop walks every later item.
        for(int i=0;i<1;i++){
            // An empty cart builds no groups, so only parking items can reach the hold request.
            if(data.size()>=1) {
                String sectionId = data.get(i).sectionId;
                String rowId = data.get(i).rowId;
                if(sectionId.equalsIgnoreCase(existingSectionId)) {
                } else{
                    // The first group's key is section plus row, e.g. section "A" and row "1" give
                    // "A1".
                    consecutiveUniqueName = sectionId+rowId;
                    sortedArrayList = new ArrayList<TXCartData>();
                    sortedArrayList.add(data.get(i));
                    dataHashMap.put(consecutiveUniqueName,sortedArrayList);
                    int existingSeatNumber = Integer.parseInt(data.get(i).seatId);
                    String exisingSectionName = sectionId;
                    String existingUniqueName = consecutiveUniqueName;
                    // Trace for seats A1-5, A1-6, A1-9, B2-3: seat 6 follows 5 and joins "A1";
                    // seat 9 is 3 away, so counter becomes 1 and a new group "A121" (section, row,
                    // j 2, counter 1) opens; B2-3 changes section and opens "B2". The result is A1
                    // to [5,6], A121 to [9], B2 to [3].
                    for(int j=1;j<cloneData.size();j++){
                        String currentSectionName = data.get(j).sectionId;
                        String currentRowName = data.get(j).rowId;
                        // An item joins the current run only when its section matches the group's
                        // section and its row matches the previous item's row.
                        if((exisingSectionName.equalsIgnoreCase(currentSectionName))&&(currentRowName.equalsIgnoreCase(data.get(j-1).rowId))){
                            //perform minus and get the difference
                            int deltaSeatDifference = Integer.parseInt(data.get(j).seatId) - existingSeatNumber;
                            // A gap of 0 (the same seat twice) or 1 (the next seat) keeps the run
                            // going.
                            if(Math.abs(deltaSeatDifference) == 1 || Math.abs(deltaSeatDifference) == 0){
                                sortedArrayList.add(data.get(j));
                                dataHashMap.put(existingUniqueName,sortedArrayList);
                            } else if(Math.abs(deltaSeatDifference) > 1){
                                // A larger gap starts a new group; adding j and counter to the key
                                // keeps it distinct from the first group of the same row.
                                counter += 1;
                                consecutiveUniqueName = exisingSectionName+rowId+j+counter;
                                sortedArrayList = new ArrayList<TXCartData>();
                                sortedArrayList.add(data.get(j));
                                dataHashMap.put(consecutiveUniqueName,sortedArrayList);
                                existingUniqueName = consecutiveUniqueName;
                            }
                            // Later gaps are measured from this seat, not from the first seat of
                            // the group.
                            existingSeatNumber = Integer.parseInt(data.get(j).seatId);

                        } else{
                            // A new section or row opens a group keyed by section plus row; the
                            // last item does not move existingSeatNumber, since no item follows
                            // it.
                            if(j<(data.size()-1)){
                                existingSeatNumber = Integer.parseInt(data.get(j).seatId);
                            }
                            exisingSectionName = data.get(j).sectionId;
                            rowId = data.get(j).rowId;
                            sortedArrayList = new ArrayList<TXCartData>();
                            sortedArrayList.add(data.get(j));
                            dataHashMap.put(exisingSectionName+rowId,sortedArrayList);
                            existingUniqueName = exisingSectionName+rowId;
                        }
                    }
                    existingSectionId = sectionId;
                }
            }
        }

        // iterate over HashMap Entries of Section Id :: Seats List
        ArrayList<TXCartData> finalarrayList = new ArrayList<TXCartData>();
        // HashMap iteration order is not defined, so hold entries are not sent in seat order; each
        // map entry adds one order line item.
        for(Map.Entry entry : dataHashMap.entrySet()){
            String entryKey = entry.getKey().toString();
            finalarrayList = (ArrayList<TXCartData>)entry.getValue();
            // A run of several seats becomes one entry from first to last seat; the amount uses
            // the first seat's price times the count, e.g. price 50 and 3 seats add 150.
            if(finalarrayList.size()>1){
                addOrderLineItem();

                sectionName = finalarrayList.get(0).sectionId;
                numSeats = finalarrayList.size();
                firstSeat = finalarrayList.get(0).seatId;
                rowName = finalarrayList.get(0).rowId;
                lastSeat = finalarrayList.get(finalarrayList.size()-1).seatId;

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("event_name", cartModel.getEventId());
                jsonObject.put("section_name", sectionName);
                jsonObject.put("row_name", rowName);
                jsonObject.put("seat_num", Integer.valueOf(firstSeat));
                jsonObject.put("last_seat", Integer.valueOf(lastSeat));
                jsonObject.put("num_seats", Integer.valueOf(numSeats));
                jsonObject.put("ticket_type_code", "_SK");      //Check Static Data
                jsonArray.put(jsonObject);
                //Increase the Counter...
                OrderData.TOTAL_AMOUNT += (finalarrayList.get(0).price)*numSeats;

            } else{

                    // A single seat is sent as a one-seat range, with seat_num and last_seat the
                    // same.
                    String event = cartModel.getEventId();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("event_name", event);
                    jsonObject.put("section_name", finalarrayList.get(0).sectionId);
                    jsonObject.put("row_name", finalarrayList.get(0).rowId);
                    jsonObject.put("seat_num", Integer.valueOf(finalarrayList.get(0).seatId));
                    jsonObject.put("last_seat", Integer.valueOf(finalarrayList.get(0).seatId));
                    jsonObject.put("num_seats", 1);
                    jsonObject.put("ticket_type_code", "_SK");      //Check Static Data
                    jsonArray.put(jsonObject);
                    //Increase the Line Item Counter...
                    addOrderLineItem();
                //Increase the Counter...
                OrderData.TOTAL_AMOUNT += (finalarrayList.get(0).price);
            }
        }

        // Each parking item gets its own entry under the parking event id, with seat values and
        // the account id sent as strings.
        for (int i = 0; i < parkingCartModel.getCartList().size(); i++) {


            String event = cartModel.getParkingEventId();
            JSONObject jsonObject = new JSONObject();

            TXCartData spData = parkingCartModel.getCartList().get(i);

            jsonObject.put("event_name", event);
            jsonObject.put("section_name", spData.sectionId);
            jsonObject.put("row_name", spData.rowId);
            jsonObject.put("seat_num", spData.seatId);
            jsonObject.put("last_seat",  spData.seatId);

            jsonObject.put("num_seats", "1");
            jsonObject.put("ticket_type_code", "_SK");
            jsonObject.put("acct_id",  acct_id);

            jsonArray.put(jsonObject);

            // Parking prices are added to the same order total that paymentAPI later charges.
            OrderData.TOTAL_AMOUNT += (spData.price);

        }

        mainjsonObject.put("seats", jsonArray);


        // The reply comes back to onPostExecute with cmd "seats_hold_specific".
        tmService = new TMService("seats_hold_specific", mainjsonObject);
        tmService.addListener(activity);
        tmService.execute();

        // The tap is reported to both Google Analytics and TixAnalytics with the same label and
        // view.
        addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_HOLD_SEATS), getResources().getString(R.string.ANALYTICS_VIEW_TIX_LOGIN));
        TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_HOLD_SEATS), getResources().getString(R.string.ANALYTICS_VIEW_TIX_LOGIN));

        Log.d("JSON OBJECT ", mainjsonObject.toString());
        Log.d("Total Order Price", String.valueOf(OrderData.TOTAL_AMOUNT));
    }

    public void getUserData(){

        //Setting the user data in here...
        if(intentSource.equalsIgnoreCase("payment_form")){
            // Returning from the card form: the user fields come from the preferences saved on the
            // earlier login visit.
            SharedPreferences pref = getSharedPreferences(USER_LOGIN_SHARD_PREF, Context.MODE_PRIVATE);
            String acctid = pref.getString(ACCT_ID, "");
            String fname = pref.getString(FIRST_NAME, "");
            String lname = pref.getString(LAST_NAME, "");
            String country = pref.getString(COUNTRY, "");
            String emailid = pref.getString(EMAIL, "");
            firstName = fname;
            lastName = lname;
            email = emailid;
            acct_id = acctid;

        } else{
            //Getting the intent here as serializable so that we can set the value of acct id
            Users user = (Users) activityIntent.getSerializableExtra("users");

            // The "users" extra must be present here; without it user is null and these calls
            // throw NullPointerException.
            firstName = user.getName_first();
            lastName = user.getName_last();
            email = user.getEmail();
            acct_id = user.getAcct_id();


            // Saved so that a later visit from the card form can restore the same user through the
            // branch above.
            SharedPreferences pref = getSharedPreferences(USER_LOGIN_SHARD_PREF, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(FIRST_NAME, firstName);
            editor.putString(LAST_NAME, lastName);
            editor.putString(ACCT_ID, acct_id);
            editor.putString(EMAIL, email);
            editor.apply();
        }

        // Static fields, so the account and email are visible to other screens that read
        // OrderData.
        OrderData.ACCT_ID = acct_id;
        OrderData.EMAIL = email;


        tvName.setText(firstName+" "+lastName);
        tvEmail.setText(email);
    }

    @Override
    public void onPostExecute(Object sender, String serviceName, JSONObject jsonObject) throws JSONException {
        // No reply at all is handled as a failed payment: the alert is shown and both loading
        // views are hidden.
        if (jsonObject==null) {
            paymentFailedAlert();
            loadingAnimation.setVisibility(View.INVISIBLE);
            layoutPaymentLoading.setVisibility(ConstraintLayout.INVISIBLE);
            return;
        }
        //enable controls
        ivPaymentMethod.setEnabled(true);
        ivPaymentMethodFilled.setEnabled(true);
        lvPaymentMethod.setEnabled(true);
        lvPaymentMethodAllCards.setEnabled(true);
        tvTerms.setEnabled(true);
        tvPrivacy.setEnabled(true);

        // The reply wraps its result in "command1", whose "cmd" names the request it answers.
        JSONObject command = jsonObject.getJSONObject("command1");
        String cmdResponse = command.getString("cmd");
        boolean paymentCaptured = false;
        tracker = ((AnalyticsSampleApp) getApplication()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);

        //Start After Response of a service
        if(cmdResponse.equalsIgnoreCase("payment_request")) {
            String resultStatus = command.getString("result");
            // Only a result of "0" goes on to the capture flag in the first method-of-payment
            // entry.
            if (resultStatus.equalsIgnoreCase("0")) {

                JSONArray mopArray = command.getJSONArray("mop");
                JSONObject mopObject = mopArray.getJSONObject(0);
                String ccCaptured = mopObject.getString("cc_captured");
                String ccResult = mopObject.getString("cc_results");
                // "Y" means the card was charged: line items are cleared and the screen moves on
                // to the final activity.
                if(ccCaptured.equalsIgnoreCase("Y")){
                    paymentCaptured = true;
                    resetOrderLineItems();
                    // Keeps the in-progress flag set, so the counter still reports a payment in
                    // progress while the screen moves on.
                    CounterClassV3.getInstance().setIsPaymentRequestInProgress(true);

                    // The bar is filled and its timer stopped, and the one-second delay lets the
                    // full bar show before the final screen opens.
                    paymentProgressBar.setProgress(100);
                    progressBarCountDownTimer.cancel();

                    new Handler().postDelayed( new Runnable() {
                        public void run() {
                            executePaymentSuccessResponse();
                        }
                    },1000);
                } else if(ccCaptured.equalsIgnoreCase("N")){
                    //Show Payment Failed Alert
                    disableProgressBar();
                    // "N" means the charge was refused: the controls are reset and the failure
                    // alert follows after one second.
                    CounterClassV3.getInstance().setIsPaymentRequestInProgress(false);
                    loadingAnimation.setVisibility(View.INVISIBLE);

                    tracker.send(new HitBuilders.EventBuilder().setCategory(getResources().getString(R.string.ANALYTICS_VIEW_TIX_REVIEW)).setAction("ERROR").setLabel(getResources().getString(R.string.ANALYTICS_TAP_TIX_PMT_ERROR)).setValue(1).build());

                }


            } else{
                //Show Payment Failed Alert
                //Success Response and Result has none zero Values.
                disableProgressBar();
                // A non-zero result follows the same failure path as a refused charge.
                loadingAnimation.setVisibility(View.INVISIBLE);

                tracker.send(new HitBuilders.EventBuilder().setCategory(getResources().getString(R.string.ANALYTICS_VIEW_TIX_REVIEW)).setAction("ERROR").setLabel(getResources().getString(R.string.ANALYTICS_TAP_TIX_PMT_ERROR)).setValue(1).build());

            }
            loadingAnimation.setVisibility(View.INVISIBLE);

        } else if(cmdResponse.equalsIgnoreCase("seats_hold_specific")){

            // The hold succeeds only when both sql_code and result are "0".
            String result = command.getString("result");
            String sqlResult = command.getString("sql_code");
            if(sqlResult.equalsIgnoreCase("0")){
            if(result.equalsIgnoreCase("0")){
                //Health is Good
                String orderNumber = command.getString("order_num_out");
                // Stored in OrderData for paymentAPI, which parses it as the order number.
                OrderData.ORDER_NUMBER = orderNumber;
                Log.d("ORDER NUMBER ______", OrderData.ORDER_NUMBER);
                loadingAnimation.setVisibility(View.INVISIBLE);

                //Starting the timer service started immediately after seat_hold
                counterClassV3 = CounterClassV3.initInstance(180000, 1000);
                counterClassV3.start();

                // Next comes permission and device session collection, so a session id is usually
                // ready before Pay is tapped.
                performKountIntegration();
            } else if (result.equalsIgnoreCase("8005")){

                // Result "8005" is handled as a seat conflict: the cart model is flagged and the
                // user is sent back to the arena map.
                ivPaymentMethod.setEnabled(true);
                ivPaymentMethodFilled.setEnabled(true);
                lvPaymentMethod.setEnabled(true);
                lvPaymentMethodAllCards.setEnabled(true);
                tvTerms.setEnabled(true);
                tvPrivacy.setEnabled(true);
                loadingAnimation.setVisibility(View.INVISIBLE);
                tracker.send(new HitBuilders.EventBuilder().setCategory(getResources().getString(R.string.ANALYTICS_VIEW_TIX_REVIEW)).setAction("ERROR").setLabel(getResources().getString(R.string.ANALYTICS_TAP_TIX_PMT_ERROR)).setValue(1).build());


                TXCartModel cartModel = TXCartModel.getInstance();
                cartModel.setIsSeatConflict(true);

                AlertDialog.Builder seatDeadlockbuilder = new AlertDialog.Builder(CheckoutAndPayActivity.this);
                seatDeadlockbuilder.setTitle("");
                seatDeadlockbuilder.setMessage("One or more of your seats in cart is no longer available for purchase.\nPlease tap OK to view the updated available seats.");

                addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_SEATS_CONFLICT),
                        getResources().getString(R.string.ANALYTICS_VIEW_TIX_SEATS));
                TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_SEATS_CONFLICT),
                        getResources().getString(R.string.ANALYTICS_VIEW_TIX_SEATS));
                seatDeadlockbuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent arenaIntent = new Intent(CheckoutAndPayActivity.this, ArenaMapActivity.class);
                        //Stop any ongoing Counter (none runs when the first hold already failed).
                        if (CounterClassV3.getInstance() != null) {
                            // cancel then onFinish runs the counter's own finish steps at once
                            // instead of waiting for it to run out.
                            CounterClassV3.getInstance().cancel();
                            CounterClassV3.getInstance().onFinish();
                        }
                        //Set the flags to create a new task and clear the top...
                        arenaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // NEW_TASK with CLEAR_TOP brings back an existing arena map and drops this
                        // screen above it.
                        arenaIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        arenaIntent.putExtra(GlobalConstants.SEATS_CLASS, seatClassNameFromCart);
                        startActivity(arenaIntent);
                    }
                });
                seatDeadlockbuilder.setCancelable(false);
                seatDeadlockbuilder.show();

            } else{
                //SQL Result is ok but result has some value.
                displayServerError();
            }
                } else {
                //SQL result is not ok
                displayServerError();
            }
        }
        // Pay is left enabled only when the terms box is ticked and no charge was captured, so a
        // captured payment cannot be sent twice from this screen.
        btnCheckoutFinalPage.setEnabled(isChecked && !paymentCaptured);
        ivPaymentMethod.setEnabled(true);
        ivPaymentMethodFilled.setEnabled(true);
        lvPaymentMethod.setEnabled(true);
        lvPaymentMethodAllCards.setEnabled(true);
        tvTerms.setEnabled(true);
        tvPrivacy.setEnabled(true);

    }

    private void performKountIntegration(){

        //If the device platform is SDK 23 or higher
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.M){
            // From API 23 location is a runtime permission; getPermissions goes on to checkIntent
            // directly when it is already granted, or after the dialog through
            // onRequestPermissionsResult.
            getPermissions(Manifest.permission.ACCESS_FINE_LOCATION, LOCATION_PERMISSION_CODE);
        } else{
            //Call the init Device SessionID Method
            checkIntent();
        }
    }

    private void executePaymentSuccessResponse(){
        ScheduleObject scheduleObject = new ScheduleObject();
        // The completion view is reported only when the event maps to a schedule entry.
        ScheduleObject nEvent = Utils.getNBAGameID(cartDataContainer.getEventId());
        if (nEvent != null) {
            TixAnalytics.sharedInstance().reportTicketingViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_TIX_COMPLETE), cartDataContainer.getEventId(), nEvent.getNbaGameId(),
                    nEvent.getGameTitle(), nEvent.getGameTimeStamp());


        }
        Intent intent = new Intent(CheckoutAndPayActivity.this, CheckoutFinalActivity.class);
        // The card details are handed on to the final screen as the same "cardDetails" extra.
        intent.putExtra("cardDetails", creditCardDetails);
        startActivity(intent);
    }

    @Override
    public void onTMServiceError() {
        // Raised by TMService for a failed or timed-out request, for both the hold and the
        // payment.
        Log.d("RequestPaymentTimeout", "Timeout");
        //Disable Progress Bar from the central point..
        disableProgressBarOnServiceTimeout();
    }

    public void disableProgressBar(){

        // Re-enables the controls and fills the bar, then shows the failure alert one second later
        // on the main thread.
        ivPaymentMethod.setEnabled(true);
        ivPaymentMethodFilled.setEnabled(true);
        lvPaymentMethod.setEnabled(true);
        lvPaymentMethodAllCards.setEnabled(true);
        tvTerms.setEnabled(true);
        tvPrivacy.setEnabled(true);
        btnCheckoutFinalPage.setEnabled(true);
        paymentProgressBar.setProgress(100);
        // Called after startProgressBarProgress has created the timer, since cancel is called here
        // without a null check.
        progressBarCountDownTimer.cancel();
        new Handler().postDelayed( new Runnable() {
            public void run() {
                layoutPaymentLoading.setVisibility(ConstraintLayout.GONE);
                paymentFailedAlert();
                CounterClassV3.getInstance().setIsPaymentRequestInProgress(false);
                // The hold counter is wound down here only when it is no longer running; otherwise
                // it keeps counting.
                if(!CounterClassV3.getInstance().isTimerRunning()){
                    CounterClassV3.getInstance().cancel();
                    CounterClassV3.getInstance().onFinish();

                }
            }
        },1000);
    }

    public void disableProgressBarOnServiceTimeout(){
        // Timeout variant: same reset, but it shows the timeout alert and leaves the hold counter
        // to that alert's buttons.
        ivPaymentMethod.setEnabled(true);
        ivPaymentMethodFilled.setEnabled(true);
        lvPaymentMethod.setEnabled(true);
        lvPaymentMethodAllCards.setEnabled(true);
        tvTerms.setEnabled(true);
        tvPrivacy.setEnabled(true);
        btnCheckoutFinalPage.setEnabled(true);
        paymentProgressBar.setProgress(100);
        // A timeout can come from the seat hold, before any payment has created the timer, hence
        // the null check.
        if(progressBarCountDownTimer!=null){
            progressBarCountDownTimer.cancel();
        }
        new Handler().postDelayed( new Runnable() {
            public void run() {
                layoutPaymentLoading.setVisibility(ConstraintLayout.GONE);
                paymentFailedAlertOnTimeOut();
            }
        },1000);
    }

    public void disableProgressBarOnTimerCompletion(){
        // Immediate variant with no delay: it hides the overlay, shows the failure alert and winds
        // down the counter if it has stopped.
        layoutPaymentLoading.setVisibility(ConstraintLayout.GONE);
        paymentFailedAlert();
        CounterClassV3.getInstance().setIsPaymentRequestInProgress(false);
        if(!CounterClassV3.getInstance().isTimerRunning()){
            CounterClassV3.getInstance().cancel();
            CounterClassV3.getInstance().onFinish();
        }
    }

    private void displayServerError(){
        // Not cancelable, so the only way out is OK, which resets the counter and returns to the
        // arena map.
        AlertDialog.Builder builder = new AlertDialog.Builder(CheckoutAndPayActivity.this);
        builder.setTitle("Server Error");
        builder.setMessage("Something went wrong. Please try again later.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent arenaIntent = new Intent(CheckoutAndPayActivity.this, ArenaMapActivity.class);
                CounterClassV3.getInstance().setIsPaymentRequestInProgress(false);
                CounterClassV3.getInstance().isTimerFinished = false;
                CounterClassV3.getInstance().cancel();
                CounterClassV3.getInstance().onFinish();
                //Set the flags to create a new task and clear the top...
                arenaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                arenaIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                arenaIntent.putExtra(GlobalConstants.SEATS_CLASS, seatClassNameFromCart);
                startActivity(arenaIntent);
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    private void launchDialerActivity(){
        Intent contactIntent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call and needs
        // no call permission.
        contactIntent.setData(Uri.parse("tel:"+getString(R.string.mavs_contact_number_dial)));
        startActivity(contactIntent);
    }

    @Override
    public void onBackPressed() {
        // Leaving is refused with a toast while the counter reports a payment in progress.
        if(!CounterClassV3.getInstance().isPaymentInProgress()){
            AlertDialog.Builder builder = new AlertDialog.Builder(CheckoutAndPayActivity.this);
            builder.setTitle("Warning");
            builder.setMessage("Going back will release your reserved seats.  Do you still want to continue?");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    //Set Loading Animation
                    loadingAnimation.setVisibility(View.VISIBLE);
                    // super.onBackPressed is not called, so leaving the screen is left to the
                    // counter's onFinish after this reset.
                    CounterClassV3.getInstance().setIsPaymentRequestInProgress(false);
                    CounterClassV3.getInstance().isTimerFinished = false;
                    CounterClassV3.getInstance().cancel();
                    CounterClassV3.getInstance().onFinish();
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });
            builder.show();
        } else {
            Toast.makeText(getApplicationContext(),"Payment request is being processed, Please wait.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop for Google Analytics activity tracking.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    public void Analytics(String screenName) {

        Tracker tracker;
        // Sends a screen view under the given name on the app tracker.
        tracker = ((AnalyticsSampleApp) getApplication()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        tracker.setScreenName(screenName);

        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void addGoogleAnalytics(String s, String category) {

        // Sends one event with action "TAP", the given label and category, and value 1.
        Tracker t = ((AnalyticsSampleApp) getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        // Build and send an Event.
        t.send(new HitBuilders.EventBuilder().setCategory(category).setAction("TAP").setLabel(s).setValue(1).build());

    }

    public void paymentFailedAlert(){
        AlertDialog.Builder builder = new AlertDialog.Builder(CheckoutAndPayActivity.this);
        builder.setTitle("Sorry");
        builder.setMessage("We're unable to process your ticket purchase now. Please try again later.");
        // Runs as soon as the alert is built, before the user taps OK, and clears the stored card
        // preferences.
        SSOPreference.getInstance().clearCardPreference();
        addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_TIX_PMT_ERROR),getResources().getString(R.string.ANALYTICS_VIEW_TIX_REVIEW));
        TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_TIX_PMT_ERROR),getResources().getString(R.string.ANALYTICS_VIEW_TIX_REVIEW));
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                loadingAnimation.setVisibility(View.VISIBLE);

                Intent arenaIntent = new Intent(CheckoutAndPayActivity.this, ArenaMapActivity.class);

                // OK resets the counter and returns to the arena map with the cart's seat class.
                CounterClassV3.getInstance().setIsPaymentRequestInProgress(false);
                CounterClassV3.getInstance().isTimerFinished = false;
                CounterClassV3.getInstance().cancel();
                CounterClassV3.getInstance().onFinish();
                arenaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                arenaIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                arenaIntent.putExtra(GlobalConstants.SEATS_CLASS, seatClassNameFromCart);
                startActivity(arenaIntent);
            }
        });
        builder.setCancelable(false);
        try{
            // A dialog cannot be shown once the activity is finishing; the try block also catches
            // a window error raised by show.
            if(!isFinishing()){
                builder.show();
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void paymentFailedAlertOnTimeOut(){
        AlertDialog.Builder builder = new AlertDialog.Builder(CheckoutAndPayActivity.this);
        // Has two exits: OK winds down with setLaunchMobileTicket(false), and "CHECK MY A/C" does
        // the same with true.
        builder.setTitle("Due to heavy transaction load server communication has timed out.");
        builder.setMessage("Please check your account for mobile ticket before making another payment request.");
        addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_TAP_TIX_PMT_ERROR),getResources().getString(R.string.ANALYTICS_VIEW_TIX_REVIEW));
        TixAnalytics.sharedInstance().reportTapEvent(getResources().getString(R.string.ANALYTICS_TAP_TIX_PMT_ERROR),getResources().getString(R.string.ANALYTICS_VIEW_TIX_REVIEW));
        builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                loadingAnimation.setVisibility(View.VISIBLE);

                CounterClassV3.getInstance().setIsPaymentRequestInProgress(false);
                CounterClassV3.getInstance().setLaunchMobileTicket(false);
                CounterClassV3.getInstance().cancel();
                CounterClassV3.getInstance().onFinish();
            }
        });
        builder.setPositiveButton("CHECK MY A/C", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                loadingAnimation.setVisibility(View.VISIBLE);

                CounterClassV3.getInstance().setIsPaymentRequestInProgress(false);
                CounterClassV3.getInstance().setLaunchMobileTicket(true);
                CounterClassV3.getInstance().cancel();
                CounterClassV3.getInstance().onFinish();
            }
        });
        builder.setCancelable(false);

        try{
            if(!isFinishing()){
                builder.show();
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void addOrderLineItem(){
        // Reads the count and writes it back plus one; apply updates the in-memory value at once,
        // so the next getOrderLineItem sees the new count before the disk write ends.
        int orderLineItemCounter = getOrderLineItem();

        SharedPreferences pref = getSharedPreferences("ORDER_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("ORDER_LINE_ITEMS", orderLineItemCounter+1);
        editor.apply();
    }

    public int getOrderLineItem(){
        SharedPreferences pref = getSharedPreferences("ORDER_DATA", Context.MODE_PRIVATE);
        // Defaults to 0 when nothing has been counted yet.
        return pref.getInt("ORDER_LINE_ITEMS",0);

    }

    public void resetOrderLineItems(){

        SharedPreferences pref = getSharedPreferences("ORDER_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // getCart calls this first, so the count covers only the groups of the latest hold.
        editor.putInt("ORDER_LINE_ITEMS", 0);
        editor.apply();
    }

    // Kount SDK Code - Begin

    private void initKountSDK(final boolean isInitOnLaunch){
        // A fresh random UUID with its hyphens removed gives a 32-character hex session id for
        // every collection.
        final String deviceSessionID = UUID.randomUUID().toString().replace("-", "");
        final DataCollector dataCollector = DataCollector.getInstance();
        dataCollector.setDebug(true);
        dataCollector.setContext(this);
        dataCollector.setMerchantID(MERCHANT_ID);
        dataCollector.setEnvironment(ENVIRONMENT);
        // The DataCollector is a shared instance, so this setup is applied again on each
        // collection.
        dataCollector.setLocationCollectorConfig(DataCollector.LocationConfig.COLLECT);
        dataCollector.setLocationCollectorConfig(DataCollector.LocationConfig.COLLECT);
        // callbacks will be executed in the main (UI) thread
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                dataCollector.collectForSession(deviceSessionID, new DataCollector.CompletionHandler() {
                    public void completed(String deviceSessionID) {
                        Log.d("KOUNT_SDK_SessionId", deviceSessionID);
                        // The id is stored so a later Pay tap can send it without collecting
                        // again.
                        Utils.setKountSessionId(CheckoutAndPayActivity.this, deviceSessionID);
                        // Only a collection started from the Pay button goes on to send the
                        // payment; a launch-time one just stores the id.
                        if(!isInitOnLaunch) {
                            try {
                                paymentAPI();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }                        loadingAnimation.setVisibility(View.INVISIBLE);

                    }
                    // A failed launch-time collection is silent; a failed collection from the Pay
                    // button shows the payment failure alert.
                    public void failed(String error, DataCollector.Error e) {
                        loadingAnimation.setVisibility(View.INVISIBLE);
                        if(!isInitOnLaunch) {
                            paymentFailedAlert();
                        }
                    }
                });
            }
        });
    }

    public boolean getPermissions(String permission, int permissionCode){
        // Returns true when the permission is already granted, in which case collection starts at
        // once; otherwise it requests it and returns false.
        boolean permissionState = true;
        int permissionStatus = ContextCompat.checkSelfPermission(this, permission);
        if(permissionStatus != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, new String[]{permission}, permissionCode);
            permissionState = false;
        } else {
            checkIntent();
        }
        return permissionState;
    }
    // Kount SDK Code - Finish

    // Shared Preference Code for storing the inter card values (Credit Card Information.)
    private final String USER_CARD_SHARD_PREF = "user_credit_card_info";
    /**
     * Keys in the card preferences, read in onCreateFromParent, in the Pay listener and in
     * paymentAPI.
     */
    private final String CARD_NUMBER = "card_number";
    private final String NAME_ON_CARD = "name_on_card";
    private final String EXP_DATE = "exp_date";
    private final String CODE = "code";
    private final String ADDRESS = "address";
    private final String ADDRESS2 = "address2";
    private final String CITY = "city";
    private final String STATE = "state";
    private final String ZIPCODE = "zipcode";
    /**
     * Same key as the "cardName" literal that paymentAPI reads when OrderData.CARD_NAME is empty.
     */
    private final String CARDNAME = "cardName";

    //true while the cart list is visible
    boolean isCartVisible = false;

    //groups of consecutive seats keyed by section, row and group
    HashMap<String, ArrayList<TXCartData>> dataHashMap = new HashMap<>();

}
