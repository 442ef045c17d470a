/*
 * Checkout countdown kept as one static instance on top of the platform CountDownTimer. Each tick
 * stores the remaining milliseconds in elapsedTime and sends an mm:ss string to the registered
 * iTimerTick. When the time runs out, it asks the ticket service to abort the cart order, or, if
 * offline, sends the user back to the arena map. A successful abort response also opens the map.
 */
package com.zalverix.mavs.Util;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import com.zalverix.mavs.interfaces.iTimerTick;
import com.zalverix.mavs.ticketing.activities.ArenaMapActivity;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.OrderData;
import com.zalverix.mavs.ticketing.events.ITMServiceEvent;
import com.zalverix.mavs.ticketing.services.TMService;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CounterClass extends CountDownTimer implements ITMServiceEvent {

	/**
	 * Remaining milliseconds from the last tick, or -1. The constructor prefers any value of 0 or
	 * more over its argument, so a new instance resumes where the last one stopped.
	 */
	public static long elapsedTime = -1;
    static CounterClass instance;
	static long millisInFutureConitunationValue = -1;
	Context context;
	TMService tmService;
	final CounterClass _this = this;
	
	private final String USER_CARD_SHARD_PREF = "user_credit_card_info";
	
	public static CounterClass getInstance() {
		if (instance == null) {
            // The interval is 1 ms. The duration is elapsedTime if it is at least 0, otherwise
            // millisInFutureConitunationValue.
            instance = new CounterClass(millisInFutureConitunationValue,1);
       }
       return instance;
  }

	TextView tvTimer;
	 private CounterClass(final long millisInFuture,
			final long countDownInterval) {
		// Example: with elapsedTime 125000 the countdown runs 125000 ms whatever millisInFuture
		// is; with -1 it uses millisInFuture.
		super(elapsedTime >= 0 ? elapsedTime : millisInFuture,countDownInterval);
	}
	 
	 iTimerTick _iTimerTick;
	 
	 public void setITimerTick(iTimerTick _iTimerTick) {
			this._iTimerTick = _iTimerTick;
	}
	
	
	public static CounterClass getInstance(final long millisInFuture,
			final long countDownInterval) {
		// This always replaces the singleton. The previous instance is cancelled first.
		if (instance != null) {
			instance.cancel();
		}
		// The new timer is not started here; callers must call start().
		instance = new CounterClass(millisInFuture, countDownInterval);
		return instance;

	}
	
	/**
	 * Returns the current instance, or null, without creating one.
	 */
	public static CounterClass getRealInstance() {
        return instance;
    }
	
	public void setTextView (TextView tvTimer)
	{
		this.tvTimer = tvTimer;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		elapsedTime = millisUntilFinished;
		// The minutes are whole minutes, and the seconds are the total seconds minus those
		// minutes: 125000 ms gives 2 and 125 - 120 = 5, so "02:05".
		hms = String.format(
				"%02d:%02d",
				TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
				TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
						- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
								.toMinutes(millisUntilFinished)));
		// setITimerTick must be called before the first tick, because the listener is called
		// without a null check.
		_iTimerTick.onTimerTick(hms);
	}
	
	static private String hms;
	public static String getFormatedTime() {
		return hms;
	}
 
	@Override
	public void onFinish() {
		try {
			JSONObject objParams;
			objParams = new JSONObject();
			// setContext must be called before the timer finishes, since both branches use the
			// context.
			if (MavsNetworkConnection.checkConnection(context)) {
				objParams.put("cmd", "abort_shopping_cart");
				
				JSONArray jsArray1 = new JSONArray();
				jsArray1.put(OrderData.ORDER_NUMBER);
				// The abort request carries the current order number as a one-element array.
				objParams.put("order_num", jsArray1);
				
				// The result comes back through onPostExecute, because this timer is registered as
				// the listener.
				tmService = new TMService("Customer_Query", objParams);
				tmService.addListener(_this);
				tmService.execute();
				getInstance().cancel();
				// Resetting elapsedTime stops the next instance from resuming this expired
				// countdown.
				CounterClass.elapsedTime = -1;
			} else {
				Intent intent = new Intent(context.getApplicationContext(),
						ArenaMapActivity.class);
				// FLAG_ACTIVITY_NEW_TASK allows the start from a non-Activity context; CLEAR_TOP
				// removes activities above an existing map screen.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("activityName", "checkoutFlow");
				context.startActivity(intent);
				getInstance().cancel();
				CounterClass.elapsedTime = -1;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
	}

	@Override
	public void onPostExecute(Object response, String currentCmd,
			JSONObject jobj) throws JSONException {

		JSONObject customerQueryResult = jobj.getJSONObject("command1");
		String sqlCode = customerQueryResult.getString("sql_code");
		Log.d("Sql Code ", sqlCode);
		// The server reports success as sql_code "0" inside "command1". Any other code leads to no
		// navigation.
		if (sqlCode.equalsIgnoreCase("0")) {
			String abortOrderMessage = customerQueryResult.getString("result");

			if (MavsNetworkConnection.checkConnection(context)) {

				Intent intent = new Intent(context.getApplicationContext(),
						ArenaMapActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("activityName", "checkoutFlow");
				context.startActivity(intent);
				
				
			}
		}
	}

	@Override
	public void onTMServiceError() {
		
	}

}
