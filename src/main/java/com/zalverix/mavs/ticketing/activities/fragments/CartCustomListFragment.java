/*
 * Builds the cart panel by hand: for each ticket and each parking entry it inflates a row view,
 * fills it and appends it to a vertical LinearLayout, adding the tickets header, or the parking
 * header and table, above a group only when that group is non-empty. Trash buttons pass the tapped
 * entry to a single ITrashClickEvent listener, which decides what removal means. Alongside the
 * rows it keeps an estimated panel height in dp, 60 per header and 52 per row, which getListHeight
 * converts to pixels. draw uses the views and inflater set in onCreateView, so
 * changeListItemResource and update must come after it.
 */
package com.zalverix.mavs.ticketing.activities.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zalverix.mavs.R;
import com.zalverix.mavs.ticketing.events.ITrashClickEvent;
import com.zalverix.mavs.ticketing.models.TXCartModel;
import com.zalverix.mavs.ticketing.models.dataobjects.TXCartData;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class CartCustomListFragment extends Fragment {

    public View view;
    LinearLayout parentPanel;
    ArrayList<View> ticketsItemsList = new ArrayList<>();
    ArrayList<View> parkingItemsList = new ArrayList<>();
    /**
     * Layout inflated for every row; changeListItemResource swaps it.
     */
    int listItemResource;
    ITrashClickEvent listener;
    LayoutInflater inflater;
    LinearLayout ticketsLayout;
    LinearLayout parkingLayout;
    TableLayout parkingTableLayout;
    TableRow ticketsHeader;
    TableRow parkingHeader;

    TXCartModel cartDataContainer = TXCartModel.getInstance();
    /**
     * Estimated height in dp, recomputed from zero on each draw.
     */
    int panelHeight = 0;

    DecimalFormat df = new DecimalFormat("###.#");
    /**
     * US currency format, so a price of 1250 becomes "$1,250.00"; the cents trimming in draw
     * relies on the two-digit fraction.
     */
    NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.US);



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;

        view = inflater.inflate(R.layout.fragment_cart_custom_list_layout, container, false);
        parentPanel = (LinearLayout)view.findViewById(R.id.scrollDataLayout);

        ticketsLayout = (LinearLayout)view.findViewById(R.id.ticketsLayout);

        parkingLayout = (LinearLayout)view.findViewById(R.id.parkingLayout);
        parkingTableLayout = (TableLayout)view.findViewById(R.id.parkingTableLayout);

        ticketsHeader = (TableRow)view.findViewById(R.id.ticketsTableHeader);
        parkingHeader = (TableRow)view.findViewById(R.id.parkingTableHeader);
        // Default row layout, set before the first draw.
        listItemResource = R.layout.list_cart_item;
        draw();

        return view;
    }

    /**
     * Swaps the row layout and redraws at once; with isCustomLayout both header rows get a weight
     * sum of 4, spreading their children's weights over four units.
     */
    public void changeListItemResource(int layoutId, boolean isCustomLayout) {
        listItemResource = layoutId;

        if(isCustomLayout) {
            LinearLayout headerLayout = (LinearLayout)view.findViewById(R.id.ticketsLayout);

            ticketsHeader.setWeightSum(4);
            parkingHeader.setWeightSum(4);
        }

        draw();


    }

    public void addListener(ITrashClickEvent _listener) {
        listener = _listener;
    }


    void draw() {
        // Reset so repeated draws do not add up heights.
        panelHeight = 0;
        ArrayList<TXCartData> tempList = cartDataContainer.getCartList();
        // removeAllViews also detaches ticketsLayout, which is why it is added back only when
        // tickets exist.
        parentPanel.removeAllViews();
        parkingItemsList.clear();


        // Example: 3 tickets and 1 parking entry give 60 + 3*52 + 60 + 52 = 328 dp.
        if(tempList.size() > 0) {
            parentPanel.addView(ticketsLayout);
            panelHeight += 60;
        }

        panelHeight += tempList.size() * 52;

        for(int i = 0; i < tempList.size(); i++) {
            // Inflated with no parent, so the layout_ attributes on the row's root element are not
            // applied.
            View listItem = inflater.inflate(listItemResource, null);
            TextView seatTV = (TextView)listItem.findViewById(R.id.seatId);
            TextView sectionTV = (TextView)listItem.findViewById(R.id.sectionId);
            TextView rowTV = (TextView)listItem.findViewById(R.id.rowId);
            TextView priceTV = (TextView)listItem.findViewById(R.id.price);
            int itemHeight = listItem.getHeight();

            // Final so the click listener below captures this row's entry rather than the loop
            // variable.
            final TXCartData currentCartData = tempList.get(i);
            // price is an int; e.g. 1250 formats as "$1,250.00" and the substring keeps "$1,250".
            String price = numberFormat.format(currentCartData.price);
            // drop the cents part of the formatted currency
            price = price.substring(0, price.length()-3);

            seatTV.setText(currentCartData.seatId);
            rowTV.setText(currentCartData.rowId);
            priceTV.setText(price);
            sectionTV.setText(currentCartData.sectionId);

            ImageView trashBtn = (ImageView)listItem.findViewById(R.id.trashBtn);

            // A row layout without a trash button gives rows that cannot be deleted.
            if(trashBtn != null) {
                // The anonymous subclass replaces TrashClickListener's empty onClick, so only the
                // forward to the listener runs.
                trashBtn.setOnClickListener(new TrashClickListener(listItem) {
                    @Override
                    public void onClick(View v) {
                        if(listener != null) {
                            listener.onTrashBtnClicked(currentCartData);
                        }
                    }
                });
            }


            parentPanel.addView(listItem);
        }

        // Both parking views are detached from any earlier parent before they may be added again
        // below; adding a view that still has a parent throws IllegalStateException.
        if(parkingTableLayout.getParent() != null) {
            ((ViewGroup)parkingTableLayout.getParent()).removeView(parkingTableLayout);
        }

        if(parkingLayout.getParent() != null) {
            ((LinearLayout)parkingLayout.getParent()).removeView(parkingLayout);
        }

        tempList = cartDataContainer.getParkingCartList();

        if(tempList.size() > 0) {
            parentPanel.addView(parkingLayout);
            parkingLayout.addView(parkingTableLayout);
            panelHeight += 60;
        }
        panelHeight += tempList.size() * 52;
        for(int i = 0; i < tempList.size(); i++) {
            View listItem = inflater.inflate(listItemResource, null);
            TextView seatId_TV = (TextView)listItem.findViewById(R.id.seatId);
            TextView rowId_TV = (TextView)listItem.findViewById(R.id.rowId);
            TextView price_TV = (TextView)listItem.findViewById(R.id.price);

            final TXCartData cartObject = tempList.get(i);

            // Parking rows reuse the ticket row layout: lot name in the seat column, empty row
            // column, plain integer price without currency, and the section column left untouched.
            seatId_TV.setText(cartObject.lotName);
            rowId_TV.setText("");
            price_TV.setText(Integer.toString(cartObject.price));

            ImageView trashBtn = (ImageView)listItem.findViewById(R.id.trashBtn);

            if(trashBtn != null) {
                trashBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if(listener != null)
                            listener.onParkingTrashBtnClicked(cartObject);

                    }
                });
            }

            parentPanel.addView(listItem);
            // Tracks this draw's parking rows; the list is cleared at the start of draw.
            parkingItemsList.add(listItem);
        }


        parentPanel.getMeasuredHeight();
    }

    /**
     * The returned value comes from panelHeight converted from dp with the display density; e.g.
     * 328 dp at density 2.0 gives 656 px.
     */
    public int getListHeight() {
        parentPanel.measure( View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int measuredHeight  = parentPanel.getMeasuredHeight();
        int measuredWidth =  parentPanel.getMeasuredWidth();

        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, panelHeight, getResources().getDisplayMetrics());
    }

    /**
     * Public refresh entry, rebuilding every row from the current cart contents.
     */
    public void update() {
        draw();
    }

    void redraw() {
    }

    /**
     * Keeps a reference to its row; its own onClick does nothing, so click behaviour comes from
     * subclasses.
     */
    class TrashClickListener implements View.OnClickListener {
        View currentRow;

        public TrashClickListener(View row) {
            currentRow = row;
        }

        @Override
        public void onClick(View view) {
        }
    }
}
