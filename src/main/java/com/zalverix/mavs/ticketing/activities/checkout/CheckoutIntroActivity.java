/*
 * Starts checkout for a logged-in customer. It shows the name, email and cell number from the
 * Users extra, records the account and email in OrderData, and asks TMService to hold each seat in
 * the cart. The hold reply arrives in onPostExecute. It either stores the order number in
 * OrderData for later screens or, when the seats are gone, hides the payment row. Tapping the
 * payment row opens the payment form, while back aborts the held cart by order number, resets the
 * checkout counter and returns to the arena map.
 */
package com.zalverix.mavs.ticketing.activities.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.CounterClass;
import com.zalverix.mavs.ticketing.activities.ArenaMapActivity;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.OrderData;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.Users;
import com.zalverix.mavs.ticketing.events.ITMServiceEvent;
import com.zalverix.mavs.ticketing.models.TXCartModel;
import com.zalverix.mavs.ticketing.models.dataobjects.TXCartData;
import com.zalverix.mavs.ticketing.services.TMService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutIntroActivity extends AppCompatActivity implements ITMServiceEvent {

    ArrayList<TXCartData> data = new ArrayList<>();
    TextView tvName, tvEmail, tvCellNumber, tvPaymentMethod;
    LinearLayout llCheckoutPayment;
    TMService tmService;
    final CheckoutIntroActivity listener = this;
    String acct_id, firstName, lastName, email, cellNumber;
    JSONObject customerData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_intro);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        init();

        // The caller must pass a Users extra under "users"; without it, users is null and reading
        // its fields throws.
        Users users = (Users) getIntent().getSerializableExtra("users");
        firstName = users.getName_first();
        lastName = users.getName_last();
        email = users.getEmail();
        cellNumber = users.getCellNumber();
        acct_id = users.getAcct_id();
        OrderData.ACCT_ID = acct_id;
        OrderData.EMAIL = email;
        // The hold is sent once acct_id is read, as every seat entry carries it.
        try {
            getCart();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        tvName.setText(firstName + " " + lastName);
        tvEmail.setText(email);
        tvCellNumber.setText(cellNumber);

        // ===============Payment=================
        llCheckoutPayment = (LinearLayout) findViewById(R.id.ll_checkout_intro_payment);
        tvPaymentMethod = (TextView) findViewById(R.id.tvPaymentMethod);


        llCheckoutPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Checkout_Payment_Form.class);
                startActivity(i);
            }
        });

    }

    public void init() {
        tvName = (TextView) findViewById(R.id.tv_checkout_username);
        tvEmail = (TextView) findViewById(R.id.tv_checkout_email);
        tvCellNumber = (TextView) findViewById(R.id.tv_checkout_cell);

    }

    /**
     * Builds one hold entry per cart line. Each entry has the same event name, the seat as both
     * first and last seat, one seat and the account ID. The line prices are summed into
     * OrderData.TOTAL_AMOUNT; for prices 45.5 and 60 the total becomes 105.5.
     */
    public void getCart() throws JSONException {

        TXCartModel cartData = TXCartModel.getInstance();
        data = cartData.getCartList();
        OrderData.TOTAL_CART_ITEMS = Integer.toString(data.size());
        // The total is reset before summing, so calling getCart again does not add to an old
        // total.
        OrderData.TOTAL_AMOUNT = 0;

        JSONObject object = new JSONObject();
        object.put("cmd", "seats_hold_specific");

        JSONArray seats = new JSONArray();

        for (int i = 0; i < data.size(); i++) {
            String eventID = cartData.getEventId();
            JSONObject object1 = new JSONObject();
            object1.put("event_name", eventID);
            object1.put("section_name", data.get(i).sectionId);
            object1.put("row_name", data.get(i).rowId);
            object1.put("seat_num", data.get(i).seatId);
            object1.put("last_seat", data.get(i).seatId);
            object1.put("num_seats", "1");
            object1.put("ticket_type_code", "_A");
            object1.put("acct_id", acct_id);

            seats.put(object1);
            OrderData.TOTAL_AMOUNT += data.get(i).price;
        }

        object.put("seats", seats);

        // This activity registers as the listener, so the hold reply comes back to onPostExecute
        // below.
        tmService = new TMService("seats_hold_specific", object);
        tmService.addListener(listener);
        tmService.execute();

        Log.d("JSON OBJECT ", object.toString());
    }

    @Override
    public void onPostExecute(Object response, String request, JSONObject jsonObject) throws JSONException {

        // The reply's status sits under command1; if command1 or any of the three keys read below
        // is missing, a JSONException is thrown out of this method.
        Log.d("RESPONSE___DATA__", jsonObject.toString());
        JSONObject rootObject = jsonObject.getJSONObject("command1");
        String cmd, result_code, sql_code;

        cmd = rootObject.getString("cmd");
        result_code = rootObject.getString("result");
        sql_code = rootObject.getString("sql_code");

        // Only a zero sql_code is examined. Result 0 means the hold worked and carries
        // order_num_out, 8005 means the seats are taken, and any other result leaves the screen
        // unchanged.
        if (sql_code.equalsIgnoreCase("0")) {
            if (result_code.equalsIgnoreCase("0")) {
                OrderData.ORDER_NUMBER = rootObject.getString("order_num_out");
                Log.d("ORDER NUMBER ______", OrderData.ORDER_NUMBER);
            } else if (result_code.equalsIgnoreCase("8005")) {
                Toast.makeText(getApplicationContext(), "Seats not available", Toast.LENGTH_LONG).show();
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle("Seats not available");
                builder.setMessage("Selected Seats are not Available.");

                builder.show();
                // Hiding the payment row keeps the user from moving on to pay for seats that were
                // not held.
                llCheckoutPayment.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onTMServiceError() {

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed starts finishing this screen, but the abort request and the
        // navigation below still run afterwards.
        super.onBackPressed();
        JSONObject object = new JSONObject();
        try {
            object.put("cmd", "abort_shopping_cart");
            JSONArray array = new JSONArray();
            // order_num is a one-element array holding the order number stored from the hold
            // reply.
            array.put(OrderData.ORDER_NUMBER);
            object.put("order_num", array);

            tmService = new TMService("Customer_Query", object);
            tmService.addListener(listener);
            tmService.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The checkout countdown is cancelled and its elapsed time reset, since the held seats are
        // being released.
        CounterClass.getInstance().cancel();
        CounterClass.elapsedTime = -1;

        Intent i = new Intent(CheckoutIntroActivity.this, ArenaMapActivity.class);
        startActivity(i);
    }

}
