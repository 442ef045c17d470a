package com.zalverix.mavs.service;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley request queue of the screens and services, built on the application
 * context the first time it is asked for.
 */
public class LiveVolleyRequest {

    private static LiveVolleyRequest instance;
    private final RequestQueue requestQueue;

    private LiveVolleyRequest(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized LiveVolleyRequest getInstance(Context context) {
        if (instance == null) {
            instance = new LiveVolleyRequest(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
