/*
 * Lists the items of the shared cart model and keeps a per-screen copy of that list and its
 * totals. onCreate binds a CartListAdapter to the model's list, with this activity as the
 * adapter's trash listener. A trash click removes the item from the model and passes the event on
 * to an optional outside listener. update() then rebuilds the adapter from the model and writes
 * the count and amount into OrderData's static fields.
 */
package com.zalverix.mavs.ticketing.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalverix.mavs.R;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.OrderData;
import com.zalverix.mavs.ticketing.adapters.CartListAdapter;
import com.zalverix.mavs.ticketing.events.ITrashClickEvent;
import com.zalverix.mavs.ticketing.models.TXCartModel;
import com.zalverix.mavs.ticketing.models.dataobjects.TXCartData;

import java.util.ArrayList;

public class CartActivityDefault extends AppCompatActivity implements AdapterView.OnItemClickListener, ITrashClickEvent {

    ArrayList<TXCartData> data = new ArrayList<TXCartData>();
    CartListAdapter cartListAdapter;
    ListView cartListView;

    TXCartModel cartDataContainer = TXCartModel.getInstance();

    TextView tvTotalTickets, tvTotalPrice;
    int totalSum;
    int totalTickets;
    LinearLayout llAddParking;

    ITrashClickEvent trashListener;

    View cart_header_view;

    Button btnCheckout;

    CheckBox cbApprove;

    ListView parkingListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_default);
        cartListView = (ListView) findViewById(R.id.lv_cart_listView);
        parkingListView = (ListView) findViewById(R.id.lv_parking_listView);
        btnCheckout = (Button) findViewById(R.id.btnCheckout);
        // hide parking layout
        if (llAddParking != null) {
            llAddParking.removeAllViews();
            llAddParking.setVisibility(View.GONE);
        }
        // The checkout button starts with the disabled drawable, and no code in this class swaps
        // it.
        btnCheckout.setBackground(getResources().getDrawable(R.drawable.button_custom_disabled));
        data = cartDataContainer.getCartList();
        cartListAdapter = new CartListAdapter(getApplicationContext(), data);
        cartListAdapter.setListener(this);
        cartListView.setAdapter(cartListAdapter);
        cartListView.setItemsCanFocus(true);
        cartListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onTrashBtnClicked(TXCartData cartData) {
        // The model is changed first, so the forwarded listener and the update() below both see
        // the cart without the removed item.
        cartDataContainer.removeCartData(cartData);
        if (trashListener != null) {
            trashListener.onTrashBtnClicked(cartData);
        }
        update();
    }

    @Override
    public void onParkingTrashBtnClicked(TXCartData cartData) {

    }

    public void update() {

        data = cartDataContainer.getCartList();

        // A new adapter is built on each update, so the trash listener and item click handler are
        // bound again to match it.
        cartListAdapter = new CartListAdapter(getApplicationContext(), data);
        cartListAdapter.setListener(this);
        cartListView.setAdapter(cartListAdapter);
        cartListView.setItemsCanFocus(true);
        cartListView.setOnItemClickListener(this);

        totalSum = cartDataContainer.getTotalSum();

        // Counts list entries: a cart holding three TXCartData entries gives 3.
        totalTickets = data.size();

        // Shared static fields; the count is stored as a string, and the amount is read from the
        // model again.
        OrderData.TOTAL_CART_ITEMS = Integer.toString(data.size());
        OrderData.TOTAL_AMOUNT = cartDataContainer.getTotalSum();

    }

    /**
     * An owner sets this to hear about removals; with null, only this screen reacts.
     */
    public void setTrashListener(ITrashClickEvent trashListener) {
        this.trashListener = trashListener;
    }
}
