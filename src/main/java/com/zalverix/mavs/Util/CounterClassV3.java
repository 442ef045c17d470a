/*
 * Cart-hold countdown shared as one static instance, and it sends each mm:ss tick to every
 * registered listener. initInstance reuses the running timer and builds a new one only when none
 * exists or the static isRunning flag is false. The seat class of the first cart entry is cached
 * when the timer is built and on each initInstance or getInstance call. When the time runs out and
 * no payment is in progress, it requests abort_shopping_cart, or, if offline, opens the arena map.
 * The abort response then opens TMActivity or the arena map, depending on launchMobileTicket.
 */
package com.zalverix.mavs.Util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zalverix.mavs.GlobalConstants;
import com.zalverix.mavs.TicketMasterSDK.TMActivity;
import com.zalverix.mavs.interfaces.iTimerTick;
import com.zalverix.mavs.ticketing.activities.ArenaMapActivity;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.OrderData;
import com.zalverix.mavs.ticketing.events.ITMServiceEvent;
import com.zalverix.mavs.ticketing.models.TXCartModel;
import com.zalverix.mavs.ticketing.models.dataobjects.TXCartData;
import com.zalverix.mavs.ticketing.services.TMService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CounterClassV3 extends DefaultCountDownTimer implements ITMServiceEvent {
    private static CounterClassV3 instance;
    private static String hms;
    /**
     * The model reference is read once when the class loads.
     */
    private static TXCartModel txCartModel = TXCartModel.getInstance();
    Context context;
    TMService tmService;
    final CounterClassV3 _this = this;
    iTimerTick _iTimerTick;
    List<iTimerTick> listeners = new ArrayList<>();
    /**
     * While true, a successful abort response adds activityName "checkoutFlow" to the arena map
     * intent.
     */
    public boolean isTimerFinished = true;
    boolean isPaymentInProgress = false;
    /**
     * Static and shared across instances: set on every tick, cleared in onFinish. Between
     * construction and the first tick it is false, so another initInstance call builds a fresh
     * timer.
     */
    public static boolean isRunning;
    /**
     * Stays "" until a cart with at least one entry has been seen.
     */
    private static String seatClassNameFromCart = "";
    public boolean launchMobileTicket = false;

    public void setLaunchMobileTicket(boolean launchMobileTicket) {
        this.launchMobileTicket = launchMobileTicket;
    }


    public static CounterClassV3 initInstance(final long millisInFuture,
                                              final long countDownInterval) {
        // When instance is null the check short-circuits, so getInstance is not called here.
        if (instance == null || !getInstance().isTimerRunning()) {
            instance = new CounterClassV3(millisInFuture, countDownInterval);
        }

        // resetting the seat class in case of change in user's cart.
        if (txCartModel.getCartList().size() > 0) {
            seatClassNameFromCart = txCartModel.getCartList().get(0).seatClass;
        }
        return instance;

    }

    private CounterClassV3(final long millisInFuture,
                           final long countDownInterval) {
        super(millisInFuture, countDownInterval);

        /*
        * every time getting the seat class from first cart , geting from 0th index of card list .
        * */
        if (txCartModel.getCartList().size() > 0) {
            seatClassNameFromCart = txCartModel.getCartList().get(0).seatClass;
        }
    }


    /**
     * Adds to the list rather than replacing. The same listener added twice gets two calls per
     * tick, and removeListener removes one copy.
     */
    public void set_iTimerTick(iTimerTick _iTimerTick) {
        listeners.add(_iTimerTick);
    }

    public static CounterClassV3 getInstance() {

        // (for geting current updated cart's seate class )
        if (txCartModel.getCartList().size() > 0) {
            seatClassNameFromCart = txCartModel.getCartList().get(0).seatClass;
        }

        if (instance != null) {
            return instance;
        } else return null;
    }


    public void setContext(Context context) {
        this.context = context;
    }


    /**
     * While set, onFinish clears isRunning but sends no abort and opens no screen.
     */
    public void setIsPaymentRequestInProgress(boolean isInProgress) {
        isPaymentInProgress = isInProgress;
    }

    public boolean isPaymentInProgress() {
        return isPaymentInProgress;
    }

    public boolean isTimerRunning() {
        return isRunning;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        isRunning = true;
        // Example: 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, so "02:05".
        hms = String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
                        .toMinutes(millisUntilFinished)));
        if (listeners != null) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onTimerTick(hms);
            }
        }
        Log.d("Ticker", hms);
    }

    public void removeListener(iTimerTick listener) {
        listeners.remove(listener);
    }

    @Override
    public void onFinish() {
        // Cleared before the payment check, so even a finish that skips the abort lets
        // initInstance build a new timer.
        isRunning = false;
        if (isPaymentInProgress) {
            return;
        } else {

            try {
                JSONObject objParams = new JSONObject();

                // setContext must have been called, because both branches read the context.
                if (MavsNetworkConnection.checkConnection(context)) {
                    objParams.put("cmd", "abort_shopping_cart");
                    JSONArray jsArray1 = new JSONArray();
                    jsArray1.put(OrderData.ORDER_NUMBER);
                    objParams.put("order_num", jsArray1);
                    tmService = new TMService("abort_shopping_cart", objParams);
                    tmService.addListener(_this);
                    tmService.execute();
                } else {
                    Intent intent = new Intent(context.getApplicationContext(),
                            ArenaMapActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("activityName", "checkoutFlow");
                    // The offline path hands the cached seat class to the map screen.
                    intent.putExtra(GlobalConstants.SEATS_CLASS, seatClassNameFromCart);

                    context.startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPostExecute(Object response, String currentCmd,
                              JSONObject jobj) throws JSONException {

        JSONObject customerQueryResult = jobj.getJSONObject("command1");
        String sqlCode = customerQueryResult.getString("sql_code");
        Log.d("Sql Code ", sqlCode);
        // sql_code "0" inside "command1" means the abort succeeded. Any other code still opens the
        // arena map, without any extras.
        if (sqlCode.equalsIgnoreCase("0")) {
            String abortOrderMessage = customerQueryResult.getString("result");

            if (MavsNetworkConnection.checkConnection(context)) {

                if (isTimerFinished) {
                    isTimerFinished = true;
                }

                // With launchMobileTicket set, the user goes to TMActivity with activityName
                // "TicketingFlow" instead of the map.
                if (launchMobileTicket) {
                    Intent intent = new Intent(context.getApplicationContext(),
                            TMActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("activityName", "TicketingFlow");
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context.getApplicationContext(),
                            ArenaMapActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The seat class extra is added only while the cart has entries; its value is
                    // the cached name.
                    if (txCartModel.getCartList().size() > 0) {
                        intent.putExtra(GlobalConstants.SEATS_CLASS, seatClassNameFromCart);
                    }
                    if (isTimerFinished) {
                        intent.putExtra("activityName", "checkoutFlow");
                        isTimerFinished = true;
                    }

                    context.startActivity(intent);
                }
            }
        } else {
            Intent intent = new Intent(context.getApplicationContext(),
                    ArenaMapActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (txCartModel.getCartList().size() > 0) {
                seatClassNameFromCart = txCartModel.getCartList().get(0).seatClass;
            }
            context.startActivity(intent);
        }
    }

    @Override
    public void onTMServiceError() {

    }

}
