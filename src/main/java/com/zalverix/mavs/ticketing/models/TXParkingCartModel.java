/*
 * Keeps one shared parking cart, mapping each lot section id to the cart entries picked for that
 * section. updateCartDataWithRandom fills a section from a random choice of its available seats,
 * taken from ArenaMapActivity's parking info, and prices each entry from its row. Entries can be
 * removed one at a time or all together. The total is rebuilt from every list whenever it is read
 * or the cart changes.
 */
package com.zalverix.mavs.ticketing.models;

import com.zalverix.mavs.ticketing.activities.ArenaMapActivity;
import com.zalverix.mavs.ticketing.models.dataobjects.TXCartData;
import com.zalverix.mavs.ticketing.models.dataobjects.TXSeatData;

import java.util.ArrayList;
import java.util.HashMap;

public class TXParkingCartModel {
    private static TXParkingCartModel instance;
    private HashMap<String, ArrayList<TXCartData>> cartDataList = new HashMap<>();
    private boolean isSeatConflict = false;
    /**
     * This is a cached sum. getTotalSum recomputes it before returning, so it stays correct after
     * reset or after direct edits to a list.
     */
    private int totalSum = 0;

    private TXParkingCartModel() {

    }

    public void setIsSeatConflict(Boolean isSeatConflict) {
        this.isSeatConflict = isSeatConflict;
    }

    public boolean getIsSeatConflict() {
        return isSeatConflict;
    }

    public static TXParkingCartModel getInstance() {
        if (instance == null) {
            instance = new TXParkingCartModel();
        }
        return instance;
    }

    public int getTotalSum() {
        updateTotalSum();
        return totalSum;
    }

    public void updateCartDataWithRandom(int parkingCount, String sectionId) {
        ArrayList<TXCartData> cartList = new ArrayList<>();
        // The shuffle works on a clone of the section's seat list, so removing seats during it
        // leaves the section's own list unchanged.
        ArrayList seats = ((ArrayList<TXSeatData>) ArenaMapActivity.getParkingInfo().getSectionsData().get(sectionId).getAvailableSeatsList().clone());
        ArrayList randomSeats = new ArrayList();
        // shuffle the available seats
        while (seats.size() > 0) {
            // Each pass moves one randomly chosen remaining seat into randomSeats. Repeating until
            // none are left gives a random order.
            int  randIndex = (int)(Math.random()* seats.size());
            randomSeats.add((TXSeatData)seats.get(randIndex));
            seats.remove(randIndex);
        }

        // The request is capped at what exists. With 5 available seats and parkingCount 8, the
        // section gets 5 entries.
        if (parkingCount > randomSeats.size()) {
            parkingCount = randomSeats.size();
        }
        for (int i = 0; i < parkingCount; i++) {
            TXSeatData seat = (TXSeatData)randomSeats.get(i);
            TXCartData cartData = new TXCartData();
            cartData.seatId = Integer.toString(seat.id);
            cartData.rowId = seat.rowId;
            cartData.sectionId = seat.sectionId;
            cartData.price = ArenaMapActivity.getParkingInfo().sectionsData.get(seat.sectionId).getRowHashMap().get(seat.rowId).getPrice();
            cartData.lotName = sectionId;
            cartList.add(cartData);
        }

        // put replaces any earlier selection for this section instead of adding to it.
        cartDataList.put(sectionId, cartList);
        updateTotalSum();
    }

    public void removeCartData(TXCartData cartData) {
        for (String key: cartDataList.keySet()) {
            ArrayList<TXCartData> list = cartDataList.get(key);
            for (int i=0; i<list.size(); i++) {
                TXCartData cData = list.get(i);
                // Only the first entry, across all sections, whose section, row and seat ids all
                // match is removed, and the method returns at once. If nothing matches, nothing
                // changes.
                if (cData.sectionId.equals(cartData.sectionId) && cData.rowId.equals(cartData.rowId) && cData.seatId.equals(cartData.seatId)) {
                    list.remove(i);
                    updateTotalSum();
                    return;
                }
            }
        }
    }

    public void removeCartDataRemoveAll() {
        while (cartDataList.size()>0) {
            cartDataList.remove(0);
            cartDataList.clear();
        }
        updateTotalSum();
    }

    void updateTotalSum() {
        totalSum = 0;
        for (String key: cartDataList.keySet()) {
            ArrayList<TXCartData> list = cartDataList.get(key);
            for (int i=0; i<list.size(); i++) {
                TXCartData cartData = list.get(i);
                totalSum += cartData.price;
            }
        }
    }

    public void reset() {
        // totalSum is left as it was here. The next getTotalSum call brings it to zero.
        cartDataList = new HashMap<>();
    }

    public ArrayList<TXCartData> getCartList() {
        ArrayList<TXCartData> list = new ArrayList<>();
        for (String key: cartDataList.keySet()) {
            ArrayList<TXCartData> keyList = cartDataList.get(key);
            for (int i=0; i<keyList.size(); i++) {
                list.add(keyList.get(i));
            }
        }
        return list;
    }

    /**
     * An unknown section gets a new empty list stored for it, so the result is never null. Callers
     * receive the live list, so adding to it changes the cart.
     */
    public ArrayList<TXCartData> getCartList(String sectionId) {
        if (cartDataList.get(sectionId) == null) {
            cartDataList.put(sectionId, new ArrayList<TXCartData>());
        }
            return cartDataList.get(sectionId);
    }
}
