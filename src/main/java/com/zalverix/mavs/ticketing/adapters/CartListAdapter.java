/*
 * Shows each cart entry as a row with seat, section, row and a price in US currency. Each row's
 * trash button passes that row's entry to the ITrashClickEvent listener, and does nothing if no
 * listener has been set. getView takes its layout from setLayout, so a subclass can switch layouts
 * as long as the same view ids exist.
 */
package com.zalverix.mavs.ticketing.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalverix.mavs.R;
import com.zalverix.mavs.ticketing.events.ITrashClickEvent;
import com.zalverix.mavs.ticketing.models.dataobjects.TXCartData;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class CartListAdapter extends BaseAdapter {
    Context context;
    ArrayList<TXCartData> data;
    protected LayoutInflater inflater = null;

    /**
     * Replaced on every getView call, so it refers only to the last row bound; each click handler
     * works through its own captured cart entry, not through this field.
     */
    ImageView trashBtn;

    /**
     * Stays null until setListener is called.
     */
    ITrashClickEvent listener;

    public CartListAdapter(Context context, ArrayList<TXCartData> data) {
        this.context = context;
        this.data = data;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {

        return data.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {

        View rowView;
        // Calls the overridable hook instead of a fixed layout, so subclasses pick the row layout.
        rowView = inflater.inflate(setLayout(), null);
        TextView seatId = (TextView) rowView.findViewById(R.id.seatId);
        TextView sectionId = (TextView) rowView.findViewById(R.id.sectionId);
        TextView rowId = (TextView) rowView.findViewById(R.id.rowId);
        TextView price = (TextView) rowView.findViewById(R.id.price);

        TXCartData cartData = data.get(position);
        seatId.setText(cartData.seatId);
        sectionId.setText(cartData.sectionId);
        rowId.setText(cartData.rowId);

        // For example, a price of 120 is shown as "$120.00" whatever the device locale.
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        String amount = format.format(cartData.price);
        price.setText(amount);

        trashBtn = rowView.findViewById(R.id.trashBtn);
        trashBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w("Trash","onClick");
                if(listener != null)
                {
                    // Passes the entry captured when this row was bound, so the listener gets the
                    // entry for the row whose button was tapped.
                    listener.onTrashBtnClicked(cartData);
                }
            }
        });

        return rowView;
    }

    public void setListener(ITrashClickEvent listener)
    {
        this.listener = listener;
    }

    protected int setLayout() {
        return R.layout.list_cart_item;
    }
}
