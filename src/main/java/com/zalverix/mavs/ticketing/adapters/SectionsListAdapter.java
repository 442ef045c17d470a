/*
 * Binds arena sections to rows showing a whole-dollar price and a "Section <title> | <seats>
 * Seats" title. The row at selectedIndex, where -1 means none, gets the selected color, a visible
 * find-seat layout and a selection bar that one shared ValueAnimator widens from 0 to the screen
 * width over 500 ms. Every other row gets the default color, a hidden find-seat layout and a
 * hidden bar. setSelectedIndex triggers a full rebind, and that rebind starts the animation on the
 * newly selected row.
 */
package com.zalverix.mavs.ticketing.adapters;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.larvalabs.svgandroid.Utils;
import com.zalverix.mavs.R;
import com.zalverix.mavs.ticketing.models.dataobjects.TXSectionsListDO;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class SectionsListAdapter extends BaseAdapter implements View.OnClickListener, ValueAnimator.AnimatorUpdateListener {
    Context context;
    ArrayList<TXSectionsListDO> data;
    ValueAnimator va;
    ImageView currentBottomLine;
    private LayoutInflater inflater = null;

    /**
     * Both colors are converted once when the adapter is built, not on every bind.
     */
    int defaultBGColor = Utils.colorToInt("76787a");
    int selectedBGColor = Utils.colorToInt("353535");

    private int selectedIndex = -1;
    /**
     * These fields hold views from the row bound most recently and are replaced on each getView
     * call.
     */
    View rowView;
    LinearLayout findSeatLayout;
    LinearLayout imageView;

    DecimalFormat df = new DecimalFormat("###.#");

    String formattedPrice;

    NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.US);

    String amount;

    public SectionsListAdapter(Context context, ArrayList<TXSectionsListDO> data) {
        this.data = data;
        this.context = context;

        // Animates an int from 0 to the display width in pixels; this adapter receives each frame.
        va = ValueAnimator.ofInt(0, context.getResources().getDisplayMetrics().widthPixels);
        va.addUpdateListener(this);

        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {

        return data.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        rowView = inflater.inflate(R.layout.list_arena_map_section_item, null);
        imageView = rowView.findViewById(R.id.section_item_bg_imageView);
        ImageView ivSelBar = rowView.findViewById(R.id.section_menu_item_selection_bar);

        // The price goes through Integer.valueOf and is formatted as US currency, e.g. 120 becomes
        // "$120.00" before the cents are cut.
        amount = numberFormat.format(Integer.valueOf(data.get(position).price));
        // drop the cents part, e.g. "$120.00" -> "$120"
        formattedPrice = amount.substring(0, amount.length() - 3);

        TextView priceTextView = rowView.findViewById(R.id.priceTextView);
        priceTextView.setText(formattedPrice);

        TextView titleTextView = rowView.findViewById(R.id.titleTextView);
        // Concatenating "" makes a String from the title whatever its type; a null title shows as
        // "null".
        String title = data.get(position).title + "";
        titleTextView.setText("Section " + title + " | " + data.get(position).seats + " Seats");

        findSeatLayout = rowView.findViewById(R.id.findSeatLayout);
        // Hidden by default so only the selected row shows the find-seat layout.
        findSeatLayout.setVisibility(View.INVISIBLE);
        if (position == selectedIndex) {
            imageView.setBackgroundColor(selectedBGColor);
            findSeatLayout.setVisibility(View.VISIBLE);
            currentBottomLine = ivSelBar;
            // The animation starts only when the inflated bar comes in as INVISIBLE; cancel and
            // end stop any run in progress so the bar grows again from 0.
            if (ivSelBar.getVisibility() == View.INVISIBLE) {
                ivSelBar.setVisibility(View.VISIBLE);
                va.cancel();
                va.end();
                va.setDuration(500);
                va.start();
            }
        } else {
            imageView.setBackgroundColor(defaultBGColor);
            ivSelBar.setVisibility(View.INVISIBLE);
        }

        return rowView;
    }

    @Override
    public void onClick(View view) {
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Frames are ignored while the current bar is hidden; currentBottomLine is always set
        // before the animator is started.
        if (currentBottomLine.getVisibility() == View.INVISIBLE) {
            return;
        }
        int animatedValue = (Integer) animator.getAnimatedValue();

        ViewGroup.LayoutParams layoutParams = currentBottomLine.getLayoutParams();
        // The width is changed in the existing params and requestLayout makes the new width show.
        layoutParams.width = animatedValue;

        currentBottomLine.requestLayout();
    }
}
