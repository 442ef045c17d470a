/*
 * Pay-screen form of the cart panel: it uses its own layout, hides the cart header and switches
 * the list to the custom_cart_list_adapter row layout with four-unit header weights. Unlike its
 * parent it sets no close-button handler and leaves screenPercent unchanged.
 */
package com.zalverix.mavs.ticketing.activities.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalverix.mavs.R;
import com.zalverix.mavs.ticketing.adapters.CartPaymentAdapter;

import java.util.ArrayList;

public class CartFragmentPayScreen extends CartFragment {

    CartPaymentAdapter adapter;

    FrameLayout cartHeader;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(setLayout(), container, false);
        view.setVisibility(View.INVISIBLE);


        cartHeader = (FrameLayout)view.findViewById(R.id.fragment_pay_cartHeader);
        cartHeader.setVisibility(View.GONE);
        cartPriceFragment = (CartPriceFragment)getChildFragmentManager().findFragmentById(R.id.cartPrice);

        cartCustomListFragment = (CartCustomListFragment)this.getChildFragmentManager().findFragmentById(R.id.cartListFragment);
        cartCustomListFragment.addListener(this);

        // changeListItemResource redraws the list at once.
        cartCustomListFragment.changeListItemResource(R.layout.custom_cart_list_adapter, true);

        new ArrayList<>();


        return view;
    }

    /**
     * Unlike the parent, totalData counts tickets only, not
     * parking.
     */
    @Override
    public void update() {
        data = cartDataContainer.getCartList();
        cartPriceFragment.update();

        // Also acts as the list refresh, because changeListItemResource calls draw.
        cartCustomListFragment.changeListItemResource(R.layout.custom_cart_list_adapter, true);

        // Counts cart list size here, where the parent uses getItemCount.
        if(cartDataContainer.getCartList().size() + parkingCartModel.getCartList().size() < 1) {
            show(false);
        }

        totalData = data.size();
    }

    @Override
    protected  int setLayout() {
        return R.layout.fragment_cart_pay_screen;
    }

}
