/*
 * Keeps the single app-wide cart of seats together with the event it belongs to. Seats are
 * identified by section, row and seat id; adding a duplicate is ignored, and each change
 * recomputes a total that also includes the parking cart's sum. onEventSelected either switches
 * events at once or, when either cart holds items for a different event, asks the user in a dialog
 * before clearing both carts. The follow-up action is a method invoked reflectively on a target
 * object. It also carries a seat-conflict flag that TMPriceInfo reads when availability arrives.
 */
package com.zalverix.mavs.ticketing.models;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;

import com.zalverix.mavs.ticketing.events.ILoadingAnimation;
import com.zalverix.mavs.ticketing.models.dataobjects.TXCartData;
import com.zalverix.mavs.ticketing.models.dataobjects.TXEventObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class TXCartModel{
    private static TXCartModel instance = null;
    private ArrayList<TXCartData> cartDataList;
    private String eventId = "";
    private String parkingEventId = "";
    /**
     * When true, the next availability response in TMPriceInfo is discarded, the flag cleared and
     * availability requested again.
     */
    private boolean isSeatConflict = false;
    public void setIsSeatConflict(Boolean value){
        isSeatConflict = value;
    }
    public boolean getIsSeatConflict(){
        return isSeatConflict;
    }
    private TXCartModel() {
        cartDataList = new ArrayList<>();
    }
    private TXEventObject currentEventObject;
    ILoadingAnimation iLoadingAnimation;
    public void setiLoadingAnimation(ILoadingAnimation iLoadingAnimation){
        this.iLoadingAnimation = iLoadingAnimation;
    }
    /**
     * Lazily creates the single instance on the first call and returns that same object
     * afterwards.
     */
    public static TXCartModel getInstance() {
        if(instance == null) {
            instance = new TXCartModel();
        }
        return instance;
    }
    /**
     * Field initializers run as part of the private constructor, so the parking cart singleton is
     * fetched when this cart is first created.
     */
    TXParkingCartModel parkingCartModel = TXParkingCartModel.getInstance();
    private int totalSum = 0;
    /**
     * Recomputes before returning, so changes made directly on the parking cart are included.
     */
    public int getTotalSum(){
        updateTotalSum();
        return totalSum;
    }
    /**
     * A seat matching an existing entry on section, row and seat id is ignored, so adding the same
     * seat twice leaves one copy and the total unchanged.
     */
    public void addCartData(final TXCartData cartData){
        for (int i=0;i<cartDataList.size();i++){
            final TXCartData cart = cartDataList.get(i);
            if (cart.sectionId.equals(cartData.sectionId) && cart.rowId.equals(cartData.rowId) && cart.seatId.equals(cartData.seatId)){
                return;
            }
        }
        cartDataList.add(cartData);
        updateTotalSum();
    }
    /**
     * Removes only the first matching seat; when nothing matches, the list and total stay as they
     * are.
     */
    public void removeCartData(final TXCartData cartData){
        for (int i=0;i<cartDataList.size();i++){
            final TXCartData cart = cartDataList.get(i);
            if (cart.sectionId.equals(cartData.sectionId) && cart.rowId.equals(cartData.rowId) && cart.seatId.equals(cartData.seatId)){
                cartDataList.remove(i);
                updateTotalSum();
                break;
            }
        }
    }
    /**
     * Empties the seat list only; the recomputed total still includes the parking cart.
     */
    public void removeCartDataRemoveAll(){
        while(cartDataList.size()>0){
            cartDataList.remove(0);
        }
        updateTotalSum();
    }
    /**
     * Seat prices are summed as ints and the parking total is added, e.g. seats of 40 and 55 plus
     * 20 of parking give 115.
     */
    void updateTotalSum(){
        totalSum = 0;
        for (int i=0;i<cartDataList.size();i++){
            final TXCartData cart = cartDataList.get(i);
            totalSum = totalSum + cart.price;
        }
        totalSum = totalSum + parkingCartModel.getTotalSum();
    }

    /**
     * Clears both carts; the event id is kept, so callers set it separately.
     */
    public void reset(){
        cartDataList = new ArrayList<>();
        parkingCartModel.reset();
    }
    public String getEventId(){
        return eventId;
    }

    public String getParkingEventId(){
        return parkingEventId;
    }
    public void setEventId(String value,String parkingId){
        //without a parking id, derive one from the event id by replacing its first two characters with PK.
        eventId = value;
        if (parkingId == null || parkingId.isEmpty()){
            // For example an event id of AB1234 gives PK1234; an id shorter than two characters
            // throws StringIndexOutOfBoundsException.
            parkingEventId = "PK" + value.substring(2);
        }else{
            parkingEventId = parkingId;
        }

    }
    public ArrayList<TXCartData> getCartList(){
        // Returns the live list, so changes made through it skip the duplicate check and the total
        // update.
        return cartDataList;
    }

    public ArrayList<TXCartData> getParkingCartList(){
        return parkingCartModel.getCartList();
    }
    public int getItemCount(){
        return cartDataList.size()+parkingCartModel.getCartList().size();
    }

    public void onEventSelected(final TXEventObject eventObject, final Context context, final Object target, final Method methodToCall){
        // The warning appears only when either cart has items, an event id is already set and the
        // new event differs; otherwise the id is switched and the target method runs immediately.
        if ((getCartList().size() > 0 || parkingCartModel.getCartList().size() > 0) && !getEventId().equals("") && !getEventId().equals(eventObject.id)){
            showTicketingResetWarning(eventObject, context, target, methodToCall);
        }else {
            setEventId(eventObject.id,eventObject.parkingId);
            callTargetFunction(eventObject,target,methodToCall);
        }
    }

    void callTargetFunction(TXEventObject eventObject, Object target, Method methodToCall){

        // Remembers the event for getCurrentEventObject, then calls the no-argument method;
        // reflection failures are only printed, so the caller is not told.
        currentEventObject = eventObject;
        try{
            methodToCall.invoke(target);
        }catch (IllegalAccessException e){
            e.printStackTrace();
        }catch (InvocationTargetException e){
            e.printStackTrace();
        }
    }

    void showTicketingResetWarning(final TXEventObject eventObject, Context context, final Object target, final Method methodToCall){
        // Yes switches the event id, clears both carts and runs the target method; No only stops
        // the loading animation, leaving cart and event unchanged.
        final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        //Yes button clicked
                        setEventId(eventObject.id,eventObject.parkingId);
                        reset();
                        callTargetFunction(eventObject,target,methodToCall);
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        //No button clicked
                        if (iLoadingAnimation != null) iLoadingAnimation.disableLoadingAnimation();
                        break;
                }
            }
        };
        // Uses a Holo light dialog theme on Honeycomb and later and a plain light theme below
        // that.
        int SDK_INT = Build.VERSION.SDK_INT;
        ContextThemeWrapper cw;
        if(SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            cw = new ContextThemeWrapper(context,
                    android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        }
        else {
            cw = new ContextThemeWrapper(context,
                    android.R.style.Theme_Light_NoTitleBar);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(cw);
        String message = "This is a different game. Your previous data will be reset. Do you want to continue?";
        builder.setMessage(message).setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();
    }

    public TXEventObject getCurrentEventObject(){
        return currentEventObject;
    }
}
