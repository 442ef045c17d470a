/*
 * Same checkout countdown as CounterClass, but built on CountDownTimerV2, and it writes each mm:ss
 * tick directly into a TextView. Finishing follows the same path: abort the order online or open
 * the arena map offline. That path cancels the CounterClass singleton and resets
 * CounterClass.elapsedTime.
 */
package com.zalverix.mavs.Util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import com.zalverix.mavs.ticketing.activities.ArenaMapActivity;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.OrderData;
import com.zalverix.mavs.ticketing.events.ITMServiceEvent;
import com.zalverix.mavs.ticketing.services.TMService;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CounterClassV2 extends CountDownTimerV2 implements ITMServiceEvent {

	public static long elapsedTime = -1;
    static CounterClassV2 instance;
	static long millisInFutureConitunationValue = -1;
	Context context;
	TMService tmService;
	final CounterClassV2 _this = this;
	
	public static CounterClassV2 getInstance() {
		if (instance == null) {
            // With millisInFutureConitunationValue at -1 and elapsedTime below 2000, the duration
            // is -1, and CountDownTimerV2.start() then calls onFinish at once.
            instance = new CounterClassV2(millisInFutureConitunationValue,1);
       }
       return instance;
  }

	TextView tvTimer;
	 private CounterClassV2(final long millisInFuture,
			final long countDownInterval) {
		// Resumes only from at least 2000 ms. With elapsedTime 1500 the argument is used; with
		// 2500 the countdown restarts at 2500.
		super(elapsedTime >= 2000 ? elapsedTime : millisInFuture,countDownInterval);
	}

	
	public static CounterClassV2 getInstance(final long millisInFuture,
			final long countDownInterval) {
		if (instance != null) {
			instance.cancel();
		}
		// The previous instance is cancelled and the new one is not started; callers must call
		// start().
		instance = new CounterClassV2(millisInFuture, countDownInterval);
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
		// The static elapsedTime is what a later constructor call may resume from.
		elapsedTime = millisUntilFinished;
		String hms = String.format(
				"%02d:%02d",
				TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
				TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
						- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
								.toMinutes(millisUntilFinished)));
		// setTextView must be called before start, since the view is used without a null check.
		tvTimer.setText(hms);
	}

	@Override
	public void onFinish() {
		try {
			JSONObject objParams;
			objParams = new JSONObject();
			// setContext must be called beforehand, because both branches read the context.
			if (MavsNetworkConnection.checkConnection(context)) {
				objParams.put("cmd", "abort_shopping_cart");
				
				JSONArray jsArray1 = new JSONArray();
				jsArray1.put(OrderData.ORDER_NUMBER);
				objParams.put("order_num", jsArray1);
				
				tmService = new TMService("Customer_Query", objParams);
				tmService.addListener(_this);
				tmService.execute();
				CounterClass.getInstance().cancel();
				CounterClass.elapsedTime = -1;
			} else {
				Intent intent = new Intent(context.getApplicationContext(),
						ArenaMapActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("activityName", "checkoutFlow");
				context.startActivity(intent);
				CounterClass.getInstance().cancel();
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
		// Only sql_code "0" in "command1" leads to the arena map, and only while the device is
		// still online.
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
