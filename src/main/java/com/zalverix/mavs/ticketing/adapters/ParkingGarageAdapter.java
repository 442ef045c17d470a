/*
 * Binds parking garages to rows showing the lowest price, an "<id> Parking" title, the spaces left
 * and the count chosen for that garage. The add and remove buttons read the garage's current count
 * from the shared TXParkingCartModel, move it up or down by one within the range 0 to available,
 * and pass it back through updateCartDataWithRandom. They then select the row and refresh its
 * text. The selected row gets its own color and a bottom bar whose width one shared ValueAnimator
 * grows from 0 to the screen width over 500 ms, with each frame going to onAnimationUpdate. The
 * listener hears onClick(position) on every selection and onParkingUpdate after every count
 * refresh.
 */
package com.zalverix.mavs.ticketing.adapters;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.larvalabs.svgandroid.Utils;
import com.squareup.picasso.Picasso;
import com.zalverix.mavs.R;
import com.zalverix.mavs.ticketing.events.IParkingAdapterClickEvent;
import com.zalverix.mavs.ticketing.models.TXParkingCartModel;
import com.zalverix.mavs.ticketing.models.TXSectionData;

import java.util.ArrayList;

public class ParkingGarageAdapter extends BaseAdapter implements View.OnClickListener, ValueAnimator.AnimatorUpdateListener {
    Context context;

    ArrayList<TXSectionData> data;

    /**
     * Shared singleton whose per-garage cart list size is the source of every count shown here.
     */
    TXParkingCartModel cartModel = TXParkingCartModel.getInstance();

    protected LayoutInflater inflater = null;

    /**
     * One value shared by all rows and handlers; each handler reloads it from the cart before
     * changing it, because binding any other row overwrites it.
     */
    int totalParkingSeatCount = 0;

    IParkingAdapterClickEvent listener;

    /**
     * Starts at 0, so the first garage is selected before any tap.
     */
    private int selectedIndex = 0;

    ImageView ivBottomLine; //iv_parking_garage_selection_bar_2

    /**
     * Single animator for the whole adapter; each new selection restarts it on that row's bar.
     */
    ValueAnimator va;

    /**
     * Set to the selected row's bar before the animator starts, so onAnimationUpdate always has a
     * view to resize.
     */
    ImageView currentBottomLine;

    /**
     * Points at the row bound most recently; setGarageMarker at the end of getView loads into it,
     * so the marker lands on the row just inflated.
     */
    ImageView ivGarage;

