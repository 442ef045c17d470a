/*
 * TMService callbacks: a reply with result, call type and JSON, which may throw JSONException, or
 * an error.
 */
package com.zalverix.mavs.ticketing.events;

import org.json.JSONException;
import org.json.JSONObject;

public interface ITMServiceEvent {
    void onPostExecute(Object result, String callType, JSONObject jsonObject) throws JSONException;
    void onTMServiceError();

}
