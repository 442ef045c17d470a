/*
 * Logs a customer in by sending a Customer_Query with the email and PIN given to the constructor,
 * and handles the reply itself as the TMService listener. On a successful reply it builds a Users
 * object, stores the account ID in OrderData, and saves the name, account, country and email in
 * the user_login_data preferences. A caller that wants the result must call setITMLogin before
 * loginUser. If no ITMLogin is set, it starts CheckoutAndPayActivity with the user instead.
 */
package com.zalverix.mavs.ticketing.activities.checkout;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.zalverix.mavs.ticketing.activities.checkout.pojo.OrderData;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.Users;
import com.zalverix.mavs.ticketing.events.ITMLogin;
import com.zalverix.mavs.ticketing.events.ITMServiceEvent;
import com.zalverix.mavs.ticketing.services.TMService;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginOnRegistration implements ITMServiceEvent {
    final LoginOnRegistration listener = this;

    // SharedPreference Object
    private final String USER_LOGIN_SHARD_PREF = "user_login_data";
    private final String FIRST_NAME = "first_name";
    private final String LAST_NAME = "last_name";
    private final String ACCT_ID = "acct_id";
    private final String COUNTRY = "country_id";
    private final String EMAIL = "email";
    private final String CELL_NUMBER = "cell_number";

    private final String ADDRESS = "address";
    private final String ADDRESS2 = "address2";

    Context context;
    String email;
    String password;
    TMService tmService;
    ITMLogin ITMLogin;
    JSONObject customerData;

    public LoginOnRegistration(Context context,
                               String email,
                               String password) {
        this.context = context;
        this.email = email;
        this.password = password;
    }

    public void setITMLogin(com.zalverix.mavs.ticketing.events.ITMLogin ITMLogin) {
        this.ITMLogin = ITMLogin;
    }

    /**
     * Any exception while building or starting the query is only printed, so in that case no reply
     * or callback follows.
     */
    public void loginUser() {
        JSONObject object = new JSONObject();
        try {
            object.put("cmd", "Customer_Query");

            object.put("email", email);
            object.put("pin", password);
            tmService = new TMService("Customer_Query", object);
            tmService.addListener(listener);
            tmService.execute();

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPostExecute(Object response, String request, JSONObject jsonObject) throws JSONException {
        // A missing command1 or sql_code throws out of this method, because these reads sit before
        // the try below.
        JSONObject rootObject = jsonObject.getJSONObject("command1");
        String sql_code;

        sql_code = rootObject.getString("sql_code");
        Log.d("Sql Code ", sql_code);
        try {
            if (sql_code.equalsIgnoreCase("0")) {
                // sql_code is reused to hold the result field; both must be "0" for the login to
                // succeed.
                sql_code = rootObject.getString("result");
                if (sql_code.equalsIgnoreCase("0")) {

                    customerData = rootObject.getJSONObject("customer");
                    Log.d("______Customer Data____", customerData.toString());

                    Users users = new Users();
                    users.setName_first(customerData.optString("name_first"));
                    users.setName_last(customerData.optString("name_last"));
                    users.setEmail(customerData.optString("email"));
                    // acct_id is read with getString, unlike the fields above, which fall back to
                    // an empty string. If acct_id is missing, the exception is caught below, so
                    // nothing is saved and no callback or screen follows.
                    users.setAcct_id(customerData.getString("acct_id"));
                    users.setCountry(customerData.optString("country"));

                    OrderData.USER_ID = customerData.getString("acct_id");

                    SharedPreferences sharedPreferences = context.getSharedPreferences(USER_LOGIN_SHARD_PREF, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    editor.putString(FIRST_NAME, customerData.optString("name_first"));
                    editor.putString(LAST_NAME, customerData.optString("name_last"));
                    editor.putString(ACCT_ID, customerData.getString("acct_id"));
                    editor.putString(COUNTRY, customerData.optString("country"));
                    editor.putString(EMAIL, customerData.optString("email"));
                    // apply writes the preferences in the background, so the values are already
                    // visible in memory to the next screen.
                    editor.apply();

                    if (ITMLogin != null) {
                        ITMLogin.onLoginSuccess(users);
                    } else {
                        Intent i = new Intent(context, CheckoutAndPayActivity.class);
                        i.putExtra("users", users);
                        i.putExtra("intentSource", "LoginActivity");
                        // NEW_TASK is needed because context may not be an Activity, and CLEAR_TOP
                        // drops any screens above an existing CheckoutAndPayActivity.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(i);
                    }
                }
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    @Override
    public void onTMServiceError() {

    }
}