    public ParkingGarageAdapter(Context context, ArrayList<TXSectionData> data) {
        this.context = context;
        this.data = data;
        // Ends at the display width in pixels, so the bar can grow to the full screen width.
        va = ValueAnimator.ofInt(0, context.getResources().getDisplayMetrics().widthPixels);
        va.addUpdateListener(this);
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

    public View getView(final int position, View view, ViewGroup parent) {

        View rowView;
        rowView = inflater.inflate(setLayout(), null);
        TextView priceTxt = rowView.findViewById(R.id.priceTxt);
        TextView garageTitleTxt = rowView.findViewById(R.id.garageTitleTxt);
        TextView remaingCountTxt = rowView.findViewById(R.id.remainingCountTxt);
        TextView countTxt = rowView.findViewById(R.id.countTxt);
        ivGarage=rowView.findViewById(R.id.iv_garage);

        ivBottomLine = rowView.findViewById(R.id.iv_parking_garage_selection_bar_2);

        ConstraintLayout bgLayout = rowView.findViewById(R.id.bgLayout);
        bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBgClick(position);
            }
        });

        // Whether the bar animates depends on its visibility in the inflated layout: the width
        // animation starts only if the bar comes in as INVISIBLE.
        if (selectedIndex == position) {
            String cellColor = "353535";
            int intPrimaryColor = Utils.colorToInt(cellColor);
            bgLayout.setBackgroundColor(intPrimaryColor);
            currentBottomLine = ivBottomLine;
            if (currentBottomLine.getVisibility() == View.INVISIBLE) {
                currentBottomLine.setVisibility(View.VISIBLE);
                // Stops any run in progress so the bar grows again from 0 on the newly selected
                // row.
                va.cancel();
                va.end();
                va.setDuration(500);
                va.start();
            }

        } else {
            String cellColor = "77767b";
            int intPrimaryColor = Utils.colorToInt(cellColor);
            bgLayout.setBackgroundColor(intPrimaryColor);
            ivBottomLine.setVisibility(View.INVISIBLE);
        }

        final TXSectionData data2 = data.get(position);
        // Read from the cart before updateCount, so the row shows the cart's real count for this
        // garage id.
        totalParkingSeatCount = cartModel.getCartList(data2.id).size();
        priceTxt.setText("$" + Integer.toString(data2.getMinPrice()));
        garageTitleTxt.setText(data2.id + " Parking");

        updateCount(data2, remaingCountTxt, countTxt);

        TextView addBtn = rowView.findViewById(R.id.addBtn);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                totalParkingSeatCount = cartModel.getCartList(data2.id).size();
                // Caps the increase: with 10 available and 10 already in the cart the count stays
                // 10, and the cart is still updated with that value.
                if (totalParkingSeatCount < data2.getAvailabeSeatsCount()) {
                    totalParkingSeatCount++;
                }

                // Passes the target count and garage id to the cart model, whose result decides
                // what the next read of getCartList returns.
                cartModel.updateCartDataWithRandom(totalParkingSeatCount, data2.id);
                // Selecting calls notifyDataSetChanged, which rebuilds rows; updateCount then
                // writes to this handler's captured text views and tells the listener.
                onBgClick(position);
                updateCount(data2, remaingCountTxt, countTxt);

            }
        });

        TextView removeBtn = rowView.findViewById(R.id.removeBtn);
        removeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                totalParkingSeatCount = cartModel.getCartList(data2.id).size();

                // Keeps the count at 0 or more, so removing from an empty garage sends 0 again.
                if (totalParkingSeatCount > 0) {
                    totalParkingSeatCount--;
                }
                cartModel.updateCartDataWithRandom(totalParkingSeatCount, data2.id);
                onBgClick(position);
                updateCount(data2, remaingCountTxt, countTxt);
            }
        });

        setGarageMarker(data2.id);

        return rowView;
    }

    /**
     * Limits the shown count to at most available; the cart itself is not changed here.
     * E.g. with 10 available and a count of 3 the row reads "7 spaces available" and "3"; a count
     * of 12 is cut to 10.
     */
    void updateCount(TXSectionData data, TextView remaingCountTxt, TextView countTxt) {
        if (totalParkingSeatCount > data.getAvailabeSeatsCount()) {
            totalParkingSeatCount = data.getAvailabeSeatsCount();
        }
        remaingCountTxt.setText(Integer.toString(
                data.getAvailabeSeatsCount() - totalParkingSeatCount) + " spaces available");

        countTxt.setText(Integer.toString(totalParkingSeatCount));
        // Also runs during every getView, so the listener hears onParkingUpdate once per bound row
        // as well as after each button tap.
        if (listener != null) {
            listener.onParkingUpdate();
        }
    }

    void onBgClick(int position) {
        // The selection is stored and the list rebinding is requested before the listener hears
        // the click.
        setSelectedIndex(position);

        if (listener != null) {
            listener.onClick(position);
        }
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    protected int setLayout() {
        return R.layout.constraint_garage_custom_list;
    }

    /**
     * Matches color words in the lowercased id; each match starts a Picasso load into ivGarage,
     * and a later load into the same view replaces an earlier one, so among several matches the
     * last in the order silver, blue, green, purple, brown, yellow wins. If no word matches, the
     * image stays as the layout set it.
     */
    public void setGarageMarker(String specs)
    {
        if(specs.toLowerCase().contains("silver")) { Picasso.get().load(R.drawable.silverpin).fit()
                .into(ivGarage);
        }
        if(specs.toLowerCase().contains("blue")) { Picasso.get().load(R.drawable.bluepin).fit()
                .into(ivGarage);
        }
        if(specs.toLowerCase().contains("green")) { Picasso.get().load(R.drawable.greenpin).fit()
                .into(ivGarage);
        }
        if(specs.toLowerCase().contains("purple")) { Picasso.get().load(R.drawable.purplepin).fit()
                .into(ivGarage);
        }
        if(specs.toLowerCase().contains("brown")) {
            Picasso.get().load(R.drawable.brownpin).fit()
                    .into(ivGarage);
        }
        if(specs.toLowerCase().contains("yellow")) {
            Picasso.get().load(R.drawable.yellowpin).fit()
                    .into(ivGarage);
        }

    }

    public void setListener(IParkingAdapterClickEvent listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // A hidden bar is left alone, so frames after a row loses selection do not resize it.
        if (currentBottomLine.getVisibility() == View.INVISIBLE) {
            return;
        }
        int animatedValue = (Integer) animator.getAnimatedValue();

        // Changes the width in place in the existing layout params; requestLayout is needed for
        // the new width to show.
        currentBottomLine.getLayoutParams().width = animatedValue;
        currentBottomLine.requestLayout();
    }

    @Override
    public void onClick(View view) {

    }
}
