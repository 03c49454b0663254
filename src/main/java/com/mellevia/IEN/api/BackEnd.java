package com.mellevia.IEN.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

// The app's one Volley request queue
public class BackEnd {

    private static BackEnd instance;
    private final RequestQueue requestQueue;

    private BackEnd(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized BackEnd getInstance(Context context) {
        if (instance == null) {
            instance = new BackEnd(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public void addToRequestQueue(Request<?> request) {
        requestQueue.add(request);
    }
}
