/*
 * Closes a ticket checkout. It stops the checkout countdown, reports the finished purchase to
 * Google Analytics and TixAnalytics, and then offers two exits: ticket download, or a return home.
 * Order data comes from the shared cart singletons and from static OrderData fields, which
 * CheckoutIntroActivity fills earlier with the account, email and order number. The purchase
 * reports are sent from getCart only on a fresh create, so a recreated screen just reattaches the
 * cart. Both exits empty the seat and parking carts before starting the next screen, and the back
 * key does nothing here.
 */
package com.zalverix.mavs.ticketing.activities.checkout;

import acm.zalverix.com.tixanalytics.TixAnalytics;
import acm.zalverix.com.tixanalytics.pojo.TixProduct;
import acm.zalverix.com.tixanalytics.pojo.Transactions;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.TicketMasterSDK.TMActivity;
import com.zalverix.mavs.TixBaseActivity;
import com.zalverix.mavs.Util.CounterClassV3;
import com.zalverix.mavs.Util.MavsNetworkConnection;
import com.zalverix.mavs.Util.Utils;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.CreditCardDetails;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.OrderData;
import com.zalverix.mavs.ticketing.events.ITMServiceEvent;
import com.zalverix.mavs.ticketing.models.TXCartModel;
import com.zalverix.mavs.ticketing.models.TXParkingCartModel;
import com.zalverix.mavs.ticketing.models.dataobjects.TXCartData;
import com.zalverix.mavs.ticketing.models.dataobjects.TXEventObject;
import com.zalverix.mavs.ticketing.pojo.ScheduleObject;
import com.zalverix.mavs.ticketing.services.TMService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutFinalActivity extends TixBaseActivity implements ITMServiceEvent {
    TextView tvEmail;
    Button btnDownloadTicket;
    /**
     * Names of the two SharedPreferences files that a tap on the thanks text wipes; the login file
     * is the same one LoginOnRegistration writes after a successful login.
     */
    private final String USER_LOGIN_SHARD_PREF = "user_login_data";
    private final String USER_CARD_SHARD_PREF = "user_credit_card_info";
    TMService tmService;
    CheckoutFinalActivity activity;
    CreditCardDetails creditCardDetails = new CreditCardDetails();
    ArrayList<TXCartData> data = new ArrayList<>();
    /**
     * Set in onCreateFromParent on both paths, either as getCart's first step or directly on
     * recreation, so the click listeners find it assigned.
     */
    TXCartModel cartDataContainer;

    /**
     * Count of seat lines plus parking lines, used to size the product array in getCart.
     */
    int productSize;
    TextView tvThanks;
    String parkingEventID;

    public CheckoutFinalActivity() {
        activity = this;
    }

    @Override
    protected void onCreateFromParent(Bundle savedInstanceState) {
        tvEmail = (TextView) findViewById(R.id.tv_checkout_final_email);
        btnDownloadTicket = (Button) findViewById(R.id.btnDownloadTicket);

        // Cancels the shared checkout countdown and clears its running flag, so the timer is no
        // longer treated as active once the purchase screen shows.
        CounterClassV3.getInstance().cancel();
        CounterClassV3.getInstance().isRunning = false;

        // getCart runs only when this screen is first built, not when it is recreated. A
        // JSONException stops it partway, skipping both analytics sends, but the screen still loads.
        if (savedInstanceState == null) {
            try {
                getCart();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // On recreation only the cart reference is restored and no analytics are resent, so a
            // purchase is reported once per fresh launch.
            cartDataContainer = TXCartModel.getInstance();
        }

        btnDownloadTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection the tap does nothing, and both carts are left as they were.
                if (MavsNetworkConnection.checkConnection(getApplicationContext())) {
                    Intent i = new Intent(CheckoutFinalActivity.this, TMActivity.class);
                    CounterClassV3.getInstance().cancel();
                    // Both carts are emptied before leaving, so a later checkout starts from an
                    // empty cart.
                    cartDataContainer.removeCartDataRemoveAll();
                    TXParkingCartModel.getInstance().removeCartDataRemoveAll();
                    startActivity(i);
                }
            }
        });

        tvThanks = (TextView) findViewById(R.id.tvThanks);
        tvThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every key in the login and card preference files, removing the stored
                // user details before going home; commit writes synchronously, so the wipe is
                // finished before the home screen starts.
                SharedPreferences sharedPreferences = getSharedPreferences(USER_LOGIN_SHARD_PREF,
                        Context.MODE_PRIVATE);
                sharedPreferences.edit();
                sharedPreferences.edit().clear().commit();

                sharedPreferences = getSharedPreferences(USER_CARD_SHARD_PREF, Context.MODE_PRIVATE);
                sharedPreferences.edit();
                sharedPreferences.edit().clear().commit();

                Intent i = new Intent(CheckoutFinalActivity.this, HomeActivityV2.class);
                // NEW_TASK with CLEAR_TOP brings up the home screen and drops the screens above it
                // when it is already in the task.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                cartDataContainer.removeCartDataRemoveAll();
                TXParkingCartModel.getInstance().removeCartDataRemoveAll();
                CounterClassV3.getInstance().cancel();
                startActivity(i);
            }
        });

        // Screen View Hit : Google Analytics
        Tracker mTracker = ((AnalyticsSampleApp) getApplication()).getTracker(
                AnalyticsSampleApp.TrackerName.APP_TRACKER);
        // Plain screen-view hit for this screen, separate from the purchase hit that getCart
        // sends.
        mTracker.setScreenName(getResources().getString(R.string.ANALYTICS_VIEW_TIX_COMPLETE
        ));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Reads the seat cart and the parking cart and builds one Google Analytics product and one
     * TixProduct per line, seats first and then parking. All the products go into a single
     * screen-view hit with a purchase action keyed by the order number, and a Transactions record
     * goes to TixAnalytics.
     */
    public void getCart() throws JSONException {

        cartDataContainer = TXCartModel.getInstance();
        TXEventObject tXEventObject = cartDataContainer.getCurrentEventObject();
        data = cartDataContainer.getCartList();
        // TOTAL_CART_ITEMS counts seat lines only, not parking. TOTAL_AMOUNT is replaced by the
        // cart model's own sum, overwriting the total that CheckoutIntroActivity summed from seat
        // prices.
        OrderData.TOTAL_CART_ITEMS = Integer.toString(data.size());
        OrderData.TOTAL_AMOUNT = cartDataContainer.getTotalSum();

        JSONObject object = new JSONObject();
        object.put("cmd", "ticket_print");
        object.put("acct_id", OrderData.ACCT_ID);
        object.put("email", OrderData.EMAIL);
        object.put("generate_new_barcode", "Y");
        object.put("print_destination", "I");

        // Get Event Date
        String eventDate = "";
        ArrayList<TXEventObject> arrayList = HomeActivityV2.Companion.getTicket().getEventObjects();
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).id.equalsIgnoreCase(cartDataContainer.getEventId())) {
                eventDate = arrayList.get(i).date;
            }
        }

        TXParkingCartModel parkingCartDataContainer = TXParkingCartModel.getInstance();
        Product arrayProduct[];
        // Seats take slots 0 to n-1 and parking takes slots n to n+m-1; with 3 seats and 2 parking
        // lines, productSize is 5 and the parking loop fills slots 3 and 4.
        productSize = data.size() + parkingCartDataContainer.getCartList().size();
        arrayProduct = new Product[productSize];
        int productSigleSize = data.size();

        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
        JSONArray seats = new JSONArray();

        for (int i = 0; i < data.size(); i++) {
            String sectionCateg = data.get(i).sectionId;
            String sectionBrand = data.get(i).rowId;
            // Every seat product shares the cart's single event ID, so the seat lines differ only
            // by section, row, seat and price.
            String eventID = cartDataContainer.getEventId();

            // Analytics Seats

            JSONObject object1 = new JSONObject();
            object1.put("event_name", eventID);
            object1.put("section_name", data.get(i).sectionId);
            object1.put("row_name", data.get(i).rowId);
            object1.put("seat_num", data.get(i).seatId);
            object1.put("num_seats", 1);
            object1.put("seat_increment", 1);

            arrayProduct[i] = new Product()
                    .setId(eventID)
                    .setName(tXEventObject.oppName)
                    .setCategory(data.get(i).sectionId)
                    .setBrand(data.get(i).rowId)
                    .setVariant(data.get(i).seatId)
                    .setPrice(data.get(i).price)
                    .setCouponCode("MAVS16")
                    .setQuantity(1);
            builder.addProduct(arrayProduct[i]);

            seats.put(object1);

            // Adding Products for TixAnalytics
            TixProduct tixProduct = new TixProduct();
            tixProduct.setSection(data.get(i).sectionId);
            tixProduct.setSeat(data.get(i).seatId);
            tixProduct.setRow(data.get(i).rowId);
            tixProduct.setPrice(data.get(i).price);
            tixProduct.setQuantity(1);
            TixAnalytics.sharedInstance().addProduct(tixProduct);
        }

        // in walks the parking list from 0 while i walks the product array from productSigleSize;
        // in the 3 + 2 example, i = 3 and 4 read parking items 0 and 1.
        int in = 0;
        parkingEventID = cartDataContainer.getParkingEventId();
        for (int i = productSigleSize; i < productSize; i++) {

            // Analytics Parking
            TXCartData cartParkingData = parkingCartDataContainer.getCartList().get(in);

            arrayProduct[i] = new Product()
                    .setId(parkingEventID)
                    .setName(tXEventObject.oppName)
                    .setCategory(cartParkingData.sectionId)
                    .setBrand(cartParkingData.rowId)
                    .setVariant(cartParkingData.seatId)
                    .setPrice(cartParkingData.price)
                    .setCouponCode("MAVS16")
                    .setQuantity(1);
            builder.addProduct(arrayProduct[i]);


            // Adding Products for TixAnalytics
            TixProduct tixProduct = new TixProduct();
            tixProduct.setSection(cartParkingData.sectionId);
            tixProduct.setSeat(cartParkingData.seatId);
            tixProduct.setRow(cartParkingData.rowId);
            tixProduct.setPrice(cartParkingData.price);
            tixProduct.setQuantity(1);
            TixAnalytics.sharedInstance().addProduct(tixProduct);


            in++;
        }


        // Revenue is the whole cart total held in OrderData rather than a sum of the lines built
        // above, and tax and shipping are sent as zero.
        builder.setProductAction(new ProductAction(ProductAction.ACTION_PURCHASE)
                .setTransactionId(OrderData.ORDER_NUMBER)
                .setTransactionAffiliation("Mavs Android")
                .setTransactionRevenue(OrderData.TOTAL_AMOUNT)
                .setTransactionTax(00.00)
                .setTransactionShipping(00.00)
                .setTransactionCouponCode("MAVS16"));


        TXCartModel tXCartModel = TXCartModel.getInstance();
        String eventiD = tXCartModel.getEventId();

        ScheduleObject scheduleObject = new ScheduleObject();
        // Maps the ticketing event ID to schedule details; when none is found, the NBA game ID,
        // title and timestamp stay empty strings.
        scheduleObject = Utils.getNBAGameID(tXCartModel.getEventId());
        String nbaGameID = "";
        String gameTitle = "";
        String gameTimeStamp = "";
        if (scheduleObject != null) {
            nbaGameID = scheduleObject.getNbaGameId();
            gameTitle = scheduleObject.getGameTitle();
            gameTimeStamp = scheduleObject.getGameTimeStamp();
        }

        Transactions transactions = new Transactions();
        transactions.setScreen("TIX_COMPLETE");
        transactions.setAccountId(OrderData.ACCT_ID);
        transactions.setOrderId(OrderData.ORDER_NUMBER);
        transactions.setAmount(OrderData.TOTAL_AMOUNT);
        transactions.setTrxTax(00.00);
        transactions.setTrxShipping(00.00);
        transactions.setTrxCouponCode("MAVS16");
        // The game ID is the ticketing event ID, while the NBA game ID comes from the schedule
        // lookup.
        transactions.setGameId(eventiD);
        transactions.setNbaGameId(nbaGameID);
        transactions.setGameTitle(gameTitle);
        transactions.setGameTimestamp(gameTimeStamp);
        transactions.setCurrencyCode("USD");

        // Sending to Google Analytics
        Tracker tracker = ((AnalyticsSampleApp) getApplication()).getTracker(
                AnalyticsSampleApp.TrackerName.APP_TRACKER);
        // One hit carries every seat and parking product together with the purchase action.
        tracker.send(builder.build());

        // Adding to TixAnalytics
        TixAnalytics.sharedInstance().addTransactions(transactions);

        object.put("seats", seats);

        Log.d("JSON OBJECT FINAL EMAIL", object.toString());
    }

    @Override
    public void onPostExecute(Object response, String request, JSONObject jsonObject) throws JSONException {

    }

    @Override
    public void onTMServiceError() {
    }

    /**
     * Back is ignored, so leaving by the download or thanks taps clears the carts first.
     */
    @Override
    public void onBackPressed() {
        // do nothing on back press
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_checkout_final;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop, so analytics tracks how long this screen is
        // visible.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stop the analytics tracking
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    /**
     * Sends a screen-view hit with one product and no product action; the event ID fills both the
     * product id and name, and the variant and coupon are empty.
     */
    public void GoogleAnalytics(String eventId, String eventName, String sectionNum, float price) {
        Product product = new Product()
                .setId(eventId)
                .setName(eventId)
                .setCategory(eventName)
                .setBrand(sectionNum)
                .setVariant("")
                .setPrice(price)
                .setCouponCode("")
                .setQuantity(1);

        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                .addProduct(product);

        Tracker tracker = ((AnalyticsSampleApp) getApplication()).getTracker(
                AnalyticsSampleApp.TrackerName.APP_TRACKER);
        tracker.send(builder.build());
    }

    /**
     * Sends one product with a purchase action built from OrderData's order number and total, the
     * same transaction fields getCart uses for its cart-wide hit.
     */
    public void Analytics(String eventId, String eventName, String sectionNum, String seat, String rowName, float price) {
        // Use ProductAction to add data about the current View

        Product product = new Product()
                .setId(eventId)
                .setName(eventName)
                .setCategory(sectionNum)
                .setBrand(seat)
                .setVariant(rowName)
                .setPrice(price)
                .setCouponCode("MAVS16")
                .setQuantity(1);

        ProductAction productAction = new ProductAction(ProductAction.ACTION_PURCHASE)
                .setTransactionId(OrderData.ORDER_NUMBER)
                .setTransactionAffiliation("Mavs Android")
                .setTransactionRevenue(OrderData.TOTAL_AMOUNT)
                .setTransactionTax(00.00)
                .setTransactionShipping(00.00)
                .setTransactionCouponCode("MAVS16");

        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                .addProduct(product)
                .setProductAction(productAction);

        Tracker tracker = ((AnalyticsSampleApp) getApplication()).getTracker(
                AnalyticsSampleApp.TrackerName.APP_TRACKER);
        tracker.send(builder.build());
    }
}
