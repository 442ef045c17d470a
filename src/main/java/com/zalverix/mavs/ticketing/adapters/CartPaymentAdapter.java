/*
 * Reuses the cart list's data and constructor but draws rows from its own layout with a
 * whole-dollar price. This getView never wires a trash button, so the inherited listener is never
 * called from these rows.
 */
package com.zalverix.mavs.ticketing.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalverix.mavs.R;
import com.zalverix.mavs.ticketing.models.dataobjects.TXCartData;

import java.util.ArrayList;

public class CartPaymentAdapter extends CartListAdapter {
    public CartPaymentAdapter(Context context, ArrayList<TXCartData> data) {
        super(context, data);
    }

    public View getView(int position, View view, ViewGroup parent) {

        View rowView;
        rowView = inflater.inflate(setLayout(), null);
        TextView seatId = (TextView) rowView.findViewById(R.id.seatId);
        TextView sectionId = (TextView) rowView.findViewById(R.id.sectionId);
        TextView rowId = (TextView) rowView.findViewById(R.id.rowId);
        TextView price = (TextView) rowView.findViewById(R.id.price);

        TXCartData cartObject = data.get(position);
        seatId.setText(cartObject.seatId);
        sectionId.setText(cartObject.sectionId);
        rowId.setText(cartObject.rowId);

        // Plain string join with no currency formatting: a price of 120 is shown as "$120", where
        // the parent shows "$120.00".
        price.setText("$" + Integer.toString(cartObject.price));

        return rowView;
    }

    /**
     * getView here is overridden as well, so this hook only sets the layout that method inflates.
     */
    protected int setLayout() {
        return R.layout.custom_cart_list_adapter;
    }
}
